/*
 * Static helpers that classify stickers by their type lists, tags and sdk_extra JSON, convert
 * between the app's StickerBean and the effect manager's Effect (each with its own UrlModel
 * class), and report download results. Type checks reuse the bit mask from
 * StickerTypeUtils.getStickerType, while tag checks scan StickerBean.getTags for exact strings or
 * for key=value and challenge:id forms. The author cache helpers read and write one LruCache held
 * by Properties.ORIGIN_STICKER_AUTHRO_INFO, keyed by category. Download reporting sends a mob
 * event through mobDownload and a status-rate monitor entry, with status 0 for success and 1 for
 * failure.
 */
package com.ss.android.ugc.live.shortvideo.plugin;

import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.global.VersionUtils;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.model.EffectSdkExtra;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerUtils {
    private StickerUtils() {
    }

    public static boolean isUrlModelEmpty(UrlModel url) {
        return StickerManager.isUrlModelEmpty(url);
    }

    /**
     * True when getStickerType set bit 4, which happens when some entry equals "AR"; a null or
     * empty list sets only the base bit 28 and so gives false.
     */
    public static boolean checIsArSticker(List<String> types) {
        return (StickerTypeUtils.getStickerType(types) & (1 << 4)) != 0;
    }

    /**
     * 返回是否式cat贴纸
     *
     * @param types 贴纸类型列表
     */
    public static boolean checkIsCatSticker(List<String> types) {

        // Bit 0 is set for entries equal to "cat" or "2DStickerV2", so either one counts as a cat
        // sticker here.
        return (StickerTypeUtils.getStickerType(types) & 1) != 0;
    }

    /**
     * sdk_extra 中是否带有 pl 字段
     *
     * @param bean 贴纸数据
     */
    public static boolean checkIsMattingSelfDef(StickerBean bean) {
        // Parse failures and an empty sdk_extra both give null here, so they read as false instead
        // of throwing.
        EffectSdkExtra extra = getEffectSDKExtra(bean);
        return (extra != null && extra.getPl() != null);
    }

    public static boolean checkIsUnionSticker(StickerBean bean) {
        // A sticker counts as a union when it has at least one child; null or empty children mean
        // a single sticker.
        return bean != null && !CollectionUtils.isEmpty(bean.getChildren());
    }

    public static String getStickerPath(StickerBean sticker) {
        return sticker == null ? null : sticker.getUnzipPath();
    }

    public static boolean checkIsCrtrlRain(StickerBean bean) {
        // List.contains matches a tag exactly equal to "rain", not a tag that merely contains it.
        return bean != null && !Lists.isEmpty(bean.getTags())
                && bean.getTags().contains("rain");
    }

    /**
     * Always returns a new effect-manager UrlModel, never null; a null input yields one with
     * nothing copied, so callers such as convertEffect need no null checks.
     */
    public static com.ss.android.ugc.effectmanager.common.model.UrlModel convertUrlModel(UrlModel model) {
        com.ss.android.ugc.effectmanager.common.model.UrlModel item = new com.ss.android.ugc.effectmanager.common.model.UrlModel();
        if (model != null) {
            item.setUri(model.getUri());
            item.setUrlList(model.getUrlList());
        }
        return item;
    }

    public static IUserInput getAuthorCache(String category) {
        LruCache<String, ?> cache = Properties.ORIGIN_STICKER_AUTHRO_INFO.getValue();
        Object obj = cache.get(category);
        // A missing entry and an entry of another type both return null, because instanceof is
        // false for null.
        if (!(obj instanceof IUserInput)) {
            return null;
        }
        return (IUserInput) obj;
    }

    /**
     * Parses the bean's sdk_extra JSON with fastjson; any exception, including malformed JSON, is
     * swallowed and null is returned, as it is for a null bean or an empty string.
     */
    public static EffectSdkExtra getEffectSDKExtra(StickerBean stickerBean){
        EffectSdkExtra extra = null;
        if (stickerBean != null) {
            String json = stickerBean.getSdkExtra();
            try {
                if (!TextUtils.isEmpty(json)) {
                    extra = JSON.parseObject(json, EffectSdkExtra.class);
                }
            } catch (Exception e) {
            }
        }
        return extra;
    }

    /**
     * An effect is usable only with a non-empty id and with both file and icon URL models present;
     * the models are checked for null only, not for empty URL lists.
     */
    public static boolean judgeEffectValid(Effect effect) {
        return effect != null &&
                !TextUtils.isEmpty(effect.getId()) &&
                effect.getFileUrl() != null &&
                effect.getIconUrl() != null;
    }

    /**
     * Same rule as judgeEffectValid, applied to the bean's real id, which convertEffect copies
     * into Effect.setId.
     */
    public static boolean judgeStickerBeanValid(StickerBean bean) {
        return bean != null &&
                !TextUtils.isEmpty(bean.getRealId()) &&
                bean.getFileUrl() != null &&
                bean.getIconUrl() != null;
    }

    public static boolean checkIsMakeUpSticker(StickerBean stickerBean) {
        if (stickerBean != null && !CollectionUtils.isEmpty(stickerBean.getDescriptions())) {
            for (String item : stickerBean.getDescriptions()) {
                // A substring match, so any description that contains FaceMakeup qualifies; the
                // first hit returns true.
                if (item.contains("FaceMakeup")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkIsTouchMoveSticker(StickerBean stickerBean) {
        if (stickerBean != null) {
            List<String> tags = stickerBean.getTags();
            if(!CollectionUtils.isEmpty(tags)) {
                for (String tag : tags) {
                    // Exact match on the tag "move"; a null bean or missing tags give false.
                    if (TextUtils.equals(tag, "move")) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    public static boolean checkIsTouchSticker(StickerBean stickerBean) {
        if (stickerBean != null) {
            List<String> tags = stickerBean.getTags();
            if(!CollectionUtils.isEmpty(tags)) {
                for (String tag : tags) {
                    // Exact match on "transfer_touch", a different tag from the "move" tag checked
                    // by checkIsTouchMoveSticker.
                    if (TextUtils.equals(tag, "transfer_touch")) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Mirror of the overload above: the app UrlModel is always newly created, and only the uri and
     * URL list are copied.
     */
    public static UrlModel convertUrlModel(com.ss.android.ugc.effectmanager.common.model.UrlModel model) {
        UrlModel item = new UrlModel();
        if (model != null) {
            item.setUri(model.getUri());
            item.setUrlList(model.getUrlList());
        }
        return item;
    }

    public static Map<String, String> getUserNameStickerInfo(StickerBean bean) {
        // Returns an empty map, never null, when the bean or its tags are missing.
        Map<String, String> datas = new HashMap<>();
        if(bean != null){
            List<String> tags = bean.getTags();
            if(!CollectionUtils.isEmpty(tags)){
                //格式 key=value
                for (String tag : tags) {
                    // Only tags containing '=' are split. For example, "name=abc" becomes key
                    // "name" with value "abc", and a later tag with the same key overwrites the
                    // earlier value.
                    if(tag.indexOf("=") != -1){
                        String[] result = tag.split("=");
                        datas.put(result[0], result[1]);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 是否是需要隐藏的贴纸
     */
    public static boolean shouldHide(StickerBean stickerBean){
        if(stickerBean != null){
            List<String> tags = stickerBean.getTags();
            if(!CollectionUtils.isEmpty(tags)){
                for (String tag : tags) {
                    // A tag exactly equal to "default_hide" marks the sticker as hidden; a null
                    // bean or empty tags give false.
                    if (TextUtils.equals(tag, "default_hide")) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * types must not be null, because it is iterated without a check; the loop returns true at the
     * first entry that equals one of the five listed type names.
     */
    public static boolean checkIsReshape(List<String> types) {
        boolean ret = false;
        for (int i = 0; i < types.size(); i++) {
            if (TextUtils.equals(types.get(i), "reshape")
                    || TextUtils.equals(types.get(i), "facemask")
                    || TextUtils.equals(types.get(i), "FaceDistortion")
                    || TextUtils.equals(types.get(i), "FaceMakeup")
                    || TextUtils.equals(types.get(i), "AR")
                    ) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static long getStickerChallegeId(StickerBean stickerBean) {
        long challengeId = 0;
        if(stickerBean != null){
            List<String> tags = stickerBean.getTags();
            if(!CollectionUtils.isEmpty(tags)){
                for (String tag : tags) {
                    // Expects tags of the form challenge:<id>, so "challenge:123" splits into two
                    // parts and yields 123. Tags with no colon or with more than one are skipped,
                    // the first valid tag wins, and 0 means none was found.
                    if(tag.startsWith("challenge")){
                        String[] datas = tag.split(":");
                        if(datas != null && datas.length == 2) {
                            // Long.valueOf throws NumberFormatException for a non-numeric id, and
                            // this method does not catch it.
                            challengeId = Long.valueOf(datas[1]);
                            break;
                        }
                    }
                }
            }
        }
        return challengeId;
    }

    /**
     * stickerBean must be non-null. Builds a fresh Effect field by field, sending each URL through
     * convertUrlModel so that null URLs become empty models.
     */
    public static Effect convertEffect(StickerBean stickerBean) {
        Effect e = new Effect();
        e.setId(stickerBean.getRealId());
        // setEffectId is called again further down, so the final effect id is the bean's
        // getEffectId, while setId keeps the real id.
        e.setEffectId(stickerBean.getRealId());
        e.setFileUrl(StickerUtils.convertUrlModel(stickerBean.getFileUrl()));
        e.setIconUrl(StickerUtils.convertUrlModel(stickerBean.getIconUrl()));
        e.setHintIcon(StickerUtils.convertUrlModel(stickerBean.getPicHintUrl()));
        e.setZipPath(stickerBean.getZipPath());
        e.setUnzipPath(stickerBean.getUnzipPath());
        e.setTypes(stickerBean.getDescriptions());
        e.setHint(stickerBean.getHint());
        e.setPanel(stickerBean.getPannel());
        e.setDownloaded(stickerBean.isDownloaded());
        e.setEffectId(stickerBean.getEffectId());
        e.setTagsUpdatedAt(stickerBean.getTags_updated_at());
        e.setTags(stickerBean.getTags());
        e.setChildren(stickerBean.getChildren());
        e.setEffectType(stickerBean.getEffectType());
        e.setParentId(stickerBean.getParent());
        e.setSource(stickerBean.getSource());
        e.setDesignerId(stickerBean.getDesignerId());
        e.setSchema(stickerBean.getSchema());
        e.setChildEffects(stickerBean.getChildEffects());
        e.setRequirements(stickerBean.getRequirements());
        e.setDesignerEncryptedId(stickerBean.getEnriptId());
        e.setMusic(stickerBean.getMusic());
        e.setSdkExtra(stickerBean.getSdkExtra());
        e.setExtra(stickerBean.getExtra());
        return e;
    }

    /**
     * e must be non-null. The reverse mapping also fills detail from the effect name and copies
     * the effect id separately from the real id.
     */
    public static StickerBean convertStickerBean(Effect e) {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setIconUrl(convertUrlModel(e.getIconUrl()));
        stickerBean.setFileUrl(convertUrlModel(e.getFileUrl()));
        stickerBean.setPicHintUrl(convertUrlModel(e.getHintIcon()));
        stickerBean.setDescriptions(e.getTypes());
        stickerBean.setDetail(e.getName());
        stickerBean.setRealId(e.getId());
        stickerBean.setZipPath(e.getZipPath());
        stickerBean.setUnzipPath(e.getUnzipPath());
        stickerBean.setDescriptions(e.getTypes());
        stickerBean.setPannel(e.getPanel());
        stickerBean.setHint(e.getHint());
        stickerBean.setDownloaded(e.isDownloaded());
        stickerBean.setTags(e.getTags());
        stickerBean.setTags_updated_at(e.getTagsUpdatedAt());
        stickerBean.setEffectId(e.getEffectId());
        stickerBean.setParent(e.getParentId());
        stickerBean.setChildren(e.getChildren());
        stickerBean.setDesignerId(e.getDesignerId());
        stickerBean.setEnriptId(e.getDesignerEncryptedId());
        stickerBean.setSource(e.getSource());
        stickerBean.setEffectType(e.getEffectType());
        stickerBean.setChildEffects(e.getChildEffects());
        stickerBean.setRequirements(e.getRequirements());
        stickerBean.setMusic(e.getMusic());
        stickerBean.setSdkExtra(e.getSdkExtra());
        stickerBean.setExtra(e.getExtra());
        return stickerBean;
    }


    public static void updateAuthorCache(String category, IUserInput cache) {
        // Puts the entry into the cache held by the property, replacing any existing entry for the
        // category, then passes the cache back through setValue so the property holds the updated
        // cache.
        LruCache<String, IUserInput> caches = Properties.ORIGIN_STICKER_AUTHRO_INFO.getValue();
        caches.put(category, cache);
        Properties.ORIGIN_STICKER_AUTHRO_INFO.setValue(caches);
    }


    /**
     * Returns the matching sticker together with its index in the list, or null when the list is
     * empty or nothing matches.
     */
    public static Pair<StickerBean, Integer> getDefautlStickerInfo(List<StickerBean> stickers,
                                                                   String stickerId){

        Pair<StickerBean, Integer> pair = null;
        if(!CollectionUtils.isEmpty(stickers)){
            for (int i = 0; i < stickers.size(); i++) {
                StickerBean item = stickers.get(i);
                // There is no break after a match, so with duplicate effect ids the last match
                // wins; ids [a, b, a] with stickerId a give index 2. The comparison uses
                // getEffectId, not getRealId.
                if(TextUtils.equals(item.getEffectId(), stickerId)){
                    pair = new Pair<>(item, i);
                }
            }
        }
        return pair;
    }

    /**
     * Sends a download_ornaments mob event labelled download_success or download_fail_; any
     * exception, including one from the service graph, is swallowed so reporting does not
     * interrupt the caller.
     */
    public static void mobDownload(boolean isSuccess, String stickerId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("effect_id", stickerId);
            obj.put("effect_sdk_version", VersionUtils.INSTANCE.getVersionFromMavenUrl("com.bytedance:effectsdk:6.5.0_rel_7_hotsoon_202003301714_08b2e26fcb"));
            EnvUtils.graph().getLogService().onMobCombinerEvent(EnvUtils.graph().getLiveStreamService().getApplicationContext(), "download_ornaments",  isSuccess ? "download_success" : "download_fail_", 0L, 0L, obj);
        } catch (Exception exception) {
        }
    }

    /**
     * Reports success with status 0 to the same rate metric that handleDownloadEffectException
     * reports failures to with status 1. A JSON error only drops fields, and the monitor call
     * still runs; e must be non-null.
     */
    public static void monitorStickerDownLoadSuccess(Effect e, long processTime) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("effect_sdk_version", VersionUtils.INSTANCE.getVersionFromMavenUrl("com.bytedance:effectsdk:6.5.0_rel_7_hotsoon_202003301714_08b2e26fcb"));
            obj.put("effect_id", e.getEffectId());
            obj.put("process_time", processTime);
        } catch (JSONException ex) {
        }
        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_face_sticker_success_rate", 0, obj);
    }


    public static void handleDownloadEffectException(ExceptionResult error, Effect e) {
        // These defaults, -2 and "unknow error", are reported when no ExceptionResult is given.
        int errorCode = -2;
        String errorDesc = "unknow error";
        JSONObject obj = new JSONObject();

        if (error != null) {
            errorCode = error.getErrorCode();
            errorDesc = error.getMsg();
        }

        // Logs the failed mob event first, then the monitor entry; this payload uses the key
        // sdk_version where the success path uses effect_sdk_version.
        mobDownload(false, e.getEffectId());
        try {
            obj.put("sdk_version", VersionUtils.INSTANCE.getVersionFromMavenUrl("com.bytedance:effectsdk:6.5.0_rel_7_hotsoon_202003301714_08b2e26fcb"));
            obj.put("effect_id", e.getEffectId());
            obj.put("errorCode", errorCode);
            obj.put("errorDesc", errorDesc);
            if (error != null) {
                // extraInfo holds the whole ExceptionResult string and is added only when an error
                // object exists.
                obj.put("extraInfo", error.toString());
            }
        } catch (JSONException ex) {
        }
        EnvUtils.graph().getLiveMonitor().monitorStatusRate("hotsoon_face_sticker_success_rate", 1, obj);
    }
}
