/*
 * Read-only Gson mapping of a card's type, url, display seconds and card_data. card_data is kept
 * as a raw JsonObject rather than a typed class, so nothing inside it is parsed here.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A card that an ad shows at one pop position (form, survey, native card).
 */
public class SSAdCardInfo {
    @SerializedName("card_type")
    private int cardType;

    @SerializedName("card_url")
    private String cardUrl;

    @SerializedName("show_seconds")
    private int showSeconds;

    @SerializedName("card_data")
    private JsonObject cardData;

    public int getCardType() {
        return cardType;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public int getShowSeconds() {
        return showSeconds;
    }

    public JsonObject getCardData() {
        return cardData;
    }

    /**
     * Has the title, button_text and image_url keys, so a card_data object can be parsed into it
     * with Gson; the outer class never fills it itself.
     */
    public static class NativeCardInfo {
        @SerializedName("title")
        private String title;

        @SerializedName("button_text")
        private String buttonText;

        @SerializedName("image_url")
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
