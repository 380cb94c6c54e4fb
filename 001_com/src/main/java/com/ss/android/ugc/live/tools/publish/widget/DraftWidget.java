/*
 * Shows the save-to-draft button on the publish page and turns the current work into a stored
 * draft. A tap, or a Boolean put under "onSaveDraft" in the shared data center, leads to
 * onSaveToDraft. For fast-imported work that call first trims the source clip on an IO thread.
 * submitDraft then checks the media files, converts the work model and asks the activity's
 * DraftViewModel to update an existing draft or insert a new one. The insert and update results
 * come back through the LiveData observers set up in onCreate, which report stats, navigate and
 * put "finish" into the data center.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DraftWidget extends BaseWidget implements Observer<KVData> {
    private RelativeLayout draftContainer;
    private TextView draftButton;
    private DraftViewModel draftViewModel;
    /**
     * Taken from the data center under "work_model" in onCreate; the click handler, the result
     * observers and submitDraft all read it.
     */
    public WorkModel workModel;
    private PublishManager publishManager = PublishManager.getInstance();
    /**
     * True when the page was opened from an existing draft: it skips the confirmation dialog and,
     * together with a non-empty draft id, makes submitDraft update rather than insert.
     */
    public boolean mIsFromDraft;
    /**
     * Limits the missing-file failure metric to one report per widget instance.
     */
    private boolean errorReported;
    /**
     * Subscription of the fast-import trim, disposed in onDestroy so its callbacks do not reach a
     * destroyed widget.
     */
    private Disposable saveDisposable;
    /**
     * Set just before submitDraft runs; once true, onSaveToDraft returns at once, so repeated taps
     * or data-center triggers cannot start a second save.
     */
    private boolean isSaveStarted;

    @Override
    public int getLayoutId() {
        return R.layout.boh;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        draftContainer = (RelativeLayout) contentView.findViewById(R.id.epy);
        draftButton = (TextView) contentView.findViewById(R.id.gyi);

        workModel = (WorkModel) dataCenter.get("work_model");
        // The cast unboxes, so the data center must hold a non-null Boolean under "is_from_draft"
        // or this line throws a NullPointerException.
        mIsFromDraft = (boolean) dataCenter.get("is_from_draft");
        // The value put under "onSaveDraft" reaches onChanged and is passed on as enterDraft.
        dataCenter.observeForever("onSaveDraft", this);


        // Scoped to the activity, so every caller in the same activity that asks for
        // DraftViewModel gets this instance.
        draftViewModel = ViewModelProviders.of((FragmentActivity) context).get(DraftViewModel.class);
        draftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // New work from publish sources 4100, 4101, 4102 or 4104 needs confirmation
                // through a system dialog, whose first callback does nothing and second one saves;
                // an edited draft or any other source saves directly.
                if (!mIsFromDraft && (workModel.getPublishFrom() == 4100
                        || workModel.getPublishFrom() == 4101
                        || workModel.getPublishFrom() == 4102
                        || workModel.getPublishFrom() == 4104)) {
                    // Sources 4102 and 4104 each get their own message; 4100 and 4101 share the
                    // third.
                    String draftAlertText =
                            workModel.getPublishFrom() == 4102 ? context.getString(R.string.c_1) :
                                    workModel.getPublishFrom() == 4104 ? context.getString(R.string.c_x) :
                                            context.getString(R.string.kk2);
                    SystemDialogUtil.showDefaultSystemDialog(context, "",
                            draftAlertText,
                            () -> {
                            }, () -> onSaveToDraft(true)
                    );
                } else {
                    onSaveToDraft(true);
                }

            }
        });
        // An insert result of 0 is success; any other value only ends the stat event with an
        // error, so nothing navigates and "finish" is not put.
        draftViewModel.getDraftInsert().observe(this, (integer) -> {
            if (integer == 0) {//存草稿成功
                UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                // Sends 0 to the draft creation failure rate, the counterpart of the 1 sent by
                // submitDraft when files are missing.
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate",0,null);
                // With mico info present, the activity result is set, using the mico source as the
                // result code and share_result false, instead of opening the profile tab.
                if (!TextUtils.isEmpty(workModel.getMicoInfo())) {
                    Intent result = new Intent();
                    result.putExtra("share_result", false);
                    ((FragmentActivity)context).setResult(workModel.getMicoSource(), result);
                } else {//跳转我的草稿
                    EnvUtils.uiService().startMainActivityProfileTab(context);
                }
                DraftManager.getInstance().onDraftItem();
                // Closing the page is handed to whatever observes the "finish" key, and the
                // pre-synthesis of this work is then stopped.
                dataCenter.put("finish", true);
                publishManager.stopPreSynth(workModel);
            } else {
                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
            }

        });
        // Result of updating an edited draft. On success the directory from getOriginWorkRoot is
        // deleted, then the same reporting, navigation and finish steps as an insert run, always
        // opening the profile tab.
        draftViewModel.getDraftUpdate().observe(this, (integer) -> {
            if (integer == 0) {
                UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
                ToolFileUtil.deleteDirectory(workModel.getOriginWorkRoot());
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate",0,null);
                EnvUtils.uiService().startMainActivityProfileTab(context);
                DraftManager.getInstance().onDraftItem();
                dataCenter.put("finish", true);
                publishManager.stopPreSynth(workModel);
            } else {
                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Reaction", false, "");
            }

        });

    }

    public void showDraftBtn(boolean isShow) {
        if(isShow) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden widget takes no layout space.
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isViewValid()) { return; }
        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "onSaveDraft": {
                    // The payload is unboxed, so it must be a non-null Boolean.
                    onSaveToDraft((boolean)kvData.getData());
                }
                break;
                default:break;
            }
        }
    }

    /**
     * For fast-imported work whose cut draft file does not exist yet, the clip is trimmed first
     * and the save continues on the main thread; otherwise submitDraft runs at once. enterDraft is
     * true for a tap.
     */
    public void onSaveToDraft(final boolean enterDraft) {
        if (isSaveStarted) { return; }
        if (workModel.getIsFastImport() && !IOUtils.exists(workModel.getCutDraftPath())) {
            saveDisposable = Single.just(true)
                .map(trigger -> {
                    // Plain string concatenation: the file name is appended directly to
                    // getWorkRoot.
                    String outputPath = workModel.getWorkRoot() + "fast_import_path.mp4";
                    // Receives the in and out points that trimToDraft reports; these, not the
                    // requested cut times, become the draft's cut range.
                    int[] outputCutTime = new int[2];
                    com.ss.android.vesdk.ak.trimToDraft(workModel.getVideoFilePaths()[0], new int[]{workModel.getCutStartTime(), workModel.getCutEndTime()}, outputPath, outputCutTime);
                    EnvUtils.logService().onALogEvent("CameraPublish", "trimIn :" + outputCutTime[0]);
                    EnvUtils.logService().onALogEvent("CameraPublish", "trimOut :" + outputCutTime[1]);
                    EnvUtils.logService().onALogEvent("CameraPublish", "cutStartTime :" + workModel.getCutStartTime());
                    EnvUtils.logService().onALogEvent("CameraPublish", "cutEndTime" + workModel.getCutEndTime());
                    workModel.setCutDraftStartTime(outputCutTime[0]);
                    workModel.setCutDraftEndTime(outputCutTime[1]);
                    // Recording the path lets the existence check in onSaveToDraft skip trimming
                    // while this file is present.
                    workModel.setCutDraftPath(outputPath);
                    return 0;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    // Set only after the trim finishes, on the main thread; if the trim fails the
                    // error callback ignores it and no draft is submitted.
                    isSaveStarted = true;
                    submitDraft(enterDraft);
                }, throwable -> {
                });
        } else {
            isSaveStarted = true;
            submitDraft(enterDraft);
        }
    }

    private void submitDraft(boolean enterDraft) {
        // enterDraft is false only when "onSaveDraft" carried false; such saves also log
        // video_release_back_confirm with an empty map.
        if (!enterDraft) {
            HashMap<String, String> eventMap = new HashMap<>();
            EnvUtils.logService().onMobCombinerEventV3("video_release_back_confirm", eventMap);
        }

        String fromPage = (String) dataCenter.get("enter_from");
        String enterPage = (String) dataCenter.get("enter_pages");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "release_page")
            .put("event_module", enterDraft ? "bottom_tab" : "popup")
            .put("enter_from", fromPage)
            .put("enter_page", enterPage)
            .submit("video_draft", EnvUtils.logService());

        //校验文件完整性，视频或封面文件缺失时禁止存草稿
        if (!TextUtils.isEmpty(workModel.getMvSourcePath()) || workModel.getMemoryModel() != null
                || (IOUtils.exists(workModel.getVideoFilePaths()[0])
                && IOUtils.exists((String) dataCenter.get("cover_path")))) {

            dataCenter.put("wrapWorkModel", true);
            InfoStickerManager.inst().setOnLoadOverListener(null);
            InfoStickerManager.inst().removeEffectManagerListener();
            NewDraftModel draftModel = ModelConverter.workmodelToDraftModel(workModel);
            UserStat.onEventStart(HotsoonUserScene.Camera.Draft);
            // An update passes only the dynamic extra of the converted model, while an insert
            // passes the whole model with a random UUID and the current time in milliseconds as a
            // string.
            if (mIsFromDraft && !TextUtils.isEmpty(workModel.getDraftId())) {//编辑草稿
                draftViewModel.updateDraft(workModel.getDraftId(), draftModel.getDraftDynamicExtra());
            } else {//新建草稿
                draftViewModel.insertDraftItem(draftModel, UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis()));
            }


        } else {
            IESUIUtils.displayToast(context, R.string.kj5);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("error_desc", "发布页视频文件损坏");
                // 1 for publish sources 4100 and 4101, else 0.
                jsonObject.put("is_from_karaok", (workModel.getPublishFrom() == 4100 || workModel.getPublishFrom() == 4101) ? 1 : 0);
            } catch (JSONException e) {
            }
            // The toast shows on every failed attempt, but only the first failure is sent to the
            // rate metric.
            if(!errorReported) {
                EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 1, jsonObject);
            }
            errorReported = true;
        }

    }
}
