package com.milevan.sportmanager;

import android.content.Context;

/**
 * The in-game mail that mains shows: messages 1..N, Cur on screen, with up to four answer buttons
 * (Var1..Var4). V[i] > 0 needs an answer, and mains will not move the calendar on while one is
 * open; V[i] <= 0 is information. Texts are HTML fragments on one line, since the save keeps one
 * value per line.
 */
public class Soob {

    /**
     * The arrays hold indices 0..200. Messages use 1..N, and Cur points at the one on screen.
     */
    public static int N = 0, Cur = 0;
    public static String[] T = new String[201];  //текст письма
    public static int[] V = new int[201];        //тип письма
    public static int[][] Dop = new int[201][3]; //0: игрок (2), турнир (13), вид оплаты (29); 1: цена (25-27, 29)
    public static String Var1 = "", Var2 = "", Var3 = "", Var4 = ""; //кнопки ответов, "" - нет кнопки

    public static int BuyT, BuyP, BuySum;     //покупка нашего игрока BuyP командой BuyT
    public static int ArendaT, ArendaP, ArendaSum, ArendaPop, ArendaReact;
    public static int TrenPlayer, NeedStartPlayer, NeedOutPlayer; //отметки игроков на матч
    public static int FinCrysisTeam, FinMailSit, FinMailSum, FinMailRound, Coronavirus, DiscipProblem, BeforeMatchPos;
    public static int[][] SSora = new int[3][4];
    public static int[][] SoperPlayerVood = new int[5][2];

    private static void Add(int v, String t, int d0) {
        // Dop[1] and Dop[2] are cleared so a price from an earlier message in the same slot cannot
        // carry over.
        N++; V[N] = v; T[N] = t; Dop[N][0] = d0; Dop[N][1] = 0; Dop[N][2] = 0;
    }

    //Цена платного ответа (кнопка 1) письма Cur, как её проверяет mains
    private static int AnswerPrice() {
        // Type 29 scales the price by payment kind: kind 6 ×4, 7 ×10, 8 ×3. Example: price 500
        // with kind 7 costs 5000$. Types 25..27 pay Dop[1] as it stands.
        int p = Dop[Cur][1];
        if (V[Cur] == 29) {
            if (Dop[Cur][0] == 6) p = p * 4;
            if (Dop[Cur][0] == 7) p = p * 10;
            if (Dop[Cur][0] == 8) p = p * 3;
        }
        return p;
    }

    public static String SoobProcessing(String s) {
        if (s == null) return "";
        return s;
    }

    //Кнопки ответов письма Cur
    public static void Soob_GetTextVariants() {
        // Cleared first so a message with fewer buttons shows none left from the previous one.
        Var1 = ""; Var2 = ""; Var3 = ""; Var4 = "";
        if ((Cur < 1) || (Cur > N)) return;
        int v = V[Cur];
        if ((v == -1) || (v == -4)) {Var1 = "Турнир"; Var2 = "Соперник"; Var3 = "Личные встречи";}
        if (v == -2) {Var1 = "Матч"; Var2 = "Команда"; Var3 = "Таблица";}
        if (v == -5) Var1 = "Правила";
        if (v == 2) Var1 = "Переговоры";
        if ((v == 6) || (v == 7)) Var1 = "Ок";
        if (v == 8) Var1 = "Выбрать команду";
        if ((v == 9) || (v == 10)) {Var1 = "Другая команда"; Var2 = "Продлить контракт";}
        if (v == 11) {Var1 = "Принять приглашение"; Var2 = "Свой турнир";}
        if (v == 12) Var1 = "Провести турнир";
        if (v == 13) {Var1 = "Смотреть жеребьёвку"; Var2 = "Пропустить";}
        // The label and the charge in Soob_Answer use the same AnswerPrice, so the sum shown is
        // the sum paid.
        if (((v >= 25) && (v <= 27)) || (v == 29)) {Var1 = "Заплатить " + AnswerPrice() + "$"; Var2 = "Отказаться";}
        if (v == 37) {
            // These are the top two by MyTeamPlayerBP. InitTeam never fills PNam[0], so a slot of
            // 0 shows an empty button.
            String s1 = MT.PNam[bp.MyTeamPlayerBP(1)], s2 = MT.PNam[bp.MyTeamPlayerBP(2)];
            Var1 = (s1 == null) ? "" : s1;
            Var2 = (s2 == null) ? "" : s2;
        }
        if (v == 38) {Var1 = "Начать церемонию"; Var2 = "Пропустить";}
    }

    //Ответ k на письмо Cur, если mains не обработал его сам
    public static void Soob_Answer(int k) {
        if ((Cur < 1) || (Cur > N)) return;
        int v = V[Cur];
        // Contract talks answer with their outcome 1..8 from playprof, not with a button.
        if (v == 2) {
            if ((k >= 1) && (k <= 8)) V[Cur] = 0;
            return;
        }
        // Rebuilt so k maps to the button actually shown. An empty label means there was no such
        // button, and the answer is ignored.
        Soob_GetTextVariants();
        String var = "";
        if (k == 1) var = Var1;
        if (k == 2) var = Var2;
        if (k == 3) var = Var3;
        if (k == 4) var = Var4;
        if (var.equals("")) return; //такой кнопки не было
        // These types only acknowledge and close.
        if ((v == 6) || (v == 7) || (v == 12)) V[Cur] = 0;
        if (v == 12) Main.MezSeasonTourRej = false; //турнир проведён
        if (v == 11) {
            if (k == 1) V[Cur] = 0;
            if (k == 2) {
                Main.MezSeasonTourRej = true;
                for (int i = 0; i <= 2; i++) Main.MezSeasonInvite[i] = 0;
                // The message turns into type 12 in place, with new text, and stays open until the
                // tournament is held.
                V[Cur] = 12;
                T[Cur] = "Вы решили организовать свой собственный предсезонный турнир. Пригласите в него 3 команды: откройте профиль команды и выберите в меню соответствующий пункт.<br>Когда все команды будут приглашены, нажмите <b>Провести турнир</b>.";
            }
        }
        if ((v == 13) && (k == 2)) V[Cur] = 0;
        if (((v >= 25) && (v <= 27)) || (v == 29)) {
            // Only button 1 pays; both buttons close the message.
            if (k == 1) Main.D = Main.D - AnswerPrice();
            V[Cur] = 0;
        }
        if (v == 37) {
            bp.MyPlayerChoose = bp.MyTeamPlayerBP(k);
            // Closed before Soob_Ceremony appends the follow-up type 38 message.
            V[Cur] = 0;
            bp.Soob_Ceremony();
        }
        // Answer 2 skips the race: bp.RaceSimulate has already written its result into T[Cur].
        if ((v == 38) && (k == 2)) V[Cur] = 0;
    }

    //Жеребьёвка турнира с нашей командой (вызывается из tsys.SaveTourney: турнир не загружать)
    public static void Soob_AboutJereb(int TiTor, Context context) {
        // Dop[0] keeps TiTor for the later draw result. TiTor/10 indexes TourneyName.
        Add(13, "Состоялась жеребьёвка турнира <b>" + MD.TourneyName[TiTor / 10] + "</b>, в котором участвует наша команда. Посмотреть её?", TiTor);
        MD.JerebDoNotRefreshCalendar = true;
    }

    //Итог жеребьёвки для нашей команды
    public static void Soob_AfterJereb(int TiTor, Context context) {
        tsys.LoadTourney(TiTor, Main.Season, false, context);
        int l = Tourney.GetIdByRealId(Main.W);
        // Returns when our team is not in the tourney or TiLeag is below 2. T[Cur] is overwritten,
        // so Cur must be this message.
        if ((l == 0) || (tsys.TiLeag < 2) || (Cur < 1) || (Cur > N)) return;
        int g = Tourney.TeamGroup(l);
        String s = "Итоги жеребьёвки турнира <b>" + tsys.TOpisZagl + "</b>: ";
        if (tsys.TiLeag == 2) {
            // TiLeag 2 pairs slots (1,2), (3,4), …: l 3 meets 4, and l 4 meets 3.
            int e = (l % 2 == 1) ? l + 1 : l - 1;
            s = s + "наш соперник - <b>" + Team.Nam[tsys.TId[e]] + "</b> (" + Main.NatFullName(Team.Nat[tsys.TId[e]]) + ").";
        } else {
            // Group g holds slots (g-1)*TiLeag+1..g*TiLeag. With TiLeag 4, group 2 ('B') is slots
            // 5..8.
            s = s + "мы попали в группу " + (char) ('A' + g - 1) + ". Соперники:";
            for (int i = (g - 1) * tsys.TiLeag + 1; i <= g * tsys.TiLeag; i++)
                if ((i != l) && (tsys.TId[i] > 0)) s = s + "<br>* <b>" + Team.Nam[tsys.TId[i]] + "</b> (" + Main.NatFullName(Team.Nat[tsys.TId[i]]) + ")";
        }
        T[Cur] = s;
    }

    //Сила команды после сезона (OldPow - прежняя)
    public static void Soob_PowerChange(double OldPow) {
        // Both values are rounded before comparing. 70.6 and 71.4 both read 71, so the message
        // says the power did not change.
        long a = Math.round(OldPow), b = Math.round(Team.Pow[Main.W]);
        String s = "По итогам сезона сила команды <b>" + Team.Nam[Main.W] + "</b> ";
        if (b > a) s = s + "выросла с " + a + " до " + b + ".";
        if (b < a) s = s + "снизилась с " + a + " до " + b + ".";
        if (b == a) s = s + "не изменилась (" + b + ").";
        Add(0, s, 0);
    }

    public static void FinCrysisStart() {
        // No crisis for a national team or for a coach without a club.
        if ((Main.W <= 0) || Team.IsSbor(Main.W)) return;
        FinCrysisTeam = Main.W;
        Add(0, "В стране начался финансовый кризис. Спонсоры клуба <b>" + Team.Nam[Main.W] + "</b> сократили поддержку, и до конца кризиса тратить деньги придется осторожно.", 0);
    }

    public static void FinCrysisEnd() {
        // Without a crisis under way, no message is added.
        if (FinCrysisTeam == 0) return;
        FinCrysisTeam = 0;
        Add(0, "Финансовый кризис закончился.", 0);
    }

    //Письмо о следующем матче
    public static void Mail_BeforeMatch(Context c) {
        tsys.LoadTourney(mp.NextTourney, Main.Season, true, c);
        String s = "Следующий матч: <b>" + tsys.TOpisZagl + "</b>";
        if (!tsys.TOpisFasa.equals("")) s = s + ", " + tsys.TOpisFasa;
        s = s + ".<br>Соперник: <b>" + Team.Nam[mp.NextSoper] + "</b> (" + Main.NatFullName(Team.Nat[mp.NextSoper]) + ").";
        Add(-1, s, 0);
    }

    //Письмо об итогах матча, церемония, трансферное окно и переговоры о контрактах
    public static void Mail_AfterMatch(Context c) {
        Main.TeamRecords[1]++; //сыгранные матчи
        String s = "Победа!";
        // Score1 is our side and Score2 the opponent's.
        if (mp.Score1 < mp.Score2) s = "Поражение.";
        if (mp.Score1 == mp.Score2) s = "Ничья.";
        Add(-2, s + " <b>" + Team.Nam[Main.W] + "</b> - <b>" + Team.Nam[mp.ETeam] + "</b> " + mp.Score1 + ":" + mp.Score2
                + " (" + MD.TourneyName[mp.MTourney / 10] + ")." + MD.AfterMatchNews, 0);
        bp.Soob_BestPlayers();
        // Counts down to 0 and stays there.
        if (trans.TrDay > 0) trans.TrDay--;
        for (int p = 1; p <= MT.PlayerCount; p++)
            if ((trans.Contract[p] == 0) && (trans.TrDay <= trans.TalkDay[p])) {
                // -1 keeps the same player from getting a second invitation on the next match.
                // Dop[0] holds his slot.
                trans.Contract[p] = -1; //переговоры
                Add(2, "Спортсмен <b>" + MT.PNam[p] + "</b> хочет обсудить продление контракта с командой.", p);
            }
    }

    //Воодушевление игроков соперника, отмеченных на церемонии лучших игроков
    public static void SoperPlayerVood_Influence() {
        for (int i = 31; i <= 38; i++)
            for (int k = 0; k <= 6; k++)
                if ((mp.PlayerID[i] > 0) && (bp.BPSoperWin[k][0] == mp.PlayerID[i]) && (bp.BPSoperWin[k][1] > 0)) {
                    // Each matching entry raises the four attributes by ×1.2 and uses up one of
                    // its counted matches, e.g. 50 becomes 60.
                    for (int j = 1; j <= 4; j++) mp.MXar[i][j] = Math.round(mp.MXar[i][j] * 1.2);
                    bp.BPSoperWin[k][1]--;
                }
    }
}
