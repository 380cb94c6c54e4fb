package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video CommonFriends; shortvideo.model.CommonFriends implements it.
 */
public interface ICommonFriends {
}
