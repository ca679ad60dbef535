/*
 * Robolectric tests that drive AdManage on a real activity and record each callback name in one
 * list, so every test checks both which events arrived and their order. One Callbacks object
 * implements the reward, info-flow and splash interfaces and is passed to every show call. The
 * tests cover reward-video counting and ecpm recording, a finishing activity, splash, banner,
 * info-flow and insert placement, the ads-off switch, and the app id that each configuration hands
 * to the SDK.
 */
package com.lanrotro.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMAd;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpTouFang;
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.callback.SplashAdCallBack;
import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.ecpm_event.EcpmEventBean;
import com.lanrotro.advertisement.ecpm_event.SpEcpmEvent;
import com.lanrotro.advertisement.utils.SharedPreferencesUtil;
import com.lanrotro.entity.OpenAdBean;
import com.pritania.RobolectricBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdManageTest extends RobolectricBase {

    /**
     * Holds callback names in arrival order. It starts empty in each test because JUnit makes a
     * new test instance per method.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The view last passed to onAdLoaded, kept so the info-flow test can check its width and its
     * parent.
     */
    private View infoFlowView;
    private Activity activity;
    private FrameLayout container;

    private final Callbacks callBack = new Callbacks();

    /**
     * A single object serving all three callback interfaces, so any ad type can be shown with
     * callBack.
     */
    private class Callbacks implements RewardVideoAdCallBack, InfoFlowAdCallBack, SplashAdCallBack {
        public void onReward() { events.add("reward"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdComplete() { events.add("complete"); }
        public void onAdShow() { events.add("show"); }
        public void onError(String message) { events.add("error"); }
        public void onAdLoaded(View view) { infoFlowView = view; events.add("loaded"); }
        public void onAdDismissed() { events.add("dismissed"); }
    }

    @Before
    public void startActivity() {
        // setup() takes the activity through create, start and resume, so it is not finishing when
        // ads are shown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Initializes SharedPreferencesUtil with the test context before AdManage runs.
        SharedPreferencesUtil.getInstance(context);
    }

    @Test
    public void rewardVideoRewardsTheCallerAndIsCountedWithItsEcpm() {
        // Sets the ad's ecpm to 12.5; the assertions expect it back as LTV 12.5 and as the cpm
        // string of the recorded event.
        System.setProperty(GMAd.ECPM_PROPERTY, "12.5");
        OpenAdBean strategy = new OpenAdBean();
        strategy.setActiveType(Collections.singletonList("1"));
        strategy.setCpmCount(100);
        // The strategy is saved before init, so AdManage starts with it in storage.
        SpTouFang.saveTfInfo(context, strategy);
        AdManage.getInstance().init(activity);

        AdManage.getInstance().showRewardVideoAd(activity, callBack);

        // One reward video yields show, reward and complete in that order, and moves both the
        // reward and CPM show counters from 0 to 1.
        assertEquals(Arrays.asList("show", "reward", "complete"), events);
        assertEquals(1, SpAdShowTimes.getRewardVideoShowTime(context));
        assertEquals(1, SpAdShowTimes.getRewardVideoCPMShowTime(context));
        assertEquals(12.5f, SpAdShowTimes.getLtv(context), 0f);
        // Comparing lists compares EcpmEventBean by equals, so the stored event must match type 1
        // and cpm "12.5".
        assertEquals(Collections.singletonList(new EcpmEventBean(1, "12.5")), SpEcpmEvent.INSTANCE.getEcpmEventList());
    }

    @Test
    public void finishingActivityGetsNoVideo() {
        AdManage.getInstance().init(activity);
        // The activity finishes before the show, which must stop it entirely: no callback and no
        // counted show.
        activity.finish();
        AdManage.getInstance().showRewardVideoAd(activity, callBack);
        assertTrue(events.isEmpty());
        assertEquals(0, SpAdShowTimes.getRewardVideoShowTime(context));
    }

    @Test
    public void splashBannerInfoFlowAndInsertReachTheirCallbacksAndContainers() {
        AdManage.getInstance().init(activity);
        AdManage.getInstance().showSplashAd(activity, container, callBack);
        // The splash view is added to the container, and the callbacks still end with dismissed.
        assertEquals(1, container.getChildCount());
        assertEquals(Collections.singletonList("dismissed"), events);

        FrameLayout banner = new FrameLayout(activity);
        AdManage.getInstance().showBannerAd(activity, "banner", banner, AdManage.Companion.getBANNER_SMALL_HEIGHT(), callBack);
        // The banner's first child takes the small banner height that was passed in.
        assertEquals(AdManage.Companion.getBANNER_SMALL_HEIGHT(), banner.getChildAt(0).getLayoutParams().height);

        // Cleared so that the info-flow events are checked on their own.
        events.clear();
        AdManage.getInstance().showInfoFlowAd(activity, callBack, 300, 200);
        assertEquals(Arrays.asList("loaded", "show"), events);
        // The requested width of 300 is applied to the loaded view's layout params.
        assertEquals(300, infoFlowView.getLayoutParams().width);
        FrameLayout feed = new FrameLayout(activity);
        feed.addView(infoFlowView);
        // Releasing must detach the view from whatever parent the caller gave it, here feed.
        AdManage.getInstance().releaseInfoFlowAd();
        assertNull(infoFlowView.getParent());

        events.clear();
        AdManage.getInstance().showNewInsertAd(activity, callBack);
        // The insert ad reports show and then complete, with no reward.
        assertEquals(Arrays.asList("show", "complete"), events);
    }

    @Test
    public void splashIsDismissedWhenItCannotLoad() {
        // Without init the splash cannot load, yet dismissed is still sent, so a caller waiting on
        // it can continue; nothing is added to the container.
        AdManage.getInstance().showSplashAd(activity, container, callBack);
        assertEquals(Collections.singletonList("dismissed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void withAdsOffOnlyTheSplashDismissalRuns() {
        // With OPEN_AD false, init leaves the SDK app id unset, and every show call except the
        // splash dismissal stays silent.
        AdConfig.Companion.setOPEN_AD(false);
        AdManage.getInstance().init(activity);
        assertNull(GMMediationAdSdk.getAppId());
        AdManage.getInstance().showRewardVideoAd(activity, callBack);
        AdManage.getInstance().showBannerAd(activity, "banner", container, 80, callBack);
        AdManage.getInstance().showInfoFlowAd(activity, callBack, 300, 200);
        AdManage.getInstance().showNewInsertAd(activity, callBack);
        AdManage.getInstance().showSplashAd(activity, container, callBack);
        assertEquals(Collections.singletonList("dismissed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void selectedAppPicksTheIdsGivenToTheSdk() {
        // For each APP value, the config class is named after the value with an AdConfig suffix,
        // so a value X yields XAdConfig. init then gives that config's app id to the SDK.
        for (APP app : APP.values()) {
            AdConfigManager.INSTANCE.setApp(app);
            AdConfig config = AdConfigManager.getInstance();
            assertEquals(app.name() + "AdConfig", config.getClass().getSimpleName());
            AdManage.getInstance().init(activity);
            assertEquals(config.getGroMoreAppId(), GMMediationAdSdk.getAppId());
        }
    }
}
