// Stand-in for the AMap SDK: a driving route answer (the app never asks for one, so it carries nothing).
package com.amap.api.services.route;

public class DriveRouteResult {

    DriveRouteResult() {
    }
}
