/*
 * Handles the verifyZhimaCredit bridge call and answers the page through the saved callback id
 * with code 1 or 0. If the current user is not real-name verified, it opens an input dialog that
 * works with the presenter. Otherwise it shows a confirm dialog and asks the presenter to start
 * verification. A successful start opens Alipay and waits for the next activity resume to query
 * the status. The status result sends the reply and logs a credit_auth event. callbackId and
 * eventPage are plain fields, so a new call replaces the values that a pending flow will use.
 */
package com.ss.android.ies.userverify.ui.zhima.jsbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ies.userverify.ui.zhima.ZhimaDialogHelper;
import com.ss.android.ies.userverify.ui.zhima.ZhimaVerifyCallback;
import com.ss.android.ies.userverify.ui.zhima.ZhimaVerifyPresenter;
import com.ss.android.ies.userverify.ui.zhima.alipay.AlipayInstallChecker;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.ZhimaVerify;
import com.ss.android.ugc.core.verify.ZhimaVerifyStatus;
import com.ss.android.ugc.core.verify.ZhimaVerifyStatusCallback;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ZhimaVerifyJsMethod implements IJavaMethod, ZhimaVerifyCallback, ZhimaVerifyStatusCallback {

    /**
     * Id from the latest message; every reply through invokeJsCallback goes to it.
     */
    private String callbackId;
    private JsBridgeRegistry jsBridge;
    public WeakReference<Context> mContextRef;
    public ZhimaVerifyPresenter mZhimaVerifyPresenter;
    /**
     * Resume subscription created before Alipay is launched and disposed after the first resume it
     * sees.
     */
    private Disposable activityDisposable;
    /**
     * Page name attached to the credit_auth analytics events; it keeps the previous call's value
     * when params.params is absent.
     */
    private String eventPage;

    public ZhimaVerifyJsMethod(WeakReference<Context> contextRef, JsBridgeRegistry jsBridge) {
        mContextRef = contextRef;
        this.jsBridge = jsBridge;
        mZhimaVerifyPresenter = new ZhimaVerifyPresenter();
    }

    @Override
    public void call(JsMsg msg, JSONObject jsonObject) throws Exception {
        if (TextUtils.equals("verifyZhimaCredit", msg.func)) {
            // The reply is sent later by invokeJsCallback, after dialogs and network calls finish.
            msg.needCallback = false;
            callbackId = msg.callback_id;
            if (msg.params != null && msg.params.optJSONObject("params") != null) {
                // getString throws if event_page is missing, and the exception leaves call before
                // any dialog or reply.
                eventPage = msg.params.optJSONObject("params").getString("event_page");
            }
            if (!isRealNameVerified2()) {
                Context context = mContextRef.get();
                // The instanceof check also rejects a cleared reference; without a
                // FragmentActivity, the page gets code 0 at once.
                if (context != null && context instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    String prompt = GlobalContext.getContext().getString(R.string.zhima_verify_input_prompt);
                    // A missing data object or prompts key throws here; the exception is
                    // swallowed, so the default prompt string is kept.
                    try {
                        prompt = msg.params.optJSONObject("data").getString("prompts");
                    } catch (Exception e) {
                    }
                    ZhimaDialogHelper.startZhimaInfoInputDialog(fragmentManager, mZhimaVerifyPresenter, prompt, eventPage, this);
                } else {
                    invokeJsCallback(0);
                }
            } else {
                try {
                    // If data or alert is missing, the catch below skips the confirm dialog and
                    // starts verification directly.
                    String alert = msg.params.optJSONObject("data").getString("alert");
                    new AlertDialog.Builder(mContextRef.get()).setTitle(R.string.zhima_dialog_title).setMessage(alert).setPositiveButton(R.string.zhima_dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If Alipay is not installed, an info dialog is shown and the page
                            // gets code 0. If the context is gone, verification still starts.
                            if (mContextRef.get() != null && !AlipayInstallChecker.hasAlipayInstalled(mContextRef.get())) {
                                new AlertDialog.Builder(mContextRef.get()).setTitle(R.string.zhima_dialog_title).setMessage(R.string.alipay_not_installed).setPositiveButton(R.string.zhima_dialog_ok, null).create().show();
                                invokeJsCallback(0);
                                return;
                            }
                            mZhimaVerifyPresenter.zhimaVerify(ZhimaVerifyJsMethod.this);
                        }
                    }).setNegativeButton(R.string.zhima_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onCancel();
                        }
                    }).create().show();
                } catch (Exception e) {
                    mZhimaVerifyPresenter.zhimaVerify(this);
                }
            }
        }
    }

    private boolean isRealNameVerified2() {
        return GraphProvider.combinationGraph().provideIUserCenter().currentUser().isRealNameVerified();
    }

    @Override
    public void onZhimaVerifyFailed(Exception e) {
        invokeJsCallback(0);
    }

    @Override
    public void onZhimaVerifySuccess(ZhimaVerify zhimaVerify) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The verify URL is URL-encoded so it can sit as the url query parameter of the Alipay
        // scheme URI.
        IntentUriHelper.setFileProviderData(intent, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(zhimaVerify.getUrl())));
        Context context = mContextRef.get();
        // The resume subscription is set up before startActivity, so the first resume reported
        // after the launch triggers the status query.
        if (context != null && AlipayInstallChecker.hasAlipayInstalled(context)) {
            // query the verify status once the user returns from Alipay
            activityDisposable = GraphProvider.depends().activityMonitor().activityStatus()
                    .filter(ActivityEvent::isResume)
                    .subscribe(event -> {
                        onResumeForZhima();
                        // Disposing inside the handler limits the status query to one run per
                        // launch.
                        activityDisposable.dispose();
                    }, EmptyConsumer.noOp);
            context.startActivity(intent);
        } else {
            // With no context or no Alipay, the page gets code 0 and nothing is launched.
            invokeJsCallback(0);
        }
    }

	@Override
	public void onZhimaVerifyStatusFailed(Exception e) {
		// For server error code 20207, the page still receives code 1, while analytics logs
		// credit_auth_fail with the server's alert as the prompt.
		if (e instanceof ApiServerException
				&& ((ApiServerException) e).getErrorCode() == 20207) {
			invokeJsCallback(1);
			V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventPage).put("status", 0).
					put("prompt", ((ApiServerException) e).getAlert()).submit("credit_auth_fail");
		} else {
			invokeJsCallback(0);
		}
	}

	@Override
	public void onZhimaVerifyStatusSuccess(ZhimaVerifyStatus zhimaVerifyStatus) {
		// Any successful status query answers code 1, whether or not it passed; the pass or fail
		// outcome only reaches analytics.
		invokeJsCallback(1);
		if (zhimaVerifyStatus.getPassed()) {
			V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventPage).submit("credit_auth_success");
		} else {
			V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventPage).put("status", 0).put("prompt", zhimaVerifyStatus.getFailedReason()).submit("credit_auth_fail");
		}


	}

    public void onResumeForZhima() {
        // mZhimaVerifyPresenter is a public field; if it has been set to null, the page gets code
        // 0 instead of a query.
        if (mZhimaVerifyPresenter != null)
            mZhimaVerifyPresenter.zhimaVerifyStatusQuery(this);
        else
            invokeJsCallback(0);
    }

    @Override
    public void onCancel() {
        invokeJsCallback(0);
    }

	/**
	 * Sends {"code": code} to the saved callbackId. put cannot fail with a non-null literal key,
	 * so the catch never leaves the object empty.
	 */
	public void invokeJsCallback(int code) {
		JSONObject dataField = new JSONObject();
		try {
			dataField.put("code", code);
		} catch (Exception e) {

		}
		jsBridge.invokeJsCallback(callbackId, dataField);
	}
}
