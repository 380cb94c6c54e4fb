/*
 * Marker view type that adds no callbacks of its own to MVPView.
 */
package com.ss.android.ugc.live.shortvideo.ksong.view;

import com.bytedance.ies.mvp.MVPView;

public interface KSongSearchView extends MVPView {
}
