// Stand-in for the video editing SDK (VESDK)'s VETouchPointer (not served by any registry).
package com.ss.android.vesdk;

public class VETouchPointer {
    public int getEvent() { return 0; }
}
