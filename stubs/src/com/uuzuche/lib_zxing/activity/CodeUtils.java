// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity): the result keys a scanner screen puts
// in its result Intent, and QR/bar code decoding of a picture, handed on to com.google.zxing:core.
// The camera is a device; its stand-in is a picture: decodeCameraPicture reads the image file
// named by the system property "zxing.image" (e.g. -Dzxing.image=/path/to/code.png) and decodes it
// as if the camera had seen it.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    /** Extra key of the result kind: RESULT_SUCCESS or RESULT_FAILED. */
    public static final String RESULT_TYPE = "result_type";
    /** Extra key of the decoded text (with RESULT_SUCCESS). */
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    /** System property naming the picture that stands in for the camera. */
    public static final String CAMERA_IMAGE_PROPERTY = "zxing.image";

    private static final int DEFAULT_MAX_SIDE = 1024;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** Decodes the picture the camera stand-in sees (file of system property zxing.image). */
    public static void decodeCameraPicture(AnalyzeCallback callback) {
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            callback.onAnalyzeFailed();
            return;
        }
        analyzeBitmap(path, callback);
    }

    /** Decodes the code in the picture file at path and reports it to callback. */
    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        Bitmap bitmap = loadBitmap(path);
        String text = bitmap != null ? decode(bitmap) : null;
        if (text != null) {
            callback.onAnalyzeSuccess(bitmap, text);
        } else {
            callback.onAnalyzeFailed();
        }
    }

    private static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        // Read as bytes: decodeFile's file-descriptor path is not open to the JVM host.
        byte[] data;
        try {
            data = java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int maxSide = Math.max(DisplayUtil.screenWidthPx, DisplayUtil.screenHeightPx);
        if (maxSide <= 0) {
            maxSide = DEFAULT_MAX_SIDE;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
