/*
 * Carries a haveCar flag, an int isCarOwner and five int codes, mSqCode1 to mSqCode5. All are set
 * once in the constructor and read through getters.
 */
package cn.welnovan.cb01.event;

/**
 * function:权限信息事件
 */

public class PermissionEvent {

    private boolean haveCar;
    private int isCarOwner;
    private int mSqCode1;
    private int mSqCode2;
    private int mSqCode3;
    private int mSqCode4;
    private int mSqCode5;

    /**
     * The five codes are positional ints after haveCar and isCarOwner, so a swapped argument
     * compiles silently; callers must keep the order code1 through code5.
     */
    public PermissionEvent(boolean haveCar,int isCarOwner, int mSqCode1, int mSqCode2, int mSqCode3, int mSqCode4,int mSqCode5) {
        this.haveCar = haveCar;
        this.isCarOwner = isCarOwner;
        this.mSqCode1 = mSqCode1;
        this.mSqCode2 = mSqCode2;
        this.mSqCode3 = mSqCode3;
        this.mSqCode4 = mSqCode4;
        this.mSqCode5 = mSqCode5;
    }

    public boolean isHaveCar() {
        return haveCar;
    }

    public int getIsCarOwner() {
        return isCarOwner;
    }

    /**
     * Getters keep the field prefix, getmSqCode1 through getmSqCode5, and are declared out of
     * numeric order with getmSqCode2 last.
     */
    public int getmSqCode1() {
        return mSqCode1;
    }

    public int getmSqCode3() {
        return mSqCode3;
    }

    public int getmSqCode4() {
        return mSqCode4;
    }

    public int getmSqCode5() {
        return mSqCode5;
    }

    public int getmSqCode2() {
        return mSqCode2;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PermissionEvent{");
        sb.append("haveCar=").append(haveCar);
        sb.append(", isCarOwner=").append(isCarOwner);
        sb.append(", mSqCode1=").append(mSqCode1);
        sb.append(", mSqCode3=").append(mSqCode3);
        sb.append(", mSqCode4=").append(mSqCode4);
        sb.append(", mSqCode5=").append(mSqCode5);
        sb.append('}');
        return sb.toString();
    }
}
