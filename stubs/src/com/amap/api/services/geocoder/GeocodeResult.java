// Stand-in for the AMap SDK: the answer to a forward-geocoding request (the app never asks one, so it carries nothing).
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
