/*
 * Holds integer view ID constants that the settings widgets pass to findViewById to reach the
 * children of their inflated layouts. SettingsView looks up mph_categories, SettingsCategory looks
 * up the three mph_category_ IDs, and SettingsHeader looks up the three mph_header_ IDs. Each of
 * these values has to match the ID the matching layout gives that child, or the lookup finds
 * nothing. The class holds only static state, which is fixed once its static initializer has run.
 */
package com.lornebex.materialpreferencesheaders;

/**
 * Declared final with only static fields, so it serves as a holder of constants rather than
 * something to instantiate or extend.
 */
public final class ViewIds {

    /**
     * Each field from here down to wrap_content is initialized with a literal, which makes it a
     * compile-time constant: javac copies the value into any class that reads it, so changing a
     * number here takes effect in that class only after it is recompiled too.
     */
    public static final int action0 = 2131689779;
    public static final int action_bar = 2131689604;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689603;
    public static final int action_bar_root = 2131689599;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689573;
    public static final int action_bar_title = 2131689572;
    public static final int action_context_bar = 2131689605;
    public static final int action_divider = 2131689783;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689601;
    public static final int action_mode_bar_stub = 2131689600;
    public static final int action_mode_close_button = 2131689574;
    public static final int activity_chooser_view_content = 2131689575;
    public static final int alertTitle = 2131689587;
    public static final int always = 2131689556;
    public static final int beginning = 2131689553;
    public static final int buttonPanel = 2131689582;
    public static final int cancel_action = 2131689780;
    public static final int checkbox = 2131689596;
    public static final int chronometer = 2131689786;
    public static final int collapseActionView = 2131689557;
    public static final int contentPanel = 2131689588;
    public static final int custom = 2131689594;
    public static final int customPanel = 2131689593;
    public static final int decor_content_parent = 2131689602;
    public static final int default_activity_button = 2131689578;
    public static final int disableHome = 2131689515;
    public static final int edit_query = 2131689606;
    public static final int end = 2131689534;
    public static final int end_padder = 2131689790;
    public static final int expand_activities_button = 2131689576;
    public static final int expanded_menu = 2131689595;
    public static final int home = 2131689480;
    public static final int homeAsUp = 2131689516;
    public static final int icon = 2131689580;
    public static final int ifRoom = 2131689558;
    public static final int image = 2131689577;
    public static final int info = 2131689789;
    public static final int line1 = 2131689784;
    public static final int line3 = 2131689788;
    public static final int listMode = 2131689512;
    public static final int list_item = 2131689579;
    public static final int media_actions = 2131689782;
    public static final int middle = 2131689551;
    public static final int multiply = 2131689540;
    public static final int never = 2131689559;
    public static final int none = 2131689517;
    public static final int normal = 2131689513;
    public static final int parentPanel = 2131689584;
    public static final int progress_circular = 2131689505;
    public static final int progress_horizontal = 2131689506;
    public static final int radio = 2131689598;
    public static final int screen = 2131689541;
    public static final int scrollIndicatorDown = 2131689592;
    public static final int scrollIndicatorUp = 2131689589;
    public static final int scrollView = 2131689590;
    public static final int search_badge = 2131689608;
    public static final int search_bar = 2131689607;
    public static final int search_button = 2131689609;
    public static final int search_close_btn = 2131689614;
    public static final int search_edit_frame = 2131689610;
    public static final int search_go_btn = 2131689616;
    public static final int search_mag_icon = 2131689611;
    public static final int search_plate = 2131689612;
    public static final int search_src_text = 2131689613;
    public static final int search_voice_btn = 2131689617;
    public static final int select_dialog_listview = 2131689618;
    public static final int shortcut = 2131689597;
    public static final int showCustom = 2131689518;
    public static final int showHome = 2131689519;
    public static final int showTitle = 2131689520;
    public static final int spacer = 2131689583;
    public static final int split_action_bar = 2131689509;
    public static final int src_atop = 2131689542;
    public static final int src_in = 2131689543;
    public static final int src_over = 2131689544;
    public static final int status_bar_latest_event_content = 2131689781;
    public static final int submit_area = 2131689615;
    public static final int tabMode = 2131689514;
    public static final int text = 2131689650;
    public static final int text2 = 2131689787;
    public static final int textSpacerNoButtons = 2131689591;
    public static final int time = 2131689785;
    public static final int title = 2131689581;
    public static final int title_template = 2131689586;
    public static final int topPanel = 2131689585;
    public static final int up = 2131689510;
    public static final int useLogo = 2131689521;
    public static final int withText = 2131689560;
    public static final int wrap_content = 2131689527;
    /**
     * These seven are blank finals rather than compile-time constants, so classes that reference
     * them read the value from this class at run time instead of inlining it, and the first such
     * read triggers the static initializer below.
     */
    public static final int mph_categories;
    public static final int mph_category_card;
    public static final int mph_category_headers;
    public static final int mph_category_name;
    public static final int mph_header_container;
    public static final int mph_header_icon;
    public static final int mph_header_text;

    static {
        // Every blank final above must be assigned exactly once in this block or compilation
        // fails; the seven values differ from each other and from every literal above, so no two
        // lookups through this class share an ID.
        mph_categories = 2131689847;
        mph_category_card = 2131689841;
        mph_category_headers = 2131689842;
        mph_category_name = 2131689843;
        mph_header_container = 2131689844;
        mph_header_icon = 2131689845;
        mph_header_text = 2131689846;
    }

}
