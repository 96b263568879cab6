/*
 * Holds code, msg and one DataBean of four strings: time, week, type and temperature. Each is kept
 * as the reply's text, so nothing is parsed or converted here, and a missing field is null.
 */
package com.valrivia.hfmetro.bean;

/**
 * Today's date and weather for a district (weather/getV2).
 */
public class WeatherBean {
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
        private String time;
        private String week;
        private String type;
        private String temperature;

        public String getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        public String getType() {
            return type;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
