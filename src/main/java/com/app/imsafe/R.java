package com.app.imsafe;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int background2=0x7f020001;
        public static final int call=0x7f020002;
        public static final int callgreen=0x7f020003;
        public static final int callred=0x7f020004;
        public static final int contact=0x7f020005;
        public static final int developer=0x7f020006;
        public static final int edit=0x7f020007;
        public static final int help=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int lastline=0x7f02000a;
        public static final int logo=0x7f02000b;
        public static final int save=0x7f02000c;
        public static final int sms=0x7f02000d;
        public static final int smsgreen=0x7f02000e;
        public static final int smsred=0x7f02000f;
    }
    public static final class id {
        public static final int b=0x7f090008;
        public static final int callb=0x7f090001;
        public static final int choose1=0x7f090009;
        public static final int choose2=0x7f09000c;
        public static final int choose3=0x7f09000f;
        public static final int choose4=0x7f090012;
        public static final int choose5=0x7f090015;
        public static final int chooseb=0x7f090006;
        public static final int cname=0x7f090004;
        public static final int cname1=0x7f09000a;
        public static final int cname2=0x7f09000d;
        public static final int cname3=0x7f090010;
        public static final int cname4=0x7f090013;
        public static final int cname5=0x7f090016;
        public static final int cno=0x7f090005;
        public static final int cno1=0x7f09000b;
        public static final int cno2=0x7f09000e;
        public static final int cno3=0x7f090011;
        public static final int cno4=0x7f090014;
        public static final int cno5=0x7f090017;
        public static final int edittc=0x7f090019;
        public static final int item1=0x7f09001b;
        public static final int item2=0x7f09001c;
        public static final int item3=0x7f09001d;
        public static final int item4=0x7f09001e;
        public static final int item5=0x7f09001f;
        public static final int locb=0x7f090003;
        public static final int logo=0x7f090000;
        public static final int msgb=0x7f090002;
        public static final int saveb=0x7f090007;
        public static final int savetc=0x7f09001a;
        public static final int tc=0x7f090018;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_home=0x7f030001;
        public static final int callcontact=0x7f030002;
        public static final int help=0x7f030003;
        public static final int smscontact=0x7f030004;
        public static final int trackercode=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int emercall=0x7f060006;
        public static final int emergency_no=0x7f060002;
        public static final int emergency_sms=0x7f060003;
        public static final int emersms=0x7f060007;
        public static final int smsnote=0x7f060005;
        public static final int tcode=0x7f060004;
        public static final int trackernote=0x7f060008;
        public static final int whatlocation=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int ButtonBar=0x7f070003;
        public static final int ButtonBarButton=0x7f070004;
        public static final int FullscreenActionBarStyle=0x7f070007;
        public static final int FullscreenTheme=0x7f070002;
        public static final int styleName=0x7f070005;
        public static final int whitestyle=0x7f070006;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme={
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle=1;
        public static final int ButtonBarContainerTheme_buttonBarStyle=0;
    }
}
