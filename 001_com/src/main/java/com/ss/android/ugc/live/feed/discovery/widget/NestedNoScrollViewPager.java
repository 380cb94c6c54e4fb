/*
 * A ViewPager with a switchable mode, set from a layout attribute or through
 * supportNestViewPagerNoScroll, in which every measure pass widens the edge gutter to the full
 * measured width and sets the touch slop to 150. Callers read the flag back through
 * isSupportNestViewPagerNoScroll.
 */
package com.ss.android.ugc.live.feed.discovery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bytedance.android.livesdkapi.view.NestViewPagerNoScrollSupport;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.widget.RtlViewPager;

import java.lang.reflect.Field;

public class NestedNoScrollViewPager extends RtlViewPager implements NestViewPagerNoScrollSupport {
    boolean noScrollEnabled;

    @Override
    public boolean isSupportNestViewPagerNoScroll() {
        return noScrollEnabled;
    }

    public NestedNoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void supportNestViewPagerNoScroll(boolean supportNoScroll) {
        this.noScrollEnabled = supportNoScroll;
    }

    public NestedNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SupportNestedNoScrollViewPagerOutsideViewPager);
        // Index 0 is the only attribute read from the styleable; when it is absent, the mode is
        // off.
        noScrollEnabled = a.getBoolean(0, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (noScrollEnabled) {
            // 通过反射修改 ViewPager 的 mGutterSize 和 mTouchSlop
            Class<?> cls = getClass();
            // The measured width is only valid after super.onMeasure, so this runs after it, and
            // again on every measure.
            int offsetNum = getMeasuredWidth();
            // The climb starts at the runtime class because the fields are declared in a
            // superclass; getDeclaredField throws on a class lacking them, which moves to the
            // parent. If a class has mGutterSize but not mTouchSlop, the gutter is already set
            // before the climb goes on; if no class has both, the loop ends at null with nothing
            // reported.
            while (cls != null) {
                try {
                    Field fieldPageOffsets = cls.getDeclaredField("mGutterSize");
                    fieldPageOffsets.setAccessible(true);
                    fieldPageOffsets.set(this, offsetNum);

                    Field fieldTouchSlop = cls.getDeclaredField("mTouchSlop");
                    fieldTouchSlop.setAccessible(true);
                    fieldTouchSlop.setInt(this, 150);
                    break;
                } catch (Exception e) {
                    cls = cls.getSuperclass();
                }
            }
        }
    }
}
