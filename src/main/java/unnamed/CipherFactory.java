/*
 * Maps an OpenPGP symmetric algorithm id to a Bouncy Castle block cipher, wrapped in the private
 * Engine adapter that implements BlockCipherEngine. The adapter turns this code's KeyParameter
 * into Bouncy Castle's own and reorders processBlock's arguments. Each call returns a fresh engine
 * that is not yet initialised, so init must come before processBlock.
 */
package unnamed;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.engines.CAST5Engine;
import org.bouncycastle.crypto.engines.CamelliaEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.engines.TwofishEngine;

/** The block engine of an OpenPGP symmetric algorithm id (RFC 4880 section 9.2), from Bouncy Castle. */
public final class CipherFactory {
    public static BlockCipherEngine create(int algorithm) throws KeyMaterialException {
        switch (algorithm) {
            case 1:
                return new Engine(new IDEAEngine());
            case 2:
                return new Engine(new DESedeEngine());
            case 3:
                return new Engine(new CAST5Engine());
            case 4:
                return new Engine(new BlowfishEngine());
            // AES-128, AES-192 and AES-256 share one engine; the key length given to init chooses
            // the variant.
            case 7:
            case 8:
            case 9:
                return new Engine(AESEngine.newInstance());
            case 10:
                return new Engine(new TwofishEngine());
            case 11:
            // Ids 11 to 13 likewise share the Camellia engine, with the key length choosing the
            // size.
            case 12:
            case 13:
                return new Engine(new CamelliaEngine());
            default:
                // Any other id, e.g. 0 or 5, ends here.
                throw new KeyMaterialException("cannot recognise cipher");
        }
    }

    /** A Bouncy Castle engine keyed with this code's {@link KeyParameter}. */
    private static final class Engine implements BlockCipherEngine {
        private final org.bouncycastle.crypto.BlockCipher engine;

        Engine(org.bouncycastle.crypto.BlockCipher engine) {
            this.engine = engine;
        }

        @Override
        public void init(boolean forEncryption, Holder params) {
            // params must be a KeyParameter; any other Holder fails the cast with
            // ClassCastException.
            engine.init(forEncryption, new org.bouncycastle.crypto.params.KeyParameter(((KeyParameter) params).key));
        }

        @Override
        public String getAlgorithmName() {
            return engine.getAlgorithmName();
        }

        @Override
        public int getBlockSize() {
            return engine.getBlockSize();
        }

        @Override
        public int processBlock(byte[] in, int inOff, int outOff, byte[] out) {
            // This interface takes outOff before out, while Bouncy Castle takes them the other way
            // round, so the arguments are swapped here.
            return engine.processBlock(in, inOff, out, outOff);
        }

        @Override
        public void reset() {
            engine.reset();
        }
    }
}
