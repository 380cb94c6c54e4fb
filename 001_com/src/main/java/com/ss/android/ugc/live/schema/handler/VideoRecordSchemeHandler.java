/*
 * Handles video_record links by first making sure the Camera plugin is available, then reopening
 * the same link with a flag that stops this handler from taking it again.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;
import android.net.Uri;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class VideoRecordSchemeHandler extends AbstractSchemeHandler {
    @Override
    protected String getSchemeHost() {
        return "video_record";
    }

    @Override
    protected boolean isSchemeMatch(String url) {
        // A link carrying key_disable_video_record_hook=true fails the match, so the reopened URL
        // passes on to other handling instead of coming back here.
        return super.isSchemeMatch(url) && !Uri.parse(url).getBooleanQueryParameter("key_disable_video_record_hook", false);
    }

    @Override
    protected void handle(final Context context, final String url) {
        IPlugin iPlugin = GraphProvider.combinationGraph().provideIPlugin();
        iPlugin.check(context, PluginType.Camera, "bottom_tab", new IPlugin.Callback() {
            @Override
            public void onSuccess(String pluginId) {
                UrlBuilder builder = new UrlBuilder(url);
                builder.addParam("key_disable_video_record_hook", "true");
                SchemaHelper.openScheme(context, builder.build(), "");
            }

            @Override
            public void onCancel(String pluginId) {
            }
        });
    }
}
