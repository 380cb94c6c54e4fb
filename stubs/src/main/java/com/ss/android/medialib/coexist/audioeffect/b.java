// Stand-in for the media recording library (medialib)'s b (not served by any registry).
package com.ss.android.medialib.coexist.audioeffect;

public class b {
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
    public int bassb;
    public int spin;
    public int inputlpf;
    public int basslpf;
    public int damplpf;
    public int outputlpf;
    public int rt60;
    public int delay;
    public int readfrom;
    public int saveto;
    public int outputWav;
    public int inpoint;
    public int outpoint;
    public int screenWidth;
    public int userDevice;
    public int rotateAngle;
    public int comment;
    public int fullFrame;
    public int fullScreen;
    public int pos;
}
