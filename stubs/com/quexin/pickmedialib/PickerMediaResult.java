// Stand-in for the media picker library's result (com.quexin.pickmedialib, not served by any
// registry): whether the user confirmed, the picked media and the request's code.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {
    private final boolean success;
    private final ArrayList<MediaModel> resultData;
    private final int requestCode;

    PickerMediaResult(boolean success, ArrayList<MediaModel> resultData, int requestCode) {
        this.success = success;
        this.resultData = resultData;
        this.requestCode = requestCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
