/*
 * Decides whether a feed supports mark-read: the UPLOAD_UNREAD_MEDIA setting must be positive, and
 * the tab repository must support the feed key's id.
 */
package com.ss.android.ugc.live.feed.markread.impl;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class MarkReadChecker implements MarkReadStrategy {
    private TabRepository service;

    public MarkReadChecker(TabRepository service) {
        this.service = service;
    }

    @Override
    public boolean supportMarkRead(FeedDataKey key) {
        return SettingKeys2.UPLOAD_UNREAD_MEDIA.getValue().longValue() > 0L && service.supportMarkRead(key.getId());
    }

}
