/*
 * Read-only parameters of one synthesis job: a directory with input, reverse, audio and output
 * files, effect, filter and beauty settings, face and sticker paths, music and volume values,
 * cover choice, title metadata, and feature strings from before and after synthesis.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide.model;

public interface ISynthModel {
    String getDir();

    String getInputFile();

    String getReverseFile();

    String getInputAudioFile();

    /**
     * Several flags, such as getIsMusic, getUseFilter and getIsHotSoonFilter, are ints rather than
     * booleans, so implementers define what each value means.
     */
    int getIsMusic();

    String getOutputFile();

    int getEffect();

    long getEffectInput();

    int getFilterType();

    String getFilterPath();

    int getBeautyFace();

    String getFaceFile();

    int getWidth();

    int getHeifght();

    String getDrawPath();

    long getActionId();

    int getUseFilter();

    String getFacePath();

    String getStickerPath();

    String getOveralFilterFile();

    int getFaceProfile();

    String getHotSoonFilterFile();

    int getIsHotSoonFilter();

    int getSelfFilterId();

    int getFilterId();

    String getStickerId();

    String getMusicId();

    int getMusicVolume();

    int getVideoVolume();

    boolean isSelectedCover();

    int getMusicTypeUmengVal();

    String getTitle();

    String getAuthor();

    String getAlbum();

    /**
     * Unlike isSelectedCover, isChooseCover returns an int.
     */
    int isChooseCover();

    int getVideoLength();

    String getVideoBeforeSynthFeature();

    String getVideoAfterSynthFeature();
}
