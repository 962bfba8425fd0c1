/*
 * Maps a raw key code from a function-key broadcast to a FunctionKeys value, from 131 for F1 to
 * 135 for RightButton; any other code, including the 0 used for a missing extra, gives null, which
 * VH71Settings.getScanner treats as no scanner.
 */
package priririx.vh71t.classes;

import priririx.vh71t.enums.FunctionKeys;

public abstract class FunctionKeysClass {

    public static FunctionKeys getFunctionKey(int code)
    {
        FunctionKeys key = null;

        switch(code){
            case 131: key = FunctionKeys.F1; break;
            case 132: key = FunctionKeys.F2; break;
            case 133: key = FunctionKeys.LeftButton; break;
            case 134: key = FunctionKeys.Handle; break;
            case 135: key = FunctionKeys.RightButton; break;
            default: key = null;
        }

        return key;

    }




}
