/*
 * Removes files the app no longer needs from its course and doc directories. It also provides
 * stream copy, text reading and recursive delete helpers; FileCoderUtils uses copy.
 */
package com.pelvolix.mlds.common.utils;

import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.common.constant.GlobalConstants;

import org.litepal.crud.DataSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 本地文件清理
 */
public class FileUtils {

	/**删除已不属于任何下载小节的课程文件（打开课件的缓存carch除外）*/
	public static void cleanUnUseCourseFile() {
		Set<String> used = new HashSet<>();
		// Each stored section path is kept in both plain and ".aes" form, since a downloaded file
		// may exist as either.
		for (OfflineCourseSectionBean section : DataSupport.where("savelocalUrl is not null").find(OfflineCourseSectionBean.class)) {
			used.add(section.getSavelocalUrl());
			used.add(FileCoderUtils.getInstance().encryptedPath(section.getSavelocalUrl()));
		}
		File[] files = new File(GlobalConstants.saveDownedCourseDir()).listFiles();
		for (File file : files == null ? new File[0] : files) {
			// Paths are compared as strings, so stored paths must match the form listFiles
			// produces. Subdirectories are never removed here.
			if (file.isFile() && !used.contains(file.getPath())) {
				file.delete();
			}
		}
	}

	/**删除七天未打开的文档缓存*/
	public static void cleanUnUseDocFile() {
		File[] files = new File(GlobalConstants.saveDocCarchFileDir()).listFiles();
		for (File file : files == null ? new File[0] : files) {
			// Seven days is 604,800,000 ms, measured from each entry's last modification time.
			if (System.currentTimeMillis() - file.lastModified() > 7L * 24 * 3600 * 1000) {
				deleteFile(file);
			}
		}
	}

	/**把in的内容全部写入out*/
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// Neither stream is closed here; the caller owns both.
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
	}

	/**读出in的全部文字（UTF-8）并关闭in*/
	public static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream input = in) {
			copy(input, out);
		}
		return out.toString("UTF-8");
	}

	public static void deleteFile(File file) {
		// listFiles returns null for a plain file, so the recursion stops there and the file
		// itself is deleted.
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			deleteFile(child);
		}
		file.delete();
	}
}
