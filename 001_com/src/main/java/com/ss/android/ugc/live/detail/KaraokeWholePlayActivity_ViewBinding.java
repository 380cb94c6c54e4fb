/*
 * A Butter Knife binding reads one dimension resource into the target's size field. All three
 * constructors end in the Context form. unbind has nothing to release because no view is held.
 */
package com.ss.android.ugc.live.detail;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.ss.android.ugc.boom.R;

public class KaraokeWholePlayActivity_ViewBinding implements Unbinder {
    public KaraokeWholePlayActivity_ViewBinding(KaraokeWholePlayActivity target) {
        this(target, target);
    }

    public KaraokeWholePlayActivity_ViewBinding(KaraokeWholePlayActivity target, View source) {
        this(target, source.getContext());
    }

    public KaraokeWholePlayActivity_ViewBinding(KaraokeWholePlayActivity target, Context context) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display.
        target.size = context.getResources().getDimensionPixelSize(R.dimen.bfr);
    }

    @Override
    public void unbind() {
    }
}
