/*
 * Holds settings that Gson reads from JSON under the @SerializedName keys, and every field has an
 * initial value, so keys missing from the payload keep that value. The defaults for the
 * description maps and the dialog blacklists are static collections filled once in the static
 * blocks when the class initializes, and each new instance starts by pointing at those same shared
 * objects. The rest is getter and setter pairs with no validation.
 */
package com.ss.android.ugc.live.fantasy.api.settings;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotsoonFantasyConfig {

    /**
     * Fully qualified activity class names used as the default dialogNotifyBlackList. The list is
     * mutable and is shared by every instance that has not replaced it.
     */
    private static final List<String> DIALOG_NOTIFY_BLACKLIST = new ArrayList<>();
    /**
     * Left empty, so the default dialogNotifyBlackPackages has no entries.
     */
    private static final List<String> DIALOG_NOTIFY_BLACKLIST_PACKAGE = new ArrayList<>();

    /**
     * Default fantasyDesc entries for keys 0, 1, 2 and 3, each read from a string resource.
     */
    private static final Map<Integer, String> DEFAULT_DESC;

    static {
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.game.view.DiamondGameActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.game.view.DiamondGamePreCheckActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.redpackage.koi.KoiRedPackageResultActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.rain.RainActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.games.GameResultDialogActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.koi.KoiPreviewAndPublishActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.koi.KoiProfileActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.prehot.WelcomeDialogActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.redpackage.cardopen.CardOpenRedPackageDialogActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.bytedance.diamond.sdk.widget.AlertDialogActivity");
        DIALOG_NOTIFY_BLACKLIST.add("com.ss.android.ugc.live.splash.LiveSplashAdActivity");
        // The string resources are looked up once here, at class initialization; each value is the
        // string read at that moment and is not refreshed afterwards.
        DEFAULT_DESC = new HashMap<>();
        DEFAULT_DESC.put(0, ResourceUtils.getString(R.string.byu));
        DEFAULT_DESC.put(1, ResourceUtils.getString(R.string.bys));
        DEFAULT_DESC.put(2, ResourceUtils.getString(R.string.byv));
        DEFAULT_DESC.put(3, ResourceUtils.getString(R.string.byt));
    }
    /**
     * Default fantasyVideoDesc with keys -1, 2 and 3 only, so a lookup for 0 or 1 in this map
     * returns null.
     */
    private static final Map<Integer, String> VIDEO_DEFAULT_DESC = new HashMap<>();

    static {
        VIDEO_DEFAULT_DESC.put(-1, ResourceUtils.getString(R.string.byq));
        VIDEO_DEFAULT_DESC.put(2, ResourceUtils.getString(R.string.byx));
        VIDEO_DEFAULT_DESC.put(3, ResourceUtils.getString(R.string.byw));
    }

    @SerializedName("support_fantasy")
    private boolean supportFantasy;
    @SerializedName("widget_update_interval")
    private long widgetUpdateInterval = 20 * 60L;
    @SerializedName("invite_code")
    private String inviteCode = "HotSoon";
    @SerializedName("fantasy_desc")
    private Map<Integer, String> fantasyDesc = DEFAULT_DESC;
    @SerializedName("fantasy_video_desc")
    private Map<Integer, String> fantasyVideoDesc = VIDEO_DEFAULT_DESC;
    @SerializedName("request_sidebar_on_open")
    private boolean requestSidebarOnOpen = true;
    @SerializedName("request_sidebar_range")
    private long requestSidebarRange = 5 * 60L;
    @SerializedName("dialog_notify_black_list")
    private List<String> dialogNotifyBlackList = DIALOG_NOTIFY_BLACKLIST;
    @SerializedName("dialog_notify_black_packages")
    private List<String> dialogNotifyBlackPackages = DIALOG_NOTIFY_BLACKLIST_PACKAGE;

    @SerializedName("enable_token_hold")
    private boolean enableTokenHold = true;

    @SerializedName("enable_scheme_hold")
    private boolean enableSchemeHold = true;

    @SerializedName("enable_ok3http_client")
    private boolean enableOk3HttpClient = false;

    public List<String> getDialogNotifyBlackList() {
        return dialogNotifyBlackList;
    }

    /**
     * Stores null as given; nothing here falls back to the static default afterwards.
     */
    public void setDialogNotifyBlackList(List<String> dialogNotifyBlackList) {
        this.dialogNotifyBlackList = dialogNotifyBlackList;
    }

    public List<String> getDialogNotifyBlackPackages() {
        return dialogNotifyBlackPackages;
    }

    public void setDialogNotifyBlackPackages(List<String> dialogNotifyBlackPackages) {
        this.dialogNotifyBlackPackages = dialogNotifyBlackPackages;
    }

    public Map<Integer, String> getFantasyDesc() {
        return fantasyDesc;
    }

    /**
     * Replacing the map here never touches DEFAULT_DESC; only in-place edits made through the
     * getter do.
     */
    public void setFantasyDesc(Map<Integer, String> fantasyDesc) {
        this.fantasyDesc = fantasyDesc;
    }

    public Map<Integer, String> getFantasyVideoDesc() {
        return fantasyVideoDesc;
    }

    public void setFantasyVideoDesc(Map<Integer, String> fantasyVideoDesc) {
        this.fantasyVideoDesc = fantasyVideoDesc;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * supportFantasy has no initializer, so it is false when the key is absent.
     */
    public boolean isSupportFantasy() {
        return supportFantasy;
    }

    public void setSupportFantasy(boolean supportFantasy) {
        this.supportFantasy = supportFantasy;
    }

    public boolean isRequestSidebarOnOpen() {
        return requestSidebarOnOpen;
    }

    public void setRequestSidebarOnOpen(boolean requestSidebarOnOpen) {
        this.requestSidebarOnOpen = requestSidebarOnOpen;
    }

    public long getRequestSidebarRange() {
        return requestSidebarRange;
    }

    public void setRequestSidebarRange(long requestSidebarRange) {
        this.requestSidebarRange = requestSidebarRange;
    }

    public long getWidgetUpdateInterval() {
        return widgetUpdateInterval;
    }

    public void setWidgetUpdateInterval(long widgetUpdateInterval) {
        this.widgetUpdateInterval = widgetUpdateInterval;
    }

    public boolean isEnableTokenHold() {
        return enableTokenHold;
    }

    public void setEnableTokenHold(boolean enableTokenHold) {
        this.enableTokenHold = enableTokenHold;
    }

    public boolean isEnableSchemeHold() {
        return enableSchemeHold;
    }

    public void setEnableSchemeHold(boolean enableSchemeHold) {
        this.enableSchemeHold = enableSchemeHold;
    }

    public boolean isEnableOk3HttpClient() {
        return enableOk3HttpClient;
    }

    public void setEnableOk3HttpClient(boolean enableOk3HttpClient) {
        this.enableOk3HttpClient = enableOk3HttpClient;
    }
}
