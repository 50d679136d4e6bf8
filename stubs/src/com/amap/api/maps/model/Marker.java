// Stand-in for the AMap SDK: a marker on the map, holding a copy of its options; remove() takes it off the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Marker {

    private final List<Marker> mOwner;
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mVisible;
    private boolean mInfoWindowShown;

    /**
     * Made by AMap.addMarker: the options are copied (the caller may reuse them) and the marker
     * lives in the map's marker list until removed.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        mOwner = owner;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
        mVisible = options.isVisible();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public List<BitmapDescriptor> getIcons() {
        List<BitmapDescriptor> icons = new ArrayList<>();
        if (mIcon != null) {
            icons.add(mIcon);
        }
        return icons;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            mInfoWindowShown = false;
        }
    }

    /**
     * Only one info window is open on a map at a time, so opening this one closes the others.
     * A removed or hidden marker shows none.
     */
    public void showInfoWindow() {
        if (!mOwner.contains(this) || !mVisible) {
            return;
        }
        for (Marker other : mOwner) {
            other.mInfoWindowShown = false;
        }
        mInfoWindowShown = true;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void remove() {
        mInfoWindowShown = false;
        mOwner.remove(this);
    }
}
