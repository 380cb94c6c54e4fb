/*
 * Base for untitled, centered share dialogs with a fixed style: onCreate drops the title bar, sets
 * the subclass layout, centers the window, blocks cancelling by an outside touch and then lets the
 * subclass bind its views.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import com.ss.android.ugc.boom.R;

public abstract class BaseShareVideoDialog extends Dialog {
    protected Context mContext;
    public int mErrorCode;

    private void initDialog() {
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initDialog();
        // Runs last so the subclass can find views from the layout set above.
        initViews();
    }

    public BaseShareVideoDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.mmh);
        this.mContext = context;
    }
}
