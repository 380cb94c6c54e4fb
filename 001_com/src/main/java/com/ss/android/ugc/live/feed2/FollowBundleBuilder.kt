/*
 * Builds a Bundle for a follow action through chained setters, each writing one key into a single
 * shared Bundle and returning the builder.
 */
package com.ss.android.ugc.live.feed2

import android.os.Bundle

class FollowBundleBuilder {
    /**
     * Calling a setter again overwrites its key, and null strings are stored as null values.
     */
    private val bundle = Bundle()

    /**
     * Marks the bundle as a follow action and returns the same instance the setters wrote into, so
     * later setter calls still change a bundle already built.
     */
    fun build(): Bundle {
        bundle.putString("action_type", "follow")
        return this.bundle
    }

    fun encryptUid(uid: String?): FollowBundleBuilder {
        bundle.putString("encryptedId", uid)
        return this
    }

    fun source(source: String?): FollowBundleBuilder {
        bundle.putString("source", source)
        return this
    }

    fun uid(uid: Long): FollowBundleBuilder {
        bundle.putLong("userId", uid)
        return this
    }

    fun enterfrom(enterfrom: String?): FollowBundleBuilder {
        bundle.putString("enter_from", enterfrom)
        return this
    }

    fun loginSource(loginSource: String?): FollowBundleBuilder {
        bundle.putString("key_login_source", loginSource)
        return this
    }

    fun v1source(v1Source: String?): FollowBundleBuilder {
        bundle.putString("v1_source", v1Source)
        return this
    }
}
