/*
 * Shows a noble user's room-entry banner. bindData always loads the avatar as a round image with a
 * 1dp white border. Only when NobleLevelInfo is present does it also set the noble icon, the
 * localized display text and a background. That background is fetched as a bitmap on an io thread.
 * On the main thread it is wrapped in a rounded, partly transparent drawable that becomes this
 * view's background. Without NobleLevelInfo only the avatar changes.
 */
package com.bytedance.android.livesdk.gift.effect.entry.view;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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
import com.bytedance.android.livesdk.chatroom.text.TextSpannableParser;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoadUtils;
import com.bytedance.android.livesdk.gift.effect.entry.e.NobleEntryInfo;
import com.bytedance.android.livesdk.i18n.I18nManager;
import com.bytedance.android.livesdkapi.message.Text;
import com.ss.android.ugc.boom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NobleEntryView extends ConstraintLayout {
    private static final String TAG = NobleEntryView.class.getSimpleName();
    /**
     * 20dp converted to pixels once at class load; this is the corner radius of the background
     * drawable.
     */
    private static final int CORNER_RADIUS_PX = ResUtil.dp2Px(20f);
    private HSImageView avatarView;
    private HSImageView nobleIconView;
    private HSImageView badgeBackgroundView;
    private TextView contentTextView;


    public NobleEntryView(Context context) {
        this(context, null);
    }

    public NobleEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.c47, this);
        avatarView = findViewById(R.id.e6j);
        nobleIconView = findViewById(R.id.acf);
        contentTextView = findViewById(R.id.end);
        badgeBackgroundView = findViewById(R.id.ace);
    }


    /**
     * The background is built from a raw bitmap rather than loaded into a child view, so that
     * corners and alpha can be applied. A failed load is only logged and keeps the previous
     * background.
     */
    private void setBackgroundImageModel(ImageModel model) {
        ImageLoadUtils.loadFirstAvailableImageBitmap(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    rbd.setCornerRadius(CORNER_RADIUS_PX);
                    // 0.7 × 255 = 178.5, truncated by the int cast to 178, so the background is
                    // about 70% opaque.
                    rbd.setAlpha((int) (0.7f * 255));
                    setBackgroundDrawable(rbd);
                }, e -> Logger.e(TAG, "load image failed"));
    }

    /**
     * Resolves text the same way as NobleBadgeView. The I18nManager string for the key wins unless
     * it is null or empty, then the default pattern is used. If both are null the result is an
     * empty spannable.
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

        String displayPattern = !TextUtils.isEmpty(pattern) ? pattern : defaultPattern;
        return TextSpannableParser.parsePatternAndGetSpannable(displayPattern, displayText);
    }

    /**
     * set the data of noble entry
     *
     * @param info noble info in the room
     */
    public void bindData(NobleEntryInfo info) {
        // The avatar loads on every call, ahead of the NobleLevelInfo check, as a round image with
        // a white border 1dp wide.
        ImageLoadUtils.loadRoundImageWithBorder(avatarView, info.getUserAvatar(), R.drawable.a9g, Color.WHITE, ResUtil.dp2Px(1f), null);

        NobleLevelInfo nobleLevelInfo = info.getNobleLevelInfo();
        if (nobleLevelInfo != null) {
            ImageLoadUtils.loadImageWithDrawee(nobleIconView, nobleLevelInfo.getNobleIcon());
            contentTextView.setText(buildDisplayText(info));
            setBackgroundImageModel(info.getBackground());
        }
    }
}
