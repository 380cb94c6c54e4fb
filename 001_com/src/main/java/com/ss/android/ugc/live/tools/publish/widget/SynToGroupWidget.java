/*
 * Shows a check toggle for syncing the publish to a flame group. It starts from the choice saved
 * last time and writes the current choice to dataCenter under "is_syn_flame". A background query
 * asks whether the user has joined or manages any group; its result, delivered on the main thread,
 * stores "hasJoinToFlameGroup". The toggle is shown only when the user is in a group and the live
 * stream service allows it. The subscription is held in disposables and disposed in onDestroy.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;
import android.widget.CheckedTextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.flamegroup.IUserInGroupApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SynToGroupWidget extends BaseWidget {

    private CompositeDisposable disposables = new CompositeDisposable();
    private ILogService logService = EnvUtils.logService();
    public CheckedTextView syncToFlameGroupTv;
    private View syncContainer;

    @Override
    public int getLayoutId() {
        return R.layout.boq;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending group query, so its callback does not touch the views after
        // destruction.
        disposables.dispose();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        syncToFlameGroupTv = (CheckedTextView) contentView.findViewById(R.id.bca);
        syncContainer = contentView.findViewById(R.id.bc_);
        initSyncToFlameGroup();
    }

    private void initSyncToFlameGroup() {
        // dataCenter gets the saved value before the query returns, so "is_syn_flame" can be true
        // even if the toggle later stays hidden.
        boolean openSyncToGroupLastTime = Properties.OPEN_SYNC_TO_GROUP_LAST_TIME.getValue();
        logService.onALogEvent("CameraPublish", "initSyncToFlameGroup " + openSyncToGroupLastTime);
        syncToFlameGroupTv.setChecked(openSyncToGroupLastTime);
        dataCenter.put("is_syn_flame", openSyncToGroupLastTime);
        IUserInGroupApi userInGroupApi = EnvUtils.liveStreamService().createApi(IUserInGroupApi.class);
        disposables.add(userInGroupApi.queryUserInGroupInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            logService.onALogEvent("CameraPublish", "initSyncToFlameGroup onNext" + ((res != null && res.data != null) ? res.data.toString() : "null"));
            if (res != null && res.data != null) {
                // Membership means a non-empty joined list or a non-empty managed list. A null
                // response or null data leaves both the visibility and "hasJoinToFlameGroup"
                // untouched.
                boolean userInGroup = !CollectionUtils.isEmpty(res.data.getUserJoined()) || !CollectionUtils.isEmpty(res.data.getUserManagerd());
                dataCenter.put("hasJoinToFlameGroup", userInGroup);
                if (userInGroup && EnvUtils.liveStreamService().showSyncToFlameGroup()) {
                    syncContainer.setVisibility(View.VISIBLE);
                    syncToFlameGroupTv.setOnClickListener(new View.OnClickListener() {
                        public void onClickBody(View v) {
                            // The new state is the negation of the current check. It is written to
                            // dataCenter before the view flips, so both hold the same value.
                            dataCenter.put("is_syn_flame", !syncToFlameGroupTv.isChecked());
                            syncToFlameGroupTv.setChecked(!syncToFlameGroupTv.isChecked());
                        }

                        @Override
                        public void onClick(View v) {
                            SynToGroupClickLancet.onClickView(this, v);
                        }
                    });
                } else {
                    syncContainer.setVisibility(View.GONE);
                }
            }

        }, e -> {
            // Errors are only logged; the toggle keeps its initial checked state and visibility.
            logService.onALogEvent("CameraPublish", "initSyncToFlameGroup onError ");
        }));
    }
}
