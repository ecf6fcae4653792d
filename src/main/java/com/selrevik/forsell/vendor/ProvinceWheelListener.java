/*
 * When the province wheel settles on a new item, stores that province and reloads the city wheel
 * with its cities, selecting and recording the first city.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Province;

import java.util.List;

class ProvinceWheelListener implements WheelView.OnWheelChangedListener {
    final CityPickerDialog dialog;

    ProvinceWheelListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int selectedIndex, String item) {
        if (item != null && !item.equals("") && dialog.provinceIndex != selectedIndex) {
            // The index is recorded before the text check, so a blank selection still counts as
            // seen and is not handled again.
            dialog.provinceIndex = selectedIndex;
            String pronviceTemp = dialog.provinceWheel.getSelectedText();
            if (pronviceTemp == null || pronviceTemp.equals("")) {
                return;
            }
            List<City> cityTempList = ((Province) dialog.provinces
                    .get(selectedIndex)).getCity_list();
            // A province with no cities leaves provinceId, provinceName, cityId and cityName at
            // the previous choice, and the city wheel keeps its old list.
            if (cityTempList.size() != 0) {

                dialog.provinceId = ((Province) dialog.provinces
                        .get(selectedIndex)).getId();
                dialog.provinceName = ((Province) dialog.provinces
                        .get(selectedIndex)).getProvince_name();
                dialog.cityWheel.setDataList(cityTempList);
                dialog.cityWheel.setSelectedIndex(0);
                City city = ((Province) dialog.provinces.get(dialog.provinceIndex)).getCity_list().get(0);
                dialog.cityId = city.getId();
                dialog.cityName = city.getCity_name();
            }
        }
    }

    @Override
    public void onItemScrolled(int selectedIndex, String item) {
    }
}
