/*
 * Declares a plugin manager for preloading, installing, updating, checking, loading classes and
 * native libraries, removing plugins and querying versions, keyed by plugin name or package name.
 * check reports its outcome through Callback. PluginInstallListener instances, added and removed
 * here, receive install results with a success flag.
 */
package com.ss.android.ugc.core.depend.plugin;

import android.app.Application;
import android.content.Context;

import com.bytedance.router.plugin.SupportPluginCallback;

import java.io.File;
import java.util.List;

public interface IPlugin {
    void preload(String pluginName);

    void initSaveu(Context context);

    void install(Application application);

    void update(Context context);

    String getSourceFile(String pluginName);

    boolean isFull();

    String getNativeLibraryDir(String pluginName);

    boolean loadLibrary(Context context, String pluginName, String libName);

    boolean checkPluginInstalled(String pluginName);

    SupportPluginCallback getSupportPluginCallback();

    /**
     * Declares ClassNotFoundException, so callers must handle a class that cannot be found in the
     * given path.
     */
    Class<?> loadClass(String name, String path) throws ClassNotFoundException;

    void onAnr(Context context);

    void onCrash(Context context);

    /**
     * Takes the plugin kind and a name; the Callback receives a package name on success or on
     * cancel.
     */
    void check(Context context, PluginType pluginType, String pluginName, Callback callback);

    void handleNetworkChanged(Context context, boolean isWifi);

    void removePlugin(String pluginName);

    void addPluginInstallListener(PluginInstallListener listener);

    void removePluginInstallListener(PluginInstallListener listener);

    void installPlugin(Context context, String pluginName, String pluginPath);

    void monitorPlugins();

    List<String> getInstalledPackageNames();

    File[] getUndeclaredPlugins();

    int getInstalledPluginVersion(String pluginPackageName);

    int getPluginAttributeMinVersion(String pluginPackageName);

    int getPluginLifeCycle(String pluginPackageName);

    /**
     * Exactly one of the two methods is expected per outcome, and each carries the package name.
     */
    interface Callback {
        void onSuccess(String packageNameName);

        void onCancel(String packageNameName);
    }

    interface PluginInstallListener {
        void onInstall(String pluginName, boolean success);
    }

}
