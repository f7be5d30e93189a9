package com.calsanex.unity3d.app;

public final class R {
    private R() {}

    public static final class id {
        public static final int unitySurfaceView = 0x7f0a0216;

        private id() {}
    }

    public static final class string {
        public static final int FreeformWindowOrientation_landscape = 0x7f120001;
        public static final int FreeformWindowOrientation_portrait = 0x7f120002;
        public static final int FreeformWindowSize_maximize = 0x7f120003;
        public static final int FreeformWindowSize_phone = 0x7f120004;
        public static final int FreeformWindowSize_tablet = 0x7f120005;
        public static final int game_view_content_description = 0x7f1200ab;

        private string() {}
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x7f1300c6;
        public static final int UnityThemeSelector = 0x7f130154;
        public static final int UnityThemeSelector_Translucent = 0x7f130155;

        private style() {}
    }
}
