// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): what the gallery may do with a picked
// photo. The stand-in honours the crop settings (centre crop, square, size); camera, edit, rotate
// and preview have no screen of their own here and are only kept.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean cropSquare;
    private final boolean forceCrop;
    private final int cropWidth;
    private final int cropHeight;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        enablePreview = builder.enablePreview;
    }

    boolean isCrop() {
        return enableCrop || forceCrop;
    }

    boolean isCropSquare() {
        return cropSquare;
    }

    int getCropWidth() {
        return cropWidth;
    }

    int getCropHeight() {
        return cropHeight;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean forceCrop;
        private int cropWidth;
        private int cropHeight;
        private boolean enablePreview;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setCropWidth(int width) {
            cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            cropHeight = height;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
