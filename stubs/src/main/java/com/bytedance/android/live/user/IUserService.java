// Stand-in for the live-stream SDK's user service registry entry.
package com.bytedance.android.live.user;

import com.bytedance.android.livesdk.user.UserService;

public interface IUserService {
    UserService user();
}
