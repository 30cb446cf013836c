/*
 * Launches PickerMediaActivity with the options' type and counts, then turns its result into a
 * PickResult; the options given to createIntent are kept in a field so parseResult can report
 * their request code.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.pritevex.three.pinyin.activity.PickerMediaActivity;
import com.pritevex.three.pinyin.entity.MediaModel;

import java.util.List;

public class PickContract extends ActivityResultContract<PickOptions, PickResult> {
    private PickOptions options = new PickOptions();

    @Override
    public Intent createIntent(Context context, PickOptions input) {
        // A null input reuses the previous or default options.
        if (input != null) options = input;
        return new Intent(context, PickerMediaActivity.class)
                .putExtra("type", options.getType())
                .putExtra("max", options.getMaxCount())
                .putExtra("min", options.getMinCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public PickResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            items = (List<MediaModel>) intent.getSerializableExtra("pickerMedia");
        }
        // A cancel, a null intent or a missing "pickerMedia" extra gives success false with an
        // empty list.
        return new PickResult(items != null, options.getRequestCode(), items);
    }
}
