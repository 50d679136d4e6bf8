/*
 * Carries the checked Server.List2Bean items together with a car name and the checked vin. The
 * constructor sets them once and getters expose them; there are no setters.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.Server;

import java.util.List;

/**
 * function:创建订阅时传递选中的服务项目、车辆名称和vin
 */

public class CreateSubscribeTwoIntentEvent {

    private List<Server.List2Bean> checkedItems;
    private String carName;
    private String checkedVin;

    /**
     * The list is kept by reference, not copied; a caller clearing it afterwards empties what
     * getCheckedItems returns.
     */
    public CreateSubscribeTwoIntentEvent(List<Server.List2Bean> checkedItems, String carName, String checkedVin) {
        this.checkedItems = checkedItems;
        this.carName = carName;
        this.checkedVin = checkedVin;
    }

    public List<Server.List2Bean> getCheckedItems() {
        return checkedItems;
    }

    public String getCarName() {
        return carName;
    }

    public String getCheckedVin() {
        return checkedVin;
    }

    @Override
    public String toString() {
        // checkedItems is printed through the list's own toString, so an empty list shows as
        // checkedItems=[].
        final StringBuffer sb = new StringBuffer("CreateSubscribeTwoIntentEvent{");
        sb.append("checkedItems=").append(checkedItems);
        sb.append(", carName='").append(carName).append('\'');
        sb.append(", checkedVin='").append(checkedVin).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
