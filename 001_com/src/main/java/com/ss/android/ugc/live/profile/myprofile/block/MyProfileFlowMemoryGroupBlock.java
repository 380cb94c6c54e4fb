/*
 * Container block that hosts the flow memory entry block and shows or hides it. onViewCreated adds
 * the child under the IS_I18N condition; f then checks the feature switches, reads the newest
 * draft cover path, and on each list from the MY_VIDEOS observable sets the child's visibility and
 * may log the entrance show event. loadDraftCoverPath stores its result in draftCoverPath, which
 * the subscriber reads, so it runs before subscribing.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.shortvideo.DraftCoverEntity;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProfileFlowMemoryGroupBlock extends BaseLightBlock {
    /**
     * Cover path of the newest draft, or an empty string when none exists; set just before the
     * MY_VIDEOS subscription.
     */
    private String draftCoverPath;
    public LightBlock myProfileFlowMemoryBlock;

    private void loadDraftCoverPath() {
        DraftCoverEntity newestDraftCover = DraftCoverHelper.inst(GlobalContext.getContext()).getNewestDraftCover();
        if (newestDraftCover != null) {
            draftCoverPath = newestDraftCover.getCoverPath();
        } else {
            draftCoverPath = "";
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        myProfileFlowMemoryBlock = new MyProfileFlowMemoryBlock();
        addBlockIf(AppConfig2.IS_I18N, myProfileFlowMemoryBlock);
    }

    @Override
    protected void f() {
        super.f();
        // All three must hold: the setting equals 1, the host app enables the feature, and the
        // device runs API 23 or later.
        if (CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1 && GraphProvider.combinationGraph().hostApp().getFlowMemoryEnable() && Build.VERSION.SDK_INT > 22) {
            loadDraftCoverPath();
            getObservable("MY_VIDEOS", List.class).subscribe(list -> {
                // No videos and no draft: the entrance follows the video UGC setting and is shown
                // only when that setting equals 1.
                if (CollectionUtils.isEmpty(list) && TextUtils.isEmpty(draftCoverPath)) {
                    if(CoreSettingKeys.ENABLE_VIDEO_UGC_ENTRANCE.getValue()==1)
                    {
                        myProfileFlowMemoryBlock.getView().setVisibility(View.VISIBLE);
                    }else
                    {
                        myProfileFlowMemoryBlock.getView().setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the user has work, so the entrance shows and its show event is
                    // logged with has_work 1.
                    myProfileFlowMemoryBlock.getView().setVisibility(View.VISIBLE);
                    Map<String, String> param = new HashMap<>();
                    param.put("event_page", "my_profile");
                    param.put("has_work", "1");
                    param.put("has_permission", GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed() ? "1" : "0");
                    EventLogger.onEventV3("time_album_entrance_show", param);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a stream error the entrance is shown rather than hidden.
                    myProfileFlowMemoryBlock.getView().setVisibility(View.VISIBLE);
                }
            });
        } else {
            myProfileFlowMemoryBlock.getView().setVisibility(View.GONE);
        }
    }



    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(getContext());
    }
}
