/*
 * Orders the city map's keys with plain String.compareTo, which compares UTF-16 code units in
 * turn, so "beijing1" sorts before "shanghai2" and uppercase sorts before lowercase.
 */
package com.selrevik.forsell.selllist.city;

import java.util.Comparator;

class CityNameComparator implements Comparator {
    final CitySelectActivity activity;

    CityNameComparator(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be Strings; any other type throws ClassCastException, and a null o1
        // throws NullPointerException.
        return compareCityNames((String) o1, (String) o2);
    }

    public int compareCityNames(String o1, String o2) {
        String name1 = o1;
        String name2 = o2;
        return name1.compareTo(name2);
    }
}
