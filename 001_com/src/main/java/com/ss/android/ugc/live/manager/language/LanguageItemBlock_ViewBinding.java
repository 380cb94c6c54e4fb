/*
 * Binds the two TextViews of a language item block, found by view id, into its fields one and two,
 * and clears them again on unbind.
 */
package com.ss.android.ugc.live.manager.language;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class LanguageItemBlock_ViewBinding implements Unbinder {
    private LanguageItemBlock target;

    @Override
    public void unbind() {
        LanguageItemBlock languageItemBlock = this.target;
        if (languageItemBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() hit the check above and throw instead of
        // repeating the work.
        this.target = null;
        languageItemBlock.one = null;
        languageItemBlock.two = null;
    }

    public LanguageItemBlock_ViewBinding(LanguageItemBlock languageItemBlock, View view) {
        this.target = languageItemBlock;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and
        // the quoted field name appears in that error.
        languageItemBlock.one = (TextView) Utils.findRequiredViewAsType(view, R.id.gmg, "field 'one'", TextView.class);
        languageItemBlock.two = (TextView) Utils.findRequiredViewAsType(view, R.id.gmk, "field 'two'", TextView.class);
    }
}
