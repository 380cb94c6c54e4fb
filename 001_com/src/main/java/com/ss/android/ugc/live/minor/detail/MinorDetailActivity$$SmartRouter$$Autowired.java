/*
 * Copies launch parameters from the activity's Intent into MinorDetailActivity's fields. The three
 * primitive extras pass the field's current value as the default, so a missing extra leaves it
 * unchanged (for example mPushType stays 2). The object and string extras become null when absent.
 * The target is cast straight to MinorDetailActivity, so any other type fails with a
 * ClassCastException.
 */
package com.ss.android.ugc.live.minor.detail;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class MinorDetailActivity$$SmartRouter$$Autowired implements ISyringe {
   @Override
   public void inject(Object target) {
      SmartRouter.getSerializationService();
      MinorDetailActivity activity = (MinorDetailActivity)target;
      // Both Parcelable lookups are cast to their field types, so a parcel of a different class
      // stored under the same key fails here.
      activity.feedDataKey = (FeedDataKey)activity.getIntent().getParcelableExtra("extra_key_detail_type");
      // A missing id extra keeps the field's existing value, which is 0 for an unset long field.
      activity.id = activity.getIntent().getLongExtra("extra_key_id", activity.id);
      activity.mixId = activity.getIntent().getStringExtra("extra_mix_id");
      activity.mPushType = activity.getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", activity.mPushType);
      activity.mPushSlide = activity.getIntent().getBooleanExtra("extra_key_detail_push_slide", activity.mPushSlide);
      activity.mPushUserId = activity.getIntent().getLongExtra("extra_key_detail_push_user_id", activity.mPushUserId);
      activity.mEncryptedId = activity.getIntent().getStringExtra("encryptedId");
      activity.startInfo = (ZoomAnimationUtils.ZoomInfo)activity.getIntent().getParcelableExtra("extra_live_detail_zoom_info");
      activity.enterFrom = activity.getIntent().getStringExtra("enter_from");
      activity.source = activity.getIntent().getStringExtra("source");
      activity.v1Source = activity.getIntent().getStringExtra("v1_source");
   }
}
