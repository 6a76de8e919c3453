/*
 * Takes the parent key encoding and overwrites bytes 16 to 27 with a zero word followed by the
 * width and height copied from the KeySpec.
 */
package unnamed;

public final class ExtendedHeader extends EncodedKey {

	public final int width;

	public final int height;

	public ExtendedHeader(KeySpec privateKey) {
		super(privateKey);

		width = privateKey.width;
		height = privateKey.height;
		
	}

	@Override
	public final byte[] encode() {
		byte[] byteArray = super.encode();

		/* header info: zero word, width, height */
		int position = 16;
		// super.encode must return at least 28 bytes: the zero goes at 16, width at 20, height at
		// 24.
		ByteUtil.writeInt(0, position, byteArray);
		position += 4;
		ByteUtil.writeInt(this.width, position, byteArray);
		position += 4;
		ByteUtil.writeInt(this.height, position, byteArray);

		return byteArray;
	}

}
