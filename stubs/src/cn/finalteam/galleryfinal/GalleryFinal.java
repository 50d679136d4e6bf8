// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): picking one photo is handed on to the
// platform picker through PhotoPickActivity (declared in the app manifest), which crops the photo
// as the FunctionConfig asks, saves it to a file and reports it to the callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig sCoreConfig;
    private static OnHanlderResultCallback sCallback;
    private static int sRequestCode;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    /** Lets the user pick one photo; the answer goes to callback with requestCode. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        if (sCoreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            }
            return;
        }
        sRequestCode = requestCode;
        sCallback = callback;
        Intent intent = new Intent(sCoreConfig.getContext(), PhotoPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (sCoreConfig.isNoAnimcation()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        sCoreConfig.getContext().startActivity(intent);
    }

    /** Hands the outcome to the waiting callback once; null photos means failure with errorMsg. */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (photos != null) {
            callback.onHanlderSuccess(sRequestCode, photos);
        } else {
            callback.onHanlderFailure(sRequestCode, errorMsg);
        }
    }

    /** Drops the waiting callback when the user backs out of the picker. */
    static void cancel() {
        sCallback = null;
    }
}
