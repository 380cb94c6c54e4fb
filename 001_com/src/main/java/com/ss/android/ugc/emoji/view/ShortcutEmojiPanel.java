/*
 * Horizontal strip that shows shortcut emoji strings in an eight-column RecyclerView grid. The
 * adapter is built in the constructor, so setData and the click listener work before the view is
 * attached. The layout is inflated only on the first attach, while the grid manager and adapter
 * are set again on every attach.
 */
package com.ss.android.ugc.emoji.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.emoji.adapter.ShortcutEmojiAdapter;
import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener;

import java.util.List;

public class ShortcutEmojiPanel extends LinearLayout {

    private ShortcutEmojiAdapter adapter;
    private boolean inflated;

    public ShortcutEmojiPanel(Context context) {
        this(context, null);
    }

    public ShortcutEmojiPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutEmojiPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new ShortcutEmojiAdapter();
    }

    public void setData(List<String> data) {
        adapter.setData(data);
    }

    public void setOnShortcutEmojiItemClickListener(OnShortcutEmojiItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnShortcutEmojiItemClickListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        inflateLayout(getContext());
    }

    private void inflateLayout(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // The inflated flag keeps a re-attach from adding the layout's children a second time.
        if (!inflated) {
            ShortcutEmojiPanelInflater.createInflater(context).inflate(R.layout.c2h, this, true);
            inflated = true;
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ba9);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 8));
        recyclerView.setAdapter(adapter);
    }
}
