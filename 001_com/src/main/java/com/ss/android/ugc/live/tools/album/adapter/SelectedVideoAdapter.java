/*
 * Adapter for the strip of selected video clips. It highlights the clip at curPlayingPosition and
 * shows every other clip's trimmed length divided by speed. setSeletedVideoList keeps the caller's
 * list itself. Drag reorders are mirrored into MediaSelectManager's multi-cut list by looking up
 * each moved model's index there. A click goes from VideoItemClickListener through
 * VideoClickLancet to the holder, which reports the clip to VideoOperationListener.onVideoSelect.
 * updateTime copies trim points to every entry with a matching path.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ThumbHelper;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedVideoAdapter extends RecyclerView.Adapter implements OnItemCallbackHelper.ItemMoveSwipedListener {
    public List<MultiCutVideoModel> seletedVideoList;
    /**
     * Starts at 0, so the first row is highlighted until a position is set.
     */
    public int curPlayingPosition;
    private Context context;
    public VideoOperationListener videoOperationListener;

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(seletedVideoList) ? 0 : seletedVideoList.size();
    }

    public void setCurPlayingPosition(int position) {
        this.curPlayingPosition = position;
        notifyDataSetChanged();
    }

    public void setSeletedVideoList(List<MultiCutVideoModel> seletedVideoList) {
        // The list is stored by reference, so swipes, moves and removals here also change the
        // caller's list.
        this.seletedVideoList = seletedVideoList;
        notifyDataSetChanged();
    }

    public int getTrulyPos(MultiCutVideoModel video) {
        // indexOf on a copy of the shared list uses equals and returns -1 when the model is
        // absent.
        ArrayList<MultiCutVideoModel> models = new ArrayList<>(MediaSelectManager.getMultiCutVideoModels());
        return models.indexOf(video);
    }

    @Override
    public void onSwiped(int position) {
        seletedVideoList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        Collections.swap(seletedVideoList, fromPosition, toPosition);
        // After the local swap, fromPosition holds the model that used to be at toPosition. For
        // example, local [A,B,C] moved 0 to 2 becomes [C,B,A], and then C and A are found in the
        // shared list and swapped there.
        Collections.swap(MediaSelectManager.getMultiCutVideoModels(), getTrulyPos(seletedVideoList.get(fromPosition)), getTrulyPos(seletedVideoList.get(toPosition)));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSelectChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only when actionState is 0 is the listener called, with 0 for both positions.
        if (actionState == 0) {
            int firstPos = 0;
            videoOperationListener.onVideoPostionChange(firstPos, firstPos);
        }
    }

    public void removeItem(MultiCutVideoModel multiCutVideoModel) {
        // An absent model leaves the list unchanged, but the view is refreshed either way.
        if (seletedVideoList.contains(multiCutVideoModel)) {
            seletedVideoList.remove(multiCutVideoModel);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = VideoInflaterProvider.createInflater(context);
        return new SeletedVideoViewHolder(inflater.inflate(R.layout.hrg, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        SeletedVideoViewHolder seletedVideoAdapter = (SeletedVideoViewHolder) viewHolder;
        seletedVideoAdapter.bind(i);
    }

    public SelectedVideoAdapter(Context context, VideoOperationListener videoOperationListener) {
        this.context = context;
        this.videoOperationListener = videoOperationListener;
    }

    public void dealWithHEIF(HSImageView thumbImage, String path){
        Bitmap bitmap = MediaStoreHelper2.decodeBitmapFromFile(path,
                (int) UIUtils.dip2Px(context, 64), (int) UIUtils.dip2Px(context, 64));
        if (bitmap != null) {
            thumbImage.setImageBitmap(bitmap);
        }
    }

    public void updateTime(String path, MultiCutVideoModel videoModel) {
        // Matching uses TextUtils.equals on paths, which allows null. Every entry with that path
        // gets the new trim in and out points.
        for (MultiCutVideoModel model : seletedVideoList) {
            if (TextUtils.equals(model.getPath(), videoModel.getPath())) {
                model.setTrimOut(videoModel.getTrimOut());
                model.setTrimIn(videoModel.getTrimIn());
            }
        }
        notifyDataSetChanged();
    }

    class SeletedVideoViewHolder extends RecyclerView.ViewHolder {
        private HSImageView videoImage;
        private ImageView selectedIndicator;
        private TextView durationText;

        public void bind(int i) {
            // With three items only indexes 0 to 2 are bound.
            if (i < 0 || i > seletedVideoList.size() - 1) {
                return;
            }
            final MultiCutVideoModel multiCutVideoModel = seletedVideoList.get(i);
            videoImage.setTag(R.id.gfl, multiCutVideoModel);
            String path = multiCutVideoModel.getPath();
            if (path.toLowerCase().endsWith(".heic") || path.toLowerCase().endsWith(".heif")) {
                dealWithHEIF(videoImage, path);
            } else {
                ImageRequest multicutImageRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://"+ multiCutVideoModel.getPath()))
                                .setResizeOptions(new ResizeOptions((int) EnvUtils.dp2px(48), (int) EnvUtils.dp2px(48)))
                                .build();
                AbstractDraweeController multicutDraweeController = Fresco.newDraweeControllerBuilder()
                        .setOldController(videoImage.getController())
                        .setImageRequest(multicutImageRequest)
                        .build();

                videoImage.setController(multicutDraweeController);
            }
            // The playing clip shows the indicator and hides its duration text. Every other clip
            // does the reverse.
            if (curPlayingPosition == i) {
                selectedIndicator.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.GONE);
            } else {
                selectedIndicator.setVisibility(View.INVISIBLE);
                durationText.setVisibility(View.VISIBLE);
                // Multiplying by 1.0f keeps the division in floating point. For example, a single
                // duration of 6 at speed 2 passes 3.0 to the formatter, and "s" is appended.
                durationText.setText(VideoTimeFormatter.formatFloatVideoDuration(1.0f * ThumbHelper.getSingleDuration(multiCutVideoModel) / multiCutVideoModel.getSpeed()) + "s");
            }
            // The listener captures this holder and the model bound at this moment.
            videoImage.setOnClickListener(new VideoItemClickListener(this, multiCutVideoModel));
        }

        final void onItemClick(MultiCutVideoModel multiCutVideoModel, View view) {
            if (videoOperationListener != null) {
                videoOperationListener.onVideoSelect(multiCutVideoModel);
            }
        }

        SeletedVideoViewHolder(View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.h4t);
            selectedIndicator = itemView.findViewById(R.id.fcz);
            durationText = itemView.findViewById(R.id.h5b);
        }
    }

    public interface VideoOperationListener {
        void onVideoSelect(MultiCutVideoModel multiCutVideoModel);

        void onVideoPostionChange(int curPlayingPosition, int playPostion);
    }
}
