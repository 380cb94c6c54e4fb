/*
 * Clickable span on a notice title that opens the list behind the notice. Type 86 notices open
 * GroupNoticeActivity with the notice id as the group id and then log a click event. All other
 * types build a parameter map and go through FollowListActivity.startFollowListActivity as a
 * non-own ("isMe" false) notice list.
 */
package com.ss.android.ugc.live.notice.span;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;

import java.util.HashMap;

public class NoticeTitleSpan extends ClickableSpan {

    private NotificationItem notice;
    private String title;

    /**
     * Leaves notice and title unset; getNoticeId and onClick read notice.
     */
    public NoticeTitleSpan() {
    }

    public NoticeTitleSpan(NotificationItem notice, String title) {
        this.notice = notice;
        this.title = title;
    }

    public String getNextActivityTitle() {
        return title;
    }

    public long getNoticeId() {
        return notice.getId();
    }

    public void setNextActivityTitle(String title) {
        this.title = title;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Does not call super, so ClickableSpan's link colour is not applied and the text keeps
        // its own colour; only the underline is removed.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        // Type 86 notices open the group notice list instead of the follow list
        if (notice.getType() == 86) {
            // The application context from ResourceUtils is used, which is why NEW_TASK is set on
            // this intent.
            Intent intent = new Intent(ResourceUtils.getContext(), GroupNoticeActivity.class);
            intent.putExtra("GROUP_ID", notice.getId());
            intent.putExtra("TITLE", title);
            intent.putExtra("second_list", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtils.getContext().startActivity(intent);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message").putModule("read_message")
                    .submit("recommend_news_together");
        } else {
            // Key "notice" makes isRelationList false and putEventPage pick "notice", so this
            // always opens FollowListActivity, which loads users by the noticeId extra.
            HashMap<String, String> params = new HashMap<>();
            params.put("key", "notice");
            params.put("title", getNextActivityTitle());
            params.put("noticeId", String.valueOf(getNoticeId()));
            params.put("enter_from", "message");
            params.put("source", "message");
            params.put("log_pb", "");
            FollowListActivity.startFollowListActivity(ResourceUtils.getContext(), params, false);
        }
    }


}
