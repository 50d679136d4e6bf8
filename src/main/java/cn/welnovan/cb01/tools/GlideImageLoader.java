package cn.welnovan.cb01.tools;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * Image loader of the photo picker: shows local photos through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        DrawableRequestBuilder<String> request = Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                // Local files: neither the disk cache nor the memory cache keeps them.
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // displayImage skips the memory cache, so there is nothing of the picker's to clear.
    }
}
