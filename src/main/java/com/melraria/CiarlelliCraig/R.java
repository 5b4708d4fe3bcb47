package com.melraria.CiarlelliCraig;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int mailbtn2=0x7f020002;
        public static final int menu=0x7f020003;
        public static final int menu2=0x7f020004;
        public static final int phonebtn2=0x7f020005;
        public static final int roundedcorners=0x7f020006;
        public static final int splash=0x7f020007;
        public static final int waiting=0x7f020008;
    }
    public static final class id {
        public static final int appointmentdate1=0x7f070009;
        public static final int appointmentdate1title=0x7f070008;
        public static final int appointmentdate2=0x7f07000b;
        public static final int appointmentdate2title=0x7f07000a;
        public static final int appointmentlayout=0x7f070003;
        public static final int appointmentlayoutinside=0x7f070005;
        public static final int appointmentstitleitis=0x7f070004;
        public static final int appointmenttext=0x7f070006;
        public static final int blankplaceholder=0x7f070007;
        public static final int blankplaceholder1=0x7f07000c;
        public static final int contactdetailaddress=0x7f07001a;
        public static final int contactdetailaddresstitle=0x7f070019;
        public static final int contactdetailemail=0x7f070020;
        public static final int contactdetailemailtitle=0x7f07001f;
        public static final int contactdetaillayout=0x7f070016;
        public static final int contactdetailmobile=0x7f07001e;
        public static final int contactdetailphone=0x7f07001c;
        public static final int contactdetailphonestitle=0x7f07001b;
        public static final int contactdetailtitleitis=0x7f070018;
        public static final int contactdetailtitlell=0x7f070017;
        public static final int contactdetailtollfree=0x7f07001d;
        public static final int contactitem_summary=0x7f070015;
        public static final int contactitem_title=0x7f070014;
        public static final int contactitemlayout=0x7f070011;
        public static final int contactlayout=0x7f070022;
        public static final int contactlisttextbody=0x7f070013;
        public static final int contactlistview=0x7f070025;
        public static final int contacttitleitis=0x7f070024;
        public static final int contacttitlell=0x7f070023;
        public static final int content=0x7f07004d;
        public static final int disclosurelayout=0x7f070026;
        public static final int disclosuretext=0x7f070028;
        public static final int disclosuretitleitis=0x7f070027;
        public static final int editText1=0x7f070048;
        public static final int feeddetailbody=0x7f070031;
        public static final int feeddetailimg=0x7f070030;
        public static final int feeddetaillayout=0x7f07002e;
        public static final int feeddetailtitle=0x7f07002f;
        public static final int feeddetailwebbody=0x7f070032;
        public static final int feeditem_icon=0x7f07002a;
        public static final int feeditem_summary=0x7f07002d;
        public static final int feeditem_title=0x7f07002c;
        public static final int feeditemlayout=0x7f070029;
        public static final int feedlayout=0x7f070033;
        public static final int feedlistitemdatacontent=0x7f07002b;
        public static final int feedlistview=0x7f070036;
        public static final int feedtitleitis=0x7f070035;
        public static final int feedtitlell=0x7f070034;
        public static final int handle=0x7f07004c;
        public static final int horizontalScrollView1=0x7f07005f;
        public static final int icon=0x7f070039;
        public static final int imageView1=0x7f070000;
        public static final int mainrowcontent=0x7f070060;
        public static final int map=0x7f070021;
        public static final int menu_settings=0x7f070063;
        public static final int message=0x7f07003b;
        public static final int myLoadingText=0x7f070001;
        public static final int navitem_icon=0x7f070037;
        public static final int navitem_name=0x7f070038;
        public static final int navitemsLV=0x7f07004f;
        public static final int progressBar1=0x7f070002;
        public static final int rightarrow2=0x7f07003f;
        public static final int rightarrow3=0x7f070012;
        public static final int sendbutton=0x7f07000d;
        public static final int slidingDrawer=0x7f07004b;
        public static final int subject=0x7f07003a;
        public static final int tableRow1=0x7f070056;
        public static final int tableRow2=0x7f070058;
        public static final int tableRow3=0x7f07005a;
        public static final int teamList=0x7f070047;
        public static final int teamitem_callbtn=0x7f070043;
        public static final int teamitem_emailbtn=0x7f070044;
        public static final int teamitem_icon=0x7f07003e;
        public static final int teamitem_name=0x7f070041;
        public static final int teamitem_position=0x7f070042;
        public static final int teamitemlayout=0x7f07003c;
        public static final int teamlistitemImageLinearLayout=0x7f07003d;
        public static final int teamlistitemdatacontent=0x7f070040;
        public static final int teamtitleitis=0x7f070046;
        public static final int teamtitlell=0x7f070045;
        public static final int thewebview=0x7f070010;
        public static final int thumb=0x7f07004e;
        public static final int titleitis=0x7f07004a;
        public static final int titlekabap=0x7f070049;
        public static final int topictitle=0x7f07005e;
        public static final int videoBody=0x7f07005b;
        public static final int videoList=0x7f070062;
        public static final int videoTableRow1=0x7f07005d;
        public static final int videoThumbHolder=0x7f070057;
        public static final int videoTitle=0x7f070059;
        public static final int videodetailbody=0x7f070055;
        public static final int videodetailimg=0x7f070054;
        public static final int videodetaillayout=0x7f070050;
        public static final int videodetailll=0x7f070051;
        public static final int videodetailtitle=0x7f070053;
        public static final int videotitleitis=0x7f070052;
        public static final int videotitlell=0x7f070061;
        public static final int viderowlayout=0x7f07005c;
        public static final int webtitleitis=0x7f07000f;
        public static final int webviewll=0x7f07000e;
    }
    public static final class layout {
        public static final int activity_fsm=0x7f030000;
        public static final int appointmentlayout=0x7f030001;
        public static final int browser=0x7f030002;
        public static final int contact_listitem=0x7f030003;
        public static final int contactdetail=0x7f030004;
        public static final int contactlayout=0x7f030005;
        public static final int disclosurelayout=0x7f030006;
        public static final int feed_listitem=0x7f030007;
        public static final int feeddetail=0x7f030008;
        public static final int feedlayout=0x7f030009;
        public static final int navmenu_listitem=0x7f03000a;
        public static final int notification=0x7f03000b;
        public static final int team_listitem=0x7f03000c;
        public static final int teamlayout=0x7f03000d;
        public static final int templayout=0x7f03000e;
        public static final int themain=0x7f03000f;
        public static final int videodetail=0x7f030010;
        public static final int videoitem=0x7f030011;
        public static final int videoitemlayout=0x7f030012;
        public static final int videolayout=0x7f030013;
    }
    public static final class menu {
        public static final int activity_fsm=0x7f060000;
    }
    public static final class string {
        public static final int app_id=0x7f040003;
        public static final int app_name=0x7f040000;
        public static final int appointmenttext=0x7f040004;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int teamitem_callstr=0x7f040005;
        public static final int teamitem_emailstr=0x7f040006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
