package unnamed;

import java.security.SecureRandom;

public final class X25519PrivateKey extends FlaggedKey {
    
    /**
     * Always exactly 32 bytes, whatever the input length.
     */
    public final byte[] privateKey = new byte[32];

    /**
     * 使用给定的 {@link java.security.SecureRandom SecureRandom} 生成一个新的私钥。
     *
     * @param random 加密安全随机数生成器
     */
    public X25519PrivateKey(SecureRandom random) {
        super(true);
        random.nextBytes(privateKey);
        // 执行clamping操作(按位与运算):
        // clear bits 0, 1, 2 of the first byte
        privateKey[0] &= 248; // 确保3个最低位为0  privateKey[0] = (byte) (privateKey[0] & 0xF8)
        // 确保最高位为0，次高位为1  clear bit 7, set bit 6 of the last byte
        privateKey[31] = (byte) (privateKey[31] & 0x7F);
        privateKey[31] |= 0x40;
    }

    /**
     * @param privateKey 一个字节数组，其前 32 个字节为私钥
     */
    public X25519PrivateKey(byte[] privateKey) {
        super(true);
        // Only the first 32 bytes are copied, and they are not clamped; a shorter array makes
        // arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(privateKey, 0, this.privateKey, 0, 32);
    }
}
