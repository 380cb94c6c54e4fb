/*
 * Holds a mutable pair of a tab label and an integer query type, set by the constructor or the
 * setters, with no validation of either value.
 */
package com.ss.android.ugc.live.search.v2.highlight;

public class QueryTab {
    private String tabName;
    private int queryType;

    public int getQueryType() {
        return queryType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public QueryTab(String tabName, int queryType) {
        this.tabName = tabName;
        this.queryType = queryType;
    }
}
