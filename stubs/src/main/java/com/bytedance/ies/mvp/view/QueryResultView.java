// Stand-in for the ies mvp library's query result view (not served by any registry).
package com.bytedance.ies.mvp.view;

import com.bytedance.ies.mvp.MVPView;

public interface QueryResultView<T> extends MVPView {
    void onQueryResult(T result);

    void onQueryError(Exception e);
}
