/*
 * Creates an IMediaPlayer for the given integer player type.
 */
package com.ss.android.ugc.core.player;

public interface PlayerFactory {
    IMediaPlayer create(int playerType);
}
