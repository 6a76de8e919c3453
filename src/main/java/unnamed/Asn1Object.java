package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base class for ASN.1 encoded objects.
 */
public abstract class Asn1Object
    extends Asn1Encodable
{
    /**
     * Parses an object from its byte array encoding.
     *
     * @param encodedData byte array encoding
     * @return decoded object
     */
    public static Asn1Object fromBytes(byte[] encodedData)
    {
        try
        {
            ByteArrayInputStream bIn = new ByteArrayInputStream(encodedData);
            // The stream is limited to the input's length, so a declared length larger than the
            // array cannot read past it.
            Asn1InputStream aIn = new Asn1InputStream(bIn, encodedData.length, false);

            try
            {
                Asn1Object obj = aIn.readObject();

                // Leftover bytes after the first object make the whole input invalid rather than
                // being ignored.
                if (aIn.available() != 0)
                {
                    throw new IOException("Extra data detected in stream");
                }

                return obj;
            }
            catch (ClassCastException e)
            {
                // A ClassCastException from readObject means unrecognised content and is passed to
                // ThrowHelper with this message.
                ThrowHelper.throwIoException("cannot recognise object in stream");
                return null;
            }
        }
        catch (Throwable t)
        {
            // Every Throwable, including checked IOException, is rethrown as is, without being
            // declared.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Asn1Object toPrimitive()
    {
        // An Asn1Object is already its own primitive form.
        return this;
    }

    /**
     * Encodes this object into the given stream.
     */
    @Override
    public final void encodeTo(ByteArrayOutputStream outputStream)
    {
        Asn1OutputStream out = new Asn1OutputStream(outputStream);
        // Content is written with the flag set to true.
        encodeContent(out, true);
    }

    /**
     * Encodes this object into the given stream using the named encoding.
     *
     * @param outputStream stream to write the encoded object to.
     * @param encoding     name of the encoding format.
     */
    @Override
    public final void encodeWithEncoding(ByteArrayOutputStream outputStream, String encoding)
    {
        Asn1OutputStream.create(outputStream, encoding).writeObject(this, true);
    }

    @Override
    public final boolean equals(Object other)
    {
        // Any Asn1Holder can be equal, by comparing its primitive form, so hashCode in subclasses
        // must agree with matchesValue.
        return (this == other) || ((other instanceof Asn1Holder)
                && matchesValue(((Asn1Holder)other).toPrimitive()));
    }

    public final boolean matches(Asn1Object other)
    {
        return (this == other) || matchesValue(other);
    }

    public Asn1Object toCanonical()
    {
        return this;
    }

    public Asn1Object toNormalized()
    {
        return this;
    }

    /**
     * Return the current object's hash code value.
     * @return int hashCode
     */
    @Override
    public abstract int hashCode();

    public abstract int encodedLength();

    /**
     * Compares the value of this object with another one.
     */
    public abstract boolean matchesValue(Asn1Object other);

    /**
     * Writes this object to the given stream.
     */
    public abstract void encodeContent(Asn1OutputStream outputStream, boolean fragmentedContent);

    public abstract boolean isConstructed();

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased and never checked, and callers can write "throw sneakyThrow(t)"
        // to end a method.
        throw (T) thrown;
    }
}
