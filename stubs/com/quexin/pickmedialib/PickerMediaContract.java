// Stand-in for the media picker library's activity-result contract (com.quexin.pickmedialib, not
// served by any registry): opens PickerMediaActivity and reads back what was picked.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaActivity.EXTRA_PARAMETER, input)
                .putParcelableArrayListExtra(PickerMediaActivity.EXTRA_SELECTED, input.selected);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        boolean ok = resultCode == Activity.RESULT_OK && intent != null;
        ArrayList<MediaModel> list = ok ? intent.getParcelableArrayListExtra(PickerMediaActivity.EXTRA_RESULT) : new ArrayList<>();
        return new PickerMediaResult(ok, list, intent == null ? 0 : intent.getIntExtra(PickerMediaActivity.EXTRA_REQUEST_CODE, 0));
    }
}
