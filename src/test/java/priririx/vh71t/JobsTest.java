/*
 * Robolectric tests for the vh71t app. MainActivity must show the saved settings and let a pressed
 * hardware key become the scan key. RestartService must bind the scanner, scan only on the chosen
 * key, copy results to the clipboard and an optional toast, and be started again after it is
 * destroyed. Each test begins with cleared singletons, and preferences are written before the
 * activity or service reads them.
 */
package priririx.vh71t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static priririx.RobolectricHost.clearStatic;
import static priririx.RobolectricHost.clipboard;
import static priririx.RobolectricHost.pressKey;
import static priririx.RobolectricHost.scans;
import static priririx.RobolectricHost.startService;
import static priririx.RobolectricHost.started;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pda.scan.HWScanStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import priririx.vh71t.ActivityPack.MainActivity;
import priririx.vh71t.classes.VH71Settings;
import priririx.vh71t.enums.FunctionKeys;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private Application application;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // These statics would otherwise carry state from an earlier test, such as a loaded
        // settings object or a running service instance.
        clearStatic(VH71Settings.class, "settings");
        clearStatic(RestartService.class, "restartService");
        clearStatic(MainActivity.class, "context");
        application = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Test
    public void mainScreenShowsSettingsAndVersionAndStartsService() {
        // commit writes synchronously, so the value is already stored when the activity reads it
        // during setup.
        prefs.edit().putBoolean(VH71Settings.showToast, true).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // With no barcodeKey saved, the key field shows txtNone. The version text must read 1.0,
        // and opening the screen must request RestartService.
        assertEquals(activity.getString(R.string.txtNone), text(activity, R.id.editKeyBarcode));
        assertTrue(((CheckBox) activity.findViewById(R.id.chkShowToast)).isChecked());
        assertEquals("1.0", text(activity, R.id.txtVersionNo));
        assertTrue(started(RestartService.class));
    }

    @Test
    public void pressedHardwareKeyBecomesScanKey() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.editKeyBarcode).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Code 200 maps to no function key, so the dialog stays open and nothing is saved. Code
        // 134, sent under the lower-case extra name, maps to Handle, closes the dialog and is
        // stored as barcodeKey.
        pressKey("keyCode", 200);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.txtNone), text(activity, R.id.editKeyBarcode));

        pressKey("keycode", 134);
        assertFalse(dialog.isShowing());
        assertEquals("Handle", text(activity, R.id.editKeyBarcode));
        assertEquals("Handle", prefs.getString(VH71Settings.barcodeKey, null));
    }

    @Test
    public void toastBoxIsSaved() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking the box must write showToast as true to the default preferences.
        activity.findViewById(R.id.chkShowToast).performClick();
        assertTrue(prefs.getBoolean(VH71Settings.showToast, false));
    }

    @Test
    public void serviceBindsAndPreparesScanner() {
        // After start, the service must have called init and set input mode 0, the two conditions
        // HWScanStandIn.scan checks before it broadcasts.
        HWScanStandIn scanner = startService(RestartService.class);
        assertTrue(scanner.isReady());
        assertEquals(0, scanner.getInputMode());
    }

    @Test
    public void onlyChosenKeyScans() {
        // Keys are saved by their FunctionKeys name. With F2 chosen, code 131 gives no scan while
        // 132 gives one and becomes the active key. No toast appears because showToast was never
        // set.
        prefs.edit().putString(VH71Settings.barcodeKey, "F2").commit();
        startService(RestartService.class).placeBarcode("4006381333931");

        pressKey("keyCode", 131);
        assertEquals(0, scans());
        pressKey("keyCode", 132);
        assertEquals(1, scans());
        assertEquals(FunctionKeys.F2, RestartService.getInstance(application).getActiveKey());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noKeyChosenMeansNoScan() {
        startService(RestartService.class).placeBarcode("4006381333931");
        // Without a saved barcodeKey, neither an unmapped code nor 131 makes the service scan.
        pressKey("keyCode", 200);
        pressKey("keyCode", 131);
        assertEquals(0, scans());
    }

    @Test
    public void chosenKeyWithoutScannerLeavesServiceRunning() {
        prefs.edit().putString(VH71Settings.barcodeKey, "F2").commit();
        // Binding to the scanner action now fails, so pressing the chosen key must produce no scan
        // and no exception.
        shadowOf(application).declareActionUnbindable("com.scan.service");
        Robolectric.buildService(RestartService.class, new Intent()).create().startCommand(0, 1);
        pressKey("keyCode", 132);
        assertEquals(0, scans());
    }

    @Test
    public void keyChosenWhileServiceRunsTakesOver() {
        prefs.edit().putString(VH71Settings.barcodeKey, "F2").commit();
        startService(RestartService.class).placeBarcode("4006381333931");
        // After a first F2 scan, RightButton (135) is chosen through the dialog while the service
        // runs. before is read after that press, so whatever it triggered is not counted.
        pressKey("keyCode", 132);
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.editKeyBarcode).performClick();
        pressKey("keyCode", 135);
        int before = scans();

        // The old key 132 no longer scans and 135 does, so the running service follows the newly
        // saved key.
        pressKey("keyCode", 132);
        assertEquals(before, scans());
        pressKey("keyCode", 135);
        assertEquals(before + 1, scans());
        assertEquals(FunctionKeys.RightButton, RestartService.getInstance(application).getActiveKey());
    }

    @Test
    public void scannedBarcodeGoesToClipboardAndToast() {
        // Code 133 matches LeftButton. The clip is labelled Barcode, and the toast repeats its
        // text because showToast is on.
        prefs.edit().putString(VH71Settings.barcodeKey, "LeftButton").putBoolean(VH71Settings.showToast, true).commit();
        startService(RestartService.class).placeBarcode("4006381333931");
        pressKey("keyCode", 133);

        ClipData clip = clipboard().getPrimaryClip();
        assertEquals("Barcode", clip.getDescription().getLabel());
        assertEquals("4006381333931", clip.getItemAt(0).getText());
        assertEquals("4006381333931", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barcodeBeforeAnyKeyIsToasted() {
        prefs.edit().putBoolean(VH71Settings.showToast, true).commit();
        startService(RestartService.class);
        // A result broadcast with no preceding key press must still be shown as a toast.
        application.sendBroadcast(new Intent("com.scan.RESULT").putExtra("barcode", "4006381333931"));
        ShadowLooper.idleMainLooper();
        assertEquals("4006381333931", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultWithoutBarcodeLeavesClipboard() {
        startService(RestartService.class);
        clipboard().setPrimaryClip(ClipData.newPlainText("Other", "kept"));
        // A result without the barcode extra must leave the clip that was already there.
        application.sendBroadcast(new Intent("com.scan.RESULT"));
        ShadowLooper.idleMainLooper();
        assertEquals("kept", clipboard().getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void destroyedServiceIsStartedAgain() {
        // Neither create nor destroy is a start request, so a queued start of RestartService can
        // only come from the destruction.
        Robolectric.buildService(RestartService.class).create().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(started(RestartService.class));
    }

    /**
     * Returns a view's text as a String; the id must name a TextView.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
