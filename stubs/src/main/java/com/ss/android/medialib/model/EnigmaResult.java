// Stand-in for the media recording library (medialib)'s EnigmaResult (not served by any registry).
package com.ss.android.medialib.model;

public class EnigmaResult {
}
