/*
 * Reads the device IMEI when the phone-state permission for the running Android version is
 * granted, and returns null otherwise. getImei chooses the permission by API level and asks
 * TelephonyManager for slot 0, falling back to slot 1 before API 26. isImeiValid decides whether a
 * value is kept.
 */
package com.bratenor.news.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public abstract class ImeiUtils {

    //获取 imei
    public static String getImei(Context context){
        try {
            String permission = "android.permission.READ_PHONE_STATE";
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 29 a different permission is checked, so the call can return null there
            // even with READ_PHONE_STATE granted.
            if (sdkInt >= 29) {
                permission = "android.permission.READ_PRIVILEGED_PHONE_STATE";
            }
            Log.d("ActivityCompat", "getImei: "+ ContextCompat.checkSelfPermission(context, permission));
            Log.d("ActivityCompat", "getImei: "+ PackageManager.PERMISSION_GRANTED);
            if (ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    String deviceId;
                    if (sdkInt >= Build.VERSION_CODES.O) { // >= API 26
                        deviceId = tm.getImei(0);
                    } else {
                        deviceId = tm.getDeviceId(0);
                        // Before API 26 a null or short slot-0 result triggers a read of slot 1.
                        if (!isImeiValid(deviceId)) {
                            deviceId = tm.getDeviceId(1);
                        }
                    }
                    if (isImeiValid(deviceId)) {
                        return deviceId;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isImeiValid(String imei) {
        // Accepts non-null strings of at least 15 characters; the characters themselves are not
        // checked.
        return imei != null && imei.length() >= 15;
    }

}
