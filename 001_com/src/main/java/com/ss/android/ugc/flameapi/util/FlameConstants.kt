/*
 * Groups event codes, page, tab and dimension names, key strings and a touch flag shared between
 * threads under one class, whose nested objects are reached without an instance.
 */
package com.ss.android.ugc.flameapi.util

class FlameConstants {
    /**
     * Codes 1 to 5 are distinct, but the two var entries are read at runtime and can be
     * reassigned, unlike the const ones that are inlined at compile time.
     */
    object FlameEvent {
        const val BLOCK_PUT_MAP_DATA_EVENT = 1
        const val UPDATE_FLAME_NUM_EVENT = 2
        var NOTI_MEDIA_CONTENT_CHANGE = 3
        var VIDEO_PLAY_EVENT = 4
        const val HIDE_VIDEO_GET_FLAME_WIDIGET_EVENT = 5
    }

    /**
     * These are plain val, so these names cannot be reassigned, unlike the var entries elsewhere
     * in this class.
     */
    object PageName{
        val RANK_PANNEL_PAGE = "other_profiel"
        val USER_SELF_MANAGER_PAGE = "user_self_rank"
    }

    object RankTab{
        var ITEM_TAB = "item_tab"
        var WEEK_TAB = "week_tab"
        var TOTOAL_TAB = "total_tab"
    }

    object MockBoard{
        var ALL_MOCK_MODULE = "total_board"
        var WEEK_MOCK_MODULE = "week_board"
    }

    object CommentType{
        var USER_COMMENT = 1
    }

    object DimensionType{
        var ITEM_DIMENSION = "item"
        var USER_DIMENSION = "user"
    }

    object RankDisplayType{
        var DEFAULT = "week_and_total"
        var ONLY_ITEM = "only_item"
    }

    companion object {
        var FLAME_SHOW_MESS_POP_LOCATE_VIEW = "FLAME_SHOW_MESS_POP_LOCATE_VIEW"

        @JvmStatic
        var FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL = "FLAME_KEYBOARD_HEIGHT_CUSTOM_CONTORL"

        var NAV_FLAME_MANGAGER_CELL = "HuomiaoManagement"

        var FLAME_DETAIL_SEND_ANIMATE_SHOW = "FLAME_DETAIL_SEND_ANIMATE_SHOW"

        var FLAME_DETAIL_SEND_FLAME_COUNT = "FLAME_DETAIL_SEND_FLAME_COUNT"

        @Volatile
        var videoFlameTouchEventInteceptor  = false

        var FLAME_DETAIL_SEND_LAST_CLICK = "FLAME_DETAIL_SEND_LAST_CLICK"

        var FLAME_PAGE_KEY = "FLAME_PAGE_KEY"
        var FLAME_TAB_KEY = "flame_tab_key"
        var FLAME_SEND_OPERATE = "FLAME_SEND_OPERATE"

        /**
         * const val keys are inlined into callers at compile time, so changing one requires
         * rebuilding every module that uses it.
         */
        const val FLAME_FOLLOW_GUIDE_TEXT_KEY = "flame_follow_guide"
        const val FLAME_INPUT_TYPE_KEY = "flame_input_type_key"
        /**
         * default is sort_type
         * */
        var FLAME_RANK_SORT_TYPE = "sort_type"
        var FLAME_RANK_INIT_POS_KEY = "tab_pos"
        var FlAME_RANK_IS_USER_SELF_TOP = "current_user_top"

        var FLAME_MANAGER_ROUTER = "//flame_receive_aggregatione"

        var FLAME_SEND_SUCCESS_INFO = "FLAME_SEND_SUCCESS_INFO"
        var FLAME_SEND_ERROR_INFO = "FLAME_SEND_ERROR_INFO"

        var FLAME_RANK_LIST_READY = "FLAME_RANK_LIST_READY"

        var FLAME_RANK_PANNEL_HEIGHT = "flame_rank_pannel_height"

        @JvmStatic
        var FLAME_USER_TRIGGER_COMMENT_UID = "flame_trigger_comment_uid"

        @JvmStatic
        var FLAME_SEND_REGION_KEY = "rank_region"

        var FLAME_REGION_RANK_NUM_KEY = "region_rank_num"
        var FLAME_REGION_RANK_LIST_TYPE_KEY = "region_list_type"

        var FLAME_POP_UP_STRUCT = "FLAME_POP_UP_STRUCT"

        var FLAME_USE_SOURCE_KEY = "flame_source"

        var FLAME_RANK_PANEL_TYPE = "FLAME_RANK_PANEL_TYPE"

        var FLAME_RANK_PANEL_DIMENSION = "FLAME_RANK_PANEL_DIMENSION"

        var FLAME_SHOW_MESSAGE_POP_UP = "flame_show_message_pop_up"

        var PARA_MAP_KEY = "PARA_MAP_KEY"
        var REMOVE_ORIGINAL_TOORBAR = "remove_original_toorbar"
        var FOLLOW_TAB_NEED_SHOW_FLAME_ANIMATE = 11

        var NAV_FLAME_MANAGER_NEW_ADD_KEY = "incr_flame_count"

        var FLAME_IS_FROM_MANAGER_PAGE_BOOLEAN_KEY =
                "FLAME_IS_FROM_MANAGER_PAGE_BOOLEAN_KEY"

        /**
         * The stored string ends in NOT_FOCUS, not NOT_SCROLL, so any code that matches on the raw
         * text must use this value.
         */
        var FLAME_AUTHOR_RANK_FRAG_RECYCLE_VIEW_NOT_SCROLL =
            "FLAME_AUTHOR_RANK_FRAG_RECYCLE_VIEW_NOT_FOCUS"
    }

    /**
     * The five states are mutually exclusive, and ordinals follow declaration order, so reordering
     * the entries changes their ordinal values.
     */
    enum class FlameThankBtnStatus{
        REPLY_COMMENT,
        FOLLOW_GUIDE,
        SEND_FLAME_GUIDE,
        GONE_STATE,
        FOLLOW_AND_SENDFLAME_TOGETHER
    }
}
