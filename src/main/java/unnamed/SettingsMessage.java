/*
 * Protobuf-micro style message with one boolean and three int fields, each paired with a has-flag.
 * mergeFrom sets a field and its flag for each known tag. writeTo and getSerializedSize cover only
 * flagged fields, and the computed size is cached for getCachedSize.
 */
package unnamed;

import java.io.IOException;

public final class SettingsMessage extends MessageMicro {
	public int count;
	public boolean enabled;
	public boolean hasCount;
	public boolean hasEnabled;
	public boolean hasLimit;
	public boolean hasOffset;
	public int limit;
	public int memoizedSize;
	public int offset;

	public SettingsMessage() {
		this.hasEnabled = false;
		this.enabled = false;
		this.hasCount = false;
		this.count = 0;
		this.hasLimit = false;
		this.limit = 0;
		this.hasOffset = false;
		this.offset = 0;
		// -1 marks the size as not yet computed, which getCachedSize checks before returning it.
		this.memoizedSize = -1;
	}

	@Override
	public final int getCachedSize() {
		if (this.memoizedSize < 0) {
			getSerializedSize();
		}
		return this.memoizedSize;
	}

	@Override
	public final MessageMicro mergeFrom(CodedInput codedInput) {
		// Tags: 8 = field 1 (bool), 24/32/40 = fields 3/4/5 (varint)
		while (true) {
			int tag = codedInput.readTag();
			// A zero tag means the end of the input.
			if (tag == 0) {
				return this;
			}
			if (tag == 8) {
				this.hasEnabled = true;
				this.enabled = codedInput.readInt32() != 0;
			} else if (tag == 24) {
				this.hasCount = true;
				this.count = codedInput.readInt32();
			} else if (tag == 32) {
				this.hasLimit = true;
				this.limit = codedInput.readInt32();
			} else if (tag == 40) {
				this.hasOffset = true;
				this.offset = codedInput.readInt32();
			} else if (!codedInput.skipField(tag)) {
				return this;
			}
		}
	}

	@Override
	public final void writeTo(CodedOutput codedOutput) throws IOException {
		int enabledValue = 0;
		if (this.hasEnabled) {
			if (this.enabled) {
				enabledValue = 1;
			}
			// Field 1 with wire type 0 (varint), followed by one byte holding 0 or 1.
			codedOutput.writeTag(1, 0);
			codedOutput.writeRawVarint32(enabledValue);
		}
		if (this.hasCount) {
			codedOutput.writeInt32(3, this.count);
		}
		if (this.hasLimit) {
			codedOutput.writeInt32(4, this.limit);
		}
		if (this.hasOffset) {
			codedOutput.writeInt32(5, this.offset);
		}
	}

	@Override
	public final int getSerializedSize() {
		// A bool always takes one byte, so field 1 costs its one-byte tag plus 1, giving 2.
		int size = this.hasEnabled ? 0 + CodedOutput.computeTagSize(1) + 1 : 0;
		if (this.hasCount) {
			size += CodedOutput.computeInt32Size(3, this.count);
		}
		if (this.hasLimit) {
			size += CodedOutput.computeInt32Size(4, this.limit);
		}
		if (this.hasOffset) {
			size += CodedOutput.computeInt32Size(5, this.offset);
		}
		this.memoizedSize = size;
		return size;
	}
}
