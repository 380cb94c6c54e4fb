package com.ss.android.ugc.live.main;

/**
 * Drawable ids of the bottom-tab icons. 0 means the tab shows its title without an icon; the
 * resources hold no tab icon drawables yet.
 */
public final class TabIconProvider {
    private static final int NO_ICON = 0;

    private TabIconProvider() {
    }

    public static int getTabHomeIcon() {
        return NO_ICON;
    }

    public static int getTabFollowIcon() {
        return NO_ICON;
    }

    public static int getTabMessageIcon() {
        return NO_ICON;
    }

    public static int getTabUserIcon() {
        return NO_ICON;
    }
}
