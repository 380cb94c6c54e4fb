// Stand-in for the uikit library's swipe refresh layout (not served by any registry).
package com.bytedance.ies.uikit.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class I18nSwipeRefreshLayout extends SwipeRefreshLayout {
    private static boolean refreshBeforeAnimation;

    private LeanRefreshListener leanRefreshListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private boolean pulling;
    private boolean notifiedEarly;

    /** Declared here too so that Kotlin can name it through this class. */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public interface LeanRefreshListener {
        void onGoingRefresh();

        void onCancelRefresh();
    }

    public I18nSwipeRefreshLayout(Context context) {
        super(context);
    }

    public I18nSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setOnRefreshBeforeAnimation(boolean beforeAnimation) {
        refreshBeforeAnimation = beforeAnimation;
    }

    public void setStartEndRefreshListener(LeanRefreshListener listener) {
        this.leanRefreshListener = listener;
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (notifiedEarly) {
                    notifiedEarly = false;
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !isRefreshing()) {
                    pulling = true;
                    if (leanRefreshListener != null) {
                        leanRefreshListener.onGoingRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isRefreshing()) {
                                if (leanRefreshListener != null) {
                                    leanRefreshListener.onCancelRefresh();
                                }
                            } else if (refreshBeforeAnimation && refreshListener != null && !notifiedEarly) {
                                notifiedEarly = true;
                                refreshListener.onRefresh();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        return handled;
    }
}
