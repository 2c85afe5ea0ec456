/*
 * Shows a local PDF one page at a time with the platform PdfRenderer, and each tap on the page
 * moves forward one page. The furthest page reached drives getProgress, and the back key hands the
 * activity to the static pdfImpl before closing.
 */
package com.pelvolix.mlds.common.base.model.media;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

import java.io.File;

/**
 * 本地pdf课件：逐页显示，点击翻到下一页
 */
public class PDFActivity extends MediaBaseActivity implements View.OnClickListener {

	public static PDFImpl pdfImpl;
	private PdfRenderer renderer;
	private ImageView pageView;
	private int page;
	/**看到的最后一页*/
	private int maxPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageView = new ImageView(this);
		pageView.setOnClickListener(this);
		setContentView(pageView);
		try {
			// mideaUrl is read as a local file path. If opening it fails, renderer stays null,
			// tapping does nothing and getProgress returns 0.
			renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(mediaPlayBean.getMideaUrl()), ParcelFileDescriptor.MODE_READ_ONLY));
			showPage(0);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(this, ResourceUtils.getString(R.string.course_detail_tab_dir_unfit));
		}
	}

	private void showPage(int index) {
		PdfRenderer.Page pdfPage = renderer.openPage(index);
		Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
		// Fills the bitmap white first, because pages render onto a transparent bitmap.
		bitmap.eraseColor(0xffffffff);
		pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		// PdfRenderer allows only one open page at a time, so each page is closed right after
		// drawing.
		pdfPage.close();
		pageView.setImageBitmap(bitmap);
		page = index;
		// maxPage only ever grows.
		maxPage = Math.max(maxPage, index);
	}

	@Override
	public void onClick(View v) {
		// Stops at the last page; there is no way back to earlier pages.
		if (renderer != null && page + 1 < renderer.getPageCount()) {
			showPage(page + 1);
		}
	}

	@Override
	public float getProgress() {
		// For example, reaching page index 4 of 10 pages gives (4 + 1) / 10 = 0.5; the first page
		// alone already counts as one page read.
		return renderer == null || renderer.getPageCount() == 0 ? 0 : (maxPage + 1f) / renderer.getPageCount();
	}

	@Override
	protected void playBack() {
		pdfImpl.playBack(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (renderer != null) {
			// Closing the renderer also releases the file descriptor it was given.
			renderer.close();
		}
		super.onDestroy();
	}
}
