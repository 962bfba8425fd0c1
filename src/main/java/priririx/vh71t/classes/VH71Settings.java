/*
 * Reads the preferences shared with MainActivity. The chosen barcode key is cached and reread only
 * after keyChanged flags it, while the toast flag is read fresh on each call. The receivers use
 * the static instance from getInstance, so keyChanged must reach that instance for a new key to
 * take effect.
 */
package priririx.vh71t.classes;

import priririx.vh71t.enums.FunctionKeys;
import priririx.vh71t.enums.Scanner;

import android.content.Context;
import android.preference.PreferenceManager;

public class VH71Settings {

    private Context context;
    public static final String barcodeKey = "barcodeKey";
    public static final String showToast = "showToast";
    private FunctionKeys activeKey;
    /**
     * Starts as true so that the constructor's update loads the saved key.
     */
    private boolean isChanged = true;

    // Singleton infrastructure
    private static VH71Settings settings;


    public void keyChanged(){
        this.isChanged = true;
    }

    public static VH71Settings getInstance(Context context) {
        if (settings == null) {
            settings = new VH71Settings(context);
        }
        return settings;
    }

    public VH71Settings(Context context) {
        this.context = context;
        update();
    }


    public Scanner getScanner(FunctionKeys key) {
        update();
        // For example, if "F2" is saved, F2 gives Barcode; any other key, or no saved key, gives
        // null.
        return activeKey != null && activeKey == key ? Scanner.Barcode : null;
    }


    private void update() {
        if (isChanged) {
            // Defaults to "" when no key has been saved, which toFunctionKey turns into null.
            activeKey = toFunctionKey(PreferenceManager.getDefaultSharedPreferences(context).getString(barcodeKey, ""));
            isChanged = false;
        }
    }

    private FunctionKeys toFunctionKey(String key) {
        // valueOf throws IllegalArgumentException for any name that is not a FunctionKeys
        // constant.
        return (key == "" || key == null) ? null : FunctionKeys.valueOf(key);
    }

    public FunctionKeys getActiveKey() {
        update();
        return activeKey;
    }


    public boolean isToastEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(showToast, false);
    }






}
