/*
 * Shared app constants, grouped in nested classes of an interface: intent extra keys and view-mode
 * values, bundle keys, preference keys with time spans, font asset paths, the database name and
 * FTP connection settings. Two top-level fields hold a build flag and an ad refresh interval.
 */
package ua.a5.riddles.it.constants;

public interface AppConst {

    class Intent {
        public static final String VIEW_MODE = "VIEW_MODE";
        public static final int VIEW_MODE_CATEGORY = 1;
        public static final int VIEW_MODE_PELLMELL = 16;
        public static final int VIEW_MODE_FAVOURITES = 17;

        public static final String CATEGORY_BUNDLE = "CATEGORY_BUNDLE";
    }

    class Bundle {
        public static final String _ID = "_ID";
        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String CATEGORY_NAME = "CATEGORY_NAME";
    }

    class Prefs {
        public static final String INIT_DATA_IMPORTED = "INIT_DATA_IMPORTED";
        public static final String UPDATE_DATA_IMPORTED = "UPDATE_DATA_IMPORTED";
        public static final String LAST_UPDATE = "LAST_UPDATE";
        /**
         * 24*60*60000 = 86,400,000 ms, which is one day, computed in int arithmetic.
         */
        public static final int DAY_IN_MILLIS = 24*60*60000;
        /**
         * 14*24*60*60000 = 1,209,600,000 ms, which fits below Integer.MAX_VALUE (2,147,483,647); a
         * span longer than about 24 days would overflow int arithmetic.
         */
        public static final int TWO_WEEKS_IN_MILLIS = 14*24*60*60000;
    }

    class Font {
        public static final String FONT_ROOT = "font/";
        /**
         * Equals FONT_ROOT + AMARANTH_OTF, so a rename must change all three.
         */
        public static final String PATH_TO_AMARANTH = "font/Amaranth.otf";
        public static final String AMARANTH_OTF = "Amaranth.otf";
    }

    class DB {
        public static final String DB_NAME = "db_funny_clever";
    }

    // FTP resources
    class FTP {
        public static final String FTP_HOST = "ftp.example";
        public static final String FTP_USERNAME = "user@mail.example";
        public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
        /**
         * FtpClient uses this as its default folder and changes into it after a successful login.
         */
        public static final String FTP_APP_WORKING_FOLDER = "FunnyCleverFree/data";

        public static final String METAINFO_JSON = "meta_info.json";
    }

    /**
     * Interface fields are implicitly public static final.
     */
    boolean IS_GPLAY_BUILD = true;

    /**
     * 5*60*1000 = 300,000 ms, which is five minutes.
     */
    long UPDATE_ADS_TIME_MILLIS = 5*60*1000;
}
