/*
 * Receives and ignores the setCompany script result from PrivacyActivity; one shared instance
 * serves every call.
 */
package com.pritevex.three.pinyin.activity;

import android.webkit.ValueCallback;

final class JsCompanyCallback implements ValueCallback<String> {
   public static final JsCompanyCallback INSTANCE = new JsCompanyCallback();

   @Override
   public final void onReceiveValue(String value) {
   }
}
