/*
 * Encodes byte arrays to Base64 text with '=' padding and decodes such text back. A static
 * initializer builds both tables once; encode indexes encodeTable with 6-bit groups, and decode
 * maps characters back through decodeTable. Decoding reports bad input by logging to ErrorLog and
 * returning null instead of throwing.
 */
package unnamed;

/**
 * Base64で文字列をbyte配列にエンコード・デコードを行うクラス
 */
@SuppressWarnings("ALL")
public abstract class Base64Codec {

    /**
     * Base64としてのコードテーブル
     * 大文字、小文字、数字の順
     */
    public static final char[] encodeTable = new char[64];

    /**
     * 逆引き用のコードテーブル
     */
    public static final byte[] decodeTable = new byte[128];

    static {
        // 改行コードを取得(結果は使用しない)
        System.getProperty("line.separator");

        char c;
        int n;

        // 大文字
        n = 0;
        for (c = 'A'; c <= 'Z'; c++) {
            encodeTable[n++] = c; // 0-25
        }
        for (c = 'a'; c <= 'z'; c++) {
            encodeTable[n++] = c; // 26-51
        }
        for (c = '0'; c <= '9'; c++) {
            encodeTable[n++] = c; // 52-61
        }
        encodeTable[n++] = '+'; // 62
        encodeTable[n++] = '/'; // 63

        // デコード配列に-1を全て設定
        for (n = 0; n < decodeTable.length; n++) {
            // -1 marks every character outside the alphabet, '=' included, so decode can reject it
            // with a sign test.
            decodeTable[n] = -1;
        }
        // テーブルを使って数字とそのインデックスをセット
        for (n = 0; n < 64; n++) {
            decodeTable[encodeTable[n]] = (byte) n;
        }
    }

    /**
     * byte配列をBase64でテキストへエンコードする
     * @param bytes byte配列
     * @return BASE64文字列(配列で出力)
     */
    public static char[] encode(byte[] bytes) {

        // 最初にoutput文字列の長さを取得
        int size = bytes.length;
        // Significant characters, ceil(size*4/3): 1 byte gives 2, 2 bytes give 3, 3 bytes give 4,
        // and later positions in the last group become '='.
        int strlen = (size * 4 + 2) / 3;

        // byteの3の倍数に満たない余剰部は余り数だけ=を追加する
        int len = (size + 2) / 3 * 4;
        // Length rounds up to whole 4-character groups, so an empty array gives an empty result.
        char[] output = new char[len];
        int q = 0;	// 出力char配列のindex

        // 3byteごとに4文字を出力
        int i1;
        int i2;
        int i3;
        for (int i = 0; i < size;) {
            // 追加出力分を考慮(何も無ければ0とする)
            i1 = bytes[i++] & 0xff;
            if (i < size) {
                i2 = bytes[i++] & 0xff;
            } else {
                i2 = 0;
            }
            if (i < size) {
                i3 = bytes[i++] & 0xff;
            } else {
                i3 = 0;
            }

            // 3byteを6bitずつ4つに分割
            int o1 = i1 >>> 2;
            int o2 = ((i1 & 0x3) << 4) | (i2 >>> 4);
            int o3 = ((i2 & 0xf) << 2) | (i3 >>> 6);
            int o4 = i3 & 0x3f;

            output[q++] = encodeTable[o1];
            output[q++] = encodeTable[o2];
            // For the single byte 65, o1 and o2 are both 16, giving "QQ"; then q is 2 and 3,
            // neither below strlen 2, so the result is "QQ==".
            output[q] = (q < strlen ? encodeTable[o3] : '=');
            q++;
            output[q] = (q < strlen ? encodeTable[o4] : '=');
            q++;
        }

        return output;
    }

    /**
     * base64文字列をbyte[]にデコードする
     * @param value Base64文字列
     * @return byte配列(不正な入力の場合はnull)
     */
    public static byte[] decode(String value) {
        final char[] base64_array = value.toCharArray();
        int len = base64_array.length;
        if (len % 4 != 0) {
            ErrorLog.log("Length of Base64 encoded input string is not a multiple of 4.");
            return null;
        }
        // 余剰の分は無視する
        for (; len > 0 && base64_array[len - 1] == '='; len--);

        // 出力に必要なサイズを計算
        int loops = len * 3 / 4;
        // Exact byte count once padding is stripped: "QQ==" leaves len 2, so 2*3/4 = 1, and empty
        // or all-'=' input gives an empty array.
        byte[] bytes = new byte[loops];

        int outCharCO = 0;	// 1文字目(出力byte配列側)のindex
        int inCharCO = 0; 	// 1文字目(入力char配列側)のindex

        while (inCharCO < len) {
            char c1 = base64_array[inCharCO++];
            char c2 = base64_array[inCharCO++];
            // Positions past the stripped length read as 'A', whose value is 0, so they add zero
            // bits.
            char c3 = inCharCO < len ? base64_array[inCharCO++] : 'A';
            char c4 = inCharCO < len ? base64_array[inCharCO++] : 'A';

            // ASCII範囲外の文字は不正
            if (c1 > 127 || c2 > 127 || c3 > 127 || c4 > 127) {
                ErrorLog.log("Illegal character in Base64 encoded data.");
                return null;
            }
            // The 127 test above must come first, since decodeTable has 128 entries and a larger
            // char would index past it.
            byte i1 = decodeTable[c1];
            byte i2 = decodeTable[c2];
            byte i3 = decodeTable[c3];
            byte i4 = decodeTable[c4];
            if (i1 < 0 || i2 < 0 || i3 < 0 || i4 < 0) {
                ErrorLog.log("Illegal character in Base64 encoded data.");
                return null;
            }

            // 6bitずつの値を3byteに結合
            int o1 = (i1 << 2) | (i2 >>> 4);
            int o2 = ((i2 & 0xf) << 4) | (i3 >>> 2);
            int o3 = ((i3 & 0x3) << 6) | i4;

            bytes[outCharCO++] = (byte)o1;
            // Writes stop at loops, so "QQ" yields only the byte 65 and the zero bits from 'A' are
            // dropped.
            if (outCharCO < loops) {
                bytes[outCharCO++] = (byte)o2;
            }
            if (outCharCO < loops) {
                bytes[outCharCO++] = (byte)o3;
            }
        }

        return bytes;
    }
}
