/*
 * A static front for the experiment debug panel, where every call goes to one PanelHost.
 * ExperimentManager initializes it with its cache and asks it first for an override on each read.
 * The public methods let the app enable, show and fill the panel.
 */
package com.bytedance.dataplatform;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * The debug panel that lists experiments and lets a tester override their values on this device.
 */
public final class ExperimentPanel {
    /**
     * An ExperimentManager2 created once at class load. Every method here delegates to it.
     */
    private static final PanelHost HOST = new ExperimentManager2();

    private ExperimentPanel() {
    }

    public interface PanelHost {
        void init(Application application, SettingsProvider settingsProvider, JsonConverter jsonConverter, ExperimentCache cache);

        void enableExperimentPanel(boolean enable);

        void show(Context context);

        <T> T getPanalValue(String key, Type type);

        void add(String name, Set<ExperimentEntity> entitySet);

        void addSingleFragment(String title, PanelFragmentFactory factory);
    }

    public interface PanelFragmentFactory {
        Fragment create();
    }

    static void init(Application application, SettingsProvider settingsProvider, JsonConverter jsonConverter, ExperimentCache cache) {
        HOST.init(application, settingsProvider, jsonConverter, cache);
    }

    /**
     * A non-null result wins over the sticky, server, settings and client values in
     * ExperimentManager.
     */
    static <T> T getPanelValue(String key, Type type) {
        return HOST.getPanalValue(key, type);
    }

    public static void enableExperimentPanel(boolean enable) {
        HOST.enableExperimentPanel(enable);
    }

    public static void show(Context context) {
        HOST.show(context);
    }

    public static void add(String name, Set<ExperimentEntity> entitySet) {
        HOST.add(name, entitySet);
    }

    public static void addSingleFragment(String title, PanelFragmentFactory factory) {
        HOST.addSingleFragment(title, factory);
    }
}
