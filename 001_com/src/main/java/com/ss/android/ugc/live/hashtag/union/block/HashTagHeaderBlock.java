/*
 * Header block for a hashtag aggregation page. It stays hidden until a non-activity HashTag
 * appears in the block's data, then fills in the title, creator row, view and video counts, and a
 * favorite button. The favorite state lives in the shared data key hashtag_is_user_favorite. After
 * a successful repository call, the button's click writes Favorite or Favorited there, and an
 * observer turns that value back into button styling through updateFollowState. The button's tag
 * mirrors that state and decides whether a click cancels or marks the favorite. Vertical scroll
 * from the coordinator group is turned into an alpha and published as hashtag_union_scroll.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.FixBounceAppBarLayout;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.union.moc.HashTagMocService;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import javax.inject.Inject;

public class HashTagHeaderBlock extends InjectableBlock2  {

    private View rootView;

    /**
     * Set from the block's data each time a HashTag passes the filter; the click handlers read it
     * when they run, so they see the latest bound hashtag.
     */
    public HashTag hashTag;

    @Inject
    HashTagRepository repository;
    @Inject
    IUserCenter userCenter;

    @Inject
    HashTagMocService mocCollector;

    @BindView(R.layout.i__)
    AutoRTLTextView hashtagDescView;

    @BindView(R.layout.c4o)
    AutoRTLTextView hashtagTitle;

    @BindView(R.layout.i_a)
    AutoRTLTextView hashtagCreator;

    @BindView(R.layout.c4j)
    AutoRTLTextView hashtagCreatorName;

    @BindView(R.layout.i_9)
    LinearLayout hashtagCreatorLayout;

    @BindView(R.layout.i_8)
    LiveHeadView hashtagCreatorImage;
    @BindView(R.layout.c4l)
    AutoRTLTextView hashtagDevider;
    @BindView(R.layout.c4m)
    AutoRTLTextView hashtagDescVideo;
    @BindView(R.layout.i41)
    ProgressBar followProgress;
    @BindView(R.layout.i46)
    AutoRTLTextView followRelationship;
    @BindView(R.layout.c4n)
    FixBounceAppBarLayout headerLayout;

    private Disposable scrollDisposable;
    /**
     * Scroll distance in dp at which the published alpha reaches 1.0.
     */
    private int scrollThresholdDp = 80;

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    /**
     * The null check keeps a single scroll subscription, because bindHashTag can run again for
     * later HashTag emissions.
     */
    private void observeScroll() {
        if (scrollDisposable == null) {
            scrollDisposable = CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this)
                    .subscribe(integer -> {
                        // Alpha is the absolute scroll offset divided by 80dp in pixels. For
                        // example, at 3x density (240px) an offset of 120px gives 0.5 and 480px
                        // gives 2.0, because the value is not capped.
                        float alpha = (float) (Math.abs(integer) * 1.0 / ResourceUtils.dp2Px(scrollThresholdDp));
                        putData("hashtag_union_scroll", alpha);
                    }, e -> {
                    });
        }
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // The header stays hidden until a qualifying hashtag arrives, so activity hashtags never
        // show it.
        headerLayout.setVisibility(View.GONE);

        getObservableNotNull(HashTag.class)
                .filter(new Predicate<HashTag>() {
                    @Override
                    public boolean test(HashTag t) throws Exception {
                        // Activity hashtags are dropped here, which leaves the header gone for
                        // them.
                        return !t.isActivity();
                    }
                })
                .subscribe(some -> {
                    // Reads the HashTag stored in the block's data rather than using the emitted
                    // item.
                    hashTag = getData(HashTag.class);
                    bindHashTag();
                }, e -> {
                });
    }

    /**
     * Fills every header view from hashTag and wires the creator row and the favorite button. It
     * needs the ButterKnife binding from onViewCreated first and a non-null hashTag.
     */
    private void bindHashTag() {
        headerLayout.setVisibility(View.VISIBLE);
        hashtagTitle.setText(hashTag.getTitle());
        // Without a creator the whole creator row is hidden, and no creator events are sent.
        if (hashTag.getUser() == null) {
            hashtagCreatorLayout.setVisibility(View.GONE);
        } else {
            hashtagCreatorLayout.setVisibility(View.VISIBLE);
            hashtagCreatorLayout.setOnClickListener(new View.OnClickListener() {
                public void openCreatorProfile(View v) {
                    // Opens the creator's profile with both the plain and the encrypted id, then
                    // logs enter_profile with the same hashtag fields as the show event.
                    UserProfileActivity.startActivity(getActivity(), hashTag.getUser().getId(), hashTag.getUser().getEncryptedId(), "hashtag_union", false, true);
                    V3Utils.newEvent()
                            .put("event_page", "hashtag_aggregation")
                            .put("user_id", hashTag.getUser().getId())
                            .put("hashtag_id", hashTag.getId())
                            .put("hashtag_content", hashTag.getTitle())
                            .submit("enter_profile");
                }

                @Override
                public void onClick(View v) {
                    openCreatorProfile(v);
                    ActionLogger.onViewClick(v, false);
                }
            });
            hashtagCreator.setText(getActivity().getResources().getString(R.string.jg9) + " : ");
            hashtagCreatorName.setText(hashTag.getUser().getNickName());
            FrescoImages.bindAvatar(hashtagCreatorImage.getHeadView(), hashTag.getUser().getAvatarThumb(), 50, 50);
            // Logged each time the creator row is bound, so a rebind sends hashtag_creator_show
            // again.
            V3Utils.newEvent()
                    .put("event_page", "hashtag_aggregation")
                    .put("user_id", hashTag.getUser().getId())
                    .put("hashtag_id", hashTag.getId())
                    .put("hashtag_content", hashTag.getTitle())
                    .submit("hashtag_creator_show");
        }


        // With a view count of 0, only the video count line is filled and the divider is made
        // invisible.
        if (hashTag.getVvCount() == 0) {
            final String realStr = String.format("%s %s", DisplayCountUtils.getDisplayCount(hashTag.getVideoCount()), getActivity().getResources().getString(R.string.jzr));
            hashtagDescVideo.setText(realStr);
            hashtagDevider.setVisibility(View.INVISIBLE);
        } else {
            // Both counts are formatted by DisplayCountUtils and followed by their own unit
            // string.
            final String viewStr = String.format("%s %s", DisplayCountUtils.getDisplayCount(hashTag.getVvCount()), getActivity().getResources().getString(R.string.jhe));
            final String videoStr = String.format("%s %s", DisplayCountUtils.getDisplayCount(hashTag.getVideoCount()), getActivity().getResources().getString(R.string.jzr));
            hashtagDescVideo.setText(videoStr);
            hashtagDescView.setText(viewStr);
        }

        // The initial button state comes from the model; later changes come from the data key
        // observed below.
        updateFollowState(hashTag.isUserFavorite());
        observeScroll();
        // Only the exact values Favorite and Favorited change the button; any other value is
        // ignored.
        register(getObservableNotNull("hashtag_is_user_favorite")
                .subscribe(o -> {
                    if (TextUtils.equals("Favorite", getString("hashtag_is_user_favorite"))) {
                        updateFollowState(false);
                    } else if (TextUtils.equals("Favorited", getString("hashtag_is_user_favorite"))) {
                        updateFollowState(true);
                    }
                }));

        // onClick logs through ActionLogger after doClick. doClick enters the shared path with
        // login false, and the login callback re-enters it with true.
        followRelationship.setOnClickListener(new View.OnClickListener() {
            public void doClick(View v) {
                onClick(v, false);
            }

            public void onClick(View v, boolean login) {
                // The tag set by updateFollowState decides the action, so a tap on a Favorited
                // button cancels the favorite.
                if (TextUtils.equals((String) followRelationship.getTag(), "Favorited")) {
                    // 取消收藏
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO,
                            "hashtag_aggregation")
                            .put("event_module", "top_tab")
                            .put("hashtag_id", hashTag.getId())
                            .put("enter_from", getString("enter_from"))
                            .submit("cancel_collect_hashtag");

                    // The progress bar replaces the button while the request runs; on success, the
                    // data key update makes updateFollowState restore the button.
                    followProgress.setVisibility(View.VISIBLE);
                    followRelationship.setVisibility(View.INVISIBLE);
                    register(repository.cancelFavorite(hashTag.getId())
                            .subscribe(response -> {
                                        // Response 0 counts as success and stores Favorite; any
                                        // other code shows a failure toast and leaves the data key
                                        // unchanged.
                                        if (response == 0) {
                                            putData("hashtag_is_user_favorite", "Favorite");
                                            IESUIUtils.displayToast(getActivity(), R.string.jh_);
                                        } else {
                                            IESUIUtils.displayToast(getActivity(), R.string.iz5);
                                        }
                                    }, error ->
                                            IESUIUtils.displayToast(getActivity(), R.string.ls9)
                            ));
                } else {
                    // 收藏
                    if (userCenter.isLogin()) {
                        // Logged-in users are tagged LOGIN, or GUEST_LOGIN when this call came
                        // back from the login callback; logged-out taps are tagged GUEST.
                        mocCollector.mocCollectHashTag(HashTagHeaderBlock.this, login ?
                                BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN);
                    } else {
                        mocCollector.mocCollectHashTag(
                                HashTagHeaderBlock.this,
                                BaseGuestMocService.UserStatus.GUEST
                        );
                    }
                    // A logged-out user is sent to login with the hashtag page context in the
                    // bundle, and nothing is marked before login succeeds.
                    if (!userCenter.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("enter_from", "hashtag_aggregation");
                        bundle.putString("source", "top_tab");
                        bundle.putString("action_type", "favorite");
                        bundle.putString("v1_source", "login");
                        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(17).promptMsg(ResourceUtils.getString(R.string.kb_)).extraInfo(bundle).build();
                        GraphProvider.combinationGraph()
                                .provideILogin()
                                .login(
                                        getActivity(),
                                        new ILogin.Callback() {
                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onSuccess(IUser user) {
                                                // Repeats the same click with login true, so the
                                                // event records GUEST_LOGIN and, if the user center
                                                // then reports a login, the favorite request runs.
                                                onClick(v, true);
                                            }
                                        },
                                        loginInfo
                                );
                    } else {
                        followProgress.setVisibility(View.VISIBLE);
                        followRelationship.setVisibility(View.INVISIBLE);
                        register(repository.markFavorite(hashTag.getId())
                                .subscribe(response -> {
                                            // 90405 has its own toast. 0 stores Favorited, which
                                            // the observer turns into the favorited style. Other
                                            // codes and errors show the failure toast.
                                            if (response == 90405) {
                                                IESUIUtils.displayToast(getActivity(), R.string.jfu);
                                            } else if (response == 0) {
                                                putData("hashtag_is_user_favorite", "Favorited");
                                                IESUIUtils.displayToast(getActivity(), R.string.jg8);
                                            } else {
                                                IESUIUtils.displayToast(getActivity(), R.string.iz5);
                                            }
                                        }, error ->
                                                IESUIUtils.displayToast(getActivity(), R.string.iz5)
                                ));
                    }
                }
            }

            @Override
            public void onClick(View v) {
                doClick(v);
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    /**
     * Shows the button and hides the progress bar, then sets background, text, color, start icon
     * and the Favorited or Favorite tag that the click handler reads.
     */
    private void updateFollowState(boolean isFollowed) {
        followRelationship.setVisibility(View.VISIBLE);
        followProgress.setVisibility(View.GONE);
        if (isFollowed) {
            followRelationship.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.cfj));
            followRelationship.setText(R.string.jft);
            followRelationship.setTag("Favorited");
            followRelationship.setTextColor(getActivity().getResources().getColor(R.color.aop));

            // API 17 and later use the relative start drawable, so the icon sits at the start edge
            // in right-to-left layouts; older versions set it as a left drawable.
            if (Build.VERSION.SDK_INT >= 17) {
                followRelationship.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.clk, 0, 0, 0);
            } else {
                followRelationship.setCompoundDrawables(getActivity().getResources().getDrawable(R.drawable.clk), null, null, null);
            }

        } else {
            followRelationship.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.dwp));
            followRelationship.setTag("Favorite");
            followRelationship.setText(R.string.jfs);
            followRelationship.setTextColor(getActivity().getResources().getColor(R.color.apk));

            if (Build.VERSION.SDK_INT >= 17) {
                followRelationship.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.clj, 0, 0, 0);
            } else {
                followRelationship.setCompoundDrawables(getActivity().getResources().getDrawable(R.drawable.clj), null, null, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is kept in rootView and returned as this block's view.
        rootView = inflater.inflate(R.layout.hon, container, false);
        return rootView;
    }
}
