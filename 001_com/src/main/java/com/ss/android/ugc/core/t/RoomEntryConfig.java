/*
 * Pairs a schema string with an on/off switch for anchor, audience and room creation.
 */
package com.ss.android.ugc.core.t;

public interface RoomEntryConfig {
    String anchorSchema();

    boolean anchorSwitch();

    String audienceSchema();

    boolean audienceSwitch();

    String createRoomSchema();

    boolean createRoomSwitch();
}
