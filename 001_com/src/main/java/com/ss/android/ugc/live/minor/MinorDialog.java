/*
 * Holds the texts of a minor-mode dialog, either parsed by Gson from the JSON keys named in the
 * SerializedName annotations or filled from string resources by dialog type.
 */
package com.ss.android.ugc.live.minor;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

/**
 * <p>
 * Minor dialog
 */

public class MinorDialog {
    @SerializedName("content")
    public String content;

    @SerializedName("confirm")
    public String confirm;

    @SerializedName("cancel")
    public String cancel;

    @SerializedName("title")
    public String title;

    /**
     * The two detail fields have initializers, so when Gson builds the object through the
     * no-argument constructor they keep those initial values if the JSON omits these keys.
     */
    @SerializedName("go_detail_text")
    public String goDetailText = "";

    @SerializedName("go_detail_url")
    public String goDetailUrl = "";

    /**
     * Used by Gson; leaves title, content, confirm and cancel null until fields are parsed.
     */
    public MinorDialog() {

    }

    public MinorDialog(String title, String content, String confirm, String cancel) {
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    /**
     * Fills in the default texts for a dialog type.
     *
     * @param type dialog type 1, 2 or 3; any other value sets no texts
     */
    public MinorDialog(int type) {
        // Type 1 sets no title, so title stays null; types 1 and 2 also set the detail text and
        // link, while type 3 leaves both detail fields at their initial values.
        if(type == 1) {
            this.content = ResourceUtils.getString(R.string.jx9);
            this.confirm = ResourceUtils.getString(R.string.j99);
            this.cancel = ResourceUtils.getString(R.string.jli);
            this.goDetailText = ResourceUtils.getString(R.string.cu5);
            this.goDetailUrl = "https://static.example/pages/children_agreements.html";
        }else if(type == 2) {
            this.title = ResourceUtils.getString(R.string.jxe);
            this.content = ResourceUtils.getString(R.string.jxa);
            this.confirm = ResourceUtils.getString(R.string.jx4);
            this.cancel = ResourceUtils.getString(R.string.jx3);
            this.goDetailText = ResourceUtils.getString(R.string.cu5);
            this.goDetailUrl = "https://static.example/pages/children_agreements.html";
        }else if(type == 3){
            this.content = ResourceUtils.getString(R.string.jhz);
            this.confirm = ResourceUtils.getString(R.string.kc4);
            this.cancel = ResourceUtils.getString(R.string.jj_);
        }
    }
}
