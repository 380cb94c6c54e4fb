/*
 * Smooths a stream of levels with separate weights for rising and falling input. The first value
 * after construction or resetSmoothing is taken as it is. Later values below the noise threshold
 * count as zero.
 */
package org.libsdl.app.coexist;

public class FlipSignalSmoother {
    private final float fallFactor;
    private boolean firstValue = true;
    private final float noiseFactor;
    private final float riseFactor;
    private float smoothValue;

    public void resetSmoothing() {
        this.firstValue = true;
        this.smoothValue = 0.0f;
    }

    public float updateNewValue(float newValue) {
        if (this.firstValue) {
            this.smoothValue = newValue;
            this.firstValue = false;
            return this.smoothValue;
        }
        if (newValue < this.noiseFactor) {
            newValue = 0.0f;
        }
        // Each factor is the weight kept from the old value. With fall 0.65, an old 0.5 and a new
        // 0.1 (below noise 0.3, so 0) give 0.325.
        if (newValue > this.smoothValue) {
            this.smoothValue = (this.smoothValue * this.riseFactor) + ((1.0f - this.riseFactor) * newValue);
        } else {
            this.smoothValue = (this.smoothValue * this.fallFactor) + ((1.0f - this.fallFactor) * newValue);
        }
        return this.smoothValue;
    }

    public FlipSignalSmoother(float riseFactor, float fallFactor, float noiseFactor) {
        this.riseFactor = riseFactor;
        this.fallFactor = fallFactor;
        this.noiseFactor = noiseFactor;
    }
}
