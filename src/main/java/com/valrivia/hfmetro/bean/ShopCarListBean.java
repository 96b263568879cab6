package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * mallCart/list: the cart's lines. A line's id is the goods id (mallItemId), its price in fen.
 */
public class ShopCarListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String mainImg;
        private int num;
        private int price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public int getNum() {
            return num;
        }

        public int getPrice() {
            return price;
        }
    }
}
