/*
 * Wraps Glide so a screen can load an image into an ImageView with one call. Remote URLs and local
 * resource ids are center-cropped and faded in, while loadCircleImg crops the image to a circle.
 * All three calls cache both the source image and the transformed result on disk.
 */
package cn.welnovan.cb01.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 图片加载工具
 */

public class ImgLoadUtil {

    public static void loadImg(String url, Context context, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    public static void loadLocalImg(int res, Context context, ImageView imageView) {
        Glide.with(context)
                .load(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop() //本地图片统一中心裁剪。
                .crossFade()
                .into(imageView);
    }

    public static void loadCircleImg(String url, Context context, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                .crossFade()
                .into(imageView);
    }
}
