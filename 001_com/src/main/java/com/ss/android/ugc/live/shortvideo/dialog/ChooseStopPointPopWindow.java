/*
 * Shows a full-width popup where the user picks the point at which automatic recording stops, with
 * an AutoStopRecordLayout doing the drawing and dragging. Callers build it, chain the setters to
 * pass music path, cut start, total duration, recorded time and waveform bitmap on to the layout,
 * then show it. Each stop-time callback from the layout enables or dims the confirm button,
 * rewrites the hint with its number coloured, and stores the value in stopTimePoint. Confirming
 * dismisses the popup, which stops music, and then passes stopTimePoint to the listener.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.ParcelableSpan;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.liveshortvideo_so.LiveShortVideoFlags;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.AutoStopRecordLayout;

import java.util.Locale;

public class ChooseStopPointPopWindow extends android.widget.PopupWindow {
    private Context mContext;
    private boolean isLocalMusic;
    private long musicCutStartTime;
    private long recordedTime;
    /**
     * Holds the last volumePoint reported by the layout, or the max recording time after
     * updateDrawType, and is read only when confirm is tapped.
     */
    public long stopTimePoint;
    private String musicPath;
    private ILiveStreamService liveStreamService;
    public OnEnsureStopPointListener onEnsureStopPointListener;
    public View rootView;
    private AutoStopRecordLayout autoStopRecordLayout;
    public AutoRTLTextView dragHint;
    private FrameLayout timeHintContainer;
    public AutoRTLTextView ensure;

    public void stopMusic() {
        autoStopRecordLayout.stopMusic();
    }

    public TextView stopPiontHint;

    /**
     * Hides the coloured hint in favour of the drag hint and picks draw type 22 when musicPath is
     * null or empty, otherwise 11; invalidate forces a redraw with the new type. Confirming before
     * any drag then reports the max recording time.
     */
    public ChooseStopPointPopWindow updateDrawType() {
        stopPiontHint.setVisibility(View.INVISIBLE);
        dragHint.setVisibility(View.VISIBLE);
        autoStopRecordLayout.setDrawType(TextUtils.isEmpty(musicPath) ? 22 : 11);
        autoStopRecordLayout.invalidate();
        stopTimePoint = ShortVideoConfig.getMaxRecordingTime();
        return this;
    }

    public ChooseStopPointPopWindow(Context context,
                                    String musicPath,
                                    UrlModel waves,
                                    OnEnsureStopPointListener onEnsureStopPointListener,
                                    ILiveStreamService liveStreamService) {
        super();
        // mContext must be set before initPopupWindow, which inflates through it.
        this.mContext = context;
        this.musicPath = musicPath;
        this.onEnsureStopPointListener = onEnsureStopPointListener;
        this.liveStreamService = liveStreamService;
        initPopupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Music stops on every dismissal path, whether from an outside touch, back, or confirm,
        // because all of them go through this override.
        stopMusic();
    }

    public void onResume() {
        autoStopRecordLayout.onResume();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes only from setWidth and setHeight
        // below.
        rootView = inflater.inflate(R.layout.hmm, null);

        ensure = (AutoRTLTextView) rootView.findViewById(R.id.eaw);
        autoStopRecordLayout = rootView.findViewById(R.id.e61);
        timeHintContainer = rootView.findViewById(R.id.gnd);
        dragHint = rootView.findViewById(R.id.f60);

        // The hint view is built in code and added to the container, and its visibility is
        // switched against dragHint.
        stopPiontHint = new TextView(rootView.getContext());
        stopPiontHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stopPiontHint.setTextColor(EnvUtils.color(R.color.ajl));
        timeHintContainer.addView(stopPiontHint);

        autoStopRecordLayout.registerOnStopTimeChangeListener((timeStr,
                                                               totalSeconds,
                                                               volumePoint) -> {
            // Below 200 the confirm button is disabled and dimmed to 32% alpha.
            if (volumePoint < 200) {
                ensure.setEnabled(false);
                ensure.setAlpha(0.32f);
            } else {
                ensure.setEnabled(true);
                ensure.setAlpha(1f);
            }

            dragHint.setVisibility(View.INVISIBLE);
            stopPiontHint.setVisibility(View.VISIBLE);

            String hint = String.format(Locale.getDefault() ,rootView.getResources().
                            getString(R.string.ios),
                    totalSeconds);

            // With a hint like "Stop at 12s" and timeStr "12", the first digit is at 8, giving
            // start 7 and end 10. Without I18N the span also covers the character before the
            // digit.
            int numberStartIndex = getFirstNumIndex(hint) - 1;
            int numberEndIndex = getFirstNumIndex(hint) + timeStr.length();

            if (LiveShortVideoFlags.I18N) {
                numberStartIndex  = numberStartIndex + 1;
            }

            // If no digit is found, getFirstNumIndex returns 0, so start becomes -1 and is clamped
            // here. End is capped at length minus one.
            if (numberStartIndex < 0) {
                numberStartIndex = 0;
            }
            if (numberEndIndex > hint.length() - 1) {
                numberEndIndex = hint.length() - 1;
            }

            setTexViewByStyle(stopPiontHint,
                    new ForegroundColorSpan(rootView.getResources()
                            .getColor(R.color.asd)),
                    numberStartIndex,
                    numberEndIndex,
                    hint);
            stopTimePoint = volumePoint;
        });
        ensure.setOnClickListener(view -> {
            // Dismissing first stops the music before the listener runs, and the listener may be
            // null.
            dismiss();

            if (null != onEnsureStopPointListener) {
                onEnsureStopPointListener.onEnsureStopPoint(stopTimePoint);
            }

            // report the click for operation tracking
            ActionLogger.onViewClick(view, false);
        });

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background drawable lets outside touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.m6i);
    }

    public ChooseStopPointPopWindow setLocalMusic(boolean localMusic) {
        isLocalMusic = localMusic;
        return this;
    }

    /**
     * Each setter stores its value where a field exists, forwards it to the layout and returns
     * this for chaining.
     */
    public ChooseStopPointPopWindow setMusicCutStartTime(long musicCutStartTime) {
        this.musicCutStartTime = musicCutStartTime;
        autoStopRecordLayout.setMusicCutStartTime(musicCutStartTime);
        return this;
    }

    public ChooseStopPointPopWindow setMusicPath(String musicPath) {
        this.musicPath = musicPath;
        autoStopRecordLayout.setMusicPath(musicPath);
        return this;
    }

    public ChooseStopPointPopWindow setMusicTotalTime(long totalDuration) {
        autoStopRecordLayout.setTotalMusicDuration(totalDuration);
        return this;
    }

    public ChooseStopPointPopWindow setRecordedTime(long recordedTime) {
        this.recordedTime = recordedTime;
        autoStopRecordLayout.setCurRecordTime(recordedTime);
        return this;
    }

    public ChooseStopPointPopWindow setWavBitmap(Bitmap wavBitmap) {
        // The layout's UI is re-initialised each time a bitmap is set, before the bitmap is
        // applied.
        autoStopRecordLayout.initUI();
        autoStopRecordLayout.setWavBitmap(wavBitmap);
        return this;
    }


    /**
     * 获取第一个数字的位置
     */
    public int getFirstNumIndex(String str) {
        // Character.isDigit also accepts non-ASCII digits. A return of 0 means either no digit or
        // a digit at index 0.
        for (int index = 0; index < str.length(); index++) {
            char tempStr = str.charAt(index);
            if (Character.isDigit(tempStr)) {
                return index;
            }
        }
        return 0;
    }

    public void setTexViewByStyle(TextView tv, ParcelableSpan clo, int start, int end, String txt) {
        //设置该序列为可编辑
        tv.setText(txt, TextView.BufferType.EDITABLE);
        //设置一个clo来设置字符的颜色
        tv.getEditableText().setSpan(clo, start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Receives the chosen stop point after the popup has been dismissed.
     */
    public interface OnEnsureStopPointListener {
        void onEnsureStopPoint(long stopTimePoint);
    }
}
