/*
 * Builds the title, text, page link and image flag for sharing one screen of the quiz feature, and
 * reports share events for analytics. Callers pick a ShareStyle through one of the create
 * factories. createInternal takes configured text from ShareTextUtils, falls back to resource
 * strings loaded at class initialization, and builds the page link through buildShareUrl, which
 * appends common parameters from the foundation depend. createInternal also writes the static
 * section, shareText and shareStyle, which the static shareEvent overloads read later. An event
 * therefore describes the most recent create call, or the latest setText, and takes only the image
 * flag from the instance passed in.
 */
package com.alvabex.feature.fantasy.feature.share;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.model.ActivityConfig;
import com.alvabex.feature.fantasy.network.FantasyUrls;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.EventReporter;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.utils.MoneyFormatter;
import com.alvabex.feature.fantasy.utils.ShareTextUtils;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * @description The content of share
 * Share to:
 * WeiXin  16
 * WeiXin Moments  8
 * QZone   64
 * QQ  32
 */

public class FantasyShareContent {

    /**
     * Platform codes that shareEvent(int, ...) turns into a share_platform name; for example, 8
     * becomes weixin_moments. Any other value adds no share_platform key.
     */
    public static final int TIME_LINE = 8;
    public static final int WEIXIN_SESSION = 16;
    public static final int QQ = 32;
    public static final int QZONE = 64;

    private String title = "";           // Share title
    private String content = "";         // Share content
    private String shareUrl = "";        // Share url
    /**
     * createInternal sets this to one fixed address for every style that has a case, SCREENSHOT
     * included.
     */
    private String imageNetUrl;
    /**
     * Stays empty unless a caller passes a path to create(style, path) or calls the setter;
     * isShareImage() returns true only when this is non-empty.
     */
    private String imageLocalPath;
    /**
     * Has no setter, so it keeps this drawable unless clone copies it from another instance.
     */
    private int logoId = R.drawable.fantasy_small_logo;
    /**
     * A plain int set only through setStyle; createInternal never sets it, and it is separate from
     * the ShareStyle enum.
     */
    private int style;
    /**
     * The raw image flag. shareEvent reads this field directly, without the local-path check that
     * isShareImage() adds.
     */
    public boolean isShareImage;
    /**
     * Only the WIN_WINDOW case of createInternal sets this, to the bonus passed to createForWin.
     */
    private long bonus;

    /**
     * Stays 0 when no foundation depend exists at class initialization. It is appended to every
     * utm_content value, so appId 13 gives "foreshow_13".
     */
    private static int appId;

    static {
        if (DependManager.getFoundationDepend() != null) {
            appId = DependManager.getFoundationDepend().getAppId();
        }
    }

    /**
     * Each image address is built once at class load by appending one path segment to a
     * SHARE_PIC_URL() builder; these fields are public and not final.
     */
    public static String SHARE_URL_IMAGE_FORESHOW = FantasyUrls.SHARE_PIC_URL().appendPath("yugao_share").toString();
    public static String SHARE_URL_IMAGE_FORESHOW_RELIVE = FantasyUrls.SHARE_PIC_URL().appendPath("yugao_fuhuo").toString();
    public static String SHARE_URL_IMAGE_LIVE_RELIVE_HEADER = FantasyUrls.SHARE_PIC_URL().appendPath("live_fuhuo").toString();
    public static String SHARE_URL_IMAGE_LIVE = FantasyUrls.SHARE_PIC_URL().appendPath("live_share").toString();
    public static String SHARE_URL_IMAGE_RANK_LIST = FantasyUrls.SHARE_PIC_URL().appendPath("rank").toString();
    public static String SHARE_URL_IMAGE_PROFILE = FantasyUrls.SHARE_PIC_URL().appendPath("geren").toString();
    public static String SHARE_URL_IMAGE_HELP = FantasyUrls.SHARE_PIC_URL().appendPath("help").toString();
    public static String SHARE_URL_IMAGE_WRONG = FantasyUrls.SHARE_PIC_URL().appendPath("wrongque").toString();
    public static String SHARE_URL_IMAGE_BEAT = FantasyUrls.SHARE_PIC_URL().appendPath("wrongbeat").toString();
    public static String SHARE_URL_IMAGE_LATE = FantasyUrls.SHARE_PIC_URL().appendPath("late").toString();
    public static String SHARE_URL_IMAGE_WIN = FantasyUrls.SHARE_PIC_URL().appendPath("victory").toString();
    public static String SHARE_URL_IMAGE_NO_WIN = FantasyUrls.SHARE_PIC_URL().appendPath("nowin").toString();

    /**
     * Chooses the branch in createInternal. Each value with a case sets its own section name,
     * which shareEvent reports.
     */
    public enum ShareStyle {
        NOT_START_SHARE, NOT_START_LIFE_CARD, LIVE_LIFE_CARD, LIVE_ROOM_SHARE,
        RANK_LIST, PERSON_HOME,  HELP_LIFE_CARD, WRONG_QUESTION, WIN_X_WINDOW, LATE_WINDOW,
        WIN_WINDOW, NO_WINNER, SHARE_RELIVE_TASK, EXIT_SHARE, SCREENSHOT
    }

    /**
     * Builds a new instance and copies each of the nine instance fields, without super.clone, so
     * Cloneable is not needed. The static section, shareText and shareStyle are shared by all
     * instances and are not copied.
     */
    @Override
    public FantasyShareContent clone() {
        FantasyShareContent shareContent = new FantasyShareContent();
        shareContent.isShareImage = this.isShareImage;
        shareContent.title = this.title;
        shareContent.content = this.content;
        shareContent.shareUrl = this.shareUrl;
        shareContent.imageNetUrl = this.imageNetUrl;
        shareContent.imageLocalPath = this.imageLocalPath;
        shareContent.logoId = this.logoId;
        shareContent.style = this.style;
        shareContent.bonus = this.bonus;
        return shareContent;
    }

    public FantasyShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public FantasyShareContent setContent(String content) {
        this.content = content;
        return this;
    }

    public FantasyShareContent setShareUrl(String url) {
        this.shareUrl = url;
        return this;
    }

    public FantasyShareContent setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
        return this;
    }

    public FantasyShareContent setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Private, so outside code can set the flag only by writing the public field; createInternal
     * sets it through this method.
     */
    private FantasyShareContent setShareImage(boolean shareImage) {
        isShareImage = shareImage;
        return this;
    }

    /**
     * Needs both the flag and a non-empty local path. A SCREENSHOT share made with create(style)
     * forces the flag on, but its path is empty, so this still returns false.
     */
    public boolean isShareImage() {
        return isShareImage && !TextUtils.isEmpty(imageLocalPath);
    }

    public int getLogoId() {
        return logoId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageNetUrl() {
        return imageNetUrl;
    }

    public FantasyShareContent setImageNetUrl(String imageNetUrl) {
        this.imageNetUrl = imageNetUrl;
        return this;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Writes the static shareText, so the next shareEvent call reports this text, whichever
     * instance it is given. The next createInternal call resets it to empty.
     */
    public void setText(String text) {
        shareText = text;
    }

    public FantasyShareContent setBonus(long bonus) {
        this.bonus = bonus;
        return this;
    }

    public long getBonus() {
        return bonus;
    }

    /**
     * Each builder starts from FantasyUrls.SHARE_PAGE_URL(), appends one path segment and a
     * utm_content tag ending in appId. createInternal adds further parameters before passing the
     * builder to buildShareUrl.
     */
    private static Uri.Builder buildAwardUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("award").appendQueryParameter("utm_content", "foreshow_" + appId);
    }

    private static Uri.Builder buildPosterUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("poster").appendQueryParameter("utm_content", "foreshow_revive_" + appId);
    }

    private static Uri.Builder buildReviveUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("revive").appendQueryParameter("utm_content", "live_revive_" + appId);
    }

    private static Uri.Builder buildLiveRoomUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("live-room").appendQueryParameter("utm_content", "live_" + appId);
    }

    private static Uri.Builder buildProfileUri() {
        // Uses the same award path as buildAwardUri; only the utm_content prefix differs.
        return FantasyUrls.SHARE_PAGE_URL().appendPath("award").appendQueryParameter("utm_content", "profile_" + appId);
    }

    private static Uri.Builder buildHelpUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("chat").appendQueryParameter("utm_content", "help_" + appId);
    }

    private static Uri.Builder buildRankUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("rank").appendQueryParameter("utm_content", "rank_list_" + appId);
    }

    private static Uri.Builder buildQuestionUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("question").appendQueryParameter("utm_content", "wrong_" + appId);
    }

    private static Uri.Builder buildBeatUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("beat").appendQueryParameter("utm_content", "beat_" + appId);
    }

    private static Uri.Builder buildLateUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("live-later").appendQueryParameter("utm_content", "late_" + appId);
    }

    private static Uri.Builder buildWinUri() {
        return FantasyUrls.SHARE_PAGE_URL().appendPath("win").appendQueryParameter("utm_content", "win_" + appId);
    }

    private static Uri.Builder buildNoWinUri() {
        // Uses the same poster path as buildPosterUri, with a no_win utm_content.
        return FantasyUrls.SHARE_PAGE_URL().appendPath("poster").appendQueryParameter("utm_content", "no_win_" + appId);
    }

    /**
     * The relive-task and exit shares both reuse the award builder, so their links carry
     * utm_content "foreshow_" plus appId.
     */
    private static Uri.Builder buildReliveTaskUri() {
        return buildAwardUri();
    }

    private static Uri.Builder buildExitUri() {
        return buildAwardUri();
    }

    /**
     * These titles and texts are read from resources once, during class initialization, through
     * DependManager.getApplication(). The class must therefore first be used only after that call
     * returns the application. Several names alias one string; for example, five titles reuse
     * lifeCardTitle.
     */
    private static final String defaultShareTitle = DependManager.getApplication().getString(R.string.TITLE_ACTIVITY_SHARE);
    private static final String lifeCardTitle = DependManager.getApplication().getString(R.string.TITLE_ACTIVITY_LIFE_CARD);
    private static final String liveLifeCardTitle = lifeCardTitle;
    private static final String liveRoomTitle = lifeCardTitle;
    private static final String rankListTitle = lifeCardTitle;
    private static final String personHomeTitle = lifeCardTitle;
    private static final String helpTitle = DependManager.getApplication().getString(R.string.TITLE_HELP);
    private static final String wrongQuestionTitle = DependManager.getApplication().getString(R.string.TITLE_WRONG_QUESTION);
    private static final String winXWindowTitle = wrongQuestionTitle;
    private static final String lateWindowTitle = DependManager.getApplication().getString(R.string.TITLE_LATE);
    private static final String winWindowTitle = DependManager.getApplication().getString(R.string.TITLE_WIN);
    private static final String noWinnerTitle = DependManager.getApplication().getString(R.string.TITLE_NO_WINNER);
    private static final String reliveTaskTitle = lifeCardTitle;
    private static final String exitShareTitle = defaultShareTitle;
    private static final String screenshotTitle = defaultShareTitle;

    /**
     * createInternal picks the texts ending in Old when no invite code exists. The others are
     * format strings filled with the invite code, and for live shares also the user name.
     */
    private static final String notStartShareTextOld = DependManager.getApplication().getString(R.string.ACTIVITY_TEXT_OLD);
    private static final String inviteShareText = DependManager.getApplication().getString(R.string.ACTIVITY_TEXT);
    private static final String notStartLifeCardTextOld = DependManager.getApplication().getString(R.string.ACTIVITY_LIFE_CARD_TEXT_OLD);
    private static final String notStartLifeCardText = DependManager.getApplication().getString(R.string.ACTIVITY_LIFE_CARD_TEXT);
    private static final String liveLifeCardTextOld = DependManager.getApplication().getString(R.string.LIVE_LIFE_CARD_TEXT_OLD);
    private static final String liveLifeCardText = DependManager.getApplication().getString(R.string.LIVE_LIFE_CARD_TEXT);
    /**
     * liveRoomText and liveRoomTextFormat alias the two live life-card strings, so live-room and
     * live life-card shares use the same text.
     */
    private static final String liveRoomText = liveLifeCardTextOld;
    private static final String liveRoomTextFormat = liveLifeCardText;
    private static final String rankListText = DependManager.getApplication().getString(R.string.RANK_LIST_TEXT);
    private static final String personHomeText = rankListText;
    private static final String helpText = rankListText;
    private static final String wrongQuestionText = DependManager.getApplication().getString(R.string.WRONG_QUESTION_TEXT);
    private static final String winXWindowText = DependManager.getApplication().getString(R.string.WIN_X_WINDOW_TEXT);
    private static final String lateWindowText = DependManager.getApplication().getString(R.string.LATE_WINDOW_TEXT);
    private static final String winWindowText = DependManager.getApplication().getString(R.string.WIN_WINDOW_TEXT);
    private static final String noWinnerTextOld = DependManager.getApplication().getString(R.string.NO_WINNER_TEXT_OLD);
    private static final String noWinnerText = DependManager.getApplication().getString(R.string.NO_WINNER_TEXT);
    private static final String reliveTaskText = DependManager.getApplication().getString(R.string.CONTENT_SHARE_RELIVE_TASK);
    private static final String exitShareText = DependManager.getApplication().getString(R.string.CONTENT_EXIT_LIVE_SHARE);

    /**
     * Passes zero numbers, empty strings and no local image path.
     */
    public static FantasyShareContent create(ShareStyle style) {
        return createInternal(style, 0, 0, 0, "", "", "");
    }

    /**
     * The only factory that passes a local image path, which isShareImage() needs before it can
     * return true.
     */
    public static FantasyShareContent create(ShareStyle style, String shareImageLocalPath) {
        return createInternal(style, 0, 0, 0, "", "", shareImageLocalPath);
    }

    /**
     * qid becomes the qid query parameter of the wrong-question link.
     */
    public static FantasyShareContent createForQuestion(int questionNum, String qid) {
        return createInternal(ShareStyle.WRONG_QUESTION, questionNum, 0, 0, "", qid, "");
    }

    /**
     * beatNum fills the content and the beat_num query parameter.
     */
    public static FantasyShareContent createForDefeat(int questionNum, long beatNum) {
        return createInternal(ShareStyle.WIN_X_WINDOW, questionNum, beatNum, 0, "", "", "");
    }

    /**
     * createInternal's long takePart parameter receives the bonus amount, and its content
     * parameter receives the takePart string.
     */
    public static FantasyShareContent createForWin(long bonus, String takePart) {
        return createInternal(ShareStyle.WIN_WINDOW, 0, 0, bonus, takePart, "", "");
    }

    /**
     * Static state shared by every instance. Each createInternal call overwrites it, and
     * shareEvent reads it.
     */
    private static String section;
    private static String shareText;
    private static ShareStyle shareStyle;


    /**
     * Fills a new instance for one style. A non-empty title or content from ShareTextUtils wins;
     * otherwise the style's resource fallback is used, formatted where the case needs it. When a
     * guarded String.format fails, the exception is swallowed and the content stays empty. Every
     * style with a case sets the static section and builds its link, except SCREENSHOT, which has
     * no link.
     */
    @SuppressLint("DefaultLocale")
    private static FantasyShareContent createInternal(ShareStyle style, int questionNum, long beatNum, long takePart, String content, String qid, String shareImageLocalPath) {
        FantasyShareContent fantasyShareContent = new FantasyShareContent();

        // Reset on every call, so text given through setText for an earlier share is not reported
        // with this one.
        shareText = "";

        // Falls back to the R.string.me text when the business depend or its user name is missing
        // or empty, so the user_name parameter is empty only if that resource is.
        String userName = "";
        if (DependManager.getBusinessDepend() != null && DependManager.getBusinessDepend().getUsername() != null) {
            userName = DependManager.getBusinessDepend().getUsername();
        }

        if (TextUtils.isEmpty(userName)) {
            userName = DependManager.getApplication().getString(R.string.me);
        }
        // Stored before the switch, so shareEvent sees this style even when the default branch
        // returns early.
        shareStyle = style;
        String shareTitle = ShareTextUtils.getStringFor(style, "title");
        String shareContent = ShareTextUtils.getStringFor(style, "content");
        // Stays null for SCREENSHOT and the default branch. SCREENSHOT keeps sharePageUrl as ""
        // rather than the null that buildShareUrl returns for a null builder.
        Uri.Builder builder = null;
        String sharePageUrl = "";
        // Taken from settings for every style; only SCREENSHOT overrides it.
        boolean isShareImage = FantasySettings.inst().mUseImageTextShare.enable();

        switch (style) {
            case NOT_START_SHARE:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = defaultShareTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    // The invite code is checked for emptiness before toUpperCase, so a missing
                    // code selects the Old text.
                    if (TextUtils.isEmpty(FantasyManager.inst().getInviteCode())) {
                        shareContent = notStartShareTextOld;
                    } else {
                        try {
                            shareContent = String.format(inviteShareText, FantasyManager.inst().getInviteCode().toUpperCase());
                        } catch (Throwable ignored) {

                        }
                    }
                }
                // user_name is appended before buildShareUrl adds the common parameters, so it
                // comes earlier in the query.
                builder = buildAwardUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "forecast_share";
                break;
            case NOT_START_LIFE_CARD:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = lifeCardTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    if (TextUtils.isEmpty(FantasyManager.inst().getInviteCode())) {
                        shareContent = notStartLifeCardTextOld;
                    } else {
                        try {
                            shareContent = String.format(notStartLifeCardText, FantasyManager.inst().getInviteCode().toUpperCase());
                        } catch (Throwable t) {

                        }
                    }
                }
                builder = buildPosterUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "forecast_revive";
                break;
            case LIVE_LIFE_CARD:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = liveLifeCardTitle;
                }

                if (TextUtils.isEmpty(shareContent)) {
                    // Either an empty user name or a missing invite code selects the Old text,
                    // since the format needs both values.
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(FantasyManager.inst().getInviteCode())) {
                        shareContent = liveLifeCardTextOld;
                    } else {
                        try {
                            shareContent = String.format(liveLifeCardText, userName, FantasyManager.inst().getInviteCode().toUpperCase());
                        } catch (Throwable t) {

                        }
                    }
                }
                builder = buildReviveUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "revive";
                break;
            case LIVE_ROOM_SHARE:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = liveRoomTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(FantasyManager.inst().getInviteCode())) {
                        shareContent = liveRoomText;
                    } else {
                        try {
                            shareContent = String.format(liveRoomTextFormat, userName, FantasyManager.inst().getInviteCode().toUpperCase());
                        } catch (Throwable t) {

                        }
                    }
                }
                // nextInt(50) yields 0 to 49, so qid is a random number from 1 to 50 inclusive.
                builder = buildLiveRoomUri().appendQueryParameter("qid", String.valueOf(new Random().nextInt(50) + 1));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "answer_page";
                break;
            case RANK_LIST:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = rankListTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = rankListText;
                }
                builder = buildRankUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "top_list";
                break;
            case PERSON_HOME:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = personHomeTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = personHomeText;
                }
                builder = buildProfileUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "user_account";
                break;
            case HELP_LIFE_CARD:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = helpTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = helpText;
                }
                // Same random qid from 1 to 50 as the live-room link.
                builder = buildHelpUri().appendQueryParameter("qid", String.valueOf(new Random().nextInt(50) + 1));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "help_page";
                break;
            case WRONG_QUESTION:
                if (TextUtils.isEmpty(shareTitle)) {
                    // questionNum below 1 becomes 5, but only when no configured title exists. The
                    // title shows 13 minus questionNum, so 3 gives 10, and the content shows
                    // questionNum minus 1, here 2. With a configured title, the raw value, perhaps
                    // 0, reaches the content and the qnum parameter.
                    if (questionNum <= 0) {
                        questionNum = 5;
                    }
                    shareTitle = String.format(wrongQuestionTitle, 13 - questionNum);
                }
                if (TextUtils.isEmpty(shareContent)) {
                    try {
                        shareContent = String.format(wrongQuestionText, questionNum - 1);
                    } catch (Throwable ignored) {

                    }
                }
                builder = buildQuestionUri().appendQueryParameter("qid", qid).appendQueryParameter("qnum", String.valueOf(questionNum));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "pop_window";
                break;
            case WIN_X_WINDOW:
                if (TextUtils.isEmpty(shareTitle)) {
                    // Same defaulting and 13-minus arithmetic as WRONG_QUESTION; here the content
                    // shows beatNum instead.
                    if (questionNum <= 0) {
                        questionNum = 5;
                    }
                    shareTitle = String.format(winXWindowTitle, 13 - questionNum);
                }
                if (TextUtils.isEmpty(shareContent)) {
                    try {
                        shareContent = String.format(winXWindowText, beatNum);
                    } catch (Throwable ignored) {

                    }
                }
                // beat_num and qnum both come from the values after the defaulting above.
                builder = buildBeatUri().appendQueryParameter("beat_num", String.valueOf(beatNum)).appendQueryParameter("qnum", String.valueOf(questionNum));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "pop_window";
                break;
            case LATE_WINDOW:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = lateWindowTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = lateWindowText;
                }
                // Random qid from 1 to 50, as in the other random links.
                builder = buildLateUri().appendQueryParameter("qid", String.valueOf(new Random().nextInt(50) + 1));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "come_late_pop";
                break;
            case WIN_WINDOW:
                if (TextUtils.isEmpty(shareTitle)) {
                    // The title format has no try/catch, unlike the content format below, so a
                    // format failure here propagates to the caller of createForWin.
                    shareTitle = String.format(winWindowTitle, ShareTextUtils.getMoenyText(takePart));
                }
                if (TextUtils.isEmpty(shareContent)) {
                    try {
                        shareContent = String.format(winWindowText, content);
                    } catch (Throwable ignored) {

                    }
                }
                // take_part receives the take-part string, and bonus receives the amount that
                // arrived in the takePart parameter. This is the only case that also stores the
                // bonus on the instance.
                builder = buildWinUri().appendQueryParameter("take_part", content).appendQueryParameter("bonus", String.valueOf(takePart));
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                fantasyShareContent.setBonus(takePart);
                section = "success_pop";
                break;
            case NO_WINNER:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = noWinnerTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    // Like the not-started shares, an empty invite code selects the Old text;
                    // otherwise the code is upper-cased into the format.
                    if (TextUtils.isEmpty(FantasyManager.inst().getInviteCode())) {
                        shareContent = noWinnerTextOld;
                    } else {
                        try {
                            shareContent = String.format(noWinnerText, FantasyManager.inst().getInviteCode().toUpperCase());
                        } catch (Throwable ignored) {

                        }
                    }
                }
                builder = buildNoWinUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "all_fail";
                break;
            case SHARE_RELIVE_TASK:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = reliveTaskTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    // The config prize is divided by 100. On the i18n path, MoneyFormatter formats
                    // prize / 100.0. Otherwise the whole number is bucketed: prize 250000000 gives
                    // prizeLong 2500000, which is at least 10000, so the text is 250 plus the
                    // ten_thousand string. A prizeLong of 0 or less, or a missing config, uses the
                    // one_hundred_wan string.
                    String prize = "";
                    ActivityConfig activityConfig = FantasyManager.inst().getCurrentActivityConfig();

                    if(activityConfig != null) {
                        if (DependManager.isI18n()) {
                            prize = MoneyFormatter.getInstance().getMoney(activityConfig.prize / 100.0);
                        } else {
                            long prizeLong = activityConfig.prize / 100;
                            DecimalFormat df = new DecimalFormat("0.0");
                            if (prizeLong >= 100000000) {//亿
                                // prizeLong / 100000000 is integer division before df.format, so
                                // prizeLong 250000000 gives 2, which is shown as "2.0".
                                prize = (df.format(prizeLong / 100000000) + DependManager.getApplication().getString(R.string.hundred_million));
                            } else if (prizeLong >= 10000) {//万
                                prize = (prizeLong / 10000 + DependManager.getApplication().getString(R.string.ten_thousand));
                            } else {
                                prize = prizeLong > 0 ? prizeLong + DependManager.getApplication().getString(R.string.fantasy_yuan) : DependManager.getApplication().getString(R.string.one_hundred_wan);
                            }

                        }
                    } else {
                        prize = DependManager.getApplication().getString(R.string.one_hundred_wan);
                    }
                    try {
                        shareContent = String.format(reliveTaskText, prize);
                    } catch (Throwable ignored) {

                    }
                }
                builder = buildReliveTaskUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "task_revive_pop";
                break;
            case EXIT_SHARE:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = exitShareTitle;
                }
                if (TextUtils.isEmpty(shareContent)) {
                    try {
                        // Passes the invite code as it is, without the empty check or upper-casing
                        // that the other cases apply.
                        shareContent = String.format(exitShareText, FantasyManager.inst().getInviteCode());
                    } catch (Throwable ignored) {

                    }
                }
                builder = buildExitUri();
                sharePageUrl = buildShareUrl(builder.appendQueryParameter("user_name", userName));
                section = "live_back_pop";
                break;
            case SCREENSHOT:
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = screenshotTitle;
                }
                // a screenshot share has no page url
                isShareImage = true;
                section = "screenshots";
                break;
            default:
                // A null style throws NullPointerException at the switch. Reaching this branch
                // returns the bare instance with empty title, content and link, and leaves the
                // static section unchanged.
                return fantasyShareContent;
        }

        // The chain sets the local path, link, content, image flag and fixed network image on the
        // instance, then writes the static section through setSection.
        fantasyShareContent.setTitle(shareTitle).setImageLocalPath(shareImageLocalPath).
                setShareUrl(sharePageUrl).
                setContent(shareContent).setShareImage(isShareImage).setImageNetUrl("http://images.example/origin/4a3600077706fbdb44e5").setSection(section);
        return fantasyShareContent;
    }

    /**
     * Returns null for a null builder. Otherwise the foundation depend fills common parameters,
     * and each entry with a non-empty key and value is appended, except ab_version. uid is added
     * only when that map was non-empty and the user id is not 0. An empty map returns the
     * builder's address unchanged, without uid. Appending changes the builder that was passed in.
     */
    private static String buildShareUrl(Uri.Builder uriBuilder) {
        String fullShareUrl;

        if (uriBuilder == null) {
            fullShareUrl = null;
        } else {

            // LinkedHashMap keeps the order in which the depend adds entries, so the query
            // parameter order is stable.
            Map<String, String> params = new LinkedHashMap<>();
            if (DependManager.getFoundationDepend() != null) {
                DependManager.getFoundationDepend().addCommonParams(params, true);
            }

            if (params.size() == 0) {
                fullShareUrl = uriBuilder.toString();
            } else {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry == null
                            || TextUtils.isEmpty(entry.getKey())
                            || TextUtils.isEmpty(entry.getValue())) {
                        continue;
                    }

                    if (!TextUtils.equals(entry.getKey(), "ab_version")) {
                        uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }

                }

                if (DependManager.getFoundationDepend() != null) {
                    long userId = DependManager.getFoundationDepend().getUserId();
                    if (userId != 0) {
                        uriBuilder.appendQueryParameter("uid", String.valueOf(userId));
                    }
                }
                fullShareUrl = uriBuilder.toString();
            }
        }
        return fullShareUrl;
    }

    /**
     * Builds the event JSON from the static section, shareText and shareStyle, plus the image flag
     * of the passed instance, then reports it. FantasyShareContent.isShareImage here reads the
     * parameter, because a variable name obscures the class name. Any exception while filling the
     * JSON is printed, and the event is still sent with the keys already added.
     */
    public static void shareEvent(int shareType, boolean isShowIcon, FantasyShareContent FantasyShareContent) {
        JSONObject json = new JSONObject();

        try {
            json.put("position", "detail");
            json.put("category_name", "million_pound");
            json.put("section", !TextUtils.isEmpty(section) ? section : "unknown");
            json.put("oppo", FantasyTracker.getOppo());

            String shareType2 = "";
            if (shareType == TIME_LINE) {
                shareType2 = "weixin_moments";
            } else if (shareType == WEIXIN_SESSION) {
                shareType2 = "weixin";
            } else if (shareType == QQ) {
                shareType2 = "qq";
            } else if (shareType == QZONE) {
                shareType2 = "qzone";
            }

            if (!TextUtils.isEmpty(shareType2)) {
                json.put("share_platform", shareType2);
            }

            if (!TextUtils.isEmpty(shareText)) {
                json.put("text", shareText);
            }

            json.put("group_id", FantasyManager.inst().getActivityId());

            // HELP_LIFE_CARD as the last created style forces "exposed", whatever isShowIcon says.
            if (shareStyle == ShareStyle.HELP_LIFE_CARD || isShowIcon) {
                json.put("icon_seat", "exposed");
            } else {
                json.put("icon_seat", "inside");
            }

            // With the image flag on, QZONE and unknown codes add no format key; without the flag,
            // every platform reports "text".
            if (FantasyShareContent.isShareImage) {
                if (shareType == TIME_LINE) {
                    json.put("format", "picture_with_text");
                } else if (shareType == WEIXIN_SESSION) {
                    json.put("format", "picture");
                } else if (shareType == QQ) {
                    json.put("format", "picture");
                }
            } else {
                json.put("format", "text");
            }
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
        }
        EventReporter.onEventV3("million_pound_share_to_platform", json);
    }

    /**
     * The caller supplies the platform name and format directly. is_anonymous is 0 for a logged-in
     * user and 1 otherwise. It is added last, so a failure there still leaves the earlier keys in
     * the event.
     */
    public static void shareEvent(String shareType, String format, boolean isShowIcon, FantasyShareContent FantasyShareContent) {
        JSONObject json = new JSONObject();

        try {
            json.put("position", "detail");
            json.put("category_name", "million_pound");
            json.put("section", !TextUtils.isEmpty(section) ? section : "unknown");
            json.put("oppo", FantasyTracker.getOppo());

            if (!TextUtils.isEmpty(shareType)) {
                json.put("share_platform", shareType);
            }

            if (!TextUtils.isEmpty(shareText)) {
                json.put("text", shareText);
            }

            json.put("group_id", FantasyManager.inst().getActivityId());

            if (shareStyle == ShareStyle.HELP_LIFE_CARD || isShowIcon) {
                json.put("icon_seat", "exposed");
            } else {
                json.put("icon_seat", "inside");
            }

            json.put("format", format);
            json.put("is_anonymous", DependManager.getBusinessDepend().isUserLogin() ? 0 : 1);
        } catch (Throwable t) {
            ThrowableExtension.printStackTrace(t);
        }
        EventReporter.onEventV3("million_pound_share_to_platform", json);
    }

    /**
     * An instance method that writes the static field, so section always reflects the most
     * recently built share.
     */
    private void setSection(String section) {
        FantasyShareContent.section = section;
    }

    /**
     * Parses the current link and appends c=name. Calling it twice adds a second c parameter
     * rather than replacing the first.
     */
    public void addSharePlatform(String name) {
        shareUrl = Uri.parse(shareUrl).buildUpon().appendQueryParameter("c", name)
                .toString();
    }
}
