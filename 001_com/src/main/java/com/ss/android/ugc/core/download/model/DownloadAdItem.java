/*
 * Holds the fields of one download entry. Because the constructor is private, items come only from
 * createFromDownloadData, which copies the fields out of a DownloadModel and a DownloadController.
 * getDownloadModel and getDownloadController rebuild library objects from those fields on first
 * use and then cache them. So the first call fixes their contents: a later setExtra or setNeedWifi
 * does not reach a model that is already built. type, installTipShowed, delayTask and clickTag
 * live only on this object and go to neither builder.
 */
package com.ss.android.ugc.core.download.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.b;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.download.a_2;

import java.util.List;

import org.json.JSONObject;

public class DownloadAdItem {
    private long adId;
    private String packageName;
    private String downloadUrl;
    private String appName;
    private String appIcon;
    /**
     * Copied from DownloadModel.getDeepLink and passed back unchanged to the builder's
     * setDeepLink.
     */
    private b deepLink;
    private int modelType;
    private String versionName;
    private boolean ad;
    private String logExtra;
    private List<String> clickTrackUrl;
    private JSONObject extra;
    private boolean needWifi;
    private int linkMode;
    private int downloadMode;
    private boolean enableBackDialog;
    private boolean addToDownloadManager;
    /**
     * Cache filled by getDownloadModel; null until its first call.
     */
    private AdDownloadModel downloadModel;
    /**
     * Cache filled by getDownloadController; null until its first call.
     */
    private a_2 downloadController;
    /**
     * Set by the factory argument or by setType; neither builder reads it.
     */
    private int type;
    private boolean installTipShowed;
    private boolean delayTask;
    private String clickTag;

    /**
     * Private so that every item goes through createFromDownloadData.
     */
    private DownloadAdItem() {}

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getClickTag() {
        return clickTag;
    }

    public List<String> getClickTrackUrl() {
        return clickTrackUrl;
    }

    public b getDeepLink() {
        return deepLink;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public JSONObject getExtra() {
        return extra;
    }

    /**
     * Returns adId, the value copied from DownloadModel.getId.
     */
    public long getId() {
        return adId;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public boolean isAddToDownloadManager() {
        return addToDownloadManager;
    }

    public boolean isDelayTask() {
        return delayTask;
    }

    public boolean isEnableBackDialog() {
        return enableBackDialog;
    }

    public boolean isInstallTipShowed() {
        return installTipShowed;
    }

    public boolean isNeedWifi() {
        return needWifi;
    }

    /**
     * Builds the controller on the first call from linkMode, downloadMode, enableBackDialog and
     * addToDownloadManager, then returns the same instance on later calls.
     */
    public DownloadController getDownloadController() {
        if (downloadController == null) {
            downloadController = new a_2.a_3()
                    .setLinkMode(linkMode)
                    .setDownloadMode(downloadMode)
                    .setIsEnableBackDialog(enableBackDialog)
                    .setIsAddToDownloadManage(addToDownloadManager)
                    .build();
        }
        return downloadController;
    }

    public DownloadModel getDownloadModel() {
        if (downloadModel == null) {
            // Built once from the copied fields, with the toast flag always set to false. For
            // example, setNeedWifi(true) after a first call still returns the model built with the
            // old needWifi value.
            downloadModel = new AdDownloadModel.Builder()
                    .setAdId(adId)
                    .setLogExtra(logExtra)
                    .setPackageName(packageName)
                    .setDownloadUrl(downloadUrl)
                    .setAppName(appName)
                    .setAppIcon(appIcon)
                    .setDeepLink(deepLink)
                    .setClickTrackUrl(clickTrackUrl)
                    .setExtra(extra)
                    .setModelType(modelType)
                    .setVersionName(versionName)
                    .setIsAd(ad)
                    .setNeedWifi(needWifi)
                    .setIsShowToast(false)
                    .build();
        }
        return downloadModel;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public void setDelayTask(boolean delayTask) {
        this.delayTask = delayTask;
    }

    /**
     * Changes only this item's field; a model that getDownloadModel has already cached keeps its
     * old extra.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setInstallTipShowed(boolean installTipShowed) {
        this.installTipShowed = installTipShowed;
    }

    public void setNeedWifi(boolean needWifi) {
        this.needWifi = needWifi;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null downloadModel leaves the id, strings, list, extra and flags at 0, null or false. A
     * null downloadController leaves linkMode and downloadMode at 0 and both dialog and manager
     * flags false.
     */
    public static DownloadAdItem createFromDownloadData(DownloadModel downloadModel, DownloadController downloadController, int type) {
        DownloadAdItem item = new DownloadAdItem();
        if (downloadModel != null) {
            item.adId = downloadModel.getId();
            item.downloadUrl = downloadModel.getDownloadUrl();
            item.packageName = downloadModel.getPackageName();
            item.appName = downloadModel.getName();
            item.appIcon = downloadModel.getAppIcon();
            item.deepLink = downloadModel.getDeepLink();
            item.modelType = downloadModel.getModelType();
            item.versionName = downloadModel.getVersionName();
            item.ad = downloadModel.isAd();
            item.logExtra = downloadModel.getLogExtra();
            item.clickTrackUrl = downloadModel.getClickTrackUrl();
            item.extra = downloadModel.getExtra();
            item.needWifi = downloadModel.isNeedWifi();
        }
        if (downloadController != null) {
            item.linkMode = downloadController.getLinkMode();
            item.downloadMode = downloadController.getDownloadMode();
            item.enableBackDialog = downloadController.isEnableBackDialog();
            item.addToDownloadManager = downloadController.isAddToDownloadManage();
        }
        // type is stored whichever inputs were null.
        item.type = type;
        return item;
    }
}
