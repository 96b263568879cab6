/*
 * Holds code, msg and a list of DataBean, each carrying only a userCategory string, the same field
 * name that SafeUserInfoBean.DataBean reads.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * pagdUserCategory/list: the volunteer categories to choose from.
 */
public class UserSiftBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userCategory;

        public String getUserCategory() {
            return userCategory;
        }
    }
}
