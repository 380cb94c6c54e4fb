// Stand-in for the media recording library (medialib)'s SelectCoverManager (not served by any registry).
package com.ss.android.medialib;

public class SelectCoverManager {
    public interface interface_name {
    }
    private static final SelectCoverManager INSTANCE = new SelectCoverManager();

    public static SelectCoverManager getInstance() { return INSTANCE; }
    public int[] getSelectedCover() { return null; }
    public int getThumbnail(long[] p0) { return 0; }
    public void registerInterfaceName(interface_name p0) {}
    public void unRegisterInterfaceName() {}
    public void destroyEnv() {}
    public boolean isDestroyed() { return false; }
    public int selectCover(int p0) { return 0; }
}
