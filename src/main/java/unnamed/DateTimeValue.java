/*
 * Time value that writes its contents under tag 14 through writeEncoded; both constructors only
 * pass their arguments on to TimeElement.
 */
package unnamed;

import java.util.Date;

public final class DateTimeValue extends TimeElement {
    @Override
    public void encode(Asn1OutputStream out) {
        out.writeEncoded(14, getContents(), true);
    }

    public DateTimeValue(Asn1InputStream input) {
        super(input);
    }

    public DateTimeValue(int from, Date date, TagInfo tagInfo) {
        super(from, date, tagInfo);
    }
}
