package com.valrivia.hfmetro.view.selectarealib;

/**
 * The answer of SelectAreaWheelPopW. Ids are GB/T 2260 codes (province 340000, city 340100,
 * district 340104), names as shown ("安徽省", "合肥市", "蜀山区").
 */
public interface SelectAreaWheelPopWOnClick {
    void sureOnClick(int provinceId, int cityId, int districtId, String province, String city, String district);

    void cancleOnClick();
}
