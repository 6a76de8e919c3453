package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class PinnedCertificatesLoader extends BaseLambda implements NullaryFunction {
    final Address $address;
    final CertificatePinner $certificatePinner;
    final UnverifiedHandshake $unverifiedHandshake;

    /**
     * This holds what is needed to build the cleaned chain later. Nothing is read until invoke
     * runs.
     */
    public PinnedCertificatesLoader(CertificatePinner certificatePinner, UnverifiedHandshake unverifiedHandshake, Address address) {
        super(0);
        this.$certificatePinner = certificatePinner;
        this.$unverifiedHandshake = unverifiedHandshake;
        this.$address = address;
    }

    @Override // unnamed.NullaryFunction
    public final List<Certificate> invoke() {
        ApiConfig config = this.$certificatePinner.b;
        // getClass() makes a null config fail here with NullPointerException.
        config.getClass();
        // The chain is cleaned against the peer certificates and the address host.
        return config.cleanChain(this.$unverifiedHandshake.peerCertificates(), this.$address.a.host);
    }
}
