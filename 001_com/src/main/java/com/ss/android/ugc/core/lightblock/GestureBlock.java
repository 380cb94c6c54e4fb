/*
 * Builds the root view of a block tree and feeds its touch events to two gesture detectors: one
 * for slides, one for taps. The listeners in GestureEvents receive this manager. The host
 * constructors copy the injector map and view model factory into the manager so child blocks can
 * inject themselves, and set event_scrolling to false. With gesture support on, build(int) makes a
 * root in code for the negative ids and inflates a layout for any other value. A block can switch
 * detection off for the rest of the current gesture through gestureDisabled, which the next
 * ACTION_DOWN clears.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * 此类继承自 BlockManager，主要用于为 block 的根布局分发手势
 */
public class GestureBlock extends BlockManager {
    /**
     * Created on the first build and kept along with the cached view. The move detector sees every
     * event that reaches the root; the click detector sees only those that reach the root's own
     * touch listener.
     */
    public GestureDetector gestureMoveDetector;
    public GestureDetector gestureClickDetector;
    /**
     * Set through supportGesture. Only build(int) reads it, so it must be set before that call.
     */
    protected boolean gestureSupported;
    /**
     * Set by blocks to drop the rest of the current gesture; reset on each ACTION_DOWN in
     * dispatchGesture.
     */
    protected boolean gestureDisabled;

    /**
     * Providers of member injectors for each block class, read by the injectable blocks in their
     * onCreate.
     */
    Map<Class<? extends LightBlock>, Provider<MembersInjector>> blockInjectors;

    /**
     * Returns this so the call can be chained before build.
     */
    public BlockManager supportGesture(boolean value) {
        gestureSupported = value;
        return this;
    }

    public GestureBlock(InjectableActivity activity) {
        super(activity);
        blockInjectors = activity.getBlockInjectors();
        putData(activity.getViewModelFactory());
        putData("event_scrolling", false);
    }

    public GestureBlock(InjectableDialog dialog) {
        super(dialog);
        blockInjectors = dialog.blockInjectors;
        putData(dialog.viewModelFactory);
        putData("event_scrolling", false);
    }

    public GestureBlock(InjectableFragment fragment) {
        super(fragment);
        blockInjectors = fragment.blockInjectors;
        putData(fragment.viewModelFactory);
        putData("event_scrolling", false);
    }

    /**
     * 以传入的布局作为根视图，并为其绑定手势检测
     */
    public View build(TouchInterceptLayout layout) {
        // A second build returns the cached view, detached from its old parent and with the
        // lifecycle fragment attached again, without creating new detectors.
        if (null != mView) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            attachLifecycleFragment();
            return mView;
        }

        gestureMoveDetector = new GestureDetector(new GestureEvents.SlideGestureListener(this));
        gestureClickDetector = new GestureDetector(new GestureEvents.TapGestureListener(this));
        layout.setGestureMoveDetector(gestureMoveDetector);
        // Touches that reach the layout's own listener go to the click detector. Returning true
        // keeps the rest of that gesture coming to the layout.
        layout.setOnTouchListener((v, event) -> {
            dispatchGesture(gestureClickDetector, event);
            return true;
        });
        initView(layout, layout);
        return mView;
    }

    /**
     * A child manager shares the root's injector map; unlike the host constructors, it does not
     * store a view model factory itself.
     */
    public GestureBlock(GestureBlock root) {
        super(root);
        this.blockInjectors = root.blockInjectors;
        putData("event_scrolling", false);
    }

    @Override
    public View build(int layout) {
        // Without gesture support the base builder is used and no detectors are created.
        if (!gestureSupported) {
            return super.build(layout);
        }
        if (null != mView) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            attachLifecycleFragment();
            return mView;
        }

        gestureMoveDetector = new GestureDetector(new GestureEvents.SlideGestureListener(this));
        gestureClickDetector = new GestureDetector(new GestureEvents.TapGestureListener(this));

        // 负数表示由代码创建的根布局，其余按布局资源 id 加载
        switch (layout) {
            // -4: a ScrollView whose single child is a vertical LinearLayout. Blocks go into that
            // inner layout, which is also stored as contentLayout.
            case -4: {
                ScrollView frameLayout = new ScrollView(mContext) {
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent ev) {
                        // Every event goes to the move detector before the children see it. True
                        // is returned whatever the children did, so the root keeps receiving the
                        // move and up events of the whole gesture.
                        dispatchGesture(gestureMoveDetector, ev);
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                };
                // This listener runs only when no child consumed the event, and then feeds the
                // click detector.
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchGesture(gestureClickDetector, event);
                        return true;
                    }
                });
                LinearLayout realContentLayout = new LinearLayout(mContext);
                realContentLayout.setOrientation(LinearLayout.VERTICAL);
                frameLayout.addView(realContentLayout, new ViewGroup.LayoutParams(-1, -1));
                contentLayout = realContentLayout;
                initView(frameLayout, realContentLayout);
            }
            break;

            // -3: a FrameLayout that is both the root and the content layout, with the same two
            // hooks.
            case -3: {

                FrameLayout frameLayout = new FrameLayout(mContext){
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent ev) {
                        dispatchGesture(gestureMoveDetector, ev);
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                };
                frameLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        dispatchGesture(gestureClickDetector, event);
                        return true;

                    }
                });

                initView(frameLayout, frameLayout);
            }
            break;

            // -2: a vertical LinearLayout that is both the root and the content layout.
            case -2: {
                LinearLayout realContentLayout = new LinearLayout(mContext) {
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent ev) {
                        dispatchGesture(gestureMoveDetector, ev);
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                };
                realContentLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchGesture(gestureClickDetector, event);
                        return true;
                    }
                });

                realContentLayout.setOrientation(LinearLayout.VERTICAL);

                initView(realContentLayout, realContentLayout);
            }
            break;

            // -1: the same as -2, but it keeps the LinearLayout default horizontal orientation.
            case -1: {
                LinearLayout realContentLayout = new LinearLayout(mContext) {
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent ev) {
                        dispatchGesture(gestureMoveDetector, ev);
                        super.dispatchTouchEvent(ev);
                        return true;
                    }
                };
                realContentLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchGesture(gestureClickDetector, event);
                        return true;
                    }
                });

                initView(realContentLayout, realContentLayout);
            }
            break;

            // Any other value is a layout resource id. Its root must be a ViewGroup or the cast
            // throws, and no touch hooks are installed, so the detectors created above get no
            // events from this root.
            default: {
                ViewGroup contentView = (ViewGroup) InflaterProvider.createInflater(mContext).inflate(layout, null, false);
                initView(contentView, contentView);
            }
            break;
        }
        return mView;
    }

    public void dispatchGesture(GestureDetector detector, MotionEvent event) {
        // ACTION_DOWN starts a new gesture, so a disable left from the previous gesture is
        // cleared. Disabling during a slide drops its remaining moves and its up, and the next
        // touch is detected again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            gestureDisabled = false;
        }
        if (!gestureDisabled) {
            detector.onTouchEvent(event);
        }
    }
}
