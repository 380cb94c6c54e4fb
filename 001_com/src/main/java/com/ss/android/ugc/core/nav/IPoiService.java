package com.ss.android.ugc.core.nav;

/**
 * As {@link PoiService}.
 */
public interface IPoiService extends PoiService {
}
