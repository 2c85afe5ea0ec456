/*
 * Encrypts and decrypts course files with AES, keeping the encrypted copy at the original path
 * plus ".aes". Both directions share one copy routine. It streams the source through a cipher into
 * a temporary file, then renames that file into place.
 */
package com.pelvolix.mlds.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * 下载课件的加密存放：加密后只留密文（原文件名加".aes"），播放前解密出明文
 */
public class FileCoderUtils {

	private static final FileCoderUtils instance = new FileCoderUtils();

	public static FileCoderUtils getInstance() {
		return instance;
	}

	/**path的密文文件*/
	public String encryptedPath(String path) {
		return path + ".aes";
	}

	/**加密path并删除明文*/
	public void doEncrypt(Context context, String path) throws Exception {
		code(context, Cipher.ENCRYPT_MODE, path, encryptedPath(path));
		// The plain file is deleted only after encryption and the rename finish without an
		// exception.
		new File(path).delete();
	}

	/**由密文还原path的明文*/
	public void doDecrypt(Context context, String path) throws Exception {
		code(context, Cipher.DECRYPT_MODE, encryptedPath(path), path);
	}

	private void code(Context context, int mode, String from, String to) throws Exception {
		// The key is the first 16 bytes of a SHA-256 digest of the package name, so the same
		// package always derives the same key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		// For "a.mp4", encryption writes "a.mp4.aes.tmp" and then renames it to "a.mp4.aes", so
		// the target name appears only once the file is fully written.
		File temp = new File(to + ".tmp");
		try (InputStream in = new CipherInputStream(new FileInputStream(from), cipher); OutputStream out = new FileOutputStream(temp)) {
			FileUtils.copy(in, out);
		}
		// A failed rename throws and leaves the temp file in place.
		if (!temp.renameTo(new File(to))) {
			throw new java.io.IOException("rename " + temp);
		}
	}
}
