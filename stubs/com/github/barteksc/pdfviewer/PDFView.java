// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served here): only the members the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a PDF document as its pages one below the other, each rendered to the view's width, in a
 * vertical scroll.
 */
public class PDFView extends RelativeLayout {

    private final ScrollView scroll;
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A document from the app's assets.
     */
    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Pages follow one below the other.
     */
    public boolean isSwipeVertical() {
        return true;
    }

    /**
     * Whether all pages fit in the view without scrolling.
     */
    public boolean documentFitsView() {
        return pages.getHeight() <= getHeight();
    }

    public void stopFling() {
        scroll.fling(0);
    }

    /**
     * Scrolls to the given part (0 top .. 1 bottom) of the document.
     */
    public void setPositionOffset(float progress, boolean moveHandle) {
        scroll.scrollTo(0, Math.round(progress * Math.max(0, pages.getHeight() - scroll.getHeight())));
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Opens the document (copied out of the assets, as the renderer needs a file) and shows
         * its pages once the view is laid out; a document that cannot be read shows nothing.
         */
        public void load() {
            post(() -> {
                pages.removeAllViews();
                pageCount = 0;
                try {
                    File file = new File(getContext().getCacheDir(), "pdf-" + assetName.hashCode() + ".pdf");
                    try (InputStream in = getContext().getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                        int width = Math.max(1, getWidth());
                        for (int i = 0; i < renderer.getPageCount(); i++) {
                            try (PdfRenderer.Page page = renderer.openPage(i)) {
                                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                                bitmap.eraseColor(Color.WHITE);
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                ImageView image = new ImageView(getContext());
                                image.setAdjustViewBounds(true);
                                image.setImageBitmap(bitmap);
                                pages.addView(image);
                            }
                        }
                        pageCount = renderer.getPageCount();
                    }
                } catch (Exception e) {
                    pages.removeAllViews();
                }
            });
        }
    }
}
