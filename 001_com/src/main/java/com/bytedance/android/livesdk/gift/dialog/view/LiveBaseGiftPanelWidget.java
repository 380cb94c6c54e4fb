/*
 * Container widget for the gift panel: it finds its views, stretches the top and bottom areas in
 * landscape, and then loads the top, list, bottom and first-charge sub-widgets, all sharing one
 * view model. Each sub-widget is placed into its own container id. The widget then sends three
 * initial actions and observes view-model state, turning a doodle overlay canvas on or off. Every
 * doodle change is broadcast as a GiftDoodleStateEvent on EventCenter. On unload, a final event
 * reports whether the canvas was clicked.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.graphics.Point;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.android.livesdk.chatroom.event.GiftDoodleStateEvent;
import com.bytedance.android.livesdk.eventbus.EventCenter;
import com.bytedance.android.livesdk.gift.dialog.GiftDialogLogger;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.PushRecheckDialogConfig;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.android.ugc.boom.R;

public class LiveBaseGiftPanelWidget extends LiveRecyclableWidget implements View.OnClickListener {
    /**
     * The same view model instance is handed to every sub-widget, so actions sent here and state
     * observed here are shared with them.
     */
    private final GiftViewModel mViewModel;
    private View mDoodleCanvasView;
    /**
     * Mirrors the last doodle flag applied by setDoodleMode; canvas clicks are ignored while it is
     * false.
     */
    private boolean mIsDoodle;
    /**
     * Set only by a canvas click in doodle mode and never reset here; its value is broadcast on
     * unload.
     */
    private boolean mDoodleCanvasClicked;
    private View mCloseBtn;
    private View mTopView;
    private View mBottomView;

    public LiveBaseGiftPanelWidget(GiftViewModel giftViewModel) {
        this.mViewModel = giftViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c3f;
    }

    @Override
    public void onInit(Object[] objArr) {
        // onInit runs before onLoad, which uses these views without null checks.
        this.mCloseBtn = findViewById(R.id.eou);
        this.mTopView = findViewById(R.id.beg);
        this.mBottomView = findViewById(R.id.ad5);
        this.mDoodleCanvasView = findViewById(R.id.aq4);
    }

    @Override
    public void onLoad(Object[] objArr) {
        // In landscape, stretch the top and bottom areas by half the height difference each
        if (!this.dataCenter.get("data_is_portrait", Boolean.valueOf(true)).booleanValue()) {
            WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            // Example: with a display height of 360 the offset is 15, and each area below grows by
            // 7, because integer division drops the remainder. A display taller than 375 gives a
            // negative offset and shrinks both areas.
            int i = 375 - point.y;
            // The same offset is stored on the shared view model, so sub-widgets can read it.
            this.mViewModel.setLandscapeHeightOffset(i);
            if (this.mTopView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.mTopView.getLayoutParams();
                layoutParams.height += i / 2;
                this.mTopView.setLayoutParams(layoutParams);
            }
            if (this.mBottomView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.mBottomView.getLayoutParams();
                layoutParams2.height += i / 2;
                this.mBottomView.setLayoutParams(layoutParams2);
            }
        }
        // The sub-widget manager is enabled before anything is loaded into it; ids beg and ad5 are
        // the same containers as mTopView and mBottomView adjusted above.
        enableSubWidgetManager();
        this.subWidgetManager.load(R.id.beg, new LiveGiftTopWidget(this.mViewModel));
        this.subWidgetManager.load(R.id.aqg, new LiveGiftListWidget(this.mViewModel));
        this.subWidgetManager.load(R.id.ad5, new LiveGiftBottomWidget(this.mViewModel));
        this.subWidgetManager.load(R.id.amn, new LiveGiftFirstChargeWidget(this.mViewModel));
        this.mCloseBtn.setOnClickListener(this);
        this.mViewModel.sendAction(3, false);
        this.mViewModel.sendAction(5, true);
        this.mViewModel.sendAction(4, true);
        this.mViewModel.observeStateChange(this, state -> onStateChanged(state));
        this.mDoodleCanvasView.setOnClickListener(new PanelWidgetClickListener(this));
    }

    /**
     * Hides the canvas at once. Action 14 is posted to the canvas's message queue, so it runs
     * after the current click has been handled.
     */
    private void onDoodleCanvasClick() {
        if (this.mIsDoodle) {
            GiftDialogLogger.logGiftDialogDoodleCanvasClick();
            this.mDoodleCanvasClicked = true;
            this.mDoodleCanvasView.setVisibility(8);
            this.mDoodleCanvasView.post(() -> this.mViewModel.sendAction(14, false));
        }
    }

    final void onDoodleCanvasClicked(View view) {
        onDoodleCanvasClick();
    }

    /**
     * Only the close button's id is acted on; any other view passed in is ignored.
     */
    public void LiveBaseGiftPanelWidget__onClick$___twin___(View view) {
        if (view.getId() == R.id.eou) {
            this.mViewModel.sendAction(2, false);
        }
    }

    /**
     * z is the new doodle state and z2 decides whether a show event is logged. Each call sets the
     * canvas visibility (0 visible, 8 gone) and broadcasts the matching GiftDoodleStateEvent.
     */
    private void setDoodleMode(boolean z, boolean z2) {
        this.mIsDoodle = z;
        if (z) {
            if (z2) {
                GiftDialogLogger.logGiftDialogDoodleCanvasShow();
            }
            this.mDoodleCanvasView.setVisibility(0);
            EventCenter.getInstance().post(new GiftDoodleStateEvent(true));
            return;
        }
        this.mDoodleCanvasView.setVisibility(8);
        EventCenter.getInstance().post(new GiftDoodleStateEvent(false));
    }

    /**
     * A null config is ignored. Types 1 and 3 leave doodle mode only if it is active. Type 2
     * applies the config's doodle flag and logs a show, type 5 applies it without logging, and any
     * other type does nothing.
     */
    private void onStateChanged(PushRecheckDialogConfig pushRecheckDialogConfig) {
        if (pushRecheckDialogConfig != null) {
            switch (pushRecheckDialogConfig.mStateType) {
                case 1:
                case 3:
                    if (this.mIsDoodle) {
                        setDoodleMode(false, false);
                        break;
                    }
                    break;
                case 2:
                    setDoodleMode(pushRecheckDialogConfig.getIsDoodle(), true);
                    break;
                case 5:
                    setDoodleMode(pushRecheckDialogConfig.getIsDoodle(), false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onUnload() {
        // Observers are removed before the final event is posted; if the canvas was never clicked,
        // the event carries false.
        this.mViewModel.removeObservers(this);
        EventCenter.getInstance().post(new GiftDoodleStateEvent(this.mDoodleCanvasClicked));
    }

    @Override
    public void onClick(View view) {
        // Click handling is handed to a static helper together with this widget and the clicked
        // view.
        GiftPanelClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
