package com.elsavel.universalrefresh;

public final class R {
    public static final class attr {
        public static final int matProg_barColor_loading=0x7f010137;
        public static final int matProg_barSpinCycleTime_loading=0x7f01013b;
        public static final int matProg_barWidth_loading=0x7f01013e;
        public static final int matProg_circleRadius_loading=0x7f01013c;
        public static final int matProg_fillRadius_loading=0x7f01013d;
        public static final int matProg_linearProgress_loading=0x7f01013f;
        public static final int matProg_progressIndeterminate_loading=0x7f010136;
        public static final int matProg_rimColor_loading=0x7f010138;
        public static final int matProg_rimWidth_loading=0x7f010139;
        public static final int matProg_spinSpeed_loading=0x7f01013a;
    }
    public static final class drawable {
        public static final int arrow=0x7f020055;
        public static final int loading=0x7f0200b3;
        public static final int one_piece=0x7f0200ef;
        public static final int success=0x7f020136;
    }
    public static final class id {
        public static final int arrowIcon=0x7f0e020d;
        public static final int progressWheel_loading=0x7f0e020e;
        public static final int successIcon=0x7f0e020c;
        public static final int text=0x7f0e020b;
    }
    public static final class layout {
        public static final int layout_head=0x7f03007d;
    }
    public static final class string {
        public static final int app_name=0x7f08005d;
        public static final int qq_header_completed=0x7f080097;
        public static final int qq_header_pull=0x7f080098;
        public static final int qq_header_pull_over=0x7f080099;
        public static final int qq_header_refreshing=0x7f08009a;
        public static final int qq_header_reset=0x7f08009b;
    }
    public static final class anim {
        public static final int rotate_down=0x7f040013;
        public static final int rotate_infinite=0x7f040014;
        public static final int rotate_up=0x7f040015;
    }

    public static final class styleable {
        public static final int ProgressWheel_loading_matProg_barColor_loading=1;
        public static final int ProgressWheel_loading_matProg_barSpinCycleTime_loading=5;
        public static final int ProgressWheel_loading_matProg_barWidth_loading=8;
        public static final int ProgressWheel_loading_matProg_circleRadius_loading=6;
        public static final int ProgressWheel_loading_matProg_fillRadius_loading=7;
        public static final int ProgressWheel_loading_matProg_linearProgress_loading=9;
        public static final int ProgressWheel_loading_matProg_progressIndeterminate_loading=0;
        public static final int ProgressWheel_loading_matProg_rimColor_loading=2;
        public static final int ProgressWheel_loading_matProg_rimWidth_loading=3;
        public static final int ProgressWheel_loading_matProg_spinSpeed_loading=4;
        public static final int[] ProgressWheel_loading={
            0x7f010136, 0x7f010137, 0x7f010138, 0x7f010139,
            0x7f01013a, 0x7f01013b, 0x7f01013c, 0x7f01013d,
            0x7f01013e, 0x7f01013f
        };
    }
}
