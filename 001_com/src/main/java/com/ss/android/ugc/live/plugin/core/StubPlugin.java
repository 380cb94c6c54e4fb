/*
 * Fills the IPlugin contract without any plugin runtime. Installs, updates, listeners and the
 * crash and ANR hooks do nothing, lookups return null, zero or an empty list, and every package
 * counts as installed. Only a few methods carry behaviour: check answers its callback at once
 * according to the plugin type, loadLibrary hands native loading to SafelyLibraryLoader,
 * getPluginLifeCycle maps one package name to a fixed code, and isFull reads the plugin-mode flag.
 * No call needs another to run first, and the constructor keeps none of its injected arguments.
 */
package com.ss.android.ugc.live.plugin.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.tools.SafelyLibraryLoader;
import com.bytedance.router.plugin.SupportPluginCallback;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.IPluginConfigLoader;
import com.ss.android.ugc.core.depend.plugin.IPluginDownloadManager;
import com.ss.android.ugc.core.depend.plugin.PluginType;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class StubPlugin implements IPlugin {
    public static void init(Application application) {
    }

    @Override
    public void handleNetworkChanged(Context context, boolean isConnected) {

    }

    @Override
    public void installPlugin(Context context, String pkgName, String url) {

    }

    @Override
    public void check(Context context, PluginType pluginType, String processName, IPlugin.Callback callback) {
        // Types are matched by their package name string, so any type whose package equals
        // PluginType.Cronet's is treated as Cronet. That type gets onCancel, every other type gets
        // onSuccess, and both are called synchronously on the calling thread. With a null callback
        // nothing is signalled.
        if(TextUtils.equals(PluginType.Cronet.getPackageName(), pluginType.getPackageName())){
            if(callback != null){
                callback.onCancel(pluginType.getPackageName());
            }
        }else if(callback != null){
            callback.onSuccess(pluginType.getPackageName());
        }
    }

    @Override
    public void onAnr(Context context) {
    }

    @Override
    public void onCrash(Context context) {
    }

    @Override
    public void preload(String processName) {

    }

    @Inject
    public StubPlugin(Context applicationContext, IPluginDownloadManager downloadManager, IPluginConfigLoader configLoader, AppVersionProvider appInfoService) {
    }


    @Override
    public void update(Context context) {
    }

    @Override
    public boolean loadLibrary(Context context, String processName, String libraryName) {
        // The process name is ignored, and the result is whatever SafelyLibraryLoader reports for
        // this context and library name.
        return SafelyLibraryLoader.loadLibrary(context, libraryName);
    }

    @Override
    public int getPluginLifeCycle(String pkgName) {
        // The one hard-coded package name yields 1, and any other name, including null, yields 8.
        return android.text.TextUtils.equals(pkgName, "com.bytedance.common.plugin.hotsoon.cronet") ? 1 : 8;
    }


    @Override
    public Class<?> loadClass(String className, String pluginProcess) throws ClassNotFoundException {
        return null;
    }

    @Override
    public boolean isFull() {
        // Returns true when AppConfig2.IS_PLUGIN_MODE is false, and false in plugin mode.
        return !AppConfig2.IS_PLUGIN_MODE;
    }

    @Override
    public void addPluginInstallListener(PluginInstallListener listener) {
    }

    @Override
    public void removePluginInstallListener(PluginInstallListener listener) {
    }

    @Override
    public void install(Application application) {
    }

    @Override
    public void removePlugin(String pkg) {
    }

    @Override
    public String getSourceFile(String pluginName) {
        return null;
    }

    @Override
    public String getNativeLibraryDir(String packageName) {
        return null;
    }

    @Override
    public int getPluginAttributeMinVersion(String pkgName) {
        return 0;
    }

    @Override
    public boolean checkPluginInstalled(String packageName) {
        return true;
    }

    @Override
    public void initSaveu(Context applicationContext) {
    }

    @Override
    public File[] getUndeclaredPlugins() {
        return null;
    }

    @Override
    public List<String> getInstalledPackageNames() {
        return Collections.emptyList();
    }

    @Override
    public SupportPluginCallback getSupportPluginCallback() {
        return null;
    }

    @Override
    public int getInstalledPluginVersion(String pluginName) {
        return 0;
    }

    @Override
    public void monitorPlugins() {
    }
}
