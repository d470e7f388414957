// Stand-in for the media picker library's media model (com.quexin.pickmedialib, not served by any
// registry): one picture or video file with its size, date, dimensions and the EXIF tags the app
// shows and edits.
package com.quexin.pickmedialib;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaModel implements Parcelable {
    private String path;
    private String name;
    private String size;
    private String duration;
    private String createDate;
    private int width;
    private int height;
    private String dateTime;
    private String make;
    private String model;
    private String latitude;
    private String longitude;

    public MediaModel(File file, boolean video) {
        path = file.getAbsolutePath();
        name = file.getName();
        size = formatSize(file.length());
        createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        duration = "";
        if (video) {
            long millis = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                // unreadable video: what was read so far stays, the rest is 0
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            long s = millis / 1000;
            duration = s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(0, options.outWidth);
        height = Math.max(0, options.outHeight);
        try {
            ExifInterface exif = new ExifInterface(path);
            dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            make = exif.getAttribute(ExifInterface.TAG_MAKE);
            model = exif.getAttribute(ExifInterface.TAG_MODEL);
            latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        } catch (Exception e) {
            // no readable EXIF: the tags stay null
        }
    }

    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readString();
        duration = in.readString();
        createDate = in.readString();
        width = in.readInt();
        height = in.readInt();
        dateTime = in.readString();
        make = in.readString();
        model = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeString(createDate);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(dateTime);
        dest.writeString(make);
        dest.writeString(model);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
