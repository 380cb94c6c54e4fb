/*
 * Shows the first comment of a media item inside a cell. The cell displays a hot-comment marker,
 * the comment text with clickable @mentions, the commenter's avatar and name, and a thumb-up
 * control run by CommentDiggPresenter. bind fills the views and subscribes to digService for
 * updated copies of the comment if attach could not do so yet. Each update replaces the stored
 * comment and refreshes the like state. attach starts costTimer and detach reports a comment_show
 * event with the elapsed time, so the reported time covers attach to detach. Clicking the cell
 * opens the video detail, and clicking the name, avatar or a mention opens a user profile.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.dialog.tips.MediaDeleteTips;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeTracker;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.community.analytics.CommunityKeys;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.widgets.likes.CommentDiggPresenter;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailLauncher;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.MembersInjector;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PoiCellCommentViewUnit extends BaseViewUnit<Media> {
  public FragmentActivity mContext;
  @BindView(R.layout.hre) View layoutView;
  @BindView(R.layout.ibi) View hotCommentIv;
  @BindView(2131498080) VHeadView avatar;
  @BindView(R.layout.hqj) MentionTextView commentContentText;
  @BindView(2131498124) TextView userNameText;
  @BindView(R.layout.bwq) TextView diggView;
  @BindView(2131497330) LinearLayout thumbUpContainer;
  @BindView(2131497329) LottieAnimationView thumbUpAnim;

  @Inject MembersInjector<CommentDiggPresenter> digInjector;
  @Inject PoiDetailDataCenter digService;

  /**
   * Obtained at construction, started in attach and read in detach as the event's "time" value.
   */
  TimeTracker costTimer = TimeTracker.get();

  /**
   * The first entry of the media's item comments. bind sets it and every dig update replaces it.
   * It stays null until bind sees a non-empty list, and while it is null detach reports nothing
   * and subscribeDig registers nothing.
   */
  private ItemComment comment;
  private CommentDiggPresenter thumbUpHelper;
  private Media media;
  /**
   * True once a dig subscription has been registered. This lets bind subscribe when attach ran
   * before any comment was known.
   */
  private boolean digSubscribed;
  public TrackingParams paraHelper;

  public PoiCellCommentViewUnit(
      MembersInjector<PoiCellCommentViewUnit> membersInjector,
      FragmentActivity context, ViewGroup viewGroup,
      TrackingParams mocParaHelper) {
    super(context, viewGroup);
    ButterKnife.bind(this, this.contentView);
    membersInjector.injectMembers(this);
    this.mContext = context;
    this.paraHelper = mocParaHelper;
    // The presenter is built from thumbUpAnim, diggView and digInjector, so it must come after the
    // view binding and the member injection above.
    thumbUpHelper = new CommentDiggPresenter(mContext, thumbUpAnim, diggView, digInjector, paraHelper);
  }

  @Override public int getLayoutId() {
    return R.layout.hzo;
  }

  @Override public void attach() {
    super.attach();
    // attach may run before bind, while comment is still null. In that case this returns false and
    // bind subscribes later.
    digSubscribed = subscribeDig();
    costTimer.start();
  }

  @Override public void unbind() {
    super.unbind();
    thumbUpHelper.unBind();
  }

  private boolean subscribeDig() {
    // Subscribes only for a comment with a positive item id. Stream errors go to an empty handler,
    // so a failed stream simply stops delivering updates.
    if (comment != null && comment.getItemId() > 0) {
      register(digService.subscribeDigObservable(comment.getId())
          .subscribe(new Consumer<ItemComment>() {
            @Override public void accept(ItemComment itemComment) {
              comment = itemComment;
              thumbUpHelper.updateDigStatus(itemComment);
            }
          }, throwable -> { }));
      return true;
    }
    return false;
  }

  @Override public void detach() {
    super.detach();
    if (media != null && getData("hash_tag") != null && comment != null) {
      HashTag hashTag = (HashTag) getData("hash_tag");
      // A media item with no author is reported with user_id 0.
      long mediaAuthorId = media.getAuthor() == null ? 0 : media.getAuthor().getId();
      // status 5 marks a hot comment
      String commentLevel = (comment.getStatus() == 5) ? "hot" : "normal";
      V3Utils.newEvent(V3Utils.TYPE.SHOW, "", paraHelper.getPage())
          .putModule(paraHelper.getModule())
          .put("user_id", mediaAuthorId)
          .put("video_id", media.getId())
          .put("request_id", paraHelper.getRequestId())
          .put("log_pb", paraHelper.getLogPB())
          .put("comment_level", commentLevel)
          .put("hashtag_id", hashTag.getId())
          .put("hashtag_content", hashTag.getTitle())
          .put("time", costTimer.getCostTime())
          .put("comment_type", comment.getCommentMocType())
          .put("pic_num", comment.getPicNum())
          .submit("comment_show");
    }
  }

  @OnClick(R.id.gn6) void onClickThumbUp(View view) {
    // Passes the current comment, which is still null if no bind has yet seen a non-empty comment
    // list.
    thumbUpHelper.onClickThumbUp(comment);
  }

  @Override public void bind(Media data, int position) {
    media = data;
    List<ItemComment> comments = data.getItemComments();
    // A null or empty list returns here, and the views, listeners and comment from any earlier
    // binding stay as they were.
    if (Lists.isEmpty(data.getItemComments())) {
      return;
    }
    // Only the first comment of the list is shown.
    comment = comments.get(0);
    thumbUpHelper.bindData(comment);

    User commentUser = comment.getUser();
    if (comment.getStatus() == 5) {
      hotCommentIv.setVisibility(View.VISIBLE);
    } else {
      hotCommentIv.setVisibility(View.GONE);
    }
    commentContentText.setText(comment.getText());
    bindCommentContent(commentContentText, comment);
    // With no user, the avatar, name and their listeners keep whatever an earlier binding set.
    if (commentUser != null) {
      // The avatar is requested at 24dp by 24dp.
      FrescoImages.bindAvatar(avatar, commentUser.getAvatarThumb(), ResourceUtils.dp2Px(24),
          ResourceUtils.dp2Px(24));
      String userName = commentUser.getNickName();
      this.userNameText.setText(userName);
      this.userNameText.setOnClickListener(view -> onClickUserName(commentUser, view));
      avatar.setOnClickListener(view -> onClickAvatar(commentUser, view));
    }

    String commuPicItemLogType = "";
    commuPicItemLogType = (String) getData(CommunityKeys.COMMU_PIC_ITEM_LOG_TYPE, commuPicItemLogType);
    // The media type defaults to 0 and is passed to the detail launcher when the cell is clicked.
    int type = (int) getData(CommunityKeys.COMMU_MEDIA_TYPE, 0);

    // A negative position gets no click listener on the cell.
    if (position >= 0) {
      this.layoutView.setOnClickListener(view -> onClickDetail(type, view));
    }
    if (!digSubscribed) {
      subscribeDig();
    }
  }

  final void onClickDetail(int type, View view) {
    // ClickGuard drops a repeated click on the same view id, so one tap opens only one detail
    // page.
    if (ClickGuard.isDoubleClick(view.getId())) {
      return;
    }
    // When the data flag is_media_disable_play is set, a deletion tip is shown and no event is
    // logged.
    boolean isDisablePlay = (boolean) getData("is_media_disable_play", false);
    if (isDisablePlay) {
      MediaDeleteTips.showMediaDeleteTips(mContext);
      return;
    }
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "", paraHelper.getPage())
        .putModule(paraHelper.getModule())
        .putEnterFrom(paraHelper.getEnterFrom())
        .putUserId(media.getAuthor() != null ? media.getAuthor().getId() : 0)
        .put("click_area", "comment")
        .put("item_id", comment.getItemId())
        .submit("go_detail");
    // A shallow copy, so the launcher's params map is separate from paraHelper's own map.
    HashMap mocParams = new HashMap<>(paraHelper.getMocParamsMap());
    // Opens the detail page for the comment's item id, scrolled past the header.
    PoiVideoDetailLauncher.Companion.with(mContext, comment.getItemId(), type, paraHelper.getModule(), paraHelper.getPage())
            .setParamsMap(mocParams)
            .setScrollOverHeader(true)
            .setExtraLog(paraHelper.getExtraLog())
            .jump();
  }

  /**
   * The name and avatar clicks open the same profile with module and page. Mention clicks go
   * through visitProfile instead, which uses v3Source and enterFrom.
   */
  final void onClickUserName(User commentUser, View view) {
    UserProfileActivity.startActivity(mContext, commentUser.getId(), paraHelper.getModule(), paraHelper.getPage(),
        paraHelper.getRequestId(), paraHelper.getLogPB());
  }

  final void onClickAvatar(User commentUser, View view) {
    UserProfileActivity.startActivity(mContext, commentUser.getId(), paraHelper.getModule(), paraHelper.getPage(),
        paraHelper.getRequestId(), paraHelper.getLogPB());
  }

  private void bindCommentContent(MentionTextView mentionTextView, ItemComment comment) {
    mentionTextView.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {

      @Override public void onClick(View widget, TextExtraStruct extra) {
        visitProfile(mContext, extra.getUserId(), paraHelper.getV3Source());
      }
    });

    // With offset 0, only each mention's end moves, by one.
    shiftTextExtras(comment.getAtUserList(), 0);
    mentionTextView.setTextExtraList(comment.getAtUserList());
    mentionTextView.setSpanColor(ResourceUtils.getColor(R.color.ad_));
    mentionTextView.setMovementMethod(MentionMovementMethod.getInstance());
  }

  /**
   * Moves each mention span once and marks it with setAddPosition, so binding the same list again
   * changes nothing. For example, start 3 and end 7 with offset 0 become start 3 and end 8.
   */
  private void shiftTextExtras(List<TextExtraStruct> textExtraStructs, int offset) {
    if (textExtraStructs == null || textExtraStructs.isEmpty()) {
      return;
    }

    for (TextExtraStruct struct : textExtraStructs) {
      if (!struct.isAddPosition()) {
        struct.setStart(struct.getStart() + offset);
        struct.setEnd(struct.getEnd() + offset + 1);
        struct.setAddPosition(true);
      }
    }
  }

  /**
   * Opens the mentioned user's profile unless is_media_disable_play is set, in which case the
   * deletion tip is shown instead.
   */
  public void visitProfile(Context context, long userID, String v3Source) {
    boolean isDisablePlay = (boolean) getData("is_media_disable_play", false);
    if (isDisablePlay) {
      MediaDeleteTips.showMediaDeleteTips(mContext);
      return;
    }
    UserProfileActivity.startActivity(context, userID, v3Source, paraHelper.getEnterFrom(),
        paraHelper.getRequestId(), paraHelper.getLogPB());
  }
}
