/*
 * Turns bytes into base-64 text in a caller-supplied array, four characters per three bytes, and
 * sets outputLength to the character count; constructor flags 1, 2 and 4 drop padding, drop line
 * breaks and end lines with CRLF.
 */
package com.seldavan.aes_free;

class Base64Encoder extends Base64Coder{
	static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	// Groups of four characters on a line of 76
	private static final int LINE_GROUPS = 19;

	public final boolean doPadding;
	public final boolean doNewline;
	public final boolean doCr;

	Base64Encoder(int flags, byte[] output){
		this.output = output;
		doPadding = (flags & 1) == 0;
		doNewline = (flags & 2) == 0;
		doCr = (flags & 4) != 0;
	}

	void process(byte[] input, int offset, int len, boolean finish){
		int op = 0;
		int groups = 0;
		int end = offset + len;
		for (int p = offset; p < end; p += 3){
			int n = Math.min(3, end - p);
			int value = (input[p] & 0xff) << 16;
			if (n > 1)
				value |= (input[p + 1] & 0xff) << 8;
			if (n > 2)
				value |= input[p + 2] & 0xff;
			for (int i = 0; i < 4; i++){
				// n bytes fill n+1 characters, so one byte gives two characters and two '='.
				if (i <= n)
					output[op++] = (byte) ALPHABET.charAt((value >> (18 - 6 * i)) & 63);
				else if (doPadding)
					output[op++] = '=';
			}
			// Breaks after 19 groups (76 characters) and after the last group; empty input writes
			// nothing.
			if (doNewline && (++groups == LINE_GROUPS || p + 3 >= end)){
				if (doCr)
					output[op++] = '\r';
				output[op++] = '\n';
				groups = 0;
			}
		}
		outputLength = op;
	}
}
