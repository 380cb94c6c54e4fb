/*
 * Marker interface with no methods, so implementers need no behavior.
 */
package com.ss.android.ugc.live.shortvideo.util;

public interface IEffectExtra {

}
