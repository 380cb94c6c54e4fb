/*
 * Block whose view is either inflated from a layout id or supplied up front as an existing
 * ViewGroup.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class InflatableBlock extends InjectableBlock {
    private int layoutId = -1;

    public InflatableBlock(int id) {
        layoutId = id;
    }

    public InflatableBlock(ViewGroup contentView) {
        mContentView = contentView;
        mView = contentView;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup attachedContainer) {
        // -1 marks the prebuilt-view case; inflating with attach set to false applies the
        // container's layout params without adding the view to it.
        return layoutId != -1 ? inflater.inflate(layoutId, attachedContainer, false) : mView;
    }
}
