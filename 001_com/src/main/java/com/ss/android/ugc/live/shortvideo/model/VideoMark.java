package com.ss.android.ugc.live.shortvideo.model;

/**
 * The "mark" object of a video as the server sends it; nothing reads its content here.
 */
public class VideoMark {
}
