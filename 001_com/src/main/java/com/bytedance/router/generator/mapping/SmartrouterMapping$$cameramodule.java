/*
 * Fills a caller-supplied map with camera route keys, each prefixed "//camera/", and pairs each
 * key with the fully qualified name of the activity class it opens. The method only calls put, so
 * it adds to whatever the map already holds and replaces the value of any key already present. The
 * map must be non-null and mutable.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$cameramodule implements IMappingInitializer {
  @Override
  public void init(Map<String, String> mapping) {
    mapping.put("//camera/karaokeRerecordSegment", "com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeReRecordSegmentActivity");
    mapping.put("//camera/karaokeAddMv", "com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity");
    mapping.put("//camera/hashTagSearch", "com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity");
    mapping.put("//camera/cutMusic", "com.ss.android.ugc.live.tools.music.ui.CutMusicActivity");
    mapping.put("//camera/album_detail", "com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity");
    mapping.put("//camera/poiSearch", "com.ss.android.ugc.live.tools.poi.PoiSearchActivity");
    mapping.put("//camera/videoDraft", "com.ss.android.ugc.live.tools.window.DraftActivity");
    mapping.put("//camera/chooseVeCover", "com.ss.android.ugc.live.tools.cover.CameraCoverActivity");
    mapping.put("//camera/camera_music", "com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity");
    mapping.put("//camera/ksongmusic", "com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity");
    mapping.put("//camera/publish", "com.ss.android.ugc.live.tools.publish.PublishActivity");
    // This key is separate from "//camera/hashTagSearch" and names a different class, so each
    // route opens its own activity and callers choose between them by key.
    mapping.put("//camera/hashTagSearchV2", "com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2");
  }
}
