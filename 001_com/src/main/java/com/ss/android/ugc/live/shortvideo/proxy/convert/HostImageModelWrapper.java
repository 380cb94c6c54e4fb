/*
 * Exposes a host ImageModel through the bridge IImageModel by forwarding each getter to it. There
 * is no null check, so wrapping null makes every getter throw NullPointerException. getUrls hands
 * back the host's own list reference.
 */
package com.ss.android.ugc.live.shortvideo.proxy.convert;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;

import java.util.List;

public class HostImageModelWrapper implements IImageModel {
    private ImageModel realImageModel;

    public HostImageModelWrapper(ImageModel realModel) {
        this.realImageModel = realModel;
    }

    @Override
    public String getAvgColor() {
        return realImageModel.getAvgColor();
    }

    @Override
    public int getHeight() {
        return realImageModel.getHeight();
    }

    @Override
    public String getUri() {
        return realImageModel.getUri();
    }

    @Override
    public List<String> getUrls() {
        return realImageModel.getUrls();
    }

    @Override
    public int getWidth() {
        return realImageModel.getWidth();
    }
}
