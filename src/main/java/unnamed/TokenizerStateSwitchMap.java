/*
 * Holds a lookup table from each TokenizerState ordinal to a fixed case number from 1 to 20, so
 * code can switch on plain ints instead of enum constants. The array is sized from
 * values().length, and it is filled once in the static initializer. Any slot that is not assigned
 * stays 0.
 */
package unnamed;

/**
 * Maps tokenizer states to the case indices used when switching over them.
 */
public abstract class TokenizerStateSwitchMap {
	/**
	 * The index is a state's ordinal and the value is its case number. For example, the slot at
	 * START.ordinal() holds 2, so a switch reading that slot takes case 2. Any other case number
	 * stays valid even if the enum's declaration order changes.
	 */
	public static final int[] $SwitchMap$unnamed$TokenizerState = new int[TokenizerState.values().length];

	static {
		// Each assignment sits in its own try block. A constant that no longer exists only leaves
		// its slot at 0, and it neither aborts class initialization nor skips the remaining
		// entries.
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.TAG_RIGHT_ANGLE_BRACKET.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.START.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.TAG_LEFT_ANGLE_BRACKET.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.END_TAG_SOLIDUS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_TAG_NAME.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_END_TAG.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_START_NAME.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_ATTRIBUTE_NAME.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_ATTRIBUTE_EQUALS.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_ATTRIBUTE_VALUE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_EMPTY_TAG.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION_PSEUDO_ATTRIBUTE_VALUE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION_QUESTION_MARK.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT_BANG.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT_DASH1.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT_DASH2.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT_CLOSING_DASH1.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			// Entry 20 is the last one filled. A state added to the enum after these gets a slot
			// but keeps case 0.
			$SwitchMap$unnamed$TokenizerState[TokenizerState.AFTER_COMMENT_CLOSING_DASH2.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
	}
}
