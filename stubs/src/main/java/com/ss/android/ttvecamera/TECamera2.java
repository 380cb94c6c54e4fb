// Stand-in for the camera engine (ttvecamera)'s TECamera2 (not served by any registry).
package com.ss.android.ttvecamera;

public class TECamera2 {
}
