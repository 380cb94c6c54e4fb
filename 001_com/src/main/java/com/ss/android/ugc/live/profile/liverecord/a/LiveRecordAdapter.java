/*
 * Pages Room items with an optional date header and a remind button that runs a request supplied
 * by the caller. Callers configure the adapter with setItSelf, setRemindType and showRemind.
 * showRemind stores the timestamp, anchor id and requester that the header and click handlers read
 * later. A click passes through a listener and its lancet into remind or remindIfNotSucceeded.
 * Both log an event, subscribe to the requester's observable on an io thread and hand the result
 * to a consumer on the main thread that holds weak references. On success remindSuccess is set,
 * which blocks further showRemind calls and guarded clicks.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3.PlaceholderViewHolder;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.live.model.Room;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Provider;

public class LiveRecordAdapter extends FactoryPagingAdapter {
    /**
     * Set by either consumer on success, or by setRemindSuccess. Once it is true, showRemind and
     * remindIfNotSucceeded do nothing.
     */
    private boolean remindSuccess = false;
    /**
     * When true, the remind button is hidden on normal rows, and the empty view hides its remind
     * controls and shows its alternate text.
     */
    private boolean itSelf = false;
    /**
     * Stays -1 until set. A value of 0 or below hides the empty view's remind controls, and only 2
     * makes showRemind add a header.
     */
    private int remindType = -1;

    private long anchorId;
    /**
     * Seconds value passed to DateViewHolder.bind. It stays 0 until showRemind stores one, and 0
     * hides all of the header's views.
     */
    private long remindTime;
    /**
     * Null until showRemind stores one; remindIfNotSucceeded skips the request while it is null.
     */
    private LiveRecordAdapter.RemindRequester remindRequester;
    /**
     * Handed to every consumer. RemindResultConsumer leaves the views untouched while this is
     * null, even after a result arrives.
     */
    private LiveRecordAdapter.RemindSuccessListener remindSuccessListener;

    @Override
    public int getEmptyResId() {
        return R.layout.c6h;
    }

    public boolean isItSelf() {
        return this.itSelf;
    }

    public void setItSelf(boolean itSelf) {
        this.itSelf = itSelf;
    }

    public void setRemindSuccess(boolean remindSuccess) {
        this.remindSuccess = remindSuccess;
    }

    public void setRemindSuccessListener(LiveRecordAdapter.RemindSuccessListener remindSuccessListener) {
        this.remindSuccessListener = remindSuccessListener;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public LiveRecordAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
        super(new FactoryPagingAdapter.ItemDiffCallback<>(), factories);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return this.getRoomViewType(position, (Room)item);
    }

    /**
     * Rooms with status 2 get one fixed view-type value, and every other status gets the second
     * value.
     */
    protected int getRoomViewType(int position, Room room) {
        return room.status == 2 ? 2131691386 : 2131691385;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // Only a DateViewHolder header receives the stored remind time; any other header holder
        // gets just the superclass binding.
        if(holder instanceof DateViewHolder) {
            ((DateViewHolder)holder).bind(this.remindTime);
        }

    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
        View view = AdapterInflater.createInflater(parent.getContext()).inflate(R.layout.idb, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        View view = AdapterInflater.createInflater(parent.getContext()).inflate(R.layout.c6e, parent, false);
        TextView remindView = (TextView)view.findViewById(R.id.gy6);
        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.g28);
        // The listener below is still attached, but a GONE view receives no clicks.
        if(this.itSelf) {
            remindView.setVisibility(View.GONE);
        }

        // Normal rows use the unguarded remind path, which runs even after an earlier success.
        remindView.setOnClickListener(new RemindClickListener(this, remindView, progressBar));
        return new DateViewHolder(view);
    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
        TextView remindView = (TextView)holder.itemView.findViewById(R.id.gy6);
        ProgressBar progressBar = (ProgressBar)holder.itemView.findViewById(R.id.g28);
        // The empty view uses the guarded path, which returns early once a remind has succeeded.
        remindView.setOnClickListener(new GuardedClickListener(this, remindView, progressBar));
        // The controls are hidden when itSelf is set or when remindType is 0 or below, which
        // includes the default of -1.
        if(this.itSelf || this.remindType <= 0) {
            FrameLayout btnLayout = (FrameLayout)holder.itemView.findViewById(R.id.amv);
            TextView remindTip = (TextView)holder.itemView.findViewById(R.id.bhm);
            TextView emptyText = (TextView)holder.itemView.findViewById(R.id.bij);
            remindTip.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
            emptyText.setText(ResourceUtils.getString(R.string.cup));
        }

    }

    public void showRemind(long timestamp, long anchorId, LiveRecordAdapter.RemindRequester remindRequester) {
        // Ignored after a success, so a later call cannot overwrite the stored time, anchor id or
        // requester.
        if(!this.remindSuccess) {
            this.remindTime = timestamp;
            this.anchorId = anchorId;
            this.remindRequester = remindRequester;
            // For any other remind type, the header keeps whatever state the superclass already
            // holds.
            if(this.remindType == 2) {
                this.setHasHeader(true);
            }
        }

    }

    final void remindIfNotSucceeded(TextView remindView, ProgressBar progressBar, View view) {
        if(!this.remindSuccess) {
            // The event is logged before the request, so it is recorded even when the requester or
            // its observable is null.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE_FUNC, "other_profile").put("anchor_id", this.anchorId).put("_staging_flag", Integer.valueOf(1)).submit("author_live_take_remind");
            if(this.remindRequester != null) {
                Observable<Response<Object>> observable = this.remindRequester.remindAnchor();
                if(observable != null) {
                    // The button becomes INVISIBLE rather than GONE, so it keeps its space while
                    // the progress bar shows.
                    remindView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    // One consumer class handles both outcomes. The first instance receives the
                    // emitted response and treats any emission as success. The second receives the
                    // error and only restores the button and hides the progress bar.
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveRecordAdapter.RemindResultConsumer(remindView, progressBar, this, true, this.remindSuccessListener), new LiveRecordAdapter.RemindResultConsumer(remindView, progressBar, this, false, this.remindSuccessListener));
                }
            }
        }

    }

    /**
     * Unlike remindIfNotSucceeded, this runs even after a success. Its consumers remove the header
     * after a success instead of showing a toast.
     */
    final void remind(TextView remindView, ProgressBar progressBar, View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "live_function", "other_profile").put("anchor_id", this.anchorId).put("_staging_flag", Integer.valueOf(1)).submit("author_live_take_remind");
        Observable<Response<Object>> observable = this.remindRequester.remindAnchor();
        if(observable != null) {
            remindView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveRecordAdapter.DelayedRemindConsumer(remindView, progressBar, this, true, this.remindSuccessListener), new LiveRecordAdapter.DelayedRemindConsumer(remindView, progressBar, this, false, this.remindSuccessListener));
        }

    }

    /**
     * Holds the adapter weakly so a pending delayed post does not keep it alive. It does nothing
     * once the adapter has been collected.
     */
    static class HeaderRemoveTask implements Runnable {
        private WeakReference<LiveRecordAdapter> adapterRef;

        HeaderRemoveTask(LiveRecordAdapter adapter) {
            this.adapterRef = new WeakReference(adapter);
        }

        public void run() {
            // Clears the header flag without a full refresh, then reports only position 0, where
            // the header sits, as removed.
            if(this.adapterRef.get() != null) {
                ((LiveRecordAdapter)this.adapterRef.get()).setHasHeaderWithoutNotify(false);
                ((LiveRecordAdapter)this.adapterRef.get()).notifyItemRemoved(0);
            }

        }
    }

    /**
     * Result handler for remind. On success it sets the success text, marks the adapter, notifies
     * the listener if it is still alive and posts header removal after 500 ms. On failure it only
     * swaps the progress bar back to the button.
     */
    static class DelayedRemindConsumer<T> implements Consumer<T> {
        WeakReference<TextView> textViewRef;
        WeakReference<ProgressBar> progressBarRef;
        WeakReference<LiveRecordAdapter> adapterRef;
        WeakReference<LiveRecordAdapter.RemindSuccessListener> listenerRef;
        private boolean success;

        private DelayedRemindConsumer(TextView textView, ProgressBar progressBar, LiveRecordAdapter adapter, boolean success, LiveRecordAdapter.RemindSuccessListener listener) {
            this.textViewRef = new WeakReference(textView);
            this.progressBarRef = new WeakReference(progressBar);
            this.adapterRef = new WeakReference(adapter);
            this.success = success;
            this.listenerRef = new WeakReference(listener);
        }

        public void accept(T t) throws Exception {
            // If the button, progress bar or adapter has been collected, the result is dropped;
            // only the listener may be missing.
            if(this.textViewRef.get() != null && this.progressBarRef.get() != null && this.adapterRef.get() != null) {
                ((TextView)this.textViewRef.get()).setVisibility(View.VISIBLE);
                ((ProgressBar)this.progressBarRef.get()).setVisibility(View.GONE);
                // The no-argument Handler binds to the current thread, which is the main thread
                // because of observeOn.
                if(this.success) {
                    ((TextView)this.textViewRef.get()).setText(ResourceUtils.getString(R.string.kbf));
                    ((LiveRecordAdapter)this.adapterRef.get()).setRemindSuccess(true);
                    if(this.listenerRef.get() != null) {
                        ((LiveRecordAdapter.RemindSuccessListener)this.listenerRef.get()).onRemindSuccess();
                    }

                    // Remove the header shortly after the reminder succeeded
                    (new Handler()).postDelayed(new LiveRecordAdapter.HeaderRemoveTask((LiveRecordAdapter)this.adapterRef.get()), 500L);
                }

            }
        }
    }

    /**
     * Result handler for remindIfNotSucceeded. It works like DelayedRemindConsumer, but on success
     * it also shows a toast and keeps the header.
     */
    static class RemindResultConsumer<T> implements Consumer<T> {
        WeakReference<TextView> textViewRef;
        WeakReference<ProgressBar> progressBarRef;
        WeakReference<LiveRecordAdapter> adapterRef;
        WeakReference<LiveRecordAdapter.RemindSuccessListener> listenerRef;
        private boolean success;

        private RemindResultConsumer(TextView textView, ProgressBar progressBar, LiveRecordAdapter adapter, boolean success, LiveRecordAdapter.RemindSuccessListener listener) {
            this.textViewRef = new WeakReference(textView);
            this.progressBarRef = new WeakReference(progressBar);
            this.adapterRef = new WeakReference(adapter);
            this.success = success;
            this.listenerRef = new WeakReference(listener);
        }

        public void accept(T t) {
            // All four references, the listener included, must still be alive, or nothing changes
            // on screen.
            if(this.textViewRef.get() != null && this.progressBarRef.get() != null && this.adapterRef.get() != null && this.listenerRef.get() != null) {
                ((TextView)this.textViewRef.get()).setVisibility(View.VISIBLE);
                ((ProgressBar)this.progressBarRef.get()).setVisibility(View.GONE);
                if(this.success) {
                    ((TextView)this.textViewRef.get()).setText(ResourceUtils.getString(R.string.kbf));
                    IESUIUtils.displayToast(GlobalContext.getContext(), ResourceUtils.getString(R.string.d3q));
                    ((LiveRecordAdapter)this.adapterRef.get()).setRemindSuccess(true);
                    ((LiveRecordAdapter.RemindSuccessListener)this.listenerRef.get()).onRemindSuccess();
                }

            }
        }
    }

    /**
     * Runs on the main thread, from a consumer, after a successful remind.
     */
    public interface RemindSuccessListener {
        void onRemindSuccess();
    }

    /**
     * Returns the request to subscribe to. A null return leaves the button and progress bar as
     * they were.
     */
    public interface RemindRequester {
        Observable<Response<Object>> remindAnchor();
    }
}
