/*
 * Turns base-64 text into bytes in a caller-supplied array, skipping whitespace and allowing
 * missing '=' padding; process returns false on bad input and otherwise sets outputLength to the
 * byte count.
 */
package com.seldavan.aes_free;

class Base64Decoder extends Base64Coder{
	Base64Decoder(int flags, byte[] output){
		this.output = output;
	}

	// Returns false when the input is not base-64
	boolean process(byte[] input, int offset, int len, boolean finish){
		int op = 0;
		int value = 0;
		int count = 0;
		boolean padded = false;
		for (int p = offset; p < offset + len; p++){
			int c = input[p];
			if (Character.isWhitespace(c))
				continue;
			// '=' counts as padding only after two digits of a group, and any digit after it
			// fails.
			if (c == '=' && count >= 2){
				padded = true;
				continue;
			}
			int digit = Base64Encoder.ALPHABET.indexOf(c);
			if (padded || digit < 0)
				return false;
			value = value << 6 | digit;
			if (++count == 4){
				output[op++] = (byte) (value >> 16);
				output[op++] = (byte) (value >> 8);
				output[op++] = (byte) value;
				count = 0;
			}
		}
		if (count == 1)
			return false;
		if (count > 1)
			output[op++] = (byte) (value >> (count == 2 ? 4 : 10));
		if (count == 3)
			output[op++] = (byte) (value >> 2);
		outputLength = op;
		return true;
	}
}
