/*
 * Extends the ad title block with an ad choice area that is handled by symphony type. initBlock
 * hides the container first. For type 1 with non-wrapper VAST info it builds the view locally. For
 * type 2 with SDK info it publishes the container as pre_register_ad_choice, where
 * SymphonySdkMediaBlock picks it up and registers it.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class SymphonyTitleBlock extends AdTitleBlock {

    @BindView(2131497200)
    ViewGroup adChoiceContainer;

    @Override
    protected void initBlock() {
        super.initBlock();
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));

        // It is hidden by default, so a null ad or any type other than 1 and 2 shows nothing, and
        // a type 2 container stays hidden until the SDK ad registers.
        adChoiceContainer.setVisibility(View.GONE);
        if (ad != null) {
            switch (ad.getSymphonyType()) {
                case 1:
                    if (ad.getVastInfo() != null && !ad.getVastInfo().isWrapper()) {
                        addAdChoiceView(ad);
                    }
                    break;
                case 2:
                    if (ad.getSdkAdInfo() != null) {
                        putData("pre_register_ad_choice", adChoiceContainer);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addAdChoiceView(SSAd ad) {
        View view = AdViewHelper.createAdChoiceView(getContext(), ad);
        if (view == null) {
            adChoiceContainer.setVisibility(View.GONE);
        } else {
            // Old children are removed first, so running initBlock again does not stack ad choice
            // views.
            adChoiceContainer.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adChoiceContainer.addView(view, params);
            adChoiceContainer.setVisibility(View.VISIBLE);
        }
    }
}
