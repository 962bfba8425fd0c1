/*
 * Process-wide settings cache reached through getInstance. It holds the preference key names, a
 * static flag that throttles scans, and the active trigger key. The key is read from preferences
 * lazily: keyChanged only marks it stale, and the next getScanner or getActiveKey call rereads it.
 * The toast flag is read from preferences on every call.
 */
package priririx.vh71t_WedgeClipboard.classes;

import priririx.vh71t_WedgeClipboard.enums.FunctionKeys;
import priririx.vh71t_WedgeClipboard.enums.Scanner;

import android.content.Context;
import android.preference.PreferenceManager;

public class VH71Settings {
    public final static String barcodeKey = "barcodeKey";
    public final static String showToast = "showToast";
    /**
     * KeyReceiver holds this true during a scan's one-second lockout.
     */
    public static  boolean processing = false;

    private Context context;
    /**
     * Starts as true so that the constructor's update performs the first read.
     */
    private boolean isChanged = true;
    private FunctionKeys activeKey;
    private static VH71Settings settings;

    public VH71Settings(Context context){
        this.context = context;
        update();
    }

    public void keyChanged(){
        this.isChanged = true;
    }

    /**
     * The first caller's context is kept for every later preference read.
     */
    public static VH71Settings getInstance(Context context){
        if(settings == null)
            settings = new VH71Settings(context);
        return settings;
    }

   public Scanner getScanner(FunctionKeys key){
       update();
        // For example, with Handle saved, pressing Handle gives Barcode and pressing F1 gives
        // null; nothing saved also gives null.
        return (activeKey != null && activeKey == key)?  Scanner.Barcode : null;
    }

    private void update(){
        if(isChanged){
            activeKey = toFunctionKey(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(VH71Settings.barcodeKey, ""));
            isChanged = false;
        }
    }

    private FunctionKeys toFunctionKey(String key){
        return  (key != "" && key != null)? FunctionKeys.valueOf(key) : null;
    }

    public FunctionKeys getActiveKey() {
        update();
        return this.activeKey;
    }

    public boolean isToastEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(VH71Settings.showToast, false);
    }
}
