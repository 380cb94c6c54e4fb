/*
 * Builds a fixed red point tree as static constants, rooted at ROOT with three branches: RP_NAV,
 * RP_MAIN and RP_MINE. The tree exists only through the parent id passed to each node. Every node
 * takes the constructor defaults: not cleared before children, type Zero, synced to parent.
 */
package com.ss.android.ugc.core.nav

import kotlin.jvm.JvmStatic

// Red point node tree; each node refers to its parent by id
class RedPointKeys {

    companion object {
        /**
         * Private id strings come first so that every node below can read them during companion
         * initialization.
         */
        private val ROOT_ID = "ROOT"
        private val RP_NAV_ID = "RP_NAV"
        private val RP_NAV_MSG_ID = "RP_NAV_MSG"
        private val RP_NAV_MSG_IM_ID = "RP_NAV_MSG_IM"
        private val RP_NAV_MSG_MSG_ID = "RP_NAV_MSG_MSG"
        private val RP_NAV_MSG_MSG_POINT_ID = "RP_NAV_MSG_MSG_POINT"
        private val RP_NAV_MSG_MSG_NUM_ID = "RP_NAV_MSG_MSG_NUM"
        private val RP_NAV_WALLET_ID = "RP_NAV_WALLET"
        private val RP_NAV_MOMENT_DISCOVERY_ID = "RP_NAV_MOMENT_DISCOVERY"
        private val RP_MOMENT_DISCOVERY_MINE_ID = "RP_MOMENT_DISCOVERY_MINE"
        private val RP_NAV_SETTING_ID = "RP_NAV_SETTING"
        private val RP_NAV_MORE_ID = "RP_NAV_MORE"
        private val RP_NAV_SETTING_BIND_PHONE_ID = "RP_NAV_SETTING_BIND_PHONE"

        private val RP_MAIN_ID = "RP_MAIN"
        private val RP_MAIN_FOLLOW_ID = "RP_MAIN_FOLLOW"
        private val RP_MINE_ID = "RP_MINE"
        private val RP_MINE_WALLET_ID = "RP_MINE_WALLET"
        private val RP_MINE_SETTING_ID = "RP_MINE_SETTING"

        /**
         * Companion properties initialize top to bottom, and each child calls getId() on its
         * parent, so a parent must stay declared above its children; moving one below would leave
         * it null at that point.
         */
        @JvmStatic
        val ROOT = RedPointNodeImpl(ROOT_ID, "")

        @JvmStatic
        val RP_NAV = RedPointNodeImpl(RP_NAV_ID, ROOT.getId())

        @JvmStatic
        val RP_NAV_MSG = RedPointNodeImpl(RP_NAV_MSG_ID, RP_NAV.getId())

        @JvmStatic
        val RP_NAV_MSG_IM = RedPointNodeImpl(RP_NAV_MSG_IM_ID, RP_NAV_MSG.getId())

        /**
         * RP_NAV_MSG has two children, this node and RP_NAV_MSG_IM, and this node in turn holds
         * the point and number children.
         */
        @JvmStatic
        val RP_NAV_MSG_MSG = RedPointNodeImpl(RP_NAV_MSG_MSG_ID, RP_NAV_MSG.getId())

        @JvmStatic
        val RP_NAV_MSG_MSG_POINT = RedPointNodeImpl(RP_NAV_MSG_MSG_POINT_ID, RP_NAV_MSG_MSG.getId())

        @JvmStatic
        val RP_NAV_MSG_MSG_NUM = RedPointNodeImpl(RP_NAV_MSG_MSG_NUM_ID, RP_NAV_MSG_MSG.getId())

        @JvmStatic
        val RP_NAV_WALLET = RedPointNodeImpl(RP_NAV_WALLET_ID, RP_NAV.getId())

        @JvmStatic
        val RP_NAV_MOMENT_DISCOVERY = RedPointNodeImpl(RP_NAV_MOMENT_DISCOVERY_ID, RP_NAV.getId())

        /**
         * Hangs under RP_NAV_MOMENT_DISCOVERY, not under RP_MINE.
         */
        @JvmStatic
        val RP_MOMENT_DISCOVERY_MINE = RedPointNodeImpl(RP_MOMENT_DISCOVERY_MINE_ID, RP_NAV_MOMENT_DISCOVERY.getId())

        @JvmStatic
        val RP_NAV_SETTING = RedPointNodeImpl(RP_NAV_SETTING_ID, RP_NAV.getId())

        @JvmStatic
        val RP_NAV_SETTING_BIND_PHONE = RedPointNodeImpl(RP_NAV_SETTING_BIND_PHONE_ID, RP_NAV_SETTING.getId())

        @JvmStatic
        val RP_NAV_MORE = RedPointNodeImpl(RP_NAV_MORE_ID, RP_NAV.getId())

        @JvmStatic
        val RP_MAIN = RedPointNodeImpl(RP_MAIN_ID, ROOT.getId())

        @JvmStatic
        val RP_MAIN_FOLLOW = RedPointNodeImpl(RP_MAIN_FOLLOW_ID, RP_MAIN.getId())

        @JvmStatic
        val RP_MINE = RedPointNodeImpl(RP_MINE_ID, ROOT.getId())

        /**
         * A separate node from RP_NAV_WALLET, with its own id and parent.
         */
        @JvmStatic
        val RP_MINE_WALLET = RedPointNodeImpl(RP_MINE_WALLET_ID, RP_MINE.getId())

        @JvmStatic
        val RP_MINE_SETTING = RedPointNodeImpl(RP_MINE_SETTING_ID, RP_MINE.getId())
    }
}
