/*
 * Receives the binder for the hardware scan service and keeps it as an IHWScan proxy for
 * KeyReceiver. On connection it initializes the scanner, sets input mode 0, and calls
 * disableSymbology and then enableSymbology with the same argument. getIHWScan returns null until
 * this has happened.
 */
package priririx.vh71t_WedgeClipboard.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pda.scan.IHWScan;

public class ServiceConnector implements ServiceConnection {
    private String TAG = "ServiceConnector";
    private IHWScan iScan;
    private boolean connFlag = false;
    private Context context;
    private int modeBroad = 0;

    public IHWScan getIHWScan() {
        return iScan;
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
        Log.e(TAG, "onServiceDisconnected*****");

    }


    @Override
    public void onServiceConnected(ComponentName component, IBinder ibinder) {
        Log.e(TAG, "onServiceConnected----");
        connFlag = true;
        iScan = IHWScan.Stub.asInterface(ibinder);
        // These setup calls stop at the first RemoteException, which is only printed; iScan stays
        // assigned either way.
        try {
            iScan.init();
            iScan.setInputMode(modeBroad);
            iScan.disableSymbology(100);
            iScan.enableSymbology(100);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
