/*
 * Turns VAST XML text into an SSVast model, copies its first creative onto an SSAd, and follows
 * wrapper chains until an inline document arrives. fromWrapper drives the chain on a new thread.
 * Each hop fetches the current wrapper's target URL and parses it with parse. mergeVastInfo then
 * folds the old wrapper's tracking data into the new document through mergeWrapper and makes it
 * the ad's vast info. Once a non-wrapper document is reached, fillVastInfo writes title, author,
 * click and tracking URLs and video models onto the ad. addQualityInfo and toQualityModel map each
 * media file's width to a configured quality gear. parseVast is a single forward pass that
 * remembers the open creative and icon between their start and end tags.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.common.utility.Lists;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdAuthor;
import com.ss.android.ugc.core.model.ad.SSAdVideoModel;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.ad.SSVast.VastCreative;
import com.ss.android.ugc.core.model.ad.SSVast.VastIcon;
import com.ss.android.ugc.core.model.ad.SSVast.VastMedia;
import com.ss.android.ugc.core.model.ad.SSVast.VastProcess;
import com.ss.android.ugc.core.model.ad.SSVast.VastViewImpression;
import com.ss.android.ugc.core.model.ad.SSVastGearConfig;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.setting.AdSettingKeys;
import com.ss.android.ugc.live.ad.vast.AdEventListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VastParser {
    /**
     * fillVastInfo keeps a media file only if its type attribute equals one of these strings
     * exactly, since List.contains uses String.equals and so is case-sensitive.
     */
    private final static List<String> supportedMimeTypes = Arrays.asList("video/mp4");

    /**
     * Returns null for null or empty input. Otherwise a fresh factory and pull parser read the
     * string, so calls share no parser state, and any XML or number-format error inside parseVast
     * propagates to the caller.
     */
    public static SSVast parse(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(content));
            return parseVast(xmlPullParser);
        }
    }

    /**
     * Only the first creative is ever used; null comes back when the ad, its vast info or the
     * creative list is missing or empty, and can also come back when the first list element itself
     * is null.
     */
    public static VastCreative getVastCreative(SSAd ssAd) {
        if (ssAd != null && ssAd.getVastInfo() != null
                && ssAd.getVastInfo().getCreatives() != null && ssAd.getVastInfo().getCreatives().size() > 0) {
            return ssAd.getVastInfo().getCreatives().get(0);
        }
        return null;
    }

    /**
     * The image keeps its own copy of the icon's URL list, with the first URL as its uri and the
     * icon's width and height; an icon with no StaticResource URLs yields null.
     */
    public static ImageModel fromVastIcon(SSVast.VastIcon vastIcon) {
        if (vastIcon != null && vastIcon.getUrls() != null && vastIcon.getUrls().size() > 0) {
            ImageModel m = new ImageModel();
            m.setUrls(new ArrayList<>(vastIcon.getUrls()));
            m.setWidth(vastIcon.getWidth());
            m.setHeight(vastIcon.getHeight());
            m.setUri(vastIcon.getUrls().get(0));
            return m;
        }
        return null;
    }

    /**
     * Acts only on inline info (isWrapper false) with at least one creative, and reads only the
     * first creative. Scalar fields such as text, nickname, avatar and web URL are overwritten,
     * while click and creativeView tracking URLs are appended to whatever the ad already holds. A
     * second call on the same ad therefore adds those tracking URLs again.
     */
    public static void fillVastInfo(SSAd ssAd) {
        if (ssAd != null
                && ssAd.getVast() != null
                && !ssAd.getVastInfo().isWrapper()
                && ssAd.getVastInfo().getCreatives() != null
                && ssAd.getVastInfo().getCreatives().size() > 0
                ) {
            SSVast vast = ssAd.getVastInfo();
            VastCreative vastCreative = ssAd.getVastInfo().getCreatives().get(0);
            if (vastCreative != null) {
                ssAd.setText(vast.getDescription());
                // The author object is created on demand so the nickname and avatar below always
                // have a target.
                if (ssAd.getAdAuthor() == null) {
                    ssAd.setAdAuthor(new SSAdAuthor());
                }
                ssAd.getAdAuthor().setNickName(vast.getTitle());
                // This sets the avatar to null when the creative had no Icon with program "icon",
                // replacing any avatar the ad already had.
                ssAd.getAdAuthor().setImageModel(fromVastIcon(vastCreative.getAuthorAvatar()));
                ssAd.resetAuthor();
                ssAd.setWebUrl(vastCreative.getWebUrl());
                ssAd.setWebTitle(vast.getTitle());
                // Appending rather than replacing keeps click URLs the ad already carried next to
                // the creative's own.
                if (!Lists.isEmpty(vastCreative.getClickTrackingList())) {
                    if (ssAd.getClickTrackUrlList() == null) {
                        ssAd.setClickTrackUrlList(new ArrayList<>());
                    }
                    ssAd.getClickTrackUrlList().addAll(vastCreative.getClickTrackingList());
                }
                if (vastCreative.getTrackingUrlCollection() != null) {
                    if (ssAd.getTrackUrlList() == null) {
                        ssAd.setTrackUrlList(new ArrayList<>());
                    }
                    // Of all tracking events only "creativeView" is copied into the ad's general
                    // tracking list; start, complete and the other events stay in the creative's
                    // map. The list is still created when that event is absent.
                    List<String> creativeViewTrackUrl = vastCreative.getTrackingUrlCollection().get("creativeView");
                    if (!Lists.isEmpty(creativeViewTrackUrl)) {
                        ssAd.getTrackUrlList().addAll(creativeViewTrackUrl);
                    }
                }
                // Without at least one media file, the ad's existing video info and video model
                // are left untouched.
                if (vastCreative.getMedias() != null && vastCreative.getMedias().size() > 0) {
                    // An existing video info is reused; a new one takes the ad id as its group id.
                    SSAdVideoModel adVideoModel = ssAd.getVideoInfo();
                    if (adVideoModel == null) {
                        adVideoModel = new SSAdVideoModel();
                        adVideoModel.setVideoGroupId(ssAd.getId());
                    }
                    if (adVideoModel.getUrlList() == null) {
                        adVideoModel.setUrlList(new ArrayList<>());
                    }
                    // Clearing both URL lists means feed-supplied URLs are replaced by the VAST
                    // media URL rather than merged with it.
                    adVideoModel.getUrlList().clear();
                    VideoModel videoModel = ssAd.getVideoModel();
                    if (videoModel == null) {
                        videoModel = new VideoModel();
                        videoModel.setUrlList(new ArrayList<>());
                        // A newly built model takes its cache flag from a setting, and the ad id
                        // is only a temporary uri that is overwritten with videoId below.
                        videoModel.setAllowCache(AdSettingKeys.ENABLE_VAST_VIDEO_CACHE.getValue());
                        videoModel.setUri(String.valueOf(ssAd.getId()));
                    }
                    // Only the URL list is cleared; quality entries already on a reused model
                    // stay, and addQualityInfo appends to them.
                    videoModel.getUrlList().clear();
                    // Each usable media adds a quality entry, but only the first usable URL lands
                    // in each URL list, while width and height are overwritten on every pass.
                    // Example: mp4 files of 640x360 and then 1280x720 leave the 640x360 URL in the
                    // lists and 1280x720 as the dimensions.
                    for (VastMedia vastMedia : vastCreative.getMedias()) {
                        if (vastMedia != null
                                && !TextUtils.isEmpty(vastMedia.getUrl())
                                && supportedMimeTypes.contains(vastMedia.getType())) {
                            addQualityInfo(vastMedia, videoModel);
                            if (adVideoModel.getUrlList().isEmpty()) {
                                adVideoModel.getUrlList().add(vastMedia.getUrl());
                            }
                            if (videoModel.getUrlList().isEmpty()) {
                                videoModel.getUrlList().add(vastMedia.getUrl());
                            }
                            adVideoModel.setWidth(vastMedia.getWidth());
                            adVideoModel.setHeight(vastMedia.getHeight());
                            videoModel.setWidth(vastMedia.getWidth());
                            videoModel.setHeight(vastMedia.getHeight());
                        }
                    }
                    // The Ad element's id attribute is preferred, falling back to the first media
                    // URL; both models get the same id so the video info and player model refer to
                    // one video.
                    String videoId = !TextUtils.isEmpty(vast.getId()) ? vast.getId() : videoModel.getUrlList().get(0);
                    adVideoModel.setVideoId(videoId);
                    videoModel.setUri(videoId);
                    // The duration was parsed from the Duration tag with TimeUnit.SECONDS passed
                    // to TimeFormatUtils.formatDuration.
                    adVideoModel.setVideoDuration(vastCreative.getDuration());
                    videoModel.setDuration(vastCreative.getDuration());
                    // Both models are set back on the ad so newly created ones become visible to
                    // it.
                    ssAd.setVideoInfo(adVideoModel);
                    ssAd.setVideoModel(videoModel);
                }
            }
        }
    }

    /**
     * Walks the pull events once, treating Creative and Icon as open scopes held in vastCreative
     * and vastIcon. A child tag is ignored when its scope is not open. Text-bearing tags call
     * nextText, which leaves the parser on that element's END_TAG, and the loop's next() then
     * steps past it. Elements are matched by name only, and unknown tags fall through the switch
     * unhandled.
     */
    private static SSVast parseVast(XmlPullParser xmlPullParser) throws Exception {
        SSVast vast = new SSVast();
        VastIcon vastIcon = null;
        VastCreative vastCreative = null;
        String tag;
        int eventType = xmlPullParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    tag = xmlPullParser.getName();
                    switch (tag) {
                        case "VAST":
                            // A missing or non-numeric version attribute throws inside
                            // parseDouble; that is swallowed here and leaves the version unset.
                            try {
                                vast.setVersion(Double.parseDouble(getAttribute(xmlPullParser, "version")));
                            } catch (Exception e) {
                            }
                            break;
                        case "Ad":
                            // With several Ad elements the last id seen wins.
                            vast.setId(getAttribute(xmlPullParser, "id"));
                            break;
                        case "Wrapper":
                            vast.setWrapper(true);
                            break;
                        // Inline documents are recognised only by the absence of Wrapper, so this
                        // label sets nothing.
                        case "InLIne":
                            break;
                        case "Creatives":
                            // Each Creatives element starts a new list, so creatives collected
                            // under an earlier Creatives element are replaced.
                            vast.setCreatives(new ArrayList<>());
                            break;
                        case "Creative":
                            // A new Creative replaces any creative still open, and that earlier
                            // one is dropped without being added.
                            vastCreative = new VastCreative();
                            break;
                        case "AdSystem": // Ad System name
                            vast.setAdSystem(xmlPullParser.nextText());
                            break;
                        case "Advertiser": // Advertiser name
                            vast.setAdvertiser(xmlPullParser.nextText());
                            break;
                        // This URL is the next document fromWrapper fetches.
                        case "VASTAdTagURI":
                            String targetUrl = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(targetUrl)) {
                                vast.setWrapperTargetUrl(targetUrl.trim());
                            }
                            break;
                        case "AdTitle":
                            String title = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(title)) {
                                vast.setTitle(title.trim());
                            }
                            break;
                        case "Description":
                            String description = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(description)) {
                                vast.setDescription(description.trim());
                            }
                            break;
                        case "Icon":
                            // Width and height go through Integer.parseInt, so a non-numeric value
                            // aborts the whole parse. The program attribute is stored as the type
                            // and later decides where the icon is attached.
                            vastIcon = new VastIcon();
                            if (!TextUtils.isEmpty(getAttribute(xmlPullParser, "width"))) {
                                vastIcon.setWidth(Integer.parseInt(getAttribute(xmlPullParser, "width")));
                            }
                            if (!TextUtils.isEmpty(getAttribute(xmlPullParser, "height"))) {
                                vastIcon.setHeight(Integer.parseInt(getAttribute(xmlPullParser, "height")));
                            }
                            vastIcon.setType(getAttribute(xmlPullParser, "program"));
                            break;
                        case "ViewableImpression":
                            // The holder is created once, and Viewable, NotViewable and
                            // ViewUndetermined URLs are kept only if a ViewableImpression element
                            // came earlier in the document.
                            if (vast.getViewImpression() == null) {
                                vast.setViewImpression(new VastViewImpression());
                            }
                            break;
                        case "Impression": // ImpressionTracking url
                            // Impression URLs belong to the document rather than a creative, so
                            // they accumulate across all Ad elements.
                            String impressionUrl = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(impressionUrl)) {
                                if (vast.getImpressions() == null) {
                                    vast.setImpressions(new ArrayList<>());
                                }
                                vast.getImpressions().add(impressionUrl.trim());
                            }
                            break;
                        case "Viewable":
                            String viewableUrl = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(viewableUrl.trim()) && vast.getViewImpression() != null) {
                                if (vast.getViewImpression().getViewable() == null) {
                                    vast.getViewImpression().setViewable(new ArrayList<>());
                                }
                                vast.getViewImpression().getViewable().add(viewableUrl.trim());
                            }
                            break;
                        case "NotViewable":
                            String notViewableUrl = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(notViewableUrl.trim()) && vast.getViewImpression() != null) {
                                if (vast.getViewImpression().getNotViewable() == null) {
                                    vast.getViewImpression().setNotViewable(new ArrayList<>());
                                }
                                vast.getViewImpression().getNotViewable().add(notViewableUrl.trim());
                            }
                            break;
                        case "ViewUndetermined":
                            String underterminedUrl = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(underterminedUrl.trim()) && vast.getViewImpression() != null) {
                                if (vast.getViewImpression().getViewUndeteermined() == null) {
                                    vast.getViewImpression().setViewUndeteermined(new ArrayList<>());
                                }
                                vast.getViewImpression().getViewUndeteermined().add(underterminedUrl.trim());
                            }
                            break;
                        case "Error":
                            // Error URLs are document-level too; mergeWrapper later adds the
                            // wrapper's to these.
                            String errorMessage = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(errorMessage)) {
                                if (vast.getError() == null) {
                                    vast.setError(new ArrayList<>());
                                }
                                vast.getError().add(errorMessage.trim());
                            }
                            break;
                        case "Duration":
                            String duration = xmlPullParser.nextText();
                            // A Duration outside an open creative is read and discarded.
                            if (vastCreative != null && !TextUtils.isEmpty(duration)) {
                                vastCreative.setDuration(TimeFormatUtils.formatDuration(duration.trim(), 0L, TimeUnit.SECONDS));
                            }
                            break;
                        // IconClickThrough goes to the open icon and ClickThrough to the open
                        // creative; a later one of the same kind overwrites an earlier one.
                        case "IconClickThrough": // Action Url
                            String webUrl = xmlPullParser.nextText();
                            if (vastIcon != null && !TextUtils.isEmpty(webUrl)) {
                                vastIcon.setClickThroughUrl(webUrl.trim());
                            }
                            break;
                        case "ClickThrough": // Action Url
                            webUrl = xmlPullParser.nextText();
                            if (vastCreative != null && !TextUtils.isEmpty(webUrl)) {
                                vastCreative.setWebUrl(webUrl.trim());
                            }
                            break;
                        case "IconViewTracking":
                            // Icon view and click tracking lists are created on the first URL and
                            // kept in document order.
                            String viewTrackUrl = xmlPullParser.nextText();
                            if (vastIcon != null && !TextUtils.isEmpty(viewTrackUrl)) {
                                if (vastIcon.getViewTrackUrlList() == null) {
                                    vastIcon.setViewTrackUrlList(new ArrayList<>());
                                }
                                vastIcon.getViewTrackUrlList().add(viewTrackUrl.trim());
                            }
                            break;
                        case "IconClickTracking":
                            String clickTrackUrl = xmlPullParser.nextText();
                            if (vastIcon != null && !TextUtils.isEmpty(clickTrackUrl)) {
                                if (vastIcon.getClickTrackUrlList() == null) {
                                    vastIcon.setClickTrackUrlList(new ArrayList<>());
                                }
                                vastIcon.getClickTrackUrlList().add(clickTrackUrl.trim());
                            }
                            break;
                        case "ClickTracking":
                            // Creative click URLs feed the ad's click tracking list in
                            // fillVastInfo.
                            clickTrackUrl = xmlPullParser.nextText();
                            if (vastCreative != null && !TextUtils.isEmpty(clickTrackUrl)) {
                                if (vastCreative.getClickTrackingList() == null) {
                                    vastCreative.setClickTrackingList(new ArrayList<>());
                                }
                                vastCreative.getClickTrackingList().add(clickTrackUrl.trim());
                            }
                            break;
                        case "Tracking":
                            // The event and offset attributes must be read before nextText,
                            // because nextText moves the parser to the END_TAG, where start-tag
                            // attributes are no longer available.
                            String event = getAttribute(xmlPullParser, "event");
                            String offset = getAttribute(xmlPullParser, "offset");
                            String url = xmlPullParser.nextText();
                            if (vastCreative != null && !TextUtils.isEmpty(event) && !TextUtils.isEmpty(url)) {
                                // Progress events keep their offset text next to the URL,
                                // unparsed. Every other event is grouped under its trimmed name,
                                // and repeats accumulate. Example: two Tracking tags with event
                                // "start" give the map entry start → [url1, url2].
                                if (TextUtils.equals(event, "progress")) {
                                    if (vastCreative.getProgressTracking() == null) {
                                        vastCreative.setProgressTracking(new ArrayList<>());
                                    }
                                    VastProcess vastProcess = new VastProcess();
                                    vastProcess.setProgress(offset);
                                    vastProcess.setTrackingUrl(url.trim());
                                    vastCreative.getProgressTracking().add(vastProcess);
                                } else {
                                    if (vastCreative.getTrackingUrlCollection() == null) {
                                        vastCreative.setTrackingUrlCollection(new HashMap<>());
                                    }
                                    if (vastCreative.getTrackingUrlCollection().get(event.trim()) == null) {
                                        vastCreative.getTrackingUrlCollection().put(event.trim(), new ArrayList<>());
                                    }
                                    vastCreative.getTrackingUrlCollection().get(event.trim()).add(url.trim());
                                }
                            }
                            break;
                        case "MediaFile":
                            // Media with apiFramework VPAID is skipped outright and never reaches
                            // the media list.
                            String apiFramework = getAttribute(xmlPullParser, "apiFramework");
                            if (TextUtils.equals(apiFramework, "VPAID")) {
                                break;
                            }
                            if (vastCreative != null) {
                                VastMedia vastMedia = new VastMedia();
                                // The bitrate is scaled by a configured multiple; with a multiple
                                // of 1000, bitrate="800" is stored as 800000. Non-numeric values
                                // throw and abort the parse.
                                String bitrate = getAttribute(xmlPullParser, "bitrate");
                                if (!TextUtils.isEmpty(bitrate)) {
                                    int bitRate = Integer.parseInt(bitrate);
                                    vastMedia.setBitrate(bitRate * AdSettingKeys.VAST_BITRATE_MULTIPLE.getValue());
                                }
                                String width = getAttribute(xmlPullParser, "width");
                                String height = getAttribute(xmlPullParser, "height");
                                // Dimensions are kept only when both attributes are present, so a
                                // file with just a width keeps the default size, and
                                // addQualityInfo then gives it no quality entry.
                                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                                    vastMedia.setWidth(Integer.parseInt(width));
                                    vastMedia.setHeight(Integer.parseInt(height));
                                }
                                vastMedia.setType(getAttribute(xmlPullParser, "type"));
                                url = xmlPullParser.nextText();
                                if (!TextUtils.isEmpty(url)) {
                                    vastMedia.setUrl(url.trim());
                                }
                                if (vastCreative.getMedias() == null) {
                                    vastCreative.setMedias(new ArrayList<>());
                                }
                                vastCreative.getMedias().add(vastMedia);
                                break;
                            }
                            continue;
                        case "StaticResource":
                            // StaticResource is recorded only inside an open Icon; outside one the
                            // text is read and dropped.
                            String resource = xmlPullParser.nextText();
                            if (vastIcon != null && !TextUtils.isEmpty(resource)) {
                                if (vastIcon.getUrls() == null) {
                                    vastIcon.setUrls(new ArrayList<>());
                                }
                                vastIcon.getUrls().add(resource.trim());
                            }
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    tag = xmlPullParser.getName();
                    switch (tag) {
                        // A creative is committed, and its scope closed, only when a Creatives
                        // element came before it.
                        case "Creative":
                            if (vast.getCreatives() != null && vastCreative != null) {
                                vast.getCreatives().add(vastCreative);
                                vastCreative = null;
                            }
                            break;
                        case "Icon":
                            // An icon with program "icon" becomes the author avatar, the last one
                            // winning; "AdChoices" icons are appended, and any other program value
                            // is discarded along with the icon.
                            if (vastIcon != null && vastCreative != null) {
                                if (TextUtils.equals(vastIcon.getType(), "icon")) {
                                    vastCreative.setAuthorAvatar(vastIcon);
                                } else if (TextUtils.equals(vastIcon.getType(), "AdChoices")) {
                                    if (vastCreative.getAdChoices() == null) {
                                        vastCreative.setAdChoices(new ArrayList<>());
                                    }
                                    vastCreative.getAdChoices().add(vastIcon);
                                }
                                vastIcon = null;
                            }
                            break;
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return vast;
    }

    /**
     * The attribute is looked up with no namespace and trimmed; an absent attribute yields null,
     * which callers check with TextUtils.isEmpty.
     */
    private static String getAttribute(XmlPullParser parser, String name) {
        String attribute = parser.getAttributeValue(null, name);
        return attribute != null ? attribute.trim() : null;
    }

    // Replaces the ad's wrapper info with the newly loaded one, carrying over the wrapper's tracking data
    private static void mergeVastInfo(SSAd ssAd, SSVast vast) {
        // With no info yet the loaded document is taken as is; with a wrapper its tracking data is
        // carried into the new document first; with inline info already present the loaded
        // document is ignored.
        if (ssAd.getVastInfo() == null) {
            ssAd.setVastInfo(vast);
        } else if (ssAd.getVastInfo().isWrapper()) {
            mergeWrapper(ssAd.getVastInfo(), vast);
            ssAd.setVastInfo(vast);
        }
    }

    /**
     * A media bitrate of zero or less falls back to the gear's default. The uri is the media URL's
     * bytes in the platform default charset, Base64-encoded without padding, so each URL maps to a
     * stable key.
     */
    private static QualityModel toQualityModel(VastMedia vastMedia, SSVastGearConfig ssVastGearConfig) {
        QualityModel qualityModel = new QualityModel();
        qualityModel.setUseH265(ssVastGearConfig.getIsH265());
        qualityModel.setBitRate(vastMedia.getBitrate() <= 0 ? ssVastGearConfig.getDefaultBitrate() : vastMedia.getBitrate());
        qualityModel.setGearName(ssVastGearConfig.getGearName());
        qualityModel.setQualityType(ssVastGearConfig.getQualityType());
        qualityModel.setUrls(Arrays.asList(vastMedia.getUrl()));
        qualityModel.setUri(Base64.encodeToString(vastMedia.getUrl().getBytes(), Base64.NO_PADDING));
        return qualityModel;
    }

    // Adds the quality of the first gear whose width range contains the media's width
    private static void addQualityInfo(VastMedia vastMedia, VideoModel videoModel) {
        // Gear ranges are half-open, minWidth inclusive and maxWidth exclusive, and the first
        // match in configured order wins. Example: width 1280 does not match a 720–1280 gear but
        // does match a 1280–1920 gear. Media without a positive width or a URL gets no quality
        // entry.
        if (vastMedia != null && videoModel != null) {
            SSVastGearConfig[] gearConfigs = AdSettingKeys.VAST_GEAR_CONFIG.getValue();
            if (gearConfigs != null
                    && gearConfigs.length > 0
                    && vastMedia.getWidth() > 0
                    && !TextUtils.isEmpty(vastMedia.getUrl())) {
                QualityModel qualityModel = null;
                for (SSVastGearConfig ssVastGearConfig : gearConfigs) {
                    if (ssVastGearConfig != null && ssVastGearConfig.getMinWidth() <= vastMedia.getWidth() && vastMedia.getWidth() < ssVastGearConfig.getMaxWidth()) {
                        qualityModel = toQualityModel(vastMedia, ssVastGearConfig);
                        break;
                    }
                }
                if (qualityModel != null) {
                    if (videoModel.getQualityInfo() == null) {
                        videoModel.setQualityInfo(new ArrayList<>());
                    }
                    videoModel.getQualityInfo().add(qualityModel);
                }
            }
        }
    }

    private static void mergeWrapper(SSVast wrapper, SSVast vast) {
        // Nothing is merged unless the wrapper has at least one creative. Error and impression
        // URLs from the wrapper are appended after the new document's own.
        if (wrapper != null && wrapper.getCreatives() != null && wrapper.getCreatives().size() > 0) {
            if (!Lists.isEmpty(wrapper.getError())) {
                if (vast.getError() == null) {
                    vast.setError(new ArrayList<>());
                }
                vast.getError().addAll(wrapper.getError());
            }
            if (!Lists.isEmpty(wrapper.getImpressions())) {
                if (vast.getImpressions() == null) {
                    vast.setImpressions(new ArrayList<>());
                }
                vast.getImpressions().addAll(wrapper.getImpressions());
            }
            // If the new document has no view impression it adopts the wrapper's object itself;
            // otherwise each of the three URL lists is appended to separately.
            if (wrapper.getViewImpression() != null) {
                if (vast.getViewImpression() == null) {
                    vast.setViewImpression(wrapper.getViewImpression());
                } else {
                    if (!Lists.isEmpty(wrapper.getViewImpression().getViewable())) {
                        if (vast.getViewImpression().getViewable() == null) {
                            vast.getViewImpression().setViewable(new ArrayList<>());
                        }
                        vast.getViewImpression().getViewable().addAll(wrapper.getViewImpression().getViewable());
                    }
                    if (!Lists.isEmpty(wrapper.getViewImpression().getNotViewable())) {
                        if (vast.getViewImpression().getNotViewable() == null) {
                            vast.getViewImpression().setNotViewable(new ArrayList<>());
                        }
                        vast.getViewImpression().getNotViewable().addAll(wrapper.getViewImpression().getNotViewable());
                    }
                    if (!Lists.isEmpty(wrapper.getViewImpression().getViewUndeteermined())) {
                        if (vast.getViewImpression().getViewUndeteermined() == null) {
                            vast.getViewImpression().setViewUndeteermined(new ArrayList<>());
                        }
                        vast.getViewImpression().getViewUndeteermined().addAll(wrapper.getViewImpression().getViewUndeteermined());
                    }
                }
            }
            if (vast.getCreatives() == null) {
                vast.setCreatives(new ArrayList<>());
            }
            // Tracking from the wrapper's first creative goes into the new document's first
            // creative; a null wrapper creative is replaced by an empty one so the checks below
            // need no null tests.
            VastCreative target = vast.getCreatives().isEmpty() ? new VastCreative() : vast.getCreatives().get(0);
            VastCreative other = wrapper.getCreatives().get(0);
            if (other == null) {
                other = new VastCreative();
            }
            if (!Lists.isEmpty(other.getClickTrackingList())) {
                if (target.getClickTrackingList() == null) {
                    target.setClickTrackingList(new ArrayList<>());
                }
                target.getClickTrackingList().addAll(other.getClickTrackingList());
            }
            if (target.getTrackingUrlCollection() == null) {
                target.setTrackingUrlCollection(new HashMap<>());
            }
            Map<String, List<String>> targetTrackingMap = target.getTrackingUrlCollection();
            if (other.getTrackingUrlCollection() != null && other.getTrackingUrlCollection().size() > 0) {
                for (Map.Entry<String, List<String>> item : wrapper.getCreatives().get(0).getTrackingUrlCollection().entrySet()) {
                    if (item != null && !TextUtils.isEmpty(item.getKey()) && item.getValue() != null && item.getValue().size() > 0) {
                        // Event lists are joined per key, and an event only the wrapper has is put
                        // in with the wrapper's own list object. Example: wrapper {start:[a]} and
                        // inline {start:[b], complete:[c]} give start:[b, a], complete:[c].
                        if (targetTrackingMap.containsKey(item.getKey()) && targetTrackingMap.get(item.getKey()) != null) {
                            targetTrackingMap.get(item.getKey()).addAll(item.getValue());
                        } else {
                            targetTrackingMap.put(item.getKey(), item.getValue());
                        }
                    }
                }
            }
        }
    }

    public static void fromWrapper(FeedItem feedItem, SSAd ssAd, AdEventListener mAdEventListener) {
        // Work runs on a fresh thread and the method returns at once, so the ad is mutated on that
        // thread after the call. Errors thrown by the lambda reach NoOpConsumer2 and are dropped.
        Observable
                .just(1)
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        integer -> {
                            int maxLoop = 0;
                            if (ssAd == null
                                    || ssAd.getVastInfo() == null
                                    || !ssAd.getVastInfo().isWrapper()) {
                                return;
                            }
                            // At most getVastWrapperCount hops are made. Each hop reads the
                            // wrapper URL from the ad's current vast info, which mergeVastInfo
                            // replaced on the previous hop, so the chain advances one document per
                            // iteration. An empty URL ends it.
                            for (int i = 0; i < ssAd.getVastWrapperCount(); i++) {
                                String wrapperUrl = ssAd.getVastInfo().getWrapperTargetUrl();
                                if (TextUtils.isEmpty(wrapperUrl)) {
                                    break;
                                }
                                // maxLoop is the 1-based number of the hop being attempted.
                                // Example: a count of 3 where the first fetch returns another
                                // wrapper and the second returns inline reports 2 to onGetInline.
                                maxLoop = i + 1;
                                try {
                                    String skipParam = CoreSettingKeys.TRACKING_SKIP_PARAMS.getValue();
                                    String wrapperUrlTmp;
                                    // The configured skip parameter is appended to the URL
                                    // verbatim only when it is set and not already contained in
                                    // it. Example: "…?a=1" with parameter "&s=1" becomes
                                    // "…?a=1&s=1".
                                    if (!TextUtils.isEmpty(skipParam) && !wrapperUrl.contains(skipParam)) {
                                        wrapperUrlTmp = wrapperUrl + skipParam;
                                    } else {
                                        wrapperUrlTmp = wrapperUrl;
                                    }
                                    // A blocking GET on the background thread whose response body
                                    // is parsed as VAST.
                                    String vastContent = NetworkUtils.executeGet(0,
                                            wrapperUrlTmp, true, false);
                                    SSVast vastInfo = VastParser.parse(vastContent);
                                    mergeVastInfo(ssAd, vastInfo);
                                    // Reaching an inline document fills the ad, tells the listener
                                    // how many hops it took, and ends the chain.
                                    if (!ssAd.getVastInfo().isWrapper()) {
                                        fillVastInfo(ssAd);
                                        if (mAdEventListener != null) {
                                            mAdEventListener.onGetInline(feedItem, maxLoop);
                                        }
                                        break;
                                    }
                                } catch (Exception ignore) {
                                    break;
                                }
                            }
                            // When maxLoop exceeds the configured count, a show_fail event is
                            // reported with error_message vast_wrapper_count_unmatch. Feed-only
                            // ads that have an ad model use the plain log extra; all others use
                            // the draw log extra.
                            if (maxLoop > ssAd.getVastWrapperCount()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("error_message", "vast_wrapper_count_unmatch");
                                String logExtra;
                                if (ssAd.getAdModel() != null && ssAd.showFeedOnly()) {
                                    logExtra = ssAd.getLogExtra();
                                } else {
                                    logExtra = ssAd.getDrawLogExtra();
                                }
                                AdEventReporter2.onVastShowFailEvent(ssAd.getId(), "show_fail",
                                        logExtra,
                                        jsonObject);
                            }
                        },
                        NoOpConsumer2.INSTANCE
                );
    }
}
