/*
 * Gson-mapped settings for a login guide. For each of six entry points (default, home upper right,
 * follow, favorite, comment, flash) it holds one string and one image url, plus two more flash
 * strings. All fields are private, with plain getters and setters. Any key absent from the JSON
 * leaves its field null.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class LoginGuideConfig {
    /**
     * Each from_* string pairs with the image_url_from_* field that follows it. The SerializedName
     * keys, not the Java names, are what must match the JSON.
     */
    @SerializedName("from_default")
    private String fromDefault;

    @SerializedName("image_url_from_default")
    private String imageUrlFromDefault;

    /**
     * Entry for the home upper right; its image url is in the next field.
     */
    @SerializedName("from_home_upper_right")
    private String fromHomeUpperRight;

    @SerializedName("image_url_from_home_upper_right")
    private String imageUrlFromHomeUpperRight;

    @SerializedName("from_follow")
    private String fromFollow;

    @SerializedName("image_url_from_follow")
    private String imageUrlFromFollow;

    @SerializedName("from_favorite")
    private String fromFavorite;

    @SerializedName("image_url_from_favorite")
    private String imageUrlFromFavorite;

    @SerializedName("from_comment")
    private String fromComment;

    @SerializedName("image_url_from_comment")
    private String imageUrlFromComment;

    /**
     * Flash pair: key from_flash with image_url_from_flash. The two flash fields below use
     * separate keys.
     */
    @SerializedName("from_flash")
    private String fromFlash;

    @SerializedName("image_url_from_flash")
    private String imageUrlFromFlash;

    /**
     * The key is spelled flash_propemt and must stay so for Gson to fill this field; the Java name
     * may change freely.
     */
    @SerializedName("flash_propemt")
    private String flashPropemt;

    /**
     * Unlike the other image fields, this key starts with flash_ rather than image_url_from_.
     */
    @SerializedName("flash_url_image_for_login")
    private String flashUrlImageForLogin;

    /**
     * Getters return the raw values, null when the key was missing; no fallback to the default
     * entry is applied here.
     */
    public String getFromDefault() {
        return fromDefault;
    }

    public void setFromDefault(String fromDefault) {
        this.fromDefault = fromDefault;
    }

    public String getImageUrlFromDefault() {
        return imageUrlFromDefault;
    }

    public void setImageUrlFromDefault(String imageUrlFromDefault) {
        this.imageUrlFromDefault = imageUrlFromDefault;
    }

    public String getFromHomeUpperRight() {
        return fromHomeUpperRight;
    }

    public void setFromHomeUpperRight(String fromHomeUpperRight) {
        this.fromHomeUpperRight = fromHomeUpperRight;
    }

    public String getImageUrlFromHomeUpperRight() {
        return imageUrlFromHomeUpperRight;
    }

    public void setImageUrlFromHomeUpperRight(String imageUrlFromHomeUpperRight) {
        this.imageUrlFromHomeUpperRight = imageUrlFromHomeUpperRight;
    }

    public String getFromFollow() {
        return fromFollow;
    }

    public void setFromFollow(String fromFollow) {
        this.fromFollow = fromFollow;
    }

    public String getImageUrlFromFollow() {
        return imageUrlFromFollow;
    }

    public void setImageUrlFromFollow(String imageUrlFromFollow) {
        this.imageUrlFromFollow = imageUrlFromFollow;
    }

    public String getFromFavorite() {
        return fromFavorite;
    }

    public void setFromFavorite(String fromFavorite) {
        this.fromFavorite = fromFavorite;
    }

    public String getImageUrlFromFavorite() {
        return imageUrlFromFavorite;
    }

    public void setImageUrlFromFavorite(String imageUrlFromFavorite) {
        this.imageUrlFromFavorite = imageUrlFromFavorite;
    }

    public String getFromComment() {
        return fromComment;
    }

    public void setFromComment(String fromComment) {
        this.fromComment = fromComment;
    }

    public String getImageUrlFromComment() {
        return imageUrlFromComment;
    }

    public void setImageUrlFromComment(String imageUrlFromComment) {
        this.imageUrlFromComment = imageUrlFromComment;
    }

    public String getFromFlash() {
        return fromFlash;
    }

    public void setFromFlash(String fromFlash) {
        this.fromFlash = fromFlash;
    }

    public String getImageUrlFromFlash() {
        return imageUrlFromFlash;
    }

    public void setImageUrlFromFlash(String imageUrlFromFlash) {
        this.imageUrlFromFlash = imageUrlFromFlash;
    }

    public String getFlashPropemt() {
        return flashPropemt;
    }

    public void setFlashPropemt(String flashPropemt) {
        this.flashPropemt = flashPropemt;
    }

    public String getFlashUrlImageForLogin() {
        return flashUrlImageForLogin;
    }

    public void setFlashUrlImageForLogin(String flashUrlImageForLogin) {
        this.flashUrlImageForLogin = flashUrlImageForLogin;
    }

}
