/*
 * Draws one caption's time span as a horizontal bar on a timeline, mapping milliseconds to pixels
 * through totalDuration and totalWidth, and lets the user resize it with a left and a right
 * handle. init stores the model and scale and derives pixelLength and minPixelLength. A drag then
 * runs moveSlide on each move, which edits this view's layout params. updateCaptionStartEnd
 * converts the new left edge and width back into the model's start and end times before the
 * listener hears about it. setSelect switches between the selected look with visible handles and
 * the plain bar.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;

/**
 * 时间段控件
 */
public class CaptionSegmentView extends RelativeLayout {
    private static final String TAG = CaptionSegmentView.class.getSimpleName();
    private int totalDuration;//视频总时长，单位为 ms
    private int totalWidth;//总宽度，单位为px
    private int pixelLength;//一共占了多少px
    private int leftX;//左上角x坐标
    public int mViewRelativeX;//当前view到左边的距离
    /**
     * A raw screen X, so the reference point does not shift while this view is resized under the
     * finger; moveSlide overwrites it on every move, whether or not the move is accepted.
     */
    public int mLastRawX;//上次计算距离时X 坐标
    private float handleWidth;//保存handler宽度
    /**
     * The pixel width of one second of video, set by updateStatus; a drag that would leave the
     * width at or below this value is rejected.
     */
    private int minPixelLength;//segment view最小宽度
    private boolean selected;//是否被选中
    public CaptionItemModel itemModel;
    private View selectionOverlay;//选中蒙层
    private View selectionBorder;//选中时边框
    private ImageView leftHandle;//左边控制handler
    private ImageView rightHandle;//右边控制handler
    public TouchSegmentListener onTouchSegmentListener;//触摸事件监听

    public CaptionSegmentView(Context context) {
        this(context, null);
    }

    public CaptionSegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface TouchSegmentListener {
        public void onTouchContent(CaptionSegmentView targetView);

        public void onTouchLeftDown(CaptionItemModel model);

        public void onTouchLeftUp(CaptionItemModel model);

        public void onTouchLeftMove(CaptionItemModel model);

        public void onTouchRightDown(CaptionItemModel model);

        public void onTouchRightUp(CaptionItemModel model);

        public void onTouchRightMove(CaptionItemModel model);

    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CaptionSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.het, this);

        selectionOverlay = findViewById(R.id.gqn);
        selectionBorder = findViewById(R.id.e_9);
        leftHandle = (ImageView) findViewById(R.id.fh6);
        rightHandle = (ImageView) findViewById(R.id.g90);
        leftHandle.setTag("left");
        rightHandle.setTag("right");
        handleWidth = UIUtils.dip2Px(context, 16);//保存handler的宽度

        //右边handler点击事件
        rightHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Keep the parent from intercepting, so the rest of this drag stays with the
                // handle.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN only records the starting raw X that the first moveSlide delta is
                        // measured from.
                        mLastRawX = (int) ev.getRawX();
                        mViewRelativeX = (int) v.getX();
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchRightDown(itemModel);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        updateCaptionStartEnd();
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchRightUp(itemModel);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Resize first, then convert pixels back to times, so the listener sees
                        // the model already updated for this move.
                        moveSlide(v, ev);
                        updateCaptionStartEnd();
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchRightMove(itemModel);
                        }
                        break;
                }
                // Returning true consumes DOWN, which is what makes this handle receive the MOVE
                // and UP events that follow.
                return true;//take care about this, act as a flag
            }
        });

        //左边handler点击事件
        leftHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastRawX = (int) ev.getRawX();
                        mViewRelativeX = (int) getX(); //当前view到左边的距离
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchLeftDown(itemModel);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        updateCaptionStartEnd();
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchLeftUp(itemModel);
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveSlide(v, ev);
                        updateCaptionStartEnd();
                        if (onTouchSegmentListener != null) {
                            onTouchSegmentListener.onTouchLeftMove(itemModel);
                        }
                        break;
                }
                return true;//take care about this, act as a flag
            }
        });

        // A tap on the bar itself passes this view, not just its model, to the listener, then logs
        // the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTouchSegmentListener != null) {
                    onTouchSegmentListener.onTouchContent(CaptionSegmentView.this);
                }
                OperationContextLancet.onClickView(v);
            }
        });
    }


    public int getLength() {
        return pixelLength;
    }

    public CaptionItemModel getModel() {
        return itemModel;
    }

    public float getSlideWidth() {
        return handleWidth;
    }

    /**
     * 最小像素长度
     *
     * @return
     */
    private int getMinSegmentLength() {
        // Pixels covering 1000 ms; for example 10000 ms over 1000 px gives 100 px. With
        // totalDuration 0 and a positive width the double is Infinity and the cast gives
        // Integer.MAX_VALUE, so every handle drag is rejected.
        return (int) ((1000.0 / totalDuration) * totalWidth);
    }

    /**
     * Needs itemModel, totalDuration and totalWidth set first; init calls it, and it must be
     * called again whenever the model's times change elsewhere.
     */
    public void updateStatus() {
        pixelLength = getSegmentLength();
        minPixelLength = getMinSegmentLength();
    }


    private int getSegmentLength() {
        // Duration share times width, truncated; start 2000, end 5000 on a 10000 ms, 1000 px
        // timeline gives 300 px.
        double length = (1.0 * (itemModel.endTime - itemModel.startTime) / this.totalDuration) * (this.totalWidth);
        return (int) length;
    }


    /**
     * 根据左边位置和长度更新字幕的起止时间
     */
    public void updateCaptionStartEnd() {

        // Inverse of getSegmentLength: leftX 200 with length 300 on a 10000 ms, 1000 px timeline
        // gives start 2000 and end 5000; both values are truncated to whole milliseconds.
        int startTime = (int) ((leftX * 1.0 / this.totalWidth) * this.totalDuration);
        int endTime = (int) (((leftX + getLength()) * 1.0 / this.totalWidth) * this.totalDuration);
        itemModel.startTime = startTime;
        itemModel.endTime = endTime;
    }

    /**
     * The owner must set this to the bar's left margin in pixels; until a drag is accepted it is
     * the only source of leftX for updateCaptionStartEnd.
     */
    public void setLeftX(int x2) {
        this.leftX = x2;
    }

    public void setOnTouchSegmentListener(TouchSegmentListener l) {
        onTouchSegmentListener = l;
    }

    /**
     * 移动滑块的方法
     */
    public void moveSlide(View view, MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        // Positive when the finger moved right since the last event.
        int dx = rawX - mLastRawX;

        mLastRawX = rawX;
        // getLayoutParams hands back the live params object, so a rejected change has to be undone
        // on it in place below.
        LayoutParams params = (LayoutParams) this.getLayoutParams();

        if (view.getTag().equals("left")) {
            // Moving the left edge right by dx narrows the bar by dx and shifts it by dx, so the
            // right edge stays put; width 300 and margin 200 with dx 50 become 250 and 250.
            params.width = params.width - dx;
            params.leftMargin = params.leftMargin + dx;

            // Accept only if the bar stays wider than one second and its left edge stays right of
            // x 0.
            if (params.width > minPixelLength && params.leftMargin > 0) {
                this.setLayoutParams(params);
            } else {
                params.width = params.width + dx;
                params.leftMargin = params.leftMargin - dx;
                return;
            }
        } else {
            params.width = params.width + dx;
            // Accept only if the bar stays wider than one second and its right edge stays inside
            // totalWidth.
            if (params.width > minPixelLength && params.width < (totalWidth - params.leftMargin)) {
                this.setLayoutParams(params);
            } else {
                params.width = params.width - dx;
                return;
            }
        }
        // Reached only for an accepted move, so pixelLength and leftX always match the applied
        // layout.
        this.pixelLength = params.width;
        this.leftX = params.leftMargin;
    }

    /**
     * 初始化方法，设置字幕模型、总时长和总宽度
     *
     * @param model
     * @param dur
     * @param w
     */
    public void init(CaptionItemModel model, int dur, int w) {
        // Sets the model and the scale, derives the pixel lengths, and always starts unselected.
        this.itemModel = model;
        this.totalDuration = dur;
        this.totalWidth = w;
        updateStatus();
        setSelect(false);
    }

    /**
     * 设置selectview状态
     *
     * @param b
     */
    public void setSelect(boolean b) {
        // Deselecting hides the overlay, border and handles with INVISIBLE and resets only this
        // view's background; the colours and handle images set on selection stay on the hidden
        // children.
        this.selected = b;
        if (b) {
            selectionOverlay.setVisibility(View.VISIBLE);
            selectionBorder.setVisibility(View.VISIBLE);
            rightHandle.setVisibility(View.VISIBLE);
            leftHandle.setVisibility(View.VISIBLE);

            //修改样式
            setBackgroundColor(getResources().getColor(R.color.awy));
            selectionOverlay.setBackgroundColor(getResources().getColor(R.color.au2));
            selectionBorder.setBackgroundColor(getResources().getColor(R.color.au2));
            rightHandle.setImageResource(R.drawable.cs2);
            leftHandle.setImageResource(R.drawable.cs1);
        } else {
            selectionOverlay.setVisibility(View.INVISIBLE);
            selectionBorder.setVisibility(View.INVISIBLE);
            rightHandle.setVisibility(View.INVISIBLE);
            leftHandle.setVisibility(View.INVISIBLE);

            //修改样式
            setBackgroundColor(getResources().getColor(R.color.abb));

        }
    }

}
