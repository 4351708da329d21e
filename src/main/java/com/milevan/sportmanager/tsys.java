/*
 * Runs the game calendar one day at a time. Each Calendar call splits the day into a step (day /
 * 250) and a slot (day % 250) and fires the tourney actions scheduled for that pair. A tourney is
 * stored in a file named by an id, where id / 10 is the slot and id % 10 the phase. LoadTourney
 * fills the shared static arrays TId, Pnt, Raz and Dop and sets TiLeag, PromT, MaxWins and ChM;
 * SaveTourney writes the arrays back. TourPlay builds and simulates one tour, TourProgress closes
 * a phase and seeds the next, and the creation methods draw fields with Jereb_Tourney. With
 * LzeMode set, the same calendar simulates nothing and lists the coming fixtures of MD.LzeTeam,
 * and since every method shares one set of arrays each must load before reading and save before
 * the next load.
 */
package com.milevan.sportmanager;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import java.util.Scanner;

// общий класс систем
public class tsys {
    /**
     * Indexed by tourney slot 1..500, like Tourney.Tour. Start_LzeOtvet copies Tourney.Tour into
     * it, so the LzeMode pass can advance its own tour counters and leave the real ones alone.
     */
    public static int[] LzeTour = new int[501];// Туры для Множества Лиг
    /**
     * With LzeMode on, a true entry makes TourPlay skip that slot. Start_LzeOtvet sets the first
     * entries, and TourPlay, TourProgress and the creation methods add more during the pass.
     */
    public static boolean[] LzeLock = new boolean[501];// блокировка Множества Лиг

    /**
     * Tourney id of the file last read by LoadTourney. SimulateMatches saves results under this id
     * and copies it into mp.NextTourney.
     */
    public static int TourneyCur;
    public static int TourneyCurSeas;
    /**
     * Number of filled rows in TId, Pnt, Raz and Dop, counted from index 1. LoadTourney sets it
     * from the file and Obnul_Tourney resets it to 0.
     */
    public static int Komand;  // size of tourney

    /**
     * Rows 1..96 form the current table. Row r holds team id TId[r] with points Pnt[r], difference
     * Raz[r] and the extra value Dop[r], as read from the tourney last loaded.
     */
    public static int[] Pnt = new int[97];// очки команд
    public static int[] TId = new int[97];// id команд
    public static int[] Raz = new int[97];
    public static int[] Dop = new int[97];

    /**
     * Pair k of the current tour as two row numbers into TId, not team ids. TourPlay fills pairs
     * 1..Komand/2 and the simulation reads them.
     */
    public static int[][] TeamMatch = new int[97][2];// Числа команд 't1-t2' или'd1-d2'
    /**
     * Score of pair k: [0] for the first row of the pair, [1] for the second.
     */
    public static int[][] TeamMatchScore = new int[97][2];// Голы для исходов матча
    /**
     * Set to 1 when a level pair is decided by EndSimulation's tie break or marked in match mode.
     * Under GT 1 such a result scores 2 and 1 instead of 3 and 0.
     */
    public static int[] TeamMatchOverTime = new int[97];// Метки для ОТ
    /**
     * False for a pair whose series is already decided, so EndSimulation adds nothing for it.
     */
    public static boolean[] TeamMatchPlay = new boolean[97];// Участ.команды в матче

    public static int ChM;
    /**
     * Wins needed to take a duel. Values above 1 make TourPlay drop a pair once either side has
     * that many points. 1 means a single game, -2 a two-game aggregate, and 0 lets LoadTourney
     * derive the value from ChM.
     */
    public static int MaxWins; //для финала используеться
    /**
     * Size of one group in the loaded phase. 2 marks duels, larger values a round-robin group read
     * from raw resource sys<TiLeag>, and Komand / TiLeag gives the number of groups.
     */
    public static int TiLeag;// Число команд в лиге
    /**
     * Places in each group that go through to the next phase. TourProgress forces it to 1 for
     * duels.
     */
    public static int PromT;
    public static int RelT;
    /**
     * Day of the running Calendar call, real or LzeMode, so Calendar_BM splits the same day value.
     */
    public static int TheDay;
    public static boolean LzeMode;
    /**
     * Set by Calendar at step 130, or by TourPlay once enough fixtures are listed; either ends the
     * loop in Start_LzeOtvet.
     */
    public static boolean LzeStop;// true-прекратить Поиск
    /**
     * Day counter of the LzeMode pass. It is kept apart from Main.Day, so the real calendar stays
     * where it was.
     */
    public static int LzeDay;
    /**
     * Display texts filled by LoadTourney: TOpisZagl is the title, and TOpisFasa is the phase with
     * season and tour parts added. TOpisFasaWithoutTour is the same text without the tour part.
     */
    public static String TOpisFasa;
    public static String TOpisFasaWithoutTour;
    public static String TOpisZagl;

    /**
     * Runs the calendar ahead in LzeMode and collects the coming fixtures of MD.LzeTeam into
     * MD.LzeOtvet. It does not advance Main.Day or Tourney.Tour and writes no tourney file. Only
     * the team's own league, that league's playoff slot and its league cup stay open; every slot
     * whose Fasa is 9 is locked.
     */
    public static void Start_LzeOtvet(Context context) {
        // A pending match makes the pass start one day back, and that tour's counter is stepped
        // back below. TourPlay then replays that tour and lists the pending match again.
        if (!mp.NeedPlayMatch) {
            LzeDay = Main.Day;
        } else {
            LzeDay = Main.Day - 1;
        }

        for (int i = 1; i <= 500; i++) {
            LzeTour[i] = Tourney.Tour[i];
            LzeLock[i] = (Tourney.Fasa[i] == 9);
        }

        // Slot i 1..99 is a league and i + 200 its playoff. Every pair except the one for the
        // league of MD.LzeTeam is locked, so a Leag of 0 leaves no league slot open.
        for (int i = 1; i <= 99; ++i) {
            if (Team.Leag[MD.LzeTeam] != i) {
                LzeLock[i] = true;
                LzeLock[i + 200] = true;
            }
        }

        // Cup slots 101..200 other than Tourney.LeagueCup of that league are locked. With Leag 0
        // the cups keep only the locks from Fasa.
        if (Team.Leag[MD.LzeTeam] > 0) {
            for (int i = 101; i <= 200; ++i) {
                if (Tourney.LeagueCup(Team.Leag[MD.LzeTeam]) != i) {
                    LzeLock[i] = true;
                }
            }
        }

        if (mp.NeedPlayMatch) {
            LzeTour[mp.NextTourney / 10]--;
        }

        // Starts at -1 because TourPlay increments it before storing, so the first fixture goes
        // into row 0.
        MD.LzeOtvetCount = -1;
        LzeStop = false;
        LzeMode = true;
        // Each Calendar call moves LzeDay on by one. The loop ends when the pass reaches step 130
        // or TourPlay has listed enough fixtures.
        while (!LzeStop) {
            Calendar(context);
        }
    }

    /**
     * Closes a season. It stores each team's league and final place as LLeag and LPos, keeps the
     * phases reached in MaxFasa, moves each team's power to its new value and records the old
     * figure in PowKoef[i][1], then applies relegations. Teams outside every league keep LPos 0.
     */
    public static void SeasonEnd(Context context) {
        for (int i = 1; i <= Team.Count; ++i) {
            Team.LLeag[i] = Team.Leag[i];
            Team.LPos[i] = 0;
        }

        // Each league's phase-0 file is loaded. TeamPos(i) gives the place of row i, and that
        // place is stored under team id TId[i].
        for (int L = 1; L <= 99; ++L) {
            if (Tourney.IsLeague((L))) {
                LoadTourney(L * 10, Main.Season, false, context);
                for (int i = 1; i <= Komand; ++i) {
                    Team.LPos[TId[i]] = Tourney.TeamPos(i);
                }
            }
        }

        // Copies slots 1..500 of Fasa, so MaxFasa keeps the phase each tourney reached this
        // season.
        System.arraycopy(Tourney.Fasa, 1, Tourney.MaxFasa, 1, 500);

        // Main.W's power is kept before the update so that Soob_PowerChange can compare old and
        // new.
        double OldPow = Team.Pow[Main.W];

        // All new powers are computed first and only then is any Pow overwritten, so no
        // NewTeamPower call runs after another team's Pow has changed. The array has room for team
        // ids up to 3000.
        double[] NewPower = new double[3001];
        for (int i = 1; i <= Team.Count; ++i)
            NewPower[i] = Team.NewTeamPower(i, context);

        // PowKoef[i][1] takes the closing season's figure. Teams where IsSbor is true use the
        // accumulated PowKoef[i][0], teams without a league use PowBase cut to int, and the rest
        // use Pow rounded (Pow 71.6 gives 72). PowKoef[i][0] is then cleared for the new season.
        for (int i = 1; i <= Team.Count; ++i) {
            if (Team.IsSbor(i)) {
                Team.PowKoef[i][1] = Team.PowKoef[i][0];
            } else {
                if (Team.Leag[i] == 0) {
                    Team.PowKoef[i][1] = (int) Team.PowBase[i];
                } else {
                    Team.PowKoef[i][1] = (int) Math.round(Team.Pow[i]);
                }
            }

            // Teams without a league get PowBase back instead of the computed value.
            if (Team.Leag[i] > 0) {
                Team.Pow[i] = NewPower[i];
            } else {
                Team.Pow[i] = Team.PowBase[i];
            }

            Team.PowKoef[i][0] = 0;
        }
        if (Main.W > 0) {
            Soob.Soob_PowerChange(OldPow);
        }
        // Runs after Leag was copied into LLeag above, so the moves it makes to Leag count for the
        // next season only.
        LeagueRelegations(context);
    }

    /**
     * Only Main.GT 2 has promotion and relegation; for any other GT no team changes league.
     */
    public static void LeagueRelegations(Context context) {
        if (Main.GT == 2) {
            LeagueRelegations_BM(context);
        }
    }




    /**
     * Moves teams between leagues after a season. Leagues 1, 2 and 3 swap two teams at each
     * border; league 3 loses its bottom two to Leag 0 and gains two random teams. Each league with
     * a cup of system 1 swaps its bottom d teams for d random teams of its region, and teams in
     * slots 405..408 get their Reg as Leag if they finished within PromT.
     */
    public static void LeagueRelegations_BM(Context context) {
        int[] t0 = new int[5];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] randTeams = new int[8];
        int d;
        boolean ok;

        // After this, teams that had Reg 2 or 3 also match the Reg 1 random picks below.
        for (int i = 1; i <= Team.Count; ++i) {
            if ((Team.Reg[i] == 2) | (Team.Reg[i] == 3)) {
                Team.Reg[i] = 1;
            }
        }

        // TeamKol[1] is the size of league 1, so the rows in its last and second-last places are
        // taken. TeamInPos gets a place and group 1, and its result indexes TId to give a team id.
        LoadTourney(10, Main.Season, false, context);
        t0[1] = TId[Tourney.TeamInPos(Tourney.TeamKol[1], 1)];
        t0[2] = TId[Tourney.TeamInPos(Tourney.TeamKol[1] - 1, 1)];

        LoadTourney(20, Main.Season, false, context);
        t1[1] = TId[Tourney.TeamInPos(1, 1)];
        t1[2] = TId[Tourney.TeamInPos(2, 1)];
        t1[3] = TId[Tourney.TeamInPos(Tourney.TeamKol[2], 1)];
        t1[4] = TId[Tourney.TeamInPos(Tourney.TeamKol[2] - 1, 1)];

        LoadTourney(30, Main.Season, false, context);
        t2[1] = TId[Tourney.TeamInPos(1, 1)];
        t2[2] = TId[Tourney.TeamInPos(2, 1)];
        t2[3] = TId[Tourney.TeamInPos(Tourney.TeamKol[3], 1)];
        t2[4] = TId[Tourney.TeamInPos(Tourney.TeamKol[3] - 1, 1)];

        ok = false;
        // Draws two teams with Leag 0 and Reg 1 and redraws both until they differ. GetRandomTeam
        // does not return while no such team exists.
        while (!ok) {
            for (int i = 1; i <= 2; ++i) {
                randTeams[i] = GetRandomTeam(0, 1);
            }
            ok = true;
            for (int i1 = 1; i1 <= 1; ++i1) {
                for (int i2 = i1 + 1; i2 <= 2; ++i2) {
                    if (randTeams[i1] == randTeams[i2]) {
                        ok = false;
                        break;
                    }
                }
            }
        }

        // All places were read from the files before any Leag changes. The random picks had Leag 0
        // when drawn, so none of them is a team moved here.
        Team.Leag[t0[1]] = 2;
        Team.Leag[t0[2]] = 2;
        Team.Leag[t1[1]] = 1;
        Team.Leag[t1[2]] = 1;
        Team.Leag[t1[3]] = 3;
        Team.Leag[t1[4]] = 3;
        Team.Leag[t2[1]] = 2;
        Team.Leag[t2[2]] = 2;
        Team.Leag[t2[3]] = 0;
        Team.Leag[t2[4]] = 0;
        Team.Leag[randTeams[1]] = 3;
        Team.Leag[randTeams[2]] = 3;

        // Each league with a cup of system 1 sends d teams to Leag 0 and takes d random teams with
        // Leag 0 and Reg equal to the league number. d follows league size: 8 gives 1, 10 to 16
        // give 2, 18 gives 3, 20 or more gives 4, and other sizes 0.
        for (int i = 1; i <= 99; ++i) {
            if (Tourney.LeagueCup(i) > 0) {
                if (Tourney.LeagueCupSys((Tourney.LeagueCup(i))) == 1) {
                    LoadTourney(i * 10, Main.Season, false, context);
                    d = 0;
                    if (Tourney.TeamKol[i] == 8) {
                        d = 1;
                    }
                    ok = (Tourney.TeamKol[i] <= 16);
                    ok &= (Tourney.TeamKol[i] >= 10);
                    if (ok) {
                        d = 2;
                    }
                    if (Tourney.TeamKol[i] == 18) {
                        d = 3;
                    }
                    if (Tourney.TeamKol[i] >= 20) {
                        d = 4;
                    }

                    // Candidates are drawn before anyone is relegated, so a team relegated below
                    // cannot come straight back. Each draw repeats until it differs from the
                    // earlier ones.
                    for (int kk = 1; kk <= d; ++kk) {
                        boolean good = false;
                        while (!good) {
                            good = true;
                            t0[kk] = GetRandomTeam(0, i);
                            for (int i1 = 1; i1 < kk; ++i1) {
                                if ((t0[i1] == t0[kk])) {
                                    good = false;
                                    break;
                                }
                            }
                        }
                    }

                    // Places are counted from the bottom: with 16 teams and d = 2, the rows in
                    // places 15 and 16 go to Leag 0.
                    for (int k = 1; k <= Komand; ++k) {
                        if (Tourney.TeamPos(k) >= Tourney.TeamKol[i] + 1 - d) {
                            Team.Leag[TId[k]] = 0;
                        }
                    }

                    for (int k = 1; k <= d; ++k) {
                        Team.Leag[t0[k]] = i;
                    }
                }
            }
        }

        // Loads phase 0 of tourneys 405..408, where LoadTourney sets PromT to 2. The top two of
        // each group take their Reg value as Leag, and every other team in those files gets Leag
        // 0.
        for (int FL = 405; FL <= 408; ++FL) {
            LoadTourney(FL * 10, Main.Season, false, context);
            for (int k = 1; k <= Komand; k++) {
                if (Tourney.TeamPos(k) <= PromT) {
                    Team.Leag[TId[k]] = Team.Reg[TId[k]];
                } else {
                    Team.Leag[TId[k]] = 0;
                }
            }
        }
    }





    /**
     * Builds the eight-team duel phase 0 of slot 220 from the table in file 200. In each half (Reg
     * 51 first, then Reg 52), places 7 to 10 form two pairs: 7 against 10 and 8 against 9.
     */
    public static void BM_NBA_CreatePlayIn(Context context)
    {
        int pos, t, a;
        int[] t1 = new int[16];
        int[] td1 = new int[16];
        int[] s2 = new int[16];
        int[] t0 = new int[17];

        // The lock does not end the method; in LzeMode the build below still runs and writes the
        // file.
        if (LzeMode) {
            LzeLock[220] = true;
        }

        LoadTourney(200, Main.Season, false, context);

        for (int z = 1; z <= 2; ++z) { //конфа
            t = 0;

            // Copies the chosen half into t1 (team ids), td1 (points) and s2 (difference); indexes
            // 1..15 fit.
            for (int i = 1; i <= Komand; ++i) {
                a = 0;
                if ((Team.Reg[TId[i]] == 51) & (z == 1)) {
                    a = 1;
                }
                if ((Team.Reg[TId[i]] == 52) & (z == 2)) {
                    a = 1;
                }

                if (a == 1) {
                    t++;
                    t1[t] = TId[i];
                    td1[t] = Pnt[i];
                    s2[t] = Raz[i];
                }
            }

            // A team's place is 1 plus the number of teams ahead of it. A team is ahead with more
            // points, or equal points and a larger difference, or both equal and Team.Sravn(j, i)
            // true. Points 50, 48, 48 with differences 10, 5, 8 give places 1, 3, 2.
            for (int i = 1; i <= t; ++i) {
                pos = 1;
                for (int j = 1; j <= t; ++j) {
                    if (td1[j] > td1[i]) {
                        ++pos;
                    }
                    if ((td1[j] == td1[i]) & (s2[j] > s2[i])) {
                        ++pos;
                    }

                    if ((td1[j] == td1[i]) & (s2[j] == s2[i])) {
                        if (Team.Sravn(t1[j], t1[i])) {
                            ++pos;
                        }
                    }
                }

                // The half fills rows 1..4: 7th to row 1, 10th to row 2, 8th to row 3 and 9th to
                // row 4. Duel pairs (1,2) and (3,4) are therefore 7-10 and 8-9; the second half
                // uses rows 5..8.
                if (pos == 7) {
                    t0[1 + (z - 1) * 4] = t1[i];
                }
                if (pos == 8) {
                    t0[3 + (z - 1) * 4] = t1[i];
                }
                if (pos == 9) {
                    t0[4 + (z - 1) * 4] = t1[i];
                }
                if (pos == 10) {
                    t0[2 + (z - 1) * 4] = t1[i];
                }

            }

        }

        Obnul_Tourney();
        // TId is filled after Obnul_Tourney, so the new file has zeroed stats. Fasa 0 and Tour 0
        // make TourPlay open file 2200 on its next call.
        System.arraycopy(t0, 1, TId, 1, 8);
        Komand = 8;
        Tourney.Fasa[220] = 0;
        Tourney.Tour[220] = 0;
        SaveTourney(2200, context);
    }

    /**
     * Builds the sixteen-team duel phase 1 of slot 220. Places 1 to 6 of each half come from the
     * table in file 200, and the four play-in winners read from file 2201 take the last seeds.
     */
    public static void BM_NBA_CreatePlayOff(Context context)
    {
        int pos, t, a;
        int[] t1 = new int[16];
        int[] td1 = new int[16];
        int[] s2 = new int[16];
        int[] t0 = new int[17];

        if (LzeMode) {
            LzeLock[220] = true;
        }

        LoadTourney(200, Main.Season, false, context);

        for (int z = 1; z <= 2; ++z) { //конфа
            t = 0;

            for (int i = 1; i <= Komand; ++i) {
                a = 0;
                if ((Team.Reg[TId[i]] == 51) & (z == 1)) {
                    a = 1;
                }
                if ((Team.Reg[TId[i]] == 52) & (z == 2)) {
                    a = 1;
                }

                if (a == 1) {
                    t++;
                    t1[t] = TId[i];
                    td1[t] = Pnt[i];
                    s2[t] = Raz[i];
                }
            }

            for (int i = 1; i <= t; ++i) {
                pos = 1;
                for (int j = 1; j <= t; ++j) {
                    if (td1[j] > td1[i]) {
                        ++pos;
                    }
                    if ((td1[j] == td1[i]) & (s2[j] > s2[i])) {
                        ++pos;
                    }
                    if ((td1[j] == td1[i]) & (s2[j] == s2[i])) {
                        if (Team.Sravn(t1[j], t1[i])) {
                            ++pos;
                        }
                    }
                }

                // In each block of 8 rows the pairs are (1,2) 1st against a play-in winner, (3,4)
                // 3rd against 6th, (5,6) 2nd against a play-in winner, and (7,8) 4th against 5th.
                // Half 2 adds 8 to each row.
                if (pos == 1) {
                    t0[1 + (z - 1) * 8] = t1[i];
                }

                if (pos == 2) {
                    t0[5 + (z - 1) * 8] = t1[i];
                }

                if (pos == 3) {
                    t0[3 + (z - 1) * 8] = t1[i];
                }

                if (pos == 4) {
                    t0[7 + (z - 1) * 8] = t1[i];
                }

                if (pos == 5) {
                    t0[8 + (z - 1) * 8] = t1[i];
                }
                if (pos == 6) {
                    t0[4 + (z - 1) * 8] = t1[i];
                }

            }

        }

        // play-in winners take the remaining seeds
        LoadTourney(2201, Main.Season, false, context);
        // TourProgress(2200, 0) wrote file 2201 with one winner per pair, in pair order. Rows 1
        // and 2 won 7-10 and 8-9 of half 1, and rows 3 and 4 the same for half 2, so the 7-10
        // winner meets the 2nd seed and the 8-9 winner the 1st.
        t0[6] = TId[1];
        t0[2] = TId[2];
        t0[14] = TId[3];
        t0[10] = TId[4];

        Obnul_Tourney();
        // Overwrites file 2201 with the full bracket and Fasa 1; TourPlay(220) opens this file
        // next.
        System.arraycopy(t0, 1, TId, 1, 16);
        Komand = 16;
        Tourney.Fasa[220] = 1;
        Tourney.Tour[220] = 0;
        SaveTourney(2201, context);

    }

    /**
     * Creates the group phase of slot 120 from every team with Leag 20, drawn by Jereb_Tourney
     * into groups of six, and writes file 1200. In LzeMode it only locks slot 120.
     */
    public static void BM_NBA_CreateSummerLeague(Context context) {
        if (LzeMode) {
            LzeLock[120] = true;
            return;
        }
        Obnul_Tourney();
        Komand = 0;
        for (int i = 1; i <= Team.Count; ++i) {
            if (Team.Leag[i] == 20) {
                ++Komand;
                TId[Komand] = i;
            }
        }
        Jereb_Tourney(6);
        Tourney.Fasa[120] = 0;
        Tourney.Tour[120] = 0;
        SaveTourney(1200, context);
    }
    /**
     * Turns the finished groups in file 1200 into a sixteen-team single-game bracket in file 1201.
     * Group winners, runners-up and third places follow a fixed group pattern, and the best team
     * placed fourth fills the last seat.
     */
    public static void BM_NBA_PromoteSummerLeague(Context context) {
        int pos;
        int tq;
        int[] t = new int[17];
        int[] td1 = new int[16];
        int[] s2 = new int[16];
        if (LzeMode) {
            LzeLock[120] = true;
            return;
        }

        LoadTourney(1200, Main.Season, false, context);

        // Scans rows 1..30, which cover five groups of six, for teams placed fourth.
        tq = 0;
        for (int i = 1; i <= 30; ++i) {
            if (Tourney.TeamPos(i) == 4) {
                ++tq;
                t[tq] = TId[i];
                td1[tq] = Pnt[i];
                s2[tq] = Raz[i];
            }
        }

        int winner = 0;
        // The best fourth is the team ranked 1 by points, then difference, then Team.Sravn, as in
        // the play-in. If no row was placed fourth, winner stays 0.
        for (int i = 1; i <= tq; ++i) {
            pos = 1;

            for (int j = 1; j <= tq; ++j) {
                if (td1[j] > td1[i]) {
                    ++pos;
                }
                if ((td1[j] == td1[i]) & (s2[j] > s2[i])) {
                    ++pos;
                }
                if ((td1[j] == td1[i]) & (s2[j] == s2[i])) {
                    if (Team.Sravn(t[j], t[i])) {
                        ++pos;
                    }
                }
            }

            if (pos == 1) {
                winner = t[i];
            }
        }

        // TeamInPos takes (place, group). Pairs are rows (1,2), (3,4) and so on, so group 1's
        // winner meets group 3's third and group 5's winner meets the best fourth.
        t[1] = TId[Tourney.TeamInPos(1, 1)];
        t[2] = TId[Tourney.TeamInPos(3, 3)];
        t[3] = TId[Tourney.TeamInPos(1, 5)];
        t[4] = winner;
        t[5] = TId[Tourney.TeamInPos(1, 3)];
        t[6] = TId[Tourney.TeamInPos(3, 1)];
        t[7] = TId[Tourney.TeamInPos(2, 2)];
        t[8] = TId[Tourney.TeamInPos(3, 4)];
        t[9] = TId[Tourney.TeamInPos(1, 2)];
        t[10] = TId[Tourney.TeamInPos(3, 5)];
        t[11] = TId[Tourney.TeamInPos(2, 3)];
        t[12] = TId[Tourney.TeamInPos(2, 4)];
        t[13] = TId[Tourney.TeamInPos(1, 4)];
        t[14] = TId[Tourney.TeamInPos(3, 2)];
        t[15] = TId[Tourney.TeamInPos(2, 1)];
        t[16] = TId[Tourney.TeamInPos(2, 5)];

        Obnul_Tourney();
        Komand = 0;
        for (int i = 1; i <= 16; ++i) {
            ++Komand;
            TId[Komand] = t[i];
        }

        // The counters are set here because the bracket is built directly. The calendar then
        // advances it with TourProgress(1201, 0).
        Tourney.Fasa[120] = 1;
        Tourney.Tour[120] = 0;
        SaveTourney(1201, context);
    }

    /**
     * Copies each half of the table in file 200 into its own slot, Reg 51 into 351 and Reg 52 into
     * 352, with points and difference. Tour is copied from slot 20, so the tour label of each half
     * matches the whole table.
     */
    public static void BM_NBA_EastWest(Context context) {
        int t, a;
        int[] t1 = new int[16];
        int[] td1 = new int[16];
        int[] s2 = new int[16];

        for (int z = 1; z <= 2; ++z) { //конфа
            t = 0;

            // Reloaded for each half, because Obnul_Tourney below clears the arrays holding the
            // table.
            LoadTourney(200, Main.Season, false, context);

            for (int i = 1; i <= Komand; ++i) {
                a = 0;
                if ((Team.Reg[TId[i]] == 51) & (z == 1)) {
                    a = 1;
                }
                if ((Team.Reg[TId[i]] == 52) & (z == 2)) {
                    a = 1;
                }

                if (a == 1) {
                    t++;
                    // Here t1 holds points, td1 differences and s2 team ids, unlike the play-in
                    // builders where t1 holds ids.
                    t1[t] = Pnt[i];
                    td1[t] = Raz[i];
                    s2[t] = TId[i];
                }
            }

            Obnul_Tourney();
            Komand = 0;
            for (int i = 1; i <= t; ++i) {
                ++Komand;
                TId[Komand] = s2[i];
                Pnt[Komand] = t1[i];
                Raz[Komand] = td1[i];
            }

            Tourney.Fasa[300 + 50 + z] = 0;
            Tourney.Tour[300 + 50 + z] = Tourney.Tour[20];
            SaveTourney((300 + 50 + z) * 10, context);

        }
    }

    /**
     * Advances one day, real or LzeMode, and runs everything scheduled on it: the step-0 preseason
     * slots, the season end at step 130 and league tours on slots 1..100. When Main.GT is 2 it
     * then calls Calendar_BM.
     */
    public static void Calendar(Context context) {
        if (!LzeMode) {
            ++Main.Day;
        } else {
            ++LzeDay;
        }

        int D, D1, p, fq;

        if (!LzeMode) {
            D = Main.Day;
        } else {
            D = LzeDay;
        }

        TheDay = D;

        // Step D1 and slot p: day 25020 gives step 100, slot 20. Each step walks slots 0 to 249 in
        // order, so work on a lower slot of the same step runs first.
        D1 = D / 250;
        p = D % 250;

            if ((D1 == 15) & (p == 0) & !LzeMode) {
                Soob.FinCrysisStart();
            }
            if ((D1 == 129) & (p == 0) & !LzeMode) {
                Soob.FinCrysisEnd();
            }

            // && is evaluated last, so this block runs on step 0 only while Main.W is above 0 and
            // IsSbor is false for it. It posts invitations on slot 6, plays tourney 300's group on
            // slots 50, 100 and 150 and its final on 200, and closes each part on the next slot.
            if ((D1 == 0) && !Team.IsSbor(Main.W) & (Main.W > 0)) {
                if ((p == 6) & !LzeMode) {
                    MezSeason_Create(0, context);
                }

                if ((p == 50) | (p == 100) | (p == 150)) {
                    TourPlay(300, context);
                }
                if ((p == 151)) {
                    TourProgress(3000, 0, context);
                }

                if ((p == 200)) {
                    TourPlay(300, context);
                }
                if ((p == 201)) {
                    TourProgress(3001, 999, context);
                }

            }
            // At step 130 the real calendar pauses twice. Slot 1 calls carrier.Before_SeasonEnd,
            // and slot 3 closes the season and opens the next; each sets Stop, so
            // Calendar_Proschet returns.
            if ((D1 == 130) & !LzeMode) {
                if (p == 1) {
                    carrier.Before_SeasonEnd(context);
                    Stop = true;
                }

                if (p == 3) {
                    SeasonEnd(context);
                    StartSeason(context, true);
                    carrier.After_SeasonStart(context);
                    Stop = true;
                }
            }

            // The LzeMode pass never crosses a season end; it stops on reaching step 130.
            if ((D1 == 130) & LzeMode) {
                LzeStop = true;
            }

            // During steps 1..100, league slot p may play up to fq = LeagTourKol(p) * D1 / 100
            // tours, cut to int. With 30 tours, step 4 allows 1 and step 50 allows 15. Each visit
            // plays at most one tour, so tours spread over the 100 steps. Slot 20 is left to
            // Calendar_BM when GT is 2.
            if ((p <= 100) & (D1 >= 1) & (D1 <= 100) & (p >= 1)) {
                if (Tourney.IsLeague(p)) {
                    if (!((Main.GT == 2) & (p == 20))) {
                        fq = Tourney.LeagTourKol(p) * D1 / 100;
                        if (((Tourney.Tour[p] < fq) & !LzeMode)
                                | ((LzeTour[p] < fq) & LzeMode)) {
                            TourPlay(p, context);
                        }
                    }
                }
            }

        // Cleared before Calendar_BM, so only a draw made there sets the flag for the next
        // SaveTourney.
        MD.JerebTourneyPossible = false;

        if (Main.GT == 2) {
            Calendar_BM(context);
        }
    }

    /**
     * Set when the real calendar must pause: a match of Main.W needs playing, the preseason
     * invitation is posted, or step 130 is reached. Calendar_Proschet clears it and loops until it
     * is set again.
     */
    public static boolean Stop = false;

    /**
     * Runs the tourney schedule used when Main.GT is 2. Each block tests a slot and a set of
     * steps, then plays a tour or calls TourProgress(id, m); m 0 seeds the next phase and m 999
     * ends the tourney. Slots 201..216 map to tourneys 400..415, slots 230..235 to 304, 303, 302,
     * 301, 305 and 306, slot 20 to slots 120, 20 and 220, slots 0 and 101..200 to the cups, and
     * league slots to their playoffs.
     */
    public static void Calendar_BM(Context context) {
        //общий календарь больших турниров
        int Step = TheDay / 250;
        int Slot = TheDay % 250;

        //календарь турниров сборных + подбор состава на отборы
        if (Slot >= 201) {
            // Creates tourneys 401..404 at step 0. They play group tours on odd steps 5..13 and
            // close phase 0 at step 14.
            if (Slot == 201 & (Step == 0)) {
                BM_Sbor_CreateFriendlyAndContChamp(context);
            }

            //1 тур
            if (Slot >= 201 & Slot <= 204 & (Step == 5 | Step == 7 | Step == 9 | Step == 11 | Step == 13)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot >= 201 & Slot <= 204 & (Step == 14)) {
                TourProgress((Slot + 200) * 10, 0, context);
            }
            // Built one step after those groups close, because BM_Sbor_CreateWCQual(0) reads
            // places from phase-0 files 4010..4040.
            if (Slot == 201 & (Step == 15)) {
                BM_Sbor_CreateWCQual(0, context);
            }

            //2 тур
            if (Slot >= 201 & Slot <= 204 & (Step == 16)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot >= 201 & Slot <= 204 & (Step == 17)) {
                TourProgress((Slot + 200) * 10 + 1, 0, context);
            }

            //3 тур
            if (Slot >= 201 & Slot <= 204 & (Step == 19)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot >= 201 & Slot <= 204 & (Step == 20)) {
                TourProgress((Slot + 200) * 10 + 2, 0, context);
            }

            //4 тур
            if (Slot >= 201 & Slot <= 204 & (Step == 22)) {
                TourPlay(Slot + 200, context);
            }
            //только первый турнир продолжается, остальные завершаются
            if (Slot <= 204 & Slot >= 201 & (Step == 23)) {
                // LoadTourney gives 401 five phases and 402..404 four. So at step 23 only 401
                // seeds another phase, and the others end with 999.
                if (Slot == 201) {
                    TourProgress((Slot + 200) * 10 + 3, 0, context);
                }
                if (Slot > 201) {
                    TourProgress((Slot + 200) * 10 + 3, 999, context);
                }
            }
            if (Slot == 201 & (Step == 24)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot == 201 & (Step == 25)) {
                TourProgress((Slot + 200) * 10 + 4, 999, context);
            }

            // Tourneys 405..408 play six tours on odd steps 31..41. At step 42
            // BM_Sbor_CreateWCQual(1) closes round 1 and adds more teams, then six more tours run
            // on steps 43..53, and step 54 fills tourney 409.
            if (Slot >= 205 & Slot <= 208 & (Step == 31 | Step == 33 | Step == 35 | Step == 37 | Step == 39 | Step == 41)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot == 205 & (Step == 42)) {
                BM_Sbor_CreateWCQual(1, context);
            }
            if (Slot >= 205 & Slot <= 208 & (Step == 43 | Step == 45 | Step == 47 | Step == 49 | Step == 51 | Step == 53)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot == 205 & (Step == 54)) {
                BM_Sbor_CreateWCQual(2, context);
            }

            // Tourney 409 plays five group tours on steps 69..73, then four single-game rounds,
            // each closed on the next step; the last closes with 999 at step 86.
            if (Slot == 209 & (Step == 69 | Step == 70 | Step == 71 | Step == 72 | Step == 73)) {
                TourPlay(409, context);
            }
            if (Slot == 209 & (Step == 74)) {
                TourProgress(4090, 0, context);
            }
            if (Slot == 209 & (Step == 76)) {
                TourPlay(409, context);
            }
            if (Slot == 209 & (Step == 77)) {
                TourProgress(4091, 0, context);
            }
            if (Slot == 209 & (Step == 79)) {
                TourPlay(409, context);
            }
            if (Slot == 209 & (Step == 80)) {
                TourProgress(4092, 0, context);
            }
            if (Slot == 209 & (Step == 82)) {
                TourPlay(409, context);
            }
            if (Slot == 209 & (Step == 83)) {
                TourProgress(4093, 0, context);
            }
            if (Slot == 209 & (Step == 85)) {
                TourPlay(409, context);
            }
            if (Slot == 209 & (Step == 86)) {
                TourProgress(4094, 999, context);
            }
            // BM_Sbor_CreateOlimpQual(0) opens 410..413 at step 36. Two blocks of six tours close
            // phases 0 and 1 at steps 67 and 99, a third block plays phase 2, and step 109 builds
            // 414 from it.
            if (Slot == 210 & (Step == 36)) {
                BM_Sbor_CreateOlimpQual(0, context);
            }
            if (Slot >= 210 & Slot <= 213 & (Step == 56 | Step == 58 | Step == 60 | Step == 62 | Step == 64 | Step == 66)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot >= 210 & Slot <= 213 & (Step == 67)) {
                TourProgress((Slot + 200) * 10, 0, context);
            }
            if (Slot >= 210 & Slot <= 213 & (Step == 88 | Step == 90 | Step == 92 | Step == 94 | Step == 96 | Step == 98)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot >= 210 & Slot <= 213 & (Step == 99)) {
                TourProgress((Slot + 200) * 10 + 1, 0, context);
            }
            if (Slot >= 210 & Slot <= 213 & (Step == 100 | Step == 102 | Step == 104 | Step == 106 | Step == 107 | Step == 108)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot == 210 & (Step == 109)) {
                BM_Sbor_CreateOlimpQual(3, context);
            }
            // Tourney 414 plays five tours on steps 110..114. At step 116 it is closed and 415
            // filled; 415 then plays five group tours and three single-game rounds up to step 129.
            if (Slot == 214 & (Step == 110 | Step == 111 | Step == 112 | Step == 113 | Step == 114)) {
                TourPlay(Slot + 200, context);
            }
            if (Slot == 214 & (Step == 116)) {
                BM_Sbor_CreateOlimpQual(4, context);
            }
            if (Slot == 215 & (Step == 118 | Step == 119 | Step == 120 | Step == 121 | Step == 122)) {
                TourPlay(415, context);
            }
            if (Slot == 215 & (Step == 123)) {
                TourProgress(4150, 0, context);
            }
            if (Slot == 215 & (Step == 124)) {
                TourPlay(415, context);
            }
            if (Slot == 215 & (Step == 125)) {
                TourProgress(4151, 0, context);
            }
            if (Slot == 215 & (Step == 126)) {
                TourPlay(415, context);
            }
            if (Slot == 215 & (Step == 127)) {
                TourProgress(4152, 0, context);
            }
            if (Slot == 215 & (Step == 128)) {
                TourPlay(415, context);
            }
            if (Slot == 215 & (Step == 129)) {
                TourProgress(4153, 999, context);
            }
            // Tourney 400 is built by Sbor_CreateFriendlies at season start and plays on these six
            // steps only.
            if (Slot == 216 & (Step == 1 | Step == 4
                    | Step == 27 | Step == 55 | Step == 67 | Step == 117)) {
                TourPlay(400, context);
            }

        }
        // Runs on step 5, after SeasonEnd set LLeag and LPos and before any of slots 230..235
        // plays.
        if (Slot == 230 & (Step == 5)) {
            //Create
            BM_CreateEuroCups(context);
        }
        //round1
        if (Slot == 230 & (Step == 8 | Step == 12 | Step == 16 | Step == 20 | Step == 24 | Step == 28)) {
            // Tourney 304 plays six qualifier tours four steps apart and closes at 29, then six
            // group tours closing at 56. Three-game rounds close at 72 and 88, and the single
            // final is played at 94 and closed with 999 at 95.
            TourPlay(304, context);
        }
        if (Slot == 230 & (Step == 29)) {
            TourProgress(3040, 0, context);
        }
        //round2
        if (Slot == 230 & (Step == 35 | Step == 39 | Step == 43 | Step == 47 | Step == 51 | Step == 55)) {
            TourPlay(304, context);
        }
        if (Slot == 230 & (Step == 56)) {
            TourProgress(3041, 0, context);
        }
        if (Slot == 230 & (Step == 62 | Step == 67 | Step == 71)) {
            TourPlay(304, context);
        }
        if (Slot == 230 & (Step == 72)) {
            TourProgress(3042, 0, context);
        }
        if (Slot == 230 & (Step == 78 | Step == 83 | Step == 87)) {
            TourPlay(304, context);
        }
        if (Slot == 230 & (Step == 88)) {
            TourProgress(3043, 0, context);
        }
        //final
        if (Slot == 230 & (Step == 94)) {
            TourPlay(304, context);
        }
        if (Slot == 230 & (Step == 95)) {
            TourProgress(3044, 999, context);
        }
        //round1
        if (Slot == 231 & (Step == 10 | Step == 15 | Step == 20 | Step == 25 | Step == 30 | Step == 35 | Step == 40)) {
            // Tourney 303 plays fourteen group tours over steps 10..75 before phase 0 closes at
            // step 76.
            TourPlay(303, context);
        }
        //round2
        if (Slot == 231 & (Step == 45 | Step == 50 | Step == 55 | Step == 60 | Step == 65 | Step == 70 | Step == 75)) {
            TourPlay(303, context);
        }
        if (Slot == 231 & (Step == 76)) {
            TourProgress(3030, 0, context);
        }
        //round3
        if (Slot == 231 & (Step == 81 | Step == 84 | Step == 85)) {
            TourPlay(303, context);
        }
        if (Slot == 231 & (Step == 86)) {
            TourProgress(3031, 0, context);
        }
        //quaters
        if (Slot == 231 & (Step == 91 | Step == 94 | Step == 95)) {
            TourPlay(303, context);
        }
        if (Slot == 231 & (Step == 96)) {
            TourProgress(3032, 0, context);
        }
        //semis
        if (Slot == 231 & (Step == 99 | Step == 106 | Step == 108)) {
            TourPlay(303, context);
        }
        if (Slot == 231 & (Step == 109)) {
            TourProgress(3033, 0, context);
        }
        //finalists
        if (Slot == 231 & (Step == 127)) {
            TourPlay(303, context);
        }
        //final
        if (Slot == 231 & (Step == 128)) {
            TourProgress(3034, 999, context);
        }
        //round1
        if (Slot == 232 & (Step == 10 | Step == 15 | Step == 20 | Step == 25 | Step == 30 | Step == 35 | Step == 40 | Step == 45 | Step == 50 | Step == 55)) {
            // Tourney 302 closes phases at steps 56, 79, 87 and 94 and ends with 999 at step 99.
            TourPlay(302, context);
        }
        //round2
        if (Slot == 232 & (Step == 56)) {
            TourProgress(3020, 0, context);
        }
        if (Slot == 232 & (Step == 61 | Step == 65 | Step == 69 | Step == 70 | Step == 74 | Step == 78)) {
            TourPlay(302, context);
        }
        if (Slot == 232 & (Step == 79)) {
            TourProgress(3021, 0, context);
        }
        //round3
        if (Slot == 232 & (Step == 86 | Step == 85 | Step == 84)) {
            TourPlay(302, context);
        }
        if (Slot == 232 & (Step == 87)) {
            TourProgress(3022, 0, context);
        }
        //quaters
        if (Slot == 232 & (Step == 91 | Step == 92 | Step == 93)) {
            TourPlay(302, context);
        }
        if (Slot == 232 & (Step == 94)) {
            TourProgress(3023, 0, context);
        }
        //semis
        if (Slot == 232 & (Step == 98)) {
            TourPlay(302, context);
        }
        if (Slot == 232 & (Step == 99)) {
            TourProgress(3024, 999, context);
        }
        //1 quod
        if (Slot == 233 & (Step == 16 | Step == 20 | Step == 24 | Step == 28 | Step == 32)) {
            // Tourney 301 plays seventeen group tours over steps 16..80 (its phase-0 groups hold
            // 18 teams) and closes them at 81. Later phases close at 95, 127 and 129.
            TourPlay(301, context);
        }
        //2 quod
        if (Slot == 233 & (Step == 36 | Step == 40 | Step == 44 | Step == 48 | Step == 52 | Step == 56)) {
            TourPlay(301, context);
        }
        //3 quod
        if (Slot == 233 & (Step == 60 | Step == 64 | Step == 68 | Step == 72 | Step == 76 | Step == 80)) {
            TourPlay(301, context);
        }
        if (Slot == 233 & (Step == 81)) {
            TourProgress(3010, 0, context);
        }
        //4 quod
        if (Slot == 233 & (Step == 86 | Step == 88 | Step == 90 | Step == 92 | Step == 94)) {
            TourPlay(301, context);
        }
        if (Slot == 233 & (Step == 95)) {
            TourProgress(3011, 0, context);
        }
        //5 quod
        if (Slot == 233 & (Step == 126)) {
            TourPlay(301, context);
        }
        if (Slot == 233 & (Step == 127)) {
            TourProgress(3012, 0, context);
        }
        //6 quod
        if (Slot == 233 & (Step == 128)) {
            TourPlay(301, context);
        }
        if (Slot == 233 & (Step == 129)) {
            TourProgress(3013, 999, context);
        }
        // Tourneys 305 and 306 follow one pattern. Six group tours close at 46, three-game rounds
        // close at 66 and 86, and the final closes with 999 at 96.
        if (Slot == 234 & (Step == 20 | Step == 25 | Step == 30 | Step == 35 | Step == 40 | Step == 45)) {
            TourPlay(305, context);
        }
        if (Slot == 234 & (Step == 46)) {
            TourProgress(3050, 0, context);
        }
        if (Slot == 234 & (Step == 55 | Step == 60 | Step == 65)) {
            TourPlay(305, context);
        }
        if (Slot == 234 & (Step == 66)) {
            TourProgress(3051, 0, context);
        }
        //round3
        if (Slot == 234 & (Step == 75 | Step == 80 | Step == 85)) {
            TourPlay(305, context);
        }
        if (Slot == 234 & (Step == 86)) {
            TourProgress(3052, 0, context);
        }
        if (Slot == 234 & (Step == 95)) {
            TourPlay(305, context);
        }
        if (Slot == 234 & (Step == 96)) {
            TourProgress(3053, 999, context);
        }
        if (Slot == 235 & (Step == 20 | Step == 25 | Step == 30 | Step == 35 | Step == 40 | Step == 45)) {
            TourPlay(306, context);
        }
        if (Slot == 235 & (Step == 46)) {
            TourProgress(3060, 0, context);
        }
        if (Slot == 235 & (Step == 55 | Step == 60 | Step == 65)) {
            TourPlay(306, context);
        }
        if (Slot == 235 & (Step == 66)) {
            TourProgress(3061, 0, context);
        }
        //round3
        if (Slot == 235 & (Step == 75 | Step == 80 | Step == 85)) {
            TourPlay(306, context);
        }
        if (Slot == 235 & (Step == 86)) {
            TourProgress(3062, 0, context);
        }
        if (Slot == 235 & (Step == 95)) {
            TourPlay(306, context);
        }
        if (Slot == 235 & (Step == 96)) {
            TourProgress(3063, 999, context);
        }
        //Summer league
        if (Slot == 20) {
            // Slot 20 runs slot 120 from step 0 to 17. From step 20 to 115 it runs slot 20 and its
            // playoff in slot 220.
            if ((Step == 0) & !LzeMode) {
                BM_NBA_CreateSummerLeague(context);
            }
            // Five tours, as many as a group of six plays, before step 7 builds the bracket.
            if (Step == 2 | Step == 3 | Step == 4 | Step == 5 | Step == 6) {
                TourPlay(120, context);
            }
            if ((Step == 7) & !LzeMode) {
                BM_NBA_PromoteSummerLeague(context);
            }
            if (Step == 10) {
                TourPlay(120, context);
            }
            if (Step == 11) {
                TourProgress(1201, 0, context);
            }
            if (Step == 12) {
                TourPlay(120, context);
            }
            if (Step == 13) {
                TourProgress(1202, 0, context);
            }
            if (Step == 14) {
                TourPlay(120, context);
            }
            if (Step == 15) {
                TourProgress(1203, 0, context);
            }
            if (Step == 16) {
                TourPlay(120, context);
            }
            if (Step == 17) {
                TourProgress(1204, 999, context);
            }

            //East West
            //regular
            if (Step >= 20 & Step <= 76 & Step % 2 == 0) {
                // A tour on each even step 20..76. Outside LzeMode each is followed by
                // BM_NBA_EastWest, so slots 351 and 352 mirror the table.
                TourPlay(20, context);
                if (!LzeMode) {
                    BM_NBA_EastWest(context);
                }
            }
            //EWplay-in
            if ((Step == 80) & !LzeMode) {
                // The half tables are refreshed and closed with 999, which writes every team's
                // final place to history, and then the play-in is built from file 200.
                BM_NBA_EastWest(context);
                TourProgress(3510, 999, context);
                TourProgress(3520, 999, context);
                BM_NBA_CreatePlayIn(context);
            }
            //Playoffs
            if (Step >= 81 & Step <= 85) {
                // Five calls play up to five games per series. TourPlay skips pairs where one side
                // already has MaxWins (3) wins.
                TourPlay(220, context);
            }
            // TourProgress(2200, 0) writes file 2201 with the play-in winners.
            // BM_NBA_CreatePlayOff reads that file and then overwrites it with the full bracket.
            if (Step == 86) {
                TourProgress(2200, 0, context);
                if (!LzeMode) {
                    BM_NBA_CreatePlayOff(context);
                }
            }
            if (Step >= 90 & Step <= 94) {
                TourPlay(220, context);
            }
            if (Step == 95) {
                TourProgress(2201, 0, context);
            }
            if (Step >= 96 & Step <= 100) {
                TourPlay(220, context);
            }
            if (Step == 101) {
                TourProgress(2202, 0, context);
            }
            if (Step >= 102 & Step <= 106) {
                TourPlay(220, context);
            }
            if (Step == 107) {
                TourProgress(2203, 0, context);
            }
            //Finals
            if (Step >= 110 & Step <= 114) {
                TourPlay(220, context);
            }
            if (Step == 115) {
                TourProgress(2204, 999, context);
            }
        }

        //PlayOffs
        if (Step == 101 & Slot == 1 & !LzeMode) {
            // Builds phase 0 in slot 200 + n for each league n of playoff type 1; the real
            // calendar only.
            CreatePlayOff(context);
        }
        //обслуживание плейоффа лиг
        if (Step > 100 && Tourney.LeagueTypePlayOff(Slot) > 0 & Tourney.IsLeague(Slot) & Slot != 20) {
            //1 круг
            if ((Step >= 102) & (Step <= 106)) {
                // This block is reached only when Step is above 100, because && stops the
                // Tourney calls for earlier steps. It serves every league slot that has a playoff
                // type above 0, except slot 20, which has its own schedule. CreatePlayOff at step
                // 101 on slot 1 must come before the rounds that begin at step 102.
                TourPlay(Slot + 200, context);
            }
            if (Step == 107) {
                TourProgress((Slot + 200) * 10, 0, context);
            }
            //2 круг
            if ((Step >= 108) & (Step <= 112)) {
                TourPlay(Slot + 200, context);
            }
            if (Step == 113) {
                TourProgress((Slot + 200) * 10 + 1, 0, context);
            }
            if ((Step >= 114) & (Step <= 118)) {
                TourPlay(Slot + 200, context);
            }
            // Type 1 ends after three rounds, while type 2 adds a fourth on steps 120..124. Either
            // way PlayOffWinToLeag writes the winner back to the league table.
            if (Step == 119) {
                if (Tourney.LeagueTypePlayOff(Slot) == 1) {
                    TourProgress((Slot + 200) * 10 + 2, 999, context);
                    PlayOffWinToLeag(Slot, context);
                }
                if (Tourney.LeagueTypePlayOff(Slot) == 2) {
                    TourProgress((Slot + 200) * 10 + 2, 0, context);
                }
            }
            //дополнительный круг для типа плейоффа 2
            if ((Step >= 120) & (Step <= 124) & Tourney.LeagueTypePlayOff(Slot) == 2) {
                TourPlay(Slot + 200, context);
            }
            if (Step == 125 && Tourney.LeagueTypePlayOff(Slot) == 2) {
                TourProgress((Slot + 200) * 10 + 3, 999, context);
                PlayOffWinToLeag(Slot, context);
            }
        }

        //кубок страны
        if (Slot == 0 & Step == 10 & !LzeMode) {
            // Step 10, slot 0 creates every league cup of system 1 and the cup in slot 101; both
            // read LLeag and LPos of the season just closed.
            Create_StandartLeagueCups(context);
            BM_CrOrPr_RussianCup(0, context);
        }
        if (Slot == 101) {
            //первый этап
            if (Main.TourneySystem == 0 && ((Step == 15) | (Step == 17) | (Step == 19) | (Step == 20) | (Step == 21) | (Step == 23))) {
                TourPlay(Slot, context);
            }
            // With TourneySystem 1 the first stage is a group of 8 with seven tours, so play
            // starts on step 13 instead of 15.
            if (Main.TourneySystem == 1 && ((Step == 13) | (Step == 15) | (Step == 17) | (Step == 19) | (Step == 20) | (Step == 21) | (Step == 23))) {
                TourPlay(Slot, context);
            }
            // Step 24 closes stage 0 and adds league 2 teams (and, with TourneySystem 0, some
            // league 1 teams) for stage 1. Step 43 does the same for stage 2.
            if (Step == 24) {
                BM_CrOrPr_RussianCup(1, context);
            }
            if (Step == 30 | Step == 33 | Step == 36 | Step == 39 | Step == 42) {
                TourPlay(Slot, context);
            }
            if (Step == 43) {
                BM_CrOrPr_RussianCup(2, context);
            }
            if (Step == 47 | Step == 50 | Step == 53 | Step == 56 | Step == 59) {
                TourPlay(Slot, context);
            }
            if (Step == 60) {
                TourProgress(1012, 0, context);
            }
            if (Step == 64 | Step == 66 | Step == 68 | Step == 70 | Step == 72) {
                TourPlay(Slot, context);
            }
            if (Step == 73) {
                TourProgress(1013, 0, context);
            }
            if (Step == 78 | Step == 81 | Step == 83) {
                TourPlay(Slot, context);
            }
            if (Step == 84) {
                TourProgress(1014, 0, context);
            }
            if (Step == 88 | Step == 90 | Step == 92) {
                TourPlay(Slot, context);
            }
            if (Step == 93) {
                TourProgress(1015, 0, context);
            }
            //фИнал
            if (Step == 98) {
                TourPlay(Slot, context);
            }
            //результат
            if (Step == 99) {
                TourProgress(1016, 999, context);
            }
        }

        //куБок лиги
        if (Slot > 100 & Slot <= 200 & (Tourney.LeagueCupSys(Slot) == 1)) {
            // League cup for league Slot - 100: five qualification tours. A sixth tour follows on
            // step 32 when LoadTourney gives groups of four, which happens for 8, 16 or 20 teams.
            if (Step == 17 | Step == 20 | Step == 23 | Step == 26 | Step == 29) {
                TourPlay(Slot, context);
            }
            if (Step == 32) {
                if (Tourney.TeamKol[Slot - 100] == 8 | Tourney.TeamKol[Slot - 100] == 16 | Tourney.TeamKol[Slot - 100] == 20) {
                    TourPlay(Slot, context);
                }
            }
        }
        // Closes every cup's qualification and adds the teams seeded straight into the group
        // stage.
        if (Slot == 0 & Step == 33) {
            Promote_StandartLeagueCups(context);
        }
        if (Slot > 100 & Slot <= 200 & (Tourney.LeagueCupSys(Slot) == 1)) {
            if ((Step == 39) | (Step == 42) | (Step == 45) | (Step == 47) | (Step == 49)) {
                TourPlay(Slot, context);
            }
            if (Step == 53) {
                if (Tourney.TeamKol[Slot - 100] == 10 | Tourney.TeamKol[Slot - 100] == 18 | Tourney.TeamKol[Slot - 100] == 20) {
                    TourPlay(Slot, context);
                }
            }
            // The group stage closes on step 50 for groups of six. For groups of four (10, 18 or
            // 20 teams) it closes on step 54, after the sixth tour on 53.
            if (Step == 50 & !(Tourney.TeamKol[Slot - 100] == 10 | Tourney.TeamKol[Slot - 100] == 18 | Tourney.TeamKol[Slot - 100] == 20)) {
                TourProgress((Slot) * 10 + 1, 0, context);
            }
            if (Step == 54 & (Tourney.TeamKol[Slot - 100] == 10 | Tourney.TeamKol[Slot - 100] == 18 | Tourney.TeamKol[Slot - 100] == 20)) {
                TourProgress((Slot) * 10 + 1, 0, context);
            }
            //плейофф
            if ((Step == 60) | (Step == 66) | (Step == 71)) {
                // Phase 2 is a best-of-three (MaxWins 2), so it has three TourPlay calls.
                TourPlay(Slot, context);
            }
            if (Step == 72) {
                TourProgress((Slot) * 10 + 2, 0, context);
            }
            // With up to 10 teams phase 3 is a single final. Larger leagues play semifinal series
            // in phase 3 and the final in phase 4.
            if (Tourney.TeamKol[Slot - 100] <= 10) {
                if (Step == 85) {
                    TourPlay(Slot, context);
                }
                if (Step == 86) {//результат
                    TourProgress(Slot * 10 + 3, 999, context);
                }
            }
            if (Tourney.TeamKol[Slot - 100] > 10) {
                if (Step == 78 | Step == 82 | Step == 87) {
                    TourPlay(Slot, context);
                }
                if (Step == 88) {
                    TourProgress(Slot * 10 + 3, 0, context);
                }
                if (Step == 94) {
                    TourPlay(Slot, context);
                }
                if (Step == 95) {
                    TourProgress(Slot * 10 + 4, 999, context);
                }
            }
        }

    }

    /**
     * Adds 1000 points to the playoff winner of league Liga in that league's phase-0 table and
     * saves it. The winner is place 1 of group 1 in the playoff file at its current Fasa, the
     * phase just closed with 999, and it is read before the league file replaces the arrays.
     */
    public static void PlayOffWinToLeag(int Liga, Context context)
    {
        if(LzeMode){return;}

        LoadTourney((Liga+200)*10+Tourney.Fasa[Liga+200],Main.Season,false,context);

        int Team1;
        Team1=TId[Tourney.TeamInPos(1,1)];

        LoadTourney(Liga*10,Main.Season,false,context);

        int Team1id;
        // The result is used as a row index into Pnt of the league table just loaded.
        Team1id = Tourney.GetIdByRealId(Team1);
        Pnt[Team1id]+=1000;

        SaveTourney(Liga*10,context);

    }
    /**
     * Creates tourney 400 with 16 distinct teams. Main.W comes first when IsSbor is true for it,
     * then random teams whose Leag and Reg both equal one random value from 201..204. LzeMode is
     * false during the build and true on return, whatever it was on entry; Calendar_Proschet sets
     * it false again when it starts.
     */
    public static void Sbor_CreateFriendlies(Context context) {
        LzeMode=false;

        int Remaining;
        int TPos;
        boolean Dup;
        Random rand = new Random();

        Obnul_Tourney();

        Komand=0;
        if(Team.IsSbor(Main.W)){Komand++;TId[Komand]=Main.W;}

        // fill the field up to 16 distinct teams
        Remaining=16-Komand;
        while (Remaining>0){
            // 201 + nextInt(4) gives 201..204, and GetRandomTeam(TPos, TPos) then needs both Leag
            // and Reg equal to it.
            TPos=201 + rand.nextInt(4);

            TPos=GetRandomTeam(TPos,TPos);

            Dup=false;
            // A team already in the list is dropped and another drawn, so Remaining falls only for
            // a new team.
            for(int K=1;K<=Komand;K++)
            {if(TId[K]==TPos){Dup=true;}}

            if(!Dup)
            {
                Komand++;
                TId[Komand]=TPos;
                Remaining--;
            }
         }

        Tourney.Fasa[400]=0;
        Tourney.Tour[400]=0;
        SaveTourney(4000,context);

        LzeMode=true;
    }
    /**
     * Creates tourneys 401..404. For Liga 201..204 in turn, it takes every team with that Leag,
     * draws them into groups of six and writes file (Liga + 200) * 10. In LzeMode it only locks
     * the four slots.
     */
    public static void BM_Sbor_CreateFriendlyAndContChamp(Context context) {
        if(LzeMode){LzeLock[401]=true;LzeLock[402]=true;LzeLock[403]=true;LzeLock[404]=true;return;}

        int K;

        for(int Liga=201;Liga<=204;Liga++){

            Obnul_Tourney();
            Komand=0;

            for(K=1;K<=Team.Count;K++){
                if(Team.Leag[K]==Liga)
                {Komand++;
                    TId[Komand]=K;
                }}

            Jereb_Tourney(1+5);

            Tourney.Fasa[Liga+200]=0; Tourney.Tour[Liga+200]=0;
            SaveTourney((Liga+200)*10,context);
        }

    }
    /**
     * Builds tourneys 405..408 and then 409 over three calls chosen by Step. Step 0 takes the
     * teams placed fifth or worse in phase 0 of 401..404 plus teams with Leag 0 and Reg equal to
     * Liga. Step 1 closes round 1 and adds the teams of phase 1 of 401..404, and Step 2 closes
     * round 2 and gathers the qualifiers. tsbor holds up to 24 teams.
     */
    public static void BM_Sbor_CreateWCQual(int Step,Context context) {
        int[] tsbor = new int[25];
        if(LzeMode){LzeLock[405]=true;LzeLock[406]=true;LzeLock[407]=true;LzeLock[408]=true;LzeLock[409]=true;return;}

        int K;
        int KK;

        // Otbor k groupovomu etapu
        if(Step==0)
        for(int Liga=201;Liga<=204;Liga++){
            LoadTourney((Liga+200)*10,Main.Season,false,context);
            KK=0;
            for(K=1;K<=Komand;K++){
                // Those groups have PromT 4, so place 5 or worse marks the teams that did not go
                // through.
                if(Tourney.TeamPos(K)>=5){KK++;
                    tsbor[KK]=TId[K];
                }}

            Obnul_Tourney();
            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }
            for(K=1;K<=Team.Count;K++){
                if((Team.Leag[K]==0)&(Team.Reg[K]==Liga))
                {Komand++;
                    TId[Komand]=K;
                }}

            Jereb_Tourney(1+3);
            Tourney.Fasa[Liga+204]=0; Tourney.Tour[Liga+204]=0;
            SaveTourney((Liga+204)*10,context);
        }

        if(Step==1){
            for(int Liga=201;Liga<=204;Liga++){
            // Team ids of phase 1 of tourney Liga + 200 are saved first, because the next
            // LoadTourney replaces the arrays.
            LoadTourney((Liga+200)*10+1,Main.Season,false,context);
            KK=0;
            for(K=1;K<=Komand;K++){KK++;
                    tsbor[KK]=TId[K];
                }

            LoadTourney((Liga+204)*10,Main.Season,false,context);// Vse deystviya dolzhni bit' v slote etoi Tour
            // TourProgress writes the round 2 file and leaves its qualifiers in TId, with Komand
            // set to their count. The saved teams are appended after them, and the file is written
            // again with a new draw.
            TourProgress((Liga+204)*10,0,context);

            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+3);
            Tourney.Fasa[Liga+204]=1; Tourney.Tour[Liga+204]=0;
            SaveTourney((Liga+204)*10+1,context);
            }
        }
        // PlayOff

        if(Step==2){
            KK=0;

            for(int Liga=201;Liga<=204;Liga++)
            {
                LoadTourney((Liga+204)*10+1,Main.Season,false,context);
                // With m 999 TourProgress does not reorder the arrays, so the loop reads the
                // places of the round 2 file. LoadTourney sets PromT there to 2 for 405 and 406
                // and to 1 for 407 and 408.
                TourProgress((Liga+204)*10+1,999,context);
                for(K=1;K<=Komand;K++){
                    if(Tourney.TeamPos(K)<=PromT){KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            // The qualifiers are drawn into groups of six for tourney 409.
            Jereb_Tourney(1+5);
            Tourney.Fasa[409]=0; Tourney.Tour[409]=0;
            SaveTourney(4090,context);
        }
    }
    /**
     * Builds 410..413, then 414, then 415, chosen by Step. Step 0 puts every team with Reg equal
     * to Liga into groups of four for Liga 201..204. Step 3 takes third places, plus fourth places
     * from 411, into 414, and Step 4 takes the top two of 410..414 into 415 in groups of six.
     */
    public static void BM_Sbor_CreateOlimpQual(int Step,Context context) {
        int[] tsbor = new int[25];
        if(LzeMode){LzeLock[410]=true;LzeLock[411]=true;LzeLock[412]=true;LzeLock[413]=true;LzeLock[414]=true;LzeLock[415]=true;return;}

        int K;
        int KK;

        // Otbor k groupovomu etapu
        if(Step==0)
            for(int Liga=201;Liga<=204;Liga++){
                Obnul_Tourney();
                Komand=0;

                for(K=1;K<=Team.Count;K++){
                    if(Team.Reg[K]==Liga)
                    {Komand++;
                        TId[Komand]=K;
                    }}

                Jereb_Tourney(1+3);
                Tourney.Fasa[Liga+209]=0; Tourney.Tour[Liga+209]=0;
                SaveTourney((Liga+209)*10,context);
            }

        // PlayOff

        if(Step==3){
            KK=0;

            for(int Liga=201;Liga<=204;Liga++)
            {
                LoadTourney((Liga+209)*10+2,Main.Season,false,context);
                TourProgress((Liga+209)*10+2,999,context);
                for(K=1;K<=Komand;K++){
                    // Third places always go to 414; for Liga 202, written to 411, fourth places
                    // go too.
                    if(((Tourney.TeamPos(K)==4)&(Liga==202))|(Tourney.TeamPos(K)==3))
                    {KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+3);
            Tourney.Fasa[414]=0; Tourney.Tour[414]=0;
            SaveTourney(4140,context);
        }

        // PlayOff II

        if(Step==4){
            KK=0;

            // 410..413 were closed with 999 at Step 3, so only 414 is closed here. TourProgress
            // reloads file 4140, so the places read for 414 come from that file.
            for(int Liga=410;Liga<=414;Liga++)
            {LoadTourney(Liga*10+2,Main.Season,false,context);
                if(Liga==414){TourProgress(4140,999,context);}
                for(K=1;K<=Komand;K++){
                    if(Tourney.TeamPos(K)<=2)
                    {KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+5);
            Tourney.Fasa[415]=0; Tourney.Tour[415]=0;
            SaveTourney(4150,context);
        }
    }
    /**
     * When SborTourney is true for TourID / 10, adds a fixed coefficient to PowKoef[..][0] of
     * every team within PromT of the loaded table. The value is 2 to 6 by slot, and 0 for any
     * other slot. Closing a 409 group with PromT 4 adds 4 to each team placed in the top four of
     * its group. The arrays are read as TourProgress loaded them, before any reordering.
     */
    public static void BM_Sbor_AddKoef(int TourID) {
        int K;

        int Liga;
        Liga=TourID/10;

        if(Tourney.SborTourney(Liga)){

            int Koef=0;
            if(Liga==401){Koef=3;}
            if(Liga==402){Koef=3;}
            if(Liga==403){Koef=2;}
            if(Liga==404){Koef=2;}

            if(Liga==405){Koef=3;}
            if(Liga==406){Koef=3;}
            if(Liga==407){Koef=2;}
            if(Liga==408){Koef=2;}
            if(Liga==409){Koef=4;}

            if(Liga==410){Koef=3;}
            if(Liga==411){Koef=3;}
            if(Liga==412){Koef=2;}
            if(Liga==413){Koef=2;}
            if(Liga==414){Koef=3;}
            if(Liga==415){Koef=6;}

            for(K=1;K<=Komand;K++){
                if(Tourney.TeamPos(K)<=PromT){
                    Team.PowKoef[TId[K]][0]=Team.PowKoef[TId[K]][0]+Koef;
                }}

        }
    }
    /**
     * Builds six tourneys from last season's places (LLeag, LPos). Tourneys 301..304 take teams
     * from leagues 1..27 by the class in Lz, and 303 and 304 also take Reg 100 teams ranked by
     * random seeding. Tourneys 305 and 306 take fixed leagues plus ranked teams of Reg 101 and
     * 102. Each field is drawn into groups and saved as phase 0; in LzeMode only slots 301..306
     * are locked.
     */
    public static void BM_CreateEuroCups(Context context){

        if(LzeMode){LzeLock[301]=true;LzeLock[302]=true;LzeLock[303]=true;LzeLock[304]=true;LzeLock[305]=true;LzeLock[306]=true;return;}

        Random rand = new Random();

        int I;     int K;
        int KK;    int KKK;
        int LL;

        int D;
        int[] RandomSeeding = new int[15];
        // Fourteen random values 0..11, shared by all the region rankings below.
        for(I=1;I<=14;I++) {RandomSeeding[I]=rand.nextInt(12);}

        // Lz[LL] is the class, 1 to 5, of league LL used by the place rules below; 0 leaves the
        // league out of them.
        int[] Lz = new int[28];
        for(LL=1;LL<=27;LL++) {Lz[LL]=0;}
        Lz[1]=1;Lz[5]=1;
        Lz[6]=2;Lz[8]=2;Lz[9]=2;
        Lz[7]=3;Lz[10]=3;Lz[11]=3;Lz[12]=3;Lz[13]=3;Lz[14]=3;
        Lz[16]=4;Lz[17]=4;
        Lz[15]=5;Lz[18]=5;Lz[23]=5;Lz[24]=5;Lz[25]=5;Lz[26]=5;Lz[27]=5;


        Obnul_Tourney();
        Komand=0;

        // Tourney 301: class 1 leagues send places 1..3, class 2 places 1..2 and class 3 place 1,
        // in groups of 18.
        for(LL=1;LL<=27;LL++){
            if(Lz[LL]==1)                     // 1st seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==2)                     // 2nd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=2))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==3)                     // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
            {Komand++; TId[Komand]=K;}}}
         }

        Jereb_Tourney(1+17);
        Tourney.Fasa[301]=0; Tourney.Tour[301]=0;
        SaveTourney(3010,context);

        Obnul_Tourney();
        Komand=0;

        // Tourney 302 takes the next places: class 1 4..5, class 2 3..4, class 3 2..3, class 4
        // place 1.
        for(LL=1;LL<=27;LL++){

            if(Lz[LL]==1)                    // 1st seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=5))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==2)                    // 2nd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=3)&(Team.LPos[K]<=4))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==3)                    // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==4)                    // 4th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
            {Komand++; TId[Komand]=K;}}}
        }

        Jereb_Tourney(1+5);
        Tourney.Fasa[302]=0; Tourney.Tour[302]=0;
        SaveTourney(3020,context);

        Obnul_Tourney();
        Komand=0;

        for(LL=1;LL<=27;LL++){

        if(Lz[LL]==1)                    // 1st seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=6)&(Team.LPos[K]<=6))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==2)                    // 2nd seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=5)&(Team.LPos[K]<=6))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==3)                    // 3rd seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=5))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==4)                    // 4th seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==5)                    // 5th seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
        {Komand++; TId[Komand]=K;}}}
        }

        int tCounter;
        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            // D is the team's place among the region's teams by random seeding
            if(Team.Reg[K]==100) {
                // The n-th Reg 100 team has key RandomSeeding[n] + n, and D is 1 plus the number
                // of such teams with a smaller key, ties broken by Team.Sravn. Seeds 10, 0, 4 for
                // the first three give keys 11, 2, 7 and places 3, 1, 2. Only D = 1 enters 303,
                // and the index stays in the array for up to 14 such teams.
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 100) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

            if ((D >= 1) & (D <= 1))
            {Komand++; TId[Komand] = K;}}

        }

        Jereb_Tourney(1+7);
        Tourney.Fasa[303]=0; Tourney.Tour[303]=0;
        SaveTourney(3030,context);

        Obnul_Tourney();
        Komand=0;
        for(LL=1;LL<=27;LL++){
            if(Lz[LL]==3)                    // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=6)&(Team.LPos[K]<=6))
            {Komand++; TId[Komand]=K;}}}
            if(Lz[LL]==4)                    // 4th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=6))
            {Komand++; TId[Komand]=K;}}}
            if(Lz[LL]==5)                    // 5th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}
            }

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 100) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 100) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                        // The ranking is rebuilt with the same RandomSeeding, so places 2..7
                        // entering 304 are exactly the teams after the one sent to 303.
                        if ((D>=2)&(D<=7))
                        {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[304]=0; Tourney.Tour[304]=0;
        SaveTourney(3040,context);

        Obnul_Tourney();
        Komand=0;

        for(K=1;K<=Team.Count;K++){
            if(((Team.LLeag[K]==41)|(Team.LLeag[K]==42))&(Team.LPos[K]>=1)&(Team.LPos[K]<=5))
            {Komand++; TId[Komand]=K;}}

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 101) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 101) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                // Reg 101 uses the same formula with its own counter, so its n-th team reads the
                // same RandomSeeding[n]; places 1..6 enter 305.
                if ((D>=1)&(D<=6))
                {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[305]=0; Tourney.Tour[305]=0;
        SaveTourney(3050,context);

        Obnul_Tourney();
        Komand=0;

        for(K=1;K<=Team.Count;K++){
            if(((Team.LLeag[K]==52)|(Team.LLeag[K]==53))&(Team.LPos[K]>=1)&(Team.LPos[K]<=4))
            {Komand++; TId[Komand]=K;}
            if((Team.LLeag[K]==51)&(Team.LPos[K]>=1)&(Team.LPos[K]<=2))
            {Komand++; TId[Komand]=K;}}

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 102) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 102) {KKK++;
                        // Reg 102 reads RandomSeeding one index further on, so its order differs
                        // from the other regions at equal positions. Up to 13 such teams stay
                        // within the array.
                        if ((RandomSeeding[KKK+1] + KKK) < (RandomSeeding[tCounter+1] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK+1] + KKK) == (RandomSeeding[tCounter+1] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                if ((D>=1)&(D<=6))
                {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[306]=0; Tourney.Tour[306]=0;
        SaveTourney(3060,context);
    }

    /**
     * With 0, it picks three teams for a preseason invitation and posts a message. With 1 and
     * Main.W above 0, it creates tourney 300 from those teams and Main.W.
     */
    public static void MezSeason_Create(int MoscowOrMezhko, Context ParentActivity) {
        Random rand = new Random();
        int i, j, m;

        if (MoscowOrMezhko == 0) { //выбор команды
            for (m = 0; m <= 2; m++) {
                Main.MezSeasonInvite[m] = 0;
                // Each invitation keeps, among random samples, the team whose Pow is closest to
                // Main.W's. Samples equal to Main.W, with IsSbor true, or already in
                // MezSeasonInvite are redrawn without using up the Team.Count / 8 draws. With
                // fewer than 8 teams the loop does not run and the invitation stays 0.
                for (i = 1; i <= Team.Count / 8; i++) {
                    j = rand.nextInt(Team.Count) + 1;
                    if (j == Main.W | Team.IsSbor(j)) {
                        j = 0;
                        i--;
                    }
                    if ((j == Main.MezSeasonInvite[0]) | (j == Main.MezSeasonInvite[1]) | (j == Main.MezSeasonInvite[2])) {
                        j = 0;
                        i--;
                    }
                    if (j > 0) {
                        if (Main.MezSeasonInvite[m] == 0) Main.MezSeasonInvite[m] = j;
                        else {
                            if (Math.abs(Team.Pow[Main.W] - Team.Pow[Main.MezSeasonInvite[m]]) > Math.abs(Team.Pow[Main.W] - Team.Pow[j])) {
                                Main.MezSeasonInvite[m] = j;
                            }
                        }
                    }
                }
            }
            Soob.N += 1;
            Soob.T[Soob.N] = "Команда <b>" + Team.Nam[Main.MezSeasonInvite[0]] + "</b> (" + Main.NatFullName(Team.Nat[Main.MezSeasonInvite[0]]) + ") приглашает нас принять участие в предсезонном турнире.";
            Soob.T[Soob.N] += " Также в турнире примут участие команды <b>" + Team.Nam[Main.MezSeasonInvite[1]] + "</b> (" + Main.NatFullName(Team.Nat[Main.MezSeasonInvite[1]]);
            Soob.T[Soob.N] += ") и <b>" + Team.Nam[Main.MezSeasonInvite[2]] + "</b> (" + Main.NatFullName(Team.Nat[Main.MezSeasonInvite[2]]);
            Soob.T[Soob.N] += "). Турнир состоит из трех туров группового этапа, две лучшие команды по итогам которого сразятся за трофей в финальном матче.";
            Soob.T[Soob.N] += ". Вы можете принять приглашение или организовать свой собственный турнир.";
            Soob.V[Soob.N] = 11; //сообщение с кнопкой
            // Makes Calendar_Proschet return after this day, so the message is answered before
            // further days run.
            Stop = true;
        }

        // основной код
        if (MoscowOrMezhko == 1 & Main.W > 0) {
            // Row order is the first invited team, Main.W, then the other two. File 3000 is phase
            // 0 of slot 300.
            Obnul_Tourney();
            Komand = 1;
            TId[1] = Main.MezSeasonInvite[0];
            Komand += 1;
            TId[Komand] = Main.W;
            for (m = 1; m <= 2; m++) {
                Komand += 1;
                TId[Komand] = Main.MezSeasonInvite[m];
            }
            Tourney.Fasa[300] = 0; // Фаза групового раунда
            Tourney.Tour[300] = 0; // Остановили
            SaveTourney(3000,ParentActivity);
        }

    }

    /**
     * Opens a season. The season number is set or advanced and Main.Day goes back to 0. Every slot
     * 1..500 gets Fasa 9 and Tour 0, so TourPlay skips it, and each league slot is reopened at
     * Fasa 0 with a table built from Team.Leag. Tourney 400 is created last.
     */
    public static void StartSeason(Context ParentActivity, Boolean up) {
        int n;
        // A new game starts at Main.StartSeason; otherwise up decides whether the season number
        // goes up by one.
        if (MD.IsStartGame) {
            Main.Season = Main.StartSeason;
        } else if (up) {
            Main.Season += 1;
        }
        Main.Day = 0;
        for (n = 1; n <= 500; n++) {
            Tourney.Fasa[n] = 9; // Остановили
            Tourney.Tour[n] = 0;
            if (Tourney.IsLeague(n)) {
                Tourney.Fasa[n] = 0; // Стартовали
                Create_LeagueTourney(n,ParentActivity);
            }
        }
        Sbor_CreateFriendlies(ParentActivity); //Создали календарь сборных
    }

    /**
     * Creates phase 0 of slot 200 + n from the top eight places of each league n whose playoff
     * type is 1. Leagues of other types get no file here.
     */
    public static void CreatePlayOff(Context ParentActivity) {
        int n;
        int[] m = new int[17];
        MD.JerebTourneyPossible = false;
        for (n = 1; n <= 99; n++) {
            if (Tourney.LeagueTypePlayOff(n) == 1) { // создаем плей-офф
                LoadTourney(n * 10, Main.Season, false,ParentActivity);
                for (int i = 1; i <= 8; i++) {
                    m[i] = TId[Tourney.TeamInPos(i, 1)];
                }
                // Once TourProgress keeps one winner per pair in order, the 1-8 winner meets the
                // 4-5 winner and the 2-7 winner meets the 3-6 winner.
                Obnul_Tourney();
                // пары: 1-8, 4-5, 2-7, 3-6
                TId[1] = m[1];
                TId[2] = m[8];
                TId[3] = m[4];
                TId[4] = m[5];
                TId[5] = m[2];
                TId[6] = m[7];
                TId[7] = m[3];
                TId[8] = m[6];
                Komand = 8;
                Tourney.Tour[200 + n] = 0;
                Tourney.Fasa[200 + n] = 0;
                SaveTourney((200 + n) * 10,ParentActivity);
            }
        }
    }

    /**
     * Plays the next tour of slot T. It loads the file for the slot's current phase, advances the
     * tour counter and builds TeamMatch, from the raw resource for groups or by pairing rows for
     * duels. On the real calendar it then simulates the tour; in LzeMode it lists the fixtures of
     * MD.LzeTeam.
     */
    public static void TourPlay(int T, Context ParentActivity) {
        int i, j;
        boolean t;
        int tour;

        // Skipped when the slot is locked in LzeMode or its Fasa is 9.
        if ((!(LzeLock[T] & LzeMode)) & Tourney.Fasa[T] != 9) { // Если играем не в лз  и не остановлен турнир
            LoadTourney(T * 10 + Tourney.Fasa[T], Main.Season, false,ParentActivity);
            // In mp.MatchMode the counter is not advanced, scores are not reset and
            // SimulateMatches is not called below.
            if (!mp.MatchMode) {
                if (LzeMode) {
                    LzeTour[T] += 1;
                } else {
                    Tourney.Tour[T] += 1;
                }
            }
            if (LzeMode) {
                tour = LzeTour[T];
            } else {
                tour = Tourney.Tour[T];
            }
            if (TiLeag > 2) {
                // Resource sys<TiLeag> holds blocks: a header whose second field is a tour number,
                // followed by TiLeag / 2 lines of row pairs. Blocks are read in turn until the one
                // with a matching header, so TeamMatch ends up holding that tour. A tour missing
                // from the resource makes nextLine throw.
                i = ParentActivity.getResources().getIdentifier("sys" + TiLeag, "raw", ParentActivity.getPackageName());
                Scanner scanner = new Scanner(ParentActivity.getResources().openRawResource(i));
                t = false;
                while (!t) {
                    if (Integer.valueOf(Main.GetParam(scanner.nextLine(),2))==tour) t = true;
                    for (j = 1; j<=TiLeag/2; j++) {
                        String line = scanner.nextLine();
                        TeamMatch[j][0] = Integer.valueOf(Main.GetParam(line,1));
                        TeamMatch[j][1] = Integer.valueOf(Main.GetParam(line,2));
                    }
                }
                scanner.close();
                // Переставляем матчи для всех командм остальных лиг
                for (i = 2; i <= Komand / TiLeag; i++) {
                    // The pairs cover rows 1..TiLeag, and group i copies them shifted by (i - 1) *
                    // TiLeag. With TiLeag 4 and pairs 1-2 and 3-4, group 2 gets 5-6 and 7-8 as
                    // pairs 3 and 4.
                    for (j = 1; j <= TiLeag / 2; j++) {
                        TeamMatch[(i - 1) * (TiLeag / 2) + j][0] = (i - 1) * TiLeag + TeamMatch[j][0];
                        TeamMatch[(i - 1) * (TiLeag / 2) + j][1] = (i - 1) * TiLeag + TeamMatch[j][1];
                    }
                }
            }
            // Для дуэли
            if (TiLeag == 2) { // ведем дуэль
                // Duels pair rows 2i-1 and 2i; on even tours the two sides swap.
                if (tour % 2 == 1) {
                    for (i = 1; i <= Komand / 2; i++) {
                        TeamMatch[i][0] = i * 2 - 1;
                        TeamMatch[i][1] = i * 2;
                    }
                } else {
                    for (i = 1; i <= Komand / 2; i++) {
                        TeamMatch[i][0] = i * 2;
                        TeamMatch[i][1] = i * 2 - 1;
                    }
                }
            }
            if (!LzeMode) {
                for (i = 1; i <= Komand / 2; i++) { // Сыграли
                    if (!mp.MatchMode) {
                        TeamMatchScore[i][0] = 0;
                        TeamMatchScore[i][1] = 0;
                        TeamMatchOverTime[i] = 0;
                    }
                    TeamMatchPlay[i] = true;
                    // Если провели все матчи дуэли, то в следующий раз не провидим
                    if (TiLeag == 2 & MaxWins >= 2) {
                        if (Pnt[TeamMatch[i][0]] >= MaxWins | Pnt[TeamMatch[i][1]] >= MaxWins) {
                            TeamMatchPlay[i] = false;
                        }
                    }
                }
                if (!mp.MatchMode) SimulateMatches(ParentActivity);
            }

            if (LzeMode) {
                t = false;
                // Decided series are skipped here too. Each other pair with MD.LzeTeam stores a
                // row: [0] file id, [1] opponent, [2] tour, and [3] 1 when MD.LzeTeam is the first
                // side.
                for (i = 1; i <= Komand / 2; i++) {
                    if (TiLeag == 2 & MaxWins >= 2) {
                        if (Pnt[TeamMatch[i][0]] >= MaxWins | Pnt[TeamMatch[i][1]] >= MaxWins) {
                            continue;
                        }
                    }
                    if (TId[TeamMatch[i][0]] == MD.LzeTeam | TId[TeamMatch[i][1]] == MD.LzeTeam) {
                        t = true;
                        MD.LzeOtvetCount += 1;
                        MD.LzeOtvet[MD.LzeOtvetCount][0] = T * 10 + Tourney.Fasa[T];
                        MD.LzeOtvet[MD.LzeOtvetCount][2] = tour;
                        if (TId[TeamMatch[i][0]] == MD.LzeTeam) {
                            MD.LzeOtvet[MD.LzeOtvetCount][3] = 1;
                        } else {
                            MD.LzeOtvet[MD.LzeOtvetCount][3] = 0;
                        }
                        if (TId[TeamMatch[i][0]] == MD.LzeTeam) {
                            MD.LzeOtvet[MD.LzeOtvetCount][1] = TId[TeamMatch[i][1]];
                        } else {
                            MD.LzeOtvet[MD.LzeOtvetCount][1] = TId[TeamMatch[i][0]];
                        }
                        // With MD.LzeOtvetTop10 the pass stops once the index reaches 10, that is
                        // after eleven rows.
                        if (MD.LzeOtvetTop10 & MD.LzeOtvetCount >= 10) {
                            LzeStop = true;
                        }
                    }
                }
                // A tour without the team locks the slot, so the pass ignores its later tours.
                if (!t) {
                    LzeLock[T] = true;
                }
            }
        }
    }

    /**
     * Closes the loaded phase of tourney file T. It adds power coefficients, appends results to
     * the history file and, with m 0, writes the next phase: each group's qualifiers, reordered
     * into a bracket, go to file T / 10 * 10 + new Fasa with zeroed stats. Any other m leaves the
     * arrays and Fasa unchanged. In LzeMode it only locks the slot.
     */
    public static void TourProgress(int T, int m, Context ParentActivity) { // Продолжаем по таблице выше
        int i, j, k, n;
        int[] s = new int[97];
        int[] tn = new int[97];
        if (LzeMode) {
            LzeLock[T / 10] = true;
            return;
        }
        LoadTourney(T, Main.Season, false,ParentActivity);

        // k is the number of groups: 16 rows in groups of 4 give 4.
        k = Komand / TiLeag;

        if (TiLeag == 2) PromT = 1; // в дуэли дальше проходит один
        if (Tourney.SborTourney(T / 10)) {
            BM_Sbor_AddKoef(T); // изм коэф сборной
        }
        // Outside slot 300 and leagues, and unless IsSbor is true for the team in row 1, each team
        // within PromT gains 1 in PowKoef[..][0].
        if (!Team.IsSbor(TId[1]) && T / 10 != 300 & !Tourney.IsLeague(T / 10)) { // Коэф обычного турнира
            for (i = 1; i <= Komand; i++) {
                if (Tourney.TeamPos(i) <= PromT) {
                    Team.PowKoef[TId[i]][0] += 1;
                }
            }
        }

        // История результатов; при m == 999 пишутся и прошедшие дальше
        try {
            File sdcard = ParentActivity.getExternalFilesDir(null);
            File fileHistory = new File(sdcard,"history_t_" + Main.GameSlot + ".dat");
            // Opened in append mode; each record has four lines: T, team id, a result and the
            // season. Groups write the place, and duels write minus the id of the other row of
            // pair 2i-1, 2i. Without m 999 only teams beyond PromT are written; in duels, m 999
            // writes the winners too. Write errors are ignored.
            FileWriter writer = new FileWriter(fileHistory,true);
            if (m==999 & TiLeag>2) {
                for (i = 1; i <= Komand; i++) {
                    writer.append(T + "\n");
                    writer.append(TId[i] + "\n");
                    writer.append(Tourney.TeamPos(i) + "\n");
                    writer.append(Main.Season + "\n");
                }
            } else {
                for (i = 1; i <= Komand; i++) {
                    j = Tourney.TeamPos(i);
                    if (j > PromT) {
                        writer.append(T + "\n");
                        writer.append(TId[i] + "\n");
                        if (TiLeag > 2) writer.append(j + "\n");
                        else {
                            if ((i % 2 == 0)) writer.append(-TId[i - 1] + "\n");
                            else writer.append(-TId[i + 1] + "\n");
                        }

                        writer.append(Main.Season + "\n");
                    }
                    if (j <= PromT & m == 999 & TiLeag == 2) {
                        writer.append(T + "\n");
                        writer.append(TId[i] + "\n");
                        writer.append(j + "\n");
                        writer.append(Main.Season + "\n");
                    }
                }
            }
            writer.flush();
            writer.close();
        } catch(Throwable ignored) {}

        if (m == 0) { // Проводим обычную сортировку  команд
            n = 0;
            // s lists the qualifiers group by group: places 1..PromT of group 1, then group 2, and
            // so on, so n ends as k * PromT.
            for (j = 1; j <= k; j++)
                for (i = 1; i <= PromT; i++) {
                    n += 1;
                    s[n] = TId[Tourney.TeamInPos(i, j)];
                }
            System.arraycopy(s, 1, tn, 1, n);
            // s = A1, A2, B1, B2 becomes A1, B2, B1, A2, giving pairs A1-B2 and B1-A2.
            if (k == 2 & PromT == 2) { // Пока для пла-офф 4 в двух лигах
                tn[1] = s[1];
                tn[2] = s[4];
                tn[3] = s[3];
                tn[4] = s[2];
            }
            // Each block of four groups A..D with s = A1 A2 B1 B2 C1 C2 D1 D2 gives pairs A1-B2,
            // C1-D2, B1-A2 and D1-C2.
            if ((k == 4 | k == 8 | k == 12 | k == 16) & PromT == 2) { // Пока для пла-офф по 2 из лиги, группами по 4 лиги
                for (j = 1; j <= k / 4; j++) {
                    tn[1 + (j - 1) * 8] = s[1 + (j - 1) * 8];
                    tn[2 + (j - 1) * 8] = s[4 + (j - 1) * 8];
                    tn[3 + (j - 1) * 8] = s[5 + (j - 1) * 8];
                    tn[4 + (j - 1) * 8] = s[8 + (j - 1) * 8];
                    tn[5 + (j - 1) * 8] = s[3 + (j - 1) * 8];
                    tn[6 + (j - 1) * 8] = s[2 + (j - 1) * 8];
                    tn[7 + (j - 1) * 8] = s[7 + (j - 1) * 8];
                    tn[8 + (j - 1) * 8] = s[6 + (j - 1) * 8];
                }
            }
            // One group of four gives pairs 1-4 and 2-3.
            if (k == 1 & PromT == 4) { // Пока для пла-офф 4 в 1 лиге
                tn[1] = s[1];
                tn[2] = s[4];
                tn[3] = s[2];
                tn[4] = s[3];
            }

            // Each pair of groups A, B with four qualifiers each gives A1-B4, B2-A3, B1-A4 and
            // A2-B3.
            if ((k == 2 | k == 6 | k == 10 | k == 14) & PromT == 4) { // Пока для пла-офф 4 в 2 лигах
                for (j = 1; j <= k / 2; j++) {
                    tn[1 + (j - 1) * 8] = s[1 + (j - 1) * 8];
                    tn[2 + (j - 1) * 8] = s[8 + (j - 1) * 8];
                    tn[3 + (j - 1) * 8] = s[6 + (j - 1) * 8];
                    tn[4 + (j - 1) * 8] = s[3 + (j - 1) * 8];
                    tn[5 + (j - 1) * 8] = s[5 + (j - 1) * 8];
                    tn[6 + (j - 1) * 8] = s[4 + (j - 1) * 8];
                    tn[7 + (j - 1) * 8] = s[2 + (j - 1) * 8];
                    tn[8 + (j - 1) * 8] = s[7 + (j - 1) * 8];
                }
            }
            // Each block of four groups with four qualifiers each gives A1-B4, C2-D3, C1-D4,
            // A2-B3, B1-A4, D2-C3, D1-C4 and B2-A3.
            if ((k == 4 | k == 8 | k == 12 | k == 16) & PromT == 4) { // Пока для пла-офф 4 в 4 лигах
                for (j = 1; j <= k / 4; j++) {
                    tn[1 + (j - 1) * 16] = s[1 + (j - 1) * 16];
                    tn[2 + (j - 1) * 16] = s[8 + (j - 1) * 16];
                    tn[3 + (j - 1) * 16] = s[10 + (j - 1) * 16];
                    tn[4 + (j - 1) * 16] = s[15 + (j - 1) * 16];
                    tn[5 + (j - 1) * 16] = s[9 + (j - 1) * 16];
                    tn[6 + (j - 1) * 16] = s[16 + (j - 1) * 16];
                    tn[7 + (j - 1) * 16] = s[2 + (j - 1) * 16];
                    tn[8 + (j - 1) * 16] = s[7 + (j - 1) * 16];
                    tn[9 + (j - 1) * 16] = s[5 + (j - 1) * 16];
                    tn[10 + (j - 1) * 16] = s[4 + (j - 1) * 16];
                    tn[11 + (j - 1) * 16] = s[14 + (j - 1) * 16];
                    tn[12 + (j - 1) * 16] = s[11 + (j - 1) * 16];
                    tn[13 + (j - 1) * 16] = s[13 + (j - 1) * 16];
                    tn[14 + (j - 1) * 16] = s[12 + (j - 1) * 16];
                    tn[15 + (j - 1) * 16] = s[6 + (j - 1) * 16];
                    tn[16 + (j - 1) * 16] = s[3 + (j - 1) * 16];
                }
            }

            // One group of eight gives pairs 1-8, 3-6, 2-7 and 4-5. Any case not matched here
            // keeps the plain s order.
            if (k == 1 & PromT == 8) { // Пока для пла-офф 8 в 1 лиге
                tn[1] = s[1];
                tn[2] = s[8];
                tn[3] = s[3];
                tn[4] = s[6];
                tn[5] = s[2];
                tn[6] = s[7];
                tn[7] = s[4];
                tn[8] = s[5];
            }
            // Fasa moves on before the save, so the new file's id uses the new Fasa: T 2200 with
            // Fasa[220] at 0 writes file 2201.
            Tourney.Fasa[T / 10] += 1;
            Tourney.Tour[T / 10] = 0;
            Komand = n;
            for (i = 1; i <= n; i++) {
                TId[i] = tn[i];
                Pnt[i] = 0;
                Raz[i] = 0;
                Dop[i] = 0;
            }
            SaveTourney((T / 10) * 10 + Tourney.Fasa[T / 10],ParentActivity);
        }

    }

    /*
     * Loads the teams of a tournament from its data file (skipped when onlysys is set)
     * and sets the title, stage text and match and promotion settings of that tournament.
     */
    public static void LoadTourney(int tourney, int season, boolean onlysys, Context context) {

        MD.MistakeLoadTourney = false;
        TourneyCur = tourney;
        TourneyCurSeas = season;
        int t = TourneyCur;
        // Tourney id 4051 splits into slot t 405 and phase i 1.
        int i = t % 10;
        t /= 10;

        // TiLeag and ChM are not reset here, so a slot that no branch below matches, or a failed
        // read, keeps the values of the previous load.
        PromT = 0;
        RelT = 0;
        Komand = 0;
        TOpisZagl = "";
        TOpisFasa = "";
        MaxWins = 0;

        if (!onlysys) {
            File fileTourney = new File(context.getExternalFilesDir(null) + "/t_" + Main.GameSlot + "_" + season + "_" + tourney + ".dat");
            try {
                Scanner svodFile = new Scanner(fileTourney);
                // Four lines per team. A missing file or a bad line sets Komand to 0 and
                // MD.MistakeLoadTourney, and skips every setting below.
                while (svodFile.hasNext()) {
                    Komand++;
                    TId[Komand] = Integer.valueOf(svodFile.nextLine());
                    Pnt[Komand] = Integer.valueOf(svodFile.nextLine());
                    Raz[Komand] = Integer.valueOf(svodFile.nextLine());
                    Dop[Komand] = Integer.valueOf(svodFile.nextLine());
                }
                svodFile.close();

            }
            catch (Throwable tr)
            {
                Komand = 0;
                MD.MistakeLoadTourney = true;
            }
        }
        if (!MD.MistakeLoadTourney) {

            // A league is one group of all its teams. RelT follows size: 8 gives 8, 9..16 give
            // size - 1, 18 gives 16, and above 18 gives size - 3 (20 gives 17).
            if (Tourney.IsLeague(t)) {
                TiLeag = Komand;
                ChM = Tourney.LeagTourKol(t);
                if (t == 1) TOpisZagl = "Единая Лига";
                if (t == 2) TOpisZagl = "Супер Лига";
                if (t == 3) TOpisZagl = "Высшая Лига";
                if (t == 5) TOpisZagl = "Чемпионат Испании";
                if (t == 6) TOpisZagl = "Чемпионат Греции";
                if (t == 7) TOpisZagl = "Чемпионат Италии";
                if (t == 8) TOpisZagl = "Чемпионат Турции";
                if (t == 9) TOpisZagl = "Лига Адриатики";
                if (t == 10) TOpisZagl = "Чемпионат Германии";
                if (t == 11) TOpisZagl = "Чемпионат Франции";
                if (t == 12) TOpisZagl = "Чемпионат Израиля";
                if (t == 13) TOpisZagl = "Чемпионат Литвы";
                if (t == 14) TOpisZagl = "Чемпионат Польши";
                if (t == 15) TOpisZagl = "Лига LEB";
                if (t == 16) TOpisZagl = "Чемпионат Чехии";
                if (t == 17) TOpisZagl = "Лига BNXT";
                if (t == 18) TOpisZagl = "Чемпионат Беларуси";
                if (t == 20) TOpisZagl = "NBA";
                if (t == 23) TOpisZagl = "Чемпионат Украины";
                if (t == 40) TOpisZagl = "Лига BAL";
                if (t == 41) TOpisZagl = "Чемпионат Аргентины";
                if (t == 42) TOpisZagl = "Чемпионат Бразилии";
                if (t == 51) TOpisZagl = "Чемпионат Казахстана";
                if (t == 24) TOpisZagl = "Чемпионат Финляндии";
                if (t == 25) TOpisZagl = "Чемпионат Румынии";
                if (t == 26) TOpisZagl = "Чемпионат Португалии";
                if (t == 27) TOpisZagl = "Чемпионат Грузии";
                if (t == 52) TOpisZagl = "Лига EASL";
                if (t == 53) TOpisZagl = "Лига WASL";
                if (t == 54) TOpisZagl = "Лига NBL";

                PromT = 3;
                if (TiLeag == 8) RelT = 8;
                if ((TiLeag > 8) & (TiLeag <= 16))
                    RelT = TiLeag - 1;
                if (TiLeag == 18)
                    RelT = TiLeag - 2;
                if (TiLeag > 18)
                    RelT = TiLeag - 3;

            }

            if (t == 20) {
                RelT = 30;
            }


            // игры Летней Лиги
            if (t == 120) {

                TOpisZagl = "Летняя Лига";

                if (i == 0) {
                    TOpisFasa = "Групповой этап";
                    TiLeag = 6;
                    ChM = 5;
                    PromT = 3;
                }

                if (i >= 1) {
                    if (i == 1) TOpisFasa = "1/8 финала";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    TiLeag = 2;
                    MaxWins = 1;
                }

            }

            if (t == 220) {

                TOpisZagl = "Плей-офф NBA";
                TiLeag = 2;
                MaxWins = 3;

                if (i == 0) TOpisFasa = "Плей-ин";
                if (i == 1) TOpisFasa = "1/8 финала";
                if (i == 2) TOpisFasa = "1/4 финала";
                if (i == 3) TOpisFasa = "1/2 финала";
                if (i == 4) TOpisFasa = "Финал";
            }

            // игры Кубков Лиг

            if (Tourney.LeagueCupSys(t) == 1) {

                if (t == 105) TOpisZagl = "Кубок Испании";
                if (t == 106) TOpisZagl = "Кубок Греции";
                if (t == 107) TOpisZagl = "Кубок Италии";
                if (t == 108) TOpisZagl = "Кубок Турции";
                if (t == 109) TOpisZagl = "Кубок Адриатики";
                if (t == 110) TOpisZagl = "Кубок Германии";
                if (t == 111) TOpisZagl = "Кубок Франции";
                if (t == 112) TOpisZagl = "Кубок Израиля";
                if (t == 113) TOpisZagl = "Кубок Литвы";
                if (t == 114) TOpisZagl = "Кубок Польши";
                if (t == 115) TOpisZagl = "Кубок LEB";
                if (t == 116) TOpisZagl = "Кубок Чехии";
                if (t == 117) TOpisZagl = "Кубок BNXT";
                if (t == 118) TOpisZagl = "Кубок Беларусии";
                if (t == 123) TOpisZagl = "Кубок Украины";
                if (t == 140) TOpisZagl = "Кубок BAL";
                if (t == 141) TOpisZagl = "Кубок Аргентины";
                if (t == 142) TOpisZagl = "Кубок Бразилии";
                if (t == 151) TOpisZagl = "Кубок Казахстана";

                if (t == 124) TOpisZagl = "Кубок Финляндии";
                if (t == 125) TOpisZagl = "Кубок Румынии";
                if (t == 126) TOpisZagl = "Кубок Португалии";
                if (t == 127) TOpisZagl = "Кубок Грузии";

                if (t == 152) TOpisZagl = "Кубок EASL";
                if (t == 153) TOpisZagl = "Кубок WASL";
                if (t == 154) TOpisZagl = "Кубок Австралии";

                // Cup settings follow the size of league t - 100. Qualification uses groups of
                // four for 8, 16 and 20 teams, the group stage uses them for 10, 18 and 20, and
                // other sizes use groups of six.
                int LeaguePos = t - 100;
                if (i == 0) {
                    TOpisFasa = "Квалификация";

                    if ((Tourney.TeamKol[LeaguePos] == 8) | (Tourney.TeamKol[LeaguePos] == 16) | (Tourney.TeamKol[LeaguePos] == 20)) {
                        ChM = 6;
                        TiLeag = 4;
                    } else {
                        ChM = 5;
                        TiLeag = 6;
                    }


                    if (Tourney.TeamKol[LeaguePos] == 8) PromT = 2;
                    if (Tourney.TeamKol[LeaguePos] == 10) PromT = 3;
                    if (Tourney.TeamKol[LeaguePos] == 12) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 14) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 16) PromT = 2;
                    if (Tourney.TeamKol[LeaguePos] == 18) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 20) PromT = 2;

                    RelT = PromT + 1;

                }

                if (i == 1) {
                    TOpisFasa = "Групповой этап";

                    if ((Tourney.TeamKol[LeaguePos] == 10) | (Tourney.TeamKol[LeaguePos] == 18) | (Tourney.TeamKol[LeaguePos] == 20)) {
                        ChM = 6;
                        TiLeag = 4;
                    } else {
                        ChM = 5;
                        TiLeag = 6;
                    }


                    if (Tourney.TeamKol[LeaguePos] == 8) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 10) PromT = 2;
                    if (Tourney.TeamKol[LeaguePos] == 12) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 14) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 16) PromT = 4;
                    if (Tourney.TeamKol[LeaguePos] == 18) PromT = 2;
                    if (Tourney.TeamKol[LeaguePos] == 20) PromT = 2;

                    RelT = PromT + 1;

                }

                // Phase 2 is a best-of-three. Phase 3 is a best-of-three for leagues above 10
                // teams and a single final otherwise, and phase 4 is a single final.
                if (i == 2) {

                    TiLeag = 2; MaxWins = 2;
                    if (Tourney.TeamKol[LeaguePos] > 10) TOpisFasa = "1/4 финала";
                    else TOpisFasa = "Полуфиналы";

                }

                if (i == 3) {
                    TiLeag = 2;
                    if (Tourney.TeamKol[LeaguePos] > 10) MaxWins = 2;
                    else MaxWins = 1;
                    if (Tourney.TeamKol[LeaguePos] > 10) TOpisFasa = "Полуфиналы";
                    else TOpisFasa = "Финал";
                }

                if (i == 4) {
                    TiLeag = 2;
                    MaxWins = 1;
                    TOpisFasa = "Финал";
                }

            }

            // игры плей-офф лиг (кроме NBA)

            if ((t >= 201) & (t <= 299) & (t != 220)) {

                if (t == 201) TOpisZagl = "Плей-офф ВТБ";
                if (t == 202) TOpisZagl = "Плей-офф СуперЛиги";
                if (t == 203) TOpisZagl = "Плей-офф ВысшейЛиги";
                if (t == 205) TOpisZagl = "Плей-офф Испании";
                if (t == 206) TOpisZagl = "Плей-офф Греции";
                if (t == 207) TOpisZagl = "Плей-офф Италии";
                if (t == 208) TOpisZagl = "Плей-офф Турции";
                if (t == 209) TOpisZagl = "Плей-офф Адриатики";
                if (t == 210) TOpisZagl = "Плей-офф Германии";
                if (t == 211) TOpisZagl = "Плей-офф Франции";
                if (t == 212) TOpisZagl = "Плей-офф Израиля";
                if (t == 213) TOpisZagl = "Плей-офф Литвы";
                if (t == 214) TOpisZagl = "Плей-офф Польши";
                if (t == 215) TOpisZagl = "Плей-офф LEB";
                if (t == 216) TOpisZagl = "Плей-офф Чехии";
                if (t == 217) TOpisZagl = "Плей-офф BNXT";
                if (t == 218) TOpisZagl = "Плей-офф Беларусии";
                if (t == 223) TOpisZagl = "Плей-офф Украины";
                if (t == 240) TOpisZagl = "Плей-офф BAL";
                if (t == 241) TOpisZagl = "Плей-офф Аргентины";
                if (t == 242) TOpisZagl = "Плей-офф Бразилии";
                if (t == 251) TOpisZagl = "Плей-офф Казахастана";

                if (t == 224) TOpisZagl = "Плей-офф Финляндии";
                if (t == 225) TOpisZagl = "Плей-офф Румынии";
                if (t == 226) TOpisZagl = "Плей-офф Португалии";
                if (t == 227) TOpisZagl = "Плей-офф Грузии";

                if (t == 252) TOpisZagl = "Плей-офф EASL";
                if (t == 253) TOpisZagl = "Плей-офф WASL";
                if (t == 254) TOpisZagl = "Плей-офф Австралии";

                TiLeag = 2;
                MaxWins = 3;

                if (i == 0) TOpisFasa = "1/4 финала";
                if (i == 1) TOpisFasa = "Полуфиналы";
                if (i == 2) TOpisFasa = "Финал";

            }


            // игры Кубка России

            if (t == 101) {

                TOpisZagl = "Кубок России";

                if (i == 0) TOpisFasa = "Первый раунд";
                if (i == 1) TOpisFasa = "Второй раунд";
                if (i == 2) TOpisFasa = "Третий раунд";
                if (i == 3) TOpisFasa = "Четвертый раунд";
                if (i == 4) TOpisFasa = "1/4 финала";
                if (i == 5) TOpisFasa = "1/2 финала";
                if (i == 6) TOpisFasa = "Финал";

                if (i == 0) TiLeag = 4;
                // With TourneySystem 1 the first round is one group of 8 with seven tours, and
                // five teams go through.
                if ((Main.TourneySystem == 1) & (i == 0)) TiLeag = 8;
                if (i == 1) TiLeag = 6;
                if (i == 2) TiLeag = 6;
                if (i == 3) TiLeag = 6;
                if (i == 4) TiLeag = 2;
                if (i == 5) TiLeag = 2;
                if (i == 6) TiLeag = 2;

                if (i == 0) ChM = 6;
                if ((Main.TourneySystem == 1) & (i == 0)) ChM = 7;
                if ((i >= 1) & (i <= 3)) ChM = 5;
                if (i == 4) ChM = 3;
                if (i == 5) ChM = 3;
                if (i == 6) ChM = 1;

                if (i == 0) PromT = 2;
                if ((Main.TourneySystem == 1) & (i == 0)) PromT = 5;
                if (i == 1) PromT = 3;
                if (i == 2) PromT = 3;
                if (i == 3) PromT = 4;

            }

            // игры конференций НБА
            if ((t == 351) | (t == 352)) {

                if (t == 351) TOpisZagl = "НБА - Запад";
                if (t == 352) TOpisZagl = "НБА - Восток";

                // Each half table is one group of 15 with the tour count of league 20.
                TiLeag = 15;
                ChM = Tourney.LeagTourKol(20);

            }

            // игры сборных
            if ((t >= 400) & (t <= 430)) {

                if (t == 400) TOpisZagl = "Товарищеский матч";
                if (t == 401) TOpisZagl = "Чемпионат Европы";
                if (t == 402) TOpisZagl = "Чемпионат Америки";
                if (t == 403) TOpisZagl = "Чемпионат Азии";
                if (t == 404) TOpisZagl = "Чемпионат Африки";

                if (t == 405) TOpisZagl = "Отбор на ЧМ - Европа";
                if (t == 406) TOpisZagl = "Отбор на ЧМ - Америка";
                if (t == 407) TOpisZagl = "Отбор на ЧМ - Азия";
                if (t == 408) TOpisZagl = "Отбор на ЧМ - Африка";

                if (t == 409) TOpisZagl = "Чемпионат Мира";

                if (t == 410) TOpisZagl = "Отбор на ОИ - Европа";
                if (t == 411) TOpisZagl = "Отбор на ОИ - Америка";
                if (t == 412) TOpisZagl = "Отбор на ОИ - Азия";
                if (t == 413) TOpisZagl = "Отбор на ОИ - Африка";
                if (t == 414) TOpisZagl = "Отбор на ОИ - ИнтерКонт";
                if (t == 415) TOpisZagl = "Олимпийские Игры";

                if (t == 400) {
                    TiLeag = 16;
                    ChM = 5;
                }

                if (t == 401) {
                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/8 финала";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 6;
                    else TiLeag = 2;

                    if (i == 0) PromT = 4;
                    if (i == 0) ChM = 5;
                    else ChM = 1;

                }

                if ((t == 402) | (t == 403) | (t == 404)) {
                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/4 финала";
                    if (i == 2) TOpisFasa = "1/2 финала";
                    if (i == 3) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 6;
                    else TiLeag = 2;

                    if (i == 0) PromT = 4;
                    if (i == 0) ChM = 5;
                    else ChM = 1;

                }

                if ((t >= 405) & (t <= 408)) {
                    if (i == 0) TOpisFasa = "Раунд 1";
                    if (i == 1) TOpisFasa = "Раунд 2";

                    TiLeag = 4;
                    ChM = 6;

                    if (i == 0) PromT = 2;
                    if (i == 1) {
                        if ((t == 405) | (t == 406)) PromT = 2;
                        if ((t == 407) | (t == 408)) PromT = 1;
                    }

                }

                if (t == 409) {
                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/8 финала";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 6;
                    else TiLeag = 2;

                    if (i == 0) PromT = 4;
                    if (i == 0) ChM = 5;
                    else ChM = 1;

                }

                if ((t >= 410) & (t <= 413)) {
                    if (i == 0) TOpisFasa = "Раунд 1";
                    if (i == 1) TOpisFasa = "Раунд 2";
                    if (i == 2) TOpisFasa = "Раунд 3";

                    TiLeag = 4;
                    ChM = 6;

                    PromT = 2;
                }

                if (t == 414) {
                    TiLeag = 6;
                    ChM = 5;

                    PromT = 2;
                }

                if (t == 415) {
                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/4 финала";
                    if (i == 2) TOpisFasa = "1/2 финала";
                    if (i == 3) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 6;
                    else TiLeag = 2;

                    if (i == 0) PromT = 4;
                    if (i == 0) ChM = 5;
                    else ChM = 1;

                }
            }

            // игры международных клубных турниров

            if ((t >= 301) & (t <= 306)) {

                if (t == 301) TOpisZagl = "ЕвроЛига";
                if (t == 302) TOpisZagl = "ЕвроКубок";
                if (t == 303) TOpisZagl = "Лига Чемпионов";
                if (t == 304) TOpisZagl = "ФИБА Европа";
                if (t == 305) TOpisZagl = "Лига Америки";
                if (t == 306) TOpisZagl = "ЛЧ Азии";

                if (t == 301) {

                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/4 финала";
                    if (i == 2) TOpisFasa = "1/2 финала";
                    if (i == 3) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 18;
                    else TiLeag = 2;

                    if (i == 0) PromT = 8;

                    if (i == 0) ChM = 17;
                    if (i == 1) ChM = 5;
                    if (i >= 2) ChM = 1;

                }

                if (t == 302) {

                    if (i == 0) TOpisFasa = "Квалификация";
                    if (i == 1) TOpisFasa = "Групповой этап";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 6;
                    if (i == 1) TiLeag = 4;
                    if (i >= 2) TiLeag = 2;

                    if (i == 0) PromT = 4;
                    if (i == 1) PromT = 2;

                    if (i == 0) ChM = 10;
                    if (i == 1) ChM = 6;
                    if (i == 2) ChM = 3;
                    if (i == 3) ChM = 3;
                    if (i >= 4) ChM = 1;

                }

                if (t == 303) {

                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/8 финала";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 8;
                    if (i >= 1) TiLeag = 2;

                    if (i == 0) PromT = 4;

                    if (i == 0) ChM = 10;

                    if (i == 1) ChM = 3;
                    if (i == 2) ChM = 3;
                    if (i == 3) ChM = 3;
                    if (i >= 4) ChM = 1;

                }

                if (t == 304) {

                    if (i == 0) TOpisFasa = "Квалификация";
                    if (i == 1) TOpisFasa = "Групповой этап";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 4;
                    if (i == 1) TiLeag = 4;
                    if (i >= 2) TiLeag = 2;

                    if (i == 0) PromT = 2;
                    if (i == 1) PromT = 2;

                    if (i == 0) ChM = 6;
                    if (i == 1) ChM = 6;
                    if (i == 2) ChM = 3;
                    if (i == 3) ChM = 3;
                    if (i >= 4) ChM = 1;

                }

                if (t == 305) {

                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/4 финала";
                    if (i == 2) TOpisFasa = "1/2 финала";
                    if (i == 3) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 4;
                    else TiLeag = 2;

                    if (i == 0) PromT = 2;

                    if (i == 0) ChM = 6;
                    if (i == 1) ChM = 3;
                    if (i == 2) ChM = 3;
                    if (i == 3) ChM = 1;

                }

                if (t == 306) {

                    if (i == 0) TOpisFasa = "Групповой этап";
                    if (i == 1) TOpisFasa = "1/4 финала";
                    if (i == 2) TOpisFasa = "1/2 финала";
                    if (i == 3) TOpisFasa = "Финал";

                    if (i == 0) TiLeag = 4;
                    else TiLeag = 2;

                    if (i == 0) PromT = 2;

                    if (i == 0) ChM = 6;
                    if (i == 1) ChM = 3;
                    if (i == 2) ChM = 3;
                    if (i == 3) ChM = 1;

                }

            }

            if (t == 300) {

                TOpisZagl = "Предсезонка";
                if (i == 0) TOpisFasa = "";
                if (i == 1) TOpisFasa = "Финал";

                if (i == 0) TiLeag = 4;
                if (i == 1) TiLeag = 2;

                if (i == 0) PromT = 2;

                if (i == 0) ChM = 3;
                if (i == 1) ChM = 1;

            }



            // ChM follows MaxWins: 3 wins need up to 5 games, 2 need 3, 1 is one game, and -2 is
            // two games. Duels with MaxWins 0 derive it from ChM instead: 1 gives 1, 2 gives -2
            // and 5 gives 3.
            if (MaxWins > 1) {
                ChM = MaxWins * 2 - 1;
            }

            if (MaxWins == 1) ChM = 1;

            if (MaxWins == -2) ChM = 2;

            if ((MaxWins == 0) & (TiLeag == 2)) {
                if (ChM == 1) MaxWins = 1;
                if (ChM == 2) MaxWins = -2;
                if (ChM > 2) MaxWins = ChM / 2 + 1;
            }


            // ChM 0 hides the tour label when the file belongs to another season or is not the
            // current phase.
            if ((season != Main.Season) | (Tourney.Fasa[t] != i))
                ChM = 0;


            TOpisFasaWithoutTour = TOpisFasa;

            if ((t != 400) & (!onlysys)) {

                if (Main.Season != season) {
                    // Past seasons prefix the phase with the season and season - 1999.
                    if (TOpisFasa.equals("")) TOpisFasa = "Сезон " + season + "-" + (season - 1999);
                    else
                        TOpisFasa = "Сезон " + season + "-" + (season - 1999) + ". " + TOpisFasa;
                }

                TOpisFasaWithoutTour = TOpisFasa;

                // Groups show tour x of ChM from Tourney.Tour and series show the wins needed. A
                // two-game tie shows a first-leg label only before tour 1.
                if ((ChM > 0) & (TiLeag > 2)) {
                    if (TOpisFasa.equals("")) TOpisFasa = "Тур №" + Tourney.Tour[t] + "/" + ChM;
                    else
                        TOpisFasa = TOpisFasa + ". Тур №" + Tourney.Tour[t] + "/" + ChM;
                }

                if ((ChM > 1) & (TiLeag == 2)) {

                    if (ChM > 2) {
                        if (TOpisFasa.equals("")) TOpisFasa = "До " + MaxWins + "-х побед";
                        else TOpisFasa = TOpisFasa + ". До " + MaxWins + "-х побед";
                    }

                    if ((ChM == 2) && (Tourney.Tour[t] == 0)) {
                        if (TOpisFasa.equals("")) TOpisFasa = "Первые матчи";
                        else TOpisFasa = TOpisFasa + ". Первые матчи";
                    }

                }

            }

        }
    }

	
	
	
	
    
	
    /**
     * Plays the current tour. While Main.RejimOtladki is below 10, a playing pair with Main.W
     * sends the opponent and TourneyCur to mp, sets Stop, and returns before any match of the tour
     * is simulated. Otherwise twenty OneMinSimulation rounds run, and EndSimulation settles and
     * saves the results.
     */
    public static void SimulateMatches(Context context){
		if(Main.RejimOtladki<10){
			for(int m=1; m<=Komand/2; m++){
				if(TId[TeamMatch[m][0]]==Main.W & TeamMatchPlay[m]){mp.NeedPlayMatch=true; Stop=true; mp.NextSoper = TId[TeamMatch[m][1]]; mp.NextTourney=TourneyCur; return;}
				if(TId[TeamMatch[m][1]]==Main.W & TeamMatchPlay[m]){mp.NeedPlayMatch=true; mp.NextSoper = TId[TeamMatch[m][0]]; mp.NextTourney=TourneyCur; Stop=true; return;}					
			}
		}
		for(int i=1; i<=20; i++){
			OneMinSimulation();
		}
		 EndSimulation(context);
		
	}
	/**
	 * Adds one round of scoring to every pair. Each side draws Pow times a random factor,
	 * 0.02..1.07 for the first side and 0.02..1.02 for the second, and the higher wins. The winner
	 * adds 3..5 and the loser 1..3; pairs with Main.W score only when RejimOtladki is 10. Starting
	 * from 0, twenty scoring rounds leave each side between 20 and 100.
	 */
	public static void OneMinSimulation(){
		Random r = new Random();
		int t1=0, t2=0, Win=0;
		double Pl1=0, Pl2=0;
		boolean L1=false, L2=false;
		for(int k=1; k<=Komand/2; k++){
			t1 = TId[TeamMatch[k][0]];
			t2 = TId[TeamMatch[k][1]];
     	    Pl1 = Team.Pow[t1] * (0.02 + r.nextDouble()*1.05);
			Pl2 = Team.Pow[t2] * (0.02 + r.nextDouble());
	     	    if(Pl1>Pl2){Win=1;}else{Win=2;}
	      	// With mp.MatchMode set and mp.MatchInOverTime() true, a level pair is marked as
	      	// overtime. Pairs not in overtime get Win 0, which adds nothing.
	      	if(mp.MatchMode & mp.MatchInOverTime()){
				if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){TeamMatchOverTime[k]=1;}
	        		if(TeamMatchOverTime[k]==0){Win=0;}				
	     	}
      	L1 = (t1!=Main.W);	L2 = (t2!=Main.W);
			if(Main.RejimOtladki==10 | (L1 & L2)){				
	    			if(Win==1){TeamMatchScore[k][0] = TeamMatchScore[k][0] + 3 + r.nextInt(3); TeamMatchScore[k][1] = TeamMatchScore[k][1] + 1 + r.nextInt(3);}
   	         	   if(Win==2){TeamMatchScore[k][1] = TeamMatchScore[k][1] + 3 + r.nextInt(3); TeamMatchScore[k][0] = TeamMatchScore[k][0] + 1 + r.nextInt(3);}				
   			}
		}//конец цикла по матчам	
	}
	
	/**
	 * Breaks ties, then turns each played pair's scores into table points under rules chosen by
	 * TiLeag and Main.GT. It adds the score difference to Raz, then saves the file and the match
	 * records.
	 */
	public static void EndSimulation(Context context){
		
		// Under GT 1, a level pair is settled one time in three by an extra point; the second
		// side's roll is scaled by 0.95.
		if(Main.GT==1){
			Random r = new Random();		
			double Pl1=0, Pl2=0;
			int Win = 0;
			for(int k=1; k<=Komand/2; k++){
				if(TeamMatchScore[k][0] == TeamMatchScore[k][1] & TeamMatch[k][0]>0 & r.nextInt(3) == 0 & TeamMatchPlay[k]){
						Pl1 = Team.Pow[TId[TeamMatch[k][0]]]*(0.25+r.nextDouble());
		                Pl2 = Team.Pow[TId[TeamMatch[k][1]]]*(0.25+r.nextDouble())*0.95;
		                if(Pl1>Pl2){Win=1;}else{Win=2;}
		                if(Win==1){TeamMatchScore[k][0]++;}else{TeamMatchScore[k][1]++;}						
		                TeamMatchOverTime[k]=1;
				}
			}	
		}
						
		// & binds before |, so every level played pair is broken when GT is 2, or when the phase
		// is a duel with positive MaxWins.
		if (TiLeag==2 & MaxWins>0 | Main.GT==2){
			Random r = new Random();		
			double Pl1=0, Pl2=0;
			int Win = 0;
			for(int k=1; k<=Komand/2; k++){		
				if(TeamMatchScore[k][0]==TeamMatchScore[k][1] & TeamMatch[k][0]>0 & TeamMatchPlay[k]){
					Pl1 = Team.Pow[TId[TeamMatch[k][0]]]*(0.25+r.nextDouble());
					Pl2 = Team.Pow[TId[TeamMatch[k][1]]]*(0.25+r.nextDouble())*0.95;
					if(Pl1>Pl2){Win=1;}else{Win=2;}
					if(Win==1){TeamMatchScore[k][0]++;}else{TeamMatchScore[k][1]++;}
					TeamMatchOverTime[k]=1;
				}
			}
		}
			
		for(int k=1; k<=Komand/2; k++){
		if (TeamMatchPlay[k]){
           	    if(TiLeag==2){
           	    		// In a series the game's winner gets one point, which TourPlay checks
           	    		// against MaxWins. Other duels add the scores themselves, and Dop of the
           	    		// second side keeps its last score.
           	    		if(MaxWins>=2){
                   	        if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}else{Pnt[TeamMatch[k][1]]++;}
           	    		}else{
           	    			Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]] + TeamMatchScore[k][0];
    	  	            	Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]] + TeamMatchScore[k][1];
          	    		 Dop[TeamMatch[k][1]] = TeamMatchScore[k][1];
           	    		}
           	    }   	    
               	// Group points by GT. GT 0: 3 for a win, 1 each for a draw. GT 1: 3 for a regular
               	// win, 2 and 1 after overtime, 1 each when level. GT 2: 1 for a win. GT 3: only a
               	// side with exactly 3 scores, 3, or 2 against 1 when the other has 2. GT 4: 2 for
               	// a win, 1 each for a draw.
               	if(TiLeag>2){
  	    			if(Main.GT==0){
  	            	     if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}
 	    	         	    if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}
 	    	             	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+1; Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+1;}	    				
 	    	    		}
 	    	    		if(Main.GT==1){
 	    	    		 if(TeamMatchOverTime[k]>0){
 	    	    		 if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2;}
 	   	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2;}
 	   	            	if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]++;}
 	   	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}
 	    	    		}
 	    	    		if(TeamMatchOverTime[k]==0){ 
  	    	    		 if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}
  	    	    		 if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}     	     	    		 
  	    	    		}
 	    	    		 if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++; Pnt[TeamMatch[k][1]]++;}
 	    	    		}
           	    	if(Main.GT==2){
           	    	    if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}
        	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]++;}
           	    		}
           	    	if(Main.GT==3){
           	    		if(TeamMatchScore[k][0]==3){ if(TeamMatchScore[k][1]==2){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2; Pnt[TeamMatch[k][1]]++;}else{Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}}
 	    	    		if(TeamMatchScore[k][1]==3){ if(TeamMatchScore[k][0]==2){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2; Pnt[TeamMatch[k][0]]++;}else{Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}}           	    			
           	    	}
           	    	if(Main.GT==4){
           	    	    if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2;}
        	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2;}
        	            	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+1;}
        	            	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+1;}
           	    	}
           	    }  
           	    // Under GT 2, matches involving Main.W add their difference to Raz twice.
           	    if((TId[TeamMatch[k][0]]==Main.W | TId[TeamMatch[k][1]]==Main.W) & Main.GT==2){
  	    	    	    Raz[TeamMatch[k][0]]=Raz[TeamMatch[k][0]]+2*(TeamMatchScore[k][0]-TeamMatchScore[k][1]);
  	 	            Raz[TeamMatch[k][1]]=Raz[TeamMatch[k][1]]+2*(TeamMatchScore[k][1]-TeamMatchScore[k][0]);
 	    	    }else{
  	 	            Raz[TeamMatch[k][0]]=Raz[TeamMatch[k][0]]+(TeamMatchScore[k][0]-TeamMatchScore[k][1]);
  	 	            Raz[TeamMatch[k][1]]=Raz[TeamMatch[k][1]]+(TeamMatchScore[k][1]-TeamMatchScore[k][0]);
           	      }
           	 }
		}
		
		
	 // Saved under TourneyCur, the id that TourPlay loaded.
	 SaveTourney(TourneyCur,context);	
	 Sostav.DB_SaveMatches(context);
		 		 
		}
	
	/**
	 * Writes four lines per slot (team id, points, difference, Dop) for slots 1..Komand. The file
	 * is named by game slot, season and TiTor, and is overwritten each time. Write errors are
	 * swallowed; the file is closed.
	 */
	public static void SaveTourney(int TiTor, Context context){		
			
		// The file is named with Main.Season, not the season passed to LoadTourney.
		int tg = Main.Season;
		  
	     FileWriter Save = null;
	     try{
	        	Save = new FileWriter(new File(context.getExternalFilesDir(null), "t_" + Main.GameSlot + "_" + tg + "_" + TiTor + ".dat"), false);
	   		 		 
	   		for(int i=1; i<=Komand; i++){
	    			Save.write(TId[i]+"\n");
	    			Save.write(Pnt[i]+"\n");   
	    			Save.write(Raz[i]+"\n"); 
	    			Save.write(Dop[i]+"\n");
	    		}
	    		Save.flush();
	    		Save.close();
	            }
	     	catch(Throwable t) {try {if (Save!=null) Save.close();} catch (Throwable t2) {}}
	     
			// After a Jereb_Tourney draw, the first save reports it through Soob_AboutJereb when
			// Main.W is among the rows. The flag is cleared either way.
			if(MD.JerebTourneyPossible){
				MD.JerebTourneyPossible = false;
				
				for(int i=1; i<=Komand; i++){
				if(TId[i]==Main.W & Main.W>0){
					Soob.Soob_AboutJereb(TiTor,context); 
					break;
				}}
			}	
	}
	
	/**
	 * Clears rows 1..96 and Komand; creation methods call it before filling TId, so unused rows
	 * are 0.
	 */
	public static void Obnul_Tourney(){
		Komand=0;
		for(int i=1; i<=96; i++){
	       	Pnt[i]=0; Raz[i]=0; Dop[i]=0; TId[i]=0;
	    }		
	}

	/**
	 * Writes phase 0 of league ti with its teams ranked. Team i goes to row 1 + the number of
	 * league teams y with Team.Sravn(y, i) true, so rows stay distinct only when Sravn orders the
	 * teams strictly.
	 */
	public static void Create_LeagueTourney(int ti, Context context){
		Obnul_Tourney();
    	for(int i=1; i<=Team.Count; i++){
	    		if(Team.Leag[i]==ti){
	    			int t=1;
	    			for(int y=1; y<=Team.Count; y++){
	    				if(Team.Leag[y]==ti){
	                       	if(Team.Sravn(y,i)){t++;}
	    				}
	    			}
	    			TId[t]=i; Komand++;
	    		}
	    	}
	    SaveTourney(10*ti,context);
	}
	
	/**
	 * Draws TId rows 1..Komand into groups of kig consecutive rows and zeroes their stats; in
	 * LzeMode it changes nothing. Komand * 40 random swaps shuffle the rows, then rows in the same
	 * group are ordered by Team.Sravn. With kig 4, rows 1..4 form group 1 and rows 5..8 group 2.
	 */
	public static void Jereb_Tourney(int kig){
		
		if(!LzeMode){
			
			MD.JerebTourneyPossible = true;
			
			int t1=0, t2=0;
			Random r = new Random();
			for(int i=1; i<=Komand*40; i++){
				t1 = 1 + r.nextInt(Komand);
				t2 = 1 + r.nextInt(Komand);
				int tx = TId[t1];
				TId[t1] = TId[t2];
				TId[t2] = tx;
			}
	 
			// within each group of kig teams, order the teams by Team.Sravn
			for(int x=1; x<=Komand-1; x++){	
			    for(int y=x+1; y<=Komand; y++){
			    	// (x - 1) / kig is the group of row x, so only rows of one group are compared.
			    	if(((x-1)/kig)+1==((y-1)/kig)+1)
			    	if(Team.Sravn(TId[y],TId[x])){
				   	    int tx=TId[x];
				   	    TId[x]=TId[y];
				   	    TId[y]=tx;				   	
		    		}
		       	}   
		    }
			     
			  for(int i=1; i<=Komand; i++){
				Pnt[i]=0;  Raz[i]=0; Dop[i]=0;
			 }
		}
		
	}	
	
	/**
	 * Draws random team ids until one has Leag lg and Reg rg; with no such team the loop does not
	 * end.
	 */
	public static int GetRandomTeam(int lg, int rg){
		Random r = new Random();
		boolean f0=false; int t=0;
		while (!f0){
		t=1+r.nextInt(Team.Count);
		if(Team.Leag[t]==lg & Team.Reg[t]==rg){f0 = true;}
		}
		return t;
	}
	
    /**
     * Same as above, matching Leag only.
     */
    public static int GetRandomTeam(int lg){
	    Random r = new Random();
		boolean f0=false; int t=0;
		while (!f0){
		t=1+r.nextInt(Team.Count);
		if(Team.Leag[t]==lg){f0 = true;}
		}
		return t;
	}
	
	/**
	 * Creates the qualification phase of every league cup of system 1. It takes teams of league iy
	 * - 100 that were not in it last season or finished below LC, plus random teams with Leag 0
	 * and Reg equal to the league. With 16 teams all staying, LC is 4, so 12 league teams plus 4
	 * added teams make four groups of four.
	 */
	public static void Create_StandartLeagueCups(Context context){
		

	   for(int iy=101; iy<=200; iy++){
  		if(Tourney.LeagueCupSys(iy)==1){	
		    	Obnul_Tourney();
		    	int i=iy-100; 
		    	int LC=0;
		    	// LC is 2 up to 10 teams, 4 above 10 and 6 for 20; the top LC teams skip this
		    	// phase.
		    	if(Tourney.TeamKol[i]<=10){LC=2;}
		    	if(Tourney.TeamKol[i]>10){LC=4;}
		    	if(Tourney.TeamKol[i]==20){LC=6;}
		    	for(int ri=1; ri<=Team.Count; ri++){
		    		if(Team.Leag[ri]==i){
		    			if(Team.LLeag[ri]!=i | Team.LPos[ri]>LC){Komand++; TId[Komand]=ri;}
		    		}}
		    	int AddTeam = 0;
		    	if(Tourney.TeamKol[i]==8){AddTeam=2;}if(Tourney.TeamKol[i]==10){AddTeam=4;}if(Tourney.TeamKol[i]==12){AddTeam=4;}if(Tourney.TeamKol[i]==14){AddTeam=2;}if(Tourney.TeamKol[i]==16){AddTeam=4;}if(Tourney.TeamKol[i]==18){AddTeam=4;}if(Tourney.TeamKol[i]==20){AddTeam=6;}
	    		while(AddTeam>0){
		    		int newTeam = GetRandomTeam(0, i); boolean tf=false;
		    		for(int t=1; t<=Komand; t++){if(TId[t]==newTeam){tf = true; break;}}
		    		if(!tf){Komand++; TId[Komand]=newTeam; AddTeam--;}
	    		}
		    	// Groups of four for sizes 8, 16 and 20, matching LoadTourney phase 0; groups of
		    	// six otherwise.
		    	int KigOrVal = 6;
		    	if(Tourney.TeamKol[i]==8){KigOrVal=4;} if(Tourney.TeamKol[i]==16){KigOrVal=4;} if(Tourney.TeamKol[i]==20){KigOrVal=4;}		    	
		    	Jereb_Tourney(KigOrVal);		    	
	    		Tourney.Fasa[iy] = 0;
	    		Tourney.Tour[iy] = 0;
	    		SaveTourney(iy * 10, context);
  		}
	   }
	}	
	
	/**
	 * Closes every cup's qualification and writes its group stage. TourProgress leaves the
	 * qualifiers in TId, last season's top LC teams of the league are appended, and the field is
	 * redrawn. With 16 teams, four groups with PromT 2 give 8; 4 seeded teams make 12, which form
	 * two groups of six.
	 */
	public static  void Promote_StandartLeagueCups(Context context){	
		if(LzeMode){for(int iy=101; iy<=200; iy++){if(Tourney.LeagueCupSys(iy)==1){LzeLock[iy]=true;}}}else{
		 for(int iy=101; iy<=200; iy++){
			if(Tourney.LeagueCupSys(iy)==1){	
				     int iby = iy * 10;
				     LoadTourney(iby,Main.Season,false,context);
				     TourProgress(iby,0,context);
				     int i=iy-100; int LC=0;
				     if(Tourney.TeamKol[i]<=10){LC=2;}
					 if(Tourney.TeamKol[i]>10){LC=4;}
					 if(Tourney.TeamKol[i]==20){LC=6;}
				 	 for(int ri=1; ri<=Team.Count; ri++){
				    		if(Team.Leag[ri]==i){
				    			if(Team.LLeag[ri]==i & Team.LPos[ri]<=LC){Komand++; TId[Komand]=ri;}
					}}
	    			int KigOrVal = 6;
	    			if(Tourney.TeamKol[i]==10){KigOrVal=4;} if(Tourney.TeamKol[i]==18){KigOrVal=4;} if(Tourney.TeamKol[i]==20){KigOrVal=4;}
	    			Jereb_Tourney(KigOrVal);
	    			// Overwrites the file TourProgress just wrote (for a cup at Fasa 0), now with
	    			// the appended teams.
	    			iby++;
	    			SaveTourney(iby,context);
	    		}
			}
		}
		 
   }
	
	
	/**
	 * Builds the cup in slot 101 in three stages. sm 0 fills league 3's teams up to 16 with random
	 * teams of Leag 0 and Reg 1. sm 1 and sm 2 close the previous stage, append teams from higher
	 * leagues and draw groups of six. In LzeMode it only locks slot 101.
	 */
	public static void BM_CrOrPr_RussianCup(int sm, Context context){
		
		if(LzeMode){LzeLock[101]=true; return;}
		
		if(sm==0){	
			Obnul_Tourney();  Komand=0; 
		     for(int i=1; i<=Team.Count; i++){
				    		if(Team.Leag[i]==3){Komand++; TId[Komand]=i;}
					}
			// If league 3 already has 16 or more teams, nothing is added.
			int AddTeam  = 16-Komand;
			while(AddTeam>0){
				int newTeam = GetRandomTeam(0, 1); boolean tf=false;
				for(int t=1; t<=Komand; t++){if(TId[t]==newTeam){tf = true; break;}}
				if(!tf){Komand++; TId[Komand]=newTeam; AddTeam--;}
			    }
			int KigOrVal = 4; if(Main.TourneySystem==1){KigOrVal=8;}
			Jereb_Tourney(KigOrVal);
   		Tourney.Fasa[101] = 0;
   		Tourney.Tour[101] = 0;
   		SaveTourney(101 * 10, context);				
		}
				
		if(sm==1){
			int iby = 1010;  LoadTourney(iby,Main.Season,false,context); TourProgress(iby,0,context);			
			// With TourneySystem 0, stage 1 adds last season's top two of league 2 now in league
			// 1, and league 1 teams that finished 13th or lower and stayed. Both systems add the
			// current league 2.
			for(int i=1; i<=Team.Count; i++){	
    			if(Main.TourneySystem==0){if(Team.LLeag[i]==2 & Team.LPos[i]<=2 & Team.Leag[i]==1){Komand++; TId[Komand]=i;}
      			if(Team.LLeag[i]==1 & Team.LPos[i]>=13 & Team.Leag[i]==1){Komand++; TId[Komand]=i;}}
    			if(Team.Leag[i]==2){Komand++; TId[Komand]=i;}
    		}
    		Jereb_Tourney(6);
    		Tourney.Fasa[101] = 1;
    		Tourney.Tour[101]= 0;
    		SaveTourney(1011,context);
		}	

		if(sm==2){
			int iby = 1011;  LoadTourney(iby,Main.Season,false,context); TourProgress(iby,0,context);			
	   		for(int i=1; i<=Team.Count; i++){	
	    			   // Stage 2 adds last season's league 1 places 1..12 with TourneySystem 0, or
	    			   // the whole current league 1 with TourneySystem 1.
	    			   if(Main.TourneySystem==0){if(Team.LLeag[i]==1 & Team.LPos[i]<=12){Komand++; TId[Komand]=i;}}
	    			   if(Main.TourneySystem==1){if(Team.Leag[i]==1){Komand++; TId[Komand]=i;}}
	    		}
	    		Jereb_Tourney(6);
	    		Tourney.Fasa[101] = 2;
	    		Tourney.Tour[101] = 0;
	    		SaveTourney(1012,context);
		}
	}
	
	/**
	 * Runs the real calendar day by day until Stop is set, between Sostav.DB_StartSaveMatches and
	 * Sostav.DB_FinishSaveMatches.
	 */
	public static void Calendar_Proschet(Context context){
	   LzeMode=false;	
	   Stop=false;
	   Sostav.DB_StartSaveMatches(context);
	   while (!Stop){Calendar(context);}
	   Sostav.DB_FinishSaveMatches(context);
	}
	
}
