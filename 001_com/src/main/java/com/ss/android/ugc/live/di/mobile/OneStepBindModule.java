/*
 * Wires the one-step bind feature as a chain. The ServiceProvider returns a client for a fixed
 * base address, and an OneStepBindApi is created from that client. The API backs an
 * OneStepBindRepository, and the repository backs the view model factory. None of the three
 * methods is scoped, so each request rebuilds its object.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.livemobile.api.OneStepBindApi;
import com.ss.android.ugc.livemobile.present.IOneStepBindRepository;
import com.ss.android.ugc.livemobile.present.OneStepBindRepository;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class OneStepBindModule {

    @Provides
    public IOneStepBindRepository provideOneStepBindRepository(OneStepBindApi oneStepBindApi) {
        return new OneStepBindRepository(oneStepBindApi);
    }

    @Provides
    public OneStepBindViewModelFactory provideOneStepBindViewModelFactory(IOneStepBindRepository oneStepBindRepository) {
        return new OneStepBindViewModelFactory(oneStepBindRepository);
    }

    @Provides
    public OneStepBindApi provideOneStepApi(ServiceProvider client) {
        return client.get("https://security.example").create(OneStepBindApi.class);
    }
}
