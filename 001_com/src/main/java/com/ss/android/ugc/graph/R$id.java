/*
 * Resource id constants for views, kept in a final class that cannot be instantiated.
 */
package com.ss.android.ugc.graph;

final class id {
    public static final int icon = 2131298491;
    public static final int line1 = 2131299052;
    public static final int line3 = 2131299054;
    public static final int text = 2131301009;
    public static final int title = 2131301106;

    private id() {
    }
}
