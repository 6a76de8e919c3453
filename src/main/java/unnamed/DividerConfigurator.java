/*
 * Implements many unrelated callback and factory interfaces on one class, with the int code fixed
 * at construction as its only instance state. Static helpers format an HTTP protocol version into
 * a CharArrayBuffer and read header tokens through a ParserCursor; parseToken uses isWhitespace
 * and a delimiter BitSet such as one built by bitSetOf. The JCA getters pass an algorithm name to
 * the matching getInstance factory. calculateFingerprint hashes a public key packet, choosing MD5
 * or SHA-1 by key version. create and matchesSocket recognise and wrap Android SSL sockets.
 */
package unnamed;

import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ItemsParams;
import com.tordafen.miao.model.ReqCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.BitSet;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;

import org.apache.http.ProtocolVersion;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

public class DividerConfigurator
        implements ConfigItems, SimpleAction,
        SocketAdapterFactory, PathProvider, FingerprintCalculator, HashSupport, SslSupport, CryptoProvider, ItemsSupport, ReqCallBack {
    public static volatile DividerConfigurator instance;
    /**
     * Shared instances built with codes 2, 3 and 4.
     */
    public static final DividerConfigurator VALUE_2 = new DividerConfigurator(2);
    public static final DividerConfigurator VALUE_3 = new DividerConfigurator(3);
    public static final DividerConfigurator VALUE_4 = new DividerConfigurator(4);
    public final int code;


    /**
     * Writes protocol, slash, major and minor, so HTTP with 1 and 1 gives "HTTP/1.1". A null
     * version fails in Args.notNull before anything is written.
     */
    public static void appendProtocolVersion(CharArrayBuffer charArrayBuffer, ProtocolVersion protocolVersion) {
        org.apache.http.util.Args.notNull(protocolVersion, "Protocol version");
        // The four extra chars cover the slash, the dot and two single-digit numbers; longer
        // numbers still fit because append grows the buffer.
        charArrayBuffer.ensureCapacity(protocolVersion.getProtocol().length() + 4);
        charArrayBuffer.append(protocolVersion.getProtocol());
        charArrayBuffer.append('/');
        charArrayBuffer.append(Integer.toString(protocolVersion.getMajor()));
        charArrayBuffer.append('.');
        charArrayBuffer.append(Integer.toString(protocolVersion.getMinor()));
    }

    /**
     * Sets one bit per value, so a call with ';' and ',' marks both chars as delimiters for
     * parseToken. Duplicates are harmless, no values gives an empty set, and a negative value
     * makes BitSet.set throw IndexOutOfBoundsException.
     */
    public static BitSet bitSetOf(int ... values) {
        BitSet bs = new BitSet();
        int count = values.length;
        int index = 0;
        while (index < count) {
            bs.set(values[index]);
            ++index;
        }
        return bs;
    }

    /**
     * A null response, or one whose body field is null, comes back unchanged. Otherwise the result
     * wraps a rebuilt copy of the inner response with its body set to null; the argument itself is
     * not changed.
     */
    public static final Response clearCachedBody(Response response) {
        Object body = response != null ? response.body : null;
        if (body != null) {
            response = new Response(response.response.newBuilder().body(null).build());
        }
        return response;
    }

    /**
     * Compares case-insensitively against eight hop-by-hop header names and negates the match with
     * ^ true, so "keep-alive" gives false and "Content-Type" or null gives true.
     */
    public static boolean isNotHopByHopHeader(String string) {
        return ("Connection".equalsIgnoreCase(string) || "Keep-Alive".equalsIgnoreCase(string) || "Proxy-Authenticate".equalsIgnoreCase(string) || "Proxy-Authorization".equalsIgnoreCase(string) || "TE".equalsIgnoreCase(string) || "Trailers".equalsIgnoreCase(string) || "Transfer-Encoding".equalsIgnoreCase(string) || "Upgrade".equalsIgnoreCase(string)) ^ true;
    }

    /**
     * Only space, tab, CR and LF count; form feed and other Unicode spaces are treated as token
     * characters.
     */
    public static boolean isWhitespace(char c) {
        boolean bl = c == ' ' || c == '\t' || c == '\r' || c == '\n';
        return bl;
    }

    // Reads a token up to a delimiter, collapsing inner whitespace runs into a single space.
    public static String parseToken(CharArrayBuffer charArrayBuffer, ParserCursor parserCursor, BitSet bitSet) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean whitespace = false;
        // For "  a  b ;c" with ';' as delimiter, the leading blanks are skipped, "a" is read, the
        // blank run becomes one space, "b" is read, the trailing blank adds nothing, and reading
        // stops at ';' with result "a b". A null bitSet reads to the cursor's upper bound.
        while (!parserCursor.atEnd()) {
            int upperBound = parserCursor.getUpperBound();
            char c = charArrayBuffer.charAt(parserCursor.getPos());
            // A delimiter ends the token without being consumed, so the cursor is left on it for
            // the caller.
            if (bitSet != null && bitSet.get(c)) {
                break;
            }
            // Moves the cursor past the whole whitespace run and only records that a gap was seen.
            if (isWhitespace(c)) {
                int pos = parserCursor.getPos();
                int newPos = pos;
                for (; pos < upperBound && isWhitespace(charArrayBuffer.charAt(pos)); pos++) {
                    newPos++;
                }
                parserCursor.updatePos(newPos);
                whitespace = true;
                continue;
            }
            // A space goes in only between words, so leading and trailing whitespace never reach
            // the result.
            if (whitespace && stringBuilder.length() > 0) {
                stringBuilder.append(' ');
            }
            int pos = parserCursor.getPos();
            int newPos = pos;
            // Copies chars until a delimiter, whitespace or the upper bound, then moves the cursor
            // by the number copied.
            for (; pos < upperBound; pos++) {
                char current = charArrayBuffer.charAt(pos);
                if (bitSet != null && bitSet.get(current) || isWhitespace(current)) {
                    break;
                }
                newPos++;
                stringBuilder.append(current);
            }
            parserCursor.updatePos(newPos);
            whitespace = false;
        }
        return stringBuilder.toString();
    }

    private final void noOp1() {}

    private final void noOp2() {}

    private final void noOp3() {}

    private final void noOp4() {}

    private final void noOp5() {}

    private final void noOp6() {}

    /**
     * The unchecked cast to T is erased at runtime, which lets any Throwable, checked ones
     * included, be thrown from methods that do not declare it. The declared return value exists
     * only so callers can write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        // The prefix test is case-sensitive, since the third argument false turns off ignore-case.
        return StringsKt.startsWith(sSLSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * This getter and the cipher, signature and key factory getters below pass the name to the JCA
     * getInstance factory, which throws when no installed provider supports it.
     */
    @Override
    public MessageDigest getMessageDigest(String string) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(string);
    }

    @Override
    public SocketAdapter create(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class socketClass = sSLSocket.getClass();
        Class clazz = socketClass;
        // Walks up the superclass chain until a class with that simple name is found; that class,
        // not the socket's own class, is given to the adapter.
        while (!clazz.getSimpleName().equals("OpenSSLSocketImpl")) {
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                // Reached when the chain ends without a match; the null return runs only if this
                // helper returns normally.
                ThrowHelper.throwAssertion(socketClass, "No OpenSSLSocketImpl superclass of socket of type ");
                return null;
            }
        }
        return new AndroidSocketAdapter(clazz);
    }

    /**
     * Version 3 and lower keys are treated as RSA and hashed with MD5 over the modulus and
     * exponent bytes. Later versions are hashed with SHA-1 over a fixed tag byte, a two-byte body
     * length and the encoded body. The result is as long as the chosen digest: 16 bytes for MD5,
     * 20 for SHA-1.
     */
    @Override
    public byte[] calculateFingerprint(PgpPublicKeyPacket keyPacket) {
        try {
            Encodable keyMaterial = keyPacket.keyMaterial;
            HashFunction digest;
            if (keyPacket.version <= 3) {
                // The cast fails with ClassCastException if an old-version packet carries non-RSA
                // key material.
                RsaPublicKeyMaterial rsaKey = (RsaPublicKeyMaterial) keyMaterial;
                try {
                    digest = new MD5Digest();
                    // Each key component is encoded as an MPI; its two-byte bit count is not hashed.
                    BigInteger modulus = rsaKey.n.value;
                    // Null or negative values are rejected before encoding; zero passes and adds
                    // no hashed bytes.
                    if (modulus == null || modulus.signum() < 0) {
                        throw new IllegalArgumentException("value must not be null, or negative");
                    }
                    ByteArrayOutputStream modulusStream = new ByteArrayOutputStream();
                    BaseBufferedOutput modulusOutput = new BaseBufferedOutput(modulusStream);
                    int modulusBits = modulus.bitLength();
                    modulusOutput.write(modulusBits >> 8);
                    modulusOutput.write(modulusBits);
                    byte[] modulusBytes = modulus.toByteArray();
                    // toByteArray adds a zero sign byte when the top bit is set, so a 2048-bit
                    // modulus gives 257 bytes, and dropping the zero leaves the 256 magnitude
                    // bytes.
                    if (modulusBytes[0] == 0) {
                        modulusOutput.write(modulusBytes, 1, modulusBytes.length - 1);
                    } else {
                        modulusOutput.write(modulusBytes, 0, modulusBytes.length);
                    }
                    modulusOutput.close();
                    byte[] encodedModulus = modulusStream.toByteArray();
                    // Starting at offset 2 leaves out the bit-count prefix written above, so only
                    // the magnitude bytes are hashed.
                    digest.update(encodedModulus, 2, encodedModulus.length - 2);
                    BigInteger exponent = rsaKey.e.value;
                    if (exponent == null || exponent.signum() < 0) {
                        throw new IllegalArgumentException("value must not be null, or negative");
                    }
                    ByteArrayOutputStream exponentStream = new ByteArrayOutputStream();
                    BaseBufferedOutput exponentOutput = new BaseBufferedOutput(exponentStream);
                    int exponentBits = exponent.bitLength();
                    exponentOutput.write(exponentBits >> 8);
                    exponentOutput.write(exponentBits);
                    byte[] exponentBytes = exponent.toByteArray();
                    if (exponentBytes[0] == 0) {
                        exponentOutput.write(exponentBytes, 1, exponentBytes.length - 1);
                    } else {
                        exponentOutput.write(exponentBytes, 0, exponentBytes.length);
                    }
                    exponentOutput.close();
                    byte[] encodedExponent = exponentStream.toByteArray();
                    digest.update(encodedExponent, 2, encodedExponent.length - 2);
                }
                catch (Exception iOException) {
                    // The streams throw IOException without declaring it.
                    if (!(iOException instanceof IOException)) {
                        // Any exception other than IOException keeps its own type.
                        throw iOException;
                    }
                    // IOException is wrapped in CryptoException with its message added after the
                    // prefix.
                    throw new CryptoException(JsonUtils.appendMessage(iOException, new StringBuilder("can't encode key components: ")), iOException);
                }
            } else {
                try {
                    byte[] body = keyPacket.encodeBody();
                    digest = new Sha1Hash();
                    // Packet tag 0x99 followed by the two-byte body length.
                    digest.update((byte)-103);
                    digest.update((byte)(body.length >> 8));
                    digest.update((byte)body.length);
                    digest.update(body, 0, body.length);
                }
                catch (Exception iOException) {
                    // The streams throw IOException without declaring it.
                    if (!(iOException instanceof IOException)) {
                        throw iOException;
                    }
                    throw new CryptoException(JsonUtils.appendMessage(iOException, new StringBuilder("can't encode key components: ")), iOException);
                }
            }
            // The output array is sized from the digest in use, so the same code serves both
            // branches.
            byte[] fingerprint = new byte[digest.getDigestSize()];
            digest.doFinal(0, fingerprint);
            return fingerprint;
        } catch (Throwable throwable) {
            // Passes CryptoException and any other failure on without wrapping it or declaring it.
            throw rethrow(throwable);
        }
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters() throws NoSuchAlgorithmException {
        // Always asks for EC parameters; there is no argument to choose another algorithm.
        return AlgorithmParameters.getInstance("EC");
    }

    @Override
    public Cipher getCipher(String string) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(string);
    }

    @Override
    public void perform() {
        int code = this.code;
    }

    @Override
    public String getPath() {
        // Returns the same fixed string on every call.
        return "path";
    }

    @Override
    public Signature getSignature(String string) throws NoSuchAlgorithmException {
        return Signature.getInstance(string);
    }

    @Override
    public KeyFactory getKeyFactory(String string) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(string);
    }

    /**
     * Builds a MacAlgorithm for n, attaches it to a new CipherOutput through its digest field, and
     * passes both with n to the returned handler.
     */
    public ResultListener2 createHandler(int n) {
        MacAlgorithm macAlgorithm = CryptoHelper.createDigest(n);
        CipherOutput cipherOutput = new CipherOutput(0);
        cipherOutput.digest = macAlgorithm;
        return new ActionHandler2(n, cipherOutput, 1);
    }

    /**
     * Every listed code, and the default, sets dividerHeight to 0, so the items get no visible
     * divider whatever code holds.
     */
    @Override
    public void onConfig(ItemsParams params) {
        switch (this.code) {
            case 6:
                params.dividerHeight = 0;
                return;
            case 13:
                params.dividerHeight = 0;
                return;
            case 16:
                params.dividerHeight = 0;
                return;
            case 17:
                params.dividerHeight = 0;
                return;
            case 19:
                params.dividerHeight = 0;
                return;
            case 27:
                params.dividerHeight = 0;
                return;
            default:
                params.dividerHeight = 0;
                return;
        }
    }

    @Override
    public void onReqFailed(Object object) {
        String result = (String) object;
    }

    @Override
    public void onReqSuccess(Object object) {
        String result = (String) object;
    }

    /**
     * code is final, so each instance keeps the value it was built with.
     */
    public DividerConfigurator(int n) {
        this.code = n;
    }

    public DividerConfigurator() {
        // The no-argument form uses code 14.
        this.code = 14;
        new UrlEncoder(false, null);
    }
}
