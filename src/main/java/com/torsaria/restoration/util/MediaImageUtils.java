/*
 * Reads and writes image metadata for MediaModel items and keeps the MediaStore index in step with
 * files on disk. getPictureInfo turns a file's EXIF tags and model fields into labelled rows for
 * display, and also stores date, make and model back on the model. tryWriteLocation later writes
 * those model fields plus latitude and longitude into the file's EXIF, then into the MediaStore
 * row. Reading info first therefore keeps the existing date, make and model. The remaining methods
 * delete or rescan MediaStore entries by file path.
 */
package com.torsaria.restoration.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quexin.pickmedialib.MediaModel;
import com.torsaria.restoration.entity.PictureInfoModel;

import java.io.File;
import java.io.IOException;

public class MediaImageUtils {

    /**
     * Deletes MediaStore image rows whose DATA column equals the path exactly; an empty or null
     * path does nothing.
     */
    public static void removeFromMediaStore(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Images.Media.DATA + "=?";
        context.getContentResolver().delete(uri, where, new String[]{path});
    }

    /**
     * The single row shown whenever the image cannot be read: no model, no path or no file.
     */
    private static PictureInfoModel.Item createErrorItem() {
        return createItem("提示：", "图片错误！");
    }

    private static PictureInfoModel.Item createItem(String name, String content) {
        return new PictureInfoModel.Item(name, content);
    }

    /**
     * Rows are appended in a fixed order: name, path, creation date, size, then each EXIF value
     * that is present.
     */
    public static PictureInfoModel getPictureInfo(MediaModel mediaModel) {
        PictureInfoModel pictureInfoModel = new PictureInfoModel();
        // A null model yields only the error row and no attached model; the two checks below
        // attach the model even on error.
        if (mediaModel == null) {
            pictureInfoModel.getInfoList().add(createErrorItem());
            return pictureInfoModel;
        }
        if (TextUtils.isEmpty(mediaModel.getPath())) {
            pictureInfoModel.getInfoList().add(createErrorItem());
            pictureInfoModel.setMediaModel(mediaModel);
            return pictureInfoModel;
        }
        File file = new File(mediaModel.getPath());
        if (!file.exists()) {
            pictureInfoModel.getInfoList().add(createErrorItem());
            pictureInfoModel.setMediaModel(mediaModel);
            return pictureInfoModel;
        }
        //名称
        pictureInfoModel.getInfoList().add(createItem("名称：", mediaModel.getName()));
        //路径
        pictureInfoModel.getInfoList().add(createItem("路径：", mediaModel.getPath()));
        //创建日期
        pictureInfoModel.getInfoList().add(createItem("创建日期：", mediaModel.getCreateDate()));
        // Anything thrown here, such as ExifInterface failing on an unreadable file, keeps the
        // rows already added and skips the rest.
        try {
            //文件大小
            pictureInfoModel.getInfoList().add(createItem("大小：", FileUtils.formatSize(FileUtils.getFileSize(file))));
            ExifInterface exifInterface = new ExifInterface(mediaModel.getPath());
            //拍摄日期
            mediaModel.setDateTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
            if (!TextUtils.isEmpty(mediaModel.getDateTime())) {
                pictureInfoModel.getInfoList().add(createItem("拍摄日期：", mediaModel.getDateTime()));
            }
            //分辨率
            String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            // Width and height arrive as strings; a missing or "0" value for either drops the
            // whole resolution row.
            if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(width) && !width.equals("0") && !height.equals("0")) {
                pictureInfoModel.getInfoList().add(createItem("分辨率：", width + " x " + height));
            }
            //照相机品牌
            mediaModel.setMake(exifInterface.getAttribute(ExifInterface.TAG_MAKE));
            if (!TextUtils.isEmpty(mediaModel.getMake())) {
                pictureInfoModel.getInfoList().add(createItem("照相机制造商：", mediaModel.getMake()));
            }
            //照相机型号
            mediaModel.setModel(exifInterface.getAttribute(ExifInterface.TAG_MODEL));
            if (!TextUtils.isEmpty(mediaModel.getModel())) {
                pictureInfoModel.getInfoList().add(createItem("照相机型号：", mediaModel.getModel()));
            }
            //光圈值
            String fno = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
            if (!TextUtils.isEmpty(fno)) {
                pictureInfoModel.getInfoList().add(createItem("光圈值：", fno));
            }
            //曝光时间
            String time = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            if (!TextUtils.isEmpty(time)) {
                pictureInfoModel.getInfoList().add(createItem("曝光时间：", time));
            }
            //ISO速度
            String iso = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            if (!TextUtils.isEmpty(iso)) {
                pictureInfoModel.getInfoList().add(createItem("ISO速度：", iso));
            }
            //焦距
            String focal = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            if (!TextUtils.isEmpty(focal)) {
                pictureInfoModel.getInfoList().add(createItem("焦距：", focal));
            }
            //白平衡
            String white = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
            if (!TextUtils.isEmpty(white)) {
                pictureInfoModel.getInfoList().add(createItem("白平衡：", white));
            }
            //经度
            if (!TextUtils.isEmpty(mediaModel.getLongitude())) {
                // Location rows use the model's own fields; the file's GPS tags are not read here.
                pictureInfoModel.getInfoList().add(createItem("经度：", mediaModel.getLongitude()));
            }
            //纬度
            if (!TextUtils.isEmpty(mediaModel.getLatitude())) {
                pictureInfoModel.getInfoList().add(createItem("维度：", mediaModel.getLatitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pictureInfoModel.setMediaModel(mediaModel);
        return pictureInfoModel;
    }

    /**
     * 使用MediaScanner扫描文件，添加到MediaStore
     */
    public static void scanMediaFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The completion callback then broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the scanned
        // URI, so listeners of that broadcast also see the file.
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                (path1, uri) -> {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                });
    }

    /**
     * 更新图片的经纬度
     */
    private static void updateMediaStoreLocation(Context context, String path, String latitude, String longitude) {
        // Matches rows by exact DATA path, as removeFromMediaStore does; latitude and longitude
        // are stored as the given strings.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.LATITUDE, latitude);
        values.put(MediaStore.Images.Media.LONGITUDE, longitude);
        cr.update(uri, values, MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    /**
     * 写入图片的经纬度，同时更新
     */
    private static void writeExifLocation(Context context, MediaModel mediaModel) throws IOException {
        ExifInterface exifInterface = new ExifInterface(mediaModel.getPath());
        // Date, make and model are rewritten from the model too, so the model should hold the
        // values read by getPictureInfo.
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, mediaModel.getDateTime());
        exifInterface.setAttribute(ExifInterface.TAG_MAKE, mediaModel.getMake());
        exifInterface.setAttribute(ExifInterface.TAG_MODEL, mediaModel.getModel());
        // An empty value must be null: ExifInterface skips "" for these rational tags, so the old
        // location would stay in the file.
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, TextUtils.isEmpty(mediaModel.getLongitude()) ? null : mediaModel.getLongitude());
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, TextUtils.isEmpty(mediaModel.getLatitude()) ? null : mediaModel.getLatitude());
        // saveAttributes rewrites the file; if it throws, the MediaStore update below is skipped.
        exifInterface.saveAttributes();
        // The MediaStore row gets the same location strings, empty ones included.
        updateMediaStoreLocation(context, mediaModel.getPath(), mediaModel.getLatitude(), mediaModel.getLongitude());
    }

    /**
     * @return 0,无意义；1，失败；2，成功
     */
    public static int tryWriteLocation(Context context, MediaModel mediaModel) {
        if (mediaModel == null) {
            return 0;
        }
        if (TextUtils.isEmpty(mediaModel.getPath())) {
            return 0;
        }
        File file = new File(mediaModel.getPath());
        if (!file.exists()) {
            // A missing file returns 0 before anything is written.
            return 0;
        }
        // Any exception from writing EXIF or updating MediaStore returns 1; if only the MediaStore
        // update failed, the file already holds the new tags.
        try {
            writeExifLocation(context, mediaModel);
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

}
