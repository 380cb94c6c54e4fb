/*
 * Builds the main fragment's root view in code. The result is a full-size FrameLayout holding a
 * clickable top bar with a thin divider along its bottom, an 88dp shot button centered near the
 * bottom edge, and a ViewStub at the bottom start corner for a background layout. The ids given to
 * the top bar and the shot button are the ones MainFragment_ViewBinding requires. Changing either
 * id makes binding throw on this view.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.app.initialization.PreloadCache;

public class MainFragmentViewCreator implements PreloadCache.ViewCreator {
    @Override
    public View create(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout mTopLayout = new RelativeLayout(context);
        mTopLayout.setId(R.id.gq1);
        mTopLayout.setBackgroundColor(context.getResources().getColor(R.color.ai7));
        // A clickable bar consumes the touches it receives, so taps on it do not fall through to
        // views beneath it in the frame.
        mTopLayout.setClickable(true);
        FrameLayout.LayoutParams topLayoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.bmb));
        mTopLayout.setLayoutParams(topLayoutparams);
        Context applicationContext = context.getApplicationContext();
        // Added first, so the shot button and the stub's inflated content are drawn above the bar
        // wherever they overlap.
        container.addView(mTopLayout);

        ImageView mBtnShot = new ImageView(context);
        mBtnShot.setId(R.id.fdk);
        mBtnShot.setImageDrawable(applicationContext.getResources().getDrawable(R.drawable.c9d));
        // The button is a square 88dp on each side. The gravity centers it on the bottom edge, and
        // the bottom margin lifts it 20dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResourceUtils.dp2Px(88.0f), ResourceUtils.dp2Px(88.0f));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int bottomMargin = ResourceUtils.dp2Px(20.0f);
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        container.addView(mBtnShot, layoutParams);

        // A ViewStub takes no space until it is inflated, and then it is replaced by the inflated
        // layout. That layout receives the stub's params: the start gravity plus the 16dp and 60dp
        // margins set below.
        ViewStub mBackgroundViewStub = new ViewStub(context);
        mBackgroundViewStub.setId(R.id.gj6);
        mBackgroundViewStub.setLayoutResource(R.layout.ht4);
        FrameLayout.LayoutParams layoutParamsBg = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsBg.gravity = Gravity.START | Gravity.BOTTOM;
        int margin16 = ResourceUtils.dp2Px(16.0f);
        layoutParamsBg.setMargins(margin16,0,0,ResourceUtils.dp2Px(60.0f));
        container.addView(mBackgroundViewStub,layoutParamsBg);

        //line
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.aps));
        // RelativeLayout params are used because the divider's parent is the top bar.
        // ALIGN_PARENT_BOTTOM pins the 0.5dp line to the bar's lower edge.
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2Px(0.5f));
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTopLayout.addView(line,relLayoutParams);
        return container;
    }
}
