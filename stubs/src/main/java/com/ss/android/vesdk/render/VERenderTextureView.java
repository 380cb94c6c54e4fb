// Stand-in for the video editing SDK (VESDK)'s VERenderTextureView (not served by any registry).
package com.ss.android.vesdk.render;

public class VERenderTextureView extends VERenderView {
    public android.view.TextureView getTextureView() { return null; }
}
