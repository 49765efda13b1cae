// Stand-in for the PDF viewer (a renderer, not rebuilt): a view that takes the file through the configurator chain and shows that it holds it, by name and size.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

public class PDFView extends FrameLayout {
    private final TextView fileView;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fileView = new TextView(context);
        addView(fileView);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * This stub ignores every option except defaultPage, while the real configurator applies
         * them when the document loads.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * The real viewer renders the document's pages; this stub only shows the file name, its
         * size and the one-based page number as text.
         */
        public void load() {
            Log.i("PDFView", "load " + file + " at page " + defaultPage);
            fileView.setText(file.getName() + " (" + file.length() + " 字节)，第" + (defaultPage + 1) + "页");
        }
    }
}
