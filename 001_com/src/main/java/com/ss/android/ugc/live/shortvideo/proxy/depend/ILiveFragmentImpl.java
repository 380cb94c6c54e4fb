/*
 * Connects the bridge's live-start calls to the host's IHSLiveService by holding at most one host
 * start-live fragment and a table of listener adapters. registerStartLiveListener wraps each
 * bridge listener in a host listener and remembers the pair, so removeStartLiveListener can
 * unregister that exact host object later. addFragment creates the host fragment on its first
 * call, wraps it in a forwarding IStartLiveFragment, puts it in the given container and returns
 * both. Later calls return the same pair until removeFragment or release clears the fragment.
 * onActivityResult reaches the fragment only while one is held, and release clears local state
 * without calling the host manager.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.IHSStartLiveManager;
import com.ss.android.ugc.core.depend.live.broadcast.IHSLiveBroadcast;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.proxy.sp.SettingKeys;

import java.util.HashMap;

import javax.inject.Inject;

public class ILiveFragmentImpl implements ILiveFragment {
    /**
     * Maps each bridge wrapper to the host listener made for it; the wrapper's equals and hashCode
     * decide whether two registrations count as the same.
     */
    HashMap<IStartLiveListenerWapper, IHSStartLiveManager.IHSStartLiveListener> listenerHashMap = new HashMap<>();
    private IHSLiveBroadcast.IHSStartLiveFragment mStartLiveFragment;
    /**
     * Set only when addFragment creates a fragment, and cleared only by release; removeFragment
     * leaves it in place.
     */
    private IStartLiveFragment mStartLiveFragmentWrapper;
    private final IHSLiveService hsLiveService;

    @Inject
    public ILiveFragmentImpl(IHSLiveService liveService) {
        this.hsLiveService = liveService;
    }

    @Override
    public void registerStartLiveListener(IStartLiveListenerWapper startLiveReceiver) {
        // A wrapper already in the map is ignored, so registering it twice adds no second host
        // listener.
        if (listenerHashMap.get(startLiveReceiver) == null) {
            IHSStartLiveManager.IHSStartLiveListener iStartLiveListener;
            // The host listener forwards onStartLive to the bridge wrapper and does nothing else.
            iStartLiveListener = () -> startLiveReceiver.onStartLive();
            if (hsLiveService.startLiveManager() != null) {
                hsLiveService.startLiveManager().registerStartLiveListener(iStartLiveListener);
            }
            // The pair is stored even when startLiveManager() returned null, so registering the
            // same wrapper again later will not retry the host registration.
            listenerHashMap.put(startLiveReceiver, iStartLiveListener);
        }
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // With no manager, or with no transaction below, the reference is cleared but nothing is
        // removed from any FragmentManager.
        if (null == fragmentManager) {
            mStartLiveFragment = null;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == transaction) {
            mStartLiveFragment = null;
            return;
        }
        if (null != mStartLiveFragment) {
            // commitAllowingStateLoss lets the removal commit even after the host has saved its
            // state, where commit would throw an IllegalStateException.
            transaction.remove(mStartLiveFragment.getFragment()).commitAllowingStateLoss();
            mStartLiveFragment = null;
        }
    }

    @Override
    public void removeStartLiveListener(IStartLiveListenerWapper channelStartLiveReceiver) {
        // The host listener to unregister is looked up in the map; a wrapper that was never
        // registered is ignored.
        if (listenerHashMap.get(channelStartLiveReceiver) != null) {
            if (hsLiveService.startLiveManager() != null) {
                hsLiveService.startLiveManager().removeStartLiveListener(listenerHashMap.get(channelStartLiveReceiver));
            }
            // The entry is removed even when the host manager was null, so the wrapper can later
            // be registered again.
            listenerHashMap.remove(channelStartLiveReceiver);
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        if (null != mStartLiveFragment) {
            // Results reach the fragment only while one is held; after removeFragment or release
            // they are dropped.
            mStartLiveFragment.getFragment().onActivityResult(request, result, data);
        }
    }

    @Override
    public void release() {
        // Only local references and the map are cleared; host listeners that were registered stay
        // with the host manager unless removeStartLiveListener ran for them first.
        mStartLiveFragment = null;
        mStartLiveFragmentWrapper = null;
        listenerHashMap.clear();
    }

    @Override
    public boolean isLiveFragmentNull() {
        return mStartLiveFragment == null;
    }

    @Override
    public Pair<Fragment, IStartLiveFragment> addFragment(int container, FragmentManager fragmentManager, ILiveParamsListener startLiveFilterCallback) {
        FragmentTransaction f;

        // A fragment is created only when none is held; otherwise container and
        // startLiveFilterCallback are not used and the cached pair is returned.
        if (null == mStartLiveFragment) {
            f = fragmentManager.beginTransaction();
            mStartLiveFragment = hsLiveService.createStartLiveFragment();
            mStartLiveFragment.setRoomTitleLimit(SettingKeys.ROOM_TITLE_LIMIT.getValue());
            if (mStartLiveFragment != null) {
                // The adapter below captures this local rather than the field, so it keeps calling
                // this fragment even after mStartLiveFragment is cleared or replaced.
                IHSLiveBroadcast.IHSStartLiveFragment realStartLiveFragment = mStartLiveFragment;
                // adapts the host's start-live fragment to the bridge interface
                mStartLiveFragmentWrapper = new IStartLiveFragment() {
                    @Override
                    public void notifyEffectParams() {
                        realStartLiveFragment.notifyEffectParams();
                    }

                    @Override
                    public void setBundle(Bundle args) {
                        realStartLiveFragment.setBundle(args);
                    }

                    @Override
                    public void setEnterSource(String value) {
                        realStartLiveFragment.setEnterSource(value);
                    }

                    @Override
                    public void setLiveParamsListener(ILiveParamsListener paramsListener) {
                        // Each method of the host params listener calls the same-named method on
                        // startLiveFilterCallback from addFragment, passing values through and
                        // returning int results unchanged.
                        realStartLiveFragment.setLiveParamsListener(new IHSLiveBroadcast.IHSLiveParamsListener() {
                            @Override
                            public void onCloseButtonClick() {
                                startLiveFilterCallback.onCloseButtonClick();
                            }

                            @Override
                            public String getLiveFilter() {
                                return startLiveFilterCallback.getLiveFilter();
                            }

                            @Override
                            public void changeBottomIconShowing(boolean isShowing) {
                                startLiveFilterCallback.changeBottomIconShowing(isShowing);
                            }

                            @Override
                            public void filterItemClick(int pos) {
                                startLiveFilterCallback.filterItemClick(pos);
                            }

                            @Override
                            public void onBeautySkinChange(float value) {
                                startLiveFilterCallback.onBeautySkinChange(value);
                            }

                            @Override
                            public void onBigEyesChange(float value) {
                                startLiveFilterCallback.onBigEyesChange(value);
                            }

                            @Override
                            public void onFaceLiftChange(float value) {
                                startLiveFilterCallback.onFaceLiftChange(value);
                            }

                            @Override
                            public void onReverseCamera(int cameraType) {
                                startLiveFilterCallback.onReverseCamera(cameraType);
                            }

                            @Override
                            public void onWhiteningChange(float value) {
                                startLiveFilterCallback.onWhiteningChange(value);
                            }

                            @Override
                            public int addComposerNodes(String[] node) {
                                return startLiveFilterCallback.addComposerNodes(node);
                            }

                            @Override
                            public int removeComposerNodes(String[] node) {
                                return startLiveFilterCallback.removeComposerNodes(node);
                            }

                            @Override
                            public int setComposerResourcePath(String path) {
                                return startLiveFilterCallback.setComposerResourcePath(path);
                            }

                            @Override
                            public int setComposerMode(int mode, int index) {
                                return startLiveFilterCallback.setComposerMode(mode, index);
                            }

                            @Override
                            public int setComposerNodes(String[] nodes, int progress) {
                                return startLiveFilterCallback.setComposerNodes(nodes, progress);
                            }

                            @Override
                            public int updateComposerNode(String node, String key, float intensity) {
                                return startLiveFilterCallback.updateComposerNode(node, key, intensity);
                            }
                        });
                    }

                    @Override
                    public void setLiveFilterPos(int pos) {
                        realStartLiveFragment.setLiveFilterPos(pos);
                    }

                    @Override
                    public void setImagePickerStatsListener(ImagePickerStatsListener listener) {
                        // A null bridge listener clears the host's listener instead of wrapping
                        // null.
                        if (listener == null){realStartLiveFragment.setImagePickerStatsListener(null); return;}
                        realStartLiveFragment.setImagePickerStatsListener(new IHSLiveBroadcast.ImagePickerStatsListener() {
                            @Override
                            public void onStatsChange(int detectedFaceCount) {
                                // The detected face count reaches the bridge listener unchanged.
                                listener.onStatsChange(detectedFaceCount);
                            }
                        });
                    }

                    @Override
                    public int getCameraType() {
                        return realStartLiveFragment.getCameraType();
                    }

                    @Override
                    public void setCameraType(int type) {
                        realStartLiveFragment.setCameraType(type);
                    }

                    @Override
                    public void onShowStartLiveFragment() {
                        realStartLiveFragment.onShowStartLiveFragment();
                    }

                    @Override
                    public void onHideStartLiveFragment() {
                        realStartLiveFragment.onHideStartLiveFragment();
                    }

                    @Override
                    public String getBeautyPath() {
                        return realStartLiveFragment.getBeautyPath();
                    }

                    @Override
                    public float getBeautySkin() {
                        return realStartLiveFragment.getBeautySkin();
                    }

                    @Override
                    public float getBigEyes() {
                        return realStartLiveFragment.getBigEyes();
                    }

                    @Override
                    public float getFaceLift() {
                        return realStartLiveFragment.getFaceLift();
                    }

                    @Override
                    public float getSharp() {
                        return realStartLiveFragment.getSharp();
                    }

                    @Override
                    public float getWhitening() {
                        return realStartLiveFragment.getWhitening();
                    }
                };
                // The host fragment gets its params listener before it is attached to the
                // container.
                mStartLiveFragmentWrapper.setLiveParamsListener(startLiveFilterCallback);
                // replace removes any fragment already in the container before adding the host
                // fragment.
                f.replace(container, mStartLiveFragment.getFragment());
                try {
                    // commitNow attaches the fragment at once; if it throws, for example after
                    // state was saved, the commit is retried allowing state loss, and a failure
                    // there is swallowed, leaving the fragment cached but possibly not attached.
                    f.commitNow();
                } catch (Exception e) {
                    try {
                        f.commitNowAllowingStateLoss();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        // Returns the Android Fragment together with its bridge adapter.
        return new Pair<Fragment, IStartLiveFragment>(mStartLiveFragment.getFragment(), mStartLiveFragmentWrapper);
    }
}
