/*
 * A fixed set of three platforms, with no fields or methods.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

public enum PluginPlatform {
    TWITTER, YOUTUBE, FACEBOOK
}
