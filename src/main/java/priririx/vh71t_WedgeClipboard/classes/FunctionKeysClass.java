/*
 * Maps raw key codes from key broadcasts to FunctionKeys values.
 */
package priririx.vh71t_WedgeClipboard.classes;

import priririx.vh71t_WedgeClipboard.enums.FunctionKeys;

public abstract class FunctionKeysClass {

    public static FunctionKeys getFunctionKey(int keycode){
        FunctionKeys result = null;
        // Any code outside these five cases, including the 0 used when no code extra is present,
        // yields null; for example, 133 gives LeftButton.
        switch(keycode){

            case 131: result = FunctionKeys.F1; break;
            case 134: result = FunctionKeys.Handle; break;
            case 132:  result = FunctionKeys.F2; break;
            case 133:  result = FunctionKeys.LeftButton; break;
            case 135:  result = FunctionKeys.RightButton; break;

        }
        return result;
    }
}
