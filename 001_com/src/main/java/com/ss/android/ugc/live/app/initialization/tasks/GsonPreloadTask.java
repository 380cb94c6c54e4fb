/*
 * Warms Gson's type adapter cache on a background track at the appCreateBegin stage, so the first
 * parse of feed, room, ad, banner and media JSON does not also have to build their adapters.
 * canRun always allows it.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;
import com.ss.android.ugc.live.live.model.Room;

import dagger.Lazy;

@TaskDescription(constrains = "mainProcess", stage = "appCreateBegin", track = "background")
public class GsonPreloadTask extends ConditionalBootTask implements Trigger {

    private final Context context;
    private final Lazy<Gson> gson;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    protected boolean shouldCatchCrash() {
        return false;
    }

    @Override
    public boolean canRun() {
        return true;
    }


    @Override
    public void execute() {
        // The anonymous TypeToken subclass keeps the generic argument, so the adapter is built for
        // ListResponse of FeedItem rather than for the raw ListResponse. Each get() on the dagger
        // Lazy returns the same Gson instance, and that instance's cache is the one being filled.
        gson.get().getAdapter(new TypeToken<ListResponse<FeedItem>>() {
        });
        gson.get().getAdapter(new TypeToken<Room>() {
        });
        gson.get().getAdapter(new TypeToken<SSAd>() {
        });
        gson.get().getAdapter(new TypeToken<FeedBanner>() {
        });
        gson.get().getAdapter(new TypeToken<Media>() {
        });
    }

    public GsonPreloadTask(Context context,
                           Lazy<Gson> gson
    ) {
        this.context = context;
        this.gson = gson;
    }
}
