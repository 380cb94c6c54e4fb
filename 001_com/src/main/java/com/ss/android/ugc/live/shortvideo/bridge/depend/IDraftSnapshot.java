/*
 * Receives the current draft count and the newest draft item, each with a Context.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IDraftItem;

public interface IDraftSnapshot {
    void updateCurDraftCount(int count, Context context);

    void updateNewestDraftItem(IDraftItem newestDraftItem, Context context);
}
