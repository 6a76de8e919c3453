package unnamed;

import java.nio.charset.Charset;

public final class Utf8Holder {
	// Looks up the UTF-8 charset when the class is loaded
	static {
		// The result is discarded, and an unsupported charset would fail class initialization.
		Charset.forName("UTF-8");
	}
}
