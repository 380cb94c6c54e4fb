/*
 * Empty interface that LocalImage implements, giving media items a common type.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

public interface IMedia {
}
