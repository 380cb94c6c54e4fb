// Stand-in for the Godzilla crash-guard SDK (not served by any registry): the entry point; collects plugins and starts them (the stand-in plugins do nothing).
package com.bytedance.platform.godzilla;

import android.app.Application;

import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.StartType;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static volatile a_2 sInstance = new a_2(new ArrayList<BasePlugin>());

    private final List<BasePlugin> plugins;

    private a_2(List<BasePlugin> plugins) {
        this.plugins = plugins;
    }

    public static Builder a_3(Application application) {
        return new Builder(application);
    }

    public static a_2 init(a_2 instance) {
        sInstance = instance;
        return instance;
    }

    public static a_2 with() {
        return sInstance;
    }

    public void start() {
        start(StartType.IMMEDIATE);
    }

    public void start(StartType startType) {
        for (BasePlugin plugin : plugins) {
            plugin.start(startType);
        }
    }

    public static class Builder {
        private final Application application;
        private final List<BasePlugin> plugins = new ArrayList<>();

        Builder(Application application) {
            this.application = application;
        }

        public Builder plugin(BasePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public a_2 build() {
            return new a_2(plugins);
        }
    }
}
