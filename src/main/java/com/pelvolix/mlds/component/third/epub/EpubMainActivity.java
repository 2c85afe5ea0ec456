/*
 * Shows a local epub in a WebView. It reads the zip named by the "path" extra and concatenates
 * every html, htm, xhtml or xhtm entry, in the zip's own entry order, into one page. Progress is
 * reported as complete, and going back hands control to the static epubImpl before the activity
 * finishes.
 */
package com.pelvolix.mlds.component.third.epub;

import android.os.Bundle;
import android.webkit.WebView;

import com.pelvolix.mlds.common.base.model.media.EPUBImpl;
import com.pelvolix.mlds.common.base.model.media.MediaBaseActivity;
import com.pelvolix.mlds.common.utils.FileUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 本地epub课件（"path"为文件地址）：依次显示书中的html章节
 */
public class EpubMainActivity extends MediaBaseActivity {

	public static EPUBImpl epubImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("path");
		setTitle(new File(path).getName());
		WebView webView = new WebView(this);
		setContentView(webView);
		StringBuilder book = new StringBuilder();
		try (ZipFile zip = new ZipFile(path)) {
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
				ZipEntry entry = entries.nextElement();
				// matches requires the whole name to fit and is case-sensitive: "a/ch1.xhtml"
				// matches, while "ch1.HTML" and "ch1.css" do not.
				if (entry.getName().matches(".*\\.x?html?")) {
					book.append(FileUtils.readText(zip.getInputStream(entry)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(this, ResourceUtils.getString(R.string.course_detail_tab_dir_unfit));
		}
		// Runs even after a failure, so the view shows whatever entries were read, which may be
		// nothing.
		webView.loadDataWithBaseURL(null, book.toString(), "text/html", "UTF-8", null);
	}

	@Override
	public float getProgress() {
		return 1;
	}

	@Override
	protected void playBack() {
		// epubImpl is static and must be assigned before back is pressed.
		epubImpl.playBack(this);
		finish();
	}
}
