/*
 * Dagger members injector for WalletAndDiamondActivity. It keeps one provider per dependency. On
 * injectMembers it pulls a value from each provider and writes it straight into the activity's
 * fields.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.popup.PopupCenter;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletAndDiamondActivity_MembersInjector
        implements MembersInjector<WalletAndDiamondActivity> {
    private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

    private final Provider<PopupCenter> popupCenterProvider;

    @Override
    public void injectMembers(WalletAndDiamondActivity instance) {
        // Each injection calls get() again; whether the same instance comes back depends on how
        // the provider is bound.
        injectMBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
        injectPopupCenter(instance, popupCenterProvider.get());
    }

    /**
     * Assigns the activity's begPraiseDialogManager field directly, so that field must be visible
     * from this package.
     */
    public static void injectMBegPraiseDialogManager(WalletAndDiamondActivity instance,
            BegPraiseDialogManager begPraiseDialogManager) {
        instance.begPraiseDialogManager = begPraiseDialogManager;
    }

    /**
     * The PopupCenter value lands in the field popupService, whose name differs from the method's.
     */
    public static void injectPopupCenter(WalletAndDiamondActivity instance,
            PopupCenter popupCenter) {
        instance.popupService = popupCenter;
    }

    public WalletAndDiamondActivity_MembersInjector(
            Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
            Provider<PopupCenter> popupCenterProvider) {
        this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
        this.popupCenterProvider = popupCenterProvider;
    }

    /**
     * Static factory that only calls the constructor, passing the providers in the same order.
     */
    public static MembersInjector<WalletAndDiamondActivity> create(
            Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider,
            Provider<PopupCenter> popupCenterProvider) {
        return new WalletAndDiamondActivity_MembersInjector(begPraiseDialogManagerProvider, popupCenterProvider);
    }
}
