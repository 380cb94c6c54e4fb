/*
 * States pushed to every painter; INIT holds only until the first press.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch;

public enum KaraokeSwitchState {

    INIT, RELEASE, PRESS;
}
