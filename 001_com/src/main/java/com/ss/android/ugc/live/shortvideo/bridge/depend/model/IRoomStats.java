package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video RoomStats; shortvideo.model.RoomStats implements it.
 */
public interface IRoomStats {
    long getId();

    long getMoney();

    long getTicket();

    int getTotalUser();
}
