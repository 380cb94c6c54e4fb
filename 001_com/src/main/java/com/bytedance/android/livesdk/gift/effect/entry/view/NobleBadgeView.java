/*
 * Shows a noble badge. bindData fills the text child from the entry's localized pattern and loads
 * the noble icon on an io thread. On the main thread it stamps the honor level onto a mutable copy
 * of that icon, then loads a nine-patch background onto this whole view. Nothing is bound when the
 * entry has no NobleLevelInfo. setBackgroundImageModel separately loads an ImageModel into the
 * background child.
 */
package com.bytedance.android.livesdk.gift.effect.entry.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.NobleLevelInfo;
import com.bytedance.android.live.core.network.legacyclient.Logger;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.uikit.util.RTLUtil;
import com.bytedance.android.livesdk.chatroom.text.TextSpannableParser;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoadUtils;
import com.bytedance.android.livesdk.chatroom.utils.NinePatchUtil;
import com.bytedance.android.livesdk.gift.effect.entry.e.NobleEntryInfo;
import com.bytedance.android.livesdk.i18n.I18nManager;
import com.bytedance.android.livesdk.badge.NobleBadgeRenderer;
import com.bytedance.android.livesdkapi.message.Text;
import com.ss.android.ugc.boom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NobleBadgeView extends ConstraintLayout {
    private static final String TAG = NobleBadgeView.class.getSimpleName();
    private static final int BADGE_SIZE_PX = ResUtil.dp2Px(14f);
    private HSImageView badgeImageView;
    private HSImageView backgroundView;
    private TextView textView;


    public NobleBadgeView(Context context) {
        this(context, null);
    }

    public NobleBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.c4o, this);
        badgeImageView = findViewById(R.id.acf);
        textView = findViewById(R.id.end);
        backgroundView = findViewById(R.id.ace);
    }

    public void setBackgroundImageModel(ImageModel model) {
        ImageLoadUtils.loadImageWithDrawee(backgroundView, model);
    }

    /**
     * Prefers the I18nManager string for the Text's key and falls back to the default pattern. It
     * returns an empty spannable only when both are null. The chosen pattern and the Text go to
     * TextSpannableParser, which builds the styled result.
     */
    private Spannable buildDisplayText(NobleEntryInfo info) {
        Text displayText = info.getDisplayText();

        String defaultPattern = displayText.getDefaultPattern();
        String key = displayText.getKey();
        String pattern = null;
        if (key != null) {
            pattern = I18nManager.inst().get(key);
        }

        if (pattern == null && defaultPattern == null) {
            return new SpannableString("");
        }

        // An empty translated string counts as missing here. For example, a key that resolves to
        // "" still shows the default pattern.
        String displayPattern = !TextUtils.isEmpty(pattern) ? pattern : defaultPattern;
        return TextSpannableParser.parsePatternAndGetSpannable(displayPattern, displayText);
    }

    public void bindData(NobleEntryInfo info) {
        NobleLevelInfo nobleLevelInfo = info.getNobleLevelInfo();
        if (nobleLevelInfo != null) {
            textView.setText(buildDisplayText(info));
            // The load is subscribed on the io scheduler and observed on the main thread, so the
            // bitmap handling and the view setter below run on the UI thread. A failure is only
            // logged and leaves the badge image unchanged.
            ImageLoadUtils.loadFirstAvailableImageBitmap(nobleLevelInfo.getNobleIconWithBack())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // Copying with isMutable true yields a bitmap that can be modified. That
                        // copy goes to NobleBadgeRenderer with white and the honor level as a
                        // string. The copy, not the loaded bitmap, is what the badge shows.
                        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        NobleBadgeRenderer.processNobleBadgeBitmap(textView.getContext(), Color.WHITE, mutableBitmap, String.valueOf(info.getHonorLevelForNoble()));
                        badgeImageView.setImageBitmap(mutableBitmap);
                    }, e -> Logger.e(TAG, "load icon failed"));

            // The nine-patch is applied to this view itself, not a child. The app's RTL flag is
            // passed in, and no completion callback is given.
            NinePatchUtil.INSTANCE.loadNinePatchDrawable(
                    info.getBackground(),
                    this,
                    RTLUtil.isAppRTL(getContext()), null);
        }
    }
}
