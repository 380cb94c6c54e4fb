/*
 * Gson model of a red-packet entry: each private field is bound to a JSON key through
 * @SerializedName and exposed by plain getters and setters, with no checks or derived values.
 */
package com.ss.android.ugc.live.main.diamond;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class RedPacketEnter {

    public String getBubbleSchema() {
        return bubbleSchema;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public ImageModel getRedpacket() {
        return redpacket;
    }

    public String getRedpacketSchema() {
        return redpacketSchema;
    }

    public int getShowRedpacketEnter() {
        return showRedpacketEnter;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setBubbleSchema(String bubbleSchema) {
        this.bubbleSchema = bubbleSchema;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRedpacket(ImageModel redpacket) {
        this.redpacket = redpacket;
    }

    public void setRedpacketSchema(String redpacketSchema) {
        this.redpacketSchema = redpacketSchema;
    }

    public void setShowRedpacketEnter(int showRedpacketEnter) {
        this.showRedpacketEnter = showRedpacketEnter;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Kept as an int rather than a boolean, so callers compare its value; when the key is absent
     * Gson leaves it at 0.
     */
    @SerializedName("show_redpacket_enter")
    private int showRedpacketEnter;

    @SerializedName("id")
    private int id;

    /**
     * The start and end times are stored exactly as received, with no unit conversion and no check
     * that start comes before end.
     */
    @SerializedName("redpacket_enter_start_time")
    private long startTime;

    @SerializedName("redpacket_enter_end_time")
    private long endTime;

    /**
     * The field and accessor names differ from the JSON key ("url" versus "schema"), so renaming
     * the field is harmless but changing the annotation breaks parsing.
     */
    @SerializedName("redpacket_enter_url")
    private String redpacketSchema;

    /**
     * Object-valued fields such as this image and the strings stay null when their key is missing
     * from the JSON.
     */
    @SerializedName("redpacket_image")
    private ImageModel redpacket;

    @SerializedName("redpacket_enter_bubble_text")
    private String bubbleText;

    @SerializedName("redpacket_enter_bubble_url")
    private String bubbleSchema;
}
