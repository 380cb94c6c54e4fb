/*
 * Contract for loading one page of the newest karaoke songs by count and cursor.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.ss.android.ugc.live.shortvideo.model.IESMuicList;

public interface KaraokeNewestCase {

    IESMuicList loadNewestMusicList(int count, int cursor) throws Exception;
}
