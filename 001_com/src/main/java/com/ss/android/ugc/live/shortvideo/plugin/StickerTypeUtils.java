/*
 * Folds a sticker's type strings into an int bit mask: bit 28 is always set as a base, bit 0 marks
 * cat-style types and bit 4 marks AR. The Effect and StickerBean overloads pull out their type
 * lists and pass them to the List version.
 */
package com.ss.android.ugc.live.shortvideo.plugin;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;

import java.util.List;

public class StickerTypeUtils {
    private StickerTypeUtils() {
    }

    public static int getStickerType(Effect effect) {
        // A null effect or bean yields 0, with no base bit, unlike a null or empty type list,
        // which yields 1 << 28.
        return effect == null ? 0 : getStickerType(effect.getTypes());
    }

    public static int getStickerType(StickerBean bean) {
        return bean == null ? 0 : getStickerType(bean.getDescriptions());
    }

    public static int getStickerType(List<String> types) {
        // Example: types ["AR", "cat"] give (1 << 28) | (1 << 4) | 1 = 0x10000011; repeated
        // entries only set the same bits again.
        int type = (1 << 28);
        if (!Lists.isEmpty(types)) {
            for (int i = 0; i < types.size(); i++) {
                if (TextUtils.equals(types.get(i), "cat")
                        || TextUtils.equals(types.get(i), "2DStickerV2")) {
                    type |= 1;
                }

                if (TextUtils.equals(types.get(i), "AR")) {
                    type |= (1 << 4);
                }
            }
        }
        return type;
    }
}
