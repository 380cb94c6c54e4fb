/*
 * Dialog that lets the user verify their identity by binding a Toutiao account. Tapping the
 * identify button runs ToutiaoBindFragment.auth with this dialog as host and listener. On bind
 * success, the injected VerifyRepository loads ToutiaoInfo, whose nonzero type marks the account
 * as bound, and the button switches to a disabled bound state. The outcome is sent back when the
 * dialog closes by back or cancel, both to the target fragment through onActivityResult and to an
 * attached BackResultListener, carrying the info as JSON with -1 for bound or 0 otherwise.
 */
package com.ss.android.ugc.live.account.verify.toutiao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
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
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.event.EventParams;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;
import com.ss.android.ugc.live.contacts.util.AccountBindDialogs;
import com.ss.android.ugc.live.tools.utils.JsonUtils;

import javax.inject.Inject;

public class ToutiaoIdentifyDialogFragment extends InjectableDialog implements EventParams, ToutiaoBindFragment.ToutiaoBindListener {
    /**
     * Provided by the ToutiaoIdentify subcomponent's ToutiaoVerifyProvidesModule and read only
     * after a successful bind.
     */
    @Inject VerifyRepository repository;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.e0j) TextView mIdentify;
    @BindView(R.id.e0k) TextView mIdentifyInfo;
    @BindView(R.id.fnk) LoadingStatusView mLoadingStatus;
    /**
     * One helper per dialog instance; auth adds it to the FragmentManager that holds this dialog
     * the first time it runs.
     */
    private ToutiaoBindFragment bindFragment = new ToutiaoBindFragment();

    /**
     * Null until the repository returns; isBound and setBackResult read it, so before a successful
     * load the reported code is 0.
     */
    ToutiaoInfo toutiaoInfo;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.m88);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through LayoutInflaterProvider, so the HOOK_LAYOUT_INFLATER setting decides
        // which inflater is used.
        View view = LayoutInflaterProvider.createInflater(getContext()).inflate(R.layout.hn9, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews runs here rather than in onCreateView because the loading view builder needs
        // the activity, which is available once this callback runs.
        ActivityDisableUtils.resetContent(getDialog());
        this.setupViews(savedInstanceState);
    }

    private void setupViews(Bundle savedInstanceState) {
        mTitle.setText(R.string.kvm);

        // Configures the loading view to use a progress bar sized by the bea dimension.
        mLoadingStatus.setBuilder(LoadingStatusView.Builder
                .createDefaultBuilder(this.getActivity())
                .setUseProgressBar(getResources()
                        .getDimensionPixelSize(R.dimen.bea)
                )
        );
        mLoadingStatus.reset();
    }

    /**
     * Reuses the instance already registered under the IdentifyDialogFragment tag, or creates one,
     * then shows it and logs a page view without any target fragment.
     */
    public static void show(FragmentManager fManager) {
        FragmentTransaction transaction = fManager.beginTransaction();
        ToutiaoIdentifyDialogFragment fragment;
        if (fManager.findFragmentByTag("IdentifyDialogFragment") != null) {
            fragment = (ToutiaoIdentifyDialogFragment) fManager.findFragmentByTag("IdentifyDialogFragment");
            transaction.remove(fragment);
        } else {
            fragment = new ToutiaoIdentifyDialogFragment();
        }

        fragment.show(fManager, "IdentifyDialogFragment");

        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "newsarticle_authentication").submit("newsarticle_authentication");
    }

    public static void show(FragmentManager fManager, Fragment targetFragment) {
        FragmentTransaction transaction = fManager.beginTransaction();
        ToutiaoIdentifyDialogFragment fragment;
        if (fManager.findFragmentByTag("IdentifyDialogFragment") != null) {
            fragment = (ToutiaoIdentifyDialogFragment) fManager.findFragmentByTag("IdentifyDialogFragment");
            transaction.remove(fragment);
        } else {
            fragment = new ToutiaoIdentifyDialogFragment();
        }
        // The target receives the result in setBackResult, with 4660 as its request code.
        fragment.setTargetFragment(targetFragment, 4660);
        fragment.show(fManager, "IdentifyDialogFragment");

        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "newsarticle_authentication").submit("newsarticle_authentication");

    }

    @OnClick(R.id.e6w)
    public void onBack(){
        setBackResult();
        dismiss();
    }

    @OnClick(R.id.e0j)
    public void onAccountIdentify(){

        // Taps are ignored when the view is gone or the account is already bound.
        if (!isViewValid() || isBound()) {
            return;
        }

        // This dialog is both the host whose FragmentManager receives the helper and the listener
        // for bind results.
        bindFragment.auth(this, this);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage()).putModule(getSource()).submit("newsarticle_auth_submit");
    }

    /**
     * Missing info or type 0 counts as unbound; any other type counts as bound.
     */
    private boolean isBound() {
        return toutiaoInfo != null && toutiaoInfo.getType() != 0;
    }

    /**
     * Refreshes the button on every resume, for example after returning from the bind flow; the
     * unbound branch sets the text but does not change the enabled state.
     */
    public void onResume(){
        super.onResume();
        if (isBound()) {
            mIdentify.setEnabled(false);
            mIdentify.setText(getString(R.string.jfe));
        } else {
            mIdentify.setText(this.getString(R.string.kvk));
        }
    }

    @Override
    public void onToutiaoBindSuccess() {
        // Shows loading, then fetches the info; results arrive on the main thread because the
        // repository observes there, and the subscription is handed to register.
        mLoadingStatus.showLoading();
        register(repository.toutiaoVerifyInfo().subscribe(this::onInfoLoaded, this::onBindError));
    }

    private void onInfoLoaded(ToutiaoInfo info) {
        toutiaoInfo = info;

        // toutiaoInfo is stored before this check, so the back result reflects the load even when
        // the view is gone.
        if (isViewValid()) {
            boolean bound = isBound();
            mLoadingStatus.reset();
            if (bound) {
                mIdentify.setText(getString(R.string.jfe));
                mIdentify.setEnabled(false);
                GraphProvider
                        .combinationGraph()
                        .provideIUserManager()
                        .markAsOutOfDate(true);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, getEventPage()).submit("newsarticle_auth_success");
            } else {
                // The bind succeeded but the info reports type 0, so a toast is shown and the
                // failure event records the toast text as its prompt.
                String message = getString(R.string.kvo);
                IESUIUtils.displayToast(getActivity(), message);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, getEventPage()).put("prompt", message).putModule("toast").submit("newsarticle_auth_fail");
            }
        }
    }

    /**
     * The error is passed to ApiErrorHelper with the activity, and the loading view is reset so it
     * stops showing progress.
     */
    private void onBindError(Throwable throwable) {
        ApiErrorHelper.handleException(getActivity(), throwable);
        mLoadingStatus.reset();
    }

    /**
     * Called from ToutiaoBindFragment.onResume after a repeat-bind error. It logs the login
     * service's error tip as the prompt, then shows the failed-bind dialog, passing this dialog,
     * whose EventParams values describe the page.
     */
    @Override
    public void onToutiaoBindFail() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, getEventPage()).put("prompt", GraphProvider.combinationGraph().provideILogin().getErrorConnectSwitchTip()).putModule("toast").submit("newsarticle_auth_fail");

        AccountBindDialogs.showFailBindAccountDlg(GraphProvider.combinationGraph().provideILogin(),
                getActivity(), true, true, null, this);
    }

    @Override
    public void onDetach() {
        // Cleared on detach so no result reaches a host that is gone.
        listener = null;
        super.onDetach();
    }

    /**
     * Set in onAttach only when the host context implements BackResultListener; otherwise it stays
     * null and only a target fragment gets the result.
     */
    ToutiaoIdentifyDialogFragment.BackResultListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ToutiaoIdentifyDialogFragment.BackResultListener) {
            listener = (ToutiaoIdentifyDialogFragment.BackResultListener)context;
        }
    }

    /**
     * Called by both onBack and onCancel. For example, with info of type 1 and a target set
     * through show, the target gets onActivityResult(4660, -1, intent with toutiao_info JSON) and
     * the listener gets Pair(-1, same JSON); with no info both get 0.
     */
    public void setBackResult() {
        // No target fragment when shown without one
        Fragment targetFragment = this.getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(this.getTargetRequestCode(), isBound() ? -1 : 0,  new Intent().putExtra("toutiao_info", JsonUtils.toJSONString(toutiaoInfo)));
        }
        if(listener != null){
            listener.onBackResult(Pair.create(isBound() ? -1 : 0, JsonUtils.toJSONString(toutiaoInfo)));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Cancelling the dialog, such as by the back key or a touch outside, reports the result the
     * same way as the back button before the dialog closes.
     */
    public void onCancel(DialogInterface dialog) {
        setBackResult();
        super.onCancel(dialog);
    }

    /**
     * These EventParams values label events: getSource is the click module and getEventPage the
     * page, while the account type and entry point are read by code that receives this dialog as
     * EventParams.
     */
    @Override
    public String getSource() {
        return "submit";
    }

    @Override
    public String getEventPage() {
        return "newsarticle_authentication";
    }

    @Override
    public String getAccountType() {
        return "news_article";
    }

    @Override
    public String getEnterFrom() {
        return "authentication_info";
    }

    public interface BackResultListener{
        void onBackResult(Pair<Integer, String> result);
    }
}
