/*
 * Runs a dialog that asks the current user to verify identity through the WEIBO platform item, and
 * tells the target fragment whether the user's verified state changed. A tap on the sync button
 * does one of two things: if that platform is not logged in, it starts the bind flow with request
 * code 10005; otherwise it asks the VerifyResultHandler presenter to sync. The bind result comes
 * back through onActivityResult, which starts the same sync unless the result carries a
 * repeat-bind error. The presenter answers through the IdentifyCallback methods, which update the
 * button and currentVerified. On back or cancel, the dialog compares that flag with the one read
 * at onResume and reports the result.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.event.EventParams;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.live.account.verify.view.IdentifyCallback;
import com.ss.android.ugc.live.account.verify.handler.VerifyResultHandler;
import com.ss.android.ugc.live.contacts.util.AccountBindDialogs;

public class IdentifyDialogFragment extends SafeDialogFragment implements EventParams, IdentifyCallback {
    @BindView(2131497368)
    TextView mTitle;
    @BindView(R.layout.hax)
    TextView mWeiboIdentify;
    @BindView(2131495703)
    LoadingStatusView mLoadingStatus;
    /**
     * Verified flag of the current user as read at the latest onResume; setBackResult compares
     * against it.
     */
    private boolean initialVerified;
    /**
     * Reset to initialVerified on each resume; only onIdentifySuccess(true) changes it, setting it
     * to true.
     */
    private boolean currentVerified;
    /**
     * Created in setupViews, which runs from onActivityCreated. onSyncWeibo and the 10005 branch
     * of onActivityResult call it without a null check, so both assume the view has been set up.
     */
    private VerifyResultHandler presenter;
    /**
     * Set from the bind result extra in onActivityResult. The next onResume shows it as a failure
     * dialog and then clears it.
     */
    private boolean repeatBindError;

    public static IdentifyDialogFragment newInstance() {
        return new IdentifyDialogFragment();
    }

    @OnClick(2131493149)
    public void onBack() {
        // The result is sent before dismiss so the target fragment gets it while this dialog is
        // still attached.
        setBackResult();
        dismiss();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    public void setBackResult() {
        // The XOR gives RESULT_OK only when the flag changed: initial false and current true gives
        // true, so RESULT_OK; false and false gives RESULT_CANCELED. The caller must have set a
        // target fragment, because getTargetFragment() is dereferenced directly.
        getTargetFragment().onActivityResult(getTargetRequestCode(), (initialVerified ^ currentVerified) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /**
     * Fixed values returned through EventParams for event reporting.
     */
    @Override public String getEnterFrom() {
        return "authentication_info";
    }

    @Override public String getEventPage() {
        return "weibo_authentication";
    }

    @Override public String getSource() {
        return "submit";
    }

    @Override public String getAccountType() {
        return "weibo";
    }

    @OnClick(R.id.e0j)
    public void onSyncWeibo() {
        // Taps that arrive while isViewValid() is false are dropped.
        if (!isViewValid()) {
            return;
        }
        EventLogger.onEvent(getActivity(), "identity_authentication", "binding_weibo");
        PlatformItem item = PlatformItemConstants.WEIBO;
        // If not logged in, start the bind flow and let onActivityResult continue. If logged in,
        // sync now and show loading until a callback resets it.
        if (!item.mLogin) {
            GraphProvider.combinationGraph().provideILogin().callBind(this, item.mName, 10005);
        } else {
            presenter.syncWeibo();
            mLoadingStatus.showLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the inflater from LayoutInflaterHelper for this context, not the one
        // passed in.
        LayoutInflater hostLayoutInflater = LayoutInflaterHelper.createInflater(getContext());
        final View rootView = hostLayoutInflater.inflate(R.layout.hn8, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from the bind flow resets both flags to the
        // user's state at that moment.
        initialVerified = GraphProvider.combinationGraph().provideIUserManager().getCurUser().isVerified();
        currentVerified = initialVerified;
        // When returning from the bind flow, onActivityResult runs before onResume. The flag it
        // set is therefore shown here once and then cleared.
        if (repeatBindError) {
            AccountBindDialogs.showFailBindAccountDlg(GraphProvider.combinationGraph().provideILogin(),
                    getActivity(), true, true, null, this);
        }
        repeatBindError = false;
        // An already verified user gets a disabled button with the same text that
        // onIdentifySuccess sets on success.
        if (initialVerified) {
            mWeiboIdentify.setEnabled(false);
            mWeiboIdentify.setText(getString(R.string.jfe));
        } else {
            mWeiboIdentify.setText(getString(R.string.ly8));
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Cancelling the dialog reports the same result as the back button.
     */
    @Override public void onCancel(DialogInterface dialog) {
        setBackResult();
        super.onCancel(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // activity may already be destroyed
        if (getActivity() == null) return;
        switch (requestCode) {
            case 10005:
                // Only RESULT_OK or RESULT_CANCELED with non-null data go on; any other code, or
                // missing data, goes to super. A cancelled result that carries data still leads to
                // a sync unless the repeat flag is set.
                if (resultCode != Activity.RESULT_CANCELED && resultCode != Activity.RESULT_OK) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                if (data == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // A missing extra counts as false, which leads to the sync.
                repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                if (!repeatBindError) {
                    presenter.syncWeibo();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before setupViews, which fills in the bound views.
        ActivityDisableUtils.resetContent(getDialog());
        setupViews(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int styleIndex = R.style.m88;
        setStyle(STYLE_NO_TITLE, styleIndex);
    }

    private void setupViews(Bundle savedInstanceState) {
        mTitle.setText(R.string.ly_);
        this.mLoadingStatus.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(getActivity())
                .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));
        this.mLoadingStatus.reset();
        // The guard keeps one handler per fragment instance even if onActivityCreated runs again.
        if (presenter == null) {
            presenter = new VerifyResultHandler(this);
        }
    }

    /**
     * The exception goes to ApiErrorHelper and the loading view is reset; nothing happens if the
     * view is no longer valid.
     */
    @Override public void onIdentifyFailed(Exception e) {
        if (isViewValid()) {
            ApiErrorHelper.handleException(getActivity(), e);
            mLoadingStatus.reset();
        }
    }

    @Override public void onIdentifySuccess(boolean success) {
        if (isViewValid()) {
            this.mLoadingStatus.reset();
            // Only true marks the user verified and locks the button. False shows a toast and
            // leaves currentVerified unchanged, so back still reports the earlier comparison.
            if(success) {
                mWeiboIdentify.setText(getString(R.string.jfe));
                mWeiboIdentify.setEnabled(false);
                currentVerified = true;
            } else {
                IESUIUtils.displayToast(getActivity(), R.string.lyb);
            }
        }
    }
}
