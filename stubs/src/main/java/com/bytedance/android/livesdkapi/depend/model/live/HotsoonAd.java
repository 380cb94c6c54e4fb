// Stand-in for the live-stream SDK's in-room ad model.
package com.bytedance.android.livesdkapi.depend.model.live;

public class HotsoonAd {
    public static class FilterWord {
        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public static class DislikeReason extends FilterWord {
    }
}
