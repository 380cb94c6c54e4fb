/*
 * Static factories that build AdDownloadEventConfig objects for ad download buttons. Each config
 * sets click item and button tags, and some also set per-action tags or labels, a download scene
 * and event switches. The shorter overloads pass through to the longer ones and fill in missing
 * arguments: a single tag serves as both item and button tag, the scene defaults to 0 and click
 * events default to enabled. The JS and web app factories build their configs directly with their
 * own fixed values.
 */
package com.ss.android.ugc.live.commerce.downloadevent;

import com.ss.android.downloadad.api.download.AdDownloadEventConfig;

public class DownloadEventConfigs {
    public DownloadEventConfigs() {
    }

    public static AdDownloadEventConfig createDownloadEvent(String tag) {
        return createDownloadEvent(tag, tag);
    }

    /**
     * Uses tag as both item and button tag, and label as the pause, continue, install and open
     * tag, with scene 0 and click events on.
     */
    public static AdDownloadEventConfig createDownloadWithControlEvent(String tag, String label) {
        return createDownloadEvent(tag, tag, label, 0, true);
    }

    public static AdDownloadEventConfig createDownloadEvent(String tag, String label) {
        return createDownloadEvent(tag, label, true);
    }

    /**
     * The label fills both click tags, V3 events are turned off, and object is passed on as the
     * extra event object.
     */
    public static AdDownloadEventConfig createJsAppDownloadEvent(String label, String object) {
        return (new AdDownloadEventConfig.Builder()).setClickItemTag(label).setClickButtonTag(label).setDownloadScene(0).setIsEnableClickEvent(true).setIsEnableV3Event(false).setExtraEventObject(object).build();
    }

    /**
     * Scene 1 with a fixed detail label for each download action; the ordinary click event is off
     * while the no-charge click event follows noChargeClickEnabled.
     */
    public static AdDownloadEventConfig createWebAppAdDownloadEvent(String label, boolean noChargeClickEnabled) {
        return (new AdDownloadEventConfig.Builder()).setClickButtonTag(label).setClickItemTag(label).setClickStartLabel("click_start_detail").setClickPauseLabel("click_pause_detail").setClickContinueLabel("click_continue_detail").setClickInstallLabel("click_install_detail").setClickOpenLabel("click_open_detail").setStorageDenyLabel("storage_deny_detail").setDownloadScene(1).setIsEnableClickEvent(false).setIsEnableNoChargeClickEvent(noChargeClickEnabled).setIsEnableV3Event(false).build();
    }

    /**
     * Same as the two-argument control variant, plus clickDownloadLabel as the click label.
     */
    public static AdDownloadEventConfig createDownloadWithControlEvent(String tag, String label, String clickDownloadLabel) {
        return createDownloadEvent(tag, tag, label, 0, true, clickDownloadLabel);
    }

    public static AdDownloadEventConfig createDownloadEvent(String item_tag, String button_tag, boolean clickEnableEvent) {
        return createDownloadEvent(item_tag, button_tag, 0, clickEnableEvent);
    }

    public static AdDownloadEventConfig createDownloadEvent(String item_tag, String button_tag, int downloadScene, boolean clickEnableEvent) {
        return (new AdDownloadEventConfig.Builder()).setClickItemTag(item_tag).setClickButtonTag(button_tag).setDownloadScene(downloadScene).setIsEnableClickEvent(clickEnableEvent).build();
    }

    /**
     * action_tag is copied into all four action tags, and the click label is left at the builder's
     * value.
     */
    public static AdDownloadEventConfig createDownloadEvent(String item_tag, String button_tag, String action_tag, int downloadScene, boolean clickEnableEvent) {
        return (new AdDownloadEventConfig.Builder()).setClickItemTag(item_tag).setClickButtonTag(button_tag).setClickPauseTag(action_tag).setClickContinueTag(action_tag).setClickInstallTag(action_tag).setClickOpenTag(action_tag).setDownloadScene(downloadScene).setIsEnableClickEvent(clickEnableEvent).build();
    }

    public static AdDownloadEventConfig createDownloadEvent(String item_tag, String button_tag, String action_tag, int downloadScene, boolean clickEnableEvent, String clickDownloadLabel) {
        return (new AdDownloadEventConfig.Builder()).setClickItemTag(item_tag).setClickButtonTag(button_tag).setClickPauseTag(action_tag).setClickContinueTag(action_tag).setClickInstallTag(action_tag).setClickOpenTag(action_tag).setDownloadScene(downloadScene).setIsEnableClickEvent(clickEnableEvent).setClickLabel(clickDownloadLabel).build();
    }
}
