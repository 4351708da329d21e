/*
 * Runs the end of a transfer window for the managed team Main.W and prepares the next one, with
 * all state kept in static fields. Roster-slot arrays are indexed 1..MT.PlayerCount, and offers
 * sit in Pred rows 1..PredKol. Make_Transfers_AI pools free and offered players, gives each one a
 * destination team and writes the moves to the roster table and a log file. It then calls
 * After_Transfers, which prices the managed team's offers, puts them into roster slots and posts
 * messages. Start_NewCycle then resets the window state, and the game is saved last.
 */
package com.milevan.sportmanager;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;

/**
 * Holds the transfer-window state that Make_Transfers_AI, After_Transfers and Start_NewCycle read
 * and write in turn.
 */
public class trans {

    public static int[] Contract = new int[28]; // Сколько еще будет действовать контракт <=0 - игрок свободен 3-6 смены
    public static int[] ContractType = new int[28]; //  Тип контракта. -1 краткосрочный, 2,3 или 4 - сезонный, 1 игроки уровня молод сборной
    public static int[] ContractPrice = new int[28]; // Его цена. Обычно долларов для годовых контрактов, или ZUnit - для контрактов молодой сборной
    public static int[] ContractFromT = new int[28]; // С какой команды пришел
    public static boolean[] Await = new boolean[28]; // ожидать ли пока клуб найдется
    public static int DayKol = 17; //  Сколько дней
    public static int TrDay; // в этот день закончилось трансферное окно
    public static int TransPop; // популярность игроков в трансферное окно
    public static int[] TalkDay = new int[28]; // Когда они заговорили по поводу ухода из клуба
    public static int PredKol; // Количество предложений по трансферу
    /**
     * Column use: 0 player id, 1 team the player comes from, 2 is 1 while the offer is active, 3
     * deal price, 4 contract type (-1 for offers the AI pass creates), 5..8 four ability values, 9
     * team recorded as origin; row 0 is unused, so up to 60 offers fit.
     */
    public static long[][] Pred = new long[61][10]; // Сами предложения
    public static boolean Ubedit; // будем ли убеждать игроков иначе ничего не получится
    public static int SovDirPay; // Зарплата Советнику по подбору команды
    /**
     * Start_NewCycle draws both as two distinct values from 0 to 6.
     */
    public static int PlayerCanBuy1, PlayerCanBuy2; // Если у команды мало денег, долларов, то она может купить только двух игроков
    public static int[] BudjDoxod = new int[5];
    public static int Slot1, Slot2; // слоты в которые играет сборная страны
    public static int SponPay; // Зарплата спонсору
    public static int SponWins; //1 - успешно 0 - уже не надо 2 - провален
    public static int SponDay;
    public static int SponZad; // задание какое? 1 - выиграть клубное первенство 2-вылет в Европе 3-не попадать в пятерку 4- выводить им/юн. команды
    public static int CreditPay; //сколько надо в день
    public static int CreditOstM;


    /**
     * When Main.GT is 2, any two positions count as equivalent; otherwise only equal codes match.
     */
    public static boolean PosEqv(int PS1, int PS2) // Эквивалентны ли эти позиции
    {
        if (Main.GT == 2) return true;
        return PS1 == PS2;
    }

    /**
     * Counts slots at an equivalent position whose Contract is -3 or -2, then takes one off for
     * each active offer that passes the second check; the result can be negative.
     */
    public static int PosVac(int PS1) // Сколько вакансий
    {
        int R = 0;

        for (int f = 1; f <= MT.PlayerCount; f++) {
            if ((Contract[f] == -3) | (Contract[f] == -2)) {
                if (PosEqv(PS1, MT.Pos[f])) R++;
            }
        }

        for (int f = 1; f <= PredKol; f++) {

            if (Pred[f][2] == 1) {
                if (PosEqv(PS1, (int) Pred[f][2])) R--;
            }

        }

        return R;
    }

    /**
     * Starts from PosVac and adds the slots whose Contract is 0 or -1, which are the players who
     * have not decided yet.
     */
    public static int PosNeopr(int PS1) // Сколько вакансий с учетом неопределившихся игроков
    {
        int R = PosVac(PS1);

        for (int f = 1; f <= MT.PlayerCount; f++) {
            if ((Contract[f] == 0) | (Contract[f] == -1)) {
                if (PosEqv(PS1, MT.Pos[f])) R++;
            }
        }

        return R;
    }

    /**
     * Sums a per-rank value over the squad and spreads it over DayKol*3 days at 95%, for example
     * 51 days with the default DayKol of 17.
     */
    public static double TSred(int Tek) {
        double GES = 0.0;
        int WW;


        for (int goK = 1; goK <= MT.PlayerCount; goK++) {
            // sqrt(x)*sqrt(sqrt(x))*sqrt(sqrt(sqrt(x))) is x^0.875, and the rank factor falls from
            // just under 14 to 10; with Pow 256 the last rank gives 0.2*128*10 = 256 before
            // Sostav.Price.
            WW = (int) Math.round(0.2 * Math.sqrt(Team.Pow[Tek]) * Math.sqrt(Math.sqrt(Team.Pow[Tek])) * Math.sqrt(Math.sqrt(Math.sqrt(Team.Pow[Tek]))) * (3.5 - ((double) goK / MT.PlayerCount)) * 4);
            WW = Sostav.Price(WW);
            GES = GES + WW;
        }

        return GES / (DayKol * 3) * 0.95;
    }

    /**
     * Averages a Sostav.Price value over all squad ranks for the given value Val.
     */
    public static double TransVal(int Val) {
        double GES = 0.0;
        int WW;


        for (int goK = 1; goK <= MT.PlayerCount; goK++) {
            // The nested roots come to Val^0.8125, and the rank factor falls from just under 8 to
            // 4; with Val 256 that is about 0.4*90.5*4, or 145, for the last rank.
            WW = (int) Math.round(0.4 * Math.sqrt(Val) * Math.sqrt(Math.sqrt(Val) * Math.sqrt(Math.sqrt(Math.sqrt(Val)))) * (2 - ((double) goK / MT.PlayerCount)) * 4);
            WW = Sostav.Price(WW);
            GES = GES + WW;
        }

        return GES / MT.PlayerCount;
    }

    /**
     * Must run after After_Transfers has used PredKol and Contract, because it clears the offers
     * and ages every contract.
     */
    public static void Start_NewCycle() {
        int PS, PS1;
        int Sm1;
        Random random = new Random();

        // The raise compounds: 5% on the old pay plus a TSred amount for the managed team.
        SovDirPay = (int) (SovDirPay * 1.05 + TSred(Main.W)); // Каждый сезон зарплата советника растет

        // On a clash the first value steps down and wraps from 0 to 6, so 3 and 3 become 2 and 3,
        // and 0 and 0 become 6 and 0.
        PlayerCanBuy1 = random.nextInt(7);
        PlayerCanBuy2 = random.nextInt(7);
        if (PlayerCanBuy1 == PlayerCanBuy2) {
            PlayerCanBuy1--;
            if (PlayerCanBuy1 == -1) PlayerCanBuy1 = 6;
        }

        if ((Main.GT == 2) | (Main.GT == 3)) TransPop = 2;
        else
            TransPop = 3;
        PredKol = 0;
        TrDay = DayKol;
        Ubedit = true;

        if (Main.GT == 2) {
            Slot1 = 1;
            Slot2 = 2;
        }


        Sm1 = 0;
        // Each slot's contract loses one season; slots that reach exactly 0 get talk days from a
        // fixed sequence in the order they are found (15, 12, 9, ...), with 10 from the thirteenth
        // onward.
        for (PS = 1; PS <= MT.PlayerCount; PS++) {
            Contract[PS]--;
            if (Contract[PS] == 0) {
                Sm1++;
                if (Sm1 == 1) TalkDay[PS] = 15;
                if (Sm1 == 2) TalkDay[PS] = 12;
                if (Sm1 == 3) TalkDay[PS] = 9;
                if (Sm1 == 4) TalkDay[PS] = 7;
                if (Sm1 == 5) TalkDay[PS] = 5;
                if (Sm1 == 6) TalkDay[PS] = 8;
                if (Sm1 == 7) TalkDay[PS] = 10;
                if (Sm1 == 8) TalkDay[PS] = 6;
                if (Sm1 == 9) TalkDay[PS] = 14;
                if (Sm1 == 10) TalkDay[PS] = 11;
                if (Sm1 == 11) TalkDay[PS] = 12;
                if (Sm1 == 12) TalkDay[PS] = 6;
                if (Sm1 >= 13) TalkDay[PS] = 10;
                Await[PS] = false;

                // Early in the season (Main.Day up to 2, with Main.D at 0) each talk day moves two
                // days earlier.
                if ((Main.Day <= 2) & (Main.D == 0)) TalkDay[PS] -= 2;
            }
        }

        // Swaps 1000 random pairs among slots at contract 0, so days are no longer tied to slot
        // order while the same set of days is kept; a pair with the same slot changes nothing.
        for (int P1 = 1; P1 <= 1000; P1++) { // Перемешиваем дни разговоров игроков без контракта
            PS1 = random.nextInt(MT.PlayerCount) + 1;
            PS = random.nextInt(MT.PlayerCount) + 1;

            if ((Contract[PS1] == 0) & (Contract[PS] == 0)) {
                Sm1 = TalkDay[PS1];
                TalkDay[PS1] = TalkDay[PS];
                TalkDay[PS] = Sm1;
            }
        }


    }

    public static void Make_Transfers_AI(Context context) {
        // The candidate pool holds at most 2999 players, because index 0 is unused.
        String[] NatL = new String[3000];

        int PS, PS1;
        long[][] MasP = new long[3000][4]; //PP , CurT, CanBuy, FutureT
        int PlayerCount = 0;

        // Net open places per team: +1 for each player the team gives up to the pool, -1 for each
        // player already assigned to it. Only teams with a positive count can bid in the auction.
        int[] Acces = new int[Team.Count + 1];
        String Q, TNAT, TSTR;
        Cursor cursor;
        int enriched;
        double Pop;

        Random random = new Random();

        for (PS = 1; PS <= Team.Count; PS++) Acces[PS] = 0;


        // A national side, checked with Team.IsSbor, skips its own releases and offers; only the
        // roster scan runs.
        if (!Team.IsSbor(Main.W)) {
            for (PS = 1; PS <= MT.PlayerCount; PS++) {

                if ((Contract[PS] <= 0) & PosEqv(1, MT.Pos[PS])) {
                    PlayerCount++;
                    NatL[PlayerCount] = MT.PNat[PS];
                    MasP[PlayerCount][0] = MT.PId[PS];
                    MasP[PlayerCount][1] = Main.W;
                    // The Pow of team (PS-1)/PlayerCount+1 is multiplied and then divided, so the
                    // score is about Pow[W]*(12 - rank*7/PlayerCount); with PlayerCount 10 and PS
                    // 4 that is Pow[W]*9.9, and earlier slots score higher.
                    MasP[PlayerCount][2] = Math.round(Team.Pow[(PS - 1) / MT.PlayerCount + 1] * (12 - (PS - 1) % MT.PlayerCount * 7.0 / MT.PlayerCount) * Team.Pow[Main.W] / Team.Pow[(PS - 1) / MT.PlayerCount + 1]);
                    MasP[PlayerCount][3] = 0;

                    // A buyer preset in Soob fixes this player's destination and uses up one of
                    // that team's places.
                    if (((PS == Soob.BuyP) & (Soob.BuyT > 0))) {
                        MasP[PlayerCount][3] = Soob.BuyT;
                        Acces[Soob.BuyT]--;
                    }

                    Acces[Main.W]++;
                }
            }

            // Active offers at an equivalent position are given the managed team as destination
            // beforehand. The selling team gains a place, the managed team gives one up, and
            // column 9 records where the player came from.
            for (PS = 1; PS <= PredKol; PS++) {
                if ((Pred[PS][2] == 1) & PosEqv(1, (int) Pred[PS][1])) {
                    Sostav.LoadPlayer(Pred[PS][0]);
                    Acces[Sostav.PlayerTeam]++;
                    Acces[Main.W]--;
                    Pred[PS][9] = Sostav.PlayerTeam;

                    PlayerCount++;
                    NatL[PlayerCount] = Sostav.PlayerNat;
                    MasP[PlayerCount][0] = Pred[PS][0];
                    MasP[PlayerCount][1] = Sostav.PlayerTeam;
                    MasP[PlayerCount][2] = 0;
                    MasP[PlayerCount][3] = Main.W;
                }
            }


        }

        // Reads exactly PlayerCount*Team.Count rows, using column 0 as id, 2 as nationality, 3 as
        // position and 4 as current team.
        Q = "select * from roster";
        cursor = Sostav.DB.rawQuery(Q, null);
        cursor.moveToFirst();

        for (PS = 1; PS <= MT.PlayerCount * Team.Count; PS++) {

            Long PPlayer = cursor.getLong(0);
            TNAT = cursor.getString(2);
            Integer PPos = Integer.valueOf(cursor.getString(3));
            Integer HomeTeam = Integer.valueOf(cursor.getString(4));

            if ((PosEqv(1, PPos)) && (HomeTeam != Main.W) & (!Team.IsSbor(HomeTeam))) {

                enriched = 0;
                // Besides players of the preset buyer's team, each other player has a 1-in-20
                // chance of entering the pool.
                if (random.nextInt(20) == 1) enriched = 1;

                if ((HomeTeam == Soob.BuyT) | (enriched == 1)) {

                    // A match with an active offer pushes PS1 far past PredKol to end the loop. A
                    // normal finish leaves PredKol+1, so only players without an active offer pass
                    // the check below.
                    for (PS1 = 1; PS1 <= PredKol; PS1++) {
                        if ((Pred[PS1][0] == PPlayer) & (Pred[PS1][2] == 1)) PS1 = PredKol + 4000;
                    }

                    if (PS1 <= (PredKol + 500)) {
                        PlayerCount++;
                        NatL[PlayerCount] = TNAT;
                        MasP[PlayerCount][0] = PPlayer;
                        MasP[PlayerCount][1] = HomeTeam;
                        // As above, the origin-team Pow cancels, so the score is Pow[HomeTeam]
                        // scaled by the rank that comes from the player id.
                        MasP[PlayerCount][2] = Math.round(Team.Pow[(int) ((PPlayer - 1) / MT.PlayerCount + 1)] * (12 - (PPlayer - 1) % MT.PlayerCount * 7.0 / MT.PlayerCount) * Team.Pow[(int) MasP[PlayerCount][1]] / Team.Pow[(int) ((PPlayer - 1) / MT.PlayerCount + 1)]);
                        MasP[PlayerCount][3] = 0;

                        Acces[HomeTeam]++;
                        // Clearing BuyT means only the first matching player of that team is
                        // pulled in this way; later ones enter only by the random chance.
                        if (HomeTeam == Soob.BuyT) Soob.BuyT = 0;

                    }
                }
            }

            cursor.moveToNext();

        }

        cursor.close();

        // Sorts the pool by score in descending order and swaps only on strictly greater values;
        // NatL is swapped in step so nationalities stay matched to their rows.
        for (PS = 1; PS <= PlayerCount - 1; PS++) {
            for (PS1 = PS + 1; PS1 <= PlayerCount; PS1++) {
                if (MasP[PS1][2] > MasP[PS][2]) {
                    for (int Sm1 = 0; Sm1 <= 3; Sm1++) {
                        long Smes = MasP[PS][Sm1];
                        MasP[PS][Sm1] = MasP[PS1][Sm1];
                        MasP[PS1][Sm1] = Smes;
                    }
                    TSTR = NatL[PS1];
                    NatL[PS1] = NatL[PS];
                    NatL[PS] = TSTR;
                }
            }
        }

        double[] Price = new double[Team.Count + 1];


        // Auction for players without a preset destination. The best-scored players choose first,
        // while teams still have places.
        for (PS = 1; PS <= PlayerCount; PS++) {
            if (MasP[PS][3] == 0) {
                for (PS1 = 1; PS1 <= Team.Count; PS1++) {
                    if (Acces[PS1] > 0) {
                        // The bid is a random value in [1,2) times the team's Pow. The managed
                        // team's bid is halved. Same nationality, the player's original team and
                        // the same region each multiply it by a random factor up to 1.5, 1.5 and
                        // 1.3.
                        Price[PS1] = (random.nextDouble() + 1) * Team.Pow[PS1];
                        if (PS1 == Main.W) Price[PS1] = Price[PS1] * 0.5;
                        if (NatL[PS].equals(Team.Nat[PS1])) Price[PS1] = Price[PS1] * (random.nextDouble() * 0.5 + 1);
                        // (id - 1) / PlayerCount plus one is the player's original team, which
                        // gets a bonus.
                        if (PS1 == (MasP[PS][0] - 1) / MT.PlayerCount + 1) Price[PS1] = Price[PS1] * (random.nextDouble() * 0.5 + 1);
                        if (Main.NatRegion(Team.Nat[PS1]) == Main.NatRegion(NatL[PS])) Price[PS1] = Price[PS1] * (random.nextDouble() * 0.3 + 1);
                    } else {
                        Price[PS1] = -1;
                    }

                }

                // Pop is used as a team index, starting at team 1 and moving only on a strictly
                // higher bid; if no team has a place, every bid is -1 and team 1 is chosen.
                Pop = 1;
                for (PS1 = 1; PS1 <= Team.Count; PS1++) {
                    if (Price[PS1] > Price[(int) Pop]) Pop = PS1;
                }

                Acces[(int) Pop]--;
                MasP[PS][3] = (long) Pop;

                // Records the buyer of a departing managed-team player in his slot, for the
                // farewell messages in After_Transfers.
                if (MasP[PS][1] == Main.W)
                    for (PS1 = 1; PS1 <= MT.PlayerCount; PS1++) if (MasP[PS][0] == MT.PId[PS1]) {
                        ContractFromT[PS1] = (int) Pop;
                    }

                // Creates an offer at price 0 with contract type -1; After_Transfers later sets
                // the price and abilities.
                if (MasP[PS][3] == Main.W) {
                    PredKol++;
                    Pred[PredKol][0] = MasP[PS][0];
                    Pred[PredKol][1] = MasP[PS][1];
                    Pred[PredKol][2] = 1;
                    Pred[PredKol][3] = 0;
                    Pred[PredKol][4] = -1;
                    Pred[PredKol][9] = MasP[PS][1];
                }

            }


        }

        // Only players whose destination differs from their current team are written back to the
        // roster table.
        for (PS = 1; PS <= PlayerCount; PS++)
            if (MasP[PS][1] != MasP[PS][3]) {
                Sostav.DB.execSQL("UPDATE roster SET TEAM ='" + MasP[PS][3] + "' WHERE id=" + MasP[PS][0]);
            }

        // Appends a block to trans_<GameSlot>.dat: a 0, the day and the season, then id, from-team
        // and to-team for each move. Any failure is ignored, so the transfers still complete.
        try {

            FileWriter writer = new FileWriter(new File(context.getExternalFilesDir(null), "trans_" + Main.GameSlot + ".dat"), true);
            writer.append("0" + "\n");
            writer.append(Main.Day + "\n");
            writer.append(Main.Season + "\n");
            for (PS = 1; PS <= PlayerCount; PS++) {
                if (MasP[PS][1] != MasP[PS][3]) {
                    writer.append(MasP[PS][0] + "\n");
                    writer.append(MasP[PS][1] + "\n");
                    writer.append(MasP[PS][3] + "\n");
                }
            }
            writer.flush();
            writer.close();
        } catch (Throwable ex) {
        }


        // After_Transfers has to read this window's offers and contracts before Start_NewCycle
        // resets them.
        After_Transfers();
        Start_NewCycle();
        Main.SaveGame(context);
    }

    public static void After_Transfers() {
        String Q, Soob1;
        Q = "Поскольку Вы не успели набрать полный состав игроков в команду, ассистент менеджера помог Вам в этом:";
        double Pop, POpr;

        Random random = new Random();


        int PS1, sm;


        // Handles the offers the AI pass created (type -1, active) and counts them in PS1.
        PS1 = 0;
        for (int P1 = 1; P1 <= PredKol; P1++) {
            if ((Pred[P1][4] == -1) & (Pred[P1][2] == 1)) {
                Sostav.LoadPlayer(Pred[P1][0]);
                PS1++;

                if (Pred[P1][1] != Main.W) {
                    // An outside player gets each ability at 60% of the squad average times a
                    // random value in [0.8,1.2); a squad total of 700 over 10 players gives 42,
                    // which becomes 34 to 50.
                    for (sm = 1; sm <= 4; sm++) {
                        Pop = 0;
                        for (POpr = 1; POpr <= MT.PlayerCount; POpr++) {
                            Pop = Pop + (MT.XarAbs[(int) POpr][sm]);
                        }

                        Pred[P1][sm + 4] = (int) Math.round(Pop * 0.6 * (0.8 + random.nextDouble() * 0.4) / MT.PlayerCount);
                    }
                } else {
                    // An own player who stays keeps his current abilities, and his slot gets
                    // contract 10, which the final loop maps to 3.
                    int PSPZ = 0;
                    for (int PT = 1; PT <= MT.PlayerCount; PT++) {
                        if (MT.PId[PT] == Pred[P1][0]) PSPZ = PT;

                    }

                    Pred[P1][5] = MT.XarAbs[PSPZ][1];
                    Pred[P1][6] = MT.XarAbs[PSPZ][2];
                    Pred[P1][7] = MT.XarAbs[PSPZ][3];
                    Pred[P1][8] = MT.XarAbs[PSPZ][4];

                    Contract[PSPZ] = 10;
                }

                // Сумма сделки
                Pred[P1][3] = Math.round(Sostav.Price((int) (Pred[P1][5] + Pred[P1][6] + Pred[P1][7] + Pred[P1][8])) * 1.2);
                Main.D = Main.D - (int) Pred[P1][3];

                Q = Q + "<br>* <b>" + Sostav.PlayerNam + "</b>";
                if (Pred[P1][1] == Main.W) Q += " решил, что останется у нас за " + (int) Pred[P1][3] + "$";
                else
                    Q += " из <b>" + Team.Nam[(int) Pred[P1][1]] + "</b> (" + Main.NatFullName(Team.Nat[(int) Pred[P1][1]]) + ") за " + (int) Pred[P1][3] + "$";

            }

        }

        if (PS1 > 0) {
            Q += "<br> Увы, ассистент подписал не самых лучших спортсменов по очень высоким ценам.";
            Soob.N++;
            Soob.T[Soob.N] = Q;
            Soob.V[Soob.N] = 0;
        }


        // Counts slots that are still free; slots whose player stays were set to 10 above and are
        // not counted.
        PS1 = 0;
        for (int P1 = 1; P1 <= MT.PlayerCount; P1++) {
            if (Contract[P1] <= 0) PS1++;
        }

        if (PS1 > 0) {

            // One departure gives a single sentence, and several give a list; only slots whose
            // recorded buyer is another team are named.
            if (PS1 == 1) {
                Q = "";
                for (int P1 = 1; P1 <= MT.PlayerCount; P1++)
                    if ((Contract[P1] <= 0) & (ContractFromT[P1] != Main.W)) {
                        Q = " Спортсмен <b>" + MT.PNam[P1] + "</b> перешел в команду <b>" + Team.Nam[ContractFromT[P1]] + "</b>";
                        Q += " (" + Main.NatFullName(Team.Nat[ContractFromT[P1]]) + ").";

                    }

                Q += " Вы попрощались с игроком и пожелали ему удачи в новом клубе.";
            } else {
                Q = "Следующие игроки покинули нашу команду:";

                for (int P1 = 1; P1 <= MT.PlayerCount; P1++)
                    if ((Contract[P1] <= 0) & (ContractFromT[P1] != Main.W)) {
                        Q += "<br>* <b>" + MT.PNam[P1] + "</b> перешел в <b>" + Team.Nam[ContractFromT[P1]] + "</b>";
                        Q += " (" + Main.NatFullName(Team.Nat[ContractFromT[P1]]) + ")";
                    }

                Q += "<br>  Вы поблагодарили спортсменов и пожелали им успехов в дальнейшей карьере.";
            }

            Soob.N++;
            Soob.T[Soob.N] = Q;
            Soob.V[Soob.N] = 0;
        }


        for (int P1 = 1; P1 <= PredKol; P1++) {
            if ((Pred[P1][4] == -1) & (Pred[P1][1] == Main.W) & (Pred[P1][2] == 1)) {
                // The player stays: his slot's contract was set above; clearing the offer makes the
                // signing loop skip it.
                Pred[P1][2] = 0;
            }
        }

        // Squad ability total before signings, compared with PowA below.
        int PowA = 0;
        int PowB = 0;

        for (int P1 = 1; P1 <= MT.PlayerCount; P1++)
            for (sm = 1; sm <= 4; sm++) PowB += MT.XarAbs[P1][sm];

        int PlayerTranspPrice = 0;
        int PlayerTranspPrP1 = 0;

        for (int P1 = 1; P1 <= PredKol; P1++)
            if (Pred[P1][2] == 1) {
                // Each signing takes the highest-numbered free slot; setting it to contract 10
                // makes the next signing take an earlier one.
                PS1 = 0;
                for (int P = 1; P <= MT.PlayerCount; P++)
                    if (Contract[P] <= 0) PS1 = P;

                Sostav.LoadPlayer(Pred[P1][0]);
                MT.PId[PS1] = Pred[P1][0];
                MT.PNam[PS1] = Sostav.PlayerNam;
                MT.PNat[PS1] = Sostav.PlayerNat;
                MT.Pos[PS1] = Sostav.PlayerPos;
                MT.XarAbs[PS1][1] = (int) Pred[P1][5];
                MT.XarAbs[PS1][2] = (int) Pred[P1][6];
                MT.XarAbs[PS1][3] = (int) Pred[P1][7];
                MT.XarAbs[PS1][4] = (int) Pred[P1][8];
                MT.InitPlayer(PS1);

                ContractFromT[PS1] = (int) Pred[P1][9];
                ContractPrice[PS1] = (int) Pred[P1][3];
                Contract[PS1] = 10;
                ContractType[PS1] = (int) Pred[P1][4];

                // Keeps the signing with the highest MT.Price for the summary and the club record.
                if (MT.Price(PS1) > PlayerTranspPrice) {
                    PlayerTranspPrice = MT.Price(PS1);
                    PlayerTranspPrP1 = PS1;
                }
            }

        for (int P1 = 1; P1 <= MT.PlayerCount; P1++)
            for (sm = 1; sm <= 4; sm++) PowA += MT.XarAbs[P1][sm];

        Soob.N++;
        Soob.V[Soob.N] = 6;
        Soob1 = "Закончилось трансферное окно. По его итогам ";

        // With PowB 600: PowA below 500 is a serious drop, 500 to 599 a slight drop, 601 to 720 a
        // slight gain and above 720 a substantial gain.
        if (PowB == PowA) Soob1 = Soob1 + "сила нашей команды не изменилась.";
        if ((PowB / 1.2) > PowA) Soob1 = Soob1 + "сила нашей команды серьезно ослабла.";
        if (((PowB / 1.2) <= PowA) & (PowB > PowA)) Soob1 = Soob1 + "сила нашей команды немного ослабла.";
        if (((PowB * 1.2) >= PowA) & (PowB < PowA)) Soob1 = Soob1 + "сила нашей команды немного возрасла.";
        if ((PowB * 1.2) < PowA) Soob1 = Soob1 + "сила нашей команды существенно возрасла.";

        if (PlayerTranspPrP1 > 0)
            Soob1 = Soob1 + " Лучшим приобретением нашего клуба в этот период считается покупка спортсмена " +
                    MT.PNam[PlayerTranspPrP1] + " из команды <b>" + Team.Nam[ContractFromT[PlayerTranspPrP1]] + "</b> за " + ContractPrice[PlayerTranspPrP1] + "$.";

        Soob.T[Soob.N] = Soob1;


        // Club record 12 is updated only when this window's best signing costs more than the
        // stored value.
        if ((PlayerTranspPrice > 0) & (Main.TeamRecords[12] < PlayerTranspPrice)) {
            Main.TeamRecords[12] = PlayerTranspPrice;
            Main.TeamRecordsDay[12] = Main.Day;
            Main.TeamRecordsSeason[12] = Main.Season;
            Main.TeamRecordsOpis[12] = MT.PNam[PlayerTranspPrP1] + " за " + PlayerTranspPrice + "$";

        }


        // The remapped values are decremented once more by Start_NewCycle, which runs right after
        // this method.
        for (int P1 = 1; P1 <= MT.PlayerCount; P1++) {
            if (Contract[P1] == 10) Contract[P1] = 3; //Чтобы не повторяться не постоянных клуб. игроков
            if (Contract[P1] == 11) Contract[P1] = 6;//И не краткосрочных
        }
    }

    /**
     * Adds the character codes of the name, so "AB" gives 65+66 = 131, an empty name gives 0 and
     * anagrams give the same number.
     */
    public static int NameToNom(String Nam) {
        int MSM = 0;
        for (int tyu = 0; tyu <= Nam.length() - 1; tyu++)
            MSM += ((int) Nam.charAt(tyu));

        return MSM;
    }


}
