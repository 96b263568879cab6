/*
 * Holds integer and string constants for ride-code city, auth, open and agreement states, with
 * IntDef/StringDef annotations so lint flags values outside each set. Three static checks turn a
 * possibly null server value into a boolean, returning false for null.
 */
package com.valrivia.hfmetro.base;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

public class HFDTType {

    public static boolean isOpen(Integer openStatus){
        // The null check comes before unboxing; for example isOpen(1) is true, while isOpen(0) and
        // isOpen(null) are false.
        if(openStatus!=null&&openStatus==OpenStatus.OPEN){
            return true;
        }
        return false;
    }

    public static boolean isSign(String signStatus){
        // Calling equals on the constant makes a null signStatus return false instead of throwing.
        if(AgreeStatus.HAVE.equals(signStatus)){
            return true;
        }
        return false;
    }

    public static boolean isAuth(Integer authStatus){
        // Only the value 2 (pass) counts; 0, 1, 3 and null all give false.
        if(authStatus!=null&&AuthStatus.pass==authStatus){
            return true;
        }
        return false;
    }

    @IntDef({RideCodeType.hefeiditie,RideCodeType.shhaiditie,RideCodeType.wenzhou,
            RideCodeType.ningbo,RideCodeType.hangzhou,RideCodeType.nanjing})
    public @interface RideCodeType{
        int hefeiditie=0;
        int shhaiditie=1;
        int wenzhou=2;
        int ningbo=3;
        int hangzhou=4;
        int nanjing=5;
    }



    @IntDef({AuthStatus.unSubmit,AuthStatus.checking,AuthStatus.pass,AuthStatus.noPass})
    public @interface AuthStatus{
        int unSubmit=0;
        int checking=1;
        int pass=2;
        int noPass=3;
    }


    @IntDef({OpenStatus.CLOSE,OpenStatus.OPEN})
    public @interface OpenStatus{
        int CLOSE=0;
        int OPEN=1;
    }

    @StringDef({AgreeStatus.NOT,AgreeStatus.HAVE,AgreeStatus.CANCELING,AgreeStatus.CANCEL})
    public @interface AgreeStatus{
        String NOT="0";
        String HAVE="1";
        String CANCELING="2";
        String CANCEL="3";
    }
}
