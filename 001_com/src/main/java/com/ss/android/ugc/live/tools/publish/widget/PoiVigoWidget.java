/*
 * Shows a publish-position row. It displays the chosen Position's name with a delete icon, or the
 * c9l text with a more icon when none is set. The Position lives on the WorkModel read from
 * "work_model": deleting replaces it with an empty Position, and tapping the row logs the tap and
 * opens the "//select_location" route with request code 278. onActivityResult builds a new
 * Position from the returned id and name and redraws. The ENBALE_PUBLISH_POSITION setting must
 * equal 1 for the row to show at creation.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.Position;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.publish.callback.PublishChannelView;

import java.util.HashMap;
import java.util.Map;

public class PoiVigoWidget extends BaseWidget {
    private PublishChannelView callback;
    private TextView positionText;
    private RelativeLayout container;
    boolean alive = true;
    public WorkModel workModel;
    private ImageView deleteIcon;
    private ImageView moreIcon;
    public ILogService logService;

    {
        // The instance initializer runs at construction, so logService is set before any click
        // listener can use it.
        logService = EnvUtils.logService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
    }

    public void initPosition() {
        // Each call makes the container visible, whatever its earlier visibility.
        container.setVisibility(View.VISIBLE);
        // A null Position and one with an empty name are shown the same way, with the default text
        // and the more icon.
        if (workModel.getPosition() != null  && !TextUtils.isEmpty(workModel.getPosition().getName())) {
            positionText.setText(workModel.getPosition().getName());
            deleteIcon.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.GONE);

        } else {
            positionText.setText(R.string.c9l);
            deleteIcon.setVisibility(View.GONE);
            moreIcon.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        container = (RelativeLayout) contentView.findViewById(R.id.b93);
        deleteIcon = (ImageView) contentView.findViewById(R.id.avn);
        moreIcon = (ImageView) contentView.findViewById(R.id.avo);
        positionText = (TextView) contentView.findViewById(R.id.ae8);
        workModel = (WorkModel) dataCenter.get("work_model");
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("icon_name", "delete");
                params.put("event_page", "release_page");
                // Both icons log "location_icon_click", told apart only by the icon_name value.
                logService.onMobCombinerEventV3("location_icon_click", params);
                // Stores an empty Position rather than null, so later reads of the position get an
                // object.
                workModel.setPosition(new Position());
                initPosition();
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("icon_name", "more");
                params.put("event_page", "release_page");
                logService.onMobCombinerEventV3("location_icon_click", params);
                // Request code 278 is the one onActivityResult matches.
                SmartRouter.buildRoute(context, "//select_location")
                        .open(278);
            }
        });

        if (ShortVideoSettingKeys.ENBALE_PUBLISH_POSITION.getValue() == 1) {
            container.setVisibility(View.VISIBLE);
            initPosition();
        } else {
            container.setVisibility(View.GONE);
        }

    }

    public void setOnGetBottomCallback(PublishChannelView callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 278 with result data is handled; resultCode is not checked.
        if (data != null && requestCode == 278) {
            String positionName = data.getStringExtra("select_region");
            // A missing id becomes 0, and a missing name leaves the name null, which initPosition
            // draws as no position.
            long positionId = data.getLongExtra("select_region_id", 0l);
            Position position = new Position();
            position.setId(positionId);
            position.setName(positionName);
            workModel.setPosition(position);
            initPosition();
        }
    }

}
