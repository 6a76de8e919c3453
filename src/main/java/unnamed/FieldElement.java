/*
 * Declares immutable field-element operations and also holds the push SDK's tiny-data storage.
 * That storage is a per-install AES key kept in shared preferences and an append-only file of
 * encrypted records in the app's files folder. writeItem calls getKey for every record, so the key
 * is made on first use and reused after that.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Field arithmetic; every operation returns a new element and leaves this one unchanged.
 */
public abstract class FieldElement extends ConnectionStats {
    public abstract FieldElement add(FieldElement b);

    public abstract FieldElement addOne();

    public abstract FieldElement subtract(FieldElement b);

    public abstract FieldElement multiply(FieldElement b);

    public abstract FieldElement divide(FieldElement b);

    public abstract FieldElement negate();

    public abstract FieldElement square();

    public abstract FieldElement invert();

    /**
     * A square root, or null when the element has none.
     */
    public abstract FieldElement sqrt();

    /**
     * Copies the words of one element into a table at the given offset.
     */
    public static void copyWords(int offset, long[] words, long[] table) {
        // The table needs room for words.length entries from offset, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(words, 0, table, offset, words.length);
    }

    /** Serialises the writers of the push SDK's tiny-data file within this process. */
    public static final Object writeLock = new Object();

    /** The tiny-data key of this install: 16 random bytes kept in the "mipush_extra" preferences. */
    public static synchronized byte[] getKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // The key is stored under td_key as Base64 without line breaks, so decoding returns the
        // same 16 bytes.
        String stored = prefs.getString("td_key", null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        // commit writes synchronously. Because the method is synchronized on the class, concurrent
        // first calls in this process can't create and store two different keys.
        prefs.edit().putString("td_key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    /** Appends the item to tiny_data.data as a 4-byte length and the encrypted record. */
    public static void writeItem(Context context, TinyDataItem item) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(context), "AES"));
        // PKCS5 padding rounds each record up to a multiple of 16 bytes; a 20-byte item, for
        // example, becomes 32 bytes.
        byte[] record = cipher.doFinal(item.toBytes());
        // The true flag opens the file in append mode, so earlier records stay.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), "tiny_data.data"), true))) {
            // writeInt writes the length big-endian, so a reader takes 4 bytes and then that many
            // bytes of record.
            out.writeInt(record.length);
            out.write(record);
        }
    }
}
