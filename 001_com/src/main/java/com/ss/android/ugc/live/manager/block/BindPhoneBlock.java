/*
 * Settings row for binding or changing the phone number. When built, it reads the bound number,
 * taking the platform nickname first and the stored nickname second, and shows either the masked
 * number or a prompt to bind. It also subscribes to account refresh and mobile bind status changes
 * so the row stays up to date. A click starts the bind flow when nothing is bound, and otherwise
 * offers a dialog to change the number. A separate red dot draws attention until a number is bound
 * or the user opens binding.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.nav.PointType;
import com.ss.android.ugc.core.nav.RedPointKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.nav.redpoint.RedPointExtensionsKt;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneBlock extends InjectableBlock2 {
    /**
     * Set by bindCallback and checked together with mobileNickname in onClickDesc. It covers a
     * bind made in this session before the nickname has been refreshed.
     */
    public boolean hasBind;
    @BindView(R.id.av6)
    View redPoint;
    private SharedPreferences sharedPrefs;
    @BindView(R.id.gmg)
    TextView textView;
    @BindView(R.id.gmk)
    TextView textViewTwo;
    private String mobileNickname;
    private IMobileOAuth mobileOAuth;
    private IMobileManager mobileManager;
    /**
     * Receives the bind flow result. Cancel or fail resets hasBind, and success shows the new
     * number and marks the row as bound.
     */
    private IMobileManager.MobileResult bindCallback = new IMobileManager.MobileResult() {
        @Override
        public void onCancel() {
            hasBind = false;
        }

        @Override
        public void onFail() {
            hasBind = false;
        }

        @Override
        public void onSuccess(String phoneNumber) {
            textViewTwo.setText(ResourceUtils.getString(R.string.jva, phoneNumber));
            hasBind = true;
        }
    };
    private ILogin loginService;

    /**
     * Hides the dot in three places: the view, the shared red point store behind the nav setting
     * key, and the preference that decides whether the dot is shown again later.
     */
    private void hideRedPoint() {
        redPoint.setVisibility(View.GONE);
        RedPointExtensionsKt.update(RedPointKeys.getRP_NAV_SETTING_BIND_PHONE(), PointType.Zero.INSTANCE);
        PreferenceKeys.BIND_PHONE_BLOCK_RED_POINT_SHOW.setValue(false);
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i1q, viewGroup, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // The services are taken from the graph before initBindState, because the subscriptions
        // there need loginService.
        mobileOAuth = GraphProvider.combinationGraph().provideIMobileOAuth();
        mobileManager = GraphProvider.combinationGraph().provideIMobileManager();
        loginService = GraphProvider.combinationGraph().provideILogin();
        initBindState();
    }

    private void initBindState() {
        // The fallback nickname is kept in this preferences file under "mobile_nick_name", with an
        // empty string when it is missing.
        sharedPrefs = getContext().getSharedPreferences("com.ss.spipe_setting", 0);
        mobileNickname = !StringUtils.isEmpty(PlatformItemConstants.MOBILE.mNickname)
                ? PlatformItemConstants.MOBILE.mNickname : sharedPrefs.getString("mobile_nick_name", "");
        if (!StringUtils.isEmpty(mobileNickname)) {
            textViewTwo.setText(ResourceUtils.getString(R.string.jva, mobileNickname));
        } else {
            textViewTwo.setText(R.string.jvn);
            // The dot can appear only when no number is known; when a number exists, the dot's
            // visibility is left unchanged here.
            redPoint.setVisibility(PreferenceKeys.BIND_PHONE_BLOCK_RED_POINT_SHOW.getValue()
                ? View.VISIBLE : View.GONE);
        }
        textView.setText(R.string.jvo);

        // register ties each subscription to the block's lifetime. After a refresh, the nickname
        // is read again with the same fallback order, and a found number also hides the dot.
        register(loginService.onAccountRefresh().subscribe(pair -> {
            if (pair != null) {
                mobileNickname = !StringUtils.isEmpty(PlatformItemConstants.MOBILE.mNickname)
                    ? PlatformItemConstants.MOBILE.mNickname : sharedPrefs.getString("mobile_nick_name", "");

                if (!StringUtils.isEmpty(mobileNickname)) {
                    textViewTwo.setText(ResourceUtils.getString(R.string.jva, mobileNickname));
                    hideRedPoint();
                } else {
                    textViewTwo.setText(R.string.jvn);
                }
            }
        }));

        // A status carrying an empty mobile switches the row back to the bind prompt but leaves
        // the dot unchanged.
        register(loginService.onBindMobileStatusChanged().subscribe(mobileBindStatus -> {
            if (mobileBindStatus != null) {
                if (!StringUtils.isEmpty(mobileBindStatus.getMobile())) {
                    textViewTwo.setText(ResourceUtils.getString(R.string.jva, mobileBindStatus.getMobile()));
                    hideRedPoint();
                } else {
                    textViewTwo.setText(R.string.jvn);
                }
            }
        }));
    }

    /**
     * True only when the OAuth service exists and has a non-empty last mobile; this decides
     * between one-step bind and the full bind flow.
     */
    private boolean hasLastMobile() {
        return mobileOAuth != null && !StringUtils.isEmpty(mobileOAuth.getLastMobile());
    }

    @OnClick({R.id.gm_})
    protected void onClickDesc() {
        // Binding is offered only when neither the stored nickname nor this session's hasBind
        // shows a bound number; in every other case the change dialog opens.
        if (StringUtils.isEmpty(mobileNickname) && !hasBind) {
            hideRedPoint();
            startBindPhone();
        } else {
            showChangeMobileDialog();
        }
    }

    private void showChangeMobileDialog() {
        AlertDialog.Builder builder = ThemeUtils.getThemedAlertDlgBuilder(getActivity());
        builder.setTitle(R.string.kq0);
        // The literal label is passed as the format argument of the dialog message.
        builder.setMessage(ResourceUtils.getString(R.string.kpn, "手机号"));
        builder.setNegativeButton(R.string.iux, (dialog, which) -> {

        });
        // Only the positive button acts; it starts the change flow with request code 10006. The
        // negative button just dismisses the dialog.
        builder.setPositiveButton(R.string.kpm,
            (dialog, which) -> mobileManager.startChangeMobile((AbsActivity) getActivity(), 10006));

        builder.setCancelable(true);
        builder.show();
    }

    private void startBindPhone() {
        Map<String, String> extra = new HashMap<>();
        // key_bind_source tags the flow as started from this row.
        extra.put("key_bind_source", "bind1");
        // With a known last mobile and its type, the one-step flow is used; otherwise the full
        // bind screen opens. Both use request code 10005 and bindCallback.
        if (hasLastMobile()) {
            mobileManager.startOneStepBindPhone(getActivity(), 10005,
                extra, mobileOAuth.getLastMobile(), mobileOAuth.getLastMobileType(), bindCallback);
        } else {
            mobileManager.startBindPhone(getActivity(), 10005, extra, bindCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
