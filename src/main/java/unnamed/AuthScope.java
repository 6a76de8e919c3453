/*
 * Immutable value naming the host and port an authentication applies to, usable as a hash key
 * through equals and hashCode. Realm and scheme are always null because this single constructor
 * sets them so.
 */
package unnamed;

import org.apache.http.util.LangUtils;

import java.util.Locale;

/**
 * 验证范围：主机、端口、领域和方案。
 */
public final class AuthScope {

	/**
	 * 创建一个新的验证范围。
	 * @param host 验证服务器的主机，可为 null
	 * @param port 验证服务器的端口号，负数时为 -1
	 * @param reserved 未使用
	 */
	public AuthScope(final String host, final int port, final int reserved) {
		// Lowercasing with Locale.ROOT makes "Example.COM" and "example.com" equal and hash alike,
		// whatever the device locale.
		this.host = (host == null) ? null : host.toLowerCase(Locale.ROOT);
		// Every negative port collapses to -1, so scopes built with -5 and -1 compare equal.
		this.port = (port < 0) ? -1 : port;
		this.realm = null;
		this.scheme = null;
	}

	@Override
	public final boolean equals(final Object o) {
		if (o == null) return false;
		if (o == this) return true;
		// Object.equals is identity and o is not this here, so any other type yields false.
		if (!(o instanceof AuthScope)) return super.equals(o);
		final AuthScope that = (AuthScope) o;
		return
				LangUtils.equals(this.host, that.host)
				&& this.port == that.port
				&& LangUtils.equals(this.realm, that.realm)
				&& LangUtils.equals(this.scheme, that.scheme);
	}

	@Override
	public final int hashCode() {
		return LangUtils.hashCode(LangUtils.hashCode(LangUtils.hashCode(LangUtils.hashCode(17, this.host), this.port), this.realm), this.scheme);
	}

	/**
	 * Returns the string representation of this authentication scope.
	 */
	@Override
	public final String toString() {
		// With host "example.com" and port 8080 this yields "<any realm>@example.com:8080"; a null
		// host gives just "<any realm>".
		final StringBuilder buffer = new StringBuilder();
		if (this.scheme != null) {
			buffer.append(this.scheme.toUpperCase(Locale.ROOT));
			buffer.append(' ');
		}
		if (this.realm != null) {
			buffer.append('\'');
			buffer.append(this.realm);
			buffer.append('\'');
		} else {
			buffer.append("<any realm>");
		}
		if (this.host != null) {
			buffer.append('@');
			buffer.append(this.host);
			if (this.port >= 0) {
				buffer.append(':');
				buffer.append(this.port);
			}
		}
		return buffer.toString();
	}

	public final String host;
	public final int port;
	public final String realm;
	public final String scheme;

	static {
		new AuthScope(null, -1, 0);
	}
}
