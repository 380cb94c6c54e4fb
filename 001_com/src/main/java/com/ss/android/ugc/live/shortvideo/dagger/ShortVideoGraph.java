/*
 * Interface extending b that exposes three accessors: a plugin object of type a_2, a live-setting
 * object of type i, and an Android Context.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import android.content.Context;

import com.ss.android.ugc.live.core.d.b;
import com.ss.android.ugc.live.core.depend.live.i;
import com.ss.android.ugc.live.core.depend.plugin.a_2;

public interface ShortVideoGraph extends b {
    a_2 plugin();

    i getLiveSetting();

    Context context();
}
