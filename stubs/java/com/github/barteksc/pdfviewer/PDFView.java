// Stand-in for AndroidPdfViewer's PDFView: renders nothing; it reads the file, counts its pages and reports load, page changes (a tap turns the page) and draws to the listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawListener onDrawListener;
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    private int countPages(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        Matcher matcher = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private void jumpTo(int page) {
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pageCount);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageCount > 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            jumpTo((currentPage + 1) % pageCount);
        }
        return pageCount > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        // AndroidPdfViewer renders page bitmaps through Pdfium, but this stub draws only a "page /
        // count" label for the current page.
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
        if (onDrawListener != null) {
            onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
        }
    }

    public class Configurator {
        private final Uri uri;
        private OnDrawListener onDrawListener;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /**
         * The flag is ignored here; in the library it turns double-tap zoom on or off.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * The flag is ignored here; in the library it controls whether PDF annotations are
         * rendered.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDrawListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.onDrawListener = onDrawListener;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            try {
                // The library decodes the document with Pdfium, but this stub counts regex matches
                // of "/Type /Page" in the raw bytes and runs synchronously inside load().
                pageCount = countPages(uri);
            } catch (IOException e) {
                e.printStackTrace();
                pageCount = 0;
            }
            currentPage = 0;
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (pageCount > 0) {
                jumpTo(0);
            }
        }
    }
}
