/*
 * Bundles unrelated behaviours into one class whose `mode` picks the branch and whose `target`
 * object is cast to whatever that branch needs. It holds an IDEA block cipher: `init` expands or
 * inverts the key schedule into `target`, and `processBlock` then runs eight rounds plus an output
 * transform on 8-byte blocks. A lazily built shared instance keeps a list of wants groups in
 * `target` and turns comma-separated codes into names, fetching them through `loadWants`. The
 * remaining methods are UI, HTTP-result and push callbacks. Each of these casts `target` to its
 * mode's activity, service, fragment or list, so `target` must match `mode` before any callback
 * runs.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.contrarywind.adapter.WheelAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.AccountDelActivity;
import com.tordafen.miao.activity.AddColumnTitActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostItemTxtActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.activity.RoleSettingActivity;
import com.tordafen.miao.activity.SetCurrentLocationActivity;
import com.tordafen.miao.activity.SharePlaceCardActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserSetting;
import com.tordafen.miao.model.Want;
import com.tordafen.miao.model.WantsGroup;
import com.tordafen.miao.model.WechatUser;
import com.tordafen.miao.wxapi.WXEntryActivity;
import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every interface method reads `target` through a cast, so a wrong pairing of `mode` and `target`
 * fails with a ClassCastException at call time rather than at construction.
 */
public final class IdeaCipher implements ReqCallBack, OnLvItemClickListener, OnTabSelectListener, WheelAdapter, ActionListener, BlockCipher, ConfigButton, InsetsListener, PushListener2, PushFilter {
    /**
     * Created by getInstance on first use and kept for the life of the process.
     */
    public static IdeaCipher instance;
    /**
     * Branch selector for the multi-purpose callbacks; fixed at construction, while `target` can
     * be replaced later.
     */
    public final int mode;
    /**
     * Holds the 52 cipher subkeys after init, the wants group list for the shared instance, or the
     * activity, service, list or dialog a callback works on.
     */
    public Object target;

    public IdeaCipher(int mode) {
        this.mode = mode;
    }

    public IdeaCipher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Reads a big-endian unsigned 16-bit word; the 65280 (0xFF00) mask drops the sign extension of
     * the high byte, so bytes 0xFF,0x01 give 65281.
     */
    public static int readWord(int offset, byte[] data) {
        return ((data[offset] << 8) & 65280) + (data[offset + 1] & 255);
    }

    /**
     * Builds the 52 encryption subkeys: eight words taken straight from the key, then each later
     * group of eight comes from rotating the 128-bit key left by 25 bits.
     */
    public static int[] expandKey(byte[] key) {
        int[] subKeys = new int[52];
        // Shorter keys are right-aligned in 16 zero bytes, so a 2-byte key {0x12,0x34} becomes
        // word 7 = 0x1234 and words 0 to 6 = 0; bytes past the sixteenth are never read.
        if (key.length < 16) {
            byte[] padded = new byte[16];
            System.arraycopy(key, 0, padded, 16 - key.length, key.length);
            key = padded;
        }
        // Words 0 to 7 are the raw key, read two bytes at a time.
        for (int i = 0; i < 8; i++) {
            subKeys[i] = readWord(i * 2, key);
        }
        // A 25-bit left rotation equals a 16-bit word shift plus 9 bits, so each new word takes
        // the low 7 bits of one earlier word shifted up by 9 and the top 9 bits of the next; for
        // i=8 that is words 1 and 2.
        for (int i = 8; i < 52; i++) {
            // The position inside the group of eight decides which earlier words lie next to each
            // other after the rotation.
            int slot = i & 7;
            if (slot < 6) {
                subKeys[i] = ((subKeys[i - 7] & 127) << 9 | (subKeys[i - 6] >> 7)) & 65535;
            } else if (slot == 6) {
                // Slot 6 has to wrap around to the first word of the previous group (i-14),
                // because its neighbour word would fall outside that group.
                subKeys[i] = ((subKeys[i - 7] & 127) << 9 | (subKeys[i - 14] >> 7)) & 65535;
            } else {
                // Slot 7 wraps on both inputs: words 1 and 2 of the previous group, shifted back
                // by one more group.
                subKeys[i] = ((subKeys[i - 15] & 127) << 9 | (subKeys[i - 14] >> 7)) & 65535;
            }
        }
        return subKeys;
    }

    /**
     * Multiplies modulo 65537, with 0 standing for 65536 as IDEA requires, and returns a 16-bit
     * result.
     */
    public static int mulMod65537(int a, int b) {
        int result;
        // A zero operand means 65536, which is -1 mod 65537, so the product is -b, i.e. 65537-b;
        // for a=b=0 that gives 65537, masked to 1, and 65536 squared is indeed 1 mod 65537.
        if (a == 0) {
            result = 65537 - b;
        } else if (b == 0) {
            result = 65537 - a;
        } else {
            // This can overflow a signed int, but the bits stay those of the unsigned 32-bit
            // product, and the later >>> and mask read them as unsigned.
            int product = a * b;
            int low = product & 65535;
            int high = product >>> 16;
            // Because 65536 is -1 mod 65537, low-high gives the residue, and 1 is added when the
            // difference is negative; for a=b=65535 (both -2), low=1 and high=65534, so 1-65534+1
            // = -65532, masked to 4.
            result = (low - high) + (low < high ? 1 : 0);
        }
        return result & 65535;
    }

    /**
     * Finds the multiplicative inverse mod 65537 by the extended Euclidean algorithm, keeping the
     * Bezout coefficients t0 and t1 in 16 bits.
     */
    public static int inverseMod65537(int a) {
        // 0 (standing for 65536, i.e. -1) and 1 are their own inverses.
        if (a < 2) {
            return a;
        }
        // The first division step is done outside the loop; for a=2, t1=32768 and y=1, so the loop
        // is skipped and (1-32768)&65535 = 32769 is returned, and 2*32769 = 65538, which is 1 mod
        // 65537.
        int t1 = 65537 / a;
        int y = 65537 % a;
        int t0 = 1;
        while (y != 1) {
            int quotient = a / y;
            a %= y;
            t0 = (t0 + (quotient * t1)) & 65535;
            if (a == 1) {
                return t0;
            }
            quotient = y / a;
            y %= a;
            t1 = (t1 + (quotient * t0)) & 65535;
        }
        // Ending on y==1 means the coefficient has the opposite sign, hence the subtraction from
        // 1.
        return (1 - t1) & 65535;
    }

    // Shared list of wants groups used by getWantsByCodes.
    public static IdeaCipher getInstance() {
        // The shared instance uses mode 23 and starts with an empty group list, not null.
        if (instance == null) {
            IdeaCipher wantsManager = new IdeaCipher(23);
            wantsManager.target = new ArrayList<>();
            instance = wantsManager;
        }
        return instance;
    }

    /**
     * IDEA works on 64-bit blocks, which is why processBlock checks for 8 bytes of room on both
     * sides.
     */
    @Override
    public int getBlockSize() {
        return 8;
    }

    /**
     * Stores the subkeys in `target` and replaces whatever it held; decryption reuses processBlock
     * with the inverted schedule. Any holder other than KeyParameter is reported through
     * ThrowingFunctions.throwIllegalArg with the holder's class name.
     */
    @Override
    public void init(boolean forEncryption, Holder holder) {
        if (holder instanceof KeyParameter) {
            byte[] key = ((KeyParameter) holder).key;
            int[] subKeys = forEncryption ? expandKey(key) : invertKey(expandKey(key));
            this.target = subKeys;
            return;
        }
        ThrowingFunctions.throwIllegalArg("invalid parameter passed to IDEA init - " + holder.getClass().getName());
    }

    /**
     * Encrypts or decrypts one 8-byte block from `in` at inOff into `out` at outOff, depending on
     * which schedule init stored, and returns 8; init must have run first.
     */
    @Override
    public int processBlock(byte[] in, int inOff, int outOff, byte[] out) {
        int[] keys = (int[]) this.target;
        if (keys != null) {
            // Both bounds are checked before any byte is read or written, so a short buffer leaves
            // `out` untouched.
            if (inOff + 8 > in.length) {
                throw new DataLengthException("input buffer too short");
            }
            if (outOff + 8 > out.length) {
                throw new OutputLengthException("output buffer too short");
            }
            int x1 = readWord(inOff, in);
            int x2 = readWord(inOff + 2, in);
            int x3 = readWord(inOff + 4, in);
            int x4 = readWord(inOff + 6, in);
            int keyIndex = 0;
            // Each round uses six subkeys, 8 x 6 = 48, and the output transform uses four more,
            // which is why the schedule has 52.
            for (int round = 0; round < 8; round++) {
                int y1 = mulMod65537(x1, keys[keyIndex]);
                int y2 = (x2 + keys[keyIndex + 1]) & 65535;
                int y3 = (x3 + keys[keyIndex + 2]) & 65535;
                int y4 = mulMod65537(x4, keys[keyIndex + 3]);
                // The multiply-add core mixes the XOR of the outer pair and the XOR of the inner
                // pair through subkeys 4 and 5; t2 and t3 are then XORed back into all four words.
                int t1 = mulMod65537(y3 ^ y1, keys[keyIndex + 4]);
                int t2 = mulMod65537(((y2 ^ y4) + t1) & 65535, keys[keyIndex + 5]);
                int t3 = (t1 + t2) & 65535;
                x1 = y1 ^ t2;
                x4 = y4 ^ t3;
                // Assigning y2 to x3 and y3 to x2 swaps the two middle words, as every IDEA round
                // does.
                x3 = y2 ^ t3;
                x2 = y3 ^ t2;
                keyIndex += 6;
            }
            // The output transform writes x3 before x2, which cancels the swap made by the last
            // round.
            writeWord(mulMod65537(x1, keys[keyIndex]), outOff, out);
            writeWord((x3 + keys[keyIndex + 1]) & 65535, outOff + 2, out);
            writeWord((x2 + keys[keyIndex + 2]) & 65535, outOff + 4, out);
            writeWord(mulMod65537(x4, keys[keyIndex + 3]), outOff + 6, out);
            return 8;
        }
        ThrowingFunctions.throwIllegalState("IDEA engine not initialised");
        return 0;
    }

    // Builds the decryption subkeys from the encryption key schedule.
    private static int[] invertKey(int[] key) {
        // Produces decryption subkeys in reverse order: multiplier keys become modular inverses,
        // adder keys become 16-bit negations, and the two multiply-add keys are copied as they
        // are.
        int[] inverted = new int[52];
        // The first four encryption keys become the last four decryption keys, at slots 48 to 51,
        // with the adders left unswapped.
        int firstMul = inverseMod65537(key[0]);
        int firstAdd = negate16(key[1]);
        int secondAdd = negate16(key[2]);
        inverted[51] = inverseMod65537(key[3]);
        inverted[50] = secondAdd;
        inverted[49] = firstAdd;
        int dst = 48;
        inverted[48] = firstMul;
        int src = 4;
        // Seven middle rounds: on the first pass src=4 and dst=48, giving [47]=key5, [46]=key4,
        // [45]=inv key9, [44]=-key7, [43]=-key8, [42]=inv key6.
        for (int round = 1; round < 8; round++) {
            int mulKey = key[src];
            inverted[dst - 1] = key[src + 1];
            inverted[dst - 2] = mulKey;
            int mulInverse = inverseMod65537(key[src + 2]);
            int addNegated = negate16(key[src + 3]);
            int addNegated2 = negate16(key[src + 4]);
            inverted[dst - 3] = inverseMod65537(key[src + 5]);
            // In middle rounds the two negated adder keys trade places, because processBlock swaps
            // the middle words between rounds.
            inverted[dst - 4] = addNegated;
            inverted[dst - 5] = addNegated2;
            src += 6;
            dst -= 6;
            inverted[dst] = mulInverse;
        }
        // The last group (key 46 to 51) fills slots 0 to 5 and, like the first group, keeps the
        // adders in order, since no swap comes before the first round or after the output
        // transform.
        int mulKey = key[src];
        inverted[dst - 1] = key[src + 1];
        inverted[dst - 2] = mulKey;
        int mulInverse = inverseMod65537(key[src + 2]);
        int addNegated = negate16(key[src + 3]);
        int addNegated2 = negate16(key[src + 4]);
        inverted[dst - 3] = inverseMod65537(key[src + 5]);
        inverted[dst - 4] = addNegated2;
        inverted[dst - 5] = addNegated;
        dst -= 6;
        inverted[dst] = mulInverse;
        return inverted;
    }

    /**
     * Additive inverse mod 65536: 1 gives 65535 and 0 stays 0.
     */
    public static int negate16(int value) {
        return (0 - value) & 65535;
    }

    /**
     * Stores the low 16 bits of `word` big-endian; higher bits are discarded by the byte casts.
     */
    public static void writeWord(int word, int offset, byte[] data) {
        data[offset] = (byte) (word >>> 8);
        data[offset + 1] = (byte) word;
    }

    @Override
    public String getAlgorithmName() {
        return "IDEA";
    }

    /**
     * Nothing to clear, since the subkeys in `target` stay valid for further blocks.
     */
    @Override
    public void reset() {
    }

    /**
     * Turns a comma-separated list of numeric codes into the matching want names joined by "/";
     * for "3,5" with names A and B the result is "A/B".
     */
    public String getWantsByCodes(String codes) {
        ArrayList<WantsGroup> groups = (ArrayList<WantsGroup>) this.target;
        // A null list or an empty `codes` both lead to loadWants(null) and "", while an empty but
        // non-null list just yields "".
        if (groups != null && !StringUtils2.isEmpty(codes)) {
            // A string made only of commas splits to an empty array and returns "".
            String[] codeArray = codes.split(",");
            ArrayList<String> names = new ArrayList<>();
            if (codeArray.length > 0) {
                for (String code : codeArray) {
                    Log.d("WantsManager", "getWantsBy: " + code);
                    for (WantsGroup group : groups) {
                        for (Want want : group.subs) {
                            // Integer.parseInt does not trim, so a code such as " 5" or "x" throws
                            // NumberFormatException. Every match in every group is added, so a
                            // code found twice produces its name twice.
                            if (want.code == Integer.parseInt(code)) {
                                Log.d("WantsManager", "getWantsBy: " + code);
                                names.add(want.name);
                            }
                        }
                    }
                }
                if (names.size() > 0) {
                    Log.d("WantsManager", "getWantsBy: " + String.join(":", names));
                    return String.join("/", names);
                }
            }
            return "";
        }
        // The wants list is not available yet, so request it.
        loadWants(null);
        return "";
    }

    /**
     * Styles a dialog button with the mode's host context: size 18 and height 52, with the same
     * background colour for normal and pressed states so a press shows no change.
     */
    @Override
    public void onConfig(ButtonParams buttonParams) {
        switch (this.mode) {
            case 13:
                PostFullPhotoActivity postFullPhotoActivity = (PostFullPhotoActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(postFullPhotoActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color = ContextCompat.getColor(postFullPhotoActivity, 2131034145);
                buttonParams.backgroundColor = color;
                buttonParams.backgroundColorPress = color;
                return;
            case 14:
            case 16:
            case 18:
            case 19:
            // Modes 14, 16, 18, 19 and any unlisted mode share this branch, so `target` must be a
            // UserProfileActivity for all of them.
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(userProfileActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color2 = ContextCompat.getColor(userProfileActivity, 2131034145);
                buttonParams.backgroundColor = color2;
                buttonParams.backgroundColorPress = color2;
                return;
            case 15:
                RecordCaringVoiceActivity recordCaringVoiceActivity = (RecordCaringVoiceActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(recordCaringVoiceActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color3 = ContextCompat.getColor(recordCaringVoiceActivity, 2131034145);
                buttonParams.backgroundColor = color3;
                buttonParams.backgroundColorPress = color3;
                return;
            case 17:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                buttonParams.textColor = ContextCompat.getColor(settingsFragment.getActivity(), 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color4 = ContextCompat.getColor(settingsFragment.getActivity(), 2131034145);
                buttonParams.backgroundColor = color4;
                buttonParams.backgroundColorPress = color4;
                return;
            // Mode 20 changes only the text colour and leaves size, height and background at the
            // library's values.
            case 20:
                buttonParams.textColor = ContextCompat.getColor(((ContextHolder) this.target).context, 2131034165);
                return;
        }
    }

    /**
     * Handles a click in a dialog list, keyed on the row id rather than the position; every branch
     * returns true.
     */
    @Override
    public boolean onItemClick(AdapterView parent, View itemView, int position, long id) {
        switch (this.mode) {
            case 3:
                // Item 1 confirms the account deletion request.
                if ((int) id == 1) {
                    AccountDelActivity accountDelActivity = (AccountDelActivity) this.target;
                    if (User.currentUser().logined()) {
                        // Fields are URL-encoded one by one; `names` and `values` are filled in
                        // the same order so entries at equal indices belong together.
                        ArrayList names = new ArrayList<>();
                        ArrayList values = new ArrayList<>();
                        String userId = User.currentUser().user_id;
                        names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        String accessToken = User.currentUser().access_token;
                        names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        values.add(UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        names.add(UrlEncoder.encode("flag", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        // The flag value "1" is passed to buildParams on its own instead of being
                        // added to `values`.
                        accountDelActivity.formBody = JsonUtils.buildParams(values, UrlEncoder.encode("1", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
                        // The request is stored on the activity before it is enqueued, and the
                        // response goes to an AppEventHandler in mode 7 for that activity.
                        accountDelActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), accountDelActivity.formBody, "user_unregister");
                        OKHttpClientFactory.getAsyncHttpClient().newCall(accountDelActivity.request).enqueue(new OKhttpCallback<>(new AppEventHandler(accountDelActivity, 7)));
                    }
                }
                return true;
            // Only row 1 ends the text-post screen, with result 1; other rows do nothing but
            // report the click as handled.
            case 14:
                if ((int) id == 1) {
                    PostItemTxtActivity postItemTxtActivity = (PostItemTxtActivity) this.target;
                    postItemTxtActivity.finishWithResult(1);
                }
                return true;
            default:
                int item = (int) id;
                SharePlaceCardActivity sharePlaceCardActivity = (SharePlaceCardActivity) this.target;
                // The card is drawn into a bitmap before the row is checked, so a click on any row
                // pays for the capture.
                Bitmap bitmap = AppUtils.captureView(sharePlaceCardActivity.cardLayout, sharePlaceCardActivity.footerView, sharePlaceCardActivity);
                // Row 0 saves to place_card.png in the app's camera folder and shows a success or
                // failure message; row 1 shares the image on a new thread.
                if (item == 0) {
                    if (ImageSaver.saveToAlbum(MiaoApplication.dcimDir + "place_card.png", bitmap, sharePlaceCardActivity)) {
                        AppUtils.showSneakerMessage(sharePlaceCardActivity, "\u5df2\u4e0b\u8f7d\u5230\u624b\u673a\u76f8\u8584", 2131034191, 2131034165);
                    } else {
                        AppUtils.showSneakerMessage(sharePlaceCardActivity, "\u672a\u80fd\u4e0b\u8f7d\u5230\u624b\u673a\u76f8\u8584", 0, 2131034199);
                    }
                } else if (item == 1) {
                    new Thread(new ShareImageTask(bitmap, sharePlaceCardActivity)).start();
                }
                return true;
        }
    }

    @Override
    public void onTabReselect(int i) {
    }

    /**
     * Tab 0 puts focus in the title field and opens the keyboard; tab 1 clears the focus and hides
     * it; other tabs do nothing.
     */
    @Override
    public void onTabSelect(int i) {
        AddColumnTitActivity addColumnTitActivity = (AddColumnTitActivity) this.target;
        if (i != 0) {
            if (i == 1) {
                addColumnTitActivity.titleEdit.clearFocus();
                AppUtils.hideSoftInput(addColumnTitActivity, addColumnTitActivity.titleEdit);
                return;
            }
            return;
        }
        // showSoftInput with flag 1 (SHOW_IMPLICIT) only works on a view that already has focus,
        // which is why focus is requested first.
        addColumnTitActivity.titleEdit.requestFocus();
        View titleEdit = addColumnTitActivity.titleEdit;
        titleEdit.requestFocus();
        ((InputMethodManager) addColumnTitActivity.getSystemService("input_method")).showSoftInput(titleEdit, 1);
    }

    /**
     * The request code, 2 for location and 1 for storage, is what the host activity's permission
     * result callback receives to tell the two requests apart.
     */
    @Override
    public void requestLocationPermissions() {
        switch (this.mode) {
            case 6:
                // Mode 6 asks for both coarse and fine location from the chat screen behind the
                // menu listener.
                ActivityCompat.requestPermissions(((ChatMenuClickListener) this.target).adapter.chatActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            default:
                ActivityCompat.requestPermissions((ChoseVideoActivity) this.target, AppUtils.getStoragePermissions(), 1);
                return;
        }
    }

    /**
     * Adjusts padding only on devices whose manufacturer string matches one value, compared in
     * lower case.
     */
    @Override
    public void applyTopPadding(int inset) {
        TruthDetailActivity truthDetailActivity = (TruthDetailActivity) this.target;
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals("huawei")) {
            // The top is fixed at 20dp, and the bottom is 10dp plus the inset when the inset is
            // positive; an inset of 0 gives a flat 40dp bottom.
            truthDetailActivity.findViewById(android.R.id.content).setPadding(0, DensityUtils.dip2px(truthDetailActivity, 20.0F), 0,
                    inset > 0 ? DensityUtils.dip2px(truthDetailActivity, 10.0F) + inset : DensityUtils.dip2px(truthDetailActivity, 40.0F));
        }
    }

    /**
     * Index checks turn an out-of-range wheel position, such as -1 or size, into "" instead of an
     * exception.
     */
    @Override
    public Object getItem(int i) {
        List list = (List) this.target;
        return (i < 0 || i >= list.size()) ? "" : list.get(i);
    }

    @Override
    public int getItemsCount() {
        return ((List) this.target).size();
    }

    /**
     * Follows List.indexOf: -1 when the item is absent, and the first match when it appears more
     * than once.
     */
    @Override
    public int indexOf(Object obj) {
        return ((List) this.target).indexOf(obj);
    }

    /**
     * Handles a successful HTTP response, passed as a String, for the mode's screen; empty
     * responses and non-zero result codes are ignored unless a branch says otherwise.
     */
    @Override
    public void onReqSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                String response = (String) obj;
                MatchMsgSettingActivity matchMsgSettingActivity = (MatchMsgSettingActivity) this.target;
                if (!StringUtils2.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new ResultTypeToken2().getType());
                    // Only the four notification and message flags are copied into the screen's
                    // settings object; the adapter is then refreshed to redraw the switches.
                    if (result != null && result.code == 0) {
                        Object data = result.data;
                        if (data != null) {
                            UserSetting userSetting = (UserSetting) data;
                            UserSetting currentSetting = matchMsgSettingActivity.settings;
                            currentSetting.notification_showdetail = userSetting.notification_showdetail;
                            currentSetting.notification_enabled = userSetting.notification_enabled;
                            currentSetting.msg_playsound = userSetting.msg_playsound;
                            currentSetting.msg_playvibration = userSetting.msg_playvibration;
                            Log.d("MatchMsgSettingActivity", "onReqSuccess: " + userSetting.msg_playsound + " " + userSetting.notification_enabled + " " + userSetting.notification_showdetail);
                            matchMsgSettingActivity.adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            // Replaces the province list outright and refreshes its adapter.
            case 1: {
                String response = (String) obj;
                if (!StringUtils2.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new LocationListTypeToken().getType());
                    if (result != null && result.code == 0) {
                        Object data = result.data;
                        if (data != null) {
                            SetCurrentLocationActivity setCurrentLocationActivity = (SetCurrentLocationActivity) this.target;
                            setCurrentLocationActivity.provinces = (List) data;
                            setCurrentLocationActivity.provinceAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            case 2: {
                String response = (String) obj;
                AppEventHandler appEventHandler = (AppEventHandler) this.target;
                if (!StringUtils2.isEmpty(response)) {
                    // An errcode of "0" means the saved access token is still valid, so user info
                    // is requested at once; otherwise a refresh-token request is sent first.
                    boolean tokenValid = ((WechatUser) JsonUtils.fromJson(response, new WechatUserTypeToken().getType())).errcode.equals("0");
                    WXEntryActivity wxEntryActivity = (WXEntryActivity) appEventHandler.context;
                    if (tokenValid) {
                        WXEntryActivity.requestUserInfo(wxEntryActivity);
                    } else {
                        String refreshUrl = ApiConfig.apiUrl("sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token=")
                                + wxEntryActivity.refreshToken;
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.url(refreshUrl);
                        requestBuilder.method("GET", null);
                        wxEntryActivity.call = requestBuilder.build();
                        // The refresh response comes back through a GroupNotifier in mode 7 that
                        // holds this handler.
                        OKHttpClientFactory.getAsyncHttpClient().newCall(wxEntryActivity.call).enqueue(new OKhttpCallback<>(new GroupNotifier(this, 7)));
                    }
                }
                return;
            }
            case 11: {
                String response = (String) obj;
                MiaoApplication miaoApplication = (MiaoApplication) this.target;
                if (!StringUtils2.isEmpty(response)) {
                    JSONResult result = JSONCommonResult.fromJsonString(response);
                    if (result != null && result.code == 0) {
                        // The launch time is saved as "last_time" only after the server accepts
                        // it, so a failed report leaves the old value in place.
                        SharedPreferences.Editor edit = miaoApplication.prefs.edit();
                        edit.putLong("last_time", miaoApplication.startTime);
                        edit.apply();
                    }
                }
                return;
            }
            default: {
                String response = (String) obj;
                RoleSettingActivity roleSettingActivity = (RoleSettingActivity) this.target;
                // Submission is enabled again before parsing, so the button works again even when
                // the response is empty or rejected.
                roleSettingActivity.submitEnabled = true;
                if (!StringUtils2.isEmpty(response)) {
                    JSONResult result = JSONCommonResult.fromJsonString(response);
                    if (result != null) {
                        int code = result.code;
                        int position = 0;
                        if (code == 0) {
                            // On success the shared request state is reset and the role cache
                            // reloaded before the screen closes.
                            RequestBuilder.getInstance().reset();
                            UserRoleCache.getInstance().loadRoles(roleSettingActivity);
                            if (roleSettingActivity.userRole == null) {
                                roleSettingActivity.pickerIntent = new Intent();
                                // A `hid` of "8" broadcasts the separate add action with no
                                // position; any other value is looked up among the first eight
                                // role ids, and position stays 0 when it is not found.
                                if (!roleSettingActivity.hid.equals("8")) {
                                    for (int i = 0; i < 8; i++) {
                                        String[] roleCodes = AppConstants.roleIds;
                                        if (!StringUtils2.isEmpty(roleSettingActivity.hid) && roleSettingActivity.hid.equals(roleCodes[i])) {
                                            position = i;
                                            break;
                                        }
                                    }
                                    roleSettingActivity.pickerIntent.setAction("action_role_add");
                                    roleSettingActivity.pickerIntent.putExtra("position", position);
                                } else {
                                    roleSettingActivity.pickerIntent.setAction("action_qcrole_add");
                                }
                                // The broadcast is sent only when the screen had no existing role,
                                // and the screen finishes either way on code 0.
                                roleSettingActivity.sendBroadcast(roleSettingActivity.pickerIntent);
                            }
                            roleSettingActivity.finish();
                        } else if (code == 13) {
                            // Code 13 opens the purchase screen with type 0 and a shared-element
                            // transition; the role screen stays open.
                            roleSettingActivity.pickerIntent = new Intent(roleSettingActivity, BuySthActivity.class);
                            roleSettingActivity.pickerIntent.putExtra("type", 0);
                            ContextCompat.startActivity(roleSettingActivity, roleSettingActivity.pickerIntent, ActivityOptions.makeSceneTransitionAnimation(roleSettingActivity).toBundle());
                        } else if (code == 15) {
                            // Code 15 fills a string resource with a fixed name label and shows it
                            // as an error message.
                            AppUtils.showSneakerMessage(roleSettingActivity, String.format(roleSettingActivity.getString(2131755209), "分身名字"), 0, 2131034199);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Modes 0, 1 and 11 ignore failures; mode 2 and every other mode react as below.
     */
    @Override
    public void onReqFailed(Object obj) {
        int mode = this.mode;
        if (mode == 0) {
            String response = (String) obj;
        } else if (mode == 1) {
            String response = (String) obj;
        } else if (mode == 11) {
            String response = (String) obj;
        } else if (mode != 2) {
            String response = (String) obj;
            ((RoleSettingActivity) this.target).submitEnabled = true;
        } else {
            // A failed token check closes the login entry screen and shows a short toast (duration
            // 0 is LENGTH_SHORT).
            String response = (String) obj;
            WXEntryActivity wxEntryActivity = (WXEntryActivity) ((AppEventHandler) this.target).context;
            wxEntryActivity.finish();
            Toast.makeText(wxEntryActivity, wxEntryActivity.getString(2131755207), 0).show();
        }
    }

    /**
     * Records a connection-quality sample for each incoming command when sampling is on, scheduled
     * with no delay.
     */
    @Override
    public void onCommandReceived(PushCommand pushCommand) {
        XMPushService service = (XMPushService) this.target;
        // A null command skips the PING check and is recorded as an ordinary sample with type 0.
        if (pushCommand != null) {
            PacketHeader header = pushCommand.header;
            // A PING on channel 0 is recorded with its own record type.
            if (header.channelId == 0 && "PING".equals(header.command)) {
                if (!ConnectionQualitySampler.isSamplingEnabled(service)) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                boolean available = ConnectivityHelper.isConnected(service);
                JobManager.getInstance(service).schedule(new PingTask(service, currentTimeMillis, available, 2), 0);
                return;
            }
        }
        if (ConnectionQualitySampler.isSamplingEnabled(service)) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean available = ConnectivityHelper.isConnected(service);
            JobManager.getInstance(service).schedule(new PingTask(service, currentTimeMillis, available, 0), 0);
        }
    }

    /**
     * Every packet adds an ordinary (type 0) sample when sampling is enabled for the service.
     */
    @Override
    public void onPacketReceived(PushPacket pushPacket) {
        XMPushService service = (XMPushService) this.target;
        if (!ConnectionQualitySampler.isSamplingEnabled(service)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = ConnectivityHelper.isConnected(service);
        JobManager.getInstance(service).schedule(new PingTask(service, currentTimeMillis, available, 0), 0);
    }

    /**
     * Requests the wants list from the "wants" endpoint; the response goes to a CallbackAdapter in
     * mode 3 holding this instance and the given callback, which may be null.
     */
    public void loadWants(WantsCallback wantsCallback) {
        String endpoint = ApiConfig.apiUrl("wants");
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.url(endpoint);
        Request build = requestBuilder.build();
        AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
        new AsyncCall(asyncHttpClient, build).enqueue(new OKhttpCallback<>(new CallbackAdapter(3, this, wantsCallback)));
    }

    /**
     * Valid only when `target` holds a Dialog.
     */
    public void showDialog() {
        ((Dialog) this.target).show();
    }
}
