package gen._third_party._android_deps._com_android_support_support_core_utils_java__res.srcjar;

public final class R {

    private static boolean resourcesLoaded;

    private static void xorAnimIds(final int n) {
    }

    private static void xorAnimatorIds(final int n) {
    }

    private static void xorArrayIds(final int n) {
    }

    private static void xorFontIds(final int n) {
    }

    private static void xorFractionIds(final int n) {
    }

    private static void xorInterpolatorIds(final int n) {
    }

    private static void xorMenuIds(final int n) {
    }

    private static void xorMipmapIds(final int n) {
    }

    private static void xorPluralsIds(final int n) {
    }

    private static void xorRawIds(final int n) {
    }

    private static void xorStyleableIds(final int n) {
    }

    private static void xorTransitionIds(final int n) {
    }

    private static void xorXmlIds(final int n) {
    }

    private static void xorBoolIds(final int n) {
        bool.abc_action_bar_embed_tabs ^= n;
    }

    private static void xorIntegerIds(final int n) {
        integer.status_bar_notification_info_maxnum ^= n;
    }

    private static void xorStringIds(final int n) {
        string.status_bar_notification_info_overflow ^= n;
    }

    private static void xorColorIds(final int n) {
        color.notification_action_color_filter ^= n;
        color.notification_icon_bg_color ^= n;
        color.ripple_material_light ^= n;
        color.secondary_text_default_material_light ^= n;
    }

    private static void xorLayoutIds(final int n) {
        layout.notification_action ^= n;
        layout.notification_action_tombstone ^= n;
        layout.notification_template_custom_big ^= n;
        layout.notification_template_icon_group ^= n;
        layout.notification_template_part_chronometer ^= n;
        layout.notification_template_part_time ^= n;
    }

    private static void xorAttrIds(final int n) {
        attr.font ^= n;
        attr.fontProviderAuthority ^= n;
        attr.fontProviderCerts ^= n;
        attr.fontProviderFetchStrategy ^= n;
        attr.fontProviderFetchTimeout ^= n;
        attr.fontProviderPackage ^= n;
        attr.fontProviderQuery ^= n;
        attr.fontStyle ^= n;
        attr.fontWeight ^= n;
    }

    private static void xorDrawableIds(final int n) {
        drawable.notification_action_background ^= n;
        drawable.notification_bg ^= n;
        drawable.notification_bg_low ^= n;
        drawable.notification_bg_low_normal ^= n;
        drawable.notification_bg_low_pressed ^= n;
        drawable.notification_bg_normal ^= n;
        drawable.notification_bg_normal_pressed ^= n;
        drawable.notification_icon_background ^= n;
        drawable.notification_template_icon_bg ^= n;
        drawable.notification_template_icon_low_bg ^= n;
        drawable.notification_tile_bg ^= n;
        drawable.notify_panel_notification_icon_bg ^= n;
    }

    private static void xorStyleIds(final int n) {
        style.TextAppearance_Compat_Notification ^= n;
        style.TextAppearance_Compat_Notification_Info ^= n;
        style.TextAppearance_Compat_Notification_Line2 ^= n;
        style.TextAppearance_Compat_Notification_Time ^= n;
        style.TextAppearance_Compat_Notification_Title ^= n;
        style.Widget_Compat_NotificationActionContainer ^= n;
        style.Widget_Compat_NotificationActionText ^= n;
    }

    private static void xorDimenIds(final int n) {
        dimen.compat_button_inset_horizontal_material ^= n;
        dimen.compat_button_inset_vertical_material ^= n;
        dimen.compat_button_padding_horizontal_material ^= n;
        dimen.compat_button_padding_vertical_material ^= n;
        dimen.compat_control_corner_material ^= n;
        dimen.notification_action_icon_size ^= n;
        dimen.notification_action_text_size ^= n;
        dimen.notification_big_circle_margin ^= n;
        dimen.notification_content_margin_start ^= n;
        dimen.notification_large_icon_height ^= n;
        dimen.notification_large_icon_width ^= n;
        dimen.notification_main_column_padding_top ^= n;
        dimen.notification_media_narrow_margin ^= n;
        dimen.notification_right_icon_size ^= n;
        dimen.notification_right_side_padding_top ^= n;
        dimen.notification_small_icon_background_padding ^= n;
        dimen.notification_small_icon_size_as_large ^= n;
        dimen.notification_subtext_size ^= n;
        dimen.notification_top_pad ^= n;
        dimen.notification_top_pad_large_text ^= n;
    }

    // Replaces the 0x7f package byte of every resource id with the given package id, once.
    public static void onResourcesLoaded(final int n) {
        if (!R.resourcesLoaded) {
            R.resourcesLoaded = true;
            final int n2 = (n ^ 0x7F) << 24;
            xorAnimIds(n2);
            xorAnimatorIds(n2);
            xorArrayIds(n2);
            xorAttrIds(n2);
            xorBoolIds(n2);
            xorColorIds(n2);
            xorDimenIds(n2);
            xorDrawableIds(n2);
            xorFontIds(n2);
            xorFractionIds(n2);
            xorIdIds(n2);
            xorIntegerIds(n2);
            xorInterpolatorIds(n2);
            xorLayoutIds(n2);
            xorMenuIds(n2);
            xorMipmapIds(n2);
            xorPluralsIds(n2);
            xorRawIds(n2);
            xorStringIds(n2);
            xorStyleIds(n2);
            xorStyleableIds(n2);
            for (int i = 0; i < styleable.FontFamily.length; ++i) {
                final int[] fontFamily = styleable.FontFamily;
                fontFamily[i] ^= n2;
            }
            // The first three entries are framework (android:) attributes and keep their ids.
            for (int j = 3; j < styleable.FontFamilyFont.length; ++j) {
                final int[] fontFamilyFont = styleable.FontFamilyFont;
                fontFamilyFont[j] ^= n2;
            }
            xorTransitionIds(n2);
            xorXmlIds(n2);
        }
    }

    private static void xorIdIds(final int n) {
        id.action_container ^= n;
        id.action_divider ^= n;
        id.action_image ^= n;
        id.action_text ^= n;
        id.actions ^= n;
        id.async ^= n;
        id.blocking ^= n;
        id.chronometer ^= n;
        id.forever ^= n;
        id.icon ^= n;
        id.icon_group ^= n;
        id.info ^= n;
        id.italic ^= n;
        id.line1 ^= n;
        id.line3 ^= n;
        id.normal ^= n;
        id.notification_background ^= n;
        id.notification_main_column ^= n;
        id.notification_main_column_container ^= n;
        id.right_icon ^= n;
        id.right_side ^= n;
        id.tag_transition_group ^= n;
        id.text ^= n;
        id.text2 ^= n;
        id.time ^= n;
        id.title ^= n;
    }

    public static class attr {

        public static int font = 2130968577;
        public static int fontProviderAuthority = 2130968578;
        public static int fontProviderCerts = 2130968579;
        public static int fontProviderFetchStrategy = 2130968580;
        public static int fontProviderFetchTimeout = 2130968581;
        public static int fontProviderPackage = 2130968582;
        public static int fontProviderQuery = 2130968583;
        public static int fontStyle = 2130968584;
        public static int fontWeight = 2130968585;
    }

    public static class bool {

        public static int abc_action_bar_embed_tabs = 2131034113;
    }

    public static class color {

        public static int notification_action_color_filter = 2131099649;
        public static int notification_icon_bg_color = 2131099650;
        public static int ripple_material_light = 2131099651;
        public static int secondary_text_default_material_light = 2131099652;
    }

    public static class dimen {

        public static int compat_button_inset_horizontal_material = 2131230721;
        public static int compat_button_inset_vertical_material = 2131230722;
        public static int compat_button_padding_horizontal_material = 2131230723;
        public static int compat_button_padding_vertical_material = 2131230724;
        public static int compat_control_corner_material = 2131230725;
        public static int notification_action_icon_size = 2131230726;
        public static int notification_action_text_size = 2131230727;
        public static int notification_big_circle_margin = 2131230728;
        public static int notification_content_margin_start = 2131230729;
        public static int notification_large_icon_height = 2131230730;
        public static int notification_large_icon_width = 2131230731;
        public static int notification_main_column_padding_top = 2131230732;
        public static int notification_media_narrow_margin = 2131230733;
        public static int notification_right_icon_size = 2131230734;
        public static int notification_right_side_padding_top = 2131230735;
        public static int notification_small_icon_background_padding = 2131230736;
        public static int notification_small_icon_size_as_large = 2131230737;
        public static int notification_subtext_size = 2131230738;
        public static int notification_top_pad = 2131230739;
        public static int notification_top_pad_large_text = 2131230740;
    }

    public static class drawable {

        public static int notification_action_background = 2131296257;
        public static int notification_bg = 2131296258;
        public static int notification_bg_low = 2131296259;
        public static int notification_bg_low_normal = 2131296260;
        public static int notification_bg_low_pressed = 2131296261;
        public static int notification_bg_normal = 2131296262;
        public static int notification_bg_normal_pressed = 2131296263;
        public static int notification_icon_background = 2131296264;
        public static int notification_template_icon_bg = 2131296265;
        public static int notification_template_icon_low_bg = 2131296266;
        public static int notification_tile_bg = 2131296267;
        public static int notify_panel_notification_icon_bg = 2131296268;
    }

    public static class id {

        public static int action_container = 2131492865;
        public static int action_divider = 2131492866;
        public static int action_image = 2131492867;
        public static int action_text = 2131492868;
        public static int actions = 2131492869;
        public static int async = 2131492870;
        public static int blocking = 2131492871;
        public static int chronometer = 2131492872;
        public static int forever = 2131492873;
        public static int icon = 2131492874;
        public static int icon_group = 2131492875;
        public static int info = 2131492876;
        public static int italic = 2131492877;
        public static int line1 = 2131492878;
        public static int line3 = 2131492879;
        public static int normal = 2131492880;
        public static int notification_background = 2131492881;
        public static int notification_main_column = 2131492882;
        public static int notification_main_column_container = 2131492883;
        public static int right_icon = 2131492884;
        public static int right_side = 2131492885;
        public static int tag_transition_group = 2131492886;
        public static int text = 2131492887;
        public static int text2 = 2131492888;
        public static int time = 2131492889;
        public static int title = 2131492890;
    }

    public static class integer {

        public static int status_bar_notification_info_maxnum = 2131558401;
    }

    public static class layout {

        public static int notification_action = 2131689473;
        public static int notification_action_tombstone = 2131689474;
        public static int notification_template_custom_big = 2131689475;
        public static int notification_template_icon_group = 2131689476;
        public static int notification_template_part_chronometer = 2131689477;
        public static int notification_template_part_time = 2131689478;
    }

    public static class string {

        public static int status_bar_notification_info_overflow = 2132082689;
    }

    public static class style {

        public static int TextAppearance_Compat_Notification = 2132148225;
        public static int TextAppearance_Compat_Notification_Info = 2132148226;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148227;
        public static int TextAppearance_Compat_Notification_Time = 2132148228;
        public static int TextAppearance_Compat_Notification_Title = 2132148229;
        public static int Widget_Compat_NotificationActionContainer = 2132148230;
        public static int Widget_Compat_NotificationActionText = 2132148231;
    }

    public static class styleable {

        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 1;
        public static int FontFamilyFont_android_fontWeight = 2;
        public static int FontFamilyFont_font = 3;
        public static int FontFamilyFont_fontStyle = 4;
        public static int FontFamilyFont_fontWeight = 5;
        public static int[] FontFamilyFont = { 16844082, 16844095, 16844083, 2130968577, 2130968584, 2130968585 };
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int[] FontFamily = { 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583 };
    }
}
