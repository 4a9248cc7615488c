package com.dalbevel.tc;

public final class R {
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int jpush_ic_richpush_actionbar_back=0x7f020001;
        public static final int jpush_ic_richpush_actionbar_divider=0x7f020002;
        public static final int jpush_richpush_btn_selector=0x7f020003;
        public static final int jpush_richpush_progressbar=0x7f020004;
        public static final int thumb=0x7f020005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int default_web_client_id=0x7f05000c;
        public static final int firebase_database_url=0x7f050005;
        public static final int gcm_defaultSenderId=0x7f050006;
        public static final int google_api_key=0x7f050009;
        public static final int google_app_id=0x7f05000b;
        public static final int google_crash_reporting_api_key=0x7f05000a;
        public static final int google_storage_bucket=0x7f050007;
        public static final int nkm_exit_message=0x7f050002;
        public static final int nkm_exit_negative=0x7f050004;
        public static final int nkm_exit_positive=0x7f050003;
        public static final int nkm_exit_title=0x7f050001;
        public static final int project_id=0x7f050008;
    }
    public static final class id {
        public static final int actionbarLayoutId=0x7f060002;
        public static final int fullWebView=0x7f060008;
        public static final int imgRichpushBtnBack=0x7f060004;
        public static final int imgView=0x7f060005;
        public static final int popLayoutId=0x7f060000;
        public static final int pushPrograssBar=0x7f060007;
        public static final int rlRichpushTitleBar=0x7f060003;
        public static final int tvRichpushTitle=0x7f060006;
        public static final int wvPopwin=0x7f060001;
    }
    public static final class layout {
        public static final int jpush_popwin_layout=0x7f030000;
        public static final int jpush_webview_layout=0x7f030001;
    }
    public static final class style {
        public static final int MyDialogStyle=0x7f040000;
        public static final int UnityThemeSelector=0x7f040001;
    }
    public static final class attr {
    }
}
