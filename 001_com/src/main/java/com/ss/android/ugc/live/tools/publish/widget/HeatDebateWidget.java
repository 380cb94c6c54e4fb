/*
 * Shows a horizontal list of up to six recommended debates for the circle held in the shared data
 * center, and keeps the circle's chosen debate, the list highlight and the topic label in step.
 * The chosen debate lives on the Circle object stored under "circle". List clicks toggle it, the
 * debate list screen (request code 1014) sets or clears it through onActivityResult, and
 * refreshSelection copies it back into selectedDebateId, the adapter and the label. onCreate must
 * run first: it finds the views, reads "work_model", and builds the list and starts the request
 * only when debates are open for the work, the build is not I18N and a circle exists. Otherwise it
 * hides the whole widget.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.core.utils.SpaceItemDecoration;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.DebateModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.publish.api.IDebateSearchApi;
import com.ss.android.ugc.live.tools.publish.debate.DebateRecommendAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HeatDebateWidget extends BaseWidget {
    private RecyclerView debateList;
    private DebateRecommendAdapter debateAdapter;
    private TextView topicView;
    /**
     * Id of the debate last applied to the adapter, with 0 meaning none. onActivityResult compares
     * against it so the highlight is only redrawn when the returned id differs.
     */
    private long selectedDebateId;
    /**
     * Holds the recommend request's subscription; disposing it in onDestroy stops the response
     * callback from touching views after the widget is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read from "work_model" in onCreate; its flags decide whether the widget shows and are passed
     * on as "enable_create_debate".
     */
    public WorkModel workModel;

    @Override
    public int getLayoutId() {
        return R.layout.bok;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        debateList.setLayoutManager(layoutManager);
        debateAdapter = new DebateRecommendAdapter();
        // Tapping the debate that is already chosen (same id) clears it, and any other item
        // becomes the choice and is logged. Example: chosen id 42, tap item 42 and the circle's
        // debate becomes null; tap item 7 and it becomes item 7.
        debateAdapter.setOnItemClickListener((view, position, item) -> {

            Circle circle = (Circle) dataCenter.get("circle");
            DebateModel debateModel = circle.getDebateModel();
            if(debateModel != null && debateModel.getId() == item.getId()){
                circle.setDebateModel(null);
            }else{
                circle.setDebateModel(item);
                mocChooseDebate(circle,item);
            }
            // Re-reads the circle so the highlight and label follow whichever branch ran.
            refreshSelection();
        });
        debateList.setAdapter(debateAdapter);
    }

    private void refreshSelection(){
        Circle circle = (Circle) dataCenter.get("circle");
        // A debate with an empty topic name is treated the same as no debate, so the label never
        // goes blank.
        if (circle != null && circle.getDebateModel() != null && !TextUtils.isEmpty(circle.getDebateModel().getTopicName())) {
            selectedDebateId = circle.getDebateModel().getId();
            debateAdapter.setSelectedDebateId(circle.getDebateModel().getId());
            topicView.setText(circle.getDebateModel().getTopicName());
        } else {
            // 0 stands for "none", the same value sent as debate_id when no debate is chosen.
            selectedDebateId = 0;
            debateAdapter.setSelectedDebateId(null);
            topicView.setText(R.string.c_f);
        }
    }

    private void loadDebates() {
        Circle circle = (Circle) dataCenter.get("circle");
        // Asks for recommendations for the circle's id with arguments 0 and 6L, on the io
        // scheduler; the result is handled on the main thread.
        disposables.add(EnvUtils.liveStreamService().createApi(IDebateSearchApi.class).getDebateRecommend(circle.getId(), 0, 6L)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Hidden first so that a null or empty response leaves the list hidden.
                    debateList.setVisibility(View.GONE);
                    if (response != null && response.data != null && response.data.size() > 0) {
                        List<DebateModel> datas = response.data;
                        // Keeps at most six items; for 9 results, subList(0, 6) passes indices 0
                        // to 5 as a view over the response list.
                        debateAdapter.setDebateList(datas.size() > 6 ? datas.subList(0, 6) : datas);
                        int spaceDp = 12;
                        debateList.addItemDecoration(new SpaceItemDecoration((int) spaceDp, 8));
                        debateList.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                }));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        debateList = (RecyclerView) contentView.findViewById(R.id.b83);
        topicView = (TextView) contentView.findViewById(R.id.ady);
        workModel = (WorkModel) dataCenter.get("work_model");
        View debateView = contentView.findViewById(R.id.b91);
        debateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route opens only when DoubleClickUtils.isDoubleClick returns false for this
                // view's id.
                if (!DoubleClickUtils.isDoubleClick(v.getId())) {
                    Circle circle = (Circle) dataCenter.get("circle");
                    DebateModel debateModel = circle.getDebateModel();
                    // Passes the current circle and its debate id (0 when none); request code 1014
                    // is the one onActivityResult matches.
                    SmartRouter.buildRoute(context, "//circle_debate_list")
                            .withParam("circle_id", circle.getId())
                            .withParam("debate_id", debateModel != null ? debateModel.getId() : 0)
                            .withParam("enable_create_debate", workModel.getIsCreateDebate())
                            .withParam("enter_from", "video_publish")
                            .withParam("circle_title", circle.getTitle())
                            .open(1014);
                    mocGoDebateList(circle);
                }
            }
        });
        Circle circle = (Circle) dataCenter.get("circle");
        // Both the work flag and the non-I18N build are required, and a missing circle also hides
        // the widget.
        if (workModel.getIsOpenDebate() && !AppBuildConfig.I18N && circle != null) {
            contentView.setVisibility(View.VISIBLE);
            debateView.setVisibility(View.VISIBLE);
            // initList must come first because refreshSelection and the load callback both use the
            // adapter it creates.
            initList();
            refreshSelection();
            loadDebates();
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a tap on the debate cell; nothing is sent when the circle is null.
     */
    public void mocGoDebateList(Circle circle){
        if(circle != null){
            V3Utils.newEvent(V3Utils.TYPE.CLICK,"video_publish")
                    .put("user_id",EnvUtils.liveStreamService().getCurUserId())
                    .put("circle_id",circle.getId())
                    .put("circle_content",circle.getTitle())
                    .submit("pm_add_discussion_cell_click");
        }
    }

    /**
     * Logs a debate picked from the recommend list; skipped if either argument is null.
     */
    private void mocChooseDebate(Circle circle,DebateModel debate){
        if(circle != null && debate != null){
            V3Utils.newEvent(V3Utils.TYPE.CLICK,"video_publish")
                    .put("user_id",EnvUtils.liveStreamService().getCurUserId())
                    .put("circle_id",circle.getId())
                    .put("circle_content",circle.getTitle())
                    .put("discussion_id",debate.getId())
                    .put("discussion_content",debate.getTopicName())
                    .submit("pm_publish_page_choose_discussion");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1014 with result data is handled; resultCode is not checked.
        if (data != null && requestCode == 1014) {
            // Any value other than 1 or 2, including the default 0 when the extra is absent,
            // changes nothing.
            int publishType = data.getIntExtra("debate_choose_type", 0);
            Circle circle = (Circle) dataCenter.get("circle");
            if (publishType == 1) { // 添加debate
                long debateId = data.getLongExtra("debate_id", 0);
                String debateName = data.getStringExtra("debate_name");
                topicView.setText(debateName);
                // Builds a DebateModel from only the returned id, its string form and the name,
                // with a null name stored as "".
                DebateModel model = new DebateModel();
                model.setId(debateId);
                model.setIdStr(String.valueOf(debateId));
                model.setTopicName(debateName == null?"":debateName);
                circle.setDebateModel(model);
                // The highlight is only touched when the id changed. It goes to the returned
                // debate if the recommend list holds it and is cleared otherwise. Example:
                // selected 0, returned 15 not in the list, so the highlight is cleared while the
                // label shows the name.
                if (debateAdapter != null && selectedDebateId != debateId) {
                    if (debateAdapter.containsDebateId(debateId)) {
                        debateAdapter.setSelectedDebateId(debateId);
                    } else {
                        debateAdapter.setSelectedDebateId(null);
                    }
                }
                selectedDebateId = debateId;
            } else if (publishType == 2) { // 删除debate
                topicView.setText(R.string.c_f);
                circle.setDebateModel(null);
                if (debateAdapter != null) {
                    debateAdapter.setSelectedDebateId(null);
                }
            }
        }
    }
}
