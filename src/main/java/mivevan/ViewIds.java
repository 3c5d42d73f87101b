/*
 * Holds named int constants, one value per name, with no behaviour. Most are set where they are
 * declared, which makes them compile-time constants; the last thirteen are blank finals set in a
 * static initializer.
 */
package mivevan;

/**
 * javac copies compile-time constants into each class that uses them, so changing one of these
 * values means recompiling those classes; they can also serve as switch case labels. These inline
 * values ascend in declaration order.
 */
public final class ViewIds { public static final int action0 = 2131230786; public static final int action_bar = 2131230787; public static final int action_bar_activity_content = 2131230788; public static final int action_bar_container = 2131230789; public static final int action_bar_root = 2131230790; public static final int action_bar_spinner = 2131230791; public static final int action_bar_subtitle = 2131230792; public static final int action_bar_title = 2131230793; public static final int action_context_bar = 2131230795; public static final int action_divider = 2131230796; public static final int action_menu_divider = 2131230799; public static final int action_menu_presenter = 2131230800; public static final int action_mode_bar = 2131230801; public static final int action_mode_bar_stub = 2131230802; public static final int action_mode_close_button = 2131230803; public static final int action_settings = 2131230804; public static final int activity_chooser_view_content = 2131230809; public static final int alertTitle = 2131230816; public static final int always = 2131230819; public static final int beginning = 2131230831; public static final int buttonPanel = 2131230870; public static final int cancel_action = 2131230885; public static final int checkbox = 2131230897; public static final int chronometer = 2131230917; public static final int collapseActionView = 2131230922; public static final int contentPanel = 2131230926; public static final int custom = 2131230934; public static final int customPanel = 2131230935; public static final int decor_content_parent = 2131230944; public static final int default_activity_button = 2131230945; public static final int disableHome = 2131230965; public static final int edit_query = 2131230985; public static final int end = 2131230987; public static final int end_padder = 2131230988; public static final int expand_activities_button = 2131231006; public static final int expanded_menu = 2131231007; public static final int home = 2131231035; public static final int homeAsUp = 2131231036; public static final int icon = 2131231040; public static final int ifRoom = 2131231043; public static final int image = 2131231046; public static final int image_view_esewa_logo = 2131231050; public static final int info = 2131231052; public static final int line1 = 2131231086; public static final int line3 = 2131231087; public static final int linear_layout_header = 2131231092; public static final int linear_layout_payment_confirm = 2131231093; public static final int linear_layout_product_detail = 2131231094; public static final int listMode = 2131231095; public static final int list_item = 2131231096; public static final int media_actions = 2131231144; public static final int middle = 2131231146; public static final int multiply = 2131231180; public static final int never = 2131231184; public static final int none = 2131231190; public static final int normal = 2131231191; public static final int parentPanel = 2131231207; public static final int progressBar1 = 2131231224; public static final int progress_circular = 2131231225; public static final int progress_horizontal = 2131231226; public static final int radio = 2131231227; public static final int relative_layout_total_charge = 2131231248; public static final int screen = 2131231297; public static final int scrollIndicatorDown = 2131231299; public static final int scrollIndicatorUp = 2131231300; public static final int scrollView = 2131231301; public static final int scroll_view_payment_confirm = 2131231302; public static final int search_badge = 2131231317; public static final int search_bar = 2131231318; public static final int search_button = 2131231319; public static final int search_close_btn = 2131231320; public static final int search_edit_frame = 2131231321; public static final int search_go_btn = 2131231322; public static final int search_mag_icon = 2131231324; public static final int search_plate = 2131231325; public static final int search_src_text = 2131231326; public static final int search_voice_btn = 2131231328; public static final int select_dialog_listview = 2131231329; public static final int shortcut = 2131231334; public static final int showCustom = 2131231335; public static final int showHome = 2131231336; public static final int showTitle = 2131231337; public static final int spacer = 2131231349; public static final int split_action_bar = 2131231351; public static final int src_atop = 2131231355; public static final int src_in = 2131231356; public static final int src_over = 2131231357; public static final int status_bar_latest_event_content = 2131231364; public static final int submit_area = 2131231368; public static final int tabMode = 2131231372; public static final int text = 2131231386; public static final int text2 = 2131231387; public static final int textSpacerNoButtons = 2131231389; public static final int text_view_loading = 2131231402; public static final int text_view_total_charge_text = 2131231404; public static final int time = 2131231412; public static final int title = 2131231413; public static final int title_template = 2131231415; public static final int topPanel = 2131231421; public static final int up = 2131231550; public static final int useLogo = 2131231551; public static final int withText = 2131231562; public static final int wrap_content = 2131231565; public static final int sdk_button_cancel;
    public static final int sdk_button_login_cancel;
    public static final int sdk_button_pay;
    public static final int sdk_button_sign_in;
    public static final int sdk_edit_text_password;
    public static final int sdk_edit_text_username;
    public static final int sdk_text_view_balance;
    public static final int sdk_text_view_merchant_name;
    public static final int sdk_text_view_message_less_balance;
    public static final int sdk_text_view_product_name;
    public static final int sdk_text_view_total_charge;
    public static final int sdk_text_view_welcome;
    public static final int text_view_message_invalid;

    static {
        // The fields set here are read from this class at run time once it is initialized, so they
        // cannot be switch case labels. Their values fill gaps between the inline values, so no
        // two constants in the class share a value.
        sdk_button_cancel = 2131231304;
        sdk_button_login_cancel = 2131231305;
        sdk_button_pay = 2131231306;
        sdk_button_sign_in = 2131231307;
        sdk_edit_text_password = 2131231308;
        sdk_edit_text_username = 2131231309;
        sdk_text_view_balance = 2131231310;
        sdk_text_view_merchant_name = 2131231311;
        sdk_text_view_message_less_balance = 2131231312;
        sdk_text_view_product_name = 2131231313;
        sdk_text_view_total_charge = 2131231314;
        sdk_text_view_welcome = 2131231315;
        text_view_message_invalid = 2131231403;
    }
}
