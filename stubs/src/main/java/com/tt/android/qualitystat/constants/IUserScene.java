// Stand-in for the quality-stat SDK's scene interface (not served by any registry).
package com.tt.android.qualitystat.constants;

public interface IUserScene {
    String getMainScene();

    String getSubScene();
}
