/*
 * Names the screens whose frame rate is measured. Each constant carries a hyphenated label that
 * toString returns in place of the enum name: MAIN_SCROLL prints "Main-Scroll" while name() stays
 * "MAIN_SCROLL".
 */
package com.ss.android.ugc.live.qualitystat;

public enum FpsSceneDef {

    SYSTEM_LAUNCH("System-Launch"),
    MAIN_SCROLL("Main-Scroll"),
    DETAIL_FIRST_FRAME("Detail-FirstFrame"),
    DETAIL_SCROLL("Detail-Scroll"),
    DETAIL_COMMENT("Detail-Comment"),
    PROFILE_SCROLL("Profile-Scroll"),
    COMMUNITY_SCROLL("Community-Scroll"),
    ;
    private String sceneName;


    @Override
    public String toString() {
        return sceneName;
    }

    FpsSceneDef(String name) {
        sceneName = name;
    }
}
