/*
 * Provides the logout row of a settings screen. Tapping its label leads to a confirmation dialog,
 * sometimes by way of a bind guide or an account-binding dialog first, and the dialog's confirm
 * button runs logout. logout first wipes locally stored switch-account data and then sends the
 * session logout request. On success it reopens MainActivity on a cleared stack and finishes the
 * host; on failure it turns the API error code into a toast. The injected services are read on
 * each click, and the label can be used only after onViewCreated has bound the views.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.account.SwitchAccountManager;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.DialogUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.account.bind.BindGuideBaseDialog;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.account.bind.config.BindTips;
import com.ss.android.ugc.live.account.bind2.BindAccountDialog;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SetLogoutBlock extends InjectableBlock2 {

    @Inject
    IUserSession userSession;

    @Inject
    IMobileOAuth mobileOAuth;

    @Inject
    ITTAccountUserCenter userCenter;

    @BindView(2131497302)
    TextView textView;
    /**
     * Holds the most recently built confirmation dialog; each showLogoutDialog call replaces it.
     */
    private AlertDialog dialog;

    /**
     * Empties the in-memory account map at once, then removes the current user's local account on
     * an io thread and reports the result on the main thread. Both outcomes are only logged under
     * the switchAccount tag, so a failure here does not stop the logout request that follows.
     */
    private void clearAccountData() {
        SwitchAccountManager.getAccountMap().clear();
        register(SwitchAccountManager.removeLocalAccount(GraphProvider.combinationGraph()
                .provideIUserCenter().currentUserId()).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(q -> {
                            ALogWrapper.error("switchAccount", "clearResource-success");
                        }, e -> {
                            ALogWrapper.error("switchAccount", "clearResource-throwable = " + e.toString());
                        }
                ));
    }

    @Override
    protected void onViewCreated() {
        // Views must be bound before the label is styled, because textView stays null until
        // ButterKnife.bind returns.
        ButterKnife.bind(this, mView);
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.ai7));
        textView.setText(R.string.jtf);
        textView.setTextColor(mContext.getResources().getColor(R.color.af3));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hu5, container, false);
    }

    @OnClick(2131497302)
    protected void onClickDesc() {
        // The show event is logged on every tap, even when the bind guide takes over and no logout
        // dialog appears.
        EventLogger.onEvent(mContext, "log_out_popup", "show");
        // When the bind guide is shown it owns the flow and this method returns. The guide's
        // cancel callback opens the type 0 logout dialog unless the LOGOUT_FORCE_BIND setting is
        // on, and its bind callback does nothing here.
        if (BindHelpUtil.checkBindHelpShow(getActivity(), "logout", new BindGuideBaseDialog.ClickActionListener() {
            @Override
            public void onBindClick() {

            }

            @Override
            public void onCancelClick(boolean isShowBindPlatFormText) {
                if (!SettingKeys2.LOGOUT_FORCE_BIND.getValue()) {
                    showLogoutDialog(0, isShowBindPlatFormText);
                }
            }
        }, mobileOAuth)) {
            return;
        } else if (userCenter.isOnlyBindIns()) {
            BindAccountDialog accountDialog = new BindAccountDialog();
            register(accountDialog.getNotNowClickEvent().subscribe(integer -> showLogoutDialog(1, false)));
            accountDialog.show(getFragmentManager(), "ins_bind");
        } else {
            showLogoutDialog(1, false);
        }
    }

    /**
     * from is forwarded to the session logout request; the confirm button passes
     * user_regular_logout. Local account data is cleared before the request is sent, so it is gone
     * whether or not the server call succeeds.
     */
    public void logout(final String from) {
        clearAccountData();
        userSession.logout(from)
                .subscribe(response -> {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                    // MainActivity in the task, so the user lands on the main screen instead of
                    // back in settings.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    finish();
                }, throwable -> {
                    // A RuntimeException is replaced by its cause before the error code is looked
                    // up, so checkApiException sees the underlying error.
                    if (throwable instanceof RuntimeException) {
                        throwable = throwable.getCause();
                    }
                    showLogoutError(AppUtils.checkApiException(mContext, throwable));
                });
    }

    /**
     * Maps the code from AppUtils.checkApiException to a toast message. Codes 15, 14 and 12 each
     * have their own string; any other value, for example 13 or 0, shows the kqa string.
     */
    void showLogoutError(int code) {
        int resId;
        switch (code) {
            case 15:
                resId = R.string.kq8;
                break;
            case 14:
                resId = R.string.kq9;
                break;
            case 12:
                resId = R.string.kq_;
                break;
            default:
                resId = R.string.kqa;
                break;
        }
        IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(resId));
    }

    /**
     * dialogType 1 always uses the fixed j3d title; any other value builds a bind warning title,
     * and isShowBindGuide matters only in that branch. Callers pass 1 from the direct path and the
     * binding-dialog path, and 0 from the bind guide's cancel callback.
     */
    public void showLogoutDialog(int dialogType, boolean isShowBindGuide) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (dialogType == 1) {
            builder.setTitle(R.string.j3d);
        } else {
            BindTips bindTips = SettingKeys2.BIND_MOBILE_TIPS.getValue();
            // A non-empty warn-again text from the BIND_MOBILE_TIPS setting wins. Only when the
            // tips are null or the text is empty is the title derived from the bound platforms.
            if (bindTips != null && !TextUtils.isEmpty(bindTips.getWarnAgainTips())) {
                builder.setTitle(bindTips.getWarnAgainTips());
            } else {
                IMobileManager mobileManager = GraphProvider.combinationGraph().provideIMobileManager();
                String mPlatformStr = "";
                // weixin is checked before qzone_sns, so a user bound to both gets the first
                // label. With neither bound, the label stays an empty string and is inserted as
                // such.
                if (mobileManager.isPlatformBinded("weixin")) {
                    mPlatformStr = "\u5fae\u4fe1";
                } else if (mobileManager.isPlatformBinded("qzone_sns")) {
                    mPlatformStr = "QQ";
                }
                if (isShowBindGuide) {
                    // The ir6 format receives the same platform label for both of its arguments.
                    builder.setTitle(ResourceUtils.getString(R.string.ir6, mPlatformStr, mPlatformStr));
                } else {
                    builder.setTitle(ResourceUtils.getString(R.string.ir5));
                }
            }
        }
        builder.setNegativeButton(R.string.iux, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventLogger.onEvent(getActivity(), "log_out_popup", "cancel");
            }
        }).setPositiveButton(R.string.is6, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming logs the confirm event and starts logout with the fixed source
                // user_regular_logout; cancelling only logs.
                EventLogger.onEvent(getActivity(), "log_out_popup", "confirm");
                logout("user_regular_logout");
            }
        }).create();
        dialog = builder.create();
        dialog.show();
        DialogUtils.cancelDialogOneLineTitle(dialog);
    }
}
