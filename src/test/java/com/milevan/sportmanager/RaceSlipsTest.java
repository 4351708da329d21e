/*
 * Runs bp.AI_ChooseUst 100 times for pilot 1 with Energy 5 after Init_Race, and asserts that
 * UstXod[1] never becomes 1.
 */
package com.milevan.sportmanager;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slip in the best-player race, bp (issue 12, slip 8). */
@RunWith(RobolectricTestRunner.class)
public class RaceSlipsTest {

    @Test
    public void anAiPilotWithFiveEnergyNeverRests() {
        bp.Init_Race();
        bp.CurPil = 1;
        bp.Energy[1] = 5;
        for (int n = 0; n < 100; n++) {
            bp.AI_ChooseUst();
            assertNotEquals(1, bp.UstXod[1]);
        }
    }
}
