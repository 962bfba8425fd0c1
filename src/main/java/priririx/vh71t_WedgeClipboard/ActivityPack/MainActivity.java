/*
 * Settings screen for choosing which hardware key triggers a barcode scan and whether scanned
 * barcodes appear as a toast. onCreate loads both values from default shared preferences,
 * registers a KeyListener for the function-key broadcast, and starts RestartService unless it is
 * already running. btnBarcodeClick opens a prompt dialog. While that dialog is showing,
 * editFunctionKeyClick saves the chosen key, marks the shared settings stale, updates the text
 * field and closes the dialog. The toast checkbox writes its state straight back to preferences.
 */
package priririx.vh71t_WedgeClipboard.ActivityPack;

import priririx.vh71t_WedgeClipboard.R;
import priririx.vh71t_WedgeClipboard.RestartService;
import priririx.vh71t_WedgeClipboard.classes.VH71Settings;
import priririx.vh71t_WedgeClipboard.enums.FunctionKeys;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to true when the key-selection dialog opens; nothing in this class sets it back to
     * false.
     */
    public Boolean dialogIsShown = false;
    private EditText textBarcodeKey;
    private CheckBox checkBoxToast;
    /**
     * Holds the most recently shown dialog. editFunctionKeyClick dereferences it, so a dialog must
     * have been shown before that method runs.
     */
    private AlertDialog _AlertDialog;
    private TextView tvVersion;

    private RestartService restartService;
    private KeyListener keyListener;
    private int _ScannerType;
    private Intent serviceIntent;

    /**
     * Static reference that onCreate sets to the running activity; chkShowToastClick and
     * editFunctionKeyClick use it to reach shared preferences.
     */
    private static Context context;
    public static Context getContext(){
        // Only when onCreate has not yet run is a bare activity instance created here.
        if(context == null){
            context = new MainActivity();
        }
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assigned before the service is constructed below, because that constructor receives this
        // context.
        context = this;
        this.textBarcodeKey = findViewById(R.id.editKeyBarcode);
        this.checkBoxToast = findViewById(R.id.chkShowToast);
        this.tvVersion = findViewById(R.id.txtVersionNo);
        this.textBarcodeKey.clearFocus();

        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        keyListener = new KeyListener(this);
        IntentFilter keyfilter = new IntentFilter();
        keyfilter.addAction("android.rfid.FUN_KEY");
        registerReceiver(keyListener, keyfilter);

        // This instance only supplies its class for the intent; startService makes the system
        // create its own instance through the no-argument constructor and call onStartCommand.
        restartService = new RestartService(context);
        serviceIntent = new Intent(context, restartService.getClass());
        if (!isMyServiceRunning(RestartService.class)) {
            startService(serviceIntent);
        }

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key preference shows the txtNone string, and a missing toast preference leaves
        // the box unchecked.
        textBarcodeKey.setText(sharedPrefs.getString(VH71Settings.barcodeKey, getString(R.string.txtNone)));
        checkBoxToast.setChecked(sharedPrefs.getBoolean(VH71Settings.showToast, false));
        PackageInfo pInfo = null;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(pInfo.versionName);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(keyListener);
    }

    /**
     * Compares the fully qualified class name with every running service that ActivityManager
     * reports and logs the outcome. Integer.MAX_VALUE puts no practical limit on the list size.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i ("isMyServiceRunning?", "false");
        return false;
    }

    /**
     * Shows a message-only dialog asking the user to press a hardware key; editFunctionKeyClick
     * completes the choice.
     */
    public void btnBarcodeClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_hw_key));
        builder.setMessage(getString(R.string.hw_key_click));
        _AlertDialog = builder.show();
        dialogIsShown = true;
    }

    /**
     * Commits synchronously. BarcodeReceiver rereads this flag on every barcode, so the change
     * applies from the next scan.
     */
    public void chkShowToastClick(View v) {
        CheckBox check = (CheckBox)v;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.context).edit();
        editor.putBoolean(VH71Settings.showToast, check.isChecked());
        editor.commit();
    }

    private void selectScannerHWKey() {
        String sTitle = getResources().getString(R.string.select_hw_key);
        String sMessage = getResources().getString(R.string.hw_key_click);
        showAlertDialog(sTitle, sMessage);
    }

    public void editFunctionKeyClick(FunctionKeys key) {

        // Null keys and presses that arrive while the dialog is not showing are ignored, which
        // leaves the saved key unchanged outside selection.
        if (key == null || !_AlertDialog.isShowing())
            return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Stores the enum name, which VH71Settings turns back into a value with valueOf.
        editor.putString(VH71Settings.barcodeKey, key.toString());
        editor.commit();

        // Marks the shared VH71Settings stale so that the next key lookup rereads this value.
        // getInstance returns the running service once its onStartCommand has stored itself.
        RestartService.getInstance(context).keyIsChanged();
        textBarcodeKey.setText(key.toString());
        _AlertDialog.dismiss();
    }

    private void showAlertDialog(String sTitle, String sMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sTitle);
        builder.setMessage(sMessage);
        _AlertDialog = builder.show();
    }
}
