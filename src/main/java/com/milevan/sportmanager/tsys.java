package com.milevan.sportmanager;

import android.content.Context;

public class tsys {
    public static int[] LzeTour = new int[501];
    public static boolean[] LzeLock = new boolean[501];

    public static int TourneyCur;
    public static int TourneyCurSeas;
    public static int Komand;  // size of tourney

    public static int[] Pnt = new int[97];
    public static int[] TId = new int[97];
    public static int[] Raz = new int[97];
    public static int[] Dop = new int[97];

    public static int[][] TeamMatch = new int[97][2];
    public static int[][] TeamMatchScore = new int[97][2];
    public static int[] TeamMatchOverTime = new int[97];
    public static boolean[] TeamMatchPlay = new boolean[97];

    public static int ChM;
    public static int MaxWins;
    public static int TiLeag;
    public static int PromT;
    public static int RelT;
    /**
     * Index of the last simulated day; Calendar keeps it equal to Main.Day, or to LzeDay while
     * LzeMode is set.
     */
    public static int TheDay;
    public static boolean LzeMode;
    public static boolean LzeStop;
    public static int LzeDay;
    public static String TOpisFasa;
    public static String TOpisFasaWithoutTour;
    public static String TOpisZagl;

    /**
     * Fast-forwards a private copy of the calendar in LzeMode: tour counters are copied into
     * LzeTour so the real Tourney.Tour is left alone, and Calendar runs until the day-130 block
     * sets LzeStop.
     */
    public static void Start_LzeOtvet(Context context) {
        // When a match is still pending, start one day back so Calendar's pre-increment lands on
        // the current day again.
        if (!mp.NeedPlayMatch) {
            LzeDay = Main.Day;
        } else {
            LzeDay = Main.Day - 1;
        }

        // Tourneys in phase 9 are locked up front and excluded from the fast-forward.
        for (int i = 1; i <= 500; i++) {
            LzeTour[i] = Tourney.Tour[i];
            LzeLock[i] = (Tourney.Fasa[i] == 9);
        }

        // Lock every league slot (1..99) and its 200-offset slot except the league of MD.LzeTeam.
        for (int i = 1; i <= 99; ++i) {
            if (Team.Leag[MD.LzeTeam] != i) {
                LzeLock[i] = true;
                LzeLock[i + 200] = true;
            }
        }

        // A team with league 0 gets no cup slot unlocked; otherwise only its league's cup in
        // 101..200 stays open.
        if (Team.Leag[MD.LzeTeam] > 0) {
            for (int i = 101; i <= 200; ++i) {
                if (Tourney.LeagueCup(Team.Leag[MD.LzeTeam]) != i) {
                    LzeLock[i] = true;
                }
            }
        }

        // The pending match's tour has not been played yet, so its counter is stepped back by one.
        // NextTourney carries the slot times 10, e.g. 205 gives slot 20.
        if (mp.NeedPlayMatch) {
            LzeTour[mp.NextTourney / 10]--;
        }

        // Once LzeMode is set, Calendar advances LzeDay instead of Main.Day and skips the day-130
        // season end.
        MD.LzeOtvetCount = -1;
        LzeStop = false;
        LzeMode = true;
        while (!LzeStop) {
            Calendar(context);
        }
    }

    /**
     * Order matters: final positions are stored in LPos before LeagueRelegations reassigns
     * Team.Leag.
     */
    public static void SeasonEnd(Context context) {
        for (int i = 1; i <= Team.Count; ++i) {
            Team.LLeag[i] = Team.Leag[i];
            Team.LPos[i] = 0;
        }

        for (int L = 1; L <= 99; ++L) {
            if (Tourney.IsLeague((L))) {
                LoadTourney(L * 10, Main.Season, false, context);
                for (int i = 1; i <= Komand; ++i) {
                    Team.LPos[TId[i]] = Tourney.TeamPos(i);
                }
            }
        }

        // Each tourney's current phase is kept as its season maximum.
        System.arraycopy(Tourney.Fasa, 1, Tourney.MaxFasa, 1, 500);

        // Power of the player's team before recalculation, passed to the power-change message.
        double NewPowKoef = Team.Pow[Main.W];

        // All new powers are computed before any Team.Pow is overwritten, so NewTeamPower does not
        // read values already changed this pass. The array has 3001 slots, so Team.Count must stay
        // at or below 3000.
        double[] NewPower = new double[3001];
        for (int i = 1; i <= Team.Count; ++i)
            NewPower[i] = Team.NewTeamPower(i, context);

        // PowKoef[i][1] keeps last season's coefficient and PowKoef[i][0] is reset to 0. Teams
        // with league 0 fall back to PowBase.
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

            if (Team.Leag[i] > 0) {
                Team.Pow[i] = NewPower[i];
            } else {
                Team.Pow[i] = Team.PowBase[i];
            }

            Team.PowKoef[i][0] = 0;
        }
        if (Main.W > 0) {
            Soob.Soob_PowerChange(NewPowKoef);
        }
        LeagueRelegations(context);
    }

    public static void LeagueRelegations(Context context) {
        if (Main.GT == 2) {
            LeagueRelegations_BM(context);
        }
    }




    /**
     * League moves for game type 2. Two teams go up from 2 to 1 and two down; two go up from 3 to
     * 2 and two down to league 0; two random league-0 teams enter league 3.
     */
    public static void LeagueRelegations_BM(Context context) {
        int[] t0 = new int[5];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] randTeams = new int[8];
        int d;
        boolean ok;

        for (int i = 1; i <= Team.Count; ++i) {
            // Reg values 2 and 3 are both folded into 1 before the reassignment.
            if ((Team.Reg[i] == 2) | (Team.Reg[i] == 3)) {
                Team.Reg[i] = 1;
            }
        }

        LoadTourney(10, Main.Season, false, context);
        // Bottom two of league 1: the last and second-to-last positions.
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
        // Redraw until the two random picks differ.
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

        for (int i = 1; i <= 99; ++i) {
            if (Tourney.LeagueCup(i) > 0) {
                if (Tourney.LeagueCupSys((Tourney.LeagueCup(i))) == 1) {
                    LoadTourney(i * 10, Main.Season, false, context);
                    d = 0;
                    // The number of replacements d depends on league size: 8 gives 1, 10..16 give
                    // 2, 18 gives 3, 20 or more give 4, and any other size gives 0.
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

                    // Draw d distinct random outsiders. Each one is rejected if it repeats an
                    // earlier pick in t0.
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

                    // The bottom d positions drop to league 0. For example, 18 teams with d=3
                    // drops positions 16..18.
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

        // In slots 405..408, teams at position PromT or better go back to their region league, and
        // all others to league 0.
        for (int FL = 405; FL <= 408; ++FL) {
            LoadTourney(FL * 10, Main.Season, true, context);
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
     * Builds the 8-team play-in (saved as 2200) from conference places 7..10, ranked by points,
     * then point difference, then Team.Sravn. In each 4-team block the 7th seed is first, then the
     * 10th, then the 8th, then the 9th. Conference 1 fills slots 1..4 and conference 2 fills 5..8.
     */
    public static void BM_NBA_CreatePlayIn(Context context)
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
            // t starts at -1, so the first team goes into index 0 and the ranking loops from 1
            // never see it.
            t = -1;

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

            // A team's rank is 1 plus the number of teams ahead of it. Ties that Team.Sravn cannot
            // break end up sharing a rank, and one seed slot then stays 0.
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
        System.arraycopy(t0, 1, TId, 1, 8);
        Komand = 8;
        Tourney.Fasa[220] = 0;
        Tourney.Tour[220] = 0;
        SaveTourney(2200, context);
    }

    /**
     * 16-team bracket (saved as 2201). Seeds 1..6 of each conference sit in a block of 8 in the
     * order 1,5,3,7,8,4; slots 2 and 6 (10 and 14) take the play-in teams.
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
            t = -1;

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
        // Reads entries 1..4 of the stored 2201 tourney into slots 6, 2, 14 and 10. This must run
        // before SaveTourney overwrites 2201.
        t0[6] = TId[1];
        t0[2] = TId[2];
        t0[14] = TId[3];
        t0[10] = TId[4];

        Obnul_Tourney();
        System.arraycopy(t0, 1, TId, 1, 16);
        Komand = 16;
        Tourney.Fasa[220] = 1;
        Tourney.Tour[220] = 0;
        SaveTourney(2201, context);

    }

    /**
     * In LzeMode the summer league is only locked and never built. Otherwise it draws every team
     * with league 20 into 6 groups.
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
    public static void BM_NBA_PromoteSummerLeague(Context context) {
        int pos;
        int tq;
        int[] t = new int[17];
        int[] td1 = new int[16];
        int[] s2016 = new int[16];
        if (LzeMode) {
            LzeLock[120] = true;
            return;
        }

        LoadTourney(1200, Main.Season, false, context);

        // Collects the teams in 4th place across all groups (scanning the first 30 entries), and
        // the best of them by points, difference and Team.Sravn becomes the wildcard in seed 4.
        tq = 0;
        for (int i = 1; i <= 30; ++i) {
            if (Tourney.TeamPos(i) == 4) {
                ++tq;
                t[tq] = TId[i];
                td1[tq] = Pnt[i];
                s2016[tq] = Raz[i];
            }
        }

        int winner = 0;
        for (int i = 1; i <= tq; ++i) {
            pos = 1;

            for (int j = 1; j <= tq; ++j) {
                if (td1[j] > td1[i]) {
                    ++pos;
                }
                if ((td1[j] == td1[i]) & (s2016[j] > s2016[i])) {
                    ++pos;
                }
                if ((td1[j] == td1[i]) & (s2016[j] == s2016[i])) {
                    if (Team.Sravn(t[j], t[i])) {
                        ++pos;
                    }
                }
            }

            if (pos == 1) {
                winner = t[i];
            }
        }

        // The bracket is built from TeamInPos(position, group) for positions 1..3 of groups 1..5.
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

        Tourney.Fasa[120] = 1;
        Tourney.Tour[120] = 0;
        SaveTourney(1201, context);
    }

    /**
     * Splits table 200 into conference tables 351 (Reg 51) and 352 (Reg 52). Points and difference
     * are carried over and the tour counter matches slot 20. The table is reloaded for each
     * conference because Obnul_Tourney clears the shared arrays.
     */
    public static void BM_NBA_EastWest(Context context) {
        int t, a;
        int[] t1 = new int[16];
        int[] td1 = new int[16];
        int[] s2 = new int[16];

        for (int z = 1; z <= 2; ++z) { //конфа
            t = 0;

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
     * Advances one day. D/250 is the calendar step and D%250 the day inside it. For example, day
     * 1502 gives step 6 and slot 2.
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

        D1 = D / 250;
        p = D % 250;

            if ((D1 == 15) & (p == 0) & !LzeMode) {
                Soob.FinCrysisStart();
            }
            if ((D1 == 129) & (p == 0) & !LzeMode) {
                Soob.FinCrysisEnd();
            }

            // Step 0 runs the mid-season tourney 300 on slots 50, 100, 150 and 200, with progress
            // handled on the day after.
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
            // Step 130 ends the real season: slot 1 runs the pre-end hook and slot 3 swaps
            // seasons. Both set Stop.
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

            if ((D1 == 130) & LzeMode) {
                LzeStop = true;
            }

            // In steps 1..100, league p plays whenever fewer than LeagTourKol(p)*D1/100 of its
            // tours are done. For example, 30 tours at step 50 allows up to 15. League 20 is
            // skipped under game type 2.
            if ((p <= 100) & (D1 >= 1) & (D1 <= 100) & (p >= 1)) {
                if (Tourney.IsLeague(p)) {
                    if (!((Main.GT == 2) & (p == 20))) {
                        fq = (int) ((double) Tourney.LeagTourKol(p) * D1 / 100);
                        if (((Tourney.Tour[p] < fq) & !LzeMode)
                                | ((LzeTour[p] < fq) & LzeMode)) {
                            TourPlay(p, context);
                        }
                    }
                }
            }

        MD.JerebTourneyPossible = false;

        if (Main.GT == 2) {
            Calendar_BM(context);
        }
    }

    public static boolean Stop = false;
}
