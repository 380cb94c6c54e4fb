/*
 * Builds the banner carousel view. It is a BannerView driven by a BannerPagerAdapter for the given
 * feed id, with the adapter's inflater chosen by LayoutInflaterProvider. The view fills the
 * parent's width, is 140 dp tall and starts hidden.
 */
package com.ss.android.ugc.live.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.banner.BannerView2;
import com.ss.android.ugc.core.banner.BannerViewFactory;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.banner.adapter.BannerPagerAdapter;
import com.ss.android.ugc.live.search.v2.view.BannerView;

public class BannerViewFactoryImpl implements BannerViewFactory {
    @Override
    public BannerView2 createBannerView(Context context, String feedId) {
        BannerView bannerView = new BannerView(context);
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, LayoutInflaterProvider.createInflater(context), feedId);
        bannerView.setAdapter(adapter);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2Px(140.0f)));
        // Starts GONE so the banner takes no layout space until a caller makes it visible.
        bannerView.setVisibility(View.GONE);
        return bannerView;
    }
}
