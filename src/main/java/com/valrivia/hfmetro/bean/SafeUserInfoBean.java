/*
 * Holds a profile reply: code and msg around one DataBean with the points balance, name, age, sex
 * and several text details. There is no setter or constructor, so only a JSON parser fills the
 * fields and callers just read them.
 */
package com.valrivia.hfmetro.bean;

/**
 * pagdUser/get: the volunteer profile and points balance; sex 1 = male, 2 = female.
 */
public class SafeUserInfoBean {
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
        /**
         * An int left unset stays 0, so a reply without point reads as a balance of 0.
         */
        private int point;
        private String username;
        private int age;
        private String education;
        private String occupation;
        private String userCategory;
        private String zzmm;
        /**
         * Likewise reads 0 when the reply leaves it out.
         */
        private int sex;

        public int getPoint() {
            return point;
        }

        public String getUsername() {
            return username;
        }

        public int getAge() {
            return age;
        }

        public String getEducation() {
            return education;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getUserCategory() {
            return userCategory;
        }

        public String getZzmm() {
            return zzmm;
        }

        public int getSex() {
            return sex;
        }
    }
}
