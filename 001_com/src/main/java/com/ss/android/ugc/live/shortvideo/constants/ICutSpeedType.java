/*
 * Declares no members.
 */
package com.ss.android.ugc.live.shortvideo.constants;

public interface ICutSpeedType {
}
