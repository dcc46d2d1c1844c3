/*
 * Draws a string of SVG annotations onto the view's canvas with AndroidSVG, and a hidden flag
 * turns drawing off. Each setter calls invalidate, so the next draw shows the new annotations or
 * visibility.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class AnnotationOverlayView extends View {

    private boolean hidden = false;
    private String annotations;

    public AnnotationOverlayView(Context context) {
        super(context);
    }

    public void setAnnotations(String annotations) {
        this.annotations = annotations;
        invalidate();
    }

    public void show() {
        hidden = false;
        invalidate();
    }

    public void hide() {
        hidden = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while annotations is null or the view is hidden. A parse failure is
        // logged and leaves the canvas as the super call left it.
        if (annotations != null && !hidden) {
            try {
                com.caverock.androidsvg.SVG.getFromString(annotations).renderToCanvas(canvas);
            } catch (com.caverock.androidsvg.SVGParseException e) {
                Log2.error("Glia:AnnotationOverlay", e.getMessage(), e);
            }
        }
    }
}
