/*
 * Keeps three things in step for caption stickers: the on-screen CaptionStickerBox list, the
 * VEEditor's info stickers, and the WorkModel's CaptionModel. A new caption is built by
 * initStickerData and registered by addCaption, which takes the editor id and bounds, pushes
 * position, layer, scale, rotation and time to the editor, and records the sticker in the model
 * and with the listener. Gesture handlers update the item model, the editor, then the box, and
 * call refreshCurrentFrame after each editor change. layerCounter is shared by every path that
 * assigns a layer, and selectedItem marks the box whose operation tool is drawn.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import android.support.v4.util.Pair;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.model.Caption;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;
import com.ss.android.vesdk.VEEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CaptionStickerController {

    public static final String TAG = CaptionStickerController.class.getSimpleName();
    private CaptionEditView captionEditView;

    /**
     * The highest layer weight handed out; it is pre-incremented, so each new or raised sticker
     * gets a weight above those issued earlier, and restoreInfoSticker lifts it to restored
     * weights.
     */
    private int layerCounter;

    private List<CaptionStickerBox> stickerList = new ArrayList<>();
    private CaptionStickerBox selectedItem;
    private WorkModel workModel;
    private VEEditor editor;
    /**
     * Offsets are fractions of the surface, where 0.5 is the centre; the vertical default is
     * replaced in the constructor when an editor is given.
     */
    private final float defaultOffsetX = 0.5f;
    private float defaultOffsetY = 0.5f;

    public CaptionStickerBox getSelectedItem() {
        return this.selectedItem;
    }

    public List<CaptionStickerBox> getStickerList() {
        return stickerList;
    }

    public void cancelCurrentStickerSelectState() {
        if (selectedItem != null) {
            // Reapply the box's own time range in the editor, undoing the whole-video range that
            // updateTimeAllEditState may have set while it was selected.
            editor.setInfoStickerTime(selectedItem.getStickerItem().id, selectedItem.getStartTime(), selectedItem.getEndTime());
            editor.refreshCurrentFrame();
            selectedItem.setDrawOperationTool(false);
            selectedItem = null;
        }
    }

    public void clearSticker() {
        // Removing through the iterator lets each box leave the list during the loop; the
        // selection is dropped first so no removed box stays selected.
        Iterator<CaptionStickerBox> it = stickerList.iterator();
        selectedItem = null;
        while (it.hasNext()) {
            CaptionStickerBox item = it.next();
            editor.removeInfoSticker(item.getStickerItem().id);
            workModel.getCaptionModel().removeSticker(item.getStickerItem());
            if (dataChangeListener != null) {
                dataChangeListener.onStickerRemove(item.getStickerItem());
            }
            it.remove();
        }
        // One refresh after all removals instead of one per sticker.
        editor.refreshCurrentFrame();
    }

    public void setSelectedItem(CaptionStickerBox selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * 设置贴纸状态改变监听
     *
     * @param listener
     */
    public void setStickerDataChangeListener(StickerDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    /**
     * 设置当前贴纸集合
     *
     * @param stickerList
     */
    public void setStickerList(List<CaptionStickerBox> stickerList) {
        this.stickerList = stickerList;
    }

    /**
     * 将该贴纸设为当前贴纸后取消其选中状态
     *
     * @param model
     */
    public void onStickerReEdit(CaptionStickerBox model) {
        selectedItem = model;
        cancelCurrentStickerSelectState();
    }

    /**
     * 当字幕内容被触摸选中
     *
     * @param model
     */
    public void onStickerTouched(CaptionStickerBox model) {
        if (model != null) {
            bringStickerToFront(model);
        }
    }


    /**
     * 按钮触发切换选中字幕内容选中状态
     *
     * @param model
     */
    public void onStickerClick(CaptionStickerBox model) {
        // Switching to a different box first deselects the old one, which also restores its time
        // range in the editor.
        if (selectedItem != model) {
            cancelCurrentStickerSelectState();
            selectedItem = model;
        }
        selectedItem.setDrawOperationTool(true);
    }

    /**
     * 将此贴纸放置图层最上面
     *
     * @param PositionStickerBox
     */
    private void bringStickerToFront(CaptionStickerBox PositionStickerBox) {
        // With layerCounter 3 the sticker gets weight 4 in both the model and the editor, putting
        // it above every weight issued before.
        PositionStickerBox.getStickerItem().updateLayerWeight(++layerCounter);
        editor.setInfoStickerLayer(PositionStickerBox.getStickerItem().id, layerCounter);
        editor.refreshCurrentFrame();
    }

    /**
     * 删除当前字幕按钮事件触发
     *
     * @param PositionStickerBox
     */
    public void onStickerDeleteClick(CaptionStickerBox PositionStickerBox) {
        editor.removeInfoSticker(PositionStickerBox.getStickerItem().id);
        editor.refreshCurrentFrame();
        stickerList.remove(PositionStickerBox);
        selectedItem = null;
        // The caption model may be null here, and only the model removal is skipped then; the
        // editor and the list are already updated.
        if (workModel.getCaptionModel() != null)
            workModel.getCaptionModel().removeSticker(PositionStickerBox.getStickerItem());
        if (dataChangeListener != null) {
            dataChangeListener.onStickerRemove(PositionStickerBox.getStickerItem());
        }
    }

    /**
     * 从字幕模型恢复所有贴纸
     *
     * @param captionModel
     */
    public void restoreInfoStickers(CaptionModel captionModel) {
        if (captionModel == null || Lists.isEmpty(captionModel.stickers))
            return;
        for (CaptionItemModel item : captionModel.stickers) {
            restoreInfoSticker(item);
        }
    }

    public void restoreTimeOnTouchEnd(CaptionStickerBox model) {
        // Ignores boxes that were removed from the list, for example by a delete during the touch.
        if (model == null || !stickerList.contains(model)) return;
        editor.setInfoStickerTime(model.getStickerItem().id, model.getStartTime(), model.getEndTime());
        editor.refreshCurrentFrame();
    }

    /**
     * 恢复贴纸信息
     *
     * @param itemModel
     */
    public void restoreInfoSticker(CaptionItemModel itemModel) {
        // Keeps later new stickers above every restored one: restored weights 2 and 5 leave the
        // counter at least 5, so the next gets 6.
        layerCounter = Math.max(layerCounter, itemModel.layerWeight);
        CaptionStickerBox CaptionStickerBox = new CaptionStickerBox(captionEditView.getContext(), itemModel);
        // The box is listed only if its draw data could be set up from the item; otherwise the
        // item is skipped without notice.
        if (CaptionStickerBox.initDrawDataByItem(captionEditView.getSurfaceWidth(), captionEditView.getSurfaceHeight(), captionEditView.getDeltaHorizon(), captionEditView.getDeltaVertical(), defaultOffsetX, defaultOffsetY)
                ) {
            CaptionStickerBox.updateScale(itemModel.scale);
            // The box takes a pixel shift from the default spot: offset 0.7 on a 1000 px surface
            // moves it 200 px right of centre.
            CaptionStickerBox.updatePos((itemModel.currentOffsetX - defaultOffsetX) * captionEditView.getSurfaceWidth(), (itemModel.currentOffsetY - defaultOffsetY) * captionEditView.getSurfaceHeight());
            stickerList.add(CaptionStickerBox);
        }
    }


    public void updateTimeAllEditState() {
        if (selectedItem != null) {
            // Widens the selected sticker to the whole video, so it shows at any playback position
            // while being edited.
            editor.setInfoStickerTime(selectedItem.getStickerItem().id, 0, editor.getDuration());
            editor.refreshCurrentFrame();
        }
    }

    public void updateTimeEditState(int startTime, int endTime, int rawDuration) {
        if (selectedItem != null) {
            setStickerTime(selectedItem, startTime, endTime);
        }
    }

    private void setStickerTime(CaptionStickerBox model, int startTime, int endTime) {
        // The item model and the editor get the same times, so cancelCurrentStickerSelectState
        // later reapplies these values.
        model.getStickerItem().startTime = startTime;
        model.getStickerItem().endTime = endTime;
        editor.setInfoStickerTime(model.getStickerItem().id, startTime, endTime);
        editor.refreshCurrentFrame();
    }

    public void saveTimeEditState(int rawDuration, int currentIndex) {
        if (selectedItem != null) {
            setStickerTime(selectedItem, rawDuration, currentIndex);
        }
    }


    /**
     * 添加新文字贴纸时初始化默认时间间隔
     *
     * @param caption
     * @param startTime
     * @return
     */
    public CaptionItemModel initStickerData(Caption caption, int startTime) {
        CaptionItemModel itemModel = new CaptionItemModel(caption, ++layerCounter);
        itemModel.startTime = startTime;
        // Three seconds long, cut at the video end: with duration 10000, start 2000 ends at 5000
        // and start 8500 ends at 10000.
        itemModel.endTime = startTime + Math.min(3000, editor.getDuration() - startTime);

        itemModel.currentOffsetX = defaultOffsetX;
        itemModel.currentOffsetY = defaultOffsetY;
        itemModel.scale = 0.7f;
        return itemModel;
    }

    /**
     * 添加一个字幕贴纸
     *
     * @param rawClip 要添加的字幕
     */
    public void addCaption(CaptionItemModel rawClip) {
        if (selectedItem != null && selectedItem.isDrawOperationTool())
            selectedItem.setDrawOperationTool(false);
        // Nothing is added, and no listener is called, when the caption's path has size 0.
        if (EnvUtils.fileOperation().getDirSize(rawClip.caption.getPath()) != 0) {
            // Sets the editor id on the item first, since every editor call below is addressed by
            // rawClip.id.
            updateStickerBounds(editor.addInfoSticker(rawClip.caption.getPath(), null), rawClip);
            CaptionStickerBox addContentForm = new CaptionStickerBox(captionEditView.getContext(), rawClip);
            addContentForm.initDrawDataByItem(captionEditView.getSurfaceWidth(), captionEditView.getSurfaceHeight(), captionEditView.getDeltaHorizon(), captionEditView.getDeltaVertical(), defaultOffsetX, defaultOffsetY);
            addContentForm.updateScale(rawClip.scale);
            addContentForm.updatePos((rawClip.currentOffsetX - defaultOffsetX) * captionEditView.getSurfaceWidth(), (rawClip.currentOffsetY - defaultOffsetY) * captionEditView.getSurfaceHeight());
            editor.setInfoStickerPosition(rawClip.id, rawClip.currentOffsetX, rawClip.currentOffsetY);//设置位置
            editor.setInfoStickerLayer(rawClip.id, addContentForm.getStickerItem().layerWeight);
            editor.setInfoStickerScale(rawClip.id, rawClip.scale);
            // The editor receives the negated angle, the same sign convention onStickerRotate
            // uses.
            editor.setInfoStickerRotation(rawClip.id, -rawClip.rotateAngle);
            editor.setInfoStickerTime(rawClip.id, rawClip.startTime, rawClip.endTime);
            editor.refreshCurrentFrame();
            // The new sticker becomes the selection with its tool drawn; the earlier selection
            // only had its tool hidden above.
            selectedItem = addContentForm;
            selectedItem.setDrawOperationTool(true);
            stickerList.add(addContentForm);
            workModel.getCaptionModel().addSticker(rawClip);
            if (dataChangeListener != null) {
                dataChangeListener.onStickerAdd(rawClip);
            }
        }
    }

    public void setStickerSelectState(CaptionStickerBox contentForm, boolean isSelect) {
        // Passing false hides the tool but leaves selectedItem pointing at this box.
        contentForm.setDrawOperationTool(isSelect);
        if (isSelect)
            selectedItem = contentForm;
    }

    public int compareLayer(CaptionStickerBox lhs, CaptionStickerBox rhs) {
        // Negative when lhs has the lower layer, so sorting with it puts the lowest layers first.
        return lhs.getStickerItem().layerWeight - rhs.getStickerItem().layerWeight;
    }


    public boolean isShow(CaptionStickerBox stickerBox, int currentTimeByEnter) {
        // The range is inclusive: start 2000, end 5000 shows at 5000. The selected box shows at
        // any time.
        return (currentTimeByEnter >= stickerBox.getStickerItem().startTime && currentTimeByEnter <= stickerBox.getStickerItem().endTime) ||
                stickerBox.equals(selectedItem);
    }

    private StickerDataChangeListener dataChangeListener;

    private void updateStickerBounds(int id, CaptionItemModel clip) {
        // The id is stored before the lookup, so it survives even when the bounds cannot be read.
        clip.id = id;
        try {
            float[] rect = editor.getInfoStickerBoundingBox(id);
            float width = rect[2] - rect[0];
            // Width is index 2 minus 0 and height index 1 minus 3; both are fractions of the
            // surface, scaled here to pixels.
            float height = rect[1] - rect[3];
            clip.initWidth = width * captionEditView.getSurfaceWidth();
            clip.initHeight = height * captionEditView.getSurfaceHeight();
        } catch (Exception e) {
            clip.initWidth = 0;
            clip.initHeight = 0;
        }

    }

    public void onStickerRotateAndScale(CaptionStickerBox targetBox, float startToDragX, float startToDragY) {
        Pair<Float, Float> pair = targetBox.computeRotateAndScale(startToDragX, startToDragY);
        // The box turns the drag point into a scale factor and an angle change; scale is applied
        // before rotation.
        onStickerScale(targetBox, pair.first);
        onStickerRotate(targetBox, pair.second);
    }

    /**
     * 旋转字幕
     *
     * @param box
     * @param rotateAngle
     */
    public void onStickerRotate(CaptionStickerBox box, float rotateAngle) {
        // A zero angle changes nothing, so it returns without touching the editor.
        if (rotateAngle == 0) return;
        // The model holds the accumulated angle, while the box receives only this step's change.
        box.getStickerItem().rotateAngle += rotateAngle;
        editor.setInfoStickerRotation(box.getStickerItem().id, -box.getStickerItem().rotateAngle);
        editor.refreshCurrentFrame();
        box.updateRotation(rotateAngle);
    }

    /**
     * 缩放字幕
     *
     * @param box
     * @param scaleValue
     */
    public void onStickerScale(CaptionStickerBox box, float scaleValue) {
        // The model keeps the running product, so 0.7 times 1.2 stores 0.84; the editor and the
        // box are given the factor itself.
        float scale = box.getStickerItem().scale *scaleValue;
        editor.setInfoStickerScale(box.getStickerItem().id, scaleValue);
        editor.refreshCurrentFrame();

        box.getStickerItem().scale = scale;
        box.updateScale(scaleValue);
    }

    /**
     * 移动字幕
     * @param box
     * @param x 横向移动的距离
     * @param y 纵向移动的距离
     */
    public void onStickerPositionChange(CaptionStickerBox box, float x, float y) {
        // Pixel deltas become surface fractions: 50 px on a 1000 px wide surface adds 0.05.
        box.getStickerItem().currentOffsetX += x / captionEditView.getSurfaceWidth();
        box.getStickerItem().currentOffsetY += y / captionEditView.getSurfaceHeight();
        editor.setInfoStickerPosition(
                box.getStickerItem().id,
                box.getStickerItem().currentOffsetX,
                box.getStickerItem().currentOffsetY);
        editor.refreshCurrentFrame();
        box.updatePos(x, y);
    }

    public CaptionStickerController(CaptionEditView captionEditView, WorkModel workModel, VEEditor editor) {
        this.captionEditView = captionEditView;
        this.workModel = workModel;
        this.editor = editor;
        if (this.editor != null) {
            float STICKER_OFFSET_PX = UIUtils.dip2Px(captionEditView.getContext(), 300);//初始添加字幕时从底部往上偏移量
            int screenHeight = ScreenUtils.getFullScreenHeight(captionEditView.getContext());//获得屏幕高度
            // Float division, since the offset is a float: a 2000 px screen with 300 dp equal to
            // 900 px gives (1100 / 2000) / 2 = 0.275.
            this.defaultOffsetY = (screenHeight - STICKER_OFFSET_PX) / screenHeight / 2;  //初始添加字幕时的默认纵向偏移
        }
    }
}
