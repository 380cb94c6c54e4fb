/*
 * Compound widget that inflates view_count_view into this LinearLayout and keeps handles to its
 * title text, count text and red-dot image. Every constructor funnels into the three-argument one,
 * which runs initView, so the child lookups exist before any setter is called. setText,
 * setTextColor and setRedPointVisibility then forward to those cached children.
 */
package com.ss.android.ugc.live.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.R;

public class CountView extends LinearLayout {
    /**
     * Robust redirect hook: each method first asks PatchProxy whether this holder claims the call
     * and, if so, hands the call over instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView redPointView;
    private TextView countView;
    private TextView titleView;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The only constructor that does work; the other two pass a null attribute set and a zero
     * default style through here.
     */
    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8905, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8905, new Class[]{Context.class}, Void.TYPE);
        } else {
            View.inflate(context, R.layout.view_count_view, this);
            this.titleView = (TextView)this.findViewById(R.id.title);
            this.countView = (TextView)this.findViewById(R.id.count);
            this.redPointView = (ImageView)this.findViewById(R.id.red_point);
            // The red dot starts hidden until a caller shows it; GONE also removes it from layout,
            // so it takes no space.
            this.setRedPointVisibility(GONE);
        }
    }

    public void setText(String title, String count) {
        if (PatchProxy.isSupport(new Object[]{title, count}, this, changeQuickRedirect, false, 8906, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, count}, this, changeQuickRedirect, false, 8906, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            this.titleView.setText(title);
            this.countView.setText(count);
        }
    }

    /**
     * Only the title is recolored; the count keeps the color from the layout.
     */
    public void setTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 8907, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 8907, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.titleView.setTextColor(color);
        }
    }

    public void setRedPointVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 8908, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 8908, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.redPointView.setVisibility(visibility);
        }
    }
}
