/*
 * Static tournament tables and helpers keyed by tournament code: 99 or less for leagues, 101 to
 * 200 for league cups and 400 to 430 for SborTourney events, with some callers packing code times
 * ten plus a stage digit. The arrays are shared state indexed by code and filled elsewhere.
 * TeamPos, TeamInPos and TeamGroup rank tsys slots within groups of tsys.TiLeag, and
 * TeamPromRelStatus builds on them.
 */
package com.milevan.sportmanager;

public class Tourney
{

 public static int Power[] = new int[0+501];
 public static int TeamKol[] = new int[0+501];
 public static int Fasa[] = new int[0+501];//индекс=nomtur/10
 public static int Tour[] = new int[0+501];//индекс=nomtur/10
 public static int MaxFasa[] = new int[0+501];

 /**
  * Any code from 300 up is international whatever the game type; under Main.GT 2 so are the listed
  * codes, since & binds tighter than || and pairs each GT test with one code.
  */
 public static boolean International (int nomtur) {return Main.GT == 2 & nomtur == 1 || Main.GT == 2 & nomtur == 40 ||Main.GT == 2 & nomtur == 15 || Main.GT == 2 & nomtur == 9
    || Main.GT == 2 & nomtur == 101 || Main.GT == 2 & nomtur == 140 ||Main.GT == 2 & nomtur == 115 || Main.GT == 2 & nomtur == 109 ||
    Main.GT == 2 & nomtur == 201 || Main.GT == 2 & nomtur == 240 ||Main.GT == 2 & nomtur == 215 || Main.GT == 2 & nomtur == 209 ||
    Main.GT == 2 & nomtur == 52 || Main.GT == 2 & nomtur == 53 || Main.GT == 2 & nomtur == 152 || Main.GT == 2 & nomtur == 153 ||
    Main.GT == 2 & nomtur == 252 || Main.GT == 2 & nomtur == 253 || nomtur >= 300;
 }

 public static boolean IsLeague (int nomtur) {return nomtur <= 99 && TeamKol [nomtur] >= 8;
 }
 public static String TeamLeagShortName (int nt)//сокращенное название лиги

 {String st = "";
  // Outside game type 2 a non-zero level matches no branch and the label stays empty; under type 2
  // levels above 3 get Чемп.
  if(Team.Leag[nt] == 0) st = "рег.";
  else
   if(Main.GT == 2)
   if (Team.Leag[nt] == 1) st= "ЕдЛ";
   else
    if(Team.Leag [nt] == 2) st= "Суп";
    else
    if(Team.Leag [nt] == 3) st= "Выс";
    else st= "Чемп";

  return st;
 }//TeamLeagShortName

 /**
  * The else binds to the inner if: under game type 2 leagues 2 to 4 share cup 101 and league 20
  * has none; other codes up to 99 add 100, so 5 gives 105.
  */
 public static int LeagueCup(int nty)//кубок по лиге
 {if (Main.GT == 2) if(nty == 4 | nty == 2 | nty == 3 ) return 101;
  else if(nty == 20) return 0;
  if (nty <= 99) return nty+100; else return 0;
 }//LeagueCup

 //-1 некорректный или отсутствующий кубок |0 кубок 101 |1 кубок лиги существует
 public static int LeagueCupSys (int nTur)
 {if((nTur <= 100) | (nTur >= 200)) return -1;
  if(nTur == 101) return 0;
  // Looks for a league with at least 8 teams whose cup is nTur; under game type 2, 102 to 104 give
  // -1 because those leagues map to 101.
  for(int i=1; i<=100; i++) if((LeagueCup(i) == nTur) & (TeamKol[i] >= 8)) return 1;
  return -1;}//LeagueCupSys

//количество туров в лиге
 public static int LeagTourKol(int nLeag)
 {
  // The NBA (codes 20, 351 and 352) plays a fixed 29 rounds under game type 2.
  if (Main.GT == 2 & ((nLeag == 20) | (nLeag == 351) | (nLeag == 352))) return 29;
  // 16 teams play a double round robin of 30 rounds and 40 teams a single one of 39; 9 teams or
  // fewer than 8 give 0.
  int TeamKol = Tourney.TeamKol [nLeag];
  if(TeamKol == 8) return 28;
  if(TeamKol == 10) return 27;
  if(TeamKol > 10 & TeamKol <= 30) return (TeamKol-1)*2;
  if(TeamKol > 30) return TeamKol-1;
  return 0;
 }//LeagTourKol

 /**
  * nTur is code times ten plus stage, so 1051 is cup 105 at stage 1 and not major, while 1053 is
  * major.
  */
 public static boolean MajorTourney(int nTur)//возвращает true если турнир сильный
 {int nt = nTur / 10;
  if (IsLeague(nt)) return false;//лиги пропускаем
  if (nt >= 100 & nt <= 200 & nTur % 10 <= 1) return false;//ранние этапы кубков
  if(nt == 300) return false;
  return true;
 }//MajorTourney

 public static int LeagueTypePlayOff(int nty)//вид плей-офф лиги |nty= код лиги
 {if(Main.GT == 2) if(!IsLeague(nty)) return 0;
  else
   if(nty == 20) return  2; else return 1;
  else return 0;
 }//LeagueTypePlayOff

 public static String TourneyShortNameFasa(String st)//короткое название этапа турнира
 {
  // The first match wins, so the second group stage is tested before the plain one and четвертый
  // before the quarter-final stem четве.
  if (st.equalsIgnoreCase("финал")) return "Фин";
   else if (st.toLowerCase().contains("группов") & st.toLowerCase().contains("второй")) return "Гр2";
   else if (st.toLowerCase().contains("группов")) return "Гр.";
   else if (st.toLowerCase().contains("квалифик")) return "Кв.";
   else if (st.toLowerCase().contains("первый")) return "Р1";
   else if (st.toLowerCase().contains("второй")) return "Р2";
   else if (st.toLowerCase().contains("третий")) return "Р3";
   else if (st.toLowerCase().contains("четвертый")) return "Р4";
   else if (st.toLowerCase().contains("пятый")) return "Р5";
   else if (st.toLowerCase().contains("полуф")) return "1/2";
   else if (st.toLowerCase().contains("четве")) return "1/4";
   else if (st.toLowerCase().contains("восьм")) return "1/8";
   else
   if (st.toLowerCase().contains("1/2") & !st.toLowerCase().contains("1/256")) return "1/2";
   else if (st.toLowerCase().contains("1/4")) return "1/4";
   else if (st.toLowerCase().contains("1/8")) return "1/8";
   else if (st.toLowerCase().contains("1/16")) return "1/16";
   else if (st.toLowerCase().contains("1/32")) return "1/32";
   else if (st.toLowerCase().contains("1/64")) return "1/64";
   else if (st.toLowerCase().contains("1/128")) return "128";
   else if (st.toLowerCase().contains("1/256")) return "256";
   // The 1/2 test excludes 1/256, whose text also contains 1/2; names matching nothing get an
   // empty label.
   return "";
 }//TourneyShortNameFasa

 public static String TourneyShortNameZagl(String st)//короткое название турнира
 {
  // Offsets skip the prefix plus one separator, so Кубок Лиги becomes Куб. Лиги; other titles are
  // returned unchanged.
  if (st.toLowerCase().startsWith("чемпионат"))
   return "Чемп. " + st.substring(10);
  else if (st.toLowerCase().startsWith("кубок"))
   return "Куб. " + st.substring(6);
  else if (st.toLowerCase().startsWith("плей-офф"))
   return "ПОфф " + st.substring(9);
  else return st;
 }//TourneyShortNameZagl


 public static boolean IsLeagueCup (int nty){return nty >= 101 & nty <= 200;
 }//IsLeagueCup

 public static boolean SborTourney (int nTur){return nTur >= 400 & nTur <= 430;
 }//SborTourney

 public static int TourneyPointsFasa (int fs)
   {if (fs == 0) return 10;
    else if (fs == 1) return 100;
    else if (fs == 2) return 200;
    else if (fs == 3) return 400;
    else if (fs == 4) return 800;
    else if (fs == 5) return 1600;
    else if (fs == 6) return 3200;
    else if (fs == 7) return 6400;
    else if (fs == 8) return 12800;
    else if (fs == 9) return 25600;
    else if (fs == 10) return 51200;
    return 0;
   }//TourneyPointsFasa

 /**
  * Beyond 20 the score is 50 minus the place, so place 25 gives 25 and places past 50 go negative.
  */
 public static int TourneyPointsPlace (int plc)
 {if (plc>20) return 50-plc;
  else if (plc == 20) return 50;
  else if (plc == 19) return 65;
  else if (plc == 18) return 85;
  else if (plc == 17) return 110;
  else if (plc == 16) return 140;
  else if (plc == 15) return 185;
  else if (plc == 14) return 240;
  else if (plc == 13) return 310;
  else if (plc == 12) return 405;
  else if (plc == 11) return 530;
  else if (plc == 10) return 690;
  else if (plc == 9) return 900;
  else if (plc == 8) return 1160;
  else if (plc == 7) return 1500;
  else if (plc == 6) return 1950;
  else if (plc == 5) return 2550;
  else if (plc == 4) return 3333;
  else if (plc == 3) return 4500;
  else if (plc == 2) return 6000;
  else if (plc == 1) return 9000;
  else return 0;
 }//TourneyPointsPlace

 public static int GetIdByRealId(int id) {//получить порядковый номер по id
     for (int i = 1; i <= tsys.Komand; i++)
         if(tsys.TId [i] == id) return i;
     return 0;
 }//GetIdByRealId

 public static int TeamPos(int nefnm) {
  int pos = 1;
  // With TiLeag 10, slot 13 is in group 2 and is compared with slots 11 to 20; its position is 1
  // plus the count of slots ahead by points, then Raz, then Dop, then Team.Sravn, so full ties
  // share a position.
  int group = (nefnm - 1) / tsys.TiLeag + 1;
  int n = 1 + ((group - 1) * tsys.TiLeag);
  while (n <= (tsys.TiLeag + ((group - 1) * tsys.TiLeag))) {
   if (n != nefnm && ((tsys.Pnt [n] > tsys.Pnt [nefnm])||
      (((tsys.Pnt [n] == tsys.Pnt [nefnm]) & (tsys.Raz [n] > tsys.Raz [nefnm])))||
            (((tsys.Pnt [n] == tsys.Pnt [nefnm]) & (tsys.Raz [n] == tsys.Raz [nefnm])) &
            (tsys.Dop [n] > tsys.Dop [nefnm])) ||
      ((tsys.Pnt [n] == tsys.Pnt [nefnm]) & (tsys.Raz [n] == tsys.Raz [nefnm])
      & (tsys.Dop [n] == tsys.Dop [nefnm]) & Team.Sravn(tsys.TId [n],tsys.TId [nefnm])))) pos++;
   n++;
  }
  return pos;
 }//TeamPos

 /**
  * Returns 0 once the group is exhausted, as when ties leave a position unused; each TeamPos call
  * rescans the whole group.
  */
 public static int TeamInPos(int pos, int group) {
  int n = (group - 1) * tsys.TiLeag;
  do {
   n++;
   if (n > (tsys.TiLeag + ((group - 1) * tsys.TiLeag))) return 0;
  } while (TeamPos(n) != pos);
  return n;
 }//TeamInPos

 public static int TeamGroup(int nefnm) {return (nefnm - 1) / tsys.TiLeag + 1; }//TeamGroup

 public static int TeamPromRelStatus(int team) {// проверяет вылетание подьем
     // tursV counts the rounds left; it stays 0, making every status final, unless TourneyCur is
     // in this season and its stage digit matches the stored stage for its code.
     int tursV = 0;
     if (tsys.TourneyCurSeas == Main.Season & (Fasa[tsys.TourneyCur / 10] == (tsys.TourneyCur % 10))) {
         tursV = tsys.ChM - Tour[tsys.TourneyCur / 10];
     }

     int pos, comp, tst;

     // Codes: 5 title settled, 6 leading but open, 1 and 2 promotion settled or open, 3 and 4
     // relegation settled or open, 0 otherwise.
     pos = TeamPos(team);
  if (pos == 1 & tsys.TiLeag >= 8) {//команда на первом месте
   if (tursV == 0) return 5;//если чемпионство определено
   comp = TeamInPos(2, TeamGroup(team));
   tst = tsys.Pnt [team] - tsys.Pnt [comp];
   // Settled means the gap exceeds Scen.MaxRazn per remaining round: with MaxRazn 3 and 2 rounds
   // left, a 10-point lead beats 6.
   if (tst > Scen.MaxRazn * tursV) return 5;//если с большим отрывом
   return 6;//чемпионство не определено

  }
  else if (tsys.PromT > 0 & pos <= tsys.PromT) { //если попадает в промоушн
   if (tursV == 0) return 1;//если подъем определен
   comp = TeamInPos(tsys.PromT + 1, TeamGroup (team));
   tst = tsys.Pnt [team] - tsys.Pnt [comp];
   if (tst > Scen.MaxRazn * tursV) return 1;//если с большим отрывом
   return 2;

  }
  else if (tsys.RelT > 0 & pos >= tsys.RelT) {  //если в зоне вылета
   if (tursV == 0) return 3;//если вылет определен
   comp = TeamInPos(tsys.RelT - 1, TeamGroup (team));
   // When the zones touch, only a settled case returns 3; an open one reaches the final return of
   // 0.
   if (tsys.PromT + 1 == tsys.RelT) //если промоушн и вылет рядом
   {tst = tsys.Pnt [comp] - tsys.Pnt [team];
    if (tst > Scen.MaxRazn * tursV) return 3;
   } else {
    tst = tsys.Pnt [comp] - tsys.Pnt [team];
    if (tst > Scen.MaxRazn * tursV) return 3;//если вылет определен
    return 4;
   }
  }
     return 0;
 }//TeamPromRelStatus

}
