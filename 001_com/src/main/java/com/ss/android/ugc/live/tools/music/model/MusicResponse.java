/*
 * Fixes BaseResponse2's extra type to Extra, leaving only the data type for callers to choose.
 */
package com.ss.android.ugc.live.tools.music.model;

import com.ss.android.ugc.core.model.Extra;

public class MusicResponse<T> extends BaseResponse2<T, Extra> {
}
