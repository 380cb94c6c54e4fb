/*
 * Sets NoticeCountPopView's size field from a dimension resource, converted to whole pixels. The
 * view-only and View-source constructors each resolve a Context and end in the Context
 * constructor. Nothing is held, so unbind does nothing.
 */
package com.ss.android.ugc.live.main.redpoint.widget;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.ss.android.ugc.boom.R;

public class NoticeCountPopView_ViewBinding implements Unbinder {

    public NoticeCountPopView_ViewBinding(NoticeCountPopView target) {
        this(target, target.getContext());
    }

    public NoticeCountPopView_ViewBinding(NoticeCountPopView target, View source) {
        this(target, source.getContext());
    }

    public NoticeCountPopView_ViewBinding(NoticeCountPopView target, Context context) {
        target.size = context.getResources().getDimensionPixelSize(R.dimen.bgd);
    }

    @Override
    public void unbind() {
    }
}
