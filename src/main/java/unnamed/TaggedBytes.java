/*
 * Pairs an integer tag with a byte array and a flag, comparing by tag and array contents.
 */
package unnamed;

import java.util.Arrays;

public class TaggedBytes
{
    public final int tag;
    public final boolean flag;
    public final byte[] bytes;

    public TaggedBytes(int tag, byte[] bytes, boolean flag)
    {
        this.tag = tag;
        this.flag = flag;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else
        {
            if (obj instanceof TaggedBytes)
            {
                TaggedBytes other = (TaggedBytes)obj;
                // The flag is not compared, so two instances that differ only in flag are equal;
                // the arrays are compared by content, not identity.
                if (tag == other.tag && Arrays.equals(bytes, other.bytes))
                {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Combines the tag and the array's hash with XOR, using the same two inputs that equals
        // compares.
        return tag ^ ArrayCopier.hashBytes(bytes);
    }
}
