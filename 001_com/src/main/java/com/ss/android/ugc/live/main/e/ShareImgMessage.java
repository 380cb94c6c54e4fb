/*
 * Payload of a websocket message asking the app to share an image. Each field carries the same key
 * for both Gson and fastjson, so a key change must update both annotations to keep the two parsers
 * in step. getMessageType always reports SHARE_IMG, which is the type ShareImgMessageListener
 * registers its parser and listener under.
 */
package com.ss.android.ugc.live.main.e;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.share.DegradeModel;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class ShareImgMessage implements IWSMessage {
    @SerializedName("url")
    @JSONField(name = "url")
    private String url;

    /**
     * ShareImgValidator rejects the message unless both width and height are greater than zero and
     * the URL is non-empty.
     */
    @SerializedName("width")
    @JSONField(name = "width")
    private int width;

    @SerializedName("height")
    @JSONField(name = "height")
    private int height;

    @SerializedName("source")
    @JSONField(name = "source")
    private String source;

    @SerializedName("page")
    @JSONField(name = "page")
    private String page;

    /**
     * Nested degrade settings, read from "share_degrade"; they stay null when the key is absent.
     */
    @SerializedName("share_degrade")
    @JSONField(name = "share_degrade")
    private DegradeModel degradeModel;

    @SerializedName("share_panel_title")
    @JSONField(name = "share_panel_title")
    private String sharePanelTitle;


    public DegradeModel getDegradeModel() {
        return degradeModel;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The fixed type ties every instance to the SHARE_IMG routing; returning anything else would
     * send it past the share-image listener.
     */
    @Override
    public MessageType getMessageType() {
        return MessageType.SHARE_IMG;
    }

    public String getPage() {
        return page;
    }

    public String getSharePanelTitle() {
        return sharePanelTitle;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setDegradeModel(DegradeModel degradeModel) {
        this.degradeModel = degradeModel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSharePanelTitle(String sharePanelTitle) {
        this.sharePanelTitle = sharePanelTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
