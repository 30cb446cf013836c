/*
 * Shows a consent dialog that can't be cancelled, with text linking to the user agreement and the
 * privacy policy, and records agreement in the "privacy" preferences file so later calls return at
 * once. The caller's listener hears which button was tapped after the dialog closes; refusing
 * stores nothing, so the dialog appears again on the next call.
 */
package com.pritevex.three.pinyin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pritevex.three.pinyin.R;
import com.pritevex.three.pinyin.activity.PrivacyActivity;

/** The privacy terms shown once at start; consent is remembered in SharedPreferences. */
public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /** Returns false without showing anything when consent was given before. */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREED, false)) return false;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps can't dismiss it, so only the two buttons close it.
        dialog.setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name) + "！请您仔细阅读");
        // Type 1 opens the agreement and type 0 opens the policy in PrivacyActivity.
        appendLink(text, activity, "《用户协议》", 1);
        text.append("和");
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("，我们将按照其中的约定收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意全部条款。");
        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes in the background, but the flag is set before the listener runs.
            sp.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            if (listener != null) listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, Context context, String label, int type) {
        // start is read before appending, so the span covers exactly the label just added.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
