package com.milevan.sportmanager;

import android.content.Context;

import java.util.Random;

/**
 * The user's own team (Main.W): one slot per player, 1..PlayerCount, the same slot index as
 * trans.Contract/TalkDay and bp.AwPnt. Opponents never live here; mp loads them from the database.
 */
public class MT {

    /**
     * Slot 0 of every array below is unused and each array holds 28 entries, so PlayerCount must
     * stay at or below 27.
     */
    public static int PlayerCount = 12; //игроков в клубе, как в res/raw/bm_players (LoadGame его переписывает)

    public static String[] PNam = new String[28]; //короткое имя
    public static String[] PNat = new String[28]; //страна
    public static long[] PId = new long[28];      //id в таблице roster
    public static int[] Pos = new int[28];        //позиция 1..10 (Sostav.PosName)
    public static int[] Con = new int[28];        //кондиции, 100 - норма, до 150
    public static int[] Mor = new int[28];        //настроение: 1 плохое, 2 обычное, 3 отличное
    public static int[] Star = new int[28];       //воодушевлён ещё N матчей
    public static int[] Obid = new int[28];       //обижен ещё N матчей
    public static int[] Inj = new int[28];        //травма, матчей осталось
    public static int[] InjType = new int[28];    //вид травмы (13 - опьянение, 14 - коронавирус)
    public static int[] LastTalk = new int[28];   //матчей с последнего разговора
    public static int[] Arenda = new int[28];     //в аренде ещё N матчей
    public static int[] ArendaClub = new int[28]; //куда отдан в аренду
    public static int[] Disq = new int[28];       //дисквалификация, матчей осталось
    public static int[] DisqType = new int[28];
    public static int[] YCards = new int[28];
    public static int[] Pic = new int[28];        //картинка "e"+Pic
    public static int[] Psyho = new int[28];      //последняя цифра 1 - хочет сменить команду
    public static int[] Doping = new int[28];
    public static int[] Zai = new int[28];        //заявка на матч: 1..5 старт (C, PG, SG, PF, SF), 6..8 запас (SbC, SbG, SbF)
    public static int[] Out = new int[28];        //вне команды ещё N матчей
    public static int[] DispFoulProblem = new int[28]; //склонность к неспортивным фолам, % на фол
    /**
     * Column 0 is unused. The attributes sit in columns 1..4, which Price sums.
     */
    public static int[][] XarAbs = new int[28][5];     //1 бросок, 2 техника, 3 атака, 4 защита
    public static int[][] PlayerStat = new int[28][6];        //за сезон: 0 очки, 1 броски, 2 перехваты/блоки, 3 лучший игрок, 4 в заявке, 5 доступен
    public static int[][] PlayerCarrierStat = new int[28][6]; //то же за всё время в клубе

    public static int OtnFans;      //отношение болельщиков 0..100
    public static int OtnSovDir;    //отношение Совета директоров
    public static int SovDirReshMatch;
    public static int DiscipLevel;  //1 - жесткая дисциплина
    public static int PodkupSop, PodkupSud, PodkupMy; //подкуплены соперник, судья, наши (0/1)
    public static int DopingBan;
    public static int DispFoulLastPlayer;

    /**
     * Index 0 is the generic fallback. InjType 1..14 picks the entry of the same index, so 13 and
     * 14 match the notes on InjType.
     */
    private static final String[] InjNam = {"травма", "ушиб", "ссадина", "растяжение", "вывих пальца",
            "растяжение связок", "травма спины", "вывих голеностопа", "надрыв мышцы", "травма колена",
            "перелом пальца", "надрыв связок", "разрыв связок", "опьянение", "коронавирус"};

    //Новая игра: значения команды (фоновый поток, без экранов)
    public static void StartGame() {
        // 48..55 is the neutral band of mp.Correct_EnemyPlayerXar.
        OtnFans = 50;
        OtnSovDir = 0; SovDirReshMatch = 0; DiscipLevel = 0; PodkupSop = 0; PodkupSud = 0; PodkupMy = 0;
        DopingBan = 0; DispFoulLastPlayer = 0;
        carrier.Previos = -100; //начинающий тренер
    }

    //Состав команды Main.W из базы, контракты и заявка на матч
    public static void InitTeam() {
        Sostav.LoadSostav(Main.W);
        for (int i = 1; i <= PlayerCount; i++) {
            PId[i] = Sostav.SostI[i][0];
            PNam[i] = Sostav.SostS[i][0];
            PNat[i] = Sostav.SostS[i][1];
            Pos[i] = Sostav.SostI[i][1];
            // A SostI row holds the id in column 0, the position in 1 and the four attributes in
            // 2..5; the attributes shift down by one into XarAbs 1..4.
            for (int j = 1; j <= 4; j++) XarAbs[i][j] = Sostav.SostI[i][j + 1];
            Pic[i] = 0; //старые картинки не занимают места
        }
        for (int i = 1; i <= PlayerCount; i++) {
            // InitPlayer zeroes Zai, and the lineup loop below relies on that: it only takes
            // players still at 0.
            InitPlayer(i);
            // Contracts of three cycles, as trans gives a new arrival, signed at different times so
            // each transfer window opens talks with a third of the squad. Slots run strongest
            // first: two key players and four of the core, as playprof ranks them for GT 2.
            trans.Contract[i] = 1 + i % 3;
            // Example: slots 1, 2, 3 and 4 get contracts 2, 3, 1 and 2. Types are 1 for slots 1-2,
            // 2 for slots 3-6 and 0 for the rest.
            trans.ContractType[i] = (i <= 2) ? 1 : ((i <= 6) ? 2 : 0);
            trans.ContractPrice[i] = Price(i);
            trans.ContractFromT[i] = Main.W;
            // Mail_AfterMatch opens talks once Contract has reached 0 and TrDay is at or below
            // TalkDay, so 0 here waits until TrDay runs down to 0.
            trans.TalkDay[i] = 0;
            trans.Await[i] = false;
        }
        //Заявка: на каждое место сильнейший подходящий по позиции, иначе сильнейший свободный
        for (int z = 1; z <= 8; z++) {
            int p = 0;
            // Scanning down and overwriting p leaves the lowest matching slot, which is the
            // strongest by the slot order.
            for (int i = PlayerCount; i >= 1; i--) if ((Zai[i] == 0) && Scen.ZaiPosCheck(i, z)) p = i;
            // With 8 or more players a free one is always left, since each pass marks only one
            // player.
            if (p == 0) for (int i = PlayerCount; i >= 1; i--) if (Zai[i] == 0) p = i;
            Zai[p] = z;
        }
    }

    //Новый игрок в слоте i (PId, PNam, PNat, Pos, XarAbs уже заданы)
    public static void InitPlayer(int i) {
        Con[i] = 100; Mor[i] = 2;
        Star[i] = 0; Obid[i] = 0; Inj[i] = 0; InjType[i] = 0; LastTalk[i] = 0; Arenda[i] = 0; ArendaClub[i] = 0;
        Disq[i] = 0; DisqType[i] = 0; YCards[i] = 0; Psyho[i] = 0; Doping[i] = 0; Zai[i] = 0; Out[i] = 0; DispFoulProblem[i] = 0;
        // Both season and career totals start at 0 for a new arrival.
        for (int j = 0; j <= 5; j++) {PlayerStat[i][j] = 0; PlayerCarrierStat[i][j] = 0;}
        Pic[i] = 0;
        // PNam must already be set for the picture lookup.
        Pic[i] = Main.NameToPic(PNam[i], true);
    }

    //Начало сезона: при новой игре старт сезона, затем задания, статистика и бюджет
    public static void StartNewSeason(Context context) {
        //Двухлетний контракт - ответ "Продлить контракт" на письмо 10 (mains вызывает с Soob.Cur на нём)
        carrier.ContrStatus = (Soob.V[Soob.Cur] == 10) ? 2 : 0;
        // The normal rollover has already advanced the season in tsys.Calendar.
        if (MD.IsStartGame) tsys.StartSeason(context, false);
        carrier.Get_Zadan(context);
        for (int i = 1; i <= PlayerCount; i++)
            for (int j = 0; j <= 5; j++) {PlayerCarrierStat[i][j] += PlayerStat[i][j]; PlayerStat[i][j] = 0;}
        //Бюджет клуба на сезон - стоимость его состава
        if ((Main.W > 0) && !Team.IsSbor(Main.W)) {
            Main.D = 0;
            for (int i = 1; i <= PlayerCount; i++) Main.D += Price(i);
        }
        carrier.InJobChange = false; //сезон начат - до следующего команду не сменить
    }

    //Действующая характеристика j игрока i с учётом кондиций и настроения
    public static int XarV(int i, int j) {
        // Example: attribute 60 at Con 120 gives 72. Mor 3 makes it 82.8 and Star 99.36, returned
        // as 99. Star wins over Obid when both are set.
        double x = XarAbs[i][j] * Con[i] / 100.0;
        if (Mor[i] == 3) x = x * 1.15;
        if (Mor[i] == 1) x = x / 1.15;
        if (Star[i] > 0) x = x * 1.2;
        else if (Obid[i] > 0) x = x / 1.2;
        return (int) Math.round(x);
    }

    //Стоимость игрока по той же шкале, что и у игроков других клубов
    public static int Price(int i) {
        return Sostav.Price(XarAbs[i][1] + XarAbs[i][2] + XarAbs[i][3] + XarAbs[i][4]);
    }

    public static String InjTypeName(int i) {
        // 0 and any value outside 1..14 show the generic entry 0.
        if ((InjType[i] >= 1) && (InjType[i] <= 14)) return InjNam[InjType[i]];
        return InjNam[0];
    }

    //Станет ли фол защитника P1 (слот матча) неспортивным
    public static boolean ChanceForDispFoul(int P1, int ESituat) {
        // Only these situation pairs can turn a foul unsporting. Everything else returns false
        // before any roll.
        boolean foul = ((mp.GameSit == 5) && (ESituat == 3)) || ((mp.GameSit == 8) && ((ESituat == 2) || (ESituat == 4)));
        if (!foul || (P1 < 1) || (P1 > 25)) return false;
        // MId maps the match slot to a squad slot. A value below 1 means the defender is not one
        // of ours.
        int p = mp.MId[P1];
        // nextInt(100) gives 0..99, so DispFoulProblem 30 is a 30% chance and 100 or more always
        // fires.
        if ((p < 1) || (DispFoulProblem[p] <= 0) || (new Random().nextInt(100) >= DispFoulProblem[p])) return false;
        // Kept so the caller can name the player.
        DispFoulLastPlayer = p;
        return true;
    }
}
