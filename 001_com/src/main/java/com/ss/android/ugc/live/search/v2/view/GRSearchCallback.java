/*
 * Lets a search view receive a GrCell result and switch GR visibility on or off.
 */
package com.ss.android.ugc.live.search.v2.view;

import com.ss.android.ugc.live.search.v2.model.card.GrCell;

public interface GRSearchCallback {
    void onGetGRResult(GrCell grCell);

    void setGRVisible(boolean visible);
}
