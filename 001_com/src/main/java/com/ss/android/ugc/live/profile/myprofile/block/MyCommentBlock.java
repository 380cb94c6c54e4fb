/*
 * Shows a profile cell that links to the user's own comments, but only when the observed list of
 * dynamic cells contains a comment cell. The block starts hidden and updates its visibility each
 * time that list is emitted. A tap logs a click event with page, module and type fields, then
 * routes to the comments screen.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.profile.myprofile.model.MyProfileInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentBlock extends InjectableBlock2{

    @BindView(R.id.av4)
    ProfileCellItem commentCellItem;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Hidden by default, so the cell appears only after a list containing a comment entry
        // arrives.
        mView.setVisibility(View.GONE);
        // The list arrives typed only as List, and its elements are treated as CellListExtraStruct
        // when iterated. Stream errors are ignored, which leaves the last visibility in place.
        getObservable("DYNAMIC_CELLS", List.class).subscribe(cells -> updateCellVisibility(cells), throwable -> { });
    }

    @OnClick(R.id.av4)
    public void handleClickComments() {
        // With no activity there is nothing to route from, so both the logging and the navigation
        // are skipped.
        if (getActivity() != null) {
            Map<String, String> param = new HashMap<>();
            param.put("event_page", "my_profile");
            param.put("event_belong", "video");
            param.put("event_type", "click");
            param.put("event_module", "my_comments");
            EventLogger.onEventV3("my_profile_cell_click",param);
            SmartRouter.buildRoute(getActivity(), "//myComment").open();
        }
    }

    /**
     * One matching entry is enough, and the loop returns as soon as it finds one. A null or empty
     * list, or a list with no comment cell, hides the block.
     */
    private void updateCellVisibility(List<MyProfileInfo.CellListExtraStruct> cells) {
        if (cells != null && !cells.isEmpty()) {
            for (MyProfileInfo.CellListExtraStruct cell : cells) {
                if (cell.isMyCommentCell()) {
                    mView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.c0r, parent, false);
    }

}
