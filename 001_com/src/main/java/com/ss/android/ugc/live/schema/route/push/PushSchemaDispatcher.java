/*
 * Fans a push schema out to four handlers built from the same dependencies, stopping at the first
 * one that reports it handled.
 */
package com.ss.android.ugc.live.schema.route.push;

import android.content.Context;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.schema.action.ForegroundRouteAction;

import java.util.ArrayList;
import java.util.List;

public class PushSchemaDispatcher extends ForegroundRouteAction {

    /**
     * Order matters: PushSchemaHandler is tried first, then feed (type 1), profile (type 0) and
     * video. Each handler re-reads the params into its own fields.
     */
    private List<BasePushSchemaHandler> handlers = new ArrayList<>();

    public PushSchemaDispatcher(
            ActivityMonitor monitor,
            TabSwitcher tabSwitcher,
            DetailIntentFactory feedRouter,
            DiffStreamConfig diffStreamConfig,
            IPreloadService preloadService,
            TabRepository tabRepository
                                      ) {
        super(monitor);
        handlers.add(new PushSchemaHandler(monitor, tabSwitcher, feedRouter, diffStreamConfig, preloadService, tabRepository));
        handlers.add(new FeedPushSchemaHandler(monitor, tabSwitcher, feedRouter, diffStreamConfig, tabRepository, preloadService));
        handlers.add(new ProfilePushSchemaHandler(monitor, tabSwitcher, feedRouter, diffStreamConfig, preloadService));
        // VideoPushSchemaHandler accepts every schema, so it must stay last or any handlers added
        // after it would never run.
        handlers.add(new VideoPushSchemaHandler(monitor, tabSwitcher, feedRouter, diffStreamConfig, preloadService));
    }

    // the first handler that accepts the schema handles it
    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        // Because the video handler returns true unconditionally, the loop ends there at the
        // latest, and the final false is reached only if the list changes.
        for (BasePushSchemaHandler handler : handlers) {
            if (handler.act(context, schema, params)) {
                return true;
            }
        }
        return false;
    }
}
