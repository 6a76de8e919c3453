/*
 * Maps each of 926 names to a distinct int, so other code can name an entry by a Java identifier
 * instead of a bare number. Every value is 0x7f100000 plus the field's zero-based position. The
 * fields run in ASCII order of their names, so names with a capital first letter come first, and
 * an underscore sorts after capital letters but before lowercase ones. There are no methods, no
 * mutable state and no call order to respect. The class is only read through its static constants,
 * which Java treats as compile-time constants and copies into each class that uses them.
 */
package com.tordafen.miao;

/**
 * Declared final, and its only constructor is private, so other classes can neither subclass it
 * nor create instances; members are reached as R$string.name. The dollar sign follows the form
 * Java uses for the binary name of a nested class, with outer and inner names joined by it. In the
 * Android resource-ID layout 0xPPTTEEEE, the shared 0x7f high byte is the package byte used for an
 * application's own resources. The 0x10 that follows it is the type byte common to every field
 * here.
 */
public final class R$string {

    /**
     * Position 0, so its value is the base 0x7f100000 with a zero entry part. It sorts first
     * because ASCII places capital letters (0x41 to 0x5A) before lowercase ones, which is why the
     * seven capitalized names come before every abc_ name. Each value here is a constant
     * expression, so a switch may use these fields as case labels. Since no two fields share a
     * value, the compiler accepts any set of them without a duplicate-label error.
     */
    public static final int DocSurehint=0x7f100000;

    /**
     * Follows DocSurehint because a name that is a prefix of another sorts first; the trailing
     * digit gives it entry 1, value 0x7f100001. The two names differ only by that digit, so a call
     * site that picks the wrong one still compiles and still yields a valid int, and only the
     * entry behind it differs.
     */
    public static final int DocSurehint1=0x7f100001;

    /**
     * Iknow comes before Is_download_voice_click_later because at the second character 'k' (0x6B)
     * is below 's' (0x73). As a worked check of the position rule, this is the third field,
     * zero-based index 2, and 0x7f100000 + 2 gives 0x7f100002, the value shown.
     */
    public static final int Iknow=0x7f100002;

    public static final int Is_download_voice_click_later=0x7f100003;

    public static final int Recording_without_permission=0x7f100004;

    public static final int Send_voice_need_sdcard_support=0x7f100005;

    /**
     * Last of the capitalized names, at index 6; the next field starts a lowercase run at index 7.
     * Case, not meaning, decides where a name lands. Renaming this field to begin with a lowercase
     * t would move it far down the list, and if position keeps driving values, every value in
     * between would shift by one.
     */
    public static final int The_recording_time_is_too_short=0x7f100006;

    /**
     * Opens a run of 27 names that share the abc_ prefix, entries 0x07 through 0x21. Sorting keeps
     * any shared prefix together, so the group can be found by its first and last values. A new
     * abc_ name would land inside this range and push every later entry up by one, including all
     * names below abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description=0x7f100007;

    public static final int abc_action_bar_up_description=0x7f100008;

    public static final int abc_action_menu_overflow_description=0x7f100009;

    public static final int abc_action_mode_done=0x7f10000a;

    public static final int abc_activity_chooser_view_see_all=0x7f10000b;

    public static final int abc_activitychooserview_choose_application=0x7f10000c;

    public static final int abc_capital_off=0x7f10000d;

    public static final int abc_capital_on=0x7f10000e;

    /**
     * Nine abc_menu_..._shortcut_label names take entries 0x0f to 0x17, ordered by the middle
     * word: alt, ctrl, delete, enter, function, meta, shift, space, sym.
     * abc_prepend_shortcut_label comes next at 0x18 because 'p' sorts above 'm', so it sits
     * outside this run even though its suffix matches.
     */
    public static final int abc_menu_alt_shortcut_label=0x7f10000f;

    public static final int abc_menu_ctrl_shortcut_label=0x7f100010;

    public static final int abc_menu_delete_shortcut_label=0x7f100011;

    public static final int abc_menu_enter_shortcut_label=0x7f100012;

    public static final int abc_menu_function_shortcut_label=0x7f100013;

    public static final int abc_menu_meta_shortcut_label=0x7f100014;

    public static final int abc_menu_shift_shortcut_label=0x7f100015;

    public static final int abc_menu_space_shortcut_label=0x7f100016;

    public static final int abc_menu_sym_shortcut_label=0x7f100017;

    public static final int abc_prepend_shortcut_label=0x7f100018;

    /**
     * abc_search_hint (0x19) sorts ahead of the abc_searchview_ names because, where the two
     * spellings part, '_' (0x5F) is below 'v' (0x76). The five abc_searchview_description_ names
     * that follow take 0x1a to 0x1e and end in clear, query, search, submit and voice, in that
     * order.
     */
    public static final int abc_search_hint=0x7f100019;

    public static final int abc_searchview_description_clear=0x7f10001a;

    public static final int abc_searchview_description_query=0x7f10001b;

    public static final int abc_searchview_description_search=0x7f10001c;

    public static final int abc_searchview_description_submit=0x7f10001d;

    public static final int abc_searchview_description_voice=0x7f10001e;

    public static final int abc_shareactionprovider_share_with=0x7f10001f;

    public static final int abc_shareactionprovider_share_with_application=0x7f100020;

    public static final int abc_toolbar_collapse_description=0x7f100021;

    /**
     * Index 0x22, or 34, the first name after the abc_ run, since 'abo' sorts after 'abc' at the
     * third letter. aborad_cnt_hint and aborad_key_hint part at 'c' versus 'k', which fixes their
     * order as 0x22 then 0x23.
     */
    public static final int aborad_cnt_hint=0x7f100022;

    public static final int aborad_key_hint=0x7f100023;

    public static final int about_copyright=0x7f100024;

    public static final int about_miao=0x7f100025;

    public static final int abroad=0x7f100026;

    public static final int account=0x7f100027;

    public static final int account_log_off_desc2=0x7f100028;

    public static final int act_frequently=0x7f100029;

    public static final int action=0x7f10002a;

    public static final int action_frequently=0x7f10002b;

    public static final int active_miao=0x7f10002c;

    public static final int active_miao_desc=0x7f10002d;

    /**
     * addTxt at 0x2e sorts before add_column_line at 0x2f because 'T' (0x54) is below '_' (0x5F).
     * The same rule later puts frankTopic ahead of frank_hole_desc. As a result, camel-case and
     * underscore spellings of similar names interleave in a way that can look random when the list
     * is scanned by eye.
     */
    public static final int addTxt=0x7f10002e;

    public static final int add_column_line=0x7f10002f;

    public static final int add_column_title=0x7f100030;

    public static final int add_cover=0x7f100031;

    public static final int add_one=0x7f100032;

    public static final int add_place_desc=0x7f100033;

    public static final int add_qc_coltit_warn=0x7f100034;

    public static final int add_qc_index_hint=0x7f100035;

    public static final int add_roaming_location=0x7f100036;

    /**
     * Begins 59 names made of agc_ plus 64 hexadecimal characters, entries 0x37 through 0x71. They
     * are ordered by those characters, with digits before the capital letters A to F, so the
     * suffix starting 02 comes first and the one starting FD comes last. The class gives no
     * meaning to the suffix. Pick one of these fields by copying its full name rather than
     * retyping it, since a single wrong character fails to compile.
     */
    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E=0x7f100037;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x7f100038;

    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034=0x7f100039;

    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x7f10003a;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x7f10003b;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x7f10003c;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=0x7f10003d;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x7f10003e;

    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD=0x7f10003f;

    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35=0x7f100040;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x7f100041;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x7f100042;

    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18=0x7f100043;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x7f100044;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x7f100045;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x7f100046;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x7f100047;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x7f100048;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x7f100049;

    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B=0x7f10004a;

    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F=0x7f10004b;

    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x7f10004c;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x7f10004d;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x7f10004e;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x7f10004f;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x7f100050;

    /**
     * The suffix starting 6D239E sorts before the one starting 6DC2F1, entry 0x51 against 0x52,
     * because after the shared 6D the character '2' (0x32) is below 'C' (0x43). For uppercase hex
     * strings of equal length, this character-by-character order matches the order of their
     * numeric values.
     */
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x7f100051;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x7f100052;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x7f100053;

    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952=0x7f100054;

    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD=0x7f100055;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x7f100056;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x7f100057;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x7f100058;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x7f100059;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x7f10005a;

    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3=0x7f10005b;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x7f10005c;

    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C=0x7f10005d;

    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19=0x7f10005e;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x7f10005f;

    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865=0x7f100060;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x7f100061;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x7f100062;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=0x7f100063;

    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D=0x7f100064;

    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x7f100065;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x7f100066;

    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E=0x7f100067;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x7f100068;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x7f100069;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x7f10006a;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=0x7f10006b;

    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x7f10006c;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x7f10006d;

    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D=0x7f10006e;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=0x7f10006f;

    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862=0x7f100070;

    /**
     * Last of the agc_ run, at entry 0x71, which is 113. The sum 0x71 − 0x37 + 1 = 59 confirms the
     * count. The agc_plugin_ names that follow sort after every agc_ hex name because at the fifth
     * character 'p' (0x70) is above every digit and every capital A to F.
     */
    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5=0x7f100071;

    /**
     * Starts 57 agc_plugin_ names, entries 0x72 through 0xaa. Their suffixes mostly repeat those
     * of the agc_ run, but the lists do not pair one to one. agc_1F79…, agc_B9EA…, agc_D961… and
     * agc_F56D… have no agc_plugin_ twin, while agc_plugin_20C3… and agc_plugin_DA2F… have no agc_
     * twin. So no fixed offset maps a name to its twin. agc_02CAC… is 0x37 and its twin is 0x72, a
     * gap of 0x3b, but agc_BBDF… is 0x64 and its twin is 0x9e, a gap of 0x3a.
     */
    public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E=0x7f100072;

    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x7f100073;

    public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034=0x7f100074;

    public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x7f100075;

    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x7f100076;

    public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x7f100077;

    /**
     * This suffix appears only with the plugin prefix, which is why it sits at 0x78 between the
     * 1DAF… and 2CF9… entries. It makes up for the missing twin of agc_1F79…, so up to this point
     * the gap to the agc_ partners stays 0x3b. For example, 2CF9… is 0x3e there and 0x79 here.
     */
    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3=0x7f100078;

    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x7f100079;

    public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD=0x7f10007a;

    public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35=0x7f10007b;

    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x7f10007c;

    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x7f10007d;

    public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18=0x7f10007e;

    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x7f10007f;

    public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x7f100080;

    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x7f100081;

    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x7f100082;

    public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x7f100083;

    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x7f100084;

    public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B=0x7f100085;

    public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F=0x7f100086;

    public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x7f100087;

    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x7f100088;

    public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x7f100089;

    public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x7f10008a;

    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x7f10008b;

    public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x7f10008c;

    public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x7f10008d;

    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x7f10008e;

    public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952=0x7f10008f;

    public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD=0x7f100090;

    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x7f100091;

    public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x7f100092;

    public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x7f100093;

    public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x7f100094;

    public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x7f100095;

    public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3=0x7f100096;

    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x7f100097;

    public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C=0x7f100098;

    public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19=0x7f100099;

    public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x7f10009a;

    public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865=0x7f10009b;

    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x7f10009c;

    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x7f10009d;

    /**
     * From here the gap to the agc_ twin drops to 0x3a, 0x64 against 0x9e. The cause is that
     * agc_B9EA… has no partner in this run, so the plugin list is one entry shorter by this point.
     */
    public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D=0x7f10009e;

    public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x7f10009f;

    public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x7f1000a0;

    public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E=0x7f1000a1;

    public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x7f1000a2;

    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x7f1000a3;

    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x7f1000a4;

    /**
     * Present only with the plugin prefix, at entry 0xa5. agc_D961…, at 0x6b, has no twin here, so
     * the two differences cancel and the gap for the following names stays 0x3a. E0F2… shows this
     * with 0x6c and 0xa6.
     */
    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4=0x7f1000a5;

    public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x7f1000a6;

    public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x7f1000a7;

    public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D=0x7f1000a8;

    /**
     * The gap to the agc_ twin shrinks to 0x39 here, 0x70 against 0xa9, because agc_F56D… at 0x6f
     * has no plugin twin.
     */
    public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862=0x7f1000a9;

    public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5=0x7f1000aa;

    /**
     * Index 0xab, or 171, the first field after both hexadecimal runs, since 'agr' follows 'agc'
     * at the third letter. The agreeContent, agreeInto, agreeTit and agreeWarn names take 0xab to
     * 0xaf. agree_open_chat follows them at 0xb0 because every capital letter sorts below '_'.
     */
    public static final int agreeContent1=0x7f1000ab;

    public static final int agreeContent2=0x7f1000ac;

    public static final int agreeInto=0x7f1000ad;

    public static final int agreeTit=0x7f1000ae;

    public static final int agreeWarn=0x7f1000af;

    public static final int agree_open_chat=0x7f1000b0;

    public static final int album=0x7f1000b1;

    public static final int album_chose_pic=0x7f1000b2;

    public static final int album_chose_video=0x7f1000b3;

    public static final int alert_for_whisper=0x7f1000b4;

    public static final int alert_line1=0x7f1000b5;

    public static final int alert_line2=0x7f1000b6;

    public static final int alert_line3=0x7f1000b7;

    public static final int alert_subtitle=0x7f1000b8;

    public static final int alert_title=0x7f1000b9;

    public static final int alignCenter=0x7f1000ba;

    public static final int alignLeft=0x7f1000bb;

    public static final int alignRight=0x7f1000bc;

    public static final int aligntit=0x7f1000bd;

    public static final int alipay_standard_sdk_loading=0x7f1000be;

    public static final int alipay_standard_sdk_loading_go_auth=0x7f1000bf;

    public static final int alipay_standard_sdk_loading_go_pay=0x7f1000c0;

    public static final int all_emoji=0x7f1000c1;

    public static final int all_post=0x7f1000c2;

    public static final int android_animations_lib_name=0x7f1000c3;

    /**
     * As a worked example of the position rule, app_name is at zero-based position 196, which is
     * 0xc4 in hexadecimal. Adding that to the base gives 0x7f100000 + 0xc4 = 0x7f1000c4, the value
     * shown. Arithmetic on these ints can recover only a position, since the value carries nothing
     * else from the name.
     */
    public static final int app_name=0x7f1000c4;

    public static final int appbar_scrolling_view_behavior=0x7f1000c5;

    public static final int attach_file=0x7f1000c6;

    public static final int auth_error=0x7f1000c7;

    public static final int avatar=0x7f1000c8;

    public static final int badwords=0x7f1000c9;

    public static final int balance_desc=0x7f1000ca;

    public static final int balance_record=0x7f1000cb;

    public static final int banner=0x7f1000cc;

    /**
     * baobao and baobao_txt sit side by side at 0xcd and 0xce. A name sorts directly before its
     * own _txt extension unless another name shares the stem and continues with a character below
     * '_', and none does here. The same pairing recurs for bixin, blessing, congratulate, haoting
     * and zan. In the shown numbers, each of those _txt values is its base value plus one.
     */
    public static final int baobao=0x7f1000cd;

    public static final int baobao_txt=0x7f1000ce;

    public static final int bell=0x7f1000cf;

    public static final int bind_wechat=0x7f1000d0;

    public static final int birthday=0x7f1000d1;

    public static final int bixin=0x7f1000d2;

    public static final int bixin_txt=0x7f1000d3;

    public static final int blessing=0x7f1000d4;

    public static final int blessing_txt=0x7f1000d5;

    public static final int block_other_msg=0x7f1000d6;

    public static final int block_user=0x7f1000d7;

    public static final int block_user_hint=0x7f1000d8;

    public static final int block_user_msg=0x7f1000d9;

    public static final int bottom_sheet_behavior=0x7f1000da;

    public static final int bottomsheet_action_expand_halfway=0x7f1000db;

    public static final int buy_diamonds=0x7f1000dc;

    public static final int buy_superlike_cntlist=0x7f1000dd;

    public static final int buy_view_who_likeme_cntlist=0x7f1000de;

    /**
     * Seven call_notification_ names take 0xdf to 0xe5. answer_action comes before
     * answer_video_action because after the shared answer_ the letters 'a' and 'v' decide. The
     * rest follow by their first differing word: decline, hang_up, incoming, ongoing, screening.
     */
    public static final int call_notification_answer_action=0x7f1000df;

    public static final int call_notification_answer_video_action=0x7f1000e0;

    public static final int call_notification_decline_action=0x7f1000e1;

    public static final int call_notification_hang_up_action=0x7f1000e2;

    public static final int call_notification_incoming_text=0x7f1000e3;

    public static final int call_notification_ongoing_text=0x7f1000e4;

    public static final int call_notification_screening_text=0x7f1000e5;

    public static final int can_chat=0x7f1000e6;

    public static final int cancel=0x7f1000e7;

    /**
     * caring_voice at 0xe8 is followed by caring_voice_fail, caring_voice_sended and
     * caring_voice_sending at 0xe9 to 0xeb. sended comes before sending because 'd' is below 'i'.
     * All four share the stem, so a caller must spell the full suffix to get the intended entry.
     */
    public static final int caring_voice=0x7f1000e8;

    public static final int caring_voice_fail=0x7f1000e9;

    public static final int caring_voice_sended=0x7f1000ea;

    public static final int caring_voice_sending=0x7f1000eb;

    public static final int change_album=0x7f1000ec;

    public static final int change_cover=0x7f1000ed;

    public static final int change_txt=0x7f1000ee;

    public static final int character_counter_content_description=0x7f1000ef;

    public static final int character_counter_overflowed_content_description=0x7f1000f0;

    public static final int character_counter_pattern=0x7f1000f1;

    public static final int chat=0x7f1000f2;

    public static final int chat_audio=0x7f1000f3;

    public static final int chat_close=0x7f1000f4;

    public static final int chat_image=0x7f1000f5;

    public static final int chat_query_fail=0x7f1000f6;

    public static final int chat_query_no_result=0x7f1000f7;

    public static final int chat_query_result=0x7f1000f8;

    public static final int chat_reopen=0x7f1000f9;

    public static final int chat_report=0x7f1000fa;

    public static final int chat_right_now=0x7f1000fb;

    public static final int chat_wait_moment=0x7f1000fc;

    public static final int chating=0x7f1000fd;

    public static final int chip_text=0x7f1000fe;

    public static final int chose_pay_mode=0x7f1000ff;

    public static final int chose_photo_warn=0x7f100100;

    public static final int clear=0x7f100101;

    public static final int clear_act=0x7f100102;

    public static final int clear_cache=0x7f100103;

    /**
     * clear_cache_desc1, clear_cache_desc2, clear_cache_tit1 and clear_cache_tit2 take 0x104 to
     * 0x107. Each desc/tit pair is split, so desc1 and tit1 are two entries apart, not adjacent.
     * Numbered names sort first by the text before the digit and only then by the digit.
     */
    public static final int clear_cache_desc1=0x7f100104;

    public static final int clear_cache_desc2=0x7f100105;

    public static final int clear_cache_tit1=0x7f100106;

    public static final int clear_cache_tit2=0x7f100107;

    public static final int clear_text_end_icon_content_description=0x7f100108;

    public static final int click_to_record=0x7f100109;

    public static final int clipher_thin=0x7f10010a;

    public static final int clock=0x7f10010b;

    public static final int clock_desc=0x7f10010c;

    public static final int clock_openchat=0x7f10010d;

    public static final int clock_theme=0x7f10010e;

    public static final int clock_theme_hint=0x7f10010f;

    public static final int clock_time=0x7f100110;

    public static final int clock_time_hint=0x7f100111;

    public static final int close=0x7f100112;

    public static final int close_bell_hint=0x7f100113;

    public static final int close_clock_hint=0x7f100114;

    public static final int close_notice=0x7f100115;

    public static final int close_notice_detail=0x7f100116;

    public static final int close_notice_hint=0x7f100117;

    public static final int close_quick_chat=0x7f100118;

    public static final int close_quick_chat_hint=0x7f100119;

    public static final int close_sure=0x7f10011a;

    public static final int closed_chat=0x7f10011b;

    public static final int closed_chat_check=0x7f10011c;

    public static final int closed_wants=0x7f10011d;

    public static final int code=0x7f10011e;

    public static final int code_error=0x7f10011f;

    public static final int collect_info_list=0x7f100120;

    public static final int complete=0x7f100121;

    public static final int congrats_match=0x7f100122;

    public static final int congratulate=0x7f100123;

    public static final int congratulate_txt=0x7f100124;

    public static final int contact_mail=0x7f100125;

    public static final int contact_signal=0x7f100126;

    public static final int contact_signal_hint=0x7f100127;

    public static final int continue_log_off_account=0x7f100128;

    public static final int corporation=0x7f100129;

    public static final int cropPhotoHint=0x7f10012a;

    public static final int cropVideoHint=0x7f10012b;

    public static final int cs_email=0x7f10012c;

    public static final int current_location=0x7f10012d;

    public static final int cut_time_text=0x7f10012e;

    public static final int day=0x7f10012f;

    public static final int declare_stands=0x7f100130;

    public static final int defaultText=0x7f100131;

    public static final int define_roundedimageview=0x7f100132;

    /**
     * del at 0x133 is followed by del_contact, del_contact_hint and del_hint through 0x136.
     * delmask (0x137) and delphoto (0x138) come after them because 'm' (0x6D) and 'p' sort above
     * '_' (0x5F), so underscore names that share a stem stay ahead of names that run straight on.
     */
    public static final int del=0x7f100133;

    public static final int del_contact=0x7f100134;

    public static final int del_contact_hint=0x7f100135;

    public static final int del_hint=0x7f100136;

    public static final int delmask=0x7f100137;

    public static final int delphoto=0x7f100138;

    public static final int desc_disable_teenager=0x7f100139;

    public static final int desc_to_enable_teenager=0x7f10013a;

    public static final int descrip_alert_arrow=0x7f10013b;

    public static final int diagonal_bell_desc=0x7f10013c;

    public static final int diamonds_cnt=0x7f10013d;

    public static final int diamonds_help=0x7f10013e;

    public static final int diamonds_help_doc=0x7f10013f;

    public static final int diamonds_not_enough=0x7f100140;

    public static final int do_waiting=0x7f100141;

    public static final int docandpolicy=0x7f100142;

    public static final int done=0x7f100143;

    public static final int dress=0x7f100144;

    public static final int edit=0x7f100145;

    public static final int edit_failed=0x7f100146;

    public static final int edit_password=0x7f100147;

    public static final int edit_phone=0x7f100148;

    public static final int edit_post=0x7f100149;

    public static final int edit_sing_name=0x7f10014a;

    public static final int edit_topic=0x7f10014b;

    public static final int edit_user_profile=0x7f10014c;

    public static final int emotional_state=0x7f10014d;

    public static final int empty_txt=0x7f10014e;

    public static final int error_icon_content_description=0x7f10014f;

    /**
     * Nine exo_download_ names take 0x150 to 0x158. The three paused names take 0x155, 0x156 and
     * 0x157, because the bare paused sorts before its _for_network and _for_wifi extensions, which
     * then split at 'n' versus 'w'.
     */
    public static final int exo_download_completed=0x7f100150;

    public static final int exo_download_description=0x7f100151;

    public static final int exo_download_downloading=0x7f100152;

    public static final int exo_download_failed=0x7f100153;

    public static final int exo_download_notification_channel_name=0x7f100154;

    public static final int exo_download_paused=0x7f100155;

    public static final int exo_download_paused_for_network=0x7f100156;

    public static final int exo_download_paused_for_wifi=0x7f100157;

    public static final int exo_download_removing=0x7f100158;

    public static final int exposed_dropdown_menu_content_description=0x7f100159;

    public static final int fab_transformation_scrim_behavior=0x7f10015a;

    public static final int fab_transformation_sheet_behavior=0x7f10015b;

    /**
     * female_cn, female_en, female_s_cn and female_str take 0x15c to 0x15f. They use the same four
     * suffixes in the same order as male_cn through male_str at 0x1d7 to 0x1da. In the shown
     * numbers, each male_ value equals its female_ partner plus 0x7b, so 0x15c + 0x7b = 0x1d7.
     * That offset holds only while no name is added or removed between the two groups.
     */
    public static final int female_cn=0x7f10015c;

    public static final int female_en=0x7f10015d;

    public static final int female_s_cn=0x7f10015e;

    public static final int female_str=0x7f10015f;

    public static final int finish_wish=0x7f100160;

    public static final int finish_wish_desc=0x7f100161;

    public static final int first_fragment_label=0x7f100162;

    public static final int forbidden_words=0x7f100163;

    public static final int forget_pwd=0x7f100164;

    public static final int frank=0x7f100165;

    /**
     * frankTopic (0x166) lands between frank (0x165) and frank_hole_desc (0x167) because 'T' sorts
     * below '_'. The same placement puts picTopic before pic_topic. Those two differ only in case
     * and separator, yet they are distinct constants with values 0x283 and 0x284.
     */
    public static final int frankTopic=0x7f100166;

    public static final int frank_hole_desc=0x7f100167;

    public static final int gender_sure_hint=0x7f100168;

    public static final int get_code=0x7f100169;

    public static final int get_post=0x7f10016a;

    public static final int get_superlike=0x7f10016b;

    public static final int get_superlike_desc=0x7f10016c;

    /**
     * Twelve get_vip_power names take 0x16d to 0x178. They alternate 1, 1_desc, 2, 2_desc and so
     * on up to 6, because each bare numbered name is a prefix of its _desc form. For power n from
     * 1 to 6, the shown values give 0x16d + 2(n − 1) for the name and one more for its _desc. For
     * n = 4 that is 0x173 and 0x174.
     */
    public static final int get_vip_power1=0x7f10016d;

    public static final int get_vip_power1_desc=0x7f10016e;

    public static final int get_vip_power2=0x7f10016f;

    public static final int get_vip_power2_desc=0x7f100170;

    public static final int get_vip_power3=0x7f100171;

    public static final int get_vip_power3_desc=0x7f100172;

    public static final int get_vip_power4=0x7f100173;

    public static final int get_vip_power4_desc=0x7f100174;

    public static final int get_vip_power5=0x7f100175;

    public static final int get_vip_power5_desc=0x7f100176;

    public static final int get_vip_power6=0x7f100177;

    public static final int get_vip_power6_desc=0x7f100178;

    public static final int give_sure=0x7f100179;

    public static final int go_on=0x7f10017a;

    public static final int go_setting=0x7f10017b;

    public static final int had_act=0x7f10017c;

    public static final int had_gave_diamonds=0x7f10017d;

    public static final int had_votice=0x7f10017e;

    public static final int half_alpha=0x7f10017f;

    public static final int hand_slip=0x7f100180;

    public static final int haoting=0x7f100181;

    public static final int haoting_txt=0x7f100182;

    public static final int have_clock=0x7f100183;

    public static final int have_send_code=0x7f100184;

    public static final int height=0x7f100185;

    public static final int hello_blank_fragment=0x7f100186;

    public static final int help_propagate=0x7f100187;

    public static final int help_propagate_act=0x7f100188;

    public static final int help_propagate_desc=0x7f100189;

    public static final int hidden=0x7f10018a;

    public static final int hide_bottom_view_on_scroll_behavior=0x7f10018b;

    public static final int hide_wants_on_my_homepage=0x7f10018c;

    public static final int hiding_desc=0x7f10018d;

    /**
     * Nine hms_ names take 0x18e to 0x196. The three hms_push_ entries, channel, google and vmall,
     * sit at 0x193 to 0x195. hms_spoof_hints follows at 0x196 because 's' is above 'p', while
     * hms_is_spoof falls earlier at 0x192 because it begins with 'i'.
     */
    public static final int hms_apk_not_installed_hints=0x7f10018e;

    public static final int hms_bindfaildlg_message=0x7f10018f;

    public static final int hms_bindfaildlg_title=0x7f100190;

    public static final int hms_confirm=0x7f100191;

    public static final int hms_is_spoof=0x7f100192;

    public static final int hms_push_channel=0x7f100193;

    public static final int hms_push_google=0x7f100194;

    public static final int hms_push_vmall=0x7f100195;

    public static final int hms_spoof_hints=0x7f100196;

    /**
     * hole at 0x197 heads twelve hole names. Three hole_et_hint_ entries at 0x198 to 0x19a come
     * before eight hole_hint_ entries at 0x19b to 0x1a2, because 'e' sorts below 'h'. The eight
     * hole_hint_ suffixes are dress, frank, secert, sing, travel, truth, voice and wish.
     */
    public static final int hole=0x7f100197;

    public static final int hole_et_hint_frank=0x7f100198;

    public static final int hole_et_hint_secert=0x7f100199;

    public static final int hole_et_hint_wish=0x7f10019a;

    public static final int hole_hint_dress=0x7f10019b;

    public static final int hole_hint_frank=0x7f10019c;

    public static final int hole_hint_secert=0x7f10019d;

    public static final int hole_hint_sing=0x7f10019e;

    public static final int hole_hint_travel=0x7f10019f;

    public static final int hole_hint_truth=0x7f1001a0;

    public static final int hole_hint_voice=0x7f1001a1;

    public static final int hole_hint_wish=0x7f1001a2;

    public static final int icon_content_description=0x7f1001a3;

    public static final int icp_number=0x7f1001a4;

    /**
     * income_txt1 to income_txt5 are consecutive at 0x1a5 to 0x1a9, so in the shown numbers
     * income_txtN equals 0x1a4 + N for N from 1 to 5. Because comparison goes character by
     * character, an income_txt10 would sort between the 1 and 2 entries, not after the 5.
     */
    public static final int income_txt1=0x7f1001a5;

    public static final int income_txt2=0x7f1001a6;

    public static final int income_txt3=0x7f1001a7;

    public static final int income_txt4=0x7f1001a8;

    public static final int income_txt5=0x7f1001a9;

    public static final int info_getting=0x7f1001aa;

    public static final int inland=0x7f1001ab;

    public static final int input_invite_code=0x7f1001ac;

    public static final int input_tit_hint=0x7f1001ad;

    public static final int into_hole=0x7f1001ae;

    public static final int into_hole_hint=0x7f1001af;

    public static final int invite_code_error=0x7f1001b0;

    public static final int invite_code_failed=0x7f1001b1;

    public static final int item_view_role_description=0x7f1001b2;

    public static final int keep_secrecy=0x7f1001b3;

    public static final int keyborad=0x7f1001b4;

    /**
     * Nine library_roundedimageview_ names take 0x1b5 to 0x1bd, ordered author, authorWebsite,
     * isOpenSource, libraryDescription, libraryName, libraryVersion, libraryWebsite, licenseId,
     * repositoryLink. libraryWebsite comes before licenseId because the third letters, 'b' and
     * 'c', decide before any capital letter is reached.
     */
    public static final int library_roundedimageview_author=0x7f1001b5;

    public static final int library_roundedimageview_authorWebsite=0x7f1001b6;

    public static final int library_roundedimageview_isOpenSource=0x7f1001b7;

    public static final int library_roundedimageview_libraryDescription=0x7f1001b8;

    public static final int library_roundedimageview_libraryName=0x7f1001b9;

    public static final int library_roundedimageview_libraryVersion=0x7f1001ba;

    public static final int library_roundedimageview_libraryWebsite=0x7f1001bb;

    public static final int library_roundedimageview_licenseId=0x7f1001bc;

    public static final int library_roundedimageview_repositoryLink=0x7f1001bd;

    public static final int like=0x7f1001be;

    public static final int like_desc=0x7f1001bf;

    public static final int like_eachother=0x7f1001c0;

    public static final int like_eachother_desc=0x7f1001c1;

    public static final int like_hint=0x7f1001c2;

    public static final int like_you_cnt=0x7f1001c3;

    public static final int likedtxt=0x7f1001c4;

    public static final int line_setting=0x7f1001c5;

    public static final int listen_one=0x7f1001c6;

    public static final int location_hint=0x7f1001c7;

    public static final int log_off_account=0x7f1001c8;

    public static final int log_off_sure=0x7f1001c9;

    public static final int login=0x7f1001ca;

    public static final int login_error=0x7f1001cb;

    public static final int login_forbidden=0x7f1001cc;

    public static final int login_has_account=0x7f1001cd;

    public static final int login_iphone=0x7f1001ce;

    public static final int logout=0x7f1001cf;

    public static final int logout_hint=0x7f1001d0;

    public static final int look_at_one=0x7f1001d1;

    public static final int look_one_sexMatch_female=0x7f1001d2;

    public static final int look_one_sexMatch_male=0x7f1001d3;

    public static final int look_one_sexMatch_noLimit=0x7f1001d4;

    public static final int look_one_sexMatch_tit=0x7f1001d5;

    public static final int makePositionOpenChat=0x7f1001d6;

    public static final int male_cn=0x7f1001d7;

    public static final int male_en=0x7f1001d8;

    public static final int male_s_cn=0x7f1001d9;

    public static final int male_str=0x7f1001da;

    public static final int mapdesc=0x7f1001db;

    public static final int match_gender=0x7f1001dc;

    public static final int match_hidden_desc=0x7f1001dd;

    public static final int match_setting=0x7f1001de;

    public static final int match_success=0x7f1001df;

    /**
     * Twenty material_ names run from 0x1e0 to 0x1f3. The material_timepicker_ entries at 0x1ed to
     * 0x1f3 are not grouped by meaning. am sorts first, and pm at 0x1f1 sits between minute and
     * select_time, as plain letter order dictates.
     */
    public static final int material_clock_display_divider=0x7f1001e0;

    public static final int material_clock_toggle_content_description=0x7f1001e1;

    public static final int material_hour_selection=0x7f1001e2;

    public static final int material_hour_suffix=0x7f1001e3;

    public static final int material_minute_selection=0x7f1001e4;

    public static final int material_minute_suffix=0x7f1001e5;

    public static final int material_motion_easing_accelerated=0x7f1001e6;

    public static final int material_motion_easing_decelerated=0x7f1001e7;

    public static final int material_motion_easing_emphasized=0x7f1001e8;

    public static final int material_motion_easing_linear=0x7f1001e9;

    public static final int material_motion_easing_standard=0x7f1001ea;

    public static final int material_slider_range_end=0x7f1001eb;

    public static final int material_slider_range_start=0x7f1001ec;

    public static final int material_timepicker_am=0x7f1001ed;

    public static final int material_timepicker_clock_mode_description=0x7f1001ee;

    public static final int material_timepicker_hour=0x7f1001ef;

    public static final int material_timepicker_minute=0x7f1001f0;

    public static final int material_timepicker_pm=0x7f1001f1;

    public static final int material_timepicker_select_time=0x7f1001f2;

    public static final int material_timepicker_text_input_mode_description=0x7f1001f3;

    /**
     * miao at 0x1f4 opens sixteen names that end with miao_user_feedback at 0x203. Its miao_chat_
     * entries at 0x1f6 to 0x1fd use the same eight suffixes, in the same order, as the hole_hint_
     * run. In the shown numbers, each miao_chat_ value is its hole_hint_ partner plus 0x5b, so
     * 0x19b + 0x5b = 0x1f6. That offset holds only while nothing is inserted or removed between
     * the two runs.
     */
    public static final int miao=0x7f1001f4;

    public static final int miao_app=0x7f1001f5;

    public static final int miao_chat_dress=0x7f1001f6;

    public static final int miao_chat_frank=0x7f1001f7;

    public static final int miao_chat_secert=0x7f1001f8;

    public static final int miao_chat_sing=0x7f1001f9;

    public static final int miao_chat_travel=0x7f1001fa;

    public static final int miao_chat_truth=0x7f1001fb;

    public static final int miao_chat_voice=0x7f1001fc;

    public static final int miao_chat_wish=0x7f1001fd;

    public static final int miao_hint1=0x7f1001fe;

    public static final int miao_hint2=0x7f1001ff;

    public static final int miao_opened=0x7f100200;

    public static final int miao_poster=0x7f100201;

    public static final int miao_unopen=0x7f100202;

    public static final int miao_user_feedback=0x7f100203;

    public static final int mobile_phone=0x7f100204;

    public static final int mode_hidden=0x7f100205;

    public static final int month=0x7f100206;

    public static final int move_up_to_cancel=0x7f100207;

    public static final int msg_copy=0x7f100208;

    public static final int msg_detail=0x7f100209;

    public static final int msg_get_diamonds=0x7f10020a;

    public static final int msg_give_diamonds=0x7f10020b;

    public static final int msg_recall=0x7f10020c;

    public static final int msg_recall_content=0x7f10020d;

    public static final int msg_sound=0x7f10020e;

    public static final int msg_vibration=0x7f10020f;

    /**
     * Thirty-five mtrl_ names take 0x210 to 0x232. The last 31 carry the mtrl_picker_ prefix and
     * start at 0x214. Among them, mtrl_picker_a11y_next_month sorts first because its word after
     * picker_ begins with 'a'.
     */
    public static final int mtrl_badge_numberless_content_description=0x7f100210;

    public static final int mtrl_chip_close_icon_content_description=0x7f100211;

    public static final int mtrl_exceed_max_badge_number_content_description=0x7f100212;

    public static final int mtrl_exceed_max_badge_number_suffix=0x7f100213;

    public static final int mtrl_picker_a11y_next_month=0x7f100214;

    public static final int mtrl_picker_a11y_prev_month=0x7f100215;

    public static final int mtrl_picker_announce_current_selection=0x7f100216;

    public static final int mtrl_picker_cancel=0x7f100217;

    public static final int mtrl_picker_confirm=0x7f100218;

    public static final int mtrl_picker_date_header_selected=0x7f100219;

    public static final int mtrl_picker_date_header_title=0x7f10021a;

    public static final int mtrl_picker_date_header_unselected=0x7f10021b;

    public static final int mtrl_picker_day_of_week_column_header=0x7f10021c;

    public static final int mtrl_picker_invalid_format=0x7f10021d;

    public static final int mtrl_picker_invalid_format_example=0x7f10021e;

    public static final int mtrl_picker_invalid_format_use=0x7f10021f;

    public static final int mtrl_picker_invalid_range=0x7f100220;

    public static final int mtrl_picker_navigate_to_year_description=0x7f100221;

    public static final int mtrl_picker_out_of_range=0x7f100222;

    public static final int mtrl_picker_range_header_only_end_selected=0x7f100223;

    public static final int mtrl_picker_range_header_only_start_selected=0x7f100224;

    public static final int mtrl_picker_range_header_selected=0x7f100225;

    public static final int mtrl_picker_range_header_title=0x7f100226;

    public static final int mtrl_picker_range_header_unselected=0x7f100227;

    public static final int mtrl_picker_save=0x7f100228;

    public static final int mtrl_picker_text_input_date_hint=0x7f100229;

    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f10022a;

    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f10022b;

    public static final int mtrl_picker_text_input_day_abbr=0x7f10022c;

    public static final int mtrl_picker_text_input_month_abbr=0x7f10022d;

    public static final int mtrl_picker_text_input_year_abbr=0x7f10022e;

    /**
     * The four mtrl_picker_toggle_to_ names end the mtrl_ run at 0x22f to 0x232. The last,
     * year_selection at 0x232, is the top bound of that run, and the next field, my_post at 0x233,
     * begins the names after 'mt'.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f10022f;

    public static final int mtrl_picker_toggle_to_day_selection=0x7f100230;

    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f100231;

    public static final int mtrl_picker_toggle_to_year_selection=0x7f100232;

    public static final int my_post=0x7f100233;

    public static final int mypost_hint=0x7f100234;

    public static final int nav_app_bar_navigate_up_description=0x7f100235;

    public static final int nav_app_bar_open_drawer_description=0x7f100236;

    public static final int need_clock=0x7f100237;

    public static final int need_login=0x7f100238;

    public static final int new_mobile_phone=0x7f100239;

    public static final int new_msg=0x7f10023a;

    public static final int new_password=0x7f10023b;

    public static final int new_roaming_location=0x7f10023c;

    public static final int next=0x7f10023d;

    public static final int next_step=0x7f10023e;

    public static final int nickname=0x7f10023f;

    public static final int no_account=0x7f100240;

    public static final int no_answer_hint=0x7f100241;

    public static final int no_edit=0x7f100242;

    public static final int no_invite_code=0x7f100243;

    public static final int no_limit=0x7f100244;

    public static final int no_network=0x7f100245;

    public static final int no_post=0x7f100246;

    public static final int no_recommend_post=0x7f100247;

    public static final int no_recommend_post_desc=0x7f100248;

    public static final int no_video=0x7f100249;

    public static final int nofeel=0x7f10024a;

    public static final int nofeel_desc=0x7f10024b;

    public static final int none_album=0x7f10024c;

    public static final int not_show_on_my_homepage=0x7f10024d;

    public static final int now_here=0x7f10024e;

    public static final int now_near_here=0x7f10024f;

    public static final int number_diamonds=0x7f100250;

    public static final int often_go_place=0x7f100251;

    public static final int once_get_code=0x7f100252;

    public static final int online_cs=0x7f100253;

    public static final int open_bell=0x7f100254;

    /**
     * Ten open_ names take 0x254 to 0x25d, ending with open_up_clock because 'u' is the highest of
     * their next letters. openvip_get_superlike follows at 0x25e because 'v' sorts above '_'.
     */
    public static final int open_chat=0x7f100255;

    public static final int open_clock=0x7f100256;

    public static final int open_hiding_mode=0x7f100257;

    public static final int open_model_hidden_tint=0x7f100258;

    public static final int open_pay=0x7f100259;

    public static final int open_permissions=0x7f10025a;

    public static final int open_place=0x7f10025b;

    public static final int open_quick_chat=0x7f10025c;

    public static final int open_up_clock=0x7f10025d;

    public static final int openvip_get_superlike=0x7f10025e;

    public static final int over_wish=0x7f10025f;

    /**
     * password at 0x260 comes before password_error, password_more and password_more_error at
     * 0x261 to 0x263, then password_toggle_content_description at 0x264. The path_password_ names
     * follow at 0x265 to 0x268 because 'pat' sorts after 'pas' at the third letter, 't' against
     * 's', even though they do not start with password_.
     */
    public static final int password=0x7f100260;

    public static final int password_error=0x7f100261;

    public static final int password_more=0x7f100262;

    public static final int password_more_error=0x7f100263;

    public static final int password_toggle_content_description=0x7f100264;

    public static final int path_password_eye=0x7f100265;

    public static final int path_password_eye_mask_strike_through=0x7f100266;

    public static final int path_password_eye_mask_visible=0x7f100267;

    public static final int path_password_strike_through=0x7f100268;

    public static final int pay_alipay=0x7f100269;

    public static final int pay_cancel=0x7f10026a;

    public static final int pay_commit=0x7f10026b;

    public static final int pay_desc=0x7f10026c;

    public static final int pay_diamonds=0x7f10026d;

    public static final int pay_failed=0x7f10026e;

    public static final int pay_over=0x7f10026f;

    public static final int pay_success=0x7f100270;

    public static final int pay_wechat=0x7f100271;

    /**
     * Six permission_detail_ names at 0x272 to 0x277 and six permission_title_ names at 0x278 to
     * 0x27d share the suffixes camera, camera_access_microphone, location, microphone, photo and
     * storage, in that order. In the shown numbers, each title value is therefore its detail
     * partner plus 6. camera_access_microphone follows camera because the bare suffix is a prefix
     * of it.
     */
    public static final int permission_detail_camera=0x7f100272;

    public static final int permission_detail_camera_access_microphone=0x7f100273;

    public static final int permission_detail_location=0x7f100274;

    public static final int permission_detail_microphone=0x7f100275;

    public static final int permission_detail_photo=0x7f100276;

    public static final int permission_detail_storage=0x7f100277;

    public static final int permission_title_camera=0x7f100278;

    public static final int permission_title_camera_access_microphone=0x7f100279;

    public static final int permission_title_location=0x7f10027a;

    public static final int permission_title_microphone=0x7f10027b;

    public static final int permission_title_photo=0x7f10027c;

    public static final int permission_title_storage=0x7f10027d;

    public static final int phone_error=0x7f10027e;

    public static final int phone_exist_warn=0x7f10027f;

    public static final int photo=0x7f100280;

    public static final int photoCropHint=0x7f100281;

    public static final int photo_album=0x7f100282;

    public static final int picTopic=0x7f100283;

    public static final int pic_topic=0x7f100284;

    public static final int pick_up_post=0x7f100285;

    public static final int pick_up_post_answer=0x7f100286;

    /**
     * Eight pickerview_ names take 0x287 to 0x28e, ordered cancel, day, hours, minutes, month,
     * seconds, submit, year by letters alone. The time units therefore do not run from largest to
     * smallest, and minutes comes before month because 'i' is below 'o'.
     */
    public static final int pickerview_cancel=0x7f100287;

    public static final int pickerview_day=0x7f100288;

    public static final int pickerview_hours=0x7f100289;

    public static final int pickerview_minutes=0x7f10028a;

    public static final int pickerview_month=0x7f10028b;

    public static final int pickerview_seconds=0x7f10028c;

    public static final int pickerview_submit=0x7f10028d;

    public static final int pickerview_year=0x7f10028e;

    public static final int place_card=0x7f10028f;

    public static final int placename=0x7f100290;

    public static final int placenamehint=0x7f100291;

    public static final int play=0x7f100292;

    public static final int play_video_txt1=0x7f100293;

    public static final int play_video_txt2=0x7f100294;

    /**
     * postItemSortHint (0x295) and postLimitTime (0x296) come before all post_ names, which begin
     * at post_del (0x297), because 'I' and 'L' sort below '_'. A search for the post_ run by
     * prefix alone would miss these two neighbours.
     */
    public static final int postItemSortHint=0x7f100295;

    public static final int postLimitTime=0x7f100296;

    public static final int post_del=0x7f100297;

    public static final int post_pic_hint=0x7f100298;

    public static final int post_private=0x7f100299;

    public static final int post_property_confirm=0x7f10029a;

    public static final int post_public=0x7f10029b;

    public static final int post_sing_hint=0x7f10029c;

    public static final int post_voice_hint=0x7f10029d;

    public static final int post_voice_txt=0x7f10029e;

    public static final int post_warn=0x7f10029f;

    public static final int post_whisper=0x7f1002a0;

    public static final int post_whisper_hint=0x7f1002a1;

    public static final int poster_download=0x7f1002a2;

    public static final int poster_share_friends=0x7f1002a3;

    public static final int press_talkto=0x7f1002a4;

    public static final int preview_mode=0x7f1002a5;

    public static final int previous=0x7f1002a6;

    public static final int privacy_policy=0x7f1002a7;

    public static final int private_doc=0x7f1002a8;

    public static final int profile_birthday_hint=0x7f1002a9;

    public static final int profile_emotional_hint=0x7f1002aa;

    public static final int profile_height_hint=0x7f1002ab;

    public static final int profile_location_hint=0x7f1002ac;

    public static final int promise_revideo=0x7f1002ad;

    public static final int promise_video=0x7f1002ae;

    /**
     * push_cat_body (0x2af) comes before push_cat_head (0x2b0) because 'b' is below 'h'. The qc_
     * names that follow take 0x2b1 to 0x2b6. They end before qcdefaultText at 0x2b7 because '_'
     * sorts below 'd'.
     */
    public static final int push_cat_body=0x7f1002af;

    public static final int push_cat_head=0x7f1002b0;

    public static final int qc_quit_hint=0x7f1002b1;

    public static final int qc_role_avatar_warn=0x7f1002b2;

    public static final int qc_role_name_warn=0x7f1002b3;

    public static final int qc_role_setting=0x7f1002b4;

    public static final int qc_save_hint=0x7f1002b5;

    public static final int qc_sexMatch_tit=0x7f1002b6;

    public static final int qcdefaultText=0x7f1002b7;

    /**
     * quick_chat at 0x2b8 heads seven quick_chat names through quick_chat_setting at 0x2be. quit
     * follows at 0x2bf because 'quit' sorts after 'quic' at the fourth letter.
     */
    public static final int quick_chat=0x7f1002b8;

    public static final int quick_chat_avatar_name=0x7f1002b9;

    public static final int quick_chat_failed=0x7f1002ba;

    public static final int quick_chat_match=0x7f1002bb;

    public static final int quick_chat_no_index=0x7f1002bc;

    public static final int quick_chat_opening=0x7f1002bd;

    public static final int quick_chat_setting=0x7f1002be;

    public static final int quit=0x7f1002bf;

    public static final int quit_caring_voice_hint=0x7f1002c0;

    public static final int quit_hole_hint=0x7f1002c1;

    public static final int quit_only=0x7f1002c2;

    public static final int quit_photo_edit_hint=0x7f1002c3;

    public static final int quit_save=0x7f1002c4;

    public static final int really_use=0x7f1002c5;

    public static final int receive_clock=0x7f1002c6;

    public static final int receive_retract_msg=0x7f1002c7;

    public static final int recevice_caring_voice=0x7f1002c8;

    public static final int recharge=0x7f1002c9;

    public static final int recoding_fail=0x7f1002ca;

    public static final int record_clock=0x7f1002cb;

    public static final int record_send_clock=0x7f1002cc;

    public static final int reg_fialed=0x7f1002cd;

    public static final int reg_immediately=0x7f1002ce;

    public static final int reg_iphone=0x7f1002cf;

    public static final int register_phone=0x7f1002d0;

    public static final int release_cancel=0x7f1002d1;

    public static final int release_end=0x7f1002d2;

    public static final int release_to_cancel=0x7f1002d3;

    public static final int remindCntTit=0x7f1002d4;

    public static final int remove=0x7f1002d5;

    public static final int remove_hint=0x7f1002d6;

    public static final int remove_sure=0x7f1002d7;

    public static final int reopen_chat=0x7f1002d8;

    public static final int replay=0x7f1002d9;

    public static final int report=0x7f1002da;

    public static final int report_frequent=0x7f1002db;

    public static final int report_success=0x7f1002dc;

    /**
     * report_txt1 through report_txt5 take 0x2dd to 0x2e1, so in the shown numbers report_txtN =
     * 0x2dc + N for N from 1 to 5. report_frequent and report_success come before them at 0x2db
     * and 0x2dc because 'f' and 's' are below 't'.
     */
    public static final int report_txt1=0x7f1002dd;

    public static final int report_txt2=0x7f1002de;

    public static final int report_txt3=0x7f1002df;

    public static final int report_txt4=0x7f1002e0;

    public static final int report_txt5=0x7f1002e1;

    /**
     * request_open_chat at 0x2e2 is followed by its _left and _right forms at 0x2e3 and 0x2e4. The
     * bare name sorts first because it is a prefix of both, and _left comes before _right because
     * 'l' is below 'r'.
     */
    public static final int request_open_chat=0x7f1002e2;

    public static final int request_open_chat_left=0x7f1002e3;

    public static final int request_open_chat_right=0x7f1002e4;

    public static final int resend=0x7f1002e5;

    public static final int reset_password=0x7f1002e6;

    public static final int respone=0x7f1002e7;

    public static final int restore=0x7f1002e8;

    public static final int retake=0x7f1002e9;

    public static final int retract_msg=0x7f1002ea;

    public static final int retrieve_post_tit=0x7f1002eb;

    public static final int role_avatar_warn=0x7f1002ec;

    public static final int role_name_edit_warn=0x7f1002ed;

    public static final int role_name_error=0x7f1002ee;

    public static final int role_name_inputhint=0x7f1002ef;

    public static final int role_name_warn=0x7f1002f0;

    public static final int role_setting=0x7f1002f1;

    public static final int role_setting_desc=0x7f1002f2;

    public static final int save=0x7f1002f3;

    public static final int save_quit=0x7f1002f4;

    public static final int say_quietly=0x7f1002f5;

    public static final int search=0x7f1002f6;

    public static final int search_address=0x7f1002f7;

    public static final int search_menu_title=0x7f1002f8;

    public static final int search_no_result=0x7f1002f9;

    public static final int search_post=0x7f1002fa;

    public static final int secert_hole_desc=0x7f1002fb;

    public static final int second_fragment_label=0x7f1002fc;

    public static final int secret=0x7f1002fd;

    public static final int secretTopic=0x7f1002fe;

    public static final int send=0x7f1002ff;

    public static final int send_chat_request=0x7f100300;

    public static final int send_fail=0x7f100301;

    public static final int send_photo=0x7f100302;

    public static final int sending=0x7f100303;

    public static final int set_current_location=0x7f100304;

    public static final int setting=0x7f100305;

    public static final int share=0x7f100306;

    public static final int share_cancel=0x7f100307;

    public static final int share_fail=0x7f100308;

    public static final int share_ok=0x7f100309;

    public static final int share_place_card=0x7f10030a;

    public static final int share_place_card_desc=0x7f10030b;

    public static final int share_to_friends=0x7f10030c;

    /**
     * The share_ names at 0x307 to 0x30c come before sharedesc1 at 0x30d because '_' sorts below
     * 'd'. After that come sharedesc2, sharedname at 0x30f, and sharetext1 to sharetext3 at 0x310
     * to 0x312, in the order 'desc', 'name', 'text'.
     */
    public static final int sharedesc1=0x7f10030d;

    public static final int sharedesc2=0x7f10030e;

    public static final int sharedname=0x7f10030f;

    public static final int sharetext1=0x7f100310;

    public static final int sharetext2=0x7f100311;

    public static final int sharetext3=0x7f100312;

    public static final int show_photo_tit1=0x7f100313;

    public static final int show_photo_tit2=0x7f100314;

    public static final int show_photo_txt1=0x7f100315;

    public static final int show_photo_txt2=0x7f100316;

    public static final int sing=0x7f100317;

    public static final int singTopic=0x7f100318;

    public static final int sing_hole_desc=0x7f100319;

    public static final int sing_quietly=0x7f10031a;

    public static final int sing_voice_txt=0x7f10031b;

    public static final int singtime=0x7f10031c;

    public static final int size_big=0x7f10031d;

    public static final int size_standard=0x7f10031e;

    public static final int size_super_big=0x7f10031f;

    public static final int sizetit=0x7f100320;

    public static final int sms_error_warn=0x7f100321;

    public static final int start_knowI=0x7f100322;

    public static final int start_to_chat=0x7f100323;

    public static final int start_to_clock=0x7f100324;

    public static final int start_to_ring=0x7f100325;

    public static final int start_used=0x7f100326;

    public static final int status_bar_notification_info_overflow=0x7f100327;

    public static final int style=0x7f100328;

    /**
     * superlike at 0x329 leads six superlike names through superlike_refererTit_other at 0x32e.
     * superlike_refererTit and its _other form are adjacent at 0x32d and 0x32e because the shorter
     * name is a prefix of the longer.
     */
    public static final int superlike=0x7f100329;

    public static final int superlike_cnt=0x7f10032a;

    public static final int superlike_desc=0x7f10032b;

    public static final int superlike_ed_hint=0x7f10032c;

    public static final int superlike_refererTit=0x7f10032d;

    public static final int superlike_refererTit_other=0x7f10032e;

    public static final int sure=0x7f10032f;

    public static final int sync_quickchat=0x7f100330;

    public static final int system_default_channel=0x7f100331;

    public static final int take_a_pic=0x7f100332;

    public static final int take_a_post=0x7f100333;

    public static final int take_a_song=0x7f100334;

    public static final int take_photos=0x7f100335;

    /**
     * Five teenager_ names take 0x336 to 0x33a. They are separated from the title_close_teenager,
     * title_enable_teenager and title_unlock_teenager names (0x340, 0x341, 0x343). They are also
     * separated from desc_disable_teenager and desc_to_enable_teenager (0x139, 0x13a), because
     * ordering looks only at the start of each name.
     */
    public static final int teenager_input_password=0x7f100336;

    public static final int teenager_input_pwd_unlock=0x7f100337;

    public static final int teenager_locked=0x7f100338;

    public static final int teenager_mode=0x7f100339;

    public static final int teenager_set_password=0x7f10033a;

    public static final int third_sdk_list=0x7f10033b;

    public static final int throw_in_hole=0x7f10033c;

    public static final int throwing_hole=0x7f10033d;

    public static final int timelimitTit=0x7f10033e;

    public static final int title_activity_wants=0x7f10033f;

    public static final int title_close_teenager=0x7f100340;

    public static final int title_enable_teenager=0x7f100341;

    public static final int title_locked=0x7f100342;

    public static final int title_unlock_teenager=0x7f100343;

    public static final int to_wechat=0x7f100344;

    public static final int travel=0x7f100345;

    public static final int truth=0x7f100346;

    /**
     * truth at 0x346 leads eight truth names through truth_unlock_success at 0x34d.
     * truth_need_diamonds and truth_need_diamonds_default are adjacent, at 0x348 and 0x349,
     * because the shorter is a prefix of the longer.
     */
    public static final int truth_edit_hint=0x7f100347;

    public static final int truth_need_diamonds=0x7f100348;

    public static final int truth_need_diamonds_default=0x7f100349;

    public static final int truth_pic_setting=0x7f10034a;

    public static final int truth_setting=0x7f10034b;

    public static final int truth_unlock_fail=0x7f10034c;

    public static final int truth_unlock_success=0x7f10034d;

    /**
     * Eight ucrop_ names take 0x34e to 0x355. ucrop_crop is first, and ucrop_menu_crop lands at
     * 0x352 between ucrop_label_original and ucrop_mutate_exception_hint, so the two crop names
     * are four entries apart.
     */
    public static final int ucrop_crop=0x7f10034e;

    public static final int ucrop_error_input_data_is_absent=0x7f10034f;

    public static final int ucrop_label_edit_photo=0x7f100350;

    public static final int ucrop_label_original=0x7f100351;

    public static final int ucrop_menu_crop=0x7f100352;

    public static final int ucrop_mutate_exception_hint=0x7f100353;

    public static final int ucrop_rotate=0x7f100354;

    public static final int ucrop_scale=0x7f100355;

    /**
     * unAgree (0x356) comes before unbind (0x357) because 'A' (0x41) is far below 'b' (0x62).
     * Case-sensitive order puts a camel-case name ahead of lowercase neighbours that share its
     * first two letters.
     */
    public static final int unAgree=0x7f100356;

    public static final int unbind=0x7f100357;

    public static final int unbind_wechat=0x7f100358;

    public static final int unblock_photo=0x7f100359;

    public static final int unsave_quit=0x7f10035a;

    public static final int unstart_use=0x7f10035b;

    public static final int unsync_quickchat=0x7f10035c;

    public static final int update=0x7f10035d;

    public static final int updateAction=0x7f10035e;

    public static final int update_tit=0x7f10035f;

    /**
     * The names that begin with user show the ordering clearly. userDoc (0x360) and userState
     * (0x361) come first, then user_doc (0x362) and the other user_ names, and finally
     * useractionPolicy (0x369) after user_terms (0x368). This is because 'D' and 'S' sort below
     * '_' and 'a' sorts above it. userDoc and user_doc are distinct fields two entries apart, so
     * one cannot stand in for the other.
     */
    public static final int userDoc=0x7f100360;

    public static final int userState=0x7f100361;

    public static final int user_doc=0x7f100362;

    public static final int user_profile=0x7f100363;

    public static final int user_promise=0x7f100364;

    public static final int user_promise_txt1=0x7f100365;

    public static final int user_promise_txt2=0x7f100366;

    public static final int user_promise_txt3=0x7f100367;

    public static final int user_terms=0x7f100368;

    public static final int useractionPolicy=0x7f100369;

    /**
     * versionUpdateNow (0x36a) comes before versionUpdateTit (0x36b) only because 'N' is below
     * 'T'. The pair is adjacent, so using one in place of the other still compiles and changes the
     * value by exactly one.
     */
    public static final int versionUpdateNow=0x7f10036a;

    public static final int versionUpdateTit=0x7f10036b;

    /**
     * view_limit_desc1, view_limit_desc2 and view_limit_desc2_p1 take 0x36c to 0x36e, and the _p1
     * form follows desc2 directly because desc2 is its prefix. Fourteen view_ names in all run
     * from here to view_who_likeme_desc at 0x379, so 0x379 − 0x36c + 1 = 14.
     */
    public static final int view_limit_desc1=0x7f10036c;

    public static final int view_limit_desc2=0x7f10036d;

    public static final int view_limit_desc2_p1=0x7f10036e;

    public static final int view_sample=0x7f10036f;

    public static final int view_sb_truth=0x7f100370;

    public static final int view_sb_truth_desc=0x7f100371;

    public static final int view_sing_sample=0x7f100372;

    public static final int view_truth=0x7f100373;

    public static final int view_userindex=0x7f100374;

    public static final int view_video=0x7f100375;

    public static final int view_voice_act=0x7f100376;

    public static final int view_voice_sample=0x7f100377;

    public static final int view_who_likeme=0x7f100378;

    public static final int view_who_likeme_desc=0x7f100379;

    public static final int vip_flag=0x7f10037a;

    public static final int voice=0x7f10037b;

    public static final int voiceTopic=0x7f10037c;

    public static final int voice_hole_desc=0x7f10037d;

    public static final int votice_fail=0x7f10037e;

    public static final int wait_matching=0x7f10037f;

    public static final int want_control=0x7f100380;

    public static final int wants=0x7f100381;

    public static final int wants_select_none=0x7f100382;

    public static final int wants_subtitle=0x7f100383;

    public static final int wantsofmine=0x7f100384;

    /**
     * warm_hint at 0x385 comes before the warn_ names because 'm' is below 'n'. The five warn_
     * names then take 0x386 to 0x38a. warning_wants_limit follows at 0x38b because at the fifth
     * character '_' (0x5F) in warn_ is below 'i' (0x69) in warning.
     */
    public static final int warm_hint=0x7f100385;

    public static final int warn_nofile=0x7f100386;

    public static final int warn_notxt=0x7f100387;

    public static final int warn_recordtime_short=0x7f100388;

    public static final int warn_time_short=0x7f100389;

    public static final int warn_txt_much=0x7f10038a;

    public static final int warning_wants_limit=0x7f10038b;

    public static final int whisper=0x7f10038c;

    public static final int whisper_fail=0x7f10038d;

    public static final int whisper_success=0x7f10038e;

    public static final int who_you=0x7f10038f;

    public static final int whose_clipher=0x7f100390;

    public static final int wish=0x7f100391;

    public static final int wishTopic=0x7f100392;

    public static final int wish_hole_desc=0x7f100393;

    public static final int wish_setting=0x7f100394;

    /**
     * Five x_recycler_ names take 0x395 to 0x399, ordered click_load_more, data_empty, load_error,
     * load_more_message, more_not. load_error comes before load_more_message because after the
     * shared load_ the letter 'e' is below 'm'.
     */
    public static final int x_recycler_click_load_more=0x7f100395;

    public static final int x_recycler_data_empty=0x7f100396;

    public static final int x_recycler_load_error=0x7f100397;

    public static final int x_recycler_load_more_message=0x7f100398;

    public static final int x_recycler_more_not=0x7f100399;

    /**
     * xiugai at 0x39a sorts after every x_recycler_ name because at the second character 'i'
     * (0x69) is above '_' (0x5F). year at 0x39b and the zan pair then end the list.
     */
    public static final int xiugai=0x7f10039a;

    public static final int year=0x7f10039b;

    public static final int zan=0x7f10039c;

    /**
     * Highest entry, 0x39d, which is 925, so the class holds 926 fields numbered 0 to 925. The
     * entry part is 16 bits in the 0xPPTTEEEE layout, leaving room up to 0x7f10ffff. One more than
     * that would be 0x7f110000, which carries a different type byte.
     */
    public static final int zan_txt=0x7f10039d;

    /**
     * Since this is the only constructor and it is private, other classes cannot create instances.
     * Nothing here needs an instance because every member is static, and the empty body has no
     * side effects to keep.
     */
    private R$string() {}
}
