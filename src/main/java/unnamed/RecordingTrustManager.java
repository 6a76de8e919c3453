/*
 * X509 trust manager wrapper that forwards every check to a delegate, which defaults to the
 * platform's trust manager, and stores the most recent CertificateException in a field instead of
 * letting it propagate.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class RecordingTrustManager implements X509TrustManager {

    /**
     * Holds only the latest failure; a later successful check leaves it unchanged.
     */
    public CertificateException lastCertificateException;

    public final X509TrustManager delegate;

    public RecordingTrustManager(X509TrustManager delegate) {
        if (delegate == null) {
            // A null delegate is replaced by the first X509TrustManager from the default-algorithm
            // factory; init with a null KeyStore makes the factory use the platform's default
            // trust material.
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory;
            try {
                trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
                trustManagerFactory.init((KeyStore) null);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                // A factory failure here and a missing X509TrustManager below both end
                // construction through ThrowingFunctions.throwAssertion.
                ThrowingFunctions.throwAssertion(e);
                throw null;
            }
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    delegate = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (delegate == null) {
                ThrowingFunctions.throwAssertion(JsonUtils.concat("No trust manager for the default algorithm ", algorithm, " found"));
                throw null;
            }
        }
        this.delegate = delegate;
    }

    // Failures are recorded instead of thrown.
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String str) {
        try {
            this.delegate.checkClientTrusted(chain, str);
        } catch (CertificateException e) {
            this.lastCertificateException = e;
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String str) {
        try {
            this.delegate.checkServerTrusted(chain, str);
        } catch (CertificateException e) {
            this.lastCertificateException = e;
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Issuers come straight from the delegate and are unaffected by any recorded failure.
        return this.delegate.getAcceptedIssuers();
    }
}
