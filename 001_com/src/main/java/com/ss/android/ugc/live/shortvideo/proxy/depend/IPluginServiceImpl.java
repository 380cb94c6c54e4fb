/*
 * Answers the bridge's plugin questions through the injected IPlugin, switching behaviour on
 * AppConfig2.IS_PLUGIN_MODE. Live plugin checks consult IPlugin only in plugin mode. Library
 * loading and preloading always go through IPlugin, and loading uses the Camera plugin's package.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginService;

import javax.inject.Inject;

public class IPluginServiceImpl implements IPluginService {
    private IPlugin realPlugin;
    /**
     * Saved at injection and used only by loadLibrary; the check methods use the context passed to
     * them.
     */
    private Context context;

    @Inject
    public IPluginServiceImpl(IPlugin plugin, Context context){
        this.realPlugin = plugin;
        this.context = context;
    }

    @Override
    public void checkLiveSDKPluginIsInstalled(Context context, Runnable onSuccess, Runnable onFailed) {
        // Runs onSuccess straight away when it is given, without any plugin check.
        if(onSuccess!=null){
            onSuccess.run();
        }
    }

    @Override
    public void checkLivePluginIsInstalled(Context context, final Runnable success, final Runnable failed) {
        // In plugin mode the LiveResource plugin is checked with the "bottom_tab" tag, and a
        // cancel from the check runs failed. Outside plugin mode, success runs at once.
        if(AppConfig2.IS_PLUGIN_MODE) {
            realPlugin.check(context, PluginType.LiveResource, "bottom_tab", new IPlugin.Callback() {
                @Override
                public void onSuccess(String s) {
                    if(success!=null){
                        success.run();
                    }
                }

                @Override
                public void onCancel(String s) {
                    if(failed!=null){
                        failed.run();
                    }
                }
            });
        }else{
            if(success!=null){
                success.run();
            }
        }
    }

    @Override
    public boolean loadLibrary(String name) {
        // Loads the named library from the Camera plugin's package and returns IPlugin's result.
        return realPlugin.loadLibrary(context, PluginType.Camera.getPackageName(), name);
    }

    @Override
    public void preload(String name) {
        realPlugin.preload(name);
    }
}
