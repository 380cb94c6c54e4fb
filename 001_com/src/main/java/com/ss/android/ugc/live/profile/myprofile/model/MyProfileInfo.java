/*
 * Gson model of the my profile response: the user, their media items, wallet info and a list of
 * cells. Each cell answers its title, description, link, red point id, icon and visibility from
 * its own fields, except that a game center cell, id 1 with game center info present, prefers
 * values from that info where they are non-empty. Cell id 21 is treated as the my comment cell and
 * is hidden.
 */
package com.ss.android.ugc.live.profile.myprofile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.wallet.WalletInfo;

import java.util.ArrayList;

public class MyProfileInfo {
    @SerializedName("profile")
    private User profile;
    @SerializedName("items")
    private ArrayList<Media> items;
    @SerializedName("wallet")
    private WalletInfo wallet;
    @SerializedName("cells")
    private ArrayList<CellListExtraStruct> cells;

    public ArrayList<CellListExtraStruct> getCells() {
        return cells;
    }

    public ArrayList<Media> getItems() {
        return items;
    }

    public User getProfile() {
        return profile;
    }

    public WalletInfo getWallet() {
        return wallet;
    }

    public void setCells(ArrayList<CellListExtraStruct> cells) {
        this.cells = cells;
    }

    public void setItems(ArrayList<Media> items) {
        this.items = items;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

    public void setWallet(WalletInfo wallet) {
        this.wallet = wallet;
    }

    /**
     * Static nested class, so it can be constructed without an outer MyProfileInfo instance.
     */
    public static class CellListExtraStruct {
        @SerializedName("id")
        private int id;
        @SerializedName("icon")
        private ImageModel icon;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("link")
        private String link;
        /**
         * Key spelled as it stands; used whenever the game center red dot gives no id.
         */
        @SerializedName("red_poin_id")
        private int redPoinId;
        @SerializedName("game_center_info")
        private GameCenterInfo gameCenterInfo;
        /**
         * Boolean taken from red_dot; the game center logic here never consults it.
         */
        @SerializedName("red_dot")
        private boolean miniappRedDot;
        /**
         * Both parts are needed: an id of 1 without game_center_info behaves as an ordinary cell.
         */
        private boolean isGameCenterCell() {
            return id == 1 && gameCenterInfo != null;
        }
        public GameCenterInfo getGameCenterInfo() {
            return gameCenterInfo;
        }
        public int getId() {
            return id;
        }
        public boolean isMiniappRedDot() {
            return miniappRedDot;
        }

        /**
         * Unlike the description, the game center name is used even when it is null or empty.
         */
        public String getTitle() {
            return isGameCenterCell() ? gameCenterInfo.getName() : title;
        }

        public boolean isMyCommentCell() {return id == 21; }

        public String getDescription() {
            return (isGameCenterCell() && !TextUtils.isEmpty(gameCenterInfo.getDescription())) ? gameCenterInfo.getDescription() : description;
        }

        /**
         * getActuallyLink may return null, and then the cell's own link is used; e.g. red dot flag
         * 0 and no base link falls back to link.
         */
        public String getLink() {
            return (isGameCenterCell() && !TextUtils.isEmpty(gameCenterInfo.getActuallyLink())) ? gameCenterInfo.getActuallyLink() : link;
        }

        public int getRedPoinId() {
            return (isGameCenterCell() && gameCenterInfo.getRedDotData() != null) ? gameCenterInfo.getRedDotData().getRedDotId() : redPoinId;
        }

        /**
         * A game center cell shows only when show_game_center is 1; others show unless their id is
         * 21. Example: id 21 is hidden, id 1 without info is shown, id 1 with flag 0 is hidden.
         */
        public boolean shouldShow() {
            return isGameCenterCell() ? gameCenterInfo.getShowGameCenter() == 1 : !isMyCommentCell();
        }

        public ImageModel getIcon() {
            ImageModel image = null;
            if(isGameCenterCell() && !TextUtils.isEmpty(gameCenterInfo.getIcon())){

                // A fresh ImageModel with one URL is built on every call, sized from the game
                // center icon width and height.
                image = new ImageModel();
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(gameCenterInfo.getIcon());
                image.setUrls(urls);
                image.setWidth(gameCenterInfo.getIconWidth());
                image.setHeight(gameCenterInfo.getIconHeight());
            }else{
                image = icon;
            }
            return image;
        }

        /**
         * Returns null unless a game center cell has a red dot with an icon; sizes come from
         * RedDotData, so 0 becomes 24.
         */
        public ImageModel getEnterIcon() {
            ImageModel image = null;
            if(isGameCenterCell() && gameCenterInfo.getRedDotData() != null && !TextUtils.isEmpty(gameCenterInfo.getRedDotData().getRedDotIcon())){
                image = new ImageModel();
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(gameCenterInfo.getRedDotData().getRedDotIcon());
                image.setUrls(urls);
                image.setWidth(gameCenterInfo.getRedDotData().getRedDotIconWidth());
                image.setHeight(gameCenterInfo.getRedDotData().getRedDotIconHeight());
            }
            return image;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGameCenterInfo(GameCenterInfo gameCenterInfo) {
            this.gameCenterInfo = gameCenterInfo;
        }

        public void setIcon(ImageModel icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMiniappRedDot(boolean miniappRedDot) {
            this.miniappRedDot = miniappRedDot;
        }

        public void setRedPoinId(int redPoinId) {
            this.redPoinId = redPoinId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
