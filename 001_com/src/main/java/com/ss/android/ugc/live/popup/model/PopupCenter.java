/*
 * Queues incoming popup messages, decides whether and in which scene each may appear, and shows it
 * as an image dialog or a web dialog. onReceivePopupModel drops duplicates and keeps at most five
 * messages in receiveMsg. flushHoldMsg then re-checks the queue and pushes models through a
 * PublishSubject to scene subscribers, who call showWebviewPopup to display one. At every step
 * shouldShow decides: a reason with shouldHold keeps the model queued, and any other reason
 * removes it and reports the failure through mocFail.
 */
package com.ss.android.ugc.live.popup.model;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.nav.IPopupCenter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.popup.ui.PopupPNGDialog;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * @see IPopupCenter
 */
public class PopupCenter implements IPopupCenter {
    /**
     * Created on the first inst() call and reused after that.
     */
    private static PopupCenter inst;
    /**
     * Holds keys from generateShowedKey for popups already displayed, and a new message with a
     * matching key is dropped as SHOWED.
     */
    private Set<String> showedMsgSet = new HashSet<>();
    /**
     * Messages waiting to be shown, oldest first, capped at five. A model stays here after being
     * emitted until showWebviewPopup removes it.
     */
    private Deque<PopupModel> receiveMsg = new LinkedList<>();
    private Map<PopupModel,FailReason> reason =new HashMap<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<BaseDialogFragment> dialogFragment;
    /**
     * These three flags are set by callers, and all of them reset to false whenever the activity
     * monitor reports a start event.
     */
    private boolean isFromPublishPicText;
    private boolean isFromPublish;
    private boolean isCommentSuccess;

    public boolean isCommentSuccess() {
        return isCommentSuccess;
    }

    public boolean isFromPublish() {
        return isFromPublish;
    }

    public boolean isFromPublishPicText() {
        return isFromPublishPicText;
    }
    private void clearAllFlags(){
        isFromPublishPicText = false;
        isFromPublish = false;
        isCommentSuccess = false;
    }

    public void setCommentSuccess(boolean isCommentSuccess) {
        this.isCommentSuccess = isCommentSuccess;
    }

    @Override
    public void setFromPublish(boolean isFromPublish) {
        this.isFromPublish = isFromPublish;
    }

    @Override
    public void setFromPublishPicText(boolean isFromPublishPicText) {
        this.isFromPublishPicText = isFromPublishPicText;
    }

    /**
     * Models already reported as a success or a failure, so that mocFail sends at most one failure
     * report per model.
     */
    private Set<PopupModel> mocFailOrSuccess = new HashSet<>();
    public static PopupCenter inst() {
        if (inst == null) {
            inst = new PopupCenter();
        }
        return inst;
    }

    /**
     * A PublishSubject does not replay, so subscribers see only models emitted after they attach.
     * For that reason each getPopupModel variant triggers flushHoldMsg when subscribed.
     */
    private PublishSubject<PopupModel> popupModelSubject = PublishSubject.create();

    public Observable<PopupModel> getPopupModel() {
        return popupModelSubject
                .doOnSubscribe(disposable -> flushHoldMsg(null))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isShowing() {
        return dialogFragment != null && dialogFragment.get() != null && dialogFragment.get().isVisible();
    }

    /**
     * The expire time is a string of epoch seconds; for example, "1000" counts as expired once the
     * clock reads 1001 s. A null model, a null time or a string that is not a long counts as not
     * expired.
     */
    private static boolean modelExpire(PopupModel popupModel) {
        try {
            return popupModel != null
                    && popupModel.getExpireTime() != null
                    && (System.currentTimeMillis() / 1000 >
                    Long.parseLong(popupModel.getExpireTime()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Removes and reports the queued models whose current failure is a drop reason, and leaves
     * held and showable models in place.
     */
    private void checkHoldMsg(){

        for(Iterator iterator = receiveMsg.iterator(); iterator.hasNext(); ){
            PopupModel popupModel = (PopupModel) iterator.next();
            FailReason fail = shouldShow(popupModel);
            if(fail != null && !fail.shouldHold){
                mocFail(popupModel);
                iterator.remove();
            }
        }
    }

    private void register(Disposable disposable) {
    }

    /**
     * A null sceneKey flushes all scenes, and otherwise only models for that scene are considered.
     * Nothing is posted if the queue is empty before or after pruning.
     */
    private void flushHoldMsg(String sceneKey) {
        if (receiveMsg.isEmpty()) {
            return;
        }
        checkHoldMsg();
        if(receiveMsg.isEmpty()){
            return;
        }

        // Emission is deferred by a 10 ms main-thread post. Called inline from doOnSubscribe,
        // onNext would run before the new observer is attached to the subject and would miss it.
        mHandler.postDelayed(() -> {
            Iterator<PopupModel> iterator = receiveMsg.iterator();
            Set<String> added = new HashSet<>();
            while (iterator.hasNext()) {
                PopupModel model = iterator.next();
                //如果不是该场景，就不消费
                if ((model != null && sceneKey != null && !TextUtils.equals(sceneKey, model.getShowScene()))) {
                    continue;
                }
                FailReason fail = shouldShow(model);
                if (fail != null && !fail.shouldHold) {
                    mocFail(model);
                    iterator.remove();
                } else if ((!added.contains(model.getShowScene())  )) {
                    popupModelSubject.onNext(model);
                    added.add(model.getShowScene());
                }
            }


        }, 10);
    }

    /**
     * Each reason carries the text that mocFail reports, and a flag that says whether the model
     * stays queued (true) or is dropped and reported (false).
     */
    enum FailReason {
        //暂时无法显示 hold消息
        NOT_MATCH("pop_scene_not_match",true),
        AVOID_COMMAND("pop_avoid_command",true),
        LAST_EXISTED("pop_web_last_existed",true),

        //显示失败 丢弃
        EXPIRED("pop_message_expired",false),
        SHOWED("pop_message_duplicated",false),
        IMAGE_EMPTY("pop_image_empty",false),
        URL_EMPTY("pop_url_empty",false),
        MINOR_CONTROL_OPEN("minor_control_open",false),
        QUEUE_FULL("queue_full",false);

        boolean shouldHold;
        String content;

        FailReason(String content, boolean shouldHold) {
            this.content = content;
            this.shouldHold = shouldHold;
        }
    }

    /**
     * The hold window comes from a setting in seconds and counts from the receive time. With a
     * setting of 60, a model received 61 000 ms ago has expired, and a null model always counts as
     * expired.
     */
    private static boolean modelHoldExpire(PopupModel popupModel) {
        int expireTime = SettingKeys2.POP_UP_HOLD_TIME.getValue();
        return popupModel == null || System.currentTimeMillis() - popupModel.getReceiveTime() > expireTime * 1000;
    }

    private PopupCenter() {
        // Every activity start resets the three flags, and errors from the status stream are
        // ignored.
        GraphProvider.combinationGraph().activityMonitor()
                .activityStatus()
                .subscribe(activityEvent -> {
                    if (activityEvent.isStart()) {
                        clearAllFlags();
                    }
                }, throwable -> {
                });
    }

    /**
     * Models with the same name and expire time share a key and count as the same message. Nulls
     * become empty text, so name "a" with no expire time gives "a.".
     */
    public String generateShowedKey(PopupModel model) {
        String name = model.getPopupName();
        String expire = model.getExpireTime();
        return (name == null ? "" : name) + "." + (expire == null ? "" : expire);
    }

    @Override
    public Observable<PopupModel> getPopupModel(PopupScene showScene) {
        // Subscribers get only models for this scene or models with no scene, and subscribing
        // flushes the queued models for this scene's key.
        return popupModelSubject
                .filter(popupModel -> shouldShowInScene(showScene, popupModel))
                .doOnSubscribe(disposable -> flushHoldMsg(showScene.getKey()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Recording the model here stops a later mocFail from reporting it as a failure.
     */
    private void mocSuccess(PopupModel model) {
        mocFailOrSuccess.add(model);
        //rd moc
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "activity", model.getShowScene())
                .putModule("popup")
                .put("name", model.getPopupName())
                .put("id", model.getMsgId())
                .submit("operate_popup_window");
        //new ev moc
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "")
                .put("popup_name",model.getPopupName())
                .submit("rd_new_operate_pre_popup");


    }



    public Observable<PopupModel> getPopupModel(String showScene) {
        return popupModelSubject.filter(model -> model != null && (TextUtils.isEmpty(model.getShowScene()) || TextUtils.equals(model.getShowScene(), showScene)))
                .doOnSubscribe(disposable -> flushHoldMsg(showScene))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void onReceivePopupModel(PopupModel model) {
        // A message that was already shown is reported as SHOWED and is not queued, and no flush
        // happens in that case.
        if (showedMsgSet.contains(generateShowedKey(model))) {
            // 如果之前展示过 则扔掉该消息 避免重复
            reason.put(model,FailReason.SHOWED);
            mocFail(model);
        } else {
            checkHoldMsg();
            boolean contains=false;
            for(PopupModel pm : receiveMsg){
                //避免进入队列重复使用同一条消息
                if(pm!=null && android.text.TextUtils.equals(generateShowedKey(model),generateShowedKey(pm))){
                    contains = true;
                    break;
                }
            }

            if(!contains){
                // The oldest model is evicted first until there is room: a full queue of five
                // loses its head, which is reported as QUEUE_FULL, and the new model brings it
                // back to five.
                while (receiveMsg.size() >= 5) {
                    PopupModel tmp = receiveMsg.getFirst();
                    reason.put(tmp, FailReason.QUEUE_FULL);
                    mocFail(tmp);
                    receiveMsg.removeFirst();
                }
                receiveMsg.offerLast(model);
            }

            flushHoldMsg(null);
        }
    }

    private void mocFail(PopupModel model) {
        // Failure is reported at most once per model, as PopupModel equality defines it, and never
        // after mocSuccess has recorded the model.
        if(mocFailOrSuccess.contains(model)){
            return;
        }
        mocFailOrSuccess.add(model);
        FailReason fail = reason.get(model);
        //rd
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "activity", model.getShowScene())
                .putif(fail != null && !TextUtils.isEmpty(fail.content),
                        builder -> builder.put("reason", fail.content))
                .put("name", model.getPopupName())
                .put("id", model.getMsgId())
                .submit("operate_popup_window_fail");


        //new ev
        V3Utils.newEvent(V3Utils.TYPE.SHOW,"activity",model.getShowScene())
                .putif(fail != null && !TextUtils.isEmpty(fail.content),
                        builder -> builder.put("reason", fail.content))
                .put("popup_name",model.getPopupName())
                .submit("rd_new_operate_popup_window_fail");


    }

    /**
     * The checks run in this order, and the first failure wins and is stored in reason. A null
     * result means the model may be shown now. A command dialog on screen is the only check here
     * that yields a holdable reason.
     */
    private FailReason shouldShow(PopupModel popupModel) {
        if(GraphProvider.combinationGraph().provideICommandShareHelper().isCommandDialogShow()){
            reason.put(popupModel,FailReason.AVOID_COMMAND);
            return FailReason.AVOID_COMMAND;
        }
        if (GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            reason.put(popupModel, FailReason.MINOR_CONTROL_OPEN);
            return FailReason.MINOR_CONTROL_OPEN;
        }
        // Type 1 is shown from its image, so it needs one, and any other type needs a URL.
        if (popupModel.getType() == 1) {
            if (popupModel.getPopupImage() == null) {
                reason.put(popupModel, FailReason.IMAGE_EMPTY);
                return FailReason.IMAGE_EMPTY;
            }
        } else {
            if (TextUtils.isEmpty(popupModel.getUrl())) {
                reason.put(popupModel, FailReason.URL_EMPTY);
                return FailReason.URL_EMPTY;
            }
        }
        if (dialogFragment != null && dialogFragment.get() != null
                && dialogFragment.get().getDialog() != null &&
                dialogFragment.get().getDialog().isShowing()) {
            reason.put(popupModel, FailReason.URL_EMPTY);
            return FailReason.URL_EMPTY;
        }
        if (modelExpire(popupModel) || modelHoldExpire(popupModel)) {
            reason.put(popupModel, FailReason.EXPIRED);
            return FailReason.EXPIRED;
        }
        if (showedMsgSet.contains(generateShowedKey(popupModel))) {
            reason.put(popupModel,FailReason.SHOWED);
            return FailReason.SHOWED;
        }
        return null;
    }


    private boolean shouldShowInScene(PopupScene scene, PopupModel popupModel) {
        return popupModel != null &&
                (TextUtils.isEmpty(popupModel.getShowScene()) || TextUtils.equals(popupModel.getShowScene(), scene.getKey()));
    }

    @Override
    public void showWebviewPopup(FragmentManager fragmentManager, PopupModel popupModel) {
        // The model is checked again at display time, because conditions may have changed since it
        // was emitted.
        FailReason fail = shouldShow(popupModel);
        if (fail != null) {
            if (fail.shouldHold) {
                //不启动 留在消息队列
            } else {
                receiveMsg.remove(popupModel);
                mocFail(popupModel);
            }
        } else {
            // The key is recorded before the dialog is built, so this message is rejected later
            // even if no dialog was created.
            showedMsgSet.add(generateShowedKey(popupModel));
            if(popupModel.getType() == 1){
                dialogFragment = new WeakReference<BaseDialogFragment>(PopupPNGDialog.create(popupModel.getPopupImage(),
                        popupModel.getCloseImage(), popupModel.getAngle(), popupModel.getUrl(), popupModel.getMsgId(), popupModel.getPopupName()));
            }else{
                dialogFragment = new WeakReference<>(GraphProvider.combinationGraph().provideIWebService().createWebDialogFragment(popupModel.getUrl(),
                        popupModel.getPopupName()));
            }
            // The dialog is shown only if it was created and is still reachable, but the model is
            // removed and reported as a success either way.
            if(dialogFragment.get() != null)
                dialogFragment.get().show(fragmentManager, "popup");
            receiveMsg.remove(popupModel);
            mocSuccess(popupModel);
        }
    }
}
