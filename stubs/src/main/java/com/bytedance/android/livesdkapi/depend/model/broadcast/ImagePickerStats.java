// Stand-in for the live-stream SDK's cover image picker state.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

public final class ImagePickerStats {
    private ImagePickerStats() {
    }

    public interface Listener {
        void onStatsChange(int stats);
    }
}
