/*
 * Keeps sticker boxes drawn over the edit surface in step with a VEEditor's info stickers: the
 * single-sticker add methods build a StickerItemModel, register it with the engine, wrap it in a
 * StickerEditBox, select it and report it to the listener. Move, scale and rotate callbacks update
 * model, engine and box together, with vote, useful and chat stickers limited or fixed in place.
 * Positions are surface fractions, and layer order comes from the shared maxLayerWeight counter.
 * The selected box shows over the whole video, and a time edit runs from onStickerTimeClick to
 * saveTimeEditState or quitTimeEdit.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import android.graphics.Rect;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.medialib.coexist.FileUtils2;
import com.ss.android.ugc.live.shortvideo.model.ChatTitleModel;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.model.UsefulVoteModel;
import com.ss.android.ugc.live.shortvideo.model.VoteModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;
import com.ss.android.vesdk.VEEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils.getVoteLimitRect;
import static com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils.isChatSticker;
import static com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils.isUsefulSticker;
import static com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils.isVoteSticker;

public class StickerEditor {
    public static final String TAG = StickerEditor.class.getSimpleName();
    /**
     * Start positions below are fractions of the surface: an X value times surface width and a Y
     * value times surface height gives the sticker centre in pixels.
     */
    private final float defaultOffsetX = 0.5f;
    /**
     * Not final: the constructor replaces this default with a value computed from the screen
     * height, and it is also the start Y for generic info stickers.
     */
    private float voteOffsetY = 0.5f;
    private final float usefulOffsetX = 0.35f;
    private final float usefulOffsetY = 0.65f;
    private final float centerOffset = 0.5f;
    private final float chatOffsetY = 0.12f;

    public StickerEditBox getSelectedItem() {
        return selectedItem;
    }

    private StickerEditBox selectedItem;
    private List<StickerEditBox> stickerList = new ArrayList<>();
    /**
     * Highest layer weight handed out so far; new models and bringToFront pre-increment it, so the
     * first weight given from zero is 1, and addInfoStickers raises it to cover restored stickers.
     */
    private int maxLayerWeight;

    public List<StickerEditBox> getStickerList() {
        return stickerList;
    }

    public StickerEditBox getTimeEditItem() {
        return timeEditItem;
    }

    /**
     * Non-null exactly while a sticker's time range is being edited; inTimeEdit tests it.
     */
    private StickerEditBox timeEditItem;
    private InfoStickerEditView editView;
    private StickerListener dataChangeListener;
    private VEEditor veEditor;
    /**
     * Snapshot of the time-edit sticker's range and scroll taken in onStickerTimeClick;
     * quitTimeEdit writes these back to undo the edit.
     */
    private int savedStartTime;
    private int savedEndTime;
    private int savedOverScrollX;
    /**
     * Video length read from the engine at construction; new stickers end there and selected or
     * touched stickers are shown over 0..duration. Stays 0 when no engine was given.
     */
    private int duration;

    public void onClickBlank() {
        cancelCurrentStickerSelectState();
    }

    /**
     * Builds the sticker's box around the proposed centre from its unscaled initWidth and
     * initHeight, shifting Y by the surface top margin, and returns true when any edge touches or
     * passes the vote limit rect. Example: surface 1000 wide, offset 0.5, initWidth 400 gives left
     * 300 and right 700.
     */
    private boolean isOutOfBounds(StickerEditBox stickerEditBox, float curOffsetX, float curOffsetY) {
        float centerX = curOffsetX * editView.getSurfaceWidth();
        float centerY = curOffsetY * editView.getSurfaceHeight() + editView.getScreenController().getSurfaceTopMargin();
        float top = centerY - stickerEditBox.getStickerItem().initHeight / 2f;
        float left = centerX - stickerEditBox.getStickerItem().initWidth / 2f;
        float right = centerX + stickerEditBox.getStickerItem().initWidth / 2f;
        float bottom = centerY + stickerEditBox.getStickerItem().initHeight / 2f;

        Rect limitRect = getVoteLimitRect(editView.getContext());
        return top <= limitRect.top || left <= limitRect.left || bottom >= limitRect.bottom || right >= limitRect.right;
    }

    public boolean inTimeEdit() {
        return timeEditItem != null;
    }

    public void quitTimeEdit() {
        // Undoes the time edit by reapplying the saved range and scroll, then leaves time-edit
        // mode; alpha is reset even when no edit was active.
        if (timeEditItem != null) {
            applyTimeRange(timeEditItem, savedStartTime, savedEndTime, savedOverScrollX);
            timeEditItem = null;
        }
        resetAlpha();
    }

    public void cancelCurrentStickerSelectState() {
        // The contains check skips a box already removed from the list, so no time is sent for a
        // deleted sticker; otherwise the selected sticker goes back from full duration to its own
        // range.
        if (selectedItem != null && stickerList.contains(selectedItem)) {
            veEditor.setInfoStickerTime(selectedItem.getStickerItem().id, selectedItem.getStartTime(), selectedItem.getEndTime());
            selectedItem.setDrawOperationTool(false);
            selectedItem = null;
        }
    }

    public void deleteVoteSticker() {
        Iterator<StickerEditBox> iterator = stickerList.iterator();
        while (iterator.hasNext()) {
            StickerEditBox box = iterator.next();
            if (isVoteSticker(box.getStickerItem().extra)) {
                onStickerDeleteClick(box);
                // Only the first vote sticker found is deleted; the loop stops because
                // onStickerDeleteClick removes the box through the list itself, not through the
                // iterator.
                break;
            }
        }
    }

    public void resetAlpha() {
        // Makes every sticker fully opaque again in the engine, undoing setEditAlpha.
        for (StickerEditBox item : stickerList) {
            veEditor.setInfoStickerAlpha(item.getStickerItem().id, 1f);
        }
    }

    public void setEditAlpha() {
        // Dims every sticker except the one under time edit to half opacity; comparing against a
        // null timeEditItem is false, so outside a time edit every sticker is dimmed.
        for (StickerEditBox item : stickerList) {
            if (!item.equals(timeEditItem)) {
                veEditor.setInfoStickerAlpha(item.getStickerItem().id, 0.5f);
            }
        }
    }

    public void setSelectedItem(StickerEditBox selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setStickerDataChangeListener(StickerListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Replaces the list reference itself, so later adds and removes act on the caller's list.
     */
    public void setStickerList(List<StickerEditBox> stickerList) {
        this.stickerList = stickerList;
    }

    public void setTimeEditItem(StickerEditBox timeEditItem) {
        this.timeEditItem = timeEditItem;
    }

    public void onStickerTouched(StickerEditBox box) {
        // A null box is ignored; otherwise the touched sticker moves above all others.
        if (box != null) {
            bringToFront(box);
        }
    }

    //修改box层级到最高
    private void bringToFront(StickerEditBox box) {
        // Pre-increment gives a weight above every weight handed out so far, and the model and the
        // engine layer receive the same value.
        box.getStickerItem().updateLayerWeight(++maxLayerWeight);
        veEditor.setInfoStickerLayer(box.getStickerItem().id, maxLayerWeight);
    }

    public void onStickerClick(StickerEditBox sticker) {
        // Clicking a different sticker first restores the old one's time range; clicking the same
        // one again only redraws the tool. sticker must be non-null, since selectedItem is
        // dereferenced next. The selected sticker is then shown over the whole video so it stays
        // visible at any playback position.
        if (selectedItem != sticker) {
            cancelCurrentStickerSelectState();
            selectedItem = sticker;
        }
        selectedItem.setDrawOperationTool(true);
        veEditor.setInfoStickerTime(selectedItem.getStickerItem().id, 0, duration);
    }

    /**
     * 单指点击结束后，恢复时间
     */
    public void restoreTimeOnTouchEnd(StickerEditBox stickerBox) {
        // Pairs with setTimeOnTouchBegin: puts back the model's own range after the touch, and the
        // contains check skips a sticker deleted during the touch.
        if (stickerBox != null && stickerList.contains(stickerBox)) {
            veEditor.setInfoStickerTime(stickerBox.getStickerItem().id, stickerBox.getStartTime(), stickerBox.getEndTime());
        }
    }

    /**
     * 单指点击开始后设置完整的时间
     */
    public void setTimeOnTouchBegin(StickerEditBox stickerBox) {
        // Widens the sticker to 0..duration while the finger is down so it stays drawn wherever
        // playback is.
        if (stickerBox != null) {
            veEditor.setInfoStickerTime(stickerBox.getStickerItem().id, 0, duration);
        }
    }

    private StickerItemModel createChatStickerModel(ChatTitleModel mChatTitleModel) {
        // Builds a full-length chat model centred at (0.5, 0.12) of the surface, copies width and
        // height from the chat model's current item model, which must therefore be non-null, and
        // links the new model back into the chat model.
        StickerItemModel stickerItemModel = new StickerItemModel();
        stickerItemModel.path = mChatTitleModel.getPath();
        stickerItemModel.extra = "chat";
        stickerItemModel.layerWeight = ++maxLayerWeight;
        stickerItemModel.startTime = 0;
        stickerItemModel.endTime = duration;
        stickerItemModel.currentOffsetX = 0.5f;
        stickerItemModel.currentOffsetY = 0.12f;
        stickerItemModel.initWidth = mChatTitleModel.getItemModel().initWidth;
        stickerItemModel.initHeight = mChatTitleModel.getItemModel().initHeight;
        mChatTitleModel.setItemModel(stickerItemModel);
        return stickerItemModel;
    }

    /**
     * Removes from the engine first, then from the list; selection is cleared whichever box was
     * selected, and the listener receives the removed model.
     */
    public void onStickerDeleteClick(StickerEditBox box) {
        veEditor.removeInfoSticker(box.getStickerItem().id);
        stickerList.remove(box);
        selectedItem = null;
        if (dataChangeListener != null) {
            dataChangeListener.onStickerRemove(box.getStickerItem());
        }
    }

    public void onStickerTimeClick(StickerEditBox box) {
        // Starts a time edit: saves range and scroll for quitTimeEdit, hides the box's tool, then
        // drops any selection, which restores the selected sticker's own range in the engine. box
        // must be non-null.
        timeEditItem = box;
        timeEditItem.setDrawOperationTool(false);
        savedStartTime = timeEditItem.getStartTime();
        savedEndTime = timeEditItem.getEndTime();
        savedOverScrollX = timeEditItem.getOverScrollX();
        cancelCurrentStickerSelectState();
    }

    private StickerItemModel createUsefulStickerModel(UsefulVoteModel mUsefulVoteModel) {
        // Same steps as createChatStickerModel, but tagged useful and centred at (0.35, 0.65) of
        // the surface.
        StickerItemModel stickerItemModel = new StickerItemModel();
        stickerItemModel.path = mUsefulVoteModel.getPath();
        stickerItemModel.extra = "useful";
        stickerItemModel.layerWeight = ++maxLayerWeight;
        stickerItemModel.startTime = 0;
        stickerItemModel.endTime = duration;
        stickerItemModel.currentOffsetX = 0.35f;
        stickerItemModel.currentOffsetY = 0.65f;
        stickerItemModel.initWidth = mUsefulVoteModel.getItemModel().initWidth;
        stickerItemModel.initHeight = mUsefulVoteModel.getItemModel().initHeight;
        mUsefulVoteModel.setItemModel(stickerItemModel);
        return stickerItemModel;
    }


    public void addChatTitleSticker(ChatTitleModel mChatTitleModel) {
        // Hides the previous selection's tool before the new sticker takes over the selection.
        if (selectedItem != null && selectedItem.isDrawOperationTool()) {
            selectedItem.setDrawOperationTool(false);
        }
        StickerItemModel stickerItemModel = createChatStickerModel(mChatTitleModel);
        // The engine takes size as a surface fraction and offset as the fraction of the top-left
        // corner: on a surface 1000 wide with initWidth 200, width is 0.2 and offsetX is (500 -
        // 100) / 1000 = 0.4.
        float width = stickerItemModel.initWidth / editView.getSurfaceWidth();//缩放比例
        float height = stickerItemModel.initHeight / editView.getSurfaceHeight();//缩放比例
        float offsetX = (stickerItemModel.currentOffsetX * editView.getSurfaceWidth() - stickerItemModel.initWidth / 2f) / editView.getSurfaceWidth();//偏移比例
        float offsetY = (stickerItemModel.currentOffsetY * editView.getSurfaceHeight() - stickerItemModel.initHeight / 2f) / editView.getSurfaceHeight();//偏移比例
        // The engine loads single.png from the sticker folder and returns a negative id on
        // failure, in which case no box is created and the listener is not called.
        int id = veEditor.addImageSticker(mChatTitleModel.getPath() + "/single.png", offsetX, offsetY, width, height);
        if (id < 0) {
            if (FileUtils2.checkFileExists(mChatTitleModel.getPath())) {
                File file = new File(mChatTitleModel.getPath());
                long size = file.length();
            }
        } else {
            mChatTitleModel.setId(id);
            stickerItemModel.id = id;
            // The box is drawn centred at the model's offsets; the engine then gets the model's
            // layer and its 0..duration range, and the new box becomes the selection with its tool
            // shown.
            StickerEditBox box = new StickerEditBox(editView.getContext(), stickerItemModel);
            box.initDrawDataByItem(editView.getSurfaceWidth(), editView.getSurfaceHeight(), editView.getDeltaHorizon(), editView.getDeltaVertical(), stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
            veEditor.setInfoStickerLayer(stickerItemModel.id, box.getStickerItem().layerWeight);
            veEditor.setInfoStickerTime(stickerItemModel.id, stickerItemModel.startTime, stickerItemModel.endTime);
            selectedItem = box;
            selectedItem.setDrawOperationTool(true);
            stickerList.add(box);
            if (dataChangeListener != null) {
                dataChangeListener.onStickerAdd(stickerItemModel);
            }
        }

    }

    public void addUsefulSticker(UsefulVoteModel mUsefulVoteModel) {
        if (selectedItem != null && selectedItem.isDrawOperationTool()) {
            selectedItem.setDrawOperationTool(false);
        }
        // Follows addChatTitleSticker step for step, using the useful model and its start
        // position.
        StickerItemModel stickerItemModel = createUsefulStickerModel(mUsefulVoteModel);
        float width = stickerItemModel.initWidth / editView.getSurfaceWidth();//缩放比例
        float height = stickerItemModel.initHeight / editView.getSurfaceHeight();//缩放比例
        float offsetX = (stickerItemModel.currentOffsetX * editView.getSurfaceWidth() - stickerItemModel.initWidth / 2f) / editView.getSurfaceWidth();//偏移比例
        float offsetY = (stickerItemModel.currentOffsetY * editView.getSurfaceHeight() - stickerItemModel.initHeight / 2f) / editView.getSurfaceHeight();//偏移比例
        int id = veEditor.addImageSticker(mUsefulVoteModel.getPath() + "/single.png", offsetX, offsetY, width, height);
        if (id < 0) {
            if (FileUtils2.checkFileExists(mUsefulVoteModel.getPath())) {
                File file = new File(mUsefulVoteModel.getPath());
                long size = file.length();
            }
        } else {
            mUsefulVoteModel.setId(id);
            stickerItemModel.id = id;
            StickerEditBox box = new StickerEditBox(editView.getContext(), stickerItemModel);
            box.initDrawDataByItem(editView.getSurfaceWidth(), editView.getSurfaceHeight(), editView.getDeltaHorizon(), editView.getDeltaVertical(), stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
            veEditor.setInfoStickerLayer(stickerItemModel.id, box.getStickerItem().layerWeight);
            veEditor.setInfoStickerTime(stickerItemModel.id, stickerItemModel.startTime, stickerItemModel.endTime);
            selectedItem = box;
            selectedItem.setDrawOperationTool(true);
            stickerList.add(box);
            if (dataChangeListener != null) {
                dataChangeListener.onStickerAdd(stickerItemModel);
            }
        }
    }

    public void addVoteSticker(VoteModel mVoteModel) {
        if (selectedItem != null && selectedItem.isDrawOperationTool()) {
            selectedItem.setDrawOperationTool(false);
        }
        StickerItemModel stickerItemModel = createVoteStickerModel(mVoteModel);
        float width = stickerItemModel.initWidth / editView.getSurfaceWidth();//缩放比例
        float height = stickerItemModel.initHeight / editView.getSurfaceHeight();//缩放比例
        float offsetX = (stickerItemModel.currentOffsetX * editView.getSurfaceWidth() - stickerItemModel.initWidth / 2f) / editView.getSurfaceWidth();//偏移比例
        float offsetY = (stickerItemModel.currentOffsetY * editView.getSurfaceHeight() - stickerItemModel.initHeight / 2f) / editView.getSurfaceHeight();//偏移比例
        String singleImg = mVoteModel.getPath() + "/single.png";
        // Unlike the other two single adds, the image file is checked before calling the engine;
        // if single.png is missing nothing further happens.
        boolean exist = EnvUtils.fileOperation().checkFileExists(singleImg);
        if (exist) {
            int id = veEditor.addImageSticker(singleImg, offsetX, offsetY, width, height);
            if (id < 0) {
                if (FileUtils2.checkFileExists(mVoteModel.getPath())) {
                    File file = new File(mVoteModel.getPath());
                    long size = file.length();
                }
            } else {
                mVoteModel.setId(id);
                stickerItemModel.id = id;
                StickerEditBox box = new StickerEditBox(editView.getContext(), stickerItemModel);
                box.initDrawDataByItem(editView.getSurfaceWidth(), editView.getSurfaceHeight(), editView.getDeltaHorizon(), editView.getDeltaVertical(), stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
                veEditor.setInfoStickerLayer(stickerItemModel.id, box.getStickerItem().layerWeight);
                veEditor.setInfoStickerTime(stickerItemModel.id, stickerItemModel.startTime, stickerItemModel.endTime);
                selectedItem = box;
                // The new vote box becomes selectedItem, but without its operation tool drawn.
                selectedItem.setDrawOperationTool(false);
                stickerList.add(box);
                if (dataChangeListener != null) {
                    dataChangeListener.onStickerAdd(stickerItemModel);
                }
            }
        }
    }

    private StickerItemModel createVoteStickerModel(VoteModel mVoteModel) {
        StickerItemModel stickerItemModel;
        // Reuses the vote model's existing item model when there is one, keeping its offsets,
        // times and layer weight and refreshing only path and size; a fresh model takes the next
        // layer weight and starts at (0.5, voteOffsetY) over the whole video.
        if (mVoteModel.getItemModel() == null) {
            stickerItemModel = new StickerItemModel();
            stickerItemModel.path = mVoteModel.getPath();
            stickerItemModel.extra = "vote";
            stickerItemModel.layerWeight = ++maxLayerWeight;
            stickerItemModel.startTime = 0;
            stickerItemModel.endTime = duration;
            stickerItemModel.currentOffsetX = 0.5f;
            stickerItemModel.currentOffsetY = voteOffsetY;
            stickerItemModel.stickerId = mVoteModel.getStickerId();
            stickerItemModel.challengeId = mVoteModel.getChallengeId();
            stickerItemModel.initHeight = mVoteModel.getInitHeight();
            stickerItemModel.initWidth = mVoteModel.getInitWidth();
            mVoteModel.setItemModel(stickerItemModel);
        } else {
            stickerItemModel = mVoteModel.getItemModel();
            stickerItemModel.path = mVoteModel.getPath();
            stickerItemModel.initWidth = mVoteModel.getInitWidth();
            stickerItemModel.initHeight = mVoteModel.getInitHeight();
        }
        return stickerItemModel;
    }

    /**
     * Registers a restored model with the engine and pushes its saved state; returns false when
     * the path is missing or empty, or when the engine returns a negative id, which is then left
     * in the model's id.
     */
    private boolean addStickerToEditor(StickerItemModel stickerItemModel) {
        String path = stickerItemModel.path;
        if (!FileUtils2.checkFileExists(path)) {
            return false;
        }

        if (EnvUtils.fileOperation().getDirSize(stickerItemModel.path) == 0) {
            return false;
        }

        // A non-empty extra is passed as a one-element array; an empty one becomes null.
        stickerItemModel.id = veEditor.addInfoSticker(path,
                TextUtils.isEmpty(stickerItemModel.extra) ? null : new String[]{stickerItemModel.extra});
        if (stickerItemModel.id < 0) {
            return false;
        }

        // The engine receives the negated rotateAngle, the same sign flip used in onStickerRotate.
        veEditor.setInfoStickerRotation(stickerItemModel.id, -stickerItemModel.rotateAngle);
        veEditor.setInfoStickerScale(stickerItemModel.id, stickerItemModel.scale);
        veEditor.setInfoStickerPosition(stickerItemModel.id, stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
        veEditor.setInfoStickerTime(stickerItemModel.id, stickerItemModel.startTime, stickerItemModel.endTime);
        veEditor.setInfoStickerLayer(stickerItemModel.id, stickerItemModel.layerWeight);
        return true;
    }

    /**
     * Deselecting only hides the tool: selectedItem keeps pointing at the sticker and its engine
     * time is not restored.
     */
    public void setStickerSelectState(StickerEditBox sticker, boolean selected) {
        sticker.setDrawOperationTool(selected);
        if (selected) {
            selectedItem = sticker;
        }
    }

    /*
     * 比较贴图的层级
     * */
    public int compareLayer(StickerEditBox source, StickerEditBox target) {
        // Negative when source lies below target, positive when above, zero for equal weights;
        // weights 3 and 5 give -2.
        return source.getStickerItem().layerWeight - target.getStickerItem().layerWeight;
    }

    public boolean isShow(StickerEditBox stickerEditBox, int curPos) {
        // Both ends are inclusive: with a 1000..3000 range, position 3000 is shown and 3001 is
        // not, unless the sticker is the selected one, which is shown at every position.
        return (curPos >= stickerEditBox.getStickerItem().startTime && curPos <= stickerEditBox.getStickerItem().endTime)
                || stickerEditBox.equals(selectedItem);
    }

    public StickerEditor(InfoStickerEditView editView, VEEditor veEditor) {
        this.editView = editView;
        this.veEditor = veEditor;
        // With a null engine, duration stays 0 and voteOffsetY keeps its 0.5 default.
        if (this.veEditor != null) {
            this.duration = this.veEditor.getDuration();

            // Puts vote stickers at the middle of the screen area above a 300 dp band, as a
            // fraction of full height: with a 2000 px screen and 300 dp = 900 px, (2000 - 900) /
            // 2000 / 2 = 0.275.
            float val300 = UIUtils.dip2Px(editView.getContext(), 300);
            int fullScreenHeight = ScreenUtils.getFullScreenHeight(editView.getContext());
            // voteOffsetY稍微向上偏移一些
            voteOffsetY = (fullScreenHeight - val300) / fullScreenHeight / 2f;
        }
    }

    /**
     * Vote, useful and chat stickers never rotate. Otherwise rotation is a delta added to the
     * model's running angle; the engine gets the negated total while the box gets only the delta.
     */
    public void onStickerRotate(StickerEditBox stickerEditBox, float rotation) {
        if (isVoteSticker(stickerEditBox.getStickerItem().extra)
                || isUsefulSticker(stickerEditBox.getStickerItem().extra)
                || isChatSticker(stickerEditBox.getStickerItem().extra)) {
            return;
        }
        if (rotation != 0) {
            stickerEditBox.getStickerItem().rotateAngle += rotation;
            veEditor.setInfoStickerRotation(stickerEditBox.getStickerItem().id, -stickerEditBox.getStickerItem().rotateAngle);
            stickerEditBox.updateRotation(rotation);
        }
    }

    /**
     * scaleFactor is relative: the model stores the running product while engine and box are sent
     * only the factor. A factor that would take the scale below the box's minimum is dropped
     * whole: scale 1.2 times 0.5 is 0.6, rejected when the minimum is 0.8.
     */
    public void onStickerScale(StickerEditBox stickerEditBox, float scaleFactor) {
        float lastStickerScale = stickerEditBox.getStickerItem().scale * scaleFactor;
        if (lastStickerScale < stickerEditBox.getMinScale() || isVoteSticker(stickerEditBox.getStickerItem().extra)
                || isUsefulSticker(stickerEditBox.getStickerItem().extra)
                || isChatSticker(stickerEditBox.getStickerItem().extra)) {
            return;
        }
        veEditor.setInfoStickerScale(stickerEditBox.getStickerItem().id, scaleFactor);
        stickerEditBox.getStickerItem().scale = lastStickerScale;
        stickerEditBox.updateScale(scaleFactor);
    }

    /**
     * Commits the given range and scroll and ends time-edit mode; unlike quitTimeEdit it does not
     * reset alpha.
     */
    public void saveTimeEditState(int startTime, int endTime, int overScrollX) {
        if (timeEditItem != null) {
            applyTimeRange(timeEditItem, startTime, endTime, overScrollX);
            timeEditItem = null;
        }
    }

    /**
     * Applies a range live during editing without leaving time-edit mode, so quitTimeEdit can
     * still revert to the snapshot.
     */
    public void updateTimeEditState(int startTime, int endTime, int overScrollX) {
        if (timeEditItem != null) {
            applyTimeRange(timeEditItem, startTime, endTime, overScrollX);
        }
    }

    public void onStickerRotateAndScale(StickerEditBox stickerEditBox, float scale, float rotation) {
        // The box splits the gesture into a scale factor (first) and a rotation delta (second);
        // scale is applied before rotation, and each is separately blocked for vote, useful and
        // chat stickers.
        Pair result = stickerEditBox.computeRotateAndScale(scale, rotation);
        onStickerScale(stickerEditBox, (Float) result.first);
        onStickerRotate(stickerEditBox, (Float) result.second);
    }

    public void onStickerPositionChange(StickerEditBox box, float dx, float dy) {
        // Pixel deltas become surface fractions: dx 50 on a 1000-wide surface moves offset X by
        // 0.05.
        float dx1 = dx / editView.getSurfaceWidth();
        float dy1 = dy / editView.getSurfaceHeight();
        float curOffsetX = dx1 + box.getStickerItem().currentOffsetX;
        float curOffsetY = dy1 + box.getStickerItem().currentOffsetY;

        //投票贴纸不能离开设置的跨度
        if (isVoteSticker(box.getStickerItem().extra) && isOutOfBounds(box, curOffsetX, curOffsetY)
                || isUsefulSticker(box.getStickerItem().extra)
                || isChatSticker(box.getStickerItem().extra)) {
            // Reached for a vote sticker whose new box would touch the limit rect, or for any
            // useful or chat sticker, since && binds tighter than ||.
            return;
        }
        // Model and engine get the new fraction; the box gets the raw pixel delta.
        box.getStickerItem().currentOffsetX = curOffsetX;
        box.getStickerItem().currentOffsetY = curOffsetY;
        veEditor.setInfoStickerPosition(box.getStickerItem().id, box.getStickerItem().currentOffsetX, box.getStickerItem().currentOffsetY);
        box.updatePos(dx, dy);
    }

    /**
     * Restores saved stickers. Nothing is added, vote and useful included, when the info model is
     * null or holds no stickers. Vote and useful stickers come from their own models, so their
     * list entries are skipped, as are chat entries.
     */
    public void addInfoStickers(VoteModel voteModel, UsefulVoteModel usefulVoteModel, InfoStickerModel mInfoSticker) {

        // load current adding stickers
        if (mInfoSticker == null || Lists.isEmpty(mInfoSticker.stickers)) {
            return;
        }

        if (voteModel != null) {
            addVoteSticker(voteModel);
        }
        if (usefulVoteModel != null) {
            addUsefulSticker(usefulVoteModel);
        }
        for (StickerItemModel stickerItem : mInfoSticker.stickers) {
            // Taken before any skip, so even skipped or failed entries raise maxLayerWeight and
            // later stickers land above every restored one.
            maxLayerWeight = Math.max(maxLayerWeight, stickerItem.layerWeight);

            if (isVoteSticker(stickerItem.extra)
                    || isChatSticker(stickerItem.extra)
                    || isUsefulSticker(stickerItem.extra)) {
                continue;
            }

            if (!addStickerToEditor(stickerItem)) {
                continue;
            }

            StickerEditBox newStickerBox = new StickerEditBox(editView.getContext(), stickerItem);
            // The box starts at the default spot and is then scaled and shifted to the saved
            // state: a saved offset X of 0.7 against a start of 0.5 on a 1000-wide surface shifts
            // it by 200 px.
            float initX = defaultOffsetX;
            float initY = voteOffsetY;
            if (isUsefulSticker(stickerItem.extra)) {
                initX = usefulOffsetX;
                initY = usefulOffsetY;
            } else if (isChatSticker(stickerItem.extra)) {
                initX = centerOffset;
                initY = chatOffsetY;
            }
            boolean init = newStickerBox.initDrawDataByItem(editView.getSurfaceWidth(),
                    editView.getSurfaceHeight(),
                    editView.getDeltaHorizon(),
                    editView.getDeltaVertical(),
                    initX, initY);
            // A box whose draw data could not be set up is left out of the list, while its sticker
            // stays registered in the engine.
            if (init) {
                newStickerBox.updateScale(stickerItem.scale);
                newStickerBox.updatePos((stickerItem.currentOffsetX - initX) * editView.getSurfaceWidth(),
                        (stickerItem.currentOffsetY - voteOffsetY) * editView.getSurfaceHeight());
                stickerList.add(newStickerBox);
            }
        }
    }


    /**
     * stickerName receives the caller's string id, while id is the engine id. Size comes from the
     * engine's bounding box in surface fractions: entries 0 and 2 at 0.3 and 0.7 on a 1000 px
     * surface give a width of 400. Any exception leaves both sizes at 0.
     */
    private StickerItemModel createStickerModel(int id, String stickerName, String path, String extra) {
        StickerItemModel stickerItemModel = new StickerItemModel(stickerName,
                path,
                extra,
                ++maxLayerWeight);
        stickerItemModel.startTime = 0;
        stickerItemModel.endTime = duration;
        stickerItemModel.currentOffsetX = 0.5f;
        stickerItemModel.currentOffsetY = voteOffsetY;
        stickerItemModel.id = id;

        try {
            float[] boundingBox = veEditor.getInfoStickerBoundingBox(id);
            stickerItemModel.initWidth = (boundingBox[2] - boundingBox[0]) * editView.getSurfaceWidth();
            stickerItemModel.initHeight = (boundingBox[1] - boundingBox[3]) * editView.getSurfaceHeight();
        } catch (Exception e) {
            stickerItemModel.initWidth = 0;
            stickerItemModel.initHeight = 0;
        }
        return stickerItemModel;
    }

    /**
     * Adds a generic, useful or chat info sticker from a folder and selects it; returns null when
     * the folder size is 0 or the engine returns a negative id.
     */
    public StickerEditBox addInfoSticker(final String id, String stickerPath, long challengeId, String extra) {
        StickerEditBox box = null;
        if (selectedItem != null && selectedItem.isDrawOperationTool()) {
            selectedItem.setDrawOperationTool(false);
        }

        long size = EnvUtils.fileOperation().getDirSize(stickerPath);
        if (size == 0) {
            return box;
        }

        int stickerId = veEditor.addInfoSticker(stickerPath, TextUtils.isEmpty(extra) ? null : new String[]{extra});
        if (stickerId < 0) {
            if (FileUtils2.checkFileExists(stickerPath)) {
                File file = new File(stickerPath);
                long size2 = file.length();
            }
        } else {
            StickerItemModel stickerItemModel = createStickerModel(stickerId, id, stickerPath, extra);
            stickerItemModel.challengeId = challengeId;
            box = new StickerEditBox(editView.getContext(), stickerItemModel);
            // The box's start point is chosen by the extra tag.
            if (isUsefulSticker(extra)) {
                box.initDrawDataByItem(editView.getSurfaceWidth(), editView.getSurfaceHeight(), editView.getDeltaHorizon(),
                        editView.getDeltaVertical(), usefulOffsetX, usefulOffsetY);
            } else if (isChatSticker(extra)) {
                box.initDrawDataByItem(editView.getSurfaceWidth(), editView.getSurfaceHeight(), editView.getDeltaHorizon(),
                        editView.getDeltaVertical(), centerOffset, chatOffsetY);
            } else {
                box.initDrawDataByItem(editView.getSurfaceWidth(),
                        editView.getSurfaceHeight(),
                        editView.getDeltaHorizon(),
                        editView.getDeltaVertical(),
                        defaultOffsetX, voteOffsetY);
            }
            // The engine is given the model's position and layer before the box becomes the
            // selection.
            veEditor.setInfoStickerPosition(stickerItemModel.id, stickerItemModel.currentOffsetX, stickerItemModel.currentOffsetY);
            veEditor.setInfoStickerLayer(stickerItemModel.id, box.getStickerItem().layerWeight);
            selectedItem = box;
            selectedItem.setDrawOperationTool(true);
            stickerList.add(box);
            if (dataChangeListener != null) {
                dataChangeListener.onStickerAdd(stickerItemModel);
            }
        }
        return box;
    }

    /**
     * Shared by every time-edit path: writes the range into the model, the scroll into the box and
     * the range to the engine, keeping all three in step.
     */
    private void applyTimeRange(StickerEditBox stickerEditBox, int startTime, int endTime, int overScrollX) {
        stickerEditBox.getStickerItem().startTime = startTime;
        stickerEditBox.getStickerItem().endTime = endTime;
        stickerEditBox.setOverScrollX(overScrollX);
        veEditor.setInfoStickerTime(stickerEditBox.getStickerItem().id, startTime, endTime);
    }
}
