/*
 * Shows three linked wheels for province, city and district over a tree of Division items.
 * setDivisions fills the province column, and updateChildren refills the city column from the
 * selected province's children and the district column from the selected city's children. Changing
 * the province resets city and district to their first items; changing the city resets the
 * district. getSelectedDivision walks the same tree from the current positions and returns the
 * deepest level that exists.
 */
package com.fenvolix.calendar.widget.picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区县三列联动的选择器
 */
public class DivisionPickerView extends LinearLayout {

    private final PickerView provincePicker;
    private final PickerView cityPicker;
    private final PickerView divisionPicker;
    private List<? extends Division> provinces = new ArrayList<>();

    public DivisionPickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        provincePicker = addColumn(context);
        cityPicker = addColumn(context);
        divisionPicker = addColumn(context);
        provincePicker.setOnSelectedItemChangedListener((view, previousPosition, selectedItemPosition) -> {
            // Positions are set to 0 before updateChildren reads them back, so a new province
            // starts at its first city and district.
            cityPicker.setSelectedItemPosition(0);
            divisionPicker.setSelectedItemPosition(0);
            updateChildren();
        });
        cityPicker.setOnSelectedItemChangedListener((view, previousPosition, selectedItemPosition) -> {
            divisionPicker.setSelectedItemPosition(0);
            updateChildren();
        });
    }

    private PickerView addColumn(Context context) {
        PickerView pickerView = new PickerView(context);
        addView(pickerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return pickerView;
    }

    public void setDivisions(List<? extends Division> divisions) {
        // A null list becomes an empty one, which leaves all three columns empty and makes
        // getSelectedDivision return null.
        provinces = divisions == null ? new ArrayList<Division>() : divisions;
        provincePicker.setAdapter(new ListAdapter(provinces));
        // The province position is set before updateChildren, which reads it to choose the city
        // list.
        provincePicker.setSelectedItemPosition(0);
        cityPicker.setSelectedItemPosition(0);
        divisionPicker.setSelectedItemPosition(0);
        updateChildren();
    }

    /**
     * 市、区县两列换成当前所选上一级的下级（保留各列的位置，超出时取最后一项）
     */
    private void updateChildren() {
        Division province = itemAt(provinces, provincePicker.getSelectedItemPosition());
        List<? extends Division> cities = province == null ? new ArrayList<Division>() : province.getChildren();
        // Each position is read before setAdapter and set again after it, and both steps clamp to
        // the new list; position 5 with three cities lands on the third.
        int cityPosition = cityPicker.getSelectedItemPosition();
        cityPicker.setAdapter(new ListAdapter(cities));
        cityPicker.setSelectedItemPosition(cityPosition);

        // Uses the city column's clamped position, so the districts come from the city that is
        // actually shown.
        Division city = itemAt(cities, cityPicker.getSelectedItemPosition());
        List<? extends Division> districts = city == null ? new ArrayList<Division>() : city.getChildren();
        int divisionPosition = divisionPicker.getSelectedItemPosition();
        divisionPicker.setAdapter(new ListAdapter(districts));
        divisionPicker.setSelectedItemPosition(divisionPosition);
    }

    /**
     * 选中的最末一级（一般是区县；没有下级时是市或省）
     */
    public Division getSelectedDivision() {
        // Reads the tree directly rather than the column adapters; out-of-range positions clamp
        // the same way through itemAt.
        Division province = itemAt(provinces, provincePicker.getSelectedItemPosition());
        if (province == null) {
            return null;
        }
        Division city = itemAt(province.getChildren(), cityPicker.getSelectedItemPosition());
        if (city == null) {
            return province;
        }
        Division district = itemAt(city.getChildren(), divisionPicker.getSelectedItemPosition());
        return district == null ? city : district;
    }

    /**
     * Negative positions map to the first item and too-large ones to the last; a null or empty
     * list yields null.
     */
    private static Division itemAt(List<? extends Division> list, int position) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(Math.max(0, Math.min(list.size() - 1, position)));
    }

    private static class ListAdapter extends PickerView.Adapter<Division> {
        private final List<? extends Division> list;

        ListAdapter(List<? extends Division> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Division getItem(int index) {
            return list.get(index);
        }
    }
}
