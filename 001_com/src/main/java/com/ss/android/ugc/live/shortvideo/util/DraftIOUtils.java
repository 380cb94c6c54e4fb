/*
 * Looks up a saved draft by its video path in the current draft list. It can then delete the files
 * that draft refers to on storage: the video, the cover image and the synthesis input file. The
 * lookup is shared by the delete path and by callers that only need the draft.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.io.IOUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.manager.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;

import java.util.List;

public class DraftIOUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DraftIOUtils.class.getSimpleName();

    public static void deleteSdCardFile(String videoPath) {
        if (PatchProxy.isSupport(new Object[]{videoPath}, null, changeQuickRedirect, true, 17556, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{videoPath}, null, changeQuickRedirect, true, 17556, new Class[]{String.class}, void.class);
        } else {
            // Nothing is deleted when no draft has this path. Only the files are removed; this
            // method does not change the draft list itself.
            DraftItem item = getDraftItemByPath(videoPath);
            if(item == null) {
                return;
            }
            Logger.e(TAG,"找到了删除草稿");
            if (IOUtils.exists(item.getmVideoPath())){
                IOUtils.deleteFile(item.getmVideoPath());
            }
            if(IOUtils.exists(item.getmCoverPath())) {
                IOUtils.deleteFile(item.getmCoverPath());
            }
            SynthModel synthModel = item.getmSynthModel();
            // The synthesis input is optional, so a draft without a SynthModel skips this step.
            if(synthModel != null && IOUtils.exists(synthModel.getInputFile())){
                IOUtils.deleteFile(synthModel.getInputFile());
            }
        }
    }

    public static DraftItem getDraftItemByPath(String videoPath) {
        if (PatchProxy.isSupport(new Object[]{videoPath}, null, changeQuickRedirect, true, 17557, new Class[]{String.class}, DraftItem.class)) {
            return (DraftItem)PatchProxy.accessDispatch(new Object[]{videoPath}, null, changeQuickRedirect, true, 17557, new Class[]{String.class}, DraftItem.class);
        }
        List<DraftItem> draftItems = DraftSpHelper.inst().getCurDraftList();
        // Linear scan that returns the first draft whose video path matches, or null when none
        // does. TextUtils.equals treats two nulls as equal, so a null path matches a draft with no
        // video path.
        for (int i = 0 ; i < draftItems.size() ; i ++ ) {
            if (TextUtils.equals(draftItems.get(i).getmVideoPath(), videoPath)) {
                return draftItems.get(i);
            }
        }
        return null;
    }
}
