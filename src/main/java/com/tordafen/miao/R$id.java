/*
 * Holds a flat table of named int constants inside a final class that cannot be instantiated, so
 * code only ever reads them statically. Every value shares the upper half 0x7f08, and the lower
 * half counts up by one from 0x0000 in the order the names appear. That gives 1302 constants from
 * 0x7f080000 through 0x7f080515, with no gaps and no repeats. Names follow plain character-code
 * order: uppercase letters come before the underscore, the underscore before lowercase letters,
 * and digits are compared as text. There is no mutable state and no call order to respect.
 */
package com.tordafen.miao;

/**
 * Declared final, so no subclass can add or shadow ids. Each member is a static final int set from
 * a constant expression, which Java treats as a constant variable: a class that reads one of them
 * uses the number itself rather than the field, so it keeps the old number if this table changes
 * and that class is not rebuilt. Because the values are distinct constants, any of them can share
 * one switch as case labels without a duplicate-label error.
 */
public final class R$id {
  /**
   * This is position 0 of the sequence. 0x7f080000 is 2131230720 in decimal, so subtracting it
   * from any value here gives that constant's position, and adding it back recovers the value. The
   * whole range stays below 0x7fffffff, so every constant is a positive int.
   */
  public static final int ALT = 0x7f080000;

  /**
   * BLOCK, BOTH and BOTTOM take offsets 1 to 3 and show how shared prefixes are ordered. BOTH
   * comes before BOTTOM because H is below T at the fourth character.
   */
  public static final int BLOCK = 0x7f080001;

  public static final int BOTH = 0x7f080002;

  /**
   * BOTTOM (offset 3) is a strict prefix of BOTTOM_END and BOTTOM_START, so it sorts ahead of
   * both. Under this ordering a name that is a prefix of another always comes first.
   */
  public static final int BOTTOM = 0x7f080003;

  /**
   * BOTTOM_END (4) comes before BOTTOM_START (5) because E is below S. The same pairing recurs for
   * TOP_END and TOP_START at offsets 26 and 27.
   */
  public static final int BOTTOM_END = 0x7f080004;

  public static final int BOTTOM_START = 0x7f080005;

  public static final int CTRL = 0x7f080006;

  public static final int FUNCTION = 0x7f080007;

  /**
   * FirstFragment (offset 8) lands after FUNCTION because comparison is by character code. At the
   * second character the codes are U (0x55) and i (0x69), and every uppercase letter is below
   * every lowercase one.
   */
  public static final int FirstFragment = 0x7f080008;

  public static final int LEFT = 0x7f080009;

  /**
   * Layout, at offset 10, sits between LEFT and LeftTitIv. E (0x45) is below a (0x61), and a is
   * below e, so mixed-case names interleave with all-caps ones by raw code, not by case-blind
   * alphabet.
   */
  public static final int Layout = 0x7f08000a;

  public static final int LeftTitIv = 0x7f08000b;

  public static final int LeftTitTextView = 0x7f08000c;

  public static final int META = 0x7f08000d;

  /**
   * NONE, NORMAL and NO_DEBUG take offsets 14, 15 and 16. NO_DEBUG follows NORMAL because the
   * underscore (0x5f) is above every uppercase letter, including R (0x52).
   */
  public static final int NONE = 0x7f08000e;

  public static final int NORMAL = 0x7f08000f;

  public static final int NO_DEBUG = 0x7f080010;

  public static final int RIGHT = 0x7f080011;

  public static final int SELECT = 0x7f080012;

  public static final int SHIFT = 0x7f080013;

  public static final int SHOW_ALL = 0x7f080014;

  public static final int SHOW_PATH = 0x7f080015;

  public static final int SHOW_PROGRESS = 0x7f080016;

  public static final int SYM = 0x7f080017;

  /**
   * SecondFragment takes offset 24, one past SYM, because Y (0x59) is below e (0x65) at the second
   * character. 0x7f080018 is 2131230744 in decimal, which is 2131230720 plus 24.
   */
  public static final int SecondFragment = 0x7f080018;

  public static final int TOP = 0x7f080019;

  public static final int TOP_END = 0x7f08001a;

  public static final int TOP_START = 0x7f08001b;

  /**
   * TRIANGLE, at 0x7f08001c, is the last name that starts with an uppercase letter. Offsets 0
   * through 28 give 29 such names.
   */
  public static final int TRIANGLE = 0x7f08001c;

  /**
   * aboutCopyright opens the lowercase block at offset 29 (0x1d). aboutIv through aboutVersion
   * come before about_head because C, I, L, T and V are all below the underscore.
   */
  public static final int aboutCopyright = 0x7f08001d;

  public static final int aboutIv = 0x7f08001e;

  public static final int aboutListView = 0x7f08001f;

  public static final int aboutTv1 = 0x7f080020;

  public static final int aboutVersion = 0x7f080021;

  public static final int about_head = 0x7f080022;

  public static final int accelerate = 0x7f080023;

  /**
   * accessibility_action_clickable_span takes offset 36 (0x24). It comes before the custom_action
   * run because a is below c after the shared prefix.
   */
  public static final int accessibility_action_clickable_span = 0x7f080024;

  /**
   * The custom_action run fills offsets 37 through 68 (0x25 to 0x44) for the 32 suffixes 0 to 31.
   * The suffixes are compared as text, not as numbers: 1 is followed by 10 to 19, then 2, then 20
   * to 29, then 3, 30 and 31, then 4 to 9.
   */
  public static final int accessibility_custom_action_0 = 0x7f080025;

  public static final int accessibility_custom_action_1 = 0x7f080026;

  /**
   * Suffix 10 gets 0x7f080027 (offset 39), directly after suffix 1 at 38, because "1" is a prefix
   * of "10". Adding the suffix to the start of the run, 0x25 + 10 = 0x2f, gives a different name's
   * value, so the suffix cannot be used as an index.
   */
  public static final int accessibility_custom_action_10 = 0x7f080027;

  public static final int accessibility_custom_action_11 = 0x7f080028;

  public static final int accessibility_custom_action_12 = 0x7f080029;

  public static final int accessibility_custom_action_13 = 0x7f08002a;

  public static final int accessibility_custom_action_14 = 0x7f08002b;

  public static final int accessibility_custom_action_15 = 0x7f08002c;

  public static final int accessibility_custom_action_16 = 0x7f08002d;

  public static final int accessibility_custom_action_17 = 0x7f08002e;

  public static final int accessibility_custom_action_18 = 0x7f08002f;

  public static final int accessibility_custom_action_19 = 0x7f080030;

  /**
   * Suffix 2 only arrives at offset 49 (0x31). The ten two-digit names that start with 1 have
   * already taken 39 through 48.
   */
  public static final int accessibility_custom_action_2 = 0x7f080031;

  public static final int accessibility_custom_action_20 = 0x7f080032;

  public static final int accessibility_custom_action_21 = 0x7f080033;

  public static final int accessibility_custom_action_22 = 0x7f080034;

  public static final int accessibility_custom_action_23 = 0x7f080035;

  public static final int accessibility_custom_action_24 = 0x7f080036;

  public static final int accessibility_custom_action_25 = 0x7f080037;

  public static final int accessibility_custom_action_26 = 0x7f080038;

  public static final int accessibility_custom_action_27 = 0x7f080039;

  public static final int accessibility_custom_action_28 = 0x7f08003a;

  public static final int accessibility_custom_action_29 = 0x7f08003b;

  public static final int accessibility_custom_action_3 = 0x7f08003c;

  /**
   * Suffixes 30 and 31 sit at 0x3d and 0x3e, between suffix 3 (0x3c) and suffix 4 (0x3f). From
   * suffix 1 onward the run never follows numeric order.
   */
  public static final int accessibility_custom_action_30 = 0x7f08003d;

  public static final int accessibility_custom_action_31 = 0x7f08003e;

  public static final int accessibility_custom_action_4 = 0x7f08003f;

  public static final int accessibility_custom_action_5 = 0x7f080040;

  public static final int accessibility_custom_action_6 = 0x7f080041;

  public static final int accessibility_custom_action_7 = 0x7f080042;

  public static final int accessibility_custom_action_8 = 0x7f080043;

  /**
   * Suffix 9 closes the run at 0x44, offset 68. account_del_head follows at 69 because e is below
   * o where "acce" and "acco" first differ.
   */
  public static final int accessibility_custom_action_9 = 0x7f080044;

  public static final int account_del_head = 0x7f080045;

  public static final int account_safeListView = 0x7f080046;

  public static final int account_safe_head = 0x7f080047;

  /**
   * actDesc through actTv2 (offsets 72 to 78) all sort ahead of action0. At the fourth character
   * their uppercase letters D, G, H, N and T are below the lowercase i.
   */
  public static final int actDesc = 0x7f080048;

  public static final int actGroup = 0x7f080049;

  public static final int actHintMiaoIv = 0x7f08004a;

  public static final int actHintTextView = 0x7f08004b;

  public static final int actName = 0x7f08004c;

  public static final int actTv1 = 0x7f08004d;

  public static final int actTv2 = 0x7f08004e;

  /**
   * action0 (offset 79) comes before the two names with an underscore because the digit 0 (0x30)
   * is below the underscore (0x5f). Those two then take 80 and 81, ahead of action_bar, because F
   * and S are below b.
   */
  public static final int action0 = 0x7f08004f;

  public static final int action_FirstFragment_to_SecondFragment = 0x7f080050;

  public static final int action_SecondFragment_to_FirstFragment = 0x7f080051;

  public static final int action_bar = 0x7f080052;

  public static final int action_bar_activity_content = 0x7f080053;

  public static final int action_bar_container = 0x7f080054;

  public static final int action_bar_root = 0x7f080055;

  public static final int action_bar_spinner = 0x7f080056;

  public static final int action_bar_subtitle = 0x7f080057;

  public static final int action_bar_title = 0x7f080058;

  public static final int action_container = 0x7f080059;

  public static final int action_context_bar = 0x7f08005a;

  public static final int action_divider = 0x7f08005b;

  public static final int action_image = 0x7f08005c;

  public static final int action_menu_divider = 0x7f08005d;

  public static final int action_menu_presenter = 0x7f08005e;

  public static final int action_mode_bar = 0x7f08005f;

  public static final int action_mode_bar_stub = 0x7f080060;

  public static final int action_mode_close_button = 0x7f080061;

  public static final int action_text = 0x7f080062;

  public static final int actions = 0x7f080063;

  public static final int activity_chooser_view_content = 0x7f080064;

  /**
   * add, at offset 101, is a prefix of the names that follow it, so it comes first. add_qc_index
   * (0x6e, 110) lands between addTv and addheadlayout because the underscore falls between
   * uppercase T and lowercase h.
   */
  public static final int add = 0x7f080065;

  public static final int addBt = 0x7f080066;

  public static final int addCover = 0x7f080067;

  public static final int addHintTextView = 0x7f080068;

  public static final int addLayout = 0x7f080069;

  public static final int addOneLayout = 0x7f08006a;

  public static final int addPicListView = 0x7f08006b;

  public static final int addSwitch = 0x7f08006c;

  public static final int addTv = 0x7f08006d;

  public static final int add_qc_index = 0x7f08006e;

  public static final int addheadlayout = 0x7f08006f;

  /**
   * addressInfo, addressListView and addressName take 112 to 114, ordered I, L, N at the eighth
   * character. addrlocTv follows at 115 because "addre" is below "addrl".
   */
  public static final int addressInfo = 0x7f080070;

  public static final int addressListView = 0x7f080071;

  public static final int addressName = 0x7f080072;

  public static final int addrlocTv = 0x7f080073;

  public static final int addtit1 = 0x7f080074;

  public static final int addtit2 = 0x7f080075;

  public static final int addtit3 = 0x7f080076;

  public static final int addvalue1 = 0x7f080077;

  public static final int addvalue2 = 0x7f080078;

  public static final int agreeContentTit = 0x7f080079;

  public static final int agreeContentTxt1 = 0x7f08007a;

  public static final int agreeContentTxt2 = 0x7f08007b;

  public static final int agreeTextView = 0x7f08007c;

  public static final int agreedTv = 0x7f08007d;

  public static final int albumlist = 0x7f08007e;

  public static final int alertTitle = 0x7f08007f;

  public static final int align = 0x7f080080;

  public static final int aligned = 0x7f080081;

  /**
   * all (offset 130) heads a group in which allPostListView, all_emojiRecyclerView and
   * allpostContent take 131 to 133. That is uppercase P, then the underscore, then lowercase p,
   * matching their codes 0x50, 0x5f and 0x70.
   */
  public static final int all = 0x7f080082;

  public static final int allPostListView = 0x7f080083;

  public static final int all_emojiRecyclerView = 0x7f080084;

  public static final int allpostContent = 0x7f080085;

  public static final int allpost_header = 0x7f080086;

  public static final int always = 0x7f080087;

  public static final int androidx_window_activity_scope = 0x7f080088;

  public static final int animateToEnd = 0x7f080089;

  public static final int animateToStart = 0x7f08008a;

  public static final int arc = 0x7f08008b;

  public static final int asConfigured = 0x7f08008c;

  public static final int async = 0x7f08008d;

  public static final int auto = 0x7f08008e;

  public static final int autoComplete = 0x7f08008f;

  public static final int autoCompleteToEnd = 0x7f080090;

  public static final int autoCompleteToStart = 0x7f080091;

  public static final int avatarRL = 0x7f080092;

  /**
   * backBtn and backButton are separate constants, 147 and 148, that first differ at the sixth
   * character (t below u). Similar names never share a value here, so picking the wrong one
   * silently targets a different id.
   */
  public static final int backBtn = 0x7f080093;

  public static final int backButton = 0x7f080094;

  public static final int background = 0x7f080095;

  public static final int baiduMap = 0x7f080096;

  public static final int baobaoTv = 0x7f080097;

  public static final int barrier = 0x7f080098;

  public static final int baseline = 0x7f080099;

  public static final int beginOnFirstDraw = 0x7f08009a;

  public static final int beginning = 0x7f08009b;

  public static final int bellLayout = 0x7f08009c;

  public static final int bellTv = 0x7f08009d;

  public static final int bellTv1 = 0x7f08009e;

  public static final int bellTv2 = 0x7f08009f;

  public static final int bezierView1 = 0x7f0800a0;

  public static final int bezierView2 = 0x7f0800a1;

  public static final int bezierView3 = 0x7f0800a2;

  public static final int bgView = 0x7f0800a3;

  public static final int bixinTv = 0x7f0800a4;

  public static final int blocking = 0x7f0800a5;

  /**
   * Lowercase bottom (offset 166, 0x7f0800a6) and uppercase BOTTOM (offset 3) are distinct fields
   * with distinct values, because Java names are case-sensitive. The same holds for left and LEFT,
   * right and RIGHT, top and TOP, none and NONE, normal and NORMAL, and triangle and TRIANGLE.
   */
  public static final int bottom = 0x7f0800a6;

  public static final int bottomActLayout = 0x7f0800a7;

  public static final int bottomGroup = 0x7f0800a8;

  public static final int bottomInLayout = 0x7f0800a9;

  /**
   * bottomLayout (170) and bottom_layout (179) differ only in case and an underscore, yet they are
   * nine positions apart. bottomLayout1 follows bottomLayout directly at 171 because of the prefix
   * rule.
   */
  public static final int bottomLayout = 0x7f0800aa;

  public static final int bottomLayout1 = 0x7f0800ab;

  public static final int bottomLeft = 0x7f0800ac;

  public static final int bottomSpace = 0x7f0800ad;

  public static final int bottomTab = 0x7f0800ae;

  public static final int bottomTabCenter = 0x7f0800af;

  public static final int bottomTabLeft = 0x7f0800b0;

  public static final int bottomTabRight = 0x7f0800b1;

  public static final int bottomTit = 0x7f0800b2;

  public static final int bottom_layout = 0x7f0800b3;

  /**
   * bottomcenter (180) comes after bottom_layout (179) and after every bottom name followed by a
   * capital letter. Lowercase c is above both the underscore and all capitals.
   */
  public static final int bottomcenter = 0x7f0800b4;

  public static final int bounce = 0x7f0800b5;

  public static final int btnCancel = 0x7f0800b6;

  public static final int btnSubmit = 0x7f0800b7;

  public static final int btn_navbar = 0x7f0800b8;

  public static final int btn_next = 0x7f0800b9;

  public static final int btn_select = 0x7f0800ba;

  public static final int buttonPanel = 0x7f0800bb;

  public static final int buyDesc = 0x7f0800bc;

  public static final int buyDesc1 = 0x7f0800bd;

  public static final int buyDesc1Indicator = 0x7f0800be;

  public static final int buysthPrice = 0x7f0800bf;

  public static final int buysthTit = 0x7f0800c0;

  public static final int cache_measures = 0x7f0800c1;

  public static final int cameraIv = 0x7f0800c2;

  public static final int cancelCrop = 0x7f0800c3;

  public static final int cancelTextView = 0x7f0800c4;

  public static final int cancelTv = 0x7f0800c5;

  public static final int cancel_action = 0x7f0800c6;

  public static final int cancel_button = 0x7f0800c7;

  public static final int captureIv = 0x7f0800c8;

  public static final int center = 0x7f0800c9;

  public static final int center_horizontal = 0x7f0800ca;

  public static final int center_vertical = 0x7f0800cb;

  public static final int chain = 0x7f0800cc;

  public static final int chains = 0x7f0800cd;

  public static final int changeIv = 0x7f0800ce;

  public static final int changeTv = 0x7f0800cf;

  public static final int chatAction = 0x7f0800d0;

  public static final int chatLastMsg = 0x7f0800d1;

  public static final int chatLastTime = 0x7f0800d2;

  public static final int chatMsgLayout = 0x7f0800d3;

  public static final int chatRefererContent = 0x7f0800d4;

  public static final int chatRefererContentLayout = 0x7f0800d5;

  public static final int chatRefererPhoto = 0x7f0800d6;

  public static final int chatRefererTit = 0x7f0800d7;

  public static final int chatRefererVoice = 0x7f0800d8;

  public static final int chatRevokedTit = 0x7f0800d9;

  public static final int chatRightMsgLayout = 0x7f0800da;

  public static final int chatRightNow = 0x7f0800db;

  public static final int chatSendState = 0x7f0800dc;

  public static final int chatSending = 0x7f0800dd;

  public static final int chatUserAvatar = 0x7f0800de;

  public static final int chatUserName = 0x7f0800df;

  public static final int chatWaitMoment = 0x7f0800e0;

  public static final int chat_bottom_RL = 0x7f0800e1;

  public static final int chat_datetime = 0x7f0800e2;

  public static final int chat_head = 0x7f0800e3;

  public static final int chat_quote = 0x7f0800e4;

  public static final int chat_recorder = 0x7f0800e5;

  public static final int chatrefererLayout = 0x7f0800e6;

  public static final int checkbox = 0x7f0800e7;

  public static final int checked = 0x7f0800e8;

  public static final int checkedIcon = 0x7f0800e9;

  /**
   * chip, chip1, chip2, chip3 and chip_group are consecutive at 234 through 238. chip_group is
   * last because the underscore (0x5f) is above the digits (0x30 to 0x39).
   */
  public static final int chip = 0x7f0800ea;

  public static final int chip1 = 0x7f0800eb;

  public static final int chip2 = 0x7f0800ec;

  public static final int chip3 = 0x7f0800ed;

  public static final int chip_group = 0x7f0800ee;

  public static final int choseAlipayIv = 0x7f0800ef;

  public static final int chosePhoto_nav = 0x7f0800f0;

  public static final int chosePostBt = 0x7f0800f1;

  public static final int chosePostRbt = 0x7f0800f2;

  public static final int choseWeChatIv = 0x7f0800f3;

  public static final int chose_agree_Rbt = 0x7f0800f4;

  public static final int chose_agree_bt = 0x7f0800f5;

  public static final int chose_bg = 0x7f0800f6;

  public static final int chose_photo_nav = 0x7f0800f7;

  public static final int chose_sort = 0x7f0800f8;

  public static final int chronometer = 0x7f0800f9;

  public static final int circleDialogText = 0x7f0800fa;

  public static final int circleLayout = 0x7f0800fb;

  public static final int circle_center = 0x7f0800fc;

  public static final int cl_root = 0x7f0800fd;

  public static final int clamp = 0x7f0800fe;

  public static final int clearAct1 = 0x7f0800ff;

  public static final int clearAct2 = 0x7f080100;

  public static final int clearLayout1 = 0x7f080101;

  public static final int clearLayout2 = 0x7f080102;

  public static final int clearTxt1 = 0x7f080103;

  public static final int clearTxt2 = 0x7f080104;

  public static final int clear_head = 0x7f080105;

  public static final int clear_text = 0x7f080106;

  public static final int clip_horizontal = 0x7f080107;

  public static final int clip_vertical = 0x7f080108;

  public static final int clockActBg = 0x7f080109;

  public static final int clockActIv = 0x7f08010a;

  public static final int clockDurationTv = 0x7f08010b;

  public static final int clockGroup = 0x7f08010c;

  public static final int clockLayout = 0x7f08010d;

  public static final int clockTv = 0x7f08010e;

  public static final int clockWave = 0x7f08010f;

  public static final int clockwise = 0x7f080110;

  public static final int close = 0x7f080111;

  public static final int closeBt = 0x7f080112;

  public static final int closeIbt = 0x7f080113;

  public static final int closeIv = 0x7f080114;

  public static final int close_hintButton = 0x7f080115;

  public static final int close_hintIv = 0x7f080116;

  public static final int coTextView = 0x7f080117;

  /**
   * codeEdit and codeIv (280, 281) precede the numbered codeTv run (282 to 287) and codeView run
   * (288 to 293). code_error (294) and code_get (295) follow, and codetit (296) comes last because
   * t is above the underscore.
   */
  public static final int codeEdit = 0x7f080118;

  public static final int codeIv = 0x7f080119;

  public static final int codeTv1 = 0x7f08011a;

  public static final int codeTv2 = 0x7f08011b;

  public static final int codeTv3 = 0x7f08011c;

  public static final int codeTv4 = 0x7f08011d;

  public static final int codeTv5 = 0x7f08011e;

  public static final int codeTv6 = 0x7f08011f;

  public static final int codeView1 = 0x7f080120;

  public static final int codeView2 = 0x7f080121;

  public static final int codeView3 = 0x7f080122;

  public static final int codeView4 = 0x7f080123;

  public static final int codeView5 = 0x7f080124;

  public static final int codeView6 = 0x7f080125;

  public static final int code_error = 0x7f080126;

  public static final int code_get = 0x7f080127;

  public static final int codetit = 0x7f080128;

  public static final int collapseActionView = 0x7f080129;

  public static final int compatible = 0x7f08012a;

  public static final int completeTv = 0x7f08012b;

  public static final int confirm_button = 0x7f08012c;

  public static final int contactTextView = 0x7f08012d;

  public static final int container = 0x7f08012e;

  public static final int content = 0x7f08012f;

  public static final int contentLayout = 0x7f080130;

  public static final int contentPanel = 0x7f080131;

  public static final int contentView = 0x7f080132;

  public static final int content_container = 0x7f080133;

  public static final int contiguous = 0x7f080134;

  public static final int controls_shadow = 0x7f080135;

  public static final int controls_wrapper = 0x7f080136;

  public static final int coordinator = 0x7f080137;

  public static final int cos = 0x7f080138;

  public static final int counterclockwise = 0x7f080139;

  public static final int createGroup = 0x7f08013a;

  public static final int createIv = 0x7f08013b;

  public static final int createTv = 0x7f08013c;

  public static final int create_address = 0x7f08013d;

  public static final int cropBottomLayout = 0x7f08013e;

  public static final int cropView = 0x7f08013f;

  public static final int crophintTv = 0x7f080140;

  public static final int custom = 0x7f080141;

  public static final int customPanel = 0x7f080142;

  public static final int cut = 0x7f080143;

  public static final int cutTimeTv = 0x7f080144;

  public static final int cut_root = 0x7f080145;

  public static final int date_editTv = 0x7f080146;

  public static final int date_picker_actions = 0x7f080147;

  /**
   * day (328) is followed directly by dayWheelView (329). The same base-then-longer pattern places
   * hourWheelView at 0x203 after hour, monthWheelView at 0x2b9 after month, and yearWheelView at
   * 0x513 after year.
   */
  public static final int day = 0x7f080148;

  public static final int dayWheelView = 0x7f080149;

  public static final int decelerate = 0x7f08014a;

  public static final int decelerateAndComplete = 0x7f08014b;

  public static final int decor_content_parent = 0x7f08014c;

  public static final int default_activity_button = 0x7f08014d;

  public static final int delBtn = 0x7f08014e;

  public static final int del_accountTv = 0x7f08014f;

  public static final int del_location = 0x7f080150;

  public static final int deltaRelative = 0x7f080151;

  public static final int dependency_ordering = 0x7f080152;

  public static final int design_bottom_sheet = 0x7f080153;

  public static final int design_menu_item_action_area = 0x7f080154;

  public static final int design_menu_item_action_area_stub = 0x7f080155;

  public static final int design_menu_item_text = 0x7f080156;

  public static final int design_navigation_view = 0x7f080157;

  public static final int detailListView = 0x7f080158;

  public static final int dialogAct = 0x7f080159;

  public static final int dialogContent = 0x7f08015a;

  public static final int dialogLine = 0x7f08015b;

  public static final int dialog_button = 0x7f08015c;

  public static final int diamondsBottomLayout = 0x7f08015d;

  public static final int diamondsCL = 0x7f08015e;

  public static final int diamondsListView = 0x7f08015f;

  public static final int diamonds_cnt_txt = 0x7f080160;

  public static final int diamonds_cnt_value = 0x7f080161;

  public static final int diamonds_head = 0x7f080162;

  public static final int diamonds_help = 0x7f080163;

  public static final int diamonds_help_doc = 0x7f080164;

  public static final int diamonds_price = 0x7f080165;

  public static final int diamonds_sure_pay = 0x7f080166;

  public static final int diamonds_tit = 0x7f080167;

  public static final int dimensions = 0x7f080168;

  public static final int direct = 0x7f080169;

  public static final int disableHome = 0x7f08016a;

  public static final int disablePostScroll = 0x7f08016b;

  public static final int disableScroll = 0x7f08016c;

  public static final int disjoint = 0x7f08016d;

  public static final int divider1 = 0x7f08016e;

  public static final int divider2 = 0x7f08016f;

  public static final int dividerView = 0x7f080170;

  public static final int docSureLayout = 0x7f080171;

  public static final int docText = 0x7f080172;

  public static final int docWebView = 0x7f080173;

  public static final int documentHeader = 0x7f080174;

  public static final int downcloseBt = 0x7f080175;

  public static final int downloadIv = 0x7f080176;

  public static final int dragBt = 0x7f080177;

  public static final int dragDown = 0x7f080178;

  public static final int dragEnd = 0x7f080179;

  public static final int dragLeft = 0x7f08017a;

  public static final int dragRight = 0x7f08017b;

  public static final int dragStart = 0x7f08017c;

  public static final int dragUp = 0x7f08017d;

  public static final int dropdown_menu = 0x7f08017e;

  public static final int easeIn = 0x7f08017f;

  public static final int easeInOut = 0x7f080180;

  public static final int easeOut = 0x7f080181;

  public static final int editAddress = 0x7f080182;

  public static final int editPhoneHead = 0x7f080183;

  public static final int editTv = 0x7f080184;

  public static final int edit_query = 0x7f080185;

  public static final int elastic = 0x7f080186;

  public static final int emailTv = 0x7f080187;

  public static final int emojiBt = 0x7f080188;

  public static final int emojiIv = 0x7f080189;

  public static final int emojiLL = 0x7f08018a;

  public static final int emojiListView = 0x7f08018b;

  public static final int emojiRecyclerView = 0x7f08018c;

  public static final int emojiTv = 0x7f08018d;

  public static final int emoji_cancel = 0x7f08018e;

  public static final int emoji_or_input = 0x7f08018f;

  public static final int emoji_send = 0x7f080190;

  public static final int emoji_useList = 0x7f080191;

  public static final int emoji_useTit = 0x7f080192;

  public static final int emotionalListView = 0x7f080193;

  public static final int emotional_head = 0x7f080194;

  public static final int emotional_partContentFL = 0x7f080195;

  public static final int emotional_partTit = 0x7f080196;

  public static final int enable_service_text = 0x7f080197;

  public static final int end = 0x7f080198;

  public static final int endToStart = 0x7f080199;

  public static final int end_padder = 0x7f08019a;

  public static final int enterAlways = 0x7f08019b;

  public static final int enterAlwaysCollapsed = 0x7f08019c;

  public static final int et_number = 0x7f08019d;

  public static final int exitUntilCollapsed = 0x7f08019e;

  public static final int expand_activities_button = 0x7f08019f;

  public static final int expanded_menu = 0x7f0801a0;

  public static final int fade = 0x7f0801a1;

  public static final int femaleBgView = 0x7f0801a2;

  public static final int femaleChosed = 0x7f0801a3;

  public static final int femaleCnTv = 0x7f0801a4;

  public static final int femaleEnTv = 0x7f0801a5;

  public static final int femaleIv = 0x7f0801a6;

  /**
   * fill through filled occupy 423 to 429. The three camel-case names come before fill_horizontal
   * and fill_vertical, and filled is last because lowercase e is above the underscore.
   */
  public static final int fill = 0x7f0801a7;

  public static final int fillCenter = 0x7f0801a8;

  public static final int fillEnd = 0x7f0801a9;

  public static final int fillStart = 0x7f0801aa;

  public static final int fill_horizontal = 0x7f0801ab;

  public static final int fill_vertical = 0x7f0801ac;

  public static final int filled = 0x7f0801ad;

  public static final int fitCenter = 0x7f0801ae;

  public static final int fitEnd = 0x7f0801af;

  public static final int fitStart = 0x7f0801b0;

  public static final int fitToContents = 0x7f0801b1;

  public static final int fixed = 0x7f0801b2;

  public static final int flip = 0x7f0801b3;

  public static final int floating = 0x7f0801b4;

  public static final int footerHintTv = 0x7f0801b5;

  public static final int footerLL = 0x7f0801b6;

  public static final int footer_post_line = 0x7f0801b7;

  public static final int footer_post_location = 0x7f0801b8;

  public static final int footer_post_uaname = 0x7f0801b9;

  public static final int footer_post_uinfo = 0x7f0801ba;

  public static final int footer_poster_info = 0x7f0801bb;

  public static final int forever = 0x7f0801bc;

  public static final int forgetPwd = 0x7f0801bd;

  public static final int fragment_container = 0x7f0801be;

  public static final int fragment_container_view_tag = 0x7f0801bf;

  public static final int frameTv = 0x7f0801c0;

  public static final int frequency_line = 0x7f0801c1;

  public static final int frequency_tit = 0x7f0801c2;

  public static final int frequency_val = 0x7f0801c3;

  public static final int fullphoto = 0x7f0801c4;

  public static final int gWheelView = 0x7f0801c5;

  public static final int g_cancelTextView = 0x7f0801c6;

  public static final int g_sureTextView = 0x7f0801c7;

  public static final int gaodeMap = 0x7f0801c8;

  public static final int genderSetSure = 0x7f0801c9;

  public static final int ghost_view = 0x7f0801ca;

  public static final int ghost_view_holder = 0x7f0801cb;

  public static final int gone = 0x7f0801cc;

  public static final int graph = 0x7f0801cd;

  public static final int graph_wrap = 0x7f0801ce;

  /**
   * group (463) is followed by group1 to group3 (464 to 466), group_divider (467), grouping (468)
   * and groups (469). groups lands last because s is above n.
   */
  public static final int group = 0x7f0801cf;

  public static final int group1 = 0x7f0801d0;

  public static final int group2 = 0x7f0801d1;

  public static final int group3 = 0x7f0801d2;

  public static final int group_divider = 0x7f0801d3;

  public static final int grouping = 0x7f0801d4;

  public static final int groups = 0x7f0801d5;

  public static final int guideline = 0x7f0801d6;

  public static final int gv_select = 0x7f0801d7;

  public static final int h_cancelTextView = 0x7f0801d8;

  public static final int h_sureTextView = 0x7f0801d9;

  public static final int headLayout = 0x7f0801da;

  public static final int headNav = 0x7f0801db;

  public static final int headbgLayout = 0x7f0801dc;

  public static final int headerHint = 0x7f0801dd;

  public static final int headerLogo = 0x7f0801de;

  public static final int header_title = 0x7f0801df;

  public static final int heightWheelView = 0x7f0801e0;

  public static final int hideCodeEt = 0x7f0801e1;

  public static final int hideLayout = 0x7f0801e2;

  public static final int hideable = 0x7f0801e3;

  public static final int hintActTv = 0x7f0801e4;

  public static final int hintBottomLayout = 0x7f0801e5;

  public static final int hintDescTextView = 0x7f0801e6;

  public static final int hintGroup = 0x7f0801e7;

  public static final int hintTextView = 0x7f0801e8;

  public static final int hintTxt = 0x7f0801e9;

  public static final int hole1Dot = 0x7f0801ea;

  public static final int hole1Iv = 0x7f0801eb;

  public static final int hole1Layout = 0x7f0801ec;

  public static final int hole1Name = 0x7f0801ed;

  public static final int hole2Dot = 0x7f0801ee;

  public static final int hole2Iv = 0x7f0801ef;

  public static final int hole2Layout = 0x7f0801f0;

  public static final int hole2Name = 0x7f0801f1;

  public static final int holeActView = 0x7f0801f2;

  public static final int holeAction = 0x7f0801f3;

  public static final int holeDesc = 0x7f0801f4;

  public static final int holeDot = 0x7f0801f5;

  public static final int holeHead = 0x7f0801f6;

  public static final int holeImageView = 0x7f0801f7;

  public static final int holeKnow = 0x7f0801f8;

  public static final int holeLayout = 0x7f0801f9;

  public static final int holeListView = 0x7f0801fa;

  public static final int holeName = 0x7f0801fb;

  public static final int holebgView = 0x7f0801fc;

  public static final int holebottom = 0x7f0801fd;

  public static final int home = 0x7f0801fe;

  public static final int homeAsUp = 0x7f0801ff;

  public static final int honorRequest = 0x7f080200;

  public static final int horizontal = 0x7f080201;

  public static final int hour = 0x7f080202;

  public static final int hourWheelView = 0x7f080203;

  public static final int ib_close = 0x7f080204;

  public static final int ibtn_back = 0x7f080205;

  public static final int ibtn_ok = 0x7f080206;

  public static final int icon = 0x7f080207;

  public static final int iconIv = 0x7f080208;

  public static final int iconView = 0x7f080209;

  public static final int icon_group = 0x7f08020a;

  public static final int icpTextView = 0x7f08020b;

  public static final int ifRoom = 0x7f08020c;

  public static final int ignore = 0x7f08020d;

  public static final int ignoreRequest = 0x7f08020e;

  /**
   * image (527) is followed by imageView (528), imageView2 and imageView3 (529, 530), then the
   * image_view_ names at 531 to 535. Capital V is below the underscore, so the camel-case names
   * come first.
   */
  public static final int image = 0x7f08020f;

  public static final int imageView = 0x7f080210;

  public static final int imageView2 = 0x7f080211;

  public static final int imageView3 = 0x7f080212;

  public static final int image_view_crop = 0x7f080213;

  public static final int image_view_logo = 0x7f080214;

  public static final int image_view_state_aspect_ratio = 0x7f080215;

  public static final int image_view_state_rotate = 0x7f080216;

  public static final int image_view_state_scale = 0x7f080217;

  public static final int img_list = 0x7f080218;

  public static final int info = 0x7f080219;

  public static final int infoLayout = 0x7f08021a;

  public static final int inputBgView = 0x7f08021b;

  public static final int input_RL = 0x7f08021c;

  public static final int invisible = 0x7f08021d;

  public static final int inward = 0x7f08021e;

  public static final int italic = 0x7f08021f;

  public static final int itemArrow = 0x7f080220;

  public static final int itemCon1Tv = 0x7f080221;

  public static final int itemCon2Tv = 0x7f080222;

  public static final int itemCon3Tv = 0x7f080223;

  public static final int itemIv = 0x7f080224;

  public static final int itemName = 0x7f080225;

  public static final int itemOpenTag = 0x7f080226;

  public static final int itemPhoto = 0x7f080227;

  public static final int itemSwitchCompat = 0x7f080228;

  public static final int itemTit = 0x7f080229;

  public static final int itemTitTv = 0x7f08022a;

  public static final int itemTxt = 0x7f08022b;

  public static final int itemTxtHeader = 0x7f08022c;

  public static final int item_detail_iv = 0x7f08022d;

  public static final int item_detail_txt = 0x7f08022e;

  public static final int item_pop_rb = 0x7f08022f;

  public static final int item_pop_txt = 0x7f080230;

  public static final int item_touch_helper_previous_elevation = 0x7f080231;

  public static final int itembgView = 0x7f080232;

  public static final int itemsRecyclerView = 0x7f080233;

  public static final int iv_photo = 0x7f080234;

  public static final int iv_tab_icon = 0x7f080235;

  public static final int jumpToEnd = 0x7f080236;

  public static final int jumpToStart = 0x7f080237;

  public static final int labeled = 0x7f080238;

  public static final int layout = 0x7f080239;

  public static final int layout1 = 0x7f08023a;

  public static final int layout2 = 0x7f08023b;

  public static final int layout_aspect_ratio = 0x7f08023c;

  public static final int layout_rotate_wheel = 0x7f08023d;

  public static final int layout_scale_wheel = 0x7f08023e;

  /**
   * left (575) and LEFT (9) are unrelated numbers, and leftToRight at 584 is another separate
   * value. No name in this table reuses another name's number.
   */
  public static final int left = 0x7f08023f;

  public static final int leftAudioBg = 0x7f080240;

  public static final int leftAudioDot = 0x7f080241;

  public static final int leftAudioDuration = 0x7f080242;

  public static final int leftAudioIv = 0x7f080243;

  public static final int leftAudioLayout = 0x7f080244;

  public static final int leftChatMsg = 0x7f080245;

  public static final int leftChatPhoto = 0x7f080246;

  public static final int leftSysMsg = 0x7f080247;

  public static final int leftToRight = 0x7f080248;

  public static final int leftTop = 0x7f080249;

  public static final int leftUavatar = 0x7f08024a;

  public static final int leftVoiceView = 0x7f08024b;

  public static final int leftline = 0x7f08024c;

  public static final int likeEachOtherDesc = 0x7f08024d;

  public static final int likeEachOtherTit = 0x7f08024e;

  public static final int likeGroup = 0x7f08024f;

  public static final int likeLeftAvatar = 0x7f080250;

  public static final int likeLeftIv = 0x7f080251;

  public static final int likeListView = 0x7f080252;

  public static final int likeRightAvatar = 0x7f080253;

  public static final int likeRightIv = 0x7f080254;

  public static final int likeTv = 0x7f080255;

  public static final int like_eachotherTag = 0x7f080256;

  public static final int like_userAvatar = 0x7f080257;

  public static final int like_userChat = 0x7f080258;

  public static final int like_userInfo = 0x7f080259;

  public static final int like_userName = 0x7f08025a;

  public static final int likedIv = 0x7f08025b;

  public static final int likedTv = 0x7f08025c;

  public static final int likeme_head = 0x7f08025d;

  /**
   * line, then line0 through line4, fill 606 to 611. Single digits compare the same as text and as
   * numbers, so here the order matches. lineContent (612) follows because C (0x43) is above every
   * digit.
   */
  public static final int line = 0x7f08025e;

  public static final int line0 = 0x7f08025f;

  public static final int line1 = 0x7f080260;

  public static final int line2 = 0x7f080261;

  public static final int line3 = 0x7f080262;

  public static final int line4 = 0x7f080263;

  public static final int lineContent = 0x7f080264;

  public static final int lineLayout = 0x7f080265;

  public static final int linear = 0x7f080266;

  public static final int listMode = 0x7f080267;

  public static final int list_item = 0x7f080268;

  public static final int listview = 0x7f080269;

  public static final int ll_group = 0x7f08026a;

  public static final int ll_tap = 0x7f08026b;

  public static final int loadingLayout = 0x7f08026c;

  public static final int loadingView = 0x7f08026d;

  public static final int locale = 0x7f08026e;

  public static final int locationListView1 = 0x7f08026f;

  public static final int locationListView2 = 0x7f080270;

  public static final int locationListView3 = 0x7f080271;

  public static final int location_editTv = 0x7f080272;

  public static final int lock_view_truth = 0x7f080273;

  public static final int loginTv = 0x7f080274;

  public static final int loginbottom = 0x7f080275;

  public static final int loginhead = 0x7f080276;

  public static final int logoIv = 0x7f080277;

  public static final int look_one_bg = 0x7f080278;

  public static final int ltr = 0x7f080279;

  public static final int lv_select = 0x7f08027a;

  public static final int main = 0x7f08027b;

  public static final int mainLayout = 0x7f08027c;

  public static final int makeKnowPositionBg = 0x7f08027d;

  public static final int makeKnowPositionLayout = 0x7f08027e;

  public static final int maleBgView = 0x7f08027f;

  public static final int maleChosed = 0x7f080280;

  public static final int maleCnTv = 0x7f080281;

  public static final int maleEnTv = 0x7f080282;

  public static final int maleIv = 0x7f080283;

  public static final int mapdesc = 0x7f080284;

  public static final int masicIv = 0x7f080285;

  public static final int maskBt = 0x7f080286;

  public static final int maskIv = 0x7f080287;

  public static final int masked = 0x7f080288;

  public static final int matchSuccessLayout = 0x7f080289;

  public static final int matchTv1 = 0x7f08028a;

  public static final int matchTv2 = 0x7f08028b;

  public static final int matchUserAvatar = 0x7f08028c;

  public static final int matchUserInfoLayout = 0x7f08028d;

  public static final int match_msg_Head = 0x7f08028e;

  public static final int match_msg_listview = 0x7f08028f;

  public static final int matchcontentTv1 = 0x7f080290;

  /**
   * The material_ run starts at 657 (0x291) and ends at 675 (0x2a3). Inside it the clock names
   * precede the hour, label, minute, textinput, timepicker and value names by their first
   * differing letter.
   */
  public static final int material_clock_display = 0x7f080291;

  public static final int material_clock_face = 0x7f080292;

  public static final int material_clock_hand = 0x7f080293;

  public static final int material_clock_period_am_button = 0x7f080294;

  public static final int material_clock_period_pm_button = 0x7f080295;

  public static final int material_clock_period_toggle = 0x7f080296;

  public static final int material_hour_text_input = 0x7f080297;

  public static final int material_hour_tv = 0x7f080298;

  public static final int material_label = 0x7f080299;

  public static final int material_minute_text_input = 0x7f08029a;

  public static final int material_minute_tv = 0x7f08029b;

  public static final int material_textinput_timepicker = 0x7f08029c;

  public static final int material_timepicker_cancel_button = 0x7f08029d;

  public static final int material_timepicker_container = 0x7f08029e;

  public static final int material_timepicker_edit_text = 0x7f08029f;

  public static final int material_timepicker_mode_button = 0x7f0802a0;

  public static final int material_timepicker_ok_button = 0x7f0802a1;

  public static final int material_timepicker_view = 0x7f0802a2;

  public static final int material_value_index = 0x7f0802a3;

  public static final int media_actions = 0x7f0802a4;

  public static final int menu_crop = 0x7f0802a5;

  public static final int menu_loader = 0x7f0802a6;

  public static final int message = 0x7f0802a7;

  public static final int miaoIv = 0x7f0802a8;

  public static final int miaoSound = 0x7f0802a9;

  public static final int miaozhua = 0x7f0802aa;

  public static final int miaozhuaLayout = 0x7f0802ab;

  public static final int mic_image = 0x7f0802ac;

  public static final int middle = 0x7f0802ad;

  public static final int min = 0x7f0802ae;

  public static final int mini = 0x7f0802af;

  public static final int miniLine1 = 0x7f0802b0;

  public static final int miniLine2 = 0x7f0802b1;

  public static final int miniTxt1 = 0x7f0802b2;

  public static final int miniTxt2 = 0x7f0802b3;

  public static final int miniUserAvatar = 0x7f0802b4;

  public static final int miniUserName = 0x7f0802b5;

  public static final int minuteWheelView = 0x7f0802b6;

  public static final int mirror = 0x7f0802b7;

  /**
   * month (696) is followed by monthWheelView (697) and only then month_grid (698), because W is
   * below the underscore. The month_navigation_ names and month_title take 699 to 703.
   */
  public static final int month = 0x7f0802b8;

  public static final int monthWheelView = 0x7f0802b9;

  public static final int month_grid = 0x7f0802ba;

  public static final int month_navigation_bar = 0x7f0802bb;

  public static final int month_navigation_fragment_toggle = 0x7f0802bc;

  public static final int month_navigation_next = 0x7f0802bd;

  public static final int month_navigation_previous = 0x7f0802be;

  public static final int month_title = 0x7f0802bf;

  public static final int motion_base = 0x7f0802c0;

  public static final int msgCopy = 0x7f0802c1;

  public static final int msgListView = 0x7f0802c2;

  public static final int msgRecall = 0x7f0802c3;

  /**
   * The mtrl_ names run from 708 to 730, which is 23 consecutive values. They sort after msgRecall
   * (707) because s is below t at the second character.
   */
  public static final int mtrl_anchor_parent = 0x7f0802c4;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0802c5;

  public static final int mtrl_calendar_days_of_week = 0x7f0802c6;

  public static final int mtrl_calendar_frame = 0x7f0802c7;

  public static final int mtrl_calendar_main_pane = 0x7f0802c8;

  public static final int mtrl_calendar_months = 0x7f0802c9;

  public static final int mtrl_calendar_selection_frame = 0x7f0802ca;

  public static final int mtrl_calendar_text_input_frame = 0x7f0802cb;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0802cc;

  public static final int mtrl_card_checked_layer_id = 0x7f0802cd;

  public static final int mtrl_child_content_container = 0x7f0802ce;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0802cf;

  public static final int mtrl_motion_snapshot_view = 0x7f0802d0;

  public static final int mtrl_picker_fullscreen = 0x7f0802d1;

  public static final int mtrl_picker_header = 0x7f0802d2;

  public static final int mtrl_picker_header_selection_text = 0x7f0802d3;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0802d4;

  public static final int mtrl_picker_header_toggle = 0x7f0802d5;

  public static final int mtrl_picker_text_input_date = 0x7f0802d6;

  public static final int mtrl_picker_text_input_range_end = 0x7f0802d7;

  public static final int mtrl_picker_text_input_range_start = 0x7f0802d8;

  public static final int mtrl_picker_title_text = 0x7f0802d9;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0802da;

  public static final int multiply = 0x7f0802db;

  public static final int myPostListView = 0x7f0802dc;

  public static final int mypostContent = 0x7f0802dd;

  public static final int mypost_head = 0x7f0802de;

  public static final int mypost_header = 0x7f0802df;

  public static final int nameRL = 0x7f0802e0;

  public static final int navBack = 0x7f0802e1;

  /**
   * navBackButton (738) and nav_backButton (744) are different constants six positions apart. The
   * camel-case nav names (737 to 743) all come before the nav_ names because capitals are below
   * the underscore.
   */
  public static final int navBackButton = 0x7f0802e2;

  public static final int navBgView = 0x7f0802e3;

  public static final int navDoneBgTv = 0x7f0802e4;

  public static final int navDoneIv = 0x7f0802e5;

  public static final int navDoneTv = 0x7f0802e6;

  public static final int navTitTv = 0x7f0802e7;

  public static final int nav_backButton = 0x7f0802e8;

  public static final int nav_bar = 0x7f0802e9;

  public static final int nav_controller_view_tag = 0x7f0802ea;

  public static final int nav_doneButton = 0x7f0802eb;

  public static final int nav_graph = 0x7f0802ec;

  public static final int nav_host_fragment_container = 0x7f0802ed;

  public static final int nav_tit = 0x7f0802ee;

  public static final int nav_tit_arrow = 0x7f0802ef;

  public static final int nav_tit_arrow_RL = 0x7f0802f0;

  public static final int nav_tit_arrow_iv = 0x7f0802f1;

  /**
   * navhead (754) comes after every nav_ name because lowercase h is above the underscore. The
   * navigation_ names follow from 755, since "navh" is below "navi".
   */
  public static final int navhead = 0x7f0802f2;

  public static final int navigation_bar_item_icon_view = 0x7f0802f3;

  public static final int navigation_bar_item_labels_group = 0x7f0802f4;

  public static final int navigation_bar_item_large_label_view = 0x7f0802f5;

  public static final int navigation_bar_item_small_label_view = 0x7f0802f6;

  public static final int navigation_header_container = 0x7f0802f7;

  public static final int negativeBtn = 0x7f0802f8;

  public static final int never = 0x7f0802f9;

  public static final int newMsgTag = 0x7f0802fa;

  public static final int noContent = 0x7f0802fb;

  public static final int noScroll = 0x7f0802fc;

  public static final int nofeelTv = 0x7f0802fd;

  /**
   * none (766) is a prefix of none_album_hint (767), so it comes directly before it. normal, at
   * 768, is a different value from NORMAL at 15.
   */
  public static final int none = 0x7f0802fe;

  public static final int none_album_hint = 0x7f0802ff;

  public static final int normal = 0x7f080300;

  public static final int notification_background = 0x7f080301;

  public static final int notification_main_column = 0x7f080302;

  public static final int notification_main_column_container = 0x7f080303;

  public static final int off = 0x7f080304;

  public static final int on = 0x7f080305;

  public static final int onlineTv = 0x7f080306;

  public static final int open = 0x7f080307;

  public static final int openActSwitch = 0x7f080308;

  public static final int openActTv = 0x7f080309;

  public static final int openLayout = 0x7f08030a;

  public static final int openTitTv = 0x7f08030b;

  public static final int openVip = 0x7f08030c;

  public static final int open_hidingTv = 0x7f08030d;

  public static final int open_hintButton = 0x7f08030e;

  public static final int open_hintIv = 0x7f08030f;

  public static final int options1 = 0x7f080310;

  public static final int options2 = 0x7f080311;

  public static final int options3 = 0x7f080312;

  public static final int optionspicker = 0x7f080313;

  public static final int outline = 0x7f080314;

  public static final int outmost_container = 0x7f080315;

  public static final int outward = 0x7f080316;

  public static final int packed = 0x7f080317;

  public static final int parallax = 0x7f080318;

  public static final int parent = 0x7f080319;

  public static final int parentPanel = 0x7f08031a;

  public static final int parentRelative = 0x7f08031b;

  public static final int parent_matrix = 0x7f08031c;

  /**
   * part1 (797) precedes part1_txt1 and part1_txt2 by the prefix rule. The part2_ names then run
   * 800 to 806, and part3 resumes at 807, so each numbered group stays contiguous.
   */
  public static final int part1 = 0x7f08031d;

  public static final int part1_txt1 = 0x7f08031e;

  public static final int part1_txt2 = 0x7f08031f;

  public static final int part2_act1 = 0x7f080320;

  public static final int part2_line1 = 0x7f080321;

  public static final int part2_line2 = 0x7f080322;

  public static final int part2_tit1 = 0x7f080323;

  public static final int part2_tit2 = 0x7f080324;

  public static final int part2_txt1 = 0x7f080325;

  public static final int part2_txt2 = 0x7f080326;

  public static final int part3 = 0x7f080327;

  public static final int part3_act1 = 0x7f080328;

  public static final int part3_line1 = 0x7f080329;

  public static final int part3_txt1 = 0x7f08032a;

  public static final int part3_txt2 = 0x7f08032b;

  public static final int passwordEdit = 0x7f08032c;

  /**
   * passwordMoreEdit, passwordMore_error and passwordMoretit (813 to 815) show E, underscore and t
   * in rising code order. The same rule places password_error and password_toggle (816, 817)
   * before passwordtit (818).
   */
  public static final int passwordMoreEdit = 0x7f08032d;

  public static final int passwordMore_error = 0x7f08032e;

  public static final int passwordMoretit = 0x7f08032f;

  public static final int password_error = 0x7f080330;

  public static final int password_toggle = 0x7f080331;

  public static final int passwordtit = 0x7f080332;

  public static final int path = 0x7f080333;

  public static final int pathRelative = 0x7f080334;

  public static final int payDesc = 0x7f080335;

  public static final int payDiamonds = 0x7f080336;

  public static final int payHintLayout = 0x7f080337;

  public static final int payModeAct = 0x7f080338;

  public static final int payModeAlipay = 0x7f080339;

  public static final int payModeCancel = 0x7f08033a;

  public static final int payModeTit = 0x7f08033b;

  public static final int payModeWeChat = 0x7f08033c;

  public static final int payOkIv = 0x7f08033d;

  public static final int peekHeight = 0x7f08033e;

  public static final int percent = 0x7f08033f;

  public static final int performance = 0x7f080340;

  public static final int phoneEdit = 0x7f080341;

  public static final int phone_error = 0x7f080342;

  public static final int phonetit = 0x7f080343;

  public static final int photoEditorView = 0x7f080344;

  public static final int photoGridView = 0x7f080345;

  public static final int photoListView = 0x7f080346;

  public static final int photomaskRecyclerView = 0x7f080347;

  public static final int photoview = 0x7f080348;

  public static final int picLayout = 0x7f080349;

  public static final int pictureEditView = 0x7f08034a;

  public static final int pin = 0x7f08034b;

  public static final int placeAvatar = 0x7f08034c;

  public static final int playTime = 0x7f08034d;

  public static final int play_pause = 0x7f08034e;

  public static final int play_progress = 0x7f08034f;

  public static final int poiAddress = 0x7f080350;

  public static final int poiClose = 0x7f080351;

  public static final int poiClose1 = 0x7f080352;

  public static final int poiSearch = 0x7f080353;

  public static final int pop_bgView = 0x7f080354;

  public static final int pop_emojiTv = 0x7f080355;

  public static final int position = 0x7f080356;

  public static final int positiveBtn = 0x7f080357;

  /**
   * postContent through postWarnLayout run 856 to 877. post_uavatar (878) closes the post group
   * because the underscore is above every capital that follows "post" in the other names.
   */
  public static final int postContent = 0x7f080358;

  public static final int postDate = 0x7f080359;

  public static final int postGroup = 0x7f08035a;

  public static final int postHintGroup = 0x7f08035b;

  public static final int postItemTxt = 0x7f08035c;

  public static final int postItemoLayout = 0x7f08035d;

  public static final int postIv = 0x7f08035e;

  public static final int postLayout = 0x7f08035f;

  public static final int postPic = 0x7f080360;

  public static final int postPicRv = 0x7f080361;

  public static final int postPrivate = 0x7f080362;

  public static final int postPrivateBt = 0x7f080363;

  public static final int postPrivateChose = 0x7f080364;

  public static final int postPropertyComplete = 0x7f080365;

  public static final int postPublic = 0x7f080366;

  public static final int postPublicBt = 0x7f080367;

  public static final int postPublicChose = 0x7f080368;

  public static final int postSync = 0x7f080369;

  public static final int postTopic = 0x7f08036a;

  public static final int postTv = 0x7f08036b;

  public static final int postType = 0x7f08036c;

  public static final int postWarnLayout = 0x7f08036d;

  public static final int post_uavatar = 0x7f08036e;

  public static final int previewPhotoIv = 0x7f08036f;

  public static final int previewVideo = 0x7f080370;

  public static final int previewView = 0x7f080371;

  public static final int profile_header = 0x7f080372;

  public static final int progress_bar = 0x7f080373;

  public static final int progress_circular = 0x7f080374;

  public static final int progress_horizontal = 0x7f080375;

  public static final int promiseAct1 = 0x7f080376;

  public static final int promiseAct2 = 0x7f080377;

  public static final int promiseTv1 = 0x7f080378;

  public static final int promiseTv2 = 0x7f080379;

  public static final int promiseTv3 = 0x7f08037a;

  public static final int promise_head = 0x7f08037b;

  public static final int promise_tit = 0x7f08037c;

  public static final int propertyBottomLayout = 0x7f08037d;

  public static final int qcColListView = 0x7f08037e;

  public static final int qcCover = 0x7f08037f;

  public static final int qcHintGroup = 0x7f080380;

  public static final int qcHintIv = 0x7f080381;

  public static final int qcIndexListView = 0x7f080382;

  public static final int qcOk = 0x7f080383;

  public static final int qcRecyclerView = 0x7f080384;

  public static final int qcTab = 0x7f080385;

  public static final int qcTitIv = 0x7f080386;

  public static final int qcTitTextView = 0x7f080387;

  public static final int qcindexTit = 0x7f080388;

  public static final int qclineRecyclerView = 0x7f080389;

  public static final int quick_chat_dot = 0x7f08038a;

  public static final int quick_chat_iv = 0x7f08038b;

  public static final int quick_chat_rolesetting = 0x7f08038c;

  public static final int quickchatLayout = 0x7f08038d;

  public static final int radio = 0x7f08038e;

  public static final int ratio = 0x7f08038f;

  public static final int rechargeTv = 0x7f080390;

  public static final int recordTime = 0x7f080391;

  public static final int record_input = 0x7f080392;

  public static final int record_or_input = 0x7f080393;

  public static final int record_talkto = 0x7f080394;

  public static final int recording_hint = 0x7f080395;

  public static final int rectangle = 0x7f080396;

  public static final int rectangles = 0x7f080397;

  public static final int regbottom = 0x7f080398;

  public static final int reghead = 0x7f080399;

  public static final int remind_head = 0x7f08039a;

  public static final int repeat = 0x7f08039b;

  public static final int reportTv = 0x7f08039c;

  public static final int responseMsgTag = 0x7f08039d;

  public static final int restore = 0x7f08039e;

  public static final int reverseSawtooth = 0x7f08039f;

  /**
   * right (928) is distinct from RIGHT (17). right_icon and right_side (942, 943) fall between
   * rightVoiceView (941) and rightline (944), following the usual capital, underscore, lowercase
   * order.
   */
  public static final int right = 0x7f0803a0;

  public static final int rightAudioBg = 0x7f0803a1;

  public static final int rightAudioDot = 0x7f0803a2;

  public static final int rightAudioDuration = 0x7f0803a3;

  public static final int rightAudioIv = 0x7f0803a4;

  public static final int rightAudioLayout = 0x7f0803a5;

  public static final int rightChatMsg = 0x7f0803a6;

  public static final int rightChatPhoto = 0x7f0803a7;

  public static final int rightChatPhotoBg = 0x7f0803a8;

  public static final int rightChatPhotoProgress = 0x7f0803a9;

  public static final int rightSysMsg = 0x7f0803aa;

  public static final int rightToLeft = 0x7f0803ab;

  public static final int rightUavatar = 0x7f0803ac;

  public static final int rightVoiceView = 0x7f0803ad;

  public static final int right_icon = 0x7f0803ae;

  public static final int right_side = 0x7f0803af;

  public static final int rightline = 0x7f0803b0;

  public static final int ringDot = 0x7f0803b1;

  public static final int ringGroup = 0x7f0803b2;

  public static final int ringIv1 = 0x7f0803b3;

  public static final int ringIv2 = 0x7f0803b4;

  public static final int rl_top = 0x7f0803b5;

  public static final int rlocation = 0x7f0803b6;

  public static final int rlocationListView = 0x7f0803b7;

  public static final int rloctitTv1 = 0x7f0803b8;

  public static final int rloctitTv2 = 0x7f0803b9;

  public static final int roamFooter = 0x7f0803ba;

  /**
   * roleAvatar (955) and role_avatar (958) are separate ids three apart. roleName (957) and
   * role_name (959) are likewise separate.
   */
  public static final int roleAvatar = 0x7f0803bb;

  public static final int roleInfo = 0x7f0803bc;

  public static final int roleName = 0x7f0803bd;

  public static final int role_avatar = 0x7f0803be;

  public static final int role_name = 0x7f0803bf;

  public static final int role_name_tv = 0x7f0803c0;

  public static final int role_setting = 0x7f0803c1;

  public static final int role_setting_head = 0x7f0803c2;

  public static final int role_setting_hintTv = 0x7f0803c3;

  public static final int rollbackIv = 0x7f0803c4;

  public static final int romaing_head = 0x7f0803c5;

  public static final int rotate_scroll_wheel = 0x7f0803c6;

  public static final int round = 0x7f0803c7;

  public static final int rounded = 0x7f0803c8;

  public static final int row_index_key = 0x7f0803c9;

  public static final int rtl = 0x7f0803ca;

  public static final int rtv_msg_tip = 0x7f0803cb;

  public static final int rv_topbar = 0x7f0803cc;

  public static final int saveButton = 0x7f0803cd;

  public static final int save_non_transition_alpha = 0x7f0803ce;

  public static final int save_overlay_view = 0x7f0803cf;

  public static final int sawtooth = 0x7f0803d0;

  public static final int scale = 0x7f0803d1;

  public static final int scale_scroll_wheel = 0x7f0803d2;

  public static final int screen = 0x7f0803d3;

  public static final int scroll = 0x7f0803d4;

  public static final int scrollIndicatorDown = 0x7f0803d5;

  public static final int scrollIndicatorUp = 0x7f0803d6;

  public static final int scrollView = 0x7f0803d7;

  public static final int scrollable = 0x7f0803d8;

  public static final int searchEt = 0x7f0803d9;

  public static final int searchIv = 0x7f0803da;

  public static final int search_badge = 0x7f0803db;

  public static final int search_bar = 0x7f0803dc;

  public static final int search_button = 0x7f0803dd;

  public static final int search_cancel = 0x7f0803de;

  public static final int search_close_btn = 0x7f0803df;

  public static final int search_edit_frame = 0x7f0803e0;

  public static final int search_go_btn = 0x7f0803e1;

  public static final int search_mag_icon = 0x7f0803e2;

  public static final int search_plate = 0x7f0803e3;

  public static final int search_result = 0x7f0803e4;

  public static final int search_src_text = 0x7f0803e5;

  public static final int search_voice_btn = 0x7f0803e6;

  /**
   * second (0x3e7) is at offset 999, which makes it the thousandth constant. sectionListView
   * follows at offset 1000 because "seco" is below "sect".
   */
  public static final int second = 0x7f0803e7;

  public static final int sectionListView = 0x7f0803e8;

  public static final int select_dialog_listview = 0x7f0803e9;

  public static final int selected = 0x7f0803ea;

  public static final int selection_type = 0x7f0803eb;

  public static final int setLocHeader = 0x7f0803ec;

  public static final int settingHintTextView = 0x7f0803ed;

  public static final int settingItemDivider = 0x7f0803ee;

  public static final int settingItemName = 0x7f0803ef;

  public static final int settingItemRadio = 0x7f0803f0;

  public static final int settingListView = 0x7f0803f1;

  public static final int settingTitName = 0x7f0803f2;

  public static final int settinghead = 0x7f0803f3;

  public static final int shareApp = 0x7f0803f4;

  public static final int shareAppDesc = 0x7f0803f5;

  public static final int shareBg = 0x7f0803f6;

  public static final int shareNav = 0x7f0803f7;

  public static final int sharePlaceDescTv = 0x7f0803f8;

  public static final int sharePlaceIcon = 0x7f0803f9;

  public static final int sharePlaceTv = 0x7f0803fa;

  public static final int shareTv1 = 0x7f0803fb;

  public static final int share_head = 0x7f0803fc;

  public static final int shortcut = 0x7f0803fd;

  public static final int showCustom = 0x7f0803fe;

  public static final int showHome = 0x7f0803ff;

  public static final int showTitle = 0x7f080400;

  public static final int sin = 0x7f080401;

  public static final int singDurationTv = 0x7f080402;

  public static final int singName = 0x7f080403;

  public static final int singPic = 0x7f080404;

  public static final int singPostTv = 0x7f080405;

  public static final int skipCollapsed = 0x7f080406;

  public static final int slide = 0x7f080407;

  public static final int sliding_pane_detail_container = 0x7f080408;

  public static final int sliding_pane_layout = 0x7f080409;

  public static final int snackbar_action = 0x7f08040a;

  public static final int snackbar_text = 0x7f08040b;

  public static final int snap = 0x7f08040c;

  public static final int snapMargins = 0x7f08040d;

  public static final int sorthintTv = 0x7f08040e;

  public static final int space = 0x7f08040f;

  public static final int space1 = 0x7f080410;

  /**
   * spaceView (1041) and spaceview (1043) differ only in the case of one letter, and spacer (1042)
   * sits between them: V (0x56) is below r (0x72), which is below v (0x76). A slip in case picks a
   * different but equally valid constant, so nothing flags it at build time.
   */
  public static final int spaceView = 0x7f080411;

  public static final int spacer = 0x7f080412;

  public static final int spaceview = 0x7f080413;

  public static final int special_effects_controller_view_tag = 0x7f080414;

  public static final int spline = 0x7f080415;

  public static final int split_action_bar = 0x7f080416;

  public static final int spread = 0x7f080417;

  public static final int spread_inside = 0x7f080418;

  public static final int square = 0x7f080419;

  public static final int src_atop = 0x7f08041a;

  public static final int src_in = 0x7f08041b;

  public static final int src_over = 0x7f08041c;

  public static final int standard = 0x7f08041d;

  public static final int start = 0x7f08041e;

  public static final int startHorizontal = 0x7f08041f;

  public static final int startToEnd = 0x7f080420;

  public static final int startVertical = 0x7f080421;

  public static final int state_aspect_ratio = 0x7f080422;

  public static final int state_rotate = 0x7f080423;

  public static final int state_scale = 0x7f080424;

  public static final int staticLayout = 0x7f080425;

  public static final int staticPostLayout = 0x7f080426;

  public static final int status_bar_latest_event_content = 0x7f080427;

  public static final int sthPriceList = 0x7f080428;

  public static final int stickerBt = 0x7f080429;

  public static final int stickerIv = 0x7f08042a;

  public static final int stickyTv = 0x7f08042b;

  public static final int stoke = 0x7f08042c;

  public static final int stop = 0x7f08042d;

  public static final int stretch = 0x7f08042e;

  public static final int subTitleView = 0x7f08042f;

  public static final int submenuarrow = 0x7f080430;

  public static final int submit_area = 0x7f080431;

  public static final int superLikeTag = 0x7f080432;

  public static final int superlikeTv = 0x7f080433;

  public static final int sureAction = 0x7f080434;

  public static final int sureCrop = 0x7f080435;

  public static final int sureTextView = 0x7f080436;

  public static final int sureTv = 0x7f080437;

  public static final int surfaceView = 0x7f080438;

  public static final int swingLayout1 = 0x7f080439;

  public static final int swingLayout2 = 0x7f08043a;

  public static final int swipe_content = 0x7f08043b;

  public static final int swipe_left = 0x7f08043c;

  public static final int swipe_right = 0x7f08043d;

  public static final int switch1 = 0x7f08043e;

  public static final int switch2 = 0x7f08043f;

  public static final int syncAction = 0x7f080440;

  public static final int tabMode = 0x7f080441;

  public static final int tagIv = 0x7f080442;

  public static final int tagLayout = 0x7f080443;

  public static final int tag_accessibility_actions = 0x7f080444;

  public static final int tag_accessibility_clickable_spans = 0x7f080445;

  public static final int tag_accessibility_heading = 0x7f080446;

  public static final int tag_accessibility_pane_title = 0x7f080447;

  public static final int tag_on_apply_window_listener = 0x7f080448;

  public static final int tag_on_receive_content_listener = 0x7f080449;

  public static final int tag_on_receive_content_mime_types = 0x7f08044a;

  public static final int tag_screen_reader_focusable = 0x7f08044b;

  public static final int tag_state_description = 0x7f08044c;

  public static final int tag_transition_group = 0x7f08044d;

  public static final int tag_unhandled_key_event_manager = 0x7f08044e;

  public static final int tag_unhandled_key_listeners = 0x7f08044f;

  public static final int tag_window_insets_animation_callback = 0x7f080450;

  public static final int talk_select_photo = 0x7f080451;

  public static final int tecentMap = 0x7f080452;

  public static final int test_checkbox_android_button_tint = 0x7f080453;

  public static final int test_checkbox_app_button_tint = 0x7f080454;

  public static final int test_radiobutton_android_button_tint = 0x7f080455;

  public static final int test_radiobutton_app_button_tint = 0x7f080456;

  public static final int text = 0x7f080457;

  public static final int text2 = 0x7f080458;

  public static final int textEnd = 0x7f080459;

  public static final int textSpacerNoButtons = 0x7f08045a;

  public static final int textSpacerNoTitle = 0x7f08045b;

  public static final int textStart = 0x7f08045c;

  public static final int textTop = 0x7f08045d;

  /**
   * textView takes 1118, and textView2 through textView5 take 1119 to 1122. The value of textViewN
   * is the base 0x7f080000 plus 1117 plus N; for example, textView4 is 1117 + 4 = 1121, which is
   * 0x461.
   */
  public static final int textView = 0x7f08045e;

  public static final int textView2 = 0x7f08045f;

  public static final int textView3 = 0x7f080460;

  public static final int textView4 = 0x7f080461;

  public static final int textView5 = 0x7f080462;

  public static final int text_input_end_icon = 0x7f080463;

  public static final int text_input_error_icon = 0x7f080464;

  public static final int text_input_start_icon = 0x7f080465;

  public static final int text_view_crop = 0x7f080466;

  public static final int text_view_rotate = 0x7f080467;

  public static final int text_view_scale = 0x7f080468;

  public static final int textinput_counter = 0x7f080469;

  public static final int textinput_error = 0x7f08046a;

  public static final int textinput_helper_text = 0x7f08046b;

  public static final int textinput_placeholder = 0x7f08046c;

  public static final int textinput_prefix_text = 0x7f08046d;

  public static final int textinput_suffix_text = 0x7f08046e;

  public static final int thumb = 0x7f08046f;

  public static final int thumbPhoto = 0x7f080470;

  public static final int time = 0x7f080471;

  public static final int timeLimit_line = 0x7f080472;

  public static final int timeLimit_tit = 0x7f080473;

  public static final int timeLimit_val = 0x7f080474;

  public static final int timeTv = 0x7f080475;

  public static final int timepicker = 0x7f080476;

  public static final int tipGroup = 0x7f080477;

  public static final int tit = 0x7f080478;

  public static final int tit1Tv = 0x7f080479;

  public static final int tit2Tv = 0x7f08047a;

  public static final int tit3Tv = 0x7f08047b;

  public static final int tit4Tv = 0x7f08047c;

  public static final int titContentTv = 0x7f08047d;

  public static final int titNum = 0x7f08047e;

  public static final int titTextView = 0x7f08047f;

  public static final int titTv = 0x7f080480;

  public static final int title = 0x7f080481;

  public static final int titleDividerNoCustom = 0x7f080482;

  public static final int titleView = 0x7f080483;

  public static final int title_template = 0x7f080484;

  public static final int toggle = 0x7f080485;

  public static final int toolbar = 0x7f080486;

  public static final int toolbar_title = 0x7f080487;

  /**
   * top (1160) is unrelated to TOP (25). topActLayout through topRight take 1161 to 1166, ahead of
   * topicEditText (1167), because the capital R is below lowercase i.
   */
  public static final int top = 0x7f080488;

  public static final int topActLayout = 0x7f080489;

  public static final int topCenter = 0x7f08048a;

  public static final int topLayout = 0x7f08048b;

  public static final int topLeft = 0x7f08048c;

  public static final int topPanel = 0x7f08048d;

  public static final int topRight = 0x7f08048e;

  public static final int topicEditText = 0x7f08048f;

  public static final int topicGroup = 0x7f080490;

  public static final int topicListView = 0x7f080491;

  public static final int topicTag = 0x7f080492;

  public static final int topicTit = 0x7f080493;

  public static final int topicTv = 0x7f080494;

  public static final int topichead = 0x7f080495;

  public static final int touch_outside = 0x7f080496;

  public static final int transferListView = 0x7f080497;

  public static final int transfer_head = 0x7f080498;

  public static final int transfer_sub_txt1 = 0x7f080499;

  public static final int transfer_sub_txt2 = 0x7f08049a;

  public static final int transfer_sub_txt3 = 0x7f08049b;

  public static final int transfer_timeTv = 0x7f08049c;

  public static final int transitionToEnd = 0x7f08049d;

  public static final int transitionToStart = 0x7f08049e;

  public static final int transition_current_scene = 0x7f08049f;

  public static final int transition_layout_save = 0x7f0804a0;

  public static final int transition_position = 0x7f0804a1;

  public static final int transition_scene_layoutid_cache = 0x7f0804a2;

  public static final int transition_transform = 0x7f0804a3;

  public static final int treeholeListView = 0x7f0804a4;

  public static final int treeholehead = 0x7f0804a5;

  /**
   * triangle, at 1190 (0x4a6), and TRIANGLE, at 28, show the widest gap in the table between two
   * names that differ only in case.
   */
  public static final int triangle = 0x7f0804a6;

  public static final int truthPopListView = 0x7f0804a7;

  public static final int truthPopSure = 0x7f0804a8;

  public static final int truthPopTit = 0x7f0804a9;

  public static final int truth_income_head = 0x7f0804aa;

  public static final int tvTitle = 0x7f0804ab;

  public static final int tv_alert = 0x7f0804ac;

  public static final int tv_box1 = 0x7f0804ad;

  public static final int tv_box2 = 0x7f0804ae;

  public static final int tv_box3 = 0x7f0804af;

  public static final int tv_box4 = 0x7f0804b0;

  public static final int tv_cout = 0x7f0804b1;

  public static final int tv_desc = 0x7f0804b2;

  public static final int tv_load_more_message = 0x7f0804b3;

  public static final int tv_name = 0x7f0804b4;

  public static final int tv_tab_title = 0x7f0804b5;

  public static final int tv_tip = 0x7f0804b6;

  public static final int tv_title = 0x7f0804b7;

  public static final int txtCount = 0x7f0804b8;

  public static final int txtDel = 0x7f0804b9;

  public static final int txtTv = 0x7f0804ba;

  public static final int txtfooter = 0x7f0804bb;

  public static final int ucrop = 0x7f0804bc;

  public static final int ucrop_frame = 0x7f0804bd;

  public static final int ucrop_photobox = 0x7f0804be;

  public static final int unAgreeTv = 0x7f0804bf;

  public static final int unUpdateTv = 0x7f0804c0;

  public static final int unchecked = 0x7f0804c1;

  public static final int uniform = 0x7f0804c2;

  public static final int unlabeled = 0x7f0804c3;

  public static final int unlockTv = 0x7f0804c4;

  public static final int unlock_view_truth = 0x7f0804c5;

  public static final int unpostLayout = 0x7f0804c6;

  public static final int up = 0x7f0804c7;

  public static final int updateActTv = 0x7f0804c8;

  public static final int uploadProgress = 0x7f0804c9;

  public static final int useLogo = 0x7f0804ca;

  public static final int userActView = 0x7f0804cb;

  public static final int userBirthday = 0x7f0804cc;

  public static final int userBirthdayTv = 0x7f0804cd;

  public static final int userHeight = 0x7f0804ce;

  public static final int userHeightTv = 0x7f0804cf;

  public static final int userImageView = 0x7f0804d0;

  public static final int userLayout = 0x7f0804d1;

  public static final int userLocation = 0x7f0804d2;

  public static final int userLocationTv = 0x7f0804d3;

  public static final int userState = 0x7f0804d4;

  public static final int userStateTv = 0x7f0804d5;

  public static final int userbgView = 0x7f0804d6;

  public static final int versionUpdateContent = 0x7f0804d7;

  public static final int versionUpdateTit = 0x7f0804d8;

  public static final int vertical = 0x7f0804d9;

  public static final int videoCover = 0x7f0804da;

  public static final int videoCutView = 0x7f0804db;

  public static final int videoDuration = 0x7f0804dc;

  public static final int videoLine = 0x7f0804dd;

  public static final int videoView = 0x7f0804de;

  public static final int video_hintIv = 0x7f0804df;

  public static final int video_hintTv1 = 0x7f0804e0;

  public static final int video_hintTv2 = 0x7f0804e1;

  public static final int video_hintTv3 = 0x7f0804e2;

  /**
   * view is followed by view1 to view4 (1252 to 1255), viewSample (1256), the view_ names (1257 to
   * 1262) and viewpagerGroup (1263). That is digits, then capitals, then the underscore, then
   * lowercase.
   */
  public static final int view = 0x7f0804e3;

  public static final int view1 = 0x7f0804e4;

  public static final int view2 = 0x7f0804e5;

  public static final int view3 = 0x7f0804e6;

  public static final int view4 = 0x7f0804e7;

  public static final int viewSample = 0x7f0804e8;

  public static final int view_offset_helper = 0x7f0804e9;

  public static final int view_overlay = 0x7f0804ea;

  public static final int view_tree_lifecycle_owner = 0x7f0804eb;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0804ec;

  public static final int view_tree_saved_state_registry_owner = 0x7f0804ed;

  public static final int view_tree_view_model_store_owner = 0x7f0804ee;

  public static final int viewpagerGroup = 0x7f0804ef;

  public static final int vipFlagTv = 0x7f0804f0;

  public static final int visible = 0x7f0804f1;

  public static final int visible_removing_fragment_view_tag = 0x7f0804f2;

  public static final int voiceCenterBg = 0x7f0804f3;

  public static final int voiceCenterIv = 0x7f0804f4;

  public static final int voiceDuration = 0x7f0804f5;

  public static final int voiceGroup = 0x7f0804f6;

  public static final int voiceLL = 0x7f0804f7;

  public static final int voiceLayout = 0x7f0804f8;

  public static final int voiceLeftBg = 0x7f0804f9;

  public static final int voiceLeftIv = 0x7f0804fa;

  public static final int voiceRight = 0x7f0804fb;

  public static final int voice_recorder_time = 0x7f0804fc;

  public static final int voice_txt = 0x7f0804fd;

  public static final int vpDesc = 0x7f0804fe;

  public static final int wantsIcon = 0x7f0804ff;

  public static final int wantsSwitch = 0x7f080500;

  public static final int wantsTextView = 0x7f080501;

  public static final int wants_header = 0x7f080502;

  public static final int warnIv = 0x7f080503;

  public static final int warnTv2 = 0x7f080504;

  public static final int warnTv3 = 0x7f080505;

  public static final int warn_act = 0x7f080506;

  public static final int warn_content = 0x7f080507;

  public static final int whisper = 0x7f080508;

  public static final int whisperTopic = 0x7f080509;

  public static final int withText = 0x7f08050a;

  public static final int withinBounds = 0x7f08050b;

  public static final int wrap = 0x7f08050c;

  public static final int wrap_content = 0x7f08050d;

  public static final int wrapper_controls = 0x7f08050e;

  public static final int wrapper_reset_rotate = 0x7f08050f;

  public static final int wrapper_rotate_by_angle = 0x7f080510;

  public static final int wrapper_states = 0x7f080511;

  public static final int year = 0x7f080512;

  public static final int yearWheelView = 0x7f080513;

  public static final int zanTv = 0x7f080514;

  /**
   * zero_corner_chip is the last constant: 0x7f080515, offset 1301, or 2131232021 in decimal, so
   * the table holds 1302 values. The lower 16 bits could rise to 0xffff before the upper half
   * 0x7f08 would change.
   */
  public static final int zero_corner_chip = 0x7f080515;

  /**
   * This private constructor is the only constructor, so nothing outside the class can create an
   * instance. Together with final, that leaves the class as a holder whose constants are read
   * statically, with no per-instance state.
   */
  private R$id() {}
}
