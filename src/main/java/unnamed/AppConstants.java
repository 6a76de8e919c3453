/*
 * Static tables and mutable globals shared across screens. Several groups are parallel arrays read
 * with one index: the eight hole arrays by board position, the four paid-action arrays by screen
 * type, and the present and popup arrays by their type numbers. Price tables start empty and are
 * replaced from configuration. initDirs derives the storage paths once the three base directories
 * have been set.
 */
package unnamed;

import android.content.Context;

import com.tordafen.miao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants and shared state. The per-hole arrays run in the order of the boards:
 * frank, secret, wish, voice, sing, travel, dress, truth. Quick chat uses hid "8" and has no board.
 */
public final class AppConstants {

    /**
     * Board ids are not in numeric order: index 4 holds "9" with R.string.sing, so positions and
     * ids follow no single formula. Look ids up here rather than computing them.
     */
    public static final String[] holeIds = {"1", "2", "3", "4", "9", "5", "6", "7"};
    /**
     * Every hole array has eight entries. Adding a board means adding an entry at the same index
     * in each of them and in holeIds.
     */
    public static final int[] holeNames = {R.string.frank, R.string.secret, R.string.wish, R.string.voice,
            R.string.sing, R.string.travel, R.string.dress, R.string.truth};
    public static final int[] holeHints = {R.string.hole_hint_frank, R.string.hole_hint_secert,
            R.string.hole_hint_wish, R.string.hole_hint_voice, R.string.hole_hint_sing,
            R.string.hole_hint_travel, R.string.hole_hint_dress, R.string.hole_hint_truth};
    public static final int[] holeDescs = {R.string.frank_hole_desc, R.string.secert_hole_desc,
            R.string.wish_hole_desc, R.string.voice_hole_desc, R.string.sing_hole_desc,
            R.string.hole_hint_travel, R.string.hole_hint_dress, R.string.hole_hint_truth};
    public static final int[] holeWelcomeTexts = {R.string.miao_chat_frank, R.string.miao_chat_secert,
            R.string.miao_chat_wish, R.string.miao_chat_voice, R.string.miao_chat_sing,
            R.string.miao_chat_travel, R.string.miao_chat_dress, R.string.miao_chat_truth};
    public static final int[] holeIcons = {R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole,
            R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole};

    /** Paid actions, by the "type" of the paying screen. */
    public static final int[] TITLES = {R.string.get_vip_power1, R.string.view_who_likeme,
            R.string.get_superlike, R.string.view_sb_truth, R.string.unblock_photo, R.string.like_eachother,
            R.string.open_quick_chat, R.string.view_truth, R.string.give_sure, R.string.look_at_one, R.string.hide_wants_on_my_homepage};
    /**
     * TITLES, DESCRIPTIONS, ICONS and TITLE_COLORS each hold eleven entries read at the same type
     * index, so a type of 11 or more is out of range.
     */
    public static final int[] DESCRIPTIONS = {R.string.get_vip_power1_desc, R.string.view_who_likeme_desc,
            R.string.get_superlike_desc, R.string.view_sb_truth_desc, R.string.view_limit_desc1,
            R.string.like_eachother_desc, R.string.truth_need_diamonds, R.string.truth_need_diamonds_default,
            R.string.msg_give_diamonds, R.string.view_limit_desc2, R.string.want_control};
    public static final int[] ICONS = {R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole,
            R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole,
            R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole};
    public static final int[] TITLE_COLORS = {R.color.colorAccent, R.color.colorAccent, R.color.colorAccent,
            R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent,
            R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent};

    /** Presents, by "present_type". */
    public static final int[] presentNames = {R.string.zan, R.string.baobao, R.string.bixin, R.string.blessing,
            R.string.haoting, R.string.congratulate};
    /**
     * Six entries, matched to presentNames by index.
     */
    public static final int[] PRESENT_DESCRIPTIONS = {R.string.zan_txt, R.string.baobao_txt, R.string.bixin_txt,
            R.string.blessing_txt, R.string.haoting_txt, R.string.congratulate_txt};

    /** The detail screen's unlock popups, by popupMode. */
    public static final int[] POPUP_TITLES = {R.string.view_sb_truth, R.string.like, R.string.superlike};
    /**
     * Valid popupMode indices are 0 to 2, matched to POPUP_TITLES and POPUP_ICONS by index.
     */
    public static final int[] POPUP_DESCRIPTIONS = {R.string.view_sb_truth_desc, R.string.like_desc,
            R.string.superlike_desc};
    public static final int[] POPUP_ICONS = {R.drawable.ic_hole, R.drawable.ic_hole, R.drawable.ic_hole};

    /** Why diamonds arrived, by the reason number in a diamond message. */
    public static final int[] REASON_STRING_IDS = {R.string.msg_get_diamonds, R.string.msg_give_diamonds,
            R.string.active_miao, R.string.help_propagate};

    public static final int[] incomeOptions = {1, 3, 5, 7};
    /**
     * The hole ids in holeIds order, with "8" added last for quick chat, which has a role but no
     * board.
     */
    public static final String[] roleIds = {"1", "2", "3", "4", "9", "5", "6", "7", "8"};

    // Price tables, filled from app_config.
    public static String[] diamondTitles = {};
    /**
     * These arrays are empty until configuration arrives, so indexing any price table before then
     * throws ArrayIndexOutOfBoundsException. The titles, prices and counts or product ids of one
     * kind are read with the same index.
     */
    public static int[] diamondPrices = {};
    public static int[] diamondCounts = {};
    public static String[] vipTitles = {};
    public static int[] vipPrices = {};
    public static String[] vipProductIds = {};
    public static int[] superlikeCounts = {};
    public static int[] superlikePrices = {};
    public static String[] unlockTitles = {};
    public static int[] unlockPrices = {};
    public static String[] unlockProductIds = {};
    public static String[] wishTitles = {};
    public static int[] wishPrices = {};
    public static String[] wishIds = {};

    public static String pushToken = "";
    public static final String DEFAULT_REGION = "110100";
    public static String region = DEFAULT_REGION;
    public static String userTag = "";
    public static int qcShownCount = 0;

    public static final String SYSTEM_UID = "1";

    // Photos picked by the album screens, read by the screen that opened them.
    public static ArrayList selectedPhotos = new ArrayList();
    /**
     * Being static, these lists keep their contents across screens until some code clears or
     * replaces them. ArrayList is not synchronized.
     */
    public static ArrayList<String> selectedPhotoPaths = new ArrayList<>();
    public static ArrayList selectedPhotoScales = new ArrayList();
    public static ArrayList selectedItems = new ArrayList();
    public static ArrayList postItems = new ArrayList();
    public static final int maxImageWidth = 1080;
    public static final int maxImageHeight = 1920;

    public static double latitude;
    public static double longitude;
    public static double LAT;
    public static double LNG;
    public static Map lookOneData = new HashMap();
    public static Map whispers = new HashMap();

    public static final String MAP_ACTION = "android.intent.action.VIEW";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static final String LIKE_PREFS = "like_tips";
    public static final String KEY_LIKE_TIP_SHOWN = "like_tip_shown";
    public static final String KEY_WECHAT_TIP_SHOWN = "wechat_tip_shown";

    /** Types of uploaded voice recordings and videos. */
    public static final MediaType audioMediaType = MediaTypeParser.parse("audio/mpeg");
    public static final MediaType videoMediaType = MediaTypeParser.parse("video/mp4");

    public static final String fileProviderAuthority = "com.tordafen.miao.fileprovider";
    public static final String recordExt = ".pcm";
    /**
     * recordExt names local recordings and uploadExt names uploaded ones. The .mp3 extension
     * agrees with audioMediaType's audio/mpeg.
     */
    public static final String uploadExt = ".mp3";

    // Push service registration; this build has no keys for them.
    public static final String xiaomiAppId = "";
    public static final String xiaomiAppKey = "";
    public static final String oppoAppId = "";
    public static final String oppoAppKey = "";

    // Directories, set by MiaoApplication from the app's external storage.
    public static String musicDir;
    public static String cacheDir;
    public static String picturesDir;
    public static String voiceDir;
    /**
     * Several names hold the same path: voiceDir, VOICE_DIR and RECORD_DIR; imageCacheDir and F;
     * imageDir, PHOTO_DIR and D. All of them are set together by initDirs.
     */
    public static String VOICE_DIR;
    public static String RECORD_DIR;
    public static String cameraDir;
    public static String imageDir;
    public static String imageCacheDir;
    public static String FILE_ROOT;
    public static String PHOTO_DIR;
    public static String F;
    public static String D;

    /**
     * Derives the other directories from musicDir, cacheDir and picturesDir.
     */
    public static void initDirs(Context context) {
        // Must run after musicDir, cacheDir and picturesDir are set; otherwise the derived paths
        // are null or begin with "null". picturesDir needs a trailing "/" because "camera/" is
        // appended to it directly.
        voiceDir = musicDir;
        VOICE_DIR = musicDir;
        RECORD_DIR = musicDir;
        cameraDir = picturesDir + "camera/";
        imageDir = picturesDir;
        PHOTO_DIR = picturesDir;
        D = picturesDir;
        imageCacheDir = cacheDir;
        F = cacheDir;
        // Unlike the others, FILE_ROOT comes from the app's internal files directory, with a
        // trailing slash added.
        FILE_ROOT = context.getFilesDir() + "/";
    }
}
