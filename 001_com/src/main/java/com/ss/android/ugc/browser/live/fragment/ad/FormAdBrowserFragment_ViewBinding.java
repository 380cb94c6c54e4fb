/*
 * Binds FormAdBrowserFragment's six views and four margin dimensions from the inflated root, and
 * releases the views in unbind. Each view lookup is required, so a layout missing one of the ids
 * throws instead of leaving a null field. unbind nulls only the views, leaving the int margins as
 * they are, and throws IllegalStateException if called a second time.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FormAdBrowserFragment_ViewBinding implements Unbinder {
    private FormAdBrowserFragment target;

    public FormAdBrowserFragment_ViewBinding(FormAdBrowserFragment target, View source) {
        this.target = target;

        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.h7z, "field 'mContainerView'", ViewGroup.class);
        target.mWebViewContainerView = Utils.findRequiredView(source, R.id.h7x, "field 'mWebViewContainerView'");
        target.mRetryView = Utils.findRequiredView(source, R.id.h83, "field 'mRetryView'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.h81, "field 'mLoadingView'");
        target.mNetworkErrorIcon = Utils.findRequiredViewAsType(source, R.id.h82, "field 'mNetworkErrorIcon'", ImageView.class);
        target.mNetworkErrorReloadView = Utils.findRequiredView(source, R.id.h80, "field 'mNetworkErrorReloadView'");
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds each dimension to whole pixels, giving at least 1 for a
        // non-zero value, to fit the int top-margin fields.
        target.networkErrorMarginCard = res.getDimensionPixelSize(R.dimen.bgw);
        target.networkErrorMarginFullscreen = res.getDimensionPixelSize(R.dimen.bgx);
        target.networkErrorTipMarginCard = res.getDimensionPixelSize(R.dimen.bgy);
        target.networkErrorTipMarginFullscreen = res.getDimensionPixelSize(R.dimen.bgz);
    }

    @Override
    public void unbind() {
        FormAdBrowserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerView = null;
        target.mWebViewContainerView = null;
        target.mRetryView = null;
        target.mLoadingView = null;
        target.mNetworkErrorIcon = null;
        target.mNetworkErrorReloadView = null;
    }
}
