/*
 * Starts RestartService again on any broadcast it receives, whatever the action or extras, after
 * logging that the service is being restarted.
 */
package priririx.vh71t;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(RestartReceiver.class.getSimpleName(), "Service stops! Restarting...");
        context.startService(new Intent(context, RestartService.class));
    }
}
