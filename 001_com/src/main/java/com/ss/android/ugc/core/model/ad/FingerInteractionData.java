/*
 * Read-only Gson mapping of tip text plus an ImageModel parsed from image_info; both are null when
 * their keys are missing.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class FingerInteractionData {
    @SerializedName("tips")
    private String tips;

    @SerializedName("image_info")
    private ImageModel imageInfo;

    public String getTips() {
        return tips;
    }

    public ImageModel getImageInfo() {
        return imageInfo;
    }
}
