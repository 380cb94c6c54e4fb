/*
 * A block whose view is the R.layout.hsx layout. It is inflated against the container so it gets
 * layout params, but it is not attached because attachToRoot is false.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class LayoutBlock extends InjectableBlock2 {
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hsx, container, false);
    }
}
