/*
 * Fetches an effect channel list by committing either a cache-read task or a network fetch task to
 * the configuration's task manager, handing both kinds the same handler built on this object.
 * handleMsg expects results as messages whose what is 12 and whose obj is an
 * EffectChannelTaskResult. A result without an exception is reported to the single registered
 * listener as state 23 with the channel. A result with an exception is reported as state 27 with a
 * null channel and that exception.
 */
package com.ss.android.ugc.effectmanager.repository;

import android.os.Handler;
import android.os.Message;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.WeakHandler;
import com.ss.android.ugc.effectmanager.model.EffectChannel;
import com.ss.android.ugc.effectmanager.task.result.EffectChannelTaskResult;
import com.ss.android.ugc.effectmanager.task.task.FetchEffectListCacheTask;
import com.ss.android.ugc.effectmanager.task.task.FetchEffectListTask;
import com.ss.android.ugc.effectmanager.task.task.NormalTask;

public class EffectListRepository implements WeakHandler.IHandler {


    private Handler mHandler;
    private EffectConfiguration mConfiguration;
    private EffectListListener mEffectListListener;

    public EffectListRepository(EffectConfiguration configuration) {
        this.mConfiguration = configuration;
        this.mHandler = new WeakHandler(this);
    }

    public void fetchList(boolean isCache) {
        NormalTask task = isCache ? new FetchEffectListCacheTask(mConfiguration, mHandler) : new FetchEffectListTask(mConfiguration, mHandler);
        mConfiguration.getTaskManager().commit(task);
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages are dropped, not queued, while no listener is set, so register the listener
        // before calling fetchList.
        if (mEffectListListener == null) return;

        switch (msg.what) {
            case 12://获取effect列表的结果
                if (msg.obj instanceof EffectChannelTaskResult) {
                    EffectChannelTaskResult result = (EffectChannelTaskResult) msg.obj;
                    Exception e = result.getException();
                    // 状态码: 23 成功, 27 获取失败
                    if (e==null){
                        mEffectListListener.updateEffectChannel(result.getEffectChannel(), 23, null);
                    }else {
                        mEffectListListener.updateEffectChannel(null,27,e);
                    }

                }
                break;
            default:
                break;
        }

    }
    public void setOnEffectListListener(EffectListListener listener) {
        this.mEffectListListener = listener;
    }


    public interface EffectListListener {
        void updateEffectChannel(EffectChannel effectChannel, int stateSuccess, Exception e);
    }
}
