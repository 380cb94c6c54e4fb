/*
 * Holds the latest server-sent RecallModel and hands out its id lists by type code 1 to 6.
 * onReceiveServerCommand accepts a model only if its version differs from the one held and is
 * above the persisted version. An accepted model is stored, its version is persisted, and each
 * non-empty list is pushed on a subject. asyncRecallItem filters that stream by type, while
 * getRecallItem reads the stored model directly. onItemRealRecall only logs an event.
 */
package com.ss.android.ugc.live.feed.recall;

import android.support.v4.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.model.RecallModel;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class RecallServiceImpl implements IRecallService {
    /**
     * Last accepted model; null until one is accepted, because only its version is persisted.
     */
    private RecallModel recallModel;
    /**
     * Highest accepted version, kept in the hs_recall preference with default 0, so it survives
     * restarts while recallModel does not.
     */
    private PreferenceItem<Long> recallVersion;
    /**
     * Carries (type, ids) pairs; a PublishSubject does not replay, so subscribers only see models
     * accepted after they subscribe.
     */
    private PublishSubject<Pair<Integer, List<Long>>> recallSubject;

    public RecallServiceImpl() {
        this.recallVersion = new PreferenceItem<>("hs_recall", "key_recall_version_code", Long.valueOf(0));
        this.recallSubject = PublishSubject.create();
    }

    @Override
    public Observable<List<Long>> asyncRecallItem(final int type) {
        // Keeps only pairs for the requested type, then drops empty lists.
        return this.recallSubject.filter(pair -> pair != null && pair.first != null && pair.first.intValue() == type)
                .map(pair -> pair.second).filter(list -> !Lists.isEmpty(list));
    }

    @Override
    public List<Long> getRecallItem(int type) {
        // Null when no model has been accepted yet or type is outside 1 to 6; types 1 to 6 read
        // the ad, media, profile, comment, moment-text and banner lists.
        List<Long> list = null;
        if (this.recallModel != null) {
            switch (type) {
                case 1:
                    list = this.recallModel.getAdList();
                    break;
                case 2:
                    list = this.recallModel.getMediaList();
                    break;
                case 3:
                    list = this.recallModel.getProfileList();
                    break;
                case 4:
                    list = this.recallModel.getCommentList();
                    break;
                case 5:
                    list = this.recallModel.getMomentTextList();
                    break;
                case 6:
                    list = this.recallModel.getBannerList();
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    @Override
    public void onReceiveServerCommand(RecallModel newModel) {
        // Skips null models and a repeat of the version already held.
        if (!(newModel == null || (this.recallModel != null && this.recallModel.getVersionCode() == newModel.getVersionCode()))) {
            // The version must also be above the persisted one: with 10 stored, a model at 10 is
            // ignored and one at 11 replaces it.
            if (newModel.getVersionCode() > this.recallVersion.getValue().longValue()) {
                this.recallModel = newModel;
                this.recallVersion.setValue(Long.valueOf(newModel.getVersionCode()));
                // Lists are emitted in type order 1 to 6, and empty ones are skipped.
                if (!Lists.isEmpty(newModel.getAdList())) {
                    this.recallSubject.onNext(Pair.create(1, newModel.getAdList()));
                }
                if (!Lists.isEmpty(newModel.getMediaList())) {
                    this.recallSubject.onNext(Pair.create(2, newModel.getMediaList()));
                }
                if (!Lists.isEmpty(newModel.getProfileList())) {
                    this.recallSubject.onNext(Pair.create(3, newModel.getProfileList()));
                }
                if (!Lists.isEmpty(newModel.getCommentList())) {
                    this.recallSubject.onNext(Pair.create(4, newModel.getCommentList()));
                }
                if (!Lists.isEmpty(newModel.getMomentTextList())) {
                    this.recallSubject.onNext(Pair.create(5, newModel.getMomentTextList()));
                }
                if (!Lists.isEmpty(newModel.getBannerList())) {
                    this.recallSubject.onNext(Pair.create(6, newModel.getBannerList()));
                }
            }
        }
    }

    @Override
    public void onItemRealRecall(int type, long itemId) {
        // The type reaches only the debug log; the event carries item_id alone.
        ALog.d("IRecallService", "type = " + type + "; id = " + itemId);
        V3Utils.newEvent().put("item_id", itemId).submit("rd_recall_item");
    }
}
