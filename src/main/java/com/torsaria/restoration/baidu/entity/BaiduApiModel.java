package com.torsaria.restoration.baidu.entity;

/**
 * A Baidu image-process answer: one of the base64 picture fields, or an error.
 */
public class BaiduApiModel {
    /**
     * Only one picture field is filled. The callback tries image, then result, then foreground.
     */
    public String foreground;
    public String image;
    public String result;
    public String error_msg;
    public int error_code;
    public long log_id;
}
