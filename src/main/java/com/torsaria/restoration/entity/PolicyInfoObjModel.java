/*
 * Holds the body of a privacy-policy reply: a numeric id, plus string fields for a policy uid, its
 * content, the channel id, name and type, a page URL and a creation date. Each string starts as ""
 * and each setter rejects null through Intrinsics. Readers of a built object therefore get ""
 * rather than null for anything not yet set.
 */
package com.torsaria.restoration.entity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私政策信息obj模型
 */
public final class PolicyInfoObjModel {


    /**
     * Plain int, so it reads 0 until setId is called.
     */
    private int id;
    @NotNull
    private String privUid = "";
    /**
     * Policy text as one string; PolicyModel.Obj carries a field of the same name.
     */
    @NotNull
    private String privContent = "";
    @NotNull
    private String channelId = "";
    @NotNull
    private String channelName = "";
    @NotNull
    private String channelType = "";
    @NotNull
    private String pageUrl = "";
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    @NotNull
    private String createDate = "";

    @NotNull
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getChannelName() {
        return this.channelName;
    }

    @NotNull
    public final String getChannelType() {
        return this.channelType;
    }

    @NotNull
    public final String getCreateDate() {
        return this.createDate;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getPageUrl() {
        return this.pageUrl;
    }

    @NotNull
    public final String getPrivContent() {
        return this.privContent;
    }

    @NotNull
    public final String getPrivUid() {
        return this.privUid;
    }

    public final void setChannelId(@NotNull String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChannelName(@NotNull String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "<set-?>");
        this.channelName = channelName;
    }

    public final void setChannelType(@NotNull String channelType) {
        Intrinsics.checkNotNullParameter(channelType, "<set-?>");
        this.channelType = channelType;
    }

    public final void setCreateDate(@NotNull String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(@NotNull String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    public final void setPrivContent(@NotNull String privContent) {
        Intrinsics.checkNotNullParameter(privContent, "<set-?>");
        this.privContent = privContent;
    }

    public final void setPrivUid(@NotNull String privUid) {
        Intrinsics.checkNotNullParameter(privUid, "<set-?>");
        this.privUid = privUid;
    }

    @NotNull
    public String toString() {
        // Reports only pageUrl, so the output omits the id, content and channel fields.
        // PolicyInfoModel's toString shows this same text for its obj.
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }

}
