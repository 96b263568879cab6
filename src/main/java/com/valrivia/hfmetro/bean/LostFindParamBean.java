/*
 * Carries five lost-and-found search values as strings and can be passed between Android
 * components as a Parcelable. The public constructor and the setters fill the fields.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.valrivia.hfmetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LostFindParamBean implements Parcelable {
    private String GoodsTypeName;
    private String GoodsStatus;
    private String PickupDate;
    private String MaterialEvidence;
    private String StationName;

    /**
     * The parameter order puts stationName before materialEvidence, matching the parcel order
     * rather than the order the fields are declared in.
     */
    public LostFindParamBean(String goodsTypeName, String goodsStatus, String pickupDate, String stationName, String materialEvidence) {
        GoodsTypeName = goodsTypeName;
        GoodsStatus = goodsStatus;
        PickupDate = pickupDate;
        StationName = stationName;
        MaterialEvidence = materialEvidence;
    }

    public String getGoodsTypeName() {
        return GoodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        GoodsTypeName = goodsTypeName;
    }

    public String getGoodsStatus() {
        return GoodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        GoodsStatus = goodsStatus;
    }

    public String getPickupDate() {
        return PickupDate;
    }

    public void setPickupDate(String pickupDate) {
        PickupDate = pickupDate;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getMaterialEvidence() {
        return MaterialEvidence;
    }

    public void setMaterialEvidence(String materialEvidence) {
        MaterialEvidence = materialEvidence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.GoodsTypeName);
        dest.writeString(this.GoodsStatus);
        dest.writeString(this.PickupDate);
        dest.writeString(this.StationName);
        dest.writeString(this.MaterialEvidence);
    }

    /**
     * Mirrors writeToParcel step for step; a null string written there reads back here as null.
     */
    protected LostFindParamBean(Parcel in) {
        this.GoodsTypeName = in.readString();
        this.GoodsStatus = in.readString();
        this.PickupDate = in.readString();
        this.StationName = in.readString();
        this.MaterialEvidence = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel
     * and to allocate typed arrays.
     */
    public static final Creator<LostFindParamBean> CREATOR = new Creator<LostFindParamBean>() {
        @Override
        public LostFindParamBean createFromParcel(Parcel source) {
            return new LostFindParamBean(source);
        }

        @Override
        public LostFindParamBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LostFindParamBean[size];
        }
    };
}
