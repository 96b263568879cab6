/*
 * Wraps a list of lost-property records under a field named Table, each record giving goods type,
 * material evidence, station, pickup date, goods status and pickup phone as strings. The outer
 * list is reachable both as a public field and through its getter and setter, so either path can
 * replace it.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

public class LostInfoBean {

    /**
     * Public and capitalised; it may be null until set, and setTable stores the reference it is
     * given rather than a copy.
     */
    public List<TableBean> Table;

    public List<TableBean> getTable() {
        return Table;
    }

    public void setTable(List<TableBean> Table) {
        this.Table = Table;
    }

    /**
     * Static nested, so records can be created without an outer LostInfoBean.
     */
    public static class TableBean {

        private String GoodsTypeName;
        private String MaterialEvidence;
        private String StationName;
        private String PickupDate;
        private String GoodsStatus;
        private String PickupManPhone;

        public String getGoodsTypeName() {
            return GoodsTypeName;
        }

        public void setGoodsTypeName(String GoodsTypeName) {
            this.GoodsTypeName = GoodsTypeName;
        }

        public String getMaterialEvidence() {
            return MaterialEvidence;
        }

        public void setMaterialEvidence(String MaterialEvidence) {
            this.MaterialEvidence = MaterialEvidence;
        }

        public String getStationName() {
            return StationName;
        }

        public void setStationName(String StationName) {
            this.StationName = StationName;
        }

        public String getPickupDate() {
            return PickupDate;
        }

        public void setPickupDate(String PickupDate) {
            this.PickupDate = PickupDate;
        }

        public String getGoodsStatus() {
            return GoodsStatus;
        }

        public void setGoodsStatus(String GoodsStatus) {
            this.GoodsStatus = GoodsStatus;
        }

        public String getPickupManPhone() {
            return PickupManPhone;
        }

        public void setPickupManPhone(String PickupManPhone) {
            this.PickupManPhone = PickupManPhone;
        }
    }
}
