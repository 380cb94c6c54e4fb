/*
 * A single lyric row inflated from a layout resource, holding a lyric text view and a score view.
 * setData fills both and shows the score followed by 分. setSelected switches between bold text at
 * full opacity and normal text with both views at 0.32 alpha, and keeps its own flag so isSelected
 * reports the last value set. Every constructor inflates the children, so setData and setSelected
 * can be called right after construction.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class KaraokeRerecordLrcView extends LinearLayout {
    private int mScore;
    private String mLrc;
    private boolean isSelected;
    private TextView tvLrc;
    private TextView tvScore;

    public String getLrc() {
        return this.mLrc;
    }

    public int getScore() {
        return this.mScore;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    private void init() {
        inflate(this.getContext(), R.layout.hq_, this);
        tvLrc = (TextView) this.findViewById(R.id.gw3);
        tvScore = (TextView) this.findViewById(R.id.gyk);
    }

    public KaraokeRerecordLrcView(Context context) {
        super(context);
        this.init();
    }

    public KaraokeRerecordLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public KaraokeRerecordLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        this.isSelected = isSelected;
        if (this.isSelected) {
            tvLrc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLrc.setAlpha(1f);
            tvScore.setAlpha(1f);
        } else {
            tvLrc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLrc.setAlpha(0.32f);
            tvScore.setAlpha(0.32f);
        }

        this.invalidate();

    }

    public void setData(String lrc, int score) {
        this.mLrc = lrc;
        this.mScore = score;
        tvLrc.setText(lrc);
        tvScore.setText(String.valueOf(score) + "分");
        this.invalidate();
    }
}
