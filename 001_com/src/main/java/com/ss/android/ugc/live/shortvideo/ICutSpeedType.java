/*
 * Marker interface with no members, usable only as a type tag.
 */
package com.ss.android.ugc.live.shortvideo;

public interface ICutSpeedType {
}
