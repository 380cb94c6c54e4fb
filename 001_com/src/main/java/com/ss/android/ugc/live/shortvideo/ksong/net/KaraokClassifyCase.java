/*
 * Contract for loading karaoke music categories, which throws on failure.
 */
package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.ss.android.ugc.live.shortvideo.music.model.MusicClassify;

import java.util.List;

public interface KaraokClassifyCase {

    List<MusicClassify> execute() throws Exception;
}
