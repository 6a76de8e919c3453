/*
 * Stateless static helpers for Android screens: permission checks chosen by API level, notice
 * banners, bitmap capture, tiling, scaling and rotation, hashing and hex encoding, random strings,
 * XML parsing, media-store lookups and device queries. The methods are independent of each other
 * except that hideSoftInput delegates to hideKeyboard, isPermissionsGranted falls back to
 * allGranted, and isImagePermissionDenied delegates to isPermissionDenied. Many failures are
 * absorbed and turned into a fallback value such as null, 0, false or "1.0" instead of being
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.irozon.sneaker.Sneaker;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.BaseActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.model.DensityUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class AppUtils {

    /**
     * Shows an auto-hiding banner whose title is the banned-notice string resource and whose
     * message is a fixed prefix joined with str. Both text colors resolve the same color resource,
     * and if resolving throws, the raw resource id is kept as the color.
     */
    public static void showBannedNotice(BaseActivity baseActivity, String str) {
        Sneaker sneaker = Sneaker.with(baseActivity);
        Context context = baseActivity;
        String string = baseActivity.getString(R.string.parsing_target_banned);
        string.getClass();
        int color = R.color.snkr_info;
        int titleColor = R.color.snkr_info;
        try {
            titleColor = ContextCompat.getColor(context, R.color.snkr_info);
        } catch (Exception ignored) {
        }
        sneaker.setTitle(string, titleColor);
        try {
            color = ContextCompat.getColor(context, R.color.snkr_info);
        } catch (Exception ignored) {
        }
        sneaker.setMessage(JsonUtils.concat("该功能已被禁止到", str), color);
        sneaker.autoHide(true);
        sneaker.sneak(2131034199);
    }

    /**
     * Reads pairs of bytes into shorts, so an odd trailing byte is dropped. For example, {0x34,
     * 0x12, 0x7f} gives one short, 0x1234. Empty input gives an empty array.
     */
    public static short[] bytesToShorts(byte[] bytes) {
        short[] shorts = new short[bytes.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // little-endian: low byte first
            shorts[i] = (short) (((bytes[(i * 2) + 1] & 255) << 8) | (bytes[i * 2] & 255));
        }
        return shorts;
    }

    public static boolean isPermissionDenied(Context context, String str) {
        // A non-zero result means not granted, since the platform reports a granted permission as
        // 0.
        return ContextCompat.checkSelfPermission(context, str) != 0;
    }

    /**
     * Returns null when parsing fails for any reason; the exception is only printed.
     */
    public static Document parseXmlString(String str) {
        StringBuilder sb = StringUtils.builderOf(str);
        Document document = null;
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        try {
            // keep external entities from being resolved
            newInstance.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Shares the try with the line above. If the first setFeature throws, this one is
            // skipped and parsing still goes ahead with the factory's defaults.
            newInstance.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            // The input is encoded as UTF-8 bytes before parsing.
            InputStream byteArrayInputStream = new ByteArrayInputStream(sb.toString().getBytes("utf-8"));
            document = newInstance.newDocumentBuilder().parse(byteArrayInputStream);
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return document;
    }

    public static void setWindowAlpha(float alpha, Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.addFlags(2);
        // The changed attributes take effect only once they are written back here.
        window.setAttributes(attributes);
    }

    /**
     * Produces lowercase hex, two digits per byte, with a leading zero for values under 16; for
     * example, {5, -1} gives "05ff". Null or empty input returns null, not an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static boolean isImagePermissionDenied(Context context) {
        // From API 33 storage access is split into per-media permissions, so the image permission
        // is checked there and the older read-storage permission is checked below that level.
        if (Build.VERSION.SDK_INT >= 33) {
            return isPermissionDenied(context, "android.permission.READ_MEDIA_IMAGES");
        }
        return isPermissionDenied(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Builds a bitmap the size of view2 and fills it through a paint whose shader is a vertical
     * linear gradient running from 100 dp down to the stored screen height. It then draws view
     * onto it. view2 must already be laid out, because createBitmap rejects a zero width or
     * height.
     */
    public static Bitmap captureView(View view, View view2, Context context) {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0.0f, DensityUtils.dip2px(context, 100.0f), 0.0f, MiaoApplication.screenHeight, 0, 0, Shader.TileMode.CLAMP));
        Bitmap createBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawRect(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight(), paint);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, paint);
        view.draw(canvas);
        return createBitmap;
    }

    public static Bitmap tileBitmap(int targetWidth, Bitmap bitmap) {
        int width = bitmap.getWidth();
        // Takes the ceiling of targetWidth / width, so the last tile may be cut off at the right
        // edge. For example, width 300 and targetWidth 1000 give (300+999)/300 = 4 tiles, at x 0,
        // 300, 600 and 900. A zero bitmap width throws ArithmeticException here.
        int tiles = (width + targetWidth - 1) / width;
        // The output keeps the source height; only the width changes.
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        for (int i = 0; i < tiles; i++) {
            canvas.drawBitmap(bitmap, bitmap.getWidth() * i, 0.0f, null);
        }
        return createBitmap;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to "1.0" when the package lookup fails.
            return "1.0";
        }
    }

    /**
     * Builds 10 characters, each chosen with equal odds as a digit or a letter. Letters are upper
     * case from base 65 ('A') or lower case from base 97 ('a'), again with equal odds.
     */
    public static String randomAlphanumeric() {
        String str = "";
        Random random = new Random();
        for (int i = 0; i < 10; i++) {
            String kind = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(kind)) {
                int base = random.nextInt(2) % 2 == 0 ? 65 : 97;
                str = StringUtils.builderOf(str).append((char) (base + random.nextInt(26))).toString();
            } else if ("num".equalsIgnoreCase(kind)) {
                str = StringUtils.builderOf(str).append(String.valueOf(random.nextInt(10))).toString();
            }
        }
        return str;
    }

    /**
     * Reuses an existing media row for this path. Otherwise the file's own Uri, but only if the
     * path is valid (the media store takes no raw paths); null when neither applies.
     */
    public static Uri getMediaUriForPath(PostFullPhotoActivity postFullPhotoActivity, String str) {
        // Looks up the image whose _data column equals the path and takes the _id of the first
        // match.
        Cursor query = postFullPhotoActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{str}, null);
        // A null cursor, or one with no rows, falls through to the file path check.
        if (query != null && query.moveToFirst()) {
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + query.getInt(query.getColumnIndex("_id")));
        } else if (StringUtils.isValidPath(str)) {
            return Uri.fromFile(new File(str));
        } else {
            return null;
        }
    }

    public static byte[] md5Bytes(String str) {
        try {
            // Returns the 16-byte MD5 digest of the UTF-8 bytes, or null if hashing fails.
            return MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String[] getStoragePermissions() {
        // On API 33 and up, the image and video media permissions replace the read and write
        // storage pair.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static int getExifRotation(String str) {
        try {
            // Maps the EXIF orientation tag to clockwise degrees: 3 gives 180, 6 gives 90 and 8
            // gives 270. A missing tag defaults to 1, and it gives 0 like every other value,
            // mirrored ones included. A read failure also gives 0.
            int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 1);
            if (attributeInt != 3) {
                if (attributeInt != 6) {
                    return attributeInt != 8 ? 0 : 270;
                }
                return 90;
            }
            return 180;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Collects 4 distinct digits from 0 to 9 in a set, so a repeated draw does not count. The
     * digits appear in the set's iteration order, not the order they were drawn.
     */
    public static String randomDigits() {
        Random random = new Random();
        HashSet hashSet = new HashSet();
        while (hashSet.size() < 4) {
            hashSet.add(random.nextInt(10));
        }
        StringBuffer stringBuffer = new StringBuffer();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            stringBuffer.append("" + ((Integer) it.next()));
        }
        return stringBuffer.toString();
    }

    public static String[] getAudioPermissions() {
        // From API 33 only the microphone permission is requested; older levels also ask for the
        // storage pair.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.RECORD_AUDIO"};
        }
        return new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static int getStatusBarHeight(BaseActivity baseActivity) {
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means it
        // does not exist, and the height is then reported as 0.
        int identifier = baseActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return baseActivity.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getUserAgentEscaped() {
        String property = System.getProperty("http.agent");
        StringBuffer stringBuffer = new StringBuffer();
        int length = property.length();
        for (int i = 0; i < length; i++) {
            char charAt = property.charAt(i);
            if (charAt <= 31 || charAt >= 127) {
                stringBuffer.append(String.format("\\u%04x", Integer.valueOf(charAt)));
            } else {
                stringBuffer.append(charAt);
            }
        }
        return stringBuffer.toString();
    }

    public static boolean isPackageInstalled(PostAddressActivity postAddressActivity, String str) {
        // A null package name and a name the package manager cannot find both give false.
        if (str != null) {
            try {
                postAddressActivity.getPackageManager().getPackageInfo(str, 256);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isPermissionsGranted(String[] permissions, int[] results) {
        if (permissions != null && results != null) {
            // Walks only as far as the shorter array. A granted READ_MEDIA_VISUAL_USER_SELECTED
            // counts as success on its own, even if other entries were denied; otherwise every
            // result must be granted. Null arrays give false.
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if ("android.permission.READ_MEDIA_VISUAL_USER_SELECTED".equals(permissions[i]) && results[i] == 0) {
                    return true;
                }
            }
            return allGranted(results);
        }
        return false;
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static boolean allGranted(int[] results) {
        // A null or empty array counts as not granted. Otherwise a single non-zero entry fails the
        // whole set.
        if (results == null || results.length == 0) {
            return false;
        }
        for (int result : results) {
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing connectivity service, no active network or any exception all
        // give false. True comes only from an active network that reports connected and is in the
        // CONNECTED or CONNECTING state.
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED || activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING;
                    }
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte, with a leading zero below 16; for
     * example, byte 0x0a becomes "0a".
     */
    public static String md5Hex(String str) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Failures are handed to ExceptionThrower; the null return is reached only if that
            // call returns normally.
            ExceptionThrower.throwRuntimeWithCause("NoSuchAlgorithmException", e);
            return null;
        } catch (UnsupportedEncodingException e) {
            ExceptionThrower.throwRuntimeWithCause("UnsupportedEncodingException", e);
            return null;
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int value = b & 255;
            if (value < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap, with filtering to smooth the rotated pixels. At 90 or 270 degrees
        // the width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A titleColor of 0 selects the default info color resource. The value is then resolved as a
     * color resource, and if that throws, it is used as given. backgroundColor is passed to sneak
     * unchanged, and the message is left empty.
     */
    public static void showSneakerMessage(Activity activity, String str, int titleColor, int backgroundColor) {
        if (titleColor == 0) {
            titleColor = R.color.snkr_info;
        }
        Sneaker sneaker = Sneaker.with(activity);
        // Throws NullPointerException on a null str before the banner is configured.
        str.getClass();
        try {
            titleColor = ContextCompat.getColor(activity, titleColor);
        } catch (Exception ignored) {
        }
        sneaker.setTitle(str, titleColor);
        sneaker.setMessage("");
        sneaker.autoHide(true);
        sneaker.sneak(backgroundColor);
    }

    /** The user agent of the platform's HTTP stack, such as "Dalvik/2.1.0 (Linux; ...)"; may be null. */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Hides the keyboard from view, or from the focused view when view is null. */
    public static void hideSoftInput(Activity activity, View view) {
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            hideKeyboard(activity, target);
        }
    }

    /** The bitmap scaled to width, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(int width, Bitmap bitmap) {
        // Height is scaled with integer division and kept at least 1. For example, 400x300 at
        // width 200 gives 150, while 1000x1 at width 100 gives 0 and is raised to 1. A zero source
        // width throws ArithmeticException.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
