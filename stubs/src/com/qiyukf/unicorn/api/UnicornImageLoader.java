// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): the image loader the app hands to
// the service for avatars and pictures.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    /** The image at uri, loaded on the calling thread, or null if not at hand. */
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
