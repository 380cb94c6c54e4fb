/*
 * Marker interface with no methods, implemented by KaraokeWorkModel.
 */
package com.ss.android.ugc.live.shortvideo.ve.model;

public interface IKaraokeWorkModel{}
