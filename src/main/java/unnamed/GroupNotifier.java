/*
 * Hosts several unrelated roles in one class, and the int `type` picks which role an instance
 * plays. The Object `target` holds that role's state: a host activity for UI and request
 * callbacks, the DES subkey array, a JCA Provider, a private key, or the cached summary title. The
 * DES path goes from init, which fills `target` through generateSubkeys, to processBlock, which
 * hands those subkeys to cryptBlock. OpenPGP session-key recovery in calculateKeyMaterial parses
 * the encrypted packet, and for ECDH it builds a second instance with type 16 to run
 * calculateAgreement. The notification methods regroup a package's active notifications and post
 * or cancel a summary whose id comes from the package and group names.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.BaseBundle;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.AccountDelActivity;
import com.tordafen.miao.activity.AddColumnTitActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.AppUpdateActivity;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatFullPhotoActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.ChoseMultiPhotoActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.PlaySingActivity;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostItemTxtActivity;
import com.tordafen.miao.activity.PostTextActivity;
import com.tordafen.miao.activity.PromiseVideoActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.activity.RetrievePostActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.model.AppUpdate;
import com.tordafen.miao.model.BlockInfo;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPost;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.WechatUser;
import com.tordafen.miao.wxapi.WXEntryActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Each interface method either switches on `type` or casts `target` to the one type it needs, so
 * an instance only works for the callbacks that match the constructor arguments it got; a wrong
 * pairing fails with a ClassCastException at the cast.
 */
public class GroupNotifier
	implements ReqCallBack,
		BlockCipherEngine,
		ConfigButton,
		InsetsListener,
		ActionListener,
		OnSingleFlingListener,
		OnLvItemClickListener,
		CryptoProvider,
		ItemClickCallback {

	/**
	 * Created lazily by getInstance with type 0; volatile so the double-checked read in
	 * getInstance sees a fully constructed object.
	 */
	public static volatile GroupNotifier instance;
	/**
	 * Single-bit masks ordered from the most significant bit; generateSubkeys uses index & 7 to
	 * pick one bit of a key byte.
	 */
	public static final short[] BIT_MASKS;
	/**
	 * Filled in the static block with one bit per position, from bit 23 down to bit 0;
	 * generateSubkeys ORs them in to build each 24-bit half of a round subkey.
	 */
	public static final int[] BIT_MASKS_24;
	/**
	 * Each entry is a bit index into the 8-byte key: index >>> 3 selects the byte and index & 7
	 * the bit, giving the 56 bits that the rotation loops work on.
	 */
	public static final byte[] PC1_TABLE;
	/**
	 * One value per round, added to j in generateSubkeys as the rotation offset of both 28-bit
	 * halves for that round.
	 */
	public static final byte[] KEY_SHIFTS;
	/**
	 * Indices into the rotated 56-bit array: entries 0 to 23 fill the first subkey word of a round
	 * and entries 24 to 47 the second.
	 */
	public static final byte[] PC2_TABLE;
	/**
	 * SP_BOX_1 to SP_BOX_8 each have 64 entries indexed by a 6-bit group in cryptBlock, and their
	 * results are ORed into one round-function value.
	 */
	public static final int[] SP_BOX_4;
	public static final int[] SP_BOX_8;
	public static final int[] SP_BOX_3;
	public static final int[] SP_BOX_7;
	public static final int[] SP_BOX_2;
	public static final int[] SP_BOX_6;
	public static final int[] SP_BOX_1;
	public static final int[] SP_BOX_5;
	/**
	 * Shared instance with type 8; the static block builds it last.
	 */
	public static final GroupNotifier DEFAULT_INSTANCE;

	/**
	 * Chooses the branch in every switch over the instance's role, and is fixed at construction.
	 */
	public final int type;
	/**
	 * Role-dependent and mutable: init replaces it with the subkey array, and getGroupSummaryTitle
	 * replaces a null value with the built title.
	 */
	public Object target;

	public GroupNotifier(int type) {
		this.type = type;
	}

	public GroupNotifier(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	/**
	 * The no-argument form gives type 2 with no target, so any method that casts `target` fails
	 * until a target is assigned.
	 */
	public GroupNotifier() {
		this.type = 2;
		this.target = null;
	}

	/**
	 * Builds the lookup tables once when the class loads, before cryptBlock or generateSubkeys can
	 * read them.
	 */
	static
  {
    BIT_MASKS = new short[]{128, 64, 32, 16, 8, 4, 2, 1};

    // (1 << 23), (1 << 22), ..., (1 << 0)
    final int[] masks24 = new int[24];
    // Example: i = 0 gives 1 << 23 = 8388608 and i = 23 gives 1 << 0 = 1, so index j of the array
    // sets bit 23 - j of a subkey word.
    for (int i = 0; i < 24; i++) {
        masks24[i] = (1 << (23 - i));
    }
    BIT_MASKS_24 = masks24;

    PC1_TABLE = new byte[]{56, 48, 40, 32, 24, 16, 8, 0, 57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18,
            10, 2, 59, 51, 43, 35, 62, 54, 46, 38, 30, 22, 14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 60, 52, 44, 36, 28, 20,
            12, 4, 27, 19, 11, 3};

    KEY_SHIFTS = new byte[]{1, 2, 4, 6, 8, 10, 12, 14, 15, 17, 19, 21, 23, 25, 27, 28};

    PC2_TABLE = new byte[]{13, 16, 10, 23, 0, 4, 2, 27, 14, 5, 20, 9, 22, 18, 11, 3, 25, 7, 15, 6, 26, 19, 12,
            1, 40, 51, 30, 36, 46, 54, 29, 39, 50, 44, 32, 47, 43, 48, 38, 55, 33, 52, 45, 41, 49, 35, 28, 31};

    // The box values stay as given; cryptBlock reads them only through 6-bit indices, so every
    // index it produces falls in 0 to 63.
    SP_BOX_4 = new int[]{16843776, 0, 65536, 16843780,
            16842756, 66564, 4, 65536, 1024, 16843776,
            16843780, 1024, 16778244, 16842756, 16777216, 4, 1028, 16778240,
            16778240, 66560, 66560, 16842752, 16842752, 16778244, 65540, 16777220, 16777220,
            65540, 0, 1028, 66564, 16777216, 65536, 16843780, 4, 16842752,
            16843776, 16777216, 16777216, 1024, 16842756, 65536, 66560,
            16777220, 1024, 4, 16778244, 66564, 16843780, 65540, 16842752, 16778244,
            16777220, 1028, 66564, 16843776, 1028, 16778240, 16778240, 0, 65540, 66560, 0,
            16842756};

    SP_BOX_8 = new int[]{-2146402272, -2147450880, 32768, 1081376, 1048576, 32, -2146435040, -2147450848,
            -2147483616, -2146402272, -2146402304, Integer.MIN_VALUE, -2147450880, 1048576, 32, -2146435040, 1081344,
            1048608, -2147450848, 0, Integer.MIN_VALUE, 32768, 1081376, -2146435072, 1048608, -2147483616, 0, 1081344,
            32800, -2146402304, -2146435072, 32800, 0, 1081376, -2146435040, 1048576, -2147450848, -2146435072,
            -2146402304, 32768, -2146435072, -2147450880, 32, -2146402272, 1081376, 32, 32768, Integer.MIN_VALUE, 32800,
            -2146402304, 1048576, -2147483616, 1048608, -2147450848, -2147483616, 1048608, 1081344, 0, -2147450880,
            32800, Integer.MIN_VALUE, -2146435040, -2146402272, 1081344};

    SP_BOX_3 = new int[]{520, 134349312, 0, 134348808, 134218240, 0, 131592, 134218240, 131080, 134217736,
            134217736, 131072, 134349320, 131080, 134348800, 520, 134217728, 8, 134349312, 512, 131584, 134348800,
            134348808, 131592, 134218248, 131584, 131072, 134218248, 8, 134349320, 512, 134217728, 134349312, 134217728,
            131080, 520, 131072, 134349312, 134218240, 0, 512, 131080, 134349320, 134218240, 134217736, 512, 0,
            134348808, 134218248, 131072, 134217728, 134349320, 8, 131592, 131584, 134217736, 134348800, 134218248, 520,
            134348800, 131592, 8, 134348808, 131584};

    SP_BOX_7 = new int[]{8396801, 8321, 8321, 128, 8396928, 8388737, 8388609, 8193, 0, 8396800, 8396800,
            8396929, 129, 0, 8388736, 8388609, 1, 8192, 8388608, 8396801, 128, 8388608, 8193, 8320, 8388737, 1, 8320,
            8388736, 8192, 8396928, 8396929, 129, 8388736, 8388609, 8396800, 8396929, 129, 0, 0, 8396800, 8320, 8388736,
            8388737, 1, 8396801, 8321, 8321, 128, 8396929, 129, 1, 8192, 8388609, 8193, 8396928, 8388737, 8193, 8320,
            8388608, 8396801, 128, 8388608, 8192, 8396928};

    SP_BOX_2 = new int[]{256, 34078976, 34078720, 1107296512, 524288, 256, 1073741824, 34078720, 1074266368,
            524288, 33554688, 1074266368, 1107296512, 1107820544, 524544, 1073741824, 33554432, 1074266112, 1074266112,
            0, 1073742080, 1107820800, 1107820800, 33554688, 1107820544, 1073742080, 0, 1107296256, 34078976, 33554432,
            1107296256, 524544, 524288, 1107296512, 256, 33554432, 1073741824, 34078720, 1107296512, 1074266368,
            33554688, 1073741824, 1107820544, 34078976, 1074266368, 256, 33554432, 1107820544, 1107820800, 524544,
            1107296256, 1107820800, 34078720, 0, 1074266112, 1107296256, 524544, 33554688, 1073742080, 524288, 0,
            1074266112, 34078976, 1073742080};

    SP_BOX_6 = new int[]{536870928, 541065216, 16384, 541081616, 541065216, 16, 541081616, 4194304, 536887296,
            4210704, 4194304, 536870928, 4194320, 536887296, 536870912, 16400, 0, 4194320, 536887312, 16384, 4210688,
            536887312, 16, 541065232, 541065232, 0, 4210704, 541081600, 16400, 4210688, 541081600, 536870912, 536887296,
            16, 541065232, 4210688, 541081616, 4194304, 16400, 536870928, 4194304, 536887296, 536870912, 16400,
            536870928, 541081616, 4210688, 541065216, 4210704, 541081600, 0, 541065232, 16, 16384, 541065216, 4210704,
            16384, 4194320, 536887312, 0, 541081600, 536870912, 4194320, 536887312};

    SP_BOX_1 = new int[]{2097152, 69206018, 67110914, 0, 2048, 67110914, 2099202, 69208064, 69208066, 2097152,
            0, 67108866, 2, 67108864, 69206018, 2050, 67110912, 2099202, 2097154, 67110912, 67108866, 69206016,
            69208064, 2097154, 69206016, 2048, 2050, 69208066, 2099200, 2, 67108864, 2099200, 67108864, 2099200,
            2097152, 67110914, 67110914, 69206018, 69206018, 2, 2097154, 67108864, 67110912, 2097152, 69208064, 2050,
            2099202, 69208064, 2050, 67108866, 69208066, 69206016, 2099200, 0, 2, 69208066, 0, 2099202, 69206016, 2048,
            67108866, 67110912, 2048, 2097154};

    SP_BOX_5 = new int[]{268439616, 4096, 262144, 268701760, 268435456, 268439616, 64, 268435456, 262208,
            268697600, 268701760, 266240, 268701696, 266304, 4096, 64, 268697600, 268435520, 268439552, 4160, 266240,
            262208, 268697664, 268701696, 4160, 0, 0, 268697664, 268435520, 268439552, 266304, 262144, 266304, 262144,
            268701696, 4096, 64, 268697664, 4096, 266304, 268439552, 64, 268435520, 268697600, 268697664, 268435456,
            262144, 268439616, 0, 268701760, 262208, 268435520, 268697600, 268439552, 268439616, 0, 268701760, 266240,
            266240, 4160, 4160, 262208, 268435456, 268701696};

    // Type 8 matches none of the switch cases in this class, so it falls into each switch's
    // default branch.
    DEFAULT_INSTANCE = new GroupNotifier(8);
  }

  /**
   * Returns a PendingIntent that opens the package's launcher activity, or null after logging when
   * no package manager, no launch intent or any Throwable gets in the way.
   */
  public static PendingIntent buildLaunchPendingIntent(Context context, String packageName) {
        if (context == null && TextUtils.isEmpty(packageName)) {
            Logger2.debug("ctx or pkg must not be null in getting launch intent");
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Logger2.debug("pm must not be null in getting launch intent");
                return null;
            }

            // The package manager returns null when the package has no launchable activity, and
            // that case ends in the null return below.
            Intent targetIntent = pm.getLaunchIntentForPackage(packageName);
            if (targetIntent == null) {
                Logger2.debug("targetIntent must not be null in getting launch intent");
                return null;
            }

            // NEW_TASK is added because the intent is started from outside an activity's task,
            // such as from a notification tap.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
            // there and no flags are passed on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 0 with an equal intent means repeated calls for one package resolve
                // to the same PendingIntent.
                return PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_MUTABLE);
            }
            return PendingIntent.getActivity(context, 0, targetIntent, 0);
        }
        catch (Throwable t) {
            Logger2.error("error occurred during getting launch pendingIntent. exception:" + t);
        }
        return null;
    }

	/**
	 * Double-checked locking: the outer null test avoids the lock once the instance exists, and
	 * the inner test stops two threads that both passed the first test from each creating one.
	 */
	public static GroupNotifier getInstance() {
		if (instance == null) {
			synchronized (GroupNotifier.class) {
				if (instance == null) {
					instance = new GroupNotifier(0);
				}
			}
		}
		return instance;
	}

/**
 * Reads the summary flag through ReflectUtil by method name, and answers false for a null
 * notification or any non-Boolean result.
 */
public static boolean isGroupSummary(Notification notification) {
        if (notification == null) {
            return false;
        }
        Object result = ReflectUtil.invoke(notification, "isGroupSummary", null);
        if (result instanceof Boolean) {
            return ((Boolean)result).booleanValue();
        }
        return false;
    }

/**
 * Reposts each active notification of the notification's package that sits in a pushmask group
 * back into its source group, skipping the notification with the given id.
 */
public static void restoreGroup(Context context, int id, Notification notification) {
        String packageName = IntBytes.extractPackageName(notification);
        if (TextUtils.isEmpty(packageName)) {
            Logger2.debug("group restore not extract pkg from notification:" + id);
            return;
        }
        NotificationHelper helper = NotificationHelper.forPackage(context, packageName);
        // An empty list goes the same way as null, so a package with no active notifications only
        // logs and returns.
        List list = helper.getActiveNotifications();
        if (list == null || list.size() == 0) {
            list = null;
        }
        if (list == null) {
            Logger2.debug("group restore not get notifications");
            return;
        }
        for (StatusBarNotification statusBarNotification : (List<StatusBarNotification>) list) {
            Notification current = statusBarNotification.getNotification();
            // Entries without a notification, not in a pushmask group, or having the caller's own
            // id are left as they are.
            if (current == null || !isPushMaskGroup(current) || statusBarNotification.getId() == id) {
                continue;
            }
            // recoverBuilder starts from the posted notification's content, so only the group and
            // the alert behaviour change on repost.
            Notification.Builder builder = Notification.Builder.recoverBuilder(context, statusBarNotification.getNotification());
            BaseBundle extras = current.extras;
            builder.setGroup(extras != null ? extras.getString("push_src_group_name") : null);
            // Summaries get GROUP_ALERT_CHILDREN and children get GROUP_ALERT_SUMMARY, so reposting
            // a restored group does not sound an alert.
            builder.setGroupAlertBehavior(isGroupSummary(current) ? Notification.GROUP_ALERT_CHILDREN : Notification.GROUP_ALERT_SUMMARY);
            // Posting under the same id replaces the existing notification rather than adding a
            // second one.
            helper.notifyNotification(statusBarNotification.getId(), builder.build());
            Logger2.info("group restore notification:" + statusBarNotification.getId());
        }
    }

/**
 * A group counts as pushmask when its key is exactly "pushmask_" + time + "_" + name, built from
 * the two extras. Example: time 1700 and name "chat" need group "pushmask_1700_chat"; with both
 * extras absent getLong gives 0 and the null name concatenates as "null", giving
 * "pushmask_0_null".
 */
public static boolean isPushMaskGroup(Notification notification) {
        if (notification == null) {
            return false;
        }
        if (notification.getGroup() != null && notification.extras != null) {
            long groupTime = notification.extras.getLong("push_src_group_time");
            String groupName = null;
            if (notification.extras != null) {
                groupName = notification.extras.getString("push_src_group_name");
            }
            return notification.getGroup().equals("pushmask_" + groupTime + "_" + groupName);
        }
        return false;
    }

	// Encrypts or decrypts one 8-byte block with the prepared round subkeys.
	public static void cryptBlock(int[] workingKey, byte[] in, int inOff, byte[] out, int outOff)
  {
    // The block is read as two big-endian 32-bit halves starting at inOff and inOff + 4.
    int left = ByteUtil.bigEndianToInt(inOff, in);
    int right = ByteUtil.bigEndianToInt(inOff + 4, in);
    // Each step of the form work = ((a >>> s) ^ b) & mask, then b ^= work and a ^= work << s,
    // swaps the masked bits between the halves; five such steps make the starting permutation.
    int work = ((left >>> 4) ^ right) & 0x0f0f0f0f;
    right ^= work;
    left ^= work << 4;
    work = ((left >>> 16) ^ right) & 0xffff;
    right ^= work;
    left ^= work << 16;
    work = ((right >>> 2) ^ left) & 0x33333333;
    left ^= work;
    right ^= work << 2;
    work = ((right >>> 8) ^ left) & 0x00ff00ff;
    left ^= work;
    right ^= work << 8;
    // Both halves are rotated left by 1 so the round loop can take 6-bit groups with plain shifts
    // and masks.
    right = (right >>> 31) | (right << 1);
    work = (left ^ right) & 0xaaaaaaaa;
    left ^= work;
    right ^= work;
    left = (left >>> 31) | (left << 1);

    // Each pass runs two Feistel rounds, first updating left from right and then right from left,
    // so 8 passes give 16 rounds and use all 32 subkey words in order.
    for (int round = 0; round < 8; round++)
    {
      int keyIndex = round * 4;
      // Right rotated right by 4 and XORed with the first subkey word gives four 6-bit groups at
      // bits 0, 8, 16 and 24, which index boxes 1 to 4.
      work = (right << 28 | right >>> 4) ^ workingKey[keyIndex];
      int fval = SP_BOX_1[work & 0x3f] | SP_BOX_2[work >>> 8 & 0x3f] | SP_BOX_3[work >>> 16 & 0x3f]
              | SP_BOX_4[work >>> 24 & 0x3f];
      // The unrotated right half XORed with the second subkey word supplies the groups for boxes 5
      // to 8; the eight box outputs ORed together make the round value.
      work = workingKey[keyIndex + 1] ^ right;
      fval |= SP_BOX_5[work & 0x3f] | SP_BOX_6[work >>> 8 & 0x3f] | SP_BOX_7[work >>> 16 & 0x3f]
              | SP_BOX_8[work >>> 24 & 0x3f];
      left ^= fval;
      // The same round with the halves' roles swapped, using the subkey words at keyIndex + 2 and
      // keyIndex + 3.
      work = (left << 28 | left >>> 4) ^ workingKey[keyIndex + 2];
      fval = SP_BOX_1[work & 0x3f] | SP_BOX_2[work >>> 8 & 0x3f] | SP_BOX_3[work >>> 16 & 0x3f]
              | SP_BOX_4[work >>> 24 & 0x3f];
      work = workingKey[keyIndex + 3] ^ left;
      fval |= SP_BOX_5[work & 0x3f] | SP_BOX_6[work >>> 8 & 0x3f] | SP_BOX_7[work >>> 16 & 0x3f]
              | SP_BOX_8[work >>> 24 & 0x3f];
      right ^= fval;
    }

    // Undoes the earlier rotations, then runs the swap steps in reverse order to apply the closing
    // permutation.
    right = (right >>> 1) | (right << 31);
    work = (left ^ right) & 0xaaaaaaaa;
    left ^= work;
    right ^= work;
    left = (left >>> 1) | (left << 31);
    work = ((left >>> 8) ^ right) & 0x00ff00ff;
    right ^= work;
    left ^= work << 8;
    work = ((left >>> 2) ^ right) & 0x33333333;
    right ^= work;
    left ^= work << 2;
    work = ((right >>> 16) ^ left) & 0xffff;
    left ^= work;
    right ^= work << 16;
    work = ((right >>> 4) ^ left) & 0x0f0f0f0f;
    left ^= work;
    right ^= work << 4;
    // Right is written before left, so the halves leave in the opposite order from the one they
    // were read in.
    ByteUtil.intToBigEndian(right, outOff, out);
    ByteUtil.intToBigEndian(left, outOff + 4, out);
  }

  // Expands an 8-byte DES key into the 32 round subkeys; decryption uses them in reverse order.
  public static int[] generateSubkeys(boolean encrypting, byte[] key)
  {
    // Two packed words per round for 16 rounds; cryptBlock reads them four at a time.
    int[] newKey = new int[32];
    boolean[] pc1m = new boolean[56];
    boolean[] pcr = new boolean[56];

    // Collects the 56 selected key bits, reading only bytes 0 to 7 of key. Example: entry 56 reads
    // byte 56 >>> 3 = 7 with mask BIT_MASKS[0] = 128.
    for (int j = 0; j < 56; j++)
    {
      byte index = PC1_TABLE[j];
      byte keyByte = key[index >>> 3];
      pc1m[j] = (BIT_MASKS[index & 7] & keyByte) != 0;
    }

    for (int i = 0; i < 16; i++)
    {
      int m;
      if (encrypting) {
        m = i << 1;
      } else {
        // Shift binds looser than minus, so this is (15 - i) << 1: decryption stores round i's
        // subkey in the slots of round 15 - i, e.g. i = 0 goes to slots 30 and 31, which reverses
        // the order cryptBlock uses.
        m = 15 - i << 1;
      }
      int n = m + 1;
      newKey[n] = 0;
      newKey[m] = 0;

      // Rotates the first 28-bit half left by this round's offset, wrapping indices past 27 back
      // to the start. Example: offset 2 and j = 27 give l = 29, which reads pc1m[1].
      for (int j = 0; j < 28; j++)
      {
        int l = KEY_SHIFTS[i] + j;
        if (l < 28) {
          pcr[j] = pc1m[l];
        } else {
          pcr[j] = pc1m[l - 28];
        }
      }
      // The second half rotates the same way inside positions 28 to 55. Example: offset 1 and j =
      // 55 give l = 56, which wraps to pc1m[28].
      for (int j = 28; j < 56; j++)
      {
        int l = KEY_SHIFTS[i] + j;
        if (l < 56) {
          pcr[j] = pc1m[l];
        } else {
          pcr[j] = pc1m[l - 28];
        }
      }

      // Bit j of the selection becomes bit 23 - j of a word, so each of the two words holds 24 of
      // the round's 48 subkey bits.
      for (int j = 0; j < 24; j++)
      {
        if (pcr[PC2_TABLE[j]]) {
          newKey[m] |= BIT_MASKS_24[j];
        }
        if (pcr[PC2_TABLE[j + 24]]) {
          newKey[n] |= BIT_MASKS_24[j];
        }
      }
    }

    // Repacks each pair so that each word holds four 6-bit groups at bit offsets 0, 8, 16 and 24.
    // The first word takes bits 18 to 23 and 6 to 11 of both halves, the second bits 12 to 17 and
    // 0 to 5, matching the shifts and 0x3f masks in cryptBlock.
    for (int i = 0; i != 32; i += 2)
    {
      int first = newKey[i];
      int second = newKey[i + 1];
      newKey[i] = (0xfc0000 & second) >>> 10 | ((first & 0xfc0000) << 6 | (first & 0xfc0) << 10) | (second & 0xfc0) >>> 6;
      newKey[i + 1] = (first & 0x3f) << 16 | (first & 0x3f000) << 12 | (0x3f000 & second) >>> 4 | second & 0x3f;
    }
    return newKey;
  }

/**
 * Recovers the session key for one OpenPGP public-key encrypted packet. `target` must hold the
 * secret key (PgpPrivateKey). Algorithm 18 takes the ECDH path and all others the
 * asymmetric-cipher path. IOException and SessionDecryptException come out as KeyMaterialException
 * carrying the cause.
 */
public byte[] calculateKeyMaterial(int algorithm, byte[][] material)
    throws KeyMaterialException {
    // `target` must be a PgpPrivateKey; its public key packet supplies the ECDH parameters used
    // further down.
    PgpPrivateKey privateKey = (PgpPrivateKey)this.target;
    PgpPublicKeyPacket publicKeyPacket = privateKey.publicKeyPacket;
    try {
      FlaggedKey keyParameters = privateKey.keyParameters;

      if (algorithm != 18) {
        AsymmetricCipherWrapper cipher = CryptoHelper.createAsymmetricCipher(algorithm);
        // RequestSource keeps an input buffer and a fill offset around the asymmetric cipher;
        // processBytes appends to that buffer.
        RequestSource bufferedCipher = new RequestSource(cipher);
        // Clear any previously buffered input before reuse.
        byte[] oldBuffer = (byte[]) bufferedCipher.buffer;
        if (oldBuffer != null) {
            for (int i = 0; i < oldBuffer.length; i++) {
                oldBuffer[i] = 0;
            }
        }
        bufferedCipher.bufferOffset = 0;
        // false sets the cipher to decrypt with the private key, and the buffer is sized to the
        // cipher's input block afterwards because that size is only known once init has run.
        cipher.init(false, keyParameters);
        bufferedCipher.buffer = new byte[cipher.getInputBlockSize()];
        bufferedCipher.bufferOffset = 0;

        if (algorithm != 2 && algorithm != 1) {
            // Each value is left-padded to the byte length of the group prime. Example: a 2048-bit
            // prime gives (2048 + 7) / 8 = 256 bytes.
            int size = (((DomainParams) ((ElGamalPrivateKey) keyParameters).parameters).prime.bitLength() + 7) / 8;
            byte[] padded = new byte[size];
            byte[] first = material[0];
            // Each MPI starts with a 2-byte bit count, so its body is length - 2 bytes; a body
            // longer than size takes the other branch and is fed from offset 3.
            if (first.length - 2 > size) {
                bufferedCipher.processBytes(3, first.length - 3, first);
            } else {
                // Right-aligns the body inside padded. Example: size 256 and a 255-byte body go in
                // at offset 1, leaving one leading zero.
                System.arraycopy(first, 2, padded, size - (first.length - 2), first.length - 2);
                bufferedCipher.processBytes(0, size, padded);
            }
            byte[] second = material[1];
            // Zeroing padded before the second value keeps leading bytes of the first value out of
            // the second's padding.
            for (int k = 0; k != size; k++) {
                padded[k] = 0;
            }
            if (second.length - 2 > size) {
                bufferedCipher.processBytes(3, second.length - 3, second);
            } else {
                System.arraycopy(second, 2, padded, size - (second.length - 2), second.length - 2);
                bufferedCipher.processBytes(0, size, padded);
            }
        } else {
            byte[] encrypted = material[0];
            // Algorithms 1 and 2 carry one MPI, and offset 2 skips its bit-count prefix.
            bufferedCipher.processBytes(2, encrypted.length - 2, encrypted);
        }

        AsymmetricCipherWrapper engine = (AsymmetricCipherWrapper) bufferedCipher.cipher;
        byte[] buffer = (byte[]) bufferedCipher.buffer;
        // Decrypts the bytes gathered in the buffer; bufferOffset says how many of them are valid.
        byte[] result = engine.process(bufferedCipher.bufferOffset, buffer);
        // The buffer is wiped and the offset reset after processing so the decrypted input does
        // not stay in it.
        byte[] usedBuffer = (byte[]) bufferedCipher.buffer;
        if (usedBuffer != null) {
            for (int i = 0; i < usedBuffer.length; i++) {
                usedBuffer[i] = 0;
            }
        }
        bufferedCipher.bufferOffset = 0;
        return result;
      }

        // ECDH: the encoded data is an MPI-encoded ephemeral point followed by the wrapped session key.
        SymmetricKeyPacket keyMaterial = (SymmetricKeyPacket) publicKeyPacket.keyMaterial;
        byte[] encodedData = material[0];
        // Bit count rounded up to bytes. Example: first two bytes 0x01 0x07 mean 263 bits, and
        // (263 + 7) / 8 = 33 point bytes.
        int pointLength = (((encodedData[0] & 0xff) << 8) + (encodedData[1] & 0xff) + 7) / 8;
        int lengthIndex = pointLength + 2;
        int keyStart = pointLength + 3;
        // keyStart one past the length byte must still be inside the array, otherwise the length
        // byte would be read out of range.
        if (keyStart > encodedData.length) {
            throw new KeyMaterialException("encoded length out of range");
        }

        byte[] pointBytes = new byte[pointLength];
        System.arraycopy(encodedData, 2, pointBytes, 0, pointLength);
        int keyLength = encodedData[lengthIndex] & 0xff;
        // The wrapped key must fit between keyStart and the end of the data.
        if (keyStart + keyLength > encodedData.length) {
            throw new KeyMaterialException("encoded length out of range");
        }

        byte[] wrappedKey = new byte[keyLength];
        System.arraycopy(encodedData, keyStart, wrappedKey, 0, keyLength);
        ObjectIdentifier curveOid = keyMaterial.oid;
        byte symmetricAlgorithm = keyMaterial.symmetricAlgorithm;
        byte[] secret;
        if (curveOid.matches(CurveOids.CURVE25519)) {
            // This curve accepts only a 33-byte point whose first byte is 64, and offset 1 below
            // skips that first byte.
            if (pointLength != 33 || 64 != pointBytes[0]) {
                throw new IllegalArgumentException("Invalid Curve25519 public key");
            }
            Curve25519PublicKey ephemeralKey = new Curve25519PublicKey(pointBytes, 1);
            Curve25519Agreement agreement = new Curve25519Agreement();
            agreement.privateKey = (X25519PrivateKey) keyParameters;
            // The X25519 agreement writes a 32-byte shared secret.
            secret = new byte[32];
            agreement.calculateAgreement(ephemeralKey, secret);
        }
        else {
            DomainParameters domain = (DomainParameters)((EcPrivateScalarParams)keyParameters).parameters;
            ECPointAffine ephemeralPoint = domain.curve.decodePoint(pointBytes);
            ECPublicKeyParams ephemeralKey = new ECPublicKeyParams(ephemeralPoint, domain);
            // For other curves the agreement runs in a fresh instance whose target is the private
            // scalar, so calculateAgreement below can read the domain and scalar from it.
            GroupNotifier agreement = new GroupNotifier(16);
            agreement.target = (EcPrivateScalarParams) keyParameters;
            BigInteger shared = agreement.calculateAgreement(ephemeralKey);
            // The shared x coordinate is encoded unsigned at the field's byte length. Example: a
            // 256-bit field gives (256 + 7) / 8 = 32 bytes, with leading zeros kept.
            secret = BigIntegerUtil.toUnsignedBytes((((DomainParameters) ((EcPrivateScalarParams) agreement.target).parameters).curve.getFieldSize() + 7) / 8, shared);
        }

        byte hashAlgorithm = keyMaterial.hashAlgorithm;
        // The packet's hash algorithm picks the digest that SessionKeyCipher uses to derive the
        // key-encryption key.
        MacAlgorithm digest = CryptoHelper.createDigest(hashAlgorithm);
        CipherOutput digestHolder = new CipherOutput(0);
        digestHolder.digest = digest;
        ActionHandler2 actionHandler2 = new ActionHandler2(hashAlgorithm, digestHolder, 1);
        // The KDF input is the shared secret plus keying material built from the recipient's
        // public key packet.
        byte[] keyEncryptionKey = new SessionKeyCipher(actionHandler2, symmetricAlgorithm).deriveKey(secret,
                KeyMaterialBuilder.build(publicKeyPacket, new DividerConfigurator(11)));
        KeyBytesParameter keyParameter = new KeyBytesParameter(keyEncryptionKey);
        KeyWrapper wrapper = CryptoHelper.createKeyWrapper(symmetricAlgorithm);
        // false puts the wrapper in unwrap mode with the derived key, and the unwrapped result is
        // unpadded before it is returned.
        wrapper.init(false, keyParameter);
        return StringUtils2.unpadSessionData(wrapper.unwrap(keyLength, wrappedKey));
    }
    catch (IOException e)
    {
        // Both exception paths keep the original cause; only the message prefix differs.
        String message = JsonUtils.appendMessage(e, new StringBuilder("exception creating user keying material: "));
        throw new KeyMaterialException(message, e);
    }
    catch (SessionDecryptException e)
    {
      String message = "exception decrypting session info: " + e.getMessage();
      throw new KeyMaterialException(message, e);
    }
  }

@Override
    public void init(boolean forEncryption, Holder params) {
        if (params instanceof KeyBytesParameter) {
            byte[] keyBytes = ((KeyBytesParameter) params).key;
            if (keyBytes.length <= 8) {
                this.target = generateSubkeys(forEncryption, keyBytes);
                return;
            }
            ThrowingFunctions.throwIllegalArg("DES key too long - should be 8 bytes");
            return;
        }
        // Any parameter other than raw key bytes is refused, with its class name in the message.
        ThrowingFunctions.throwIllegalArg("invalid parameter passed to DES init - ".concat(params.getClass().getName()));
    }

@Override
public MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException{
 return MessageDigest.getInstance(algorithm, (Provider)this.target);
}

@Override
    public String getAlgorithmName() {
        return "DES";
    }

    @Override
    public int getBlockSize() {
        return 8;
    }

@Override
public AlgorithmParameters getAlgorithmParameters() throws NoSuchAlgorithmException {
  // Always asks for EC parameters from the held provider; generatePrivateKeyWithParams initialises
  // them with a named curve.
  return AlgorithmParameters.getInstance("EC", (Provider)this.target);
}

@Override
public Cipher getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
 return Cipher.getInstance(transformation, (Provider)this.target);
}

@Override
public void requestLocationPermissions() {
  switch(this.type){
      case 11:
          ActivityCompat.requestPermissions((AddPostActivity)this.target,
                                            new String[] { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION" }, 2);
          return;

      case 15:
          ActivityCompat.requestPermissions((ChoseMultiPhotoActivity)this.target, AppUtils.getStoragePermissions(), 1);
          return;
      default:
        ActivityCompat.requestPermissions(((ActivityWrapper)this.target).activity, AppUtils.getStoragePermissions(), 2);
  }
}

@Override
public void applyTopPadding(int inset) {
  AddColumnTitActivity activity = (AddColumnTitActivity)this.target;
  // Top padding is fixed at 20dp. Bottom padding is 159dp while inset is positive and 100dp
  // otherwise.
  activity.contentLayout.setPadding(0, DensityUtils.dip2px(activity, 20.0F), 0, inset > 0 ? DensityUtils.dip2px(activity, 159.0F) : DensityUtils.dip2px(activity, 100.0F));
}

@Override
public void onItemClick(int position, View view) {
  QuickChatHomeActivity activity = (QuickChatHomeActivity)this.target;
  if (QcIndexEditor.getDefault().qcIndexList != null)
  {
    int itemType = QcIndexEditor.getDefault().qcIndexList.get(position).type;
    MyPostItem post = QcIndexEditor.getDefault().qcIndexList.get(position).post;

    // Type 1 opens the detail screen with the post id and a fixed type extra of 4.
    if (itemType == 1) {
        activity.intent = new Intent(activity, TruthDetailActivity.class);
        activity.intent.putExtra("pid", post.pid);
        activity.intent.putExtra("type", 4);
        activity.startActivity(activity.intent);

        return;
    }
    // Type 2 passes the whole post item; every other type opens the text screen with a
    // shared-element transition.
    if (itemType == 2) {
      activity.intent = new Intent(activity, PlaySingActivity.class);
      activity.intent.putExtra("data", post);

      activity.startActivity(activity.intent);
    }
    else {
        activity.intent = new Intent(activity, PostTextActivity.class);
        activity.intent.putExtra("topic", post.topic);
        activity.intent.putExtra("content", post.content);
        ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }
  }
}

@Override
public int processBlock(byte[] in, int inOff, int outOff, byte[] out){
  int[] workingKey = (int[])this.target;
        if (workingKey != null) {
            if (inOff + 8 > in.length) {
                throw new DataLengthException("input buffer too short");
            }
            if (outOff + 8 > out.length) {
                throw new OutputLengthException("output buffer too short");
            }
            cryptBlock(workingKey, in, inOff, out, outOff);
            // Reports 8 bytes processed, one full block.
            return 8;
        }
        ThrowingFunctions.throwIllegalState("DES engine not initialised");
        return 0;
}

@Override
public Signature getSignature(String algorithm) throws NoSuchAlgorithmException
{
return Signature.getInstance(algorithm, (Provider)this.target);
}

@Override
public KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException {
 return KeyFactory.getInstance(algorithm, (Provider)this.target);
}

	// Builds the summary title once: the visible text followed by transparent padding and a marker.
	public SpannableString getGroupSummaryTitle(Context context) {
        // The title is built once and cached in `target`; later calls return the cached object
        // even when a different context is passed.
        if ((SpannableString) this.target == null) {
            // Padding length falls back to 200 without usable display metrics. Example: a 2400 x
            // 1080 screen gives max 2400 / 16 = 150 spaces.
            int titleLength = 200;
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    DisplayMetrics dm = res.getDisplayMetrics();
                    if (dm != null) {
                        titleLength = Math.max(dm.heightPixels, dm.widthPixels);
                        if (titleLength > 0) {
                            titleLength /= 16;
                        } else {
                            titleLength = 200;
                        }
                    }
                }
            }

            String visibleTargetTxt = "新消息";
            TextUtils.isEmpty(visibleTargetTxt);
            // The extra 12 in the capacity is the length of "GroupSummary".
            StringBuilder sb = new StringBuilder("新消息".length() + titleLength + 12);
            sb.append("新消息");
            for (int i = 0; i < titleLength; ++i) {
                sb.append(' ');
            }
            sb.append("GroupSummary");
            SpannableString title = new SpannableString(sb.toString());
            // The transparent colour keeps the padding and marker in the text but not visible.
            title.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), "新消息".length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.target = title;
        }
        return (SpannableString) this.target;
    }

@Override
public void onConfig(ButtonParams params)
  {
    switch (type) {
        case 9: {
            AccountDelActivity activity = (AccountDelActivity)this.target;
            params.textColor = ContextCompat.getColor(activity, 2131034165);
            params.textSize = 18;
            params.height = 52;
            int color = ContextCompat.getColor(activity, 2131034145);
            params.backgroundColor = color;
            params.backgroundColorPress = color;
            return;
        }
        case 19: {
            HoleActivity holeActivity = ((HoleActivityCallback)this.target).activity;
            params.textColor = ContextCompat.getColor(holeActivity, 2131034165);
            params.textSize = 18;
            params.height = 52;
            int color = ContextCompat.getColor(holeActivity, 2131034145);
            params.backgroundColor = color;
            params.backgroundColorPress = color;
            return;
        }
        case 20: {
            HomeActivity homeActivity = ((ChatActionListener)this.target).activity;
            params.textColor = ContextCompat.getColor(homeActivity, 2131034165);
            params.textSize = 18;
            params.height = 52;
            int color = ContextCompat.getColor(homeActivity, 2131034145);
            params.backgroundColor = color;
            params.backgroundColorPress = color;
            return;
        }
        default: {
          PostItemTxtActivity activity = (PostItemTxtActivity)this.target;
          params.textColor = ContextCompat.getColor(activity, 2131034165);
          params.textSize = 18;
          params.height = 52;
          int color = ContextCompat.getColor(activity, 2131034145);
          params.backgroundColor = color;
          params.backgroundColorPress = color;
          return;
        }
    }
}

@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
  // Raw coordinates are used so the distance is measured on screen, not relative to the touched
  // view.
  float deltaX = e2.getRawX() - e1.getRawX();
  float deltaY = e2.getRawY() - e1.getRawY();
  // The screen closes when the vertical distance is at least the horizontal one. Example: dx = 30
  // and dy = -120 closes it, while dx = 200 and dy = 50 does not; either way the fling counts as
  // handled.
  if (Math.abs(deltaX) <= Math.abs(deltaY)) {
      ((ChatFullPhotoActivity)this.target).supportFinishAfterTransition();
    }
  return true;
}

@Override
public boolean onItemClick(AdapterView parent, View view, int position, long id)
  {
    switch(type){
    case 14: {
        ChatMenuClickListener menuListener =
          ((ChatMenuClickListener)this.target);
        ChatMessageAdapter adapter = menuListener.adapter;

        // In the chat menu only id 0 acts, opening the purchase screen with type 5 and the first
        // entry of numbers as pid; any other id is consumed without action.
        if ((int)id == 0)
        {
        adapter.chatActivity.intent = new Intent(adapter.chatActivity, BuySthActivity.class);
        adapter.chatActivity.intent.putExtra("type", 5);
        adapter.chatActivity.intent.putExtra("pid", menuListener.numbers[0]);
        ChatMsgActivity chatActivity = adapter.chatActivity;
        ContextCompat.startActivity(chatActivity, chatActivity.intent, ActivityOptions.makeSceneTransitionAnimation(chatActivity).toBundle());
      }
      return true;
    }
    default: {
      int item = (int)id;
      PostFullPhotoActivity activity = (PostFullPhotoActivity)this.target;
      // With a mask photo set, id 0 removes the mask and id 1 sends the delete broadcast; without
      // a mask, any id sends the delete broadcast.
      if (!StringUtils2.isEmpty(activity.postItem.mask_photo))
      {
        if (item != 0) {
          if (item == 1) {
            PostFullPhotoActivity.sendDeleteBroadcast(activity);
          }
        } else {
          PostItem postItem = activity.postItem;
          // Clearing both mask fields before the reload means the loader shows the unmasked photo.
          postItem.mask_photo = "";
          postItem.mask_thumb = "";
          if (!StringUtils2.isEmpty(postItem.photo))
          {
            boolean remote = activity.postItem.photo.startsWith("http");
            PostItem current = activity.postItem;
            String imageUri = remote ? current.photo : "file://" + current.photo;
            ImageLoader.getInstance().loadImage(imageUri, new ImageHolder(activity, 0));
          }
          // An empty string is saved as the mask, which records its removal.
          activity.saveMask("");
        }
      }
      else
      {
        PostFullPhotoActivity.sendDeleteBroadcast(activity);
      }
      return true;
    }
    }
  }

@Override
public void onReqFailed(Object errorMsg) {
  switch(type)
  {
      case 5:
        Log.d("==>", "onReqFailed: ");
        return;
      default:
        return;
  }
}

@Override
    public void onReqSuccess(Object result) {
    switch (type) {
        case 1: {
            String jsonString = (String) result;
            if (!StringUtils2.isEmpty(jsonString)) {
                // Type 1 replaces the activity's place list and refreshes the adapter.
                JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(jsonString, new PlaceListToken().getType());
                if (jsonResult != null && jsonResult.code == 0 && jsonResult.data != null) {
                    BellClockActivity activity = (BellClockActivity) this.target;
                    activity.places = (List) jsonResult.data;
                    activity.adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        case 3: {
            String rawJson = (String) result;
            HomeActivity updateActivity = (HomeActivity) this.target;
            Log.d("jdoe", "onReqSuccess: " + rawJson);
            if (!StringUtils2.isEmpty(rawJson)) {
                try {
                    Type updateType = new AppUpdateToken().getType();
                    Gson gson = new Gson();
                    AppUpdate appUpdate = gson.fromJson(rawJson, updateType);
                    Log.d("jdoe", "onReqSuccess: update" + appUpdate.v);
                    // currentVersion stays 1 when the package lookup fails, so any server version
                    // above 1 then counts as newer.
                    int currentVersion = 1;
                    try {
                        currentVersion = updateActivity.getPackageManager().getPackageInfo(updateActivity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Example: installed version 12 and server version 13 open the update screen;
                    // 13 and 13 do not.
                    if (currentVersion < appUpdate.v) {
                        Log.d("jdoe", "onReqSuccess: update");
                        Intent intent = new Intent(updateActivity, AppUpdateActivity.class);
                        intent.putExtra("data", appUpdate);
                        updateActivity.startActivity(intent);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Type 4 merges the server block list into the local block table: a row with equal rid and
        // block_rid is updated, and otherwise a new row is inserted.
        case 4: {
            String blockListJson = (String) result;
            MainActivity mainActivity = (MainActivity) this.target;
            if (!StringUtils2.isEmpty(blockListJson)) {
                JSONResult blockListResult = (JSONResult) JsonUtils.fromJson(blockListJson, new BlockListToken().getType());
                if (blockListResult != null && blockListResult.code == 0 && blockListResult.data != null) {
                    List blockList = (List) blockListResult.data;
                    if (blockList.size() > 0) {
                        HashMap filter = new HashMap<>();
                        // Stored rows are read once before the loop, so rows inserted during the
                        // loop are not compared against later entries.
                        List cursorRows = StringUtils2.getDatabase(mainActivity).query(filter, ApiConfig.blockTable(), null, null, null, "");

                        for (int index = 0; index < blockList.size(); ++index) {
                            BlockInfo blockInfo = (BlockInfo) blockList.get(index);
                            // With no stored rows there is nothing to compare, so the entry is
                            // inserted.
                            if (cursorRows == null || cursorRows.size() <= 0) {
                                HashMap insertValues = new HashMap<>();
                                insertValues.put("rid", blockInfo.rid);
                                insertValues.put("block_rid", blockInfo.block_rid);
                                insertValues.put("state", blockInfo.state);
                                insertValues.put("update_time", blockInfo.update_time);
                                StringUtils2.getDatabase(mainActivity).insert(insertValues, ApiConfig.blockTable());
                                continue;
                            }

                            for (int rowIndex = 0; rowIndex < cursorRows.size(); ++rowIndex) {
                                Map row = (Map) cursorRows.get(rowIndex);
                                // Stored values are compared as strings, with a missing column
                                // read as "0".
                                String rid = row.get("rid") == null ? "0" : row.get("rid").toString();
                                String blockRid = row.get("block_rid") == null ? "0" : row.get("block_rid").toString();

                                if (rid.equals(blockInfo.rid) && blockRid.equals(blockInfo.block_rid)) {
                                    HashMap updateValues = new HashMap<>();
                                    updateValues.put("rid", rid);
                                    updateValues.put("block_rid", blockRid);
                                    updateValues.put("state", blockInfo.state);
                                    updateValues.put("update_time", blockInfo.update_time);
                                    StringUtils2.getDatabase(mainActivity).update(updateValues, ApiConfig.blockTable(), "rid=? and block_rid=?", new String[]{rid, blockRid});
                                    break;
                                }

                                // No stored row matched this entry: insert it.
                                if (rowIndex >= cursorRows.size() - 1) {
                                    HashMap insertValues = new HashMap<>();
                                    insertValues.put("rid", blockInfo.rid);
                                    insertValues.put("block_rid", blockInfo.block_rid);
                                    insertValues.put("state", blockInfo.state);
                                    insertValues.put("update_time", blockInfo.update_time);
                                    StringUtils2.getDatabase(mainActivity).insert(insertValues, ApiConfig.blockTable());
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        // Type 5 hides the loading view on success, but only broadcasts the video key and finishes
        // when data is present.
        case 5: {
            String payRequestResult = (String) result;
            PromiseVideoActivity promiseVideoActivity = (PromiseVideoActivity) this.target;
            if (!StringUtils2.isEmpty(payRequestResult)) {
                JSONResult requestResult = (JSONResult) JsonUtils.fromJson(payRequestResult, new MapResultToken().getType());
                Log.d("==>", "onReqSuccess: " + requestResult);
                if (requestResult != null && requestResult.code == 0) {
                    promiseVideoActivity.loadingLayout.setVisibility(View.GONE);
                    if (requestResult.data != null) {
                        Map data = (Map) requestResult.data;
                        // A missing "video" entry is sent as an empty string, not null.
                        String videoKey = data.get("video") == null ? "" : data.get("video").toString();
                        Intent intent = new Intent();
                        intent.setAction("action_user_promise_end");
                        intent.putExtra("video", videoKey);
                        promiseVideoActivity.sendBroadcast(intent);
                        promiseVideoActivity.finish();
                    }
                }
            }
            return;
        }
        case 6: {
            String listResult = (String) result;
            RetrievePostActivity retrievePostActivity = (RetrievePostActivity) this.target;
            if (!StringUtils2.isEmpty(listResult)) {
                JSONResult postListResult = (JSONResult) JsonUtils.fromJson(listResult, new MyPostListType().getType());
                if (postListResult != null && postListResult.code == 0) {
                    if (postListResult.data != null) {
                        // Type 6 stores the raw groups in selectedFlags and appends every post of
                        // every group to postItems, which is not cleared first.
                        retrievePostActivity.selectedFlags = (ArrayList) postListResult.data;
                        ArrayList<MyPostItem> allItems = new ArrayList<>();
                        for (int i = 0; i < retrievePostActivity.selectedFlags.size(); ++i) {
                            retrievePostActivity.myPost = (MyPost) retrievePostActivity.selectedFlags.get(i);
                            List<MyPostItem> posts = retrievePostActivity.myPost.posts;
                            for (int j = 0; j < posts.size(); ++j) {
                                MyPostItem item = posts.get(j);
                                // Only the first post of each group gets the group's date.
                                if (j == 0) {
                                    item.date = retrievePostActivity.myPost.date;
                                }
                                retrievePostActivity.postItems.add(item);
                            }
                        }
                    }
                    PostListAdapter adapter = retrievePostActivity.postAdapter;
                    int viewType = PostListAdapter.defaultViewType;
                    // The selections are reset and the adapter refreshed on every successful
                    // response, even when data is null.
                    adapter.resetSelections();
                    retrievePostActivity.postAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        case 7: {
            String userInfoJson = (String) result;
            if (!StringUtils2.isEmpty(userInfoJson)) {
                WechatUser wechatUser = (WechatUser) JsonUtils.fromJson(userInfoJson, new WechatUserToken().getType());
                // A null errcode counts as success; the tokens are stored on the activity before
                // requestUserInfo runs, so it can use them.
                if (wechatUser.errcode == null) {
                    // The activity sits three objects deep: this instance's target, that object's
                    // target, then its context.
                    WXEntryActivity activity = (WXEntryActivity) ((AppEventHandler) ((IdeaCipher) this.target).target).context;
                    activity.openId = wechatUser.openid;
                    activity.refreshToken = wechatUser.refresh_token;
                    activity.accessToken = wechatUser.access_token;
                    WXEntryActivity.requestUserInfo(activity);
                }
            }
            return;
        }
        case 18: {
            String releaseResult = (String) result;
            HoleActivity holeActivity = (HoleActivity) this.target;
            if (!StringUtils2.isEmpty(releaseResult)) {
                JSONResult jsonResult = JSONCommonResult.fromJsonString(releaseResult);
                if (jsonResult != null && jsonResult.code == 0) {
                    User currentUser = holeActivity.currentUser;
                    // On success the chosen sex setting is saved to the user and the session
                    // restarted, the preference flag is cleared, and the popup is closed before
                    // the location button is clicked.
                    currentUser.sex_first = holeActivity.sexFirst;
                    currentUser.restartSession(holeActivity);
                    SharedPreferences.Editor editor = holeActivity.roleShowPrefs.edit();
                    editor.putBoolean("hidSex", false);
                    editor.apply();
                    holeActivity.useRolePopup = false;
                    PopupWindow popupWindow = holeActivity.rolePopup;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        holeActivity.rolePopup.dismiss();
                    }
                    holeActivity.locationButton.performClick();
                }
            }
            return;
        }
        default: {
            String clockCaringResult = (String) result;
            RecordCaringVoiceActivity recordCaringVoiceActivity = (RecordCaringVoiceActivity) this.target;
            if (!StringUtils2.isEmpty(clockCaringResult)) {
                Log.d("rroe", "onReqSuccess: " + clockCaringResult);
                JSONResult jsonResult = JSONCommonResult.fromJsonString(clockCaringResult);
                if (jsonResult != null && jsonResult.code == 0) {
                    // The default case marks the stored row viewed by its rowid, then broadcasts
                    // and finishes the screen.
                    HashMap updateValues = new HashMap<>();
                    updateValues.put("rowid", recordCaringVoiceActivity.rowId);
                    updateValues.put("viewed", "1");
                    StringUtils2.getDatabase(recordCaringVoiceActivity).updateByKey(updateValues, ApiConfig.qchatTable(), "rowid");
                    Intent intent = new Intent();
                    intent.setAction("action_qchat_clock_voice_upload");
                    recordCaringVoiceActivity.sendBroadcast(intent);
                    recordCaringVoiceActivity.finishAfterTransition();
                }
            }
            return;
        }
    }
}

// Sorts the package's active notifications by group and shows or cancels each group's summary.
public void autoGroup(Context context, int id, Notification notification) {
        String packageName = IntBytes.extractPackageName(notification);
        if (TextUtils.isEmpty(packageName)) {
            Logger2.debug("group auto not extract pkg from notification:" + id);
            return;
        }
        List list = NotificationHelper.forPackage(context, packageName).getActiveNotifications();
        if (list == null || list.size() == 0) {
            list = null;
        }
        if (list == null) {
            Logger2.debug("group auto not get notifications");
            return;
        }
        // A notification in a pushmask group is grouped by its source group name, not by its
        // current group key.
        String group;
        if (notification != null) {
            group = notification.getGroup();
            if (isPushMaskGroup(notification)) {
                BaseBundle extras = notification.extras;
                if (extras != null) {
                    group = extras.getString("push_src_group_name");
                } else {
                    group = null;
                }
            }
        } else {
            group = null;
        }
        HashMap groups = new HashMap<>();
        // Buckets the package's other notifications by effective group, skipping the caller's id
        // so the caller's notification is counted once.
        for (StatusBarNotification statusBarNotification : (List<StatusBarNotification>) list) {
            if (statusBarNotification.getNotification() == null || statusBarNotification.getId() == id) {
                continue;
            }
            Notification current = statusBarNotification.getNotification();
            String currentGroup;
            if (current != null) {
                currentGroup = current.getGroup();
                if (isPushMaskGroup(current)) {
                    BaseBundle extras = current.extras;
                    if (extras != null) {
                        currentGroup = extras.getString("push_src_group_name");
                    } else {
                        currentGroup = null;
                    }
                }
            } else {
                currentGroup = null;
            }
            // HashMap accepts a null key, so ungrouped notifications collect under null and are
            // skipped by the empty-key check below.
            NotificationGroup notificationGroup = (NotificationGroup) groups.get(currentGroup);
            if (notificationGroup == null) {
                notificationGroup = new NotificationGroup();
                notificationGroup.children = new ArrayList<>();
                notificationGroup.summaries = new ArrayList<>();
                groups.put(currentGroup, notificationGroup);
            }
            NotificationEntry entry = new NotificationEntry(statusBarNotification.getId(), statusBarNotification.getNotification());
            if (isGroupSummary(statusBarNotification.getNotification())) {
                notificationGroup.summaries.add(entry);
                continue;
            }
            notificationGroup.children.add(entry);
        }
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            String key = (String) entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            NotificationGroup notificationGroup = (NotificationGroup) entry.getValue();
            // The caller's notification joins only a group that already has other members, and
            // only if it is not pushmasked.
            if (key.equals(group) && !isPushMaskGroup(notification)) {
                NotificationEntry newEntry = new NotificationEntry(id, notification);
                if (isGroupSummary(notification)) {
                    notificationGroup.summaries.add(newEntry);
                } else {
                    notificationGroup.children.add(newEntry);
                }
            }
            ArrayList children = notificationGroup.children;
            ArrayList summaries = notificationGroup.summaries;
            int size = children.size();
            // A group with no summary gets one once it has two or more children, using the first
            // child as the template. Example: two children in "chat" with no summary post a
            // summary.
            if (summaries.size() <= 0) {
                if (size >= 2) {
                    showGroupSummary(context, packageName, key, ((NotificationEntry) notificationGroup.children.get(0)).notification);
                }
                continue;
            }
            // A summary left with no children is cancelled using the same derived id that
            // showGroupSummary posts under.
            if (size <= 0) {
                Logger2.info("group cancel summary:" + key);
                int hashCode = ("GroupSummary" + packageName + key).hashCode();
                NotificationHelper.forPackage(context, packageName).cancel(hashCode);
                continue;
            }
            // When both exist, the summary is reposted with the current time only while the
            // setting is on; it defaults to off.
            if (FormBuilder.create(context).getBoolean(SwitchKey.NotificationGroupUpdateTimeSwitch.getKey(), false)) {
                Notification summary = ((NotificationEntry) summaries.get(0)).notification;
                if (summary != null) {
                    summary.when = System.currentTimeMillis();
                    showGroupSummary(context, packageName, key, summary);
                }
            }
        }
    }

public void showGroupSummary(Context context, String packageName, String group, Notification notification) {
        // Returns quietly for an empty group or a package icon id of 0; any exception, including
        // from a null notification, is logged and not thrown.
        try {
            if (TextUtils.isEmpty(group)) {
                Logger2.debug("group show summary group is null");
                return;
            }
            int iconId = ReceiverRegistry.getIconId(context, packageName);
            if (iconId == 0) {
                Logger2.debug("group show summary not get icon from ".concat(packageName));
                return;
            }
            NotificationHelper notificationHelper = NotificationHelper.forPackage(context, packageName);
            String channelId = notification.getChannelId();
            // Unless the original channel is allowed, summaries use a shared "groupSummary"
            // channel created on first use at default importance.
            if (!NotificationHelper.useOriginalChannel()) {
                channelId = "groupSummary";
            }
            // Only the shared "groupSummary" channel is created here; an original channel is used
            // as it is.
            NotificationChannel channel = notificationHelper.getChannel(channelId);
            if ("groupSummary".equals(channelId) && channel == null) {
                notificationHelper.createChannel(new NotificationChannel(channelId, "group_summary", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification.Builder builder = new Notification.Builder(context, channelId);
            // Posting or updating the summary itself does not alert.
            builder.setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN);
            // The title is the cached padded text from getGroupSummaryTitle, and the summary
            // auto-cancels and carries the group key with the summary flag set.
            Notification summary = builder.setContentTitle(getGroupSummaryTitle(context))
                    .setContentText("\u4f60\u6709\u4e00\u6761\u65b0\u6d88\u606f")
                    .setSmallIcon(Icon.createWithResource(packageName, iconId)).setAutoCancel(true).setGroup(group).setGroupSummary(true)
                    .build();
            // From Android 12 the summary gets a tap action that opens the package's launcher
            // activity; it may be null if that lookup fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                summary.contentIntent = buildLaunchPendingIntent(context, packageName);
            }
            // The target package is set on the summary only when ArrayCopier is off and this app's
            // own package name equals the compared string.
            if (!ArrayCopier.isEnabled() && "com.xiaomi.xmsf".equals(context.getPackageName())) {
                IntBytes.applyTargetPackage(summary, packageName);
            }
            // The summary id is derived from the package and group so it can be cancelled later.
            int hashCode = ("GroupSummary" + packageName + group).hashCode();
            notificationHelper.notifyNotification(hashCode, summary);
            Logger2.info("group show summary notify:" + hashCode);
        } catch (Exception e) {
            Logger2.debug("group show summary error " + e);
        }
    }

@Override
public void reset() {}

public void filterGroupNotifications(KeyRingList keyRingList)
  {
    KeyRingRegistry keyRingRegistry = (KeyRingRegistry)this.target;
    Iterator keyRingIterator = keyRingList.iterator();
    while (keyRingIterator.hasNext())
    {
      // The public key list is wrapped read-only, so this walk cannot change the key ring.
      Iterator keyEntryIterator = Collections.unmodifiableList(((KeyRing)keyRingIterator.next()).publicKeys).iterator();
      while (keyEntryIterator.hasNext()) {
        KeyEntry keyEntry = (KeyEntry)keyEntryIterator.next();
        if (!keyEntry.isMasterKey()) {
          int algorithmCode = keyEntry.packet.algorithm;
          // Keep only keys whose algorithm can encrypt.
          if ((algorithmCode == 1) || (algorithmCode == 2) || (algorithmCode == 16) || (algorithmCode == 20) || (algorithmCode == 18)) {
            keyRingRegistry.encryptionKeys.add(keyEntry);
          }
        }
      }
    }
  }

public BigInteger calculateAgreement(FlaggedKey publicKey) {
    // ECDH with the private scalar held in `target`: the peer key must use equal domain parameters
    // and the same curve, otherwise one of the errors at the end is raised.
    ECPublicKeyParams peerKey = (ECPublicKeyParams)publicKey;
    DomainParameters originDomain = (DomainParameters) ((EcPrivateScalarParams)this.target).parameters;

    if (originDomain.equals(peerKey.parameters))
      {
          BigInteger privateValue = ((EcPrivateScalarParams)this.target).scalar;
          CurveFactory curve = originDomain.curve;
          ECPointAffine peerPoint = peerKey.point;

         if (curve.isSameCurve(peerPoint.curve))
        {
            // Re-decoding the peer's encoded point on this curve checks the encoding against the
            // local curve before it is used.
            ECPointAffine pubPoint = curve.decodePoint(peerPoint.getEncoded());
              if (!pubPoint.isInfinity()) {
                BigInteger h = originDomain.cofactor;
                  // Cofactor handling: scale the private value by h^-1 and the point by h.
                  if (!h.equals(CurveConstants.ONE)){
                    BigInteger cofactorInverse;
                      // The inverse is computed once per domain object and cached on it; the lock
                      // stops two threads computing and storing it at the same time.
                      synchronized (originDomain)
                        {
                          if (originDomain.cofactorInverse == null) {
                            originDomain.cofactorInverse = originDomain.cofactor.modInverse(originDomain.order);
                          }
                          cofactorInverse = originDomain.cofactorInverse;
                        }
                    privateValue = cofactorInverse.multiply(privateValue).mod(originDomain.order);
                    pubPoint = pubPoint.multiply(h);
                  }
                  ECPointAffine sharedPoint = pubPoint.multiply(privateValue).normalize();
                  if (!sharedPoint.isInfinity()){
                      sharedPoint.checkNormalized();
                      // Only the normalised x coordinate is returned; the ECDH path in
                      // calculateKeyMaterial turns it into fixed-length bytes.
                      return sharedPoint.x.toBigInteger();
                  }
                  ThrowingFunctions.throwIllegalState("Infinity is not a valid agreement value for ECDH");
                  return null;
              }

              ThrowingFunctions.throwIllegalState("Infinity is not a valid public key for ECDH");
              return null;
        }
        ThrowingFunctions.throwIllegalArg("Point must be on the same curve");
        return null;
      }
    ThrowingFunctions.throwIllegalState("ECDH public key has wrong domain parameters");
    return null;
  }


public PrivateKey generatePrivateKey(String algorithm, KeySpec keySpec)
  throws NoSuchAlgorithmException, InvalidKeySpecException
{
 // The key factory comes from the provider held by the MultiRoleCallback in this instance's
 // target.
 return ((CryptoProvider)((MultiRoleCallback)this.target).target).getKeyFactory(algorithm).generatePrivate(keySpec);
}

public PrivateKey generatePrivateKeyWithParams(String algorithm, BcpgPacket curveSpec, PrivateKeySpecParams keyParams)
  throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidParameterSpecException {

  BigInteger privateValue = keyParams.scalar.value;

  ObjectIdentifier curveOid = curveSpec.oid;
      // AbstractBase.resolve is called with the OID only when CurveNameTable has no entry for it,
      // and it runs before the name lookups below.
      if (CurveNameTable.lookup(curveOid) == null) {
          AbstractBase.resolve(curveOid);
        }

  // Returns EC parameters from the provider, ready to be set up with a named curve below.
  AlgorithmParameters parameters = ((CryptoProvider)((MultiRoleCallback)this.target).target).getAlgorithmParameters();

  // Look up the curve's standard name in each known naming table.
  String curveName = (String) CurveTable.names.get(curveOid);

  if (curveName == null) {
        curveName = (String) CurveCatalogA.names.get(curveOid);
    }

  if (curveName == null) {
        curveName = (String) CurveAliasTable.names.get(curveOid);
    }

  if (curveName == null) {
        curveName = (String) CurveCatalogB.names.get(curveOid);
  }

  if (curveName == null) {
    curveName = (String) CurveCatalogC.names.get(curveOid);
  }

  if (curveName == null) {
    curveName = (String) CurveOidCatalog.names.get(curveOid);
  }

  if (curveName == null) {
    curveName = (String) CurveCatalogD.names.get(curveOid);
  }
  String resolvedName = curveName == null ? (String) CurveNameTable.names.get(curveOid) : curveName;
  // Naming the curve lets the provider fill in the full curve parameters, which are then read back
  // as an ECParameterSpec.
  parameters.init(new ECGenParameterSpec(resolvedName));

  ECParameterSpec parameterSpec = parameters.getParameterSpec(ECParameterSpec.class);

  // The raw private scalar and the resolved curve make the JCA key spec, and generatePrivateKey
  // turns it into a key.
  return generatePrivateKey(algorithm, new ECPrivateKeySpec(privateValue, parameterSpec));
}
}
