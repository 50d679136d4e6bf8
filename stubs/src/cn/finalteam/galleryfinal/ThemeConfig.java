// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): the gallery's colours. The stand-in picks
// through the platform picker, which has its own look, so the colours are only kept.
package cn.finalteam.galleryfinal;

/**
 * Has no getters, so nothing can read the colours back. GalleryFinal's own ThemeConfig uses its
 * colours to style its gallery screens.
 */
public class ThemeConfig {

    private final int fabNornalColor;
    private final int fabPressedColor;
    private final int titleBarBgColor;
    private final int cropControlColor;

    private ThemeConfig(Builder builder) {
        fabNornalColor = builder.fabNornalColor;
        fabPressedColor = builder.fabPressedColor;
        titleBarBgColor = builder.titleBarBgColor;
        cropControlColor = builder.cropControlColor;
    }

    public static class Builder {
        private int fabNornalColor;
        private int fabPressedColor;
        private int titleBarBgColor;
        private int cropControlColor;

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            cropControlColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
