/*
 * Empty EventBus message posted when a full-screen request shows nothing, clearing adShowing in
 * subscribers.
 */
package com.pritevex.three.pinyin.ads;

public class AdDialogCloseEvent {
}
