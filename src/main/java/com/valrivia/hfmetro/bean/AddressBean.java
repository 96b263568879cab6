/*
 * Holds one address entry as an integer type plus three public text fields.
 */
package com.valrivia.hfmetro.bean;

public class AddressBean {
    public int type;

    public String describe,name,road;
}
