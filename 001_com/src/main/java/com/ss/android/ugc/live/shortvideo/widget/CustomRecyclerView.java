/*
 * RecyclerView that damps horizontal flings to 60 percent of their velocity and adds a
 * three-argument smoothScrollBy that reaches RecyclerView's private layout and flinger fields by
 * reflection. That lets a caller fix the scroll duration and run it with a linear interpolator.
 * Any reflection failure is printed and swallowed, leaving the view unscrolled.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.bytedance.common.utility.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls by dx and dy pixels over duration milliseconds; it returns quietly without scrolling
     * if the layout is missing or any reflective lookup fails.
     */
    public void smoothScrollBy(int dx, int dy, int duration) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dx), new Integer(dy), new Integer(duration)}, this, changeQuickRedirect, false, 17688, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dx), new Integer(dy), new Integer(duration)}, this, changeQuickRedirect, false, 17688, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            Class recyclerView = null;
            try {
                // The class is looked up by name rather than from getClass, because
                // getDeclaredField only sees fields declared on that exact class, and getClass
                // here would be CustomRecyclerView.
                recyclerView = Class.forName("android.support.v7.widget.RecyclerView");
            } catch (ClassNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
                return;
            }
            Field mLayout = recyclerView.getDeclaredField("mLayout");
            mLayout.setAccessible(true);
            h mLayoutManager;
            try {
                // The private mLayout value is cast to h; a null value means no layout is
                // attached, so nothing scrolls.
                mLayoutManager = (h) mLayout.get(this);
                if (mLayoutManager == null) {
                    return;
                }
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
                return;
            }
            // An axis the layout cannot scroll is zeroed, so a request of (50, 200) on a layout
            // that only scrolls vertically becomes (0, 200).
            if (!mLayoutManager.canScrollHorizontally()) {
                dx = 0;
            }
            if (!mLayoutManager.canScrollVertically()) {
                dy = 0;
            }
            Field mViewFlinger = recyclerView.getDeclaredField("mViewFlinger");
            mViewFlinger.setAccessible(true);
            try {
                Class viewFlingerClass = null;
                try {
                    // The flinger's class comes from the field's declared type, so its private
                    // four-argument smoothScrollBy can be found.
                    viewFlingerClass = Class.forName(mViewFlinger.getType().getName());
                } catch (ClassNotFoundException e) {
                    ThrowableExtension.printStackTrace(e);
                    return;
                }
                Method m = viewFlingerClass.getDeclaredMethod("smoothScrollBy", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Interpolator.class});
                m.setAccessible(true);
                // If both deltas ended up zero, no scroll is started.
                if (dx != 0 || dy != 0) {
                    Logger.d("MySmoothScrollBy", "dx=" + dx + " dy=" + dy);
                    try {
                        m.invoke(mViewFlinger.get(this), new Object[]{Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration), new Interpolator() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // Identity interpolation makes the motion linear over the given
                            // duration.
                            public float getInterpolation(float input) {
                                return input;
                            }
                        }});
                    } catch (IllegalAccessException e) {
                        ThrowableExtension.printStackTrace(e);
                    } catch (InvocationTargetException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean fling(int velocityX, int velocityY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 17687, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 17687, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Only the horizontal velocity is scaled, and the cast truncates toward zero: 1000 becomes
        // 600 and -1234 becomes -740.
        velocityX = (int) (((double) velocityX) * 0.6d);
        Logger.e("fling", velocityX + "");
        return super.fling(velocityX, velocityY);
    }
}
