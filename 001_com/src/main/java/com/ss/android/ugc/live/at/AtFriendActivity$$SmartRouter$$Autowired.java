/*
 * Copies launch Intent extras into the fields of an AtFriendActivity by key, and
 * AtFriendActivity.onCreate triggers it through SmartRouter.autowire before any of those fields is
 * read. Each assignment reads exactly one extra into one field, so the order of the assignments
 * does not matter.
 */
package com.ss.android.ugc.live.at;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;

public class AtFriendActivity$$SmartRouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SmartRouter.getSerializationService();
    // The target must be an AtFriendActivity. Any other object throws ClassCastException here,
    // before a field is touched.
    AtFriendActivity substitute = (AtFriendActivity) target;
    // Primitive extras pass the field's current value as the default, so a missing int, long or
    // boolean key leaves the field as it was. For example, atType stays 0 when key_at_type is
    // absent, which routes onAtResult to its fallback branches.
    substitute.atType = substitute.getIntent().getIntExtra("key_at_type", substitute.atType);
    substitute.scene = substitute.getIntent().getIntExtra("key_at_friends", substitute.scene);
    substitute.shareFrom = substitute.getIntent().getIntExtra("key_from_type", substitute.shareFrom);
    // String and Parcelable extras return null when the key is missing, which overwrites field
    // initializers. For example, mMediaId starts as "" but becomes null without
    // extra_at_chat_media_id; TextUtils.isEmpty treats both the same.
    substitute.mMediaId = substitute.getIntent().getStringExtra("extra_at_chat_media_id");
    substitute.mFromTab = substitute.getIntent().getStringExtra("extra_at_chat_from_tab");
    substitute.mFeedDataKey = substitute.getIntent().getParcelableExtra("extra_at_chat_feed_key");
    substitute.enterFrom = substitute.getIntent().getStringExtra("enter_from");
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.title = substitute.getIntent().getStringExtra("key_title");
    substitute.circleAvatar = substitute.getIntent().getParcelableExtra("circle_avatar");
    substitute.circleId = substitute.getIntent().getLongExtra("circle_id", substitute.circleId);
    substitute.miniAppId = substitute.getIntent().getStringExtra("mini_app_id");
    substitute.miniAppName = substitute.getIntent().getStringExtra("mini_app_name");
    substitute.miniAppImageUrl = substitute.getIntent().getStringExtra("mini_app_image_url");
    substitute.miniAppType = substitute.getIntent().getIntExtra("mini_app_type", substitute.miniAppType);
    substitute.miniAppDesc = substitute.getIntent().getStringExtra("mini_app_desc");
    substitute.circleItemCount = substitute.getIntent().getLongExtra("circle_item_count", substitute.circleItemCount);
    substitute.circleMemberCount = substitute.getIntent().getIntExtra("circle_member_count", substitute.circleMemberCount);
    substitute.circleDesc = substitute.getIntent().getStringExtra("circle_desc");
    substitute.shareUrl = substitute.getIntent().getStringExtra("key_url");
    substitute.liveRoomJson = substitute.getIntent().getStringExtra("IM_SHARE_LIVE_EXTRA");
    substitute.isShowFlameRank = substitute.getIntent().getBooleanExtra("com.ss.android.ugc.live.intent.extra.IS_SHOW_FLAME_RANK", substitute.isShowFlameRank);
    substitute.cardTitle = substitute.getIntent().getStringExtra("extra_at_card_title");
    substitute.cardSchema = substitute.getIntent().getStringExtra("extra_at_card_schema");
    substitute.cardImgUrl = substitute.getIntent().getStringExtra("extra_at_card_img_url");
  }
}
