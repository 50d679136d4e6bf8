// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api): told when an asynchronous image
// load of a UnicornImageLoader ends.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
