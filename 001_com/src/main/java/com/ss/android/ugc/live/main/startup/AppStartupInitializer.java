/*
 * Holds lazily provided startup services for one activity and exposes separate entry points that
 * the host calls: alert setup, plugin monitoring, update checking with a terms prompt, and
 * anti-spam setup. Each Lazy is resolved only inside its own entry point, so a service is created
 * when its method first runs. The anti-spam work runs off the main thread in an AsyncTask that
 * holds the application context through a weak reference.
 */
package com.ss.android.ugc.live.main.startup;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.live.terms.TermsViewModel;

import dagger.Lazy;

import java.lang.ref.WeakReference;

public class AppStartupInitializer {
    private Lazy<IAlertManager> alertManager;
    private Lazy<IAppUpdater> appUpdater;
    private Lazy<ILogin> login;
    private Lazy<ViewModelProvider.Factory> viewModelFactory;
    private Lazy<IAntiSpam> antiSpam;
    private Lazy<IPlugin> plugin;
    private FragmentActivity activity;
    private TermsViewModel termsViewModel;

    public AppStartupInitializer(Lazy<IAlertManager> alertManager, Lazy<IAppUpdater> appUpdater,
                                 FragmentActivity activity, Lazy<ILogin> login, Lazy<ViewModelProvider.Factory> viewModelFactory,
                                 Lazy<IAntiSpam> antiSpam, Lazy<IPlugin> plugin) {
        this.alertManager = alertManager;
        this.appUpdater = appUpdater;
        this.activity = activity;
        this.login = login;
        this.viewModelFactory = viewModelFactory;
        this.antiSpam = antiSpam;
        this.plugin = plugin;
    }

    public void initAppAlert() {
        // The returned instance is discarded; calling get only forces the alert manager to be
        // created.
        alertManager.get();
    }

    public void monitorPlugin() {
        // 启动时监控插件状态
        plugin.get().monitorPlugins();
    }


    public void initUpdate() {
        appUpdater.get().checkAutoUpdate(activity);

        // The view model is scoped to the activity, so later lookups with the same activity return
        // the same instance.
        termsViewModel = ViewModelProviders.of(activity, viewModelFactory.get()).get(TermsViewModel.class);
        if (AppConfig2.IS_I18N && termsViewModel != null) {
            // The observer is tied to the activity's lifecycle; each true value shows the terms
            // alert and false is ignored.
            termsViewModel.needShowTerms().observe(activity, show -> {
                if (show) {
                    termsViewModel.showAlert(activity);
                }
            });
        }
    }

    public void initAntiSpam(Intent intent, Handler handler) {
        // The application context is passed instead of the activity, so the background task does
        // not hold a reference to the activity.
        new AntiSpamInitTask(intent, handler, activity.getApplicationContext(), antiSpam, login).execute();
    }

    /**
     * Runs the anti-spam steps in a fixed order on a background thread and returns nothing to the
     * UI thread: initialize, refresh the user info, start collecting for the cold start, then
     * report.
     */
    private static class AntiSpamInitTask extends AsyncTask<Void, Void, Void> {
        private Intent intent;
        private Handler handler;
        private WeakReference<Context> context;
        private Lazy<IAntiSpam> antiSpam;
        private Lazy<ILogin> login;

        AntiSpamInitTask(Intent intent, Handler handler, Context context, Lazy<IAntiSpam> antiSpam, Lazy<ILogin> login) {
            this.intent = intent;
            this.handler = handler;
            this.context = new WeakReference<>(context);
            this.antiSpam = antiSpam;
            this.login = login;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            antiSpam.get().initEagleEye();
            // Each step calls context.get() on its own, so every call gets whatever the weak
            // reference holds at that moment.
            login.get().refreshUserInfo(context.get());
            antiSpam.get().startCollect(context.get(), "sensor_cold_start");
            antiSpam.get().report(context.get(), "cold");
            return null;
        }
    }
}
