package ua.a5.funny.clever.it.free;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_ornament_bottom=0x7f020001;
        public static final int bg_ornament_line_bottom=0x7f020002;
        public static final int bg_ornament_line_bottom_small=0x7f020003;
        public static final int bg_ornament_line_top=0x7f020004;
        public static final int bg_ornament_top=0x7f020005;
        public static final int bg_splash=0x7f020006;
        public static final int bgg=0x7f020007;
        public static final int bookmark1=0x7f020008;
        public static final int bookmark2=0x7f020009;
        public static final int bookmark3=0x7f02000a;
        public static final int bookmark4=0x7f02000b;
        public static final int bookmark5=0x7f02000c;
        public static final int bookmark6=0x7f02000d;
        public static final int bookmark7=0x7f02000e;
        public static final int bookmark8=0x7f02000f;
        public static final int btn_arrow_left_disabled=0x7f020010;
        public static final int btn_arrow_left_normal=0x7f020011;
        public static final int btn_arrow_left_pressed=0x7f020012;
        public static final int btn_arrow_right_disabled=0x7f020013;
        public static final int btn_arrow_right_normal=0x7f020014;
        public static final int btn_arrow_right_pressed=0x7f020015;
        public static final int button_favourite=0x7f020016;
        public static final int button_favourite_pressed=0x7f020017;
        public static final int button_logo=0x7f020018;
        public static final int button_moreapps=0x7f020019;
        public static final int button_moreapps_pressed=0x7f02001a;
        public static final int button_start=0x7f02001b;
        public static final int button_start_pressed=0x7f02001c;
        public static final int check_box_checked=0x7f02001d;
        public static final int check_box_unchecked=0x7f02001e;
        public static final int checkbox_checked=0x7f02001f;
        public static final int checkbox_unchecked=0x7f020020;
        public static final int delete=0x7f020021;
        public static final int edit_default=0x7f020022;
        public static final int edit_default_small_mdpi=0x7f020023;
        public static final int edit_disable=0x7f020024;
        public static final int edit_disable_small_mdpi=0x7f020025;
        public static final int edit_pressed=0x7f020026;
        public static final int edit_pressed_small_mdpi=0x7f020027;
        public static final int icon=0x7f020028;
        public static final int pager_frame_clever=0x7f020029;
        public static final int pager_frame_clever_low=0x7f02002a;
        public static final int pager_frame_funny=0x7f02002b;
        public static final int pager_frame_funny_low=0x7f02002c;
        public static final int separator=0x7f02002d;
        public static final int splash_image=0x7f02002e;
        public static final int state_arrow_left=0x7f02002f;
        public static final int state_arrow_right=0x7f020030;
        public static final int state_bt_favourite=0x7f020031;
        public static final int state_bt_morreapps=0x7f020032;
        public static final int state_bt_start=0x7f020033;
        public static final int state_checkbox_favourite=0x7f020034;
        public static final int state_tb_edit=0x7f020035;
        public static final int state_tb_edit_small_mdpi=0x7f020036;
    }
    public static final class dimen {
        public static final int answer_horizontal_margin_large=0x7f070003;
        public static final int answer_horizontal_margin_normal=0x7f070002;
        public static final int answer_horizontal_margin_xlarge=0x7f070004;
        public static final int body_horizontal_padding=0x7f070000;
        public static final int clever_pager_height=0x7f07000c;
        public static final int clever_pager_margin_left=0x7f07000e;
        public static final int clever_pager_margin_right=0x7f07000d;
        public static final int controlls=0x7f07000f;
        public static final int funny_pager_height=0x7f070009;
        public static final int funny_pager_margin_left=0x7f07000a;
        public static final int funny_pager_margin_right=0x7f07000b;
        public static final int header_margin_bottom=0x7f070013;
        public static final int header_margin_top=0x7f070012;
        public static final int header_text_size=0x7f070011;
        public static final int help_text_size_large=0x7f070006;
        public static final int help_text_size_normal=0x7f070005;
        public static final int help_text_size_xlarge=0x7f070007;
        public static final int ident=0x7f070001;
        public static final int ident_normal=0x7f070014;
        public static final int riddle_text_size=0x7f070008;
        public static final int space=0x7f070010;
    }
    public static final class color {
        public static final int black=0x7f060002;
        public static final int dark_tan_transparent=0x7f060003;
        public static final int dark_tan_transparent_full=0x7f060004;
        public static final int default_color=0x7f060005;
        public static final int fav_answer=0x7f060000;
        public static final int header_brown=0x7f060001;
        public static final int list_item_colors=0x7f060007;
        public static final int pager_new=0x7f060006;
    }
    public static final class layout {
        public static final int ac_ads_template=0x7f030000;
        public static final int ac_favourite_list_row=0x7f030001;
        public static final int ac_favourites=0x7f030002;
        public static final int ac_main_menu=0x7f030003;
        public static final int ac_puzzle_template_layout=0x7f030004;
        public static final int ac_splash=0x7f030005;
        public static final int ac_view_fun=0x7f030006;
        public static final int dialog_layout=0x7f030007;
    }
    public static final class anim {
        public static final int from=0x7f040000;
        public static final int mark=0x7f040001;
        public static final int mark_out=0x7f040002;
        public static final int to=0x7f040003;
    }
    public static final class id {
        public static final int adView=0x7f0a0004;
        public static final int bookmark=0x7f0a0005;
        public static final int btnCategories=0x7f0a000e;
        public static final int btnEdit=0x7f0a000a;
        public static final int btnFavourite=0x7f0a000f;
        public static final int btnMoreapps=0x7f0a0010;
        public static final int btnNext=0x7f0a0019;
        public static final int btnPrevious=0x7f0a0018;
        public static final int btnRemoveRiddle=0x7f0a0009;
        public static final int cbFavourite=0x7f0a0003;
        public static final int laFavouritesEmpty=0x7f0a0001;
        public static final int laItem=0x7f0a0006;
        public static final int laLinear=0x7f0a0012;
        public static final int lvFavourites=0x7f0a000c;
        public static final int mark_animation=0x7f0a001b;
        public static final int page_content=0x7f0a0000;
        public static final int root=0x7f0a0014;
        public static final int tvFavouritesEmptyLabel=0x7f0a0002;
        public static final int tvFavouritesHeader=0x7f0a000b;
        public static final int tvFullTitle=0x7f0a000d;
        public static final int tvPage=0x7f0a001a;
        public static final int tvPuzz=0x7f0a0013;
        public static final int tvPuzzScroll=0x7f0a0011;
        public static final int tvRiddleAnswer=0x7f0a0008;
        public static final int tvRiddleBody=0x7f0a0007;
        public static final int tvRiddleNumber=0x7f0a0015;
        public static final int view_pager=0x7f0a0016;
        public static final int view_pager_answer=0x7f0a0017;
    }
    public static final class raw {
        public static final int puzzles_init_1=0x7f050000;
        public static final int puzzles_init_update=0x7f050001;
    }
    public static final class string {
        public static final int a5ua=0x7f080005;
        public static final int admob_publisher_id=0x7f080001;
        public static final int answer=0x7f080004;
        public static final int app_name=0x7f080000;
        public static final int cancel=0x7f08000f;
        public static final int category_is_empty=0x7f08000b;
        public static final int choose_category=0x7f080006;
        public static final int edit=0x7f080009;
        public static final int example_puzzle_text=0x7f080010;
        public static final int favourites=0x7f080008;
        public static final int favourites_empty=0x7f08000c;
        public static final int full_title=0x7f080002;
        public static final int illegal_input=0x7f080011;
        public static final int loading_please_wait=0x7f08000a;
        public static final int main_category=0x7f080003;
        public static final int no_internet_connection=0x7f080012;
        public static final int number_from_count=0x7f080007;
        public static final int ok=0x7f08000e;
        public static final int pageNumber=0x7f08000d;
    }
    public static final class style {
        public static final int button_bg=0x7f090006;
        public static final int button_remove_large=0x7f090008;
        public static final int button_remove_normal=0x7f090007;
        public static final int header=0x7f090003;
        public static final int puzzle_answer=0x7f090005;
        public static final int puzzle_body=0x7f090004;
        public static final int stretching1=0x7f090000;
        public static final int stretching3=0x7f090001;
        public static final int stretching5=0x7f090002;
    }
}
