package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video CommerceInfo; shortvideo.model.CommerceInfo implements it.
 */
public interface ICommerceInfo {
}
