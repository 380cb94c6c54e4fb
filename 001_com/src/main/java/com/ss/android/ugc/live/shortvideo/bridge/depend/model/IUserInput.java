/*
 * Read access to a user's avatar, name, ids, fan total and flags; setPreUpload is the only setter.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

public interface IUserInput {
    IImageModel getAvatarThumb();

    String getNickName();

    long getOldUserId();

    long getTotalFansAmount();

    boolean isEnableGenerateUsefulVote();

    boolean isEnableShowCommerceSaleItem();

    boolean isVerified();

    String getShortId();

    boolean getPreUpload();

    void setPreUpload(boolean value);
}
