/*
 * Read access to header-style HTTP parameters: one looked up by name, all of them, or the
 * HttpParams.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.params.HttpParams;

public interface ParamProvider {
    Header findParam(String paramName);

    Header[] getAllParams();

    HttpParams getParams();
}
