/*
 * Receives and ignores the textModify script result from PrivacyActivity; one shared instance
 * serves every call.
 */
package com.pritevex.three.pinyin.activity;

import android.webkit.ValueCallback;

final class JsTextModifyCallback implements ValueCallback<String> {
   public static final JsTextModifyCallback INSTANCE = new JsTextModifyCallback();

   @Override
   public final void onReceiveValue(String value) {
   }
}
