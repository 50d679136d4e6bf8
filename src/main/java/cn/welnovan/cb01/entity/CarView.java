/*
 * Groups references to the Android views that draw a car: a body image, one image per door,
 * window, door-and-window, sunroof and trunk state, and the FrameLayout that holds them, plus one
 * general View. It only stores and returns these references, with no inflation, lookup or
 * visibility logic of its own. Every field is null until its setter is called, so whoever builds
 * an instance must set each view before any caller uses the matching getter. The L1, L2, R1 and R2
 * suffixes follow the side-and-position scheme given in the field comments.
 */
package cn.welnovan.cb01.entity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * No constructor other than the implicit one, so an instance starts with every view reference
 * null.
 */
public class CarView {
    /**
     * A general View kept apart from the ImageViews and the FrameLayout; getView and setView only
     * store and return it.
     */
    private View view;
    /**
     * 车身
     */
    private ImageView mCarBodyImg;
    /**
     * 左前车门和车窗双开
     */
    private ImageView mOpenWindowAndDoorL1;
    /**
     * 右前车门和车窗双开
     */
    private ImageView mOpenWindowAndDoorR1;
    /**
     * 左后车门和车窗双开
     */
    private ImageView mOpenWindowAndDoorL2;
    /**
     * 右后车门和车窗双开
     */
    private ImageView mOpenWindowAndDoorR2;
    /**
     * 左前车窗开
     */
    private ImageView mOpenWindowL1;
    /**
     * 左后车窗开
     */
    private ImageView mOpenWindowL2;
    /**
     * 右前车窗开
     */
    private ImageView mOpenWindowR1;
    /**
     * 右后车窗开
     */
    private ImageView mOpenWindowR2;
    /**
     * 天窗开
     */
    private ImageView mOpenSunroof;
    /**
     * 左前车门开
     */
    private ImageView mOpenDoorL1;
    /**
     * 左后车门开
     */
    private ImageView mOpenDoorL2;
    /**
     * 右前车门开
     */
    private ImageView mOpenDoorR1;
    /**
     * 右后车门开
     */
    private ImageView mOpenDoorR2;
    /**
     *  左前车门合
     */
    private ImageView mCloseDoorL1;
    /**
     *  左后车门合
     */
    private ImageView mCloseDoorL2;
    /**
     *  右前车门合
     */
    private ImageView mCloseDoorR1;
    /**
     *  右后车门合
     */
    private ImageView mCloseDoorR2;
    /**
     * 后备箱开
     */
    private ImageView mOpenTrunk;
    /**
     * 根据图片大小而定的车view视图
     */
    private FrameLayout mCarLayout;

    /**
     * Returns whatever View was last passed to setView, or null if none was.
     */
    public View getView() {
        return view;
    }

    /**
     * Accessors are not grouped in field order: this pair for mOpenWindowR2 comes before setView,
     * so search by name rather than by position.
     */
    public ImageView getmOpenWindowR2() {
        return mOpenWindowR2;
    }

    public void setmOpenWindowR2(ImageView mOpenWindowR2) {
        this.mOpenWindowR2 = mOpenWindowR2;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ImageView getmCarBodyImg() {
        return mCarBodyImg;
    }

    public void setmCarBodyImg(ImageView mCarBodyImg) {
        this.mCarBodyImg = mCarBodyImg;
    }

    /**
     * Closed images exist only for the four doors; windows, sunroof and trunk have open images
     * alone in this class.
     */
    public ImageView getmCloseDoorL1() {
        return mCloseDoorL1;
    }

    public void setmCloseDoorL1(ImageView mCloseDoorL1) {
        this.mCloseDoorL1 = mCloseDoorL1;
    }

    public ImageView getmCloseDoorL2() {
        return mCloseDoorL2;
    }

    public void setmCloseDoorL2(ImageView mCloseDoorL2) {
        this.mCloseDoorL2 = mCloseDoorL2;
    }

    public ImageView getmCloseDoorR1() {
        return mCloseDoorR1;
    }

    public void setmCloseDoorR1(ImageView mCloseDoorR1) {
        this.mCloseDoorR1 = mCloseDoorR1;
    }

    public ImageView getmCloseDoorR2() {
        return mCloseDoorR2;
    }

    public void setmCloseDoorR2(ImageView mCloseDoorR2) {
        this.mCloseDoorR2 = mCloseDoorR2;
    }

    public ImageView getmOpenDoorL1() {
        return mOpenDoorL1;
    }

    public void setmOpenDoorL1(ImageView mOpenDoorL1) {
        this.mOpenDoorL1 = mOpenDoorL1;
    }

    public ImageView getmOpenDoorL2() {
        return mOpenDoorL2;
    }

    public void setmOpenDoorL2(ImageView mOpenDoorL2) {
        this.mOpenDoorL2 = mOpenDoorL2;
    }

    public ImageView getmOpenDoorR1() {
        return mOpenDoorR1;
    }

    public void setmOpenDoorR1(ImageView mOpenDoorR1) {
        this.mOpenDoorR1 = mOpenDoorR1;
    }

    public ImageView getmOpenDoorR2() {
        return mOpenDoorR2;
    }

    public void setmOpenDoorR2(ImageView mOpenDoorR2) {
        this.mOpenDoorR2 = mOpenDoorR2;
    }

    /**
     * A single sunroof image with no side suffix, unlike the door and window sets.
     */
    public ImageView getmOpenSunroof() {
        return mOpenSunroof;
    }

    public void setmOpenSunroof(ImageView mOpenSunroof) {
        this.mOpenSunroof = mOpenSunroof;
    }

    /**
     * Like the sunroof, the trunk has one image and no closed counterpart stored here.
     */
    public ImageView getmOpenTrunk() {
        return mOpenTrunk;
    }

    public void setmOpenTrunk(ImageView mOpenTrunk) {
        this.mOpenTrunk = mOpenTrunk;
    }

    public ImageView getmOpenWindowL1() {
        return mOpenWindowL1;
    }

    public void setmOpenWindowL1(ImageView mOpenWindowL1) {
        this.mOpenWindowL1 = mOpenWindowL1;
    }

    public ImageView getmOpenWindowL2() {
        return mOpenWindowL2;
    }

    public void setmOpenWindowL2(ImageView mOpenWindowL2) {
        this.mOpenWindowL2 = mOpenWindowL2;
    }

    public ImageView getmOpenWindowR1() {
        return mOpenWindowR1;
    }

    public void setmOpenWindowR1(ImageView mOpenWindowR1) {
        this.mOpenWindowR1 = mOpenWindowR1;
    }

    /**
     * The combined door-and-window images are separate ImageViews from the door-only and
     * window-only ones, so showing one state does not change the others through this class.
     */
    public ImageView getmOpenWindowAndDoorL1() {
        return mOpenWindowAndDoorL1;
    }

    public void setmOpenWindowAndDoorL1(ImageView mOpenWindowAndDoorL1) {
        this.mOpenWindowAndDoorL1 = mOpenWindowAndDoorL1;
    }

    public ImageView getmOpenWindowAndDoorL2() {
        return mOpenWindowAndDoorL2;
    }

    public void setmOpenWindowAndDoorL2(ImageView mOpenWindowAndDoorL2) {
        this.mOpenWindowAndDoorL2 = mOpenWindowAndDoorL2;
    }

    public ImageView getmOpenWindowAndDoorR1() {
        return mOpenWindowAndDoorR1;
    }

    public void setmOpenWindowAndDoorR1(ImageView mOpenWindowAndDoorR1) {
        this.mOpenWindowAndDoorR1 = mOpenWindowAndDoorR1;
    }

    public ImageView getmOpenWindowAndDoorR2() {
        return mOpenWindowAndDoorR2;
    }

    public void setmOpenWindowAndDoorR2(ImageView mOpenWindowAndDoorR2) {
        this.mOpenWindowAndDoorR2 = mOpenWindowAndDoorR2;
    }

    /**
     * Returns the stored FrameLayout reference. The class does not size or populate it despite the
     * field comment about image size.
     */
    public FrameLayout getmCarLayout() {
        return mCarLayout;
    }

    public void setmCarLayout(FrameLayout mCarLayout) {
        this.mCarLayout = mCarLayout;
    }
}
