// Stand-in for the video editing SDK (VESDK)'s LightListener (not served by any registry).
package com.ss.android.vesdk;

public interface LightListener {
}
