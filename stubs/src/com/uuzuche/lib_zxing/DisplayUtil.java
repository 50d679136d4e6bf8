// Stand-in for lib_zxing (com.uuzuche.lib_zxing): the screen metrics noted by
// ZXingLibrary.initDisplayOpinion; CodeUtils bounds the size of pictures it decodes by them.
package com.uuzuche.lib_zxing;

public class DisplayUtil {

    public static int screenWidthPx;
    public static int screenHeightPx;
}
