/*
 * Getters for an image: a uri, a list of url strings, width, height and avg color string.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

import java.util.List;

public interface IImageModel {
    String getAvgColor();

    int getHeight();

    String getUri();

    List<String> getUrls();

    int getWidth();
}
