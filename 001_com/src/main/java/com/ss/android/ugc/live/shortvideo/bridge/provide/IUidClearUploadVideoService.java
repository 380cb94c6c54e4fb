/*
 * Registers observers that are told either of published items, passed as a list of some
 * IUploadItem subtype, or of a publish error with no details.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import java.util.List;

public interface IUidClearUploadVideoService {
    void addUidClearObserver(UidClearUploadObserver observer);

    void removeUidClearObserver(UidClearUploadObserver observer);

    interface UidClearUploadObserver {
        void onPublishAdded(List<? extends IUploadItem> items);

        void onPublishError();
    }
}
