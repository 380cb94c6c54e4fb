/*
 * Holds integer view id constants in a final class whose private constructor blocks instantiation;
 * the values are fixed literals, not computed.
 */
package com.ss.android.ugc.core.depend.plugin;

final class id {
    public static final int icon = 2131298491;
    public static final int line1 = 2131299052;
    public static final int line3 = 2131299054;
    public static final int status_bar_latest_event_content = 2131300844;
    public static final int text = 2131301009;
    public static final int title = 2131301106;

    private id() {
    }
}
