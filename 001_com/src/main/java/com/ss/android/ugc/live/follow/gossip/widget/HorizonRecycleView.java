/*
 * RecyclerView that lays out its children in a single horizontal row with SSLinearLayoutManager,
 * not reversed, whichever of the three constructors is used. It always reports that it can scroll
 * horizontally.
 */
package com.ss.android.ugc.live.follow.gossip.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;

public class HorizonRecycleView extends RecyclerView {
    public HorizonRecycleView(Context context) {
        super(context);
        // Each constructor sets the same layout manager, so XML inflation and construction in code
        // both get the horizontal row. Calling setLayoutManager again later replaces it.
        LinearLayoutManager layoutManager = new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public HorizonRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public HorizonRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager layoutManager = new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returns true for negative and positive directions alike, regardless of content width or
        // current offset.
        return true;
    }
}
