// Stand-in for the video editing SDK (VESDK)'s VEException (not served by any registry).
package com.ss.android.vesdk;

public class VEException extends RuntimeException {
    public int getMsgDes() { return 0; }
    public Object getRetCd() { return null; }
    public VEException() {}
    public VEException(int p0, String p1) {}
}
