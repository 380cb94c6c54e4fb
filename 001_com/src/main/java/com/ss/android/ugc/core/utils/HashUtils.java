/*
 * Combines up to six ints or objects into one hash without allocating an array, using the same
 * arithmetic as Arrays.hashCode. The seed 31 plus the first value equals 31 times the usual
 * starting 1 plus that value, and each later value is added after multiplying by 31. The object
 * overloads map null to 0 and pass the hash codes to the int overload with the same number of
 * arguments.
 */
package com.ss.android.ugc.core.utils;

/**
 * Calculate hashcode quickly
 *
 * {@link java.util.Arrays#hashCode(Object[])}
 * {@link java.util.List#hashCode()}
 */
public class HashUtils {

    /**
     * hashCode(i1) is 31 + i1, so hashCode(0) is 31, and a single null object also gives 31.
     */
    public static int hashCode(int i1) {
        int result = 31;
        result = result + i1;
        return result;
    }

    /**
     * Example: hashCode(1, 2) is (31 + 1) * 31 + 2 = 994, the same as Arrays.hashCode(new int[]{1,
     * 2}); the sums wrap on int overflow without error.
     */
    public static int hashCode(int i1, int i2) {
        int result = 31;
        result = result + i1;
        result = result * 31 + i2;
        return result;
    }

    public static int hashCode(int i1, int i2, int i3) {
        int result = 31;
        result = result + i1;
        result = result * 31 + i2;
        result = result * 31 + i3;
        return result;
    }

    public static int hashCode(int i1, int i2, int i3, int i4) {
        int result = 31;
        result = result + i1;
        result = result * 31 + i2;
        result = result * 31 + i3;
        result = result * 31 + i4;
        return result;
    }

    public static int hashCode(int i1, int i2, int i3, int i4, int i5) {
        int result = 31;
        result = result + i1;
        result = result * 31 + i2;
        result = result * 31 + i3;
        result = result * 31 + i4;
        result = result * 31 + i5;
        return result;
    }

    public static int hashCode(int i1, int i2, int i3, int i4, int i5, int i6) {
        int result = 31;
        result = result + i1;
        result = result * 31 + i2;
        result = result * 31 + i3;
        result = result * 31 + i4;
        result = result * 31 + i5;
        result = result * 31 + i6;
        return result;
    }

    public static int hashCode(Object o1) {
        return hashCode(o1 == null ? 0 : o1.hashCode());
    }

    /**
     * Arguments are weighted by position, so swapping two of them usually changes the result.
     */
    public static int hashCode(Object o1, Object o2) {
        return hashCode(o1 == null ? 0 : o1.hashCode(), o2 == null ? 0 : o2.hashCode());
    }

    public static int hashCode(Object o1, Object o2, Object o3) {
        return hashCode(o1 == null ? 0 : o1.hashCode(), o2 == null ? 0 : o2.hashCode(),
                o3 == null ? 0 : o3.hashCode());
    }

    public static int hashCode(Object o1, Object o2, Object o3, Object o4) {
        return hashCode(o1 == null ? 0 : o1.hashCode(), o2 == null ? 0 : o2.hashCode(),
                o3 == null ? 0 : o3.hashCode(), o4 == null ? 0 : o4.hashCode());
    }

    public static int hashCode(Object o1, Object o2, Object o3, Object o4, Object o5) {
        return hashCode(o1 == null ? 0 : o1.hashCode(), o2 == null ? 0 : o2.hashCode(),
                o3 == null ? 0 : o3.hashCode(), o4 == null ? 0 : o4.hashCode(),
                o5 == null ? 0 : o5.hashCode());
    }

    public static int hashCode(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
        return hashCode(o1 == null ? 0 : o1.hashCode(), o2 == null ? 0 : o2.hashCode(),
                o3 == null ? 0 : o3.hashCode(), o4 == null ? 0 : o4.hashCode(),
                o5 == null ? 0 : o5.hashCode(), o6 == null ? 0 : o6.hashCode());
    }
}
