// Stand-in for the X2C inflate_lib layout-to-code registry: no code-built inflaters are registered here.
package com.by.inflate_lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class InflaterRegistry {

    public interface Inflater {
        View inflate(Context context, ViewGroup container, boolean attachToRoot);
    }

    /**
     * Returns null for every layout, so callers fall back to XML inflation.
     */
    public static Inflater get(int layoutId) {
        return null;
    }
}
