package com.neusoft.wzqr.wzqrsdk.data;

/**
 * Two passage kinds carrying the integer values 7 and 8, which fromInt maps back to their
 * constants.
 */
public enum AcrossType {

     进站(7),

     出站(8)
     ;


    private int value;


    AcrossType(int value) {
        this.value = value;

    }

    public int getValue() {
        return value;
    }

    public static AcrossType fromInt(int value) {
        for (AcrossType acrossType : AcrossType.values()) {
            if (acrossType.getValue() == value) {
                return acrossType;
            }
        }
        // Any other value, such as 0, returns null.
        return null;
    }




}
