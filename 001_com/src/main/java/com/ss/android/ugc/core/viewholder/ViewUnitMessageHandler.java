/*
 * Message contract between holders and view units: RESULT_INTERREPT stops further delivery, and
 * RESULT_NEXT lets it continue.
 */
package com.ss.android.ugc.core.viewholder;

public interface ViewUnitMessageHandler {
    ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int what, Object data, ViewUnitMessageHandler sender);

    public static enum ReturnSign {
        RESULT_NEXT,
        RESULT_INTERREPT;

        private ReturnSign() {
        }
    }
}
