/*
 * Dialog that shows a background image with a jump button and a close button. prepareContent reads
 * a URL, an ImageModel and a button title from the arguments. bindContent loads the image, sets
 * the title and gives each button its own listener. Each listener passes through a logging hook
 * back to onJumpClick or onCloseClick, which forward the click to the listeners set on the base
 * class.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

public class VideoPendantFinishRewardDialog extends com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantDialogBase {

    private HSImageView bgImageView;
    private ImageView jumpButton;
    private ImageView closeButton;
    private TextView btnTextView;

    private String urlString;
    private ImageModel bgImageModel;
    private String buttonTitle;


    @Override
    protected int getDialogWidth() {
        // 300 by 347 dp; the base class converts these sizes to pixels in onActivityCreated.
        return 300;
    }

    @Override
    protected int getDialogHeight() {
        return 347;
    }

    @Override
    public int getLayoutID() {
        return R.layout.hkq;
    }

    @Override
    protected void prepareContent() {
        Bundle args = getArguments();
        if (args != null) {
            this.urlString = args.getString("url");
            this.bgImageModel = args.getParcelable("bg_image_model");
            // If btnTitleStr is absent, the default string resource is used. If there are no
            // arguments at all, all three fields stay null.
            this.buttonTitle = args.getString("btnTitleStr", ResourceUtils.getString(R.string.kus));
        }
    }

    final void onCloseClick(View v) {
        // The click is silently ignored when no close listener has been set; onJumpClick does the
        // same for jumps.
        if (this.closeListener != null) {
            closeListener.onClick(v);
        }
    }

    final void onJumpClick(View v) {
        if (this.jumpUrlListener != null) {
            this.jumpUrlListener.onClick(v);
        }
    }

    @Override
    protected void bindContent(View rootView) {
        bgImageView = rootView.findViewById(R.id.f8v);
        jumpButton = rootView.findViewById(R.id.f99);
        closeButton = rootView.findViewById(R.id.egu);
        btnTextView = rootView.findViewById(R.id.eca);

        // The image is requested at 300 by 228 dp in pixels, the same width as the dialog.
        FrescoImages.bindAvatar(bgImageView, bgImageModel, (int) UIUtils.dip2Px(ResourceUtils.getContext(), 300),(int)  UIUtils.dip2Px(ResourceUtils.getContext(), 228));
        // Each new listener holds this dialog, so a click goes through its hook to onJumpClick or
        // onCloseClick.
        jumpButton.setOnClickListener(new FinishRewardJumpListener(this));
        closeButton.setOnClickListener(new FinishRewardCloseListener(this));
        btnTextView.setText(this.buttonTitle);
    }
}
