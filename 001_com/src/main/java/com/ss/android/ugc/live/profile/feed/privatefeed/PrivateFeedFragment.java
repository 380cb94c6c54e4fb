/*
 * Profile grid of a user's private videos, shown in three columns, built on the shared profile
 * feed fragment. The event names and the request path are fixed strings, and the adapter comes
 * from injection, not from the fragment.
 */
package com.ss.android.ugc.live.profile.feed.privatefeed;

import android.os.Bundle;

import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.profile.feed.privatefeed.adapter.PrivateFeedAdapter;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragment;

import javax.inject.Inject;

public class PrivateFeedFragment extends BaseProfileFeedFragment {
    @Override
    public String event() {
        return "secret_list";
    }

    @Override
    public String url() {
        return "/hotsoon/item/private/";
    }

    @Override
    protected String getEventModule() {
        return "secret_list";
    }

    @Override
    protected String getEventPage() {
        return "secret_list";
    }

    @Inject
    PrivateFeedAdapter feedAdapter;

    /**
     * Returns the injected field, so this must run only after the members injector has set it;
     * before that it returns null.
     */
    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }

    @Override
    protected int getSpanSize2() {
        return 3;
    }

    /**
     * Stores the user id in the arguments Bundle under "key_id"; arguments survive fragment
     * re-creation, unlike constructor parameters.
     */
    public static PrivateFeedFragment inst(long userId) {
        PrivateFeedFragment fragment = new PrivateFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
