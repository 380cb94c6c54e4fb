/*
 * Shows a scrolling warning banner when a media has warning text. Once the block is ready, it
 * waits for each non-null Media to render and delays 600 ms. Then, on the main thread, it either
 * fills and starts the marquee or hides the view. The view is reused, resetView hides it between
 * uses, and the marquee stops when the view is destroyed.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.widget.MarqueeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class DetailEnergyBlock extends ReusableViewBlock {
    @BindView(R.id.g0s)
    MarqueeView marqueeView;

    @BindView(R.id.fvw)
    ImageView noticeLeftView;

    @Override
    public boolean enableReuseView() {
        return true;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.ht1;
    }

    @Override
    protected String getBlockTag() {
        return "DetailEnergyBlock";
    }

    private void initBlock() {
        // Reports a status rate of 0 for video_risk_show each time a warning is shown.
        MonitorManager.monitorStatusRate("video_risk_show", 0, null);
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, this.mView);
    }

    @Override
    public void resetView() {
        // Hidden on reset, so a reused view never shows the previous media's warning before
        // showWarning decides.
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (marqueeView != null) {
            marqueeView.stopMarquee();
        }
    }

    @Override
    protected void onBlockReady() {
        super.onBlockReady();
        // The delay runs on RxJava's computation scheduler, so observeOn brings results back to
        // the main thread before views are touched. Errors are swallowed.
        register(waitForRender(getObservableNotNull(Media.class))
                        .delay(600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(media -> showWarning(media), throwable -> {
                        })
        );
    }

    private void showWarning(Media media) {
        if (media != null) {
            // Empty or null warning text hides the view, while a null media leaves it as it is.
            if (!TextUtils.isEmpty(media.getVideoWarningText())) {
                initBlock();
                initializeBlock();
                mView.setVisibility(View.VISIBLE);
                mView.setClickable(true);
                marqueeView.setText(media.getVideoWarningText());
                marqueeView.startMarquee();
            }  else {
                mView.setVisibility(View.GONE);
            }
        }
    }
}
