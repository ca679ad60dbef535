/*
 * Produces a stable per-install device identifier and gives cached access to hardware identifiers.
 * obtainUUID first returns a value stored in SharedPreferences, then one read from a file on
 * external storage, or on app-private storage when external storage is not mounted. Only when both
 * are empty does it build a seed, hash it with MD5 and write the result to both stores. The seed
 * is the UTDevice id, else the IMEI, else the MAC address, else a random UUID. The IMEI, MAC and
 * Android ID getters keep their value in static fields guarded by a load flag, so a failed or
 * empty lookup is not retried in the same process.
 */
package com.lanrotro.advertisement.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrotro.log.KLog;
import com.ta.utdid2.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class UuidHelper {

    public final static String NHSA_DEVICE_UNIQUE_ID = "nhsa_device_unique_id";
    public final static String NHSA_UUID = "nhsa_uuid";

    private static final String DEVICES_FILE_NAME = ".DEVICE";
    private static final String CACHE_DIR = "nhsa/device";
    /**
     * Each flag is set before its lookup runs and is never reset, so only the first call in a
     * process queries the system.
     */
    private static boolean isLoadImei;
    private static boolean isLoadMac;
    private static boolean isLoadAndroidId;
    // imei
    private static String imei = "";
    // mac地址
    private static String mac = "";
    // AndroidId
    private static String androidId = "";

    /**
     * Repeat calls return the saved value without touching the identifier sources, so the id stays
     * the same until both the preference and the file are removed.
     */
    public static String obtainUUID(Context context) {
        // 从sp中取
        String uuid = readFromSP(context);
        if (StringUtils.isNotNull(uuid)) {
            return uuid;
        }
        // 从文件中取
        uuid = readUUID(context);
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotNull(uuid)) {
            return uuid;
        }
        // The UTDevice id goes in first; the IMEI and MAC steps below run only while the builder
        // is still empty, so at most one source forms the seed.
        builder.append(UTDevice.getUtdid(context));
        // imei
        try {
            if (builder.length() <= 0) {
                builder.append(getImei(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mac
        try {
            if (builder.length() <= 0) {
                String macAddress = getMacAddress(context);
                // Colons are stripped, so a MAC such as 1A:2B:3C:4D:5E:6F seeds as 1A2B3C4D5E6F.
                builder.append(macAddress.replace(":", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When every source is empty, a random UUID without dashes is the seed, so the hashed id
        // differs per install rather than per device.
        if (builder.length() <= 0) {
            builder.append(UUID.randomUUID().toString().replace("-", ""));
        }
        // Lower-case MD5 hex is always 32 characters, so stored ids have a fixed length.
        String uuidStr = getMD5(builder.toString(), false);

        // 保存uuid到文件和sp
        if (builder.length() > 0) {
            // The preference is written before the file; the next call then finds the preference
            // and never reads the file.
            saveToSP(context, uuidStr);
            saveDeviceID(uuidStr, context);
        }
        return uuidStr;
    }

    private static String readFromSP(Context context) {
        SharedPreferences sp = obtainSp(context);
        return sp.getString(NHSA_UUID, "");
    }

    private static void saveToSP(Context context, String uuid) {
        SharedPreferences sp = obtainSp(context);
        sp.edit().putString(NHSA_UUID, uuid).apply();
    }

    private static SharedPreferences obtainSp(Context context) {
        return context.getSharedPreferences(NHSA_DEVICE_UNIQUE_ID, Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole file one character at a time as UTF-8; the file resolves to the same path as
     * in saveDeviceID only while the storage mount state stays the same.
     */
    private static String readUUID(Context context) {
        File file = getDevicesDir(context);
        FileInputStream is;
        StringBuilder builder = new StringBuilder();
        try {
            is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int c;
            while ((c = reader.read()) > -1) {
                builder.append((char) c);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }

    /**
     * Overwrites any previous content; IO failures are only printed, so the value may persist in
     * preferences alone.
     */
    private static void saveDeviceID(String deviceId, Context context) {
        File file = getDevicesDir(context);
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream, "UTF-8");
            outputStreamWriter.write(deviceId);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if the digest cannot be computed; data.getBytes uses the platform
     * default charset.
     */
    static String getMD5(String data, boolean upper) {
        String ret = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(data.getBytes());
            ret = bytesToHex(bytes, upper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static String bytesToHex(byte[] bytes, boolean upper) {
        StringBuilder ret = new StringBuilder();
        // Each byte widens to a signed int, so negative values are shifted into 0–255: byte -1
        // becomes 255 and prints "ff", byte 10 prints "0" plus "a".
        for (int aByte : bytes) {
            int bt = aByte;
            if (bt < 0) {
                bt += 256;
            }
            if (bt < 16) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(bt));
        }
        if (upper) {
            return ret.toString().toUpperCase();
        } else {
            return ret.toString().toLowerCase();
        }
    }

    /**
     * Creates the directory when missing, so callers can open the returned file directly.
     */
    private static File getDevicesDir(Context context) {
        File dir = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            dir = new File(externalStorageDirectory, CACHE_DIR);
        } else {
            File filesDir = context.getFilesDir();
            dir = new File(filesDir, CACHE_DIR);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, DEVICES_FILE_NAME);
    }


    /**
     * IMEI：类似手机的身份证
     * <p>
     *
     * @param context 上下文信息
     * @return 获取手机的IMEI码
     */
    public static String getImei(Context context) {
        // The flag is set before the system call, so an exception leaves imei empty and later
        // calls return empty without asking again.
        if (TextUtils.isEmpty(imei) && !isLoadImei) {
            try {
                isLoadImei = true;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // From API 26 the IMEI comes from getImei; older versions use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                imei = "";
            }
        }
        return imei;
    }


    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress(Context context) {
        // The source depends on the API level: WifiInfo below 23, the wlan0 sysfs file on 23 to
        // 24, and NetworkInterface from 24 on.
        if (TextUtils.isEmpty(mac) && !isLoadMac) {
            isLoadMac = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getMacDefault(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mac = getMacFromFile();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mac = getMacFromHardware();
            }
        }
        // The 02:00:00:00:00:00 value that the helpers return as their default is reported to
        // callers as an empty string.
        if (TextUtils.equals("02:00:00:00:00:00", mac)) {
            return "";
        }
        return mac;
    }

    /**
     * Returns the placeholder MAC when there is no context or Wi-Fi service, and otherwise
     * upper-cases the address in the English locale.
     */
    private static String getMacDefault(Context context) {
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromFile() {
        String wifiAddress = "02:00:00:00:00:00";
        // Reads only the first line of the sysfs address file; a read failure keeps the
        // placeholder.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            wifiAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wifiAddress;
    }

    /**
     * Scans interfaces for wlan0 by name, ignoring case; any other interface is skipped.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder address = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte prints as two upper-case hex digits plus a colon, so 1A 2B … 6F
                    // gives "1A:2B:…:6F:", and the trailing colon is removed below.
                    address.append(String.format("%02X:", b));
                }

                if (address.length() > 0) {
                    address.deleteCharAt(address.length() - 1);
                }
                return address.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }


    /*
     * 获取设备AndroidId
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // The flag is set before the query, so a failed read is not retried in the same process.
        if (TextUtils.isEmpty(androidId) && !isLoadAndroidId) {
            try {
                isLoadAndroidId = true;
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        KLog.e("fuck==androidId==" + androidId);
        return androidId;
    }
}
