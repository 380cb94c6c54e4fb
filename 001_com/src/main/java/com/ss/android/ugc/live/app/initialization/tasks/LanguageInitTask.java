/*
 * Initialises the language ContextInitializer with the Application in the main process at the
 * start of app creation.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.app.Application;

import com.ss.android.ugc.horn.HornTask;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.language.ContextInitializer;

import dagger.Lazy;

@TaskDescription(constrains = {"mainProcess"}, stage = "appCreateBegin", track = "immediate")
public class LanguageInitTask extends BootTask implements HornTask {
    private Application application;
    private Lazy<ContextInitializer> languageManager;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // This task does not resolve the Lazy before this point, so constructing the task does not
        // make it create the ContextInitializer.
        languageManager.get().init(application);
    }

    public LanguageInitTask(Application application, Lazy<ContextInitializer> languageManager) {
        this.application = application;
        this.languageManager = languageManager;
    }
}
