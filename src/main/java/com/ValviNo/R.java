package com.ValviNo;

public final class R {
    public static final class attr {
    }
    public static final class color {

        public static final int black = 0x7f040001;
        public static final int white = 0x7f040000;
    }
    public static final class dimen {

        public static final int banner_height = 0x7f070002;
        public static final int text_size0 = 0x7f070000;
        public static final int text_size1 = 0x7f070001;
    }
    public static final class drawable {
        public static final int bg = 0x7f020000;
        public static final int btn_bottom = 0x7f020001;
        public static final int btn_bottom_down = 0x7f020002;
        public static final int btn_style_bottom = 0x7f020003;
        public static final int contact = 0x7f020004;
        public static final int cpw = 0x7f020005;
        public static final int edit = 0x7f020006;
        public static final int files = 0x7f020007;
        public static final int folders = 0x7f020008;
        public static final int gua = 0x7f020009;
        public static final int hide111 = 0x7f02000a;
        public static final int icon = 0x7f02000b;
        public static final int ph = 0x7f02000c;
        public static final int show111 = 0x7f02000d;
    }
    public static final class id {

        public static final int LinearLayout01 = 0x7f080008;
        public static final int act_login = 0x7f08000a;
        public static final int btn_show_offers = 0x7f080010;
        public static final int dialog = 0x7f080000;
        public static final int et_pwd = 0x7f080001;
        public static final int et_pwd_confirm = 0x7f080002;
        public static final int get_lv_showFiles = 0x7f080003;
        public static final int get_tv_02 = 0x7f080004;
        public static final int lv_showfiles = 0x7f080011;
        public static final int main_tv_02 = 0x7f08000c;
        public static final int parent_main = 0x7f08000b;
        public static final int progressBar1_progressbar = 0x7f08000d;
        public static final int tvNoContent = 0x7f080012;
        public static final int tv_bak = 0x7f080005;
        public static final int tv_login = 0x7f080009;
        public static final int tv_msg2 = 0x7f08000e;
        public static final int tv_name = 0x7f080006;
        public static final int tv_offers_points = 0x7f08000f;
        public static final int tv_phonenumber = 0x7f080007;
    }
    public static final class layout {
        public static final int copyright = 0x7f030000;
        public static final int dialog = 0x7f030001;
        public static final int get = 0x7f030002;
        public static final int help = 0x7f030003;
        public static final int list_item_bak = 0x7f030004;
        public static final int list_item_main = 0x7f030005;
        public static final int login = 0x7f030006;
        public static final int main = 0x7f030007;
        public static final int progressbar = 0x7f030008;
        public static final int reward_offers = 0x7f030009;
        public static final int showfiles = 0x7f03000a;
    }
    public static final class string {
        public static final int app_name = 0x7f050001;
        public static final int award = 0x7f05000f;
        public static final int btn_label = 0x7f050019;
        public static final int btn_show_rewardoffers = 0x7f050016;
        public static final int btn_to_checkstatus = 0x7f050017;
        public static final int btn_to_rewardless_applist = 0x7f050014;
        public static final int btn_to_rewardless_featuredapp = 0x7f050015;
        public static final int copyrightInfo = 0x7f050007;
        public static final int copyrightInfo02 = 0x7f050008;
        public static final int delete = 0x7f050003;
        public static final int hello = 0x7f050000;
        public static final int help01 = 0x7f050009;
        public static final int help02 = 0x7f05000a;
        public static final int help03 = 0x7f05000b;
        public static final int help04 = 0x7f05000c;
        public static final int msg = 0x7f050004;
        public static final int msg02 = 0x7f050005;
        public static final int msg03 = 0x7f050006;
        public static final int msg_progressbar = 0x7f05001a;
        public static final int pointstitle = 0x7f050010;
        public static final int recovery = 0x7f050002;
        public static final int refresh = 0x7f050018;
        public static final int reward_offers = 0x7f050012;
        public static final int rewardless_offers = 0x7f050013;
        public static final int spendpoints = 0x7f05000e;
        public static final int tx_Points = 0x7f050011;
        public static final int viewpoint = 0x7f05000d;
    }
    public static final class style {
        public static final int MyDialog = 0x7f060000;
    }
}
