/*
 * Steps through successive regex matches over one input: each cursor holds a matcher already on a
 * match, and nextMatch returns a new cursor for the following match, or null when none is left.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherCursor implements MatchStep {
	public final Matcher matcher;
	public final CharSequence input;

	public MatcherCursor(Matcher matcher, CharSequence charSequence) {
		this.matcher = matcher;
		this.input = charSequence;
	}

	public final MatcherCursor nextMatch() {
		Matcher matcher = this.matcher;
		int end = matcher.end();
		// An empty match must advance by one to avoid matching the same spot again
		if (end == matcher.start()) {
			end++;
		}
		CharSequence charSequence = this.input;
		if (end > charSequence.length()) {
			return null;
		}
		// A fresh matcher is built rather than reusing this one, so this cursor's match state
		// stays unchanged.
		Matcher nextMatcher = matcher.pattern().matcher(charSequence);
		nextMatcher.getClass();
		if (!nextMatcher.find(end)) {
			return null;
		}
		return new MatcherCursor(nextMatcher, charSequence);
	}
}
