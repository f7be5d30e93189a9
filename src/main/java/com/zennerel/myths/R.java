package com.zennerel.myths;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131230998;
        public static final int ic_launcher_background = 2131230999;
        public static final int ic_launcher_foreground = 2131231000;
    }

    public static final class layout {
        private layout() {
        }

        public static final int advert_layout = 2131558429;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {
        }

        public static final int ad_attribution = 2131886113;
        public static final int app_name = 2131886169;
        public static final int default_web_client_id = 2131886227;
        public static final int facebook_app_id = 2131886246;
        public static final int gcm_defaultSenderId = 2131886252;
        public static final int google_api_key = 2131886253;
        public static final int google_app_id = 2131886254;
        public static final int google_crash_reporting_api_key = 2131886255;
        public static final int google_storage_bucket = 2131886256;
        public static final int project_id = 2131886304;
        public static final int server_client_id = 2131886313;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 2131951655;
        public static final int AppTheme_AdAttribution = 2131951656;
    }

    public static final class id {
        private id() {
        }

        public static final int ad_banner_banner = 2131361852;
        public static final int ad_native_container = 2131361855;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
    }
}
