/*
 * Empty EventBus message posted when an ad flow ends, with or without an ad shown.
 */
package com.pritevex.three.pinyin.ads;

public class AdCloseEvent {
}
