/*
 * Fills VideoPlayActivity's fields from its launching intent for SmartRouter. media is parsed from
 * its JSON extra, while the zoom info, stop flag and surface are read directly. inject casts its
 * Object argument to the activity, so any other target throws a ClassCastException.
 */
package com.ss.android.ugc.live.community;

import android.view.Surface;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISerializationService;
import com.bytedance.router.autowire.ISyringe;
import com.bytedance.router.autowire.TypeWrapper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class VideoPlayActivity$$SmartRouter$$Autowired implements ISyringe {
  public VideoPlayActivity$$SmartRouter$$Autowired() {
  }

  @Override
  public void inject(Object target) {
    ISerializationService serializationService = SmartRouter.getSerializationService();
    VideoPlayActivity activity = (VideoPlayActivity)target;
    // Without a serialization service, media keeps its current value.
    if(serializationService != null) {
      activity.media = (Media)serializationService.parseObject(activity.getIntent().getStringExtra("media"), new TypeWrapper<Media>() {  }.getType());
    }

    activity.zoomInfo = (ZoomAnimationUtils.ZoomInfo)activity.getIntent().getParcelableExtra("zoom_info");
    // A missing extra keeps the field's current value rather than a fixed default.
    activity.stopWhenFinish = activity.getIntent().getBooleanExtra("stop_when_finish", activity.stopWhenFinish);
    activity.oldSurface = (Surface)activity.getIntent().getParcelableExtra("surface");
  }
}
