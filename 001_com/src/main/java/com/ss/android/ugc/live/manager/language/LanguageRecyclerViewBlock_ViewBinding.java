/*
 * Looks up the RecyclerView of a language list block by id and stores it in the block's
 * recyclerView field; unbind() clears it again.
 */
package com.ss.android.ugc.live.manager.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class LanguageRecyclerViewBlock_ViewBinding implements Unbinder {
    private LanguageRecyclerViewBlock target;

    @Override
    public void unbind() {
        LanguageRecyclerViewBlock languageRecyclerViewBlock = this.target;
        // A null target means unbind() has already run, so a second call throws rather than
        // passing unnoticed.
        if (languageRecyclerViewBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        languageRecyclerViewBlock.recyclerView = null;
    }

    public LanguageRecyclerViewBlock_ViewBinding(LanguageRecyclerViewBlock languageRecyclerViewBlock, View view) {
        this.target = languageRecyclerViewBlock;
        languageRecyclerViewBlock.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.fhy, "field 'recyclerView'", RecyclerView.class);
    }
}
