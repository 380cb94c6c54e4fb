/*
 * Paged RecyclerView adapter for a comment list that picks a view holder for each item type and
 * times how long each comment row stays on screen. Item types come straight from
 * DetailCommentItem.getType(), and createNormalViewHolder maps them onto comment, ad,
 * ad-placeholder, section-title and hot-comment holders, with DefaultViewHolder for anything else.
 * Attach events and markStartTime write a start time into showStartTimes. Detach events and
 * uploadDuration read it back, store the elapsed time on the item, drop the entry and hand the
 * item to CommentViewModel.mocShow. The empty and footer rows change layout and text with the list
 * Extra from the view model, the media author and whether the recorder reports a moment source.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.arch.paging.PagedList;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.adapter.DefaultViewHolder;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.vm.ViewPreloader;
import com.ss.android.ugc.live.ad.comment.AdCommentViewHolder;
import com.ss.android.ugc.live.ad.comment.AdPlaceholderViewHolder;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.AdDislikeController;
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper;
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

import io.reactivex.subjects.BehaviorSubject;

public class CommentAdapter extends PagingAdapter3 {

    /**
     * Context for holders and ad events; reportAdExposure sends nothing while it is null.
     */
    private FragmentActivity activity;
    /**
     * Passed only to AdCommentViewHolder; it stays null when either of the two shorter
     * constructors is used.
     */
    private AdDislikeController commentFeedHolderFactory;
    /**
     * Passed only to AdCommentViewHolder; it stays null when either of the two shorter
     * constructors is used.
     */
    private BehaviorSubject<LifecycleEvent> lifecycleSubject;

    /**
     * Supplies the list Extra read by the footer and empty rows, and receives mocShow for every
     * finished show window.
     */
    private CommentViewModel commentViewModel;
    /**
     * Set only through setAudioPlayViewModel and read when a comment holder is created, so holders
     * built before that call receive null.
     */
    private AudioPlayViewModel audioPlayViewModel;
    private IUserCenter userCenter;

    /**
     * Read by CommentGuideHelper when the empty holder is created and bound into that holder, so
     * it should be set before the empty row first appears.
     */
    private IUser mediaAuthor;
    /**
     * Attached only to AvatarViewHolder when the empty row binds.
     */
    private View.OnClickListener emptyFollowClickListener;
    /**
     * False for the two constructors that take ad dependencies and true for the others; it is
     * forwarded only to CommentTypeViewHolder.
     */
    private boolean useHolderShowFlag;

    /**
     * isFromMoment selects the moment layouts for placeholder, title and empty rows, and is passed
     * as a flag to HotCommentViewHolder.
     */
    private CommentMocRecorder mocRecorder;
    /**
     * Null when the four-argument constructor is used.
     */
    private LightBlock lightBlockContext;
    /**
     * Set only by the eight-argument constructor; otherwise comment holders receive null.
     */
    private ViewPreloader viewModelContext;

    public boolean isFromHotCommentTaskH5() {
        return fromHotCommentTaskH5;
    }

    /**
     * Copied into each CommentItemViewHolder at creation, so changing it later leaves existing
     * holders unchanged.
     */
    private boolean fromHotCommentTaskH5 = false;

    /**
     * Start timestamps in milliseconds, keyed by comment id for comment rows and by ad id for ad
     * rows; an entry lives from a start record until the matching end or toggle removes it.
     */
    private LongSparseArray<Long> showStartTimes = new LongSparseArray<>();

    /**
     * The only constructor that sets viewModelContext; it wires the ad dependencies and keeps
     * useHolderShowFlag false.
     */
    public CommentAdapter(FragmentActivity context, IUserCenter userCenter,
                          CommentViewModel commentViewModel, AdDislikeController commentFeedHolderFactory,
                          BehaviorSubject<LifecycleEvent> lifecycleEventObservable,
                          CommentMocRecorder mocRecorder,ViewPreloader viewModelContext, LightBlock lightBlockContext) {
        super(new FactoryPagingAdapter.ItemDiffCallback());
        this.userCenter = userCenter;
        this.commentViewModel = commentViewModel;
        this.commentFeedHolderFactory = commentFeedHolderFactory;
        this.activity = context;
        this.lifecycleSubject = lifecycleEventObservable;
        this.mocRecorder = mocRecorder;
        this.lightBlockContext = lightBlockContext;
        this.useHolderShowFlag = false;
        this.viewModelContext = viewModelContext;
    }

    /**
     * Same wiring as the full constructor except viewModelContext, which stays null.
     */
    public CommentAdapter(FragmentActivity context, IUserCenter userCenter,
                          CommentViewModel commentViewModel, AdDislikeController commentFeedHolderFactory,
                          BehaviorSubject<LifecycleEvent> lifecycleEventObservable,
                          CommentMocRecorder mocRecorder, LightBlock lightBlockContext) {
        super(new FactoryPagingAdapter.ItemDiffCallback());
        this.userCenter = userCenter;
        this.commentViewModel = commentViewModel;
        this.commentFeedHolderFactory = commentFeedHolderFactory;
        this.activity = context;
        this.lifecycleSubject = lifecycleEventObservable;
        this.mocRecorder = mocRecorder;
        this.lightBlockContext = lightBlockContext;
        this.useHolderShowFlag = false;
    }

    /**
     * Constructor without ad dependencies; commentFeedHolderFactory and lifecycleSubject stay null
     * and useHolderShowFlag is true.
     */
    public CommentAdapter(FragmentActivity activity, IUserCenter userCenter,
                          CommentViewModel commentViewModel, CommentMocRecorder mocRecorder,
                          LightBlock lightBlockContext) {
        super(new FactoryPagingAdapter.ItemDiffCallback());
        this.userCenter = userCenter;
        this.commentViewModel = commentViewModel;
        this.activity = activity;
        this.mocRecorder = mocRecorder;
        this.lightBlockContext = lightBlockContext;
        this.useHolderShowFlag = true;
    }


    /**
     * Like the previous constructor, but lightBlockContext also stays null.
     */
    public CommentAdapter(FragmentActivity activity, IUserCenter userCenter,
                          CommentViewModel commentViewModel, CommentMocRecorder mocRecorder) {
        super(new FactoryPagingAdapter.ItemDiffCallback());
        this.userCenter = userCenter;
        this.commentViewModel = commentViewModel;
        this.activity = activity;
        this.mocRecorder = mocRecorder;
        this.useHolderShowFlag = true;
    }

    public void setAudioPlayViewModel(AudioPlayViewModel audioPlayViewModel) {
        this.audioPlayViewModel = audioPlayViewModel;
    }

    public void setEmptyFollowClickListener(View.OnClickListener listener){
        this.emptyFollowClickListener = listener;
    }

    public void setFromHotCommentTaskH5(boolean fromHotCommentTaskH5) {
        this.fromHotCommentTaskH5 = fromHotCommentTaskH5;
    }

    public void setMediaAuthor(IUser mediaAuthor) {
        this.mediaAuthor = mediaAuthor;
    }

    @Override
    public void submitList(PagedList pagedList) {
        super.submitList(pagedList);
        ALogWrapper.debug("Comment", "submitting list to adapter now");
    }

    /**
     * Closes a comment row's show window: the holder reports its own show, then reportItemShowEnd
     * turns the stored start into a duration. Ad and hot-comment rows get no handling on detach.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (null != holder && holder instanceof CommentItemViewHolder) {
            DetailCommentItem commentItem = ((CommentItemViewHolder) holder).getDetailCommentItem();
            ((CommentItemViewHolder) holder).reportShow();
            reportItemShowEnd(commentItem);
        }
    }

    /**
     * Sends two exposure records for an ad: an embeded_ad show event with common params built for
     * show position 7, and a client-side expose through the tracker service carrying the ad's
     * track URLs and its log extra for the same position.
     */
    private void reportAdExposure(SSAd ad) {
        if (activity != null && ad != null) {
            // 广告评论 exposure 事件
            AdEventReporter3
                    .onEvent(activity, "embeded_ad", "show", ad.getId(), 0L,
                            ad.buildEventCommonParams(7));

            SSAdEventData eventData = AdEventReporter2.buildTrackEventData(ad.getId(), "show",
                    ad.getLogExtraByShowPosition(7));
            GraphProvider.combinationGraph()
                    .provideIC2STrackerService()
                    .onC2SExpose(null, ad.getTrackUrlList(), eventData);
        }
    }

    /**
     * Restarts timing for every visible row without waiting for attach events. Only
     * LinearLayoutManager is handled. A negative position means nothing is laid out. Every item in
     * the range is cast to DetailCommentItem.
     */
    public void markStartTime(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (lastPosition < 0 || firstPosition < 0) {
            return;
        }
        // Example: with first 3 and last 6, positions 3 to 6 each get a fresh timestamp; put
        // replaces any start already stored for the same id.
        for (int i = firstPosition; i <= lastPosition && i <= getItemCount(); i++) {
            DetailCommentItem detailCommentItem = (DetailCommentItem) getItem(i);
            recordItemShowStart(detailCommentItem);
        }

    }

    /**
     * Opens a show window for each kind of holder: comment rows start a timer, ad rows toggle
     * theirs, and hot-comment rows report a show at once.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof CommentItemViewHolder) {
            DetailCommentItem commentItem = ((CommentItemViewHolder) holder).getDetailCommentItem();
            recordItemShowStart(commentItem);
        } else if (holder instanceof AdCommentViewHolder) {
            toggleAdShowTime((AdCommentViewHolder) holder);
        }else if(holder instanceof HotCommentViewHolder){
            ((HotCommentViewHolder) holder).reportShow();
        }
    }

    /**
     * Asks every visible comment holder to report its show, without touching the timers.
     */
    public void reportCommentShow(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (lastPosition < 0 || firstPosition < 0) {
            return;
        }
        for (int i = firstPosition; i <= lastPosition && i <= getItemCount(); i++) {
            // Children are looked up by their offset from the first visible position, so position
            // 5 with first 3 reads child 2; a missing child is skipped.
            View child = recyclerView.getChildAt(i - firstPosition);
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (viewHolder instanceof CommentItemViewHolder) {
                    ((CommentItemViewHolder) viewHolder).reportShow();
                }
            }
        }
    }

    /**
     * Counterpart of markStartTime: it ends the window for every visible row at once, and rows
     * with no recorded start are skipped inside reportItemShowEnd.
     */
    public void uploadDuration(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (lastPosition < 0 || firstPosition < 0) {
            return;
        }
        for (int i = firstPosition; i <= lastPosition && i <= getItemCount(); i++) {
            DetailCommentItem detailCommentItem = (DetailCommentItem) getItem(i);
            reportItemShowEnd(detailCommentItem);
        }
    }


    /**
     * The first attach stores the ad's start time under its ad id and the next attach removes it.
     * Removing the entry reports no duration.
     */
    private void toggleAdShowTime(AdCommentViewHolder holder) {
        DetailCommentItem commentItem = holder.getDetailCommentItem();
        if (commentItem != null
                && commentItem.getItemComment() != null
                && commentItem.getItemComment().getAdInfo() != null
                && showStartTimes != null) {
            if (showStartTimes.get(commentItem.getItemComment().getAdInfo().getId()) == null) {
                showStartTimes.put(commentItem.getItemComment().getAdInfo().getId(), TimeFormatUtils2.currentTimeMillis());
            } else {
                showStartTimes.remove(commentItem.getItemComment().getAdInfo().getId());
            }
        }
    }

    /**
     * Turns a stored start into a duration: a start of 1,000 ms and a current time of 4,500 ms
     * give a show time of 3,500. Removing the entry means a second end call for the same id
     * reports nothing until a new start is recorded.
     */
    private void reportItemShowEnd(DetailCommentItem commentItem) {
        if (commentItem != null && commentItem.getItemComment() != null && showStartTimes != null && showStartTimes.get(commentItem.getItemComment().getId()) != null) {
            commentItem.setShowtime(TimeFormatUtils2.currentTimeMillis() - showStartTimes.get(commentItem.getItemComment().getId()));
            showStartTimes.remove(commentItem.getItemComment().getId());
            commentViewModel.mocShow(commentItem);
        }
    }

    /**
     * Stores the current time under the comment id, replacing any earlier start, then reports ad
     * exposure for the comment's ad info. reportAdExposure ignores a null ad, so plain comments
     * send no exposure.
     */
    private void recordItemShowStart(DetailCommentItem commentItem) {
        if (commentItem != null && commentItem.getItemComment() != null) {
            showStartTimes.put(commentItem.getItemComment().getId(), TimeFormatUtils2.currentTimeMillis());
            if (commentItem.getType() == 7 || commentItem.getItemComment() != null) {
                reportAdExposure(commentItem.getItemComment().getAdInfo());
            }
        }
    }

    /**
     * Every normal item is cast to DetailCommentItem here, so other item classes would fail at
     * this cast.
     */
    @Override
    protected int getNormalViewType(int position, Object item) {
        return resolveViewType(position, (DetailCommentItem) item);
    }

    /**
     * Protected hook for subclasses to remap types; the base returns the item's own type
     * unchanged.
     */
    protected int resolveViewType(int position, DetailCommentItem item) {
        return item.getType();
    }

    /**
     * When the list Extra reports anonymous comments, a placeholder footer logs
     * unable_view_toast_show and swaps its tips text. The event is submitted on every bind, so a
     * rebound footer logs again.
     */
    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterViewHolder2(holder, position);
        Extra extra = commentViewModel.getCommentListExtra().getValue();
        if (extra != null && extra.hasAnonymousComment && holder instanceof PagingAdapter3.PlaceholderViewHolder) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "comment").submit("unable_view_toast_show");
            TextView commentTips = holder.itemView.findViewById(R.id.bgv);
            if (commentTips != null) {
                commentTips.setText(R.string.cti);
            }
        }
    }

    /**
     * Binds whichever empty holder createEmptyViewHolder chose; an EmptyViewHolder matches no
     * branch and stays unbound.
     */
    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AvatarViewHolder) {
            ((AvatarViewHolder) holder).setClickListener(emptyFollowClickListener);
            ((AvatarViewHolder) holder).bind(mediaAuthor, position);
        } else if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(mediaAuthor,position);
        } else if (holder instanceof EmptyCommentViewHolder) {
            ((EmptyCommentViewHolder) holder).bind("", 0);
        }
    }

    /**
     * Moment sources inflate their own placeholder layout through CommentLayoutInflater; all other
     * sources use the base placeholder.
     */
    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (mocRecorder.isFromMoment()) {
            View itemView = CommentLayoutInflater.createInflater(parent.getContext()).inflate(R.layout.hxa, parent, false);
            vh = new PagingAdapter3.PlaceholderViewHolder(itemView);
        } else {
            vh = super.createPlaceholderViewHolder(parent, viewType);
        }
        return vh;
    }

    @Override
    protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        switch (viewType) {
            // Comment holders receive the current fromHotCommentTaskH5 and audioPlayViewModel
            // values, so those setters must run before rows are created.
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 80:
                // the holder uses this callback to detach the adapter's attach-state listener from a view
                holder = new CommentItemViewHolder(activity, parent, commentViewModel, userCenter, mocRecorder, fromHotCommentTaskH5, audioPlayViewModel, this.viewModelContext, this.lightBlockContext,
                        view -> view.removeOnAttachStateChangeListener(attachStateChangeListener));
                break;
            case 7:
            case 9:
                holder = new AdCommentViewHolder(activity, parent, commentViewModel, commentFeedHolderFactory, lifecycleSubject, lightBlockContext);
                break;
            case 10:
                holder = new AdPlaceholderViewHolder(activity, parent, lightBlockContext);
                break;

            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
                // Moment sources use CommentTypeViewHolder, the only holder here that receives
                // useHolderShowFlag.
                if (mocRecorder.isFromMoment()) {
                    holder = new CommentTypeViewHolder(parent, useHolderShowFlag);
                } else {
                    holder = new CommentTitleViewHolder(parent);
                }
                break;
            case 10000:
                holder = new HotCommentViewHolder(parent, commentViewModel, mocRecorder.isFromMoment());
                break;
            // Unknown types get a DefaultViewHolder instead of an exception.
            default:
                holder = new DefaultViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Chooses the empty layout in priority order: the anonymous-comment notice, then the follow
     * prompt when CommentGuideHelper allows it for mediaAuthor, then the newer empty page for the
     * current user and author, and otherwise the plain moment or default layout. The holder type
     * is fixed when the holder is created.
     */
    @Override
    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        Extra extra = commentViewModel.getCommentListExtra().getValue();
        if (extra != null && extra.hasAnonymousComment) {
            View itemView = CommentLayoutInflater.createInflater(parent.getContext()).inflate(R.layout.bxa, parent, false);
            holder = new EmptyCommentViewHolder(itemView);
        } else if(CommentGuideHelper.showEmptyFollowToComment(mediaAuthor)){
            View itemView = CommentLayoutInflater.createInflater(parent.getContext()).inflate(R.layout.bzz, parent, false);
            holder = new AvatarViewHolder(itemView);
        } else if(CommentGuideHelper.useNewEmptyPage(userCenter.currentUserId(), mediaAuthor)){
            View itemView = CommentLayoutInflater.createInflater(parent.getContext()).inflate(R.layout.bxc, parent, false);
            holder = new UserViewHolder(itemView);
        }else{
            int layoutId = mocRecorder.isFromMoment() ? R.layout.hx_ : R.layout.bx_;
            View itemView = CommentLayoutInflater.createInflater(parent.getContext()).inflate(layoutId, parent, false);
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Returns the platform inflater for the context, with no async hook.
     */
    static LayoutInflater access$600(Context context) {
        return LayoutInflater.from(context);
    }

}
