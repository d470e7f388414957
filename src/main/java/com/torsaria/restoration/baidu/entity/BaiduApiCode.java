/*
 * Builds a static table when the class loads, storing each entry twice, once under its numeric
 * code and once under its lowercase English message, both mapped to the same Chinese text.
 * errorMsg trims and lowercases its input, so an answer's code or its message finds the text
 * either way.
 */
package com.torsaria.restoration.baidu.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese text for Baidu AI's error messages (error_msg) and codes; empty when unknown, so the
 * caller can show the code and message instead.
 */
public class BaiduApiCode {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        put("1", "unknown error", "服务器内部错误，请再次请求");
        put("2", "service temporarily unavailable", "服务暂不可用，请再次请求");
        put("3", "unsupported openapi method", "调用的接口不存在");
        put("4", "open api request limit reached", "请求量超限额");
        put("6", "no permission to access data", "没有接口权限");
        put("14", "iam certification failed", "鉴权失败");
        put("17", "open api daily request limit reached", "每天请求量超限额");
        put("18", "open api qps request limit reached", "请求过于频繁，请稍后再试");
        put("19", "open api total request limit reached", "请求总量超限额");
        put("100", "invalid parameter", "无效的access_token参数");
        put("110", "access token invalid or no longer valid", "access_token无效");
        put("111", "access token expired", "access_token已过期");
        put("216100", "invalid param", "请求参数错误");
        put("216101", "not enough param", "缺少必须的参数");
        put("216200", "empty image", "图片为空");
        put("216201", "image format error", "图片格式错误");
        put("216202", "image size error", "图片大小错误");
        put("282000", "internal error", "服务器内部错误，请再次请求");
    }

    /**
     * Codes and messages share one map, so a message equal to some code would overwrite it; here
     * every code is digits and every message is words.
     */
    private static void put(String code, String message, String text) {
        MESSAGES.put(code, text);
        MESSAGES.put(message, text);
    }

    public static String errorMsg(String code) {
        // Example: " Unknown Error " becomes "unknown error" and gives 服务器内部错误，请再次请求, while "999"
        // is not in the table and gives "", as does null.
        String text = code == null ? null : MESSAGES.get(code.trim().toLowerCase());
        return text == null ? "" : text;
    }
}
