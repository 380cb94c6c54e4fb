/*
 * Keeps each moment's last read time in a map and mirrors it as JSON in shared preferences under
 * "moment_read". From this map it answers whether a moment was read today. The constructor loads
 * the saved map once. updateRead stamps the current time, trims the map, saves it and then
 * publishes the moment id on readSubject.
 */
package com.ss.android.ugc.live.community.moment;

import android.text.format.DateUtils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class MomentReadCache implements MomentReadStore {

    /**
     * Maps a moment id to its read time in epoch milliseconds.
     */
    private final Map<Long, Long> readTimes = new HashMap<>();
    private boolean loaded = false;

    private PublishSubject<Long> readSubject = PublishSubject.create();

    @Override
    public PublishSubject<Long> momentHasRead() {
        return readSubject;
    }

    public MomentReadCache() {
        init();
    }

    @Override
    public void init() {
        if (!loaded) {
            // No scheduler is given, so the load and putAll run on the calling thread before
            // loaded is set. If loading fails, the error is discarded and the map stays empty.
            Single.create(e -> e.onSuccess(loadReadTimes()))
                    .subscribe(PutAllConsumer.of(readTimes), IgnoreResultConsumer.INSTANCE);
            loaded = true;
        }
    }

    private Map<Long, Long> loadReadTimes() {
        Map<Long, Long> map = JsonUtils.parse(SharedPrefHelper.from(ResourceUtils.getContext()).getString("moment_read", ""), new TypeToken<HashMap<Long, Long>>() {
        }.getType());
        // A null parse result becomes an empty map, so putAll never receives null.
        return map == null ? new HashMap<Long, Long>() : map;
    }

    @Override
    public boolean isTodayRead(long momentId) {
        long readTime = getReadTime(momentId);
        return DateUtils.isToday(readTime);
    }

    private long getReadTime(long momentId) {
        // An unknown id yields 0, the epoch start, which isToday treats as not today.
        return !readTimes.containsKey(momentId) ? 0 : readTimes.get(momentId);
    }


    @Override
    public void updateRead(final long momentId) {
        // recordRead runs right here on the calling thread while the argument to just is built.
        // subscribeOn and observeOn only move the emission, so the readSubject notification
        // follows later on the main thread.
        Observable.just(recordRead(momentId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> readSubject.onNext(momentId), IgnoreErrorConsumer.INSTANCE);

    }

    private boolean recordRead(long momentId) {
        //加入缓存
        if (readTimes.size() >= 100) {
            //找出值（即最早阅读时间）最小的记录并删除
            long momentIdMinTime = -1;
            // At 100 or more entries, the entry with the smallest read time is removed. A minTime
            // of 0 means no entry has been seen yet. For example, entries {7:500, 9:300} set
            // minTime to 500 and then to 300, so id 9 is removed.
            long minTime = 0;
            for (Map.Entry<Long, Long> entry : readTimes.entrySet()) {
                if (minTime == 0) {
                    minTime = entry.getValue();
                    momentIdMinTime = entry.getKey();
                }
                if (entry.getValue() < minTime) {
                    minTime = entry.getValue();
                    momentIdMinTime = entry.getKey();
                }
            }
            readTimes.remove(momentIdMinTime);
        }
        readTimes.put(momentId, System.currentTimeMillis());

        //记录到SharePreference 缓存
        SharedPrefHelper pushTime = SharedPrefHelper.from(ResourceUtils.getContext());
        // The whole map is written again on every read, so the stored JSON matches the in-memory
        // map.
        pushTime.putEnd("moment_read", JsonUtils.toJSONString(readTimes));
        return true;
    }
}
