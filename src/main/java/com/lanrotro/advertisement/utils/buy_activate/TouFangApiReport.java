/*
 * Sends an encrypted behavior report for installs that come from ad-channel builds. A singleton
 * holds the app id, device id, user id and registration time set through initParams; these are
 * empty strings until it is called. apiReport derives the channel from the build's channel string
 * and returns early for app-store builds. Otherwise it gathers the available device identifiers,
 * reward-video counts, score, activity and LTV, picks a type and strategy code, and posts the Gson
 * JSON, encrypted, to one of two endpoints. On result code 0 it records the report and, for the
 * LTV strategy, starts an activation report.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.advertisement.base.AppChannel;
import com.lanrotro.advertisement.base.TfActiveType;
import com.lanrotro.advertisement.cache.SpAdReport;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.advertisement.utils.analysis.ActivationReportHelper;
import com.lanrotro.advertisement.utils.analysis.SpAnalysisAd;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.http.ClassCallBack;
import com.lanrotro.http.Result2;
import com.lanrotro.log.KLog;
import com.lanrotro.umeng.OaidHelper;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 投放快手/巨量引擎上报
 */

public class TouFangApiReport {
    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private static volatile TouFangApiReport sInstance;

    private String URL_KS_API_REPORT = "https://report.example/behaviors/ks/behavior";//快手
    private String URL_BYTEDANCE_API_REPORT = "https://report.example/behaviors/jl_v2/behavior";//巨量引擎
    private AppChannel mAppChannel;

    private String mAppId;
    private String mDeviceId;
    private String mUid;
    private String mRegTime;

    private TouFangApiReport() {
        mAppId = "";
        mDeviceId = "";
        mUid = "";
        mRegTime = "";
        mAppChannel = AppChannel.APP_STORE;
    }

    /**
     * Values are stored as given and sent with every later report.
     */
    public void initParams(String appId, String deviceId, String uid, String regTime) {
        mAppId = appId;
        mDeviceId = deviceId;
        mUid = uid;
        mRegTime = regTime;
    }

    public void apiReport(final Context context, float cpm, final TfActiveType tfActiveType) {
        String channel = ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // The channel string is matched by substring, and anything matching neither marker counts
        // as APP_STORE, for which no report is sent.
        if (channel.contains("kuaishou")) {
            mAppChannel = AppChannel.KS;
        } else if (channel.contains("bytedance")) {
            mAppChannel = AppChannel.BYTEDANCE;
        } else {
            mAppChannel = AppChannel.APP_STORE;
        }
        if (mAppChannel == AppChannel.APP_STORE) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        //imei
        try {
            String imei = UuidHelper.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                // Only the IMEI is MD5-hashed; the OAID, MAC and Android ID are sent as returned.
                // Each identifier is optional: an empty value or an exception simply leaves its
                // key out.
                map.put("imei", MD5.getMd5(imei));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //oaid
        try {
            String oaid = OaidHelper.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //mac
        try {
            String mac = UuidHelper.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                map.put("mac", mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //androidId
        try {
            String androidId = UuidHelper.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A "key" marker in the sub-channel (non-KS channel) or in the channel (KS) clears the
        // static AdConfig.KS_API_ACTIVE flag, which stays cleared for every later report in the
        // process.
        if (mAppChannel == AppChannel.BYTEDANCE) {
            if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context)) && ChannelHelper.getSubChannel(context).contains("key")) {
                AdConfig.KS_API_ACTIVE = false;
            }
        }else{
            if (mAppChannel == AppChannel.KS) {
                if (ChannelHelper.getChannel(context).contains("key")) {
                    AdConfig.KS_API_ACTIVE = false;
                }
            }
        }
        // The type code comes from the flag and the channel: active gives "2" for KS and "0"
        // otherwise, and inactive gives "1" for KS and "25" otherwise.
        if (AdConfig.KS_API_ACTIVE) {
            if (mAppChannel == AppChannel.KS) {
                map.put("type", "2");
            } else {
                map.put("type", "0");
            }
        } else {
            if(mAppChannel == AppChannel.KS) {
                map.put("type", "1");
            }else{
                map.put("type", "25");
            }
        }

        map.put("appId", mAppId);
        map.put("channel", ChannelHelper.getChannel(context));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            map.put("childChannel", ChannelHelper.getSubChannel(context));
        }
        // The CPM strategy reports the CPM reward-video show count; every other strategy reports
        // the plain reward-video show count.
        map.put("count", String.valueOf(tfActiveType == TfActiveType.CPM?SpAdShowTimes.getRewardVideoCPMShowTime(context):SpAdShowTimes.getRewardVideoShowTime(context)));
        map.put("cpm", cpm);
        map.put("score", String.valueOf(SpScore.getScore()));
        map.put("active", String.valueOf(SpActive.getActive()));
        map.put("deviceId", mDeviceId);
        map.put("ltv", SpAdShowTimes.getLtv(context));
        map.put("version", 2);
        map.put("uid", mUid);
        map.put("regTime", mRegTime);

        // CPM maps to "1", LTV_AND_COUNT to "2" and LTV to "3"; any other type sends an empty
        // strategy.
        String strategy="";
        if(tfActiveType == TfActiveType.CPM){
            strategy="1";
        }else if(tfActiveType == TfActiveType.LTV_AND_COUNT){
            strategy="2";
        }else if(tfActiveType == TfActiveType.LTV){
            strategy="3";
        }
        map.put("strategy", strategy);

        KLog.e("apiReport" + map);
        // The statistics event always uses the plain reward-video count, even when the report
        // itself carries the CPM count.
        StatisticsHelper.onEventTouFangReportActive(context, SpAdShowTimes.getRewardVideoShowTime(context), SpScore.getScore(), SpActive.getActive());

        // The KS endpoint is the default, and only the other ad channel switches the URL.
        String url = URL_KS_API_REPORT;
        if (mAppChannel == AppChannel.BYTEDANCE) {
            url = URL_BYTEDANCE_API_REPORT;
        }
        try {
            OkHttpUtils
                    .postString()
                    .url(url)
                    .content(CryptoOffsiteUtils.getInstance().encrypt(new Gson().toJson(map)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ClassCallBack<Result2>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            KLog.e("silas==apiReport==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result2 response, int id) {
                            // Only result code 0 counts as success; for the LTV strategy it also
                            // sets ltvReport and clears the stored analysis data before calling
                            // reportActivation.
                            if (response != null && response.getCode() == 0) {
                                SpAdReport.saveReport(context);
                                if (tfActiveType == TfActiveType.LTV) {
                                    ActivationReportHelper.ltvReport = true;
                                    SpAnalysisAd.clear();
                                    ActivationReportHelper.reportActivation(context);
                                }
                            }
                            KLog.e("silas==apiReport==" + response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("silas==error==" + e.getMessage());
        }
    }


    /**
     * 获取单例对象
     *
     * @return TouFangApiReport
     */
    public static TouFangApiReport getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (TouFangApiReport.class) {
                if (sInstance == null) {
                    sInstance = new TouFangApiReport();
                }
            }
        }
        return sInstance;
    }
}
