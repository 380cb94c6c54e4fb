/*
 * Hands a CircleDiscoveryViewHolder2 four MembersInjector objects, one each for its user, debate,
 * picture gallery and bottom operator view units. Nothing here injects the units themselves; the
 * holder only receives the injectors. injectMembers pulls each injector from its Provider and
 * stores it through a static setter, in the order user, debate, gallery, operator.
 */
package com.ss.android.ugc.live.community.discovery.ui;

import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleBottomOperatorViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleDebateViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryViewUnitsMembersInjector implements MembersInjector<CircleDiscoveryViewHolder2> {
    /**
     * Yields the injector for CircleUserViewUnit, not a view unit instance.
     */
    private final Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjectorProvider;

    /**
     * Yields the injector for CircleDebateViewHolder, which is stored in the field named
     * debateViewUnitInjector.
     */
    private final Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjectorProvider;

    /**
     * Yields the injector for CirclePicGalleryViewUnit, which comes from the viewunits package
     * unlike the other three.
     */
    private final Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryViewUnitInjectorProvider;

    /**
     * Yields the injector for CircleBottomOperatorViewUnit, stored as operatorViewUnitInjector.
     */
    private final Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjectorProvider;

    @Override
    public void injectMembers(CircleDiscoveryViewHolder2 instance) {
        // Each get here returns an injector object; no view unit is created or injected at this
        // point.
        injectUserViewUnitInjector(instance, userViewUnitInjectorProvider.get());
        injectDebateViewUnitInjector(instance, debateViewUnitInjectorProvider.get());
        injectPicGalleryViewUnitInjector(instance, picGalleryViewUnitInjectorProvider.get());
        // If any provider throws, the injectors for the later units are left unset on the holder.
        injectOperatorViewUnitInjector(instance, operatorViewUnitInjectorProvider.get());
    }

    public static void injectUserViewUnitInjector(CircleDiscoveryViewHolder2 instance, MembersInjector<CircleUserViewUnit> userViewUnitInjector) {
        // Each setter writes one field directly, so the holder's fields must be non-private and
        // visible to this package.
        instance.userViewUnitInjector = userViewUnitInjector;
    }

    public static void injectDebateViewUnitInjector(CircleDiscoveryViewHolder2 instance, MembersInjector<CircleDebateViewHolder> debateViewUnitInjector) {
        instance.debateViewUnitInjector = debateViewUnitInjector;
    }

    public static void injectPicGalleryViewUnitInjector(CircleDiscoveryViewHolder2 instance, MembersInjector<CirclePicGalleryViewUnit> picGalleryViewUnitInjector) {
        instance.picGalleryViewUnitInjector = picGalleryViewUnitInjector;
    }

    public static void injectOperatorViewUnitInjector(CircleDiscoveryViewHolder2 instance, MembersInjector<CircleBottomOperatorViewUnit> operatorViewUnitInjector) {
        instance.operatorViewUnitInjector = operatorViewUnitInjector;
    }

    public static MembersInjector<CircleDiscoveryViewHolder2> create(Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjectorProvider, Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjectorProvider, Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryViewUnitInjectorProvider, Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjectorProvider) {
        return new DiscoveryViewUnitsMembersInjector(userViewUnitInjectorProvider, debateViewUnitInjectorProvider, picGalleryViewUnitInjectorProvider, operatorViewUnitInjectorProvider);
    }

    /**
     * Stores the four providers without calling them; every lookup waits for injectMembers.
     */
    public DiscoveryViewUnitsMembersInjector(Provider<MembersInjector<CircleUserViewUnit>> userViewUnitInjectorProvider, Provider<MembersInjector<CircleDebateViewHolder>> debateViewUnitInjectorProvider, Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryViewUnitInjectorProvider, Provider<MembersInjector<CircleBottomOperatorViewUnit>> operatorViewUnitInjectorProvider) {
        this.userViewUnitInjectorProvider = userViewUnitInjectorProvider;
        this.debateViewUnitInjectorProvider = debateViewUnitInjectorProvider;
        this.picGalleryViewUnitInjectorProvider = picGalleryViewUnitInjectorProvider;
        this.operatorViewUnitInjectorProvider = operatorViewUnitInjectorProvider;
    }
}
