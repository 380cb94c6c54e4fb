/*
 * Exposes the live SDK's start-broadcast screen to the host app through the host's
 * IHSStartLiveFragment interface. An adapter has to be built with newInstance, because that is the
 * only place the wrapped StartLiveFragment is set. Every getter and setter then forwards straight
 * to that model. setLiveParamsListener and setImagePickerStatsListener work in the opposite
 * direction: they wrap host listeners so that SDK callbacks reach the host, and null node arrays
 * are normalised along the way.
 */
package com.bytedance.android.livesdkproxy.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.StickerModel;
import com.bytedance.android.livesdkapi.depend.model.broadcast.ImagePickerStats;
import com.bytedance.android.livesdkapi.depend.model.broadcast.LiveParamsListener;
import com.bytedance.android.livesdkapi.depend.model.broadcast.StartLiveFragment;
import com.ss.android.ugc.core.depend.live.broadcast.IHSLiveBroadcast;

public class StartLiveFragmentAdapter implements IHSLiveBroadcast.IHSStartLiveFragment {

    /**
     * The wrapped SDK fragment. It is assigned only in newInstance and is read by every forwarding
     * method.
     */
    private StartLiveFragment model;

    @Override
    public Fragment getFragment() {
        return model.getFragment();
    }

    @Override
    public void onShowStartLiveFragment() {
        model.onShowStartLiveFragment();
    }

    @Override
    public void onHideStartLiveFragment() {
        model.onHideStartLiveFragment();
    }

    @Override
    public float getWhitening() {
        return model.getWhitening();
    }

    @Override
    public float getBigEyes() {
        return model.getBigEyes();
    }

    @Override
    public float getBeautySkin() {
        return model.getBeautySkin();
    }

    @Override
    public float getSharp() {
        return model.getSharp();
    }

    @Override
    public float getFaceLift() {
        return model.getFaceLift();
    }

    @Override
    public String getBeautyPath() {
        return model.getBeautyPath();
    }

    @Override
    public int getCameraType() {
        return model.getCameraType();
    }

    @Override
    public void setCameraType(int cameraType) {
        model.setCameraType(cameraType);
    }

    @Override
    public void setEnterSource(String enterSource) {
        model.setEnterSource(enterSource);
    }

    @Override
    public void setBundle(Bundle bundle) {
        model.setBundle(bundle);
    }

    @Override
    public void setLiveFilterPos(int liveFilterPos) {
        model.setLiveFilterPos(liveFilterPos);
    }

    @Override
    public void notifyEffectParams() {
        model.notifyEffectParams();
    }

    @Override
    public void setRoomTitleLimit(int roomTitleLimit){
        model.setRoomTitleLimit(roomTitleLimit);
    }

    /**
     * The anonymous wrapper captures listener and calls it from the SDK's callbacks. The
     * view-created, sticker, background and mirror callbacks do nothing, and getLiveFilter answers
     * null, so those events do not reach the host.
     */
    @Override
    public void setLiveParamsListener(IHSLiveBroadcast.IHSLiveParamsListener listener) {
        model.setLiveParamsListener(new LiveParamsListener() {
            @Override
            public int setComposerResourcePath(String path) {
                return listener.setComposerResourcePath(path);
            }

            @Override
            public int addComposerNodes(String[] nodes) {
                // A null array is answered with 0 without calling the host, so the host listener
                // is never handed null here.
                return nodes == null ? 0 : listener.addComposerNodes(nodes);
            }

            @Override
            public int removeComposerNodes(String[] nodes) {
                return nodes == null ? 0 : listener.removeComposerNodes(nodes);
            }

            @Override
            public int setComposerNodes(String[] nodes) {
                // A null array is replaced with an empty one so the host always gets a real array.
                if (nodes == null) {
                    nodes = new String[]{};
                }
                // The host API takes an explicit count, taken here from the array length. For
                // example, three nodes pass 3 and a null input passes 0.
                return listener.setComposerNodes(nodes, nodes.length);
            }

            @Override
            public void onViewCreated() {

            }

            @Override
            public void onCloseButtonClick() {
                listener.onCloseButtonClick();
            }

            @Override
            public void changeBottomIconShowing(boolean isShow) {
                listener.changeBottomIconShowing(isShow);
            }

            @Override
            public void filterItemClick(int position) {
                listener.filterItemClick(position);
            }

            @Override
            public String getLiveFilter() {
                return null;
            }

            @Override
            public void onStickerChosen(StickerModel stickerModel, String panel) {

            }

            @Override
            public void onStickerCancel(StickerModel stickerModel, String panel) {

            }

            @Override
            public void onStickerViewShow(String panel) {

            }

            @Override
            public void onStickerViewDismiss(String panel) {

            }

            @Override
            public int setComposerMode(int mode, int reserved) {
                return listener.setComposerMode(mode, reserved);
            }

            @Override
            public int addComposerNodesWithExtra(String[] nodes, String[] tags) {
                // The tags are dropped: the nodes go to the host's plain addComposerNodes, with
                // the same null-gives-0 rule as addComposerNodes above.
                return nodes == null ? 0 : listener.addComposerNodes(nodes);
            }

            @Override
            public int setComposerNodesWithExtra(String[] nodes, String[] tags) {
                // As in setComposerNodes, the tags are ignored and null nodes become an empty
                // array with a count of 0.
                if (nodes == null) {
                    nodes = new String[]{};
                }
                return listener.setComposerNodes(nodes, nodes.length);
            }

            @Override
            public void onShowBackground(boolean isDaySkin, String selectedColor, int selectedIndex) {

            }

            @Override
            public int updateComposerNode(String node, String key, float value) {
                return listener.updateComposerNode(node, key, value);
            }

            @Override
            public void onWhiteningChange(float progress) {
                listener.onWhiteningChange(progress);
            }

            @Override
            public void onBigEyesChange(float progress) {
                listener.onBigEyesChange(progress);
            }

            @Override
            public void onBeautySkinChange(float progress) {
                listener.onBeautySkinChange(progress);
            }

            @Override
            public void onReverseCamera(int cameraFacing) {
                listener.onReverseCamera(cameraFacing);
            }

            @Override
            public void onFaceLiftChange(float progress) {
                listener.onFaceLiftChange(progress);
            }

            @Override
            public void onReverseMirror() {

            }
        });
    }

    @Override
    public void setImagePickerStatsListener(IHSLiveBroadcast.ImagePickerStatsListener listener) {
        // A null host listener clears the SDK's stats listener instead of being wrapped, so the
        // SDK is never given a wrapper around a null listener.
        if (listener == null) {
            model.setImagePickerStatsListener(null);
            return;
        }
        model.setImagePickerStatsListener(new ImagePickerStats.Listener() {
            @Override
            public void onStatsChange(int stats) {
                // Stats values pass through unchanged as ints.
                listener.onStatsChange(stats);
            }
        });
    }

    /**
     * Keeps the given StartLiveFragment exactly as passed. Every forwarding method depends on this
     * assignment.
     */
    public static StartLiveFragmentAdapter newInstance(StartLiveFragment model) {
        StartLiveFragmentAdapter adapter = new StartLiveFragmentAdapter();
        adapter.model = model;
        return adapter;
    }
}
