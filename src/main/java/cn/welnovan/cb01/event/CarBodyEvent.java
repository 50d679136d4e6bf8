/*
 * Event carrying a car's body state pushed over a socket: lock state, door and window bit strings,
 * and the vin they belong to. All fields are set only in the constructor.
 */
package cn.welnovan.cb01.event;

/**
 * function:socket 推送的车身状态：锁、门、窗 (门窗为二进制位串) 和车辆 vin
 */

public class CarBodyEvent {

    private String carLock;//锁状态, "1" 已锁
    /**
     * Door and window states are bit strings, so a reader checks individual characters rather than
     * a single number.
     */
    private String carDoor;//车门状态位
    private String carWindow;//车窗状态位
    private String vin;

    public CarBodyEvent(String carLock, String carDoor, String carWindow, String vin) {
        this.carLock = carLock;
        this.carDoor = carDoor;
        this.carWindow = carWindow;
        this.vin = vin;
    }

    public String getCarLock() {
        return carLock;
    }

    public String getCarDoor() {
        return carDoor;
    }

    public String getCarWindow() {
        return carWindow;
    }

    public String getVin() {
        return vin;
    }
}
