/*
 * Clickable text span whose tap opens one user's profile activity and then logs an "other_profile"
 * click event. The event is tagged as coming from the comment list's reply source and carries the
 * user and reply ids. The span is drawn without an underline in one fixed color resource. All of
 * its values come from the constructor.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class UserProfileSpan extends ClickableSpan{
    private Context context;
    private long userId;
    private String userName;
    private long replyId;
    private String avatarUrl;
    private String secUid;

    public UserProfileSpan(Context context, long userId, String userName, long replyId, String avatarUrl, String secUid) {
        this.context = context;
        this.userId = userId;
        this.userName = userName;
        this.replyId = replyId;
        this.avatarUrl = avatarUrl;
        this.secUid = secUid;
    }

    private void openProfile() {
        // The profile opens before the event is logged; the last two arguments are empty strings.
        UserProfileActivity.startActivity(context, userId, userName, avatarUrl, secUid, "", "");
        Map<String, String> params = new HashMap<>();
        params.put("event_type", "click");
        params.put("event_belong", "video");
        params.put("event_page", "comment");
        params.put("event_module", "comment_list");
        params.put("source", "reply");
        // Both ids are sent as decimal strings.
        params.put("user_id", String.valueOf(userId));
        params.put("reply_id", String.valueOf(replyId));
        EventLogger.onEventV3("other_profile", params);
    }

    @Override
    public void onClick(View widget) {
        openProfile();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(context.getResources().getColor(R.color.ad_));
    }
}
