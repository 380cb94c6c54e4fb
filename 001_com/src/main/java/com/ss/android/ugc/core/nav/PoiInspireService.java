package com.ss.android.ugc.core.nav;

/**
 * As {@link PoiService}.
 */
public interface PoiInspireService extends IPoiService {
}
