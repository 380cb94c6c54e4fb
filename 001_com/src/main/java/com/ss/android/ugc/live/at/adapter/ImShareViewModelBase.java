/*
 * Paging view model base that adds a start hook taking a tab page.
 */
package com.ss.android.ugc.live.at.adapter;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;

public class ImShareViewModelBase<T> extends PagingViewModel<T> {

    public void start(int tabPage) {

    }
}
