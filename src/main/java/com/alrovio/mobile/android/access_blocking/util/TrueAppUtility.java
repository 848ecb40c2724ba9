/*
 * Static helpers that read telephony and connectivity state from Android system services and act
 * on the result. Operator names and identifiers are read with fallbacks to "unknow" or an empty
 * string. Connection checks scan every network that ConnectivityManager reports. The two exitIf
 * methods show a dialog that finishes the calling Activity and ends the process when a check
 * fails. Nothing is cached, so each call queries the system service again, and methods that cast
 * the Context need an Activity as argument.
 */
package com.alrovio.mobile.android.access_blocking.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsManager;

public class TrueAppUtility {

    public static void printTelephonyInfo(Context ctx) {
        TelephonyManager systemService = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

    }

    /**
     * Returns "" only when the lookup throws; a null from getLine1Number is returned unchanged,
     * since nothing checks it.
     */
    public static String getMSISDN(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String MSISDN = "";
        try {
            MSISDN = TelephonyMgr.getLine1Number();
        } catch (Exception e) {

        }

        return MSISDN;
    }

    public static String getNetworkCountryIso(Context ctx) {

        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String NetworkCountryIso = "";
        try {
            NetworkCountryIso = TelephonyMgr.getNetworkCountryIso();
        } catch (Exception e) {
        }

        // String.valueOf turns a null result into "null", so one test catches both a null and an
        // empty value and replaces either with "unknow".
        if (String.valueOf(NetworkCountryIso).equals("") || String.valueOf(NetworkCountryIso).equalsIgnoreCase("null")) {

            NetworkCountryIso = "unknow";

        }
        return NetworkCountryIso;

    }

    /**
     * Unlike the other getters this has no try/catch, so any exception from the service, such as a
     * SecurityException for a missing permission, reaches the caller.
     */
    public static String getIMEI(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getDeviceId();
    }

    /**
     * Returns the raw network operator name; getSimOperator uses it as a fallback and
     * exitIfOperatorNotTrue compares it directly.
     */
    private static String isTrueOperator(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getNetworkOperatorName();

    }

    public static boolean isTrueMoveOperator(Context context) {
        boolean is = false;
        try {

            // getSimOperator never returns null, so toLowerCase always has a string to work on; a
            // SIM name "TrueMove H" becomes "truemove h", which contains "true" and yields true,
            // while the fallback "unknow" yields false.
            String SimOperator = getSimOperator(context).toLowerCase();
            if (SimOperator.contains("true") || SimOperator.contains("52000")) is = true;
        } catch (Exception e) {
        }
        return is;

    }

    /**
     * Tries the SIM operator name first, then the network operator name, then settles on "unknow";
     * any exception along the way also gives "unknow", so the result is never null.
     */
    public static String getSimOperator(Context ctx) {
        String operator;
        try {

            TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            operator = TelephonyMgr.getSimOperatorName();
            if (String.valueOf(operator).equals("") || String.valueOf(operator).equalsIgnoreCase("null")) {
                operator = isTrueOperator(ctx);
            }
            if (String.valueOf(operator).equals("") || String.valueOf(operator).equalsIgnoreCase("null")) {
                operator = "unknow";
            }
        } catch (Exception e) {
            operator = "unknow";
        }
        return operator;
    }

    public static boolean exitIfOperatorNotTrue(Context ctx) {


        // The match is whole-name and case-insensitive, so only names exactly equal to "true" or
        // "orange" pass; "TrueMove H" is accepted by isTrueMoveOperator but not here.
        if (isTrueOperator(ctx).equalsIgnoreCase("true") || isTrueOperator(ctx).equalsIgnoreCase("orange")) {


            return true;
        } else {


            // show() does not block: the method returns false at once, and finish plus System.exit
            // run later, when the user presses OK or cancels the dialog.
            new AlertDialog.Builder(ctx).setMessage("ขออภัยค่ะ บริการนี้สำหรับลูกค้าทรูมูฟเท่านั้นค่ะ")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((Activity) ctx).finish();
                            // System.exit after finish ends the whole process rather than only
                            // this Activity.
                            System.exit(0);
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialog) {
                    ((Activity) ctx).finish();
                    System.exit(0);
                }
            }).show();
        }


        return false;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        boolean is = false;
        try {

            ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    // The loop does not stop at the first hit; any entry in the CONNECTED state
                    // makes the result true, and a null service, a null array or an exception
                    // leaves it false.
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            is = true;
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

        return is;
    }

    public static boolean exitIfNetworkNotAvailable(Context ctx) {


        if (isNetworkAvailable(ctx)) {


            return true;
        } else {


            // Same non-blocking pattern as exitIfOperatorNotTrue, but only the OK button exits; no
            // cancel listener is set, so dismissing the dialog another way leaves the Activity
            // running.
            new AlertDialog.Builder(ctx).setMessage("ไม่สามารถเชื่อมต่ออินเตอร์เน็ตได้ กรุณาตรวจสอบเน็ตเวิร์คของท่าน")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((Activity) ctx).finish();
                            System.exit(0);
                        }
                    }).show();
        }


        return false;
    }

    public static void sendSMS(String phoneNumber, String message) {
        SmsManager sms = SmsManager.getDefault();
        // Both PendingIntent arguments are null, so the caller gets no report of whether the
        // message was sent or delivered.
        sms.sendTextMessage(phoneNumber, null, message, null, null);
    }


    public static void callPhone(String phoneNumber, Context context) {
        // ACTION_CALL places the call directly instead of opening the dialer, which needs the
        // CALL_PHONE permission.
        Intent i  = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:"+phoneNumber));
        context.startActivity(i);
    }


    public static boolean is3G(Context context){
         // Only the exact string "3g" counts; "wifi", numeric type strings and "not connect" all
         // give false.
         return  checkNetworkType(context).equals("3g") ;

    }

    // Returns "wifi", "3g", the raw network type of the first connected network, or "not connect"
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static String checkNetworkType(Context ctx){
        // Only the first entry in the CONNECTED state is examined, and it alone decides the
        // result; later connected entries are never reached.
        String status = "not connect";
        try {

            ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                status = "not connect";

            }
            else
            {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++)
                    {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED)
                        {
                            int netType = info[i].getType();
                            int netSubType = info[i].getSubtype();
                            // Wi-Fi is checked before any mobile rule, so a connected Wi-Fi entry
                            // reached first always gives "wifi".
                            if (netType == ConnectivityManager.TYPE_WIFI)
                            {
                                return "wifi";
                            }
                            else if (netType == ConnectivityManager.TYPE_MOBILE && netSubType == TelephonyManager.NETWORK_TYPE_UMTS)
                            {
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("HSPA")){
                                // Subtype names are compared case-sensitively with equals; a null
                                // subtype name throws, and the catch turns that into "not
                                // connect".
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("HSDPA")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("HSPA+")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("HSUPA")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("iDen")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("LTE")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && info[i].getSubtypeName().equals("UMTS")){
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && netSubType == TelephonyManager.NETWORK_TYPE_EDGE){
                                // EDGE and GPRS subtypes are also reported as "3g", so is3G
                                // returns true for them as well.
                                return "3g";

                            }
                            else if(netType == ConnectivityManager.TYPE_MOBILE && netSubType == TelephonyManager.NETWORK_TYPE_GPRS){
                                return "3g";

                            }
                            else
                            {
                                // Any other connected type comes back as its numeric constant in
                                // text; a mobile network with a CDMA subtype gives "0", since
                                // TYPE_MOBILE is 0.
                                return netType +"";
                            }
                        }
                    }
                }
                // Reached when the array is empty or no entry is in the CONNECTED state.
                status = "not connect";

            }
        } catch (Exception e) {
            status = "not connect";

        }
        return status;
    }


}//END class
