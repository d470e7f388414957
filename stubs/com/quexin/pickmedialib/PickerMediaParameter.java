// Stand-in for the media picker library's request (com.quexin.pickmedialib, not served by any
// registry): what to pick (pictures or videos), how many, what is already ticked, the grid's
// column count and a request code handed back with the result.
package com.quexin.pickmedialib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Serializable {
    boolean video;
    int max = 1;
    int min = 1;
    int requestCode;
    int spanCount = 4;
    transient ArrayList<MediaModel> selected = new ArrayList<>();

    public PickerMediaParameter picture() {
        video = false;
        return this;
    }

    public PickerMediaParameter pickVideo() {
        video = true;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter selectedList(List<MediaModel> list) {
        selected = new ArrayList<>(list);
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PickerMediaParameter spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }
}
