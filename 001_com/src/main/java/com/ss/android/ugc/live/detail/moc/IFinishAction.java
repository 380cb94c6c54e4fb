/*
 * Lets a screen report how it was finished and lets others observe that action.
 */
package com.ss.android.ugc.live.detail.moc;

import io.reactivex.Observable;

public interface IFinishAction {

    public enum ActionType {
        CLICK("click"),
        SLIDE_FINISH("right_draw"),
        /**
         * BACK_DOWN and CLICK both use the name "click".
         */
        BACK_DOWN("click");

        private String name;

        public String getName() {
            return name;
        }

        ActionType(String s) {
            name = s;
        }
    }

    public void onFinish(ActionType type);

    public Observable<ActionType> observeFinish();

}
