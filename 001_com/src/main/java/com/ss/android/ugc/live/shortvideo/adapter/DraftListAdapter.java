/*
 * Shows saved video drafts in a RecyclerView and lets the user publish or delete each one.
 * setDatasAndNotify supplies the list, onCreateViewHolder inflates item_video_draft, and
 * onBindViewHolder hands each DraftItem to DraftViewHolder.bindData. bindData wires the publish
 * and delete buttons, formats the saved time and loads the cover. Publishing opens
 * PublishVideoActivity with the draft's fields as intent extras, while deleting goes through a
 * confirmation dialog and asks DraftDBManager to remove the draft. removeDraftItem drops the row
 * whose video path matches. Both buttons show a toast instead of acting while the draft's output
 * file is uploading.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.manager.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.ui.PublishVideoActivity;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class DraftListAdapter extends RecyclerView.Adapter {
    /**
     * Redirect slot that PatchProxy checks on entry to each guarded method; with no patch
     * registered, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = DraftListAdapter.class.getSimpleName();
    public static final String EXTRA_EFFECT_ARR = "effectarray";
    public static final String EXTRA_MATERIAL_LIST = "materialList";
    public static final String EXTRA_VIDEO_BEFORE_SYNTH_FEATURE = "beforeSynthFeature";
    public static final String EXTRA_VIDEO_AFTER_SYNTH_FEATURE = "afterSynthFeature";
    private Context mContext;
    /**
     * Held by reference, so removals made by removeDraftItem and by the publish click also change
     * the list the caller passed to setDatasAndNotify. getCurDraftItems returns this same list.
     */
    private List<DraftItem> mDrafts;
    /**
     * Only passed on to DraftDBManager.deleteOneDraft when a deletion is confirmed; the adapter
     * never posts to it itself.
     */
    private WeakHandler mHandler;

    public DraftListAdapter(Context context, WeakHandler handler) {
        mHandler = handler;
        mContext = context;
    }

    public void setDatasAndNotify(List<DraftItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 16613, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 16613, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mDrafts = list;
        // A full refresh, because a new list may differ from the old one in any row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 16614, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 16614, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        return new DraftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_draft, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 16615, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 16615, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        ((DraftViewHolder) viewHolder).bindData(mDrafts.get(position));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16616, new Class[0], Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16616, new Class[0], Integer.TYPE);
        }
        // A list that was never set, or was set to null, counts as empty.
        return mDrafts == null ? 0 : mDrafts.size();
    }

    public void removeDraftItem(String videoPath) {
        if (PatchProxy.isSupport(new Object[]{videoPath}, this, changeQuickRedirect, false, 16617, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoPath}, this, changeQuickRedirect, false, 16617, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (mDrafts != null) {
            // Scans from the last index down and stops at the first match, so with duplicate paths
            // only the last such draft is removed. Null entries are skipped, and when nothing
            // matches, the list and the view stay unchanged.
            int size = mDrafts.size() - 1;
            while ( size >= 0 ) {
                DraftItem draftItem = mDrafts.get(size);
                if (draftItem != null && TextUtils.equals(draftItem.getmVideoPath(), videoPath)) {
                    mDrafts.remove(size);
                    notifyDataSetChanged();
                    return;
                }
                size--;
            }
        }
    }

    public List<DraftItem> getCurDraftItems() {
        return mDrafts;
    }

    private void goToPublishPage(DraftItem draft) {
        if (PatchProxy.isSupport(new Object[]{draft}, this, changeQuickRedirect, false, 16618, new Class[]{DraftItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draft}, this, changeQuickRedirect, false, 16618, new Class[]{DraftItem.class}, Void.TYPE);
            return;
        }
        // Every field needed to rebuild the publish screen travels as an extra, and the entry
        // source is fixed so the receiving activity can tell the video came from the draft list.
        Intent intent = new Intent(mContext, PublishVideoActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", draft.getmSynthModel());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_PATH", draft.getmVideoPath());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_WIDTH", draft.getmVideoWidth());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_HEIGHT", draft.getmVideoHeight());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", draft.getmSource());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ACTION_ID", draft.getmActionId());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", draft.getmActivityId());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB", draft.getmCoverPath());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", draft.getmCoverPos());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", true);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE", draft.getmTitle());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_EFFECT_ARR", draft.getEffectArr());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_FROM", "video_draft");
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_TRD_APP_KEY", draft.getAppKey());
        // The three optional string fields are sent as an empty string when absent, so the
        // receiver gets a non-null value for each of them.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_DATA", draft.getMaterialList() == null ? "" : draft.getMaterialList());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_BEFORE_SYNTH_FEATURE", draft.getVideoBeforeSynthFeature() == null ? "" : draft.getVideoBeforeSynthFeature());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_AFTER_SYNTH_FEATURE", draft.getVideoAfterSynthFeature() == null ? "" : draft.getVideoAfterSynthFeature());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", draft.isCutFullScreen());
        mContext.startActivity(intent);
    }

    /**
     * Inner, non-static class so its listeners can reach the adapter's mDrafts, mContext and
     * mHandler, as well as notifyDataSetChanged and goToPublishPage.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Child views are looked up once in the constructor and reused on every bind of a recycled
         * holder.
         */
        private ImageView mVideoCover;
        private TextView mDelete;
        private TextView mSendVideo;
        private TextView mSaveTime;

        public DraftViewHolder(View view) {
            super(view);
            mVideoCover = (ImageView) view.findViewById(R.id.iv_video_cover);
            mSaveTime = (TextView) view.findViewById(R.id.tv_create_time);
            mDelete = (TextView) view.findViewById(R.id.tv_delete);
            mSendVideo = (TextView) view.findViewById(R.id.tv_publish);
        }

        public void bindData(final DraftItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 16619, new Class[]{DraftItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 16619, new Class[]{DraftItem.class}, Void.TYPE);
                return;
            }
            // Both listeners are replaced on each bind, so a recycled holder always acts on the
            // draft it was last bound to.
            mSendVideo.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16622, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16622, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Publishing proceeds when the synth model has no output file yet, or when the
                    // synth manager reports that output file is not the one currently uploading.
                    // Otherwise the uploading toast at the end is shown.
                    if (TextUtils.isEmpty(item.getmSynthModel().getOutputFile()) || !ShortVideoContext.inst().getmIVideoSynthManager().isCurModelUploading(item.getmSynthModel().getOutputFile())) {
                        // A draft whose input file no longer exists can't be published, so it is
                        // dropped from the shared list and the list is redrawn. This step does not
                        // call DraftDBManager.
                        if (!ShortVideoContext.inst().getIFileOperation().checkFileExists(item.getmSynthModel().getInputFile())) {
                            mDrafts.remove(item);
                            notifyDataSetChanged();
                            return;
                        }
                        // The release event is logged before navigating, so it counts every
                        // publish attempt that passed the file check.
                        ShortVideoContext.inst().getIMobCombiner().onEventV3("release_video_draft", null);
                        if (item == null) {
                            return;
                        }
                        goToPublishPage(item);
                        return;
                    }
                    ToastUtils.displayToast(v.getContext(), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.hint_uploading));
                }
            });
            mDelete.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16623, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16623, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Uses the same uploading guard as publishing. Two analytics events fire
                    // before the confirmation dialog appears, and the actual deletion waits for
                    // the positive button.
                    if (TextUtils.isEmpty(item.getmSynthModel().getOutputFile()) || !ShortVideoContext.inst().getmIVideoSynthManager().isCurModelUploading(item.getmSynthModel().getOutputFile())) {
                        ShortVideoContext.inst().getIMobCombiner().onEventV3("delete_video_draft", null);
                        ShortVideoContext.inst().getIMobCombiner().onEventV3("delete_video_draft_show", null);
                        DraftViewHolder.this.showEnsureDeleteDialog(item);
                        return;
                    }
                    ToastUtils.displayToast(v.getContext(), ShortVideoContext.inst().getIApplicationContext().getApplicationContext().getResources().getString(R.string.hint_uploading));
                }
            });
            if (item == null) {
                return;
            }
            // The create time is either epoch milliseconds as a digit string or date text. For
            // example, "1500000000000" goes through Long.parseLong, while anything containing a
            // non-digit takes the text branch.
            String time = item.getmCreateTime();
            if (mContext != null) {
                // The display pattern comes from the draft_date_format resource, so both branches
                // print with the same format.
                SimpleDateFormat sdf = new SimpleDateFormat(mContext.getResources().getString(R.string.draft_date_format));
                if (isNumeric(time)) {
                    mSaveTime.setText(sdf.format(new Date(Long.parseLong(time))));
                } else {
                    // Replace the localized GMT label so the date string can be parsed
                    String gmtChinese = mContext.getResources().getString(R.string.gmt_chinese);
                    String gmtEnglish = mContext.getResources().getString(R.string.gmt_english);
                    if (time.contains(gmtChinese)) {
                        time = time.replace(gmtChinese, gmtEnglish);
                    }
                    // The text branch parses the string back into a Date and reformats it, so
                    // drafts saved in either form look the same in the list.
                    mSaveTime.setText(sdf.format(new Date(time)));
                }
            }
            // The cover is decoded and the view resized only when the cover file exists; otherwise
            // the view keeps its current image and layout size.
            if (IOUtils.exists(item.getmCoverPath())) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getmCoverPath());
                // decodeFile returns null when the file can't be decoded as an image; the size and
                // scale type below are applied either way.
                if (bitmap != null) {
                    mVideoCover.setImageBitmap(bitmap);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoCover.getLayoutParams();
                // Both sides come from the same 64 dp conversion, so the cover is square, and
                // CENTER_CROP fills that square without stretching the image.
                params.height = (int) UIUtils.dip2Px(mContext, 64.0f);
                params.width = (int) UIUtils.dip2Px(mContext, 64.0f);
                mVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mVideoCover.setLayoutParams(params);
            }
        }

        private boolean isNumeric(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 16620, new Class[]{String.class}, Boolean.TYPE)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 16620, new Class[]{String.class}, Boolean.TYPE);
            }
            // The pattern allows any run of digits, and matches() requires the whole string to
            // fit. So "123" passes, while "12a" or "-5" fails and falls to the date-text branch.
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }

        private void showEnsureDeleteDialog(final DraftItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 16621, new Class[]{DraftItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 16621, new Class[]{DraftItem.class}, Void.TYPE);
                return;
            }
            // The cancel button only logs an event. The confirm button logs an event and starts
            // the deletion.
            SystemDialogUtil.showDefaultSystemDialog(mContext, mContext.getResources().getString(R.string.ensure_delete_draft), "", new SystemDialogUtil.OnNegativeBtnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNegativeBtnClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16624, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16624, new Class[0], Void.TYPE);
                        return;
                    }
                    ShortVideoContext.inst().getIMobCombiner().onEventV3("delete_video_draft_cancel", null);
                }
            }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPositiveBtnClick() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16625, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16625, new Class[0], Void.TYPE);
                        return;
                    }
                    ShortVideoContext.inst().getIMobCombiner().onEventV3("delete_video_draft_confirm", null);
                    if (item != null) {
                        // Deletion goes through DraftDBManager by video path with the adapter's
                        // handler. mDrafts is not touched here; removeDraftItem removes a row by
                        // the same video path.
                        DraftDBManager.inst(mContext).deleteOneDraft(item.getmVideoPath(), mHandler);
                    }
                }
            });
        }
    }
}
