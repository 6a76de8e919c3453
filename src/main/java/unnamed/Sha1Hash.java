/*
 * Only names the JCA algorithm "SHA-1" to JcaHashFunction.
 */
package unnamed;

/** SHA-1, as used for version 4 OpenPGP key fingerprints. */
public class Sha1Hash extends JcaHashFunction {
    public Sha1Hash() {
        super("SHA-1");
    }
}
