/*
 * Builds the player roster table from a bundled text resource, loads single players or whole club
 * squads from it into shared static fields, and writes match results. DB must be open before any
 * method here runs. CreateBD fills the roster in one transaction and picks a new SostRND.
 * FindPlayer and LoadPlayer fill the Player* fields from one row. LoadSostav fills SostS and SostI
 * for one club and derives each player's ratings from SostRND. Match results go through
 * stmtMatchRes, which exists only between DB_StartSaveMatches and DB_FinishSaveMatches, so
 * DB_SaveMatches must be called between them.
 */
package com.milevan.sportmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Random;
import java.util.Scanner;

import static java.lang.Math.round;
import static java.lang.Math.sqrt;

public class Sostav {

    /**
     * Shared connection used by every query and insert here; no method in this class assigns it.
     */
    public static SQLiteDatabase DB;
    public static DBHelper MyDB;

    public static long PlayerID;
    public static String PlayerNam;
    public static String PlayerFullNam;
    public static String PlayerNat;
    public static int PlayerPos;
    public static int PlayerTeam;
    public static double PlayerValKoef;

    /**
     * Set to 1..10000 by each CreateBD; LoadSostav adds a player id to it as a seed, so a player's
     * random ratings repeat on every load until the roster is rebuilt.
     */
    public static int SostRND;
    public static String SostS[][]=new String [28][2];  //строковые данные - Name,Nat
    /**
     * Row 0 is never filled; squads use rows 1..MT.PlayerCount, so MT.PlayerCount must stay below
     * 28. Columns 7..9 are not set here, and the sort in LoadSostav swaps only columns 0..6.
     */
    public static int SostI[][]=new int [28][10];      //числовые данные - 0-ID, 1-Position, 2..5 - случайные показатели, 6-Overall

    public static boolean NeedRus=false; //при загрузке из файла на английском нужно транслитерировать в кириллицу

    /**
     * Expects, for each club 1..Team.Count in order, a name line and a country line (both
     * skipped), then two lines per player: the full name and a parameter line whose fields 1 and 2
     * are nationality and numeric base position. The loop index becomes the TEAM column, so file
     * order fixes club numbers and player ids.
     */
    static public void CreateBD(Context context) {
        Scanner in = new Scanner(context.getResources().openRawResource(R.raw.bm_players));
        String Nam,NamShort,PosBazStr;
        String line;

        // One transaction for all inserts, with a single compiled statement rebound and cleared
        // for each row.
        DB.beginTransaction();

        SQLiteStatement stmt = DB.compileStatement("INSERT INTO roster (NAM, NAT, POS, TEAM, FULLNAM) VALUES (?,?,?,?,?)");

        for (int TeamIND=1;TeamIND<=Team.Count;TeamIND++){

            line = in.nextLine();												// Название клуба
            line = in.nextLine();												// Страна клуба


            for (int pi=1;pi<=MT.PlayerCount;pi++) {
                Nam=in.nextLine();
                if (NeedRus) Nam=Sostav.RussianTranslit(Nam);
                line=in.nextLine();
                NamShort=Sostav.GenShortName(Nam);

                String Nat=Main.GetParam(line,1);
                PosBazStr=Main.GetParam(line,2);

                stmt.bindString(1,NamShort);
                stmt.bindString(2,Nat);
                // The position field must be an integer string, or Long.valueOf throws.
                stmt.bindLong(3,Long.valueOf(PosBazStr));
                stmt.bindLong(4,TeamIND);
                stmt.bindString(5,Nam);

                 stmt.execute();
                stmt.clearBindings();
            }
        }


        DB.setTransactionSuccessful();
        DB.endTransaction();
        stmt.close(); in.close();

        // A new seed means LoadSostav gives every player different random ratings after a rebuild.
        SostRND = new Random().nextInt(10000)+1;
    }

    /**
     * Opens a transaction and compiles the insert that DB_SaveMatches reuses; DB_FinishSaveMatches
     * commits it and closes the statement.
     */
    static public void DB_StartSaveMatches(Context context) {
        DB.beginTransaction();
        stmtMatchRes = DB.compileStatement("INSERT INTO matchres (TOURNEY, DAY, SEASON, TOUR, TEAM1, TEAM2, RES1, RES2, OVERTIMEFLAG) VALUES (?,?,?,?,?,?,?,?,?)");
    }  //DB_StartSaveMatches

    static public void DB_FinishSaveMatches(Context context) {
        DB.setTransactionSuccessful();
        DB.endTransaction();
        stmtMatchRes.close();
    }  //DB_FinishSaveMatches

    public static SQLiteStatement stmtMatchRes;


    /**
     * Stores only the played slots (TeamMatchPlay true) among slots 1..Komand/2 of the tourney
     * currently loaded in tsys. TeamMatch holds tourney-local indices, which TId turns into club
     * ids. Tourney codes are league*10 (see Team.NewTeamPower), so TourneyCur 30 reads the tour
     * counter Tour[3].
     */
    static public void DB_SaveMatches(Context context) {

        for (int mi=1;mi<= tsys.Komand/2;mi++) {
            if (tsys.TeamMatchPlay[mi]) {
                stmtMatchRes.bindLong(1, tsys.TourneyCur);
                stmtMatchRes.bindLong(2, Main.Day);
                stmtMatchRes.bindLong(3, Main.Season);
                stmtMatchRes.bindLong(4, Tourney.Tour[tsys.TourneyCur / 10]);
                stmtMatchRes.bindLong(5, tsys.TId[tsys.TeamMatch[mi][0]]);
                stmtMatchRes.bindLong(6, tsys.TId[tsys.TeamMatch[mi][1]]);
                stmtMatchRes.bindLong(7, tsys.TeamMatchScore[mi][0]);
                stmtMatchRes.bindLong(8, tsys.TeamMatchScore[mi][1]);
                stmtMatchRes.bindLong(9, tsys.TeamMatchOverTime[mi]);

                    stmtMatchRes.execute();
                stmtMatchRes.clearBindings();
            }
        }
    }  //DB_SaveMatches


    /**
     * Returns a label only when Main.GT is 2, for codes 1..10, which cover the ten pairs of C, PG,
     * SG, PF and SF; any other case gives "".
     */
    static public String PosName(int Pos){
        String s="";
        if (Main.GT==2) {
        if (Pos==1) s="C/PG";
        if (Pos==2) s="C/SG";
        if (Pos==3) s="C/PF";
        if (Pos==4) s="C/SF";
        if (Pos==5) s="PG/SG";
        if (Pos==6) s="PG/PF";
        if (Pos==7) s="PG/SF";
        if (Pos==8) s="SG/PF";
        if (Pos==9) s="SG/SF";
        if (Pos==10) s="PF/SF";
        }
        return s;
    } //PosName

    /**
     * Computes 0.0015*BaseP^2.25, since the double square root adds BaseP^0.25. Example: BaseP 100
     * gives 10000*3.1623*0.0015 = 47.4, returned as 47.
     */
    static public int Price(int BaseP){
        double d_base,d_price;
        d_base=BaseP;
        d_price=d_base*d_base*sqrt(sqrt(d_base))*0.0015;
        return (int)round(d_price);
    }  //Price

    /**
     * Looks up by short name. If several rows match, it keeps the first row's id unless a row
     * belongs to MD.ShowTeam, and the last such row wins. PlayerTeam is overwritten on every row,
     * so afterwards it holds the last row's team; LoadPlayer(PlayerID) gives the chosen player's
     * fields.
     */
    static public void FindPlayer(String Nam) {

        Cursor c = DB.rawQuery("select * from roster where NAM = ?",new String[]{Nam});
        c.moveToFirst();
        int N=c.getCount();

        // No match leaves PlayerID at -1 and the other Player fields unchanged.
        if (N<=0) PlayerID=-1;
            else {
                PlayerID=c.getLong(0);
                for (int i=0;i<=N;i++){ //игроков с таким именем может быть несколько, предпочитаем игрока из показываемой команды
                    PlayerTeam=Integer.valueOf(c.getString(4));
                    if (PlayerTeam==MD.ShowTeam) PlayerID=c.getLong(0);   //нашли Player в показываемой команде
                    if (!c.isLast())  c.moveToNext();
                }
        }
        c.close();
    } //FindPlayer

    /**
     * Column order used: 1 short name, 2 nationality, 3 position, 4 team, 5 full name. An unknown
     * id clears only PlayerNam, so the other fields keep the previous player's values.
     */
    static public void LoadPlayer(long PlayerIND) {

        Cursor c = DB.rawQuery("select * from roster where id = ?",new String[]{String.valueOf(PlayerIND)});
        c.moveToFirst();
        if (c.getCount()<=0){
            PlayerNam="";

        } else {
            PlayerNam=c.getString(1);
            PlayerNat=c.getString(2);
            PlayerPos=Integer.valueOf(c.getString(3));
            PlayerTeam=Integer.valueOf(c.getString(4));
            PlayerFullNam=c.getString(5);
            // The club number is derived from the id: with 12 players per club, id 13 is club 2,
            // slot 0. The factor then falls linearly from 2.0 at slot 0 toward 1.0 at the last
            // slot.
            PlayerValKoef=Team.Pow[(int)(((PlayerIND-1) /MT.PlayerCount)+1)];
            PlayerValKoef*=2.0-((PlayerIND-1)%MT.PlayerCount)*1.0/MT.PlayerCount; //последний в основе хуже его на 50% меньше
        } //else
        c.close();
    } //LoadPlayer


    /**
     * Reads exactly MT.PlayerCount rows in cursor order, so the club must have at least that many.
     * Overall is PositionPowerKoef(slot)*PowBase[club], with club and slot taken from the id.
     * Example with 12 players: id 14 is club 2, slot 1, factor 1.6333; with PowBase 60 that gives
     * 98.
     */
    static public void LoadSostav(int TeamIndex) {
        int a,flag;

        Cursor c = DB.rawQuery("select * from roster where TEAM = ?",new String[]{String.valueOf(TeamIndex)});
        c.moveToFirst();
        c.getCount();

        for (int i=1;i<=MT.PlayerCount;i++) {
            long PlayerID=c.getLong(0);
            SostS[i][0]=c.getString(1);
            SostS[i][1]=c.getString(2);
            SostI[i][0]=(int)PlayerID;
            SostI[i][1]=Integer.valueOf(c.getString(3));
            int PosN=(int) (((PlayerID-1) /MT.PlayerCount)+1);
            double PosKoef=Sostav.PositionPowerKoef((PlayerID-1)%MT.PlayerCount);
            SostI[i][6]=(int)Math.round(PosKoef*Team.PowBase[PosN]);
            c.moveToNext();
        }
        c.close();

        // Exchange sort, descending by overall. Rows of SostS and SostI move together so names
        // stay with their numbers, leaving row 1 as the strongest.
        for (a=1;a<=MT.PlayerCount-1;a++) {
            flag=a+1;
            for (int i=flag;i<=MT.PlayerCount;i++)  {
                if (SostI[a][6]<SostI[i][6])  {
                    for (int ss=0;ss<=1;ss++) {
                        String s=SostS[a][ss];
                        SostS[a][ss]=SostS[i][ss];
                        SostS[i][ss]=s;
                    }
                    for (int is=0;is<=6;is++){
                        int t1=SostI[a][is];
                        SostI[a][is]=SostI[i][is];
                        SostI[i][is]=t1;
                    }
                }
            }
        }

        // Each player's Random is seeded with SostRND plus the id, and its first value is thrown
        // away. Ocen18 is 0.2*Pow^0.875, from the nested square roots. Rank z scales it by 3.5 -
        // z/PlayerCount, which falls to 2.5 at the last rank. Columns 2..5 get Ocen times a
        // uniform 0.8..1.2. Example: Pow 100 gives 11.25; at rank 1 of 12 that is 38.4, so ratings
        // fall between 31 and 46. These use the current Pow, while overall uses PowBase.
        for (int z=1;z<=MT.PlayerCount;z++){
            Random rand = new Random(Sostav.SostRND+SostI[z][0]);
            rand.nextDouble();
            double Ocen,Ocen18;
            Ocen18=0.2*sqrt(Team.Pow[TeamIndex])*sqrt(sqrt(Team.Pow[TeamIndex]))*sqrt(sqrt(sqrt(Team.Pow[TeamIndex])));
            Ocen=Ocen18*(3.5-z*1.0/MT.PlayerCount);
            for (int k=1;k<=4;k++) SostI[z][k+1]=(int)round(Ocen*(0.8+rand.nextDouble()*0.4));
        }
    } //LoadSostav


    /**
     * Three passes: multi-letter Latin combinations become Cyrillic, then single letters, then
     * case is fixed by word. Longer patterns come before their prefixes (SHCH before SCH, SCH
     * before SH) because an earlier match advances i to its last letter. A later rule that would
     * start on that used letter is skipped (!flag), so "SHY" does not give the H twice; only the
     * vowel rules may still start there, which puts я, ю or ё after the й of AI or EI (Майя).
     */
    static public String RussianTranslit(String txt){
        boolean flag;
        txt=txt.toUpperCase();
        // The padding lets every multi-letter startsWith run safely up to the last real letter.
        txt=txt+"      ";
        String ours="";
        // The bound equals the input length plus one, so one padding space is copied into ours;
        // the next pass stops one character short and drops it.
        for (int i=0;i<txt.length()-5;i++){
            flag=false;



            if (txt.startsWith("WEI",i)) {ours+="вей";i+=2;flag=true;}
            if (txt.startsWith("JOH",i)) {ours+="йох";i+=2;flag=true;}
            if (txt.startsWith("STNY",i)) {ours+="стный";i+=3;flag=true;}
            if (txt.startsWith("SHCH",i)) {ours+="щ";i+=3;flag=true;}
            if (txt.startsWith("SCH",i)) {ours+="щ";i+=2;flag=true;}
            if (txt.startsWith("VYJ",i)) {ours+="вый";i+=2;flag=true;}
            if (txt.startsWith("VYI",i)) {ours+="вый";i+=2;flag=true;}
            if (!flag && txt.startsWith("JAME",i)) {ours+="джей";i+=3;flag=true;}
            if (txt.startsWith("YO",i)) {ours+="ё";i+=1;flag=true;}
            if (txt.startsWith("ZH",i)) {ours+="ж";i+=1;flag=true;}
            if (!flag && txt.startsWith("ENL",i)) {ours+="энл";i+=2;flag=true;}
            if (!flag && txt.startsWith("EIK",i)) {ours+="ейк";i+=2;flag=true;}
            if (!flag && txt.startsWith("L'N",i)) {ours+="льн";i+=2;flag=true;}
            if (!flag && txt.startsWith("KH",i)) {ours+="х";i+=1;flag=true;}
            if (txt.startsWith("TS",i)) {ours+="ц";i+=1;flag=true;}
            if (txt.startsWith("CH",i)) {ours+="ч";i+=1;flag=true;}
            if (!flag && txt.startsWith("SH",i)) {ours+="ш";i+=1;flag=true;}
            if (txt.startsWith("RJE",i)) {ours+="рье";i+=2;flag=true;}
            if (!flag && txt.startsWith("EI",i)) {ours+="ей";i+=1;flag=true;}
            if (!flag && txt.startsWith("SQUE",i)) {ours+="ске";i+=3;flag=true;}
            if (txt.startsWith("AI",i)) {ours+="ай";i+=1;flag=true;}
            if (txt.startsWith("YU",i)) {ours+="ю";i+=1;flag=true;}
            if (txt.startsWith("IU",i)) {ours+="ю";i+=1;flag=true;}
            if (txt.startsWith("YA",i)) {ours+="я";i+=1;flag=true;}
            if (txt.startsWith("IA",i)) {ours+="я";i+=1;flag=true;}
            if (txt.startsWith("YO",i)) {ours+="ё";i+=1;flag=true;}
            if (txt.startsWith("BY",i)) {ours+="бы";i+=1;flag=true;}
            if (txt.startsWith("ZY",i)) {ours+="зы";i+=1;flag=true;}
            if (!flag && txt.startsWith("LY",i)) {ours+="лы";i+=1;flag=true;}
            if (txt.startsWith("MY",i)) {ours+="мы";i+=1;flag=true;}
            if (!flag && txt.startsWith("SY",i)) {ours+="сы";i+=1;flag=true;}
            if (txt.startsWith("DY",i)) {ours+="ды";i+=1;flag=true;}
            if (txt.startsWith("FY",i)) {ours+="фы";i+=1;flag=true;}
            if (txt.startsWith("RY",i)) {ours+="ры";i+=1;flag=true;}
            if (txt.startsWith("TY",i)) {ours+="ты";i+=1;flag=true;}
            if (txt.startsWith("CY",i)) {ours+="цы";i+=1;flag=true;}
            if (txt.startsWith("GY",i)) {ours+="гу";i+=1;flag=true;}
            if (!flag && txt.startsWith("JY",i)) {ours+="жу";i+=1;flag=true;}
            if (!flag && txt.startsWith("HY",i)) {ours+="ху";i+=1;flag=true;}
            if (!flag && txt.startsWith("KY",i)) {ours+="кы";i+=1;flag=true;}
            if (!flag && txt.startsWith("NY",i)) {ours+="ны";i+=1;flag=true;}

            if (!flag) ours+=txt.charAt(i); //не подошло ни одно правило - оставляем букву как есть
        }


        // Rule output from the first pass is lowercase Cyrillic and unmatched letters are still
        // uppercase Latin, so this pass converts only the leftovers. Example: "IVAN PETROV"
        // matches no rule and becomes "ИВАН ПЕТРОВ", then "Иван Петров".
        String ours2="";
        for (int i=0;i<ours.length()-1;i++){
            flag=false;
            // C maps to К and Q to КУ, a lone Y to Й and an apostrophe to Ь. Any character outside
            // A–Z and the apostrophe passes through unchanged.
            if ((ours.charAt(i)=='A')) {ours2=ours2+"А";flag=true;}
            if ((ours.charAt(i)=='B')) {ours2=ours2+"Б";flag=true;}
            if ((ours.charAt(i)=='C')) {ours2=ours2+"К";flag=true;}
            if ((ours.charAt(i)=='D')) {ours2=ours2+"Д";flag=true;}
            if ((ours.charAt(i)=='E')) {ours2=ours2+"Е";flag=true;}
            if ((ours.charAt(i)=='F')) {ours2=ours2+"Ф";flag=true;}
            if ((ours.charAt(i)=='G')) {ours2=ours2+"Г";flag=true;}
            if ((ours.charAt(i)=='H')) {ours2=ours2+"Х";flag=true;}
            if ((ours.charAt(i)=='I')) {ours2=ours2+"И";flag=true;}
            if ((ours.charAt(i)=='J')) {ours2=ours2+"Ж";flag=true;}
            if ((ours.charAt(i)=='K')) {ours2=ours2+"К";flag=true;}
            if ((ours.charAt(i)=='L')) {ours2=ours2+"Л";flag=true;}
            if ((ours.charAt(i)=='M')) {ours2=ours2+"М";flag=true;}
            if ((ours.charAt(i)=='N')) {ours2=ours2+"Н";flag=true;}
            if ((ours.charAt(i)=='O')) {ours2=ours2+"О";flag=true;}
            if ((ours.charAt(i)=='P')) {ours2=ours2+"П";flag=true;}
            if ((ours.charAt(i)=='Q')) {ours2=ours2+"КУ";flag=true;}
            if ((ours.charAt(i)=='R')) {ours2=ours2+"Р";flag=true;}
            if ((ours.charAt(i)=='S')) {ours2=ours2+"С";flag=true;}
            if ((ours.charAt(i)=='T')) {ours2=ours2+"Т";flag=true;}
            if ((ours.charAt(i)=='U')) {ours2=ours2+"У";flag=true;}
            if ((ours.charAt(i)=='V')) {ours2=ours2+"В";flag=true;}
            if ((ours.charAt(i)=='W')) {ours2=ours2+"В";flag=true;}
            if ((ours.charAt(i)=='X')) {ours2=ours2+"Х";flag=true;}
            if ((ours.charAt(i)=='Y')) {ours2=ours2+"Й";flag=true;}
            if ((ours.charAt(i)=='Z')) {ours2=ours2+"З";flag=true;}
            if ((ours.charAt(i)=='\'')) {ours2=ours2+"Ь";flag=true;}

            if (!flag) ours2=ours2+ours.charAt(i);
        }

        String result="";
        // A space or hyphen sets f, so the next letter becomes uppercase and the rest lowercase.
        // For example, "МАЙЯ-ЛИ" becomes "Майя-Ли".
        boolean f=true; //первый символ и символы после пробелов и дефисов должны быть прописными
        for (int i=0;i<ours2.length();i++){
            if ((ours2.charAt(i)==' ')|(ours2.charAt(i)=='-')) //признак для начала большой буквы
            {
                result=result+ours2.charAt(i);
                f=true;
            }
            else {
                if (f) {
                    result=result+ours2.substring(i,i+1).toUpperCase();
                    f=false;
                } else {
                    result=result+ours2.substring(i,i+1).toLowerCase();
                }
            }
        }

        // f carries over from the case loop and is still true only if result ends in a space or
        // hyphen. Trailing spaces are then dropped until the first other character, and inner
        // spaces are kept.
        String result1="";
        for (int i=result.length()-1;i>=0;i--) {
            if (!((result.charAt(i)==' ') & (f))) {
                result1=""+result.charAt(i)+result1;
                f=false;
            }
        } //пробелы в конце строки тупо сносим с концов строк

        return result1;
    } //RussianTranslit

    /**
     * Uses the last space at index 1 or later: "Иван Петров" gives "И. Петров", and a four-word
     * name keeps only its first initial and last word. Text with no such space is returned as is.
     */
    static public String GenShortName(String txt){
        int pos=0;
        for (int i=1;i<=txt.length()-1;i++) if (txt.charAt(i)==' ') pos=i;
        if (pos>0) return ""+txt.charAt(0)+". "+txt.substring(pos+1); else return txt;
    }  //GenShortName

    /**
     * Slot 0, the first in the club's id range, gives 1.7, and each later slot loses 1/15. Slot 11
     * gives about 0.967.
     */
    static public double PositionPowerKoef(long PositionNumber){
        double Koef;
        Koef=1.7-PositionNumber/15.0; // чем дальше в запасе тем он хуже и вклад в общую мощность получается меньше
        return Koef;
    } //PositionPowerKoef



}
