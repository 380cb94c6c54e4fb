/*
 * Dagger module that binds the two row view-holder factories into an Integer-keyed map and builds
 * the adapter from that map. Each map key is the same layout id that the adapter returns as the
 * view type. A row's type therefore selects the factory that inflates that layout through
 * InflaterProvider.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

@dagger.Module
public class LoginDeviceAdapterModule {

    @IntKey(R.layout.hqm)
    @IntoMap
    @Provides
    ViewHolderFactory provideLoginDeviceTitle() {
        return (parent, payloads) -> new LoginDeviceTitleViewHolder(InflaterProvider.createInflater(parent.getContext()).inflate(R.layout.hqm, parent, false));
    }

    @IntKey(R.layout.hql)
    @IntoMap
    @Provides
    ViewHolderFactory provideLoginDeviceInfo() {
        return (parent, payloads) -> {
            // Only the first payload is checked. If it is missing or not a PublishSubject, the
            // holder gets null and its delete confirmation emits nothing.
            PublishSubject subject = payloads.length > 0 && payloads[0] instanceof PublishSubject ? (PublishSubject) payloads[0] : null;
            return new LoginDeviceInfoViewHolder(InflaterProvider.createInflater(parent.getContext()).inflate(R.layout.hql, parent, false), subject);
        };
    }

    @PerActivity
    @Provides
    public static LoginDeviceAdapter provideoginDeviceInfoAdapter(
            Map<Integer, Provider<ViewHolderFactory>> maps) {
        return new LoginDeviceAdapter(maps);
    }


}
