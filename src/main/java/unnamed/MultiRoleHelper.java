/*
 * Bundles several unrelated roles in one class, chosen by mode and by which constructor filled its
 * three untyped fields. With an ElGamalParams in first, it signs and verifies DSA-style pairs (r,
 * s), with the ElGamal key in second and the random source in third. Mode 1, set by the (Signer,
 * HashFunction) constructor, hashes the input and hands the digest to the wrapped signer.
 * getInstance builds a shared instance holding a Context, a main-thread Handler and a map of keys,
 * and parse fills the fields with a CommandLine, an OptionSet and a list of required options.
 * Methods cast the fields to the types their role expects, so calling one on an instance built for
 * another role can throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.MatchMsgSettingActivity;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class MultiRoleHelper implements Signer, SignerCore, OnLvItemClickListener, ViewBinding {
    /**
     * Shared instance created lazily by getInstance; it is volatile so that a thread seeing it
     * non-null also sees its fields fully set.
     */
    public static volatile MultiRoleHelper instance;
    public final int mode;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Cuts a digest down to the bit length of n by keeping its leading whole bytes. For a 160-bit
     * n and a 32-byte c, the first 20 bytes are used, while a c no longer than n's bit length is
     * used whole. Bits below a byte boundary are not trimmed, so a 161-bit n also keeps 20 bytes.
     */
    public static BigInteger truncate(BigInteger n, byte[] c)
    {
        if (n.bitLength() >= c.length * 8)
        {
            return new BigInteger(1, c);
        }

        byte[] tmp = new byte[n.bitLength() / 8];

        System.arraycopy(c, 0, tmp, 0, tmp.length);

        return new BigInteger(1, tmp);
    }

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        // The default mode keeps the key in second and, when signing, a random source in third.
        // Mode 1 passes the parameters to the wrapped signer and resets the hash, so earlier input
        // does not count toward the next digest.
        switch (mode) {
            default:
                SecureRandom providedRandom = null;
                KeyParameters key;
                if (forSigning) {
                    // A ParametersWithRandom wrapper carries both the private key and a random
                    // source chosen by the caller; a bare private key gets the default source.
                    if (param instanceof ParametersWithRandom) {
                        ParametersWithRandom rParam = (ParametersWithRandom) param;

                        second = key = (ElGamalPrivateKey) rParam.parameters;
                        providedRandom = rParam.random;
                    } else {
                        second = key = (ElGamalPrivateKey) param;
                    }

                } else {
                    second = key = (ElGamalPublicKey) param;
                }

                // Verifying needs no randomness, so third is cleared; signing stores the provided
                // source or CryptoRandom's default.
                if (forSigning) {
                    third = providedRandom != null ? providedRandom : CryptoRandom.getSecureRandom();
                } else {
                    third = null;
                }
                break;
            case 1:
                ((Signer) first).init(forSigning, param);
                ((HashFunction) second).reset();
                break;
        }
    }

    /**
     * Expects second to hold the HashFunction, as the (Signer, HashFunction) constructor sets it.
     */
    @Override
    public void updateByte(byte b) {
        ((HashFunction) second).update(b);
    }

    @Override
    public void update(byte[] b, int off, int len) {
        ((HashFunction) second).update(b, off, len);
    }

    /**
     * Produces r = (g^k mod p) mod n and s = k^-1 (e + x r) mod n, where e is the truncated digest
     * c, x is the private key and n is the group order. It needs init for signing first, so that
     * second holds an ElGamalPrivateKey and third holds a random source.
     */
    @Override
    public BigInteger[] generateSignature(byte[] c) {
        DomainParams elKey = (DomainParams) ((KeyParameters) second).parameters;
        BigInteger n = elKey.order;
        BigInteger input = truncate(n, c);
        BigInteger x = ((ElGamalPrivateKey) second).x;
        ElGamalParams elParams = (ElGamalParams) first;
        // The shared ElGamalParams record the order and random source used to draw k.
        elParams.q = n;
        elParams.random = (SecureRandom) third;
        int bitLength = n.bitLength();
        BigInteger k;
        // Draw k until it lies in [1, n)
        do {
            // Rejection sampling: a value of n's bit length is drawn afresh until it is nonzero
            // and below n, so k ends in 1..n-1.
            k = BigIntegerUtil.randomBigInteger(bitLength, elParams.random);
        } while (k.equals(ElGamalParams.ZERO) || k.compareTo(elParams.q) >= 0);
        SecureRandom provided = (SecureRandom) third;
        // Falls back to the default source when third is null, as after init for verifying.
        SecureRandom random = provided == null ? CryptoRandom.getSecureRandom() : provided;
        // Blind the exponent with a random multiple of n
        BigInteger exp = k.add(BigIntegerUtil.randomBigInteger(7, random).add(BigInteger.valueOf(128L)).multiply(n));
        // exp is k plus a 7-bit random value plus 128, times n. For a generator of order n this
        // gives the same power as k while the size of the exponent varies. The power is reduced
        // mod p and then mod n to give r.
        BigInteger r = elKey.generator.modPow(exp, elKey.prime).mod(n);
        // modInverse throws ArithmeticException if k shares a factor with n.
        BigInteger s = k.modInverse(n).multiply(input.add(x.multiply(r))).mod(n);
        BigInteger[] result =
                {
                        r,
                        s
                };
        return result;
    }

    /**
     * Finishes the digest into the buffer in third, feeds it to the wrapped signer and lets that
     * signer check the signature.
     */
    @Override
    public boolean verifySignature(byte[] signature) {
        ((HashFunction) second).doFinal(0, (byte[]) third);
        Signer signer = (Signer) first;
        signer.update((byte[]) third, 0, ((byte[]) third).length);
        return signer.verifySignature(signature);
    }

    /**
     * Checks that r and s lie strictly between 0 and n. It then computes w = s^-1, u1 = e w and u2
     * = r w mod n, and accepts when (g^u1 y^u2 mod p) mod n equals r. It needs init for verifying,
     * so that second holds an ElGamalPublicKey.
     */
    @Override
    public boolean verifyWithComponents(byte[] c, BigInteger r, BigInteger s) {
        DomainParams elParams = (DomainParams) ((KeyParameters) second).parameters;
        BigInteger n = elParams.order;
        BigInteger input = truncate(n, c);

        // Here k is the constant zero used as the lower bound; an r or s equal to 0, or equal to
        // or above n, fails at once.
        BigInteger k = BigInteger.valueOf(0);
        if (!(
                ((k.compareTo(r) < 0) && (n.compareTo(r) > 0)) &&
                        ((k.compareTo(s) < 0) && (n.compareTo(s) > 0))
        ))
        {
            return false;
        }

        BigInteger w = s.modInverse(n);

        BigInteger u1 = input.multiply(w).mod(n);
        BigInteger u2 = r.multiply(w).mod(n);

        BigInteger p = elParams.prime;
        u1 = elParams.generator.modPow(u1, p);
        u2 = ((ElGamalPublicKey) second).y.modPow(u2, p);
        BigInteger v = u1.multiply(u2).mod(p).mod(n);
        return v.equals(r);
    }

    /**
     * Same digest hand-off as verifySignature, but asks the wrapped signer for its encoded
     * signature instead.
     */
    @Override
    public byte[] getSignature() {
        ((HashFunction) second).doFinal(0, (byte[]) third);
        Signer signer = (Signer) first;
        signer.update((byte[]) third, 0, ((byte[]) third).length);
        return signer.getSignature();
    }

    @Override
    public BigInteger getOrder() {
        return ((DomainParams) ((KeyParameters) second).parameters).order;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from both building one. The first Context passed wins, and later
     * calls ignore their argument.
     */
    public static MultiRoleHelper getInstance(Context context)
    {
        if (instance == null) {
            synchronized (MultiRoleHelper.class)
            {
                if (instance == null)
                {
                    // The (int, boolean) constructor leaves all three fields null, so they are
                    // filled here before the instance is published.
                    MultiRoleHelper helper = new MultiRoleHelper(0, false);
                    helper.first = context;
                    helper.second = new Handler(Looper.getMainLooper());
                    helper.third = new HashMap<>();
                    instance = helper;
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the map stored under "mipush" in third and returns its "td_key" entry. A null
     * third, a missing inner map, or any Throwable such as a ClassCastException from a value of
     * another type gives an empty string. An inner map without "td_key" gives null.
     */
    public synchronized String getTdKey()
    {
        if (third == null)
        {
            return "";
        } else if (!(TextUtils.isEmpty("mipush") || TextUtils.isEmpty("td_key"))) {
            try
            {
                Map<String, String> appKeys = (Map<String, String>) ((HashMap<String, ?>) third).get("mipush");
                return appKeys != null ? appKeys.get("td_key") : "";

            } catch (Throwable e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Creates the outer and inner maps on demand; the final put is needed because a newly created
     * inner map is not yet stored in third. It is synchronized with getTdKey on the same instance,
     * so reads and writes of the map do not interleave.
     */
    public synchronized void setTdKey(String newKey)
    {
        if (third == null)
        {
            third = new HashMap<>(); // Initialize if null
        }
        Map<String, String> appKeys = (Map<String, String>) ((HashMap<String, ?>) third).get("mipush");
        if (appKeys == null)
        {
            appKeys = new HashMap<>(); // Initialize if null
        }
        appKeys.put("td_key", newKey);
        ((HashMap<String, Map<String, String>>) third).put("mipush", appKeys);
    }

    /**
     * Works only on an instance whose first holds the root ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return (ConstraintLayout) first;
    }

    /**
     * Only the item with id 1 saves the key and value from first and second to the activity in
     * third. Every click, whatever its id, is reported as handled.
     */
    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((int) id == 1) {
            MatchMsgSettingActivity activity = (MatchMsgSettingActivity) third;
            String key = (String) first;
            String val = (String) second;

            int state = MatchMsgSettingActivity.DEFAULT_TYPE;
            activity.saveSetting(key, val);
        }
        return true;
    }

    /**
     * Mode 6 puts a set and two lists in the three fields; any other mode puts a new ElGamalParams
     * in first for the signing role.
     */
    public MultiRoleHelper(int mode)
    {
        this.mode = mode;
        switch (mode)
        {
            case 6:
                first = new HashSet<>();
                second = new ArrayList<>();
                third = new ArrayList<>();
                NullTag nullTag = NullTag.NULL;
                PointFormat pointFormat = PointFormat.UNCOMPRESSED;
                break;
            default:
                first = new ElGamalParams();
                break;
        }
    }

    /**
     * Parses strArgs against options in two passes. The first pass flattens tokens, splitting
     * forms such as --name=value and -Xvalue. The second pass turns the tokens into options and
     * arguments on the CommandLine in first. Help option values and group selections are cleared
     * beforehand, since an earlier parse may have set them. It throws UnrecognizedOptionException
     * for an unknown option and MissingArgumentException when a value is needed but absent. It
     * throws MissingOptionException when required options or groups were never given.
     */
    public CommandLine parse(OptionSet options, String[] strArgs) throws ParseException2, MissingArgumentException, MissingOptionException, UnrecognizedOptionException {
        Iterator<Option> helpOptIt = options.helpOptions().iterator();
        while (helpOptIt.hasNext()) {
            Option helpOpt = helpOptIt.next();
            helpOpt.clearValues();
        }

        Iterator<OptionGroup> groupIt = options.getOptionGroups().iterator();
        while (groupIt.hasNext()) {
            OptionGroup group = groupIt.next();
            group.setSelected(null);
        }

        this.second = options;

        // A copy of the required options, so removing each one as it is seen leaves the OptionSet
        // unchanged; whatever remains at the end is missing.
        this.third = new ArrayList(options.getRequiredOptions());
        this.first = new CommandLine();

        if (strArgs == null) {
            strArgs = new String[0];
        }

        OptionSet _options = (OptionSet) this.second;
        boolean _stopAtNonOption = false;
        List tokenList = new ArrayList();

        for (int i = 0; i < strArgs.length; i++) {
            String eachToken = strArgs[i];

            // After "--", every later token is copied as it stands, even one that starts with a
            // hyphen.
            if ("--".equals(eachToken)) {
                tokenList.add("--");
                _stopAtNonOption = true;
            } else if ("-".equals(eachToken)) {
                tokenList.add("-");
            } else if (eachToken.startsWith("-")) {
                String opt = AbstractBase.stripLeadingHyphens(eachToken);

                if (_options.hasOption(opt)) {
                    tokenList.add(eachToken);
                } else if (!((opt.indexOf(61) == -1) || !_options.hasOption(opt.substring(0, opt.indexOf(61))))) {
                    tokenList.add(eachToken.substring(0, eachToken.indexOf(61)));
                    tokenList.add(eachToken.substring(eachToken.indexOf(61) + 1));
                } else if (_options.hasOption(eachToken.substring(0, 2))) {
                    tokenList.add(eachToken.substring(0, 2));
                    tokenList.add(eachToken.substring(2));
                } else {
                    tokenList.add(eachToken);
                    _stopAtNonOption = false;
                }
            } else {
                tokenList.add(eachToken);
            }

            if (_stopAtNonOption) {
                for (i++; i < strArgs.length; i++) {
                    tokenList.add(strArgs[i]);
                }
            }
        }

        // A fixed-size list over the flattened tokens, walked with a ListIterator so that a token
        // read too far can be pushed back with previous().
        List eachToken1 = Arrays.asList((String[]) tokenList.toArray(new String[tokenList.size()]));

        ListIterator iterator = eachToken1.listIterator();
        boolean eatRemaining = false;

        while (iterator.hasNext()) {
            String t = (String) iterator.next();

            if ("--".equals(t)) {
                eatRemaining = true;
            } else if ("-".equals(t)) {
                ((CommandLine) this.first).addArg(t);
            } else if (t.startsWith("-")) {
                if (!((OptionSet) this.second).hasOption(t)) {
                    throw new UnrecognizedOptionException("Unrecognized option: " + t, t);
                }

                // Works on a clone so that values collected in this parse stay off the option held
                // by the OptionSet.
                Option opt = (Option) ((OptionSet) this.second).getOption(t).clone();
                if (opt.isRequired()) {
                    ((ArrayList) this.third).remove(opt.getKey());
                }

                // Seeing any member of a required group satisfies the group, and that member
                // becomes the group's selection.
                if (((OptionSet) this.second).getOptionGroup(opt) != null) {
                    OptionGroup group = ((OptionSet) this.second).getOptionGroup(opt);

                    if (group.isRequired()) {
                        ((ArrayList) this.third).remove(group);
                    }

                    group.setSelected(opt);
                }

                if (opt.hasArg()) {
                    while (iterator.hasNext()) {
                        String val = (String) iterator.next();

                        // A token stops value collection only if it is both a known option and
                        // starts with a hyphen; it is pushed back for the outer loop.
                        if ((((OptionSet) this.second).hasOption(val)) && (val.startsWith("-"))) {
                            iterator.previous();
                            break;
                        }
                        try {
                            int len = val.length();

                            // Strip surrounding quotes unless the value contains further quotes
                            if ((len > 1) && (val.startsWith("\"")) && (val.endsWith("\""))) {
                                // Example: "a b" becomes a b, but "a"b" keeps its quotes because a
                                // quote remains inside.
                                boolean okay = val.substring(1, len - 1).indexOf('"') == -1;
                                if (okay) {
                                    val = val.substring(1, len - 1);
                                }
                            }
                            // A RuntimeException here ends collection and returns the token to the
                            // outer loop, which reads it as the next option or argument.
                            opt.addValueForProcessing(val);
                        } catch (RuntimeException exp) {
                            iterator.previous();
                            break;
                        }
                    }

                    // An option that takes a value but received none is an error unless its value
                    // is optional.
                    if ((opt.getValues() == null) && (!opt.hasOptionalArg())) {
                        throw new MissingArgumentException(opt);
                    }
                }

                ((CommandLine) this.first).addOption(opt);
            } else {
                ((CommandLine) this.first).addArg(t);
            }

            // Once "--" has been seen, every remaining token except a further "--" becomes a plain
            // argument, and the loop ends.
            if (eatRemaining) {
                while (iterator.hasNext()) {
                    String remainder = (String) iterator.next();

                    if (!"--".equals(remainder)) {
                        ((CommandLine) this.first).addArg(remainder);
                    }
                }
            }
        }

        // Any option or group left here was required but never given.
        if (!((ArrayList) this.third).isEmpty()) {
            throw new MissingOptionException((ArrayList) this.third);
        }

        return (CommandLine) this.first;

    }

    public MultiRoleHelper(MatchMsgSettingActivity activity, String key, String val)
    {
        mode = 4;
        this.first = key;
        this.second = val;
        this.third = activity;
    }

    /**
     * In this role third is a digest-sized buffer that verifySignature and getSignature reuse for
     * each final digest.
     */
    public MultiRoleHelper(Signer signer, HashFunction hash)
    {
        mode = 1;
        this.first = signer;
        this.second = hash;
        this.third = new byte[hash.getDigestSize()];
    }

    /**
     * Sets only the mode; the three fields stay null until the caller fills them, as getInstance
     * does.
     */
    public MultiRoleHelper(int mode, boolean b)
    {
        this.mode = mode;
    }

    public MultiRoleHelper(Object first, int mode, Object second, Object third)
    {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
