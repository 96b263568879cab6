/*
 * Read-only holder of an integer code, a nested pair of strings and a message of any type.
 */
package com.valrivia.hfmetro.bean;

public class CodeDataRec {
    private int code;

    private CodeData data;

    private Object msg;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public CodeData getData() {
        return data;
    }

    /**
     * Non-static, so each instance belongs to an enclosing CodeDataRec.
     */
    public class CodeData{
         String s;
         String s1;
        public String getS() {
            return s;
        }

        public String getS1() {
            return s1;
        }
    }
}
