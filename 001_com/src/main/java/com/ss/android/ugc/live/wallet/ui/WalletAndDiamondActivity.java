/*
 * Hosts a wallet screen with two modes: non-international builds just embed a wallet fragment from
 * the live service, while international builds show a pager with a wallet page, an optional
 * diamond page, two tabs and a sliding indicator line. onCreate picks the mode; the international
 * branch injects dependencies, reads the entry source and calls initViews, which picks the
 * starting tab, positions the indicator after layout and calls setupViewPager to build the pages
 * and track swipes. It then starts a background wallet refresh whose outcome reaches the pages
 * through a weak handler. The selected tab index is kept in mFragmentId by setUpFragmentTab and
 * saved to preferences in onStop, so a later launch can reopen the same tab.
 */
package com.ss.android.ugc.live.wallet.ui;

import static com.ss.android.ugc.live.wallet.setting.WalletSettingKeys.SHOW_DIAMONDS_TAB_IN_WALLET_I18N;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.livesdkapi.ILiveActivityResultHost;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.nav.IPopupService;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.live.wallet.network.WalletRefreshImpl;
import com.ss.android.ugc.live.wallet.di.DaggerWalletComponent;
import com.ss.android.ugc.live.wallet.ui.diamond.DiamondFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class WalletAndDiamondActivity extends BaseActivity implements View.OnClickListener, ILiveActivityResultHost {
    public static final String TAG = WalletAndDiamondActivity.class.getSimpleName();
    /**
     * Index of the current page, 0 for wallet and 1 for diamond; written by setUpFragmentTab, read
     * when positioning the indicator and persisted in onStop.
     */
    public int mFragmentId;
    public int mScreenWidth;
    /**
     * Widths in pixels, measured in the runnable posted by initViews; they stay 0 until that runs,
     * so any indicator math done before the first layout uses zeros.
     */
    public int mFirePowerWidth;
    public int mDiamondWidth;
    public int mTabWidth;
    /**
     * Static, so the last scrolled page index is shared by every instance of this activity;
     * onPageScrolled writes it and onPageScrollStateChanged reads it when a scroll settles.
     */
    public static int mScrollPosition = 0;
    public Context mContext;
    /**
     * Pages in pager order: wallet first, then diamond only when showDiamondTab is set; the
     * adapter holds this same list, so indices here match pager positions.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Left x of the centred tab strip, derived in initViews from the screen and strip widths.
     */
    public float mTabX = 0;
    @BindView(R.id.fhk)
    View mLine;
    @BindView(R.id.gk8)
    LinearLayout mTab;
    @BindView(R.id.gut)
    TextView mTabFirePower;
    @BindView(R.id.gu9)
    TextView mTabDiamond;
    @BindView(R.id.fam)
    AutoRTLImageView mBack;
    @BindView(R.id.h6k)
    ViewPager mViewPager;
    private MyWalletFragment walletFragment;
    private WalletPagerAdapter pagerAdapter;
    private boolean showDiamondTab = false;
    /**
     * Arguments for the diamond page; its enter-from value is rewritten on tab clicks and scrolls
     * and handed over again through onSelected.
     */
    public Bundle args = new Bundle();
    /**
     * Entry source from the intent: 1 forces the wallet tab, 2 the diamond tab, and any other
     * value falls back to the saved tab.
     */
    private int fromResource;

    @Inject
    IPopupService popupService;

    @Inject
    BegPraiseDialogManager begPraiseDialogManager;

    @Override
    public int showToastType() {
        return 2;
    }

    @Override
    protected boolean isNeedChangeStatusBarLightMode() {
        // Light status bar mode applies only outside international builds, which use their own
        // status bar colour instead.
        return !AppConfig2.IS_I18N;
    }

    @Override
    public int getStatusBarColorId() {
        return AppConfig2.IS_I18N ? R.color.b9g : super.getStatusBarColorId();
    }

    @Override
    protected void onDestroy() {
        // Runs in both modes, although collection is started only in the international branch of
        // onCreate.
        GraphProvider.combinationGraph().provideIAntiSpam().stopCollect(this);
        super.onDestroy();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            fromResource = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.WALLET_FROM_RESOURCE", 0);
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onResume", true);
        super.onResume();
        // The manager is injected only in the international branch of onCreate, so it is null in
        // the other mode and the dialog is skipped.
        if (begPraiseDialogManager != null) {
            begPraiseDialogManager.showBegPraiseDialog(this);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onResume", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current tab so initViews can restore it when no explicit entry source is
        // given; in the non-international mode mFragmentId is never set, so 0 is saved.
        SharedPreferences setting = getSharedPreferences("tab_id", 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("fragment_id", mFragmentId);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (popupService != null) {
            // Fetches a wallet popup, drops the subscription once the activity stops, and shows
            // the popup only if the pager is on the wallet page when it arrives; errors are
            // ignored. popupService is null outside the international branch, so this is skipped
            // there.
            popupService.getPopupModel(PopupScene.WALLET)
                    .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                    .filter(pop -> pagerAdapter.getItem(mViewPager.getCurrentItem()) instanceof MyWalletFragment)
                    .subscribe(popItem -> {
                        popupService.showWebviewPopup(getSupportFragmentManager(), popItem);
                    }, NoOpConsumer.NO_OP);
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        mTabFirePower.setOnClickListener(this);
        mTabDiamond.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Without the diamond tab only the wallet page exists, so the diamond tab and indicator
        // are hidden and index 0 is forced; for example, fromResource 2 still yields 0 here.
        if (!showDiamondTab) {
            mTabDiamond.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mFragmentId = 0;
        } else if (fromResource == 1) {
            mFragmentId = 0;
        } else if (fromResource == 2) {
            mFragmentId = 1;
        } else {
            // Restores the index saved by onStop, defaulting to 0 on the first launch.
            SharedPreferences mSettings = getSharedPreferences("tab_id", 0);
            mFragmentId = mSettings.getInt("fragment_id", 0);
        }
        // Place the tab indicator once the tabs have been laid out
        mTabFirePower.post(new Runnable() {
            @Override
            public void run() {
                // Views report width 0 before layout, which is why this runs in a posted runnable
                // rather than directly.
                mFirePowerWidth = mTabFirePower.getWidth();
                mDiamondWidth = mTabDiamond.getWidth();
                Context context = GraphProvider.combinationGraph().appContext().getContext();
                mScreenWidth = UIUtils.getScreenWidth(context);
                mTabWidth = mTab.getWidth();
                // Integer division before conversion to float: screen 1081 and strip 600 give
                // (481)/2 = 240, not 240.5.
                mTabX = (mScreenWidth - mTabWidth) / 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLine.getLayoutParams();
                if (mFragmentId == 0) {
                    params.leftMargin = (int) mTabX;
                    // setMarginStart needs API 17, hence the version check; in RTL the start
                    // margin gets the same value so the layout honours it.
                    if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(params.leftMargin);
                    }
                } else {
                    // Right-aligns the indicator under the second tab: tabX 240, strip 600 and
                    // first tab 280 give 240 + 600 - 280 = 560.
                    params.leftMargin = (int) (mTabX + mTabWidth - mFirePowerWidth);
                    if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.setMarginStart(params.leftMargin);
                    }
                }
                // The indicator always takes the first tab's width, even when it sits under the
                // diamond tab.
                params.width = mFirePowerWidth;
                mLine.setLayoutParams(params);
            }
        });
        // Marks the starting tab selected before the pager exists; setupViewPager then moves the
        // pager to the same index.
        setUpFragmentTab(mFragmentId, true, false);
        setupViewPager();
    }

    private void setupViewPager() {
        walletFragment = MyWalletFragment.newInstance();
        String enter_from = "";
        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be absent and come back null; TextUtils.isEmpty below treats null and
            // empty alike.
            enter_from = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM");
        }
        fragmentList.add(walletFragment);
        if (showDiamondTab) {
            // Default enter-from is wallet when starting on the wallet tab and my_profile when
            // starting on the diamond tab; a non-empty value from the intent overrides either.
            if (mFragmentId == 0) {
                args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", "wallet");
            } else {
                args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", "my_profile");
            }
            if (!TextUtils.isEmpty(enter_from)) {
                args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", enter_from);
            }

            // DiamondFragment receives args; the other path gets a recharge fragment from the live
            // service with empty arguments.
            if (AppConfig2.IS_I18N) {
                fragmentList.add(DiamondFragment.newInstance(args));
            } else {
                fragmentList.add(GraphProvider.combinationGraph().provideIHSLiveService().getDiamondRechargeFragment(this, new Bundle()));
            }

        }
        pagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // State 0 is idle: once a drag or fling settles, the line snaps to the page last
                // reported by onPageScrolled, with the two positions swapped in RTL.
                if (arg0 == 0) {
                    switch (mScrollPosition) {
                        case 0:
                            if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                mLine.setX(mTabX + mTabWidth - mDiamondWidth);
                            } else {
                                mLine.setX(mTabX);
                            }
                            break;
                        case 1:
                            if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                mLine.setX(mTabX);
                            } else {
                                mLine.setX(mTabX + mTabWidth - mFirePowerWidth);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                mViewPager.setCurrentItem(arg0);
                // Tells the diamond page it became selected, passing the current args so it sees
                // the latest enter-from value.
                if (fragmentList.get(arg0) != null && fragmentList.get(arg0) instanceof DiamondFragment) {
                    ((DiamondFragment) fragmentList.get(arg0)).onSelected(args);
                }
                // Moves the line to the selected page and syncs the tab highlight and mFragmentId
                // to match.
                switch (arg0) {
                    case 0:
                        if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            mLine.setX(mTabX + mTabWidth - mDiamondWidth);
                        } else {
                            mLine.setX(mTabX);
                        }
                        setUpFragmentTab(0, true, false);
                        break;
                    case 1:
                        if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            mLine.setX(mTabX);
                        } else {
                            mLine.setX(mTabX + mTabWidth - mFirePowerWidth);
                        }
                        setUpFragmentTab(1, false, true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Every scroll callback resets enter-from to wallet, so a later onSelected sees
                // wallet even if the intent supplied another value.
                args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", "wallet");
                mScrollPosition = arg0;
                if (arg2 != 0) {
                    // Offset is scaled by the gap between the two indicator positions: offset 0.5,
                    // strip 600 and first tab 280 give s = 0.5 * 320 = 160, so the line sits at
                    // 240 + 160 = 400.
                    int s = (int) (1.0 * arg1 * (mTabWidth - mFirePowerWidth));
                    if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // In RTL the line moves the other way, starting from tabX plus the diamond
                        // tab width and shrinking by s.
                        mLine.animate().x(mTabX + mDiamondWidth - s).setDuration(0).start();
                    } else {
                        mLine.animate().x(s + mTabX).setDuration(0).start();
                    }
                }
            }
        });
        // Opens the starting tab chosen in initViews; with an offscreen limit of 1 and at most two
        // pages, both pages stay created.
        mViewPager.setCurrentItem(mFragmentId);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ActivityDisableUtils.PageChangeTracker(mViewPager));
    }

    /**
     * Set by a hosted live component; onActivityResult forwards every result to it.
     */
    private ILiveActivityResultHost.OnLiveActivityResultListener liveActivityResultListener;

    @Override
    public void setOnLiveActivityResultListener(ILiveActivityResultHost.OnLiveActivityResultListener liveActivityResultListener) {
        this.liveActivityResultListener = liveActivityResultListener;
    }

    @Override
    public void onClick(View v) {
        // The ids match the bound first tab, diamond tab and back button; each tab click updates
        // the highlight before moving the pager.
        if (v.getId() == R.id.gut) {
            setUpFragmentTab(0, true, false);
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.gu9) {
            // A diamond tab click always marks the entry as coming from the wallet.
            args.putString("com.ss.android.ugc.live.intent.extra.DIAMOND_ENTER_FROM", "wallet");
            setUpFragmentTab(1, false, true);
            mViewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.fam) {
            finish();
        }
    }

    /**
     * Receives the outcome of the background wallet refresh committed in onCreate.
     */
    private WeakHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The non-international mode skips injection and all pager setup; the live service
        // supplies the whole wallet UI.
        if (!AppConfig2.IS_I18N) {
            setContentView(R.layout.bmw);
            Fragment fragment = GraphProvider.combinationGraph().provideIHSLiveService().getWalletFragment(this, new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.apk, fragment)
                    .commitAllowingStateLoss();
            ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onCreate", false);
        } else {
            setContentView(R.layout.hdc);
            // Dependencies are injected only here, so popupService and begPraiseDialogManager stay
            // null in the other mode.
            DaggerWalletComponent.builder().build().inject(this);
            mContext = this;
            readIntentExtras();
            // IS_I18N is true in this branch, so the diamond tab shows only when IS_VIGO is set
            // and the setting is on.
            showDiamondTab = (!AppConfig2.IS_I18N) || (AppConfig2.IS_VIGO && SHOW_DIAMONDS_TAB_IN_WALLET_I18N.getValue());
            initViews();
            GraphProvider.combinationGraph().provideIAntiSpam().startCollect(this, "sensor_wallet");
            GraphProvider.combinationGraph().provideIAntiSpam().report(this, "withdraw_money");
            // Hands the wallet sync result to the pages
            handler = new WeakHandler(new WeakHandler.IHandler() {
                @Override
                public void handleMsg(Message msg) {
                    // Unless IS_VIGO is set, the wallet page gets either the exception or wallet
                    // info read after the sync; the diamond page is told the sync finished in
                    // either case.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Fragment fragment = fragmentList.get(i);
                        if (!AppConfig2.IS_VIGO && fragment instanceof MyWalletFragment) {
                            if (msg.obj instanceof Exception) {
                                ((MyWalletFragment) fragment).onSyncWalletError((Exception) msg.obj);
                            } else {
                                ((MyWalletFragment) fragment).onSyncWalletSuccess(GraphProvider.combinationGraph().provideIWallet().getWalletInfo());
                            }
                        } else if (fragment instanceof DiamondFragment) {
                            ((DiamondFragment) fragment).onSyncFinish();
                        }
                    }
                }
            });

            // Runs the wallet refresh off the main thread with the handler given to receive the
            // outcome; the callable returns null, so any message without an Exception counts as
            // success.
            TaskManager.inst().commit(handler, new Callable() {
                @Override
                public Object call() throws Exception {
                    new WalletRefreshImpl().execute();
                    return null;
                }
            }, 0);

            ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onCreate", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded only when a listener has registered through
        // setOnLiveActivityResultListener.
        if (liveActivityResultListener != null) {
            liveActivityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Adapter over the shared fragmentList; FragmentStatePagerAdapter may destroy and restore page
     * state, but getItem always returns the same instances from the list.
     */
    class WalletPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        WalletPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

    }


    /**
     * Records the index and toggles the selected state of the two tab views; callers pass flags
     * that match the position.
     */
    public void setUpFragmentTab(int position, boolean firePowerSelected, boolean diamondSelected) {
        mFragmentId = position;
        mTabFirePower.setSelected(firePowerSelected);
        mTabDiamond.setSelected(diamondSelected);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
