/*
 * Extends b with one accessor, getLiveSetting, that returns a j.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.ugc.live.core.d.b;
import com.ss.android.ugc.live.core.depend.live.j;

public interface ShortVideoGraph extends b {
    j getLiveSetting();
}
