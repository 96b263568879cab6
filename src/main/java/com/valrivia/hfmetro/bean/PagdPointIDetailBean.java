/*
 * Carries one points item in a code/msg/data envelope; DataBean holds the item's name, picture,
 * point cost, stock and detail text.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdPointItem/get: one points item; its data travels on to the order screen as JSON.
 */
public class PagdPointIDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String mainImg;
        private int point;
        /**
         * An int count that also reads 0 when the key is absent.
         */
        private int stock;
        /**
         * Plain text; any markup it holds is not parsed here.
         */
        private String detail;

        public String getName() {
            return name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public int getPoint() {
            return point;
        }

        public int getStock() {
            return stock;
        }

        public String getDetail() {
            return detail;
        }
    }
}
