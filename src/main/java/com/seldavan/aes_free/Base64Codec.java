/*
 * Base64 encoding and decoding over byte arrays, with String convenience wrappers around them.
 * Decoding writes into a buffer sized for the largest possible result and trims it afterwards.
 * Encoding works out the exact output length before it runs, so the encoder fills a buffer that is
 * exactly the right size.
 */
package com.seldavan.aes_free;

import java.io.UnsupportedEncodingException;

public class Base64Codec{
	public static byte[] decodeString(String str, int flags){
		return decode(str.getBytes(), flags);
	}

	public static byte[] decode(byte[] input, int flags){
		return decodeBytes(input, 0, input.length, flags);
	}

	public static byte[] decodeBytes(byte[] input, int offset, int len, int flags){
		// Every 4 input chars give at most 3 bytes; for example, 8 chars get a 6-byte buffer.
		// Padding or skipped characters leave it partly filled, so it is trimmed below.
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
		if (!decoder.process(input, offset, len, true))
			throw new IllegalArgumentException("bad base-64");
		if (decoder.outputLength == decoder.output.length)
			return decoder.output;
		byte[] temp = new byte[decoder.outputLength];
		System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
		return temp;
	}

	public static String encodeToString(byte[] input, int flags){
		try{
			return new String(encode(input, flags), "US-ASCII");
		}
		catch (UnsupportedEncodingException e){
			// US-ASCII is guaranteed to be available.
			throw new AssertionError(e);
		}
	}

	public static byte[] encodeBytes(byte[] input, int offset, int len, int flags){
		Base64Encoder encoder = new Base64Encoder(flags, null);

		// Compute the exact length of the array we will produce.
		int output_len = len / 3 * 4;

		// Account for the tail of the data and the padding bytes, if any.
		if (encoder.doPadding){
			// Example: len 5 gives 5/3*4 = 4, then with padding the 2-byte tail adds a full 4-char
			// group, for 8. Without padding it adds 3, for 7.
			if (len % 3 > 0){
				output_len += 4;
			}
		}	else{
			switch (len % 3){
				case 0:
					break;
				case 1:
					output_len += 2;
					break;
				case 2:
					output_len += 3;
					break;
            default:
                break;
			}
		}

		// Account for the newlines, if any.
		if (encoder.doNewline && len > 0){
			// Counts one line break per 57 input bytes, since 57 bytes encode to 76 chars. For len
			// 5 that is one break, which takes 2 bytes when CR is also written.
			output_len += (((len - 1) / 57) + 1) * (encoder.doCr ? 2 : 1);
		}

		encoder.output = new byte[output_len];
		encoder.process(input, offset, len, true);

		if (encoder.outputLength != output_len)
			throw new AssertionError();
		return encoder.output;
	}

	public static byte[] encode(byte[] input, int flags){
		return encodeBytes(input, 0, input.length, flags);
	}
}
