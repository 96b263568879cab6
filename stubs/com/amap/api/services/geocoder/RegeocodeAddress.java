// Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder); GeocodeSearch fills it.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    /**
     * Only six address fields here; the AMap RegeocodeAddress also gives township, roads, POIs and
     * more.
     */
    String formatAddress, province, city, cityCode, district, adCode;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
