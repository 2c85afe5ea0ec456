/*
 * Maps the file extension of a course URL to a short type code.
 */
package com.pelvolix.mlds.common.base.model.media;

/**
 * 按地址判断课件类型
 */
public class MediaTypeJudge {

	/**
	 * mp4、mp3、p（pdf）、epub、h（html）、f（flash，不适合学习），无法判断为""
	 */
	public static String getUrlType(String path) {
		String name = path == null ? "" : path.toLowerCase();
		// Suffixes are checked in order, ignoring case. ".html" and ".htm" both give "h", and
		// anything after the extension, such as a query string, prevents a match.
		String[][] types = {{".mp4", "mp4"}, {".mp3", "mp3"}, {".pdf", "p"}, {".epub", "epub"}, {".html", "h"}, {".htm", "h"}, {".swf", "f"}, {".flv", "f"}};
		for (String[] type : types) {
			if (name.endsWith(type[0])) {
				return type[1];
			}
		}
		return "";
	}

	/**地址无法判断时取服务端给出的课件类型*/
	public static String getUrlType(String url, String itemType) {
		String type = getUrlType(url);
		// Falls back to itemType only when the URL gives no code; a null itemType keeps "".
		return type.isEmpty() && itemType != null ? itemType : type;
	}
}
