/*
 * Serializes a frame of version, type, payload header and optional payload bytes into a memory
 * buffer, then hands that finished body to the outer stream's writePacket as one array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteStreamFrame extends PgpPacket {

	public int version;

	public int type;

	public PayloadHeader payloadHeader;

	public byte[] payload;

	public ByteStreamFrame(int type, PayloadHeader meta, byte[] payload) {
		this.version = 4;
		this.type = type;
		this.payloadHeader = meta;
		this.payload = payload;
	}

	@Override
	public final void encode(BaseBufferedOutput pgpExt) throws IOException {
		ByteArrayOutputStream containerStream = new ByteArrayOutputStream();
		BaseBufferedOutput container = new BaseBufferedOutput(containerStream);

		// The three-argument constructor sets version to 4; the no-argument one leaves it 0 and
		// payloadHeader null, which encode dereferences.
		container.write(this.version);
		container.write(this.type);

		// write the payload meta data
		payloadHeader.encode(container);

		// write the payload actual data
		if (this.payload != null && this.payload.length > 0) {
			container.write(this.payload);
		}

		container.close();
		pgpExt.writePacket(3, containerStream.toByteArray(), true);
	}

	public ByteStreamFrame() {
	}
}
