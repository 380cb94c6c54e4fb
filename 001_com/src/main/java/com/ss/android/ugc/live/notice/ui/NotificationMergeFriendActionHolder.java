/*
 * Shows one merged notification about friends' actions on a media item: a bold title, the time,
 * the friends' names and the cover thumbnail. bind(...) checks the item, stores it and fills the
 * views. The stored notification is read by the cover handler, which opens media detail, and by
 * the row listener, which opens GroupNoticeActivity for the group. Both handlers log through
 * NoticeEventUtils before they navigate, and the user-list path also sends its own show event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.model.Notification;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class NotificationMergeFriendActionHolder extends BaseNotificationViewHolder {

    @BindDimen(R.dimen.bkq)
    int size;

    @BindString(R.string.im4)
    String mergeTitle;
    @BindString(R.string.jd9)
    String listTitle;
    @BindView(R.id.eka)
    AutoRTLTextView contentTitle;
    @BindView(R.id.ek_)
    TextView contentTime;
    @BindView(R.id.ek0)
    TextView contentDesc;

    @BindView(R.id.gn3)
    RelativeLayout thumbLayout;

    @BindView(R.id.gn4)
    SquareTextView thumbText;

    @BindView(R.id.f86)
    ImageView coverView;


    /**
     * Assigned only when bind(...) gets a valid item; both click paths read it.
     */
    private Notification notification;
    private final Context context;
    /**
     * Passed on to NoticeViewUtils.goToDetail when the cover is tapped.
     */
    private DetailIntentFactory detailCallback;


    @OnClick(R.id.gn3)
    public void onCoverClicked() {
        // The cell-click event is logged before goToDetail is called, the reverse of the cover
        // order in the like holder.
        if (!ClickGuard.isDoubleClick(R.id.f86, 1000L) && NoticeValidator.isValid(notification)) {
            Media media = notification.getContent().getMedia();
            NoticeEventUtils.mocCellClick(itemView.getContext(), notification, "click_video", false);
            NoticeViewUtils.goToDetail(detailCallback, itemView.getContext(), media);
        }
    }

    /**
     * Reached only from the row listener set in bind(...), so notification is already valid here.
     * The listTitle resource becomes the list screen's TITLE extra.
     */
    public void onClickToUserList() {
        Intent intent = new Intent(this.context, GroupNoticeActivity.class);
        intent.putExtra("GROUP_ID", this.notification.getId());
        intent.putExtra("TITLE", this.listTitle);
        intent.putExtra("enter_action_list", true);
        intent.putExtra("second_list", true);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when this context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);

        Media media = notification.getContent().getMedia();
        // The author id falls back to -1 when the media has no author. message_num reports the
        // content's from-user count.
        V3Utils.newEvent().put("event_page", "friend_status_list").putEnterFrom("message").putUserId(media.getAuthor() != null ? media.getAuthor().getId() : -1).putVideoId(media.getId()).put("message_num", notification.getContent().getFromUserCount()).submit("friend_status_list_show");
    }

    void bindContent(Notification item) {
        // The typeface and colour are set again on every bind, so a reused view always shows the
        // merged-title style.
        contentTitle.setTypeface(null, Typeface.BOLD);
        contentTitle.setTextColor(ResourceUtils.getColor(R.color.agy));
        contentTitle.setText(mergeTitle);
        NoticeViewUtils.setContentTime(contentTime, item);
        contentDesc.setText(NoticeTextUtils.getNameArrayStr(item.getContent().getFromUserList()));
    }

    @Override
    public void bind(final Notification item) {
        // An invalid item returns before anything is set, leaving the previous notification, views
        // and row listener as they were.
        if (!NoticeValidator.isValid(item)) return;

        this.notification = item;
        final Media media = item.getContent().getMedia();
        bindContent(item);
        NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);

        // The row listener is replaced on each bind and captures this item for the "click_cell"
        // event.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isDoubleClick(view.getId(), 1000L)) {
                    NoticeEventUtils.mocCellClick(itemView.getContext(), item, "click_cell", false);
                    onClickToUserList();
                }
            }
        });
    }

    public NotificationMergeFriendActionHolder(View view, DetailIntentFactory fragment) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        detailCallback = fragment;
    }
}
