package com.milevan.sportmanager;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import java.util.Scanner;

public class tsys {
    public static int TiLeag;// Число команд в лиге
    public static int MaxWins; //для финала используеться
    public static int PromT;
    public static int Komand;
    public static boolean Stop;
    public static int[] LzeTour= new int[501];// Туры для Множества Лиг
    public static boolean[] LzeLock= new boolean[501];// блокировка Множества Лиг
    public static boolean LzeMode;
    public static int[] Pnt = new int[97];// очки команд
    public static int[] TId = new int[97];// id команд
    public static int[] Raz = new int[97];
    public static int[] Dop = new int[97];

    public static boolean[] TeamMatchPlay;// Участ.команды в матче
    public static boolean LzeStop;// true-прекратить Поиск
    public static int[][] TeamMatch;// Числа команд 't1-t2' или'd1-d2'
    public static int[][] TeamMatchScore;// Голы для исходов матча
    public static int[] TeamMatchOverTime;// Метки для ОТ

    /**
     * Mode 0 picks three invitees and posts an invitation message. Mode 1 builds a 4-team tourney
     * in slot 300 from those invitees plus Main.W, so mode 0 must run before mode 1.
     */
    public static void MezSeason_Create(int MoscowOrMezhko, Context ParentActivity) {
        Random rand = new Random();
        int i, j, m;

        if (MoscowOrMezhko == 0) { //выбор команды
            for (m = 0; m <= 2; m++) {
                Main.MezSeasonInvite[m] = 0;
                // Each invitee keeps the best of Team.Count/8 random draws, where best means the
                // closest Pow to Main.W. If Team.Count < 8, no draw is made and the invitee stays
                // 0.
                for (i = 1; i <= Team.Count / 8; i++) {
                    j = rand.nextInt(Team.Count) + 1;
                    // Main.W, national teams and teams already invited are rejected, and i--
                    // repeats that draw. Only the winning candidate is stored in the invite slots,
                    // though, so a losing draw can still be picked later for another slot.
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
            Stop = true;
        }

        // основной код
        if (MoscowOrMezhko == 1 & Main.W > 0) {
            Obnul_Tourney();
            Komand = 1;
            // The order in slot 300 is fixed: invitee 0, then Main.W, then invitees 1 and 2.
            TId[1] = Main.MezSeasonInvite[0];
            Komand += 1;
            TId[Komand] = Main.W;
            for (m = 1; m <= 2; m++) {
                Komand += 1;
                TId[Komand] = Main.MezSeasonInvite[m];
            }
            Tourney.Fasa[300] = 0; // Фаза групового раунда
            Tourney.Tour[300] = 0; // Остановили
            // Slot 300 at phase 0 is saved under key 3000, which is tourney*10+phase.
            SaveTourney(3000,ParentActivity);
        }

    }

    public static void StartSeason(Context ParentActivity, Boolean up) {
        int n;
        if (MD.IsStartGame) {
            // At game start the season is reset to the start season; otherwise it is advanced only
            // when up is true.
            Main.Season = Main.StartSeason;
        } else if (up) {
            Main.Season += 1;
        }
        Main.Day = 0;
        for (n = 1; n <= 500; n++) {
            Tourney.Fasa[n] = 9; // Остановили
            Tourney.Tour[n] = 0;
            if (Tourney.IsLeague(n)) {
                // Only tourneys that Tourney.IsLeague reports are moved to phase 0 and get a
                // schedule; every other slot stays at phase 9, which TourPlay treats as stopped.
                Tourney.Fasa[n] = 0; // Стартовали
                Create_LeagueTourney(n,ParentActivity);
            }
        }
        Sbor_CreateFriendlies(ParentActivity); //Создали календарь сборных
    }

    public static void CreatePlayOff(Context ParentActivity) {
        int n;
        int[] m = new int[17];
        MD.JerebTourneyPossible = false;
        for (n = 1; n <= 99; n++) {
            // The top 8 of league n are seeded into slot 200+n as pairs 1-8, 4-5, 2-7 and 3-6, so
            // the 1 and 2 seeds can only meet in the final.
            if (Tourney.LeagueTypePlayOff(n) == 1) { // создаем плей-офф
                // This loads stage key n*10, meaning phase 0 (the league table). TeamInPos must be
                // read before Obnul_Tourney clears the tables.
                LoadTourney(n * 10, Main.Season, false,ParentActivity);
                for (int i = 1; i <= 8; i++) {
                    m[i] = TId[Tourney.TeamInPos(i, 1)];
                }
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

    public static void TourPlay(int T, Context ParentActivity) {
        int i, j;
        boolean t;
        int tour;

        // A tourney is played only when it is not at phase 9 and, in Lze mode, not locked. Lze
        // mode only scans fixtures for MD.LzeTeam and advances LzeTour, so the real Tourney.Tour
        // and the scores stay untouched.
        if ((!(LzeLock[T] & LzeMode)) & Tourney.Fasa[T] != 9) { // Если играем не в лз  и не остановлен турнир
            LoadTourney(T * 10 + Tourney.Fasa[T], Main.Season, false,ParentActivity);
            // In match mode the tour counter is not advanced and the scores are not reset or
            // simulated, so calling this again in that mode replays the same tour.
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
                // The schedule is read from raw resource "sys"+TiLeag. Each block is one header
                // line whose second field is the tour number, then TiLeag/2 lines holding a pair
                // of team slots. Blocks are read until the header matches tour, and the pairs from
                // the block that matched stay in TeamMatch[1..TiLeag/2]. If no header matches,
                // nextLine throws once the resource runs out.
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
                    for (j = 1; j <= TiLeag / 2; j++) {
                        TeamMatch[(i - 1) * (TiLeag / 2) + j][0] = (i - 1) * TiLeag + TeamMatch[j][0];
                        TeamMatch[(i - 1) * (TiLeag / 2) + j][1] = (i - 1) * TiLeag + TeamMatch[j][1];
                    }
                }
            }
            // Для дуэли
            if (TiLeag == 2) { // ведем дуэль
                // In a duel, home and away swap each tour: odd tours play 1-2, 3-4 and so on, and
                // even tours play 2-1, 4-3.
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
                        // Once either side of a duel reaches MaxWins points, the pair is marked as
                        // not playing, so the series stops. This check is skipped when MaxWins <
                        // 2.
                        if (Pnt[TeamMatch[i][0]] >= MaxWins | Pnt[TeamMatch[i][1]] >= MaxWins) {
                            TeamMatchPlay[i] = false;
                        }
                    }
                }
                if (!mp.MatchMode) SimulateMatches(ParentActivity);
            }

            if (LzeMode) {
                t = false;
                for (i = 1; i <= Komand / 2; i++) {
                    if (TiLeag == 2 & MaxWins >= 2) {
                        if (Pnt[TeamMatch[i][0]] >= MaxWins | Pnt[TeamMatch[i][1]] >= MaxWins) {
                            continue;
                        }
                    }
                    // Each fixture involving MD.LzeTeam is recorded as {T*10+phase, opponent id,
                    // tour, 1 if home else 0}.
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
                        // When MD.LzeOtvetTop10 is set, the search is stopped after 10 answers
                        // have been collected.
                        if (MD.LzeOtvetTop10 & MD.LzeOtvetCount >= 10) {
                            LzeStop = true;
                        }
                    }
                }
                // If this tour holds no fixture for the searched team, the tourney is locked so
                // that later Lze passes skip it.
                if (!t) {
                    LzeLock[T] = true;
                }
            }
        }
    }

    /**
     * T is a stage key, tourney*10+phase, which is why T/10 gives the tourney. In Lze mode this
     * only locks the tourney and changes nothing.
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

        k = Komand / TiLeag;

        // A duel always sends exactly one team through, whatever PromT was loaded.
        if (TiLeag == 2) PromT = 1; // в дуэли дальше проходит один
        if (Tourney.SborTourney(T / 10)) {
            BM_Sbor_AddKoef(T); // изм коэф сборной
        }
        // Ordinary tourneys that are not club slot 300, not leagues and not national-team events
        // give +1 PowKoef to every team that went through.
        if (!Team.IsSbor(TId[1]) && T != 300 & !Tourney.IsLeague(T)) { // Коэф обычного турнира
            for (i = 1; i <= Komand; i++) {
                if (Tourney.TeamPos(i) <= PromT) {
                    Team.PowKoef[TId[i]][0] += 1;
                }
            }
        }

        // История результатов; при m == 999 пишутся и прошедшие дальше
        try {
            File sdcard = ParentActivity.getExternalFilesDir(null);
            File gpxfile = new File(sdcard,"history_t_" + Main.GameSlot + ".dat");
            FileWriter writer = new FileWriter(gpxfile,true);
            // The history file takes 4 lines per record: T, team id, result and season. For teams
            // eliminated from a duel, the result is the negated id of the opponent they lost to.
            // With m==999 the teams that went through are written as well, which is used when
            // nothing follows this stage.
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
            // Qualifiers are collected league by league, positions 1..PromT, so s holds k*PromT
            // entries with league j's block starting at (j-1)*PromT+1.
            for (j = 1; j <= k; j++)
                for (i = 1; i <= PromT; i++) {
                    n += 1;
                    s[n] = TId[Tourney.TeamInPos(i, j)];
                }
            System.arraycopy(s, 1, tn, 1, n);
            // Each reordering below permutes s so that qualifiers from the same league land in
            // opposite halves of the next stage's pairing. For example, with 2 leagues of 2 the
            // pairs are A1-B2 and B1-A2.
            if (k == 2 & PromT == 2) { // Пока для пла-офф 4 в двух лигах
                tn[1] = s[1];
                tn[2] = s[4];
                tn[3] = s[3];
                tn[4] = s[2];
            }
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
            if (k == 1 & PromT == 4) { // Пока для пла-офф 4 в 1 лиге
                tn[1] = s[1];
                tn[2] = s[4];
                tn[3] = s[2];
                tn[4] = s[3];
            }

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
            // The move to the next phase starts from tour 0 with Pnt, Raz and Dop cleared, and is
            // saved under key tourney*10+new phase.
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

}
