/*
 * Keeps the game's shared state in public static fields, so every screen reads and writes the same
 * values without holding an instance. LoadTourneyNames fills TourneyName and TourneyAvl by loading
 * each tourney through tsys for the current Main.Season and reading back the title that
 * tsys.LoadTourney leaves in tsys.TOpisZagl. Several arrays are parallel: PPCubik pairs with
 * PPCubikVis by index, and TourneyName with TourneyAvl.
 */
package com.milevan.sportmanager;

import android.content.Context;

public class MD {
    public static int[] PPCubik = new int[3];
    public static boolean[] PPCubikVis = new boolean[3];
    public static long[] TeamPlayerID = new long[28];
    /**
     * Holds up to 200 rows of four ints; LzeOtvetCount is the index of the last filled row (-1 for none).
     */
    public static int[][] LzeOtvet = new int[200][4];
    public static boolean DoNotHaveError = false;
    public static int iTotalMatch = 0;
    public static int JerebTourney = 0;
    public static int JerebKol = 0;
    public static int LzeOtvetCount = 0;
    public static int RosterTableRejim = 0;
    public static int RosterTableDopRej = 0;
    public static int RosterTableDopRejCar = 0;
    public static int RosterTableDopRejOtn = 0;
    public static int RosterTableSort = 0;
    public static int WaitActivityTyp = 0;
    public static boolean IsStartGame = false;
    public static boolean PPInCubik = false;
    public static int PPCubikThrowTime = 0;
    public static int PPCubikThrowNom = 0;
    public static int PPTalkStage = 0;
    public static boolean PPTalkTeamPlayerIsNeed = false;
    public static int PPTalkTeamPriceVar = 0;
    public static int PPTalkTeamPrice = 0;
    public static int PPTalkPlayerVar = 0;
    public static int PPTalkPlayerPrice = 0;
    public static boolean PPInTalks = false;
    public static boolean JerebTourneyPossible = false;
    public static boolean JerebDoNotRefreshCalendar = false;
    public static int ShowMTRej = 0;
    public static int ShowTourneyRej = 0;
    public static String AfterMatchNews = "";
    public static String[] TourneyName = new String[501];
    public static boolean[] TourneyAvl = new boolean[501];
    public static int ShowTourney = 0;
    public static int ShowTourneyMatch = 0;
    public static long ShowPlayer = 0;
    public static int ShowTeam = 0;
    public static int ShowTeamRej = 0;
    public static int ShowTourneySeason = 0;
    public static boolean NewGameRusNames = false;
    public static boolean NewGameEasy = false;
    public static int LzeTeam = 0;
    public static boolean LzeOtvetTop10 = false;
    public static boolean NeedExitGameFromMatch = false;
    public static boolean MistakeLoadTourney = false;
    public static boolean NeedRefreshScreen = false;
    public static int ShowRulesRazdel = 0;

    /**
     * Needs Main.Season set first, and overwrites entries 1 to 500 on every call.
     */
    public static void LoadTourneyNames(Context context) {
        // Tourney i is loaded under code i*10, so i=3 loads 30; the arrays hold 501 entries so
        // index 500 fits, and index 0 is never filled.
        for (int i = 1; i <= 500; i++) {
            // Clearing the title first keeps a title from the previous tourney from carrying over
            // when a load leaves it unset.
            tsys.TOpisZagl = "";
            tsys.LoadTourney(i * 10, Main.Season, true, context);
            TourneyName[i] = tsys.TOpisZagl;
            // A tourney counts as available exactly when its load returned a non-empty title.
            TourneyAvl[i] = !tsys.TOpisZagl.equals("");
        }
    }
}
