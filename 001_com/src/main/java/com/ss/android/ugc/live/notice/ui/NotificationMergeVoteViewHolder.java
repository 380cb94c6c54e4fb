/*
 * Shows a vote notification that may merge several senders, and routes taps on the avatar, text,
 * cover, thumbnail and whole row to a live room, a profile, a follow list or media detail. bind
 * validates the item, stores it in notice, picks the text style from AppConfig2.IS_I18N and lays
 * out the avatar by sender count. Every click handler reads the stored notice, so clicks have an
 * effect only after a valid bind. Most handlers first ask ClickGuard about a 1000 ms window to
 * drop repeated taps.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.moment.widget.SquareTextView;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;

public class NotificationMergeVoteViewHolder extends NotificationViewHolder {
  /**
   * Set to an empty string in the constructor and passed as the event source of the other_profile
   * event.
   */
  private String eventSource;
  /**
   * Captured once from the item view; used to start the live room activity and to check RTL
   * layout.
   */
  private final Context context;
  @BindView(R.layout.hsp)
  TextView contentViewTime;

  @BindView(R.layout.hsn)
  TextView commentContentText;
  @BindView(R.layout.c6c)
  ImageView coverView;
  @BindView(2131497327)
  RelativeLayout thumbLayout;
  @BindString(2132084635)
  String likeVideoLable;
  @BindView(2131497328)
  SquareTextView thumbText;
  @BindView(R.layout.i_j)
  LiveHeadView headView;
  @BindDimen(R.drawable.c4y)
  int size;
  @BindView(R.layout.hsm)
  TextView contentView;
  @BindView(R.layout.hsi)
  View contentRoot;


  /**
   * Stays null until the first valid bind; an invalid item leaves the previous notice in place.
   */
  private NotificationItem notice;
  private DetailIntentFactory detailRouter;

  /**
   * Reads the first sender without a size check, so callers use it only after NoticeValidator
   * accepts notice.
   */
  public IUser getUser() {
    return notice.getContent().getFromUserList().get(0);
  }

  public Media getMedia() {
    return notice.getContent().getMedia();
  }

  /**
   * Builds the follow list's parameters from the notice id and fixed labels, with log_pb left
   * empty, and starts it from ResourceUtils' context rather than the item view's.
   */
  private void openFollowList() {
    if(NoticeValidator.isValid(notice)){
      String title = itemView.getContext().getResources().getString(R.string.jp_);
      HashMap<String,String> params = new HashMap<>();

      params.put("key","notice");
      params.put("title",title);
      String noticeId = String.valueOf(notice.getId());
      params.put("noticeId", noticeId);
      params.put("enter_from", "message");
      params.put("source", "message");
      params.put("log_pb", "");
      FollowListActivity.startFollowListActivity(ResourceUtils.getContext(),params,false);
    }
  }
  /**
   * Logged once per bind that shows the live ring on a single sender's avatar.
   */
  private void logAvatarLivingShow() {
    HashMap<String,String> params = new HashMap<>();
    params.put("source", "notification");
    EventLogger.onEventV3("show_avatar_living",params);

  }
  /**
   * With two or more senders a tap opens the follow list; with one, a positive live room id opens
   * the live room, otherwise the profile opens and other_profile is logged.
   */
  @OnClick(2131494786)
  public void onClickHead() {
    if(NoticeValidator.isValid(notice)){
      NoticeEventUtils.mocCellClick(itemView.getContext(),notice,"click_head",false);
      if(hasMultipleFromUsers()){
        openFollowList();
      }else {
        final IUser user = getUser();
        if(user.getLiveRoomId()>0){
          Bundle bundle = new Bundle();
          bundle.putString("event_belong","live_view");
          bundle.putLong("anchor_id",user.getId());
          bundle.putLong("room_id",user.getLiveRoomId());
          bundle.putString("action_type","click");
          Intent intent = LiveDetailActivity.buildIntent(this.context, user, "message", bundle);
          // buildIntent can return null, and then nothing is started.
          if(intent!=null){
            this.context.startActivity(intent);
          }
        } else {
          NoticeViewUtils.goToProfile(itemView.getContext(), user);
          EventLogger.onEvent(itemView.getContext(),"other_profile",
              this.eventSource,user.getId(),notice.getType());
        }

      }
    }
  }


  /**
   * Evaluation short-circuits: if the guard reports the first content id as a repeat, the second
   * id is not checked.
   */
  @OnClick({2131493792, 2131493793})
  public void onContentClicked() {
    if (!ClickGuard.isDoubleClick(R.id.ek7, 1000L) && !ClickGuard.isDoubleClick(R.id.ek8, 1000L)) {
      NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_cell", false);
      this.onClickToDetail();
    }
  }

  /**
   * Unlike onCoverClicked, this path logs no click before opening detail.
   */
  @OnClick(2131494964)
  public void onClickCover() {
    if (!ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
      this.onClickToDetail();
    }
  }

  /**
   * Logs click_video, then opens detail with vote mode for the notice's media.
   */
  @OnClick(2131497327)
  public void onCoverClicked() {
    if (!ClickGuard.isDoubleClick(R.id.f86, 1000L)) {
      if (NoticeValidator.isValid(notice)) {
        Media media = getMedia();
        NoticeEventUtils.mocCellClick(itemView.getContext(), notice, "click_video", false);
        NoticeViewUtils.goToDetailWithVote(detailRouter, this.itemView.getContext(), media, 1);
      }
    }
  }

  @Override
  public void bind(NotificationItem notification) {
    // An invalid item returns before any view changes, so the views keep whatever the previous
    // bind set.
    if (NoticeValidator.isValid(notification)) {
      // notice must be assigned before hasMultipleFromUsers runs below, because that check reads
      // this field rather than the argument.
      this.notice = notification;
      NotificationContent content = notification.getContent();
      Media media = content.getMedia();
      // The first sender supplies the avatar even when the notice merges several senders.
      IUser user = content.getFromUserList().get(0);

      if(AppConfig2.IS_I18N){
        bindContentView(notification);
      } else {
        bindContentViewWithNewStyle(notification);
      }
      // Merged case: the head is reset and shows the first avatar with no live effects, e.g. three
      // senders show only sender one's picture.
      if(hasMultipleFromUsers()) {
        NoticeViewUtils.resetHead(headView);
        FrescoImages.bindAvatar(headView.getHeadView(),user.getAvatarThumb(), size, size);
        headView.setVisibility(View.VISIBLE);
      } else {
        // Any non-zero room id shows the red live ring here, while onClickHead opens the live room
        // only for a positive id.
        if(user.getLiveRoomId() != 0){
          headView.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
          logAvatarLivingShow();
        } else {
          headView.disableAllLiveEffect();
        }
        // Without a thumbnail URL the avatar is hidden entirely instead of left blank.
        if (user.getAvatarThumb() != null) {
          FrescoImages.bindAvatar(headView.getHeadView(),user.getAvatarThumb(), size, size);
          headView.setVisibility(View.VISIBLE);
          NoticeViewUtils.bindHead(headView,user);
        } else {
          headView.setVisibility(View.GONE);
        }
      }
      NoticeViewUtils.bindThumb(media, thumbLayout, coverView, thumbText);
      // A new row listener is set on each bind so it captures the current notification.
      this.itemView.setOnClickListener(new MergeVoteClickListener(this, notification));
      if(user.getLiveRoomId()!=0){
        logLiveShow(user.getId(),user.getLiveRoomId());
      }
    }
  }

  /**
   * ButterKnife.bind fills the view fields first; detailRouter is later passed to every detail
   * navigation.
   */
  public NotificationMergeVoteViewHolder(View view, DetailIntentFactory detailIntentFactory) {
    super(view);
    ButterKnife.bind(this,view);
    this.context = view.getContext();
    this.eventSource="";
    this.detailRouter = detailIntentFactory;
  }

  // Handles a click on the whole item view.
  final void clickCellToDetail(NotificationItem notification, View view) {
    // The guard is keyed by the clicked view's id, so rows are debounced separately only if their
    // ids differ.
    if (!ClickGuard.isDoubleClick(view.getId(), 1000L)) {
      NoticeEventUtils.mocCellClick(this.itemView.getContext(), notification, "click_cell", false);
      this.onClickToDetail();
    }
  }
  /**
   * Null-safe at every level; true only for two or more senders, so one sender or a missing list
   * gives false.
   */
  private boolean hasMultipleFromUsers(){
    return notice!=null && notice.getContent()!=null && notice.getContent().getFromUserList() !=null
        && notice.getContent().getFromUserList().size()>1;
  }
  /**
   * Only type 211 opens detail; any other type makes a tap do nothing.
   */
  public void onClickToDetail(){
    if (NoticeValidator.isValid(notice)) {
      Media data = getMedia();
      if (notice.getType() == 211) {
        NoticeViewUtils.goToDetailWithVote(detailRouter, itemView.getContext(), data, 1);
      }
    }
  }
  /**
   * For type 211 the text is built with an empty translation and label, and the comment line is
   * hidden. Link movement, the touch listener and the time text apply to any type.
   */
  public void bindContentView(NotificationItem item){
    if(item.getType()==211){
      String translation = "";
      String userLabel = "";
      SpannableString spanText = NoticeTextUtils.getSpannableString(contentView.getContext(), translation, userLabel, item, false);
      contentView.setText(spanText);
      commentContentText.setVisibility(View.GONE);
    }
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    contentView.setOnTouchListener(NoticeTextUtils.getLister());
    // setTextDirection exists only from API 17, hence the version check alongside the RTL test.
    if (RTLUtil.isAppRTL(context) && Build.VERSION.SDK_INT >= 17) {
      this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
    }
    this.contentViewTime.setText(item.howOldReceive());
  }

  /**
   * Merged type 211 shows a bold summary string with the sender names on the comment line. A
   * single sender falls back to bindContentView, whose howOldReceive time is then overwritten by
   * setContentTime. Other types only make contentRoot visible.
   */
  public void bindContentViewWithNewStyle(NotificationItem notification){
      if (notification.getType() == 211) {
        if(hasMultipleFromUsers()){
          contentView.setTypeface(null, Typeface.BOLD);
          contentView.setTextColor(ResourceUtils.getColor(R.color.agy));
          contentView.setText(ResourceUtils.getString(R.string.jp6));
          NoticeViewUtils.setContentTime(contentViewTime,notification);
          commentContentText.setText(NoticeTextUtils.getNameArrayStr(notification.getContent().getFromUserList()));
          commentContentText.setVisibility(View.VISIBLE);
          commentContentText.setTextColor(ResourceUtils.getColor(R.color.agy));
          contentRoot.setVisibility(View.VISIBLE);
        } else {
          bindContentView(notification);
          NoticeViewUtils.setContentTime(contentViewTime,notification);
          contentRoot.setVisibility(View.GONE);
        }
      } else {
        contentRoot.setVisibility(View.VISIBLE);
      }

  }

}
