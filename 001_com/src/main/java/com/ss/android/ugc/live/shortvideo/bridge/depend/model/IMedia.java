/*
 * Every member is a getter with no setters, so code holding only this view can read a video but
 * not change it. Sub-objects such as ad info, music, item stats, recommend reason, share source
 * and commerce come back as the bridge interfaces declared alongside this one, while author, video
 * model, marks, topic and debug info come back as core model types.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import com.ss.android.ugc.core.model.media.MediaDebugInfo;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.shortvideo.model.VideoMark;

import java.util.List;

/**
 * What the host reads of a short video Media; shortvideo.model.Media implements it.
 */
public interface IMedia {
    /**
     * The ad info comes back as the bridge view IMediaAdInfo, which offers only a title and a
     * schema url.
     */
    IMediaAdInfo getAdInfo();

    int getVideoPicNum();

    long getId();

    String getText();

    int getStatus();

    User getAuthor();

    VideoModel getVideoModel();

    long getCreateTime();

    int getUserDigg();

    int getUserBury();

    String getCommentPrompts();

    /**
     * Music comes back as the bridge view IMusic rather than a concrete music class, so callers
     * see only its getters.
     */
    IMusic getMusic();

    VideoMark getMark();

    String getShareUrl();

    String getShareText();

    String getShareTitle();

    String getWeiboShareTitle();

    String getShareDesc();

    String getShareTips();

    String getSharePrompts();

    /**
     * isShareEnable and isAllowShare are separate flags; nothing in this interface says how they
     * combine.
     */
    boolean isShareEnable();

    boolean isAllowShare();

    boolean isAllowDislike();

    /**
     * Cell width and height are plain ints; no unit is given here.
     */
    int getCellWidth();

    int getCellHeight();

    String getDescription();

    IMediaItemStats getItemStats();

    /**
     * IMediaRecommendReason is the one nested view with setters, so a returned reason can be
     * changed even though this interface cannot.
     */
    IMediaRecommendReason getMediaRecommendReason();

    int getDisplayStyle();

    IShareSourceInfo getShareSourceInfo();

    String getLocation();

    String getPosition();

    String getStickerId();

    int getMediaType();

    int getCommentDelay();

    String getTips();

    String getTipsUrl();

    int getAutoPlay();

    int getFeedTipsType();

    boolean isAllowComment();

    int getCellStyle();

    int getNewCellStyle();

    boolean isEnableSendFlame();

    boolean isHasFreeFlame();

    String getFeedTips();

    /**
     * Returns TextExtraStruct items from the core model, not a bridge view.
     */
    List<TextExtraStruct> getAiteUserItems();

    int getGuideCardId();

    VideoChatTopicInfo getVideoChatTopicInfo();

    MediaDebugInfo getDebugInfo();

    ICommerceInfo getCommerce();

    int getCanDuet();

    boolean isHideNickName();
}
