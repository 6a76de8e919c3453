/*
 * Encodes an octet string in constructed form with indefinite length: the content is written as a
 * run of child elements between a header and two zero end-of-contents octets. When no children are
 * given, childElements slices the raw octets into pieces of at most chunkSize bytes, so
 * encodeContent and encodedLength walk the same chunks.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ConstructedOctetString extends OctetStringBase
{

    public final OctetStringBase[] children;
    public final int chunkSize;

    public ConstructedOctetString(byte[] bytes, OctetStringBase[] children)
    {
        super(bytes);
        this.children = children;
        this.chunkSize = 1000;
    }

    @Override
    public final void encodeContent(Asn1OutputStream out, boolean withTag)
    {
        Enumeration e = this.childElements();
        if (withTag)
        {
            out.write(36);
        }
        // indefinite length, then the chunks and the end-of-contents octets
        out.write(0x80);
        out.writeElements(e);
        out.write(0x00);
        out.write(0x00);
    }

    /**
     * Sums each child's encoded length and then adds four for the framing; 2500 octets with no
     * children give three chunks of 1000, 1000 and 500 bytes plus 4.
     */
    @Override
    public final int encodedLength()
    {
        Enumeration e = this.childElements();
        int bl = 0;
        while (e.hasMoreElements())
        {
            bl += ((Asn1Holder) e.nextElement()).toPrimitive().encodedLength();
        }
        // two header octets and two end-of-contents octets
        bl += 2;
        bl += 2;
        return bl;
    }

    @Override
    public final boolean isConstructed()
    {
        return true;
    }

    public final Enumeration childElements()
    {
        if (this.children == null)
        {
            Vector vec = new Vector();
            // The last chunk takes whatever is left, so no chunk is empty; an empty octet array
            // yields no chunks at all.
            for (int i = 0; i < this.octets.length; i += this.chunkSize)
            {
                byte[] chunk;
                if (this.octets.length - i > this.chunkSize)
                {
                    chunk = new byte[this.chunkSize];
                }
                else
                {
                    chunk = new byte[this.octets.length - i];
                }
                System.arraycopy(this.octets, i, chunk, 0, chunk.length);
                vec.addElement(new OctetData(chunk));
            }
            return vec.elements();
        }

        return new EncodableEnumeration(this, 2);
    }
}
