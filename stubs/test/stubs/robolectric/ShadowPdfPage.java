// Stand-in for a page of the device's PDF renderer (android.graphics.pdf.PdfRenderer.Page), which
// Robolectric lacks: a US Letter page that renders as blank, leaving the bitmap as it was.
package stubs.robolectric;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfPage {

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
    }

    @Implementation
    protected int getWidth() {
        return 612;
    }

    @Implementation
    protected int getHeight() {
        return 792;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    }

    @Implementation
    protected void close() {
    }
}
