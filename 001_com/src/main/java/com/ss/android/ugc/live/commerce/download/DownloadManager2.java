/*
 * Keeps the list of download items, saves it as JSON in shared preferences and publishes changes
 * through RxJava subjects. start() reloads the saved list, reports one status pair and emits the
 * items, while add and remove keep the list free of duplicates and save it when it changes.
 * checkUninstalledItems and resumeDownload run after a 300 ms timer on a new thread and lock this
 * manager. They raise at most one install tip, or pass unfinished downloads to action(), which
 * binds a listener to TTDownloader that unbinds after the first state it acts on.
 */
package com.ss.android.ugc.live.commerce.download;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.google.gson.reflect.TypeToken;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.core.download.model.DownloadAdItem;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.live.commerce.downloadevent.DownloadEventConfigs;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DownloadManager2 implements CommerceDownloadManager {
    /**
     * In-memory copy of the saved items. It can become null when loadItems returns null, so
     * readers check for null. start, add and remove are synchronized on this object, and the timer
     * callbacks lock the same monitor.
     */
    private List<DownloadAdItem> items = new ArrayList();
    /**
     * Receives the live list object itself, not a copy, so later changes to the list are visible
     * to anyone holding an emitted value.
     */
    private PublishSubject<List<DownloadAdItem>> itemsSubject = PublishSubject.create();
    private boolean downloadCenterVisible;
    private PublishSubject<Boolean> visibleSubject = PublishSubject.create();
    private PublishSubject<String> failedSubject = PublishSubject.create();
    private PublishSubject<DownloadAdItem> uninstalledSubject = PublishSubject.create();
    private PublishSubject<Pair<String, Integer>> statusSubject = PublishSubject.create();
    /**
     * Urls resumeDownload has already handled. Entries are only ever added, so each url is
     * considered at most once for the life of this manager.
     */
    private final List<String> resumedUrls = new ArrayList();

    @Override
    public PublishSubject<Pair<String, Integer>> downloadStatus() {
        return this.statusSubject;
    }

    @Override
    public PublishSubject<String> downloadFailed() {
        return this.failedSubject;
    }

    @Override
    public PublishSubject<List<DownloadAdItem>> downloadItems() {
        return this.itemsSubject;
    }

    @Override
    public PublishSubject<Boolean> downloadVisible() {
        return this.visibleSubject;
    }

    @Override
    public PublishSubject<DownloadAdItem> unInstalledItem() {
        return this.uninstalledSubject;
    }

    @Override
    public int size() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public boolean isDownloadCenterVisible() {
        return this.downloadCenterVisible;
    }

    /**
     * Reloads the list if it is null, then scans for the first item whose downloader info exists,
     * has status -3 and has not shown its install tip. Only that match is notified and the scan
     * ends, so each call raises at most one tip. For example, with A (status -3, tip shown) and B
     * (status -3, tip not shown), only B is notified. Errors from the timer chain go to
     * NoOpConsumer.
     */
    @Override
    public void checkUninstalledItems() {
        Observable.timer(300L,
                TimeUnit.MILLISECONDS).observeOn(
                Schedulers.newThread()).subscribe((Consumer<Long>) l -> {
                    synchronized (DownloadManager2.this) {
                        if(items == null) {
                            items = loadItems();
                        }

                        if(!Lists.isEmpty(items)) {
                            Application context = GraphProvider.combinationGraph().application();
                            Iterator iterator = items.iterator();

                            DownloadAdItem item;
                            DownloadInfo info;
                            // The inner loop skips items without info (null items and empty urls
                            // get null info), the middle loop skips other statuses, and the outer
                            // loop skips items whose tip was already shown.
                            do {
                                do {
                                    do {
                                        if(!iterator.hasNext()) {
                                            return;
                                        }

                                        item = (DownloadAdItem)iterator.next();
                                        if(item != null && !TextUtils.isEmpty(item.getDownloadUrl())) {
                                            info = AppDownloader.getInstance().getAppDownloadInfo(context, item.getDownloadUrl());
                                        } else {
                                            info = null;
                                        }
                                    } while(info == null);
                                } while(info.getStatus() != -3);
                            } while(item.isInstallTipShowed());

                            notifyUninstalledItem(item);
                        }

                    }
        }, NoOpConsumer.INSTANCE);
    }

    /**
     * Parses the JSON stored under download_data in the ss_profile_dm preferences. Any parse
     * failure yields null instead of throwing.
     */
    private List<DownloadAdItem> loadItems() {
        String saveItems = GraphProvider.combinationGraph().application().getSharedPreferences("ss_profile_dm", 0).getString("download_data", "");

        List items;
        try {
            items = (List) JsonUtils.parse(saveItems, new TypeToken<ArrayList<DownloadAdItem>>() {
            }.getType());
        } catch (Exception e) {
            items = null;
        }

        return items;
    }

    /**
     * Keeps the existing list object when there is one and replaces its contents with the saved
     * items, so holders of earlier emissions see the reloaded data. The status pair is sent before
     * the items.
     */
    @Override
    public synchronized void start() {
        List items = this.loadItems();
        if(this.items == null) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
        }

        if(items != null) {
            this.items.addAll(items);
        }

        this.refreshDownloadStatus();
        this.itemsSubject.onNext(this.items);
    }

    /**
     * Sends one (url, status) pair for the whole list. Each item the downloader knows overwrites
     * the pair, and the walk stops at the first item with status -3. With A=2, B=-3 and C=1 the
     * pair is (B, -3); with A=2 and C=1 it is (C, 1). If no item is known the pair is (null, -1),
     * and a null or empty list sends ("", -1).
     */
    private void refreshDownloadStatus() {
        if(this.items != null && !this.items.isEmpty()) {
            String file = null;
            int status = -1;
            Application app = GraphProvider.combinationGraph().application();
            Iterator iterator = this.items.iterator();

            while(iterator.hasNext()) {
                DownloadAdItem model = (DownloadAdItem)iterator.next();
                if(model != null && !TextUtils.isEmpty(model.getDownloadUrl())) {
                    DownloadInfo info = AppDownloader.getInstance().getAppDownloadInfo(app, model.getDownloadUrl());
                    if(info != null) {
                        status = info.getStatus();
                        file = model.getDownloadUrl();
                        if(info.getStatus() == -3) {
                            break;
                        }
                    }
                }
            }

            this.statusSubject.onNext(new Pair(file, Integer.valueOf(status)));
        } else {
            this.statusSubject.onNext(new Pair("", Integer.valueOf(-1)));
        }

    }

    /**
     * Sets the tip flag after emitting and saves the whole list, so the flag survives a restart
     * and later scans skip this item.
     */
    private void notifyUninstalledItem(DownloadAdItem item) {
        this.uninstalledSubject.onNext(item);
        item.setInstallTipShowed(true);
        this.saveItems(this.items);
    }

    /**
     * Used by add and remove. start emits without saving because it has just loaded the saved
     * list.
     */
    private void publishItems(List<DownloadAdItem> items) {
        this.saveItems(items);
        this.itemsSubject.onNext(items);
    }

    /**
     * Reloads the list when it is null or empty, then visits every item. It skips null items,
     * empty urls, urls already in resumedUrls, and delay tasks that need Wi-Fi while the device is
     * off Wi-Fi. Errors go to SilentConsumer.
     */
    @Override
    public void resumeDownload(int scene) {
        Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(
                Schedulers.newThread()).subscribe((Consumer<Long>)l -> {

                    synchronized (DownloadManager2.this) {
                        if(Lists.isEmpty(items)) {
                            items = loadItems();
                        }

                        if(!Lists.isEmpty(items)) {
                            Application context = GraphProvider.combinationGraph().application();
                            Iterator iterator = items.iterator();

                            while(true) {
                                DownloadAdItem item;
                                do {
                                    do {
                                        do {
                                            do {
                                                if(!iterator.hasNext()) {
                                                    return;
                                                }

                                                item = (DownloadAdItem)iterator.next();
                                            } while(item == null);
                                        } while(TextUtils.isEmpty(item.getDownloadUrl()));
                                    } while(item.isDelayTask() && item.isNeedWifi() && !NetworkUtils.isWifi(context));
                                } while(resumedUrls.contains(item.getDownloadUrl()));

                                // The url is recorded before the decision, so an item that is
                                // complete or unknown to the downloader is not checked again.
                                // Wi-Fi-blocked delay tasks are not recorded and can be resumed on
                                // a later call.
                                resumedUrls.add(item.getDownloadUrl());
                                // In scene 1 a delay task goes straight to action. Any other item
                                // is resumed only when the downloader reports an unfinished or
                                // failed status.
                                if(scene == 1 && item.isDelayTask()) {
                                    DownloadManager2.this.action(item, true);
                                } else {
                                    DownloadInfo info = AppDownloader.getInstance().getAppDownloadInfo(context, item.getDownloadUrl());
                                    if(info != null && (DownloadStatus.isUnCompletedStatus(info.getStatus()) || DownloadStatus.isFailedStatus(info.getStatus()))) {
                                        DownloadManager2.this.action(item, true);
                                    }
                                }
                            }
                        }

                    }
        } , SilentConsumer.INSTANCE);
    }

    /**
     * A null or empty list stores an empty string. If serialization throws, nothing is put and the
     * previous value stays. apply() writes to disk asynchronously.
     */
    private void saveItems(List<DownloadAdItem> items) {
        SharedPreferences.Editor edit = GraphProvider.combinationGraph().application().getSharedPreferences("ss_profile_dm", 0).edit();
        if(items != null && !items.isEmpty()) {
            try {
                String json = JsonUtils.toJSONString(items);
                edit.putString("download_data", json);
            } catch (Exception e) {
                ;
            }
        } else {
            edit.putString("download_data", "");
        }

        edit.apply();
    }

    /**
     * Type 0 gets the manage_ad event config. Type 1 gets a JS app download config built from the
     * click tag and the game event JSON. Any other type, or a null item, yields null.
     */
    public DownloadEventConfig getDownloadEventConfig(DownloadAdItem item) {
        if(item != null) {
            switch(item.getType()) {
                case 0:
                    return DownloadEventConfigs.createDownloadEvent("manage_ad");
                case 1:
                    JSONObject extra = buildGameEventJson(item, "entry_log", "hs_game_card_btn");
                    String extraJsonStr = extra == null?"":extra.toString();
                    return DownloadEventConfigs.createJsAppDownloadEvent(item.getClickTag(), extraJsonStr);
            }
        }

        return null;
    }

    /**
     * Calls TTDownloader.action with the same arguments as the finished branch in action(), but
     * only on Wi-Fi. Off Wi-Fi it does nothing and queues nothing.
     */
    public void resumeOnAppLaunchAction(DownloadAdItem item) {
        Application app = GraphProvider.combinationGraph().application();
        if(NetworkUtils.isWifi(app)) {
            TTDownloader.inst(app).action(
                    item.getDownloadUrl(),
                    item.getId(),
                    2,
                    this.getDownloadEventConfig(item),
                    item.getDownloadController());

        }
    }

    /**
     * Skips the item when an existing entry has the same id or the same download model url.
     * Otherwise it appends, saves and emits. Unlike remove, it does not refresh the status pair.
     */
    @Override
    public synchronized void addCommerceDownloadItem(DownloadAdItem item) {
        if(this.items == null) {
            this.items = new ArrayList();
        }

        int size = this.items.size();

        for(int i = 0; i < size; ++i) {
            DownloadAdItem dmItem = (DownloadAdItem)this.items.get(i);
            if(dmItem != null && (dmItem.getId() == item.getId() || TextUtils.equals(dmItem.getDownloadModel().getDownloadUrl(), item.getDownloadModel().getDownloadUrl()))) {
                return;
            }
        }

        this.items.add(item);
        this.publishItems(this.items);
    }

    /**
     * Removes only the first item with a matching url. After a removal it refreshes the status,
     * then saves and emits; when nothing matched, no event is sent.
     */
    @Override
    public synchronized void removeCommerceDownloadItem(String downloadUrl) {
        if(this.items != null && !this.items.isEmpty()) {
            boolean removted = false;
            Iterator iterator = this.items.iterator();

            while(iterator.hasNext()) {
                DownloadAdItem item = (DownloadAdItem)iterator.next();
                if(item != null && TextUtils.equals(item.getDownloadUrl(), downloadUrl)) {
                    iterator.remove();
                    removted = true;
                    break;
                }
            }

            if(removted) {
                this.refreshDownloadStatus();
                this.publishItems(this.items);
            }

        }
    }

    /**
     * Hides the model's toast and binds a listener under the item's hashCode, which is also the id
     * passed to unbind. Idle (delay tasks only), failed and paused retry through
     * resumeOnAppLaunchAction and then unbind. Start and active only unbind. Finished starts a
     * follow-up action only when autoResume is false. onInstalled, and idle for a non-delay task,
     * leave the listener bound.
     */
    @Override
    public void action(DownloadAdItem item, final boolean autoResume) {
        if(item != null) {
            final Context context = GraphProvider.combinationGraph().application();
            final int id = item.hashCode();
            DownloadModel model = item.getDownloadModel();
            model.forceHideToast();
            TTDownloader.inst(context).bind(id, new DownloadStatusChangeListener() {
                @Override
                public void onIdle() {
                    if(item.isDelayTask()) {
                        resumeOnAppLaunchAction(item);
                        TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);
                    }

                }

                @Override
                public void onDownloadFailed(DownloadShortInfo info) {
                    resumeOnAppLaunchAction(item);
                    TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);

                }

                @Override
                public void onDownloadPaused(DownloadShortInfo info, int percent) {
                    resumeOnAppLaunchAction(item);
                    TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);

                }

                @Override
                public void onDownloadStart(DownloadModel model, DownloadController controller) {
                    TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);

                }

                @Override
                public void onDownloadActive(DownloadShortInfo info, int percent) {
                    TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);

                }

                @Override
                public void onInstalled(DownloadShortInfo info) {
                }

                @Override
                public void onDownloadFinished(DownloadShortInfo info) {
                    if(!autoResume) {
                        TTDownloader.inst(context).action(item.getDownloadUrl(), item.getId(), 2, getDownloadEventConfig(item), item.getDownloadController());
                    }

                    TTDownloader.inst(context).unbind(item.getDownloadUrl(), id);

                }
            }, model);
        }
    }

    /**
     * is_game_event is 1 when the download model type is 2, otherwise 0, and game_id is the item
     * id. Errors from put are ignored, so a partly filled object can be returned; null comes back
     * only for a null item.
     */
    private static JSONObject buildGameEventJson(DownloadAdItem adItem, String enterSource, String position) {
        if(adItem == null) {
            return null;
        } else {
            long gameID = adItem.getId();
            int isGameEvent = 0;
            if(adItem.getDownloadModel() != null && adItem.getDownloadModel().getModelType() == 2) {
                isGameEvent = 1;
            }

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("is_game_event", isGameEvent);
                jsonObject.put("event_source", enterSource);
                jsonObject.put("position", position);
                jsonObject.put("game_id", gameID);
            } catch (Exception e) {
                ;
            }

            return jsonObject;
        }
    }
}
