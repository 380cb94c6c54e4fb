/*
 * A RelativeLayout that inflates a guide overlay, puts the current click-slide icon into it, and
 * hides the overlay on the first tap. All three constructors funnel into the three-argument one.
 * That constructor keeps the context and builds the child views at once, so the icon is chosen at
 * construction time and not refreshed later.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.utils.ClickSlideUtils;

public class ClickSlideGuideView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView iconView;
    private LinearLayout guideLayout;

    public ClickSlideGuideView(Context context) {
        this(context, null);
    }

    public ClickSlideGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickSlideGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must follow the super call, since inflate attaches children to this already-built
        // layout.
        intView();
    }

    public void intView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11141, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11141, new Class[0], Void.TYPE);
        } else if (this.context != null) {
            // Inflating with this as the root attaches the layout's children directly, so the
            // findViewById calls below search inside this view.
            inflate(this.context, R.layout.layout_click_slide_guide, this);
            this.iconView = (ImageView) findViewById(R.id.icon_view);
            // The image resource id is asked from ClickSlideUtils each time a view is built.
            this.iconView.setImageResource(ClickSlideUtils.getClickSlideIcon());
            this.guideLayout = (LinearLayout) findViewById(R.id.click_guide_layout);
            // Tapping the guide hides it and stops it from intercepting further clicks
            this.guideLayout.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11142, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11142, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // 8 is View.GONE, so the overlay also stops taking up layout space instead of
                    // only turning invisible.
                    ClickSlideGuideView.this.guideLayout.setVisibility(8);
                    ClickSlideGuideView.this.guideLayout.setClickable(false);
                }
            });
        }
    }
}
