/*
 * Shows a centered, non-cancelable dialog that offers a beta build described by
 * BetaUpdateResponse.Data. The upgrade button sends a view intent for the download url, cancel
 * dismisses the dialog, and a third button opens an install guide page. The first display and each
 * of these clicks are reported as events. While started, it listens on EventBus for EmptyEvent,
 * which runs the same upgrade path. Dismiss, inflation, intent data and clicks all go through the
 * InHouseUpdateDialog$_lancet helpers.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.jsbridge.model.EmptyEvent;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import de.greenrobot.event.EventBus;

public class InHouseUpdateDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mMessage;
    private View mConfirm;
    private View mClose;
    private View mTips;
    private Context mContext;
    private final BetaUpdateResponse.Data mData;

    @Override
    public void dismiss() {
        // Routed through the helper, which reaches super.dismiss via access$001 and swallows
        // failures, so doUpdate and the cancel button never throw while closing.
        InHouseUpdateDialog$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_dismiss(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only between onStart and onStop, so onEventMainThread receives
        // EmptyEvent only while the dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View view) {
        InHouseUpdateDialog$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * Ids other than the three buttons return early, so no click event is sent for them.
     */
    public void InHouseUpdateDialog__onClick$___twin___(View view) {
        String action = null;
        if (view.getId() == R.id.eja) {//升级
            action = "agree";
            doUpdate();
        } else if (view.getId() == R.id.egu) {//取消
            action = "cancel";
            dismiss();
        } else if (view.getId() == R.id.gnp) {//如何安装
            action = "direction";
            AppUtils.startAdsAppActivity(getContext(), "http://www.video.example/app/in_app/inside_test/");
        } else {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video")
                .put("event_module", "popup")
                .put("action_type", action)
                .submit("test_invitation_popup");
    }

    /**
     * A failure to start the activity, such as no app handling the url, is ignored, and the dialog
     * is dismissed either way.
     */
    private void doUpdate() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            InHouseUpdateDialog$_lancet.com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(intent,
                    Uri.parse(mData.getDownloadUrl()));
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
        dismiss();
    }

    /**
     * Must run after the findViewById calls in onCreate, because it dereferences the view fields.
     * An empty title keeps the layout's own text.
     */
    private void initData() {
        String title = mData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        mMessage.setText(mData.getWhatsNew());
        mConfirm.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mTips.setOnClickListener(this);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video")
                .put("event_module", "popup")
                .submit("test_invitation_popup");
    }

    /**
     * No views are created here; the view fields stay null until onCreate runs.
     */
    public InHouseUpdateDialog(Context context, BetaUpdateResponse.Data data) {
        super(context);
        mContext = context;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(InHouseUpdateDialog$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(mContext)
                .inflate(R.layout.how, null));
        // The 100dp unit gives a 300dp by 400dp window, for example 300x400 px at density 1 or
        // 900x1200 px at density 3.
        int dialog_width = (int) UIUtils.dip2Px(mContext, 100);
        getWindow().getAttributes().width = 3 * dialog_width;
        getWindow().getAttributes().height = 4 * dialog_width;
        getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor a touch outside closes the dialog, so only its buttons or an
        // EmptyEvent dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTitle = findViewById(com.ss.android.ugc.live.R.id.title);
        mMessage = findViewById(R.id.fqb);
        mConfirm = findViewById(R.id.eja);
        mClose = findViewById(R.id.egu);
        mTips = findViewById(R.id.gnp);
        initData();

    }

    /**
     * EventBus calls this on the main thread for each EmptyEvent posted while the dialog is
     * registered.
     */
    public void onEventMainThread(EmptyEvent event) {
        doUpdate();
    }

    static LayoutInflater access$000(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * The cast assumes an InHouseUpdateDialog; if it fails, the catch in the calling helper
     * absorbs the error.
     */
    static void access$001(Dialog dialog) {
        ((InHouseUpdateDialog) dialog).super$dismiss();
    }

    private void super$dismiss() {
        super.dismiss();
    }
}
