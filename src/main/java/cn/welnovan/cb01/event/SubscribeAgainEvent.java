/*
 * Bundles the data for repeating a subscription: car name, vin, contact name and phone, a
 * ServerSite, two support flags, a pick-up and a delivery Address, and the checked
 * Server.List2Bean items. The ten values are set once by the constructor and only read through
 * getters, so each event is a snapshot of what the sender passed.
 */
package cn.welnovan.cb01.event;

import cn.welnovan.cb01.entity.Address;
import cn.welnovan.cb01.entity.Server;
import cn.welnovan.cb01.entity.ServerSite;

import java.util.List;

/**
 * function:再次订阅时传递的数据
 */

public class SubscribeAgainEvent {

    private String carName;
    private String vin;
    private String contact;
    private String contactPhone;
    private ServerSite serverSite;
    /**
     * Two independent boolean flags; nothing here ties them to whether the Address fields below
     * are null.
     */
    private boolean supportTake;
    private boolean supportPut;
    private Address getCarAddress;
    private Address deliverCarAddress;
    private List<Server.List2Bean> serverCheckedList;


    /**
     * Ten positional parameters, four of them Strings and two Addresses, so swapping contact with
     * contactPhone or the two Addresses compiles silently.
     */
    public SubscribeAgainEvent(String carName, String vin, String contact, String contactPhone, ServerSite serverSite, boolean supportTake, boolean supportPut, Address getCarAddress, Address deliverCarAddress, List<Server.List2Bean> serverCheckedList) {
        this.carName = carName;
        this.vin = vin;
        this.contact = contact;
        this.contactPhone = contactPhone;
        this.serverSite = serverSite;
        this.supportTake = supportTake;
        this.supportPut = supportPut;
        this.getCarAddress = getCarAddress;
        this.deliverCarAddress = deliverCarAddress;
        this.serverCheckedList = serverCheckedList;
    }

    public String getCarName() {
        return carName;
    }

    public String getVin() {
        return vin;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public ServerSite getServerSite() {
        return serverSite;
    }

    public boolean isSupportTake() {
        return supportTake;
    }

    public boolean isSupportPut() {
        return supportPut;
    }

    /**
     * Getter for getCarAddress, hence the doubled prefix getGetCarAddress.
     */
    public Address getGetCarAddress() {
        return getCarAddress;
    }

    public Address getDeliverCarAddress() {
        return deliverCarAddress;
    }

    public List<Server.List2Bean> getServerCheckedList() {
        return serverCheckedList;
    }

    @Override
    public String toString() {
        // Strings print quoted, while serverSite, both Address objects and the list print through
        // their own toString, so a null one appears as null.
        final StringBuffer sb = new StringBuffer("SubscribeAgainEvent{");
        sb.append("carName='").append(carName).append('\'');
        sb.append(", vin='").append(vin).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", contactPhone='").append(contactPhone).append('\'');
        sb.append(", serverSite=").append(serverSite);
        sb.append(", supportTake=").append(supportTake);
        sb.append(", supportPut=").append(supportPut);
        sb.append(", getCarAddress=").append(getCarAddress);
        sb.append(", deliverCarAddress=").append(deliverCarAddress);
        sb.append(", serverCheckedList=").append(serverCheckedList);
        sb.append('}');
        return sb.toString();
    }
}
