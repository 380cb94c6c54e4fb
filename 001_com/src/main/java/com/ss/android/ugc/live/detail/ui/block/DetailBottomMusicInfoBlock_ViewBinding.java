/*
 * Binds DetailBottomMusicInfoBlock with ButterKnife: the constructor looks up fts as mMusicLayout
 * and ftp as a MarqueeView, failing if either is absent or of the wrong type, and unbind clears
 * both fields.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.MarqueeView;

public class DetailBottomMusicInfoBlock_ViewBinding implements Unbinder {
    private DetailBottomMusicInfoBlock target;

    @Override
    public void unbind() {
        DetailBottomMusicInfoBlock target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMusicLayout = null;
        target.mMusicInfoTv = null;
    }

    public DetailBottomMusicInfoBlock_ViewBinding(DetailBottomMusicInfoBlock target, View source) {
        this.target = target;
        target.mMusicLayout = Utils.findRequiredView(source, R.id.fts, "field \'mMusicLayout\'");
        target.mMusicInfoTv = Utils.findRequiredViewAsType(source, R.id.ftp, "field \'mMusicInfoTv\'"
         , MarqueeView.class);
    }
}
