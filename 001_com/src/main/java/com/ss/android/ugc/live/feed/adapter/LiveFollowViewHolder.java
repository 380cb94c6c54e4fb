/*
 * Shows a horizontal strip of followed live rooms inside a feed row that always spans the full
 * width. The constructor sets up a horizontal RecyclerView with a LiveFollowAdapter and gives it a
 * callback that re-emits the currently bound feed item on the shared subject. bind keeps the item
 * only when it wraps a RoomListItem and attaches roomsObserver to that item's room list, using the
 * hosting context as the LifecycleOwner. Each emitted room list then replaces the adapter's
 * contents through updateAll.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.feed.model.RoomListItem;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveFollowViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.id.g6v)
    RecyclerView mRecyclerView;
    /**
     * Last bound item, or null when the bound payload was not a RoomListItem; a null value turns
     * the adapter callback into a no-op.
     */
    private FeedItem feedItem;
    public LiveFollowViewHolder(View view, LiveAudioPreviewPresenter liveAudioPreviewPresenter, PublishSubject<FeedItem> sender, IHSLiveService service) {
        super(view);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext(), OrientationHelper.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The lambda reads feedItem when it is called, not when it is built, so it always sends
        // whichever item is bound at that moment.
        mRecyclerView.setAdapter(new LiveFollowAdapter(liveAudioPreviewPresenter, service, () -> {
            if (feedItem != null) {
                sender.onNext(feedItem);
            }
        }));
    }

    @Override
    public boolean fullSpan() {
        return true;
    }


    @Override
    public void bind(FeedItem item, int position) {
        if (!(item.item instanceof RoomListItem)) {
            feedItem = null;
            return;
        }
        // The observe call below casts the item view's context to LifecycleOwner, so this row must
        // be inflated with a lifecycle-aware context or the cast throws.
        this.feedItem = item;
        ((RoomListItem) item.item).rooms.observe(((LifecycleOwner) itemView.getContext()), roomsObserver);
    }

    private final Observer<List<Room>> roomsObserver = list -> {
        // Only a LiveFollowAdapter receives updateAll; with any other adapter the emitted list is
        // dropped.
        if (mRecyclerView.getAdapter() instanceof LiveFollowAdapter) {
            ((LiveFollowAdapter) mRecyclerView.getAdapter()).updateAll(list);
        }
    };
}
