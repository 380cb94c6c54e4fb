/*
 * Holds three integer settings for image-library initialization, which Gson maps from the
 * decrease_cpu_thread, decrease_io_thread and decrease_cache_size keys. A key missing from the
 * JSON leaves its field at zero. Zero is also the value in a fresh instance, and ImageSettings
 * uses a fresh instance as the default.
 */
package com.ss.android.ugc.core.image;

import com.google.gson.annotations.SerializedName;

public class InitOptConfig {
    @SerializedName("decrease_cpu_thread")
    private int decreaseCpuThread;
    @SerializedName("decrease_io_thread")
    private int decreaseIoThread;
    @SerializedName("decrease_cache_size")
    private int decreaseCacheSize;

    public int getDecreaseCacheSize() {
        return decreaseCacheSize;
    }

    public int getDecreaseCpuThread() {
        return decreaseCpuThread;
    }

    public int getDecreaseIoThread() {
        return decreaseIoThread;
    }

    /**
     * Gives the three values as name=value pairs under the label InitOptConfigs.
     */
    @Override
    public String toString() {
        return "InitOptConfigs{" +
                "decreaseCpuThread=" + decreaseCpuThread +
                ", decreaseIoThread=" + decreaseIoThread +
                ", decreaseCacheSize=" + decreaseCacheSize +
                '}';
    }

    public void setDecreaseCacheSize(int decreaseCacheSize) {
        this.decreaseCacheSize = decreaseCacheSize;
    }

    public void setDecreaseCpuThread(int decreaseCpuThread) {
        this.decreaseCpuThread = decreaseCpuThread;
    }

    public void setDecreaseIoThread(int decreaseIoThread) {
        this.decreaseIoThread = decreaseIoThread;
    }
}
