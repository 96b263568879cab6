/*
 * Wraps both saved places in one data object with code and msg; the values are set by parsing and
 * then only read.
 */
package com.valrivia.hfmetro.bean;

/**
 * userLocation/get: the user's home and company, names and locations as "longitude,latitude"
 * (empty when not set).
 */
public class HomeCompanyBean {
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
        private String homeName;
        /**
         * Split on the comma and parse both parts, so "117.2,31.8" gives longitude 117.2 and
         * latitude 31.8; check for empty first, since an unset place has no comma.
         */
        private String homeLocation;
        private String companyName;
        private String companyLocation;

        public String getHomeName() {
            return homeName;
        }

        public String getHomeLocation() {
            return homeLocation;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLocation() {
            return companyLocation;
        }
    }
}
