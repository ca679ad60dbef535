/*
 * Robolectric tests of the ad module's stored values. They cover the device id and its fallback
 * from preferences to a file, the reward and CPM show counters with accumulated LTV, the saved
 * strategy and its CPM-count check, and the register day.
 */
package com.lanrotro.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.cache.SpRetained;
import com.lanrotro.advertisement.cache.SpTouFang;
import com.lanrotro.advertisement.utils.SharedPreferencesUtil;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.entity.OpenAdBean;
import com.pritania.RobolectricBase;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class AdStorageTest extends RobolectricBase {

    private void wipePreferences(String name) {
        // commit writes synchronously, so the next read already sees the wiped store.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void deviceIdStaysTheSameAcrossCallsAndRestarts() throws Exception {
        String id = UuidHelper.obtainUUID(context);
        // The id is 32 characters long, and a second call returns the same one.
        assertEquals(32, id.length());
        assertEquals(id, UuidHelper.obtainUUID(context));

        // after a restart the preferences answer first, even when the file and the device SDK's id changed
        File file = new File(context.getFilesDir(), "nhsa/device/.DEVICE");
        // The test uses the copy of the id file in the app files dir if it exists, and otherwise
        // the one on external storage.
        if (!file.exists()) file = new File(Environment.getExternalStorageDirectory(), "nhsa/device/.DEVICE");
        Files.write(file.toPath(), "fromfile".getBytes());
        wipePreferences("utdid");
        assertEquals(id, UuidHelper.obtainUUID(context));

        // with the preferences gone, the file answers
        wipePreferences(UuidHelper.NHSA_DEVICE_UNIQUE_ID);
        assertEquals("fromfile", UuidHelper.obtainUUID(context));
    }

    @Test
    public void rewardAndCpmShowsAreCountedApartAndLtvAccumulates() {
        SpAdShowTimes.addRewardVideoShowTime(context);
        SpAdShowTimes.addRewardVideoShowTime(context);
        SpAdShowTimes.addRewardVideoCPMShowTime(context);
        SpAdShowTimes.addLtv(context, 1.5f);
        SpAdShowTimes.addLtv(context, 0.25f);
        assertEquals(2, SpAdShowTimes.getRewardVideoShowTime(context));
        assertEquals(1, SpAdShowTimes.getRewardVideoCPMShowTime(context));
        // 1.5 + 0.25 = 1.75 is exact in float, so a zero delta holds.
        assertEquals(1.75f, SpAdShowTimes.getLtv(context), 0f);
    }

    @Test
    public void strategyIsStoredAndAnswersFromWhatIsStored() {
        // Nothing has been saved yet, so haveConfig is false.
        assertFalse(SpTouFang.haveConfig(context));
        OpenAdBean bean = new OpenAdBean();
        bean.setActiveType(Arrays.asList("2", "3"));
        bean.setCpmCount(4);
        bean.setAllLtv(0.5);
        SpTouFang.saveTfInfo(context, bean);
        assertTrue(SpTouFang.haveConfig(context));
        // Active types 2 and 3 do not include 1, so haveCpmCountStrategy is false; with 3 and 1 it
        // turns true even though 1 comes second.
        assertFalse(SpTouFang.haveCpmCountStrategy(context));
        assertEquals(4, SpTouFang.getTfInfo(context).getCpmCount());
        // The stored values read back unchanged: cpmCount 4 and allLtv 0.5.
        assertEquals(0.5, SpTouFang.getTfInfo(context).getAllLtv(), 0);

        bean.setActiveType(Arrays.asList("3", "1"));
        SpTouFang.saveTfInfo(context, bean);
        assertTrue(SpTouFang.haveCpmCountStrategy(context));
    }

    @Test
    public void registerDayIsOneOnTheFirstDay() {
        // getRegisterDay takes no context, so the preferences helper is initialized first.
        SharedPreferencesUtil.getInstance(context);
        // On the first day the value is 1, and asking again does not change it.
        assertEquals(1, SpRetained.getRegisterDay());
        assertEquals(1, SpRetained.getRegisterDay());
    }
}
