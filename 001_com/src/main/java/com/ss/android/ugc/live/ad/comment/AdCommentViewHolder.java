/*
 * Recycler view holder for an ad entry in a detail comment list. Its item view is inflated from a
 * layout through CommentInflaterFactory, so the inflater type follows the quality setting. The
 * constructor takes the activity, view model, dislike controller, lifecycle subject and light
 * block, but uses only the parent view group.
 */
package com.ss.android.ugc.live.ad.comment;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.comment.AdDislikeController;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

import io.reactivex.subjects.BehaviorSubject;

public class AdCommentViewHolder extends BaseViewHolder2<DetailCommentItem> {
    private DetailCommentItem commentItem;

    @Override
    public void bind(DetailCommentItem item, int position) {

    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    public AdCommentViewHolder(FragmentActivity activity, ViewGroup parent, CommentViewModel viewModel, AdDislikeController adDislikeController, BehaviorSubject<LifecycleEvent> lifeSubject, LightBlock lightBlock) {
        // Inflates with the parent so the layout params resolve, and passes false for attach
        // because the recycler view adds holder views itself.
        super(CommentInflaterFactory.createInflater(parent.getContext()).inflate(R.layout.hjm, parent, false));
    }

    public DetailCommentItem getDetailCommentItem() {
        return commentItem;
    }
}
