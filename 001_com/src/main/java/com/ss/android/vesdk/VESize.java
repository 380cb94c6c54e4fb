// Stand-in for the video editing SDK (VESDK)'s VESize (not served by any registry).
package com.ss.android.vesdk;

/**
 * Fields are public and mutable. The no-argument constructor leaves both at 0, which isValid
 * rejects.
 */
public class VESize {
    public int width;
    public int height;

    public VESize() {
    }

    public VESize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Both dimensions must be strictly positive. For example, 0 by 720 and -1 by 720 are invalid,
     * while 1 by 1 is valid.
     */
    public boolean isValid() {
        return width > 0 && height > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VESize)) {
            return false;
        }
        VESize other = (VESize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal sizes hash alike. For example, 720 by 1280
        // gives 720 * 31 + 1280 = 23600. Mutating a size stored in a hash set changes its bucket.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        // Prints width and height joined by an asterisk, for example 720*1280.
        return width + "*" + height;
    }
}
