package com.obtavio.livestudioaudiencefree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_babytap=0x7f020000;
        public static final int ic_btvfree=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int iconfree=0x7f020004;
        public static final int livestudioicon=0x7f020005;
        public static final int lstafree_icon=0x7f020006;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
