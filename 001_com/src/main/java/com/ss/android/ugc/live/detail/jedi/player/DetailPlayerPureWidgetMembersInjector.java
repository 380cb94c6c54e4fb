/*
 * Hands a DetailPlayerContainerBlock a MembersInjector for DetailPlayerPureWidget, taken from a
 * provider stored at construction. The block receives the means to inject a pure widget, not a
 * widget itself. injectMembers reads the provider once per call and writes the result into the
 * block's field.
 */
package com.ss.android.ugc.live.detail.jedi.player;

import com.ss.android.ugc.live.detail.player.widget.DetailPlayerPureWidget;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailPlayerPureWidgetMembersInjector implements MembersInjector<DetailPlayerContainerBlock> {
    private final Provider<MembersInjector<DetailPlayerPureWidget>> detailPlayerPureWidgetInjectorProvider;

    public DetailPlayerPureWidgetMembersInjector(
        Provider<MembersInjector<DetailPlayerPureWidget>> detailPlayerPureWidgetInjectorProvider
    ) {
        this.detailPlayerPureWidgetInjectorProvider = detailPlayerPureWidgetInjectorProvider;
    }

    public static MembersInjector<DetailPlayerContainerBlock> create(
        Provider<MembersInjector<DetailPlayerPureWidget>> detailPlayerPureWidgetInjectorProvider
    ) {
        return new DetailPlayerPureWidgetMembersInjector(detailPlayerPureWidgetInjectorProvider);
    }

    @Override
    public void injectMembers(DetailPlayerContainerBlock instance) {
        injectDetailPlayerPureWidgetInjector(instance, detailPlayerPureWidgetInjectorProvider.get());
    }

    public static void injectDetailPlayerPureWidgetInjector(
        DetailPlayerContainerBlock instance,
        MembersInjector<DetailPlayerPureWidget> detailPlayerPureWidgetInjector
    ) {
        // Only the injector is stored here; this class neither creates nor injects any
        // DetailPlayerPureWidget.
        instance.detailPlayerPureWidgetInjector = detailPlayerPureWidgetInjector;
    }
}
