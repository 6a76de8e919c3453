/*
 * Static helpers used across the app. Several entry points all start LocationHelper's position
 * lookup. Other helpers read, scale and save images and re-encode them before upload, decrypt AES
 * records, look up curve names and build push-service request records. The image readers share
 * formatOf, which picks PNG, WEBP or JPEG from a file ending, and encode, which compresses at
 * quality 90.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;

/**
 * Shared helpers and markers: image files for upload, and starting the location lookup.
 */
public class AbstractBase {

    /** Starts finding the device's position; see LocationHelper. */
    public static void startLocation(Context context) {
        LocationHelper.startLocating(context);
    }

    /**
     * Same call as startLocation; every one of these names leads to a single
     * LocationHelper.startLocating.
     */
    public static void enableLocation(Context context) {
        LocationHelper.startLocating(context);
    }

    public static void prepareLocation(Context context) {
        LocationHelper.startLocating(context);
    }

    /** The location permissions were granted: start finding the position. */
    public static void handleGrantedPermissions(Context context) {
        LocationHelper.startLocating(context);
    }

    /**
     * The image at path, decoded no larger than maxWidth x maxHeight (a power-of-two sample size)
     * and turned upright by its EXIF orientation; null if it can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(int maxWidth, int maxHeight, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while one more halving would still leave a side at or above its limit: a
        // 4000x3000 photo with limits 1000x1000 stops at 4 and decodes to 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The rotation is looked up for every path but applied only when the bitmap decoded and
        // the angle is non-zero.
        int rotation = AppUtils.getExifRotation(path);
        return bitmap != null && rotation != 0 ? AppUtils.rotateBitmap(rotation, bitmap) : bitmap;
    }

    /** Writes the bitmap to path, PNG for a ".png" path and JPEG otherwise. */
    public static void saveBitmap(String path, Bitmap bitmap, Context context) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders are created first; a failed write is only printed, so the caller gets no
        // sign of it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(formatOf(path), 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The image file's bytes for upload, re-encoded in the format its extension names; the raw
     * bytes if it isn't an image; null if it can't be read.
     */
    public static byte[] readFileBytes(String path, String extension) {
        // Decodes the whole file to tell an image from other data; anything that decodes is
        // re-encoded, so the uploaded bytes differ from the file.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return encode(bitmap, extension);
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** Like readFileBytes, for a content or file Uri. */
    public static byte[] readUriBytes(Uri uri, String extension, Context context) {
        // Both IO errors and SecurityException, which the resolver throws when the app has no
        // access to the Uri, end in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole stream into memory in 8 KB chunks before trying to decode it.
            for (int n; (n = in.read(buffer)) != -1; ) {
                raw.write(buffer, 0, n);
            }
            byte[] bytes = raw.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap != null ? encode(bitmap, extension) : bytes;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static byte[] getImageBytes(Uri uri, String extension, Context context) {
        return readUriBytes(uri, extension, context);
    }

    /** The option name without its leading "-" or "--". */
    public static String stripLeadingHyphens(String str) {
        if (str == null) {
            return null;
        }
        // The double hyphen is checked first so "--name" loses both; "-v" becomes "v" and "---x"
        // becomes "-x".
        if (str.startsWith("--")) {
            return str.substring(2);
        }
        return str.startsWith("-") ? str.substring(1) : str;
    }

    public static List<Proxy> singletonList(Proxy proxy) {
        // The returned list holds exactly one element and cannot be changed.
        return Collections.singletonList(proxy);
    }

    private static byte[] encode(Bitmap bitmap, String extension) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The extension comes without a dot, so one is added: "png" gives PNG, "webp" gives WEBP,
        // anything else gives JPEG.
        bitmap.compress(formatOf("." + extension), 90, out);
        return out.toByteArray();
    }

    private static Bitmap.CompressFormat formatOf(String path) {
        // Lower-cased first, so ".PNG" also counts as PNG.
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        return lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
    }

    /** Decrypts a tiny-data record written by {@link FieldElement#writeItem}; null when it fails. */
    public static byte[] decrypt(byte[] key, byte[] data) {
        try {
            // Any failure, such as a key length AES does not accept or bad padding, returns null
            // instead of throwing.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** The name of a curve in the general named-curve tables, or null when they do not know it. */
    public static String resolve(ObjectIdentifier curveOid) {
        return ECNamedCurveTable.getName(new ASN1ObjectIdentifier(curveOid.id));
    }

    /** A request of packageName's app for the push service, as a tiny-data record. */
    public static TinyDataItem buildPacket(String packageName, String appId, NotificationData data, PacketType type, boolean encrypted) {
        TinyDataItem item = new TinyDataItem();
        // Every value is stored as a string: the type as its enum constant name and the flag as
        // "true" or "false".
        item.put("package", packageName);
        item.put("appid", appId);
        item.put("type", type.name());
        item.put("encrypted", String.valueOf(encrypted));
        return item;
    }
}
