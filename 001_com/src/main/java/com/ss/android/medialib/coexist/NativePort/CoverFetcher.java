/*
 * Grabs frames from a video through a native object: the private constructor creates the native
 * handle, init passes the Builder's path, target size and effect config, getCover returns one
 * frame as an int array for a time in milliseconds, and destroy releases the handle. Calls go
 * build, init, getCover as often as needed, then destroy.
 */
package com.ss.android.medialib.coexist.NativePort;

import com.ss.android.medialib.coexist.player.EffectConfig;
import com.ss.android.ttve.nativePort.TENativeLibsLoader;

/**
 * 在视频中获取截帧图像,获取当前position下的截帧
 */
public class CoverFetcher {
    static {
        // Loads the native libraries when the class is first loaded, before any native method
        // below is called.
        TENativeLibsLoader.loadLibrary();
    }

    public static class Builder {
        EffectConfig effectConfig;
        String videoPath;
        int targetWidth = 480;
        int targetHeight = 480;

        public CoverFetcher build() {
            CoverFetcher coverFetcher = new CoverFetcher();
            // Stores a reference to this builder, not a copy, so setter calls made after build are
            // still seen by init.
            coverFetcher.configs = this;
            return coverFetcher;
        }

        public Builder setEffectConfig(EffectConfig effectConfig) {
            this.effectConfig = effectConfig;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setTargetSize(int width, int height) {
            this.targetWidth = width;
            this.targetHeight = height;
            return this;
        }
    }

    private long nativeHandle = 0;
    public Builder configs = null;

    private CoverFetcher() {
        nativeHandle = nativeCreate();
    }

    public void destroy() {
        nativeDestroy(nativeHandle);
        nativeHandle = 0;
    }

    public int init() {
        return nativeInit(nativeHandle, configs.videoPath, configs.targetWidth, configs.targetHeight, configs.effectConfig);
    }

    public int[] getCover(long atTimeMs) {
        return nativeGetCover(nativeHandle, atTimeMs);
    }

    private native long nativeCreate();

    private native int nativeInit(long handle, String videoPath, int targetWidth, int targetHeight, EffectConfig effectConfig);

    private native int nativeDestroy(long handle);

    private native int[] nativeGetCover(long handle, long atTimeMs);
}
