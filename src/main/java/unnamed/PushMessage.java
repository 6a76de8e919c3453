/*
 * Holds a push message of six optional string fields and converts it to and from the
 * protocol-buffer wire format through CodedOutput and CodedInput. Each string field is paired with
 * a has flag. writeTo and getSerializedSize include a field only when its flag is set, and
 * mergeFrom sets the flag whenever it reads that field. getSerializedSize stores its result in
 * cachedSize, which getCachedSize returns without recomputing.
 */
package unnamed;

import java.io.IOException;

public final class PushMessage extends MessageMicro {

    /**
     * Only the flag decides whether a field counts: a string assigned without setting its flag is
     * neither written nor sized, and a set flag with its string sent through as it stands.
     */
    public boolean hasMessageId;
    public String messageId;
    public boolean hasTitle;
    public String title;
    public boolean hasContent;
    public String content;
    public boolean hasDescription;
    public String description;
    public boolean hasUrl;
    public String url;
    public boolean hasExtra;
    public String extra;
    /**
     * Byte size from the last getSerializedSize call. A negative value makes getCachedSize
     * recompute it.
     */
    public int cachedSize;

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        // Present fields go out in ascending field number, 1 through 6, each as a length-delimited
        // string.
        if (hasMessageId) {
            codedOutput.writeString(1, this.messageId);
        }
        if (hasTitle) {
            codedOutput.writeString(2, this.title);
        }
        if (hasContent) {
            codedOutput.writeString(3, this.content);
        }
        if (hasDescription) {
            codedOutput.writeString(4, this.description);
        }
        if (hasUrl) {
            codedOutput.writeString(5, this.url);
        }
        if (this.hasExtra) {
            codedOutput.writeString(6, this.extra);
        }
    }

    @Override
    public final int getSerializedSize() {
        int e;
        if (hasMessageId) {
            // Adds up the encoded size of each present field, tag bytes included, so a message
            // with no flags set measures 0.
            e = CodedOutput.computeStringSize(1, messageId) + 0;
        } else {
            e = 0;
        }
        if (hasTitle) {
            e += CodedOutput.computeStringSize(2, title);
        }
        if (hasContent) {
            e += CodedOutput.computeStringSize(3, content);
        }
        if (hasDescription) {
            e += CodedOutput.computeStringSize(4, description);
        }
        if (hasUrl) {
            e += CodedOutput.computeStringSize(5, url);
        }
        if (hasExtra) {
            e += CodedOutput.computeStringSize(6, extra);
        }
        this.cachedSize = e;
        return e;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInput codedInput) {
        while (true) {
            // Each tag is the field number times 8 plus wire type 2, so 10 is field 1, 18 is field
            // 2 and so on up to 50 for field 6. A tag of 0 means the input is exhausted.
            int b = codedInput.readTag();
            if (b == 0) {
                return this;
            }
            if (b == 10) {
                // If a field appears twice in the input, the later value overwrites the earlier
                // one.
                String d = codedInput.readString();
                hasMessageId = true;
                messageId = d;
            } else if (b == 18) {
                String d2 = codedInput.readString();
                hasTitle = true;
                title = d2;
            } else if (b == 26) {
                String d3 = codedInput.readString();
                hasContent = true;
                content = d3;
            } else if (b == 34) {
                String d4 = codedInput.readString();
                hasDescription = true;
                description = d4;
            } else if (b == 42) {
                String d5 = codedInput.readString();
                hasUrl = true;
                url = d5;
            } else if (b == 50) {
                String d6 = codedInput.readString();
                hasExtra = true;
                extra = d6;
            } else if (!codedInput.skipField(b)) {
                return this;
            }
        }
    }
}
