/*
 * Fills CircleInfoActivity's fields from the extras of its launching Intent, using the keys shown.
 * For the long and int fields the current field value is the fallback when an extra is missing, so
 * their defaults survive. String and parcelable fields become null when absent. CircleInfoActivity
 * calls the router's autowire before binding views, so these values are in place for
 * subscribeChanges and initView.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;
import com.ss.android.ugc.core.model.ImageModel;

public class CircleInfoActivity$$SmartRouter$$Autowired implements ISyringe {
    @Override // com.bytedance.router.autowire.ISyringe
    public void inject(Object obj) {
        // The returned service is not used here.
        SmartRouter.getSerializationService();
        CircleInfoActivity circleInfoActivity = (CircleInfoActivity) obj;
        // The circle id is read from "hashtag_id", not from the "extra_circle_id" key that the
        // bulletin fragment reads from its arguments.
        circleInfoActivity.circleId = circleInfoActivity.getIntent().getLongExtra("hashtag_id", circleInfoActivity.circleId);
        circleInfoActivity.circleName = circleInfoActivity.getIntent().getStringExtra("hashtag_content");
        circleInfoActivity.bulletin = circleInfoActivity.getIntent().getStringExtra("extra_circle_bulletin");
        // The cast throws ClassCastException if the extra holds some other Parcelable type.
        circleInfoActivity.circleCoverModel = (ImageModel) circleInfoActivity.getIntent().getParcelableExtra("extra_circle_cover");
        circleInfoActivity.enterFrom = circleInfoActivity.getIntent().getStringExtra("enter_from");
        circleInfoActivity.managerUserId = circleInfoActivity.getIntent().getLongExtra("user_id", circleInfoActivity.managerUserId);
        circleInfoActivity.infoChangeStatus = circleInfoActivity.getIntent().getIntExtra("info_change_status", circleInfoActivity.infoChangeStatus);
        circleInfoActivity.memberNickname = circleInfoActivity.getIntent().getStringExtra("extra_circle_member_nickname");
        circleInfoActivity.privateStatus = circleInfoActivity.getIntent().getIntExtra("extra_circle_private_status", circleInfoActivity.privateStatus);
    }
}
