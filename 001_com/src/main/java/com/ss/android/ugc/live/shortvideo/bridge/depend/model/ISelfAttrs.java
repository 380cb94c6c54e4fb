package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video SelfAttrs; shortvideo.model.SelfAttrs implements it.
 */
public interface ISelfAttrs {
    int getSilencePermission();
}
