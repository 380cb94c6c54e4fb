/*
 * Bottom dialog with four controls: a MIDI accompaniment toggle, a lyric-size toggle, a feedback
 * button and a cancel button. The dialog keeps its state in fields, and the update methods copy
 * that state into the views. Setters can be called before the views exist, and initView applies
 * their values once the layout is bound. Each toggle click flips its field, refreshes the view,
 * notifies the optional listener with the new value and logs the click.
 */
package com.ss.android.ugc.live.shortvideo.ve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.dialog.BaseBottomDialog;

public class KaraokeMoreDialog extends BaseBottomDialog {

    private TextView midiState;
    private TextView lrcSize;
    private View feedback, calcelTv;
    /**
     * Starts true and is changed only by clicks on the MIDI control; no setter exists.
     */
    boolean midiIsOn = true;
    boolean hasMidi;
    private boolean lrcLargeMode;
    private KaraokeMoreListener karaokeMoreListener;

    @Override
    public int getLayoutView() {
        return R.layout.hk9;
    }

    /**
     * The null check lets setLrcSize run before initView has bound the view; the stored mode is
     * applied later.
     */
    private void updateLrcSize() {
        if (lrcSize != null) {
            lrcSize.setText((lrcLargeMode) ? R.string.itx : R.string.itn);
        }
    }

    private void updateMidiStateView() {
        if (midiState != null) {
            // With no MIDI the control is hidden, but its text is still refreshed, so it is
            // correct if it is shown later.
            midiState.setVisibility(hasMidi ? View.VISIBLE : View.GONE);
            midiState.setText((midiIsOn) ? R.string.ks_ : R.string.ksa);
        }
    }

    public void setKaraokeMoreListener(KaraokeMoreListener karaokeMoreListener) {
        this.karaokeMoreListener = karaokeMoreListener;
    }

    public void setHasMidi(boolean hasMidi) {
        this.hasMidi = hasMidi;
        updateMidiStateView();
    }

    public void setLrcSize(boolean lrcSize) {
        this.lrcLargeMode = lrcSize;
        updateLrcSize();
    }
    public static KaraokeMoreDialog newInstance(Context context) {
        Bundle args = new Bundle();
        KaraokeMoreDialog dialog = new KaraokeMoreDialog();
        // mContext is inherited from the base dialog. The arguments Bundle is empty, and all state
        // comes through the setters.
        dialog.mContext = context;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {

        midiState = view.findViewById(R.id.fqx);
        lrcSize = view.findViewById(R.id.fom);
        feedback = view.findViewById(R.id.euz);
        calcelTv = view.findViewById(R.id.gtb);
        // Pushes any values set before the layout was bound.
        updateMidiStateView();
        updateLrcSize();

        midiState.setOnClickListener(view1 -> {
            // The field is flipped before the listener call, so onMidiResStateChanged receives the
            // new state, not the old one.
            midiIsOn = !midiIsOn;
            updateMidiStateView();

            if (karaokeMoreListener != null) {
                karaokeMoreListener.onMidiResStateChanged(midiIsOn);
            }
            ActionLogger.onViewClick(view1, false);
        });

        lrcSize.setOnClickListener(view12 -> {
            lrcLargeMode =!lrcLargeMode;
            updateLrcSize();
            if (karaokeMoreListener != null) {
                karaokeMoreListener.onLrcModeChanged(lrcLargeMode);
            }
            ActionLogger.onViewClick(view12, false);

        });
        feedback.setOnClickListener(view13 -> {
            if (karaokeMoreListener != null) {
                karaokeMoreListener.onFeedBack();
            }
            ActionLogger.onViewClick(view13, false);

        });

        calcelTv.setOnClickListener(view14 -> {
            // Cancel only hides the dialog; it does not call the listener.
            this.hide();
            ActionLogger.onViewClick(view14, false);

        });
    }

    public interface KaraokeMoreListener {
        /**
         * midi伴奏开关状态改变
         * @param newMidi
         */
        void onMidiResStateChanged(boolean newMidi);
        /**
         * 歌词大小调整
         * @param isLarge
         */
        void onLrcModeChanged(boolean isLarge);
        /**
         * 故障反馈
         */
        void onFeedBack();

    }
    /**
     * Empty implementations let a caller override only the callbacks it needs.
     */
    public static abstract class KaraokeMoreListenerAdapter implements KaraokeMoreListener{
        @Override
        public void onMidiResStateChanged(boolean newMidi) {

        }
        @Override
        public void onLrcModeChanged(boolean isLarge) {

        }
        @Override
        public void onFeedBack(){
        }
    }
}
