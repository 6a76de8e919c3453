/*
 * Only names the algorithm: JcaHashFunction is given "MD5" and supplies all the behaviour.
 */
package unnamed;

/** MD5, as used for version 3 OpenPGP key fingerprints. */
public class MD5Digest extends JcaHashFunction {
    public MD5Digest() {
        super("MD5");
    }
}
