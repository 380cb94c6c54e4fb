/*
 * Lists the player lifecycle states, each paired with an integer code from 0 to 8.
 */
package com.ss.android.ugc.core.audio

enum class State(val state: Int) {
    Idle(0),
    Initialized(1),
    Preparing(2),
    Prepared(3),
    Started(4),
    Paused(5),
    Stopped(6),
    Error(7),
    End(8)
}
