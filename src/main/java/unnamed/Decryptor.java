/*
 * An abstract input stream with a public finished flag and an onFinish hook that subclasses
 * implement.
 */
package unnamed;

import java.io.InputStream;

/** A decrypting stream that is told when its reader has finished with it. */
public abstract class Decryptor extends InputStream {
    public boolean finished;

    public abstract void onFinish();
}
