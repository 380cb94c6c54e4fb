/*
 * Light block that builds a CoordinatorLayout with a collapsing header over a scrolling area and
 * exposes three child groups, filled through dedicated getters instead of addBlock. onCreateView
 * gives each container the id its group is created with: the collapsing toolbar layout for the
 * head group, a vertical LinearLayout for the scroll group, and the AppBarLayout itself for the
 * stick group. App bar offsets are published as EVENT_SCROLL_Y, and any value posted to
 * EVENT_SCROLL_TO_TOP expands the header.
 */
package com.ss.android.ugc.core.lightblock;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.QualitySettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class CoordinatorBlockGroup extends BaseLightBlock {
    //exposed events
    public final static LightBlock.DataKey<Integer> EVENT_SCROLL_Y = new LightBlock.DataKey<>("EVENT_SCROLL_Y", Integer.class);
    public final static LightBlock.DataKey<Object> EVENT_SCROLL_TO_TOP = new LightBlock.DataKey<>("EVENT_SCROLL_TO_TOP", Object.class);
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private BaseLightBlock headBlockGroup;
    private BaseLightBlock scrollBlockGroup;
    private BaseLightBlock stickBlockGroup;

    /**
     * Height given to the toolbar inside the collapsing layout; stays 0 unless setStickDistance
     * sets it.
     */
    private int stickDistance;

    public void scrollHeadToInvisible(){
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false,true);
        }
    }
    public void scrollHeadToVisible(){
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true,true);
        }
    }

    public BaseLightBlock getHeadBlockGroup() {
        if(headBlockGroup == null){
            headBlockGroup = new BaseLightBlock(R.id.gp8);
            // super.addBlock is needed because this class's own addBlock always throws; the group
            // is created only once, on first request.
            super.addBlock(headBlockGroup);
        }
        return headBlockGroup;
    }

    public BaseLightBlock getScrollBlockGroup() {
        if(scrollBlockGroup == null){
            scrollBlockGroup = new BaseLightBlock(R.id.e9h);
            super.addBlock(scrollBlockGroup);
        }
        return scrollBlockGroup;
    }

    public BaseLightBlock getStickBlockGroup() {
        if(stickBlockGroup == null){
            // Shares its id with the AppBarLayout, so this group maps to the app bar as a whole
            // rather than to the collapsing part.
            stickBlockGroup = new BaseLightBlock(R.id.gij);
            super.addBlock(stickBlockGroup);
        }
        return stickBlockGroup;
    }

    @Override
    public BaseLightBlock addBlock(LightBlock block) {
        throw new RuntimeException("CoordinatorBlockGroup can't addBlock,use 'getHeadBlockGroup' 'getScrollBlockGroup' 'getStickBlockGroup' instead ");
    }
    public CoordinatorBlockGroup setStickDistance(int distance){
        // Negative distances are ignored. Before the view exists the value is only stored and
        // applied when onCreateView adds the toolbar; afterwards the live toolbar's height is
        // changed and laid out again.
        if(distance>=0){
            this.stickDistance = distance;
            if(toolbar!=null&& toolbar.getLayoutParams()!=null){
                toolbar.getLayoutParams().height = distance;
                toolbar.requestLayout();
            }
        }
        return this;
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup attachedContainer) {
//        init layout
        coordinatorLayout = new CoordinatorLayout(mContext);

        appBarLayout = (AppBarLayout) LightblockLayoutInflaterProvider.createInflater(mContext).inflate(R.layout.hdl, null);
        appBarLayout.setId(R.id.gij);
        if (!QualitySettingKeys.VIEW_OVERDRAW_OPT.getValue()) {
            appBarLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        CollapsingToolbarLayout collapsingToolbarLayout = new CollapsingToolbarLayout(mContext);
        collapsingToolbarLayout.setId(R.id.gp8);

        AppBarLayout.LayoutParams toolbarLayoutParams = new AppBarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT);
        // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll off until only its minimum
        // height remains, and CollapsingToolbarLayout takes that minimum from its toolbar, so
        // stickDistance pixels stay pinned; e.g. 120 keeps 120px on screen.
        toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        toolbar = new Toolbar(mContext);
        if (!QualitySettingKeys.VIEW_OVERDRAW_OPT.getValue()) {
            toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.awy));
        }

        if(stickDistance>0){
            collapsingToolbarLayout.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, stickDistance);
        }else{
            // With no stick distance the toolbar is still added, at height 0, so setStickDistance
            // can resize it later.
            collapsingToolbarLayout.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }

        LinearLayout scrollContainer = new LinearLayout(mContext);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        scrollContainer.setId(R.id.e9h);

        CoordinatorLayout.LayoutParams scrollContainerParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ScrollingViewBehavior places the scroll container below the app bar and moves it with
        // the app bar as the content scrolls.
        scrollContainerParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        coordinatorLayout.addView(appBarLayout, layoutParams);
        coordinatorLayout.addView(scrollContainer, scrollContainerParams);
        appBarLayout.addView(collapsingToolbarLayout, toolbarLayoutParams);
        appBarLayout.addOnOffsetChangedListener((v,verticalOffset) ->{
            // verticalOffset is 0 when expanded and negative while collapsing, so negating it
            // gives a positive distance; e.g. -80 posts 80.
            EVENT_SCROLL_Y.putData(this,-verticalOffset);
        } );

// expand the header when asked to scroll to top
        EVENT_SCROLL_TO_TOP.getObservable(this).subscribe(o -> appBarLayout.setExpanded(true),NoOpConsumer.NO_OP);
        mContentView = coordinatorLayout;
        mView = mContentView;
        return mContentView;
    }


}
