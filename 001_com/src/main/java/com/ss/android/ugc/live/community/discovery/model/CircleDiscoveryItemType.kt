/*
 * Declares an interface with no members and an empty companion object.
 */
package com.ss.android.ugc.live.community.discovery.model

interface CircleDiscoveryItemType {
    companion object
}
