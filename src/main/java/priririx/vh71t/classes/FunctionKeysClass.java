package priririx.vh71t.classes;

import priririx.vh71t.enums.FunctionKeys;

public abstract class FunctionKeysClass {

    public static FunctionKeys getFunctionKey(int code)
    {
        FunctionKeys keys = null;

        switch(code){
            case 131: keys = FunctionKeys.F1; break;
            case 132: keys = FunctionKeys.F2; break;
            case 133: keys = FunctionKeys.LeftButton; break;
            case 134: keys = FunctionKeys.Handle; break;
            case 135: keys = FunctionKeys.RightButton; break;
            default: keys = null;
        }

        return keys;

    }




}
