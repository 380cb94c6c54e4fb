/*
 * Holds one boxed value with an int tag for its kind; each setter sets both together, and type
 * stays -1 until one runs.
 */
package com.ss.android.vesdk.keyvaluepair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VEValue {
    private Object value;
    public int type = -1;

    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }

    public int getType() {
        return this.type;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Tags used: boolean 0, integer 1, long 2, float 3, double 4, string 5; check getType before
     * casting getValue.
     */
    public void setBooleanValue(Boolean bool) {
        this.type = 0;
        this.value = bool;
    }

    public void setDoubleValue(Double d) {
        this.type = 4;
        this.value = d;
    }

    public void setFloatValue(Float f) {
        this.type = 3;
        this.value = f;
    }

    public void setIntegerValue(Integer num) {
        this.type = 1;
        this.value = num;
    }

    public void setLongValue(Long l) {
        this.type = 2;
        this.value = l;
    }

    public void setStringValue(String str) {
        this.type = 5;
        this.value = str;
    }
}
