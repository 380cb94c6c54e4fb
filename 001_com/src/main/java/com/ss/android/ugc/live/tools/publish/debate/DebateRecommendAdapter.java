/*
 * RecyclerView adapter that shows recommended debate topics as text rows and tracks at most one
 * selected debate by id. setDebateList replaces the content and rebinds every row, while
 * setSelectedDebateId toggles the selection and repaints only the rows it affects. Each bind
 * colors a row by whether it is selected.
 */
package com.ss.android.ugc.live.tools.publish.debate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.DebateModel;

import java.util.ArrayList;
import java.util.List;

public class DebateRecommendAdapter extends RecyclerView.Adapter {
    private List<DebateModel> debates = new ArrayList<>();
    /**
     * Null means nothing is selected; ids are compared with equals, so boxed values match by
     * value.
     */
    private Long selectedDebateId = null;
    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return debates.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean containsDebateId(Long debateId) {
        return indexOfDebate(debateId) != -1;
    }

    /**
     * list must be non-null; its elements are copied in, so later changes to the caller's list
     * show only after the next call.
     */
    public void setDebateList(List<DebateModel> list) {
        debates.clear();
        debates.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id; a null id never matches and gives -1, which containsDebateId reads as
     * absent.
     */
    private int indexOfDebate(Long debateId) {
        if (debateId == null)
            return -1;
        for (int i = 0; i < debates.size(); i++) {
            DebateModel debate = debates.get(i);
            if (debateId.equals(debate.getId())) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedDebateId(Long selectedDebateId) {
        Long old = this.selectedDebateId;
        // selecting the already selected debate clears the selection
        this.selectedDebateId = old == null ? selectedDebateId : old.equals(selectedDebateId) ? null : selectedDebateId;
        // Both lookups use the argument, not the new selection, so a toggle-off still finds its
        // row. Example: with 5 selected, passing 7 selects 7 and repaints rows 5 and 7; passing 5
        // again clears it and repaints row 5 once, since both indices match.
        int indexOld = indexOfDebate(old);
        int indexNew = indexOfDebate(selectedDebateId);
        if (indexOld >= 0 || indexNew >= 0) {
            if (indexOld < 0) {
                notifyItemChanged(indexNew);
            } else {
                if (indexNew >= 0 && indexOld != indexNew) {
                    notifyItemChanged(indexNew);
                }
                notifyItemChanged(indexOld);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        return new RecommendViewHolder(LayoutInflaterProvider.createInflater(p.getContext()).inflate(R.layout.bo7, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextView textView = ((RecommendViewHolder) holder).recommendItemTv;
        final DebateModel debate = debates.get(position);
        textView.setText(debate.getTopicName());
        // The listener is checked at bind time, so one set later reaches only rows bound
        // afterwards; captured positions stay current because list changes rebind rows.
        if (listener != null) {
            textView.setOnClickListener(new DebateItemClickListener(this, position, debate));

        }
        Long debateId = debate.getId();
        // Both branches set a color, so a recycled view never keeps its previous row's color.
        int color = textView.getResources().getColor(selectedDebateId != null && selectedDebateId.equals(debateId) ? R.color.asd : R.color.ar6);
        textView.setTextColor(color);
    }

    final void dispatchItemClick(int position, DebateModel debate, View view) {
        listener.onItemClick(view, position, debate);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DebateModel debate);
    }

    private static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView recommendItemTv;

        RecommendViewHolder(View itemView) {
            super(itemView);
            recommendItemTv = (TextView) itemView.findViewById(R.id.aig);
        }
    }
}
