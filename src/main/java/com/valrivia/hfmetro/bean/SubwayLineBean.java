/*
 * Holds a subway line name, which can be set through either constructor or setName.
 */
package com.valrivia.hfmetro.bean;

public class SubwayLineBean {

    private String name;

    public SubwayLineBean(String name) {
        this.name = name;
    }

    /**
     * Leaves name null until setName is called.
     */
    public SubwayLineBean() {
        super();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
