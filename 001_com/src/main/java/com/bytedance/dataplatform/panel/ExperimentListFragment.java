/*
 * Shows a set of experiment entities in a RecyclerView, filtered and sorted by key, and opens an
 * editor when a row is tapped. Each filter call rebuilds the list from entities, keeps those
 * ExperimentManager2.filter accepts, and installs a fresh adapter. onViewCreated runs it with an
 * empty filter after setting the layout manager, so filter needs recyclerView from onCreateView
 * first. Entities with options get a single-choice dialog with an added clear entry. The others
 * open ExperimentDialog, whose callback rebinds the tapped row.
 */
package com.bytedance.dataplatform.panel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ValueConsumer;
import com.bytedance.dataplatform.ExperimentManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExperimentListFragment extends Fragment {
    /**
     * Empty until newInstance replaces it with the caller's set. The reference is kept, not
     * copied.
     */
    private Set<ExperimentEntity> entities = new HashSet<>();
    public static Fragment newInstance(Set<ExperimentEntity> entities){
        ExperimentListFragment fragment = new ExperimentListFragment();
        fragment.entities = entities;
        return fragment;
    }
    private RecyclerView recyclerView;

    /**
     * Example: entities keyed "b" and "a", both accepted by the filter, are listed a then b.
     */
    public void filter(String filter){
        List<ExperimentEntity> entityList = new ArrayList<>();
        for (ExperimentEntity entity : entities){
            if (ExperimentManager2.filter(entity, filter)){
                entityList.add(entity);
            }
        }
        Collections.sort(entityList, new Comparator<ExperimentEntity>() {
            @Override
            public int compare(ExperimentEntity o1, ExperimentEntity o2) {
                // Plain String ordering, case-sensitive, so "B" sorts before "a".
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        recyclerView.setAdapter(new SimpleRecycleAdapter<ExperimentEntity>(getContext(), entityList) {
            @Override
            public int getLayoutResId(int position) {
                return com.ss.android.ugc.boom.R.layout.hoz;
            }

            @Override
            public void convert(ViewHolder holder, ExperimentEntity entity, int position) {
                holder.setText(R.id.title, entity.getKey());
                holder.setText(com.ss.android.ugc.boom.R.id.enc, ExperimentManager2.getDescription(entity));
            }

            // Choice depends on the options: any option leads to the picker dialog, and none (null
            // or empty) leads to the full editor.
            @Override
            public void onItemClick(ViewHolder holder, final ExperimentEntity entity, final int position) {
                final String[] options = entity.getOption();
                if (options != null && options.length > 0) {
                    new AlertDialog.Builder(ExperimentListFragment.this.getContext())
                            .setTitle(entity.getKey())
                            .setSingleChoiceItems(getOptionListWithClear(entity), -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which >= 0) {
                                        // The index one past the real options is the appended
                                        // clear entry, which stores null for the key.
                                        if (which == options.length) {
                                            ExperimentManager2.updateLocal(entity.getKey(), null);
                                        } else {
                                            // Only the text before the first colon is stored:
                                            // "1:enabled" stores "1", and an option without a
                                            // colon is stored whole.
                                            ExperimentManager2.updateLocal(entity.getKey(), options[which].split(":")[0]);
                                        }
                                        // Rebinds the row so its description line reflects the new
                                        // value.
                                        notifyItemChanged(position);

                                    }
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else {
                    // Without options the entity gets the field editor. Its callback receives this
                    // position and rebinds the same row.
                    ExperimentDialog.newInstance()
                            .settingKey(entity)
                            .position(position)
                            .updateAction(new ValueConsumer<Integer>() {
                                @Override
                                public void accept(Integer integer) {
                                    notifyItemChanged(integer);
                                }
                            })
                            .show(getFragmentManager());
                }
            }
        });


    }

    /**
     * Copies the options and appends "clear", or returns null when there are none. Example:
     * ["0:off","1:on"] becomes ["0:off","1:on","clear"], and index 2 (options.length) maps to
     * clear.
     */
    public String[] getOptionListWithClear(ExperimentEntity entity){
        final String[] options = entity.getOption();
        if (options == null || options.length == 0){
            return null;
        }
        String[] newOptions = new String[options.length + 1];
        for (int i = 0; i < options.length; i++){
            newOptions[i] = options[i];
        }
        newOptions[options.length] = "clear";
        return newOptions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is built in code to fill its parent. No layout file is used.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Initial fill. Which entities "" lets through is decided by ExperimentManager2.filter.
        filter("");
    }

}
