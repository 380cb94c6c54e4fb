package com.ss.android.ad.smartphone;

public final class R {
    public static final class id {
        public static final int icon = 2131298491;
        public static final int text = 2131301009;

        private id() {
        }
    }
}
