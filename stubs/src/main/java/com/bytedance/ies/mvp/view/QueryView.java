// Stand-in for the ies mvp library's paged query view (not served by any registry).
package com.bytedance.ies.mvp.view;

public interface QueryView<T> extends QueryResultView<T> {
    void onLoadMoreSuccess(T result);

    void onLoadMoreError(Exception e);
}
