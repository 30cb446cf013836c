/*
 * Empty EventBus message; on delivery, Tab3Frament reloads its note list.
 */
package com.pritevex.three.pinyin.entity;

public class UpdateEvent {
}
