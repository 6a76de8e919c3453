package unnamed;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;
import org.apache.http.message.BasicHeaderValueParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.Args;
import org.apache.http.util.CharArrayBuffer;

import java.io.Serializable;

public class NameValueHeader implements Header,Cloneable,Serializable {

    private static final long serialVersionUID = -5427236326487562174L;

    /**
     * Constant empty HeaderElement array.
     */
	private final static HeaderElement[] EMPTY_HEADER_ELEMENTS = {};

    /** The header name. */
    private final String name;

    private final String value;

    /**
     * Creates a header from name and value details.
     *
     * @param name  the header name
     * @param value the header value
     */
    public NameValueHeader(final String name, final String value) {
        super();
        Args.notNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
    	return super.clone();
    }
    
    public HeaderElement[] getElements() throws ParseException {
        if (getValue() != null) {
            final String value = getValue();
            Args.notNull(value, "Value");
            final CharArrayBuffer buffer = new CharArrayBuffer(value.length());
            buffer.append(value);
            final ParserCursor cursor = new ParserCursor(0, value.length());
            return BasicHeaderValueParser.INSTANCE.parseElements(buffer, cursor);
        }
        return EMPTY_HEADER_ELEMENTS;
    } // getElements

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }


    /**
     * Formats this header as "name: value", with line breaks in the value
     * replaced by spaces.
     *
     * @return a string representation of this header
     */
    @Override
    public String toString() {
        final CharArrayBuffer buffer = new CharArrayBuffer(64);
        final String name = this.getName();
        final String value = this.getValue();
        int len = name.length() + 2;
        if (value != null) {
            len += value.length();
        }
        buffer.ensureCapacity(len);
        buffer.append(name);
        buffer.append(": ");
        if (value != null) {
            int i = buffer.length();
            buffer.ensureCapacity(i + value.length());
            for (int ii = 0; ii < value.length(); ii++) {
                char ch = value.charAt(ii);
                if (ch == '\r') {
                    ch = ' ';
                } else if (ch == '\n') {
                    ch = ' ';
                } else if (ch == '\u000b') {
                    ch = ' ';
                } else if (ch == '\f') {
                    ch = ' ';
                }
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}
