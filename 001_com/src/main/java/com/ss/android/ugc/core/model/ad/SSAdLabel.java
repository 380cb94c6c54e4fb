/*
 * Read-only Gson mapping of label text, its text color and position, plus a colors array.
 * getColors returns the stored array itself, so a caller that changes it changes this label.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdLabel {
    @SerializedName("text")
    private String text;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("colors")
    private String[] colors;

    @SerializedName("position")
    private int position;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String[] getColors() {
        return colors;
    }

    public int getPosition() {
        return position;
    }
}
