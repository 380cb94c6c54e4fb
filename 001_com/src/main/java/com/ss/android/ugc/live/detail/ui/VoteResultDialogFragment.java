/*
 * Dialog anchored to the bottom of the screen that shows the result of a two-option vote: one tab
 * per option with its count, and a list of users who picked the selected option. newInstance packs
 * the vote id, both options and the entry source into the arguments, and onCreate reads them back.
 * onViewCreated sets up the window and views, gets a DetailVoteUserViewModel, observes its result
 * data and queries the positive option first. Tapping an option container re-highlights the tabs
 * and queries that option; every response updates the counts and the list through one observer.
 */
package com.ss.android.ugc.live.detail.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.community.analytics.CircleImageLoader;
import com.ss.android.ugc.live.detail.vm.DetailVoteUserViewModel;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.FollowButton;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VoteResultDialogFragment extends DialogFragment implements Injectable {

    /**
     * Set by VoteResultMembersInjector; onViewCreated passes it to ViewModelProviders to build the
     * view model, so injection must happen before the view is created.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String KEY_VOTE_ID = "key_vote_id";

    private static final String KEY_VOTE_OPTION_POSITIVE = "key_vote_option_positive";

    private static final String KEY_VOTE_OPTION_NEGATIVE = "key_vote_option_negative";

    private static final String KEY_SUPERIOR_ENTER_FROM = "key_superior_enter_from";

    /**
     * Stays 0 when the fragment has no arguments, and is sent unchanged with every query.
     */
    private long voteId;

    /**
     * The host, cast in onAttach; used for the dp conversion, as the adapter's context and as the
     * lifecycle owner of the result observer.
     */
    private AppCompatActivity activity;

    private TextView positiveCountText, positiveOptionText, negativeCountText, negativeOptionText;

    private RelativeLayout positiveContainer, negativeContainer;

    /**
     * Either may be null when absent from the arguments; that option's label then shows empty and
     * its query is skipped.
     */
    private VoteInfo.VoteOptionStruct positiveOption, negativeOption;

    /**
     * Passed to the adapter with each update and sent as superior_page_from in follow events.
     */
    private String enterFrom;

    private DetailVoteUserViewModel viewModel;

    private RecyclerView voterRecyclerView;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the dialog itself is built later and picks up the style at that point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mhs);
        Bundle arguments = getArguments();
        // Without arguments every field keeps its default: vote id 0, both options null and
        // enterFrom null.
        if (arguments == null) {
            return;
        }
        voteId = arguments.getLong(KEY_VOTE_ID, 0);
        positiveOption = (VoteInfo.VoteOptionStruct) arguments.getSerializable(KEY_VOTE_OPTION_POSITIVE);
        negativeOption = (VoteInfo.VoteOptionStruct) arguments.getSerializable(KEY_VOTE_OPTION_NEGATIVE);
        enterFrom = arguments.getString(KEY_SUPERIOR_ENTER_FROM);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hvx, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and a fixed 420 dp height, converted to pixels for the activity's
            // display; at a density of 3.0 that is 1260 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.dip2Px(activity, 420));
            // A colour of 0 has zero alpha, so the window background is fully transparent and only
            // the inflated layout draws.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        LinearLayout noDataLayout = view.findViewById(R.id.fow);
        positiveContainer = view.findViewById(R.id.h74);
        negativeContainer = view.findViewById(R.id.h73);
        positiveCountText = view.findViewById(R.id.fox);
        positiveOptionText = view.findViewById(R.id.foy);
        negativeCountText = view.findViewById(R.id.fou);
        negativeOptionText = view.findViewById(R.id.fov);
        voterRecyclerView = view.findViewById(R.id.foz);
        voterRecyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(), SSLinearLayoutManager.VERTICAL, false));
        VoterAdapter voterAdapter = new VoterAdapter(activity);
        voterRecyclerView.setAdapter(voterAdapter);
        // Option labels are set once here; later responses only change the counts and the list.
        negativeOptionText.setText(negativeOption != null ? negativeOption.getOptionText() : "");
        positiveOptionText.setText(positiveOption != null ? positiveOption.getOptionText() : "");

        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(DetailVoteUserViewModel.class);
        if (viewModel != null) {
            // One observer serves every query: the initial positive query below and each tab click
            // all deliver into it. It is bound to the host activity's lifecycle rather than the
            // fragment's.
            viewModel.getVoteResultData().observe(activity, (ListResponse<User> data) -> {
                // Counts change only when the response carries an option count map; the positive
                // count is read under key "1" and the negative under "2". Without a map the
                // previous counts stay on screen.
                if (data != null && data.extra != null && data.extra.getOptionCount() != null) {
                    Map<String, Long> optionCountMap = data.extra.getOptionCount();
                    positiveCountText.setText(String.valueOf(optionCountMap.get("1")));
                    negativeCountText.setText(String.valueOf(optionCountMap.get("2")));
                }
                // A non-empty voter list shows the recycler and replaces the adapter's data. A
                // null response or an empty list shows the empty-state layout instead, while any
                // counts from that same response are still applied.
                if (data != null && !CollectionUtils.isEmpty(data.data)) {
                    voterRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    voterRecyclerView.setVisibility(View.VISIBLE);
                    voterAdapter.updateVoters(data.data, enterFrom);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    voterRecyclerView.setVisibility(View.GONE);
                }
            });
            // The positive tab is the default, matching the highlight applied at the end of this
            // method; with no positive option nothing is queried and the list stays as inflated.
            if (positiveOption != null) {
                viewModel.queryVoteResult(voteId, positiveOption.getOptionId(), 0, 50);
            }
        }

        // Each tab container's listener goes through a lancet that calls onPositiveClick or
        // onNegativeClick here and then logs the click.
        positiveContainer.setOnClickListener(new VoteDetailPositiveClickListener(this));

        negativeContainer.setOnClickListener(new VoteDetailNegativeClickListener(this));

        highlightTab(positiveCountText, positiveOptionText, negativeCountText, negativeOptionText, 0);
    }

    /**
     * Highlights the negative tab even when there is no negative option; the list only changes
     * when that option exists. Relies on viewModel obtained in onViewCreated.
     */
    final void onNegativeClick(View v) {
        highlightTab(positiveCountText, positiveOptionText, negativeCountText, negativeOptionText, 1);
        if (negativeOption != null) {
            viewModel.queryVoteResult(voteId, negativeOption.getOptionId(), 0, 50);
        }
    }

    /**
     * Mirror of onNegativeClick for the positive option, using the same fixed query arguments.
     */
    final void onPositiveClick(View v) {
        highlightTab(positiveCountText, positiveOptionText, negativeCountText, negativeOptionText, 0);
        if (positiveOption != null) {
            viewModel.queryVoteResult(voteId, positiveOption.getOptionId(), 0, 50);
        }
    }

    /**
     * Options go into the bundle as Serializable, so a fragment the system recreates reads the
     * same values back in onCreate.
     */
    public static VoteResultDialogFragment newInstance(long voteId,
                                                       VoteInfo.VoteOptionStruct positiveOption,
                                                       VoteInfo.VoteOptionStruct negativeOption,
                                                       String superiorEnterFrom) {
        VoteResultDialogFragment fragment = new VoteResultDialogFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_VOTE_ID, voteId);
        args.putSerializable(KEY_VOTE_OPTION_POSITIVE, positiveOption);
        args.putSerializable(KEY_VOTE_OPTION_NEGATIVE, negativeOption);
        args.putString(KEY_SUPERIOR_ENTER_FROM, superiorEnterFrom);
        fragment.setArguments(args);
        return fragment;
    }

    // index 0 highlights the positive option, 1 the negative one
    private void highlightTab(TextView positiveCountText, TextView positiveOptionText,
                              TextView negativeCountText, TextView negativeOptionText, int index) {
        // Any index other than 1 takes the positive branch. The highlighted side's count gets aje
        // and its label ahr, while the other side's count gets ahr and its label ahq.
        positiveCountText.setTextColor(getResources().getColor(index == 1 ? R.color.ahr : R.color.aje));
        positiveOptionText.setTextColor(getResources().getColor(index == 1 ? R.color.ahq : R.color.ahr));
        negativeCountText.setTextColor(getResources().getColor(index == 1 ? R.color.aje : R.color.ahr));
        negativeOptionText.setTextColor(getResources().getColor(index == 1 ? R.color.ahr : R.color.ahq));
    }

    /**
     * Holds the current voter list by reference and rebinds everything on each update; a new list
     * replaces the old one and is never merged with it.
     */
    static class VoterAdapter extends RecyclerView.Adapter<VoterAdapter.VoterHolder> {
        List<User> voters;
        String enterFrom;
        Context context;

        VoterAdapter(Context context) {
            this.context = context;
        }

        /**
         * notifyDataSetChanged makes the RecyclerView rebind every visible row, so the new
         * enterFrom also reaches holders that already exist.
         */
        void updateVoters(List<User> voters, String enterFrom) {
            this.voters = voters;
            this.enterFrom = enterFrom;
            notifyDataSetChanged();
        }

        @Override
        public VoterHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflated through LayoutInflaterProvider, so the setting-driven choice of inflater
            // applies to each row.
            View itemView = LayoutInflaterProvider.createInflater(context).inflate(R.layout.hvy, parent, false);
            return new VoterHolder(context, itemView);
        }

        @Override
        public void onBindViewHolder(final VoterHolder holder, final int position) {
            holder.bind(CollectionUtils.isEmpty(voters) ? null : voters.get(position), enterFrom);
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero rows.
            return CollectionUtils.isEmpty(voters) ? 0 : voters.size();
        }


        /**
         * Keeps the bound user so avatar and nickname clicks can open that user's profile;
         * following is handled separately through FollowButton.bind.
         */
        class VoterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            Context context;
            User user;
            String enterFrom;

            private final SimpleDraweeView avatarView;
            private final TextView nicknameView;
            private final FollowButton followButton;

            /**
             * user and enterFrom are stored before the null check, so a row bound with null clears
             * its user and profile clicks on it then do nothing.
             */
            void bind(User user, String enterFrom) {
                this.user = user;
                this.enterFrom = enterFrom;
                if (user == null) {
                    return;
                }
                nicknameView.setText(user.getNickName());
                ImageModel avatarThumb = user.getAvatarThumb();
                // Only the first URL of the avatar thumbnail is loaded, and only when the URL list
                // is non-empty.
                if (avatarThumb != null && !CollectionUtils.isEmpty(avatarThumb.getUrls())) {
                    CircleImageLoader.loadImgByUri(avatarView, (String) avatarThumb.getUrls().get(0));
                }
                // When a follow starts, the callback reports a follow event. When it succeeds, the
                // callback shows a toast and disables the button so it cannot be pressed again.
                followButton.bind(user, null, new PageParams.Builder().queryLabel("vote_result").build(), state -> {
                    if (state.isStart()) {
                        reportFollowEvent();
                    }
                    if (state.isFollowSuccess()) {
                        IESUIUtils.displayToast(context, R.string.jpt);
                        followButton.setClickable(false);
                    }
                });

                // Any non-zero follow status disables the button from the start.
                if (user.getFollowStatus() != 0) {
                    followButton.setClickable(false);
                }
            }

            /**
             * Builds a click-type event under vote_detail, with enter_from fixed to video_detail
             * and superior_page_from taken from the bound enterFrom, then submits it named follow.
             */
            private void reportFollowEvent() {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "vote_detail")
                        .putEnterFrom("video_detail")
                        .put("superior_page_from", enterFrom).submit("follow");
            }

            /**
             * Avatar and nickname share this holder as their click listener; onProfileClick tells
             * them apart by view id.
             */
            VoterHolder(Context context, View itemView) {
                super(itemView);
                this.context = context;
                avatarView = itemView.findViewById(R.id.fp1);
                nicknameView = itemView.findViewById(R.id.fp3);
                followButton = itemView.findViewById(R.id.exo);
                avatarView.setOnClickListener(this);
                nicknameView.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                // Goes through VoterHolderClickLancet, which calls onProfileClick and then logs
                // the click.
                VoterHolderClickLancet.onClickView(this, v);
            }

            /**
             * Opens a profile only for the avatar or nickname view and only when a user is bound;
             * vote_result is passed in both string positions before the request id.
             */
            public void onProfileClick(View v) {
                int id = v.getId();
                if ((id == R.id.fp1 || id == R.id.fp3) && user != null) {
                    UserProfileActivity.startActivity(
                            context,
                            user.getId(),
                            user.getEncryptedId(),
                            "vote_result",
                            "vote_result",
                            user.getRequestId(),
                            user.getLogPb()
                    );
                }
            }
        }

    }
}
