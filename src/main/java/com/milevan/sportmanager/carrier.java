/*
 * Sets the season tasks for the coach in game mode 2, reports them, checks them at season end,
 * turns the result into reputation and a contract decision, and offers a list of other teams to
 * join. Get_Zadan clears the task arrays, fills them through Get_BMZadan and appends a text to
 * Soob. Before_SeasonEnd scores the tasks through CheckZadanVip, adds the result to Rep and
 * records the season in Carr. After_SeasonStart then builds FreeTeams through GetFreeTeamsList and
 * picks the contract outcome from PreviosNed and Previos. All state is static, so the season calls
 * must run in this order.
 */
package com.milevan.sportmanager;

import android.content.Context;

import java.util.Random;

/**
 * Holds only static fields and methods, so every caller shares one set of task, reputation and
 * career data.
 */
public class carrier {
    /**
     * Before_SeasonEnd fills rows from 1 upward; row 0 is never written, so at most 49 seasons are
     * kept.
     */
    public static int[][] Carr = new int[50][5]; //Здесь сохраняются характеристики сезоноа работы пользователя
    //Поля массива Carr: 0 - id команды, 1 - лига, 2 - место по заданию, 3 - занятое место,
    //4 - репутация - результат выполнения задания
    public static int CarrN; //Кол-во сезонов пользователь проработал тренером
    public static int Rep; //Репутация тренера (база)
    public static boolean InJobChange; //Признак того, что в начале сезона пользователь может сменить команду
    /**
     * After_SeasonStart compares this with PreviosNed to choose between a second chance and
     * dismissal, then overwrites it with PreviosNed.
     */
    public static int Previos; //Результат выполнения заданий за прошлый сезон (-100 - начинающий тренер)
    /**
     * Slot 0 holds the main task and slots 1 to 4 the additional ones; a value of 0 means the slot
     * is empty and is skipped by every reader.
     */
    public static int[] ZadanT = new int[5]; //Массив кодов турниров-заданий
    /**
     * A value of 0 makes the task one of reaching the tournament rather than finishing at or above
     * a place.
     */
    public static int[] ZadanP = new int[5]; // Задание на позицию в турнире
    /**
     * A bonus task counts toward Done in Before_SeasonEnd but is left out of AllGlob and DoneGlob,
     * and Get_Zadan marks it in the text.
     */
    public static boolean[] ZadanBonus = new boolean[5];
    /**
     * Filled by GetFreeTeamsList with 25 distinct team indices, each in 1..Team.Count.
     */
    public static int[] FreeTeams = new int[25]; //Список команд, которые на новый сезон открыты пользователю
    //Надбавка к репутации, если не удалось найти команду по силам
    public static int RepAdditional = 0;
    /**
     * Set by Before_SeasonEnd to 0, 5, 10 or 20 and added once to Rep.
     */
    public static int PreviosNed; //Результат выполнения заданий в текущем сезоне
    /**
     * Only read here: a value of 2 makes After_SeasonStart continue the contract without an offer.
     */
    public static int ContrStatus = 0; //2 - двухлетний контракт


    /**
     * Fills ZadanT, ZadanP and ZadanBonus from the Team data at Main.W; it only writes slots, so
     * Get_Zadan must clear them first.
     */
    public static void Get_BMZadan(){
        //Функция выдает задания для пользователя в режиме игры Main.GT == 2
        int position = 1;

        // Club branch: the main task is a target place in the league; the national team branch is
        // the else below.
        if (!Team.IsSbor(Main.W)) {

            // The target starts at 1 and grows by one for each team of the same league that
            // Team.Sravn ranks over Main.W, so it is the rank that strength alone predicts.
            for (int kol = 1; kol <= Team.Count; kol++) {
                //Считаем команды лиги, которые сильнее команды пользователя

                if (Team.Leag[kol] == Team.Leag[Main.W] & Team.Sravn(kol, Main.W)) {
                    position++;
                }
            }

            //Корректировка места для команд из нижней части таблицы
            if (Tourney.TeamKol[Team.Leag[Main.W]] <= 8 & position == 8) position -= 1;
            if (Tourney.TeamKol[Team.Leag[Main.W]] > 8
                    & Tourney.TeamKol[Team.Leag[Main.W]] <= 16
                    & position >= Tourney.TeamKol[Team.Leag[Main.W]] - 1)
                position -= 2;
            if (Tourney.TeamKol[Team.Leag[Main.W]] > 16
                    & Tourney.TeamKol[Team.Leag[Main.W]] <= 18
                    & position >= Tourney.TeamKol[Team.Leag[Main.W]] - 2)
                position -= 3;
            if (Tourney.TeamKol[Team.Leag[Main.W]] > 18
                    & position >= Tourney.TeamKol[Team.Leag[Main.W]] - 3)
                position -= 4;

            // The league tournament code is the league number times 10, e.g. league 3 gives 30;
            // ZadanP then makes it a place task.
            ZadanT[0] = Team.Leag[Main.W] * 10; //Код турнира
            ZadanP[0] = position; // Позиция в турнире

            //Теперь дополнительное зание на выигрыш в чемпионате/ кубке одной лиги
            int ActiveZadan = 0;
            // The two cup conditions exclude each other, so either sets slot 1. The last digit
            // grows as the predicted place improves, e.g. league 3 with 12 teams and position 4
            // gives 103 * 10 + 3 = 1033.
            if (Tourney.TeamKol[Team.Leag[Main.W]] <= 10 && Tourney.LeagueCupSys(Team.Leag[Main.W] + 100) == 1) {
                //Дополнительное зание на выигрыш в кубке
                ActiveZadan = 1;

                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 3;
                if (position >= 3 & position <= 6) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 2;
                if (position >= 7) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 1;

            }
            // ActiveZadan is still 0 here, so the increment makes this slot 1 as well.
            if (Tourney.TeamKol[Team.Leag[Main.W]] > 10 && Tourney.LeagueCupSys(Team.Leag[Main.W] + 100) == 1) {

                //Дополнительное зание на выигрыш в кубке
                ActiveZadan++;

                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 4;
                if (position >= 3 & position <= 4) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 3;
                if (position >= 5 & position <= 8) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 2;
                if (position >= 9)  ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 100) * 10 + 1;

            }

            // Leagues 3, 2 and 1 add one continental task each; only league 1 grades its code by
            // position.
            if (Team.Leag[Main.W] == 3) {
                //Дополнительное зание в еврокубке
                ActiveZadan++;
                ZadanT[ActiveZadan] = 1011;
            }
            if (Team.Leag[Main.W] == 2) {
                //Дополнительное зание в еврокубке
                ActiveZadan++;
                ZadanT[ActiveZadan] = 1012;
            }
            if (Team.Leag[Main.W] == 1) {
                ActiveZadan += 1;

                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = 1016;
                if (position >= 3 & position <= 4) ZadanT[ActiveZadan] = 1015;
                if (position >= 5 & position <= 8) ZadanT[ActiveZadan] = 1014;
                if (position >= 9)  ZadanT[ActiveZadan] = 1013;

            }
            // League 20 may add a regional place task for regions 51 and 52, then a graded task
            // whose bonus flag is set from position 17 on.
            if (Team.Leag[Main.W] == 20){
                //Задания для регионов 51 и 52
                if (Team.Reg[Main.W] == 51){
                    ActiveZadan += 1;
                    ZadanT[ActiveZadan] = 3510;
                    // The regional target is half the league position plus one, e.g. position 7
                    // gives 7 / 2 + 1 = 4.
                    ZadanP[ActiveZadan] = (position / 2) + 1;
                }
                if (Team.Reg[Main.W] == 52){
                    ActiveZadan += 1;
                    ZadanT[ActiveZadan] = 3520;
                    ZadanP[ActiveZadan] = (position / 2) + 1;
                }
                ActiveZadan += 1;
                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = 1204;
                if (position >= 3 & position <= 4) ZadanT[ActiveZadan] = 1203;
                if (position >= 5 & position <= 8) ZadanT[ActiveZadan] = 1202;
                if (position >= 9)  ZadanT[ActiveZadan] = 1201;
                if (position >= 17)  ZadanBonus[ActiveZadan] = true; //Сложный битус

            }

            // League 20 gets the wider four-step scale here; every other league gets the
            // three-step scale in the else branch.
            if (Team.Leag[Main.W] == 20) {
                ActiveZadan += 1;
                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 4;
                if (position >= 3 & position <= 4) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 3;
                if (position >= 5 & position <= 8) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 2;
                if (position >= 9)  ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 1;
                if (position >= 17)  ZadanBonus[ActiveZadan] = true; //Сложный битус
            }
            else
            {
                // Example for league 3 at position 2: (3 + 200) * 10 + 2 = 2032; from position 5
                // the last digit is 0, and from 11 the task is a bonus.
                ActiveZadan += 1;
                if (position >= 1 & position <= 2) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 2;
                if (position >= 3 & position <= 4) ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10 + 1;
                if (position >= 5)  ZadanT[ActiveZadan] = (Team.Leag[Main.W] + 200) * 10;
                if (position >= 11)  ZadanBonus[ActiveZadan] = true; //Сложный битус
            }

            // Maps a league from last season (index 1 to 27) to a grade from 1 to 5; index 0 and
            // unlisted indices stay 0 and give no task.
            int[] LeagQuality = new int[28];
            for (int i = 1; i <= 27; i++) LeagQuality[i] = 0;

                LeagQuality[1] = 1;
                LeagQuality[5] = 1;
                LeagQuality[6] = 2;
                LeagQuality[8] = 2;
                LeagQuality[9] = 2;
                LeagQuality[7] = 3;
                LeagQuality[10] = 3;
                LeagQuality[11] = 3;
                LeagQuality[12] = 3;
                LeagQuality[13] = 3;
                LeagQuality[14] = 3;
                LeagQuality[16] = 4;
                LeagQuality[17] = 4;
                LeagQuality[15] = 5;
                LeagQuality[18] = 5;
                LeagQuality[23] = 5;
                LeagQuality[24] = 5;
                LeagQuality[25] = 5;
                LeagQuality[26] = 5;
                LeagQuality[27] = 5;

                // Adds a task only when last season's league has a grade and Team.LPos falls in
                // one of the listed ranges; grade 3 and 5 winners get a bonus task.
                if (Team.LLeag[Main.W] <= 27) //Задание по итогам прошлого сезона
                {
                    if(LeagQuality[Team.LLeag[Main.W]] > 0)
                    {
                        ActiveZadan += 1;
                        if (LeagQuality[Team.LLeag[Main.W]] == 1)
                        {
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 3) ZadanT[ActiveZadan] = 3012;
                            if (Team.LPos[Main.W] >= 4 & Team.LPos[Main.W] <= 5) ZadanT[ActiveZadan] = 3023;
                            if (Team.LPos[Main.W] >= 6 & Team.LPos[Main.W] <= 6) ZadanT[ActiveZadan] = 3033;
                        }
                        if (LeagQuality[Team.LLeag[Main.W]] == 2)
                        {
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 2) ZadanT[ActiveZadan] = 3011;
                            if (Team.LPos[Main.W] >= 3 & Team.LPos[Main.W] <= 4) ZadanT[ActiveZadan] = 3022;
                            if (Team.LPos[Main.W] >= 5 & Team.LPos[Main.W] <= 6) ZadanT[ActiveZadan] = 3032;
                        }
                        if (LeagQuality[Team.LLeag[Main.W]] == 3)
                        {
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 1) ZadanT[ActiveZadan] = 3011;
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 1) ZadanBonus[ActiveZadan] = true;
                            if (Team.LPos[Main.W] >= 2 & Team.LPos[Main.W] <= 3) ZadanT[ActiveZadan] = 3021;
                            if (Team.LPos[Main.W] >= 4 & Team.LPos[Main.W] <= 5) ZadanT[ActiveZadan] = 3032;
                            if (Team.LPos[Main.W] >= 6 & Team.LPos[Main.W] <= 6) ZadanT[ActiveZadan] = 3043;
                        }
                        if (LeagQuality[Team.LLeag[Main.W]] == 4)
                        {
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 1) ZadanT[ActiveZadan] = 3021;
                            if (Team.LPos[Main.W] >= 2 & Team.LPos[Main.W] <= 3) ZadanT[ActiveZadan] = 3031;
                            if (Team.LPos[Main.W] >= 4 & Team.LPos[Main.W] <= 6) ZadanT[ActiveZadan] = 3042;
                        }
                        if (LeagQuality[Team.LLeag[Main.W]] == 5)
                        {
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 1) ZadanT[ActiveZadan] = 3031;
                            if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 1) ZadanBonus[ActiveZadan] = true;
                            if (Team.LPos[Main.W] >= 2 & Team.LPos[Main.W] <= 3) ZadanT[ActiveZadan] = 3041;
                        }
                    }
                }


            // Leagues 41 and 42 use the top five places of last season, 52 and 53 the top four, 51
            // the top two; places 1 and 2 get the higher code.
            if (Team.LLeag[Main.W] == 41 | Team.LLeag[Main.W] == 42)
            {
                if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 5)
                {
                    ActiveZadan += 1;
                    if (Team.LPos[Main.W] <= 2) ZadanT[ActiveZadan] = 3052;
                    else ZadanT[ActiveZadan] = 3051;
                }
            }
            if (Team.LLeag[Main.W] == 52 | Team.LLeag[Main.W] == 53)
            {
                if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 4)
                {
                    ActiveZadan += 1;
                    if (Team.LPos[Main.W] <= 2) ZadanT[ActiveZadan] = 3062;
                    else ZadanT[ActiveZadan] = 3061;
                }
            }
            if (Team.LLeag[Main.W] == 51)
            {
                if (Team.LPos[Main.W] >= 1 & Team.LPos[Main.W] <= 2)
                {
                    ActiveZadan += 1;
                    ZadanT[ActiveZadan] = 3061;
                }
            }
        }
        else {
            // Counts national teams ranked above Main.W: m over all of them and l over those from
            // the same region; both start at 1, so they are places.
            int m = 1;
            int l = 1;
                for (int kol1 = 1; kol1 <= Team.Count; kol1++) {
                    if (Team.IsSbor(kol1) && Team.Sravn(kol1, Main.W)) {
                        m += 1;
                        if (Team.Reg[kol1] == Team.Reg[Main.W])  l++;
                    }
                }

                //Для региона 201 место в регионе считается вдвое меньшим
                if (Team.Reg[Main.W] == 201) {
                    // Region 201 halves the regional place, rounding up: l = 6 becomes 7 / 2 = 3.
                    l++;
                    l = l / 2;
                }

                // The main task for a national team comes from the overall place, e.g. m = 5 gives
                // 4092; past 12 it falls back to the regional place.
                if (m >= 1 & m <= 2) ZadanT[0] = 4093;
                if (m >= 3 & m <= 6) ZadanT[0] = 4092;
                if (m >= 7 & m <= 12) ZadanT[0] = 4091;
                if (m >= 13) {
                    if (l <= 5) ZadanT[0] = 4090;
                    if (l > 5) ZadanT[0] = (Team.Reg[Main.W] + 204) * 10 + 1;
                }

                // Slot 1 is always set here, since m and l are at least 1.
                int ActiveZadan = 1;
                if (m >= 1 & m <= 3) ZadanT[ActiveZadan] = 4152;
                if (m >= 4 & m <= 8) ZadanT[ActiveZadan] = 4151;
                if (m >= 9)
                {
                    if (l >= 1 & l <= 2) ZadanT[ActiveZadan] = 4150;
                    if (l >= 3 & l <= 4) ZadanT[ActiveZadan] = (Team.Reg[Main.W] + 209) * 10 + 2;
                    if (l >= 5)  ZadanT[ActiveZadan] = (Team.Reg[Main.W] + 209) * 10 + 1;
                    if (l >= 10)  ZadanBonus[ActiveZadan] = true; //Сложный битус
                }
                // Slot 2 is graded by regional place alone, e.g. region 201 with l = 4 gives (201
                // + 200) * 10 + 2 = 4012.
                ActiveZadan = 2;
                if (l >= 1 & l <= 2) ZadanT[ActiveZadan] = (Team.Reg[Main.W] + 200) * 10 + 3;
                if (l >= 3 & l <= 5) ZadanT[ActiveZadan] = (Team.Reg[Main.W] + 200) * 10 + 2;
                if (l >= 6) ZadanT[ActiveZadan] = (Team.Reg[Main.W] + 200) * 10 + 1;
                if (l >= 11) ZadanBonus[ActiveZadan] = true; //Сложный битус
            }
    }


    /**
     * Builds the season task list and appends it to Soob; tasks stay in the static arrays for
     * Before_SeasonEnd to check.
     */
    public static void Get_Zadan(Context context) {
        //Формирует задания на сезон и сообщение о них
        String S = "";
        // Clears all five slots so that tasks from last season cannot survive when a slot is not
        // refilled.
        for (int i = 0; i <= 4; i++) {
            ZadanT[i] = 0;
            ZadanP[i] = 0;
            ZadanBonus[i] = false;
        }
        // Outside game mode 2 every slot stays empty and the text lists no tasks.
        if (Main.GT == 2) Get_BMZadan();
        // At the first start a welcome text is queued ahead of the task list, with its own Soob.V
        // code of -5.
        if (MD.IsStartGame) {

            S = "Добро пожаловать в игру!<br>" +
                    " В ней Вы станете главным тренером команды и должны привести ее к успеху. Выполнив задания на сезон, Вы увеличите свою репутацию и сможете устроиться в более сильные команды. Главной целью игры является набрать достаточно репутации, чтобы возглавить сильную сборную и с ней выиграть " +  Main.VictoryTourneyName() + ".";
            if (Team.IsSbor(Main.W)) S = S + " (Поскольку Вы начали за сборную, то нужно также хотя бы раз сменить команду)." ;
            S = S + "<br>Следует отметить, что игра непохожа на классические спортивные менеджеры, здесь нет полной имитации реального спорта, а многие части игры взяты из настольных игр. " +
            "Поэтому если вы играете впервые, рекомендую почитать правила игры." +
            " Чтобы сделать это, надо нажать на кнопку КОМАНДА, и выбрать там соответствующий пункт МЕНЮ.";
            Soob.N +=1 ;
            Soob.T[Soob.N] = S;
            Soob.V[Soob.N] = -5;
        }
        if (MD.IsStartGame) {
            S = "Вы начинаете игру в команде " + Team.Nam[Main.W] + ".";
        }
        else{
            S = "В сезоне " + Main.Season + "-" + (Main.Season + 1) + " Вам предстоит работать в команде " + Team.Nam[Main.W] + ".";
        }
        S = S + "<br>Совет Директоров поставил перед командой следующие задания на сезон:";
        S = S + "<br>Основное:<br>* ";
        //Вначале основное задание
        if (ZadanT[0] > 0) {
            // tsys.LoadTourney with true fills tsys.TOpisZagl and TOpisFasa, which are then
            // spliced into the task text.
            tsys.LoadTourney(ZadanT[0], Main.Season, true, context);
            // A nonzero target place words the task as finishing at that place; otherwise it is
            // about getting into the tournament.
            if (ZadanP[0] > 0) {
                S = S + "занять " + ZadanP[0] + "-е место в ";
                if (!tsys.TOpisFasa.equals("")) {
                    S = S + tsys.TOpisZagl + ", " + tsys.TOpisFasa;
                }
                else {
                    S = S + tsys.TOpisZagl;
                }
            }
            else {
                S = S + "попасть в ";
                if (!tsys.TOpisFasa.equals("")) {
                    S = S + tsys.TOpisZagl + " " + tsys.TOpisFasa;
                }
                else {
                S = S + tsys.TOpisZagl;
                }
            }
        }

        // The additional heading and list appear only when slot 1 is set; slots 2 to 4 are then
        // printed in order, skipping empty ones.
        if (ZadanT[1] > 0 ) {
            S = S + "<br>Дополнительные:";
            for (int j = 1; j <= 4; j++) {
                if (ZadanT[j] > 0) {

                    tsys.LoadTourney(ZadanT[j], Main.Season, true, context);
                    if (ZadanP[j] > 0) {
                        S = S + "<br>* занять " + ZadanP[j] + "-е место в ";
                        if (!tsys.TOpisFasa.equals("")) {
                            S = S + tsys.TOpisZagl + ", " + tsys.TOpisFasa;
                        } else {
                            S = S + tsys.TOpisZagl;
                        }
                    } else {
                        S = S + "<br>* попасть в ";
                        if (!tsys.TOpisFasa.equals("")) {
                            S = S + tsys.TOpisZagl + ", " + tsys.TOpisFasa;
                        } else {
                            S = S + tsys.TOpisZagl;
                        }
                    }
                    // Tells the player that failing this task will not lower reputation, matching
                    // how Before_SeasonEnd leaves bonus tasks out of AllGlob.
                    if (ZadanBonus[j]) S = S + " (бонусное, т.е. невыполнение не ухудшит репутацию)";
                }
            }
        }
        S = S +"<br>Выполнив большинство заданий, Вы сможете продлить контракт в конце сезона или, увеличив репутацию, устроиться в более сильные команды.";
                // Soob.Cur is set to 1 after this text is queued.
                Soob.N += 1;
                Soob.V[Soob.N] = 7;
                Soob.T[Soob.N] = S;
                Soob.Cur = 1;
    }
    /**
     * Returns 1 when the task in slot ZadanNi is met, 0 when it is not or the slot is empty, and
     * -1 when the tournament fails to load or has no teams.
     */
    public static int CheckZadanVip(int ZadanNi, Context context) {
        //Проверяет, выполнено ли задание с номером ZadanNi
        if (ZadanT[ZadanNi] > 0) {
        tsys.LoadTourney (ZadanT[ZadanNi],Main.Season, false, context);
            // Before_SeasonEnd only treats a result of 1 as met, so -1 scores like a failure.
            if ( MD.MistakeLoadTourney | tsys.Komand <= 0) return -1;
        // Place task: Tourney.GetIdByRealId gives 0 when Main.W is not in the loaded tournament,
        // and that counts as failed.
        if (ZadanP[ZadanNi] > 0) {
            int l;
            l = Tourney.GetIdByRealId(Main.W);
            if (l == 0) return 0;

            // A lower place number is better, so any place up to the target meets it, e.g. target
            // 5 and final place 3 gives 1.
            if (Tourney.TeamPos(l) <= ZadanP[ZadanNi]) return 1;
            else return 0;
        }
            else {
            tsys.LoadTourney (ZadanT[ZadanNi],Main.Season, false, context); //Просто проверь,
                // а не находится ли команда по результатам турнира в этом турнире
                int l;
                l = Tourney.GetIdByRealId(Main.W);
                // Entry task: being in the tournament meets it; if the last digit is 7 or less,
                // the next code is also checked, e.g. 1033 also accepts presence in 1034.
                if (l > 0) return 1;
            else
                if ((ZadanT[ZadanNi]% 10) <= 7){
                    //Проверяем также турнир со следующим кодом
                    tsys.LoadTourney (ZadanT[ZadanNi] + 1,Main.Season, false, context);
                    l = Tourney.GetIdByRealId(Main.W);
                    if (l > 0) return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Plays every league to its end, scores the tasks, adds the result to Rep, records the season
     * in Carr and appends the summary to Soob.
     */
    public static void Before_SeasonEnd(Context context) {
        //Проверим, выполнены ли задания тренера. Пройтись нужно по всем заданиям и найти удовлетворенные
        //После чего полученную репутацию записать в соответствующее поле
    int i;
    String S;
    // Runs tsys.TourProgress for each league code i2 * 10 from 10 to 990 that Tourney.IsLeague
    // accepts, so results are final before tasks are checked.
    for (int i2 = 1;i2 <= 99;i2++) {
        if(Tourney.IsLeague(i2)){
            tsys.TourProgress(i2*10, 999, context); // 999 значит доходить до конца
        }
    }
        S = "Сезон " + Main.Season + "-" + (Main.Season + 1) + " завершен. ";
        if (Main.W > 0) {
            // The main task counts 2 and each additional one 1. Done counts every met task, while
            // AllGlob and DoneGlob count only non-bonus ones.
            int Done = 0; //Очки за выполненные задания (основное дает 2)
            int AllGlob = 0; //Очки за все небонусные задания (основное дает 2)
            int DoneGlob = 0; //Очки за выполненные небонусные задания
            for (i = 0;i<=4;i++){
                if (ZadanT[i] > 0){ //Задание имеет смысл (т.е. вообще существует)
                    // CheckZadanVip may load other tournaments into tsys and Tourney, so each
                    // check depends only on the task code.
                    if (CheckZadanVip(i, context) == 1){
                        if (i > 0) Done++;
                        else Done = Done + 2;
                        if ( (i > 0) & ZadanBonus[i] == false ) DoneGlob++;
                        if (i == 0) DoneGlob = DoneGlob + 2;
                    }
                    if ( (i > 0) & ZadanBonus[i] == false ) AllGlob++;
                    if (i == 0) AllGlob = AllGlob + 2;
                }
            }

            PreviosNed = 0;
            // Maps Done to the reward. Example: main met plus one extra out of three non-bonus
            // extras gives Done = 3 and AllGlob = 5, so 10; if all are met, the rule below gives
            // 20.
            switch (Done) {
                case 1:
                    PreviosNed = 5;
                    break;
                case 2:
                    PreviosNed = 10;
                    break;
                case 3:
                    if (AllGlob >= 5) PreviosNed = 10;
                    else PreviosNed = 20;
                    break;
                case 4:
                    if (AllGlob >= 6) PreviosNed = 10;
                    else PreviosNed = 20;
                    break;
                default:
                    if (Done >= 5) PreviosNed = 20;
            }
            // Meeting every counted task always gives the top reward of 20. Met bonus tasks do not
            // stand in for failed counted ones, and a season with no counted task keeps the switch
            // result.
            if ((AllGlob > 0) & (DoneGlob == AllGlob)) PreviosNed = 20;

        Rep = Rep + PreviosNed;

        //Перепишем все данные в Carr
        if (CarrN <= 48) {
            // The CarrN <= 48 guard keeps the new row index at most 49, inside the 50 rows of
            // Carr; after that, seasons are no longer recorded.
            CarrN += 1;
            Carr[CarrN][0] = Main.W;
            Carr[CarrN][1] = Team.Leag[Main.W];
            if (!Team.IsSbor(Main.W)) Carr[CarrN][2] = ZadanP[0];
            // Loads the main tournament again, as the checks above may have loaded another one, so
            // that the final place read below belongs to it.
            tsys.LoadTourney(ZadanT[0], Main.Season, false, context);
            Carr[CarrN][3] = Tourney.TeamPos(Tourney.GetIdByRealId(Main.W));
            Carr[CarrN][4] = PreviosNed;

        }
        // One text for each reward from the switch; as PreviosNed is only ever 0, 5, 10 or 20,
        // exactly one is added.
        if (PreviosNed == 0) S = S + "Совет Директоров разгневан, что команде не удалось выполнить задания на сезон.";
        if (PreviosNed == 5) S = S + "Совет Директоров расстроен, что основное задание так и не было выполнено." +
                " Ваша репутация увеличилась всего лишь на 5 баллов.";
        if (PreviosNed == 10) S = S + "Совет Директоров доволен выступлением команды в сезоне. Ваша репутация" +
                " увеличилась на 10 баллов.";
        if (PreviosNed == 20) S = S + "Совет Директоров потрясен и восхищен успехами команды в этом сезоне. Ваша репутация" +
                " возрасла сразу на 20 баллов.";
    }
        // The summary is queued even when Main.W is 0; it then holds only the season-finished
        // sentence.
        Soob.N +=1 ;
        Soob.V[Soob.N] = 0;
        Soob.T[Soob.N] = S;
        }
    /**
     * Fills FreeTeams with 25 distinct random teams that have a league, and sorts them by
     * Team.Sravn. It needs at least 25 such teams, or the search loop never ends.
     */
    public static void GetFreeTeamsList(){
        Random rand = new Random();
        boolean b;
        int k2;
        RepAdditional = 0;
        for (int k = 0;k<= 24;k++){
            k2 = 0;
            for(;;){
             // nextInt(Team.Count) + 1 yields 1..Team.Count, which matches the 1-based team
             // indices used elsewhere.
             FreeTeams[k] = rand.nextInt(Team.Count) + 1;
             //Команды без лиги не берем
             if (Team.Leag[FreeTeams[k]] == 0) continue;
             //Проверяем, не выбрана ли команда раньше
             b = false;
             for (int i = 0; i <= k - 1; i++) {
                 if (FreeTeams[i] == FreeTeams [k]) {
                     b = true;
                     break;
                 }
             }
                // Only the first ten slots must have Team.Pow, truncated to int, at most Rep +
                // RepAdditional; after more than Team.Count misses in a row the limit rises by one
                // and the count restarts.
                if (k <= 9 && (int) Team.Pow[FreeTeams[k]] > Rep + RepAdditional){
                    k2++;
                    if (k2 > Team.Count) {
                        //Подходящей команды нет - снижаем требования
                        RepAdditional++;
                        k2 = 0;
                    }
                    continue;
                }
             // A duplicate is drawn again, so each team appears only once in the list.
             if (!b) break;
            }
        }
        // Swaps any later entry that Team.Sravn ranks over the entry in slot k, so the list is
        // ordered like a selection sort from slot 0.
        for (int k = 0;k <= 23;k++){
            for (int i = k + 1;i<= 24;i++){
                if (Team.Sravn(FreeTeams[i], FreeTeams[k] )){
                    int k1 = FreeTeams[i];
                    FreeTeams[i] = FreeTeams[k];
                    FreeTeams[k] = k1;
                }
            }
        }


    }

    /**
     * Decides the contract outcome at season start from PreviosNed and Previos, queues the text in
     * Soob, and then shifts the season result into Previos.
     */
    public static void After_SeasonStart(Context context){
        //Сообщение о продлении контракта или увольнении в начале сезона

        String S = "";
        // A new Soob slot is reserved first; the branches below fill its code and text.
        Soob.N += 1;
        //Составляем список свободных команд
        GetFreeTeamsList();
        // Changing teams is allowed by default; only the continuing two-season contract turns it
        // off.
        InJobChange = true;

        if (Main.W > 0 ){
            // A team whose league is 0 forces code 8, which is what later sets Main.W to 0.
            if(Team.Leag[Main.W] == 0){
                S = "";
                if (!Team.IsSbor(Main.W)) S = "По итогам прошлого сезона команда вылетела в региональный дивизион и лишилась финансирования.";
                if (Team.IsSbor(Main.W)) S = "Руководство национальной федерации вынуждено отправить вас в отставку, " +
                        "поскольку сборная лишилась статуса элитной сборной.";
                S = S + " Вам придется искать новую команду. Чтобы устроиться в команду, нажмите на название команды и выберите соответствующий пункт меню в её профиле.";
                Soob.V[Soob.N] = 8;
            }
            else {

                // The second season of a two-season contract skips the board review entirely.
                if (ContrStatus == 2) {
                    S = "Ваш двухлетний контракт с командой " + Team.Nam[Main.W] + " продолжается...";
                    Soob.V[Soob.N] = 0;
                    InJobChange = false;
                }
                else {
                    // Code 9 is the usual offer and 10 the two-season offer for a reward of 20; a
                    // reward of 10 or 5 keeps code 9 with a milder text.
                    Soob.V[Soob.N] = 9;
                    if (PreviosNed >= 20) {
                        Soob.V[Soob.N] = 10;
                        S = "Совет Директоров команды так порадовали ваши успехи, что они готовы предложить вам контракт сразу на два сезона.";
                    }
                    if (PreviosNed < 20 & PreviosNed >= 10)
                        S = "Совет Директоров доволен успехами команды и предлагает продлить сотрудничество с вами на следующий сезон.";
                    if (PreviosNed < 10 & PreviosNed >= 5) S = "Совет Директоров не совсем доволен прошедшим сезоном, но все же решил предложить вам продлить сотрудничество.";
                    if (PreviosNed < 5 & Previos >= 10) S = "Совет Директоров недоволен выступлением команды, однако учитывая ваши прошлые заслуги готов предоставить вам еще один шанс.";
                    if (PreviosNed < 5 & Previos == -100) S = "Совет Директоров недоволен выступлением команды, но решил предоставать вам как начинающему тренеру еще один шанс на следующий сезон.";
                    // Dismissal needs a weak season after a weak one: PreviosNed below 5 and
                    // Previos below 10, except at -100. Example: Previos 5 and PreviosNed 0 means
                    // dismissal; Previos 10 and PreviosNed 0 gives a second chance.
                    if (Previos < 10 & PreviosNed < 5 & Previos > -100) {
                        Soob.V[Soob.N] = 8;
                        S = "Совет Директоров после невыполнения заданий решил уволить вас с поста главного тренера команды. Вам придётся искать другую работу.";
                    }
                    else S = S + "<br> Вы также можете устроиться в другую команду.";
                    S = S+ " Чтобы устроиться в команду, нажмите на название команды и выберите соответствующий пункт меню в её профиле.";
                }
            }
        }


       // With no team already, only the job-search text is queued, with code 8.
       if (Main.W == 0) {
            Soob.V[Soob.N] = 8;
            S = "Поскольку Вы были уволены, то Вам придется искать новую команду. Чтобы устроиться в команду, нажмите на название команды и выберите соответствующий пункт меню в её профиле.";
        }
            Soob.T[Soob.N] = S;

        //Сохраним результат сезона в Previos
        Previos = PreviosNed;
        // A dismissed coach heads no club until he takes a new job; MT keeps the old squad meanwhile.
        if (Soob.V[Soob.N] == 8) Main.W = 0;
        // The second season of a two-season contract starts here, as mains starts a renewed one:
        // only the continuing-contract branch above leaves InJobChange false.
        if (!InJobChange) MT.StartNewSeason(context);

    }


}
