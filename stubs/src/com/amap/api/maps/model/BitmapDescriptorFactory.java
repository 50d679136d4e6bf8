// Stand-in for the AMap SDK: makes marker icons from bitmaps, or draws a plain coloured pin.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;
    public static final float HUE_GREEN = 120.0F;
    public static final float HUE_AZURE = 210.0F;

    private static final int PIN_WIDTH = 40;
    private static final int PIN_HEIGHT = 60;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    /**
     * A round-headed pin in the given hue (0..360) whose tip is the bottom centre of the bitmap.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        // The SDK returns its own marker image tinted to this hue. This stub instead draws a 40x60
        // pin of its own from a path and two circles.
        float h = ((hue % 360f) + 360f) % 360f;
        int color = Color.HSVToColor(new float[]{h, 0.85f, 0.9f});
        Bitmap bitmap = Bitmap.createBitmap(PIN_WIDTH, PIN_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float r = PIN_WIDTH / 2f;
        Path path = new Path();
        path.moveTo(r / 4f, r * 1.4f);
        path.lineTo(PIN_WIDTH - r / 4f, r * 1.4f);
        path.lineTo(r, PIN_HEIGHT);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r / 2.5f, paint);
        return new BitmapDescriptor(bitmap);
    }
}
