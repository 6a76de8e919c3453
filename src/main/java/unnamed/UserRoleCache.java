/*
 * Serves three jobs chosen by the constructor's mode, reusing the same untyped fields with a
 * different meaning and cast in each. In mode 0 parse fills the fields from a URL string,
 * optionally resolved against a base HttpUrl; toString renders them encoded and build decodes them
 * into an HttpUrl. In mode 1, made from a CryptoProvider2, open writes key packets, wraps the
 * target in framed cipher output and returns a stream for the data; close must follow before open
 * can run again. In mode 2 a lazily created shared instance loads role rows from the local
 * database, sends a user_roles request carrying the last row's update_time, and answers hid
 * queries, while saveRole stores one row.
 */
package unnamed;

import android.content.Context;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;

import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.internal.HostnamesKt;

public final class UserRoleCache implements StreamGenerator {

    /**
     * Shared mode 2 instance, created by the first getInstance call.
     */
    public static UserRoleCache instance;

    // 0: URL builder, 1: encrypted stream generator, 2: user role cache.
    public final int mode;

    /**
     * Mode 0: encoded user name. Mode 1: the cipher stream, non-null only while open. Mode 2: the
     * loaded role rows.
     */
    public Object username;

    /**
     * Mode 0: encoded password. Mode 1: the cipher's ResultListener2 or null. Mode 2: the Context
     * for role queries.
     */
    public Object password;

    /**
     * Mode 0: lower-case scheme. Mode 1: the packet output over the target. Mode 2: an empty list
     * from getInstance.
     */
    public Object scheme;

    /**
     * Mode 0: canonical host. Mode 1: the stream the prefix is written to and the returned wrapper
     * sits on. Mode 2: the request parameters.
     */
    public Object host;

    /**
     * Mode 0: explicit port, or -1 for the scheme default. Mode 1: the algorithm id. Mode 2: the
     * last row's update_time.
     */
    public int port;

    /**
     * Mode 0: encoded path segments, starting as one empty string; a trailing slash is a final
     * empty string. Mode 1: the encryption methods. Mode 2: the current User.
     */
    public Object pathSegments;

    /**
     * Mode 0: encoded fragment or null. Mode 1: the CryptoProvider2. Mode 2: the built request.
     */
    public Object fragment;

    /**
     * Mode 0: alternating names and values, null when there is no '?'. Mode 1: the SecureRandom.
     */
    public Object queryNames;

    /** Mode 2 holds the role being saved from a role-list answer. */
    public Object currentRole;

    /**
     * Mode 2 keeps all defaults. Other modes start with empty credentials, port -1 and one empty
     * path segment, which parse needs because a relative path overwrites the last segment in
     * place.
     */
    public UserRoleCache(int i) {
        this.mode = i;
        switch (i) {
            case 2:
                return;
            default:
                this.username = "";
                this.password = "";
                this.port = -1;
                ArrayList<String> segments = new ArrayList<>();
                this.pathSegments = segments;
                segments.add("");
                return;
        }
    }

    /**
     * Starts with no methods, so open throws until some are added.
     */
    public UserRoleCache(CryptoProvider2 provider) {
        this.mode = 1;
        this.pathSegments = new ArrayList<>();
        this.fragment = provider;
        this.port = provider.getAlgorithm();
        this.queryNames = provider.getSecureRandom();
    }

    /**
     * With mode 1 the row is upserted keyed on hid; any other mode inserts a new row.
     */
    public static void saveRole(UserRoleCache instance, Context context, UserRole role, int mode) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("rid", role.rid);
        values.put("uid", role.uid);
        values.put("hid", role.hid);
        values.put("nickname", role.nickname);
        values.put("avatar", role.avatar);
        values.put("avatar_large", role.avatar_large);
        values.put("update_time", role.update_time);

        if (mode == 1) {
            StringUtils2.getDatabase(context).upsert(values, ApiConfig.roleTable(), "hid");
            return;
        }
        StringUtils2.getDatabase(context).insert(values, ApiConfig.roleTable());
    }

    // Prefixes the key byte and appends a 16-bit sum of the data bytes.
    public static byte[] frameWithChecksum(int key, byte[] bArr) {
        byte[] bArr2 = new byte[bArr.length + 3];
        bArr2[0] = (byte) key;
        System.arraycopy(bArr, 0, bArr2, 1, bArr.length);
        int i2 = 0;
        // Only the data bytes are summed and the low 16 bits stored big-endian: key 9 with data
        // {0x01, 0xFF} gives {9, 0x01, 0xFF, 0x01, 0x00}, since 1 + 255 = 256.
        for (int i3 = 1; i3 != bArr2.length - 2; i3++) {
            i2 += bArr2[i3] & 0xff;
        }
        bArr2[bArr2.length - 2] = (byte) (i2 >> 8);
        bArr2[bArr2.length - 1] = (byte) i2;
        return bArr2;
    }

    /**
     * The empty lists in scheme and username stand until loadRoles replaces the row list.
     */
    public static UserRoleCache getInstance() {
        if (instance == null) {
            UserRoleCache cache = new UserRoleCache(2);
            cache.scheme = new ArrayList<>();
            cache.username = new ArrayList<>();
            instance = cache;
        }
        return instance;
    }

    /**
     * Needs scheme and host, normally set by parse; a missing one goes to the throwing helper.
     * Each part is percent-decoded, the query with its own flag and null entries kept, and the
     * port resolved by defaultPort.
     */
    public HttpUrl build() {
        String scheme = (String) this.scheme;
        if (scheme == null) {
            ThrowingFunctions.throwIllegalState("scheme == null");
            return null;
        }
        String username = UrlEncoder.percentDecode(0, 0, 7, (String) this.username);
        String password = UrlEncoder.percentDecode(0, 0, 7, (String) this.password);
        String host = (String) this.host;
        if (host == null) {
            ThrowingFunctions.throwIllegalState("host == null");
            return null;
        }
        int port = defaultPort();
        ArrayList<String> segments = (ArrayList<String>) this.pathSegments;
        ArrayList<String> decodedSegments = new ArrayList<>(segments.size());
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            decodedSegments.add(UrlEncoder.percentDecode(0, 0, 7, segments.get(i)));
        }
        ArrayList<String> query = (ArrayList<String>) this.queryNames;
        ArrayList<String> decodedQuery;
        if (query != null) {
            decodedQuery = new ArrayList<>(query.size());
            int querySize = query.size();
            for (int i = 0; i < querySize; i++) {
                String part = query.get(i);
                decodedQuery.add(part != null ? UrlEncoder.percentDecode(0, 0, 3, part) : null);
            }
        } else {
            decodedQuery = null;
        }
        String fragment = (String) this.fragment;
        String decodedFragment = fragment != null ? UrlEncoder.percentDecode(0, 0, 7, fragment) : null;
        return new HttpUrl(scheme, username, password, host, port, decodedSegments, decodedQuery, decodedFragment, toString());
    }

    @Override
    public void close() throws IOException {
        // Acts only while open. With a digest listener it flushes a wrapper over the data stream
        // and writes the digest into the cipher stream before closing it; clearing username then
        // lets open run again and makes a second close a no-op.
        if (this.username != null) {
            if (this.password != null) {
                new BaseBufferedOutput((OutputStream) this.host, 19, 20L).flush();
                byte[] bArr = ((ResultListener2) this.password).getDigest();
                ((OutputStream) this.username).write(bArr);
            }
            ((OutputStream) this.username).close();
            this.username = null;
            this.scheme = null;
        }
    }

    /**
     * An explicit port wins; otherwise http gives 80, https 443 and any other scheme -1, matched
     * by hash then equals. With port -1 the scheme must be non-null, or the hash call throws.
     */
    public int defaultPort() {
        if (this.port != -1) {
            return this.port;
        }
        String str = (String) this.scheme;
        int i = -1;
        switch (str.hashCode()) {
            case 99617003:
                if (str.equals("https")) {
                    i = 1;
                    break;
                }
                break;
            case 3213448:
                if (str.equals("http")) {
                    i = 0;
                    break;
                }
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                return 80;
            case 1:
                return 443;
            default:
                return -1;
        }
    }

    /**
     * Needs loadRoles first for the Context; an empty hid or no Context gives a new empty list.
     */
    public List findRolesByHid(String hid) {
        if (!StringUtils2.isEmpty(hid) && (Context) this.password != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("hid", hid);
            return StringUtils2.getDatabase((Context) this.password).query(values, ApiConfig.roleTable(), "hid", null, null, null);
        }
        return new ArrayList();
    }

    /**
     * Same as findRolesByHid with hid fixed to the literal "8" plus a uid match.
     */
    public List findRolesByHidAndUid(String uid) {
        if (!StringUtils2.isEmpty("8") && (Context) this.password != null) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("hid", "8");
            values.put("uid", uid);
            return StringUtils2.getDatabase((Context) this.password).query(values, ApiConfig.roleTable(), "hid", "uid", null, null);
        }
        return new ArrayList();
    }

    /**
     * Fails if already open or no methods are set. Key packets go to target first through a plain
     * wrapper, which is then replaced by the framing for the encrypted data, so packets precede
     * the data.
     */
    public EncryptionOutputStream open(OutputStream target, long size, byte[] ov) {
        try {
            CryptoProvider2 provider = (CryptoProvider2) this.fragment;
            ArrayList methods = (ArrayList) this.pathSegments;
            if (this.username != null) {
                ThrowingFunctions.throwIllegalState("generator already in open state");
                return null;
            } else if (methods.size() != 0) {
                this.scheme = new BaseBufferedOutput(target);
                this.port = provider.getAlgorithm();
                this.queryNames = provider.getSecureRandom();

                byte[] bytes;
                if (methods.size() == 1) {
                    // A single KeyProvider supplies the key and its packet gets a null payload;
                    // otherwise the key is random and the packet carries it framed by
                    // frameWithChecksum.
                    if (methods.get(0) instanceof KeyProvider) {
                        bytes = ((KeyProvider) methods.get(0)).getKey(provider.getAlgorithm());
                        ((PacketFactory) methods.get(0)).createPacket(this.port, null).writeTo((BaseBufferedOutput) this.scheme);
                    } else {
                        bytes = Args.randomBytes(this.port, (SecureRandom) this.queryNames);
                        ((PacketFactory) methods.get(0)).createPacket(this.port, frameWithChecksum(this.port, bytes)).writeTo((BaseBufferedOutput) this.scheme);
                    }
                } else {
                    // Several methods share one random key, framed once and written into every
                    // method's packet.
                    bytes = Args.randomBytes(this.port, (SecureRandom) this.queryNames);
                    byte[] frameWithChecksum = frameWithChecksum(this.port, bytes);
                    for (int i = 0; i != methods.size(); i++) {
                        ((PacketFactory) methods.get(i)).createPacket(this.port, frameWithChecksum).writeTo((BaseBufferedOutput) this.scheme);
                    }
                }

                try {
                    DataEncryptor cipher = provider.build(bytes);
                    ResultListener2 resultListener = cipher.getResultListener();
                    this.password = resultListener;

                    // A digest listener selects the BufferedOutput form with 18 plus a leading
                    // byte 1, otherwise the form with 9. Without ov the long argument is computed:
                    // block 16 and size 1000 give 1041 with a listener, 1018 without.
                    if (ov == null) {
                        if (resultListener != null) {
                            BaseBufferedOutput out = new BufferedOutput(target, 18, cipher.getBlockSize() + size + 25L);
                            this.scheme = out;
                            out.write(1);
                        } else {
                            this.scheme = new BufferedOutput(target, 9, cipher.getBlockSize() + size + 2L, 0);
                        }
                    } else if (resultListener != null) {
                        BaseBufferedOutput out = new BufferedOutput(target, 18, ov);
                        this.scheme = out;
                        out.write(1);
                    } else {
                        this.scheme = new BufferedOutput(target, 9, ov);
                    }

                    // username keeps the raw cipher stream for close; host starts as the same
                    // stream and is wrapped together with the listener's stream when a digest is
                    // kept.
                    this.host = this.username = cipher.getOutputStream((BaseBufferedOutput) this.scheme);

                    if (this.password != null) {
                        this.host = new EncryptionOutputStream(((ResultListener2) this.password).getOutputStream(), (OutputStream) this.username, 0);
                    }
                    // Random prefix whose last two bytes repeat the two before them.
                    byte[] randomIV = new byte[cipher.getBlockSize() + 2];
                    ((SecureRandom) this.queryNames).nextBytes(randomIV);
                    // With an 8-byte block the array has 10 bytes: index 9 copies 7 and index 8
                    // copies 6.
                    randomIV[randomIV.length - 1] = randomIV[randomIV.length - 3];
                    randomIV[randomIV.length - 2] = randomIV[randomIV.length - 4];
                    ((OutputStream) this.host).write(randomIV);
                    return new EncryptionOutputStream((OutputStream) this.host, this, 1);

                } catch (Exception e) {
                    // Failures from building the cipher through writing the prefix are wrapped
                    // with their cause.
                    throw new CryptoException("Exception creating cipher", e);
                }
            } else {
                ThrowingFunctions.throwIllegalState("no encryption methods specified");
                return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the writes pass out unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Works in order: trim, scheme, authority, path, query, fragment. A non-null base lets
     * relative input inherit its scheme and, with the same scheme and fewer than two leading
     * slashes, its authority and path. Bad input goes to a throwing helper and the method returns
     * there.
     */
    public void parse(HttpUrl httpUrl, String input) {
        ArrayList<String> segments = (ArrayList<String>) this.pathSegments;
        int pos = Closeables.skipLeading(0, input.length(), input);
        int limit1 = Closeables.skipTrailing(pos, input.length(), input);

        // Offset of the ':' that ends the scheme, or -1 when there is none.
        int colon;
        findColon:
        {
            if (limit1 - pos >= 2) {
                char first = input.charAt(pos);
                if (Integer.compare(first, 97) >= 0 && Integer.compare(first, 122) <= 0
                        || Integer.compare(first, 65) >= 0 && Integer.compare(first, 90) <= 0) {
                    for (colon = pos + 1; colon < limit1; colon++) {
                        char next = input.charAt(colon);
                        if (('a' > next || 'z' < next) && ('A' > next || 'Z' < next)
                                && ('0' > next || '9' < next) && next != '+' && next != '-'
                                && next != '.') {
                            if (next == ':') {
                                break findColon;
                            }
                            break;
                        }
                    }
                }
            }
            colon = -1;
        }

        if (colon != -1) {
            // Only http and https are accepted, ignoring case, and stored in lower case.
            if (Strings.regionMatchesIgnoreCase(input, "https:", pos, true)) {
                this.scheme = "https";
                pos += "https:".length();
            } else if (Strings.regionMatchesIgnoreCase(input, "http:", pos, true)) {
                this.scheme = "http";
                pos += "http:".length();
            } else {
                ThrowHelper.throwIllegalArgumentWithArgs("Expected URL scheme 'http' or 'https' but was '", input.substring(0, colon), "'");
                return;
            }
        } else if (httpUrl != null) {
            this.scheme = httpUrl.scheme();
        } else {
            ThrowingFunctions.throwIllegalArg("Expected URL scheme 'http' or 'https' but no colon was found");
            return;
        }

        // Slashes and backslashes count alike; two or more mean an authority follows.
        int i = 0;
        for (int i2 = pos; i2 < limit1; i2++) {
            char now = input.charAt(i2);
            if (now == '\\' || now == '/') {
                i++;
            } else {
                break;
            }
        }

        if (i < 2 && httpUrl != null && httpUrl.scheme().equalsIgnoreCase((String) this.scheme)) {
            this.username = httpUrl.encodedUsername();
            this.password = httpUrl.encodedPassword();
            this.host = httpUrl.host();
            this.port = httpUrl.port();

            segments.clear();

            segments.addAll(httpUrl.encodedPathSegments());
            if (pos == limit1 || input.charAt(pos) == '#') {
                String str = httpUrl.encodedQuery();
                this.queryNames = str != null ? UrlEncoder.toQueryNamesAndValues(UrlEncoder.encode(str, 0, 0, 211, " \"'<>#")) : null;
            }
        } else {
            // '@' ends each user-info part before the first '/', backslash, '?' or '#'. The first
            // ':' splits user from password and later parts join with %40: "a:b@c@h" gives user
            // "a", password "b%40c", host from "h".
            boolean inPassword = false;
            boolean hasUsername = false;
            int start = pos + i;
            int k;

            while (true) {
                k = Closeables.indexOfAny(start, limit1, input, "@/\\?#");
                int limit = k != limit1 ? input.charAt(k) : -1;
                if (limit == -1 || limit == '#' || limit == '/' || limit == '\\' || limit == '?') {
                    break;
                }
                if (limit != '@') {
                    continue;
                }
                if (!inPassword) {
                    int indexOfChar = Closeables.indexOfChar(input, ':', start, k);
                    String percentEncode = UrlEncoder.encode(input, start, indexOfChar, 240, " \"':;<=>@[]^`{}|/\\?#");
                    if (hasUsername) {
                        percentEncode = (String) this.username + "%40" + percentEncode;
                    }
                    this.username = percentEncode;
                    if (indexOfChar != k) {
                        indexOfChar++;
                        this.password = UrlEncoder.encode(input, indexOfChar, k, 240, " \"':;<=>@[]^`{}|/\\?#");
                        inPassword = true;
                    }
                    hasUsername = true;
                } else {
                    this.password = (String) this.password + "%40" + UrlEncoder.encode(input, start, k, 240, " \"':;<=>@[]^`{}|/\\?#");
                }
                k++;
                start = k;
            }

            // Find the port colon, skipping over IPv6 brackets.
            int i3 = start;
            // A bracketed part is skipped, so "[::1]:8080" stops at the colon after ']'.
            while (true) {
                if (i3 >= k) {
                    i3 = k;
                    break;
                }
                char now = input.charAt(i3);
                if (now == ':') {
                    break;
                }
                if (now == '[') {
                    while (++i3 < k && input.charAt(i3) != ']') {
                    }
                }
                i3++;
            }
            // A port needs a character after the colon and a value in 1..65535, so ":0", ":70000"
            // and ":x" fail, while "h:" takes the scheme default.
            if (i3 + 1 < k) {
                this.host = HostnamesKt.toCanonicalHost(UrlEncoder.percentDecode(start, i3, 4, input));
                try {
                    i = Integer.parseInt(UrlEncoder.encode(input, i3 + 1, k, 248, ""));
                    if (1 > i || 65535 < i) {
                        i = -1;
                    }
                } catch (NumberFormatException e) {
                    i = -1;
                }
                this.port = i;
                if (this.port == -1) {
                    ThrowHelper.throwIllegalArgumentQuoted(input.substring(i3 + 1, k), "Invalid URL port: \"");
                    return;
                }
            } else {
                this.host = HostnamesKt.toCanonicalHost(UrlEncoder.percentDecode(start, i3, 4, input));
                this.port = UrlEncoder.portFor((String) this.scheme);
            }
            // A null canonical host is rejected.
            if (this.host == null) {
                ThrowHelper.throwIllegalArgumentQuoted(input.substring(start, i3), "Invalid URL host: \"");
                return;
            }
            pos = k;
        }

        // A leading slash restarts the path from one empty segment; otherwise the last segment is
        // overwritten, so "c" against /a/b gives /a/c.
        int indexOfAny = Closeables.indexOfAny(pos, limit1, input, "?#");
        if (pos != indexOfAny) {
            int i4;
            char now = input.charAt(pos);
            if (now == '/' || now == '\\') {
                segments.clear();
                segments.add("");
                i4 = pos + 1;
            } else {
                segments.set(segments.size() - 1, "");
                i4 = pos;
            }
            while (i4 < indexOfAny) {
                int indexOfAny2 = Closeables.indexOfAny(i4, indexOfAny, input, "/\\");
                boolean z = indexOfAny2 < indexOfAny;
                String percentEncode2 = UrlEncoder.encode(input, i4, indexOfAny2, 240, " \"<>^`{}|/\\?#");
                // '.' forms are dropped and '..' forms remove a segment: [a, b] becomes [a, ""]
                // and [a, b, ""] also becomes [a, ""], both printing /a/.
                if (!percentEncode2.equals(".") && !percentEncode2.equalsIgnoreCase("%2e")) {
                    if (percentEncode2.equals("..") || percentEncode2.equalsIgnoreCase("%2e.") || percentEncode2.equalsIgnoreCase(".%2e") || percentEncode2.equalsIgnoreCase("%2e%2e")) {
                        String remove = segments.remove(segments.size() - 1);
                        if (remove.length() != 0 || segments.isEmpty()) {
                            segments.add("");
                        } else {
                            segments.set(segments.size() - 1, "");
                        }
                    } else {
                        // A segment fills the empty last slot or is appended; a following
                        // separator adds a new empty slot.
                        if (segments.get(segments.size() - 1).length() == 0) {
                            segments.set(segments.size() - 1, percentEncode2);
                        } else {
                            segments.add(percentEncode2);
                        }
                        if (z) {
                            segments.add("");
                        }
                    }
                }
                i4 = z ? indexOfAny2 + 1 : indexOfAny2;
            }
        }
        // The query ends at '#' or the end of input.
        if (indexOfAny < limit1 && input.charAt(indexOfAny) == '?') {
            int indexOfChar2 = Closeables.indexOfChar(input, '#', indexOfAny, limit1);
            this.queryNames = UrlEncoder.toQueryNamesAndValues(UrlEncoder.encode(input, indexOfAny + 1, indexOfChar2, 208, " \"'<>#"));
            indexOfAny = indexOfChar2;
        }
        if (indexOfAny >= limit1 || input.charAt(indexOfAny) != '#') {
            return;
        }
        this.fragment = UrlEncoder.encode(input, indexOfAny + 1, limit1, 176, "");
    }

    /**
     * Queries the role table with no filter and keeps the last row's update_time, 0 when missing.
     * Only with a logged-in user does it send an asynchronous user_roles request with user_id,
     * access_token and that update_time; the reply goes to a TaskDispatcher holding this instance
     * and the Context.
     */
    public void loadRoles(final Context context) {
        this.password = context;
        this.username = new ArrayList();
        List query = StringUtils2.getDatabase((Context) this.password).query(new HashMap<>(), ApiConfig.roleTable(), null, null, null, null);
        this.username = query;
        this.port = 0;
        if (query != null && query.size() > 0) {
            List roles = (List) this.username;
            Map lastRole = (Map) roles.get(roles.size() - 1);
            this.port = lastRole.get("update_time") == null ? 0 : (int) JsonUtils.getNumber("update_time", lastRole);
        }
        this.pathSegments = User.currentUser();
        if (this.pathSegments == null) {
            return;
        }
        if (!((User) this.pathSegments).logined()) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        String userId = ((User) this.pathSegments).user_id;
        // The update_time value goes to buildParams as its own argument, not into the values list.
        names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        String accessToken = ((User) this.pathSegments).access_token;
        names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        String updateTime = "" + this.port;
        names.add(UrlEncoder.encode("update_time", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        this.host = JsonUtils.buildParams(values, UrlEncoder.encode(updateTime, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.setPath(ApiConfig.apiUrl("user_roles"));
        requestBuilder.setParams((RequestParams) this.host);
        this.fragment = requestBuilder.build();
        // Returns at once; the callback handles the reply later.
        OKHttpClientFactory.getAsyncHttpClient().send((HttpRequest) this.fragment).enqueue(new OKhttpCallback<>(new TaskDispatcher(3, this, context)));
    }

    @Override
    public String toString() {
        // Mode 0 renders the encoded URL; other modes use Object's default. No scheme gives a "//"
        // start, and a host with ':' is bracketed as IPv6.
        switch (this.mode) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                String scheme = (String) this.scheme;
                if (scheme != null) {
                    sb.append(scheme);
                    sb.append("://");
                } else {
                    sb.append("//");
                }

                String username = (String) this.username;
                String password = (String) this.password;
                if (username.length() > 0 || password.length() > 0) {
                    sb.append(username);
                    if (password.length() > 0) {
                        sb.append(':');
                        sb.append(password);
                    }
                    sb.append('@');
                }

                String host = (String) this.host;
                if (host != null) {
                    if (Strings.containsChar(host, ':')) {
                        sb.append('[');
                        sb.append(host);
                        sb.append(']');
                    } else {
                        sb.append(host);
                    }
                }

                // The port prints only when it differs from the scheme default: https with 443
                // prints none, with 8443 prints :8443.
                if (this.port != -1 || scheme != null) {
                    int defaultPort = defaultPort();
                    if (scheme != null) {
                        int hashCode = scheme.hashCode();
                        int i = -1;
                        switch (hashCode) {
                            case 99617003:
                                if (scheme.equals("https")) {
                                    i = 1;
                                    break;
                                }
                                break;
                            case 3213448:
                                if (scheme.equals("http")) {
                                    i = 0;
                                    break;
                                }
                                break;
                            default:
                                break;
                        }
                        switch (i) {
                            case 0:
                                i = 80;
                                break;
                            case 1:
                                i = 443;
                                break;
                            default:
                                i = -1;
                                break;
                        }
                        if (defaultPort != i) {
                            sb.append(':');
                            sb.append(defaultPort);
                        }
                    } else {
                        sb.append(':');
                        sb.append(defaultPort);
                    }
                }

                // Each segment gets a leading '/', so [""] prints / and [a, ""] prints /a/.
                ArrayList list = (ArrayList) this.pathSegments;
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    sb.append('/');
                    sb.append((String) list.get(i));
                }

                if (this.queryNames != null) {
                    sb.append('?');
                    List list3 = (ArrayList) this.queryNames;
                    // Names and values alternate in the list.
                    IntRange step = StringUtils2.step(StringUtils2.indices(0, list3.size()), 2);
                    // Each name is read at first and its value at first + 1, with '&' before all
                    // but the first pair; a null value prints the name alone, so [a, 1, b, null]
                    // gives a=1&b.
                    int first = step.first;
                    int last = step.last;
                    int i2 = step.step;
                    if (i2 >= 0 ? first <= last : first >= last) {
                        while (true) {
                            String str2 = (String) list3.get(first);
                            String str3 = (String) list3.get(first + 1);
                            if (first > 0) {
                                sb.append('&');
                            }
                            sb.append(str2);
                            if (str3 != null) {
                                sb.append('=');
                                sb.append(str3);
                            }
                            if (first == last) {
                                break;
                            }
                            first += i2;
                        }
                    }
                }

                if (this.fragment != null) {
                    sb.append('#');
                    sb.append((String) this.fragment);
                }

                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The unchecked cast lets checked exceptions out without a throws clause; it never returns, so
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
