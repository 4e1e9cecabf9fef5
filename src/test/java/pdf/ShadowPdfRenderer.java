/*
 * The constructor reads the whole file once and builds the page list. openPage builds a real
 * PdfRenderer.Page through reflection and hands its shadow the parsed page, which getWidth,
 * getHeight and render then read.
 */
package pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test shadow: the platform's PdfRenderer, whose pdfium library the host does not have. It reads
 * plain PDFs (uncompressed page contents, such as the app's help documents): each page's size
 * from its MediaBox and its text from the content's Tf/Td/Tj operators, which render draws in
 * black.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The lookahead keeps /Type /Pages, the page tree node, from counting as a page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b(?!s)");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R");
    /**
     * There are three alternatives: group 1 is a font size, groups 2 and 3 are a text offset, and
     * group 4 is a string. The non-greedy match ends a string at its first closing parenthesis.
     */
    private static final Pattern TEXT = Pattern.compile("/\\S+\\s+(\\S+)\\s+Tf|(\\S+)\\s+(\\S+)\\s+Td|\\((.*?)\\)\\s*Tj");

    @RealObject
    private PdfRenderer renderer;
    private final List<Page> pages = new ArrayList<>();

    /** A page: its size in points and the texts drawn on it. */
    static class Page {
        float width;
        float height;
        String content = "";
    }

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf;
        try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
            // ISO-8859-1 maps each byte to one char, so binary stream bytes pass through unchanged
            // and the regexes see the bytes as they are.
            pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // A page object is matched within its own piece, and pages are indexed in the order their
        // objects appear in the file.
        for (String object : pdf.split("endobj")) {
            if (!PAGE.matcher(object).find()) {
                continue;
            }
            Page page = new Page();
            Matcher box = MEDIA_BOX.matcher(object);
            if (box.find()) {
                // Width and height are the differences of the box's corners, so [0 0 612 792]
                // gives 612 by 792.
                page.width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                page.height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            }
            Matcher contents = CONTENTS.matcher(object);
            if (contents.find()) {
                // The object number from the reference picks the object that holds the stream. \b
                // keeps 4 from matching inside 14, and (?s) lets the content span lines.
                Matcher stream = Pattern.compile("(?s)\\b" + contents.group(1) + "\\s+0\\s+obj.*?stream(.*?)endstream").matcher(pdf);
                if (stream.find()) {
                    page.content = stream.group(1);
                }
            }
            pages.add(page);
        }
        if (pages.isEmpty()) {
            throw new IOException("not a PDF with pages");
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Robolectric runs ShadowPage's empty constructor in place of the real one, and the shadow
        // then receives the page at this index.
        PdfRenderer.Page opened = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        ((ShadowPage) Shadow.extract(opened)).page = pages.get(index);
        return opened;
    }

    @Implementation
    protected void close() {
    }

    /** The page shadow, given its document's page when opened. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private Page page;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return Math.round(page.width);
        }

        @Implementation
        protected int getHeight() {
            return Math.round(page.height);
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Points map to pixels by the bitmap's width over the page's width, so a 612-point
            // page in a 1224-pixel bitmap scales by 2.
            float scale = destination.getWidth() / page.width;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            Canvas canvas = new Canvas(destination);
            // Text size stays 12 until a Tf sets one, and Td offsets add up from the origin.
            float size = 12;
            float x = 0;
            float y = 0;
            Matcher text = TEXT.matcher(page.content);
            while (text.find()) {
                if (text.group(1) != null) {
                    size = Float.parseFloat(text.group(1));
                } else if (text.group(2) != null) {
                    x += Float.parseFloat(text.group(2));
                    y += Float.parseFloat(text.group(3));
                } else {
                    paint.setTextSize(size * scale);
                    // PDF y grows upward from the bottom while canvas y grows downward, so y is
                    // flipped against the page height: y 700 on a 792-point page draws at 92
                    // before scaling.
                    canvas.drawText(text.group(4), x * scale, (page.height - y) * scale, paint);
                }
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
