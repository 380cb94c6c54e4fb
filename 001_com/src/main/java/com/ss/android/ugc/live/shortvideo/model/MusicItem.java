package com.ss.android.ugc.live.shortvideo.model;

/**
 * An entry of a music list: a song or a music category.
 */
public interface MusicItem {
}
