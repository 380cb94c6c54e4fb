/*
 * Records the indices a VEEditor returns for applied filter effects, grouped by effect type key,
 * so effects can later be removed newest first per type or all at once. Effects are added either
 * as a batch through addFilterEffects, or one at a time through startFilterEffect followed by
 * endFilterEffect, which share mCurFilterIndex. Each delete pops indices from the per-type stacks
 * in mIndexMap before asking the editor to remove them, so the map keeps only indices not yet
 * deleted through this class.
 */
package com.ss.android.ugc.live.shortvideo.effect;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.vesdk.VEEditor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FilterEffectManager {

    private static final String TAG = FilterEffectManager.class.getSimpleName();
    private VEEditor mVEEditor;
    //<动画特效类型 stack<动画特效下标的栈>>
    private Map<String, Stack<Integer>> mIndexMap;
    //当前动画特效的下标
    private int mCurFilterIndex;


    /**
     * The monitor and log services are taken from the EnvUtils graph when the manager is created.
     */
    private ILiveMonitor liveMonitor = EnvUtils.graph().getLiveMonitor();
    private ILogService logService = EnvUtils.graph().getLogService();


    public void deleteAllFilterEffect() {
        // Each type's stack is popped fully into an array, newest index first, and removed in one
        // editor call per type; the emptied stacks stay in the map under their keys.
        for (Stack<Integer> stack : mIndexMap.values()) {
            if (stack.size() == 0) {
                continue;
            }
            int[] indexs = new int[stack.size()];
            int i = 0;
            while (!stack.empty()) {
                indexs[i] = (stack.pop());
                i++;
            }
            mVEEditor.deleteFilterEffects(indexs);
        }
    }

    /**
     * 删除该类型最近添加的特效
     *
     * @param key 特效类型
     */
    public void deleteFilterEffect(String key) {
        // Only the top of the stack is popped, which is the index recorded most recently for this
        // type; when that stack is empty, nothing is deleted.
        if (!CollectionUtils.isEmpty(mIndexMap.get(key))) {
            mVEEditor.deleteFilterEffects(new int[]{mIndexMap.get(key).pop()});
        }
    }


    public FilterEffectManager(VEEditor veEditor) {
        this.mVEEditor = veEditor;
        mIndexMap = new HashMap<>();
    }

    /**
     * 应用特效
     *
     * @param effectSegments 特效（包含开始结束时间）
     */
    public void addFilterEffects(List<EffectSegment> effectSegments) {
        // The three arrays run in parallel: entry i holds the start time, end time and resolved
        // path of segment i.
        int[] startTime = new int[effectSegments.size()];
        int[] endTime = new int[effectSegments.size()];
        String[] path = new String[effectSegments.size()];
        for (int i = 0; i < effectSegments.size(); i++) {
            startTime[i] = effectSegments.get(i).getStartTime();
            endTime[i] = effectSegments.get(i).getEndTime();

            String effectPath = FilterEffectProvider.inst().getEffectPathById(effectSegments.get(i).getKey());
            // If any segment id has no known path, the method returns before calling the editor,
            // so no segment of the batch is applied or recorded.
            if(effectPath==null){
                return;
            }
            path[i] = effectPath;
        }
        int[] index = mVEEditor.addFilterEffects(startTime, endTime, path);
        for (int i = 0; i < index.length; i++) {
            // Returned index i is filed under the type key of segment i. At the first -1, the
            // failure is reported and the whole map is cleared, dropping the records of earlier
            // effects and of this batch, so later deletes through this class no longer reach them.
            if (index[i] == -1) {
                liveMonitor.monitorStatusRate("editor_veditor_add_filter_effects", -1, null);
                mIndexMap.clear();
                return;
            }
            EffectSegment effectSegment = effectSegments.get(i);
            Stack<Integer> stack = mIndexMap.get(effectSegment.getTypeKey());
            if (stack == null) {
                stack = new Stack<Integer>();
                stack.push(index[i]);
                mIndexMap.put(effectSegment.getTypeKey(), stack);
            } else {
                stack.push(index[i]);
                mIndexMap.put(effectSegment.getTypeKey(), stack);
            }

        }
    }

    /**
     * 开始应用特效
     *
     * @param start 开始位置
     * @param path  特效路径
     */
    public void startFilterEffect(int start, String path) {
        logService.onALogEvent("CameraEdit", "startFilterEffect " + start + "path：" + path);
        // The index returned here stays in mCurFilterIndex until endFilterEffect uses it, so each
        // start needs its matching end before the next start.
        mCurFilterIndex = mVEEditor.enableFilterEffect(start, path);
    }

    /**
     * 结束应用特效
     *
     * @param end  结束位置
     * @param type 特效类型
     */
    public void endFilterEffect(int end, String type) {
        // Closes the effect opened by the latest startFilterEffect at the given end, then files
        // its index under type so deleteFilterEffect(type) can remove it.
        mVEEditor.disableFilterEffect(mCurFilterIndex, end);
        Stack<Integer> stack = mIndexMap.get(type);
        if (stack == null) {
            stack = new Stack<Integer>();
            stack.push(mCurFilterIndex);
            mIndexMap.put(type, stack);
        } else {
            stack.push(mCurFilterIndex);
            mIndexMap.put(type, stack);
        }
        logService.onALogEvent("CameraEdit", "endFilterEffect " + end + "type：" + type);
    }

}
