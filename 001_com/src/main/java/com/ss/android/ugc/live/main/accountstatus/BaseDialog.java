/*
 * Base for centered, title-less dialogs: subclasses supply a layout id and wire their views in
 * initView, which onCreate calls only after the layout is set so lookups find the views.
 */
package com.ss.android.ugc.live.main.accountstatus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.ss.android.ugc.boom.R;

public abstract class BaseDialog extends Dialog {

    protected Context context;


    public BaseDialog(Context context, int theme) {
        super(context, R.style.mg6);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setWindowParams();
        initView();
    }

    /**
     * Subclasses may override to change placement; touches outside do not dismiss.
     */
    protected void setWindowParams() {
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * get layout id
     */
    protected abstract int getLayoutId();

    /**
     * init view
     */
    protected abstract void initView();

}
