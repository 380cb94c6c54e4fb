/*
 * Shows emoji strings as an eight-column grid of centered text cells, followed by one extra delete
 * cell, inside a RecyclerView that the constructor adds to this frame. setEmojiList copies the
 * strings and refreshes the grid. A tap on an emoji passes its string to the emoji click listener,
 * and a tap on the last cell calls the delete listener. Both listeners are read when a tap
 * happens, so they may be set at any time.
 */
package com.ss.android.ugc.emoji.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of emoji under an input box, with a delete key at its end. The emoji come from
 * EmojiPanelHelper.
 */
public class EmojiPanel extends FrameLayout {
    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    private static final int COLUMNS = 8;
    private static final String DELETE_KEY = "\u232b";

    /**
     * The panel's own copy of the strings. setEmojiList replaces its contents, and null leaves it
     * empty, which still shows the delete cell.
     */
    private final List<String> emojiList = new ArrayList<>();
    private final EmojiAdapter adapter = new EmojiAdapter();
    private OnEmojiClickListener emojiClickListener;
    private View.OnClickListener deleteClickListener;

    public EmojiPanel(Context context) {
        this(context, null);
    }

    public EmojiPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setEmojiList(List<String> emojiList) {
        this.emojiList.clear();
        if (emojiList != null) {
            this.emojiList.addAll(emojiList);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Adds 8 dp above and below the text, converted to pixels for the screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Example: with 24 emoji, positions 0 to 23 show emoji, and position 24, the first
            // cell of the fourth row of 8, is the delete key.
            TextView textView = (TextView) holder.itemView;
            // The last cell is the delete key.
            if (position == emojiList.size()) {
                textView.setText(DELETE_KEY);
                // Each bind sets a new click handler, so a recycled cell never keeps the handler
                // of what it showed before.
                textView.setOnClickListener(v -> {
                    if (deleteClickListener != null) {
                        deleteClickListener.onClick(v);
                    }
                });
                return;
            }
            final String emoji = emojiList.get(position);
            textView.setText(emoji);
            textView.setOnClickListener(v -> {
                if (emojiClickListener != null) {
                    emojiClickListener.onEmojiClick(emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the emoji count, for the delete cell, so the count is never 0.
            return emojiList.size() + 1;
        }
    }
}
