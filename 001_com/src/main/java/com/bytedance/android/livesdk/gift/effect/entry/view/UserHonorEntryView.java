/*
 * Builds the honor banner shown when a user enters. The constructor inflates the layout through
 * GiftInflaterProvider and caches its children; one of three setters then styles it. setUI picks
 * backgrounds, text and colors by grade. The first setCustomUI overload swaps in a tag with a
 * nine-patch background; the second takes caller-chosen height, background, description and
 * colors. Each successful image or nine-patch load invalidates the view and passes it to the
 * DrawingCacheListener. The callbacks read mListener only when they fire, so a listener set later
 * still hears about loads that finish afterwards.
 */
package com.bytedance.android.livesdk.gift.effect.entry.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ImageUtil;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.uikit.util.RTLUtil;
import com.bytedance.android.livesdk.chatroom.utils.NinePatchUtil;
import com.bytedance.android.livesdk.gift.effect.entry.model.UserEntryInfo;
import com.bytedance.android.livesdk.gift.effect.listener.DrawingCacheListener;
import com.bytedance.android.livesdkapi.config.LiveConfig;
import com.ss.android.ugc.boom.R;

public class UserHonorEntryView extends LinearLayout {

    private View containerView;

    public ImageView mHonorView;

    private TextView userNameView;

    private TextView descriptionView;

    private ImageView levelBackgroundView;

    /**
     * Grade value that selects the high-level description, colors and backgrounds. Grade 0 and
     * every other grade take the other branches.
     */
    private static final int LEVEL2 = 2;

    /**
     * Receives this view after each successful image or nine-patch load; it may stay null, in
     * which case no update is sent.
     */
    public DrawingCacheListener mListener;

    private int getLayoutResource() {
        return R.layout.i_r;
    }

    private void bindViews() {
        containerView = findViewById(R.id.e85);
        mHonorView = (ImageView) findViewById(R.id.f6e);
        userNameView = (TextView) findViewById(R.id.h37);
        descriptionView = (TextView) findViewById(R.id.end);
        levelBackgroundView = (ImageView) findViewById(R.id.gii);
    }

    public void setDrawingCacheListener(DrawingCacheListener cacheListener) {
        this.mListener = cacheListener;
    }

    public UserHonorEntryView(Context context) {
        super(context);

        // The only constructor takes no AttributeSet, so this view is created in code rather than
        // from XML.
        LayoutInflater inflater = GiftInflaterProvider.createInflater(context);
        inflater.inflate(getLayoutResource(), this);
        bindViews();
    }

    /**
     * Example: grade 2 gets the dh4 container and dq4 level backgrounds plus the high-level text.
     * Grades 1 and 3 both get dh5 and dq5 with the mid-level text. Grade 0 gets dh6 and dq5, also
     * with the mid-level text.
     */
    public void setUI(UserEntryInfo effectEntryInfo) {
        int level = effectEntryInfo.getGrade();
        applyGradeText(level, effectEntryInfo.getUserName());

        if (level == 0) {
            containerView.setBackgroundResource(R.drawable.dh6);
            levelBackgroundView.setBackgroundResource(R.drawable.dq5);
        } else if (level == LEVEL2) {
            containerView.setBackgroundResource(R.drawable.dh4);
            levelBackgroundView.setBackgroundResource(R.drawable.dq4);
        } else {
            containerView.setBackgroundResource(R.drawable.dh5);
            levelBackgroundView.setBackgroundResource(R.drawable.dq5);
        }

        // Grade 0 uses a bundled honor drawable chosen by LiveConfig.IS_VIGO and set as the
        // background. Any other grade loads the honor icon URL and sets the result as the image.
        if (level == 0) {
            if (LiveConfig.IS_VIGO) {
                mHonorView.setBackgroundResource(R.drawable.dsd);
            } else {
                mHonorView.setBackgroundResource(R.drawable.dse);
            }
        } else {
            // A null bitmap or a failed load leaves the honor view unchanged and sends no cache
            // update.
            ImageLoader.loadBitmapSynchronized(effectEntryInfo.getHonorIconUrl(), 0, 0, new ImageUtil.LoadImageCallback() {

                @Override
                public void onFailed(Exception e) {

                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null)
                        return;

                    mHonorView.setImageBitmap(bitmap);
                    invalidate();

                    if (mListener != null) {
                        mListener.updateDrawingCache(UserHonorEntryView.this);
                    }
                }
            });
        }
    }

    /**
     * Only grade 2 gets the high-level description and color b85. Every other grade, including 0,
     * gets the mid-level text and b86. The chosen color goes to both the name and the description.
     */
    private void applyGradeText(int level, String user) {
        userNameView.setText(user);

        if (level == LEVEL2) {
            descriptionView.setText(R.string.ttlive_entry_description_level_high);
            userNameView.setTextColor(getResources().getColor(R.color.b85));
            descriptionView.setTextColor(getResources().getColor(R.color.b85));
        } else {
            descriptionView.setText(R.string.ttlive_entry_description_level_mid);
            userNameView.setTextColor(getResources().getColor(R.color.b86));
            descriptionView.setTextColor(getResources().getColor(R.color.b86));
        }
    }

    /**
     * Returns without any change unless the container exists, the tag is non-empty and bg is
     * non-null.
     */
    public void setCustomUI(
        CharSequence tag,
        ImageModel badge,
        ImageModel bg
    ) {
        if (containerView == null) return;
        if (TextUtils.isEmpty(tag)) return;
        if (bg == null) return;

        // The description and level background are hidden so the tag alone fills the name view.
        // Ellipsizing is cleared, and the name's max width is capped at the container's current
        // width, which is 0 before the container has been laid out.
        descriptionView.setVisibility(View.GONE);
        levelBackgroundView.setVisibility(View.GONE);

        userNameView.setText(tag);
        userNameView.setEllipsize(null);
        userNameView.setMaxWidth(containerView.getWidth());

        // The nine-patch goes onto the container. Its completion Runnable reads mListener at run
        // time to send the cache update.
        NinePatchUtil.INSTANCE.loadNinePatchDrawable(
            bg,
            containerView,
            RTLUtil.isAppRTL(ResUtil.getContext()),
            new Runnable() {
                @Override
                public void run() {
                final DrawingCacheListener listener = mListener;
                if (listener != null) {
                    listener.updateDrawingCache(UserHonorEntryView.this);
                }
            }
            }
        );

        ImageLoader.loadBitmapSynchronized(badge, 0, 0, false, new ImageUtil.LoadImageCallback() {
            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null || mHonorView == null)
                    return;

                // skip bitmaps without a valid size
                if (bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mHonorView.getLayoutParams();

                // keep the view height and scale the width to the bitmap's aspect ratio
                final int fixedHeight = mHonorView.getHeight();
                layoutParams.height = fixedHeight;
                // Example: a 20px-high view and a 60×30 bitmap give width 20 × 60 / 30 = 40.
                // Multiplying before dividing avoids losing the fraction of the ratio in integer
                // math.
                layoutParams.width = fixedHeight * bitmap.getWidth() / bitmap.getHeight();
                mHonorView.setLayoutParams(layoutParams);

                // FIT_XY fills the resized bounds exactly; since those bounds already follow the
                // bitmap's aspect ratio, nothing is distorted.
                mHonorView.setScaleType(ImageView.ScaleType.FIT_XY);
                mHonorView.setImageBitmap(bitmap);
                invalidate();

                if (mListener != null) {
                    mListener.updateDrawingCache(UserHonorEntryView.this);
                }
            }
        });

    }

    /**
     * Applies caller-chosen styling in place of setUI's grade rules, returning early on a null
     * entry or container. The height is always applied. A value of -1 for the background or for
     * either color resource keeps the current value. An empty description falls back to the
     * mid-level string.
     */
    public void setCustomUI(
        UserEntryInfo effectEntryInfo,
        int containerViewHeightPx,
        int containerViewBackground,
        CharSequence description,
        int nameColorRes,
        int descriptionColorRes
    ) {
        if (effectEntryInfo == null) return;
        if (containerView == null) return;

        // set container height
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.height = containerViewHeightPx;

        containerView.setLayoutParams(layoutParams);

        // set container background
        if (containerViewBackground != -1) {
            containerView.setBackgroundResource(containerViewBackground);
        }

        // hide part of uis
        levelBackgroundView.setVisibility(GONE);

        // set description
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        } else {
            descriptionView.setText(R.string.ttlive_entry_description_level_mid);
        }

        // set name + color
        userNameView.setText(effectEntryInfo.getUserName());
        if (nameColorRes != -1) {
            userNameView.setTextColor(getResources().getColor(nameColorRes));
        }
        if (descriptionColorRes != -1) {
            descriptionView.setTextColor(getResources().getColor(descriptionColorRes));
        }

        // Unlike setUI, this loads the honor icon URL for any grade. On success it sets the image
        // without resizing the honor view.
        ImageLoader.loadBitmapSynchronized(
            effectEntryInfo.getHonorIconUrl(),
            0,
            0,

            new ImageUtil.LoadImageCallback() {

                @Override
                public void onFailed(Exception e) {

                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) return;

                    mHonorView.setImageBitmap(bitmap);
                    invalidate();

                    if (mListener != null) {
                        mListener.updateDrawingCache(UserHonorEntryView.this);
                    }
                }
            }
        );
    }
}
