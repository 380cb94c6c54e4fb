// Stand-in for the media recording library (medialib)'s FaceAttributeInfo (not served by any registry).
package com.ss.android.medialib.model;

public class FaceAttributeInfo {
}
