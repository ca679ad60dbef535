/*
 * Robolectric tests of ecpm event caching and upload, and of activation reporting, run against the
 * test server from RobolectricBase, whose ecpmUploads and reports lists record what arrived. The
 * helpers set the manifest channel, save a strategy with small thresholds, and mark the install as
 * drawn. Each report test then calls TtInfoHelper.checkTfParams with a cpm value and checks which
 * strategy is reported, what the request carries, and whether SpAdReport records it as done.
 * idleFor and idleUntil let background work finish before the asserts.
 */
package com.lanrotro.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.lanrotro.advertisement.base.TfActiveType;
import com.lanrotro.advertisement.cache.SpAdReport;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.cache.SpTouFang;
import com.lanrotro.advertisement.ecpm_event.EcpmEventBean;
import com.lanrotro.advertisement.ecpm_event.EcpmEventHelper;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.advertisement.utils.analysis.ActivationReportHelper;
import com.lanrotro.advertisement.utils.buy_activate.TouFangApiReport;
import com.lanrotro.advertisement.utils.buy_activate.TtInfoHelper;
import com.lanrotro.entity.OpenAdBean;
import com.pritania.RobolectricBase;
import com.pritania.core.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;

public class ReportTest extends RobolectricBase {

    private final EcpmEventHelper ecpm = EcpmEventHelper.INSTANCE;

    @Before
    public void appStarted() {
        // Each test starts MainActivity so the app's start-up runs before reporting is exercised.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void channel(String channel) {
        // Writes the CHANNEL meta-data into the package info held by Robolectric's shadow of the
        // package manager.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", channel);
    }

    /**
     * Saves a strategy with cpmCount 5, ltv_count 1, and ltv and allLtv of 0.0001, which the LTV
     * of 12 added in the tests exceeds; randomCount and the active types vary per test.
     */
    private void strategy(double randomCount, String... activeType) {
        OpenAdBean bean = new OpenAdBean();
        bean.setActiveType(Arrays.asList(activeType));
        bean.setCpmCount(5);
        bean.setLtv_count(1);
        bean.setLtv(0.0001);
        bean.setAllLtv(0.0001);
        bean.setRandomCount(randomCount);
        SpTouFang.saveTfInfo(context, bean);
    }

    /** This install was drawn for activation reports. */
    private void drawn() {
        // Records that the draw was made and that it turned activation reporting on, so these
        // tests bypass the random draw.
        SpBuy.INSTANCE.saveBuyRequest(context);
        SpBuy.INSTANCE.saveReportActivation(context, true);
    }

    @Test
    public void ecpmEventsAreCachedAndEmptyOnesDropped() {
        // An event with no cpm text is not cached; only the 3.1 event stays.
        ecpm.addPointEvent(new EcpmEventBean(1, ""));
        ecpm.addPointEvent(new EcpmEventBean(2, "3.1"));
        assertEquals(Collections.singletonList(new EcpmEventBean(2, "3.1")), ecpm.getPointEventList());
    }

    @Test
    public void uploadCarriesTokenAndListAndRemovesExactlyWhatWasSent() {
        ecpm.addPointEvent(new EcpmEventBean(1, "1.0"));
        ecpm.addPointEvent(new EcpmEventBean(1, "2.0"));
        // The token set here is sent as the upload's token field.
        EcpmEventHelper.updateToken("tk");
        ecpm.uploadEcpmEvent();
        // Polls for up to 5 seconds for the upload to reach the server, and fails once the
        // deadline passes.
        long deadline = System.currentTimeMillis() + 5000;
        while (server.ecpmUploads.isEmpty()) assertTrue(System.currentTimeMillis() < deadline);
        // events stored while the answer is on its way stay cached, even one equal to a sent one
        ecpm.addPointEvent(new EcpmEventBean(1, "3.0"));
        ecpm.addPointEvent(new EcpmEventBean(1, "1.0"));
        // Waits until the server's answer has removed the two sent events, which leaves the two
        // added afterwards.
        idleUntil(() -> ecpm.getPointEventList().size() == 2);
        assertEquals(Arrays.asList(new EcpmEventBean(1, "3.0"), new EcpmEventBean(1, "1.0")), ecpm.getPointEventList());
        JsonObject upload = server.ecpmUploads.get(0);
        assertEquals("tk", upload.get("token").getAsString());
        // The list is sent as JSON objects with type and cpm, in the order the events were added.
        assertEquals("[{\"type\":1,\"cpm\":\"1.0\"},{\"type\":1,\"cpm\":\"2.0\"}]", upload.get("list").toString());
    }

    @Test
    public void failedUploadKeepsTheCache() {
        ecpm.addPointEvent(new EcpmEventBean(1, "1.0"));
        // With the server stopped the upload fails, so after 500 ms the single event is still
        // cached.
        server.stop();
        ecpm.uploadEcpmEvent();
        idleFor(500);
        assertEquals(1, ecpm.getPointEventList().size());
    }

    @Test
    public void periodicUploadStartsOnlyWhenReportingIsOnThePeriodPositiveAndTheDayInRange() {
        // A fresh Timer is injected for the periodic upload, and release at the end stops the
        // test's periodic work.
        ecpm.setTimer(new Timer());
        ecpm.addPointEvent(new EcpmEventBean(1, "1.0"));
        // Each of these three calls, with reporting off, period 0, or a third argument of 0, keeps
        // the upload from running, so after 300 ms the server has received nothing.
        ecpm.initBuriedPointsConfig(false, 30, 30);
        ecpm.initBuriedPointsConfig(true, 0, 30);
        ecpm.initBuriedPointsConfig(true, 30, 0);
        idleFor(300);
        assertTrue(server.ecpmUploads.isEmpty());
        // With reporting on, period 30 and a third argument of 1, the upload runs once and empties
        // the cache.
        ecpm.initBuriedPointsConfig(true, 30, 1);
        idleUntil(() -> ecpm.getPointEventList().isEmpty());
        assertEquals(1, server.ecpmUploads.size());
        ecpm.release();
    }

    @Test
    public void firstRuleMetSetsTheTypeAndIsReported() {
        strategy(1, "1", "2", "3");
        drawn();
        // Rules 1, 2 and 3 are active, but there are no shows and no LTV yet, so no type is set.
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        assertNull(TtInfoHelper.INSTANCE.getTfActiveType());

        // One reward show and LTV 12 meet rule 2. No CPM shows are counted here, whereas the
        // rule-1 tests add five to reach cpmCount 5.
        SpAdShowTimes.addRewardVideoShowTime(context);
        SpAdShowTimes.addLtv(context, 12f);
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        assertEquals(TfActiveType.LTV_AND_COUNT, TtInfoHelper.INSTANCE.getTfActiveType());
        // Waits until the report is saved as done, then checks that it named strategy 2 with count
        // 1 and left ltvReport false.
        idleUntil(() -> SpAdReport.isReport(context));
        JsonObject report = server.reports.get(0);
        assertEquals("2", report.get("strategy").getAsString());
        assertEquals("1", report.get("count").getAsString());
        assertFalse(ActivationReportHelper.ltvReport);
    }

    @Test
    public void randomDrawRunsOncePerInstall() {
        // With randomCount 100 the draw is recorded as made but leaves activation reporting off. A
        // later strategy with randomCount 1 does not redraw, so no report goes out.
        strategy(100, "1");
        for (int i = 0; i < 5; i++) SpAdShowTimes.addRewardVideoCPMShowTime(context);
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        assertTrue(SpBuy.INSTANCE.isBuyRequest(context));
        assertFalse(SpBuy.INSTANCE.isReportActivation(context));
        strategy(1, "1");
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        assertFalse(SpBuy.INSTANCE.isReportActivation(context));
        idleFor(200);
        assertTrue(server.reports.isEmpty());
    }

    @Test
    public void kuaishouLtvReportIsAcceptedSavedAndStartsActivation() {
        strategy(1, "3");
        drawn();
        SpAdShowTimes.addLtv(context, 12f);
        // Rule 3 with LTV 12 at cpm 3.5 is sent through the LTV path with type 2, the device id,
        // the configured app id and the cpm, and it sets ltvReport.
        TtInfoHelper.INSTANCE.checkTfParams(context, 3.5f);
        idleUntil(() -> SpAdReport.isReport(context));
        assertTrue(ActivationReportHelper.ltvReport);
        JsonObject report = server.reports.get(0);
        assertEquals("/behaviors/ks/behavior", report.get("path").getAsString());
        assertEquals("2", report.get("type").getAsString());
        assertEquals("3", report.get("strategy").getAsString());
        assertEquals(UuidHelper.obtainUUID(context), report.get("deviceId").getAsString());
        assertEquals(AdConfigManager.getInstance().getApplogAppID(), report.get("appId").getAsString());
        assertEquals(3.5, report.get("cpm").getAsDouble(), 0);

        // Once saved as reported, a second check sends nothing more, and the server still holds
        // one report.
        TtInfoHelper.INSTANCE.checkTfParams(context, 3.5f);
        idleFor(200);
        assertEquals(1, server.reports.size());
    }

    @Test
    public void bytedanceReportIsRetriedUntilTheServerAcceptsIt() {
        channel("bytedance");
        strategy(1, "1");
        drawn();
        for (int i = 0; i < 5; i++) SpAdShowTimes.addRewardVideoCPMShowTime(context);
        // The second initParams value is empty on this first try.
        TouFangApiReport.getInstance().initParams("app1", "", "u1", "20261217");
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        // The report arrives with type 0, strategy 1 and the five CPM shows as its count, yet it
        // is not saved as reported.
        idleUntil(() -> server.reports.size() == 1);
        idleFor(100);
        assertFalse(SpAdReport.isReport(context));
        assertEquals("/behaviors/jl_v2/behavior", server.reports.get(0).get("path").getAsString());
        assertEquals("0", server.reports.get(0).get("type").getAsString());
        assertEquals("1", server.reports.get(0).get("strategy").getAsString());
        assertEquals("5", server.reports.get(0).get("count").getAsString());

        // With the second value filled in, the next check is saved as reported, and ltvReport
        // stays false.
        TouFangApiReport.getInstance().initParams("app1", "dev1", "u1", "20261217");
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        idleUntil(() -> SpAdReport.isReport(context));
        assertFalse(ActivationReportHelper.ltvReport);
    }

    @Test
    public void appStoreChannelSendsNothing() {
        // Under this channel rule 1 is met, yet nothing reaches the server and nothing is marked
        // as reported.
        channel("huawei");
        strategy(1, "1");
        drawn();
        for (int i = 0; i < 5; i++) SpAdShowTimes.addRewardVideoCPMShowTime(context);
        TtInfoHelper.INSTANCE.checkTfParams(context, 3f);
        idleFor(300);
        assertTrue(server.reports.isEmpty());
        assertFalse(SpAdReport.isReport(context));
    }
}
