/*
 * Shows a recommended user together with up to three cover thumbnails of their media.
 * bind(FollowRecommendItem, int) unpacks a RecommendUser2, and bindUser fills the header,
 * nickname, signature and follow button. bindMediaList shows the covers. Each cover stores its
 * list index as a tag, and its own click listener leads to onCoverClick, which reads that tag to
 * pick the Media from mediaList and open it through mediaRouter. Taps on the avatar or the
 * nickname open the user's profile.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.List;

public class FollowRecMediaViewHolder extends BaseViewHolder2<FollowRecommendItem> {
    private IUserCenter userCenter;
    private DetailIntentFactory mediaRouter;
    private User user;

    private List<Media> mediaList;

    /**
     * coverViews and coverIds are parallel: slot i holds the ImageView found by coverIds[i]. The
     * three slots cap how many covers are shown.
     */
    private final ImageView[] coverViews = new ImageView[3];
    private final int[] coverIds = new int[] {
            R.id.ew7,
            R.id.gc1,
            R.id.gms
    };

    @BindView(R.id.f54)
    LiveHeadView mHeader;
    @BindView(R.id.eya)
    TextView mNickName;
    @BindView(R.id.h2i)
    TextView mSignatureOrNick;
    @BindView(R.id.exo)
    FollowButton followButton;

    /**
     * Wraps the covers and is shown only when the media list is non-empty.
     */
    private View mediaContainer;

    private String eventPage = "";
    private String eventBundle = "";

    @OnClick({R.id.eya, R.id.f54})
    public void onProfileClick() {
        if (user != null) {
            UserProfileActivity.startActivity(itemView.getContext(), user.getId(), user.getEncryptedId(), eventBundle, eventPage, "", "");
        }
    }

    public FollowRecMediaViewHolder(
            View itemView,
            IUserCenter userCenter,
            DetailIntentFactory mediaRouter,
            Object[] args
    ) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.userCenter = userCenter;
        this.mediaRouter = mediaRouter;

        for (int i = 0; i < coverIds.length; i++) {
            coverViews[i] = (ImageView) itemView.findViewById(coverIds[i]);
        }

        mediaContainer = itemView.findViewById(R.id.elc);
        // This child view is hidden on every holder at construction, and nothing in this class
        // shows it again.
        itemView.findViewById(R.id.h2w).setVisibility(View.GONE);

        // Only args[0] is read, as an EventParams; with no args or a null element, eventPage and
        // eventBundle stay empty.
        if (args.length > 0) {
            EventParams params = (EventParams) args[0];
            if(params != null) {
                eventPage = (String) params.get("event_page");
                eventBundle = (String) params.get("event_bundle");
            }
        }
    }

    /**
     * A null recommendUser changes nothing. A null user skips the header update, but the media
     * list is still bound.
     */
    public void bind(RecommendUser2 recommendUser) {
        if (recommendUser != null) {
            this.user = recommendUser.getUser();
            if (this.user != null) {
                bindUser(recommendUser.getUser());
            }

            bindMediaList(recommendUser.getMediaList());
        }
    }

    private void bindMediaList(List<Media> mediaList) {
        // Stored so onCoverClick can map a tag index back to its Media.
        this.mediaList = mediaList;
        if (mediaList != null && !mediaList.isEmpty()) {
            mediaContainer.setVisibility(View.VISIBLE);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }

        // Cover binding is posted to the container's queue, so it runs after this bind returns.
        // For example, with 2 media the first loop fills slots 0 and 1 and tags them with their
        // indexes, and the second loop hides slot 2. With 5 media the first loop stops at
        // coverIds.length after slot 2, and nothing is hidden.
        mediaContainer.post(() -> {
            if (mediaList == null) {
                return;
            }
            for (int i = 0; i < mediaList.size() && i < coverIds.length; i++) {
                bindCover(coverViews[i], mediaList.get(i));
                coverViews[i].setTag(coverViews[i].getId(), i);
            }
            for (int i = mediaList.size(); i < coverIds.length; i++) {
                // INVISIBLE rather than GONE keeps the space of the empty slots in the layout.
                coverViews[i].setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Logs through both EventFactory and V3Utils, and both calls read user. bind sets user before
     * bindUser registers the callback that calls this method.
     */
    private void trackFollowEvent(boolean isFollow) {
        EventFactory.newEvent(isFollow ? "follow" : "unfollow", eventBundle, user.getId())
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", eventPage)
                .putModule("recommend")
                .put("request_id", user.getRequestId())
                .put("log_pb", user.getLogPb())
                .put("user_id", user.getId())
                .compatibleWithV1()
                .submit(isFollow ? "follow" : "unfollow");
    }

    private void bindUser(User user) {
        // Without an avatar thumb a placeholder drawable is shown; otherwise the image is loaded
        // at the bgd dimension for both sides.
        if (user.getAvatarThumb() != null) {
            int size = itemView.getResources().getDimensionPixelOffset(R.dimen.bgd);
            FrescoImages.bindAvatar(mHeader.getHeadView(), user.getAvatarThumb(), size, size);
        } else {
            mHeader.getHeadView().setImageResource(R.drawable.ch0);
        }

        if (user.getLiveRoomId() != 0) {
            mHeader.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false);
        } else {
            mHeader.disableAllLiveEffect();
        }

        mNickName.setVisibility(View.VISIBLE);
        mNickName.setText(user.getNickName());
        if (TextUtils.isEmpty(user.getSignature())) {
            mSignatureOrNick.setVisibility(View.GONE);
        } else {
            mSignatureOrNick.setVisibility(View.VISIBLE);
            mSignatureOrNick.setText(user.getSignature());
        }

        // Uses an unfollow-only interrupter list, and tracks only the start of a follow action;
        // success is not reported here.
        followButton.bind(
                user,
                InterrupterFactory.INSTANCE.createUnfollowOnly(
                        (FragmentActivity) itemView.getContext(),
                        user
                ),
                new PageParams.Builder()
                        .followSource(eventBundle)
                        .build(),
                (FollowState followState) -> {
                    if (followState.isFollowStart()) {
                        trackFollowEvent(followState.getAction().isFollow());
                    }
                }
        );
    }

    final void onCoverClick(View view) {
        // The tag, keyed by the view's own id, is the index set in bindMediaList; a view without
        // that tag would fail the int cast.
        int mediaPosition = (int) view.getTag(view.getId());
        Media media = mediaList.get(mediaPosition);
        if (media != null) {
            mediaRouter.withStore(itemView.getContext(), media, "follow_interest", "follow_interest").jump();
        }
    }

    @Override
    public void bind(FollowRecommendItem item, int position) {
        // item.object must be a RecommendUser2.
        RecommendUser2 recommendItem = (RecommendUser2) item.object;
        bind(recommendItem);
    }

    private void bindCover(ImageView coverView, Media media) {
        // Media without a video model is skipped, and the slot's visibility stays as it was.
        if (coverView == null || media == null || media.getVideoModel() == null) {
            return;
        }
        // A new listener is attached each time a cover is bound, replacing the one set before.
        coverView.setOnClickListener(new FollowRecMediaClickListener(this));
        coverView.setVisibility(View.VISIBLE);
        // The video model's cover type is set to MEDIUM, and then its medium cover model is loaded
        // into the view.
        media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
        ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverMediumModel());
    }
}
