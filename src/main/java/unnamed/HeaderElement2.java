/*
 * HTTP header element holding a name, an optional value and an ordered parameter list,
 * implementing the HttpCore HeaderElement interface. Parameters are read by position or by name.
 * Equality and hashing cover the name, the value and each parameter in order, and toString renders
 * the element in header syntax.
 */
package unnamed;

import org.apache.http.HeaderElement;
import org.apache.http.NameValuePair;
import org.apache.http.util.Args;
import org.apache.http.util.LangUtils;

public final class HeaderElement2 implements HeaderElement, Cloneable
{
    public final String name;
    public final String value;
    public final NameValuePair[] params;

    /**
     * The name is checked through Args.notNull. A null params becomes an empty array, so
     * toString and hashCode can iterate it directly.
     */
    public HeaderElement2(String name, String value, NameValuePair[] params)
    {
        Args.notNull(name, "Name");
        this.name = name;
        this.value = value;
        if (params != null)
        {
            this.params = params;
        }
        else
        {
            this.params = new NameValuePair[0];
        }
    }

    @Override
    public final String getName()
    {
        return this.name;
    }

    @Override
    public final String getValue()
    {
        return this.value;
    }

    @Override
    public final NameValuePair[] getParameters()
    {
        // Returns a copy of the array so callers cannot reorder or replace the stored parameters;
        // the parameter objects themselves are shared.
        return this.params.clone();
    }

    @Override
    public final int getParameterCount()
    {
        return this.params.length;
    }

    @Override
    public final NameValuePair getParameter(int index)
    {
        // The index must lie between 0 and getParameterCount() minus one; anything else throws
        // ArrayIndexOutOfBoundsException.
        return this.params[index];
    }

    /** The first parameter with this name, compared case-insensitively, or null. */
    @Override
    public final NameValuePair getParameterByName(String name)
    {
        Args.notNull(name, "Name");
        for (NameValuePair param : this.params)
        {
            if (param.getName().equalsIgnoreCase(name))
            {
                return param;
            }
        }
        return null;
    }

    @Override
    public final Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Equal means the names match exactly (case-sensitive, unlike getParameterByName), the
        // values match with null equal to null, and the parameter arrays have the same length and
        // pairwise equal entries; the same parameters in another order are not equal.
        if (obj instanceof HeaderElement2)
        {
            HeaderElement2 other = (HeaderElement2) obj;
            if (this.name.equals(other.name) && LangUtils.equals(this.value, other.value))
            {
                NameValuePair[] otherParams = other.params;
                NameValuePair[] params = this.params;
                boolean paramsEqual;
                if (params == null)
                {
                    paramsEqual = otherParams == null;
                }
                else if (otherParams != null && params.length == otherParams.length)
                {
                    paramsEqual = true;
                    for (int i = 0; i < params.length; i++)
                    {
                        if (!LangUtils.equals(params[i], otherParams[i]))
                        {
                            paramsEqual = false;
                            break;
                        }
                    }
                }
                else
                {
                    paramsEqual = false;
                }
                if (paramsEqual)
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode()
    {
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.name);
        hash = LangUtils.hashCode(hash, this.value);
        // Parameters are folded in array order, matching the order-sensitive comparison in equals.
        for (NameValuePair param : this.params)
        {
            hash = LangUtils.hashCode(hash, param);
        }
        return hash;
    }

    @Override
    public final String toString()
    {
        // For name "a", value "b" and one parameter the result is "a=b; " followed by that
        // parameter's own toString; a null value drops the "=" part.
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.name);
        if (this.value != null)
        {
            buffer.append("=");
            buffer.append(this.value);
        }
        for (NameValuePair param : this.params)
        {
            buffer.append("; ");
            buffer.append(param);
        }
        return buffer.toString();
    }
}
