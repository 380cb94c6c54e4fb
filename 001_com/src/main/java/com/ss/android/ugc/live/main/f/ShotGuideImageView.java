/*
 * Image view for the shot guide that picks its drawable from the current app language. Each
 * constructor sets the image right after the superclass call, so the Spanish language code gets
 * one drawable and every other language gets the other.
 */
package com.ss.android.ugc.live.main.f;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.language.LanguageUtil;

public class ShotGuideImageView extends AppCompatImageView {
    public ShotGuideImageView(Context context) {
        super(context);
        setLocalizedImage();
    }

    public ShotGuideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLocalizedImage();
    }

    public ShotGuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLocalizedImage();
    }

    /**
     * The language is read once, at construction, so a later language change does not refresh an
     * existing view.
     */
    private void setLocalizedImage() {
        if (TextUtils.equals(LanguageUtil.getLanguage(), "es")) {
            setImageResource(R.drawable.cy6);
        } else {
            setImageResource(R.drawable.cy5);
        }
    }
}
