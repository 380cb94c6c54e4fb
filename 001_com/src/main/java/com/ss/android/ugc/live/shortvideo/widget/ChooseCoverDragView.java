/*
 * Plain custom View that adds no drawing, state or input handling of its own; init is empty and
 * onDraw only defers to View unless a Robust patch takes over.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChooseCoverDragView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChooseCoverDragView(Context context) {
        this(context, null);
    }

    public ChooseCoverDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCoverDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    /**
     * With no patch installed this draws exactly what the base View draws.
     */
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17678, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17678, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
    }
}
