/*
 * Base page for MobActivity's pager: a RecyclerView listing the MobItems that a subclass picks in
 * loadItems. loadItems runs each time an adapter is built, in onCreateView and in onChange, so the
 * list always reflects the checker's current lists and the shared filter. data must be set, as the
 * newInstance factories do, before the view is created.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;

import java.util.List;

public abstract class MobListFragment extends Fragment {
    protected MobItemChecker data;
    protected RecyclerView recyclerView;

    /**
     * Does nothing before onCreateView or once no view has been created. In that case the list is
     * built from current data when the view is created.
     */
    public void onChange() {
        if (recyclerView != null) {
            recyclerView.setAdapter(new MobItemAdapter(data, loadItems()));
        }
    }

    protected abstract List<MobItem> loadItems();

    protected abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Swaps in the inflater from FragmentInflaterHelper and needs a non-null container for its
        // context.
        inflater = FragmentInflaterHelper.createInflater(container.getContext());
        View root = inflater.inflate(R.layout.hnv, container, false);
        recyclerView = root.findViewById(R.id.g6q);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // Adds 4 and 4 spacing between rows through SpacingItemDecoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(4, 4));
        recyclerView.setAdapter(new MobItemAdapter(data, loadItems()));
        return root;
    }
}
