/*
 * A fixed-size toggle view drawn by three painters: a base track, a colored ball and a white ball,
 * all sharing one BallMoveObservable. A touch down, startActionDown or toggle flips the state
 * between PRESS and RELEASE, pushes it to every painter and starts a redraw loop that keeps
 * invalidating until 1000 ms after the latest press. The colored ball's BallFinishObservable
 * reports back through BallStateObserver. That observer blocks input while the ball is MOVE and
 * tells the listener the new checked state, unless the change came from toggle.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.liveshortvideo_so.R;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer.BallFinishObservable;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer.BallMoveObservable;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.painter.BallPainter;
import com.ss.android.ugc.live.shortvideo.ve.iconswitch.painter.BasePainter;

import java.util.Observable;
import java.util.Observer;

public class KaraokeAnimatedSwitch extends View {

    private BasePainter basePainter;

    private BallPainter ballPainter;

    private BallPainter whiteBallPainter;

    /**
     * Colors are ARGB hex defaults, and initAttributes can replace the first four. Painters
     * receive these ints by value when they are built, so changing a field afterwards does not
     * reach them.
     */
    private int baseColorRelease = Color.parseColor("#14ffffff");

    private int baseColorPress = Color.parseColor("#ff4e33");

    private int ballColorRelease = Color.parseColor("#ff4e33");

    private int ballColorPress = Color.parseColor("#ff4e33");

    private int whiteBallColor = Color.parseColor("#ffffff");

    /**
     * Receives user-driven changes only; changes made through toggle() are not reported.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(boolean isChecked);
    }

    private TypedArray attributes;

    private BallFinishObservable ballFinishObservable;

    private BallMoveObservable ballMoveObservable;

    public OnCheckedChangeListener onCheckedChangeListener;

    /**
     * BallStateObserver clears this while the ball reports MOVE, so presses during the animation
     * are ignored.
     */
    public boolean isClickable = true;

    /**
     * While true, onDraw schedules another frame; CancelTask clears it 1000 ms after the last
     * press.
     */
    public boolean isRefreshable = true;

    /**
     * toggle() sets this and startActionDown() clears it; while it is true, finish events skip the
     * listener.
     */
    public boolean isToggle = false;

    private KaraokeSwitchState actualState;

    /**
     * A single shared instance, so removeCallbacks can find and drop a pending run before it is
     * posted again.
     */
    private CancelTask cancelTask = new CancelTask();

    private int margin;

    /**
     * Limits the settings-driven automatic press in onDraw to the very first draw.
     */
    private boolean isFirst = true;

    public KaraokeAnimatedSwitch(Context context) {
        this(context, null);
    }

    public KaraokeAnimatedSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only PRESS counts as checked; INIT and RELEASE both read as unchecked.
     */
    public boolean isChecked() {
        return actualState.equals(KaraokeSwitchState.PRESS);
    }

    public void startActionDown(){
        if (isClickable) {
            isToggle = false;
            doActionDown();
        }
    }

    public void toggle() {
        if (isClickable) {
            isToggle = true;
            doActionDown();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    private class CancelTask implements Runnable {

        @Override
        public void run() {
            isRefreshable = false;
        }
    }

    private class BallStateObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            BallFinishObservable ballFinishObservable = (BallFinishObservable) observable;
            // Input stays blocked only while the reported state is MOVE; PRESS or RELEASE
            // re-enables it.
            isClickable = !ballFinishObservable.getState().equals(BallFinishObservable.BallState.MOVE);
            if (ballFinishObservable.getState().equals(BallFinishObservable.BallState.PRESS)) {
                if (onCheckedChangeListener != null && !isToggle) {
                    onCheckedChangeListener.onCheckedChanged(true);
                }
            } else if (ballFinishObservable.getState().equals(BallFinishObservable.BallState.RELEASE)) {
                if (onCheckedChangeListener != null && !isToggle) {
                    onCheckedChangeListener.onCheckedChanged(false);
                }
            }
        }
    }


    public KaraokeAnimatedSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        attributes = getContext().obtainStyledAttributes(attrs, R.styleable.camera_karaokeAnimatedSwitch);
        // Painters copy the colors when they are built, so attributes must be read before
        // initPainters. Painters also need both observables, which is why initObservables runs
        // first.
        initAttributes(attributes);
        margin = (int) getContext().getResources().getDimension(com.ss.android.ugc.boom.R.dimen.bbq);
        initObservables();
        initPainters();
        actualState = KaraokeSwitchState.INIT;
        // setState needs the painters, so it runs last; the view starts in INIT, which reads as
        // unchecked.
        setState(actualState);
        // setLayerType exists only from API 11, so older versions skip it and keep the default
        // rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initObservables() {
        ballFinishObservable = new BallFinishObservable();
        ballMoveObservable = new BallMoveObservable();
        ballFinishObservable.addObserver(new BallStateObserver());
    }

    private void initPainters() {
        basePainter = new BasePainter(baseColorRelease, baseColorPress, margin, ballMoveObservable);
        ballPainter = new BallPainter(ballColorRelease, ballColorPress, margin, ballFinishObservable, ballMoveObservable, getContext());
        // Only this painter is handed ballFinishObservable, so BallStateObserver hears from the
        // colored ball alone; whiteBallPainter gets null.
        ballPainter.isRedCircle(true);
        whiteBallPainter = new BallPainter(whiteBallColor, whiteBallColor, margin, null, ballMoveObservable, getContext());
        whiteBallPainter.isRedCircle(false);
    }

    private void initAttributes(TypedArray attributes) {
        // Styled values are read by index, and a missing attribute keeps the field's default
        // color.
        baseColorRelease = attributes.getColor(3, baseColorRelease);
        baseColorPress = attributes.getColor(2, baseColorPress);
        ballColorRelease = attributes.getColor(1, ballColorRelease);
        ballColorPress = attributes.getColor(0, ballColorPress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored. Returning true only for ACTION_DOWN keeps the gesture's
        // later events coming here, and the state flips on the down rather than on release.
        super.onTouchEvent(event);
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startActionDown();
                result = true;
                break;
            default:
                break;
        }
        return result;
    }



    private void doActionDown() {
        isRefreshable = true;
        // Removing the earlier task before posting again restarts the 1000 ms window. Rapid
        // presses therefore keep the redraw loop running until one second after the last one.
        removeCallbacks(cancelTask);
        postDelayed(cancelTask, 1000L);
        // INIT and RELEASE both go to PRESS, and PRESS goes to RELEASE; for example, INIT, press,
        // PRESS, press, RELEASE.
        if (actualState.equals(KaraokeSwitchState.RELEASE) || actualState.equals(KaraokeSwitchState.INIT) || actualState == null) {
            actualState = KaraokeSwitchState.PRESS;
            setState(actualState);
        } else {
            actualState = KaraokeSwitchState.RELEASE;
            setState(actualState);
        }
        playSoundEffect(SoundEffectConstants.CLICK);
        invalidate();
    }

    private void setState(KaraokeSwitchState state) {
        basePainter.setState(state);
        ballPainter.setState(state);
        whiteBallPainter.setState(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        basePainter.draw(canvas);
        ballPainter.draw(canvas);
        whiteBallPainter.draw(canvas);
        // Invalidating from inside onDraw keeps frames coming; the loop stops once CancelTask
        // clears isRefreshable.
        if (isRefreshable) {
            invalidate();
        }
        // On the first draw only, if the ENABLE_CLEAR_NOISE setting is on, a simulated press moves
        // the switch to PRESS; clearing isFirst afterwards prevents repeats.
        if (isFirst && ShortVideoSettingKeys.ENABLE_CLEAR_NOISE.getValue()) {
            startActionDown();
        }
        isFirst = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the view always asks for a fixed 60 by 40 size.
        // Painters are resized on every measure pass, with height first to match
        // Painter.onSizeChanged.
        int width = (int) UIUtils.dip2Px(getContext(), 60);
        int height = (int) UIUtils.dip2Px(getContext(), 40);
        setMeasuredDimension(width, height);
        basePainter.onSizeChanged(height, width);
        ballPainter.onSizeChanged(height, width);
        whiteBallPainter.onSizeChanged(height, width);
    }
}
