/*
 * Builds static game data from raw resource files into the shared arrays of Team, Tourney and this
 * class. Load_DBTeams parses the team list into names, nationalities, regions, leagues and league
 * sizes. Load_DBLeag must run after it, because it reads league strengths and derives each team's
 * power from those league fields. Load_ScenTourTree fills the two-level TourTree menu of
 * tournaments from the same tree file. When Main.GT is 2, Load_Spec sets attribute labels and
 * merges regions, and the ZaiPos methods name and validate slot codes against MT.Pos.
 */
package com.milevan.sportmanager;

import android.content.Context;

import java.util.Scanner;

public class Scen {
    /**
     * Short and full names of the four attributes, stored in slots 1 to 4 by Load_Spec_BM; slot 0
     * stays unset.
     */
    public static String[] XarNam = new String[5];
    public static String[] XarNamFull = new String[5];
    public static int MaxRazn = 1;
    /**
     * TourTreeCount is the index of the last filled TourTree row, -1 when empty. TourTreeMy is the
     * row of the group header whose group holds Main.W's league, or -1 if none was found.
     */
    public static int TourTreeCount, TourTreeMy;
    /**
     * Menu rows built by Load_ScenTourTree. Column 0 is the label, column 1 the selector (a
     * negative file row for group headers, otherwise a league, cup or play-off id) and column 2 a
     * nationality for headers. At most 51 rows fit.
     */
    public static String[][] TourTree = new String[51][3];

    /**
     * Bounds used by Load_DBLeag for teams where Team.IsSbor holds: the top-ranked one nears
     * SborTeamMaxPow and the last gets SborTeamMaxPow / SborTeamModif, here 210/4 = 52.5.
     */
    public static double SborTeamMaxPow = 210;
    public static double SborTeamModif = 4;

    /**
     * Reads the team list twice. The first pass sizes every league block, and the second assigns
     * each team its league, region, nationality and rank within its block, so the count from pass
     * one decides which tail teams are left without a league.
     */
    public static void Load_DBTeams(Context context) {
        Scanner sc;
        String s, s0;
        String nat = "";
        int n, nr, ng = 0;

        for (n = 1; n <= 500; n++) {
            Tourney.TeamKol[n] = 0;
        }

        Team.Count = 0;

        // First pass: count the teams of every league
        n = 0;
        sc = new Scanner(context.getResources().openRawResource(R.raw.bm_teams));
        while (sc.hasNext()) {
            s = sc.nextLine();
            if (s.length() >= 3) {
                if (s.startsWith("!")) {
                    s0 = Main.GetParam(s, 1);
                    // On reaching a new header, the previous block, if its ng was 0, drops its
                    // last 4 teams (6 if it had more than 20). For example, 18 lines become 14 and
                    // 24 become 18, and pass two uses this reduced count as its cut-off.
                    if ((ng==0) & (n>0)) {
                        if (Tourney.TeamKol[n]<=20)
                            Tourney.TeamKol[n] -= 4;
                        else
                            Tourney.TeamKol[n] -= 6;
                    }
                    // The leading character of the first field is skipped and the rest is parsed
                    // as the league number.
                    n = Integer.valueOf(s0.substring(1));
                    // The third header field is ng; an empty field means 0, and the values 100 and
                    // 200 or more change how pass two places the block's teams.
                    s0 = Main.GetParam(s, 3);
                    if (s0.equals(""))
                        ng = 0;
                    else
                        ng = Integer.valueOf(s0);
                    Tourney.TeamKol[n] = 0;
                } else {
                    Tourney.TeamKol[n]++;
                }
            }
        }
        sc.close();

        // Second pass: load the teams themselves
        nr = 0;
        sc = new Scanner(context.getResources().openRawResource(R.raw.bm_teams));
        while (sc.hasNext()) {
            s = sc.nextLine();
            if (s.length() >= 3) {
                if (s.startsWith("!")) {
                    s0 = Main.GetParam(s, 1);
                    n = Integer.valueOf(s0.substring(1));
                    s0 = Main.GetParam(s, 2);
                    nat = s0;
                    s0 = Main.GetParam(s, 3);
                    if (s0.equals(""))
                        ng = 0;
                    else
                        ng = Integer.valueOf(s0);
                    nr = 0;
                } else {
                    // Team fields are name, nationality and an optional region. The third field
                    // becomes the region only when a fourth field is present (an empty third field
                    // then makes Integer.valueOf throw); otherwise the region is the header's
                    // league number. When both are empty, the header's nationality replaces the
                    // second field.
                    s0 = Main.GetParam(s, 1);
                    Team.Nam[++Team.Count] = s0;
                    s0 = Main.GetParam(s, 2);
                    Team.Nat[Team.Count] = s0;
                    s0 = Main.GetParam(s, 3);
                    if (Main.GetParam(s, 4).equals("")) {
                        if (s0.equals("")) {
                            s0 = String.valueOf(n);
                            Team.Nat[Team.Count] = nat;
                        } else
                            s0 = String.valueOf(n);
                    }
                    Team.Reg[Team.Count] = Integer.valueOf(s0);
                    // Blocks with ng of 200 or more put each team in the league named by its own
                    // region number instead of the header league.
                    if (ng < 200)
                        Team.Leag[Team.Count] = n;
                    else
                        Team.Leag[Team.Count] = Integer.valueOf(s0);
                    Team.LLeag[Team.Count] = Team.Leag[Team.Count];
                    nr++;
                    // LPos is the 1-based order within the header block and feeds the power
                    // formula in Load_DBLeag.
                    Team.LPos[Team.Count] = nr;
                    // In ng 0 blocks, teams past the reduced count are detached (league, LLeag and
                    // position set to 0) but keep their region and nationality; ng 100 detaches
                    // the whole block.
                    if ((ng == 0) & (nr > Tourney.TeamKol[n])) {
                        Team.Leag[Team.Count] = 0;
                        Team.LLeag[Team.Count] = 0;
                        Team.LPos[Team.Count] = 0;
                    }
                    if (ng == 100) {
                        Team.Leag[Team.Count] = 0;
                        Team.LLeag[Team.Count] = 0;
                        Team.LPos[Team.Count] = 0;
                    }
                }
            }
        }
        sc.close();

        // With Main.GT 2, leagues 201 to 204 are capped in file order: 201 keeps its first 24
        // teams and the others keep 12. Later teams lose Leag but keep LLeag and LPos.
        if (Main.GT==2) {
            for (int l=201; l<=204; l++) {
                int kr2;
                if (l==201)
                    kr2=24;
                else
                    kr2=12;
                for (int t=1; t<=Team.Count; t++) {
                    if (Team.Leag[t]==l) {
                        kr2--;
                        if (kr2<0) {
                            Team.Leag[t]=0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets base power for league teams from league strength and position. It then overrides it for
     * regions 100 to 102, for detached teams and finally for teams where Team.IsSbor holds, so
     * each later step wins over earlier ones.
     */
    public static void Load_DBLeag(Context context) {
        Scanner sc;
        String s, s0;
        int t, n, nt, kt, kr, nr;
        double p;

        sc = new Scanner(context.getResources().openRawResource(R.raw.db_tourtree_bm));
        while (sc.hasNext()) {
            s = sc.nextLine();
            if (s.length() >= 5) {
                s0 = Main.GetParam(s, 1);
                n = Integer.valueOf(s0);
                // Only rows whose first field is a league id give a strength, taken from the third
                // field; other rows are skipped.
                if ((n > 0) && (Tourney.IsLeague(n))) {
                    s0 = Main.GetParam(s, 3);
                    Tourney.Power[n] = Integer.valueOf(s0);
                }
            }
        }
        sc.close();

        for (n = 1; n <= 500; n++) {
            if (Tourney.IsLeague(n)) {
                kt = 0;
                for (t = 1; t <= Team.Count; t++) {
                    if (Team.Leag[t] == n)
                        kt++;
                }
                // TeamKol is recounted from Team.Leag, so teams cut by Load_DBTeams no longer
                // count.
                Tourney.TeamKol[n] = kt;
                if (kt > 0) {
                    nt = kt % 2;

                    for (t = 1; t <= Team.Count; t++) {
                        if (Team.Leag[t] == n) {
                            // Power falls linearly with position: p = Power*0.88*(2.3 -
                            // LPos/TeamKol), then scaled by 1.1 and rounded. For strength 100 and
                            // 20 teams, first place gives 88*2.25 = 198 -> 218, and last gives
                            // 88*1.3 = 114.4 -> 126.
                            p = Tourney.Power[n] * 0.88 * (2.3-(double)Team.LPos[t]/Tourney.TeamKol[n]);
                            Team.Pow[t] = p;
                            Team.PowBase[t] = (int)Math.round(p * 1.1);
                            Team.Pow[t] = Team.PowBase[t];
                            Team.PowKoef[t][0] = 0;
                            Team.PowKoef[t][1] = (int)Math.round(Team.Pow[t]);
                        }
                    }
                }
            }
        }

        // Regions 100, 101 and 102 are ranked in file order with bases 63.8, 71.5 and 77.0. The
        // nt-th of kt teams gets base*(2.1 - nt/kt), e.g. 71.5*2.0 = 143 for the first of ten and
        // 78.65 for the last, and these teams also leave their leagues. An empty region never
        // enters its loop, so kt 0 never divides.
        kt = 0;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 100)
                kt++;
        }

        nt = 0;
        p = 63.800000000000004;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 100) {
                nt++;
                Team.Pow[t] = p * (2.1 - (double)nt/kt);
                Team.PowBase[t] = Team.Pow[t];
                Team.PowKoef[t][0] = 0;
                Team.PowKoef[t][1] = (int)Math.round(Team.Pow[t]);
                Team.Leag[t] = 0;
                Team.LLeag[t] = 0;
            }
        }

        kt = 0;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 101)
                kt++;
        }

        nt = 0;
        p = 71.5;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 101) {
                nt++;
                Team.Pow[t] = p * (2.1 - (double)nt/kt);
                Team.PowBase[t] = Team.Pow[t];
                Team.PowKoef[t][0] = 0;
                Team.PowKoef[t][1] = (int)Math.round(Team.Pow[t]);
                Team.Leag[t] = 0;
                Team.LLeag[t] = 0;
            }
        }

        kt = 0;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 102)
                kt++;
        }

        nt = 0;
        p = 77.0;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.Reg[t] == 102) {
                nt++;
                Team.Pow[t] = p * (2.1 - (double)nt/kt);
                Team.PowBase[t] = Team.Pow[t];
                Team.PowKoef[t][0] = 0;
                Team.PowKoef[t][1] = (int)Math.round(Team.Pow[t]);
                Team.Leag[t] = 0;
                Team.LLeag[t] = 0;
            }
        }

        // Detached teams outside regions 100 to 200 copy the power of the team listed just before
        // them. A run of detached teams therefore all take the value of the last team above the
        // run, which depends on file order.
        for (t = 1; t <= Team.Count; t++) {
            if ((Team.Leag[t] == 0) & ((Team.Reg[t]<100) | (Team.Reg[t]>200))) {
                Team.Pow[t] = Team.Pow[t-1];
                Team.PowBase[t] = Team.Pow[t];
                Team.PowKoef[t][0] = 0;
                Team.PowKoef[t][1] = (int)Math.round(Team.Pow[t]);
            }
        }

        // Teams where Team.IsSbor holds are ranked nr = 1..kr in file order. With p = 4/3, power
        // is 157.5*(4/3 - nr/kr), so for kr 40 the first gets about 206.1 and the last 52.5.
        // PowKoef[t][1] is 32 for ranks 1-3, 16 for 4-7, 8 for 8-12, 4 for 13-20, 2 for 21-40 and
        // 0 below that.
        kr = Team.SborKolvo();
        nr = 0;
        for (t = 1; t <= Team.Count; t++) {
            if (Team.IsSbor(t)) {
                nr++;
                p = (SborTeamModif / (SborTeamModif-1));
                Team.PowBase[t] = (SborTeamMaxPow/p)*(p-(double)nr/kr);
                Team.Pow[t] = Team.PowBase[t];
                Team.PowKoef[t][0] = 0;
                Team.PowKoef[t][1] = 0;
                if ((nr>=1)&(nr<=3)) Team.PowKoef[t][1] = 32;
                if ((nr>=4)&(nr<=7)) Team.PowKoef[t][1] = 16;
                if ((nr>=8)&(nr<=12)) Team.PowKoef[t][1] = 8;
                if ((nr>=13)&(nr<=20)) Team.PowKoef[t][1] = 4;
                if ((nr>=21)&(nr<=40)) Team.PowKoef[t][1] = 2;
            }
        }
    }

    /**
     * With tk 0 it lists file rows whose first field is 0 as group headers, storing -row as the
     * selector. Passing that value back as tk lists the rows after that header up to the next 0
     * row, storing each league id. For example, headers at rows 1 and 4 give selectors -1 and -4,
     * and tk -1 lists rows 2 and 3.
     */
    public static void Load_ScenTourTree(int tk, Context context) {
        Scanner sc;
        String s, s0;
        int r, n, np;
        boolean ok;
        boolean cupAdded;

        // Only the top level resets TourTreeMy; a drill-down call keeps the value found earlier.
        if (tk==0)
            TourTreeMy = -1;

        TourTreeCount = -1;

        sc = new Scanner(context.getResources().openRawResource(R.raw.db_tourtree_bm));
        r = 0;
        ok = false;
        cupAdded = false;
        np = 0;
        while (sc.hasNext()) {
            r++;
            s = sc.nextLine();
            s0 = Main.GetParam(s, 1);
            n = Integer.valueOf(s0);
            s0 = Main.GetParam(s, 2);
            if (tk<0 && (n==0))
                ok = false;
            if (tk==0)
                ok = n==0;
            // A league row below a header gives that header's entry (the current last row) the
            // nationality of the first team in the league, and later leagues in the group
            // overwrite it. Setting z to Team.Count ends the search.
            if (n>0 & tk==0)
                for (int z=1; z<=Team.Count; z++)
                    if (Team.Leag[z]==n) {
                        TourTree[TourTreeCount][2]=Team.Nat[z];
                        z=Team.Count;
                    }
            // The first header whose group contains Main.W's league becomes TourTreeMy.
            if ((n>0) & (tk==0)) {
                if (TourTreeMy==-1)
                    for (int z=1; z<=Team.Count; z++)
                        if ((Team.Leag[z]==n) & (Main.W==z)) {
                            TourTreeMy = TourTreeCount;
                            break;
                        }
            }
            if (ok) {
                TourTreeCount++;
                TourTree[TourTreeCount][0] = s0;
                TourTree[TourTreeCount][2] = "";
                if (tk==0)
                    TourTree[TourTreeCount][1] = String.valueOf(-r);
                if (tk<0)
                    TourTree[TourTreeCount][1] = String.valueOf(n);
                // Each call adds only one cup row, using the cup id of the first listed league
                // that has one. Each league with a play-off type gets its own row with id
                // league+200.
                if ((n>0) && (Tourney.LeagueCup(n) > 0) ) {
                    if (!cupAdded) {
                        TourTreeCount++;
                        TourTree[TourTreeCount][0] = "Кубок";
                        TourTree[TourTreeCount][1] = String.valueOf(Tourney.LeagueCup(n));
                        cupAdded = true;
                    }
                    if (Tourney.LeagueTypePlayOff(n)>0) {
                        TourTreeCount++;
                        TourTree[TourTreeCount][0] = "Плей-офф";
                        TourTree[TourTreeCount][1] = String.valueOf(n+200);
                    }
                }
            }
            // ok turns on after the chosen header row has been read, so the header itself is not
            // listed; the next 0 row turns it off.
            if (tk<0)
                if (r==-tk)
                    ok = true;
        }
        sc.close();
    }

    /**
     * Sets the four attribute labels and folds regions 2 and 3 into region 1 for every team.
     */
    public static void Load_Spec_BM() {
        XarNamFull[1] = "Бросок";
        XarNamFull[2] = "Техника";
        XarNamFull[3] = "Атака";
        XarNamFull[4] = "Защита";

        XarNam[1] = "Брос";
        XarNam[2] = "Техн";
        XarNam[3] = "Атак";
        XarNam[4] = "Защт";

        for (int t=1; t<=Team.Count; t++)
            if ((Team.Reg[t]==2) | (Team.Reg[t]==3))
                Team.Reg[t]=1;
    }

    /**
     * Only game type 2 has settings here; other types leave labels and regions untouched.
     */
    public static void Load_Spec() {
        if (Main.GT==2) Load_Spec_BM();
    }

    /**
     * Labels for Zai codes 1 to 8 when Main.GT is 2; any other code or game type gives an empty
     * string.
     */
    public static String ZaiPosName(int zai) {
        String s="";
        if (Main.GT==2) {
            if (zai==1) s="C";
            if (zai==2) s="PG";
            if (zai==3) s="SG";
            if (zai==4) s="PF";
            if (zai==5) s="SF";

            if (zai==6) s="SbC";
            if (zai==7) s="SbG";
            if (zai==8) s="SbF";
        }
        return s;
    }

    /**
     * Zai 0 always passes; otherwise MT.Pos[t] must be in the set listed for that Zai. Zai 6
     * shares the set of 1, 7 is the union of sets 2 and 3, and 8 the union of 4 and 5; each Pos
     * from 1 to 10 appears in exactly two of the sets for 1 to 5. Other Zai values, or any nonzero
     * Zai when Main.GT is not 2, give false.
     */
    public static boolean ZaiPosCheck(int t) {
        boolean ok=false;
        if (MT.Zai[t]==0) return true;
        if (Main.GT==2) {
            if ((MT.Zai[t]==1)|(MT.Zai[t]==6)) {
                if (MT.Pos[t]==1) ok=true;
                if (MT.Pos[t]==2) ok=true;
                if (MT.Pos[t]==3) ok=true;
                if (MT.Pos[t]==4) ok=true;
            }
            if (MT.Zai[t]==2) {
                if (MT.Pos[t]==1) ok=true;
                if (MT.Pos[t]==5) ok=true;
                if (MT.Pos[t]==6) ok=true;
                if (MT.Pos[t]==7) ok=true;
            }
            if (MT.Zai[t]==3) {
                if (MT.Pos[t]==2) ok=true;
                if (MT.Pos[t]==5) ok=true;
                if (MT.Pos[t]==8) ok=true;
                if (MT.Pos[t]==9) ok=true;
            }
            if (MT.Zai[t]==4) {
                if (MT.Pos[t]==3) ok=true;
                if (MT.Pos[t]==6) ok=true;
                if (MT.Pos[t]==8) ok=true;
                if (MT.Pos[t]==10) ok=true;
            }
            if (MT.Zai[t]==5) {
                if (MT.Pos[t]==4) ok=true;
                if (MT.Pos[t]==7) ok=true;
                if (MT.Pos[t]==9) ok=true;
                if (MT.Pos[t]==10) ok=true;
            }

            if (MT.Zai[t]==7) {
                if (MT.Pos[t]==1) ok=true;
                if (MT.Pos[t]==2) ok=true;
                if (MT.Pos[t]==5) ok=true;
                if (MT.Pos[t]==6) ok=true;
                if (MT.Pos[t]==7) ok=true;
                if (MT.Pos[t]==8) ok=true;
                if (MT.Pos[t]==9) ok=true;
            }
            if (MT.Zai[t]==8) {
                if (MT.Pos[t]==3) ok=true;
                if (MT.Pos[t]==4) ok=true;
                if (MT.Pos[t]==6) ok=true;
                if (MT.Pos[t]==7) ok=true;
                if (MT.Pos[t]==8) ok=true;
                if (MT.Pos[t]==9) ok=true;
                if (MT.Pos[t]==10) ok=true;
            }
        }

        return ok;
    }

    /**
     * Uses the same sets as the one-argument form but takes the slot as a parameter and has no Zai
     * 0 shortcut, so zai 0 returns false.
     */
    public static boolean ZaiPosCheck(int t, int zai) {
        boolean ok = false;
        if (Main.GT == 2) {
            if ((zai == 1) | (zai == 6)) {
                if (MT.Pos[t] == 1) ok = true;
                if (MT.Pos[t] == 2) ok = true;
                if (MT.Pos[t] == 3) ok = true;
                if (MT.Pos[t] == 4) ok = true;
            }
            if (zai == 2) {
                if (MT.Pos[t] == 1) ok = true;
                if (MT.Pos[t] == 5) ok = true;
                if (MT.Pos[t] == 6) ok = true;
                if (MT.Pos[t] == 7) ok = true;
            }
            if (zai == 3) {
                if (MT.Pos[t] == 2) ok = true;
                if (MT.Pos[t] == 5) ok = true;
                if (MT.Pos[t] == 8) ok = true;
                if (MT.Pos[t] == 9) ok = true;
            }
            if (zai == 4) {
                if (MT.Pos[t] == 3) ok = true;
                if (MT.Pos[t] == 6) ok = true;
                if (MT.Pos[t] == 8) ok = true;
                if (MT.Pos[t] == 10) ok = true;
            }
            if (zai == 5) {
                if (MT.Pos[t] == 4) ok = true;
                if (MT.Pos[t] == 7) ok = true;
                if (MT.Pos[t] == 9) ok = true;
                if (MT.Pos[t] == 10) ok = true;
            }

            if (zai == 7) {
                if (MT.Pos[t] == 1) ok = true;
                if (MT.Pos[t] == 2) ok = true;
                if (MT.Pos[t] == 5) ok = true;
                if (MT.Pos[t] == 6) ok = true;
                if (MT.Pos[t] == 7) ok = true;
                if (MT.Pos[t] == 8) ok = true;
                if (MT.Pos[t] == 9) ok = true;
            }
            if (zai == 8) {
                if (MT.Pos[t] == 3) ok = true;
                if (MT.Pos[t] == 4) ok = true;
                if (MT.Pos[t] == 6) ok = true;
                if (MT.Pos[t] == 7) ok = true;
                if (MT.Pos[t] == 8) ok = true;
                if (MT.Pos[t] == 9) ok = true;
                if (MT.Pos[t] == 10) ok = true;
            }
        }

        return ok;
    }
}
