/*
 * Lets a list item supply a section label and say whether that label is shown.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

public interface IndexTag {
    String getIndexTag();

    boolean isShowIndexTag();
}
