/*
 * Shows a list of emoji strings as centered 24sp text cells, one per item, and forwards a tapped
 * emoji to the registered listener. setData replaces the shown list and refreshes every cell. The
 * listener is read at click time, so it may be set before or after the cells are bound.
 */
package com.ss.android.ugc.emoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of recently used emoji; a click hands the emoji to the listener.
 */
public class ShortcutEmojiAdapter extends RecyclerView.Adapter<ShortcutEmojiAdapter.ViewHolder> {
    private final List<String> data = new ArrayList<>();
    private OnShortcutEmojiItemClickListener listener;

    /**
     * Copies the given items into the adapter's own list. Null just empties it, and later changes
     * to the caller's list are not seen.
     */
    public void setData(List<String> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnShortcutEmojiItemClickListener(OnShortcutEmojiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String emoji = data.get(position);
        holder.textView.setText(emoji);
        // The click handler is set again on every bind, so a recycled cell always reports the
        // emoji it shows now.
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShortcutEmojiItemClick(emoji);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
