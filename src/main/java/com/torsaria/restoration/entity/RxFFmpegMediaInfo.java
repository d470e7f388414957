/*
 * Reads a media file's bit rate and frame rate once, in the constructor, from the info text that
 * RxFFmpeg returns for the path, and prints that text to standard output. The text is split into
 * ';'-separated name=value pieces, and only two names are used. A name that is missing leaves its
 * value at 0.
 */
package com.torsaria.restoration.entity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class RxFFmpegMediaInfo {
    private static final String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";
    private static final String FRAME_RATE_TITLE = "videostream_r_frame_rate";
    private float bitRate;
    private float frameRate;

    public RxFFmpegMediaInfo(String path) {
        String infoText = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        //break to pieces
        System.out.println(infoText);
        String[] pieceList = infoText.split(";");
        int index = 0;
        while (index < pieceList.length) {
            String[] nameVal = pieceList[index].split("=");
            if (nameVal.length > 1) {
                if (nameVal[0].equals(BIT_RATE_TITLE)) {
                    // Keeps the text before the last space, so "25 x" parses as 25.0. A value with
                    // no space makes lastIndexOf return -1, and substring then throws.
                    bitRate = Float.parseFloat(nameVal[1].substring(0, nameVal[1].lastIndexOf(" ")));
                }

                if (nameVal[0].equals(FRAME_RATE_TITLE)) {
                    frameRate = Float.parseFloat(nameVal[1].substring(0, nameVal[1].lastIndexOf(" ")));
                }
            }

            index++;
        }
    }

    public float getBitRate() {
        return bitRate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                "}");
    }
}
