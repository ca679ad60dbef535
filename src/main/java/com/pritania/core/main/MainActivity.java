/*
 * Main screen. On creation it shows the app name and then initializes storage, report parameters
 * and ads in that order. Pressing back opens the quit dialog instead of finishing.
 */
package com.pritania.core.main;

import android.os.Bundle;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.SharedPreferencesUtil;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.advertisement.utils.buy_activate.TouFangApiReport;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.util.DialogUtil;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText(getString(R.string.app_name));
        // Must come first, because it records the Context that later getInstance(null) calls
        // depend on.
        SharedPreferencesUtil.getInstance(this);
        TouFangApiReport.getInstance().initParams(AdConfigManager.getInstance().getApplogAppID(), UuidHelper.obtainUUID(this), "", "");
        AdManage.getInstance().init(this);
    }

    /**
     * 返回时弹出挽留弹窗，取消才退出
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open until the dialog's buttons
        // act.
        DialogUtil.showQuitDialog(this);
    }
}
