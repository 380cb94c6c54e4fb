/*
 * Connects DetailOperateBlock to its layout. It finds the image view and the lottie view, casts
 * them into the block's fields, and sends clicks on either one to onOperateClick. unbind undoes
 * all of this.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class DetailOperateBlock_ViewBinding implements Unbinder  {
    private DetailOperateBlock target;
    private View clickBindingS;
    private View clickBinding;

    @Override
    public void unbind() {
        DetailOperateBlock target = this.target;
        // A second unbind throws, because the first call clears target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.imageView = null;
            target.imageLottieView = null;
            // Removing the listeners stops the views from holding references to the block.
            this.clickBinding.setOnClickListener(null);
            this.clickBinding = null;
            this.clickBindingS.setOnClickListener(null);
            this.clickBindingS = null;
        }
    }
    public DetailOperateBlock_ViewBinding(final DetailOperateBlock target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing from the layout. The quoted text names the
        // field and method in that error.
        View resource = Utils.findRequiredView(source, R.id.f86, "field \'imageView\' and method \'onOperateClick\'");
        target.imageView = (HSImageView)Utils.castView(resource, R.id.f86, "field \'imageView\'", HSImageView.class);
        this.clickBinding = resource;
        // Both views get a debounced listener that calls the same handler.
        resource.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onOperateClick();
            }
        });
        resource = Utils.findRequiredView(source, R.id.atx, "field \'imageLottieView\' and method \'onOperateClick\'");
        target.imageLottieView = (LottieAnimationView)Utils.castView(resource, R.id.atx, "field \'imageLottieView\'", LottieAnimationView.class);
        this.clickBindingS = resource;
        resource.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onOperateClick();
            }
        });
    }
}
