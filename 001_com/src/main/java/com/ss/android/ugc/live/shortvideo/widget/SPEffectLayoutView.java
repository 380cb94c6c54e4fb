/*
 * Container that inflates sp_effect_layout into itself and keeps references to its back button and
 * effect list. Every constructor funnels into the three-argument one, so init runs exactly once
 * per instance.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

/**
 * 美妆详情页
 */
public class SPEffectLayoutView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView mBtnBack;
    RecyclerView mSpEffectRecyclerView;


    public SPEffectLayoutView(Context context) {
        this(context, null);
    }

    public SPEffectLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SPEffectLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17767, new Class[0], Void.TYPE);
        } else {
            // Because this view is passed as the root, the layout is attached to it and inflate
            // returns this same view. Both lookups therefore search the same hierarchy.
            View itemView = inflate(getContext(), R.layout.sp_effect_layout, this);
            mBtnBack = (ImageView) itemView.findViewById(R.id.iv_effect_back);
            mSpEffectRecyclerView = (RecyclerView) findViewById(R.id.speffect_list);
        }
    }
}
