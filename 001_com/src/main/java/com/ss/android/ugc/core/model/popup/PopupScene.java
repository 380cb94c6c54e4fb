/*
 * Lists the screens a popup can be tied to, each with a fixed string key, and offers a lookup from
 * a key string back to a scene through a static set.
 */
package com.ss.android.ugc.core.model.popup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public enum PopupScene {
    VIDEO("video"),
    DISCOVER("discover"),
    LIVE("live"),
    FOLLOW("follow"),
    MESSAGE("message"),
    MY_PROFILE("my_profile"),
    OTHER_PROFILE("other_profile"),
    PUBLISH_SUCCESS("publish_success"),
    COMMENT_SUCCESS("comment_success"),
    FIND_FRIEND("find_friend"),
    WALLET("wallet"),
    SEARCH("search"),
    IM_SESSION("im_session_list"),
    HASH_TAG_ID("hashtag_"),
    MY_PROFILE_VIDEO("mine_my_videos"),
    DISCOVER_SUBTAB("discover_"),
    VIDEO_DETAIL("video_detail"),
    FAIR_PAGE("fair_page");
    
    private static HashSet<PopupScene> sceneSet = null;
    private String key;

    static {
        // Filled once when the enum is initialised. getScene searches only these fifteen
        // constants, so a key finds a scene only if its constant is listed here.
        sceneSet = new HashSet<>(Arrays.asList(new PopupScene[]{VIDEO, DISCOVER, LIVE, FOLLOW, MESSAGE, MY_PROFILE, OTHER_PROFILE, PUBLISH_SUCCESS, COMMENT_SUCCESS, FIND_FRIEND, WALLET, SEARCH, DISCOVER_SUBTAB, VIDEO_DETAIL, FAIR_PAGE}));
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Linear scan with an exact, case-sensitive match: "wallet" gives WALLET, while "Wallet" gives
     * null. str must be non-null, because str.equals is called on it.
     */
    public PopupScene getScene(String str) {
        Iterator<PopupScene> it = sceneSet.iterator();
        while (it.hasNext()) {
            PopupScene scene = it.next();
            if (str.equals(scene.key)) {
                return scene;
            }
        }
        return null;
    }

    private PopupScene(String str) {
        this.key = str;
    }
}
