/*
 * Exposes a view's layout-params width as a plain int property: setWidth writes the width and
 * requests a new layout, and getWidth reads it back.
 */
package com.ss.android.ugc.live.search.v2.view.customviews;

import android.view.View;
import android.view.ViewGroup;

public class ViewWidthHolder {
    private View view;

    public ViewWidthHolder(View view) {
        this.view = view;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
        ViewGroup parent = (ViewGroup) view.getParent();
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }
}
