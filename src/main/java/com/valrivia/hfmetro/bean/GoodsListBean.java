package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * mallItem/list: one page of goods and the number of goods that match. Prices are in fen.
 */
public class GoodsListBean {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String name;
        private String mainImg;
        private int price;
        /** 1 when the user has collected the item. */
        private int isCollec;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public int getPrice() {
            return price;
        }

        public int getIsCollec() {
            return isCollec;
        }
    }
}
