/*
 * Names the two edit tabs, MUSIC and PIC, as enum constants.
 */
package com.ss.android.ugc.live.tools.blockbuster;

public enum BlockBusterEditTab {
    MUSIC,
    PIC
}
