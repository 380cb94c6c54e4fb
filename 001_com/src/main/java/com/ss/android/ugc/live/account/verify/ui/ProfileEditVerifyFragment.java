/*
 * Shows three verification rows: toutiao, driven by ToutiaoInfo from VerifyRepository; hotsoon,
 * driven by the current user's flag; and real-name certification, driven by RealNameVerifyInfo
 * from the real-name verify manager. Every onResume reloads the toutiao info behind a loading
 * view, plus the certification status. Toutiao info is stored in toutiaoInfo, and refreshStatus
 * redraws the toutiao and hotsoon rows; certification data goes to setVerifyStatus. Each row
 * switches between a pending look (arrow drawable, enabled entry) and a done look (no drawable,
 * 3dp right margin). A request-4660 result updates the toutiao row from JSON.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.verify.RealNameVerifyInfo;
import com.ss.android.ugc.core.verify.VerifyRefreshEvent;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;
import com.ss.android.ugc.live.account.verify.toutiao.ToutiaoIdentifyDialogFragment;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class ProfileEditVerifyFragment extends AbsFragment implements View.OnClickListener, Injectable {

    /**
     * Holds the toutiao info subscriptions and is cleared in onDestroy. The certification request
     * is tied to the lifecycle through RxUtils.bindUntilDestroy instead.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    VerifyRepository verifyService;
    private TextView certifyStatus;
    private LoadingStatusView loadingStatus;
    @BindView(R.layout.ic4)
    TextView hotsoonVerifyStatus;
    @BindView(R.layout.c5r)
    ViewGroup huoshanAuthenContainer;
    @Inject
    IUserCenter userCenter;
    @Inject
    IUserManager userManager;
    private View certifyItem;
    private View toutiaoEntry;
    /**
     * Created in initViews and used in onDestroyView to clear the identify dialog from the child
     * fragment manager.
     */
    private IdentifyDialogHelper identifyHelper;
    private TextView toutiaoStatus;
    private AutoRTLTextView closeView;
    /**
     * Null until the first load; replaced by each load and by the 4660 activity result.
     */
    private ToutiaoInfo toutiaoInfo;
    private boolean needRefresh;

    protected int getLayoutId() {
        return R.layout.hmx;
    }

    /**
     * Redraws the toutiao row from toutiaoInfo and the hotsoon row from the current user. The
     * certification row is updated only by setVerifyStatus.
     */
    protected void refreshStatus() {
        updateToutiaoStatus();
        updateHotsoonStatus();
    }

    private boolean isToutiaoVerified() {
        // Null info or type 0 counts as unverified; any non-zero type, such as 1, counts as
        // verified.
        return toutiaoInfo != null && toutiaoInfo.getType() != 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so the rows show changes made in flows opened from this
        // screen.
        loadToutiaoInfo();
        loadCertificationStatus();
    }

    @OnClick({R.id.f76, R.id.f77})
    void onClickHuoshanAuthen() {
        // With an empty HOTSOON_VERIFY_URL setting, the click does nothing; otherwise the URL is
        // opened as a scheme.
        if (!TextUtils.isEmpty(SettingKeys2.HOTSOON_VERIFY_URL.getValue())) {
            SchemaHelper.openScheme(getContext(), SettingKeys2.HOTSOON_VERIFY_URL.getValue(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (identifyHelper != null) {
            identifyHelper.clearIdentifyFragment(getChildFragmentManager());
        }
    }

    private void loadCertificationStatus() {
        // Errors go to ApiErrorHelper and leave the certification row as it was.
        GraphProvider.combinationGraph().provideIRealNameVerifyManager().getCertificationStatus()
                .compose(RxUtils.bindUntilDestroy(this))
                .subscribe(new Consumer<Response<RealNameVerifyInfo>>() {
                    @Override
                    public void accept(Response<RealNameVerifyInfo> realNameVerifyInfoResponse) throws Exception {
                        // data may be null, which setVerifyStatus ignores.
                        setVerifyStatus(realNameVerifyInfoResponse.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ApiErrorHelper.handleException(getContext(), throwable);
                    }
                });

    }

    private void loadToutiaoInfo() {
        // The loading view is shown before the request. Success hides it in onToutiaoInfoLoaded,
        // and failure switches it to the error view built in initViews.
        loadingStatus.setVisibility(View.VISIBLE);
        loadingStatus.showLoading();
        addDisposable(verifyService.toutiaoVerifyInfo()
                .subscribe(this::onToutiaoInfoLoaded, error -> {
                    loadingStatus.showError();
                }));
    }

    private void updateHotsoonStatus() {
        // Read from the cached current user, not fetched. The only caller is refreshStatus, so
        // this row is redrawn only after a toutiao load.
        boolean verified = userManager.getCurUser().isHotSoonVerified();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) certifyStatus.getLayoutParams();
        // Unverified shows k2j with the d14 arrow, 6dp padding and color apf. Verified shows jfe
        // with no drawable and color ap_.
        if (!verified) {
            hotsoonVerifyStatus.setText(R.string.k2j);
            hotsoonVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
            hotsoonVerifyStatus.setCompoundDrawablePadding((int) UIUtils.dip2Px(getActivity(), 6));
            hotsoonVerifyStatus.setTextColor(getResources().getColor(R.color.apf));
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, 0, (int) UIUtils.dip2Px(getActivity(), 3), 0);
            hotsoonVerifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            hotsoonVerifyStatus.setCompoundDrawablePadding(0);
            hotsoonVerifyStatus.setTextColor(getResources().getColor(R.color.ap_));
            hotsoonVerifyStatus.setText(R.string.jfe);
        }
    }

    private void updateToutiaoStatus() {
        // Besides the styling, the entry is disabled once verified, which matches the check in
        // handleClick.
        boolean verified = isToutiaoVerified();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toutiaoStatus.getLayoutParams();
        if (verified) {
            params.setMargins(0, 0, (int) UIUtils.dip2Px(getActivity(), 3), 0);
            toutiaoStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            toutiaoStatus.setCompoundDrawablePadding(0);
            toutiaoStatus.setTextColor(getResources().getColor(R.color.ap_));
            toutiaoStatus.setText(R.string.jfe);
            toutiaoEntry.setEnabled(false);
        } else {
            toutiaoStatus.setText(R.string.k2j);
            toutiaoStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
            toutiaoStatus.setCompoundDrawablePadding((int) UIUtils.dip2Px(getActivity(), 6));
            toutiaoStatus.setTextColor(getResources().getColor(R.color.apf));
            toutiaoEntry.setEnabled(true);
            params.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Reloads only the toutiao info, not the certification status.
     */
    final void onRetryClick(View v) {
        loadToutiaoInfo();
    }

    public void onEvent(VerifyRefreshEvent event) {
        needRefresh = true;
    }

    private void onToutiaoInfoLoaded(ToutiaoInfo info) {
        // Hides the loading view so the redrawn rows are visible.
        loadingStatus.setVisibility(View.GONE);
        toutiaoInfo = info;
        refreshStatus();
    }

    private void openRealNameDetail(RealNameVerifyInfo realNameInfo) {
        if (realNameInfo != null) {
            ProfileVerifyActivity.startActivity(getActivity(), realNameInfo.getRealName(), realNameInfo.getCertId());
        }
    }

    public void handleClick(View v) {
        // Clicks are dropped once isActive() is false. Only the toutiao entry is handled, and only
        // while it is unverified.
        if (!isActive()) return;
        int id = v.getId();
        if (id == R.id.gqx && !isToutiaoVerified()) {
            ToutiaoIdentifyDialogFragment.show(getFragmentManager(), this);
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void initViews(View contentView) {
        this.loadingStatus = contentView.findViewById(R.id.giq);
        // Error view for the loading view; its clicks go to a ProfileEditClickListener holding
        // this fragment.
        View inflate = ProfileEditVerifyLancet.createInflater(getContext()).inflate(R.layout.hsw, null);
        inflate.setOnClickListener(new ProfileEditClickListener(this));
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(getContext())
                .setErrorView(inflate)
                .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea));
        loadingStatus.setBuilder(builder);
        this.certifyItem = contentView.findViewById(R.id.h3u);
        this.certifyStatus = contentView.findViewById(R.id.h3v);
        this.toutiaoEntry = contentView.findViewById(R.id.gqx);
        this.toutiaoStatus = contentView.findViewById(R.id.gqy);
        // Taps on the toutiao entry reach this fragment's own onClick.
        this.toutiaoEntry.setOnClickListener(this);
        identifyHelper = new IdentifyDialogHelper();
        closeView = contentView.findViewById(R.id.e6v);
        // Close finishes the host activity; it does nothing when getActivity() is null.
        closeView.setOnClickListener(new View.OnClickListener(){
            public void handleClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onClick(View v) {
                CloseClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
    }

    public void setVerifyStatus(final RealNameVerifyInfo realNameInfo) {
        // Null info leaves the certification row as it was.
        if (realNameInfo != null) {
            // Statuses 0, 2 and 5 get the pending look (5 shows jen, 0 and 2 show k2j) and an
            // enabled item. A tap on that item passes realNameInfo to handleCertificationStatus
            // with code 111. Any other value gets the done look and a disabled item: 6 shows lun,
            // and the rest, such as 3, show jfe and get a VerifyClickListener on the status text.
            int status = realNameInfo.getHotsoonCertificationStatus();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) certifyStatus.getLayoutParams();
            if (status == 2 || status == 0 || status == 5) {
                if (status == 5) {
                    certifyStatus.setText(R.string.jen);
                } else {
                    certifyStatus.setText(R.string.k2j);
                }
                certifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.d14, 0);
                certifyStatus.setCompoundDrawablePadding((int) UIUtils.dip2Px(getActivity(), 6));
                certifyStatus.setTextColor(getResources().getColor(R.color.apf));
                certifyItem.setEnabled(true);
                // A new listener is set on each call, capturing the latest realNameInfo.
                certifyItem.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        GraphProvider.combinationGraph().provideIRealNameVerifyManager().handleCertificationStatus(getActivity(),111,realNameInfo);
                    }

                    @Override
                    public void onClick(View v) {
                        CertifyClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                    }
                });
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, (int) UIUtils.dip2Px(getActivity(), 3), 0);
                certifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                certifyStatus.setCompoundDrawablePadding(0);
                certifyStatus.setTextColor(getResources().getColor(R.color.ap_));
                if (status == 6) {
                    certifyStatus.setText(R.string.lun);
                } else {
                    certifyStatus.setText(R.string.jfe);
                    certifyStatus.setOnClickListener(new VerifyClickListener(this, realNameInfo));
                }
                certifyItem.setEnabled(false);
            }
        }
    }

    /**
     * Opens ProfileVerifyActivity with the real name and cert id; null info does nothing.
     */
    final void onCertifyStatusClick(RealNameVerifyInfo realNameInfo, View view) {
        openRealNameDetail(realNameInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // Fields are bound before initViews, and both run before the view is returned, so onResume
        // finds every view set.
        ButterKnife.bind(this, contentView);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 4660 with data is handled. The toutiao_info extra is
        // parsed as JSON, and only the toutiao row is redrawn. A parse failure is swallowed and
        // keeps the previous toutiaoInfo; super runs in every case.
        if (requestCode == 4660 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                String s = data.getStringExtra("toutiao_info");
                this.toutiaoInfo = JSON.parseObject(s, ToutiaoInfo.class);
                updateToutiaoStatus();
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps are passed, together with this fragment, to a lancet wrapper.
        ProfileEditVerifyLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
