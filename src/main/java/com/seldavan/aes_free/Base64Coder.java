/*
 * An output buffer plus a count of the bytes actually written to it.
 */
package com.seldavan.aes_free;

abstract class Base64Coder{
	public byte[] output;
	public int outputLength;
}
