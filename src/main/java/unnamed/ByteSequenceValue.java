/*
 * Holds the raw bytes of a value made of parts, each preceded by an unsigned length byte, and
 * writes them unchanged to a data stream. toString splits the bytes once into UTF-8 strings stored
 * in cachedParts, joins them with " / " into cachedString, and reuses both fields on later calls,
 * so changes to bytes made after the first call are not reflected in the text.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Value made of length-prefixed UTF-8 strings.
 */
public final class ByteSequenceValue extends ExportableValue {
	public final byte[] bytes;


	public transient List cachedParts;
	public transient String cachedString;

	public ByteSequenceValue(final byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public final void writeTo(final DataOutputStream dout) throws IOException {
		dout.write(bytes);
	}

	@Override
	public final String toString() {

		StringBuilder sb = new StringBuilder("\"");

		if (cachedString == null) {
			StringBuilder sb2 = new StringBuilder();
			List parts;
			if (cachedParts != null) {
				parts = cachedParts;
			} else {
				ArrayList ps = new ArrayList();
				int index = 0;
				// each part is preceded by its unsigned length byte
				while (index < bytes.length) {
					// Masking with 0xff reads the length as 0 to 255 instead of a negative byte.
					// For example, bytes {2, 'h', 'i', 0} give the parts "hi" and "" and the text
					// "hi / ".
					int length = bytes[index++] & 0xff;
					// If a length runs past the end of the array, copyOfRange pads that part with
					// zero bytes.
					ps.add(Arrays.copyOfRange(bytes, index, index + length));
					index += length;
				}
				ArrayList s = new ArrayList(ps.size());
				for (int i = 0, len = ps.size(); i < len; ++i) {
					try {
						s.add(new String((byte[]) ps.get(i), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						ThrowingFunctions.throwAssertion(e);
						return null;
					}
				}
				cachedParts = parts = Collections.unmodifiableList(s);
			}


			for (final Iterator elements = parts.iterator(); elements.hasNext(); ) {
				final String element = (String) elements.next();
				sb2.append(element);
				if (elements.hasNext()) {
					sb2.append(" / ");
				}
			}
			// Once this field is set, later calls skip both splitting and joining.
			cachedString = sb2.toString();
		}

		return JsonUtils.concat(sb, cachedString, "\"");
	}

}
