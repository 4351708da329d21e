package com.milevan.sportmanager;

import android.content.Context;

import java.io.File;
import java.util.Scanner;

public class tsys {

    public static int TiLeag, Komand, ChM, MaxWins, PromT, RelT;
    public static int TourneyCur, TourneyCurSeas;
    public static String TOpisZagl, TOpisFasa, TOpisFasaWithoutTour;
    public static int[] Pnt = new int[97],
            TId = new int[97],
            Raz = new int[97],
            Dop = new int[97];

    /*
     * Loads the teams of a tournament from its data file (skipped when onlysys is set)
     * and sets the title, stage text and match and promotion settings of that tournament.
     */
    public static void LoadTourney(int tourney, int season, boolean onlysys, Context context) {

        // The error flag is reset first because every setting below is skipped while it is set; a
        // failed earlier load must not block this one.
        MD.MistakeLoadTourney = false;
        TourneyCur = tourney;
        TourneyCurSeas = season;
        // The tourney code packs the stage into its last digit: code 2013 gives t = 201 and stage
        // i = 3. Every branch below compares against t and i, never against tourney itself.
        int t = TourneyCur;
        int i = t % 10;
        t /= 10;

        // These values are cleared before loading so a tournament that matches no branch below
        // keeps none of the settings left over from the previous call.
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
                // Each team takes four lines in the file, in the order id, points, difference,
                // extra. Slot 0 of the arrays is never filled, so teams sit at 1..Komand, which
                // means at most 96 teams fit in the 97-slot arrays.
                while (svodFile.hasNext()) {
                    Komand++;
                    TId[Komand] = Integer.valueOf(svodFile.nextLine());
                    Pnt[Komand] = Integer.valueOf(svodFile.nextLine());
                    Raz[Komand] = Integer.valueOf(svodFile.nextLine());
                    Dop[Komand] = Integer.valueOf(svodFile.nextLine());
                }

            }
            catch (Throwable tr)
            {
                Komand = 0;
                MD.MistakeLoadTourney = true;
            }
        }
        if (!MD.MistakeLoadTourney) {

            if (Tourney.IsLeague(t)) {
                // For a league, the team count read from the file becomes the table size. With
                // onlysys set no file is read, so it stays 0 and RelT below is left at 0.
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
                // RelT is the first table place counted as relegated: with 16 teams it is 15, so
                // places 15 and 16 count; with 18 teams it is 16, and with more than 18 it is
                // three from the bottom. An 8-team league gets 8, so only last place counts.
                if (TiLeag == 8) RelT = 8;
                if ((TiLeag > 8) & (TiLeag <= 16))
                    RelT = TiLeag - 1;
                if (TiLeag == 18)
                    RelT = TiLeag - 2;
                if (TiLeag > 18)
                    RelT = TiLeag - 3;

            }

            // This overrides the value set for the league above, because code 20 is also a league.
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

                // Summer League knockout rounds are single games; ChM comes from MaxWins further
                // down.
                if (i >= 1) {
                    if (i == 1) TOpisFasa = "1/8 финала";
                    if (i == 2) TOpisFasa = "1/4 финала";
                    if (i == 3) TOpisFasa = "1/2 финала";
                    if (i == 4) TOpisFasa = "Финал";

                    TiLeag = 2;
                    MaxWins = 1;
                }

            }

            // NBA playoff stages are all series to 3 wins, so ChM becomes 5, including the play-in
            // stage.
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

                // The cup code minus 100 gives the index of its league, so 105 reads the team
                // count of league 5. Team counts not listed below leave PromT at 0 and RelT at 1.
                int LeaguePos = t - 100;
                // The qualification and group stage formats depend on the league size: 8, 16 or 20
                // teams play in groups of 4 over 6 rounds, other sizes in groups of 6 over 5
                // rounds. RelT is always one place below the last promoted place.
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

                // Leagues with more than 10 teams get an extra quarter-final round, so the labels
                // of stages 2 and 3 shift with the team count.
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

                // The first round of the Russian Cup changes shape under tournament system 1:
                // groups of 8 over 7 rounds with 5 advancing, instead of groups of 4 over 6
                // rounds.
                if (i == 0) TiLeag = 4;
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

                // Each conference plays as a 15-team table but takes its round count from the full
                // NBA league, code 20.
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

                // In the second qualifying round the Asian and African zones advance one team per
                // group while Europe and America advance two.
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

                    // For stages after the first, PromT stays 0 from the reset at the top.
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



            // ChM is rebuilt from MaxWins for knockout stages: a best-of series needs 2*MaxWins-1
            // games, so MaxWins 3 gives ChM 5 and MaxWins 2 gives ChM 3; any ChM set earlier in
            // such a branch is overwritten here.
            if (MaxWins > 1) {
                ChM = MaxWins * 2 - 1;
            }

            if (MaxWins == 1) ChM = 1;

            if (MaxWins == -2) ChM = 2;

            // Reverse direction for two-team stages that set only ChM: ChM 1 gives one win, ChM 2
            // is marked with MaxWins -2, and ChM 5 gives 5/2+1 = 3 wins. The -2 marker is turned
            // back into ChM 2 by the check above on later loads.
            if ((MaxWins == 0) & (TiLeag == 2)) {
                if (ChM == 1) MaxWins = 1;
                if (ChM == 2) MaxWins = -2;
                if (ChM > 2) MaxWins = ChM / 2 + 1;
            }


            // ChM is cleared for any past season or for a stage other than the one currently
            // running, so the tour counters below are only added for the live stage.
            if ((season != Main.Season) | (Tourney.Fasa[t] != i))
                ChM = 0;


            TOpisFasaWithoutTour = TOpisFasa;

            // Friendly matches (400) and system-only loads get no season or round text.
            if ((t != 400) & (!onlysys)) {

                // Past seasons get a season prefix, for example season 2023 gives "Сезон 2023-24".
                if (Main.Season != season) {
                    if (TOpisFasa.equals("")) TOpisFasa = "Сезон " + season + "-" + (season - 1999);
                    else
                        TOpisFasa = "Сезон " + season + "-" + (season - 1999) + ". " + TOpisFasa;
                }

                // This copy is taken again here so it holds the season prefix but not the round or
                // series suffix added below.
                TOpisFasaWithoutTour = TOpisFasa;

                // Group and league stages show the current round out of the total. Two-team stages
                // show the series length instead; single-game ties show nothing.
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

                    // For two-legged ties only the first round is labelled; the second leg adds no
                    // text.
                    if ((ChM == 2) && (Tourney.Tour[t] == 0)) {
                        if (TOpisFasa.equals("")) TOpisFasa = "Первые матчи";
                        else TOpisFasa = TOpisFasa + ". Первые матчи";
                    }

                }

            }

        }
    }
}
