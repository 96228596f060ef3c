/*
 * Encrypts and decrypts text with AES in CBC mode and PKCS5 padding, turning the password into a
 * key by hashing it. Encryption Base64-encodes the ciphertext so it can travel as plain text, and
 * decryption reverses that step. Both directions must use the same key derivation and the same
 * init vector, or decryption fails on padding.
 */
package com.seldavan.aes_free;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Basic encrypting/ decrypting operations with AES cipher
 * 
 */
public class AesCipher{
	// declare representation for init vector
	private final static String IV = "1234567812345678";

	// Basic encrypting message method
	public static String encrypt(String password, String message) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException{
		// deriveKey always returns a 32-byte SHA-256 digest, so any password, including an empty
		// one, gives a valid AES-256 key.
		SecretKeySpec key = new SecretKeySpec(deriveKey(password), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes()));
		byte[] encrypted = cipher.doFinal(message.getBytes());

		return Base64Codec.encodeToString(encrypted, 0);

	}

	// SHA-256 generation from password (as bytes)
	public static byte[] deriveKey(String password) throws NoSuchAlgorithmException{
		// getBytes() uses the platform default charset, so a password with non-ASCII characters
		// may hash differently on a device with another default.
		MessageDigest digest = MessageDigest.getInstance("SHA256");
		return digest.digest(password.getBytes());
	}

	// Basic decrypting message method
	public static String decrypt(String password, String message) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException{

		SecretKeySpec key = new SecretKeySpec(deriveKey(password), "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes()));
		// A wrong password usually surfaces here as BadPaddingException, because the bad key
		// corrupts the final padded block. Malformed Base64 throws IllegalArgumentException
		// instead.
		byte[] decrypted = cipher.doFinal(Base64Codec.decodeString(message, 0));
		return new String(decrypted);
	}

}
