/*
 * Builds a new mutable list of five Gson type adapter factories on each call, so one caller may
 * add to it without affecting another.
 */
package com.ss.android.ugc.live.network;

import com.google.gson.TypeAdapterFactory;
import com.ss.android.ugc.live.network.adapter.CommunityDataAdapterFactory;
import com.ss.android.ugc.live.network.adapter.FeedItemAdapterFactory;
import com.ss.android.ugc.live.network.adapter.FollowerResponseAdapterFactory;
import com.ss.android.ugc.live.network.adapter.NoticeResponseAdapterFactory;
import com.ss.android.ugc.live.network.adapter.RoomAdapterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own Gson type adapter factories, handed to NetworkModule for the shared Gson.
 */
public final class NetworkFactories {

    /**
     * Private constructor, since only the static factories method is meant to be used.
     */
    private NetworkFactories() {
    }

    public static List<TypeAdapterFactory> factories() {
        // Callers receive the factories in the order they are added here, and if two factories
        // claim the same type, that order can decide which one Gson uses.
        List<TypeAdapterFactory> factories = new ArrayList<>();
        factories.add(new FeedItemAdapterFactory());
        factories.add(new RoomAdapterFactory());
        factories.add(new CommunityDataAdapterFactory());
        factories.add(new FollowerResponseAdapterFactory());
        factories.add(new NoticeResponseAdapterFactory());
        return factories;
    }
}
