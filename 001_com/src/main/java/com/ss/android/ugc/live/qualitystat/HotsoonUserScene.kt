/*
 * Defines the scene labels that tag quality statistics: each nested enum is one main scene, and
 * its constants are the sub scenes. Every enum implements IUserScene the same way, returning a
 * fixed main scene string and the constant's own name. For example, Detail.PlayerBlock reports
 * "Detail" and "PlayerBlock".
 */
package com.ss.android.ugc.live.qualitystat

import com.tt.android.qualitystat.constants.IUserScene

/**
 * Grouping object only: it holds no state, and its enums are referenced as
 * HotsoonUserScene.Feed.API and so on.
 */
object HotsoonUserScene {
    enum class System : IUserScene {
        Launch, Plugin;

        /**
         * Main scene strings are literals matching the enum name, so renaming an enum does not
         * change what is reported, but renaming a constant does.
         */
        override fun getMainScene(): String {
            return "System"
        }

        /**
         * An enum constant's toString returns its declared name unless overridden, and no constant
         * here overrides it.
         */
        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Feed : IUserScene {
        /**
         * Constant names such as API, LoadMore and Other recur across enums, so only the main
         * scene tells those reports apart.
         */
        API, TAB, LoadMore, Other;

        override fun getMainScene(): String {
            return "Feed"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Detail : IUserScene {
        API, Player, PlayerFeedPrepare, PlayerDrawPrepare, PlayerBlock, Download, LoadMore, Other;

        override fun getMainScene(): String {
            return "Detail"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Profile : IUserScene {
        API, LoadMore, Other;

        override fun getMainScene(): String {
            return "Profile"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Camera : IUserScene {
        /**
         * Camera and Karaoke both use Record, Import and Compile, and those stay distinct only
         * through the main scene string.
         */
        API, Download, Record, Import, Compile, Cover, Publish, Draft, Other;

        override fun getMainScene(): String {
            return "Camera"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Karaoke : IUserScene {
        API, LoadMore, Download, Record, Import, Compile, Other;

        override fun getMainScene(): String {
            return "Karaoke"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Search : IUserScene {
        API, LoadMore, Other;

        override fun getMainScene(): String {
            return "Search"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Notice : IUserScene {
        API, Message, LoadMore, Other;

        override fun getMainScene(): String {
            return "Notice"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Group : IUserScene {
        API, Message, Other;

        override fun getMainScene(): String {
            return "Group"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Community : IUserScene {
        API, Player, LoadMore, Publish, Other;

        override fun getMainScene(): String {
            return "Community"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Account : IUserScene {
        API, Phone, Login, Verify, Other;

        override fun getMainScene(): String {
            return "Account"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Wallet : IUserScene {
        API, Other;

        override fun getMainScene(): String {
            return "Wallet"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Live : IUserScene {
        API, Other;

        override fun getMainScene(): String {
            return "Live"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Web : IUserScene {
        API, Page, CommonPage, HotsoonPage, Other;

        override fun getMainScene(): String {
            return "Web"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Picture : IUserScene {
        /**
         * Like System, Picture has no API constant, and its sub scenes include All next to the
         * specific picture kinds.
         */
        All, Banner, AD, Cover, Other;

        override fun getMainScene(): String {
            return "Picture"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }

    enum class Other : IUserScene {
        /**
         * Other.Other reports "Other" as both its main scene and its sub scene.
         */
        API, Other;

        override fun getMainScene(): String {
            return "Other"
        }

        override fun getSubScene(): String {
            return this.toString()
        }
    }
}
