/*
 * Keeps the picker's cityId and cityName in step with the city wheel, looking the city up by index
 * in the province chosen on the other wheel.
 */
package com.selrevik.forsell.vendor;

import com.selrevik.forsell.dataservice.entity.City;
import com.selrevik.forsell.dataservice.entity.Province;

class CityWheelListener implements WheelView.OnWheelChangedListener {
    final CityPickerDialog dialog;

    CityWheelListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int selectedIndex, String item) {
        if (item != null && !item.equals("")) {
            if (dialog.cityIndex != selectedIndex) {

                dialog.cityIndex = selectedIndex;

                String cityTemp = dialog.cityWheel.getSelectedText();
                // A blank selected text returns early, after the new index is recorded but before
                // the id and name change.
                if (cityTemp == null || cityTemp.equals("")) {
                    return;
                }

                Integer itemCount = Integer.valueOf(dialog.cityWheel
                        .getItemCount());

                if (selectedIndex > itemCount) {
                    dialog.cityWheel.setSelectedIndex(itemCount - 1);
                }

            }
            // -1 means the province wheel has not reported yet, so the first province, seeded by
            // the constructor, is used.
            if (dialog.provinceIndex == -1) {
                dialog.provinceIndex = 0;
            }
            City city = ((Province) dialog.provinces
                    .get(dialog.provinceIndex)).getCity_list().get(selectedIndex);
            dialog.cityId = city.getId();
            dialog.cityName = city.getCity_name();
        }
    }

    @Override
    public void onItemScrolled(int selectedIndex, String item) {
    }
}
