// Stand-in for the media recording library (medialib)'s ReverbEffect (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class ReverbEffect {
}
