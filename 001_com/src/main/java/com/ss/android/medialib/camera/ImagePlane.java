// Stand-in for the media recording library (medialib)'s ImagePlane (not served by any registry).
package com.ss.android.medialib.camera;

public class ImagePlane {
}
