/*
 * Empty Serializable base shared by Singer and SingerClassify, adding no members.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import java.io.Serializable;

public class SingerItem implements Serializable {
}
