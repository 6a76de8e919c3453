/*
 * Keeps one shared map from byte value to certificate export type; get returns null for unknown
 * bytes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Certificate export types by their byte value; each constant adds itself when it is built.
 */
public final class ExportTypeRegistry {
    public static final Map<Byte, CertificateExportType> byValue = new HashMap<>();

    private ExportTypeRegistry() {
    }
}
