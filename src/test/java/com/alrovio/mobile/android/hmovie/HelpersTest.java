/*
 * Checks the static helpers of TrueAppUtility, GrayScale and AnalyticsManager against
 * Robolectric's shadow telephony and connectivity managers, which the fields fetch once from the
 * test application. Each test sets shadow state first and then calls a helper, so each result
 * depends on what was set just before it. The only helper rewrites both the mobile and the Wi-Fi
 * entry so that exactly one of the two is connected.
 */
package com.alrovio.mobile.android.hmovie;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alrovio.mobile.android.access_blocking.util.TrueAppUtility;
import com.alrovio.mobile.android.hmovie.core.GrayScale;
import com.daltenix.ga_annotations.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The helpers the screens rest on, on Robolectric's telephony and connectivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Shadows of the application's own system services, so values set on them are what the helpers
     * read through the same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager telephony =
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    private final ShadowConnectivityManager connectivity =
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

    @Test
    public void operatorRules() {
        // The operator check accepts the first two names and rejects the third.
        telephony.setSimOperatorName("TrueMove H");
        assertTrue(TrueAppUtility.isTrueMoveOperator(app));
        telephony.setSimOperatorName("52000 net");
        assertTrue(TrueAppUtility.isTrueMoveOperator(app));
        telephony.setSimOperatorName("Other Mobile");
        assertFalse(TrueAppUtility.isTrueMoveOperator(app));

        // an empty SIM name falls back to the network's, then to "unknow"
        telephony.setSimOperatorName("");
        telephony.setNetworkOperatorName("true");
        assertEquals("true", TrueAppUtility.getSimOperator(app));
        telephony.setNetworkOperatorName("");
        assertEquals("unknow", TrueAppUtility.getSimOperator(app));

        // The country code falls back to unknow when empty, like the operator name.
        telephony.setNetworkCountryIso("");
        assertEquals("unknow", TrueAppUtility.getNetworkCountryIso(app));
        telephony.setNetworkCountryIso("th");
        assertEquals("th", TrueAppUtility.getNetworkCountryIso(app));
    }

    @Test
    public void exitDialogsAskOnAnActivity() {
        // The exit checks need an Activity to show their dialog on, so a plain Activity that has
        // been set up is used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        telephony.setNetworkOperatorName("Orange");
        // A true result means no dialog is needed; the false result for the next name leaves an
        // alert dialog showing with the message asserted below.
        assertTrue(TrueAppUtility.exitIfOperatorNotTrue(activity));
        telephony.setNetworkOperatorName("Other Mobile");
        assertFalse(TrueAppUtility.exitIfOperatorNotTrue(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ขออภัยค่ะ บริการนี้สำหรับลูกค้าทรูมูฟเท่านั้นค่ะ", shadowOf(dialog).getMessage().toString());

        // With Wi-Fi as the only connected network and the default network active, the network
        // exit check passes; once the default network is switched off, both the availability check
        // and the exit check fail, and the exit check shows its own dialog.
        only(ConnectivityManager.TYPE_WIFI, 0, "");
        assertTrue(TrueAppUtility.exitIfNetworkNotAvailable(activity));
        connectivity.setDefaultNetworkActive(false);
        assertFalse(TrueAppUtility.isNetworkAvailable(activity));
        assertFalse(TrueAppUtility.exitIfNetworkNotAvailable(activity));
        assertEquals("ไม่สามารถเชื่อมต่ออินเตอร์เน็ตได้ กรุณาตรวจสอบเน็ตเวิร์คของท่าน",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Makes this the only connected network (of mobile and Wi-Fi), of the given subtype. */
    private void only(int type, int subtype, String subtypeName) {
        // Built connected and available, with the given type and subtype.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
        // The subtype name goes straight into the private field because newInstance takes no name.
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        // The other of the two types is stored as disconnected, so only the requested type counts
        // as connected.
        int other = type == ConnectivityManager.TYPE_WIFI ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
        connectivity.setNetworkInfo(other, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                other, 0, false, NetworkInfo.State.DISCONNECTED));
        connectivity.setNetworkInfo(type, info);
        // Switched back on because an earlier step may have left the default network inactive.
        connectivity.setDefaultNetworkActive(true);
    }

    @Test
    public void networkTypeRules() {
        // With no active default network, is3G is false.
        connectivity.setDefaultNetworkActive(false);
        assertFalse(TrueAppUtility.is3G(app));
        // HSPA+ and UMTS count as 3G, CDMA does not, and Wi-Fi does not either, even though a
        // network is then available.
        only(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, "HSPA+");
        assertTrue(TrueAppUtility.is3G(app));
        only(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
        assertTrue(TrueAppUtility.is3G(app));
        only(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_CDMA, "CDMA");
        assertFalse(TrueAppUtility.is3G(app));
        only(ConnectivityManager.TYPE_WIFI, 0, "");
        assertFalse(TrueAppUtility.is3G(app));
        assertTrue(TrueAppUtility.isNetworkAvailable(app));
    }

    @Test
    public void smsCallGrayScaleAndScreenTracking() {
        TrueAppUtility.sendSMS("1678", "hello");
        // The shadow SMS manager records the last text sent, so its destination can be read back.
        assertEquals("1678", shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrueAppUtility.callPhone("1242", activity);
        // callPhone starts an ACTION_CALL intent whose data is a tel: URI built from the number.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1242", call.getDataString());

        View view = new View(app);
        GrayScale.setGrayScale(view);
        // The gray-scale effect is checked only through the view's layer type becoming hardware.
        assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());

        AnalyticsManager.getInstance().trackScreen("Movie News");
        // trackScreen is checked by the first log line under the AnalyticsManager tag containing
        // the screen name.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").get(0).msg.contains("Movie News"));
    }
}
