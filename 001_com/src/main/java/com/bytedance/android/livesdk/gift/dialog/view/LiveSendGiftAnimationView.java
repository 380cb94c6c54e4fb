/*
 * Shows a gift image, name and description in a FrameLayout that can play a short pulse, scaling
 * itself out to a given factor and back. The pulse animator is cached together with its scale, so
 * repeated calls with the same factor reuse it.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.utils.ImageUtils;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.ss.android.ugc.boom.R;

public class LiveSendGiftAnimationView extends FrameLayout {
    private HSImageView mGiftImage;
    private TextView mNameText;
    private TextView mDescText;
    private Context mContext;
    /**
     * Pairs the scale factor with the animator built for it; null until the first startAnimator
     * call.
     */
    private Pair<Float,Animator> mScaleAnimation = null;
    private GiftViewModel mViewModel;

    private void initViews() {
        View.inflate(mContext, R.layout.c2u, this);
        mGiftImage = (HSImageView) findViewById(R.id.aqd);
        mNameText = (TextView) findViewById(R.id.aj_);
        mDescText = (TextView) findViewById(R.id.gd2);
    }

    public void setViewModel(GiftViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public LiveSendGiftAnimationView(Context context) {
        this(context, null);
    }

    public LiveSendGiftAnimationView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the child views exist as soon as the view is built.
     */
    public LiveSendGiftAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    public void startAnimator(float scale) {
        // The cached Float is unboxed for the comparison. Example: startAnimator(1.2f) twice
        // reuses one animator, and a later 1.5f builds a new one.
        if (mScaleAnimation == null || mScaleAnimation.second == null || mScaleAnimation.first == null || mScaleAnimation.first != scale) {
            // Keyframes go 1 to scale to 1 over 200 ms, so the view always ends at normal size.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale, 1.0f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale, 1.0f);
            mScaleAnimation = new Pair<>(scale, ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY));
            mScaleAnimation.second.setDuration(200);
        }
        mScaleAnimation.second.start();
    }


    public void bindData(ImageModel imageModel, String giftName, int providedMsgId, String giftDesc) {
        ImageUtils.loadImageWithDrawee(mGiftImage, imageModel);
        mNameText.setText(giftName);
        // The third argument is applied directly as the name's text color.
        mNameText.setTextColor(providedMsgId);
        mDescText.setText(giftDesc);
    }
}
