package com.ss.android.ugc.live.detail.videopendant.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.ArrayList;

/**
 * What a finished video pendant hands out: the rewards, and the dialog or toast that announces them.
 */
public class PendantReward {

    @SerializedName("is_first")
    public boolean isFirst;

    @SerializedName("is_finished")
    public boolean isFinished;

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("btn_title")
    public String btnTitle;

    @SerializedName("toast")
    public String toastStr;

    @SerializedName("bg_image")
    public ImageModel bgCover;

    @SerializedName("reward_list")
    public ArrayList<RewardItem> rewardList;
}
