/*
 * Holds title and content rows describing one picture together with the MediaModel they describe.
 * Callers fill the rows through the list that getInfoList returns, because the list itself is
 * final and has no setter.
 */
package com.torsaria.restoration.entity;

import com.quexin.pickmedialib.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows shown for one picture and the model they were read from.
 */
public class PictureInfoModel {
    /**
     * Created once and never replaced, so the reference that getInfoList hands out stays valid,
     * and rows added through it show up here.
     */
    private final List<Item> infoList = new ArrayList<>();
    private MediaModel mediaModel;

    public List<Item> getInfoList() {
        return infoList;
    }

    public void setMediaModel(MediaModel mediaModel) {
        this.mediaModel = mediaModel;
    }

    public static class Item {
        private final String title;
        private final String content;

        public Item(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
