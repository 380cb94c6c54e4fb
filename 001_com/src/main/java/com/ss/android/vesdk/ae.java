// Stand-in for the video editing SDK (VESDK)'s ae (not served by any registry).
package com.ss.android.vesdk;

public class ae {
}
