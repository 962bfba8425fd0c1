/*
 * Background service that handles scanner keys independently of the activity. onStartCommand
 * registers a KeyReceiver for function-key and call-button broadcasts and a BarcodeReceiver for
 * scan results. It then binds the hardware scan service through the KeyReceiver's
 * ServiceConnector, so scan requests from that receiver travel over this connection. It returns
 * START_STICKY, publishes itself as the static instance, and sends a fixed broadcast when
 * destroyed.
 */
package priririx.vh71t_WedgeClipboard;

import priririx.vh71t_WedgeClipboard.enums.FunctionKeys;
import priririx.vh71t_WedgeClipboard.services.BarcodeReceiver;
import priririx.vh71t_WedgeClipboard.services.KeyReceiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class RestartService extends Service {

    private KeyReceiver keyReceiver ;
    private BarcodeReceiver barcodeReceiver;
    /**
     * Replaced by the system-started instance in onStartCommand. Before that, getInstance builds
     * an unstarted instance around the given context.
     */
    private static RestartService restartService;
    public static RestartService getInstance(Context context){
        if(restartService == null){
            restartService = new RestartService(context);
        }
        return restartService;
    }
    private Context context;
    public RestartService(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * The system uses this constructor when starting the service; the service then acts as the
     * context for its receivers.
     */
    public RestartService() {
        this.context = this;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command registers a fresh pair of receivers and binds again.
        initBarcodeScanner();
        restartService = this;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("EXIT", "ondestroy!");
        sendBroadcast(new Intent("uk.ac.shef.oak.ActivityRecognition.RestartSensor"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void initBarcodeScanner(){

        this.keyReceiver = new KeyReceiver(context);
        this.barcodeReceiver = new BarcodeReceiver();

        IntentFilter keyfilter = new IntentFilter();
        keyfilter.addAction("android.rfid.FUN_KEY");
        keyfilter.addAction("android.intent.ACTION_CALL_BUTTON");
        registerReceiver(keyReceiver, keyfilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.scan.RESULT");
        registerReceiver(barcodeReceiver, filter);

        bindScanService();
    }
    /**
     * Binds by action and explicit package; BIND_AUTO_CREATE creates the target service if needed.
     * The binder is delivered to the connector's onServiceConnected.
     */
    private void  bindScanService(){
            Intent intent = new Intent();
            intent.setAction("com.scan.service");
            intent.setPackage("com.pda.hwscan");

            bindService(intent, keyReceiver.getServiceConnector(), BIND_AUTO_CREATE);
    }

    /**
     * The new receiver has no bound connector. Only its keyChanged call matters here, and that
     * call flags the VH71Settings singleton shared by all receivers.
     */
    public void keyIsChanged() {
        this.keyReceiver = new KeyReceiver(context);
        keyReceiver.keyChanged();
    }

    public FunctionKeys getActiveKey() {
        return keyReceiver.getActiveKey();
    }
}
