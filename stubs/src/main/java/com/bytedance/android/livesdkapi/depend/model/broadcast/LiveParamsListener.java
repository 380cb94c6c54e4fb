// Stand-in for the live-stream SDK's start-live effect parameter callback.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

import com.bytedance.android.livesdkapi.depend.model.StickerModel;

public interface LiveParamsListener {
    int setComposerResourcePath(String path);

    int addComposerNodes(String[] nodes);

    int removeComposerNodes(String[] nodes);

    int setComposerNodes(String[] nodes);

    void onViewCreated();

    void onCloseButtonClick();

    void changeBottomIconShowing(boolean isShow);

    void filterItemClick(int position);

    String getLiveFilter();

    void onStickerChosen(StickerModel stickerModel, String panel);

    void onStickerCancel(StickerModel stickerModel, String panel);

    void onStickerViewShow(String panel);

    void onStickerViewDismiss(String panel);

    int setComposerMode(int mode, int reserved);

    int addComposerNodesWithExtra(String[] nodes, String[] tags);

    int setComposerNodesWithExtra(String[] nodes, String[] tags);

    void onShowBackground(boolean isDaySkin, String selectedColor, int selectedIndex);

    int updateComposerNode(String node, String key, float value);

    void onWhiteningChange(float progress);

    void onBigEyesChange(float progress);

    void onBeautySkinChange(float progress);

    void onReverseCamera(int cameraFacing);

    void onFaceLiftChange(float progress);

    void onReverseMirror();
}
