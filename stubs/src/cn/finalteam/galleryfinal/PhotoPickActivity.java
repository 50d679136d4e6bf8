// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): a screen without a view that starts the
// platform picker (ACTION_GET_CONTENT, image/*), reads the picked image, centre-crops and scales it
// as the FunctionConfig asks, writes it as a JPEG file and hands its path to GalleryFinal's
// callback. Needs a manifest entry with a translucent theme.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Hands the pick to the platform's content picker, unlike GalleryFinal, which shows its own photo
 * grid and an interactive crop screen. Here the user never places the crop: the size and centring
 * come only from the FunctionConfig.
 */
public class PhotoPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliver(null, "No picture picker on this device");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            GalleryFinal.cancel();
        } else {
            try {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(savePicked(data.getData()).getAbsolutePath());
                List<PhotoInfo> photos = new ArrayList<>();
                photos.add(photo);
                GalleryFinal.deliver(photos, null);
            } catch (IOException e) {
                GalleryFinal.deliver(null, "Cannot read the picked picture: " + e.getMessage());
            }
        }
        finish();
    }

    private File savePicked(Uri uri) throws IOException {
        CoreConfig core = GalleryFinal.getCoreConfig();
        FunctionConfig function = core != null ? core.getFunctionConfig() : null;
        File out = new File(outputFolder(core), "photo_" + System.currentTimeMillis() + ".jpg");
        if (function == null || !function.isCrop()) {
            copy(uri, out);
            return out;
        }
        Bitmap cropped = crop(uri, function);
        OutputStream os = new FileOutputStream(out);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return out;
    }

    private File outputFolder(CoreConfig core) {
        File folder = core != null ? core.getEditPhotoCacheFolder() : null;
        if (folder != null && (folder.isDirectory() || folder.mkdirs()) && folder.canWrite()) {
            return folder;
        }
        return getCacheDir();
    }

    private void copy(Uri uri, File out) throws IOException {
        InputStream in = open(uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
    }

    private Bitmap crop(Uri uri, FunctionConfig function) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(uri, bounds);
        int targetWidth = function.getCropWidth();
        int targetHeight = function.getCropHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (targetWidth > 0 && targetHeight > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            // Halve while the smaller side stays at least twice the wanted size.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2)
                    >= 2 * Math.max(targetWidth, targetHeight)) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap source = decode(uri, options);
        if (source == null) {
            throw new IOException("not a picture");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (function.isCropSquare()) {
            width = height = Math.min(width, height);
        } else if (targetWidth > 0 && targetHeight > 0) {
            // Largest centred area with the wanted aspect ratio.
            if ((long) width * targetHeight > (long) height * targetWidth) {
                width = (int) ((long) height * targetWidth / targetHeight);
            } else {
                height = (int) ((long) width * targetHeight / targetWidth);
            }
        }
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (targetWidth > 0 && targetHeight > 0) {
            int outHeight = function.isCropSquare() ? targetWidth : targetHeight;
            return Bitmap.createScaledBitmap(area, targetWidth, outHeight, true);
        }
        return area;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = open(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
