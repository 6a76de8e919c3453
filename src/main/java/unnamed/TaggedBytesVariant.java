/*
 * Subclass that adds nothing, so it compares equal to a TaggedBytes with the same tag and bytes.
 */
package unnamed;

public final class TaggedBytesVariant extends TaggedBytes
{
    public TaggedBytesVariant(int tag, byte[] bytes, boolean flag)
    {
        super(tag, bytes, flag);
    }
}
