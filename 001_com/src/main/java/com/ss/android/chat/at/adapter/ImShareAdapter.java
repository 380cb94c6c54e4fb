/*
 * Adapter for a share-to-contact list made of a header row plus one row per AtUserModel, with no
 * status or footer rows. Two PublishSubjects carry user events out. goAtSubject is handed to the
 * header's ImTitleViewHolder and is exposed as goAtFriend(). shareSubject is appended to every
 * payload passed to the superclass and is exposed as shareMediaToUser().
 */
package com.ss.android.chat.at.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.at.adapter.AtFriendPagingAdapter;
import com.ss.android.ugc.live.at.model.AtUserModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

public class ImShareAdapter extends AtFriendPagingAdapter {

    private PublishSubject<AtUserModel> shareSubject = PublishSubject.create();

    private PublishSubject<Object> goAtSubject = PublishSubject.create();

    @Override
    public Observable<Object> goAtFriend() {
        return goAtSubject;
    }

    @Override
    public Observable<AtUserModel> shareMediaToUser() {
        return shareSubject;
    }

    @Override
    protected boolean shouldShowStatus() {
        return false;
    }

    @Override
    public boolean supportFooter() {
        return false;
    }

    public ImShareAdapter(Map<Integer, Provider<ViewHolderFactory>> map) {
        super(new ShareDiffCallback(), map);
        setHasHeader(true);
    }

    @Override
    public void setPayload(Object... payload) {
        // With a null payload only shareSubject is forwarded. Otherwise Java packs the caller's
        // array as one element followed by shareSubject, so the superclass gets two values rather
        // than the array's contents spread out.
        if (payload == null) {
            super.setPayload(shareSubject);
        } else {
            super.setPayload(payload, shareSubject);
        }
    }

    // layout resource id of the share item
    protected int getItemLayout(int position, AtUserModel t) {
        return 2131689589;
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        // The layout id from getItemLayout also serves as the view type, so every normal row
        // shares one type unless a subclass overrides getItemLayout.
        return getItemLayout(position, (AtUserModel) item);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = InflaterHelper.createInflater(parent.getContext());
        View view = from.inflate(R.layout.hq6, parent, false);
        return new ImTitleViewHolder(view, goAtSubject);
    }

    /**
     * Both checks return false, so DiffUtil never matches an old item to a new one and treats each
     * list update as removals plus insertions.
     */
    static class ShareDiffCallback extends DiffUtil.ItemCallback<AtUserModel> {
        @Override
        public boolean areItemsTheSame(AtUserModel oldItem, AtUserModel newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(AtUserModel oldItem, AtUserModel newItem) {
            return false;
        }
    }
}
