/*
 * Gson-mapped promotion settings: whether to hide the promotion button after publishing, the URL
 * for that button, and a minimum ratio for upload promotion, all read-only through getters.
 */
package com.ss.android.ugc.live.setting.model;

import com.google.gson.annotations.SerializedName;

public class PromotionSettings {

    @SerializedName("disable_show_promition_button_after_published")
    private boolean disablePromotionButtonAfterPublished;

    @SerializedName("url_for_promition_button_after_published")
    private String promotionButtonUrl;

    @SerializedName("upload_promotion_min_ratio")
    private float uploadPromotionMinRatio = 1.4f;

    /**
     * Returns promotionButtonUrl despite the getter's spelling.
     */
    public String getSchemePromtoion() {
        return promotionButtonUrl;
    }

    public float getUploadPromotionMinRatio() {
        return uploadPromotionMinRatio;
    }

    public boolean isDisablePromtoionPublished() {
        return disablePromotionButtonAfterPublished;
    }
}
