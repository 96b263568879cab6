/*
 * Wraps a list of address rows, each with an id, the contact name and mobile, the address text, a
 * province id and a default flag; the fields have no setters, so only reflective parsing fills
 * them.
 */
package com.valrivia.hfmetro.bean;

import java.util.List;

/**
 * userAddress/list read by the order screens: the user's addresses, one of them the default.
 */
public class AddressListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private String username;
        private String mobile;
        private String address;
        private int proviceId;
        /**
         * An int flag, not a boolean; as a primitive it reads 0 when the answer leaves the field
         * out.
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getProviceId() {
            return proviceId;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
