/*
 * Allows fake first-feed data only when the last version code is 0 and the saved status is not yet
 * real. The status is read lazily from private preferences into a field, with -1 meaning not yet
 * loaded; the stored default allows faking. Switching to real, either after a network success or
 * when faking is entered, is written back and never reversed here, so after the first fallback
 * shouldFake returns false.
 */
package com.ss.android.ugc.live.feed.fake;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.io.InputStream;
import java.io.InputStreamReader;

public class FeedFakeStrategy implements FakeStrategy {

    private static final int FAKE_STATUS_FEED = 0;
    private static final int FAKE_STATUS_REAL = 1;
    private static final String FAKE_PREF = "feed_fake_strategy";
    private static final String KEY_FAKE_STATUS = "feed_fake_status";

    private int fakeStatus = -1;
    private AppVersionProvider versionInfo;

    private int getFakeStatus() {
        // The preference is read only once; after that only this field is consulted, and
        // noFakeForever updates both.
        if (fakeStatus == -1) {
            fakeStatus = ResourceUtils.getContext().getSharedPreferences(FAKE_PREF, Context.MODE_PRIVATE)
                    .getInt(KEY_FAKE_STATUS, FAKE_STATUS_FEED);
        }
        return fakeStatus;
    }

    @Override
    public void noFakeForever() {
        fakeStatus = FAKE_STATUS_REAL;
        SharedPreferences sp = ResourceUtils.getContext().getSharedPreferences(FAKE_PREF, Context.MODE_PRIVATE);
        // The field is set before the write, so this process sees the new status at once.
        SharedPrefsEditorCompat.apply(sp.edit().putInt(KEY_FAKE_STATUS, fakeStatus));
    }

    @Override
    public synchronized boolean shouldFake() {
        return versionInfo.getLastVersionCode() == 0 && getFakeStatus() != FAKE_STATUS_REAL;
    }

    @Override
    public synchronized ListResponse<FeedItem> fakeData() {
        InputStream iStream = null;
        try {
            iStream = ResourceUtils.getContext().getAssets().open("fake/data_new_user_i18n.json");
            TypeAdapter<ListResponse<FeedItem>> adapter = gson.getAdapter(new TypeToken<ListResponse<FeedItem>>() {});
            // Any failure to open or parse the asset leads to null, which FakeFeedApi then passes
            // on as the fake data.
            return adapter.read(gson.newJsonReader(new InputStreamReader(iStream)));
        } catch (Exception e) {

        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (Exception ignored) { }
            }
        }
        return null;
    }

    @Override
    public synchronized void enterFake(String errorMsg) {
        // 只记一次
        if (getFakeStatus() != FAKE_STATUS_REAL) {
            // Reporting and the switch to real happen together, so a second call finds the status
            // already real and does neither.
            reportFakeReason(errorMsg);
            noFakeForever();
        }
    }

    private void reportFakeReason(String errorMsg) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video")
                .put("event_module", "video").put("reason", errorMsg).submit("planB_show");
    }

    private Gson gson;
    public FeedFakeStrategy(AppVersionProvider versionInfo, Gson gson) {
        this.versionInfo = versionInfo;
        this.gson = gson;
    }
}
