/*
 * Drives the app's reward dialogs from the main screen, the back key and the DialogUtil entry
 * points, stepping from each dialog to the next with the base class's nextDialog and click
 * helpers. Each step is checked against the local backend's coin and activity totals, the values
 * saved by SpScore and SpActive, the activities started and the RefreshFlowEvent posts collected
 * through EventBus. JUnit runs the base class's @Before first, so every test starts on a new
 * backend. launch then builds MainActivity and registers this object, and unregister removes it
 * after each test.
 */
package com.pritania;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import com.google.gson.Gson;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.main.MainActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class DialogFlowTest extends RobolectricBase {

    /**
     * Collects every RefreshFlowEvent posted while this test is registered; tests compare its size
     * to count how many refreshes a step posted.
     */
    private final List<RefreshFlowEvent> refreshEvents = new ArrayList<>();
    private MainActivity activity;

    @Subscribe
    public void onRefresh(RefreshFlowEvent event) {
        refreshEvents.add(event);
    }

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cast drops the fraction rather than rounding, so 20.0 and 20.9 both give "+20金币", the
     * form the dialog text is matched against.
     */
    private static String coins(double value) {
        return "+" + (long) value + "金币";
    }

    private static String confirmText(AlertDialog dialog) {
        return dialog.getButton(BUTTON_POSITIVE).getText().toString();
    }

    /**
     * The zero-length idle runs the main looper once, so work the click posted, such as starting
     * an activity, has happened before the caller checks it.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idleFor(0);
    }

    private void addCriticalTimes(int times) {
        for (int i = 0; i < times; i++) ScoreManager.getInstance().addCriticalTimes(activity);
    }

    /**
     * Returns the activity the item click started, or null if it started none.
     */
    private Intent pickPrize(AlertDialog prize, int index) {
        shadowOf(prize).clickOnItem(index);
        idleFor(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The score tip shows the coins and the text; confirming doubles them in a second video. */
    private void assertTipThenDoubled(AlertDialog tip, String text) {
        // The server's total is read as the first reward, which holds only while nothing else has
        // added coins in this test. With a reward of 20, the loop dialog must show +40, and both
        // totals must reach 60: the first award plus the doubled one.
        double reward = server.getScore();
        assertTrue(message(tip).contains(coins(reward)) && message(tip).contains(text));
        AlertDialog loop = click(tip, BUTTON_POSITIVE);
        assertTrue(message(loop).contains(coins(reward * 2)));
        assertEquals(reward * 3, server.getScore(), 0);
        assertEquals(reward * 3, SpScore.getScore(), 0);
    }

    @Test
    public void backBelow8500GivesCoinsThenTheDoubleKillTip() {
        AlertDialog quit = nextDialog(activity::onBackPressed);
        AlertDialog tip = click(quit, BUTTON_POSITIVE);
        // Nothing is saved on a fresh install, so the back key awards coins, an amount between 10
        // and 50.
        assertTrue(server.getScore() >= 10 && server.getScore() <= 50);
        assertTipThenDoubled(tip, "");
    }

    @Test
    public void backFrom8500GivesActivityValueByTier() {
        // A saved score of 9000 makes the back key award activity value instead of coins. The
        // saved 60 is replaced by the server's total, which starts at zero, so SpActive reads 5
        // and then 15.
        SpScore.saveScore(9000f);
        SpActive.saveActive(60);
        AlertDialog loop = click(nextDialog(activity::onBackPressed), BUTTON_POSITIVE);
        assertTrue(message(loop).contains("+5活跃值"));
        assertEquals(5, server.getActive());
        assertEquals(5, SpActive.getActive());
        loop = click(nextDialog(activity::onBackPressed), BUTTON_POSITIVE);
        assertTrue(message(loop).contains("+10活跃值"));
        assertEquals(15, SpActive.getActive());
    }

    @Test
    public void cancellingTheQuitDialogFinishes() {
        press(nextDialog(activity::onBackPressed), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timesVideoTriplesEveryTenthAndCountsDown() {
        // Nine counted times make this call the tenth, which triples the award: a base of 10 to 50
        // becomes a multiple of 3 from 30 to 150.
        for (int i = 0; i < 9; i++) ScoreManager.getInstance().addTimes(activity);
        AlertDialog tip = nextDialog(() -> DialogUtil.showTimesRewardVideoAd(activity, "7"));
        double reward = server.getScore();
        assertTrue(reward % 3 == 0 && reward >= 30 && reward <= 150);
        assertTipThenDoubled(tip, "再观看10次将获得“超暴击”金币");
        // The nine earlier times, this video and its doubling make 11.
        assertEquals(11, ScoreManager.getInstance().getTimes(activity));
    }

    @Test
    public void simpleTipAndDoubleKillTipGiveCoinsThenDouble() {
        AlertDialog simple = nextDialog(() -> DialogUtil.showSimpleTipDialog(activity, "7"));
        assertTipThenDoubled(click(simple, BUTTON_POSITIVE), "再观看9次");

        // The backend's total is no longer zero here, so the award is measured as the difference
        // from this value.
        double before = server.getScore();
        AlertDialog doubleKill = nextDialog(() -> DialogUtil.showDoubleKillTipDialog(activity));
        AlertDialog tip = click(doubleKill, BUTTON_POSITIVE);
        double reward = server.getScore() - before;
        assertTrue(message(tip).contains(coins(reward)));
        assertTrue(message(click(tip, BUTTON_POSITIVE)).contains(coins(reward * 2)));
        assertEquals(before + reward * 3, server.getScore(), 0);
    }

    @Test
    public void criticalSinglePassOffersDoublingThenKeepsGoing() {
        // On a first critical, the confirm button offers more doubling. Confirming adds twice the
        // award, three times in all, and the dialogs after that offer to keep going.
        AlertDialog doubling = nextDialog(() -> DialogUtil.showCriticalRewardVideoAd(activity, "7"));
        double reward = server.getScore();
        assertEquals("继续翻倍", confirmText(doubling));
        AlertDialog more = click(doubling, BUTTON_POSITIVE);
        assertEquals(reward * 3, server.getScore(), 0);
        assertEquals("继续获得", confirmText(more));
        assertEquals("继续获得", confirmText(click(more, BUTTON_POSITIVE)));
        // The call and the two confirmations each count one critical.
        assertEquals(3, ScoreManager.getInstance().getCriticalTimes(activity));
    }

    @Test
    public void tenthCriticalDrawsAKeptGiftAndItsPrizeOpensTheReceivePage() {
        // Nine counted criticals make this call the tenth. It draws a gift from the backend, posts
        // one refresh and keeps the gift as the hit record.
        addCriticalTimes(9);
        AlertDialog prize = nextDialog(() -> DialogUtil.showCriticalRewardVideoAd(activity, "7"));
        assertTrue(server.getScore() % 3 == 0);
        assertEquals(1, refreshEvents.size());
        String giftId = server.gifts.get(0).get("id").getAsString();
        assertEquals(giftId, ScoreManager.getInstance().getHitRecordBean(activity).getId());
        // Item 3 of the prize list opens the receive page for the kept gift, marked as coming from
        // a critical.
        Intent receive = pickPrize(prize, 3);
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals(giftId, receive.getStringExtra("id"));
        assertEquals("critical", receive.getStringExtra("source"));

        // with a gift kept, the next tenth goes on with the loop dialog
        addCriticalTimes(29);
        // The ten criticals so far plus 29 make this the fortieth call.
        assertEquals("继续获得", confirmText(nextDialog(() -> DialogUtil.showCriticalRewardVideoAd(activity, "7"))));
        assertEquals(1, server.gifts.size());
    }

    @Test
    public void twentiethCriticalGoesOnAndThirtiethOpensTheHighPricePrize() {
        addCriticalTimes(19);
        assertEquals("继续获得", confirmText(nextDialog(() -> DialogUtil.showCriticalRewardVideoAd(activity, "7"))));

        // The twentieth call plus nine more make the next call the thirtieth. It shows the
        // backend's highest-priced product, p2 at 199.
        addCriticalTimes(9);
        AlertDialog prize = nextDialog(() -> DialogUtil.showCriticalRewardVideoAd(activity, "7"));
        assertTrue(message(prize).contains("蓝牙耳机"));
        press(prize, BUTTON_POSITIVE);
        Intent entity = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntityExchangeInfoActivity.class.getName(), entity.getComponent().getClassName());
        assertEquals("p2", ((Product) entity.getSerializableExtra("product")).getId());

        // With the skin flag set, the same dialog's confirm opens the skin exchange page instead;
        // the base class clears the flag before the next test.
        Constant.IS_SKIN = true;
        press(prize, BUTTON_POSITIVE);
        assertEquals(SkinExchangeInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loopCriticalDialogPlaysTheCoinSoundAndReachesItsPrizes() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // A default media info for every source lets the shadow players prepare any sound. The
        // create listener collects each player, so the test can inspect the one the loop dialog
        // makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ScoreBean bean = new Gson().fromJson("{\"rewardScore\":20}", ScoreBean.class);
        AlertDialog loop = nextDialog(() -> DialogUtil.showCriticalLoopDialog(activity, bean, "7"));
        assertEquals("继续暴击", confirmText(loop));
        // Confirming a loop dialog opens another loop dialog and plays the coin drop sound through
        // the first player created.
        loop = click(loop, BUTTON_POSITIVE);
        assertEquals("继续暴击", confirmText(loop));
        assertEquals(R.raw.base_coin_drop, players.get(0).getSourceResId());
        try (AssetFileDescriptor sound = context.getResources().openRawResourceFd(R.raw.base_coin_drop)) {
            assertTrue(sound.getLength() > 0);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // With the confirmation above counted, eight more make the next confirmation the tenth
        // critical, which opens a prize list. Item 0 opens the share page, and the draw posts one
        // refresh.
        addCriticalTimes(8);
        Intent share = pickPrize(click(loop, BUTTON_POSITIVE), 0);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, refreshEvents.size());

        // The ten so far plus 19 make the next confirmation the thirtieth. At item 3, its prize
        // list leads to the receive page for the high-priced product p2.
        addCriticalTimes(19);
        Intent receive = pickPrize(click(loop, BUTTON_POSITIVE), 3);
        assertEquals("p2", receive.getStringExtra("id"));
        assertNotNull(receive.getStringExtra("name"));
    }
}
