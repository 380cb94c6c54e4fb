/*
 * Gson model of the red dot response: two display flags, game center info and bubble data, mapped
 * from snake_case JSON keys. The derived getters read nested game center fields and fall back to
 * defaults when parts are missing.
 */
package com.ss.android.ugc.live.profile.reddot.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.profile.myprofile.model.GameCenterInfo;

public class MainWindowRedDot {
    @SerializedName("show_red_dot")
    private boolean showRedDot;
    @SerializedName("show_bubble")
    private boolean showBubble;
    @SerializedName("game_center_info")
    private GameCenterInfo gameCenterInfo;
    @SerializedName("bubble_data")
    private GameCenterInfo.BubbleData bubbleData;

    public GameCenterInfo.BubbleData getBubbleData() {
        return bubbleData;
    }

    public GameCenterInfo getGameCenterInfo() {
        return gameCenterInfo;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    /**
     * Returns 0 when either the game center info or its red dot data is absent. For example, a
     * response with game_center_info but no red dot data yields 0.
     */
    public int getRedDotId() {
        return getGameCenterInfo() == null
                || getGameCenterInfo().getRedDotData() == null ? 0 :
                getGameCenterInfo().getRedDotData().getRedDotId();
    }

    /**
     * Returns an empty string only when game center info is absent; otherwise it returns whatever
     * that object's getVid gives.
     */
    public String getVid() {
        return getGameCenterInfo() == null ? "" : getGameCenterInfo().getVid();
    }

    public void setBubbleData(GameCenterInfo.BubbleData bubbleData) {
        this.bubbleData = bubbleData;
    }

    public void setGameCenterInfo(GameCenterInfo gameCenterInfo) {
        this.gameCenterInfo = gameCenterInfo;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
