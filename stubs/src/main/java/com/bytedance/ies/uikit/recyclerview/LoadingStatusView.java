// Stand-in for the uikit library's loading/empty/error status view (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingStatusView extends FrameLayout {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private int status = STATUS_NONE;

    public LoadingStatusView(Context context) {
        super(context);
        setBuilder(null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBuilder(null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBuilder(null);
    }

    public static class Builder {
        private final Context context;
        View loadingView;
        View emptyView;
        View errorView;

        public Builder(Context context) {
            this.context = context;
        }

        public static Builder createDefaultBuilder(Context context) {
            Builder builder = new Builder(context);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            builder.setUseProgressBar(size);
            return builder;
        }

        public Builder setEmptyView(View view) {
            this.emptyView = view;
            return this;
        }

        public Builder setErrorView(View view) {
            this.errorView = view;
            return this;
        }

        public Builder setEmptyText(int resId) {
            return setEmptyText(context.getString(resId));
        }

        private Builder setEmptyText(CharSequence text) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            this.emptyView = textView;
            return this;
        }

        public Builder setUseProgressBar(int size) {
            return setUseProgressBar(size, 0);
        }

        public Builder setUseProgressBar(int size, int marginTop) {
            ProgressBar progressBar = new ProgressBar(context);
            LayoutParams params = new LayoutParams(size, size, marginTop > 0 ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
            params.topMargin = marginTop;
            progressBar.setLayoutParams(params);
            this.loadingView = progressBar;
            return this;
        }
    }

    public void setBuilder(Builder builder) {
        if (builder == null) {
            builder = new Builder(getContext());
        }
        removeAllViews();
        loadingView = builder.loadingView;
        emptyView = builder.emptyView;
        errorView = builder.errorView;
        addStatusView(loadingView);
        addStatusView(emptyView);
        addStatusView(errorView);
        showChildren();
    }

    private void addStatusView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setVisibility(View.GONE);
        addView(view, params);
    }

    private void applyStatus(int newStatus) {
        status = newStatus;
        showChildren();
        setVisibility(newStatus == STATUS_NONE ? View.GONE : View.VISIBLE);
    }

    private void showChildren() {
        show(loadingView, status == STATUS_LOADING);
        show(emptyView, status == STATUS_EMPTY);
        show(errorView, status == STATUS_ERROR);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void reset() {
        applyStatus(STATUS_NONE);
    }

    public void showLoading() {
        applyStatus(STATUS_LOADING);
    }

    public void showEmpty() {
        applyStatus(STATUS_EMPTY);
    }

    public void showError() {
        applyStatus(STATUS_ERROR);
    }

    public boolean isLoading() {
        return status == STATUS_LOADING;
    }

    public boolean isShowing() {
        return status != STATUS_NONE;
    }
}
