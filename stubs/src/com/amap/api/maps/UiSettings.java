// Stand-in for the AMap SDK: the map's own controls; the stand-in map draws none, so the switches are taken and not used.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
