// Stands in for AMap's search SDK forward-geocode result; the app makes no forward geocode, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
