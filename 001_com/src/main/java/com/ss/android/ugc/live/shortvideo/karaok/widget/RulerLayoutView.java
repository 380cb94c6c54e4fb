/*
 * Wraps a RulerView with before and after buttons and a floating hint that shows how far the
 * cursor has moved. Each button press moves the ruler cursor one 30-unit step. The ruler's cursor
 * callback then forwards the signed value to the BgMoveListener, keeps its absolute value,
 * switches button images at the ±900 limit, and places and labels the hint. seekCursor passes an
 * external adjustment straight to the ruler, which triggers the same callback.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

import java.util.Locale;

public class RulerLayoutView extends RelativeLayout {
    public RulerView rulerView;

    public ImageView btnBefore;
    public ImageView btnAfter;
    public TextView timeMoveHint;
    public int curAdjustTime;
    private int rulerWidth;
    /**
     * A single listener slot; registerBgMoveListener replaces any earlier one.
     */
    public BgMoveListener bgMoveListener;

    private void init() {
        inflate(getContext(), R.layout.ien, this);
        rulerView = findViewById(R.id.g_y);
        btnBefore = findViewById(R.id.ea3);
        btnAfter = findViewById(R.id.ea2);
        timeMoveHint = findViewById(R.id.gni);
        timeMoveHint.setVisibility(INVISIBLE);

        rulerView.setTimeCursorMoveListener(new RulerView.OnTimeCursorMoveListener() {
            @Override
            public void onCursorMove(int curAdjustTime, boolean fromUser) {
                // The listener gets the signed value; only the stored field is made absolute.
                if (bgMoveListener != null) {
                    bgMoveListener.onBgMove(curAdjustTime);
                }
                RulerLayoutView.this.curAdjustTime = Math.abs(curAdjustTime);
                // At the 900 limit, the sign picks which button shows its limit image. Any other
                // value restores the normal images on both buttons.
                if (RulerLayoutView.this.curAdjustTime == 900) {
                    if (curAdjustTime > 0) {
                        btnAfter.setImageResource(R.drawable.cma);
                    } else {
                        btnBefore.setImageResource(R.drawable.cme);
                    }
                } else {
                    btnBefore.setImageResource(R.drawable.cmd);
                    btnAfter.setImageResource(R.drawable.cm_);
                }
                if (curAdjustTime > 0) {
                    if (timeMoveHint.getVisibility() != View.VISIBLE) {
                        timeMoveHint.setVisibility(View.VISIBLE);
                    }
                    // Moves the hint one gap width per 30 units right of the origin, so +90 places
                    // it three tick pitches to the right.
                    timeMoveHint.setX(rulerView.getOriginCursorX() +
                            rulerView.getGapWidth() * RulerLayoutView.this.curAdjustTime / 30);
                    // The format string receives the absolute value, so +90 is shown as 90.
                    timeMoveHint.setText(String.format(Locale.US, getResources().getString(R.string.kn1), RulerLayoutView.this.curAdjustTime));
                } else if (curAdjustTime < 0) {
                    if (timeMoveHint.getVisibility() != View.VISIBLE) {
                        timeMoveHint.setVisibility(View.VISIBLE);
                    }
                    // The field is already absolute, so subtracting moves the hint left: -60
                    // places it two tick pitches left of the origin.
                    timeMoveHint.setX(rulerView.getOriginCursorX() -
                            rulerView.getGapWidth() * RulerLayoutView.this.curAdjustTime / 30);
                    timeMoveHint.setText(String.format(Locale.US, getResources().getString(R.string.kn2), RulerLayoutView.this.curAdjustTime));
                } else {
                    // At zero the hint goes back to the origin and is hidden.
                    timeMoveHint.setX(rulerView.getOriginCursorX());
                    timeMoveHint.setVisibility(INVISIBLE);
                }
            }
        });
        // Each press steps the ruler by 30 units; RulerView clamps the value at ±900.
        btnBefore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerView.moveCursor(false);
            }
        });
        btnAfter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rulerView.moveCursor(true);
            }
        });
    }

    public void registerBgMoveListener(BgMoveListener listener) {
        bgMoveListener = listener;
    }

    public RulerLayoutView(Context context) {
        this(context, null);
    }

    public RulerLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void seekCursor(int adjustTime, boolean fromUser) {
        rulerView.seekCursor(adjustTime, fromUser);
    }

    public interface BgMoveListener {
        void onBgMove(int curAdjustTime);
    }
}
