/*
 * Lists goods types under a capitalised Table array, each TableBean pairing an id with a display
 * name, both strings.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * Goods types for a lost-item report (laf/GetAllGoodsType, array Table).
 */
public class ReportLossBean {
    /**
     * Public and capitalised like the array's key; it can also be read through getTable.
     */
    public List<TableBean> Table;

    public List<TableBean> getTable() {
        return Table;
    }

    public static class TableBean {
        private String GoodsTypeID;
        private String GoodsTypeName;

        public String getGoodsTypeID() {
            return GoodsTypeID;
        }

        public String getGoodsTypeName() {
            return GoodsTypeName;
        }
    }
}
