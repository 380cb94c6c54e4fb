/*
 * Switches my profile between the videos block and the flow memory entry block, with each branch
 * of f leaving exactly one of them visible. onViewCreated creates both children and adds the entry
 * block before the videos block under the IS_I18N condition. f checks the feature switches, loads
 * the newest draft cover path, then on each MY_VIDEOS list picks a child; only the case with no
 * videos, no draft and the experiment on shows the entry and logs its show event.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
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

public class MyProfileVideosFlowMemoryBlock extends BaseLightBlock {
    /**
     * Newest draft cover path, or an empty string when there is no draft; read by the MY_VIDEOS
     * subscriber.
     */
    private String draftCoverPath;
    public LightBlock myProfileVideosBlock;
    public LightBlock myProfileOpenFlowMemoryBlock;
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        myProfileVideosBlock = new MyProfileVideosBlock();
        myProfileOpenFlowMemoryBlock = new MyProfileOpenFlowMemoryBlock();
        addBlockIf(AppConfig2.IS_I18N, myProfileOpenFlowMemoryBlock);
        addBlockIf(AppConfig2.IS_I18N, myProfileVideosBlock);
    }
    /**
     * Called each time f passes the gate, so a draft saved since the last pass is picked up.
     */
    private void loadDraftCoverPath() {
        DraftCoverEntity newestDraftCover = DraftCoverHelper.inst(GlobalContext.getContext()).getNewestDraftCover();
        if (newestDraftCover != null) {
            draftCoverPath = newestDraftCover.getCoverPath();
        } else {
            draftCoverPath = "";
        }
    }

    @Override
    protected void f() {
        super.f();
        // Feature gate: setting equal to 1, host app enablement and API 23 or later; failing any
        // one shows the videos block.
        if (CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1 && GraphProvider.combinationGraph().hostApp().getFlowMemoryEnable() && Build.VERSION.SDK_INT > 22) {
            loadDraftCoverPath();
            getObservable("MY_VIDEOS", List.class).subscribe(list -> {
                if (CollectionUtils.isEmpty(list) && TextUtils.isEmpty(draftCoverPath)) {
                    // Experiment value 1 offers the entry to a user with nothing published; any
                    // other value keeps the videos block.
                    if (ExperimentConfigs.isPublishFlowMemory(true) == 1) {
                        myProfileOpenFlowMemoryBlock.getView().setVisibility(View.VISIBLE);
                        Map<String, String> param = new HashMap<>();
                        param.put("event_page", "my_profile");
                        // has_work is 0 here, since this branch runs only with an empty list and
                        // no draft.
                        param.put("has_work", "0");
                        param.put("has_permission", GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed() ? "1" : "0");
                        EventLogger.onEventV3("time_album_entrance_show", param);
                        myProfileVideosBlock.getView().setVisibility(View.GONE);
                    } else {
                        myProfileVideosBlock.getView().setVisibility(View.VISIBLE);
                        myProfileOpenFlowMemoryBlock.getView().setVisibility(View.GONE);
                    }
                } else {
                    myProfileVideosBlock.getView().setVisibility(View.VISIBLE);
                    myProfileOpenFlowMemoryBlock.getView().setVisibility(View.GONE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A stream error falls back to the videos block, the same as when the gate
                    // fails.
                    myProfileVideosBlock.getView().setVisibility(View.VISIBLE);
                    myProfileOpenFlowMemoryBlock.getView().setVisibility(View.GONE);
                }
            });
        } else {
            myProfileVideosBlock.getView().setVisibility(View.VISIBLE);
            myProfileOpenFlowMemoryBlock.getView().setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(getContext());
    }
}
