/*
 * Base holder for notification items. The two-argument bind from BaseViewHolder2 forwards to the
 * single-argument bind, which subclasses override; the position is dropped. logLiveShow builds a
 * fixed set of live-show event parameters, lets the live SDK service adjust them when one is
 * available, and sends them as a v3 event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import java.util.HashMap;
import java.util.Map;

public class NotificationViewHolder extends BaseViewHolder2<NotificationItem> {

  public NotificationViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Does nothing by default, so a holder that does not override it shows no data.
   */
  public void bind(NotificationItem item) {

  }

  @Override
  public void bind(NotificationItem item, int position) {
    // The position is not passed on, so subclasses that need it must override this method instead.
    bind(item);
  }

  protected void logLiveShow(long anchorId, long roomId) {
    // Both ids are sent as decimal strings, so anchor 42 and room 7 become "42" and "7".
    Map<String, String> params = new HashMap<String, String>();
    params.put("event_belong", "live_view");
    params.put("event_type", "core");
    params.put("anchor_id", String.valueOf(anchorId));
    params.put("event_page", "message");
    params.put("room_id", String.valueOf(roomId));
    // Sent as a fixed value, independent of the installed SDK.
    params.put("sdk_version", String.valueOf(1300));
    params.put("action_type", "click");

    // When the live service is missing, the parameters are sent without the host mapping step, not
    // skipped.
    if (TTLiveSDK.getLiveService() != null) {
      TTLiveSDK.getLiveService().liveLogger().hostDataMapping(params);
    }

    // The map may have been changed by hostDataMapping before it is sent.
    EventLogger.onEventV3("livesdk_live_show", params);
  }
}
