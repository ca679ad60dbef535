/*
 * Gives each test a cleared app state and a new local backend, and supplies the helpers tests use
 * to step through dialogs. JUnit runs freshInstall before a subclass's @Before methods, so the
 * backend and static flags are set when the subclass launches activities. stopServer closes the
 * backend after each test. The helpers run the main looper by hand between short sleeps, so
 * backend answers from other threads reach the main thread.
 */
package com.pritania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMAd;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.SharedPreferencesUtil;
import com.lanrotro.advertisement.utils.analysis.ActivationReportHelper;
import com.pritania.config.Constant;
import com.pritania.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * A fresh install for each test: the app's statics as at start, the backend stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    protected Application context;
    protected BackendServer server;

    @Before
    public void freshInstall() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Nulling both static fields keeps SharedPreferencesUtil from reusing a helper or context
        // from an earlier test's Application.
        for (String name : new String[]{"instance", "appContext"}) {
            Field field = SharedPreferencesUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AdConfig.Companion.setOPEN_AD(true);
        AdConfig.KS_API_ACTIVE = true;
        AdConfigManager.INSTANCE.setApp(APP.QuYouXia);
        ActivationReportHelper.ltvReport = false;
        Constant.IS_SKIN = false;
        GMMediationAdSdk.initialize(context, null);
        // With the property cleared, ads report no eCPM unless a test sets one.
        System.clearProperty(GMAd.ECPM_PROPERTY);
        server = LocalBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idleUntil(BooleanSupplier done) {
        // Polls every 10 ms and fails with "timed out" once 5 seconds pass without the condition
        // holding.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idleFor(10);
        }
    }

    protected static void idleFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog newer than the one showing now. */
    protected static AlertDialog nextDialog(Runnable action) {
        // The wait ends only when a dialog other than this one becomes the latest, so an action
        // that shows nothing fails at the timeout. The cast throws if the new dialog is not an
        // AlertDialog.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static AlertDialog click(AlertDialog dialog, int button) {
        return nextDialog(() -> dialog.getButton(button).performClick());
    }

    protected static String message(AlertDialog dialog) {
        // A missing title appears as the word null before the message.
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }
}
