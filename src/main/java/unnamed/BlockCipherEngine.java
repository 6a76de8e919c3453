package unnamed;

/**
 * A block cipher engine that modes (CBC, CFB) and buffering wrap.
 */
public interface BlockCipherEngine extends BlockCipher {
}
