/*
 * Hosts the hashtag aggregation page as a tree of blocks built in code rather than inflated from a
 * layout. onCreateView creates the GestureBlock root, whose data store holds the page arguments.
 * onStart reads that store, while setHashtagFirstMedia and setUserVisibleHint write to it. Until
 * STOP, onStart subscribes to webview popups: a fair-page popup when an extra url is present, and
 * popups scoped to the current hashtag id. onCreateView must run before onStart and
 * setHashtagFirstMedia, which use blockContainer directly.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.hashtag.union.block.HashTagCloseBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagDescBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagFeedBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagHeaderBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagLaunchBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagMusicBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagNormalFeedListBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagRecordBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagSlideDismissBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagToolbarBlock;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.videochat.VideoChatFragment;
import com.ss.android.ugc.live.videochat.VideoChatTopicFragment;

import io.reactivex.functions.Predicate;

public class HashTagUnionFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate, HashTagFirstMediaSink {
    /**
     * Main-looper handler used to defer visibility writes; onDestroy clears its pending posts and
     * sets it to null.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Root of the block tree, created in onCreateView and used as the shared data store that this
     * fragment and its blocks read and write.
     */
    GestureBlock blockContainer;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending visibility posts so none runs against the block tree after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    @Override
    public void onStart() {
        super.onStart();


        // A non-empty extra url also removes the head padding in onCreateView; here it triggers
        // the FAIR_PAGE webview popup, subscribed only until STOP.
        if(!TextUtils.isEmpty(blockContainer.getString("com.ss.android.ugc.live.intent.extra_url"))){
            PopupCenter.inst().getPopupModel(PopupScene.FAIR_PAGE)
                    .compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                    .subscribe(model -> PopupCenter.inst().showWebviewPopup(getFragmentManager(), model),SilentErrorConsumer.instance);
        }

        // The id comes from the "extra_hashtag_id" value first and falls back to the HashTag
        // data's id; 0 means no topic and skips the popup lookup.
        long hashTagId = blockContainer != null ? blockContainer.getLong("extra_hashtag_id") : 0;
        if(hashTagId == 0 && blockContainer != null){
            HashTag hashTag = blockContainer.getData(HashTag.class);
            if(hashTag != null){
                hashTagId = hashTag.getId();
            }
        }
        if (hashTagId != 0) {
            // Copied into a final local because the anonymous Predicate captures it.
            final long hashTagIdFinal = hashTagId;

            // 只展示属于当前话题的弹窗
            PopupCenter.inst().getPopupModel().compose(RxUtils.bindUntilEvent(this, LifecycleEvent.STOP))
                    .filter(new Predicate<PopupModel>() {
                        @Override
                        public boolean test(PopupModel popupModel){
                            // Keeps only popups whose show scene is the HASH_TAG_ID key with the
                            // id appended, e.g. the key followed by 42 for topic 42; errors go to
                            // a consumer that ignores them.
                            return TextUtils.equals(popupModel.getShowScene(),
                                    PopupScene.HASH_TAG_ID.getKey() + hashTagIdFinal);
                        }
                    }).subscribe(model -> PopupCenter.inst().showWebviewPopup(getFragmentManager(), model),SilentThrowableConsumer.instance);
        }
    }

    @Override
    public boolean needAsyncInflate() {
        // Async inflation is declined because onCreateView builds the view in code, so no layout
        // id is given and the inflater setter does nothing.
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {

    }

    @Override
    public void setHashtagFirstMedia(Media media) {
        // Keeps only the first media: later calls leave an existing Media entry untouched.
        if (blockContainer.getData(Media.class) == null) {
            blockContainer.putData(media);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posted to the main thread so the write runs after the current message, when
        // blockContainer may exist; if it still doesn't, the value is dropped.
        mainHandler.post(() -> {
            if (blockContainer != null) {
                blockContainer.putData("FRAGMENT_USE_VISIBLE_HINT", isVisibleToUser);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Blocks are added in this order: launch and slide dismiss, then the coordinator with its
        // head and scroll groups, then record, toolbar and close.
        blockContainer = new GestureBlock(this);
        blockContainer.addBlock(new HashTagLaunchBlock());
        blockContainer.supportGesture(true);
        blockContainer.addBlock(new HashTagSlideDismissBlock());
        CoordinatorBlockGroup coordinator = new CoordinatorBlockGroup();
        // Head padding defaults to the bmb dimension and drops to 0 when an extra url is present.
        int paddingTop = ResourceUtils.getDimension(R.dimen.bmb);
        if(!TextUtils.isEmpty(blockContainer.getString("com.ss.android.ugc.live.intent.extra_url"))){
            paddingTop = 0;
        }
        long chatTopicId = blockContainer.getLong("chat_topic_id");
        // A positive chat_topic_id replaces all hashtag head and feed blocks with the video chat
        // topic header and feed, with no top padding.
        if (chatTopicId > 0) {
            coordinator.getHeadBlockGroup().setPadding(0, 0, 0, 0)
                    .addBlock(new VideoChatTopicFragment());
            coordinator.getScrollBlockGroup().addBlock(new VideoChatFragment());
        } else {
            // The experiment flag, defaulting to true, adds the header block to the head and a
            // normal feed list after the feed. Otherwise the page has neither, and
            // HashTagFeedBlock gets false.
            if (ExperimentConfigs.getVigoHashtagShowMutabletabs(true)) {
                coordinator.getHeadBlockGroup().setPadding(0, paddingTop, 0, 0)
                        .addBlock(new HashTagDescBlock())
                        .addBlock(new HashTagHeaderBlock())
                        .addBlock(new HashTagMusicBlock());
                coordinator.getScrollBlockGroup().addBlock(new HashTagFeedBlock(true))
                        .addBlock(new HashTagNormalFeedListBlock());
            } else {
                coordinator.getHeadBlockGroup().setPadding(0, paddingTop, 0, 0)
                        .addBlock(new HashTagDescBlock())
                        .addBlock(new HashTagMusicBlock());
                coordinator.getScrollBlockGroup().addBlock(new HashTagFeedBlock(false));
            }
        }
        blockContainer.addBlock(coordinator);
        blockContainer.addBlock(new HashTagRecordBlock())
                .addBlock(new HashTagToolbarBlock());
        blockContainer.addBlock(new HashTagCloseBlock());
        // build returns the root view used as this fragment's view.
        return blockContainer.build(-3);
    }

}
