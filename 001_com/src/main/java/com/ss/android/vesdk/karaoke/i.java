// Stand-in for the video editing SDK (VESDK)'s i (not served by any registry).
package com.ss.android.vesdk.karaoke;

public class i {
    public int enableExciter;
    public int enable;
    public int rate;
    public int oversamplefactor;
    public int ertolate;
    public int erefwet;
    public int dry;
    public int ereffactor;
    public int erefwidth;
    public int width;
    public int wet;
    public int wander;
    public int bassb;
    public int spin;
    public int inputlpf;
    public int basslpf;
    public int damplpf;
    public int outputlpf;
    public int rt60;
    public int delay;
}
