// Stand-in for the PDF viewer's scroll handle (the page-position handle beside the document).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
