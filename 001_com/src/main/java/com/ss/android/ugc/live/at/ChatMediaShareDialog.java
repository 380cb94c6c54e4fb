/*
 * Dialog that lets the user send one video to a chosen chat contact or group, with an optional
 * note. newInstance packs the recipient, media id, feed key, source type and tracking strings into
 * the arguments. onCreateView inflates and binds the layout, and then loadArguments resolves the
 * Media from one of four data sources and fills the avatars, names, cover and input limit. send
 * checks for a media and a network connection before passing the message to IM, logging the event
 * and notifying the listener. Injection must complete before onCreateView, because loadArguments
 * reads the injected data sources.
 */
package com.ss.android.ugc.live.at;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.layout.VideoSizeCalculator;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import javax.inject.Inject;

public class ChatMediaShareDialog extends SafeDialogFragment implements Injectable {
    /**
     * Copied from shareUser in loadArguments. It stays 0 when the arguments or shareUser are
     * missing, and it is used both for one-to-one sends and in tracking.
     */
    private long userId;
    private Media media;
    private String fromTab;
    private int fromType; // 1: feed item, 3: poi video, 4: upload item, otherwise community item
    /**
     * Assigned by setListener or, in onAttach, by a host context that implements
     * OnSendChatListener. Whichever assignment runs last wins; onAttach assigns only when the host
     * implements the interface.
     */
    private OnSendChatListener listener;

    /**
     * Recipient read from the arguments. Its isGroupSession flag decides whether a send goes to
     * the group session or to userId.
     */
    private AtUserModel shareUser;


    @BindView(R.id.efe)
    VHeadView mShareAvatar;
    @BindView(R.id.efg)
    TextView mNickname;
    @BindView(R.id.efj)
    HSImageView mVideoCover;
    @BindView(R.id.efl)
    TextView mVideoTitle;
    @BindView(R.id.efd)
    VHeadView mAuthorAvatar;
    @BindView(R.id.efc)
    TextView mAuthor;
    @BindView(R.id.efk)
    EditText mInput;

    @Inject
    IFeedDataProvideService feedDataService;
    @Inject
    IM im;

    @Inject
    CommunityMediaRepository communityDataCenter;

    @Inject
    PoiDetailDataCenter poiVideoDataCenter;

    /**
     * Pixel sizes filled by the view binding from dimension resources. They are used both as the
     * avatar views' request size and for image loading.
     */
    @BindDimen(R.dimen.bih)
    int shareAvatarSize;
    @BindDimen(R.dimen.big)
    int authorAvatarSize;

    /**
     * Logs video_share_success, with action_type set to "cancel" or "send" by the two buttons. If
     * the arguments exist but lack the page key, fromPage is null rather than empty.
     */
    private void trackShare(String action_type) {
        Bundle bundle = getArguments();
        String fromPage = bundle != null ? bundle.getString("extra_at_chat_from_page") : "";
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", fromPage)
                .putEnterFrom("video_detail")
                .put("source", "share")
                .put("position", this.fromTab)
                .put("user_id", String.valueOf(this.userId))
                .put("action_type", action_type).submit("video_share_success");
    }

    /**
     * Logs popup_share_show after loadArguments has filled the preview. It carries the same
     * position and user id values as trackShare.
     */
    private void trackPopupShow() {
        Bundle bundle = getArguments();
        String fromPage = bundle != null ? bundle.getString("extra_at_chat_from_page") : "";
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, fromPage)
                .putEnterFrom("video_detail")
                .putModule("popup")
                .put("source", "share")
                .put("position", this.fromTab)
                .put("user_id", String.valueOf(this.userId))
                .submit("popup_share_show");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through ChatMediaInflaterProvider instead of the passed inflater, so the
        // quality setting picks the inflater. ButterKnife must bind before loadArguments touches
        // the views.
        View view = ChatMediaInflaterProvider.createInflater(getContext()).inflate(R.layout.hge, container, false);
        ButterKnife.bind(this, view);
        // getDialog() is used without a null check, so this fragment must be shown as a dialog,
        // not embedded as a plain view. The window is made full width, pans for the keyboard and
        // starts with the keyboard hidden.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it. The two buttons and the community branch of
        // loadArguments dismiss it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        loadArguments();
        return view;
    }

    @OnClick(R.id.eff)
    public void cancel() {
        KeyboardUtils.hideKeyboard(getActivity(), mInput.getWindowToken());
        trackShare("cancel");
        dismiss();
    }

    /**
     * The guards run in order. A missing media shows a toast and keeps the dialog open. A missing
     * network hides the keyboard, shows a toast and also keeps it open. Only when both checks pass
     * is the message sent, tracked and the dialog dismissed, after which the listener is called.
     */
    @OnClick(R.id.efi)
    public void send() {
        if (media == null) {
            IESUIUtils.displayToast(getActivity(), R.string.iwz);
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity(), mInput.getWindowToken());
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }
        sendMessage();
        trackShare("send");
        dismiss();
        if (this.listener != null) {
            listener.onSendChat();
        }
    }


    private void sendMessage() {
        String msg = mInput.getText().toString();

        // A note that is only whitespace becomes an empty string. Text that is not blank is sent
        // untrimmed, for example " hi " stays " hi ".
        if (TextUtils.isEmpty(msg.trim())) {
            msg = "";
        }
        // A group send passes the session id as both of the first two arguments. A one-to-one send
        // uses the userId taken from shareUser.
        if (shareUser.isGroupSession()) {
            im.sendMediaMessageToGroup(String.valueOf(shareUser.getSessionInfo().getSessionId())
                    , String.valueOf(shareUser.getSessionInfo().getSessionId()), media, msg,"video_detail");
        } else {
            im.sendMediaMessage(userId, media, msg,"video_detail");
        }
    }


    /**
     * Resolves the media first and needs shareUser before it fills any view. Without arguments
     * nothing is bound and media stays null, so send shows its toast.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareUser = bundle.getParcelable("extra_chat_share_user");
            String mediaId = bundle.getString("extra_at_chat_media_id");
            FeedDataKey feedDataKey = bundle.getParcelable("extra_chat_detail_type");
            fromTab = bundle.getString("extra_at_chat_from_tab");
            // A missing key_from_type defaults to 1, which takes the feed-item path.
            fromType = bundle.getInt("key_from_type", 1);
            if (fromType == 1) {
                FeedItem item = feedDataService.getFeedItem(feedDataKey, mediaId);
                // An absent cached item, or one that is not a Media, returns before any view is
                // bound and leaves media null, so send refuses.
                if (item == null || !(item.item instanceof Media)) {
                    return;
                }
                media = (Media) item.item;
            } else if (fromType == 3) {
                // Takes the current value held by the POI data center. A null value stops binding
                // here.
                media = (Media) poiVideoDataCenter.getCurrentMedia().getValue();
                if (media == null) return;
            } else if (fromType == 4) {
                FeedItem item = feedDataService.getFeedItem(feedDataKey, mediaId);
                if (item == null || !(item.item instanceof UploadItem)) {
                    return;
                }

                media = ((UploadItem) item.item).getMedia();
            } else {
                // A community id may arrive as "id_suffix", and only the part before the first
                // underscore is parsed, so "123_4" gives 123. A null, empty or non-numeric id
                // makes parseLong throw, which leaves id at 0, and that 0 is then looked up like
                // any other id.
                long id = 0;
                try {
                    if (!TextUtils.isEmpty(mediaId) && mediaId.contains("_")) {
                        id = Long.parseLong(mediaId.split("_")[0]);
                    } else {
                        id = Long.parseLong(mediaId);
                    }
                } catch (Exception ignored) {
                }
                CommunityFeedItem item = communityDataCenter.getCacheCommuFeedItemById(id);
                // Only this branch dismisses the dialog when nothing is found. The other sources
                // just stop binding and leave the dialog open.
                if (item == null) {
                    dismiss();
                    return;
                }
                media = item.getMedia();
            }
            // Without a recipient, no view is filled and userId stays 0, even though media may
            // already be set.
            if(shareUser == null){
                return;
            }
            userId = shareUser.getUserId();
            if (!shareUser.isGroupSession()) {
                if (shareUser.getAvatar() != null) {
                    FrescoImages.bindImage(mShareAvatar, shareUser.getAvatar(), shareAvatarSize, shareAvatarSize);
                }
            } else {
                // Group avatars arrive asynchronously from IM. The avatar JSON is parsed into an
                // ImageModel before binding, and errors go to GroupAvatarErrorConsumer.instance.
                im.getGroupAvatar(shareUser.getSessionInfo())
                        .subscribe(c -> {
                            FrescoImages.bindImage(mShareAvatar, JsonUtils.parse(c.getAvatar(), ImageModel.class), shareAvatarSize, shareAvatarSize);
                        }, GroupAvatarErrorConsumer.instance);
            }
            mNickname.setText(shareUser.getNickname());
            mVideoTitle.setText(media.getText());
            User user = media.getAuthor();
            if (user != null) {
                mAuthor.setText(user.getNickName());
                FrescoImages.bindImage(mAuthorAvatar, user.getAvatarThumb(), authorAvatarSize, authorAvatarSize);
            }
            // Callback given to MaxLengthInputFilter together with a limit of 1000, the same
            // number that is formatted into the toast text.
            OverflowListener listener = () -> {
                String toastText = TimeFormatUtils.format(getResources().getString(R.string.iwn),
                        String.valueOf(1000));
                IESUIUtils.displayToast(getContext(), toastText);
            };
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new MaxLengthInputFilter(1000, listener);
            mInput.setFilters(filters);
            // The cover is fitted within 192dp. A video reporting a zero width or height is
            // treated as 100 by 100, so the calculator receives a 1:1 ratio instead of a zero
            // side.
            int dmtMaxW = ResourceUtils.dp2Px(192f);
            VideoModel videoModel = media.getVideoModel();
            int width = videoModel.getWidth();
            int height = videoModel.getHeight();
            if (width == 0 || height == 0) {
                width = 100;
                height = 100;
            }
            // Index 0 is the fitted width and index 1 the height. Both are applied to the cover
            // view's layout params and used as the image request size.
            int[] w_h = VideoSizeCalculator.getRealWidthAndHeight(width, height, dmtMaxW);
            int realWidth = w_h[0];
            int realHeight = w_h[1];
            ViewGroup.LayoutParams params = mVideoCover.getLayoutParams();
            params.width = realWidth;
            params.height = realHeight;
            mVideoCover.setLayoutParams(params);
            FrescoImages.bindImage(mVideoCover, videoModel.getCoverModel(), realWidth, realHeight);
            trackPopupShow();
        }

    }

    public void setListener(OnSendChatListener listener) {
        this.listener = listener;
    }

    /**
     * The first parameter is the recipient, stored under extra_chat_share_user. fromPage is read
     * back only for tracking.
     */
    public static ChatMediaShareDialog newInstance(AtUserModel avatar, String mediaId, FeedDataKey feedDataKey, int fromType, String fromTab, String fromPage) {
        ChatMediaShareDialog fragment = new ChatMediaShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_at_chat_media_id", mediaId);
        bundle.putParcelable("extra_chat_detail_type", feedDataKey);
        bundle.putInt("key_from_type", fromType);
        bundle.putParcelable("extra_chat_share_user", avatar);
        bundle.putString("extra_at_chat_from_tab", fromTab);
        bundle.putString("extra_at_chat_from_page", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSendChatListener) {
            this.listener = (OnSendChatListener) context;
        }
    }
}
