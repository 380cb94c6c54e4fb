/*
 * Copies launch values from the activity's Intent into its package-private fields when the router
 * autowires it. LandingPageAdDetailActivity.onCreate triggers this before readIntentExtras, which
 * may then override the fields from saved state.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;
import com.ss.android.ugc.core.model.feed.FeedDataKey;

public class LandingPageAdDetailActivity$$SmartRouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object object) {
        SmartRouter.getSerializationService();
        LandingPageAdDetailActivity activity = (LandingPageAdDetailActivity)object;
        // The field's current value is the default, so a missing id extra keeps it; missing string
        // and parcelable extras set their fields to null.
        activity.id = activity.getIntent().getLongExtra("extra_key_id", activity.id);
        activity.mixId = activity.getIntent().getStringExtra("extra_mix_id");
        activity.feedDataKey = (FeedDataKey)activity.getIntent().getParcelableExtra("extra_key_detail_type");
        activity.source = activity.getIntent().getStringExtra("source");
        activity.enterFrom = activity.getIntent().getStringExtra("enter_from");
        activity.resId = activity.getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.REQUEST_ID");
    }
}
