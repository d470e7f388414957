/*
 * Holds one privacy-policy reply as a status code, a message and a PolicyInfoObjModel body. Fields
 * start non-null, with an empty msg and a fresh empty body, and the setters reject null, so the
 * getters return non-null through the shown code.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私政策信息模型
 */
public final class PolicyInfoModel {


    private int code;
    @NotNull
    private String msg = "";
    @NotNull
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    @NotNull
    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(@NotNull PolicyInfoObjModel obj) {
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        this.obj = obj;
    }

    @NotNull
    public String toString() {
        // Includes obj through its own toString, which prints only the page URL.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
