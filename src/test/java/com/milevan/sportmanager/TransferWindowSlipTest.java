package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slip in the end of a transfer window, trans (issue 12, slip 4). */
@RunWith(RobolectricTestRunner.class)
public class TransferWindowSlipTest {

    @Test
    public void aPlayerWhoStaysGetsTheContractAndNoOtherSlotChanges() {
        MTTest.newGame();
        int kept = 5;
        // A contract of 0 marks the player whose contract ran out.
        trans.Contract[kept] = 0; // his contract ran out, and the window (Make_Transfers_AI) brought him back
        trans.PredKol = 1;
        long[] offer = {MT.PId[kept], Main.W, 1, 0, -1, 0, 0, 0, 0, Main.W};
        // Offers are counted from 1, so PredKol = 1 uses row 1.
        System.arraycopy(offer, 0, trans.Pred[1], 0, offer.length);
        int[] before = trans.Contract.clone();
        trans.After_Transfers();
        // Players are numbered 1 to PlayerCount; only the kept player's slot may change, to 3.
        for (int i = 1; i <= MT.PlayerCount; i++) assertEquals("slot " + i, (i == kept) ? 3 : before[i], trans.Contract[i]);
    }
}
