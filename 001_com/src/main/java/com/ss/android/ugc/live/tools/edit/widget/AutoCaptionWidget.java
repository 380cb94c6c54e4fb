/*
 * Turns a work's audio into timed on-screen caption stickers. A change on the "addChatAutoCaption"
 * key starts a chain: upload the audio, submit the uploaded object's URL for recognition, then
 * query the result by the returned id. Each step hands on to the next only on success; any failure
 * goes to onFail, which resets both caption flags in the data center. Returned utterances are
 * rendered to PNG sticker folders on an IO thread, buffered in models, and then added to the
 * editor on the main thread. If the work already has caption stickers, the same key only toggles
 * the "is_chat_auto_caption_open" flag.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.Caption;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionSubmitModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionUploadModel;
import com.ss.android.ugc.live.shortvideo.model.SubmitBody;
import com.ss.android.ugc.live.shortvideo.model.UserPngInfo;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PngCreator;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.tools.edit.view.caption.ICaptionApi;
import com.ss.android.ugc.live.tools.publish.PublishUploader2;
import com.ss.android.ugc.live.tools.publish.model.UploadProgress;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AutoCaptionWidget extends Widget implements Observer<KVData> {

    private ILiveStreamService liveStreamService = EnvUtils.graph().getLiveStreamService();
    public ILogService logService = EnvUtils.graph().getLogService();
    /**
     * Every request made through this API passes the same fixed app id and token strings.
     */
    private ICaptionApi captionApi = liveStreamService.createApiWithUrl(ICaptionApi.class, "https://speech.example");
    public WorkModel mWorkModel;
    private VEEditor editor;
    private int captionCount = 0;
    /**
     * Increases by one for each model created in initStickerData, so captions built by this widget
     * get increasing indexes for its whole lifetime.
     */
    private int stickerIndex = 0;
    /**
     * Holds the submit, query and render subscriptions so that onDestroy can cancel any of them
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Models rendered by addCaptionsFromUtterances that are waiting to be added; addAllCaption
     * empties it after adding them.
     */
    public List<CaptionItemModel> models = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every subscription added to the composite, so no callback touches the editor or
        // data center after the widget is gone.
        disposables.dispose();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both objects are read once here and used by every later step, so they must be in the
        // data center before this widget is created.
        mWorkModel = dataCenter.get("work_model");
        editor = dataCenter.get("editor");

        dataCenter.observeForever("addChatAutoCaption", this, true);
    }

    // Uploads the audio track, then submits the resulting id for speech recognition
    private Disposable uploadAudioForCaption() {
        // Turns the hint on while the chain runs; addCaptionsFromUtterances and onFail turn it off
        // again.
        dataCenter.put("is_show_chat_auto_caption_hint", true);

        return Observable.<UploadProgress>create(emitter -> {
            // The uploader reports progress through the emitter; only an emission that carries a
            // non-empty video id passes the filter below.
            PublishUploader2.uploadAudio(mWorkModel.getAudioFilePaths(), emitter);
        }).filter(uploadProgress -> !TextUtils.isEmpty(uploadProgress.getVideoId()))
                .map(UploadProgress::getVideoId)
                .onErrorReturn(throwable -> "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            onFail("upload audio fail  empty");
                        } else {
                            submitCaption(s);
                        }
                    }
                }, throwable -> onFail("upload audio fail : " + throwable.getMessage()));
    }

    public void addAllCaption() {
        // Playback is paused while stickers are added, then resumed once they are in place.
        editor.pause();
        for (CaptionItemModel model : models) {
            addCaption(model);
        }

        if (mWorkModel.getCaptionModel() != null) {
            // This loop covers every sticker in the caption model, including the ones just added
            // at alpha 0, so all captions become visible together.
            for (CaptionItemModel model : mWorkModel.getCaptionModel().stickers) {
                editor.setInfoStickerAlpha(model.id, 1f);
            }
        }
        editor.play();
        // Clearing the buffer stops a later call from adding the same models a second time.
        models.clear();
    }

    @Override
    public void onChanged(KVData kvData) {
        if (isViewValid()) {
            if (!TextUtils.isEmpty(kvData.getKey())) {
                switch (kvData.getKey()) {
                    case "addChatAutoCaption":
                        // Existing caption stickers mean recognition has already been done, so the
                        // key only flips visibility; with no stickers it starts the full upload
                        // chain.
                        if (mWorkModel.getCaptionModel() != null && !CollectionUtils.isEmpty(mWorkModel.getCaptionModel().stickers)) {
                            boolean isChatAutoCaptionOpen = dataCenter.get("is_chat_auto_caption_open", true);
                            dataCenter.put("is_chat_auto_caption_open", !isChatAutoCaptionOpen);
                        } else {
                            uploadAudioForCaption();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shared failure handler for every step: logs a failure event, shows a toast, writes the error
     * message to the log, and turns both the hint and the open flag off.
     */
    public void onFail(String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("event_page", "chat_video_detail");
        params.put("content", "failure");
        logService.onMobCombinerEventV3("chat_video_toast", params);
        UIUtils.displayToast(context, R.string.c_d);
        logService.onALogErrorEvent("CameraEdit", errorMsg);
        dataCenter.put("is_show_chat_auto_caption_hint", false);
        dataCenter.put("is_chat_auto_caption_open", false);
    }

    public void queryCaption(String stringId) {
        logService.onALogEvent("CameraEdit", "query caption Id " + stringId);
        // The request gets 10 seconds before timeout raises an error, which goes to the error
        // consumer and then to onFail.
        disposables.add(captionApi.queryUploadCaption("CAPTION_APP_ID", "CAPTION_TOKEN", stringId)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(captionUploadModel -> {
                    logService.onALogEvent("CameraEdit", "query caption result ");
                    // A result counts as success only when the code is 0 and at least one
                    // utterance is present; otherwise the service message is reported through
                    // onFail.
                    if (captionUploadModel.getCode() == 0 && !CollectionUtils.isEmpty(captionUploadModel.getUtterances())) {
                        addCaptionsFromUtterances(captionUploadModel.getUtterances());
                    } else {
                        onFail("get caption fail : " + captionUploadModel.getMessage());
                    }
                }, throwable -> onFail("get caption fail : " + throwable.getMessage())));
    }

    public void submitCaption(String stringId) {
        // The recognition service is given a URL built from the uploaded object's id rather than
        // the audio itself.
        String url = "http://tosv.example/obj/" + stringId;
        logService.onALogEvent("CameraEdit", "submit video Id " + url);
        SubmitBody body = new SubmitBody();
        body.setUrl(url);
        disposables.add(captionApi.submitUploadCaption("CAPTION_APP_ID", "CAPTION_TOKEN", 1, 12, body)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CaptionSubmitModel>() {
                    @Override
                    public void accept(CaptionSubmitModel captionSubmitModel) throws Exception {
                        // Querying needs both a non-empty task id and a code of 0; if either is
                        // missing the chain stops here.
                        if (!TextUtils.isEmpty(captionSubmitModel.getId()) && captionSubmitModel.getCode() == 0) {
                            queryCaption(captionSubmitModel.getId());
                        } else {
                            onFail("sumbit caption empty code :" + captionSubmitModel.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFail("submit caption fail : " + throwable.getMessage());
                    }
                }));
    }

    private void addCaptionsFromUtterances(List<CaptionUploadModel.Utterance> utterances) {
        dataCenter.put("is_show_chat_auto_caption_hint", false);
        disposables.addAll(
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Runs on an IO thread because each utterance writes files: it makes a
                        // folder, copies the empty sticker template into it, and renders the text
                        // to single.png.
                        for (int i = 0; i < utterances.size(); i++) {
                            String text = utterances.get(i).getText();
                            logService.onALogEvent("CameraEdit", "auto caption : " + text);
                            // The current time in milliseconds serves both as the caption's
                            // sticker id and as its folder name under the work root.
                            String stickerId = String.valueOf(System.currentTimeMillis());
                            String captionDir = "caption_" + stickerId;
                            String captionPath = mWorkModel.getWorkRoot() + captionDir;
                            EnvUtils.fileOperation().ensureDirExists(captionPath);
                            ToolFileUtil.copyDirectiory(ToolsSourceProvider.getEmptyStickerFileDir(), captionPath);

                            // The text is drawn white and centred on a strip 20 dp tall and as
                            // wide as the screen, which is the size addCaption places before the
                            // editor reports real bounds.
                            PngCreator.createTextPng(new UserPngInfo.Builder()
                                    .setFontSize((int) UIUtils.dip2Px(context, 20))
                                    .setFontColor("#ffffff")
                                    .setHasShadow(false)
                                    .setSaveTo(captionPath + "/single.png")
                                    .setTextAlign("center")
                                    .setHeight((int) UIUtils.dip2Px(context, 20))
                                    .setWidth(UIUtils.getScreenWidth(context))
                                    .setText(text)
                                    .build());

                            Caption caption = new Caption();
                            caption.setStickerId(stickerId);
                            caption.setDir(captionDir);
                            caption.setPath(captionPath);
                            caption.setText(text);
                            // Utterance start and end times become the sticker's display window
                            // through setInfoStickerTime in addCaption.
                            CaptionItemModel model = initStickerData(caption, utterances.get(i).getStartTime(), utterances.get(i).getEndTime());
                            model.initHeight = (int) UIUtils.dip2Px(context, 20);
                            model.initWidth = UIUtils.getScreenWidth(context);
                            models.add(model);
                        }
                        // A single value is emitted only after every utterance has been rendered,
                        // so the stickers are added to the editor in one batch.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        logService.onALogEvent("CameraEdit", "auto caption Finish");
                                        dataCenter.put("is_chat_auto_caption_open", true);
                                        addAllCaption();
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        dataCenter.put("is_show_chat_auto_caption_hint", false);
                                        onFail("add caption fail :" + throwable.getMessage());
                                    }
                                }));
    }

    public void addCaption(CaptionItemModel model) {
        // A caption folder that is empty, for example because rendering failed, is skipped and
        // never reaches the editor.
        if (EnvUtils.fileOperation().getDirSize(model.caption.getPath()) == 0) {
            return;
        }
        VESize initSize = editor.getInitSize();
        String stickerPath = model.caption.getPath() + "/single.png";
        // Width and height are given as fractions of the editor's initial size. With a 720x1280
        // size, a 720x40 strip gives width 1.0 and height 0.03125.
        float width = model.initWidth / initSize.width;
        float height = model.initHeight / initSize.height;
        // The offsets give the sticker centre as fractions of the frame, so half the sticker size
        // is subtracted first. Example: 0.72*1280-20 = 901.6, and 901.6/1280 = 0.704375.
        float areaX = model.currentOffsetX * initSize.width - model.initWidth / 2;
        areaX = areaX / initSize.width;
        float areaY = model.currentOffsetY * initSize.height - model.initHeight / 2;
        areaY = areaY / initSize.height;

        int stickerId = editor.addImageSticker(stickerPath, areaX, areaY, width, height);
        // This must run before the setters below because it stores the editor's id in model.id,
        // which every one of them uses.
        initStickerBounds(stickerId, model);

        editor.setInfoStickerLayer(model.id, model.layerWeight);
        // Each sticker starts hidden; addAllCaption sets every caption's alpha to 1 after the
        // whole batch is added.
        editor.setInfoStickerAlpha(model.id, 0f);
        editor.setInfoStickerScale(model.id, model.scale);
        // The rotation angle is passed negated, so the model and the editor use opposite signs for
        // the same rotation.
        editor.setInfoStickerRotation(model.id, -model.rotateAngle);
        editor.setInfoStickerTime(model.id, model.startTime, model.endTime);
        // The caption model must already exist on the work model, since the sticker is registered
        // there with no null check.
        mWorkModel.getCaptionModel().addSticker(model);
    }

    private void initStickerBounds(int stickerId, CaptionItemModel model) {
        model.id = stickerId;
        VESize initSize = editor.getInitSize();
        try {
            float[] boundingBox = editor.getInfoStickerBoundingBox(model.id);
            // The size comes from the editor's bounding box, scaled from fractions to pixels.
            // Indices 2 minus 0 give the width and 1 minus 3 give the height.
            model.initWidth = (boundingBox[2] - boundingBox[0]) * initSize.width;
            model.initHeight = (boundingBox[1] - boundingBox[3]) * initSize.height;
        } catch (Exception e) {
            // If the box cannot be read, the size falls back to zero so the model is still
            // registered.
            model.initWidth = 0;
            model.initHeight = 0;
        }
    }

    public CaptionItemModel initStickerData(Caption caption, int start, int end) {
        CaptionItemModel model = new CaptionItemModel(caption, stickerIndex++);
        model.startTime = start;
        model.endTime = end;
        // New captions are centred horizontally, with their centre 72% of the way down the frame.
        model.currentOffsetX = 0.5F;
        model.currentOffsetY = 0.72F;

        return model;
    }
}
