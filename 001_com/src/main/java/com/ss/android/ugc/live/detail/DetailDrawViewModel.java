package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.ViewModel;

/**
 * Shared by the detail activity's pages: remembers whether the viewer has swiped away from the
 * first item, so events can tell a swiped-to video ("draw") from the one that was clicked.
 */
public class DetailDrawViewModel extends ViewModel {

    private boolean draw;

    public void onPageChange() {
        draw = true;
    }

    public boolean isDraw() {
        return draw;
    }
}
