/*
 * Declares the bindings that let MobMonitor fetch its JSON over the network. The ServiceFactory
 * creates MobApi, provideMobMonitorApi turns MobApi into a callback-based MobJsonProvider, and
 * provideMobMonitor initializes MobMonitor with that provider and a Context.
 */
package com.ss.android.ugc.live.app.initialization.di;

import android.content.Context;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.network.fastfeed.AfterBoot;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.mob.monitor.MobMonitor;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

@Module
public class MobMonitorModule {

    @PerApplication
    @Provides
    public static MobMonitor.MobJsonProvider provideMobMonitorApi(MobApi mobApi) {
        return new MobMonitor.MobJsonProvider() {
            @Override
            public void getMobJson(final MobMonitor.MobJsonCallback callback) {
                // Each getMobJson call subscribes on a fresh thread from Schedulers.newThread().
                // The string goes to onSuccess and any error goes to onFailed. No observeOn is
                // applied, so the callbacks are not moved to any particular thread.
                mobApi.getMobJson()
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(MobSuccessConsumer.create(callback), MobFailureConsumer.create(callback));
            }
        };
    }

    @PerApplication
    @Provides
    public static MobApi provideMobMonitorTaskMobApi(ServiceFactory retrofit) {
        return retrofit.create(MobApi.class);
    }

    @PerApplication
    @Provides
    public static MobMonitor provideMobMonitor(Context context, MobMonitor.MobJsonProvider provider) {
        // init is called before inst(), so the instance is read only after this context and
        // provider have been passed in.
        MobMonitor.init(context, provider);
        return MobMonitor.inst();
    }

    public interface MobApi {
        @AfterBoot
        @GET("http://mobmonitor/mob.json")
       Observable<String> getMobJson();
    }
}
