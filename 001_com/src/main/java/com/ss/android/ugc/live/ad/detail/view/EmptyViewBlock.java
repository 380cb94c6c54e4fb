/*
 * Block that contributes a blank placeholder view of zero size, using the context of the root it
 * is given.
 */
package com.ss.android.ugc.live.ad.detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.lightblock.LifecycleBlock;

public class EmptyViewBlock extends LifecycleBlock {
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup root) {
        View emptyView = new View(root.getContext());
        // Fixed 0 by 0 pixel params keep the view from taking space. A bare View measured under
        // wrap_content would instead fill whatever its parent offers.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        return emptyView;
    }
}
