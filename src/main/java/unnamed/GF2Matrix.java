package unnamed;

/**
 * A matrix over the finite field GF(2).
 */
public final class GF2Matrix {

    /**
     * The number of rows of the matrix.
     */
    public int rows;

    /**
     * The number of columns of the matrix.
     */
    public int cols;

    /**
     * The words per row of the matrix, i.e. (cols+31) >>> 5
     */
    public int wordsPerRow;

    /**
     * The matrix in row major stored such that each row is represented as an
     * integer vector.
     */
    public int[][] rowData;

    /**
     * Constructs a matrix over GF(2) from a given byte array which was
     * encoded by {@link #toBytes()}.
     *
     * @param encoding    A byte array encoding a matrix over GF(2) from which
     *                    a GF2Matrix can be constructed.
     * @throws ArithmeticException    if the given encoding does not specify a
     *                                matrix over GF(2)
     */
    public GF2Matrix(byte[] encoding) {
        // Anything shorter than the 8-byte header plus one data byte is rejected before the header
        // is read.
        if (encoding.length < 9) {
            throw new ArithmeticException(
                    "given array is not an encoded matrix over GF(2)");
        }

        // decode row count
        int numOfRows = BinderHelper.readInt(0, encoding);
        rows = numOfRows;                                         // stored in 4 bytes
        cols = BinderHelper.readInt(4, encoding);
        // rows and columns were stored in 4 bytes each
        int bytesSize = (numOfRows * ((cols + 7) >>> 3));
        // check length of encoding
        if (numOfRows <= 0 || encoding.length != (8 + bytesSize)) {
            throw new ArithmeticException(
                    "given array is not an encoded matrix over GF(2)");
        }

        // One int holds 32 columns; 40 columns give (40 + 31) >>> 5 = 2 words.
        wordsPerRow = (cols + 31) >>> 5;
        rowData = new int[numOfRows][wordsPerRow];

        int index = 8;
        // Full 32-bit words are read as 4-byte ints, and leftover bits are read byte by byte; 40
        // columns give one full word and 8 rest bits, which is one byte.
        int colComplete = cols >> 5;
        int colRest = cols & 0x1f;

        int pos;
        for (int i = 0; i < rows; i++) {
            for (pos = 0; pos < colComplete; pos++, index += 4) {
                rowData[i][pos] = BinderHelper.readInt(index, encoding);
            }

            // Byte k of the tail goes to bits 8k and up of the last word. XOR onto the freshly
            // zeroed word acts as OR.
            for (pos = 0; pos < colRest; pos += 8, index++) {
                rowData[i][colComplete] ^= (encoding[index] & 0xff) << pos;
            }
        }
    }

    /**
     * Returns the byte array encoding of this <code>GF2Matrix</code>:
     * the number of rows and the number of columns as four-byte integers,
     * followed by every row packed into <code>(cols + 7) &gt;&gt;&gt; 3</code>
     * bytes.
     *
     * @return A byte array representing the encoding of this
     * <code>GF2Matrix</code>.
     */
    public final byte[] toBytes() {
        // row number and column number
        int count = 8;
        // + binds tighter than >>>, so this is (cols + 7) >>> 3, the bytes per row.
        int cntCol = cols + 7 >>> 3;                              // number of columns in byte
        byte[] matEnc = new byte[rows * cntCol + count];

        //编码 rows  cols
        BinderHelper.writeInt(rows, 0, matEnc);
        BinderHelper.writeInt(cols, 4, matEnc);

        int completeColumns = cols >>> 5;
        int remaining_bits = cols & 0x1f;

        // 将矩阵的元素复制到编码的数组中
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < completeColumns; j++) {
                BinderHelper.writeInt(rowData[i][j], count, matEnc);
                count += 4;
            }
            // Mirrors the constructor: the partial word is written low byte first, one byte per 8
            // bits or fewer.
            for (int j = 0; j < remaining_bits; j += 8, count++) {  // 最后一个不满 32 位的字
                matEnc[count] = (byte) (rowData[i][completeColumns] >>> j & 0xff);
            }
        }
        return matEnc;
    }

    /**
     * Compares two matrices over the finite field GF(2).
     *
     * @param other The other matrix
     * @return <code>true</code> if <code>obj</code> is equal to this
     * <code>GF2Matrix</code>, <code>false</code> otherwise
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof GF2Matrix)) {
            return false;
        }
        GF2Matrix otherMatrix = (GF2Matrix) other;
        // wordsPerRow is compared as well, so matrices with equal sizes but inconsistent word
        // counts are not equal.
        if (rows != otherMatrix.rows || cols != otherMatrix.cols
                || wordsPerRow != otherMatrix.wordsPerRow) {
            return false;
        }
        for (int i = 0; i < rows; i++) {
            // 比较行内元素是否相等
            if (!FileUtils.equalArrays(rowData[i], otherMatrix.rowData[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal matrices get equal hashes.
        int hash = rows;
        hash = (hash * 31) + cols;
        hash = (hash * 31) + wordsPerRow;
        for (int i = 0; i < rows; i++) {
            hash = (hash * 31) + ArrayCopier.hashArray(rowData[i]);
        }
        return hash;
    }

    /**
     * Returns a string representation of this <code>GF2Matrix</code> using
     * the integer array <a>GF2Matrix#rowData</a>.
     *
     * @return A string representation of this <code>GF2Matrix</code>.
     */
    @Override
    public final String toString() {
        int remaining_bits = cols & 0x1f;
        // with no partial word every word is printed in full
        int complete_columns = remaining_bits == 0 ? wordsPerRow : wordsPerRow - 1;
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < rows; i++) {
            res.append(i + ": ");
            for (int j = 0; j < complete_columns; j++) {
                int word_of_column = rowData[i][j];
                for (int k = 0; k < 32; k++) {
                    if ((word_of_column >>> k & 1) == 0) {
                        res.append('0');
                    } else {
                        res.append('1');
                    }
                }
                res.append(' ');
            }
            // Only the low remaining_bits of the last word are printed, lowest bit first; with no
            // partial word, nothing extra is printed.
            int word_of_column = rowData[i][wordsPerRow - 1];
            for (int j = 0; j < remaining_bits; j++) {
                if ((word_of_column >>> j & 1) == 0) {
                    res.append('0');
                } else {
                    res.append('1');
                }
            }
            res.append('\n');
        }
        return res.toString();
    }

    /**
     * Copy constructor. Creates a new <code>GF2Matrix</code> which is the copy
     * of the given <code>GF2Matrix</code>.
     *
     * @param other The <code>GF2Matrix</code> to be copied
     */
    public GF2Matrix(GF2Matrix other) {
        cols = other.cols;
        rows = other.rows;
        wordsPerRow = other.wordsPerRow;
        // Deep copy: every row gets its own array, so changes to one matrix never reach the other.
        rowData = new int[other.rowData.length][];
        for (int i = 0; i < rowData.length; i++) {
            rowData[i] = new int[other.rowData[i].length];
            System.arraycopy(other.rowData[i], 0, rowData[i], 0,
                    other.rowData[i].length);
        }
    }

    /**
     * Leaves every field at its default; rowData stays null until assigned.
     */
    public GF2Matrix() {
    }

}
