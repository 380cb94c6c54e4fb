package com.ss.android.ugc.live.hashtag.union.moc;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;

/**
 * Analytics for collecting the hashtag or the music that a hashtag page's block shows.
 */
public interface HashTagMocService {

    void mocCollectHashTag(LightBlock block, BaseGuestMocService.UserStatus userStatus);

    void mocCollectMusic(LightBlock block, BaseGuestMocService.UserStatus userStatus);
}
