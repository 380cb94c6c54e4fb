/*
 * Maps each HornStages callback to a fixed stage identifier and forwards it to
 * TaskScheduler.triggerStage, returning that result. The result is true when the stage's tasks
 * were dispatched and false when a non-repeatable stage had already fired. Every stage except
 * anyActivity passes NoOpListener.INSTANCE as its event. stageAnyActivity passes the caller's
 * WeakActivityContext, which triggerStage hands to the filters of tasks that have one and to the
 * context resolver.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.ExecutorProvider;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;
import com.ss.android.ugc.live.app.initialization.HornStages;

import java.util.Collection;
import java.util.Map;

final class AppTaskScheduler extends TaskScheduler implements HornStages {

    AppTaskScheduler(TaskClassRegistry taskProvider,
                     StageProvider stageProvider,
                     EventResolver contextProvider,
                     Collection<Constraint> constraints,
                     Map<String, ExecutorProvider> executorFactories) {
        super(taskProvider, stageProvider, contextProvider, constraints, executorFactories);
    }

    @Override
    public boolean stageAnyActivityOrBootFinish() {
        // Like every trigger here, this throws IllegalInvocationException unless it is called on
        // the main looper thread, because triggerStage checks that first.
        return super.triggerStage("anyActivityOrBootFinish", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageAppCreateBegin() {
        return super.triggerStage("appCreateBegin", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageAppCreateEnd() {
        return super.triggerStage("appCreateEnd", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageAttachBaseContext() {
        return super.triggerStage("attachBaseContext", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageBootFinish() {
        return super.triggerStage("bootFinish", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageFeedEnd() {
        return super.triggerStage("feedEnd", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageSettingEnd() {
        return super.triggerStage("settingEnd", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageSettingEndOrError() {
        return super.triggerStage("settingEndOrError", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageTtSetingEnd() {
        // The stage identifier is the lowercase "ttsettingEnd", and the method name does not
        // change it.
        return super.triggerStage("ttsettingEnd", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageTtSettingEndOrError() {
        return super.triggerStage("ttsettingEndOrError", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageUiShown() {
        return super.triggerStage("uiShown", NoOpListener.INSTANCE);
    }

    @Override
    public boolean stageAnyActivity(WeakActivityContext listener) {
        // This is the only trigger with a caller-supplied event. Tasks whose filter returns true
        // for it stay queued for a later anyActivity trigger.
        return super.triggerStage("anyActivity", listener);
    }
}
