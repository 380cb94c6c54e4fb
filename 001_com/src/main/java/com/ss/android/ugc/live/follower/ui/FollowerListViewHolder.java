/*
 * Shows followers in a horizontal strip nested inside the outer list. The holder's item view is
 * itself a RecyclerView, set up once in the constructor with a horizontal layout manager,
 * FollowerSpacingDecoration and a FollowerAdapter. Each bind hands the list to the adapter, which
 * copies it and creates one FollowerViewHolder per follower, all sharing the outer view model.
 */
package com.ss.android.ugc.live.follower.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ad.splash.utils.ListUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.follow.UserRelationFollowers;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;

import java.util.ArrayList;
import java.util.List;

public class FollowerListViewHolder extends BaseViewHolder2<List<UserRelationFollowers>> {
    List<UserRelationFollowers> followers;
    RecyclerView recyclerView;
    FollowerAdapter adapter;
    FollowListViewModel viewModel;

    public static FollowerListViewHolder genHolder(ViewGroup parent, FollowListViewModel viewModel) {
        LayoutInflater inflater = FollowerListInflater.createInflater(parent.getContext());
        View view = inflater.inflate(R.layout.hp0, parent, false);
        return new FollowerListViewHolder(view, viewModel);
    }

    public FollowerListViewHolder(View itemView, FollowListViewModel viewModel) {
        super(itemView);
        this.viewModel = viewModel;
        recyclerView = (RecyclerView) itemView;
        LinearLayoutManager layoutManager = new SSLinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FollowerSpacingDecoration());
        adapter = new FollowerAdapter(viewModel);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(List<UserRelationFollowers> data, int pos) {
        // Compared by reference: binding the same list instance again skips the reset, so changes
        // made to that list in place are not redrawn here.
        if (followers == data) {
            return;
        }
        followers = data;
        adapter.reset(followers);
    }

    public static class FollowerAdapter extends RecyclerView.Adapter {
        /**
         * The adapter's own copy, so later changes to the caller's list do not reach the rows
         * until reset is called again.
         */
        List<UserRelationFollowers> items = new ArrayList<>();
        private final FollowListViewModel viewModel;

        public FollowerAdapter(FollowListViewModel viewModel) {
            this.viewModel = viewModel;
        }

        private UserRelationFollowers getFollowerAt(int pos) {
            return items.get(pos);
        }

        public void reset(List<UserRelationFollowers> incommingItems) {
            // Cleared first, so a list that fails ListUtils.isNotEmpty leaves zero rows rather
            // than the previous items.
            items.clear();
            if (ListUtils.isNotEmpty(incommingItems)) {
                items.addAll(incommingItems);
            }
            // Redraws the whole strip, since no per-item change is tracked.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every row is a FollowerViewHolder.
            return FollowerViewHolder.genHolder(parent, viewModel);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((FollowerViewHolder) holder).bind(getFollowerAt(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
