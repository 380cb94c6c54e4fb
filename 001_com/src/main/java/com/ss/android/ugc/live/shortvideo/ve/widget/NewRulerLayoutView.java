/*
 * Builds a compound ruler control by inflating its own layout: a NewRulerView, a step button on
 * each side and a floating hint label. Each cursor move is forwarded as a signed time to the one
 * registered BgMoveListener. It then stores the magnitude in curAdjustTime, swaps button icons at
 * magnitude 900, and places and labels the hint on the side moved. Button clicks step the cursor
 * through moveCursor and are logged through ActionLogger.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

import java.util.Locale;

public class NewRulerLayoutView extends RelativeLayout{

    public ImageView btnBefore;
    public ImageView btnAfter;
    public TextView timeMoveHint;
    public NewRulerView rulerView;

    private int rulerWidth;

    public BgMoveListener bgMoveListener;

    /**
     * Unsigned magnitude of the latest cursor offset; the sign is only known inside the move
     * callback.
     */
    public int curAdjustTime;

    public interface BgMoveListener{
        public void onBgMove(int time);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding, since onCursorMove checks for
     * null.
     */
    public void registerBgMoveListener(BgMoveListener listener){
        bgMoveListener = listener;
    }

    public NewRulerLayoutView(Context context) {
        this(context, null);
    }

    public NewRulerLayoutView(Context context,
                           AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRulerLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation into this view must come first, or the findViewById lookups below return null.
        inflate(getContext(), R.layout.hfm, this);
        rulerView = findViewById(R.id.g_y);
        btnBefore = findViewById(R.id.ea3);
        btnAfter = findViewById(R.id.ea2);
        timeMoveHint = findViewById(R.id.gni);
        // The hint stays hidden until the cursor leaves zero.
        timeMoveHint.setVisibility(INVISIBLE);

        rulerView.setTimeCursorMoveListener(new NewRulerView.OnTimeCursorMoveListener() {
            @Override
            public void onCursorMove(int seconds, boolean fromUser) {
                if (bgMoveListener != null){
                    bgMoveListener.onBgMove(seconds);
                }
                curAdjustTime = Math.abs(seconds);
                // At magnitude 900 only the button on the side moved toward gets a new icon; any
                // other value resets both icons.
                if (curAdjustTime == 900) {
                    if (seconds > 0){
                        btnAfter.setImageResource(R.drawable.cma);
                    } else {
                        btnBefore.setImageResource(R.drawable.cme);
                    }
                } else {
                    btnBefore.setImageResource(R.drawable.c__);
                    btnAfter.setImageResource(R.drawable.c_9);
                }
                        if (seconds > 0) {
                            if (timeMoveHint.getVisibility() != View.VISIBLE){
                                timeMoveHint.setVisibility(VISIBLE);
                            }
                            // The offset is the gap width times the magnitude, divided by 30 after
                            // multiplying. A gap width of 20 and 45 seconds give 20 * 45 / 30 = 30
                            // pixels right of the origin cursor; the negative branch mirrors this
                            // to the left.
                            timeMoveHint.setX(rulerView.getOriginCursorX() + ((rulerView.getGapWidth() * curAdjustTime / 30)));
                            // Locale.US keeps the hint's digits the same on every device locale.
                            timeMoveHint.setText(String.format(Locale.US,getResources().getString(R.string.kn1), curAdjustTime));
                        } else if (seconds < 0) {
                            if (timeMoveHint.getVisibility() != View.VISIBLE){
                                timeMoveHint.setVisibility(VISIBLE);
                            }
                            timeMoveHint.setX(rulerView.getOriginCursorX() - ((rulerView.getGapWidth() * curAdjustTime / 30)));
                            timeMoveHint.setText(String.format(Locale.US, getResources().getString(R.string.kn2), curAdjustTime));
                        } else {
                            // At zero the hint returns to the origin and hides.
                            timeMoveHint.setX(rulerView.getOriginCursorX());
                            timeMoveHint.setVisibility(View.INVISIBLE);
                        }

            }
        });

        btnBefore.setOnClickListener(new OnClickListener() {
            public void NewRulerLayoutView$2__onClick$___twin___(View v) {
                rulerView.moveCursor(false);
            }

            @Override
            public void onClick(View v) {
                // Routes through the helper, which calls the twin method to move the cursor back,
                // then logs the click.
                NewRulerLayoutView$2$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });

        btnAfter.setOnClickListener(new OnClickListener() {
            public void NewRulerLayoutView$3__onClick$___twin___(View v) {
                rulerView.moveCursor(true);
            }

            @Override
            public void onClick(View v) {
                // Same routing as the before button, but the twin moves the cursor forward.
                NewRulerLayoutView$3$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });

    }
}
