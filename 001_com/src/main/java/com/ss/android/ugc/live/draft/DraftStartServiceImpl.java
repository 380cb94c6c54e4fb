/*
 * Opens the video draft screen: gets the short-video client from the global graph, has it build a
 * draft entrance request, tags the request with source 11 and applies it to the given activity.
 */
package com.ss.android.ugc.live.draft;

import android.app.Activity;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.draft.IVideoDraftRouter;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public class DraftStartServiceImpl implements IVideoDraftRouter {
    @Override
    public void startDraftActivity(Activity activity) {
        ShortVideoClient.VideoDraftEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoDraftActivity();
        request.setSource(11);
        request.apply(activity);
    }
}
