/*
 * Each constant registers itself by its byte code in ExportTypeRegistry.byValue while the enum
 * initializes, so a byte can be mapped back to its constant.
 */
package unnamed;

public enum CertificateExportType {
    fullCertificate((byte) 0),
    subjectPublicKeyInfo((byte) 1);
    
    public final byte byteValue;

    CertificateExportType(byte byteValue) {
        this.byteValue = byteValue;
        ExportTypeRegistry.byValue.put(byteValue, this);
    }
}
