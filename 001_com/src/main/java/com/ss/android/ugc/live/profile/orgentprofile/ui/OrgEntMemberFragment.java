/*
 * Shows the member list of an organization profile and reports how long each member row stayed on
 * screen. pendingShowTimes maps a member's user id to the time its row became visible. When the
 * row detaches, the elapsed time is added to mVideoShowTime, which holds accumulated durations.
 * When scrolling stops, the accumulated durations are reported. On pause or when the fragment is
 * hidden, rows still visible are reported with their time up to now. Each report covers up to the
 * first three media items of that member.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntMemberListResponse;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberAdapter;
import com.ss.android.ugc.live.profile.orgentprofile.viewmodel.OrgEntMemberViewModel;
import com.ss.android.ugc.live.tools.utils.ErrorRateMonitor;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class OrgEntMemberFragment extends InjectableFragment implements RecyclerView.OnChildAttachStateChangeListener {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    OrgEntMemberAdapter adapter;
    OrgEntMemberViewModel viewModel;

    @BindView(R.id.g6v)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private boolean paused;
    /**
     * The key is the member's user id. The value holds the show start time in milliseconds and the
     * row data.
     */
    private HashMap<Long, Pair<Long, OrgEntMemberListResponse>> pendingShowTimes = new HashMap();
    /**
     * Uses the same key, but the value's first element is the total visible milliseconds gathered
     * across detaches, not a timestamp.
     */
    public HashMap<Long, Pair<Long, OrgEntMemberListResponse>> mVideoShowTime = new HashMap<>();
    private String enterFrom = "";
    private String eventPage = "";

    public View getScrollableView() {
        return this.mRecyclerView;
    }

    /**
     * Rows with no data or no user map to 0, so all such rows share one key and only the last one
     * recorded is kept.
     */
    private long getUserId(OrgEntMemberListResponse orgEntMemberListResponse) {
        return (orgEntMemberListResponse == null || orgEntMemberListResponse.getUser() == null) ? 0 : orgEntMemberListResponse.getUser().getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is set before the flush so that rows attaching while paused are not timed.
        this.paused = true;
        // Reports every row still on screen with its duration up to now and empties the pending
        // map. onResume refills it.
        mobVideoShow(this.pendingShowTimes, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        if (this.getUserVisibleHint()) {
            this.startRecord();
        }
    }

    /**
     * Needs layoutManager, which is set only in onViewCreated.
     */
    public void startRecord() {
        long currentTime = System.currentTimeMillis();
        // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the clamp to 0.
        // The end is clamped to the data count so that non-data rows are skipped. With nothing
        // visible, both bounds are 0 and the loop does not run.
        int start = Math.max(0, this.layoutManager.findFirstVisibleItemPosition());
        int end = Math.min(this.layoutManager.findLastVisibleItemPosition() + 1, this.adapter.getDataItemCount());
        for (int index = start; index < end; ++index) {
            OrgEntMemberListResponse data = adapter.getData(index);
            // Replaces any earlier start time for the same user, which restarts that row's timing.
            pendingShowTimes.put(getUserId(data), new Pair(currentTime, data));
        }
    }

    public static OrgEntMemberFragment inst(final Bundle bundle) {
        OrgEntMemberFragment fragment = new OrgEntMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // A row is timed on attach only while the fragment is visible, resumed and has a layout
        // manager.
        if (getUserVisibleHint() && layoutManager != null && !paused) {
            int dataIndex = layoutManager.getPosition(view);
            if (dataIndex < adapter.getDataItemCount() && dataIndex >= 0) {
                OrgEntMemberListResponse data = adapter.getData(dataIndex);
                pendingShowTimes.put(getUserId(data), new Pair(System.currentTimeMillis(), data));
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Detaches are handled regardless of visibility. accumulateShowTime ignores rows that have
        // no recorded start.
        if (layoutManager != null) {
            int dataIndex = layoutManager.getPosition(view);
            if (dataIndex < adapter.getDataItemCount() && dataIndex >= 0) {
                accumulateShowTime(dataIndex);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onViewCreated there is no layout manager, so timing waits until onResume.
            if (layoutManager != null)
                this.startRecord();
        } else {
            mobVideoShow(pendingShowTimes, false);
        }
    }

    private void accumulateShowTime(int dataIndex) {
        if (dataIndex >= 0 && dataIndex < adapter.getDataItemCount()) {
            OrgEntMemberListResponse data = adapter.getData(dataIndex);
            long key = getUserId(data);
            // Only rows with a recorded start count, and the elapsed time is added to any earlier
            // total. For example, start 1000, now 2500 and an earlier total of 500 store 2000.
            // Removing the pending entry keeps a later pause flush from reporting the row again.
            if (pendingShowTimes.get(key) != null) {
                long startTime = pendingShowTimes.get(key).first;
                Pair<Long, OrgEntMemberListResponse> videoShowPairs = mVideoShowTime.get(key);
                long existShowTime = videoShowPairs == null ? 0 : videoShowPairs.first;
                long currentShowTime = System.currentTimeMillis() - startTime;
                mVideoShowTime.put(key, new Pair<>(existShowTime + currentShowTime, data));
                pendingShowTimes.remove(key);
            }
        }
    }

    /**
     * With stop true, each value's first element is already a duration and is reported as is. With
     * stop false it is a start time, so the duration is now minus that time: a start of 1000 at
     * now 4000 reports 3000. A value of zero or less is reported unchanged in both modes. The map
     * is emptied afterwards so nothing is reported twice.
     */
    public void mobVideoShow(HashMap<Long, Pair<Long, OrgEntMemberListResponse>> videoShowTime, boolean stop) {
        if (videoShowTime != null && !videoShowTime.isEmpty()) {
            for (Pair<Long, OrgEntMemberListResponse> pair : videoShowTime.values()) {
                if (pair != null) {
                    long showTime = pair.first;
                    OrgEntMemberListResponse data = pair.second;
                    reportVideoShow(data, stop || showTime <= 0 ? showTime : System.currentTimeMillis() - showTime);
                }
            }
            videoShowTime.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        long profileId = bundle != null ? bundle.getLong("user_id", 0L) : 0L;
        String encryptedId = bundle != null ? bundle.getString("encryptedId", "") : "";
        if (bundle != null) {
            adapter.setPayload(bundle);
            enterFrom = bundle.getString("enter_from", "");
            eventPage = bundle.getString("event_page", "");
        }
        // The layout manager is set before the adapter, and the attach listener is added
        // afterwards, so layoutManager is ready when the listener first runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OrgEntMemberViewModel.class);
        adapter.setViewModel(viewModel);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setAdapter(adapter);
        viewModel.getMemberList(profileId, encryptedId);
        mRecyclerView.addOnChildAttachStateChangeListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Flushes only the totals of rows that have left the screen. Rows still
                    // visible stay pending.
                    mobVideoShow(mVideoShowTime, true);
                }
            }
        });

        viewModel.networkStat().observe(this, networkStat -> {
            if (networkStat != null) {
                if (networkStat.isSuccess()) {
                    ErrorRateMonitor.monitorSuccess(bundle.getBoolean("is_self"), "organization");
                } else if (networkStat.isFailed()) {
                    // monitorFail takes an Exception, so any other Throwable is wrapped in a
                    // RuntimeException.
                    Exception exception = networkStat.throwable instanceof Exception ? (Exception) networkStat.throwable : new RuntimeException(networkStat.throwable);
                    ErrorRateMonitor.monitorFail(bundle.getBoolean("is_self"), "organization", exception);
                }
            }
        });
    }

    /**
     * Skips members with no user or no media. For each of the first three media items,
     * load_success is 1 only when the cover model exists and says its image loaded. It sends a v1
     * video_show event and a v3 video_view show event with the same duration. The v3 event adds
     * music, hashtag, author and chat topic fields only when they are present.
     */
    private void reportVideoShow(OrgEntMemberListResponse data, long duration) {
        if(data == null || data.getUser() == null || Lists.isEmpty(data.getItems())){
            return;
        }
        List<Media> medias = data.getItems();
        for (int i = 0; i < medias.size() && i < 3; i++) {
            Media media = medias.get(i);
            if (media != null ) {
                boolean loadSuccess = media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null ? media.getVideoModel().getCoverModel().isImageLoaded() : false;
                EventFactory.newEvent("video_show", eventPage, media.getId())
                        .put("load_success", loadSuccess ? 1 : 0)
                        .extraValue(duration)
                        .submit();
                V3Utils.EventBuilder v3Builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", eventPage).putModule("video").putEnterFrom(enterFrom)
                        .put("time", duration).put("load_success", loadSuccess ? 1 : 0).compatibleWithV1();
                if (media.getMusic() != null) {
                    v3Builder
                            .put("music", media.getMusic().getMusicName())
                            .put("music_id", media.getMusic().getId());
                }
                if (media.getHashTag() != null) {
                    v3Builder
                            .put("hashtag_content", media.getHashTag().getTitle())
                            .put("hashtag_id", media.getHashTag().getId());
                }
                if (media.getAuthor() != null) {
                    v3Builder.put("user_id", media.getAuthor().getId());
                }
                if (media.getVideoChatTopicInfo() != null) {
                    v3Builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
                }
                v3Builder.putVideoId(media.getId());
                v3Builder.submit("video_show");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hzd, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
}
