/*
 * Receives the binding to the external scan service, turns the binder into an IHWScan, and
 * initializes it. getIHWScan returns null until onServiceConnected has run.
 */
package priririx.vh71t.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pda.scan.IHWScan;

public class ServiceConnector implements ServiceConnection{

    private String TAG = "ServiceConnector";
    private IHWScan iScan;
    private boolean connFlag = false;
    /**
     * Passed unchanged to setInputMode when the service connects.
     */
    private int modeBroad = 0;
    private Context context;

    public IHWScan getIHWScan() { return iScan; }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e(TAG,"onServiceDisconnected*****");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.e(TAG,"onServiceConnected----");
        connFlag = true;
        iScan  = IHWScan.Stub.asInterface(service);

        try {
            // Runs in this order on each connection; a RemoteException only prints its stack
            // trace, and iScan stays assigned.
            iScan.init();
            iScan.setInputMode(modeBroad);
            iScan.disableSymbology(100);
            iScan.enableSymbology(100);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

}
