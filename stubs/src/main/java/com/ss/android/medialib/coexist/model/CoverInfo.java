// Stand-in for the media recording library (medialib)'s CoverInfo (not served by any registry).
package com.ss.android.medialib.coexist.model;

public class CoverInfo {
}
