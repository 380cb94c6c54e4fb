/*
 * Initializes the commerce service with the application, but only after the user has accepted the
 * privacy policy. If consent is already given, it runs at once. Otherwise it subscribes to consent
 * events and initializes on the first true event. Declared for the main process with the "cn"
 * constraint.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.core.commerce.commodity.ICommercialService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@TaskDescription(
        constrains = {"mainProcess", "cn"},
        stage = "uiShown",
        track = "background"
)
public class CommercialInitTask extends BootTask implements Trigger {
    private final Application application;
    private final Lazy<ICommercialService> commercialService;

    // Held so the consent subscription can be disposed from inside its own callback once consent
    // arrives.
    private Disposable privacySubscription;

    @TaskAction
    public void action() {
        run();
    }

    // Skips silently when either injected dependency is null; the service is created through Lazy
    // only here.
    private void initCommercial(){
        if(application != null && commercialService != null){
            commercialService.get().init(application);
        }
    }

    @Override
    public void execute() {
        // 直接检测是否已经同意了隐私协议
        if(GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed()){
            initCommercial();
        }else{
            // 订阅更新
            privacySubscription =  GraphProvider.combinationGraph().provideIPrivacyPolicyManager().observeAllowPrivacyEvent()
                    .subscribeOn(Schedulers.single())
                    .subscribe(aBoolean -> {
                        if(aBoolean){
                            privacySubscription.dispose();
                            initCommercial();
                        }
                    });
        }
    }

    public CommercialInitTask(Application application, Lazy<ICommercialService> commercialService) {
        this.application = application;
        this.commercialService = commercialService;
    }

}
