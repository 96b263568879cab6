/*
 * Parses region.txt once into a tree of Area objects, with provinces holding cities and cities
 * holding districts, and shows it as three NumberPickers in a PopupWindow at the bottom of the
 * screen. getInstance must be called before showPopw, since it stores the activity that both
 * loading and showing use. Each wheel's value is the list index of an Area among its parent's
 * children. That index is how the value listeners and the "确定" handler walk from wheel values back
 * to Areas.
 */
package com.valrivia.hfmetro.view.selectarealib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.valrivia.hfmetro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with three wheels, province, city and district, over the region list in
 * res/raw/region.txt. Turning a wheel refills the ones right of it; "确定" reports the shown
 * three, "取消" reports a cancel.
 */
public class SelectAreaWheelPopW {
    private Activity activity;
    private final List<Area> provinces = new ArrayList<>();

    static class Area {
        final int id;
        final String name;
        final List<Area> children = new ArrayList<>();

        Area(String code, String name) {
            // short codes stand for 6-digit ones: "34" is 340000, "3401" is 340100
            this.id = Integer.parseInt(code.length() < 6 ? (code + "0000").substring(0, 6) : code);
            this.name = name;
        }
    }

    /** Keeps the activity the popup shows on and reads the region list once. */
    public SelectAreaWheelPopW getInstance(Activity activity) {
        this.activity = activity;
        if (provinces.isEmpty()) {
            load();
        }
        return this;
    }

    private void load() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.region), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Fields are split on single spaces, so a line needs at least a code and a name. A
                // 2-character code starts a province and any other code is a city of the last
                // province, so the file must open with a province.
                String[] parts = line.split(" ");
                Area area = new Area(parts[0], parts[1]);
                if (parts[0].length() == 2) {
                    provinces.add(area);
                    continue;
                }
                provinces.get(provinces.size() - 1).children.add(area);
                for (int i = 2; i < parts.length; i++) {
                    // The digits at the front of each further field are the district's code and
                    // the rest is its name, as in 340104蜀山区. A field with no name after its digits
                    // runs the scan past its end and throws.
                    int digits = 0;
                    while (Character.isDigit(parts[i].charAt(digits))) {
                        digits++;
                    }
                    area.children.add(new Area(parts[i].substring(0, digits), parts[i].substring(digits)));
                }
            }
        } catch (IOException e) {
            // On a read error, the lines read so far stay loaded.
            e.printStackTrace();
        }
    }

    public void showPopw(View anchor, final SelectAreaWheelPopWOnClick onClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popw_select_area, null);
        final NumberPicker npProvince = view.findViewById(R.id.np_province_popw_area);
        final NumberPicker npCity = view.findViewById(R.id.np_city_popw_area);
        final NumberPicker npDistrict = view.findViewById(R.id.np_district_popw_area);
        // The wheels open on the first province, its first city and that city's districts, which
        // needs each of them to have at least one child.
        fill(npProvince, provinces);
        fill(npCity, provinces.get(0).children);
        fill(npDistrict, provinces.get(0).children.get(0).children);
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // fill resets the city wheel to 0, which is why the districts come from
            // children.get(0).
            fill(npCity, provinces.get(newVal).children);
            fill(npDistrict, provinces.get(newVal).children.get(0).children);
        });
        npCity.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(npDistrict, provinces.get(npProvince.getValue()).children.get(newVal).children));

        final PopupWindow popw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside can dismiss the popup.
        popw.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popw.setOutsideTouchable(true);
        view.findViewById(R.id.tv_cancel_popw_area).setOnClickListener(v -> {
            popw.dismiss();
            onClick.cancleOnClick();
        });
        view.findViewById(R.id.tv_sure_popw_area).setOnClickListener(v -> {
            popw.dismiss();
            // The three wheel values are read at tap time.
            Area province = provinces.get(npProvince.getValue());
            Area city = province.children.get(npCity.getValue());
            Area district = city.children.get(npDistrict.getValue());
            onClick.sureOnClick(province.id, city.id, district.id, province.name, city.name, district.name);
        });
        popw.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static void fill(NumberPicker picker, List<Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        // Clearing the old names before changing the range keeps NumberPicker from pairing a
        // shorter old name array with a larger new range. An empty list gives a max of -1, which
        // NumberPicker rejects with IllegalArgumentException.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
