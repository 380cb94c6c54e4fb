/*
 * Fragment-based block whose layouts are inflated through Xml2Code.getDetailView, unless a
 * subclass overrides useDetailView to return false; the given inflater is then used directly.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.ui.Xml2Code;

public class XmlFragmentBlock extends BaseLightBlock {
    protected boolean useDetailView(){
        return true;
    }

    /**
     * Both paths receive the same arguments; only the choice of inflating code changes.
     */
    protected View inflate(LayoutInflater inflater, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return useDetailView() ? Xml2Code.getDetailView(getContext(), inflater, layoutResId, root, attachToRoot):inflater.inflate(layoutResId, root, attachToRoot);
    }
}
