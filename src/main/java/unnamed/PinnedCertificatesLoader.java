/*
 * Produces, on demand, the cleaned certificate chain for a handshake by asking the pinner's chain
 * cleaner to trim the peer certificates against the address host.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class PinnedCertificatesLoader extends BaseLambda implements NullaryFunction {
    final okhttp3.Address $address;
    final okhttp3.CertificatePinner $certificatePinner;
    final okhttp3.Handshake $unverifiedHandshake;

    public PinnedCertificatesLoader(okhttp3.CertificatePinner certificatePinner, okhttp3.Handshake unverifiedHandshake, okhttp3.Address address) {
        super(0);
        this.$certificatePinner = certificatePinner;
        this.$unverifiedHandshake = unverifiedHandshake;
        this.$address = address;
    }

    @Override // unnamed.NullaryFunction
    public final List<Certificate> invoke() {
        okhttp3.internal.tls.CertificateChainCleaner config = this.$certificatePinner.getCertificateChainCleaner$okhttp();
        // getClass here acts as a null check and fails with NullPointerException when the pinner
        // has no cleaner.
        config.getClass();
        try {
            return config.clean(this.$unverifiedHandshake.peerCertificates(), this.$address.url().host());
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            // An unverified peer is rethrown unchanged as the checked SSLPeerUnverifiedException,
            // even though invoke declares no exceptions.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
