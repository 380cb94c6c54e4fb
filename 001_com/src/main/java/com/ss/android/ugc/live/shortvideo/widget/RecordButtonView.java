/*
 * Round record button drawn at the view centre. In NORMAL it is a gradient-filled circle of the
 * current radius; in PAUSE it is a white circle of minRadius with a pause icon. The view always
 * measures as a square of 2*maxRadius, so the circle can range from minRadius (half of sizeInDp)
 * up to maxRadius. enLargeCircle, enSmallCircle and startEnsmallAnimation change the radius, and
 * each change is followed by postInvalidate. maxRadius and minRadius are static, so every instance
 * shares them and each constructor rewrites them in initSize.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

import java.util.concurrent.Callable;

public class RecordButtonView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mCirclePaint;
    private Paint mPaint;
    private int mLineWidth;
    /**
     * These are set in pixels by initSize from the dp constants. At density 2, maxRadius is 80 and
     * minRadius is 64.
     */
    public static int maxRadius;
    public static int minRadius;
    private int radius;
    private static String TAG = "RecordButtonView";
    enum STATE {
        NORMAL,
        PAUSE
    }; //按钮状态，正常或暂停,暂停状态会显示一个暂停图标
    /**
     * initSize reads these public static values, so changing them affects only views constructed
     * afterwards.
     */
    public static int sizeInDp = 64; //按钮大小，单位dp
    public static int maxRadiusInDp = 40; //按钮最大半径，单位dp
    private int mLineWidthIndp = 5;
    private int[] colors;
    private int width;
    private int height;

    LinearGradient linearGradient;

    private Bitmap pauseBitmap = null; //暂停图标


    public STATE buttonState = STATE.NORMAL;

    /**
     * initPaint runs before initSize, so the paints take a 3dp stroke width, while mLineWidth
     * finishes at 5dp.
     */
    public RecordButtonView(Context context) {
        super(context);
        initPaint();
        initSize(context);
        initColors();
    }

    public RecordButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initSize(context);
        initColors();
    }

    /**
        功能：设置按钮为大半径状态
        参数：半径，单位像素
    */
    public void enLargeCircle(int inRadius) {
        if (PatchProxy.isSupport(new Object[]{new Integer(inRadius)}, this, changeQuickRedirect, false, 17753, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(inRadius)}, this, changeQuickRedirect, false, 17753, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The accepted range is inclusive: at density 2, only 64 to 80 is applied. Any other value
        // is logged and the radius is left as it is.
        if (inRadius > maxRadius || inRadius < minRadius) {
            Log.e(TAG, "半径错误");
            return;
        }
        radius = inRadius;
        postInvalidate();

    }

    /**
        功能：开始小圆代替大圆动画
     */
    public void startEnsmallAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17754, new Class[0], Void.TYPE);
            return;
        }
        // Runs on a TaskManager worker, shrinking the radius by one pixel every 10ms.
        // postInvalidate is used because it may be called from off the UI thread. Shrinking from
        // 80 to 64 takes 16 steps, about 160ms; if the radius is already at or below minRadius,
        // the loop ends at once.
        TaskManager.inst().commit(new Callable() {
            @Override
            public Object call() throws Exception {
                while (radius > minRadius) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    radius--;
                    postInvalidate();
                }
                return null;
            }
        });
    }

    /**
        功能：设置按钮为小半径状态
     */
    public void enSmallCircle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17755, new Class[0], Void.TYPE);
            return;
        }
        radius = minRadius;
        postInvalidate();
    }

    /** 
     * 功能：反转按钮状态
     */
    public void reverseButtonState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17756, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17756, new Class[0], Void.TYPE);
            return;
        }
        // Any state other than NORMAL becomes NORMAL, so the toggle always lands on one of the two
        // states.
        if (buttonState == STATE.NORMAL) {
           buttonState = STATE.PAUSE;
        }else {
           buttonState = STATE.NORMAL;
        }
        postInvalidate();
    }

    public void setButtonStateNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17757, new Class[0], Void.TYPE);
            return;
        }
        Logger.d(TAG,"setNormal");
        buttonState = STATE.NORMAL;
        postInvalidate();
    }

    public void setButtonStatePause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17758, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17758, new Class[0], Void.TYPE);
            return;
        }
        Logger.d(TAG,"setPause");
        buttonState = STATE.PAUSE;
        postInvalidate();
    }

    private void initSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 17759, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 17759, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        width = (int) UIUtils.dip2Px(context, sizeInDp);
        height = width;
        // The maximum comes from its own dp constant, whereas the minimum is half the button size.
        // A 64dp button therefore gives a 32dp minimum, and the circle can grow by 8dp.
        maxRadius = (int) UIUtils.dip2Px(context, maxRadiusInDp);
        minRadius = width / 2;
        radius = minRadius;
        mLineWidth = (int) UIUtils.dip2Px(context, mLineWidthIndp);
    }

    private void initColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17760, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17760, new Class[0], Void.TYPE);
            return;
        }
        colors = new int[2];
        colors[0] = getResources().getColor(R.color.color_button_gradient_start);
        colors[1] = getResources().getColor(R.color.color_button_gradient_end);
    }

    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17761, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17761, new Class[0], Void.TYPE);
            return;
        }
        mLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(mLineWidth);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mLineWidth);

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17762, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17762, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        int mWidth = getWidth() / 2;
        int mHeight = getHeight() / 2;
        // A new gradient is built on every draw, running from the top-right corner to the
        // bottom-left across the current view size.
        linearGradient = new LinearGradient(getWidth(), 0,0,getHeight(),colors,null, Shader.TileMode.REPEAT);
        mCirclePaint.setShader(linearGradient);
        if (buttonState == STATE.NORMAL) {
            canvas.drawCircle(mWidth, mHeight, radius, mCirclePaint);
        }else if(buttonState == STATE.PAUSE){
            canvas.drawCircle(mWidth, mHeight, minRadius, mPaint);
            // The pause icon is decoded lazily on the first PAUSE draw, bounded by the 64dp button
            // size, and then kept for later draws.
            if(pauseBitmap == null) {
                pauseBitmap = BitmapUtils.decodeBitmap(getContext(), R.drawable.img_btn_record_pulse,width, height);
            }
            // Offsetting by half the bitmap size centres the icon on the same point as the circle.
            canvas.drawBitmap(pauseBitmap, mWidth-(pauseBitmap.getWidth()/2), mHeight-(pauseBitmap.getHeight()/2), mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17763, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17763, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // The measure specs from the parent are ignored; the size always fits the largest
            // allowed circle, so an enlarged radius is never clipped.
            setMeasuredDimension(maxRadius * 2, maxRadius * 2);
        }
    }
}
