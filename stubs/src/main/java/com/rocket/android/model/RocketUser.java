// Stand-in for the Rocket chat SDK's user model (avatar, name, Rocket uid).
package com.rocket.android.model;

public class RocketUser {
    private String avatar;
    private String name;
    private Long rocketUId;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public Long getRocketUId() {
        return rocketUId;
    }
}
