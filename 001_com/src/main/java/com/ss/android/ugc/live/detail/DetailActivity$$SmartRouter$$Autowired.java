/*
 * Copies extras from a DetailActivity's launch intent into its package-visible fields when
 * SmartRouter.autowire is called on it. Each extra is read under a fixed key. For long, int and
 * boolean fields the current value is passed as the default, so a missing extra keeps the field's
 * initial value (mPushType stays 2). Missing string and parcelable extras set the field to null.
 */
package com.ss.android.ugc.live.detail;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class DetailActivity$$SmartRouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    SmartRouter.getSerializationService();
    // The cast throws ClassCastException if target is not a DetailActivity.
    DetailActivity substitute = (DetailActivity)target;
    substitute.feedDataKey = (FeedDataKey) substitute.getIntent().getParcelableExtra("extra_key_detail_type");
    substitute.id = substitute.getIntent().getLongExtra("extra_key_id", substitute.id);
    substitute.mixId = substitute.getIntent().getStringExtra("extra_mix_id");
    substitute.mPushType = substitute.getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", substitute.mPushType);
    substitute.mPushSlide = substitute.getIntent().getBooleanExtra("extra_key_detail_push_slide", substitute.mPushSlide);
    substitute.mPushUserId = substitute.getIntent().getLongExtra("extra_key_detail_push_user_id", substitute.mPushUserId);
    substitute.mEncryptedId = substitute.getIntent().getStringExtra("encryptedId");
    substitute.startInfo = (ZoomAnimationUtils.ZoomInfo) substitute.getIntent().getParcelableExtra("extra_live_detail_zoom_info");
    substitute.enterFrom = substitute.getIntent().getStringExtra("enter_from");
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.v1Source = substitute.getIntent().getStringExtra("v1_source");
    substitute.filterV1Log = substitute.getIntent().getBooleanExtra("filter_v1_log", substitute.filterV1Log);
    substitute.detectUpSlide = substitute.getIntent().getBooleanExtra("detect_up_slide", substitute.detectUpSlide);
  }
}
