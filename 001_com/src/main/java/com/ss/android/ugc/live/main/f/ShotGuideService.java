/*
 * Contract for the shot guide: attach a container view first, then toggle whether the guide shows.
 */
package com.ss.android.ugc.live.main.f;

import android.view.View;

public interface ShotGuideService {
    void inflateGuideView(View view);

    void setVisibility(boolean visible);
}
