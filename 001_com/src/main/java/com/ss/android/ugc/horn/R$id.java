/*
 * Holds integer id constants for the views named icon, line1, line3, text and title.
 */
package com.ss.android.ugc.horn;

public final class R$id {

    private R$id() {
    }

    public static final int icon = 2131298491;
    public static final int line1 = 2131299052;
    public static final int line3 = 2131299054;
    public static final int text = 2131301009;
    public static final int title = 2131301106;
}
