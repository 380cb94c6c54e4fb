/*
 * Tracks a lottery egg on the video detail page and logs its lifecycle events. The latest lottery
 * is kept and recorded as viewed. An action event marks it acted on and logs a click.
 * Primary-fragment changes log close, first show, or show-again events, depending on the flags
 * kept on the lottery.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.Lottery
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.click.LotteryEggTracker

class LotteryActionBlock : NoLayoutBlock() {

    private var lottery: Lottery? = null

    override fun getBlockType(): BlockType.DefaultBlockType2 {
        return BlockType.DefaultBlockType2
    }

    override fun getBlockTag(): String = "DetailLotteryActionBlock"

    override fun doOnViewCreated() {
        register(getObservableNotNull(Lottery::class.java)
            .subscribe {
                lottery = it

                LotteryEggTracker.storeViewedItem(lottery)
            }
        )

        register(getObservable(LOTTERY_ACTION).subscribe({
            lottery?.isLotteryActionHappened = true
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail").submit("pm_videoegg_lotterybutton_click")
        }, EggErrorConsumer))

        // Example: the first true emission logs pm_videoegg_show. A false emission marks it shown,
        // records it as skipped and logs a close if no action happened. A later true logs
        // pm_videoegg_show_again with state pressed or clickable.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java)
            .subscribe({ prim ->
                lottery?.apply {
                    if (!prim) {
                        isShownLottery = true

                        LotteryEggTracker.storeSkippedItem(lottery)

                        if (!isLotteryActionHappened) {
                            V3Utils.newEvent().put("event_page", "video_detail").submit("pm_videoegg_close")
                        }
                    }

                    if (prim && isShownLottery) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
                            .put("state", if (isLotteryActionHappened) "pressed" else "clickable")
                            .submit("pm_videoegg_show_again")
                    } else if(prim && !isShownLottery) {
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail").submit("pm_videoegg_show")
                    }
                }
            }, PrimaryErrorConsumer)
        )
    }

    companion object {
        const val LOTTERY_ACTION = "lottery_egg_action"
    }
}
