/*
 * Holds one goods item wrapped in data, with name, price, sales, stock and two picture fields, all
 * filled by parsing and then only read.
 */
package com.valrivia.hfmetro.bean;

/**
 * mallItem/get: one goods item. Price in fen; listImgs is a comma-separated list of picture URLs.
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * In fen, so 1999 means 19.99 yuan.
         */
        private int price;
        private int sale;
        private int stock;
        private String mainImg;
        /**
         * Splitting on commas gives the links, so "a.jpg,b.jpg" holds two and a string without a
         * comma holds one.
         */
        private String listImgs;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getSale() {
            return sale;
        }

        public int getStock() {
            return stock;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getListImgs() {
            return listImgs;
        }
    }
}
