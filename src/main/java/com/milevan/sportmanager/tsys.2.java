package com.milevan.sportmanager;

import android.content.Context;

public class tsys {
    // общий класс систем
    public static int TheDay;
    public static boolean LzeMode = false;

    /**
     * Called once per TheDay value. Every check below is independent, so one day can fire several
     * actions for the same slot. Single & and | evaluate every operand, which matters only where
     * an operand calls a method.
     */
    public static void Calendar_BM(Context context) {
        //общий календарь больших турниров
        int StartYear = TheDay / 250;
        int StartSezon = TheDay % 250;

        //календарь турниров сборных + подбор состава на отборы
        if (StartSezon >= 201) {
            // National team friendlies and continental championships are created once, at the
            // first step of slot 201.
            if (StartSezon == 201 & (StartYear == 0)) {
                BM_Sbor_CreateFriendlyAndContChamp(context);
            }

            //1 тур
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 5 | StartYear == 7 | StartYear == 9 | StartYear == 11 | StartYear == 13)) {
                // Slots 201 to 204 each play their own tournament, with the id equal to the slot
                // plus 200, so 201 to 204 play 401 to 404.
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 14)) {
                // TourProgress codes are the played tournament id times ten plus the stage number.
                // For example, slot 201 at stage 0 gives (201 + 200) * 10 = 4010. The last stage
                // of a tournament passes 999 and the earlier stages pass 0.
                TourProgress((StartSezon + 200) * 10, 0, context);
            }
            if (StartSezon == 201 & (StartYear == 15)) {
                BM_Sbor_CreateWCQual(0, context);
            }

            //2 тур
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 16)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 17)) {
                TourProgress((StartSezon + 200) * 10 + 1, 0, context);
            }

            //3 тур
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 19)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 20)) {
                TourProgress((StartSezon + 200) * 10 + 2, 0, context);
            }

            //4 тур
            if (StartSezon >= 201 & StartSezon <= 204 & (StartYear == 22)) {
                TourPlay(StartSezon + 200, context);
            }
            //только первый турнир продолжается, остальные завершаются
            if (StartSezon <= 204 & StartSezon >= 201 & (StartYear == 23)) {
                // Slot 201 closes stage 3 with 0 because it goes on to another round at step 24
                // and closes at step 25. Slots 202 to 204 close with 999 here, so they must not
                // get the step 24 and 25 actions.
                if (StartSezon == 201) {
                    TourProgress((StartSezon + 200) * 10 + 3, 0, context);
                }
                if (StartSezon > 201) {
                    TourProgress((StartSezon + 200) * 10 + 3, 999, context);
                }
            }
            if (StartSezon == 201 & (StartYear == 24)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon == 201 & (StartYear == 25)) {
                TourProgress((StartSezon + 200) * 10 + 4, 999, context);
            }

            // Slots 205 to 208 play only rounds and never call TourProgress here. The
            // qualification creation on slot 205 at steps 42 and 54 follows each block of rounds.
            if (StartSezon >= 205 & StartSezon <= 208 & (StartYear == 31 | StartYear == 33 | StartYear == 35 | StartYear == 37 | StartYear == 39 | StartYear == 41)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon == 205 & (StartYear == 42)) {
                BM_Sbor_CreateWCQual(1, context);
            }
            if (StartSezon >= 205 & StartSezon <= 208 & (StartYear == 43 | StartYear == 45 | StartYear == 47 | StartYear == 49 | StartYear == 51 | StartYear == 53)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon == 205 & (StartYear == 54)) {
                BM_Sbor_CreateWCQual(2, context);
            }

            // Slot 209 always plays tournament 409 and closes stages 4090 to 4094. The last stage
            // ends with 999 at step 86.
            if (StartSezon == 209 & (StartYear == 69 | StartYear == 70 | StartYear == 71 | StartYear == 72 | StartYear == 73)) {
                TourPlay(409, context);
            }
            if (StartSezon == 209 & (StartYear == 74)) {
                TourProgress(4090, 0, context);
            }
            if (StartSezon == 209 & (StartYear == 76)) {
                TourPlay(409, context);
            }
            if (StartSezon == 209 & (StartYear == 77)) {
                TourProgress(4091, 0, context);
            }
            if (StartSezon == 209 & (StartYear == 79)) {
                TourPlay(409, context);
            }
            if (StartSezon == 209 & (StartYear == 80)) {
                TourProgress(4092, 0, context);
            }
            if (StartSezon == 209 & (StartYear == 82)) {
                TourPlay(409, context);
            }
            if (StartSezon == 209 & (StartYear == 83)) {
                TourProgress(4093, 0, context);
            }
            if (StartSezon == 209 & (StartYear == 85)) {
                TourPlay(409, context);
            }
            if (StartSezon == 209 & (StartYear == 86)) {
                TourProgress(4094, 999, context);
            }
            if (StartSezon == 210 & (StartYear == 36)) {
                // The qualification creation on slot 210 at step 36 comes before the rounds on
                // slots 210 to 213, which start at step 56.
                BM_Sbor_CreateOlimpQual(0, context);
            }
            if (StartSezon >= 210 & StartSezon <= 213 & (StartYear == 56 | StartYear == 58 | StartYear == 60 | StartYear == 62 | StartYear == 64 | StartYear == 66)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon >= 210 & StartSezon <= 213 & (StartYear == 67)) {
                TourProgress((StartSezon + 200) * 10, 0, context);
            }
            if (StartSezon >= 210 & StartSezon <= 213 & (StartYear == 88 | StartYear == 90 | StartYear == 92 | StartYear == 94 | StartYear == 96 | StartYear == 98)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon >= 210 & StartSezon <= 213 & (StartYear == 99)) {
                TourProgress((StartSezon + 200) * 10 + 1, 0, context);
            }
            if (StartSezon >= 210 & StartSezon <= 213 & (StartYear == 100 | StartYear == 102 | StartYear == 104 | StartYear == 106 | StartYear == 107 | StartYear == 108)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon == 210 & (StartYear == 109)) {
                BM_Sbor_CreateOlimpQual(3, context);
            }
            if (StartSezon == 214 & (StartYear == 110 | StartYear == 111 | StartYear == 112 | StartYear == 113 | StartYear == 114)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartSezon == 214 & (StartYear == 116)) {
                BM_Sbor_CreateOlimpQual(4, context);
            }
            // Slot 215 follows the same play and close pattern as slot 209, with tournament 415,
            // and finishes at step 129.
            if (StartSezon == 215 & (StartYear == 118 | StartYear == 119 | StartYear == 120 | StartYear == 121 | StartYear == 122)) {
                TourPlay(415, context);
            }
            if (StartSezon == 215 & (StartYear == 123)) {
                TourProgress(4150, 0, context);
            }
            if (StartSezon == 215 & (StartYear == 124)) {
                TourPlay(415, context);
            }
            if (StartSezon == 215 & (StartYear == 125)) {
                TourProgress(4151, 0, context);
            }
            if (StartSezon == 215 & (StartYear == 126)) {
                TourPlay(415, context);
            }
            if (StartSezon == 215 & (StartYear == 127)) {
                TourProgress(4152, 0, context);
            }
            if (StartSezon == 215 & (StartYear == 128)) {
                TourPlay(415, context);
            }
            if (StartSezon == 215 & (StartYear == 129)) {
                TourProgress(4153, 999, context);
            }
            if (StartSezon == 216 & (StartYear == 1 | StartYear == 4
                    | StartYear == 27 | StartYear == 55 | StartYear == 67 | StartYear == 117)) {
                // Slot 216 plays tournament 400 only on the listed steps and is never closed here.
                TourPlay(400, context);
            }

        }
        // The European cups are created on slot 230 at step 5, before any of the cup rounds on
        // slots 230 to 235, the earliest of which is at step 8.
        if (StartSezon == 230 & (StartYear == 5)) {
            //Create
            BM_CreateEuroCups(context);
        }
        //round1
        if (StartSezon == 230 & (StartYear == 8 | StartYear == 12 | StartYear == 16 | StartYear == 20 | StartYear == 24 | StartYear == 28)) {
            TourPlay(304, context);
        }
        if (StartSezon == 230 & (StartYear == 29)) {
            TourProgress(3040, 0, context);
        }
        //round2
        if (StartSezon == 230 & (StartYear == 35 | StartYear == 39 | StartYear == 43 | StartYear == 47 | StartYear == 51 | StartYear == 55)) {
            TourPlay(304, context);
        }
        if (StartSezon == 230 & (StartYear == 56)) {
            TourProgress(3041, 0, context);
        }
        if (StartSezon == 230 & (StartYear == 62 | StartYear == 67 | StartYear == 71)) {
            TourPlay(304, context);
        }
        if (StartSezon == 230 & (StartYear == 72)) {
            TourProgress(3042, 0, context);
        }
        if (StartSezon == 230 & (StartYear == 78 | StartYear == 83 | StartYear == 87)) {
            TourPlay(304, context);
        }
        if (StartSezon == 230 & (StartYear == 88)) {
            TourProgress(3043, 0, context);
        }
        //final
        if (StartSezon == 230 & (StartYear == 94)) {
            TourPlay(304, context);
        }
        if (StartSezon == 230 & (StartYear == 95)) {
            TourProgress(3044, 999, context);
        }
        //round1
        if (StartSezon == 231 & (StartYear == 10 | StartYear == 15 | StartYear == 20 | StartYear == 25 | StartYear == 30 | StartYear == 35 | StartYear == 40)) {
            // The first two rounds of 303 share one close, 3030 at step 76.
            TourPlay(303, context);
        }
        //round2
        if (StartSezon == 231 & (StartYear == 45 | StartYear == 50 | StartYear == 55 | StartYear == 60 | StartYear == 65 | StartYear == 70 | StartYear == 75)) {
            TourPlay(303, context);
        }
        if (StartSezon == 231 & (StartYear == 76)) {
            TourProgress(3030, 0, context);
        }
        //round3
        if (StartSezon == 231 & (StartYear == 81 | StartYear == 84 | StartYear == 85)) {
            TourPlay(303, context);
        }
        if (StartSezon == 231 & (StartYear == 86)) {
            TourProgress(3031, 0, context);
        }
        //quaters
        if (StartSezon == 231 & (StartYear == 91 | StartYear == 94 | StartYear == 95)) {
            TourPlay(303, context);
        }
        if (StartSezon == 231 & (StartYear == 96)) {
            TourProgress(3032, 0, context);
        }
        //semis
        if (StartSezon == 231 & (StartYear == 99 | StartYear == 106 | StartYear == 108)) {
            TourPlay(303, context);
        }
        if (StartSezon == 231 & (StartYear == 109)) {
            TourProgress(3033, 0, context);
        }
        //finalists
        if (StartSezon == 231 & (StartYear == 127)) {
            TourPlay(303, context);
        }
        //final
        if (StartSezon == 231 & (StartYear == 128)) {
            TourProgress(3034, 999, context);
        }
        //round1
        if (StartSezon == 232 & (StartYear == 10 | StartYear == 15 | StartYear == 20 | StartYear == 25 | StartYear == 30 | StartYear == 35 | StartYear == 40 | StartYear == 45 | StartYear == 50 | StartYear == 55)) {
            TourPlay(302, context);
        }
        //round2
        if (StartSezon == 232 & (StartYear == 56)) {
            TourProgress(3020, 0, context);
        }
        if (StartSezon == 232 & (StartYear == 61 | StartYear == 65 | StartYear == 69 | StartYear == 70 | StartYear == 74 | StartYear == 78)) {
            TourPlay(302, context);
        }
        if (StartSezon == 232 & (StartYear == 79)) {
            TourProgress(3021, 0, context);
        }
        //round3
        if (StartSezon == 232 & (StartYear == 86 | StartYear == 85 | StartYear == 84)) {
            TourPlay(302, context);
        }
        if (StartSezon == 232 & (StartYear == 87)) {
            TourProgress(3022, 0, context);
        }
        //quaters
        if (StartSezon == 232 & (StartYear == 91 | StartYear == 92 | StartYear == 93)) {
            TourPlay(302, context);
        }
        if (StartSezon == 232 & (StartYear == 94)) {
            TourProgress(3023, 0, context);
        }
        //semis
        if (StartSezon == 232 & (StartYear == 98)) {
            TourPlay(302, context);
        }
        if (StartSezon == 232 & (StartYear == 99)) {
            TourProgress(3024, 999, context);
        }
        //1 quod
        if (StartSezon == 233 & (StartYear == 16 | StartYear == 20 | StartYear == 24 | StartYear == 28 | StartYear == 32)) {
            // Tournament 301 has no close after its first two groups of rounds. Its first close is
            // 3010 at step 81.
            TourPlay(301, context);
        }
        //2 quod
        if (StartSezon == 233 & (StartYear == 36 | StartYear == 40 | StartYear == 44 | StartYear == 48 | StartYear == 52 | StartYear == 56)) {
            TourPlay(301, context);
        }
        //3 quod
        if (StartSezon == 233 & (StartYear == 60 | StartYear == 64 | StartYear == 68 | StartYear == 72 | StartYear == 76 | StartYear == 80)) {
            TourPlay(301, context);
        }
        if (StartSezon == 233 & (StartYear == 81)) {
            TourProgress(3010, 0, context);
        }
        //4 quod
        if (StartSezon == 233 & (StartYear == 86 | StartYear == 88 | StartYear == 90 | StartYear == 92 | StartYear == 94)) {
            TourPlay(301, context);
        }
        if (StartSezon == 233 & (StartYear == 95)) {
            TourProgress(3011, 0, context);
        }
        //5 quod
        if (StartSezon == 233 & (StartYear == 126)) {
            TourPlay(301, context);
        }
        if (StartSezon == 233 & (StartYear == 127)) {
            TourProgress(3012, 0, context);
        }
        //6 quod
        if (StartSezon == 233 & (StartYear == 128)) {
            TourPlay(301, context);
        }
        if (StartSezon == 233 & (StartYear == 129)) {
            TourProgress(3013, 999, context);
        }
        if (StartSezon == 234 & (StartYear == 20 | StartYear == 25 | StartYear == 30 | StartYear == 35 | StartYear == 40 | StartYear == 45)) {
            TourPlay(305, context);
        }
        if (StartSezon == 234 & (StartYear == 46)) {
            TourProgress(3050, 0, context);
        }
        if (StartSezon == 234 & (StartYear == 55 | StartYear == 60 | StartYear == 65)) {
            TourPlay(305, context);
        }
        if (StartSezon == 234 & (StartYear == 66)) {
            TourProgress(3051, 0, context);
        }
        //round3
        if (StartSezon == 234 & (StartYear == 75 | StartYear == 80 | StartYear == 85)) {
            TourPlay(305, context);
        }
        if (StartSezon == 234 & (StartYear == 86)) {
            TourProgress(3052, 0, context);
        }
        if (StartSezon == 234 & (StartYear == 95)) {
            TourPlay(305, context);
        }
        if (StartSezon == 234 & (StartYear == 96)) {
            TourProgress(3053, 999, context);
        }
        if (StartSezon == 235 & (StartYear == 20 | StartYear == 25 | StartYear == 30 | StartYear == 35 | StartYear == 40 | StartYear == 45)) {
            TourPlay(306, context);
        }
        if (StartSezon == 235 & (StartYear == 46)) {
            TourProgress(3060, 0, context);
        }
        if (StartSezon == 235 & (StartYear == 55 | StartYear == 60 | StartYear == 65)) {
            TourPlay(306, context);
        }
        if (StartSezon == 235 & (StartYear == 66)) {
            TourProgress(3061, 0, context);
        }
        //round3
        if (StartSezon == 235 & (StartYear == 75 | StartYear == 80 | StartYear == 85)) {
            TourPlay(306, context);
        }
        if (StartSezon == 235 & (StartYear == 86)) {
            TourProgress(3062, 0, context);
        }
        if (StartSezon == 235 & (StartYear == 95)) {
            TourPlay(306, context);
        }
        if (StartSezon == 235 & (StartYear == 96)) {
            TourProgress(3063, 999, context);
        }
        //Summer league
        if (StartSezon == 20) {
            // LzeMode skips only creating and promoting the summer league. Its rounds and stage
            // closes still run on the same steps.
            if ((StartYear == 0) & !LzeMode) {
                BM_NBA_CreateSummerLeague(context);
            }
            if (StartYear == 2 | StartYear == 3 | StartYear == 4 | StartYear == 5 | StartYear == 6) {
                TourPlay(120, context);
            }
            if ((StartYear == 7) & !LzeMode) {
                BM_NBA_PromoteSummerLeague(context);
            }
            if (StartYear == 10) {
                TourPlay(120, context);
            }
            if (StartYear == 11) {
                TourProgress(1201, 0, context);
            }
            if (StartYear == 12) {
                TourPlay(120, context);
            }
            if (StartYear == 13) {
                TourProgress(1202, 0, context);
            }
            if (StartYear == 14) {
                TourPlay(120, context);
            }
            if (StartYear == 15) {
                TourProgress(1203, 0, context);
            }
            if (StartYear == 16) {
                TourPlay(120, context);
            }
            if (StartYear == 17) {
                TourProgress(1204, 999, context);
            }

            //East West
            //regular
            if (StartYear >= 20 & StartYear <= 76 & StartYear % 2 == 0) {
                TourPlay(20, context);
                if (!LzeMode) {
                    BM_NBA_EastWest(context);
                }
            }
            //EWplay-in
            if ((StartYear == 80) & !LzeMode) {
                // The order matters here. The final East West update runs first, then both
                // conference tables 3510 and 3520 are closed, and only then is the play-in
                // created. Playoff rounds start at step 81, after this.
                BM_NBA_EastWest(context);
                TourProgress(3510, 999, context);
                TourProgress(3520, 999, context);
                BM_NBA_CreatePlayIn(context);
            }
            //Playoffs
            if (StartYear >= 81 & StartYear <= 85) {
                TourPlay(220, context);
            }
            if (StartYear == 86) {
                // Stage 0 of tournament 220 is closed before the playoff is built. This also runs
                // in LzeMode, where only the creation is skipped.
                TourProgress(2200, 0, context);
                if (!LzeMode) {
                    BM_NBA_CreatePlayOff(context);
                }
            }
            if (StartYear >= 90 & StartYear <= 94) {
                TourPlay(220, context);
            }
            if (StartYear == 95) {
                TourProgress(2201, 0, context);
            }
            if (StartYear >= 96 & StartYear <= 100) {
                TourPlay(220, context);
            }
            if (StartYear == 101) {
                TourProgress(2202, 0, context);
            }
            if (StartYear >= 102 & StartYear <= 106) {
                TourPlay(220, context);
            }
            if (StartYear == 107) {
                TourProgress(2203, 0, context);
            }
            //Finals
            if (StartYear >= 110 & StartYear <= 114) {
                TourPlay(220, context);
            }
            if (StartYear == 115) {
                TourProgress(2204, 999, context);
            }
        }

        //PlayOffs
        if (StartYear == 101 & StartSezon == 1 & !LzeMode) {
            CreatePlayOff(context);
        }
        //обслуживание плейоффа лиг
        if (StartYear > 100 && Tourney.LeagueTypePlayOff(StartSezon) > 0 & Tourney.IsLeague(StartSezon) & StartSezon != 20) {
            //1 круг
            if ((StartYear >= 102) & (StartYear <= 106)) {
                // This block is reached only when StartYear is above 100, because && stops the
                // Tourney calls for earlier steps. It serves every league slot that has a playoff
                // type above 0, except slot 20, which has its own schedule. CreatePlayOff at step
                // 101 on slot 1 must come before the rounds that begin at step 102.
                TourPlay(StartSezon + 200, context);
            }
            if (StartYear == 107) {
                TourProgress((StartSezon + 200) * 10, 0, context);
            }
            //2 круг
            if ((StartYear >= 108) & (StartYear <= 112)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartYear == 113) {
                TourProgress((StartSezon + 200) * 10 + 1, 0, context);
            }
            if ((StartYear >= 114) & (StartYear <= 118)) {
                TourPlay(StartSezon + 200, context);
            }
            if (StartYear == 119) {
                // Type 1 playoffs finish after the third round, at stage 2 with 999, and hand the
                // winner to the league. Type 2 closes stage 2 with 0 and finishes one round later,
                // at step 125.
                if (Tourney.LeagueTypePlayOff(StartSezon) == 1) {
                    TourProgress((StartSezon + 200) * 10 + 2, 999, context);
                    PlayOffWinToLeag(StartSezon, context);
                }
                if (Tourney.LeagueTypePlayOff(StartSezon) == 2) {
                    TourProgress((StartSezon + 200) * 10 + 2, 0, context);
                }
            }
            //дополнительный круг для типа плейоффа 2
            if ((StartYear >= 120) & (StartYear <= 124)) {
                TourPlay(StartSezon + 200, context);
            }
            // The winner is handed over only for type 2, after its stage 3 close. Type 1 did this
            // at step 119.
            if (StartYear == 125 && Tourney.LeagueTypePlayOff(StartSezon) == 2) {
                TourProgress((StartSezon + 200) * 10 + 3, 999, context);
                PlayOffWinToLeag(StartSezon, context);
            }
        }

        //кубок страны
        if (StartSezon == 0 & StartYear == 10 & !LzeMode) {
            Create_StandartLeagueCups(context);
            BM_CrOrPr_RussianCup(0, context);
        }
        if (StartSezon == 101) {
            //первый этап
            if (Main.TourneySystem == 0 && ((StartYear == 15) | (StartYear == 17) | (StartYear == 19) | (StartYear == 20) | (StartYear == 21) | (StartYear == 23))) {
                TourPlay(StartSezon, context);
            }
            if (Main.TourneySystem == 1 && ((StartYear == 13) | (StartYear == 15) | (StartYear == 17) | (StartYear == 19) | (StartYear == 20) | (StartYear == 21) | (StartYear == 23))) {
                TourPlay(StartSezon, context);
            }
            // The cup is advanced with stage 1 at step 24 and stage 2 at step 43, after the
            // matching rounds. From stage 2 on, TourProgress closes it with codes 1012 to 1016.
            if (StartYear == 24) {
                BM_CrOrPr_RussianCup(1, context);
            }
            if (StartYear == 30 | StartYear == 33 | StartYear == 36 | StartYear == 39 | StartYear == 42) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 43) {
                BM_CrOrPr_RussianCup(2, context);
            }
            if (StartYear == 47 | StartYear == 50 | StartYear == 53 | StartYear == 56 | StartYear == 59) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 60) {
                TourProgress(1012, 0, context);
            }
            if (StartYear == 64 | StartYear == 66 | StartYear == 68 | StartYear == 70 | StartYear == 72) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 73) {
                TourProgress(1013, 0, context);
            }
            if (StartYear == 78 | StartYear == 81 | StartYear == 83) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 84) {
                TourProgress(1014, 0, context);
            }
            if (StartYear == 88 | StartYear == 90 | StartYear == 92) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 93) {
                TourProgress(1015, 0, context);
            }
            //фИнал
            if (StartYear == 98) {
                TourPlay(StartSezon, context);
            }
            //результат
            if (StartYear == 99) {
                TourProgress(1016, 999, context);
            }
        }

        //куБок лиги
        if (StartSezon > 100 & StartSezon <= 200 & (Tourney.LeagueCupSys(StartSezon) == 1)) {
            if (StartYear == 17 | StartYear == 20 | StartYear == 23 | StartYear == 26 | StartYear == 29) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 32) {
                // TeamKol is indexed by slot minus 100, so league slots 101 to 200 read entries 1
                // to 100. Only league sizes 8, 16 and 20 play an extra group round at step 32.
                if (Tourney.TeamKol[StartSezon - 100] == 8 | Tourney.TeamKol[StartSezon - 100] == 16 | Tourney.TeamKol[StartSezon - 100] == 20) {
                    TourPlay(StartSezon, context);
                }
            }
        }
        // League cups are promoted on slot 0 at step 33. This falls between the step 32 round and
        // the next rounds from step 39 onward on the league slots.
        if (StartSezon == 0 & StartYear == 33) {
            Promote_StandartLeagueCups(context);
        }
        if (StartSezon > 100 & StartSezon <= 200 & (Tourney.LeagueCupSys(StartSezon) == 1)) {
            if ((StartYear == 39) | (StartYear == 42) | (StartYear == 45) | (StartYear == 47) | (StartYear == 49)) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 53) {
                if (Tourney.TeamKol[StartSezon - 100] == 10 | Tourney.TeamKol[StartSezon - 100] == 18 | Tourney.TeamKol[StartSezon - 100] == 20) {
                    TourPlay(StartSezon, context);
                }
            }
            // Sizes 10, 18 and 20 play an extra round at step 53, so their stage 1 closes at step
            // 54. All other sizes close at step 50. Each size gets exactly one of these two
            // closes.
            if (StartYear == 50 & !(Tourney.TeamKol[StartSezon - 100] == 10 | Tourney.TeamKol[StartSezon - 100] == 18 | Tourney.TeamKol[StartSezon - 100] == 20)) {
                // League cups use the slot itself as the id, without the +200 offset. For example,
                // slot 105 closes stage 1 as 1051.
                TourProgress((StartSezon) * 10 + 1, 0, context);
            }
            if (StartYear == 54 & (Tourney.TeamKol[StartSezon - 100] == 10 | Tourney.TeamKol[StartSezon - 100] == 18 | Tourney.TeamKol[StartSezon - 100] == 20)) {
                TourProgress((StartSezon) * 10 + 1, 0, context);
            }
            //плейофф
            if ((StartYear == 60) | (StartYear == 66) | (StartYear == 71)) {
                TourPlay(StartSezon, context);
            }
            if (StartYear == 72) {
                TourProgress((StartSezon) * 10 + 2, 0, context);
            }
            // The two size branches split at 10 teams and never both run. Up to 10 teams, the
            // final is at step 85 and ends at stage 3. Above 10, an extra knockout round is
            // played, and the cup ends at stage 4 at step 95.
            if (Tourney.TeamKol[StartSezon - 100] <= 10) {
                if (StartYear == 85) {
                    TourPlay(StartSezon, context);
                }
                if (StartYear == 86) {//результат
                    TourProgress(StartSezon * 10 + 3, 999, context);
                }
            }
            if (Tourney.TeamKol[StartSezon - 100] > 10) {
                if (StartYear == 78 | StartYear == 82 | StartYear == 87) {
                    TourPlay(StartSezon, context);
                }
                if (StartYear == 88) {
                    TourProgress(StartSezon * 10 + 3, 0, context);
                }
                if (StartYear == 94) {
                    TourPlay(StartSezon, context);
                }
                if (StartYear == 95) {
                    TourProgress(StartSezon * 10 + 4, 999, context);
                }
            }
        }

    }


}
