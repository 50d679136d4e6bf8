// Stand-in for the AMap SDK: a bus route answer (the app never asks for one, so it carries nothing).
package com.amap.api.services.route;

public class BusRouteResult {

    BusRouteResult() {
    }
}
