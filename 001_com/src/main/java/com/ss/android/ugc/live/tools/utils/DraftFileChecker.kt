/*
 * Decides whether a file belongs to a draft by comparing its name with the resource paths the
 * draft records for stickers, captions, votes, chat titles, sound effects, filter effects, the
 * filter and the MV source, plus music in a separate check. Only names are compared, never full
 * paths. isCurPathDraftUsing chains the single checks with short-circuit OR, and isMusicDraftUsing
 * is not part of that chain.
 */
package com.ss.android.ugc.live.tools.utils

import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil
import com.ss.android.ugc.live.shortvideo.filter.FilterManager
import com.ss.android.ugc.live.shortvideo.model.CaptionModel
import com.ss.android.ugc.live.shortvideo.model.ChatTitleModel
import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra
import com.ss.android.ugc.live.shortvideo.model.DraftKeepExtra
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment
import com.ss.android.ugc.live.shortvideo.model.UsefulVoteModel
import com.ss.android.ugc.live.shortvideo.model.VoteModel

import java.io.File

object DraftFileChecker {
    private fun isUsefulVoteUsing(path: File?, voteModel: UsefulVoteModel?): Boolean {
        val privatePath = voteModel?.itemModel?.path ?: ""
        if (privatePath.isNullOrEmpty()) {
            return false
        }
        // A null path yields a null name, which never equals a real file name, so the result is
        // false; for example /a/vote.png and /b/vote.png match because both are named vote.png.
        return path?.name == File(privatePath).name
    }

    private fun isChatTitleUsing(path: File?, titleModel: ChatTitleModel?): Boolean {
        val privatePath = titleModel?.itemModel?.path ?: ""
        if (privatePath.isNullOrEmpty()) {
            return false
        }
        return path?.name == File(privatePath).name
    }

    private fun isSoundEffectUsing(
        path: File?, segment: MutableList<SoundEffectSegment>?
    ): Boolean {
        // Unlike the other checks, the candidate is matched against the name of each segment's
        // parent directory, so a folder holding a sound effect counts as used; a null or empty
        // list means false.
        if (segment == null || segment.isEmpty()) {
            return false
        }
        segment.forEach {
            if (path?.name == File(it.path).parentFile.name) {
                return true
            }
        }
        return false
    }

    private fun isFilterUsing(path: File?, dynamicExtra: DraftDynamicExtra): Boolean {
        val filterId = dynamicExtra.filterId
        // The numeric filter id is turned into a string to look up the filter directory, and the
        // candidate matches when its name equals that directory's name.
        return path?.name == File(FilterManager.inst().getFilterDir(filterId.toString())).name
    }

    private fun isFilterEffectUsing(path: File?, dynamicExtra: DraftDynamicExtra): Boolean {
        // Segments are decoded from the draft's stored filter effect data, and each key is an
        // effect id resolved to a path; a null result means no match.
        val effectSegments = FilterEffectUtil.getEffectSegments(dynamicExtra.filterEffectArr)
        if (effectSegments != null) {
            effectSegments.forEach {
                if (path?.name == File(FilterEffectProvider.inst().getEffectPathById(it.key))
                        .name
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun isInfoStickerUsing(
        path: File?, it: InfoStickerModel?
    ): Boolean {
        // Stickers are scanned in order and the first whose file name equals the candidate's
        // returns true; a null model or an empty sticker list returns false.
        if (it?.stickers != null && it.stickers!!.isNotEmpty()) {
            val model = it
            for (item in model.stickers!!) {
                if (path?.name == File(item.path).name) {
                    return true
                }
            }
        }
        return false
    }

    private fun isVoteUsing(
        path: File?, it: VoteModel?
    ): Boolean {
        val privatePath = it?.itemModel?.path ?: ""
        if (privatePath.isNullOrEmpty()) {
            return false
        }
        return path?.name == File(privatePath).name
    }

    private fun isCaptionUsing(
        path: File?, it: CaptionModel?
    ): Boolean {
        if (it?.stickers != null && it.stickers!!.isNotEmpty()) {
            val model = it
            for (item in model.stickers!!) {
                // Same scan as for info stickers, but each file name comes from the sticker's
                // nested caption path.
                if (path?.name == File(item.caption.path).name) {
                    return true
                }
            }
        }
        return false
    }

    fun isMvUsing(path: File?, draftKeepExtra: DraftKeepExtra): Boolean {
        // The MV source is read from the keep extra rather than the dynamic extra; a null or empty
        // path means there is nothing to match.
        val privatePath = draftKeepExtra.mvSourcePath ?: ""
        if (privatePath.isNullOrEmpty()) {
            return false
        }
        return path?.name == File(privatePath).name
    }

    fun isMusicDraftUsing(
        it: File?,
        draftDynamicExtra: DraftDynamicExtra
    ): Boolean {

        val privatePath = draftDynamicExtra.musicPath
        if (privatePath.isNullOrEmpty()) {
            return false
        }
        return it?.name == File(privatePath).name
    }

    fun isCurPathDraftUsing(
        it: File?,
        draftDynamicExtra: DraftDynamicExtra,
        keepExtra: DraftKeepExtra
    ): Boolean {
        // Checks run left to right and stop at the first true, so later checks are skipped once an
        // earlier one matches.
        return isInfoStickerUsing(it, draftDynamicExtra.infoStickerModel)
                || isCaptionUsing(it, draftDynamicExtra.captionModel)
                || isVoteUsing(it, draftDynamicExtra.voteModel)
                || isUsefulVoteUsing(it, draftDynamicExtra.usefulVoteModel)
                || isChatTitleUsing(it, draftDynamicExtra.chatTitleModel)
                || isSoundEffectUsing(it, draftDynamicExtra.soundEffectSegmentList)
                || isFilterEffectUsing(it, draftDynamicExtra)
                || isFilterUsing(it, draftDynamicExtra)
                || isMvUsing(it, keepExtra)
    }
}
