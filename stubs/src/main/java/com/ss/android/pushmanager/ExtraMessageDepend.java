// Stand-in for the push SDK's extra-settings callback (not served by any registry).
package com.ss.android.pushmanager;

public interface ExtraMessageDepend {
    String getGcmPayloadName();

    String iPrefix();

    String getCountry();
}
