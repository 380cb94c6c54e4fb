/*
 * Shows the live header row for a DiamondFeedItem. When its count is positive, bind sets the
 * label, an optional diamond hint, an optional view-more link and a 15dp height for the music
 * view. ButterKnife fills the fields in the constructor through LivingViewHolder_ViewBinding. A
 * tap on the fb5 view hides the hint for the life of this holder, and view-more taps reach
 * openViewMoreScheme through LivingClickListener.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.feed.model.DiamondFeedItem;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.widget.MyMusicView;

public class LivingViewHolder extends BaseViewHolder2<DiamondFeedItem> {

    @BindView(R.id.gvy)
    TextView mLivingView;

    @BindView(R.id.fjp)
    MyMusicView myMusicView;

    @BindView(R.id.gvv)
    TextView tvDiamondCount;
    @BindView(R.id.flw)
    View diamondContainer;

    @BindView(R.id.fm2)
    View viewMoreLive;

    private int liveCount;


    /**
     * Set by onViewClick; once true, showDiamond keeps the container hidden on every later bind of
     * this holder.
     */
    private boolean diamondDismissed;

    public LivingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each touch asks the label's parent and grandparent not to intercept the gesture, so an
        // outer scroller does not take it; returning false still lets the touch reach click
        // handling.
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLivingView.getParent().requestDisallowInterceptTouchEvent(true);
                mLivingView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    public static int getLayoutResource() {
        return R.layout.ap_;
    }


    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @OnClick(R.id.fb5)
    public void onViewClick(View view) {
        diamondContainer.setVisibility(View.GONE);
        diamondDismissed = true;
    }


    private void showDiamond(long diamondCount) {
        // Hidden in i18n builds, for counts of zero or less, and after the user dismissed it.
        if (AppConfig2.IS_I18N || diamondCount <= 0 || diamondDismissed) {
            diamondContainer.setVisibility(View.GONE);
        } else {
            String diamondHint = ResourceUtils.getString(R.string.jpe);
            // The hint is a format string filled with the count, for example 12; if the string is
            // null, the container keeps its previous visibility.
            if (diamondHint != null) {
                diamondContainer.setVisibility(View.VISIBLE);
                tvDiamondCount.setText(String.format(diamondHint, diamondCount));
            }
        }
    }

    private void setupViewMore(String schema) {
        // The link is hidden in i18n builds and when the schema is empty; otherwise a listener
        // carrying that schema is attached.
        if(AppConfig2.IS_I18N){
            viewMoreLive.setVisibility(View.GONE);
            return;
        }

        if(TextUtils.isEmpty(schema)){
            viewMoreLive.setVisibility(View.GONE);
        }else{
            viewMoreLive.setVisibility(View.VISIBLE);
            viewMoreLive.setOnClickListener(new LivingClickListener(this, schema));
        }
    }
    final void openViewMoreScheme(String data, View view){
        SchemaHelper.openScheme(itemView.getContext(), data, "");
    }

    @Override
    public void bind(DiamondFeedItem data, int pos) {
        if (data == null) {
            return;
        }

        liveCount = data.count;
        // A count of zero or less skips every update, so a recycled view keeps what its earlier
        // bind set.
        if (liveCount > 0) {
            mLivingView.setText(itemView.getContext().getString(R.string.jch));
            showDiamond(data.getDiamondCount());
            setupViewMore(data.getSchema());
            int height = (int) UIUtils.dip2Px(itemView.getContext(), 15F);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) myMusicView.getLayoutParams();
            layoutParams.height = height;
            myMusicView.setLayoutParams(layoutParams);
        }
    }

}
