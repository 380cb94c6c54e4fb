// Stand-in for the video editing SDK (VESDK)'s TextureRenderView (not served by any registry).
package com.ss.android.vesdk.render;

public class TextureRenderView extends RenderView {
    public android.view.TextureView getTextureView() { return null; }
    public TextureRenderView() {}
    public TextureRenderView(android.view.TextureView p0) {}
}
