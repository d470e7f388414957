/*
 * Collects fixed string keys and integer record-type codes in one holder that cannot be built from
 * outside. The keys are short names such as "path" or "new_path" for storing and reading values by
 * name. The record types are the codes 1 to 4.
 */
package com.torsaria.restoration.entity;

import org.jetbrains.annotations.NotNull;

/**
 * 参数
 */
public final class Params {
    /**
     * Made once in the static block. Every other member is a static constant, so reading them
     * never needs this object.
     */
    public static final Params INSTANCE;
    /**
     * 模型
     */
    @NotNull
    public static final String model = "model";
    /**
     * 工具
     */
    @NotNull
    public static final String tools = "tools";
    /**
     * 路径
     */
    @NotNull
    public static final String path = "path";
    /**
     * 新路径
     */
    @NotNull
    public static final String newPath = "new_path";
    /**
     * 记录
     */
    @NotNull
    public static final String record = "record";
    /**
     * 记录类型 证件照
     */
    public static final int recordTypeIdPhoto = 1;
    /**
     * 记录类型 尺寸
     */
    public static final int recordTypeSize = 2;
    /**
     * 记录类型 背景
     */
    public static final int recordTypeBackground = 3;
    /**
     * 记录类型 衣服
     */
    public static final int recordTypeClothing = 4;
    /**
     * 类型
     */
    @NotNull
    public static final String type = "type";
    /**
     * 位置
     */
    @NotNull
    public static final String position = "position";
    /**
     * 标题
     */
    @NotNull
    public static final String title = "title";
    /**
     * 背景
     */
    @NotNull
    public static final String background = "background";
    /**
     * 有衣服
     */
    @NotNull
    public static final String hasClothing = "has_clothing";
    /**
     *需要后退
     */
    @NotNull
    public static final String needBack = "need_back";
    /**
     * 编辑格式
     */
    @NotNull
    public static final String editFormat = "edit_format";

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private Params() {
    }

    static {
        Params instance = new Params();
        INSTANCE = instance;
    }
}
