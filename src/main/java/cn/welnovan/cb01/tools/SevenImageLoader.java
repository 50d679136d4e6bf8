package cn.welnovan.cb01.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loader handed to the customer-service SDK: avatars and pictures through Glide.
 */
public class SevenImageLoader implements UnicornImageLoader {

    private Context mContext;

    public SevenImageLoader(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Glide waits for an image only off the main thread, so on the main thread this answers null
     * and the SDK falls back to loadImage.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            return Glide.with(mContext)
                    .load(uri)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(size(width), size(height))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadImage(final String uri, final int width, final int height, final ImageLoaderListener listener) {
        // Glide starts requests on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadImage(uri, width, height, listener);
                }
            });
            return;
        }
        Glide.with(mContext)
                .load(uri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(size(width), size(height)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadFailed(e != null ? e : new Exception("image load failed: " + uri));
                        }
                    }
                });
    }

    /**
     * A size of 0 or less asks for the image's own size.
     */
    private static int size(int value) {
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }
}
