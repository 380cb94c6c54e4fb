// Stand-in for the live-stream SDK's user service registry entry.
package com.bytedance.android.live.user;

public interface UserService {
    com.bytedance.android.livesdk.user.UserService user();
}
