/*
 * Builds the discovery pager view for the preload cache: a SlipTabViewPager with a fixed id,
 * nested no-scroll support turned on, and frame layout params that fill the parent with all
 * margins set to zero.
 */
package com.ss.android.ugc.live.main.fragment;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.discovery.widget.SlipTabViewPager;

public class DiscoveryViewCreator implements PreloadCache.ViewCreator{
    @Override
    public View create(Context context) {
        SlipTabViewPager discoveryView = new SlipTabViewPager(context);
        // The fixed id lets findViewById locate this prebuilt pager after it is attached.
        discoveryView.setId(R.id.h6k);
        discoveryView.supportNestViewPagerNoScroll(true);
        FrameLayout.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (!AppConfig2.IS_I18N && Build.VERSION.SDK_INT > 19) {
        }
        viewPagerParams.setMargins(0, 0, 0, 0);
        discoveryView.setLayoutParams(viewPagerParams);
        return discoveryView;
    }
}
