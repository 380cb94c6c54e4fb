/*
 * Binds one comment row in a comment list: avatar, nickname, user label, content text with
 * mentions and commodity links, like state, nested replies or a quoted origin comment, images or a
 * GIF, and a user-grade icon. The constructor obtains the item view (a stored view for the same
 * layout id, or one built by Xml2Code), binds fields with ButterKnife and wires the click
 * handlers. bind() then fills the views from a DetailCommentItem and subscribes observers on the
 * shared CommentViewModel, and unbind() removes those observers again. A like tap goes through
 * onCommentDiggClick, which sends the request and hands a toggled clone to updateFakeDigItem;
 * fakeDigObserver redraws the row through bindDiggState when getFakeDig emits a comment with the
 * same id. The textPrecomputed setting decides, on almost every text path, whether text is set
 * directly or built lazily through PrecomputedTextHelper, and mCommentType (the item's type) picks
 * sizes, reply rendering and event page names.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.facebook.drawee.controller.BaseControllerListener;
import com.ss.android.ad.splash.utils.ListUtils;
import com.ss.android.ad.splash.utils.StringUtils2;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.CommentCommodityLink;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.ValueConsumer;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.vm.ReusableView;
import com.ss.android.ugc.core.vm.ViewPreloader;
import com.ss.android.ugc.core.vm.ViewStoreModel;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.PrecomputedTextHelper;
import com.ss.android.ugc.emoji.util.EmojiUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.CommentOptionDialog;
import com.ss.android.ugc.live.detail.comment.CommentPicContainer;
import com.ss.android.ugc.live.detail.comment.model.UserLabelType;
import com.ss.android.ugc.live.detail.comment.view.AudioBubbleBoxView;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.widget.CommodityLinkSpan;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.flame.span.CenteredImageSpan;
import com.ss.android.ugc.live.flame.usergrade.icon.UserGradeIcon;
import com.ss.android.ugc.live.notice.util.CommentEmojiUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.TagSpan;
import com.ss.android.ugc.live.widget.UserProfileSpan;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReusableView so the item view can be stored and handed out again under getViewKey,
 * and CommentOptionCallback so CommentOptionDialog can call back into onReply, onCopyComment,
 * onDelete, onReport, onFlame and onCancel.
 */
public class CommentItemViewHolder extends BaseViewHolder2<DetailCommentItem> implements ReusableView, CommentOptionDialog.CommentOptionCallback {
    /**
     * Read once when the class loads and used by getLayoutId, so later changes to the setting do
     * not change which layout is chosen; bind() reads the same setting again directly for the time
     * text and the show event.
     */
    private static boolean outterReplyComment = SettingKeys2.OUTTER_REPLY_COMMENT.getValue().booleanValue();
    /**
     * Defaults to false; enableReuseView returns true only when this key is on and the row is not
     * from a moment.
     */
    private static final SettingKey<Boolean> viewReuseSetting = new InvariantSettingKey<>("enable_comment_view_reuse", false);
    @BindView(2131495594)
    LinearLayout authorDigLayout;
    @BindView(2131498080)
    LiveHeadView avatar;
    @BindView(R.layout.hqj)
    MentionTextView commentContentText;
    @BindView(R.layout.bu7)
    AppCompatTextView commentTime;
    @BindView(R.layout.bwq)
    AppCompatTextView diggView;
    @BindView(R.layout.ig8)
    View divider;
    @BindView(R.layout.c3j)
    ViewGroup gifContainer;
    @BindView(R.layout.i6e)
    HSImageView gifView;
    @BindView(R.layout.c6a)
    AppCompatTextView identiView;
    @BindView(2131497749)
    AppCompatTextView mAuthorDigDes;
    public int mCommentType;
    public DetailCommentItem mData;
    public ItemComment mItemComment;
    @BindView(2131496127)
    MentionTextView mOriginComment;
    @BindView(2131496129)
    LinearLayout mOriginCommentLy;
    @BindView(2131497830)
    AutoRTLTextView mOriginDelete;
    @BindView(2131497831)
    AppCompatTextView mOriginReport;
    @BindView(2131496587)
    LinearLayout mReplyContainer;
    @BindView(2131496218)
    CommentPicContainer picContainer;
    @BindView(2131497664)
    View replyTv;
    /**
     * Used as both the width and the height when the avatar thumbnail is bound in bind().
     */
    @BindDimen(R.drawable.ly)
    int size;
    @BindView(2131497329)
    LottieAnimationView thumbUpAnim;
    @BindView(2131497330)
    LinearLayout thumbUpContainer;
    @BindView(2131498123)
    LinearLayout userLine;
    @BindView(2131498124)
    AppCompatTextView userNameText;
    /**
     * Chooses how a successful flame is confirmed in flameObserver: a non-cancelable dialog when
     * true, a toast otherwise.
     */
    public boolean isFromHotCommentTaskH5 = false;
    /**
     * Read per instance when the holder is built, so one holder keeps the same text mode for its
     * whole life.
     */
    private boolean textPrecomputed = com.ss.android.ugc.live.setting.SettingKeys2.COMMENT_TEXT_PRECOMPUTED.getValue().booleanValue();
    /**
     * Fires when a like request fails; pushing the holder's own mItemComment back as the fake item
     * reverts the optimistic state, because mItemComment is only replaced on confirmed success and
     * still holds the state from before the tap.
     */
    private Observer<ItemComment> digErrorObserver = new Observer<ItemComment>() {
        public void onChanged(@Nullable ItemComment comment) {
            if (comment.getId() == mItemComment.getId()) {
                commentViewModel.updateFakeDigItem(mItemComment);
            }
        }
    };
    /**
     * bind() sets getFakeDig to null before observing, so a null emission is skipped here; for a
     * matching id the row redraws with fromClick false, which plays the transition part of the
     * thumb animation.
     */
    private Observer<ItemComment> fakeDigObserver = new Observer<ItemComment>() {
        public void onChanged(@Nullable ItemComment comment) {
            if (comment == null) {
                return;
            }
            if (comment.getId() == mItemComment.getId()) {
                CommentItemViewHolder.this.bindDiggState(comment, false);
            }
        }
    };
    /**
     * Time of the last show report sent by reportShow, used to throttle repeated reports; zero
     * means none sent yet.
     */
    long lastReportShowTime = 0;
    /**
     * GIF previews always get this fixed height of 88 dp; bindGifImage scales the width from it.
     */
    private final int gifHeight = ResourceUtils.dp2Px(88.0f);
    /**
     * Set by the GIF request listener at submit and at completion; the difference is reported as
     * the load duration.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * The parameter shadows the field; for a matching id the server-confirmed comment replaces
     * mItemComment, so later taps and error reverts start from that state.
     */
    private Observer<ItemComment> digSuccessObserver = new Observer<ItemComment>() {
        public void onChanged(@Nullable ItemComment mItemComment) {
            if (mItemComment.getId() == CommentItemViewHolder.this.mItemComment.getId()) {
                CommentItemViewHolder.this.mItemComment = mItemComment;
            }
        }
    };
    /**
     * Reacts when flameComment() emits this row's comment id; the value is reset to 0 first so the
     * same id does not trigger the reaction again when it is delivered later.
     */
    private Observer<Long> flameObserver = new Observer<Long>() {
        public void onChanged(@Nullable Long aLong) {
            if (mItemComment == null) {
                return;
            }
            if (aLong != null && aLong == ((long) mItemComment.getId())) {
                commentViewModel.flameComment().setValue(0L);
                if (isFromHotCommentTaskH5) {
                    // The dialog cannot be cancelled, so the user has to press the positive
                    // button, which marks the hot comment guide task as done through the view
                    // model.
                    new AlertDialog.Builder(mContext).setTitle((int) R.string.kub).setMessage((int) R.string.chn).setPositiveButton((int) R.string.chm, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            commentViewModel.updateHotCommentGuideTaskStatus(true);
                        }
                    }).setCancelable(false).create().show();
                } else {
                    IESUIUtils.displayToast(mContext, (int) R.string.j0t);
                }
            }
        }
    };
    /**
     * Makes replyComment register its observeForever observer on getReadyToReplayComment at most
     * once per holder.
     */
    boolean needsReplyObserver = true;
    public CommentViewModel commentViewModel;
    private IUserCenter userCenter;
    private CommentMocRecorder mocRecorder;
    private boolean fromMoment;
    private AudioPlayViewModel audioPlayViewModel;
    /**
     * May be null; when present it supplies the ad position and FeedItem for ad events and the
     * fragment whose destruction recycles the item view.
     */
    private LightBlock blockSession;
    AudioBubbleBoxView audioBubbleBox;
    public FragmentActivity mContext;
    private UserGradeIcon userGradeManager;

    public DetailCommentItem getDetailCommentItem() {
        return this.mData;
    }

    @Override
    public View getView() {
        return this.itemView;
    }

    /**
     * bind() passes fromClick true to show the resting frame of the current state; fakeDigObserver
     * passes false to animate the change. Liked: 12–13 at rest or 2–13 animated; not liked: 0–1 at
     * rest or 13–17 animated. bind() sets the animation asset just before the first call.
     */
    private void bindDiggState(ItemComment mItemComment, boolean fromClick) {
        boolean z = true;
        if (mItemComment.getUserDigg() == 1) {
            if (fromClick) {
                this.thumbUpAnim.setMinAndMaxFrame(12, 13);
            } else {
                this.thumbUpAnim.setMinAndMaxFrame(2, 13);
            }
        } else if (fromClick) {
            this.thumbUpAnim.setMinAndMaxFrame(0, 1);
        } else {
            this.thumbUpAnim.setMinAndMaxFrame(13, 17);
        }
        // Playback is skipped only for the resting-frame case when DISABLE_COMMENT_ITEM_ANIM is
        // on; animated transitions from fakeDigObserver always play.
        if (!fromClick || !SettingKeys2.DISABLE_COMMENT_ITEM_ANIM.getValue().booleanValue()) {
            this.thumbUpAnim.playAnimation();
        }
        int digCount = mItemComment.getDiggCount();
        AppCompatTextView appCompatTextView = this.mAuthorDigDes;
        // The author-liked label is shown only when getAuthorDigg() is exactly 1; any other value
        // hides it.
        if (mItemComment.getAuthorDigg() != 1) {
            z = false;
        }
        appCompatTextView.setVisibility(z ? 0 : 8);
        this.diggView.setTextColor(ResourceUtils.getColor(getDiggColorRes(mItemComment.getUserDigg())));
        setTextMaybeEmoji(this.diggView, formatDiggCount(digCount));
    }

    // Shifts the mention ranges by the prefix length once, so they match the displayed text
    private void shiftTextExtras(List<TextExtraStruct> atUserList, int delta) {
        // The isAddPosition flag marks structs that were already shifted, so binding the same
        // comment again does not move them twice. End is advanced by one more than start: with
        // delta 5, start 3 and end 7 become 8 and 13. The main content calls this with delta 0,
        // which still adds 1 to the end and sets the flag.
        if (atUserList != null && !atUserList.isEmpty()) {
            for (TextExtraStruct textExtraStruct : atUserList) {
                if (!textExtraStruct.isAddPosition()) {
                    textExtraStruct.setStart(textExtraStruct.getStart() + delta);
                    textExtraStruct.setEnd((textExtraStruct.getEnd() + delta) + 1);
                    textExtraStruct.setAddPosition(true);
                }
            }
        }
    }

    /**
     * Used only on the precomputed text path: loads the first image of a reply as a bitmap 16 dp
     * high and as wide as getQuickEmojiWidth gives in dp, then rebuilds the view's text with the
     * image appended. Missing urls skip the load, and a failed load leaves the text as it was.
     */
    private void loadEmojiAsync(final CharSequence text, final AppCompatTextView textView, final PicTextModel.SinglePicModel emoji, final int clickSpanStart, final int clickSpanEnd, final long userId, final String encryptedId, final long commentId, final UserLabelType userLabelType) {
        if (emoji != null && emoji.getRealImage() != null && !CollectionUtils.isEmpty(emoji.getRealImage().urls)) {
            FrescoImages.loadBitmap(emoji.getRealImage(), ResourceUtils.dp2Px(getQuickEmojiWidth(emoji.getRealImage()).floatValue()), ResourceUtils.dp2Px(16.0f), true, new ImageLoadUtils.ImageBitmapCallback() {
                public void onSuccess(Bitmap bitmap) {
                    buildEmojiAppendText(bitmap, text, textView, getQuickEmojiWidth(emoji.getRealImage()), clickSpanStart, clickSpanEnd, userId, encryptedId, commentId, userLabelType);
                }

                public void onFailed(Exception e) {
                }
            });
        }
    }

    private void sendFlameComment() {
        this.commentViewModel.flameComment(this.mItemComment);
    }

    private void reportHotCommentSelect() {
        mobOptionsClick("hotcomment_select");
    }

    /**
     * Bound to the same id as mReplyContainer, so a tap anywhere on the reply block forwards the
     * comment to the view model.
     */
    @OnClick({2131496587})
    public void clickMoreComment() {
        this.commentViewModel.clickMoreComment(this.mItemComment);
    }

    @Override
    public void onCancel() {
        mobOptionsClick("cancel");
    }

    /**
     * Bound to the same id as thumbUpContainer; a direct tap is never treated as coming after a
     * login.
     */
    @OnClick({2131497330})
    public void onCommentDiggClick() {
        onCommentDiggClick(false);
    }

    /**
     * Called by the options dialog: sends the flame request, whose result comes back through
     * flameObserver, then logs the choice.
     */
    @Override
    public void onFlame() {
        sendFlameComment();
        reportHotCommentSelect();
    }

    /**
     * The layout id is the key, matching the lookup in obtainItemView, so a stored view only comes
     * back to a holder that wants the same layout.
     */
    @Override
    public Object getViewKey() {
        return Integer.valueOf(getLayoutId(this.fromMoment));
    }

    @Override
    public void onReply() {
        replyComment();
        mobOptionsClick("reply");
    }

    private void reportCommentSelectPopup() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, getPage()).putModule("comment").submit("comment_select_popup");
    }

    private void reportOutsideReplyShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, getPage()).put("event_module", getPage()).submit("comment_outside_reply");
    }

    /**
     * Reuse is on only when the enable_comment_view_reuse key is true and the row is not from a
     * moment.
     */
    @Override
    public boolean enableReuseView() {
        return viewReuseSetting.getValue().booleanValue() ? !this.fromMoment : false;
    }

    /**
     * Type 5 rows report "comment_lists"; every other type, or a holder not yet bound, reports
     * "comment".
     */
    public String getSource() {
        return (this.mData == null || this.mData.getType() != 5) ? "comment" : "comment_lists";
    }

    /**
     * Bound to the same id as mOriginReport; does nothing unless the activity, the comment and its
     * author are all present.
     */
    @Override
    @OnClick({2131497831})
    public void onReport() {
        if (this.mContext != null && this.mItemComment != null && this.mItemComment.getUser() != null) {
            this.commentViewModel.report(this.mItemComment);
            mobOptionsClick("report");
        }
    }

    /**
     * Maps the row type to an event page: 1 and 5 give "comment", 2, 4 and 80 give "video_detail",
     * and any other type, such as 6 or 8, gives an empty string.
     */
    public String getPage() {
        String page = "";
        switch (this.mCommentType) {
            case 1:
            case 5:
                return "comment";
            case 2:
            case 4:
            case 80:
                return "video_detail";
            default:
                return page;
        }
    }

    @Override
    public void onCopyComment() {
        // Any exception from the clipboard is swallowed, so on failure neither the copy nor the
        // success toast happens, while the copy event has already been logged.
        if (this.mItemComment != null && this.mContext != null) {
            mobOptionsClick("copy");
            try {
                ClipboardUtils.setPrimaryText(this.mItemComment.getText());
                IESUIUtils.displayToast(this.mContext, (int) R.string.j3y);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Bound to the same ids as avatar and userNameText; ClickGuard drops a second tap within 1000
     * ms, and rows without an author open nothing.
     */
    @OnClick({2131498080, 2131498124})
    public void onUserInfoClick() {
        if (!ClickGuard.isDoubleClick(R.id.h29, 1000) && this.mItemComment != null) {
            if (this.mItemComment.getUser() == null) {
                return;
            }
            visitProfile(this.itemView.getContext(), this.mItemComment.getUser().getId(), this.mItemComment.getUser().getEncryptedId(), getSource());
        }
    }

    /**
     * While CommentUtils reports commenting as disallowed, only a toast is shown. Otherwise the
     * adapter position is stored as both the reply and the comment position before
     * readyReplyComment, and a one-time observer keeps the view model's reply flag in line with
     * whether a comment is ready to be replied to.
     */
    public void replyComment() {
        if (CommentUtils.isDisallowWithTime()) {
            CommentUtils.showDisallowCommentToast(this.mContext);
            return;
        }
        this.commentViewModel.setReplyCommentPosition(getAdapterPosition());
        this.commentViewModel.setCommentPosition(getAdapterPosition());
        this.commentViewModel.readyReplyComment(this.mItemComment);
        if (this.needsReplyObserver) {
            this.needsReplyObserver = false;
            this.commentViewModel.getReadyToReplayComment().observeForever(new Observer<ItemComment>() {
                public void onChanged(@Nullable ItemComment readyToReplayComment) {
                    commentViewModel.setIsReply(readyToReplayComment != null);
                }
            });
        }
    }

    /**
     * Hides every optional part of the row before the view is handed to another holder; R.id.bjw
     * is the frame bind() uses for the user-grade icon and R.id.abd is the audio bubble, and
     * either may be absent from a layout.
     */
    @Override
    public void resetView() {
        this.identiView.setVisibility(View.GONE);
        this.gifContainer.setVisibility(View.GONE);
        this.picContainer.setVisibility(View.GONE);
        this.mReplyContainer.setVisibility(View.GONE);
        this.mOriginCommentLy.setVisibility(View.GONE);
        this.replyTv.setVisibility(View.GONE);
        hideViewById(R.id.bjw);
        hideViewById(R.id.abd);
    }

    /**
     * Removes the four observers bind() adds; two of them are registered with observeForever and
     * would otherwise keep receiving updates after the row is unbound.
     */
    @Override
    public void unbind() {
        super.unbind();
        this.commentViewModel.getActDigOrUnDigSuccess().removeObserver(this.digSuccessObserver);
        this.commentViewModel.getDigError().removeObserver(this.digErrorObserver);
        this.commentViewModel.getFakeDig().removeObserver(this.fakeDigObserver);
        this.commentViewModel.flameComment().removeObserver(this.flameObserver);
    }

    /**
     * GIF comments show only their first image model in gifContainer; any other comment passes its
     * whole image list to picContainer, and a tap on any picture forwards the bound item to the
     * view model.
     */
    private void bindImages() {
        if (CommentUtils.isGifComment(this.mItemComment)) {
            bindGifImage(((PicTextModel.SinglePicModel) this.mItemComment.getImageModel().get(0)).getRealImage());
            return;
        }
        this.gifContainer.setVisibility(View.GONE);
        this.picContainer.bindImages(this.mItemComment.getImageModel());
        this.picContainer.setClickListener(new CommentPicContainer.OnItemClickListener() {
            public void onItemClick(int postion) {
                commentViewModel.clickPicInComment(mData);
            }
        });
    }

    /**
     * Bound to the same id as mOriginDelete. With no network only a toast is shown; otherwise a
     * confirmation dialog deletes on the positive button and logs the source as "comment_panel".
     * onDelete follows the same flow for the options dialog.
     */
    @OnClick({2131497830})
    public void onCickDelete() {
        if (this.mItemComment != null) {
            if (this.mItemComment.getUser() == null) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(this.mContext, (int) R.string.k0t);
            } else {
                new AlertDialog.Builder(this.itemView.getContext()).setTitle((int) R.string.j5b).setTitle((int) R.string.kub).setMessage((int) R.string.j5c).setPositiveButton((int) R.string.is6, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        commentViewModel.deleteComment(mItemComment);
                        CommentItemViewHolder.this.mobOptionsClick("delete");
                        CommentItemViewHolder.this.mobDeleteClick("comment_panel");
                    }
                }).setNegativeButton((int) R.string.is2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    /**
     * Same confirmation flow as onCickDelete, reached from the options dialog, so the delete is
     * logged with "comment_select_popup" as its source.
     */
    @Override
    public void onDelete() {
        if (this.mItemComment != null) {
            if (this.mItemComment.getUser() == null) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                IESUIUtils.displayToast(this.mContext, (int) R.string.k0t);
            } else {
                new AlertDialog.Builder(this.itemView.getContext()).setTitle((int) R.string.j5b).setTitle((int) R.string.kub).setMessage((int) R.string.j5c).setPositiveButton((int) R.string.is6, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        commentViewModel.deleteComment(mItemComment);
                        mobOptionsClick("delete");
                        CommentItemViewHolder.this.mobDeleteClick("comment_select_popup");
                    }
                }).setNegativeButton((int) R.string.is2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
    }

    /**
     * Never shown for type 1 rows or for comments without an author. The dialog receives whether
     * the current user wrote the comment, whether the current user owns the item, and whether the
     * comment is in status 5, which bind() also uses to pick the highlighted background.
     */
    public void showOptionsDialog() {
        boolean z = true;
        if (this.mItemComment != null && this.mItemComment.getUser() != null && this.mCommentType != 1) {
            boolean z2;
            boolean z3;
            FragmentActivity context = this.mContext;
            ItemComment itemComment = this.mItemComment;
            if (this.mItemComment.getUser() == null || this.mItemComment.getUser().getId() != this.userCenter.currentUserId()) {
                z2 = false;
            } else {
                z2 = true;
            }
            if (this.mItemComment == null || this.mItemComment.getOwnerId() != this.userCenter.currentUserId()) {
                z3 = false;
            } else {
                z3 = true;
            }
            CommentOptionDialog commentOptionDialog = new CommentOptionDialog(context, itemComment, z2, z3, this, this.userCenter, this.mItemComment.getStatus() != 5 ? false : z);
            commentOptionDialog.show();
            reportCommentSelectPopup();
        }
    }

    /**
     * Sends an ad "otherlike" event only when the block session marks ad_position 6 and its feed
     * item yields an ad. The comment level is "commodity" for comment type 3, "hot" for status 5,
     * and "normal" otherwise.
     */
    private void reportAdLike() {
        if (this.blockSession != null) {
            boolean isAd;
            if (this.blockSession.getInt("ad_position") == 6) {
                isAd = true;
            } else {
                isAd = false;
            }
            SSAd ad = AdHelper.fromFeed((FeedItem) this.blockSession.getData(FeedItem.class));
            try {
                if (!isAd || ad == null) {
                    return;
                }
                JSONObject extraData = new JSONObject();
                extraData.put("comment_id", this.mItemComment.getId());
                extraData.put("comment_pos", this.commentViewModel.getValidCommentPosition(getAdapterPosition()));
                String commentLevel = "normal";
                if (this.mItemComment == null || this.mItemComment.getCommentType() != 3) {
                    if (!(this.mItemComment == null || this.mItemComment.getStatus() != 5 || this.mItemComment.getCommentType() == 3)) {
                        commentLevel = "hot";
                    }
                } else {
                    commentLevel = "commodity";
                }
                extraData.put("comment_level", commentLevel);
                String boardLevelName = this.commentViewModel.getBoardLevel();
                extraData.put("comment_boardlevel", boardLevelName);
                extraData.put("event_page", this.mocRecorder.getPage());
                ItemComment readyToReply = (ItemComment) this.commentViewModel.getReadyToReplayComment().getValue();
                ItemComment originComment = this.commentViewModel.getOriginComment().getValue();
                // On a "first" board the reply fields come from the comment ready to be replied
                // to; on a "second" board the origin comment fills reply_id and reply_uid, the
                // ready comment fills the _2 fields, and event_page is overwritten with "comment".
                if ("first".equals(boardLevelName)) {
                    if (readyToReply != null) {
                        extraData.put("reply_id", readyToReply.getId());
                        if (readyToReply.getUser() != null) {
                            extraData.put("reply_uid", readyToReply.getUser().getId());
                        }
                    }
                } else if ("second".equals(boardLevelName)) {
                    if (originComment != null) {
                        extraData.put("reply_id", originComment.getId());
                        if (originComment.getUser() != null) {
                            extraData.put("reply_uid", originComment.getUser().getId());
                        }
                    }
                    if (readyToReply != null) {
                        extraData.put("reply_id_2", readyToReply.getId());
                        if (readyToReply.getUser() != null) {
                            extraData.put("reply_uid_2", readyToReply.getUser().getId());
                        }
                    }
                    extraData.put("event_page", "comment");
                }
                extraData.put("event_type", "click");
                extraData.put("event_module", "comment");
                extraData.put("enter_from", this.mocRecorder.getEnterFrom());
                extraData.put("source", this.mocRecorder.getSource());
                extraData.put("user_id", this.commentViewModel.getMediaAuthorId());
                extraData.put("video_id", this.commentViewModel.getmMediaId());
                extraData.put("request_id", this.commentViewModel.getRequestId());
                extraData.put("log_pb", this.commentViewModel.getLogPB());
                extraData.put("_staging_flag", "1");
                AdEventReporter3.onEvent(this.mContext, "draw_ad", "otherlike", ad.getId(), 0, ad.buildEventCommonParamsWithExtraData(6, 0, "comment_detail", extraData));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends an ad "othershow" event for this row under the same ad conditions as reportAdLike;
     * nothing is sent while the holder has no adapter position.
     */
    public void reportShow() {
        if (getAdapterPosition() != -1) {
            // Skip repeated show reports within 300 ms
            if (this.lastReportShowTime == 0) {
                this.lastReportShowTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - this.lastReportShowTime < 300) {
                return;
            }
            // Skipped calls return before this line, so the window runs from the last report
            // actually sent: calls at 1000, 1200 and 1400 ms report at 1000 and 1400 only.
            this.lastReportShowTime = System.currentTimeMillis();
            if (this.blockSession != null) {
                boolean isAd;
                if (this.blockSession.getInt("ad_position") == 6) {
                    isAd = true;
                } else {
                    isAd = false;
                }
                SSAd ad = AdHelper.fromFeed((FeedItem) this.blockSession.getData(FeedItem.class));
                if (isAd && ad != null) {
                    try {
                        JSONObject extraData = new JSONObject();
                        extraData.put("comment_id", this.mItemComment.getId());
                        extraData.put("comment_pos", this.commentViewModel.getValidCommentPosition(getAdapterPosition()));
                        String commentLevel = "normal";
                        if (this.mItemComment == null || this.mItemComment.getCommentType() != 3) {
                            if (!(this.mItemComment == null || this.mItemComment.getStatus() != 5 || this.mItemComment.getCommentType() == 3)) {
                                commentLevel = "hot";
                            }
                        } else {
                            commentLevel = "commodity";
                        }
                        extraData.put("comment_level", commentLevel);
                        String boardLevelName = this.commentViewModel.getBoardLevel();
                        extraData.put("comment_boardlevel", boardLevelName);
                        extraData.put("event_type", "show");
                        extraData.put("event_page", this.mocRecorder.getPage());
                        if ("second".equals(boardLevelName)) {
                            extraData.put("event_page", "comment");
                        }
                        extraData.put("event_module", "comment");
                        extraData.put("enter_from", this.mocRecorder.getEnterFrom());
                        extraData.put("source", this.mocRecorder.getSource());
                        extraData.put("user_id", this.commentViewModel.getMediaAuthorId());
                        extraData.put("video_id", this.commentViewModel.getmMediaId());
                        extraData.put("request_id", this.commentViewModel.getRequestId());
                        extraData.put("log_pb", this.commentViewModel.getLogPB());
                        extraData.put("_staging_flag", "1");
                        // Comments with at least one reply are logged as "nesting" and all others
                        // as "general", and the comment's own id is sent as reply_id.
                        extraData.put("type", this.mItemComment.getReplyCount() > 0 ? "nesting" : "general");
                        extraData.put("reply_cnt", this.mItemComment.getReplyCount());
                        extraData.put("reply_id", this.mItemComment.getId());
                        ItemComment originComment = this.commentViewModel.getOriginComment().getValue();
                        if (originComment != null) {
                            extraData.put("reply_id_1", originComment.getId());
                        }
                        AdEventReporter3.onEvent(this.mContext, "draw_ad", "othershow", ad.getId(), 0, ad.buildEventCommonParamsWithExtraData(6, 0, "comment_detail", extraData));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Target of the method reference set on replyTv in the constructor.
     */
    final void onReplyClick(View view) {
        replyComment();
    }

    private int getDiggColorRes(int userDigg) {
        return userDigg == 1 ? R.color.af3 : R.color.apq;
    }


    /**
     * Tolerates ids that the chosen layout does not contain.
     */
    private void hideViewById(int id) {
        View target = this.itemView.findViewById(id);
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * Four layouts, chosen by whether the row is in a moment and by the outterReplyComment value
     * read when the class loaded.
     */
    public static int getLayoutId(boolean fromMoment) {
        if (fromMoment) {
            return outterReplyComment ? R.layout.bqh : R.layout.hjn;
        } else {
            return outterReplyComment ? R.layout.bqi : R.layout.hjo;
        }
    }

    public void mobDeleteClick(String source) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, getPage()).putModule("comment").putActionType(source).submit("pm_comment_delete");
    }

    public void mobOptionsClick(String type) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, getPage()).putModule("comment").putActionType(type).submit("comment_select_popup");
    }

    /**
     * Zero or negative counts show a placeholder string; below 1000 the exact number is shown;
     * from 1000 on, integer division truncates, so 1999 shows "1K" and 25400 shows "25K".
     */
    private String formatDiggCount(int digg_count) {
        if (digg_count <= 0) {
            return ResourceUtils.getString(R.string.j0x);
        }
        if (digg_count < 1000) {
            return String.valueOf(digg_count);
        }
        return String.valueOf((digg_count / 1000) + "K");
    }

    /**
     * Width that keeps the aspect ratio at a height of 16: a 120×48 image gives 120×16/48 = 40. A
     * missing image or a width of zero or less falls back to 60.
     */
    public Float getQuickEmojiWidth(ImageModel realImage) {
        return (realImage == null || realImage.getWidth() <= 0) ? Float.valueOf(60.0f) : Float.valueOf((((float) realImage.getWidth()) * 16.0f) / ((float) realImage.getHeight()));
    }

    /**
     * Builds the optimistic state of a tap on a clone so mItemComment stays unchanged for a later
     * revert: a liked comment (userDigg 1) becomes 3 with one fewer like, anything else becomes 1
     * with one more, so 10 likes while liked turn into 9. A null clone sends nothing.
     */
    private void updateFakeDig(ItemComment comment) {
        int type = 3;
        ItemComment union = comment.clone();

        if (union != null) {
            if (comment.getUserDigg() == 1) {
                type = 3;
            } else {
                type = 1;
            }
            union.setUserDigg(type);
            // When the current user is the media author, the author-liked flag follows the new
            // state so the author label appears or disappears together with the like.
            int isMine = commentViewModel.getMediaAuthorId() == userCenter.currentUserId() ? 1 : 0;
            if (isMine != 0) {
                if (type == 1) {
                    union.setAuthorDigg(1);
                } else {
                    union.setAuthorDigg(0);
                }
            }
            union.setDiggCount(type == 1 ? union.getDiggCount() + 1 : union.getDiggCount() - 1);
            this.commentViewModel.updateFakeDigItem(union);
        }
    }


    /**
     * Taps within 1000 ms of each other under the same ClickGuard key are ignored. A guest starts
     * the login flow, which calls back here with isAfterLogin true on success, and the guest-mode
     * like is sent straight away. A logged-in user cannot like their own comment and needs a
     * network connection.
     */
    public void onCommentDiggClick(boolean isAfterLogin) {
        if (!ClickGuard.isDoubleClick(R.id.gn6, 1000)) {
            if (commentViewModel != null) {
                if (!userCenter.isLogin()) {
                    Bundle extraBundle = new Bundle();
                    extraBundle.putString("enter_from", "video_detail");
                    extraBundle.putString("source", "comment");
                    extraBundle.putString("action_type", "comment_like");
                    extraBundle.putString("v1_source", "like_comment");
                    if (mItemComment.getUser() != null) {
                        extraBundle.putLong("userId", mItemComment.getUser().getId());
                        extraBundle.putString("encryptedId", mItemComment.getUser().getEncryptedId());
                    }
                    ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(13).extraInfo(extraBundle).build();
                    GraphProvider.combinationGraph().provideILogin().login(mContext, new ILogin.Callback() {
                        @Override
                        public void onSuccess(IUser user) {
                            onCommentDiggClick(true);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, loginInfo);
                    this.commentViewModel.diggOrUnDiggCommentInGuestMode(this.mItemComment);
                } else if (this.mItemComment != null && this.mItemComment.getUser() != null) {
                    if (this.mItemComment.getUser().getId() == this.userCenter.currentUserId()) {
                        IESUIUtils.displayToast(this.itemView.getContext(), (int) R.string.k1e);
                    } else if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                        // The ad like event is sent only when the tap moves from not liked (0 or
                        // 3) to liked, not when it removes a like.
                        if (this.mItemComment.getUserDigg() == 0 || this.mItemComment.getUserDigg() == 3) {
                            reportAdLike();
                        }
                        // The request goes out before the optimistic update, and both read
                        // mItemComment in its state from before the tap.
                        this.commentViewModel.diggOrUnDigComment(this.mItemComment, isAfterLogin);
                        updateFakeDig(this.mItemComment);
                    } else {
                        IESUIUtils.displayToast(this.mContext, (int) R.string.k0t);
                    }
                }
            }
        }
    }

    /**
     * Width is scaled from the fixed height with integer math: a 200×100 image at a height of 264
     * px gets 200×264/100 = 528 px. A height of zero in the image model is not guarded here.
     */
    private void bindGifImage(ImageModel realImage) {
        this.picContainer.setVisibility(View.GONE);
        this.gifContainer.setVisibility(View.VISIBLE);
        this.gifView.getLayoutParams().height = this.gifHeight;
        this.gifView.getLayoutParams().width = (realImage.getWidth() * this.gifHeight) / realImage.getHeight();
        // Reports load time from submit to the final image as status 0, or from submit to failure
        // as status -1 with the failure message; if JSON building fails the payload is sent as
        // null.
        BaseControllerListener imageRequestListener = new BaseControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                endTime = System.currentTimeMillis();
                JSONObject json = new JSONObject();
                JSONObject metrics = null;
                try {
                    json.put("gif_comment_show_time", endTime - startTime);
                    metrics = new JSONObject();
                    metrics.put("gif_comment_show_failed_cause", throwable.getMessage());
                } catch (JSONException e) {
                    metrics = null;
                    json = null;
                }
                MonitorManager.monitorStatusAndDuration("gif_comment_show", -1, json, metrics);
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                endTime = System.currentTimeMillis();
                JSONObject json = new JSONObject();
                try {
                    json.put("gif_comment_show_time", endTime - startTime);
                } catch (JSONException e) {
                    json = null;
                }
                MonitorManager.monitorStatusAndDuration("gif_comment_show", 0, json, null);
            }
        };
        FrescoImages.bindGifImageWithListener(this.gifView, realImage, imageRequestListener);
    }

    /**
     * Clears and hides both reply areas first because the holder is reused. Types 2, 4, 8 and 80
     * list loaded replies inline plus a "more replies" row; types 5 and 6 show the quoted origin
     * comment; every other type leaves both areas hidden.
     */
    private void bindReplies(ItemComment itemComment) {
        this.mReplyContainer.removeAllViews();
        this.mReplyContainer.setVisibility(View.GONE);
        this.mOriginCommentLy.setVisibility(View.GONE);
        switch (this.mCommentType) {
            case 2:
            case 4:
            case 8:
            case 80:
                List<ItemComment> replies = itemComment.getReplyComments();
                boolean hasReplies = false;
                if (!(replies == null || replies.isEmpty())) {
                    hasReplies = true;
                    if (replies.size() == 1) {
                    }
                    this.mReplyContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < replies.size(); i++) {
                        final ItemComment reply = (ItemComment) replies.get(i);
                        // Replies without an author are skipped, so the view count can be lower
                        // than the list size while the first margin still depends on i being 0.
                        if (reply != null && reply.getUser() != null) {
                            final User replyUser = reply.getUser();
                            String replyUserName = TextUtils.isEmpty(replyUser.getNickName()) ? "" : replyUser.getNickName();
                            UserLabelType userLabelType = CommentUtils.getUserLabelType(replyUser, this.commentViewModel.getMediaAuthorId(), this.commentViewModel.getHashManagerId(), this.commentViewModel.getMiniManagers(), reply.getDistance());
                            // The prefix is "name: " or "name" + label + ": ", and mention ranges
                            // are shifted by its length: a user "Ann" with no label gives "Ann: ",
                            // length 5, so a mention at 0–3 in the reply text ends up at 5–9.
                            String prefix = userLabelType != UserLabelType.INVALID_LABEL ? replyUserName + userLabelType.getLabel() + ": " : replyUserName + ": ";
                            String str = prefix + (TextUtils.isEmpty(reply.getOriginTextFormat(true)) ? "" : reply.getOriginTextFormat(true));
                            MentionTextView replyTv = new MentionTextView(this.itemView.getContext());
                            replyTv.setIncludeFontPadding(false);
                            replyTv.setTextSize(14.0f);
                            // In RTL apps the reply text is forced to left-to-right layout
                            // (direction 0) so the name prefix and the span offsets keep their
                            // order.
                            if (RTLUtil.isAppRTL(this.mContext) && Build.VERSION.SDK_INT >= 17) {
                                replyTv.setLayoutDirection(0);
                            }
                            replyTv.setMovementMethod(MentionMovementMethod.getInstance());
                            // In precomputed mode the text is set after addView through
                            // setTextWithEmoji; otherwise it is set here and emoji images are
                            // loaded synchronously after the view is added.
                            if (this.textPrecomputed) {
                                replyTv.setPrecomputed(true);
                            } else {
                                replyTv.setPrecomputed(false);
                                replyTv.setText(getNameAndLabelSpannable(str, 0, replyUserName.length(), replyUser.getId(), replyUser.getEncryptedId(), reply.getId(), userLabelType));
                            }
                            if (reply.getAtUserList() != null) {
                                replyTv.setSpanColor(ResourceUtils.getColor(R.color.ad_));
                                shiftTextExtras(reply.getAtUserList(), prefix.length());
                                replyTv.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                                    public void onClick(View view, TextExtraStruct textExtraStruct) {
                                        visitProfile(CommentItemViewHolder.this.itemView.getContext(), textExtraStruct.getUserId(), textExtraStruct.getEncryptUserId(), "reply");
                                    }
                                });
                                // In precomputed mode mention spans are applied inside the text
                                // provider instead, through getTextExtraList.
                                if (!this.textPrecomputed) {
                                    replyTv.setTextExtraList(reply.getAtUserList());
                                }
                            }
                            // Full width, wrap height; only the first reply gets a 4 dp top
                            // margin, and every reply gets a 4 dp bottom margin.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            if (i == 0) {
                                layoutParams.topMargin = ResourceUtils.dp2Px(4.0f);
                            }
                            layoutParams.bottomMargin = ResourceUtils.dp2Px(4.0f);
                            this.mReplyContainer.addView(replyTv, layoutParams);
                            if (this.textPrecomputed) {
                                final String str2 = replyUserName;
                                // The provider builds the name and label spans, parses emoji twice
                                // (before and after the mention spans) and starts the async emoji
                                // image load, which replaces the text again once the bitmap
                                // arrives.
                                setTextWithEmoji(replyTv, new PrecomputedTextHelper.TextProvider() {
                                    public CharSequence getCharSequence() {
                                        SpannableString spannableString = EmojiUtils.parseEmoJi(itemView.getContext(), getNameAndLabelSpannable(str, 0, str2.length(), replyUser.getId(), replyUser.getEncryptedId(), reply.getId(), userLabelType), replyTv.getTextSize(), true);
                                        if (reply.getAtUserList() != null) {
                                            spannableString = EmojiUtils.parseEmoJi(itemView.getContext(), replyTv.getTextExtraList(reply.getAtUserList(), spannableString), replyTv.getTextSize(), true);
                                        }
                                        setCommentOrReplyEmoji(reply, spannableString, replyTv, 0, str2.length(), replyUser.getId(), replyUser.getEncryptedId(), reply.getId(), userLabelType);
                                        return spannableString;
                                    }
                                });
                            } else {
                                this.loadCommentEmoji(reply, replyTv, 0, replyUserName.length(), replyUser.getId(), replyUser.getEncryptedId(), reply.getId(), userLabelType);
                            }
                        }
                    }
                }
                int replyCount = itemComment.getReplyCount();
                int queriedReplyCount = itemComment.getReplyComments() == null ? 0 : itemComment.getReplyComments().size();
                // The "more" row appears only when the server count exceeds the loaded replies: 7
                // total with 2 loaded shows it, formatted with 7; it gets a top margin only when
                // no reply views were added above it.
                if (replyCount > 0 && replyCount > queriedReplyCount) {
                    MentionTextView replyCountMore = new MentionTextView(this.itemView.getContext());
                    String replyCountFormat = ResourceUtils.getString(R.string.lvv);
                    replyCountMore.setTextSize(12.0f);
                    replyCountMore.setTextColor(ResourceUtils.getColor(R.color.ad_));
                    setTextMaybeEmoji(replyCountMore, TimeFormatUtils.format(replyCountFormat, Integer.valueOf(itemComment.getReplyCount())));
                    LinearLayout.LayoutParams replyCountLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                    if (hasReplies) {
                        replyCountLayoutParams.bottomMargin = ResourceUtils.dp2Px(4.0f);
                    } else {
                        replyCountLayoutParams.topMargin = ResourceUtils.dp2Px(4.0f);
                        replyCountLayoutParams.bottomMargin = ResourceUtils.dp2Px(4.0f);
                    }
                    Drawable rightArrow = ResourceUtils.getDrawable(R.drawable.cx2);
                    rightArrow.setColorFilter(ResourceUtils.getColor(R.color.ad_), PorterDuff.Mode.SRC_IN);
                    // Without RTL, or below API 17, the arrow goes on the right; in RTL apps the
                    // row is forced left-to-right, the arrow goes on the left and, from API 19,
                    // mirrors itself.
                    if (!RTLUtil.isAppRTL(this.mContext) || Build.VERSION.SDK_INT < 17) {
                        replyCountMore.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
                    } else {
                        if (Build.VERSION.SDK_INT >= 19) {
                            rightArrow.setAutoMirrored(true);
                        }
                        replyCountMore.setLayoutDirection(0);
                        replyCountMore.setCompoundDrawablesWithIntrinsicBounds(rightArrow, null, null, null);
                    }
                    this.mReplyContainer.addView(replyCountMore, replyCountLayoutParams);
                    this.mReplyContainer.setVisibility(View.VISIBLE);
                }
                // Type 2 uses its own background, moment rows another, and all other listed types
                // a third.
                if (this.mCommentType == 2) {
                    this.mReplyContainer.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.c4r));
                    return;
                } else if (this.fromMoment) {
                    this.mReplyContainer.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.c4t));
                    return;
                } else {
                    this.mReplyContainer.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.c4s));
                    return;
                }
            case 5:
            case 6:
                // The origin comment is the first entry of the reply list, shown only when the
                // comment has a reply id above zero and that entry and its author exist.
                if (itemComment.getReplyId() > 0 && itemComment.getReplyComments() != null && !itemComment.getReplyComments().isEmpty()) {
                    ItemComment originComment = (ItemComment) itemComment.getReplyComments().get(0);
                    if (originComment != null && originComment.getUser() != null) {
                        final User originCommentUser = originComment.getUser();
                        String originUserNickName = TextUtils.isEmpty(originCommentUser.getNickName()) ? "" : originCommentUser.getNickName();
                        int originCommentStatus = originComment.getStatus();
                        String originCommentText = originComment.getOriginTextFormat();
                        this.mOriginCommentLy.setVisibility(View.VISIBLE);
                        // A status other than 0 shows "name: text" with a profile span over the
                        // name; status 0 shows only the origin text, with no name, spans or
                        // mentions.
                        if (originCommentStatus != 0) {
                            String replyCommentTitle = originUserNickName + ": ";
                            final String replyCommentText = replyCommentTitle + originCommentText;
                            this.mOriginComment.setMovementMethod(MentionMovementMethod.getInstance());
                            if (this.textPrecomputed) {
                                this.mOriginComment.setPrecomputed(true);
                            } else {
                                this.mOriginComment.setPrecomputed(false);
                                this.mOriginComment.setText(getNicknameSpannable(replyCommentText, 0, originUserNickName.length(), originCommentUser.getId(), originCommentUser.getEncryptedId(), this.mItemComment.getId()));
                            }
                            if (originComment.getAtUserList() != null) {
                                this.mOriginComment.setSpanColor(ResourceUtils.getColor(R.color.ad_));
                                this.mOriginComment.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                                    public void onClick(View view, TextExtraStruct textExtraStruct) {
                                        visitProfile(itemView.getContext(), textExtraStruct.getUserId(), textExtraStruct.getEncryptUserId(), "reply");
                                    }
                                });
                                // The origin mentions are shifted by the "name: " title length, in
                                // the same way as reply mentions.
                                shiftTextExtras(originComment.getAtUserList(), replyCommentTitle.length());
                                if (!this.textPrecomputed) {
                                    this.mOriginComment.setTextExtraList(originComment.getAtUserList());
                                }
                            }
                            if (this.textPrecomputed) {
                                final String str3 = originUserNickName;
                                setTextWithEmoji(this.mOriginComment, new PrecomputedTextHelper.TextProvider() {
                                    public CharSequence getCharSequence() {
                                        SpannableString spannableString = EmojiUtils.parseEmoJi(itemView.getContext(), getNicknameSpannable(replyCommentText, 0, str3.length(), originCommentUser.getId(), originCommentUser.getEncryptedId(), mItemComment.getId()), mOriginComment.getTextSize(), true);
                                        if (originComment.getAtUserList() != null) {
                                            return EmojiUtils.parseEmoJi(itemView.getContext(), mOriginComment.getTextExtraList(originComment.getAtUserList(), spannableString), mOriginComment.getTextSize(), true);
                                        }
                                        return spannableString;
                                    }
                                });
                                return;
                            }
                            return;
                        }
                        setTextMaybeEmoji(this.mOriginComment, originCommentText);
                        return;
                    }
                    return;
                }
                return;
            default:
                break;
        }
    }

    /**
     * A null provider leaves the view untouched; without precomputation the provider runs
     * immediately on the calling thread.
     */
    private void setTextWithEmoji(final AppCompatTextView commentText, final PrecomputedTextHelper.TextProvider textProvider) {
        if (textProvider != null) {
            if (this.textPrecomputed) {
                PrecomputedTextHelper.setText(commentText, textProvider);
            } else {
                commentText.setText(textProvider.getCharSequence());
            }
        }
    }

    /**
     * Same choice as setTextWithEmoji, for text that is already built.
     */
    private void setTextMaybeEmoji(final AppCompatTextView commentText, final CharSequence text) {
        if (this.textPrecomputed) {
            PrecomputedTextHelper.setText(commentText, text);
        } else {
            commentText.setText(text);
        }
    }

    /**
     * With no links the content (an empty StringUtils2 value becomes "") is returned as plain
     * text. With links the content is not used; the text is built only from the link texts, and
     * type 3 links get a 13 dp icon placeholder and a CommodityLinkSpan.
     */
    public SpannableStringBuilder getSpannableContent(String content, List<CommentCommodityLink> links) {
        SpannableStringBuilder builder;
        int offset;
        if (ListUtils.isEmpty(links)) {
            if (StringUtils2.isEmpty(content)) {
                content = "";
            }
            builder = new SpannableStringBuilder(content);
        } else {
            builder = new SpannableStringBuilder();
            offset = 0;
            for (CommentCommodityLink link : links) {
                if (link != null) {
                    // Links "ab" (type 0) then "cd" (type 3): "ab" goes in at 0 and offset becomes
                    // 2; "cd" goes in at 2, "i" is inserted before it giving "abicd", the icon
                    // covers 2–3, the link span covers 3–5, and offset ends at 5.
                    builder.insert(offset, link.getText());
                    switch (link.getType()) {
                        case 3:
                            builder.insert(offset, "i");
                            Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.cgc);
                            drawable.setBounds(0, 0, ResourceUtils.dp2Px(13.0f), ResourceUtils.dp2Px(13.0f));
                            // The single "i" character is the placeholder that the
                            // baseline-aligned ImageSpan draws over, so the icon takes one text
                            // position.
                            builder.setSpan(new ImageSpan(drawable, 1), offset, offset + 1, 33);
                            int offset2 = offset + 1;
                            long offerOpenId = 0;
                            if (mItemComment.getUser() != null) {
                                offerOpenId = mItemComment.getUser().getId();
                            }
                            builder.setSpan(new CommodityLinkSpan(this.mContext, link.getUrl(), link.getCommodityType(), offerOpenId), offset2, link.getText().length() + offset2, 33);
                            offset = offset2;
                            break;
                        default:
                            break;
                    }
                    offset += link.getText().length();
                }
            }
        }
        return builder;
    }

    /**
     * Turns precomputation off and stops visibility updates before anything else, so the content
     * and origin views carry nothing over from a previous binding. A null comment returns after
     * storing the type and data, leaving the rest of the views as they were.
     */
    @Override
    public void bind(DetailCommentItem data, int position) {
        this.commentContentText.setUpdateVisibilityAfterTextChange(false);
        this.commentContentText.setPrecomputed(false);
        this.mOriginComment.setUpdateVisibilityAfterTextChange(false);
        this.mOriginComment.setPrecomputed(false);
        this.mItemComment = data.getItemComment();
        this.mCommentType = data.getType();
        this.mData = data;


        if (this.mItemComment != null) {
            int bgColorResId;
            // Types 1, 2 and 6 use one pair of backgrounds and divider color, chosen by status 5;
            // other types pick by moment or not and status 5.
            if (this.mCommentType == 2 || this.mCommentType == 1 || this.mCommentType == 6) {
                if (this.mItemComment.getStatus() == 5) {
                    bgColorResId = R.drawable.c0j;
                } else {
                    bgColorResId = R.drawable.c0k;
                }
                this.itemView.setBackgroundDrawable(ResourceUtils.getDrawable(bgColorResId));
                this.divider.setBackgroundColor(ResourceUtils.getColor(R.color.aey));
            } else {
                if (this.fromMoment) {
                    if (this.mItemComment.getStatus() == 5) {
                        bgColorResId = R.drawable.c06;
                    } else {
                        bgColorResId = R.drawable.c0_;
                    }
                } else if (this.mItemComment.getStatus() == 5) {
                    bgColorResId = R.drawable.c05;
                } else {
                    bgColorResId = R.drawable.c09;
                }
                this.itemView.setBackgroundDrawable(ResourceUtils.getDrawable(bgColorResId));
                this.divider.setBackgroundColor(ResourceUtils.getColor(R.color.aez));
            }
            if (this.mItemComment.getUser() != null) {
                // The delete button shows for the comment's author or the item's owner; the type 1
                // branch and the EXTRACT_COMMENT_DELETE_BUTTON check below can still hide it, and
                // the setting check runs last so it has the final say.
                if (this.mItemComment.getUser().getId() != this.userCenter.currentUserId() && this.mItemComment.getOwnerId() != this.userCenter.currentUserId()) {
                    this.mOriginDelete.setVisibility(View.GONE);
                } else {
                    this.mOriginDelete.setVisibility(View.VISIBLE);
                }
            }

            ViewGroup.MarginLayoutParams avatarLy = (ViewGroup.MarginLayoutParams) this.avatar.getLayoutParams();
            // Type 1 rows that are not commodity comments (comment type 3) show report, hide
            // delete, and use 13/15 sp text with a 12 dp avatar margin; types 4, 80, 2 and 8 use
            // the same sizes without report; all others use 12/14 sp and 20 dp.
            if (this.mCommentType != 1 || this.mItemComment.getCommentType() == 3) {
                if (this.mCommentType == 4 || this.mCommentType == 80 || this.mCommentType == 2 || this.mCommentType == 8) {
                    this.mOriginReport.setVisibility(View.GONE);
                    this.userNameText.setTextSize(13.0f);
                    this.commentContentText.setTextSize(15.0f);
                    avatarLy.leftMargin = ResourceUtils.dp2Px(12.0f);
                    // setMarginStart exists from API 17; leftMargin alone covers older devices.
                    if (Build.VERSION.SDK_INT >= 17) {
                        avatarLy.setMarginStart(ResourceUtils.dp2Px(12.0f));
                    }
                    this.avatar.setLayoutParams(avatarLy);
                } else {
                    this.mOriginReport.setVisibility(View.GONE);
                    this.userNameText.setTextSize(12.0f);
                    this.commentContentText.setTextSize(14.0f);
                    avatarLy.leftMargin = ResourceUtils.dp2Px(20.0f);
                    if (Build.VERSION.SDK_INT >= 17) {
                        avatarLy.setMarginStart(ResourceUtils.dp2Px(20.0f));
                    }
                    this.avatar.setLayoutParams(avatarLy);
                }
            } else {
                this.mOriginReport.setVisibility(View.VISIBLE);
                this.mOriginDelete.setVisibility(View.GONE);
                this.userNameText.setTextSize(13.0f);
                this.commentContentText.setTextSize(15.0f);
                avatarLy.leftMargin = ResourceUtils.dp2Px(12.0f);
                if (Build.VERSION.SDK_INT >= 17) {
                    avatarLy.setMarginStart(ResourceUtils.dp2Px(12.0f));
                }
                this.avatar.setLayoutParams(avatarLy);
            }
            if (!SettingKeys2.EXTRACT_COMMENT_DELETE_BUTTON.getValue().booleanValue()) {
                this.mOriginDelete.setVisibility(View.GONE);
            }
            User itemUser = this.mItemComment.getUser();
            if (itemUser != null) {
                // The DISABLE_COMMENT_ITEM_ANIM setting chooses the fourth argument, 0 or -1, for
                // the avatar bind.
                FrescoImages.bindAvatar(this.avatar.getHeadView(), itemUser.getAvatarThumb(), SettingKeys2.DISABLE_COMMENT_ITEM_ANIM.getValue().booleanValue() ? 0 : -1, this.size, this.size);
                UserVerifyUtils.addPendantAndV(itemUser, this.avatar);
                setTextMaybeEmoji(this.userNameText, itemUser.getNickName());
                // The label depends on the author's relation to the media author, the manager ids
                // and the comment's distance; INVALID_LABEL hides the label view.
                UserLabelType userLabelType = CommentUtils.getUserLabelType(itemUser, this.commentViewModel.getMediaAuthorId(), this.commentViewModel.getHashManagerId(), this.commentViewModel.getMiniManagers(), this.mItemComment.getDistance());
                if (userLabelType != UserLabelType.INVALID_LABEL) {
                    this.identiView.setBackgroundResource(userLabelType.getDrawableRes());
                    this.identiView.setTextColor(ResourceUtils.getColor(userLabelType.getTextColor()));
                    this.identiView.setVisibility(View.VISIBLE);
                    setTextMaybeEmoji(this.identiView, userLabelType.getLabel());
                } else {
                    this.identiView.setVisibility(View.GONE);
                }
            }

            this.commentContentText.setMovementMethod(MentionMovementMethod.getInstance());
            // Without precomputation the content and the flash-count suffix are set at once; with
            // it, the text is built later in the provider below, which repeats the same steps and
            // adds emoji parsing.
            if (this.textPrecomputed) {
                this.commentContentText.setPrecomputed(true);
            } else {
                this.commentContentText.setPrecomputed(false);
                final CharSequence commentContent = getSpannableContent(this.mItemComment.getText(), this.mItemComment.getCommentCommodityLinks());
                final CharSequence flashCount = NoticeTextUtils.appendFlashCount(this.mItemComment);
                commentContentText.setText(TextUtils.concat(commentContent, flashCount));
            }
            if (this.mItemComment.getAtUserList() != null) {
                this.commentContentText.setSpanColor(ResourceUtils.getColor(R.color.ad_));
                // Main content mentions are shifted by 0, so only the one-character end adjustment
                // and the flag apply.
                shiftTextExtras(this.mItemComment.getAtUserList(), 0);
                if (!this.textPrecomputed) {
                    this.commentContentText.setTextExtraList(this.mItemComment.getAtUserList());
                }
            }
            if (this.textPrecomputed) {
                // Turned on only for the precomputed path, so the view's visibility follows the
                // text once the deferred text arrives; the direct path instead sets visibility
                // from the current text right away.
                commentContentText.setUpdateVisibilityAfterTextChange(true);
                setTextWithEmoji(this.commentContentText, new PrecomputedTextHelper.TextProvider() {
                    public CharSequence getCharSequence() {
                        SpannableString ss = EmojiUtils.parseEmoJi(itemView.getContext(), getSpannableContent(mItemComment.getText(), mItemComment.getCommentCommodityLinks()), commentContentText.getTextSize(), true);
                        if (mItemComment.getAtUserList() != null) {
                            ss = EmojiUtils.parseEmoJi(itemView.getContext(), commentContentText.getTextExtraList(mItemComment.getAtUserList(), ss), commentContentText.getTextSize(), true);
                        }
                        CommentEmojiUtils.setCommentOrReplyEmoji(mItemComment, ss, commentContentText, new Runnable() {
                            public void run() {
                            }
                        });
                        return TextUtils.concat(ss, NoticeTextUtils.appendFlashCount(mItemComment));
                    }
                });
            } else {
                this.commentContentText.setUpdateVisibilityAfterTextChange(false);
                CommentEmojiUtils.setCommentOrReplyEmoji(this.mItemComment, this.commentContentText);
                this.commentContentText.setVisibility(TextUtils.isEmpty(this.commentContentText.getText()) ? View.GONE : View.VISIBLE);
            }
            bindReplies(this.mItemComment);
            // Creation time is in seconds and is multiplied by 1000 for the formatter; types 4 and
            // 80 append the GIF source text to GIF comments unless the outer reply setting is on.
            String time = TimeFormatUtils2.getTimeDescription(this.itemView.getContext(), this.mItemComment.getCreateTime() * 1000L);
            if ((this.mCommentType == 4 || this.mCommentType == 80) && CommentUtils.isGifComment(this.mItemComment) && !SettingKeys2.OUTTER_REPLY_COMMENT.getValue().booleanValue()) {
                time = (time + " ") + SettingKeys2.VIGO_GIF_SOURCE_TEXT.getValue();
            }
            if (SettingKeys2.OUTTER_REPLY_COMMENT.getValue().booleanValue()) {
                reportOutsideReplyShow();
            }
            setTextMaybeEmoji(this.commentTime, time);
            // The animation asset has to be set before bindDiggState picks frame ranges from it.
            this.thumbUpAnim.setAnimation("thumb_up.json");
            bindDiggState(this.mItemComment, true);
            this.authorDigLayout.setVisibility(View.VISIBLE);
            // Clearing the fake value before observing stops the lifecycle-bound observer from
            // replaying a comment left over from earlier; fakeDig and flame observers follow the
            // activity's lifecycle, while the other two are removed in unbind.
            this.commentViewModel.getFakeDig().setValue(null);
            this.commentViewModel.getActDigOrUnDigSuccess().observeForever(this.digSuccessObserver);
            this.commentViewModel.getDigError().observeForever(this.digErrorObserver);
            this.commentViewModel.getFakeDig().observe(this.mContext, this.fakeDigObserver);
            this.commentViewModel.flameComment().observe(this.mContext, this.flameObserver);
            bindImages();
            final FrameLayout userLineIcon = (FrameLayout) this.itemView.findViewById(R.id.bjw);
            if (userLineIcon != null && itemUser != null) {
                // The grade icon and its show event appear only outside I18N builds and when the
                // author has level data; otherwise the icon frame is hidden. The show event is
                // submitted on every bind.
                if (!AppConfig2.IS_I18N && itemUser.getUserLevelStruct() != null) {
                    Set<View> nameWidgets = new HashSet<>();
                    nameWidgets.add(this.userNameText);
                    this.userGradeManager.addUserGradeIcon(userLineIcon, itemUser, 3, nameWidgets);
                    V3Utils.newEvent().put("comment_id", this.mData.getItemComment().getId()).put("video_id", this.mData.getItemComment().getItemId()).put("author_id", this.mData.getItemComment().getOwnerId()).put("user_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId()).put("comment_user_id", this.mData.getItemComment().getUser().getId()).putif(true, new Consumer<V3Utils.EventBuilder>() {
                        public void accept(V3Utils.EventBuilder builder) throws Exception {
                            if (itemUser != null && itemUser.getUserLevelStruct() != null) {
                                builder.put("comment_user_level", itemUser.getUserLevelStruct());
                            }
                        }
                    }).putif(true, new Consumer<V3Utils.EventBuilder>() {
                        public void accept(V3Utils.EventBuilder builder) throws Exception {
                            // Types 5 and 6 are logged as level 1 comments, every other type as
                            // level 2.
                            if (mCommentType == 5 || mCommentType == 6) {
                                builder.put("comment_level", 1);
                            } else {
                                builder.put("comment_level", 2);
                            }
                        }
                    }).put("original_comment_id", this.mData.getItemComment().getReplyToCommentId()).submit("comment_userlevel_icon_show");
                } else {
                    userLineIcon.setVisibility(View.GONE);
                }
                // The audio bubble is bound only in I18N builds and only when the layout contains
                // it, inside the check that the icon frame and the author exist.
                if (AppConfig2.IS_I18N && this.mItemComment != null && this.audioBubbleBox != null) {
                    this.audioBubbleBox.bindData(this.mItemComment.getId(), this.mItemComment.getMediaStructs());
                }
            }
        }
    }

    // Reuses a stored item view for this layout when available, otherwise inflates a new one
    private static View obtainItemView(FragmentActivity context, ViewGroup parent, CommentMocRecorder recorder) {
        // The store is the activity-scoped ViewStoreModel, so views stored by a destroyed fragment
        // are available to holders created later in the same activity; a miss builds a new view
        // without attaching it to the parent.
        int layoutId = getLayoutId(recorder.isFromMoment());
        View itemView = null;
        ViewStoreModel viewStore = (ViewStoreModel) ViewModelProviders.of(context).get(ViewStoreModel.class);
        if (viewStore != null) {
            itemView = viewStore.getView(Integer.valueOf(layoutId));
            if (itemView != null) {
                return itemView;
            }
        }
        return Xml2Code.getDetailView(parent.getContext(), null, layoutId, parent, false);
    }

    /**
     * Opens the profile, then logs enter_profile with a fixed source of "reply" whatever source
     * was passed in; reply_id reads the bound mItemComment.
     */
    public void visitProfile(Context context, long uid, String encryptedId, String source) {
        UserProfileActivity.startActivity(context, uid, encryptedId, source, this.commentViewModel.getEventPage(), this.commentViewModel.getRequestId(), this.commentViewModel.getLogPB());
        Map<String, String> enterProfileMobParams = new HashMap();
        enterProfileMobParams.put("event_type", "click");
        enterProfileMobParams.put("event_belong", "video");
        enterProfileMobParams.put("event_page", "comment");
        enterProfileMobParams.put("event_module", "comment_list");
        enterProfileMobParams.put("source", "reply");
        enterProfileMobParams.put("user_id", String.valueOf(uid));
        enterProfileMobParams.put("reply_id", String.valueOf(this.mItemComment.getId()));
        EventLogger.onEventV3("enter_profile", enterProfileMobParams);
    }

    /**
     * One UserProfileSpan over the half-open range [start, end); flag 33 keeps it from growing
     * when text is inserted at its edges.
     */
    public SpannableString getNicknameSpannable(CharSequence text, int nicknameSpanStart, int nicknameSpanEnd, long userId, String encryptedId, long commentId) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UserProfileSpan(this.itemView.getContext(), userId, encryptedId, commentId, getSource(), this.commentViewModel.getEventPage()), nicknameSpanStart, nicknameSpanEnd, 33);
        return spannableString;
    }

    /**
     * Assumes the label immediately follows the nickname: "Ann" with a two-character label gives a
     * name span at 0–3 and a tag span at 3–5, with the label drawn at 9 sp.
     */
    public SpannableString getNameAndLabelSpannable(CharSequence text, int nicknameSpanStart, int nicknameSpanEnd, long userId, String encryptedId, long commentId, UserLabelType userLabelType) {
        SpannableString spannableString = getNicknameSpannable(text, nicknameSpanStart, nicknameSpanEnd, userId, encryptedId, commentId);
        if (userLabelType != UserLabelType.INVALID_LABEL) {
            int labelStart = nicknameSpanEnd;
            int labelEnd = labelStart + userLabelType.getLabel().length();
            TagSpan tagSpan = new TagSpan.TagSpanBuilder().setBackgroud(ResourceUtils.getDrawable(userLabelType.getDrawableRes())).setTextColor(ResourceUtils.getColor(userLabelType.getTextColor())).setBackgroudHeight(ResourceUtils.dp2Px(14.0f)).setMarginLeft(ResourceUtils.dp2Px(4.0f)).setMarginRight(ResourceUtils.dp2Px(4.0f)).setPaddingLeft(ResourceUtils.dp2Px(3.0f)).setPaddingRight(ResourceUtils.dp2Px(3.0f)).build();
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ResourceUtils.sp2px(9.0f));
            spannableString.setSpan(tagSpan, labelStart, labelEnd, 33);
            spannableString.setSpan(absoluteSizeSpan, labelStart, labelEnd, 33);
        }
        return spannableString;
    }

    /**
     * Used on the direct text path: loads the bitmap synchronously and, on success, rebuilds the
     * text currently shown in the view; a failure keeps the text.
     */
    private void loadEmojiSync(final TextView copy, final PicTextModel.SinglePicModel emoji, final int clickSpanStart, final int clickSpanEnd, final long userId, final String encryptedId, final long commentId, final UserLabelType userLabelType) {
        if (emoji != null && emoji.getRealImage() != null && !CollectionUtils.isEmpty(emoji.getRealImage().urls)) {
            FrescoImages.loadBitmapSynchronized(emoji.getRealImage(), ResourceUtils.dp2Px(getQuickEmojiWidth(emoji.getRealImage()).floatValue()), ResourceUtils.dp2Px(16.0f), true, new ImageLoadUtils.ImageBitmapCallback() {
                public void onSuccess(Bitmap bitmap) {
                    buildEmojiAppendText(bitmap, copy, getQuickEmojiWidth(emoji.getRealImage()), clickSpanStart, clickSpanEnd, userId, encryptedId, commentId, userLabelType);
                }

                public void onFailed(Exception e) {
                }
            });
        }
    }

    /**
     * Only the first image model is used; a comment without images does nothing.
     */
    private void loadCommentEmoji(ItemComment itemComment, TextView copy, int clickSpanStart, int clickSpanEnd, long userId, String encryptedId, long commentId, UserLabelType userLabelType) {
        if (itemComment != null) {
            List<PicTextModel.SinglePicModel> imageModel = itemComment.getImageModel();
            if (!CollectionUtils.isEmpty(imageModel)) {
                loadEmojiSync(copy, (PicTextModel.SinglePicModel) imageModel.get(0), clickSpanStart, clickSpanEnd, userId, encryptedId, commentId, userLabelType);
            }
        }
    }

    /**
     * Async counterpart of loadCommentEmoji, used from the precomputed providers with the text
     * they have just built.
     */
    public void setCommentOrReplyEmoji(ItemComment itemComment, CharSequence text, AppCompatTextView copy, int clickSpanStart, int clickSpanEnd, long userId, String encryptedId, long commentId, UserLabelType userLabelType) {
        if (itemComment != null) {
            List<PicTextModel.SinglePicModel> imageModel = itemComment.getImageModel();
            if (!CollectionUtils.isEmpty(imageModel)) {
                loadEmojiAsync(text, copy, (PicTextModel.SinglePicModel) imageModel.get(0), clickSpanStart, clickSpanEnd, userId, encryptedId, commentId, userLabelType);
            }
        }
    }

    /**
     * Rebuilds from the view's current text as a trimmed plain string plus one space that carries
     * the emoji image: "Ann: hi" becomes "Ann: hi " with the image at 7–8. Only plain characters
     * survive, so the profile and label spans are applied again here; any exception leaves the
     * previous text.
     */
    public void buildEmojiAppendText(Bitmap bitmap, final TextView copy, Float width, int clickSpanStart, int clickSpanEnd, long userId, String encryptedId, long commentId, UserLabelType userLabelType) {


        try {
            SpannableStringBuilder spannableStringBuilder;
            BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
            drawable.setBounds(0, 0, ResourceUtils.dp2Px(width.floatValue()), ResourceUtils.dp2Px(16.0f));
            String text = copy.getText() != null ? copy.getText().toString().trim() : "";
            CharSequence appended = new StringBuilder().append((CharSequence) text).append(" ").toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(appended);
            builder.setSpan(new CenteredImageSpan(drawable), appended.length() - 1, appended.length(), 33);
            builder.setSpan(new UserProfileSpan(itemView.getContext(), userId, encryptedId, commentId, getSource(), commentViewModel.getEventPage()), clickSpanStart, clickSpanEnd, 33);
            if (userLabelType != UserLabelType.INVALID_LABEL) {
                // The label range starts where the clickable name ends, as in
                // getNameAndLabelSpannable.
                int end = userLabelType.getLabel().length() + clickSpanEnd;
                TagSpan tagSpan = new TagSpan.TagSpanBuilder().setBackgroud(ResourceUtils.getDrawable(userLabelType.getDrawableRes())).setTextColor(ResourceUtils.getColor(userLabelType.getTextColor())).setBackgroudHeight(ResourceUtils.dp2Px(14.0f)).setMarginLeft(ResourceUtils.dp2Px(4.0f)).setMarginRight(ResourceUtils.dp2Px(4.0f)).setPaddingLeft(ResourceUtils.dp2Px(3.0f)).setPaddingRight(ResourceUtils.dp2Px(3.0f)).build();
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ResourceUtils.sp2px(9.0f));
                builder.setSpan(tagSpan, clickSpanEnd, end, 33);
                builder.setSpan(absoluteSizeSpan, clickSpanEnd, end, 33);
                spannableStringBuilder = builder;
            } else {
                spannableStringBuilder = builder;
            }

            copy.setText(spannableStringBuilder);
            copy.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Precomputed variant: builds from the supplied text (null becomes "") inside a TextProvider
     * instead of reading the view, and on any exception returns the supplied text without the
     * image.
     */
    public void buildEmojiAppendText(Bitmap bitmap, final CharSequence text, final AppCompatTextView copy, final Float width, final int clickSpanStart, final int clickSpanEnd, final long userId, final String encryptedId, final long commentId, final UserLabelType userLabelType) {
        PrecomputedTextHelper.setText(copy, new PrecomputedTextHelper.TextProvider() {
            public CharSequence getCharSequence() {
                CharSequence result;
                try {
                    SpannableStringBuilder spannableStringBuilder;
                    BitmapDrawable drawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
                    drawable.setBounds(0, 0, ResourceUtils.dp2Px(width.floatValue()), ResourceUtils.dp2Px(16.0f));
                    if (text == null) {
                        result = "";
                    } else {
                        result = text;
                    }
                    // As in the other overload, the text is flattened to a plain string with one
                    // trailing space that the image span covers.
                    CharSequence appended = new StringBuilder().append(result).append(" ").toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(appended);
                    builder.setSpan(new CenteredImageSpan(drawable), appended.length() - 1, appended.length(), 33);
                    builder.setSpan(new UserProfileSpan(itemView.getContext(), userId, encryptedId, commentId, getSource(), commentViewModel.getEventPage()), clickSpanStart, clickSpanEnd, 33);
                    if (userLabelType != UserLabelType.INVALID_LABEL) {
                        int end = userLabelType.getLabel().length() + clickSpanEnd;
                        TagSpan tagSpan = new TagSpan.TagSpanBuilder().setBackgroud(ResourceUtils.getDrawable(userLabelType.getDrawableRes())).setTextColor(ResourceUtils.getColor(userLabelType.getTextColor())).setBackgroudHeight(ResourceUtils.dp2Px(14.0f)).setMarginLeft(ResourceUtils.dp2Px(4.0f)).setMarginRight(ResourceUtils.dp2Px(4.0f)).setPaddingLeft(ResourceUtils.dp2Px(3.0f)).setPaddingRight(ResourceUtils.dp2Px(3.0f)).build();
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) ResourceUtils.sp2px(9.0f));
                        builder.setSpan(tagSpan, clickSpanEnd, end, 33);
                        builder.setSpan(absoluteSizeSpan, clickSpanEnd, end, 33);
                        spannableStringBuilder = builder;
                    } else {
                        spannableStringBuilder = builder;
                    }

                    result = spannableStringBuilder;
                } catch (Exception e) {
                    result = text;
                }
                return result;
            }
        });
    }

    public CommentItemViewHolder(FragmentActivity activity, ViewGroup parent, CommentViewModel commentViewModel, IUserCenter userCenter, CommentMocRecorder mocRecorder, boolean isFromHotCommentTaskH5, AudioPlayViewModel audioPlayViewModel, ViewPreloader preloader, final LightBlock blockSession, final ValueConsumer<View> viewRecycler) {
        super(obtainItemView(activity, parent, mocRecorder));
        this.commentViewModel = commentViewModel;
        this.userCenter = userCenter;
        this.mocRecorder = mocRecorder;
        this.fromMoment = mocRecorder.isFromMoment();
        this.isFromHotCommentTaskH5 = isFromHotCommentTaskH5;
        this.audioPlayViewModel = audioPlayViewModel;
        this.blockSession = blockSession;
        ButterKnife.bind(this, this.itemView);
        this.audioBubbleBox = (AudioBubbleBoxView) this.itemView.findViewById(R.id.abd);
        if (this.audioBubbleBox != null) {
            this.audioBubbleBox.setViewModel(audioPlayViewModel);
        }
        this.mContext = activity;
        // A margin flag of 0 is passed to the avatar before bind() sets its margins.
        this.avatar.setUpdateMarginFlag(0);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap replies directly when COMMENT_CLICK_SHOW_POPUP is off or the row is type
                // 1, and otherwise opens the options dialog, which showOptionsDialog still refuses
                // for type 1.
                if (!SettingKeys2.COMMENT_CLICK_SHOW_POPUP.getValue().booleanValue() || mCommentType == 1) {
                    replyComment();
                } else {
                    showOptionsDialog();
                }
            }
        });
        // A long press always tries the options dialog and returns false, so the long press is not
        // reported as consumed.
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                showOptionsDialog();
                return false;
            }
        });
        this.commentContentText.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
            public void onClick(View view, TextExtraStruct textExtraStruct) {
                visitProfile(itemView.getContext(), textExtraStruct.getUserId(), textExtraStruct.getEncryptUserId(), getSource());
            }
        });
        // The content text gets the same tap rule as the row itself.
        this.commentContentText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!SettingKeys2.COMMENT_CLICK_SHOW_POPUP.getValue().booleanValue() || mCommentType == 1) {
                    replyComment();
                } else {
                    showOptionsDialog();
                }
            }
        });
        if (RTLUtil.isAppRTL(this.mContext) && Build.VERSION.SDK_INT >= 17) {
            this.commentContentText.setLayoutDirection(0);
        }
        this.userGradeManager = new UserGradeIcon(activity);
        this.replyTv.setOnClickListener(this::onReplyClick);
        // Filled once here from the setting; bind() does not update it.
        AppCompatTextView gifSourceTv = (AppCompatTextView) this.itemView.findViewById(R.id.aq2);
        if (gifSourceTv != null) {
            setTextMaybeEmoji(gifSourceTv, SettingKeys2.VIGO_GIF_SOURCE_TEXT.getValue());
        }
        if (blockSession != null) {
            // Hand the item view back for reuse when the hosting fragment is destroyed
            blockSession.getFragment().getLifecycle().addObserver(new LifecycleObserver() {
                // When the fragment is destroyed the item view goes to the supplied recycler and
                // this holder is stored in the activity's ViewStoreModel, so obtainItemView can
                // hand the view out again under the same layout key.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void recycleView() {
                    ViewStoreModel viewStoreModel = (ViewStoreModel) ViewModelProviders.of(activity).get(ViewStoreModel.class);
                    viewRecycler.accept(itemView);
                    if (viewStoreModel != null) {
                        viewStoreModel.storeView(CommentItemViewHolder.this);
                    }
                }
            });
        }
    }
}
