/*
 * Each static method returns the value of the CoreSettingKeys method with the same name minus the
 * $$STATIC$$ suffix. The class keeps no state or cache of its own.
 */
package com.ss.android.ugc.core.setting;

/**
 * Static entry points for the login prompt texts and images that {@link CoreSettingKeys} works out
 * from settings.
 */
public final class CoreSettingKeys$$CC {
    /**
     * Only static forwarding, so no instances are made.
     */
    private CoreSettingKeys$$CC() {
    }

    /**
     * Getters come in prompt and image pairs per scene: default, home upper right, follow, like
     * and comment.
     */
    public static String getLoginPromptDefault$$STATIC$$() {
        return CoreSettingKeys.getLoginPromptDefault();
    }

    public static String getLoginImageDefault$$STATIC$$() {
        return CoreSettingKeys.getLoginImageDefault();
    }

    public static String getLoginPromptForHomeUpperRight$$STATIC$$() {
        return CoreSettingKeys.getLoginPromptForHomeUpperRight();
    }

    public static String getLoginImageForHomeUpperRight$$STATIC$$() {
        return CoreSettingKeys.getLoginImageForHomeUpperRight();
    }

    public static String getLoginPromptForFollow$$STATIC$$() {
        return CoreSettingKeys.getLoginPromptForFollow();
    }

    public static String getLoginImageForFollow$$STATIC$$() {
        return CoreSettingKeys.getLoginImageForFollow();
    }

    public static String getLoginPromptForLike$$STATIC$$() {
        return CoreSettingKeys.getLoginPromptForLike();
    }

    public static String getLoginImageForLike$$STATIC$$() {
        return CoreSettingKeys.getLoginImageForLike();
    }

    public static String getLoginPromptForComment$$STATIC$$() {
        return CoreSettingKeys.getLoginPromptForComment();
    }

    public static String getLoginImageForComment$$STATIC$$() {
        return CoreSettingKeys.getLoginImageForComment();
    }

    /**
     * The flash scene has only an image getter here, followed by getters for the flash text and
     * url.
     */
    public static String getLoginImageForFlash$$STATIC$$() {
        return CoreSettingKeys.getLoginImageForFlash();
    }

    public static String getFlashPropertNewText$$STATIC$$() {
        return CoreSettingKeys.getFlashPropertNewText();
    }

    public static String getFlashNewUrl$$STATIC$$() {
        return CoreSettingKeys.getFlashNewUrl();
    }
}
