package com.ss.android.ugc.live.shortvideo.ksong.net;

import com.ss.android.ugc.live.shortvideo.music.model.Banner;

import java.util.List;

/**
 * Q歌banner
 */
public interface KSongGetBannerCase {

    /**
     * 请求Q歌banner数据
     *
     * @return 返回Q歌banner数据
     * @throws Exception
     */
    List<Banner> execute() throws Exception;
}
