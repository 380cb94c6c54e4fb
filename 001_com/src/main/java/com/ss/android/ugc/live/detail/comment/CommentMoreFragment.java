/*
 * Shows the replies under one original comment in a full-screen dialog and lets the user write a
 * reply as text with mentions and emoji, up to three images, one chosen GIF, or (in the i18n
 * build) a voice recording. showDialog packs the media, author, comment ids and logging fields
 * into the arguments; onCreate unpacks them, and onViewCreated binds the views, creates
 * CommentViewModel and subscribes to its LiveData outputs. sendComment checks login, network and
 * content, then hands the draft to CommentViewModel.handlePublishClick, and the publish result
 * returns through the reply-item and publish-fail observers. A set of mutable flags ties keyboard,
 * cover, GIF mode and send-button state together: gifInputMode, hideBySystem, coverDismissed,
 * commentSendEnable and the saved draft in lastCommentText. Because commendModel and
 * emojiPanelHelper are only created in onViewCreated, the click handlers and lifecycle code that
 * use them assume the view already exists.
 */
package com.ss.android.ugc.live.detail.comment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.google.gson.JsonArray;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.album.Album;
import com.ss.android.ugc.album.MimeType;
import com.ss.android.ugc.album.ui.AlbumDisplayActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.audio.RecordInfo;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.AdjustResizeAssist;
import com.ss.android.ugc.core.utils.CornerUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SimpleTextWatcher;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.detail.click.SoftKeyboardUtils;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter;
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.comment.vm.AudioRecordViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.notice.viewmodel.CommentDigEventBus;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.WordSplitMonitor;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;
import com.ss.android.ugc.live.widget.CommentInputWatcher;
import com.ss.android.ugc.live.widget.CommentLengthFilter;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.dependency.graph.CombinationGraph;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class CommentMoreFragment extends BaseDialogFragment implements Injectable {
    /**
     * Both adapters are shown through picRecyclerView; when picture and GIF comments are both
     * enabled, setupGifList runs after setupImageList in onViewCreated, so the GIF adapter ends up
     * attached.
     */
    SelectedImageAdapter imageAdapter = new SelectedImageAdapter();
    GifListAdapter gifAdapter = new GifListAdapter();
    /**
     * Draft text saved when GIF search mode starts and written back into the edit box when it
     * ends; also cleared after a successful publish.
     */
    public String lastCommentText = "";
    /**
     * Reply hint such as the localized "reply" word followed by the target's nickname and a colon;
     * it is restored whenever the edit box falls back to empty.
     */
    public String lastCommentHint = "";
    /**
     * While true, text typed into the edit box is a GIF search query rather than comment text, and
     * the shortcut emoji row is kept hidden.
     */
    private boolean gifInputMode = false;
    public List<TextExtraStruct> lastTextExtraList;
    /**
     * Taken from the arguments; any value above zero marks an ad context, which turns off GIF
     * comments and adds the ad flag to every logged event.
     */
    private long adId;
    /**
     * adShown and adShowTimeMillis are set together by reportShow and read by reportAdHide, which
     * clears them so the hide event is sent once per show.
     */
    private boolean adShown;
    private long adShowTimeMillis = 0;
    /**
     * Comment the dialog should jump to and reply to; zero or less means no specific comment was
     * requested, and the origin comment becomes the reply target instead.
     */
    private long currentCommentId = -1;
    @Inject
    IUserCenter userCenter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Created in onViewCreated, so it is null before the view exists; every click handler that
     * touches it relies on that order.
     */
    public CommentViewModel commendModel;
    private AudioPlayViewModel audioPlayViewModel;
    private AudioRecordViewModel audioRecordViewModel;
    @Inject
    CommentMocService mocService;
    /**
     * Deserialized from the arguments and read by almost every logging call, so the arguments must
     * contain it.
     */
    private CommentMocRecorder mocRecorder;
    @Inject
    CommentDigEventBus digEventPublisher;
    @Inject
    ShortcutEmojiStore emojiService;
    @Inject
    VigoUpdateHelper dialogHelper;

    private SSAd ad;
    private long mediaId;
    private long authorId;
    private String authorEncryptId = "";
    private long originCommentId;
    private boolean allowComment;
    private String commentPrompts;
    private String requestId;
    private String source;
    private String v1Source;
    private String enterFrom;
    private String superiorPageFrom;
    private String logPb;
    private boolean isFromMoment;
    private long hashtagManagerId;
    /**
     * Copied out of the arguments in onCreate; showDialog fills it from the media item's mini
     * manager id list.
     */
    private List<Long> miniManagerIds;
    /**
     * Assigned directly by showDialog rather than through the arguments bundle; it supplies the ad
     * position and the feed item used for ad events.
     */
    private LightBlock lightBlockParams;
    private boolean fromLocal;
    /**
     * Last animated state of the i18n send button, kept so the send animation plays only when the
     * enabled state actually changes.
     */
    private boolean sendButtonActive = false;
    public boolean isShowKeyboard = false;
    /**
     * Keyboard visibility derived from window layout changes; the layout listener writes it only
     * when the value flips, so its observer sees one event per transition.
     */
    private MutableLiveData<Boolean> keyboardVisible = new MutableLiveData<>();
    /**
     * Mirrors the last send-enabled state, whether set through setCommentSendEnable or, outside
     * i18n, reported by CommentInputWatcher.
     */
    private boolean commentSendEnable = false;
    /**
     * The true default only holds without arguments; onCreate reads it with getBoolean, which
     * yields false when the key is absent.
     */
    private boolean replyCurrentFromDetail = true;

    @BindView(R.id.drag_container)
    DraggableRelativeLayout dragContainer;
    @BindView(R.id.comment_line)
    TextView commentSend;
    @BindView(R.id.comment_line_i18n)
    LottieAnimationView commentSendI18n;
    @BindView(R.id.comment)
    MentionEditText commentEdit;
    @BindView(R.id.at_iv)
    ImageView atIv;
    @BindView(R.id.avatar_vigo_new)
    HSImageView avatarVigoNew;
    @BindView(R.id.recycler_view)
    RecyclerView commentsList;
    @BindView(R.id.forbid_avoid_comment)
    TextView mForbidComment;
    @BindView(R.id.report)
    View mReportView;
    @BindView(R.id.parent_layout)
    View mParentLayout;
    @BindView(R.id.bottom_edit)
    View mBottomEdit;
    @BindView(R.id.bottom_parent)
    View mBottomParent;
    @BindView(R.id.emoji_panel_parent)
    EmojiPanel mEmojiPanel;
    @BindView(R.id.video_pic_container)
    ViewGroup picContainer;
    @BindView(R.id.video_pic_icon)
    ImageView picIv;
    @BindView(R.id.video_pic_list)
    RecyclerView picRecyclerView;
    @BindView(R.id.shortcut_emoji_panel)
    ShortcutEmojiPanel shortcutEmojiPanel;

    public EmojiPanelHelper emojiPanelHelper;

    @BindView(R.id.emoji_btn)
    ImageView emojiIv;
    @BindView(R.id.ime_btn)
    ImageView imeIv;
    @BindView(R.id.gif_btn)
    ImageView gifIv;
    @BindView(R.id.gif_cancel_text)
    TextView cancelTv;
    @BindView(R.id.cover)
    View coverView;
    @BindView(R.id.audio_icon)
    ImageView audioIcon;
    @BindView(R.id.audio_icon_layout)
    AudioRecordButton audioIconLayout;
    @BindView(R.id.audio_record_view)
    AudioRecordButton audioRecordButton;
    @BindView(R.id.at_follow)
    TextView followTv;
    @BindView(R.id.follow_to_comment_container)
    ViewGroup followToCommentContainer;
    /**
     * When true, the next change of reply target does not force the keyboard open; the
     * reply-target observer resets it to false after each change.
     */
    private boolean coverDismissed = true;
    /**
     * Set in onCreate when the dialog was opened from the message page, which makes onViewCreated
     * open the keyboard right away.
     */
    private boolean fromMessage = false;
    private String appLogExtra;

    /**
     * Receives the current origin comment when the dialog is dismissed.
     */
    private Consumer<ItemComment> resultConsumer;
    /**
     * Created lazily on the first follow request and reused afterwards, so its state subscription
     * is registered only once.
     */
    private IFollowService followService;
    /**
     * True from the moment a reply is sent until the view model reports success or failure; the
     * delayed "publishing" toast checks it.
     */
    public boolean isCommentReplying;
    private WordSplitMonitor segmentMoniter;
    private CommentAdapter commentsAdapter;
    private CommentActionListener replyRefreshListener;
    /**
     * Author of the comment currently being replied to, added to the login request so login can
     * carry that user's ids.
     */
    private IUser replyUser = null;
    private long chatTopicId;
    private QuickEmojiCallback quickEmojiListener;
    /**
     * Author looked up in onCreate from the user cache by authorId and passed to the follow
     * service.
     */
    private IUser cachedUser;

    /**
     * Subscription that resolves chosen GIFs to local paths before publishing; onDestroyView
     * disposes it so a late result does not reach torn-down views.
     */
    Disposable disposable;

    /**
     * A tapped shortcut emoji is inserted only when the resulting length stays within
     * MAX_COMMENT_LENGTH: with MAX_COMMENT_LENGTH minus one characters typed, a two-character
     * emoji is refused and, outside i18n, a too-long toast appears.
     */
    private void initShortcutEmojiPanel() {
        shortcutEmojiPanel.setOnShortcutEmojiItemClickListener((emoji) -> {
            if (commentEdit != null && commentEdit.getText() != null) {
                if (commentEdit.getText().length() + emoji.length() <= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                    commentEdit.addEmojiString(emoji);
                    emojiService.recordLastUsedEmoji(emoji);
                } else {
                    if (!AppConfig2.IS_I18N) {
                        IESUIUtils.displayToast(getContext(), R.string.comment_too_long);
                    }
                }
            }
            // Logged for every tap, including taps whose emoji was refused.
            CommentUtils.mocShortcutEmojiClick("comment");
        });
    }

    /**
     * Three images at most; openImagePicker uses the same limit to size the picker.
     */
    private boolean canAddImage() {
        return imageAdapter.getImageCount() < 3;
    }

    /**
     * Voice replies need the global voice-comment switch and are never offered on local media
     * items.
     */
    private boolean isVoiceCommentAvailable() {
        return CommentUtils.canSendVoiceComment() && !fromLocal;
    }

    @OnClick(R.id.edit_comment_line)
    public void clickAt() {
        atFriend();
    }

    /**
     * Clearing hideBySystem makes the next keyboard-hidden event count as the user closing the
     * input, unlike the emoji button, which sets it because switching panels hides the keyboard.
     */
    @OnClick(R.id.ime_btn)
    public void onImeBtnClick() {
        hideBySystem = false;
        emojiPanelHelper.showIme();
    }

    @Override
    public void onPause() {
        super.onPause();
        // emojiPanelHelper is created in onViewCreated, so lifecycle calls that can come before it
        // guard against null.
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onResume();
        }
    }

    /**
     * Clears chosen images and GIFs and leaves GIF mode; leaving GIF mode writes the saved draft
     * or the reply hint back into the edit box.
     */
    private void resetInput() {
        if (imageAdapter != null) {
            imageAdapter.clear();
        }
        if (gifAdapter != null) {
            gifAdapter.clear();
            setGifInputMode(false);
        }
        picContainer.setVisibility(View.GONE);
    }

    /**
     * The search query is cleared before resetInput, so the edit box ends up holding the draft
     * saved when GIF mode began rather than the query.
     */
    @OnClick(R.id.gif_cancel_text)
    public void cancelGifComment() {
        gifAdapter.setAllowSearch(false);
        gifAdapter.clear();
        commentEdit.setText("");
        resetInput();
    }

    @OnClick(R.id.video_pic_icon)
    public void onClickPic() {
        if (canAddImage()) {
            openImagePicker();
        } else {
            ToastUtils.centerToast(getContext(), R.string.comment_image_limit);
        }
    }

    public void setQuickEmojiListenter(QuickEmojiCallback quickEmojiListener) {
        this.quickEmojiListener = quickEmojiListener;
    }

    /**
     * The pending GIF path subscription is disposed before the views are destroyed, because its
     * callback reads commentEdit.
     */
    @Override
    public void onDestroyView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroyView();
        if (audioPlayViewModel != null) {
            audioPlayViewModel.release();
        }
    }

    /**
     * Horizontal strip of chosen images; the listener keeps the send button in step with the image
     * count.
     */
    private void setupImageList() {
        picRecyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageAdapter.setMItemClickListener(new SelectedImageAdapter.ItemClickListener() {
            @Override
            public void onImageItemClick(int position) {
            }

            // An add reported at position 0 leaves the send state untouched; any later position
            // enables sending.
            @Override
            public void onImageItemAdded(int position) {
                if (position > 0) {
                    setCommentSendEnable(true);
                }
            }

            @Override
            public void onImageItemDelete(int position) {
                // Sending is disabled only when the last image is gone and the text is blank after
                // trimming, so a text-only draft stays sendable.
                if (imageAdapter.getImageList().isEmpty()) {
                    picContainer.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        setCommentSendEnable(false);
                    }
                }
            }
        });

        picRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Horizontal strip of GIF search results that turns into a one-GIF selection once the user
     * taps a result.
     */
    private void setupGifList() {
        if (this.gifAdapter == null) {
            gifAdapter = new GifListAdapter();
        }
        picRecyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        gifAdapter.setShowDeleteView(false);
        gifAdapter.setMItemClickListener(new SelectedImageAdapter.ItemClickListener() {
            // A tap picks a GIF only while the delete view is off; the adapter then gets a
            // single-element list, enters delete-view mode so further taps are ignored, and the
            // GIF button is hidden so only one GIF can be attached.
            @Override
            public void onImageItemClick(int position) {
                if (!gifAdapter.getShowDeleteView()) {
                    ArrayList<ImageModel> gifs = new ArrayList<>();
                    gifs.add(gifAdapter.getGifList().get(position));
                    gifAdapter.setShowDeleteView(true);
                    gifAdapter.addGifList(gifs);
                    gifAdapter.setAllowSearch(false);
                    // The query is cleared and GIF mode left, which puts the saved draft back into
                    // the edit box next to the chosen GIF.
                    commentEdit.setText("");
                    setGifInputMode(false);
                    gifIv.setVisibility(View.GONE);
                    setCommentSendEnable(true);
                }
            }

            @Override
            public void onImageItemAdded(int position) {
            }

            // The current text is saved as the draft first, because setGifInputMode(false) writes
            // lastCommentText back into the edit box and would otherwise restore an older draft.
            @Override
            public void onImageItemDelete(int position) {
                picContainer.setVisibility(View.GONE);
                lastCommentText = commentEdit.getText() == null ? "" : commentEdit.getText().toString();
                lastTextExtraList = commentEdit.getTextExtraStructList();
                setGifInputMode(false);
                if (TextUtils.isEmpty(lastCommentText)) {
                    setCommentSendEnable(false);
                }
            }
        });

        picRecyclerView.setAdapter(gifAdapter);
        this.gifIv.setOnClickListener(this::onGifButtonClick);
    }

    /**
     * Asks for storage read permission and, once granted, configures the album picker and opens
     * its display screen; a denial does nothing.
     */
    private void openImagePicker() {
        PermissionRequest.with(getActivity())
                .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                    @Override
                    protected String getPermissionMessage(Activity activity, String... permissions) {
                        return activity.getResources().getString(R.string.storage_permission_message);
                    }

                    @Override
                    protected String getPermissionTitle(Activity activity, String... permissions) {
                        return activity.getResources().getString(R.string.storage_permission_title);
                    }
                })
                .request(new PermissionCallback() {
                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        // Start capture
                        Album.from(getActivity())
                                .choose(MimeType.ofImage())
                                .maxSelectable(Math.max(3 - imageAdapter.getImageCount(), 1))
                                .nextStepAlwaysEnable(true)
                                .showSingleMediaType(true)
                                .countable(true)
                                .capture(false);

                        // Leaving for the picker hides the keyboard; hideBySystem makes the
                        // keyboard observer ignore that hide, and isShowKeyboard records whether
                        // to reopen it on return.
                        hideBySystem = true;
                        isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(dragContainer));
                        Intent intent = new Intent(getActivity(), AlbumDisplayActivity.class);
                        // Request code 521 is matched in onActivityResult to add the chosen image
                        // paths.
                        startActivityForResult(intent, 521);
                    }

                    @Override
                    public void onPermissionDenied(String... permissions) {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Hands the origin comment to resultConsumer, closes the input, slides the sheet down to the
     * screen height over 300 ms and dismisses only when the slide ends; the ad hide event is sent
     * at once, not after the animation.
     */
    @OnClick(2131493661)
    public void dissmissDialog() {
        if (resultConsumer != null) {
            RxUtils.accept(resultConsumer, commendModel.getOriginComment().getValue());
        }
        emojiPanelHelper.hideEmojiAndIme();
        mParentLayout.animate().y(ResourceUtils.getScreenHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // dismissAllowingStateLoss is used because the slide can end after the host has
                // saved its state; the fragment manager check skips it once the fragment is
                // detached.
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
                // The listener is removed and the translation reset so a reused view does not keep
                // the off-screen offset or dismiss again.
                mParentLayout.animate().setListener(null);
                mParentLayout.setTranslationY(0);
            }
        }).start();
        reportAdHide();
    }

    /**
     * The cover shows while the keyboard is up; tapping it resets the reply target to the origin
     * comment and closes the input.
     */
    @OnClick(R.id.cover)
    public void onCoverClick() {
        // Setting coverDismissed first keeps the reply-target observer, triggered by the next
        // line, from reopening the keyboard.
        coverDismissed = true;
        coverView.setVisibility(View.GONE);
        commendModel.getReadyToReplayComment().setValue(commendModel.getOriginComment().getValue());
        emojiPanelHelper.hideEmojiAndIme();
    }

    @Override
    public void onDestroy() {
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onDestroy();
        }
        super.onDestroy();
        if (getView() != null && getView().getViewTreeObserver() != null) {
            // Before API 16 only the older removal method exists; both remove the listener added
            // in onViewCreated, and nothing is removed when the view is already null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    @OnClick(R.id.emoji_btn)
    public void onEmojiBtnClick() {
        // Showing the emoji panel hides the keyboard, and hideBySystem stops that hide from
        // resetting the reply target.
        hideBySystem = true;
        emojiPanelHelper.showEmojiPanel();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, mocRecorder.getBelong(), "comment")
                .putModule("comment")
                .submit("comment_emoji_click");
    }

    /**
     * Sends the ad hide event with how long the ad was on screen; shown at 10,000 ms and hidden at
     * 13,500 ms gives a duration of 3,500.
     */
    private void reportAdHide() {
        if (ad == null || !adShown) {
            return;
        }
        // Cleared before building the event so a failed event still counts as reported and is not
        // sent twice.
        adShown = false;
        try {
            JSONObject obj = new JSONObject();
            obj.put("duration", System.currentTimeMillis() - adShowTimeMillis);
            obj.put("comment_boardlevel", commendModel.getBoardLevel());
            JSONObject extraJson = ad.buildEventCommonParamsWithExtraData(6, 0, "comment_panel", obj);
            AdEventReporter3.onEvent(getContext(), "draw_ad", "hide", ad.getId(), 0, extraJson);
        } catch (Exception ignore) {
        }
        adShowTimeMillis = 0;
    }

    /**
     * Connects the emoji panel to the edit box with the same MAX_COMMENT_LENGTH limit the input
     * filter uses, so emoji taps that would overflow produce the too-long toast.
     */
    private void initEmojiPanel() {
        emojiPanelHelper = EmojiPanelHelper.create(getActivity(), mEmojiPanel)
                .bindEmojiDataIf(AppConfig2.IS_I18N, false, CoreSettingKeys.VIGO_EMOJI_INFO.getValue())
                .bindEmojiEditText(commentEdit, CommentLengthFilter.MAX_COMMENT_LENGTH)
                .bindEmojiBtn(emojiIv)
                .bindImeBtn(imeIv)
                .setKeyboardMonitorWay(SettingKeys2.EMOJI_MONITOR_WAY.getValue());
        emojiPanelHelper.setEmojiOverFlowListener(() -> IESUIUtils.displayToast(getActivity(), R.string.comment_too_long));
        emojiPanelHelper.setEmojiMocService(() -> V3Utils.newEvent()
                .putModule("emoji_tab")
                .submit("quickly_emoji_click"));
    }

    /**
     * In the i18n build the current user's avatar is shown beside the input and reloaded on each
     * login event; elsewhere only the @ icon is used.
     */
    private void initAvatar() {
        if (AppConfig2.IS_I18N) {
            if (userCenter.isLogin()) {
                FrescoImages.load(userCenter.currentUser().getAvatarThumb())
                        .bmp565(true)
                        .into(avatarVigoNew);
            } else {
                avatarVigoNew.setActualImageResource(R.drawable.default_avatar);
            }
            register(userCenter.currentUserStateChange()
                    .filter(userEvent -> userEvent.getStatus() == IUserCenter.Status.Login)
                    .subscribe(userEvent -> FrescoImages.load(userCenter.currentUser().getAvatarThumb())
                            .bmp565(true)
                            .into(avatarVigoNew)
                    ));
        }
        // setAtIconVisible decides per build whether this shows the @ icon or the avatar.
        setAtIconVisible(true);
    }

    /**
     * Login request for reply-type actions, used by sendComment and by the voice recorder when the
     * user is logged out; it carries the reply target's ids when one is set.
     */
    private ILogin.LoginInfo buildLoginInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "comment");
        bundle.putString("source", "comment");
        bundle.putString("action_type", "comment_reply");
        bundle.putString("v1_source", "comment");
        if (replyUser != null) {
            bundle.putLong("userId", replyUser.getId());
            bundle.putString("encryptedId", replyUser.getEncryptedId());
        }
        return ILogin.LoginInfo.builder(33)
                .extraInfo(bundle)
                .build();
    }

    /**
     * Start of the visible period; onStop sends it to the duration log.
     */
    private long startTimeMillis = -1;

    /**
     * Stretches the dialog window to the full screen, starts the visibility timer and sets up the
     * status bar and resize handling; getView() must be non-null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
        startTimeMillis = TimeFormatUtils2.currentTimeMillis();
        commentsAdapter.markStartTime(commentsList);
        StatusBarUtils2.setLightStatusBar(getDialog(), getView().findViewById(R.id.status_bar_holder));
        AdjustResizeAssist.assist(this.getDialog().getWindow().findViewById(android.R.id.content));
    }

    @Override
    public void onStop() {
        // Durations and shown comments are reported before super.onStop, while the list and its
        // items are still attached.
        commentsAdapter.uploadDuration(commentsList);
        commentsAdapter.reportCommentShow(commentsList);
        mocService.mocDurationMoreComment(mocRecorder.getBelong(), mediaId, authorId, originCommentId,
                startTimeMillis, source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0);
        super.onStop();
        if (audioPlayViewModel != null) {
            audioPlayViewModel.stop();
        }
    }

    /**
     * Sends the ad show event only when light block parameters and an ad are both present and the
     * ad position equals 6, and marks the ad as shown so reportAdHide later sends the matching
     * hide event.
     */
    public void reportShow() {
        int isAdPosition = lightBlockParams != null && ad != null && lightBlockParams.getInt("ad_position") == 6 ? 1 : 0;
        if (isAdPosition != 0) {
            adShown = true;
            adShowTimeMillis = System.currentTimeMillis();
            try {
                JSONObject obj = new JSONObject();
                // Fixed at "second", the same board level onViewCreated assigns to the view model.
                obj.put("comment_boardlevel", "second");
                JSONObject extraJson = ad.buildEventCommonParamsWithExtraData(6, 0, "comment_panel", obj);
                AdEventReporter3.onEvent(getContext(), "draw_ad", "othershow", ad.getId(), 0, extraJson);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Chooses one of four input states in this order: temporarily banned, allowed by the author,
     * follow-to-comment, or the fallback that shows the prompt text when there is one.
     */
    private void updateCommentPermission() {
        if (CommentUtils.isDisallowWithTime()) {
            mBottomEdit.setVisibility(View.GONE);
            mForbidComment.setVisibility(View.VISIBLE);
            // Tapping the ban text shows the ban explanation toast.
            mForbidComment.setOnClickListener(this::onDisallowedCommentClick);
            mForbidComment.setText(CommentUtils.getDisallowTextWithTime());
        } else if (CommentUtils.allowCommentByAuthor(authorId)) {
            mBottomEdit.setVisibility(View.VISIBLE);
            mForbidComment.setVisibility(View.GONE);
            followToCommentContainer.setVisibility(View.GONE);
        } else if (CommentGuideHelper.showInputFollowToComment(authorId)) {
            mBottomEdit.setVisibility(View.GONE);
            mForbidComment.setVisibility(View.GONE);
            followToCommentContainer.setVisibility(View.VISIBLE);
            followTv.setOnClickListener(this::onFollowToCommentClick);
        } else {
            if (TextUtils.isEmpty(commentPrompts)) {
                mBottomEdit.setVisibility(View.VISIBLE);
                mForbidComment.setVisibility(View.GONE);
                followToCommentContainer.setVisibility(View.GONE);
            } else {
                mForbidComment.setVisibility(View.VISIBLE);
                mForbidComment.setText(commentPrompts);
            }
        }
    }

    /**
     * Follows the media author with a login-only interrupter and refreshes the input state as the
     * follow progresses.
     */
    private void performFollow() {
        if (followService == null) {
            followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(getActivity(), cachedUser);
            // The follow service can emit states for other pages; filtering on this fragment's
            // hash code, the same tag passed to act below, keeps only this dialog's requests.
            register(followService.observeFollowState().filter(state -> state.equalsFrom(String.valueOf(this.hashCode())))
                    .subscribe(state -> {
                        // Start and resume log a follow click with the current login state and
                        // refresh the input state, since logging in can change who may comment.
                        if (state.isStart() || state.isResume()) {
                            if (userCenter.isLogin()) {
                                reportFollowEvent(true);
                            } else {
                                reportFollowEvent(false);
                            }
                            this.updateCommentPermission();
                        }
                        if (state.isSuccess()) {
                            this.updateCommentPermission();
                            IESUIUtils.displayToast(getActivity(), R.string.follow_success);
                        } else if (state.isFail()) {
                            ApiErrorHelper.handleException(getActivity(), state.getThrowable());
                        }
                    }));
        }
        followService.act(InterrupterFactory.INSTANCE.createLoginOnly(getActivity(), new FollowBundleBuilder()
                        .enterfrom("video_detail")
                        .source("comment")
                        .v1source("video_comment")
                        .uid(authorId)
                        .encryptUid(authorEncryptId)),
                new PageParams.Builder()
                        .queryLabel("video_play")
                        .enterfrom("video_detail")
                        .queryObj(mediaId)
                        .build(), String.valueOf(this.hashCode()));
    }

    /**
     * Logged-out users are sent to login first, and a successful login calls this method again so
     * the mention picker opens without a second tap.
     */
    public void atFriend() {
        if (!userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "comment");
            bundle.putString("source", "comment");
            bundle.putString("action_type", "at");
            bundle.putString("v1_source", "comment");

            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(16)
                    .promptMsg(ResourceUtils.getString(R.string.login_prompt))
                    .extraInfo(bundle)
                    .build();

            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), new ILogin.Callback() {
                        @Override
                        public void onSuccess(IUser user) {
                            atFriend();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, loginInfo);
        } else {
            // The keyboard state is remembered so onActivityResult for request 199 can reopen it
            // after the picker closes.
            hideBySystem = true;
            isShowKeyboard = SoftKeyboardUtils.isSoftKeyboardShow(ActivityUtils.getActivity(dragContainer));
            Intent intent = new Intent(getContext(), AtFriendActivity.class);
            intent.putExtra("enter_from", "comment");
            intent.putExtra("source", "comment");
            intent.putExtra("v1_source", "comment");
            intent.putExtra("key_at_friends", 2);
            startActivityForResult(intent, 199);
        }
    }

    /**
     * Reports the origin comment; a logged-out user is only sent to login, with no callback, so
     * the report must be tapped again afterwards.
     */
    @OnClick(R.id.report)
    public void onReport() {
        if (!userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "comment");
            bundle.putString("source", "comment");
            bundle.putString("action_type", "comments_report");
            bundle.putString("v1_source", "comment");

            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(15)
                    .promptMsg(ResourceUtils.getString(R.string.login_prompt))
                    .extraInfo(bundle)
                    .build();

            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), null, loginInfo);
        } else {
            ItemComment itemComment;
            // Without an origin comment or its user there is nothing to report, so the tap is
            // ignored.
            if ((itemComment = commendModel.getOriginComment().getValue()) == null || itemComment.getUser() ==
                    null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "video_detail");
            bundle.putString("source", "comment");
            bundle.putString("log_pb", logPb);
            bundle.putString("request_id", requestId);
            ReportActivity.reportComment(getContext(), mediaId, authorId, itemComment.getId(), itemComment.getUser().getId(),
                    itemComment.getStatus() == 5 ? "hot" : "normal", bundle);
        }
    }

    /**
     * Sends the ad comment event for the ad of the feed item in the light block parameters, not
     * the ad set through setSSAd, and only when the ad position equals 6.
     */
    private void reportAdComment() {
        int isAdPosition = lightBlockParams != null
                && lightBlockParams.getInt("ad_position") == 6 ? 1 : 0;
        SSAd feedAd = lightBlockParams != null ? AdHelper.fromFeed(lightBlockParams.getData(FeedItem.class))
                : null;
        if (isAdPosition != 0 && feedAd != null) {
            try {
                JSONObject obj = new JSONObject();
                ItemComment replayComment = commendModel.getReadyToReplayComment().getValue();
                if (commendModel.getIsReply()) {
                    // The origin comment id is written first and then replaced by the reply
                    // target's id when one exists.
                    obj.put("comment_id", originCommentId);
                    if (replayComment != null) {
                        obj.put("comment_id", replayComment.getId());
                        // Comment type 3 maps to "commodity", otherwise status 5 maps to "hot",
                        // and everything else to "normal".
                        obj.put("comment_level", replayComment.getCommentType() == 3 ? "commodity"
                                : replayComment.getStatus() == 5 ? "hot" : "normal");
                    }
                    obj.put("comment_pos", commendModel.getCommentPosition());
                }
                obj.put("comment_boardlevel", commendModel.getBoardLevel());
                obj.put("event_type", "click");
                obj.put("event_page", "comment");
                obj.put("enter_from", enterFrom);
                obj.put("source", source);
                obj.put("user_id", authorId);
                obj.put("video_id", mediaId);
                obj.put("request_id", requestId);
                obj.put("log_pb", logPb);
                obj.put("_staging_flag", "1");
                obj.put("event_module", "comment");
                ItemComment originComment = commendModel.getOriginComment().getValue();
                // For replies, reply_id describes the origin comment and reply_id_2 the comment
                // actually being answered.
                if (commendModel.getIsReply()) {
                    if (originComment != null) {
                        obj.put("reply_id", originComment.getId());
                        if (originComment.getUser() != null) {
                            obj.put("reply_uid", originComment.getUser().getId());
                        }
                    }
                    if (replayComment != null) {
                        obj.put("reply_id_2", replayComment.getId());
                        if (replayComment.getUser() != null) {
                            obj.put("reply_uid_2", replayComment.getUser().getId());
                        }
                    }
                }
                JSONObject extraJson = feedAd.buildEventCommonParamsWithExtraData(6, 0, "comment_detail", obj);
                AdEventReporter3.onEvent(getContext(), "draw_ad", "othercomment", feedAd.getId(), 0, extraJson);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Gates run in this order: update dialog, double-tap guard, login, network, empty content,
     * length; only when all pass is the reply published and logged.
     */
    @OnClick({R.id.comment_line, R.id.comment_line_i18n})
    public void sendComment() {
        if (dialogHelper.canShow("video_comment")) {
            dialogHelper.showDialog("video_comment", getFragmentManager());
            return;
        }
        // Either send button tapped again within 2000 ms is ignored.
        if (ClickGuard.isDoubleClick(R.id.comment_line, 2000)
                || ClickGuard.isDoubleClick(R.id.comment_line_i18n, 2000)) {
            return;
        }

        // After a successful login the method runs again, so the draft is sent without another
        // tap.
        if (!userCenter.isLogin()) {
            emojiPanelHelper.hideEmojiAndIme();
            ILogin.LoginInfo loginInfo = buildLoginInfo();
            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), new ILogin.Callback() {
                        @Override
                        public void onSuccess(IUser user) {
                            sendComment();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, loginInfo);
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.network_unavailable);
        } else {
            String commentText = commentEdit.getText() == null ? "" : commentEdit.getText().toString();
            // Blank text is refused when picture comments are on and no image is chosen, or when
            // GIF comments are on and the GIF adapter is empty.
            if (CommentUtils.allowSendPicComment()
                    && TextUtils.isEmpty(commentText)
                    && imageAdapter.getImageCount() < 1) {
                IESUIUtils.displayToast(getContext(), R.string.comment_empty);
            } else if (CommentUtils.allowSendGifComment()
                    && TextUtils.isEmpty(commentText)
                    && gifAdapter.getItemCount() < 1) {
                IESUIUtils.displayToast(getContext(), R.string.comment_empty);
            } else if (commentText.length() > CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N) {
                IESUIUtils.displayToast(getContext(), R.string.comment_too_long);
            } else {
                ItemComment commentToSend = commendModel.getReadyToReplayComment().getValue();
                ItemComment originComment = commendModel.getOriginComment().getValue();
                // With GIF comments enabled this branch is taken whether or not a GIF was chosen;
                // an empty GIF list yields an empty path list and a text-only publish.
                if (CommentUtils.allowSendGifComment()) {
                    final String finalText = commentText;
                    // Each GIF's first URL is resolved to an absolute local path on the io
                    // scheduler, and the publish and its log run back on the main thread; a
                    // failure in this chain is dropped.
                    this.disposable = Observable.just(gifAdapter.getGifList())
                            .subscribeOn(Schedulers.io())
                            .map(gifs -> {
                                final ArrayList<String> selectedGifs = new ArrayList<>();
                                for (ImageModel imageModel : gifs) {
                                    selectedGifs.add(FrescoImages.getImageAbsolutePath(ResourceUtils.getContext(), imageModel.getUrls().get(0)));
                                }
                                return selectedGifs;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(selectedGifs -> {
                                commendModel.handlePublishClick(getActivity(), finalText, commentEdit.getTextExtraStructList(),
                                        fromLocal, mocRecorder.getScene(), mocRecorder.getActionBacktrace(), selectedGifs, true, "");
                                mocService.mocReplyForComment(commentToSend, originComment, mediaId, authorId, mocRecorder.getBelong(), source, enterFrom,
                                        superiorPageFrom, requestId, logPb, v1Source, !selectedGifs.isEmpty(), adId > 0, chatTopicId, 0);
                            }, throwable -> {
                            });
                } else {
                    commendModel.handlePublishClick(getActivity(), commentText, commentEdit.getTextExtraStructList(),
                            fromLocal, mocRecorder.getScene(), mocRecorder.getActionBacktrace(), imageAdapter.getImageList(), false, "");
                    mocService.mocReplyForComment(commentToSend, originComment, mediaId, authorId, mocRecorder.getBelong(), source, enterFrom,
                            superiorPageFrom, requestId, logPb, v1Source, CommentUtils.getCommentMocType(commentText, commentEdit.getTextExtraStructList(), imageAdapter.getImageList()),
                            imageAdapter.getImageCount(), adId > 0, chatTopicId, mocRecorder);
                }
                // Sending is disabled at once; the publish-fail and safe-verify observers turn it
                // back on.
                setCommentSendEnable(false);
                // The "publishing" toast is scheduled for text-only replies and appears after two
                // seconds only if the reply has not finished by then.
                if (gifAdapter.getGifList().isEmpty() && imageAdapter.getImageList().isEmpty()) {
                    commentEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isCommentReplying) {
                                IESUIUtils.displayToast(getContext(), R.string.comment_publishing);
                            }
                        }
                    }, 2000);
                }
                // Set after scheduling the toast, which is safe because the toast reads the flag
                // two seconds later.
                isCommentReplying = true;
                final String publishContent = commentText;
                // The word split monitor returns the raw input, which is logged next to the text
                // that was published.
                segmentMoniter.onPerformUploadMoniter(new WordSplitMonitor.WordsMonitorListener() {
                    @Override
                    public void spliteWordsMoniterString(String rawContent) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "")
                                .put("raw_content", rawContent)
                                .put("content", publishContent)
                                .put("position", "comment")
                                .submit("content_input_segment");
                    }
                });
                reportAdComment();
            }
        }
    }

    final void onFollowToCommentClick(View follow) {
        performFollow();
    }

    public void setReplyRefreshListener(CommentActionListener replyRefreshListener) {
        this.replyRefreshListener = replyRefreshListener;
    }

    public void setSSAd(SSAd ad) {
        this.ad = ad;
    }

    final void onDisallowedCommentClick(View v) {
        CommentUtils.showDisallowCommentToast(getActivity());
    }

    /**
     * Hot and search GIF results arrive here; the adapter goes back to pick mode, and the
     * container and keyboard are shown only for a non-empty list.
     */
    private void showGifs(List<ImageModel> gifs) {
        gifAdapter.setShowDeleteView(false);
        gifAdapter.addGifList(gifs);
        if (!Lists.isEmpty(gifs)) {
            picContainer.setVisibility(View.VISIBLE);
            if (this.emojiPanelHelper != null) {
                this.emojiPanelHelper.showImeForce();
            }
        }
    }

    /**
     * The voice icon and the i18n send button share one slot, so showing one hides the other.
     */
    private void setAudioIconVisible(boolean visible) {
        if (visible) {
            audioIconLayout.setVisibility(View.VISIBLE);
            commentSendI18n.setVisibility(View.GONE);
        } else {
            audioIconLayout.setVisibility(View.GONE);
            commentSendI18n.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In the i18n build the hint is cut to a 158 dp width with a trailing ellipsis so long
     * nicknames fit.
     */
    public void setHint(CharSequence hint) {
        if (AppConfig2.IS_I18N) {
            hint = TextUtils.ellipsize(hint, commentEdit.getPaint(),
                    (float) ResourceUtils.dp2Px(158), TextUtils.TruncateAt.END);
        }
        commentEdit.setHint(hint);
    }

    /**
     * Visibility changes only on transitions; GIF mode blocks showing the row, and hiding it saves
     * the emoji list locally.
     */
    private void setShortcutEmojiVisible(boolean show) {
        if (show) {
            if (shortcutEmojiPanel.getVisibility() != View.VISIBLE) {
                if (!gifInputMode) {
                    shortcutEmojiPanel.setData(emojiService.getShortcutEmojiPanelList());
                    shortcutEmojiPanel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (shortcutEmojiPanel.getVisibility() != View.GONE) {
                shortcutEmojiPanel.setVisibility(View.GONE);
                emojiService.saveShortcutEmojiListToLocal();
            }
        }
    }

    /**
     * Only in an ad context is a like or unlike sent as an ad event, with the app log extra from
     * the arguments.
     */
    private void reportLikeAd(boolean like) {
        if (adId > 0) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("is_ad_event", 1);
                extra.put("log_extra", appLogExtra);
            } catch (Exception e) {
            }

            String event = like ? "like" : "like_cancel";
            AdEventReporter3.onEvent(getContext(), "comment_ad", event, adId, 0, extra);
        }
    }

    /**
     * isInText true switches to recording mode: the active icon and the record button are shown,
     * and long-press on the icon is off.
     */
    private void updateAudioButtonState(boolean isInText) {
        if (isInText) {
            audioIcon.setBackgroundResource(R.drawable.audio_icon_active);
        } else {
            audioIcon.setBackgroundResource(R.drawable.audio_icon_normal);
        }
        // Long-press recording on the icon needs the UI setting above zero and the record button
        // to be hidden.
        audioIconLayout.setLongClickable(SettingKeys2.AUDIO_COMMENT_UI_OPTIMIZE.getValue() > 0 && !isInText);
        audioRecordButton.setVisibility(isInText ? View.VISIBLE : View.GONE);
    }

    private void reportFollowEvent(boolean isLogin) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "")
                .put("enter_from", "video_detail")
                .put("event_page", "input")
                .put("is_login", isLogin)
                .put("user_id", authorId)
                .submit("follow");
    }

    /**
     * The i18n build never shows the @ icon; the avatar takes its place and follows the requested
     * visibility.
     */
    private void setAtIconVisible(boolean visible) {
        if (AppConfig2.IS_I18N) {
            atIv.setVisibility(View.GONE);
            avatarVigoNew.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            atIv.setVisibility(visible ? View.VISIBLE : View.GONE);
            avatarVigoNew.setVisibility(View.GONE);
        }
    }

    /**
     * Recording mode is toggled only while the edit box is empty, so typed text keeps the icon
     * from switching modes.
     */
    final void onAudioIconClick(View v){
        if(ClickGuard.isDoubleClick(v.getId())) return;
        setShortcutEmojiVisible(false);
        if (TextUtils.isEmpty(commentEdit.getText())) {
            updateAudioButtonState(audioRecordButton.getVisibility() != View.VISIBLE);
        }
        // Logged only when the tap leaves the record button visible.
        if (audioRecordButton.getVisibility() == View.VISIBLE) {
            V3Utils.newEvent().putModule("comment")
                    .putEventType(V3Utils.TYPE.CLICK)
                    .submit("voice_icon_click");
        }
    }

    /**
     * Records the send state and updates the button for the current build: the i18n Lottie button
     * plays on enable and resets on disable, while the other build changes the text color and
     * enabled flag.
     */
    public void setCommentSendEnable(boolean enabled) {
        commentSendEnable = enabled;
        if (AppConfig2.IS_I18N) {
            // With voice available the voice icon replaces the send button unless sending is
            // enabled and there is text or a chosen GIF; an image with blank text still shows the
            // voice icon.
            if (isVoiceCommentAvailable()) {
                if (enabled && (!TextUtils.isEmpty(commentEdit.getText())
                        || (gifAdapter.getItemCount() > 0 && gifAdapter.getShowDeleteView()))) {
                    setAudioIconVisible(false);
                } else {
                    setAudioIconVisible(true);
                }
            }
            // Animation and GIF delete view change only on an actual transition, so repeated calls
            // with the same value do nothing.
            if (sendButtonActive != enabled) {
                sendButtonActive = enabled;
                if (enabled) {
                    commentSendI18n.playAnimation();
                } else {
                    commentSendI18n.setProgress(0);
                }
                if (CommentUtils.allowSendGifComment()) {
                    gifAdapter.setShowDeleteView(enabled);
                }
            }
        } else {
            if (enabled) {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.comment_send_enabled));
            } else {
                commentSend.setTextColor(ResourceUtils.getColor(R.color.comment_send_disabled));
            }
            commentSend.setEnabled(enabled);
        }

    }

    /**
     * Applies the dialog style and copies the arguments into fields, using each field's current
     * value as the default where a default is given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.comment_more_dialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            originCommentId = bundle.getLong("extra_origin_comment_id", originCommentId);
            currentCommentId = bundle.getLong("extra_current_comment_id", currentCommentId);
            mediaId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", mediaId);
            authorId = bundle.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", authorId);
            authorEncryptId = bundle.getString("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ENCRYPT_ID", authorEncryptId);
            allowComment = bundle.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", allowComment);
            commentPrompts = bundle.getString("extra_comment_prompts", commentPrompts);
            requestId = bundle.getString("request_id", requestId);
            source = bundle.getString("source", source);
            v1Source = bundle.getString("v1_source", v1Source);
            enterFrom = bundle.getString("enter_from", enterFrom);
            superiorPageFrom = bundle.getString("superior_page_from", superiorPageFrom);
            logPb = bundle.getString("log_pb", logPb);
            fromLocal = bundle.getBoolean("from_local");
            isFromMoment = bundle.getBoolean("IS_FROM_MOMENT");
            mocRecorder = (CommentMocRecorder) bundle.getSerializable("comment_record");
            this.hashtagManagerId = bundle.getLong("hashtag_manager");
            this.miniManagerIds = (List<Long>) bundle.getSerializable("moment_mini_manager");
            this.adId = bundle.getLong("ad_id", 0);
            this.chatTopicId = bundle.getLong("chat_topic_id", 0);
            this.appLogExtra = bundle.getString("bundle_download_app_log_extra", "");
            this.replyCurrentFromDetail = bundle.getBoolean("key_detail_reply_current");
            // userCenter must already be injected, because the author is looked up in its cache
            // here.
            this.cachedUser = userCenter.getCacheUser(authorId);
        }
        // Computed outside the bundle check; with no arguments superiorPageFrom is null and the
        // result is false.
        fromMessage = "message".equals(superiorPageFrom);
    }

    /**
     * Switches the edit box between composing and GIF search; it does nothing when GIF comments
     * are off or in an ad context.
     */
    public void setGifInputMode(boolean isInputMode) {
        if (!CommentUtils.allowSendGifComment() || adId > 0) {
            return;
        }
        this.gifInputMode = isInputMode;
        if (isInputMode) {
            // Search mode is turned on before the edit box is cleared, so the text watcher sees an
            // empty query in search mode and loads hot GIFs.
            gifAdapter.setAllowSearch(true);
            lastCommentText = commentEdit.getText() == null ? "" : commentEdit.getText().toString();
            lastTextExtraList = commentEdit.getTextExtraStructList();
            commentEdit.setText("");
            commentEdit.setHint(ResourceUtils.getString(R.string.gif_search_hint));
            gifIv.setVisibility(View.GONE);
            setAtIconVisible(false);
            setShortcutEmojiVisible(false);
            cancelTv.setVisibility(View.VISIBLE);
            commentSendI18n.setVisibility(View.GONE);
        } else {
            // Search mode is turned off first, so restoring the draft goes through the compose
            // branch of the text watcher and re-enables sending.
            gifAdapter.setAllowSearch(false);
            if (TextUtils.isEmpty(lastCommentText)) {
                setHint(lastCommentHint);
            } else {
                commentEdit.setText(lastCommentText);
                commentEdit.setTextExtraList(lastTextExtraList);
            }
            gifIv.setVisibility(View.VISIBLE);
            setAtIconVisible(true);
            // The shortcut row comes back only if the keyboard is currently showing.
            setShortcutEmojiVisible(SoftKeyboardUtils.isSoftKeyboardShow(getActivity()));
            cancelTv.setVisibility(View.GONE);
            // When voice is available, the voice icon logic in setCommentSendEnable decides
            // whether the send button returns.
            if (!isVoiceCommentAvailable()) {
                commentSendI18n.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GIF search needs the network, so offline taps only show a toast.
     */
    final void onGifButtonClick(View v){
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.network_unavailable);
        } else {
            setGifInputMode(true);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "").
                    submit("gif_button_click");
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * When true, the next keyboard-hidden event is treated as caused by the app, such as opening
     * the picker or the emoji panel, and is ignored once.
     */
    public boolean hideBySystem = false;
    /**
     * Time of the last back-key press, used to accept only back presses released within one
     * second.
     */
    public long lastKeyDownTime = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Not cancelable, so the back key reaches the key listener below, which closes the emoji
        // panel first and otherwise slides the dialog away.
        setCancelable(false);

        layoutListener = () -> {
            Rect outRect = new Rect();
            getView().getWindowVisibleDisplayFrame(outRect);
            // Height hidden by the keyboard; with a 2000 px root and a 1200 px visible frame, 800
            // px is hidden, above the 300 px threshold, so the keyboard counts as shown.
            int rootInvisibleHeight = getView().getRootView().getHeight() - (outRect.bottom - outRect.top);
            if (rootInvisibleHeight > 300) {
                if (keyboardVisible.getValue() == null || !keyboardVisible.getValue()) {
                    keyboardVisible.setValue(true);
                }
            } else {
                if (keyboardVisible.getValue() != null && keyboardVisible.getValue()) {
                    keyboardVisible.setValue(false);
                }
            }
        };

        if (getView().getViewTreeObserver() != null) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        lastKeyDownTime = System.currentTimeMillis();
                    } else if (KeyEvent.ACTION_UP == event.getAction()) {
                        // A back release more than 1000 ms after its press is ignored.
                        if (System.currentTimeMillis() - lastKeyDownTime < 1000) {
                            if (mEmojiPanel.getVisibility() == View.VISIBLE) {
                                emojiPanelHelper.hideEmojiAndIme();
                            } else {
                                dissmissDialog();
                            }
                        }
                    }
                }
                // Returning false leaves the key event to default dialog handling, which does
                // nothing here because the dialog is not cancelable.
                return false;
            }
        });

        initEmojiPanel();

        // Shows the cover while the keyboard is up and hides cover and input when it goes down,
        // skipping one hide flagged by hideBySystem.
        keyboardVisible.observeForever((Boolean visible) -> {
            if(visible != null && !visible && hideBySystem){
                hideBySystem = false;
                return;
            }
            if (visible) {
                coverView.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.GONE);
                emojiPanelHelper.hideEmojiAndIme();
            }
            // A hide with nothing sendable, outside voice recording mode, resets the reply target
            // to the origin comment so an abandoned reply to a nested comment is dropped.
            if (visible != null && !visible && !commentSendEnable && !hideBySystem && (!isVoiceCommentAvailable() || audioRecordButton.getVisibility() != View.VISIBLE)) {
                coverDismissed = true;
                commendModel.getReadyToReplayComment().setValue(commendModel.getOriginComment().getValue());
            }
        });

        initAvatar();

        // The shortcut emoji row follows the keyboard reported by the emoji helper.
        emojiPanelHelper.getImeVisible().observeForever(visible -> setShortcutEmojiVisible(visible != null && visible));


        initShortcutEmojiPanel();
        emojiPanelHelper.setEmojiStringInsertListener(emoji -> {
            emojiService.recordLastUsedEmoji(emoji);
        });

        commentSend.setVisibility(AppConfig2.IS_I18N ? View.GONE : View.VISIBLE);

        if (AppConfig2.IS_I18N) {
            if (!isVoiceCommentAvailable()) {
                commentSendI18n.setVisibility(View.VISIBLE);
            } else {
                // Voice comments share one recording view model between the record button and the
                // voice icon.
                audioRecordViewModel = ViewModelProviders.of(this, viewModelFactory)
                        .get(AudioRecordViewModel.class);
                audioRecordButton.setViewModel(audioRecordViewModel);
                audioIconLayout.setViewModel(audioRecordViewModel);
                audioRecordViewModel.observeStateChange()
                        .subscribe(pair -> {
                            // At state 1 a logged-out user gets reply-type login info attached to
                            // the recorder.
                            if (pair != null && pair.getFirst() == 1) {
                                if (!userCenter.isLogin()) {
                                    audioRecordViewModel.setLoginInfo(buildLoginInfo());
                                }
                            } else if (pair != null && pair.getFirst() == 4) {
                                ItemComment readyComment = commendModel.getReadyToReplayComment().getValue();
                                ItemComment originComment = commendModel.getOriginComment().getValue();
                                RecordInfo recordInfo = pair.getSecond() instanceof RecordInfo ? (RecordInfo) pair.getSecond() :
                                        null;
                                JsonArray gifList = new JsonArray();
                                String vid = recordInfo != null ? recordInfo.getVid() : "";
                                gifList.add(vid);
                                commendModel.handlePublishClick(getActivity(), "",
                                        commentEdit.getTextExtraStructList(),
                                        fromLocal, mocRecorder.getScene(), mocRecorder.getActionBacktrace(), imageAdapter.getImageList(), false, gifList.toString());
                                mocService.mocReplyForComment(readyComment, originComment,
                                        mediaId, authorId, mocRecorder.getBelong(), source, enterFrom,
                                        superiorPageFrom, requestId, logPb, v1Source, false, adId > 0, chatTopicId, recordInfo.getDuration());
                            }
                        }, throwable -> {
                        });
                setAudioIconVisible(true);
                // Long-pressing either control starts recording there and deactivates the other
                // one, so only one records at a time.
                audioRecordButton.setOnLongClickListener(v -> {
                    V3Utils.newEvent().putModule("comment").submit("record_icon_click");
                    audioRecordButton.handleOnLongClick();
                    audioIconLayout.setActive(false);
                    return true;
                });
                if (SettingKeys2.AUDIO_COMMENT_UI_OPTIMIZE.getValue() > 0) {
                    audioIconLayout.setOnLongClickListener(v -> {
                        V3Utils.newEvent().putModule("comment").put("event_type", "hold").submit("voice_icon_click");
                        audioIconLayout.handleOnLongClick();
                        audioRecordButton.setActive(false);
                        return true;
                    });
                }
            }
            // Rounds the GIF cancel button's corners to 14 dp.
            CornerUtils.roundCorner(cancelTv, ResourceUtils.dp2Px(14));
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        if (CommentUtils.allowSendPicComment()) {
            picIv.setVisibility(View.VISIBLE);
            setupImageList();
        }


        // The GIF button is not set up in an ad context, matching the guard in setGifInputMode.
        if (CommentUtils.allowSendGifComment() && adId <= 0) {
            gifIv.setVisibility(View.VISIBLE);
            setupGifList();
        }

        dragContainer.setOnDragEndListener(new DraggableRelativeLayout.DefaultDragListener() {
            @Override
            public void onDragDismiss() {
                dissmissDialog();
                // The animator's value is not read; it only drives per-frame updates that
                // recompute the background alpha from the sheet's position while it leaves.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Background alpha follows how much of the sheet is still on screen: with
                        // a top of 300 and a height of 1200 the ratio is 0.75, giving alpha 191.
                        float showRatio = 1 - (mParentLayout.getTop() * 1.f / mParentLayout.getHeight());
                        int alpha = (int) (255 * showRatio);
                        dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }
                });
                animator.start();
            }

            @Override
            public void onDragging() {
                float showRatio = 1 - (float) (mParentLayout.getTop() * 1.0 / mParentLayout.getHeight());
                int alpha = (int) (255 * showRatio);
                dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            }
        });

        segmentMoniter = new WordSplitMonitor(commentEdit);
        // The view model must exist before any observer below is registered and before
        // commendModel.start loads the reply list.
        commendModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        commendModel.setBoardLevel("second");
        // The adapter receives the light block parameters, which showDialog set before the view
        // was created.
        commentsAdapter = new CommentAdapter(getActivity(), userCenter, commendModel, mocRecorder, lightBlockParams);
        commentsAdapter.setViewModel(commendModel);
        if (AppConfig2.IS_I18N) {
            audioPlayViewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(AudioPlayViewModel.class);
            commentsAdapter.setAudioPlayViewModel(audioPlayViewModel);
        }
        commentsList.setAdapter(commentsAdapter);
        // Loads the replies for the origin comment and, when set, locates the current comment; the
        // results arrive through the origin and top comment observers below.
        commendModel.start(originCommentId, currentCommentId, mediaId, authorId, allowComment, fromLocal);
        commendModel.setHashManagerId(hashtagManagerId);
        commendModel.setMiniManagers(miniManagerIds);
        updateCommentPermission();

        setHint(CommentGuideHelper.getCommentInputHint());
        commentEdit.setMentionTextColor(ResourceUtils.getColor(R.color.mention_text));
        commentEdit.setOnMentionInputListener(commentLineView -> atFriend());

        if (AppConfig2.IS_I18N) {
            if (CommentUtils.allowSendGifComment()) {
                // In search mode each text change loads hot GIFs for an empty query or searches
                // the trimmed text, 30 results from offset 0; otherwise blank text restores the
                // reply hint, and sending is enabled for non-blank text or any GIF in the adapter.
                commentEdit.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        String commentText = editable.toString().trim();
                        if (gifAdapter.getAllowSearch()) {
                            if (TextUtils.isEmpty(commentText)) {
                                commendModel.hotGif(30, 0);
                            } else {
                                commendModel.searchGif(commentText, 30, 0);
                            }
                        } else {
                            if (TextUtils.isEmpty(commentText)) {
                                setHint(lastCommentHint);
                            }
                            setCommentSendEnable(!TextUtils.isEmpty(editable.toString().trim())
                                    || gifAdapter.getItemCount() > 0);
                        }
                    }
                });
            } else {
                commentEdit.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        setCommentSendEnable(!TextUtils.isEmpty(editable.toString().trim()));
                    }
                });
            }
            audioIconLayout.setOnClickListener(this::onAudioIconClick);
        } else {
            // Outside i18n, CommentInputWatcher drives the send button itself, and its observer
            // only mirrors the state into commentSendEnable.
            CommentInputWatcher commentInputWatcher = new CommentInputWatcher(commentEdit, commentSend,
                    imageAdapter);
            commentInputWatcher.getSendEnable().observeForever(sendEnable -> {
                if (sendEnable != null) {
                    commentSendEnable = sendEnable;
                }
            });
            commentEdit.addTextChangedListener(commentInputWatcher);
        }
        // Replaces the edit box's filter array with the comment length filter.
        commentEdit.setFilters(new InputFilter[]{new CommentLengthFilter(getActivity())});

        // A failed publish clears the replying flag and re-enables sending so the user can retry.
        commendModel.getPublishFail().observeForever(throwable -> {
            isCommentReplying = false;
            setCommentSendEnable(true);
            ApiErrorHelper.handleException(getActivity(), throwable);
        });

        // On a successful publish the new reply is inserted at list index 2, the input and draft
        // are cleared, and the list scrolls to the top after 100 ms so the insert has been laid
        // out.
        commendModel.getReplayItem().observeForever(itemComment -> {
            isCommentReplying = false;
            IESUIUtils.displayToast(getActivity(), R.string.comment_publish_success);
            if (!BindHelpUtil.checkBindHelpShow(getActivity(), "video_comment") && !AppConfig2.IS_I18N) {
                GraphProvider.binding(CombinationGraph.class).provideIHostApp().checkAndShowCommentGuide(getActivity(), "comment");
            }
            commendModel.add(2, new DetailCommentItem(5, itemComment));
            emojiPanelHelper.hideEmojiAndIme();
            commentEdit.setText("");
            lastCommentText = "";
            lastTextExtraList = null;
            resetInput();
            commentsList.postDelayed(() -> commentsList.scrollToPosition(0), 100);
            if (itemComment != null && itemComment.isVoiceComment()) {
                V3Utils.newEvent().putModule("comment").submit("record_comment_success");
            }
        });

        commendModel.getDigFail().observeForever(e -> ApiErrorHelper.handleException(getContext(), e));
        commendModel.getPublishSafeVerify().observeForever(e -> setCommentSendEnable(true));

        // A comment counts as being liked when it exists and its user dig value is not 1; the
        // pair's second value marks a guest-mode like.
        commendModel.getPerDigItem().observeForever(pair -> {
            ItemComment oriComment = commendModel.getOriginComment().getValue();
            boolean isDigGuestMode = pair.second != null && pair.second;
            boolean isCommentDig = pair.first == null || pair.first.getUserDigg() == 1 ? false : true;
            mocService.mocLikeCommentForComment(isCommentDig,
                    isDigGuestMode ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN,
                    getArguments(), pair.first, oriComment, mocRecorder.getBelong(), adId > 0, mocRecorder);
            this.reportLikeAd(isCommentDig);
        });

        commendModel.getPerDigItemGuestMode().observeForever(comment -> {
            ItemComment oripargaramsComment = commendModel.getOriginComment().getValue();
            boolean isCommentDig = comment == null || comment.getUserDigg() == 1 ? false : true;
            mocService.mocLikeCommentForComment(isCommentDig, BaseGuestMocService.UserStatus.GUEST, getArguments(), comment, oripargaramsComment, mocRecorder.getBelong(), adId > 0, mocRecorder);
            this.reportLikeAd(isCommentDig);
        });

        // Same flow as onReport, but for a comment chosen inside the list.
        commendModel.getReport().observeForever(itemComment -> {
            if (itemComment == null || itemComment.getUser() == null) {
                return;
            }
            if (!userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "comment");
                bundle.putString("source", "comment");
                bundle.putString("action_type", "comments_report");
                bundle.putString("v1_source", "comment");

                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(15)
                        .promptMsg(ResourceUtils.getString(R.string.login_prompt))
                        .extraInfo(bundle)
                        .build();

                GraphProvider.combinationGraph()
                        .provideILogin()
                        .login(getActivity(), null, loginInfo);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("log_pb", logPb);
                bundle.putString("request_id", requestId);
                ReportActivity.reportComment(getContext(), mediaId, authorId, itemComment.getId(), itemComment.getUser().getId(),
                        itemComment.getStatus() == 5 ? "hot" : "normal", bundle);
            }
        });

        commendModel.getDeleteSuccess().observeForever(itemComment -> {
            IESUIUtils.displayToast(getActivity(), R.string.comment_delete_success);
            if (replyRefreshListener != null && itemComment != null) {
                replyRefreshListener.onInsideReplyDeleted(originCommentId, itemComment.getId());
            }
        });

        commendModel.getDeleteException().observeForever(throwable -> ApiErrorHelper.handleException(getActivity(), throwable));

        // Each new reply target updates replyUser and the hint, clears attached media and opens
        // the keyboard unless coverDismissed asked to skip it once.
        commendModel.getReadyToReplayComment().observeForever(readyComment -> {
            if (readyComment != null) {
                User user = readyComment.getUser();
                replyUser = user;
                if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                    lastCommentHint = ResourceUtils.getString(R.string.comment_reply) + " " + user.getNickName() + ": ";
                    setHint(lastCommentHint);
                    resetInput();
                }

                if (!coverDismissed) {
                    emojiPanelHelper.showImeForce();
                }
                // Cleared after every change, so only the change right after a cover tap or
                // keyboard hide keeps the keyboard closed.
                coverDismissed = false;
                // Choosing a reply target returns the voice controls to text mode.
                if (isVoiceCommentAvailable()) {
                    updateAudioButtonState(false);
                }
            }
        });

        // The origin comment becomes the reply target when there is no current comment to reply to
        // or the caller did not ask to reply to it; in both cases the reply list show is logged.
        commendModel.getOriginComment().observeForever(originComment -> {
            if (originComment != null) {
                if (originComment.getUser() != null && (currentCommentId <= 0 || !replyCurrentFromDetail)) {
                    commendModel.readyReplyComment(originComment);
                }
                V3Utils.newEvent(V3Utils.TYPE.SHOW, mocRecorder.getBelong(), "comment")
                        .putif(originComment.getUser() != null, arg -> arg.put("reply_uid", originComment.getUser().getId()))
                        .put("reply_id", originComment.getId())
                        .putVideoId(mediaId)
                        .put("author_id", authorId)
                        .putRequestId(requestId)
                        .putLogPB(logPb)
                        .submit("reply_list");
            }
        });

        // Only used when a current comment was requested: a null result shows a not-found toast,
        // and a matching id makes that comment the reply target.
        commendModel.getTopComment().observeForever(pair -> {
            if (currentCommentId <= 0 || !replyCurrentFromDetail) {
                return;
            }
            if (pair == null) {
                IESUIUtils.displayToast(getContext(), R.string.comment_not_exist);
                return;
            }
            if (currentCommentId == pair.getId()) {
                commendModel.readyReplyComment(pair);
            }
        });

        commendModel.getCommentShowItem().observeForever(commentItemPair -> mocService.mocShowCommentForComment(commentItemPair, originCommentId, mediaId, authorId,
                mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0));

        commendModel.getActDigOrUnDigSuccess().observeForever(itemComment -> {
            if (replyRefreshListener != null) {
                replyRefreshListener.onActDigOrUndigSuccess(itemComment);
            }

            digEventPublisher.publishDigEvent(itemComment);
        });

        // GIF results are observed with the fragment as lifecycle owner, so they stop being
        // delivered once the fragment is destroyed.
        commendModel.getHotGif().observe(this, (gifs) -> {
            showGifs(gifs);
        });
        commendModel.getSearchGif().observe(this, (gifs) -> {
            showGifs(gifs);
        });
        commendModel.getClickPic().observeForever(commentItemPair -> {
            mocService.mocCommentPicClickInComments(commentItemPair, originCommentId, mediaId, authorId,
                    mocRecorder.getBelong(), source, enterFrom, superiorPageFrom, requestId, logPb, adId > 0);
        });
        // Opening from the message page shows the keyboard and sets keyboardVisible at once
        // instead of waiting for the layout listener.
        if (fromMessage) {
            emojiPanelHelper.showIme();
            keyboardVisible.setValue(true);
        }

        // When the list shrinks, as when the keyboard opens, a pending reply position is scrolled
        // to the middle once and then cleared with -1.
        commentsList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom && commendModel.getReplyCommentPosition() >= 0) {
                CommentUtils.scrollPositionToCenter(commentsList, commendModel.getReplyCommentPosition());
                commendModel.setReplyCommentPosition(-1);
            }
        });

        // Runs last, after the view model and ad parameters are in place.
        reportShow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window animations are set before inflating, while the dialog already exists.
        getDialog().getWindow().setWindowAnimations(R.style.comment_more_dialog);
        return inflater.inflate(R.layout.fragment_comment_more, container, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 199 returns from the mention picker; the keyboard is reopened if it was showing
        // before the picker opened.
        if (requestCode == 199) {
            if (isShowKeyboard) {
                emojiPanelHelper.showImeForce();
            }
            if (resultCode == Activity.RESULT_OK) {
                if (emojiPanelHelper.getStatus() == 3) {
                    emojiPanelHelper.showImeForce();
                } else {
                    emojiPanelHelper.restoreStatus();
                }
                if (data != null) {
                    long uid = data.getLongExtra("extra_at_user_id", 0);
                    String encUid = data.getStringExtra("extra_at_encrypted_user_id");
                    String screeStr = data.getStringExtra("extra_at_user_nickname");
                    Editable editable = commentEdit.getText();
                    if (!TextUtils.isEmpty(screeStr) && editable != null) {
                        // A mention needs room for the nickname plus one space: with
                        // MAX_COMMENT_LENGTH minus 5 characters typed, a 4-character nickname
                        // reaches the limit exactly and is refused.
                        if ((editable.length() + screeStr.length() + " ".length()) >= CommentLengthFilter.MAX_COMMENT_LENGTH) {
                            // The too-long toast is skipped when the box is already full and in
                            // the i18n build.
                            if (editable.length() < CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConfig2.IS_I18N) {
                                IESUIUtils.displayToast(this.getContext(), R.string.comment_too_long);
                            }
                        } else {
                            commentEdit.addMentionText(screeStr, uid, encUid);
                        }
                    }
                }
            }
        } else if (requestCode == 521) {
            if (isShowKeyboard) {
                emojiPanelHelper.showImeForce();
            }
            if (data == null) {
                return;
            }

            //add new pictures
            ArrayList<String> selectItems = data.getStringArrayListExtra("extra_result_selection_path");
            imageAdapter.addList(selectItems);
            // The picture strip and input panel are restored only when at least one path came
            // back.
            if (selectItems != null && !selectItems.isEmpty()) {
                picContainer.setVisibility(View.VISIBLE);
                if (emojiPanelHelper.getStatus() == 3) {
                    emojiPanelHelper.showImeForce();
                } else {
                    emojiPanelHelper.restoreStatus();
                }
            }
        }
    }

    /**
     * Builds the dialog's arguments from the media item and the caller's logging values, attaches
     * the result consumer and light block parameters directly to the instance, and shows it under
     * a fixed tag.
     */
    public static CommentMoreFragment showDialog(FragmentManager manager, long originCommentid, long currentCommentId, ICommentable item, String promptText,
                                                 Consumer<ItemComment> resultConsumer,
                                                 String requestId, String source, String v1Source,
                                                 String enterFrom, String logPb, String superiorPageFrom, CommentMocRecorder mocRecorder, long adId, long chatTopicId,
                                                 String appLogExtra,
                                                 boolean replyCurrentFromDetail,
                                                 LightBlock lightBlockParams) {
        CommentMoreFragment commentMoreFragment = new CommentMoreFragment();
        try {
            Bundle arguments = new Bundle();
            arguments.putLong("extra_origin_comment_id", originCommentid);
            arguments.putLong("extra_current_comment_id", currentCommentId);
            arguments.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", item.getId());
            // A missing author is stored as id 0 and an empty encrypted id.
            arguments.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", item.author() == null ? 0 : item.author().getId());
            arguments.putString("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ENCRYPT_ID", item.author() == null ? "" : item.author().getEncryptedId());
            arguments.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", item.isAllowComment());
            arguments.putLong("hashtag_manager", item.getManagerOwnerId());
            // The manager id list is copied into an ArrayList so it can be stored as a
            // serializable argument.
            arguments.putSerializable("moment_mini_manager", new ArrayList<>(item.getMiniManagerIdList()));
            arguments.putString("extra_comment_prompts", promptText);
            arguments.putString("request_id", requestId);
            arguments.putString("source", source);
            arguments.putString("v1_source", v1Source);
            arguments.putString("enter_from", enterFrom);
            arguments.putString("log_pb", logPb);
            arguments.putBoolean("from_local", item.isLocal());
            arguments.putSerializable("comment_record", mocRecorder);
            arguments.putBoolean("IS_FROM_MOMENT", mocRecorder.isFromMoment());
            arguments.putString("superior_page_from", superiorPageFrom);
            arguments.putLong("ad_id", adId);
            arguments.putLong("chat_topic_id", chatTopicId);
            arguments.putString("bundle_download_app_log_extra", appLogExtra);
            arguments.putBoolean("key_detail_reply_current", replyCurrentFromDetail);

            commentMoreFragment.resultConsumer = resultConsumer;
            commentMoreFragment.lightBlockParams = lightBlockParams;
            commentMoreFragment.setArguments(arguments);
            commentMoreFragment.show(manager, "COMMENT_MORE_DIALOG");
        } catch (Exception e) {
        }
        return commentMoreFragment;
    }

}
