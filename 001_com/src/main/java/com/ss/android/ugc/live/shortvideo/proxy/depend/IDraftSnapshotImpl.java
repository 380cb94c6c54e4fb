/*
 * Records draft state through the host DraftSpHelper singleton. The current draft count is passed
 * through as is, while the newest draft item is first converted to the host draft type by
 * ConvertUtil. Holds no state of its own.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IDraftSnapshot;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IDraftItem;
import com.ss.android.ugc.live.shortvideo.proxy.client.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.proxy.convert.ConvertUtil;

import javax.inject.Inject;

public class IDraftSnapshotImpl implements IDraftSnapshot {
    @Override
    public void updateCurDraftCount(int count, Context context) {
        DraftSpHelper.inst().updateCurDraftCount(count, context);
    }

    @Override
    public void updateNewestDraftItem(IDraftItem newestDraftItem, Context context) {
        DraftSpHelper.inst().updateNewestDraftItem(ConvertUtil.convert2HostDraftItem(newestDraftItem), context);
    }

    @Inject
    public IDraftSnapshotImpl() {
    }
}
