/*
 * Shows a menu dialog anchored to the bottom of the screen, whose RecyclerView lists
 * BottomMenuAdapter items. Menus and the click listener go straight to the adapter, which exists
 * from construction, so they can be set before or after the dialog is shown.
 */
package com.ss.android.ugc.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;

import java.util.List;

public class MenuDialog extends Dialog {
    protected BottomMenuAdapter adapter = new BottomMenuAdapter();
    protected RecyclerView recyclerView;

    protected int getLayoutId() {
        return R.layout.he8;
    }

    public void setItemClickListener(BottomMenuAdapter.OnItemClickListener onItemClickListener) {
        adapter.setItemClickListener(onItemClickListener);
    }

    public void setMenus(List<BottomMenuAdapter.MenuItem2> list) {
        adapter.setMenus(list);
    }

    public MenuDialog(Context context) {
        super(context, R.style.mgy);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that overrides getLayoutId must still supply a RecyclerView with id g6r,
        // because it is cast and used below.
        setContentView(ContextInflaterHelper.createInflater(getContext()).inflate(getLayoutId(), null));
        if (getWindow() != null) {
            Window window = getWindow();
            // Full width (MATCH_PARENT), height wrapping the content (WRAP_CONTENT), and pinned to
            // the bottom (Gravity.BOTTOM).
            window.setLayout(-1, -2);
            window.setGravity(80);
        }
        recyclerView = (RecyclerView) findViewById(R.id.g6r);
        recyclerView.setLayoutManager(new SSLinearLayoutManager(getContext(), 1, false));
        recyclerView.setAdapter(adapter);
    }
}
