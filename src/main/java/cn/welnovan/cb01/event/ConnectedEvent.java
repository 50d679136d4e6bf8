/*
 * Reports a connection state as an int together with the vin it belongs to.
 */
package cn.welnovan.cb01.event;

/**
 * function:车辆连接状态事件
 */

public class ConnectedEvent {

    private int isConnected;
    private String vin;

    public ConnectedEvent(int isConnected, String vin) {
        this.isConnected = isConnected;
        this.vin = vin;
    }

    public int getIsConnected() {
        return isConnected;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Prints the int unquoted and the vin quoted: new ConnectedEvent(1, "A1") gives
     * ConnectedEvent{isConnected=1, vin='A1'}.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ConnectedEvent{");
        sb.append("isConnected=").append(isConnected);
        sb.append(", vin='").append(vin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
