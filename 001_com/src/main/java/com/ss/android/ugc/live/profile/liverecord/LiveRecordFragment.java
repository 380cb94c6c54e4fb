/*
 * Shows one user's live records in a vertical list, with an optional reminder row and an optional
 * fan-ranking strip. The static factories put everything in the arguments Bundle: user id, rank
 * flag, and, in the longer form, a remind type, room id and fan icons. onCreateView inflates and
 * binds the list, then onViewCreated reads the arguments, wires the adapter to the view model,
 * starts the record query and sets up the reminder paths. Each reminder callback prompts login and
 * returns null when the viewer is logged out, and otherwise returns the view model's remindAnchor
 * request.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.liverecord.a.LiveRecordAdapter;
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.tools.utils.ErrorRateMonitor;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

public class LiveRecordFragment extends InjectableFragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IUserCenter userCenter;

    @Inject
    ILogin login;

    @BindView(R.id.fhy)
    RecyclerView liveRecordRecyclerView;
    @Inject
    LiveRecordAdapter recordAdapter;

    private int getLayoutId() {
        return R.layout.bt7;
    }

    LiveRecordViewModel viewModel;
    private long userId;

    /**
     * Short factory: the remind type, room id and fan icons are left out, so onViewCreated reads
     * -1 for the remind type and bindFans hides the fan strip.
     */
    public static LiveRecordFragment inst(long userId, boolean withRank) {
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("LIVERECORDFRAGMENT_WITH_RANK", withRank);
        bundle.putLong("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment starts out marked as not visible to the user.
        setUserVisibleHint(false);
    }

    /**
     * Maps a user to a remind type: 2 if a reminder is needed and the stats show at least one
     * record, 1 if a reminder is needed without recorded lives, and -1 otherwise. For example,
     * needRemind with recordCount 3 gives 2, and with recordCount 0 or no stats it gives 1.
     */
    private int getRemindType(IUser user) {
        if (user != null && user.isNeedRemind()) {
            if (user.getStats() != null && user.getStats().getRecordCount() > 0) {
                return 2;
            }

            return 1;
        }

        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing arguments fall back to user id 0.
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id", 0);
        } else {
            userId = 0;
        }

        int remindType = -1;
        if (getArguments() != null) {
            // Only the long inst factory stores this key; otherwise it stays -1 and the fixed
            // remind branches below are skipped.
            remindType = getArguments().getInt("remind_type_tag", -1);
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveRecordViewModel.class);
        recordAdapter.setViewModel(viewModel);
        // Marks the list as the viewer's own when the shown user id matches the logged-in user id.
        recordAdapter.setItSelf(userId == GraphProvider.combinationGraph().provideIUserCenter().currentUserId());
        recordAdapter.setRemindType(remindType);
        liveRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        liveRecordRecyclerView.setAdapter(recordAdapter);
        RecyclerView.ItemAnimator animator = liveRecordRecyclerView.getItemAnimator();
        // Change animations are turned off so that updating a row in place does not cross-fade it.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Starts loading records right away; the results arrive through the view model.
        viewModel.queryRecord(userId);
        boolean withRank = getArguments() != null && getArguments().getBoolean("LIVERECORDFRAGMENT_WITH_RANK", false);
        // When the fragment was not created with the rank flag, each user update that needs a
        // reminder recomputes the remind type and shows the reminder with the user's last live
        // time. The subscription is passed to register, and errors go to NoOpConsumer, which drops
        // them.
        register(userCenter.observerUser(userId).subscribe(user -> {
            if (!withRank) {
                if (user != null && user.isNeedRemind()) {
                    recordAdapter.setRemindType(getRemindType(user));
                    recordAdapter.showRemind(user.getLastLiveTime(), userId, () -> {
                        Observable<Response<Object>> remindAnchor = null;
                        if (!userCenter.isLogin()) {
                            login.login(getActivity(), null, null);
                        } else {
                            remindAnchor = viewModel.remindAnchor(userId);
                        }
                        return remindAnchor;
                    });
                }
            }
        }, NoOpConsumer.INSTANCE));

        // Reports each request outcome to ErrorRateMonitor under the "live" tag. A failure whose
        // throwable is not an Exception is wrapped in a RuntimeException, because monitorFail
        // takes an Exception.
        viewModel.networkStat().observe(this, networkStat -> {
            if (networkStat != null) {
                if (networkStat.isSuccess()) {
                    ErrorRateMonitor.monitorSuccess(withRank, "live");
                } else if (networkStat.isFailed()) {
                    ErrorRateMonitor.monitorFail(withRank, "live", networkStat.throwable instanceof Exception
                            ? (Exception) networkStat.throwable : new RuntimeException(networkStat.throwable));
                }
            }
        });

        // Remind type 1 shows the reminder at once with -1 in place of a last live time.
        if (remindType == 1) {
            recordAdapter.showRemind(-1,userId, () -> {
                Observable<Response<Object>> remindAnchor = null;
                if (!userCenter.isLogin()) {
                    login.login(getActivity(), null, null);
                } else {
                    remindAnchor = viewModel.remindAnchor(userId);
                }
                return remindAnchor;
            });
        }

        if (remindType == 2) {
            // Remind type 2 needs the user's last live time from the cache; if there is no cached
            // user the method returns here, which also skips the success listener and bindFans
            // below.
            IUser remindUser = userCenter.getCacheUser(this.userId);
            if (remindUser == null) {
                return;
            }
            recordAdapter.showRemind(remindUser.getLastLiveTime(),userId, () -> {
                Observable<Response<Object>> remindAnchor = null;
                if (!userCenter.isLogin()) {
                    login.login(getActivity(), null, null);
                } else {
                    remindAnchor = viewModel.remindAnchor(userId);
                }
                return remindAnchor;
            });
        }

        if (remindType > 0) {
            // After a successful reminder, the user's need-remind flag is cleared in the user
            // center so the reminder is not offered again.
            recordAdapter.setRemindSuccessListener(() -> {
                userCenter.updateUserNeedRemindStatus(userId, false);
            });
        }
        bindFans(view);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds liveRecordRecyclerView before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called through RecordClickListener when the fan strip is tapped. It logs the ranking click,
     * then opens the room's fan-ranking H5 page, using room id 0 when none was passed.
     */
    final void onRankClick(View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile")
                .putModule("live_fire")
                .submit("contribution_ranklist_click");
        long roomId = 0;
        if (getArguments() != null) {
            roomId = getArguments().getLong("KEY_LIVE_ROOM_ID", 0);
        }
        String url = UserRankUtils.getRoomFansH5(userId, "other_profile", roomId);
        try {
            SchemaHelper.openScheme(getContext(), url, ResourceUtils.getString(R.string.jp1));
        } catch (NullPointerException e) {
        }
    }


    /**
     * Shows the fan strip only when the layout exists and the arguments hold a non-empty fan icon
     * list. Icon i goes into avatar slot i, and both that avatar and its rank badge are made
     * visible; the three slots are fixed.
     */
    private void bindFans(View view) {
        View rankLayout = view.findViewById(R.id.aql);
        if (rankLayout == null) {
            return;
        }
        ArrayList<ImageModel> fanIcons = null;
        if (getArguments() != null) {
            fanIcons = getArguments().getParcelableArrayList("KEY_LIVE_FANS");
        }
        if (Lists.isEmpty(fanIcons)) {
            rankLayout.setVisibility(View.GONE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            ImageView[] rankViews = new ImageView[]{(ImageView) view.findViewById(R.id.fdz), (ImageView) view.findViewById(R.id.fe0), (ImageView) view.findViewById(R.id.fe1)};
            HSImageView[] avatars = new HSImageView[]{(HSImageView) view.findViewById(R.id.ewa), (HSImageView) view.findViewById(R.id.gc4), (HSImageView) view.findViewById(R.id.gn0)};
            for (int i = 0; i < fanIcons.size(); i++) {
                FrescoImages.load(fanIcons.get(i)).bmp565(true).into(avatars[i]);
                avatars[i].setVisibility(View.VISIBLE);
                rankViews[i].setVisibility(View.VISIBLE);
            }
            rankLayout.setOnClickListener(new RecordClickListener(this));
        }
    }

    /**
     * Full factory, used when the caller knows the remind type, the live room and the top fan
     * icons.
     */
    public static LiveRecordFragment inst(long userId, boolean withRank, int remindType,
                                          long roomId, ArrayList<ImageModel> fans) {
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("LIVERECORDFRAGMENT_WITH_RANK", withRank);
        bundle.putLong("user_id", userId);
        bundle.putInt("remind_type_tag", remindType);
        bundle.putLong("KEY_LIVE_ROOM_ID", roomId);
        bundle.putParcelableArrayList("KEY_LIVE_FANS", fans);

        fragment.setArguments(bundle);
        return fragment;
    }
}
