// Stands in for AMap's search SDK POI detail; the stand-in offers no detail search, so none is ever made.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
