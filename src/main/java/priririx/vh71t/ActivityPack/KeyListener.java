/*
 * Passes hardware function-key broadcasts to MainActivity. The key code is read from the "keyCode"
 * extra, or else from "keycode", and only while the activity's key dialog is shown is it turned
 * into a function key for editFunctionKeyClick.
 */
package priririx.vh71t.ActivityPack;

import priririx.vh71t.classes.FunctionKeysClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeyListener extends BroadcastReceiver {

    private MainActivity activity;

    public KeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int key = intent.getIntExtra("keyCode", 0);

        if (key == 0) {
            key = intent.getIntExtra("keycode", 0);
        }

        if (activity.dialogIsShown) {
            activity.editFunctionKeyClick(FunctionKeysClass.getFunctionKey(key));
        }
    }
}
