/*
 * Shows a two-option vote sticker over a playing video and sends the viewer's choice. After it
 * binds the question and options from the Media's vote info, the block reacts to player progress,
 * to the vote view model's results and to two data keys. Progress or a "key_useful_sticker_show"
 * event grows the sticker in. A vote result, the close tap, the end of playback or a timer shrinks
 * it away. Option taps go through vote(), which asks for login when needed. stickerState keeps
 * each animation from repeating, and the vote's creator sees counts and cannot vote.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.vm.DetailVoteViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DetailUsefulVoteStickerBlock extends ReusableViewBlock implements ListenableMediaPlayer.PlayProgressListener {
    @Inject
    IUserCenter userCenter;
    @Inject
    ListenableMediaPlayer player;
    /**
     * Set by bindVoteInfo. A logged-in vote() does nothing while it is null, so voting needs a
     * successful bind first.
     */
    private VoteInfo.VoteBaseStruct voteBaseStruct;
    private Media media;
    /**
     * Fetched in doOnViewCreated after bindVoteInfo; vote() and the result observer both depend on
     * it.
     */
    private DetailVoteViewModel voteViewModel;

    TextView questionText;
    ImageView leftIcon;
    LinearLayout leftOption;
    ImageView leftCheck;
    TextView leftText;
    LinearLayout rightOption;
    ImageView rightCheck;
    TextView rightText;
    TextView leftCountText;
    TextView rightCountText;
    LinearLayout stickerContainer;

    /**
     * -1 = no vote, 0 = left, 1 = right
     */
    private int voteChoice = -1;
    /**
     * True once an option is tapped or the server reports a selection (selectedId > 0). It blocks
     * further taps, turns off the progress-driven show path, and makes revealSticker use its
     * longer hold.
     */
    private boolean hasVoted;
    /**
     * Guards the one-time show event in onPlayProgress.
     */
    private boolean firstShow = true;
    /**
     * Vote count of the first option. It is taken in bindVoteInfo (own-vote layout only) or from
     * the first entry of a vote result, and is then published under
     * key_desc_useful_sticker_vote_use.
     */
    private long selectedVoteCount;
    /**
     * Set once the end-of-playback collapse has run, so later progress ticks do not repeat it.
     */
    private boolean autoHideScheduled;
    /**
     * Set the first time onPlayProgress shows the sticker, so playback shows it at most once.
     */
    private boolean stickerShown;
    /**
     * Set when a show event arrives; from then on onPlayProgress skips its own timing path.
     */
    private boolean stickerRequested;
    /**
     * Holds the last value received on key_useful_sticker_show_with_avatar_popup; while it is true
     * the playback path is off.
     */
    private boolean showWithAvatarPopup;
    private boolean appearDelayComputed;
    /**
     * Playback position, in the player's position units, at which the sticker appears. It is
     * computed once, when a positive total duration is first seen.
     */
    private double appearDelay;
    private static final float collapsedHeightPx = UIUtils.dip2Px(ResourceUtils.getContext(), 110.0f);
    private static final float expandedHeightPx = UIUtils.dip2Px(ResourceUtils.getContext(), 158.0f);
    /**
     * Starts at 0, which matches neither constant, so the first show or collapse always runs.
     * STATE_VISIBLE then blocks a second show, and STATE_COLLAPSED blocks further collapses but
     * not a new show.
     */
    private int stickerState;
    private static final int STATE_VISIBLE = 10001;
    private static final int STATE_COLLAPSED = 10002;

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    /**
     * Jumps the container to fully shown (scale and alpha 1) or fully hidden (0), which is the
     * starting point for the animation that follows.
     */
    private void setStickerScale(boolean expanded) {
        float scale;
        if (expanded) {
            scale = 1.0f;
        } else {
            scale = 0.0f;
        }
        stickerContainer.setScaleX(scale);
        stickerContainer.setScaleY(scale);
        if (expanded) {
            scale = 1.0f;
        } else {
            scale = 0.0f;
        }
        stickerContainer.setAlpha(scale);
    }

    /**
     * Shrinks and fades the sticker out, once. After a vote or choice it holds for 1000 ms and
     * then fades over 300 ms; otherwise it fades over 500 ms straight away.
     */
    private void revealSticker() {
        if (stickerState == STATE_COLLAPSED) {
            return;
        }
        if (hasVoted || voteChoice == 0 || voteChoice == 1) {
            animateReveal(1000, 1300);
        } else {
            animateReveal(0, 500);
        }
        stickerState = STATE_COLLAPSED;
    }

    /**
     * Grows the sticker in unless it is already visible; a collapsed sticker can be shown again.
     */
    private void showSticker() {
        if (stickerState != STATE_VISIBLE) {
            animateStickerIn();
            stickerState = STATE_VISIBLE;
        }
    }

    /**
     * Timer-driven collapse. It is skipped when a choice exists, because the vote result path
     * collapses the sticker in that case.
     */
    private void autoHideSticker() {
        if (stickerState == STATE_COLLAPSED || voteChoice != -1) {
            return;
        }
        animateReveal(0, 500);
        stickerState = STATE_COLLAPSED;
    }

    @Override
    public int getLayoutResource() {
        // The own-vote layout is the one whose count views initBlock looks up.
        return isOwnVote() ? R.layout.bqn : R.layout.bqm;
    }

    @Override
    public boolean onCreate() {
        media = getData(Media.class);
        // The block is created only for media that carries vote info; the short-circuit skips
        // super.onCreate otherwise.
        return media != null && media.getVoteInfo() != null && super.onCreate();
    }

    @Override
    protected String getBlockTag() {
        return "DetailUsefulVoteStickerBlock";
    }

    @Override
    protected void doOnViewCreated() {
        // Views must be found before bindVoteInfo fills them.
        initBlock();
        bindVoteInfo(getData(Media.class));
        voteViewModel = getViewModel(DetailVoteViewModel.class);
        // Results with fewer than two entries are ignored. Choosing the right option also shows a
        // toast. The options are then recolored for voteChoice, the sticker fades out and the
        // first entry's count is published.
        voteViewModel.getVoteData().observe(getFragment(), voteInfoResult -> {
            if (CollectionUtils.isEmpty(voteInfoResult) || voteInfoResult.size() < 2) {
                return;
            }
            if (voteChoice == 1) {
                IESUIUtils.displayToast(getContext(), R.string.cs2);
            }
            updateVoteColors(voteChoice);
            revealSticker();
            if (voteInfoResult.get(0) != null) {
                selectedVoteCount = voteInfoResult.get(0).getVoteCount();
            }
            putData("key_desc_useful_sticker_vote_use", selectedVoteCount);
        });
        // Removed again in onDestroyView.
        player.addOnPlayProgressListener(this);
        // An external request shows the sticker now and, for viewers other than the creator,
        // starts a 4-second auto-hide.
        register(getObservableNotNull("key_useful_sticker_show", Boolean.class).subscribe(
                show -> {
                    if (show) {
                        stickerRequested = true;
                        showSticker();
                        if (!isOwnVote()) {
                            hideAfterSeconds(4);
                        }
                    }
                }
        ));
        register(getObservableNotNull("key_useful_sticker_show_with_avatar_popup", Boolean.class).subscribe(
                show -> showWithAvatarPopup = show
        ));
        // Runs after bindVoteInfo, so the container starts hidden even when a prior vote made it
        // visible; only the animations make it visible again.
        stickerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Stops the progress callbacks registered in doOnViewCreated.
        player.removeOnPlayProgressListener(this);
    }

    /**
     * Count views exist only in the own-vote layout, so for other viewers they stay null;
     * bindVoteInfo checks for that.
     */
    private void initBlock() {
        stickerContainer = mView.findViewById(R.id.aix);
        questionText = mView.findViewById(R.id.gj1);
        leftIcon = mView.findViewById(R.id.bbf);
        leftOption = mView.findViewById(R.id.ayi);
        leftCheck = mView.findViewById(R.id.awo);
        leftText = mView.findViewById(R.id.bia);
        rightOption = mView.findViewById(R.id.ayj);
        rightCheck = mView.findViewById(R.id.awp);
        rightText = mView.findViewById(R.id.bic);
        if (isOwnVote()) {
            leftCountText = mView.findViewById(R.id.bib);
            rightCountText = mView.findViewById(R.id.bid);
        }
        // The icon acts as the close control through VoteStickerClickListener; the two options use
        // their own listener classes.
        leftIcon.setOnClickListener(new VoteStickerClickListener(this));
        leftOption.setOnClickListener(new UsefulVoteStickerClickListener(this));
        rightOption.setOnClickListener(new UsefulVoteStickerAltClickListener(this));
    }

    /**
     * Package-visible entry points for the listener classes, since the handlers they call are
     * private.
     */
    final void handleCloseClick(View view) {
        onCloseClick(view);
    }

    final void handleLeftClick(View view) {
        onLeftVoteClick(view);
    }

    final void handleRightClick(View view) {
        onRightVoteClick(view);
    }

    /**
     * Sets scale and alpha to the same value, so 0.5 means half size at half opacity.
     */
    private void setStickerProgress(float value) {
        stickerContainer.setScaleX(value);
        stickerContainer.setScaleY(value);
        stickerContainer.setAlpha(value);
    }

    private void onCloseClick(View view) {
        revealSticker();
        trackVoteClick("close", "", "");
    }

    /**
     * Taps from the creator or from a viewer who already voted are ignored. hasVoted is set as
     * soon as vote() returns, so a second tap is ignored even while a login prompt is still open.
     */
    private void onLeftVoteClick(View view) {
        if (isOwnVote() || hasVoted) {
            return;
        }
        voteChoice = 0;
        vote(voteChoice);
        hasVoted = true;
    }

    private void onRightVoteClick(View view) {
        if (isOwnVote() || hasVoted) {
            return;
        }
        voteChoice = 1;
        vote(voteChoice);
        hasVoted = true;
    }

    /**
     * interval emits 0, 1, … once a second, and take(delay + 1) stops it after the value delay.
     * For delay 4, the tick with count 4 arrives about four seconds in and triggers
     * autoHideSticker.
     */
    private void hideAfterSeconds(int delay) {
        register(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(delay + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (count == delay) {
                        autoHideSticker();
                    }
                }));
    }

    /**
     * A control below 1 is a fraction of the duration: 0.3 of 10000 gives 3000. Otherwise it
     * counts seconds: with control 5, a 10000 duration gives 5000, while a 4000 duration (not
     * above 5000) gives 4000 - 1000 = 3000. Non-positive durations give 0.
     */
    private double computeAppearDelay(long totalDuration) {
        if (totalDuration <= 0) {
            return 0.0;
        }
        double control = SettingKeys2.USEFUL_VOTER_APPEAR_CONTROL.getValue().doubleValue();
        double result;
        if (control < 1.0) {
            result = totalDuration * 1.0 * control;
        } else if (totalDuration <= control * 1000.0) {
            result = totalDuration - 1000;
        } else {
            result = control * 1000.0;
        }
        return result;
    }

    private void updateVoteColors(int choice) {
        updateVoteBackgrounds(choice);
        // Choice 0 colors the left text #ff4e33 and the right grey; any other value colors the
        // right #278bff and the left grey.
        leftText.setTextColor(choice == 0 ? Color.parseColor("#ff4e33") : Color.parseColor("#b0b0b0"));
        rightText.setTextColor(choice == 0 ? Color.parseColor("#b0b0b0") : Color.parseColor("#278bff"));
    }

    /**
     * True only when the vote creator's id and the current user's encrypted id are both non-empty
     * and equal.
     */
    private boolean isOwnVote() {
        if (media == null || media.getVoteInfo() == null) {
            return false;
        }
        VoteInfo.VoteStruct voteStruct = media.getVoteInfo().getVoteStruct();
        return voteStruct != null
                && !StringUtils.isEmpty(voteStruct.getCreator())
                && !StringUtils.isEmpty(userCenter.currentEncryptedId())
                && voteStruct.getCreator().equals(userCenter.currentEncryptedId());
    }

    /**
     * Reads Media from the block data again instead of using the media field.
     */
    private boolean hasOperateInfo() {
        Media media = getData(Media.class);
        return media != null && media.getOperateInfo() != null;
    }

    /**
     * When logged out, a login prompt opens; a successful login calls vote again with the same
     * choice, and cancelling drops the vote. When logged in, choice indexes the option list (0
     * left, 1 right), and the option id goes to the view model before the click is tracked.
     */
    public void vote(int choice) {
        if (!userCenter.isLogin()) {
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(25)
                    .promptMsg(ResourceUtils.getString(R.string.js6))
                    .build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(IUser user) {
                    vote(choice);
                }
            }, info);
        } else if (voteBaseStruct != null) {
            List<VoteInfo.VoteOptionStruct> options = voteBaseStruct.getVoteOption();
            if (CollectionUtils.isEmpty(options) || options.size() < 2) {
                return;
            }
            VoteInfo.VoteOptionStruct option = options.get(choice);
            if (option == null) {
                return;
            }
            voteViewModel.vote(voteBaseStruct.getVoteId(), option.getOptionId());
            trackVoteClick("option", choice == 0 ? "left" : "right", option.getOptionText());
        }
    }

    /**
     * A selectedId of 1 styles the left option as chosen; any other value styles the right one.
     */
    private void updateSelectedState(long selectedId) {
        leftOption.setBackgroundResource(selectedId == 1 ? R.drawable.nl : R.drawable.nm);
        rightOption.setBackgroundResource(selectedId == 1 ? R.drawable.no : R.drawable.nn);
        (selectedId == 1 ? leftCheck : rightCheck).setVisibility(View.VISIBLE);
    }

    /**
     * A vote type other than 1, or a missing vote struct, hides the container. Missing base data
     * or fewer than two options stop binding early and leave the texts as laid out.
     */
    private void bindVoteInfo(Media media) {
        if (media == null || media.getVoteInfo() == null) {
            return;
        }
        VoteInfo voteInfo = media.getVoteInfo();
        if (voteInfo.getVoteType() != 1) {
            stickerContainer.setVisibility(View.GONE);
            return;
        }
        VoteInfo.VoteStruct voteStruct = voteInfo.getVoteStruct();
        if (voteStruct == null) {
            stickerContainer.setVisibility(View.GONE);
            return;
        }
        voteBaseStruct = voteStruct.getVoteBase();
        if (voteBaseStruct == null) {
            return;
        }
        if (!StringUtils.isEmpty(voteBaseStruct.getQuestion())) {
            questionText.setText(voteBaseStruct.getQuestion());
        }
        List<VoteInfo.VoteOptionStruct> options = voteBaseStruct.getVoteOption();
        if (CollectionUtils.isEmpty(options) || options.size() < 2) {
            return;
        }
        VoteInfo.VoteOptionStruct leftOptionStruct = options.get(0);
        VoteInfo.VoteOptionStruct rightOptionStruct = options.get(1);
        if (leftOptionStruct != null) {
            leftText.setText(leftOptionStruct.getOptionText());
            if (leftCountText != null) {
                // Counts are shown only when the own-vote layout supplied the count views; the
                // left count is also kept in selectedVoteCount.
                leftCountText.setText(leftOptionStruct.getVoteCount() + "人");
                selectedVoteCount = leftOptionStruct.getVoteCount();
            }
        }
        if (rightOptionStruct != null) {
            rightText.setText(rightOptionStruct.getOptionText());
            if (rightCountText != null) {
                rightCountText.setText(rightOptionStruct.getVoteCount() + "人");
            }
        }
        if (isOwnVote()) {
            updateLeadingBackgrounds(leftOptionStruct, rightOptionStruct);
        }
        // A positive selectedId from the server counts as an existing vote: it blocks taps and
        // shows the stored choice.
        hasVoted = voteInfo.getSelectedId() > 0L;
        if (hasVoted) {
            stickerContainer.setVisibility(View.VISIBLE);
            updateSelectedState(voteInfo.getSelectedId());
        }
    }

    /**
     * The animator runs from 0 to endDuration over endDuration ms, so its value tracks elapsed
     * time. Until startDuration the sticker stays full, then progress rises linearly. For (1000,
     * 1300), at 1150 ms progress is 0.5, so scale and alpha are 0.5. At the end the view is at
     * zero scale but still VISIBLE, and key_desc_useful_sticker_show is published.
     */
    private void animateReveal(int startDuration, int endDuration) {
        setStickerScale(true);
        stickerContainer.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, endDuration);
        animator.addUpdateListener(v -> {
            float value = (float) v.getAnimatedValue();
            if (value < startDuration) {
                return;
            }
            float progress = (value - startDuration) / (float) (endDuration - startDuration);
            setStickerProgress(1.0f - progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                putData("key_desc_useful_sticker_show", true);
            }
        });
        animator.setDuration(endDuration);
        animator.start();
    }

    /**
     * Starts from zero scale and alpha and grows to full size over 300 ms.
     */
    private void animateStickerIn() {
        setStickerScale(false);
        stickerContainer.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(a -> setStickerProgress((float) a.getAnimatedValue()));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * -1 restores the neutral backgrounds. A choice sets the chosen styles and pops the chosen
     * check mark from 0 to full scale in 300 ms.
     */
    private void updateVoteBackgrounds(int choice) {
        if (choice == -1) {
            leftOption.setBackgroundResource(R.drawable.nj);
            rightOption.setBackgroundResource(R.drawable.nk);
            return;
        }
        leftOption.setBackgroundResource(choice == 0 ? R.drawable.nl : R.drawable.nm);
        rightOption.setBackgroundResource(choice == 0 ? R.drawable.no : R.drawable.nn);
        ImageView checkView = choice == 0 ? leftCheck : rightCheck;
        checkView.setScaleX(0.0F);
        checkView.setScaleY(0.0F);
        checkView.setVisibility(View.VISIBLE);
        checkView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300).start();
    }

    /**
     * For the creator, highlights the option with more votes. Left 12 and right 7 give diff 5 and
     * the left-leading pair; a tie uses the neutral pair.
     */
    private void updateLeadingBackgrounds(VoteInfo.VoteOptionStruct left, VoteInfo.VoteOptionStruct right) {
        if (left == null || right == null) {
            return;
        }
        long diff = left.getVoteCount() - right.getVoteCount();
        if (diff == 0) {
            leftOption.setBackgroundResource(R.drawable.nd);
            rightOption.setBackgroundResource(R.drawable.ne);
            return;
        }
        leftOption.setBackgroundResource(diff > 0 ? R.drawable.nf : R.drawable.ng);
        rightOption.setBackgroundResource(diff > 0 ? R.drawable.ni : R.drawable.nh);
    }

    /**
     * Returns 0 when there is no feed item or no inner item.
     */
    private long getCurrentItemId() {
        FeedItem feedItem = getData(FeedItem.class);
        return feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0L;
    }

    @Override
    public void onPlayProgress(IPlayable item, long currentPosition, long totalDuration) {
        // Ignores progress reports for any item other than this block's feed item.
        if (item.getId() != getCurrentItemId()) {
            return;
        }
        if (media != null && media.getVoteInfo() != null && media.getVoteInfo().getVoteType() != 1) {
            stickerContainer.setVisibility(View.GONE);
            return;
        }
        boolean ownVote = isOwnVote();
        // The creator sees the sticker once, at the first progress tick, with no delay and no
        // auto-hide.
        if (ownVote && !stickerShown) {
            showSticker();
            stickerShown = true;
        } else if (!hasVoted && !hasOperateInfo() && !stickerRequested && !showWithAvatarPopup) {
            if (!appearDelayComputed && totalDuration > 0) {
                appearDelay = computeAppearDelay(totalDuration);
                appearDelayComputed = true;
            }
            if (currentPosition >= appearDelay) {
                if (!stickerShown) {
                    showSticker();
                    stickerShown = true;
                }
                // Within the last 500 of the duration, with no choice made, the sticker collapses
                // once.
                if (currentPosition + 500 >= totalDuration && voteChoice == -1 && !autoHideScheduled && !ownVote) {
                    revealSticker();
                    autoHideScheduled = true;
                }
            }
            // The show event is sent once, the first time this path finds the sticker visible.
            if (stickerState == STATE_VISIBLE && firstShow) {
                firstShow = false;
                Media media = getData(Media.class);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "vote_detail")
                        .putEnterFrom(getString("enter_from"))
                        .put("item_id", media != null ? String.valueOf(media.getId()) : "")
                        .put("is_useful_vote_sticker", "1")
                        .submit("video_vote_sticker_show");
            }
        }
    }

    /**
     * Taps by the creator are not tracked. The first argument becomes the module, the second
     * option_position and the third option_content.
     */
    private void trackVoteClick(String event, String module, String mobBase) {
        if (isOwnVote()) {
            return;
        }
        Media m = getData(Media.class);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                .putEnterFrom(getString("enter_from"))
                .putModule(event)
                .put("option_position", module)
                .put("option_content", mobBase)
                .put("item_id", m != null ? String.valueOf(m.getId()) : "")
                .put("is_useful_vote_sticker", "1")
                .submit("video_vote_sticker_click");
    }
}
