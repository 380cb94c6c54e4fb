/*
 * Lists the scene names used for fps reports. toString returns the hyphenated name, so string
 * concatenation or String.valueOf on MAIN_SCROLL yields "Main-Scroll" rather than the constant's
 * name.
 */
package com.ss.android.ugc.core.qualitystat;

public enum FpsSceneDef {
    SYSTEM_LAUNCH("System-Launch"),
    MAIN_SCROLL("Main-Scroll"),
    DETAIL_FIRST_FRAME("Detail-FirstFrame"),
    DETAIL_SCROLL("Detail-Scroll"),
    DETAIL_COMMENT("Detail-Comment"),
    PROFILE_SCROLL("Profile-Scroll"),
    NOTIFICATION_SCROLL("Notification-Scroll"),
    NOTIFICATION_SUB_SCROLL("Notification-Sub-Scroll"),
    CHAT_LIST_SCROLL("Chat-List-Scroll"),
    CHAT_SCROLL("Chat-Scroll"),
    FOLLOW_LIST_SCROLL("Follow-List-Scroll"),
    FANS_LIST_SCROLL("Fans-List-Scroll"),
    DISCOVERY_SCROLL("Discovery-Scroll"),
    SEARCH_SCROLL("Search-Scroll"),
    HASH_TAG_UNION_SCROLL("HashTag-Union-Scroll"),
    COMMUNITY_SCROLL("Community-Scroll"),
    COMMUNITY_DISCOVERY_SCROLL("Community-Discovery-Scroll");
    private String sceneName;

    FpsSceneDef(String scene) {
        this.sceneName = scene;
    }

    /**
     * Overridden so the enum prints as its scene label wherever a String is built from it.
     */
    @Override
    public String toString() {
        return sceneName;
    }
}
