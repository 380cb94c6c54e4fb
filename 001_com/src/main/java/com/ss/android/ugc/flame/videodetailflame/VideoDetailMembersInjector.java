/*
 * Dagger member injector for FlameBubbleOperator. It keeps three providers, and each injectMembers
 * call takes one value from each and writes them into the operator's package-visible fields
 * flameVideoGetViewModel, flameTimeRecordViewModel and userCenter. The static inject methods each
 * set a single field directly, without a provider, and create builds the injector from the three
 * providers.
 */
package com.ss.android.ugc.flame.videodetailflame;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameVideoGetViewModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDetailMembersInjector implements MembersInjector<FlameBubbleOperator> {
    private final Provider<FlameTimeRecordViewModel> flameTimeRecordViewModelProvider;
    private final Provider<FlameVideoGetViewModel> flameVideoGetViewModelProvider;
    private final Provider<IUserCenter> userCenterProvider;

    @Override
    public void injectMembers(FlameBubbleOperator flameVideoGetOperator) {
        // The fields are set in this fixed order, each from a new get() on its provider. A
        // provider that throws leaves the fields after it unset.
        injectFlameVideoGetViewModel(flameVideoGetOperator, this.flameVideoGetViewModelProvider.get());
        injectFlameTimeRecordViewModel(flameVideoGetOperator, this.flameTimeRecordViewModelProvider.get());
        injectUserCenter(flameVideoGetOperator, this.userCenterProvider.get());
    }

    public static void injectFlameTimeRecordViewModel(FlameBubbleOperator instance, FlameTimeRecordViewModel flameTimeRecordViewModel) {
        instance.flameTimeRecordViewModel = flameTimeRecordViewModel;
    }

    public static void injectFlameVideoGetViewModel(FlameBubbleOperator instance, FlameVideoGetViewModel flameVideoGetViewModel) {
        instance.flameVideoGetViewModel = flameVideoGetViewModel;
    }

    public static void injectUserCenter(FlameBubbleOperator instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    /**
     * The arguments come in video-get, time-record, user-center order, not the field declaration
     * order, and the constructor takes the same order. Since the three provider types differ,
     * passing them in the wrong positions will not compile.
     */
    public static MembersInjector<FlameBubbleOperator> create(Provider<FlameVideoGetViewModel> flameVideoGetViewModelProvider, Provider<FlameTimeRecordViewModel> flameTimeRecordViewModelProvider, Provider<IUserCenter> userCenterProvider) {
        return new VideoDetailMembersInjector(flameVideoGetViewModelProvider, flameTimeRecordViewModelProvider, userCenterProvider);
    }

    public VideoDetailMembersInjector(Provider<FlameVideoGetViewModel> flameVideoGetViewModelProvider, Provider<FlameTimeRecordViewModel> flameTimeRecordViewModelProvider, Provider<IUserCenter> userCenterProvider) {
        this.flameVideoGetViewModelProvider = flameVideoGetViewModelProvider;
        this.flameTimeRecordViewModelProvider = flameTimeRecordViewModelProvider;
        this.userCenterProvider = userCenterProvider;
    }
}
