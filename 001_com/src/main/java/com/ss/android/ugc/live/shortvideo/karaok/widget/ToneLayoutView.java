/*
 * Builds a compound control from a tone ruler, two step buttons and a floating number label. Ruler
 * cursor changes, whether from dragging or from the buttons calling moveCursor, go first to the
 * optional external listener and then to moveHint. moveHint swaps the button images at the ±12
 * ends, hides the label at zero, and positions the label over the cursor. The two shorter
 * constructors chain to the three-argument one, the only place init runs.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;

public class ToneLayoutView extends RelativeLayout {

    private ImageView btnBefore, btnAfter;
    private TextView timeMoveHint;
    private ToneRulerView rulerView;

    private void init() {
        inflate(getContext(), R.layout.ieo, this);
        rulerView = findViewById(R.id.g_y);
        btnBefore = findViewById(R.id.ea3);
        btnAfter = findViewById(R.id.ea2);
        timeMoveHint = findViewById(R.id.gni);
        // The label starts hidden, matching what moveHint does for a tone of 0.
        timeMoveHint.setVisibility(INVISIBLE);
        // The field is read when each move happens, so a listener set after init through
        // setOnCurserMoveListener still receives moves.
        rulerView.setCurserMoveListener(time -> {
            if (onCurserMoveListener != null) {
                onCurserMoveListener.onMoved(time);
            }
            moveHint(time);
        });
        btnBefore.setOnClickListener(v -> {
            rulerView.moveCursor(false);
            ActionLogger.onViewClick(v, false);
        });
        btnAfter.setOnClickListener(v -> {
            rulerView.moveCursor(true);
            ActionLogger.onViewClick(v, false);
        });
    }

    private ToneRulerView.OnCurserMoveListener onCurserMoveListener;

    public void setOnCurserMoveListener(ToneRulerView.OnCurserMoveListener onCurserMoveListener) {
        this.onCurserMoveListener = onCurserMoveListener;
    }

    public ToneLayoutView(Context context) {
        this(context, null);
    }

    public void setDefaultTone(int tone) {
        moveHint(tone);
        rulerView.setCurValue(tone);
    }

    /**
     * Tone is treated as the range -12..12: 12 changes only the after-button image, -12 changes
     * only the before-button image, and any other value uses the middle pair.
     */
    private void moveHint(int time) {
        if (time == 12) {
            btnBefore.setImageResource(R.drawable.cmg);
            btnAfter.setImageResource(R.drawable.cmj);
        } else if (time == -12) {
            btnBefore.setImageResource(R.drawable.cmh);
            btnAfter.setImageResource(R.drawable.cmi);
        } else {
            btnBefore.setImageResource(R.drawable.cmg);
            btnAfter.setImageResource(R.drawable.cmi);
        }
        if (time == 0) {
            timeMoveHint.setVisibility(INVISIBLE);
        } else {
            timeMoveHint.setVisibility(VISIBLE);
        }
        timeMoveHint.setText(String.valueOf(time));
        // Posting waits for layout, so getMeasuredWidth reflects the new text when the label is
        // centred. For example, tone -12 gives x = 38dp minus half the label width, and tone 0
        // adds 12 ruler gaps to that.
        timeMoveHint.post(() -> {
            float value = UIUtils.dip2Px(getContext(), 38)
                    - (timeMoveHint.getMeasuredWidth() / 2)
                    + (time + 12) * rulerView.getGapCenterInDot();
            timeMoveHint.setTranslationX(value);
        });
    }

    public ToneLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToneLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
