/*
 * Stats record coded in the protobuf wire format through the CodedInput and CodedOutput helpers.
 * Each field has a has-flag: mergeFrom sets the flag when it reads the field, and writeTo and
 * getSerializedSize emit only flagged fields. getSerializedSize also stores its result in
 * cachedSize, which getCachedSize reuses. The field numbers, read tags and write calls must stay
 * in step, or a written record will not read back or its size will be wrong.
 */
package unnamed;

import java.io.IOException;

public final class StatsMessage extends MessageMicro {
    /**
     * A field is written only when its flag is true. Setting a value without its flag leaves it
     * out of the output.
     */
    public boolean hasSeq;
    public int seq = 0;
    public boolean hasTimestamp;
    public long timestamp = 0L;
    public boolean hasName;
    public String name = "";
    public boolean hasHost;
    public String host = "";
    public boolean hasToken;
    public String token = "";
    public boolean hasRegion;
    public String region = "";
    public boolean hasVersion;
    public String version = "";
    public boolean hasRetries;
    /**
     * The only numeric field whose default is not zero, so an unread retries field reads as 1.
     */
    public int retries = 1;
    public boolean hasPort;
    public int port = 0;
    public boolean hasStatus;
    public int status = 0;
    public boolean hasLabel;
    public String label = "";
    public boolean hasStartTime;
    public long startTime = 0L;
    public boolean hasEndTime;
    public long endTime = 0L;
    /**
     * -1 means the size has not been computed yet. getSerializedSize alone refreshes it, so after
     * a field changes it holds the old size until that runs.
     */
    public int cachedSize = -1;

    @Override
    public final int getCachedSize() {
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInput input) {
        while (true) {
            // Each tag is field number × 8 + wire type. For example 26 = 3 × 8 + 2 is field 3 as a
            // length-delimited string, and 16 = 2 × 8 + 0 is field 2 as a varint.
            int t = input.readTag();
            switch (t) {
                // A zero tag marks the end of the input, and parsing stops with the fields read so
                // far.
                case 0:
                    return this;
                case 8:
                    this.seq = input.readInt32();
                    this.hasSeq = true;
                    break;
                case 16:
                    this.timestamp = input.readInt64();
                    this.hasTimestamp = true;
                    break;
                case 26:
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                case 34:
                    this.host = input.readString();
                    this.hasHost = true;
                    break;
                case 42:
                    this.token = input.readString();
                    this.hasToken = true;
                    break;
                case 50:
                    this.region = input.readString();
                    this.hasRegion = true;
                    break;
                case 58:
                    this.version = input.readString();
                    this.hasVersion = true;
                    break;
                case 64:
                    this.retries = input.readInt32();
                    this.hasRetries = true;
                    break;
                case 72:
                    this.port = input.readInt32();
                    this.hasPort = true;
                    break;
                case 80:
                    this.status = input.readInt32();
                    this.hasStatus = true;
                    break;
                case 90:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 96:
                    this.startTime = input.readInt64();
                    this.hasStartTime = true;
                    break;
                case 104:
                    this.endTime = input.readInt64();
                    this.hasEndTime = true;
                    break;
                default:
                    // Unknown fields are skipped so newer data still parses. A skip that reports
                    // false ends parsing early.
                    if (!input.skipField(t)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (this.hasSeq)
            output.writeInt32(1, this.seq);
        if (this.hasTimestamp) {
            // 64-bit times are written as a tag with wire type 0 followed by a raw varint, which
            // is the same encoding readInt64 reads back.
            output.writeTag(2, 0);
            output.writeRawVarint64(this.timestamp);
        }
        if (this.hasName)
            output.writeString(3, this.name);
        if (this.hasHost)
            output.writeString(4, this.host);
        if (this.hasToken)
            output.writeString(5, this.token);
        if (this.hasRegion)
            output.writeString(6, this.region);
        if (this.hasVersion)
            output.writeString(7, this.version);
        if (this.hasRetries)
            output.writeInt32(8, this.retries);
        if (this.hasPort)
            output.writeInt32(9, this.port);
        if (this.hasStatus)
            output.writeInt32(10, this.status);
        if (this.hasLabel)
            output.writeString(11, this.label);
        if (this.hasStartTime) {
            output.writeTag(12, 0);
            output.writeRawVarint64(this.startTime);
        }
        if (this.hasEndTime) {
            output.writeTag(13, 0);
            output.writeRawVarint64(this.endTime);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Each term must mirror the matching writeTo branch. The 64-bit fields add the varint
        // length plus the tag length, for example 1 + 1 = 2 bytes for a timestamp of 5.
        int size = 0;
        if (this.hasSeq)
            size += CodedOutput.computeInt32Size(1, this.seq);
        if (this.hasTimestamp)
            size += CodedOutput.computeRawVarint64Size(this.timestamp) + CodedOutput.computeTagSize(2);
        if (this.hasName)
            size += CodedOutput.computeStringSize(3, this.name);
        if (this.hasHost)
            size += CodedOutput.computeStringSize(4, this.host);
        if (this.hasToken)
            size += CodedOutput.computeStringSize(5, this.token);
        if (this.hasRegion)
            size += CodedOutput.computeStringSize(6, this.region);
        if (this.hasVersion)
            size += CodedOutput.computeStringSize(7, this.version);
        if (this.hasRetries)
            size += CodedOutput.computeInt32Size(8, this.retries);
        if (this.hasPort)
            size += CodedOutput.computeInt32Size(9, this.port);
        if (this.hasStatus)
            size += CodedOutput.computeInt32Size(10, this.status);
        if (this.hasLabel)
            size += CodedOutput.computeStringSize(11, this.label);
        if (this.hasStartTime)
            size += CodedOutput.computeRawVarint64Size(this.startTime) + CodedOutput.computeTagSize(12);
        if (this.hasEndTime)
            size += CodedOutput.computeRawVarint64Size(this.endTime) + CodedOutput.computeTagSize(13);
        // Stored so getCachedSize can return it without recomputing.
        this.cachedSize = size;
        return size;
    }

}
