package androidx.fragment;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static int fragment_fast_out_extra_slow_in = 2130771996;
    }

    public static final class animator {

        private animator() {}

        public static int fragment_close_enter = 2130837507;

        public static int fragment_close_exit = 2130837508;

        public static int fragment_fade_enter = 2130837509;

        public static int fragment_fade_exit = 2130837510;

        public static int fragment_open_enter = 2130837511;

        public static int fragment_open_exit = 2130837512;
    }

    public static final class attr {

        private attr() {}

        /**
         * Alpha multiplier applied to the base color.
         */
        public static int alpha = 2130903086;

        /**
         * Reference to a Font file.
         */
        public static int font = 2130903547;

        /**
         * The authority of a font provider.
         */
        public static int fontProviderAuthority = 2130903549;

        /**
         * Desired certificates for the provider.
         */
        public static int fontProviderCerts = 2130903550;

        /**
         * Whether to always fetch font from provider and do not use cached fonts.
         */
        public static int fontProviderFetchStrategy = 2130903551;

        /**
         * Specify the maximum timeout allowed to load fonts from a provider.
         */
        public static int fontProviderFetchTimeout = 2130903552;

        /**
         * The font provider package for the authority.
         */
        public static int fontProviderPackage = 2130903553;

        /**
         * The query by which a font is retrieved from a provider.
         */
        public static int fontProviderQuery = 2130903554;

        /**
         * The style of the Font (normal or italic).
         */
        public static int fontStyle = 2130903556;

        /**
         * The variation settings to be applied to the font.
         */
        public static int fontVariationSettings = 2130903557;

        /**
         * The weight of the Font.
         */
        public static int fontWeight = 2130903558;

        /**
         * The index of the font in the TrueType Collection file.
         */
        public static int ttcIndex = 2130904246;
    }

    public static final class color {

        private color() {}

        public static int notification_action_color_filter = 2131034865;

        public static int notification_icon_bg_color = 2131034866;

        public static int ripple_material_light = 2131034882;

        public static int secondary_text_default_material_light = 2131034884;
    }

    public static final class dimen {

        private dimen() {}

        /**
         * Default inset for AppCompat-styled buttons.
         */
        public static int compat_button_inset_horizontal_material = 2131099734;

        /**
         * Default inset for AppCompat-styled buttons.
         */
        public static int compat_button_inset_vertical_material = 2131099735;

        /**
         * Default padding for AppCompat-styled buttons.
         */
        public static int compat_button_padding_horizontal_material = 2131099736;

        /**
         * Default padding for AppCompat-styled buttons.
         */
        public static int compat_button_padding_vertical_material = 2131099737;

        /**
         * Default corner radius for AppCompat-styled dropdowns, etc.
         */
        public static int compat_control_corner_material = 2131099738;

        public static int compat_notification_large_icon_max_height = 2131099739;

        public static int compat_notification_large_icon_max_width = 2131099740;

        public static int notification_action_icon_size = 2131100421;

        public static int notification_action_text_size = 2131100422;

        public static int notification_big_circle_margin = 2131100423;

        public static int notification_content_margin_start = 2131100424;

        public static int notification_large_icon_height = 2131100425;

        public static int notification_large_icon_width = 2131100426;

        public static int notification_main_column_padding_top = 2131100427;

        public static int notification_media_narrow_margin = 2131100428;

        public static int notification_right_icon_size = 2131100429;

        public static int notification_right_side_padding_top = 2131100430;

        public static int notification_small_icon_background_padding = 2131100431;

        public static int notification_small_icon_size_as_large = 2131100432;

        public static int notification_subtext_size = 2131100433;

        public static int notification_top_pad = 2131100434;

        public static int notification_top_pad_large_text = 2131100435;
    }

    public static final class drawable {

        private drawable() {}

        public static int notification_action_background = 2131165422;

        public static int notification_bg = 2131165423;

        public static int notification_bg_low = 2131165424;

        public static int notification_bg_low_normal = 2131165425;

        public static int notification_bg_low_pressed = 2131165426;

        public static int notification_bg_normal = 2131165427;

        public static int notification_bg_normal_pressed = 2131165428;

        public static int notification_icon_background = 2131165429;

        public static int notification_template_icon_bg = 2131165431;

        public static int notification_template_icon_low_bg = 2131165432;

        public static int notification_tile_bg = 2131165433;

        public static int notify_panel_notification_icon_bg = 2131165434;
    }

    public static final class id {

        private id() {}

        public static int accessibility_action_clickable_span = 2131296271;

        public static int accessibility_custom_action_0 = 2131296272;

        public static int accessibility_custom_action_1 = 2131296273;

        public static int accessibility_custom_action_10 = 2131296274;

        public static int accessibility_custom_action_11 = 2131296275;

        public static int accessibility_custom_action_12 = 2131296276;

        public static int accessibility_custom_action_13 = 2131296277;

        public static int accessibility_custom_action_14 = 2131296278;

        public static int accessibility_custom_action_15 = 2131296279;

        public static int accessibility_custom_action_16 = 2131296280;

        public static int accessibility_custom_action_17 = 2131296281;

        public static int accessibility_custom_action_18 = 2131296282;

        public static int accessibility_custom_action_19 = 2131296283;

        public static int accessibility_custom_action_2 = 2131296284;

        public static int accessibility_custom_action_20 = 2131296285;

        public static int accessibility_custom_action_21 = 2131296286;

        public static int accessibility_custom_action_22 = 2131296287;

        public static int accessibility_custom_action_23 = 2131296288;

        public static int accessibility_custom_action_24 = 2131296289;

        public static int accessibility_custom_action_25 = 2131296290;

        public static int accessibility_custom_action_26 = 2131296291;

        public static int accessibility_custom_action_27 = 2131296292;

        public static int accessibility_custom_action_28 = 2131296293;

        public static int accessibility_custom_action_29 = 2131296294;

        public static int accessibility_custom_action_3 = 2131296295;

        public static int accessibility_custom_action_30 = 2131296296;

        public static int accessibility_custom_action_31 = 2131296297;

        public static int accessibility_custom_action_4 = 2131296298;

        public static int accessibility_custom_action_5 = 2131296299;

        public static int accessibility_custom_action_6 = 2131296300;

        public static int accessibility_custom_action_7 = 2131296301;

        public static int accessibility_custom_action_8 = 2131296302;

        public static int accessibility_custom_action_9 = 2131296303;

        public static int action_container = 2131296314;

        public static int action_divider = 2131296316;

        public static int action_image = 2131296317;

        public static int action_text = 2131296323;

        public static int actions = 2131296324;

        public static int async = 2131296340;

        public static int blocking = 2131296350;

        public static int chronometer = 2131296379;

        public static int dialog_button = 2131296415;

        public static int forever = 2131296464;

        public static int fragment_container_view_tag = 2131296465;

        public static int icon = 2131296484;

        public static int icon_group = 2131296485;

        public static int info = 2131296493;

        public static int italic = 2131296501;

        public static int line1 = 2131296510;

        public static int line3 = 2131296511;

        public static int normal = 2131296589;

        public static int notification_background = 2131296591;

        public static int notification_main_column = 2131296592;

        public static int notification_main_column_container = 2131296593;

        public static int right_icon = 2131296639;

        public static int right_side = 2131296640;

        /**
         * Used to disable special effects.
         *  <p>
         *  Internal to the fragments library and should not be modified outside of the androidx
         *  release. This key should not be used `@tags` attributes in XML as it may conflict with
         *  internal tags.
         */
        public static int special_effects_controller_view_tag = 2131296682;

        public static int tag_accessibility_actions = 2131296709;

        public static int tag_accessibility_clickable_spans = 2131296710;

        public static int tag_accessibility_heading = 2131296711;

        public static int tag_accessibility_pane_title = 2131296712;

        public static int tag_screen_reader_focusable = 2131296716;

        public static int tag_transition_group = 2131296718;

        public static int tag_unhandled_key_event_manager = 2131296719;

        public static int tag_unhandled_key_listeners = 2131296720;

        public static int text = 2131296722;

        public static int text2 = 2131296723;

        public static int time = 2131296738;

        public static int title = 2131296739;

        /**
         * Tag used to link views with their corresponding ViewTreeLifecycleOwners.
         *  @see androidx.lifecycle.ViewTreeLifecycleOwner
         */
        public static int view_tree_lifecycle_owner = 2131296764;

        /**
         * Tag used to link views with their corresponding ViewTreeSavedStateRegistryOwners.
         *  @see androidx.savedstate.ViewTreeSavedStateRegistryOwner
         */
        public static int view_tree_saved_state_registry_owner = 2131296766;

        /**
         * Tag used to link views with their corresponding ViewTreeViewModelStoreOwners.
         *  @see androidx.lifecycle.ViewTreeViewModelStoreOwner
         */
        public static int view_tree_view_model_store_owner = 2131296767;

        /**
         * Used to remove a Fragment's view.
         *  <p>
         *  Internal to the fragments library and should not be modified outside of the androidx
         *  release. This key should not be used `@tags` attributes in XML as it may conflict with
         *  internal tags.
         */
        public static int visible_removing_fragment_view_tag = 2131296769;
    }

    public static final class integer {

        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131361859;
    }

    public static final class layout {

        private layout() {}

        public static int custom_dialog = 2131492897;

        public static int notification_action = 2131492967;

        public static int notification_action_tombstone = 2131492968;

        public static int notification_template_custom_big = 2131492969;

        public static int notification_template_icon_group = 2131492970;

        public static int notification_template_part_chronometer = 2131492971;

        public static int notification_template_part_time = 2131492972;
    }

    public static final class string {

        private string() {}

        public static int status_bar_notification_info_overflow = 2131820751;
    }

    public static final class style {

        private style() {}

        public static int TextAppearance_Compat_Notification = 2131886534;

        public static int TextAppearance_Compat_Notification_Info = 2131886535;

        public static int TextAppearance_Compat_Notification_Line2 = 2131886536;

        public static int TextAppearance_Compat_Notification_Time = 2131886537;

        public static int TextAppearance_Compat_Notification_Title = 2131886538;

        public static int Widget_Compat_NotificationActionContainer = 2131886897;

        public static int Widget_Compat_NotificationActionText = 2131886898;
    }

    public static final class styleable {

        private styleable() {}

        /**
         * Attributes that can be used with a ColorStateListItem.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #ColorStateListItem_android_color com.obrivik.app:android_color}</code></td><td>Base color for this state.</td></tr>
         *  <tr><td><code>{@link #ColorStateListItem_android_alpha com.obrivik.app:android_alpha}</code></td><td>Alpha multiplier applied to the base color.</td></tr>
         *  <tr><td><code>{@link #ColorStateListItem_android_lStar com.obrivik.app:android_lStar}</code></td><td></td></tr>
         *  <tr><td><code>{@link #ColorStateListItem_alpha com.obrivik.app:alpha}</code></td><td>Alpha multiplier applied to the base color.</td></tr>
         *  <tr><td><code>{@link #ColorStateListItem_lStar com.obrivik.app:lStar}</code></td><td></td></tr>
         *  </table>
         *  @see #ColorStateListItem_android_color
         *  @see #ColorStateListItem_android_alpha
         *  @see #ColorStateListItem_android_lStar
         *  @see #ColorStateListItem_alpha
         *  @see #ColorStateListItem_lStar
         */
        public static int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130903086,
            2130903651
        };

        /**
         * Base color for this state.
         *  <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         *  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         *  "<code>#<i>aarrggbb</i></code>".
         *  @attr name android:color
         */
        public static int ColorStateListItem_android_color;

        /**
         * Alpha multiplier applied to the base color.
         *  @attr name android:alpha
         */
        public static int ColorStateListItem_android_alpha = 1;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:lStar
         */
        public static int ColorStateListItem_android_lStar = 2;

        /**
         * Alpha multiplier applied to the base color.
         *  @attr name com.obrivik.app:alpha
         */
        public static int ColorStateListItem_alpha = 3;

        /**
         * @attr name com.obrivik.app:lStar
         */
        public static int ColorStateListItem_lStar = 4;

        /**
         * Attributes that can be used with a FontFamily.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderAuthority com.obrivik.app:fontProviderAuthority}</code></td><td>The authority of a font provider.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderCerts com.obrivik.app:fontProviderCerts}</code></td><td>Desired certificates for the provider.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderFetchStrategy com.obrivik.app:fontProviderFetchStrategy}</code></td><td>Whether to always fetch font from provider and do not use cached fonts.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderFetchTimeout com.obrivik.app:fontProviderFetchTimeout}</code></td><td>Specify the maximum timeout allowed to load fonts from a provider.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderPackage com.obrivik.app:fontProviderPackage}</code></td><td>The font provider package for the authority.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderQuery com.obrivik.app:fontProviderQuery}</code></td><td>The query by which a font is retrieved from a provider.</td></tr>
         *  <tr><td><code>{@link #FontFamily_fontProviderSystemFontFamily com.obrivik.app:fontProviderSystemFontFamily}</code></td><td></td></tr>
         *  </table>
         *  @see #FontFamily_fontProviderAuthority
         *  @see #FontFamily_fontProviderCerts
         *  @see #FontFamily_fontProviderFetchStrategy
         *  @see #FontFamily_fontProviderFetchTimeout
         *  @see #FontFamily_fontProviderPackage
         *  @see #FontFamily_fontProviderQuery
         *  @see #FontFamily_fontProviderSystemFontFamily
         */
        public static int[] FontFamily = {
            2130903549, 2130903550, 2130903551, 2130903552,
            2130903553, 2130903554, 2130903555
        };

        /**
         * The authority of a font provider.
         */
        public static int FontFamily_fontProviderAuthority;

        /**
         * Desired certificates for the provider.
         */
        public static int FontFamily_fontProviderCerts = 1;

        /**
         * Whether to always fetch font from provider and do not use cached fonts.
         */
        public static int FontFamily_fontProviderFetchStrategy = 2;

        /**
         * Specify the maximum timeout allowed to load fonts from a provider.
         */
        public static int FontFamily_fontProviderFetchTimeout = 3;

        /**
         * The font provider package for the authority.
         */
        public static int FontFamily_fontProviderPackage = 4;

        /**
         * The query by which a font is retrieved from a provider.
         */
        public static int FontFamily_fontProviderQuery = 5;

        public static int FontFamily_fontProviderSystemFontFamily = 6;

        /**
         * Attributes that can be used with a FontFamilyFont.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #FontFamilyFont_android_font com.obrivik.app:android_font}</code></td><td>Reference to a font file</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_android_fontWeight com.obrivik.app:android_fontWeight}</code></td><td>Weight of the font.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_android_fontStyle com.obrivik.app:android_fontStyle}</code></td><td>Style of the font, normal or italic.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_android_ttcIndex com.obrivik.app:android_ttcIndex}</code></td><td>Index to the font collection.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_android_fontVariationSettings com.obrivik.app:android_fontVariationSettings}</code></td><td>Font variation settings.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_font com.obrivik.app:font}</code></td><td>Reference to a font file.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_fontStyle com.obrivik.app:fontStyle}</code></td><td>The style of the Font (normal or italic).</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_fontVariationSettings com.obrivik.app:fontVariationSettings}</code></td><td>The variation settings to be applied to the font.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_fontWeight com.obrivik.app:fontWeight}</code></td><td>The weight of the Font.</td></tr>
         *  <tr><td><code>{@link #FontFamilyFont_ttcIndex com.obrivik.app:ttcIndex}</code></td><td>The index of the font in the TrueType Collection file.</td></tr>
         *  </table>
         *  @see #FontFamilyFont_android_font
         *  @see #FontFamilyFont_android_fontWeight
         *  @see #FontFamilyFont_android_fontStyle
         *  @see #FontFamilyFont_android_ttcIndex
         *  @see #FontFamilyFont_android_fontVariationSettings
         *  @see #FontFamilyFont_font
         *  @see #FontFamilyFont_fontStyle
         *  @see #FontFamilyFont_fontVariationSettings
         *  @see #FontFamilyFont_fontWeight
         *  @see #FontFamilyFont_ttcIndex
         */
        public static int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130903547, 2130903556, 2130903557,
            2130903558, 2130904246
        };

        /**
         * Reference to a font file.
         *  @attr name android:font
         */
        public static int FontFamilyFont_android_font;

        /**
         * <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  <p>May be an integer value, such as "<code>100</code>".
         *  @attr name android:fontWeight
         */
        public static int FontFamilyFont_android_fontWeight = 1;

        /**
         * Style of the font, normal or italic.
         *  <p>Must be a keyword value.
         *  @attr name android:fontStyle
         */
        public static int FontFamilyFont_android_fontStyle = 2;

        /**
         * Index to the font collection.
         *  <p>Must be an integer value, such as "<code>0</code>".
         *  @attr name android:ttcIndex
         */
        public static int FontFamilyFont_android_ttcIndex = 3;

        /**
         * <p>Must be a string value.
         *  @attr name android:fontVariationSettings
         */
        public static int FontFamilyFont_android_fontVariationSettings = 4;

        /**
         * Reference to a font file.
         */
        public static int FontFamilyFont_font = 5;

        /**
         * The style of the Font (normal or italic).
         */
        public static int FontFamilyFont_fontStyle = 6;

        /**
         * The variation settings to be applied to the font.
         */
        public static int FontFamilyFont_fontVariationSettings = 7;

        /**
         * The weight of the Font.
         */
        public static int FontFamilyFont_fontWeight = 8;

        /**
         * The index of the font in the TrueType Collection file.
         */
        public static int FontFamilyFont_ttcIndex = 9;

        /**
         * Attributes that can be used with a Fragment.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #Fragment_android_name com.obrivik.app:android_name}</code></td><td>Supply the name of the fragment class to instantiate.</td></tr>
         *  <tr><td><code>{@link #Fragment_android_id com.obrivik.app:android_id}</code></td><td>Supply an identifier name for the top-level view, to later retrieve it.</td></tr>
         *  <tr><td><code>{@link #Fragment_android_tag com.obrivik.app:android_tag}</code></td><td>Supply a tag name for this fragment.</td></tr>
         *  </table>
         *  @see #Fragment_android_name
         *  @see #Fragment_android_id
         *  @see #Fragment_android_tag
         */
        public static int[] Fragment = {
            16842755, 16842960, 16842961
        };

        /**
         * Supply the name of the fragment class to instantiate.
         *  <p>Must be a string value, such as "<code>mystring</code>".
         *  @attr name android:name
         */
        public static int Fragment_android_name;

        /**
         * Supply an identifier name for the top-level view, to later retrieve it.
         *  <p>Must be a reference to another resource, in the form
         *  "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute in the
         *  form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         *  @attr name android:id
         */
        public static int Fragment_android_id = 1;

        /**
         * Supply a tag name for this fragment.
         *  <p>Must be a string value, such as "<code>mystring</code>".
         *  @attr name android:tag
         */
        public static int Fragment_android_tag = 2;

        /**
         * Attributes that can be used with a FragmentContainerView.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #FragmentContainerView_android_name com.obrivik.app:android_name}</code></td><td>The class name of the fragment to be inflated in a FragmentContainerView.</td></tr>
         *  <tr><td><code>{@link #FragmentContainerView_android_tag com.obrivik.app:android_tag}</code></td><td>Supply a tag name for this fragment.</td></tr>
         *  </table>
         *  @see #FragmentContainerView_android_name
         *  @see #FragmentContainerView_android_tag
         */
        public static int[] FragmentContainerView = {
            16842755, 16842961
        };

        /**
         * The class name of the fragment to be inflated in a FragmentContainerView.
         *  <p>Must be a string value, such as "<code>mystring</code>".
         *  @attr name android:name
         */
        public static int FragmentContainerView_android_name;

        /**
         * Supply a tag name for this fragment.
         *  <p>Must be a string value, such as "<code>mystring</code>".
         *  @attr name android:tag
         */
        public static int FragmentContainerView_android_tag = 1;

        /**
         * Attributes that can be used with a GradientColor.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #GradientColor_android_startColor com.obrivik.app:android_startColor}</code></td><td>Start and end colors.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_endColor com.obrivik.app:android_endColor}</code></td><td></td></tr>
         *  <tr><td><code>{@link #GradientColor_android_type com.obrivik.app:android_type}</code></td><td>Type of gradient.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_centerX com.obrivik.app:android_centerX}</code></td><td>X, Y coordinate of the center of the gradient within the shape.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_centerY com.obrivik.app:android_centerY}</code></td><td></td></tr>
         *  <tr><td><code>{@link #GradientColor_android_gradientRadius com.obrivik.app:android_gradientRadius}</code></td><td>Radius of the gradient, used only with radial gradient.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_tileMode com.obrivik.app:android_tileMode}</code></td><td>Define the tile mode of the gradient color.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_centerColor com.obrivik.app:android_centerColor}</code></td><td>Optional center color.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_startX com.obrivik.app:android_startX}</code></td><td>Start, center and end X, Y coordinates of the gradient within the shape.</td></tr>
         *  <tr><td><code>{@link #GradientColor_android_startY com.obrivik.app:android_startY}</code></td><td></td></tr>
         *  <tr><td><code>{@link #GradientColor_android_endX com.obrivik.app:android_endX}</code></td><td></td></tr>
         *  <tr><td><code>{@link #GradientColor_android_endY com.obrivik.app:android_endY}</code></td><td></td></tr>
         *  </table>
         *  @see #GradientColor_android_startColor
         *  @see #GradientColor_android_endColor
         *  @see #GradientColor_android_type
         *  @see #GradientColor_android_centerX
         *  @see #GradientColor_android_centerY
         *  @see #GradientColor_android_gradientRadius
         *  @see #GradientColor_android_tileMode
         *  @see #GradientColor_android_centerColor
         *  @see #GradientColor_android_startX
         *  @see #GradientColor_android_startY
         *  @see #GradientColor_android_endX
         *  @see #GradientColor_android_endY
         */
        public static int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };

        /**
         * Start and end colors.
         *  <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         *  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         *  "<code>#<i>aarrggbb</i></code>".
         *  @attr name android:startColor
         */
        public static int GradientColor_android_startColor;

        /**
         * <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         *  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         *  "<code>#<i>aarrggbb</i></code>".
         *  @attr name android:endColor
         */
        public static int GradientColor_android_endColor = 1;

        /**
         * Type of gradient.
         *  <p>Must be one of the following constant values.</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         *  <tr><td><code>linear</code></td><td>0</td><td></td></tr>
         *  <tr><td><code>radial</code></td><td>1</td><td></td></tr>
         *  <tr><td><code>sweep</code></td><td>2</td><td></td></tr>
         *  </table>
         *  @attr name android:type
         */
        public static int GradientColor_android_type = 2;

        /**
         * X, Y coordinate of the center of the gradient within the shape.
         *  <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:centerX
         */
        public static int GradientColor_android_centerX = 3;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:centerY
         */
        public static int GradientColor_android_centerY = 4;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:gradientRadius
         */
        public static int GradientColor_android_gradientRadius = 5;

        /**
         * Define the tile mode of the gradient color.
         *  <p>Must be one of the following constant values.</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         *  <tr><td><code>clamp</code></td><td>0</td><td></td></tr>
         *  <tr><td><code>repeat</code></td><td>1</td><td></td></tr>
         *  <tr><td><code>mirror</code></td><td>2</td><td></td></tr>
         *  </table>
         *  @attr name android:tileMode
         */
        public static int GradientColor_android_tileMode = 6;

        /**
         * Optional center color.  For linear gradients, use centerX to control
         *  where the center color is placed.
         *  <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         *  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         *  "<code>#<i>aarrggbb</i></code>".
         *  @attr name android:centerColor
         */
        public static int GradientColor_android_centerColor = 7;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:startX
         */
        public static int GradientColor_android_startX = 8;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:startY
         */
        public static int GradientColor_android_startY = 9;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:endX
         */
        public static int GradientColor_android_endX = 10;

        /**
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:endY
         */
        public static int GradientColor_android_endY = 11;

        /**
         * Attributes that can be used with a GradientColorItem.
         *  <p>Includes the following attributes:</p>
         *  <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #GradientColorItem_android_color com.obrivik.app:android_color}</code></td><td>Color value for gradient.</td></tr>
         *  <tr><td><code>{@link #GradientColorItem_android_offset com.obrivik.app:android_offset}</code></td><td>Offset or position (between 0 and 1.0) for color in gradient.</td></tr>
         *  </table>
         *  @see #GradientColorItem_android_color
         *  @see #GradientColorItem_android_offset
         */
        public static int[] GradientColorItem = {
            16843173, 16844052
        };

        /**
         * Color value for gradient.
         *  <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
         *  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         *  "<code>#<i>aarrggbb</i></code>".
         *  @attr name android:color
         */
        public static int GradientColorItem_android_color;

        /**
         * Offset or position (between 0 and 1.0) for color in gradient.
         *  <p>Must be a floating point value, such as "<code>1.2</code>".
         *  <p>This may also be a reference to a resource (in the form
         *  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         *  theme attribute (in the form
         *  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         *  containing a value of this type.
         *  @attr name android:offset
         */
        public static int GradientColorItem_android_offset = 1;
    }
}
