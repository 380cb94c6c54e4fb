/*
 * Shows a banner-style activity notification (avatar, name, join text, tag, title and optional
 * image) and decides when to report a banner impression. `bind` fills the views and forces an
 * impression if none has been sent yet. The five-argument constructor subscribes to four subjects
 * that reset or re-trigger the impression through shared boolean flags. `impressionSent` gates
 * repeats; `initial`, `visibleSignal` and `userVisible` decide readiness; `suppressed` blocks only
 * the index-driven path. Clicks open the user's profile or the item's schema, and each click
 * reports an event.
 */
package com.ss.android.ugc.live.notice.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.banner.BannerEventHelper;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.schema.action.HashTagSchemaHandler;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;

import io.reactivex.subjects.PublishSubject;

public class NotificationBannerActivityViewHolder extends NotificationViewHolder {
  private final String source = "message";
  private NotificationItem item;
  @BindView(2131495974)
  TextView mName;
  @BindView(2131495313)
  TextView mJoin;
  @BindView(R.layout.bmn)
  TextView mActivityTextView;
  @BindView(R.layout.i_j)
  VHeadView mAvatar;
  @BindView(2131497368)
  TextView mTitle;
  @BindView(R.layout.c6c)
  HSImageView mImage;

  /**
   * These flags persist across rebinds of the holder. Only the subject callbacks reset
   * `impressionSent`, so a recycled holder bound to a new item will not force a new impression
   * unless a hide or a false visibility signal arrived first.
   */
  private boolean impressionSent;
  private boolean initial = true;
  private boolean visibleSignal;
  private boolean suppressed;
  private boolean userVisible = true;

  @Override
  public void bind(NotificationItem item) {
    this.item = item;

    NotificationContent content = item.getContent();
    // A single dimension is used for both width and height, so the avatar is requested as a
    // square.
    int d = itemView.getResources().getDimensionPixelOffset(R.dimen.bgd);
    ImageModel avatarImageModel = new ImageModel();
    avatarImageModel.setUrls(content.getAvatarUrl());
    avatarImageModel.setWidth(d);
    avatarImageModel.setHeight(d);
    FrescoImages.bindAvatar(mAvatar, avatarImageModel, d, d);
    UserVerifyUtils.addAvatarV(item.getContent().getUser(), mAvatar);
    mName.setText(content.getNickName());
    mJoin.setText(content.getJoinText());
    mActivityTextView.setText(content.getTag());
    // INVISIBLE rather than GONE keeps the tag's space in the layout when the tag text is empty.
    mActivityTextView.setVisibility(TextUtils.isEmpty(content.getTag()) ? View.INVISIBLE : View.VISIBLE);
    mTitle.setText(content.getTitle());
    // A zero height would make the aspect-ratio division below meaningless, so the image is hidden
    // instead. For example, width 600 and height 300 give a ratio of 2.0.
    if (content.getHeight() != 0 && !Lists.isEmpty(content.getImageUrl())) {
      mImage.setVisibility(View.VISIBLE);
      mImage.setAspectRatio(content.getWidth() * 1.0F / content.getHeight());
      ImageModel imageModel = new ImageModel();
      imageModel.setUrls(content.getImageUrl());
      imageModel.setHeight(content.getHeight());
      imageModel.setWidth(content.getWidth());
      ImageLoadUtils.loadImage(mImage, imageModel, 900, 330);
    } else {
      mImage.setVisibility(View.GONE);
    }
    // `force` is true here, so the visibility checks are bypassed and the first bind always
    // reports once.
    if (!impressionSent) {
      showImpression(true);
    }
  }

  private void showIfReady() {
    showImpression(false);
  }

  private void showImpression(boolean force) {
    if (item == null || item.getContent() == null) {
      return;
    }
    // Without force, the impression needs all of these: none sent yet, the user-visible flag set
    // from the last index event, and either no visibility event yet (`initial`) or a last
    // visibility value of true.
    if ((!impressionSent && (initial || visibleSignal) && userVisible) || force) {
      impressionSent = true;
      BannerEventHelper.mocNotificationBannerShow(this.item);
    }
  }

  @OnClick({2131494786, 2131495974, 2131496734})
  void onClick(View view) {
    // The binding class routes the avatar, the name and a cell view here. Any id other than name
    // or avatar takes the schema branch.
    if (view.getId() == R.id.ful || view.getId() == R.id.f4q) {
      boolean result = goToUserProfile();
      // The cell-click event is reported only when a profile was actually opened. The banner click
      // below is reported on every path.
      if (result) {
        this.reportCellClick(view.getId() == R.id.ful ? "click_user_name" : "click_head");
      }
    } else {
      NotificationContent content = item.getContent();
      // The schema URL is passed through the hashtag interceptor with source "message" before it
      // is opened.
      String scheme = HashTagSchemaHandler.interceptorUrl(content.getSchemaUrl(), source);
      SchemaHelper.openScheme(itemView.getContext(), scheme, "");
      this.reportCellClick("click_cell");
    }
    BannerEventHelper.mocNotificationBannerClick(item);
  }

  private boolean goToUserProfile() {
    User fromUser = item.getContent().getUser();
    if (fromUser == null) {
      return false;
    } else {
      NoticeViewUtils.goToProfile(itemView.getContext(), fromUser);
      return true;
    }
  }

  /**
   * With this constructor the subjects stay null and nothing is subscribed, so the only impression
   * comes from `bind`.
   */
  public NotificationBannerActivityViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  PublishSubject<Object> hideSubject;
  PublishSubject<Object> resumeSubject;
  PublishSubject<Boolean> visibleSubject;
  PublishSubject<Integer> indexSubject;
  private int lastIndex = -1;

  public NotificationBannerActivityViewHolder(View root,
      PublishSubject<Object> hideSubject,
      PublishSubject<Object> resumeSubject,
      PublishSubject<Boolean> visibleSubject,
      PublishSubject<Integer> indexSubject) {
    super(root);
    ButterKnife.bind(this, root);
    this.hideSubject = hideSubject;
    this.resumeSubject = resumeSubject;
    this.visibleSubject = visibleSubject;
    this.indexSubject = indexSubject;
    // A false value re-arms the impression. A later true value then sends it through `showIfReady`
    // (initial is false, visibleSignal is true), provided `userVisible` is still true.
    this.visibleSubject.subscribe(visible -> {
      this.initial = false;
      this.visibleSignal = visible;
      if (visible) {
        showIfReady();
      } else {
        impressionSent = false;
      }
    }, throwable -> { });
    // Hiding re-arms the impression but also suppresses the index path until resume.
    this.hideSubject.subscribe(o -> {
      impressionSent = false;
      suppressed = true;
    }, throwable -> { });
    // Resume clears suppression and tries immediately. `showIfReady` does not itself check
    // `suppressed`.
    this.resumeSubject.subscribe(o -> {
      suppressed = false;
      showIfReady();
    }, throwable -> { });
    // `userVisible` is refreshed on every index event, even one that is then ignored. Starting
    // from lastIndex -1, the events 0, 0, 1 would try on 0, skip the second 0, and try on 1 only
    // if no impression was sent in between.
    this.indexSubject.subscribe(index -> {
      userVisible = getViewUserVisible();
      if (index != null && !impressionSent && index != lastIndex && !suppressed) {
        lastIndex = index;
        showIfReady();
      }
    }, throwable -> { });
  }

  /**
   * Returns true when any part of the item view is currently visible on screen, and false when it
   * is fully clipped or detached.
   */
  public boolean getViewUserVisible() {
    return itemView == null ? false : itemView.getGlobalVisibleRect(new Rect());
  }

  private void reportCellClick(final String enterMethod) {
    NoticeEventUtils.mocCellClick(itemView.getContext(), this.item, enterMethod, false);
  }
}
