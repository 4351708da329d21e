/*
 * Holds the game's shared static state and the routines that reset, persist and advance it around
 * matches, plus small formatting and lookup helpers. ObnulPerem clears most of the fields that
 * SaveGame writes. LoadGame calls ObnulPerem first and then reads the fields back line by line, in
 * exactly the order SaveGame wrote them, so those methods must change together. BeforeMatch and
 * AfterMatch wrap each match: the first queues mail, may build play-offs and saves. The second
 * finishes the simulation, ages player counters, adjusts fan attitude and saves again. SaveGame
 * also keeps a slot index in savedata.dat, with one six-line record per saved slot.
 */
package com.milevan.sportmanager;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.Random;
import java.util.Scanner;

/**
 * Every member is static, so everything here is one global game shared by all callers.
 */
public class Main
{
    public static int RejimOtladki;

    /**
     * Day drives DayName, where values below 250 map to fixed opening labels, and BeforeMatch's
     * play-off gate. GT equal to 2 enables the extra tsys step for tourney 20 in AfterMatch. W is
     * used as an index into Team's arrays and as the team compared against career rows.
     */
    public static int D, Day, W, Season, GT=2, StartSeason=2026;   //W=за кого играем, StartSeason=с какого сезона начать игру
    /**
     * The array holds 100 flags, but only indices 1 to 36 are reset, saved and loaded; the other
     * entries are left alone by those methods.
     */
    public static boolean Tutorial[]=new boolean[100];
    /**
     * Slots 0 to 15 are saved as groups of four lines, one value from each of these four parallel
     * arrays. Slot 1 is also copied into the slot index as the fifth line of that slot's record.
     */
    public static int TeamRecords[]=new int[16]; //Рекорды команды
    public static String  TeamRecordsOpis[]=new String[16];//Описание рекорда
    public static int TeamRecordsDay[]=new int[16]; //День рекорда
    public static int TeamRecordsSeason[]=new int[16];  //Сезон рекорда
    public static boolean MezSeasonTourRej=false;
    /**
     * The three values are saved and loaded in order 0, 1, 2, right after TourneySystem.
     */
    public static int MezSeasonInvite[]=new int[3];
    public static int GameLevel=0; //Уровень сложности игры
    /**
     * The slot number is part of every file name this class builds: s<slot>.dat, sr<slot>.dat,
     * history_t_<slot>.dat and trans_<slot>.dat. A value of 0 makes SaveGame do nothing.
     */
    public static int GameSlot; //Слот игры, чтобы сохранять различные игры
    /**
     * SaveGame sets the version to 2 before writing. LoadGame reads it from the file's second
     * line, reads the trailing tsys block only when it is 1 or more, and reads the Tutorial block
     * only when it is 2 or more.
     */
    public static int SaveVersionCurrent=1, TourneySystem; //Версия сохранения

    /**
     * This tourney identifier is handed to tsys.LoadTourney by VictoryTourneyName.
     */
    public static int VictoryTourney=4153; //Турнир, победа в котором означает победу в игре


    //Возвращает название победного турнира
    public static String VictoryTourneyName ()
    {
        // Loading into tsys is a side effect of this call. The returned title is read from
        // tsys.TOpisZagl only after that call.
        tsys.LoadTourney(VictoryTourney,Season,true,null);
        return (tsys.TOpisZagl);
    }


    /**
     * Grants the win-the-game bonus when carrier.Rep is 10000 or less and at least one career row,
     * 0 to CarrN, has a first column different from W. It adds 10000 to Rep and queues one
     * message. Raising Rep above 10000 is what keeps later calls from firing again while Rep stays
     * there: Rep 7400 becomes 17400, and the next call skips the whole block.
     */
    public static void VictoryTourneyCheck ()
    {
        boolean P=false;
        if (carrier.Rep<=10000)
        {
            // Career rows are indexed 0 to CarrN inclusive, so CarrN 0 still checks one row.
            for (int i=0;i<=carrier.CarrN;i++)
            {
                if (carrier.Carr[i][0]!=W) P=true;
            };

            if (P&(carrier.Rep<=10000))
            {
                carrier.Rep=carrier.Rep+10000;
                // Messages use 1-based slots. N is raised first, then V and T are filled at the
                // new N, with V set to 0 for this entry.
                Soob.N++;Soob.V[Soob.N]=0;Soob.T[Soob.N]="Поздравляю! Эта победа в турнире сделала Вас самым популярным тренером в мире. Теперь любая команда с радостью согласиться на контракт с Вами. <br> Выполнив это задание, Вы победили в игре. Однако Вы можете продолжать свою карьеру и далее. <br> Благодарю Вас за игру и приглашаю на сайт www.sportgames.example. Там можно бесплатно скачать другие игры автора.";
            };
        };
    };


    /**
     * Returns the persisted state to blank new-game values, in the same groups SaveGame uses:
     * header, records, teams, career, transfers, players, messages, tourneys, race, then match.
     * LoadGame relies on this to start from a clean state, so a field added to the save format
     * should also be reset here. Most fields become 0, false or empty. A few start from fixed
     * values: TourneySystem 1, RTableRej 1, RaceSpeed 5 and RaceSpeedDop 2.
     */
    public static void ObnulPerem()
    {
        // Only tutorial flags 1 to 36 are cleared, the same range that the version 2 block saves.
        for (int i=1;i<=36;i++) Tutorial[i]=false;
        // The MD fields cleared here are not in the save file, so after a load they keep exactly
        // these values.
        MD.NeedExitGameFromMatch=false; MD.ShowPlayer=0; MD.PPInCubik=false; MD.PPInTalks=false; MD.PPTalkStage=0; MD.PPTalkPlayerVar=0; MD.PPTalkPlayerPrice=0; MD.PPTalkTeamPrice=0;
        MD.PPTalkTeamPriceVar=0; MD.PPTalkTeamPlayerIsNeed=false; MD.NeedRefreshScreen=false; MD.ShowTourneyRej=0; MD.ShowTourney=0; MD.ShowTourneySeason=0; MD.ShowTourneyMatch=0;
        MD.iTotalMatch=0; MD.IsStartGame=false; MD.MistakeLoadTourney=false; MD.ShowTeam=0; MD.ShowTeamRej=0; MD.ShowMTRej=0; MD.LzeTeam=0; MD.RosterTableRejim=0;
        MD.RosterTableDopRej=0; MD.RosterTableDopRejCar=0; MD.RosterTableDopRejOtn=0; MD.RosterTableSort=0; MD.WaitActivityTyp=0; MD.JerebTourney=0; MD.JerebKol=0;
        MD.JerebTourneyPossible=false; MD.JerebDoNotRefreshCalendar=false; MD.AfterMatchNews="";

        // Header fields are listed in the order SaveGame writes them. StartSeason is not reset
        // here and keeps its current value until LoadGame reads one from a file.
        SaveVersionCurrent=1; D=0; Day=0; Season=0; W=0; MezSeasonTourRej=false; GameLevel=0; TourneySystem=1; MezSeasonInvite[0]=0; MezSeasonInvite[1]=0; MezSeasonInvite[2]=0;
        // All sixteen record slots, 0 to 15, are cleared. Descriptions become empty strings, which
        // SaveGame writes as blank lines.
        for (int i=0;i<=15;i++) {TeamRecords[i]=0; TeamRecordsOpis[i]=""; TeamRecordsDay[i]=0; TeamRecordsSeason[i]=0;}

        Team.Count=0;
        for (int i=1;i<=Team.Count;i++)
        {
            Team.Nam[i]=""; Team.Nat[i]=""; Team.Leag[i]=0; Team.Reg[i]=0; Team.LLeag[i]=0; Team.LPos[i]=0; Team.Pow[i]=0; Team.PowBase[i]=0; Team.PowKoef[i][0]=0; Team.PowKoef[i][1]=0;
        };

        carrier.InJobChange=false; if (carrier.InJobChange) {for (int i=0;i<=24;i++) carrier.FreeTeams[i]=0;}; carrier.Rep=0; carrier.RepAdditional=0; carrier.ContrStatus=0; carrier.Previos=0; carrier.PreviosNed=0;
        // The five task slots, 0 to 4, match the five triples that SaveGame writes.
        for (int j=0;j<=4;j++) {carrier.ZadanT[j]=0; carrier.ZadanP[j]=0; carrier.ZadanBonus[j]=false;};

        carrier.CarrN=0;
        for (int i=0;i<=carrier.CarrN;i++) {for (int j=0;j<=4;j++) carrier.Carr[i][j]=0;}

        trans.TrDay=0; trans.Slot1=0; trans.Slot2=0; trans.Ubedit=false; trans.SponZad=0; trans.SponPay=0; trans.SponWins=0; trans.SponDay=0; trans.SovDirPay=0; trans.CreditPay=0;
        trans.CreditOstM=0; trans.TransPop=0; trans.PlayerCanBuy1=0; trans.PlayerCanBuy2=0;
        for (int i=0;i<=4;i++) trans.BudjDoxod[i]=0;
        trans.PredKol=0; for (int i=0;i<=trans.PredKol;i++) for (int j=0;j<=8;j++) trans.Pred[i][j]=0;

        // These eight MT values are saved as one block just before the player count, in this same
        // order.
        MT.OtnSovDir=0; MT.OtnFans=0; MT.DiscipLevel=0; MT.SovDirReshMatch=0; MT.PodkupSop=0; MT.PodkupSud=0; MT.PodkupMy=0; MT.DopingBan=0;
        // Player slots are 1-based and run to MT.PlayerCount, the same range SaveGame writes. The
        // trans and bp per-player entries share that index.
        for (int i=1;i<=MT.PlayerCount;i++)
        {
            MT.PNam[i]=""; MT.PNat[i]=""; MT.PId[i]=0; MT.Con[i]=0; MT.Mor[i]=0; MT.Inj[i]=0; MT.InjType[i]=0;
            MT.Star[i]=0; MT.Obid[i]=0; MT.Pos[i]=0; MT.LastTalk[i]=0; MT.Arenda[i]=0; MT.ArendaClub[i]=0; MT.Disq[i]=0; MT.DisqType[i]=0;
            MT.YCards[i]=0; MT.Pic[i]=0; MT.Psyho[i]=0; MT.Doping[i]=0; MT.Zai[i]=0; MT.Out[i]=0;

            // Only attribute columns 1 to 4 are used; column 0 is not touched here or in the save.
            for (int j=1;j<=4;j++) MT.XarAbs[i][j]=0;
            for (int j=0;j<=5;j++) MT.PlayerStat[i][j]=0;
            for (int j=0;j<=5;j++) MT.PlayerCarrierStat[i][j]=0;
            trans.TalkDay[i]=0; trans.Contract[i]=0; trans.ContractType[i]=0; trans.ContractPrice[i]=0; trans.ContractFromT[i]=0; trans.Await[i]=false; bp.AwPnt[i]=0;
        };

        Soob.N=0; for (int i=1;i<=Soob.N;i++) {Soob.T[i]=""; Soob.V[i]=0; for (int j=0;j<=2;j++) Soob.Dop[i][j]=0;};

        Soob.Cur=0; Soob.BuyT=0; Soob.BuyP=0; Soob.BuySum=0; Soob.ArendaT=0; Soob.ArendaP=0; Soob.ArendaSum=0; Soob.ArendaPop=0; Soob.ArendaReact=0; Soob.TrenPlayer=0; Soob.NeedStartPlayer=0; Soob.NeedOutPlayer=0;
        Soob.FinCrysisTeam=0; Soob.FinMailSit=0; Soob.FinMailSum=0; Soob.FinMailRound=0; Soob.Coronavirus=0; Soob.DiscipProblem=0; Soob.BeforeMatchPos=0;
        // SSora is walked as 3 by 4 and SoperPlayerVood as 5 by 2, the same shapes SaveGame
        // writes.
        for (int i=0;i<=2;i++) for (int j=0;j<=3;j++) Soob.SSora[i][j]=0;
        for (int i=0;i<=4;i++) for (int j=0;j<=1;j++) Soob.SoperPlayerVood[i][j]=0;

        Sostav.SostRND=0;
        // The tourney arrays are 1-based over 500 rows and are always saved in full, whether or
        // not a row is in use.
        for (int i=1;i<=500;i++) {Tourney.Power[i]=0; Tourney.TeamKol[i]=0; Tourney.Fasa[i]=0; Tourney.Tour[i]=0; Tourney.MaxFasa[i]=0;};

        //Обнуление гонки

        bp.Turn=0; bp.MyPlayerChoose=0; for (int i=0;i<=7;i++) bp.BPInMatch[i]=0;
        // There are seven rows with two columns; SaveGame writes column 0 for all rows first, then
        // column 1.
        for (int i=0;i<=6;i++) bp.BPSoperWin[i][0]=0; for (int i=0;i<=6;i++) bp.BPSoperWin[i][1]=0;
        bp.OnRace=false; if (bp.OnRace) {bp.CurPil=0; bp.CurPilXod=0; bp.CoorPil=0; bp.Len=0; bp.TrGraf=0; bp.MultTyp=0;
            bp.MultP1=0; bp.MultP2=0; for (int i=0;i<=bp.Len;i++) {bp.CoorX[i]=0; bp.CoorY[i]=0; bp.M[i]=0;};
            for (int i=1;i<=10;i++)
            {bp.Nam[i]=""; bp.BPTeam[i]=0; bp.Nat[i]=""; bp.PlayerID[i]=0; bp.PHavePovtXod[i]=false; bp.PCon[i]=0; bp.PCoor[i]=0; bp.Energy[i]=0; bp.UstXod[i]=0;};
        };

        //Обнуление матчей

        mp.NextSoper=0; mp.NextTourney=0; mp.MTourney=0; mp.MatchMode=false; mp.InMatch=false; mp.NeedPlayMatch=false; mp.RTableRej=1; mp.Score1=0; mp.Score2=0;
        // RaceSpeed 5 and RaceSpeedDop 2 are the starting values, and the single history row 0 is
        // cleared.
        mp.RaceSpeed=5; mp.RaceSpeedDop=2; mp.ETeam=0; mp.BestPlayer=0; mp.MatchHistoryCount=0; for (int i=0;i<=mp.MatchHistoryCount;i++) for (int j=0;j<=3;j++) mp.MatchHistory[i][j]=0;
        mp.MorChangeSit=0; mp.Tim=0; mp.Period=0; mp.FieldPictureId=0;
        mp.Ball=0; mp.P1=0; mp.P2=0; mp.P3=0; mp.ESituat=0;
        mp.GameSitPrev=0; mp.waitquest=false; mp.QuestAns=0; mp.QuestTyp=0; mp.MatchHome=false; mp.TimeAttack=0; mp.GameSit=0; mp.CardXod=0; mp.SudiaStrict=0; mp.SudiaHateP1=0; mp.SudiaHateP2=0;
        mp.PererivTalkChoose=0; mp.MultT=0; mp.ESituatPrev=0; mp.UdalenNeedMultik=0;
        mp.QuestZ=""; mp.QuestV=""; mp.QuestP1=""; mp.QuestP2=""; mp.QuestP3=""; mp.QuestPic="";

        for (int i=1;i<=50;i++)
        {
            mp.Active[i]=false; if (mp.Active[i])
            {
                mp.OnGame[i]=false; mp.Ust[i]=0; mp.Mark[i]=0; mp.Foul[i]=0;
                mp.Score[i]=0; mp.MNam[i]=""; mp.MNat[i]=""; mp.MPic[i]=0; mp.MPos[i]=0; mp.PlayerID[i]=0; if (i<=25) mp.Zamen[i]=0;
                for (int j=1;j<=4;j++) mp.MXar[i][j]=0;
            };
        };

        // QuaterScore and GMStat share rows 1 to 10 with two columns each; the save interleaves
        // them cell by cell.
        for (int i=1;i<=10;i++) for (int j=0;j<=1;j++) {mp.QuaterScore[i][j]=0; mp.GMStat[i][j]=0;};
        for (int i=0;i<=2;i++) for (int j=0;j<=2;j++) mp.PererivTalk[i][j]=0;
        for (int i=0;i<=9;i++) for (int j=0;j<=3;j++) mp.MorChange[i][j]=0;
        for (int i=0;i<=10;i++) for (int j=0;j<=1;j++) mp.QuestAct[i][j]=0;
        // Cards has eight entries, 0 to 7; SpecAct is walked as a 5 by 2 by 3 block.
        for (int i=0;i<=7;i++) mp.Cards[i]=0; for (int i=0;i<=4;i++) for (int j=0;j<=1;j++) for (int s=0;s<=2;s++) mp.SpecAct[i][j][s]=0;

    }
    
    //Сохранить текущую игру
    public static void SaveGame(Context MyC)
    {

        // Both tests must pass. A zero slot has no file name to use, and a zero in MT.XarAbs[1][1]
        // marks no loaded game; in either case the call silently does nothing.
        if (GameSlot!=0) if (MT.XarAbs[1][1]!=0) //Только если игра уже загружена
        {
            //Список слотов: создаём, если его нет, затем обновляем запись текущего слота
            File f=new File(MyC.getExternalFilesDir(null)+"/savedata.dat");
            Scanner in;
            String s1,s2,s3,s4,s5,s6;
            int i;
            // The slot index is a plain text file of six-line records: slot number, a constant 0,
            // team name, team nation, TeamRecords[1] and a save timestamp. If the file does not
            // exist yet, it is created holding just the current slot's record.
            if (!f.exists()){try { FileWriter OutputFile= new FileWriter(new File(MyC.getExternalFilesDir(null),"savedata.dat"));
                OutputFile.write(GameSlot+"\n"); OutputFile.write(0+"\n"); OutputFile.write(Team.Nam[W]+"\n"); OutputFile.write(Team.Nat[W]+"\n"); OutputFile.write(TeamRecords[1]+"\n"); OutputFile.write(DateFormat.format("dd.MM.yyy kk:mm", new Date()) + "\n");
                OutputFile.flush();OutputFile.close();} catch (Throwable ignored) {}};
            // Rewrites the index through savedata2.dat. The current slot's fresh record goes
            // first, then each other slot's record is copied from the old file, skipping the
            // matching one, and the temporary file is renamed over the original. The current slot
            // therefore heads the list exactly once: an index ordered 3, 1, 2 becomes 2, 3, 1
            // after saving slot 2.
            if (f.exists())
            try
            {
                FileWriter OutputFile1= new FileWriter(new File(MyC.getExternalFilesDir(null),"savedata2.dat"));
                OutputFile1.write(GameSlot+"\n"); OutputFile1.write(0+"\n"); OutputFile1.write(Team.Nam[W]+"\n"); OutputFile1.write(Team.Nat[W]+"\n"); OutputFile1.write(TeamRecords[1]+"\n"); OutputFile1.write(DateFormat.format("dd.MM.yyy kk:mm", new Date()) + "\n");
                in = new Scanner(f);
                // Records are read six lines at a time, so the file must hold only whole records.
                // A short tail throws, the exception is swallowed, and the rename does not happen,
                // so the previous index stays.
                while (in.hasNext())
                {
                    s1=in.nextLine(); s2=in.nextLine(); s3=in.nextLine(); s4=in.nextLine(); s5=in.nextLine(); s6=in.nextLine();
                    // The match is on the text of the first line, which was produced by the same
                    // integer-to-text conversion used when the record was written.
                    if (!s1.equals(String.valueOf(GameSlot)))
                    {
                    OutputFile1.write(s1+"\n"); OutputFile1.write(s2+"\n"); OutputFile1.write(s3+"\n"); OutputFile1.write(s4+"\n"); OutputFile1.write(s5+"\n"); OutputFile1.write(s6+"\n");
                    };
                };
                // The writer and the scanner are both closed before the rename, so neither file is
                // still open when it is replaced.
                OutputFile1.flush();OutputFile1.close();in.close();new File(MyC.getExternalFilesDir(null)+"/savedata2.dat").renameTo(new File(MyC.getExternalFilesDir(null)+"/savedata.dat"));
            }catch (Throwable ignored) {}

            // OutputFile is declared outside the try so the catch can close a half-written file.
            FileWriter OutputFile=null;
            try
            {
            // The full state goes first to sr<slot>.dat. The real s<slot>.dat is replaced only
            // after every write and the close have succeeded, so a failure partway through leaves
            // the previous save in place.
            OutputFile = new FileWriter(new File(MyC.getExternalFilesDir(null),"sr"+GameSlot+".dat"));
            // The layout is positional, one value per line: a start marker, version 2, then D,
            // Day, Season, StartSeason, W, MezSeasonTourRej and GameLevel. LoadGame reads with
            // nextLine in this exact order, so any insertion must be mirrored there at the same
            // point. String values must not contain line breaks.
            OutputFile.write("start\n"); SaveVersionCurrent=2; OutputFile.write(SaveVersionCurrent+"\n"); OutputFile.write(D+"\n"); OutputFile.write(Day+"\n"); OutputFile.write(Season+"\n");OutputFile.write(StartSeason+"\n"); OutputFile.write(W+"\n"); OutputFile.write(MezSeasonTourRej+"\n"); OutputFile.write(GameLevel+"\n");
            OutputFile.write(TourneySystem+"\n");
            OutputFile.write(MezSeasonInvite[0]+"\n");OutputFile.write(MezSeasonInvite[1]+"\n");OutputFile.write(MezSeasonInvite[2]+"\n");
            // Each record slot produces four consecutive lines, 64 lines in all.
            for (i=0;i<=15;i++) { OutputFile.write(TeamRecords[i]+"\n"); OutputFile.write(TeamRecordsOpis[i]+"\n"); OutputFile.write(TeamRecordsDay[i]+"\n"); OutputFile.write(TeamRecordsSeason[i]+"\n"); };

            //Teams
            OutputFile.write(Team.Count+"\n");

            // Variable-length sections are preceded by their count, written just before the loop,
            // so the reader knows how many rows follow. Teams run 1 to Team.Count with ten lines
            // each.
            for (i=1;i<=Team.Count;i++)
            {
                OutputFile.write(Team.Nam[i]+"\n"); OutputFile.write(Team.Nat[i]+"\n"); OutputFile.write(Team.Leag[i]+"\n");
                OutputFile.write(Team.Reg[i]+"\n"); OutputFile.write(Team.LLeag[i]+"\n"); OutputFile.write(Team.LPos[i]+"\n"); OutputFile.write(Team.Pow[i]+"\n");
                OutputFile.write(Team.PowBase[i]+"\n"); OutputFile.write(Team.PowKoef[i][0]+"\n"); OutputFile.write(Team.PowKoef[i][1]+"\n");
            };

            // Booleans are written as the text true or false, which Boolean.valueOf parses back.
            // The 25 FreeTeams values follow only when the flag is true, and the reader uses the
            // same flag to decide whether to read them.
            OutputFile.write(carrier.InJobChange+"\n");
            if (carrier.InJobChange) {for (i=0;i<=24;i++) OutputFile.write(carrier.FreeTeams[i]+"\n");};
            OutputFile.write(carrier.Rep+"\n"); OutputFile.write(carrier.RepAdditional+"\n"); OutputFile.write(carrier.ContrStatus+"\n"); OutputFile.write(carrier.Previos+"\n"); OutputFile.write(carrier.PreviosNed+"\n");
            for (i=0;i<=4;i++) { OutputFile.write(carrier.ZadanT[i]+"\n"); OutputFile.write(carrier.ZadanP[i]+"\n"); OutputFile.write(carrier.ZadanBonus[i]+"\n"); };

            // Career rows run 0 to CarrN inclusive. For example, CarrN 2 writes three rows of five
            // values, 15 lines.
            OutputFile.write(carrier.CarrN+"\n");
            for (i=0;i<=carrier.CarrN;i++) for (int j=0;j<=4;j++) OutputFile.write(carrier.Carr[i][j]+"\n");
            // The transfer block is fourteen scalars across these three lines, followed by five
            // BudjDoxod values.
            OutputFile.write(trans.TrDay+"\n"); OutputFile.write(trans.Slot1+"\n"); OutputFile.write(trans.Slot2+"\n"); OutputFile.write(trans.Ubedit+"\n"); OutputFile.write(trans.SponZad+"\n");
            OutputFile.write(trans.SponPay+"\n"); OutputFile.write(trans.SponWins+"\n"); OutputFile.write(trans.SponDay+"\n"); OutputFile.write(trans.SovDirPay+"\n"); OutputFile.write(trans.CreditPay+"\n");
            OutputFile.write(trans.CreditOstM+"\n"); OutputFile.write(trans.TransPop+"\n"); OutputFile.write(trans.PlayerCanBuy1+"\n"); OutputFile.write(trans.PlayerCanBuy2+"\n");
            for (i=0;i<=4;i++) OutputFile.write(trans.BudjDoxod[i]+"\n");
            // Offer rows run 0 to PredKol inclusive with nine values each; LoadGame parses them as
            // long.
            OutputFile.write(trans.PredKol+"\n"); for (i=0;i<=trans.PredKol;i++) for (int j=0;j<=8;j++) OutputFile.write(trans.Pred[i][j]+"\n");
            // Eight MT scalars come before the player count, in the same order ObnulPerem clears
            // them.
            OutputFile.write(MT.OtnSovDir+"\n"); OutputFile.write(MT.OtnFans+"\n"); OutputFile.write(MT.DiscipLevel+"\n"); OutputFile.write(MT.SovDirReshMatch+"\n");
            OutputFile.write(MT.PodkupSop+"\n"); OutputFile.write(MT.PodkupSud+"\n"); OutputFile.write(MT.PodkupMy+"\n"); OutputFile.write(MT.DopingBan+"\n");

            OutputFile.write(MT.PlayerCount+"\n");

            // Each player from 1 to MT.PlayerCount writes 45 lines: 21 scalars, 4 attributes, two
            // sets of 6 stats, 7 trans and bp values, and DispFoulProblem. Twenty players
            // therefore take 900 lines.
            for (i=1;i<=MT.PlayerCount;i++)
            {
                OutputFile.write(MT.PNam[i]+"\n"); OutputFile.write(MT.PNat[i]+"\n"); OutputFile.write(MT.PId[i]+"\n");
                OutputFile.write(MT.Con[i]+"\n"); OutputFile.write(MT.Mor[i]+"\n"); OutputFile.write(MT.Inj[i]+"\n"); OutputFile.write(MT.InjType[i]+"\n"); OutputFile.write(MT.Star[i]+"\n");
                OutputFile.write(MT.Obid[i]+"\n"); OutputFile.write(MT.Pos[i]+"\n"); OutputFile.write(MT.LastTalk[i]+"\n"); OutputFile.write(MT.Arenda[i]+"\n");
                OutputFile.write(MT.ArendaClub[i]+"\n"); OutputFile.write(MT.Disq[i]+"\n"); OutputFile.write(MT.DisqType[i]+"\n"); OutputFile.write(MT.YCards[i]+"\n");
                OutputFile.write(MT.Pic[i]+"\n"); OutputFile.write(MT.Psyho[i]+"\n"); OutputFile.write(MT.Doping[i]+"\n"); OutputFile.write(MT.Zai[i]+"\n"); OutputFile.write(MT.Out[i]+"\n");
                for (int j=1;j<=4;j++) OutputFile.write(MT.XarAbs[i][j]+"\n");
                for (int j=0;j<=5;j++) OutputFile.write(MT.PlayerStat[i][j]+"\n");
                for (int j=0;j<=5;j++) OutputFile.write(MT.PlayerCarrierStat[i][j]+"\n");
                OutputFile.write(trans.TalkDay[i]+"\n"); OutputFile.write(trans.Contract[i]+"\n"); OutputFile.write(trans.ContractType[i]+"\n");
                OutputFile.write(trans.ContractPrice[i]+"\n"); OutputFile.write(trans.ContractFromT[i]+"\n"); OutputFile.write(trans.Await[i]+"\n"); OutputFile.write(bp.AwPnt[i]+"\n");
                OutputFile.write(MT.DispFoulProblem[i]+"\n");
            };

            // This value is written once, after the player loop, not once per player.
            OutputFile.write(MT.DispFoulLastPlayer+"\n");

            // Messages run 1 to Soob.N. Each is written as its text, its V value and three Dop
            // values, and the text must stay on one line.
            OutputFile.write(Soob.N+"\n"); for (i=1;i<=Soob.N;i++) {OutputFile.write(Soob.T[i]+"\n"); OutputFile.write(Soob.V[i]+"\n"); for (int j=0;j<=2;j++) OutputFile.write(Soob.Dop[i][j]+"\n");};
            // Nineteen Soob scalars follow, then the SSora and SoperPlayerVood grids.
            OutputFile.write(Soob.Cur+"\n"); OutputFile.write(Soob.BuyT+"\n"); OutputFile.write(Soob.BuyP+"\n"); OutputFile.write(Soob.BuySum+"\n"); OutputFile.write(Soob.ArendaT+"\n"); OutputFile.write(Soob.ArendaP+"\n"); OutputFile.write(Soob.ArendaSum+"\n");
            OutputFile.write(Soob.ArendaPop+"\n"); OutputFile.write(Soob.ArendaReact+"\n"); OutputFile.write(Soob.TrenPlayer+"\n"); OutputFile.write(Soob.NeedStartPlayer+"\n"); OutputFile.write(Soob.NeedOutPlayer+"\n");
            OutputFile.write(Soob.FinCrysisTeam+"\n"); OutputFile.write(Soob.FinMailSit+"\n"); OutputFile.write(Soob.FinMailSum+"\n"); OutputFile.write(Soob.FinMailRound+"\n"); OutputFile.write(Soob.Coronavirus+"\n"); OutputFile.write(Soob.DiscipProblem+"\n");
            OutputFile.write(Soob.BeforeMatchPos+"\n");
            for (i=0;i<=2;i++) for (int j=0;j<=3;j++) OutputFile.write(Soob.SSora[i][j]+"\n");
            for (i=0;i<=4;i++) for (int j=0;j<=1;j++) OutputFile.write(Soob.SoperPlayerVood[i][j]+"\n");

            OutputFile.write(Sostav.SostRND+"\n");
            // All 500 tourney rows are written whether used or not, five lines each, 2500 lines in
            // total.
            for (i=1;i<=500;i++)
            {
                OutputFile.write(Tourney.Power[i]+"\n"); OutputFile.write(Tourney.TeamKol[i]+"\n"); OutputFile.write(Tourney.Fasa[i]+"\n"); OutputFile.write(Tourney.Tour[i]+"\n"); OutputFile.write(Tourney.MaxFasa[i]+"\n");
            };

            //Гонка
            OutputFile.write(bp.Turn+"\n"); OutputFile.write(bp.MyPlayerChoose+"\n"); for (i=0;i<=7;i++) {OutputFile.write(bp.BPInMatch[i]+"\n");}
            for (i=0;i<=6;i++) {OutputFile.write(bp.BPSoperWin[i][0]+"\n");} for (i=0;i<=6;i++) {OutputFile.write(bp.BPSoperWin[i][1]+"\n");}
            // Race details follow only while OnRace is true. The point list runs 0 to bp.Len
            // inclusive with three values each, then ten 1-based racer blocks of nine values.
            OutputFile.write(bp.OnRace+"\n"); if (bp.OnRace)
            {
                OutputFile.write(bp.CurPil+"\n"); OutputFile.write(bp.CurPilXod+"\n"); OutputFile.write(bp.CoorPil+"\n"); OutputFile.write(bp.Len+"\n"); OutputFile.write(bp.TrGraf+"\n"); OutputFile.write(bp.MultTyp+"\n"); OutputFile.write(bp.MultP1+"\n"); OutputFile.write(bp.MultP2+"\n");
                for (i=0;i<=bp.Len;i++)  {OutputFile.write(bp.CoorX[i]+"\n"); OutputFile.write(bp.CoorY[i]+"\n"); OutputFile.write(bp.M[i]+"\n");}
                for (i=1;i<=10;i++)
                {OutputFile.write(bp.Nam[i]+"\n"); OutputFile.write(bp.BPTeam[i]+"\n"); OutputFile.write(bp.Nat[i]+"\n");
                    OutputFile.write(bp.PlayerID[i]+"\n"); OutputFile.write(bp.PHavePovtXod[i]+"\n"); OutputFile.write(bp.PCon[i]+"\n");
                    OutputFile.write(bp.PCoor[i]+"\n"); OutputFile.write(bp.Energy[i]+"\n"); OutputFile.write(bp.UstXod[i]+"\n");}
            };

            OutputFile.write(mp.NextSoper+"\n"); OutputFile.write(mp.NextTourney+"\n"); OutputFile.write(mp.MTourney+"\n");
            OutputFile.write(mp.InMatch+"\n"); OutputFile.write(mp.NeedPlayMatch+"\n"); OutputFile.write(mp.RTableRej+"\n");
            OutputFile.write(mp.Score1+"\n"); OutputFile.write(mp.Score2+"\n"); OutputFile.write(mp.RaceSpeed+"\n"); OutputFile.write(mp.RaceSpeedDop+"\n");
            // Match history rows run 0 to MatchHistoryCount inclusive, four values each.
            OutputFile.write(mp.ETeam+"\n"); OutputFile.write(mp.BestPlayer+"\n"); OutputFile.write(mp.MatchHistoryCount+"\n"); for (i=0;i<=mp.MatchHistoryCount;i++) for (int j=0;j<=3;j++) OutputFile.write(mp.MatchHistory[i][j]+"\n");
            OutputFile.write(mp.MorChangeSit+"\n"); OutputFile.write(mp.Tim+"\n"); OutputFile.write(mp.Period+"\n"); OutputFile.write(mp.FieldPictureId+"\n"); OutputFile.write(mp.Ball+"\n");
            OutputFile.write(mp.P1+"\n"); OutputFile.write(mp.P2+"\n"); OutputFile.write(mp.P3+"\n"); OutputFile.write(mp.ESituat+"\n"); OutputFile.write(mp.GameSitPrev+"\n");
            OutputFile.write(mp.waitquest+"\n"); OutputFile.write(mp.QuestAns+"\n"); OutputFile.write(mp.QuestTyp+"\n"); OutputFile.write(mp.MatchHome+"\n");
            OutputFile.write(mp.TimeAttack+"\n"); OutputFile.write(mp.GameSit+"\n"); OutputFile.write(mp.CardXod+"\n"); OutputFile.write(mp.SudiaStrict+"\n"); OutputFile.write(mp.SudiaHateP1+"\n"); OutputFile.write(mp.SudiaHateP2+"\n");
            OutputFile.write(mp.PererivTalkChoose+"\n");
            OutputFile.write(mp.MultT+"\n"); OutputFile.write(mp.ESituatPrev+"\n"); OutputFile.write(mp.UdalenNeedMultik+"\n");
            OutputFile.write(mp.QuestZ+"\n"); OutputFile.write(mp.QuestV+"\n");OutputFile.write(mp.QuestP1+"\n"); OutputFile.write(mp.QuestP2+"\n"); OutputFile.write(mp.QuestP3+"\n"); OutputFile.write(mp.QuestPic+"\n");

            // Each of the 50 match slots writes its Active flag, and only active slots add
            // details. Zamen exists only for slots 1 to 25, so an active slot there writes 16
            // detail lines and one above 25 writes 15.
            for (i=1;i<=50;i++)
            {
                OutputFile.write(mp.Active[i]+"\n"); if (mp.Active[i])
                {
                    OutputFile.write(mp.OnGame[i]+"\n"); OutputFile.write(mp.Ust[i]+"\n"); OutputFile.write(mp.MId[i]+"\n"); OutputFile.write(mp.Mark[i]+"\n"); OutputFile.write(mp.Foul[i]+"\n");
                    OutputFile.write(mp.Score[i]+"\n"); OutputFile.write(mp.MNam[i]+"\n"); OutputFile.write(mp.MNat[i]+"\n"); OutputFile.write(mp.MPic[i]+"\n"); OutputFile.write(mp.MPos[i]+"\n");
                    OutputFile.write(mp.PlayerID[i]+"\n"); if (i<=25) OutputFile.write(mp.Zamen[i]+"\n");
                    for (int j=1;j<=4;j++) OutputFile.write(mp.MXar[i][j]+"\n");
                };
            };

            // For each row 1 to 10 and column 0 to 1, a QuaterScore line is followed by a GMStat
            // line; LoadGame reads them in the same pairs.
            for (i=1;i<=10;i++) for (int j=0;j<=1;j++) {OutputFile.write(mp.QuaterScore[i][j]+"\n"); OutputFile.write(mp.GMStat[i][j]+"\n");};
            for (i=0;i<=2;i++) for (int j=0;j<=2;j++) OutputFile.write(mp.PererivTalk[i][j]+"\n");
            for (i=0;i<=9;i++) for (int j=0;j<=3;j++) OutputFile.write(mp.MorChange[i][j]+"\n");
            for (i=0;i<=10;i++) for (int j=0;j<=1;j++) OutputFile.write(mp.QuestAct[i][j]+"\n");
            for (i=0;i<=7;i++) OutputFile.write(mp.Cards[i]+"\n"); for (i=0;i<=4;i++) for (int j=0;j<=1;j++) for (int s=0;s<=2;s++) OutputFile.write(mp.SpecAct[i][j][s]+"\n");
            // Added at version 1: 96 tsys rows, each with two scores and an overtime value.
            // LoadGame reads this block only when the stored version is 1 or more.
            for (i=1;i<=96;i++) {OutputFile.write(tsys.TeamMatchScore[i][0]+"\n"); OutputFile.write(tsys.TeamMatchScore[i][1]+"\n"); OutputFile.write(tsys.TeamMatchOverTime[i]+"\n");} //new v=1

            // Added at version 2 and kept last, so a version 1 file ends just before it.
            for (i=1;i<=36;i++) OutputFile.write(Tutorial[i]+"\n"); //new v=2

            OutputFile.flush();OutputFile.close();
            // The existing save is deleted first, then the temporary file takes its name.
            File f1 = new File(MyC.getExternalFilesDir(null)+"/sr"+GameSlot+".dat");
            f = new File(MyC.getExternalFilesDir(null)+"/s"+GameSlot+".dat");
                if (f.exists()) f.delete(); f1.renameTo(f);
            }
            catch (Throwable ignored) {try {if (OutputFile!=null) OutputFile.close();} catch (Throwable ignored2) {}}
        };
    }

    //Загрузить Обычную Игру
    public static boolean LoadGame(Context MyC)
    {
        // Rebuilds the game from s<slot>.dat by reading lines in the order SaveGame wrote them,
        // and returns true on success. State is cleared with ObnulPerem first, so fields the file
        // does not carry keep their reset values. MatchMode is never stored, so it always comes
        // back false.
        ObnulPerem();
        File f = new File(MyC.getExternalFilesDir(null)+"/s"+GameSlot+".dat");

        int i,j;
        try
        {
            // A missing file makes the Scanner constructor throw FileNotFoundException, which the
            // catch turns into a false result.
            Scanner in = new Scanner(f);
            in.nextLine(); //строка "start"
        // The stored version gates the trailing blocks at the end of the method; a file from the
        // current SaveGame carries 2.
        SaveVersionCurrent=Integer.valueOf(in.nextLine());
        // Integer.valueOf throws NumberFormatException on a blank or non-numeric line. One
        // misaligned read therefore fails the whole load in the catch, and fields read before that
        // point stay overwritten.
        D=Integer.valueOf(in.nextLine()); Day=Integer.valueOf(in.nextLine()); Season=Integer.valueOf(in.nextLine()); StartSeason=Integer.valueOf(in.nextLine()); W=Integer.valueOf(in.nextLine());
        MezSeasonTourRej=Boolean.valueOf(in.nextLine()); GameLevel=Integer.valueOf(in.nextLine());
        TourneySystem=Integer.valueOf(in.nextLine());
        MezSeasonInvite[0]=Integer.valueOf(in.nextLine()); MezSeasonInvite[1]=Integer.valueOf(in.nextLine()); MezSeasonInvite[2]=Integer.valueOf(in.nextLine());
        for (i=0;i<=15;i++) { TeamRecords[i]=Integer.valueOf(in.nextLine()); TeamRecordsOpis[i]=in.nextLine(); TeamRecordsDay[i]=Integer.valueOf(in.nextLine()); TeamRecordsSeason[i]=Integer.valueOf(in.nextLine());}

        // Team.Count from the file decides how many ten-line team blocks follow, so Team's arrays
        // must be large enough for it.
        Team.Count=Integer.valueOf(in.nextLine());
        for (i=1;i<=Team.Count;i++)
        {
            Team.Nam[i]=in.nextLine(); Team.Nat[i]=in.nextLine(); Team.Leag[i]=Integer.valueOf(in.nextLine()); Team.Reg[i]=Integer.valueOf(in.nextLine());
            // Team powers are parsed with Double.valueOf, unlike the integer coefficients next to
            // them.
            Team.LLeag[i]=Integer.valueOf(in.nextLine()); Team.LPos[i]=Integer.valueOf(in.nextLine()); Team.Pow[i]=Double.valueOf(in.nextLine()); Team.PowBase[i]=Double.valueOf(in.nextLine());
            Team.PowKoef[i][0]=Integer.valueOf(in.nextLine());Team.PowKoef[i][1]=Integer.valueOf(in.nextLine());
        };

        // FreeTeams is read only when the flag just parsed is true, mirroring the conditional
        // write.
        carrier.InJobChange=Boolean.valueOf(in.nextLine()); if (carrier.InJobChange) {for (i=0;i<=24;i++) carrier.FreeTeams[i]=Integer.valueOf(in.nextLine());};
        carrier.Rep=Integer.valueOf(in.nextLine()); carrier.RepAdditional=Integer.valueOf(in.nextLine()); carrier.ContrStatus=Integer.valueOf(in.nextLine());
        carrier.Previos=Integer.valueOf(in.nextLine()); carrier.PreviosNed=Integer.valueOf(in.nextLine()); for (i=0;i<=4;i++) { carrier.ZadanT[i]=Integer.valueOf(in.nextLine()); carrier.ZadanP[i]=Integer.valueOf(in.nextLine()); carrier.ZadanBonus[i]=Boolean.valueOf(in.nextLine()); };
        carrier.CarrN=Integer.valueOf(in.nextLine());
        for (i=0;i<=carrier.CarrN;i++) for (j=0;j<=4;j++) carrier.Carr[i][j]=Integer.valueOf(in.nextLine());
        trans.TrDay=Integer.valueOf(in.nextLine());trans.Slot1=Integer.valueOf(in.nextLine());trans.Slot2=Integer.valueOf(in.nextLine());trans.Ubedit=Boolean.valueOf(in.nextLine());
        trans.SponZad=Integer.valueOf(in.nextLine());trans.SponPay=Integer.valueOf(in.nextLine());trans.SponWins=Integer.valueOf(in.nextLine());trans.SponDay=Integer.valueOf(in.nextLine());
        trans.SovDirPay=Integer.valueOf(in.nextLine());trans.CreditPay=Integer.valueOf(in.nextLine());trans.CreditOstM=Integer.valueOf(in.nextLine());trans.TransPop=Integer.valueOf(in.nextLine());
        trans.PlayerCanBuy1 =Integer.valueOf(in.nextLine());trans.PlayerCanBuy2 =Integer.valueOf(in.nextLine());
        for (i=0;i<=4;i++) trans.BudjDoxod[i]=Integer.valueOf(in.nextLine());
        // Offer values are parsed as long, and PredKol plus one rows are read.
        trans.PredKol=Integer.valueOf(in.nextLine()); for (i=0;i<=trans.PredKol;i++) for (j=0;j<=8;j++) trans.Pred[i][j]=Long.valueOf(in.nextLine());
        MT.OtnSovDir =Integer.valueOf(in.nextLine()); MT.OtnFans=Integer.valueOf(in.nextLine()); MT.DiscipLevel=Integer.valueOf(in.nextLine()); MT.SovDirReshMatch=Integer.valueOf(in.nextLine());
        MT.PodkupSop =Integer.valueOf(in.nextLine()); MT.PodkupSud=Integer.valueOf(in.nextLine()); MT.PodkupMy=Integer.valueOf(in.nextLine()); MT.DopingBan=Integer.valueOf(in.nextLine());

        // The player count read here sizes the loop below; the MT, trans and bp per-player arrays
        // are filled at the same index.
        MT.PlayerCount=Integer.valueOf(in.nextLine());

        for (i=1;i<=MT.PlayerCount;i++)
        {
            // PId is parsed as long; every other numeric player field in this loop is int.
            MT.PNam[i]=in.nextLine(); MT.PNat[i]=in.nextLine(); MT.PId[i]=Long.valueOf(in.nextLine()); MT.Con[i]=Integer.valueOf(in.nextLine()); MT.Mor[i]=Integer.valueOf(in.nextLine());
            MT.Inj[i]=Integer.valueOf(in.nextLine()); MT.InjType[i]=Integer.valueOf(in.nextLine()); MT.Star[i]=Integer.valueOf(in.nextLine()); MT.Obid[i]=Integer.valueOf(in.nextLine());
            MT.Pos[i]=Integer.valueOf(in.nextLine()); MT.LastTalk[i]=Integer.valueOf(in.nextLine()); MT.Arenda[i]=Integer.valueOf(in.nextLine());
            MT.ArendaClub[i]=Integer.valueOf(in.nextLine()); MT.Disq[i]=Integer.valueOf(in.nextLine()); MT.DisqType[i]=Integer.valueOf(in.nextLine());
            MT.YCards[i]=Integer.valueOf(in.nextLine()); MT.Pic[i]=Integer.valueOf(in.nextLine());
            MT.Psyho[i]=Integer.valueOf(in.nextLine()); MT.Doping[i]=Integer.valueOf(in.nextLine());
            MT.Zai[i]=Integer.valueOf(in.nextLine()); MT.Out[i]=Integer.valueOf(in.nextLine());

            for (j=1;j<=4;j++) MT.XarAbs[i][j]=Integer.valueOf(in.nextLine());
            for (j=0;j<=5;j++) MT.PlayerStat[i][j]=Integer.valueOf(in.nextLine());
            for (j=0;j<=5;j++) MT.PlayerCarrierStat[i][j]=Integer.valueOf(in.nextLine());
            trans.TalkDay[i]=Integer.valueOf(in.nextLine());trans.Contract[i]=Integer.valueOf(in.nextLine());trans.ContractType[i]=Integer.valueOf(in.nextLine());
            trans.ContractPrice[i]=Integer.valueOf(in.nextLine());trans.ContractFromT[i]=Integer.valueOf(in.nextLine());
            trans.Await[i]=Boolean.valueOf(in.nextLine());bp.AwPnt[i]=Integer.valueOf(in.nextLine());
            MT.DispFoulProblem[i]=Integer.valueOf(in.nextLine());
        };

            // This value is read once, after all player blocks, matching its single write.
            MT.DispFoulLastPlayer =Integer.valueOf(in.nextLine());

        // The message count comes first, followed by N blocks of five lines each.
        Soob.N=Integer.valueOf(in.nextLine()); for (i=1;i<=Soob.N;i++) {Soob.T[i]=in.nextLine(); Soob.V[i]=Integer.valueOf(in.nextLine()); for (j=0;j<=2;j++) Soob.Dop[i][j]=Integer.valueOf(in.nextLine());}
        Soob.Cur=Integer.valueOf(in.nextLine()); Soob.BuyT=Integer.valueOf(in.nextLine()); Soob.BuyP=Integer.valueOf(in.nextLine()); Soob.BuySum=Integer.valueOf(in.nextLine()); Soob.ArendaT=Integer.valueOf(in.nextLine()); Soob.ArendaP=Integer.valueOf(in.nextLine()); Soob.ArendaSum=Integer.valueOf(in.nextLine());
        Soob.ArendaPop=Integer.valueOf(in.nextLine()); Soob.ArendaReact=Integer.valueOf(in.nextLine()); Soob.TrenPlayer=Integer.valueOf(in.nextLine()); Soob.NeedStartPlayer=Integer.valueOf(in.nextLine()); Soob.NeedOutPlayer=Integer.valueOf(in.nextLine());
        Soob.FinCrysisTeam=Integer.valueOf(in.nextLine()); Soob.FinMailSit=Integer.valueOf(in.nextLine()); Soob.FinMailSum=Integer.valueOf(in.nextLine()); Soob.FinMailRound=Integer.valueOf(in.nextLine()); Soob.Coronavirus=Integer.valueOf(in.nextLine());Soob.DiscipProblem=Integer.valueOf(in.nextLine());
        Soob.BeforeMatchPos=Integer.valueOf(in.nextLine());
        for (i=0;i<=2;i++) for (j=0;j<=3;j++) Soob.SSora[i][j]=Integer.valueOf(in.nextLine());
        for (i=0;i<=4;i++) for (j=0;j<=1;j++) Soob.SoperPlayerVood[i][j]=Integer.valueOf(in.nextLine());

        Sostav.SostRND=Integer.valueOf(in.nextLine());
        for (i=1;i<=500;i++)
        {
            Tourney.Power[i]=Integer.valueOf(in.nextLine()); Tourney.TeamKol[i]=Integer.valueOf(in.nextLine()); Tourney.Fasa[i]=Integer.valueOf(in.nextLine()); Tourney.Tour[i]=Integer.valueOf(in.nextLine()); Tourney.MaxFasa[i]=Integer.valueOf(in.nextLine());
        };

        //Гонка
        bp.Turn=Integer.valueOf(in.nextLine()); bp.MyPlayerChoose=Integer.valueOf(in.nextLine()); for (i=0;i<=7;i++) {bp.BPInMatch[i]=Long.valueOf(in.nextLine());}
        // Race result columns are read as longs: column 0 for all seven rows, then column 1.
        for (i=0;i<=6;i++) {bp.BPSoperWin[i][0]=Long.valueOf(in.nextLine());} for (i=0;i<=6;i++) {bp.BPSoperWin[i][1]=Long.valueOf(in.nextLine());}
        // The race block is present only when the flag just read is true.
        bp.OnRace=Boolean.valueOf(in.nextLine()); if (bp.OnRace)
            {
                bp.CurPil=Integer.valueOf(in.nextLine()); bp.CurPilXod=Integer.valueOf(in.nextLine()); bp.CoorPil=Integer.valueOf(in.nextLine()); bp.Len=Integer.valueOf(in.nextLine());
                bp.TrGraf=Integer.valueOf(in.nextLine()); bp.MultTyp=Integer.valueOf(in.nextLine()); bp.MultP1=Integer.valueOf(in.nextLine());
                bp.MultP2=Integer.valueOf(in.nextLine());
                for (i=0;i<=bp.Len;i++)  {bp.CoorX[i]=Integer.valueOf(in.nextLine()); bp.CoorY[i]=Integer.valueOf(in.nextLine()); bp.M[i]=Integer.valueOf(in.nextLine());}
                for (i=1;i<=10;i++)
                {bp.Nam[i]=in.nextLine(); bp.BPTeam[i]=Integer.valueOf(in.nextLine()); bp.Nat[i]=in.nextLine();
                bp.PlayerID[i]=Long.valueOf(in.nextLine()); bp.PHavePovtXod[i]=Boolean.valueOf(in.nextLine());
                bp.PCon[i]=Integer.valueOf(in.nextLine()); bp.PCoor[i]=Integer.valueOf(in.nextLine());
                bp.Energy[i]=Integer.valueOf(in.nextLine()); bp.UstXod[i]=Integer.valueOf(in.nextLine());}
            };

        mp.NextSoper =Integer.valueOf(in.nextLine()); mp.NextTourney =Integer.valueOf(in.nextLine()); mp.MTourney =Integer.valueOf(in.nextLine());
        mp.InMatch =Boolean.valueOf(in.nextLine()); mp.NeedPlayMatch =Boolean.valueOf(in.nextLine()); mp.RTableRej =Integer.valueOf(in.nextLine());
        mp.Score1 =Integer.valueOf(in.nextLine()); mp.Score2 =Integer.valueOf(in.nextLine()); mp.RaceSpeed =Integer.valueOf(in.nextLine()); mp.RaceSpeedDop =Integer.valueOf(in.nextLine());
        mp.ETeam =Integer.valueOf(in.nextLine()); mp.BestPlayer =Integer.valueOf(in.nextLine());
        // History rows run 0 to MatchHistoryCount inclusive, so a count of 0 still reads one row
        // of four values.
        mp.MatchHistoryCount =Integer.valueOf(in.nextLine()); for (i=0;i<=mp.MatchHistoryCount;i++) for (j=0;j<=3;j++) mp.MatchHistory[i][j]=Integer.valueOf(in.nextLine());
        mp.MorChangeSit =Integer.valueOf(in.nextLine());  mp.Tim =Integer.valueOf(in.nextLine()); mp.Period =Integer.valueOf(in.nextLine()); mp.FieldPictureId =Integer.valueOf(in.nextLine());
        mp.Ball =Integer.valueOf(in.nextLine());
        mp.P1 =Integer.valueOf(in.nextLine()); mp.P2 =Integer.valueOf(in.nextLine()); mp.P3 =Integer.valueOf(in.nextLine()); mp.ESituat =Integer.valueOf(in.nextLine());
        // A stored ESituat of -1 is replaced by 0 right after reading; any other value passes
        // through unchanged.
        if (mp.ESituat==-1) mp.ESituat=0; //for error
        mp.GameSitPrev =Integer.valueOf(in.nextLine());
        mp.waitquest =Boolean.valueOf(in.nextLine()); mp.QuestAns =Integer.valueOf(in.nextLine()); mp.QuestTyp =Integer.valueOf(in.nextLine());
        mp.MatchHome =Boolean.valueOf(in.nextLine());
        mp.TimeAttack =Integer.valueOf(in.nextLine()); mp.GameSit =Integer.valueOf(in.nextLine()); mp.CardXod =Integer.valueOf(in.nextLine());
        mp.SudiaStrict =Integer.valueOf(in.nextLine());mp.SudiaHateP1=Integer.valueOf(in.nextLine());mp.SudiaHateP2=Integer.valueOf(in.nextLine());
        mp.PererivTalkChoose =Integer.valueOf(in.nextLine());
        // MultT is read to keep the line position in step and then set to 0, so its saved value
        // never survives a load.
        mp.MultT =Integer.valueOf(in.nextLine()); mp.MultT =0; mp.ESituatPrev =Integer.valueOf(in.nextLine()); mp.UdalenNeedMultik =Integer.valueOf(in.nextLine());
        mp.QuestZ =in.nextLine(); mp.QuestV =in.nextLine();
        mp.QuestP1 =in.nextLine(); mp.QuestP2 =in.nextLine(); mp.QuestP3 =in.nextLine(); mp.QuestPic =in.nextLine();

        // The active flag decides whether the slot's 15 or 16 detail lines follow; mp.MId is
        // filled here only for active slots.
        for (i=1;i<=50;i++)
        {
            mp.Active[i]=Boolean.valueOf(in.nextLine());
            if (mp.Active[i])
            {
                mp.OnGame[i]=Boolean.valueOf(in.nextLine()); mp.Ust[i]=Integer.valueOf(in.nextLine());
                mp.MId[i]=Integer.valueOf(in.nextLine()); mp.Mark[i]=Integer.valueOf(in.nextLine()); mp.Foul[i]=Integer.valueOf(in.nextLine());
                mp.Score[i]=Integer.valueOf(in.nextLine()); mp.MNam[i]=in.nextLine(); mp.MNat[i]=in.nextLine();
                mp.MPic[i]=Integer.valueOf(in.nextLine()); mp.MPos[i]=Integer.valueOf(in.nextLine()); mp.PlayerID[i]=Integer.valueOf(in.nextLine()); if (i<=25) mp.Zamen[i]=Integer.valueOf(in.nextLine());
                for (j=1;j<=4;j++)  mp.MXar[i][j]=Integer.valueOf(in.nextLine());
            };
        };

        // QuaterScore and GMStat are read in the same interleaved pairs that SaveGame wrote.
        for (i=1;i<=10;i++) for (j=0;j<=1;j++) {mp.QuaterScore[i][j]=Integer.valueOf(in.nextLine()); mp.GMStat[i][j]=Integer.valueOf(in.nextLine());};
        for (i=0;i<=2;i++) for (j=0;j<=2;j++) mp.PererivTalk[i][j]=Integer.valueOf(in.nextLine());
        for (i=0;i<=9;i++) for (j=0;j<=3;j++) mp.MorChange[i][j]=Integer.valueOf(in.nextLine());
        for (i=0;i<=10;i++) for (j=0;j<=1;j++) mp.QuestAct[i][j]=Integer.valueOf(in.nextLine());
        for (i=0;i<=7;i++) mp.Cards[i]=Integer.valueOf(in.nextLine()); for (i=0;i<=4;i++) for (j=0;j<=1;j++) for (int s=0;s<=2;s++)mp.SpecAct[i][j][s]=Integer.valueOf(in.nextLine());

            //v=1
            if (SaveVersionCurrent>=1) for (i=1;i<=96;i++) {tsys.TeamMatchScore[i][0]=Integer.valueOf(in.nextLine()); tsys.TeamMatchScore[i][1]=Integer.valueOf(in.nextLine()); tsys.TeamMatchOverTime[i]=Integer.valueOf(in.nextLine());} //ТУРНИРНАЯ ТАБЛИЦА НАЧИНАЕТСЯ С элемента 1

            //v=2
            if (SaveVersionCurrent>=2) for (i=1;i<=36;i++) Tutorial[i]=Boolean.valueOf(in.nextLine());

            // Reaching this point means every expected line parsed; any lines after the last block
            // this version reads are ignored.
            in.close();
            return(true);
        }
        catch (Throwable e) {e.printStackTrace(); return(false);}
    }


    /**
     * Runs the pre-match mail first, then may build play-offs through tsys, and saves last so the
     * file holds the state after both steps.
     */
    public static void BeforeMatch(Context c)
    {
        Soob.Mail_BeforeMatch(c);
        // This uses integer division: Day 24999 gives 99 and still builds play-offs, while Day
        // 25000 gives 100 and skips.
        if (Day/250<100) tsys.CreatePlayOff(c);
        SaveGame(c);
    }

    /**
     * The post-match sequence stores match results, clears match flags, reports mood changes and
     * injuries, and updates condition, availability counters and stats. It then adjusts fan
     * attitude by result and opponent strength, may advance league play-offs, and saves. Order
     * matters: stats read availability before the counters tick down.
     */
    public static void AfterMatch(Context c)
    {

        // The message list is emptied and Cur set to 1 before anything else, so messages left from
        // before the match are dropped.
        Soob.N=0; Soob.Cur=1;
        // EndSimulation runs between Sostav's start and finish calls for saving matches, so
        // whatever it records falls inside that bracket.
        Sostav.DB_StartSaveMatches(c);
        tsys.EndSimulation(c);
        Sostav.DB_FinishSaveMatches(c);
        // A new Random is created on each call to drive the condition loss below.
        Random PlayerMPRandom=new Random();
        // LzeMode is turned on, and AfterMatchNews is reset so the news lines built below start
        // empty.
        mp.MatchMode=false; mp.InMatch=false; mp.NeedPlayMatch=false; mp.NextSoper=0; mp.NextTourney=0; tsys.LzeMode=true; MD.AfterMatchNews="";

        //Изменения настроения и травмы в матче

        for (int i=0;i<=9;i++)
        {
            // A MorChange row counts only when column 3 is 1. Column 1 selects the text: 1 for
            // better mood, 2 for worse mood, 3 for an injury with its type name. Column 0 is a
            // match slot, mapped through mp.MId to the player index used by MT.PNam.
            if (mp.MorChange[i][3]==1)
            {
                if (mp.MorChange[i][1]==1) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[mp.MId[mp.MorChange[i][0]]]+" улучшил настроение";
                if (mp.MorChange[i][1]==2) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[mp.MId[mp.MorChange[i][0]]]+" ухудшил настроение";
                if (mp.MorChange[i][1]==3) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[mp.MId[mp.MorChange[i][0]]]+" травмировался ("+MT.InjTypeName(mp.MId[mp.MorChange[i][0]])+")";
            };
        };

        //Кондиции игроков
        for (int i=1;i<=MT.PlayerCount;i++) if (MT.Zai[i]>0) {MT.Con[i]=MT.Con[i]-7-PlayerMPRandom.nextInt(6); if (MT.Con[i]>100) MT.Con[i]=100;}
        else {if (MT.Con[i]<100) MT.Con[i]=100; else MT.Con[i]=MT.Con[i]+10; if (MT.Con[i]>150) MT.Con[i]=150;
            // Players with Zai above 0 lose 7 to 12 condition (7 plus nextInt(6)), then are capped
            // at 100. Others rise to at least 100, then gain 10 per match up to 150, unless
            // injured, on loan, out or disqualified, which pins them at 100. For example, 130 with
            // Zai above 0 drops to 118 to 123 and is capped at 100; 95 with Zai 0 becomes 100,
            // then 110, then 120.
            if ((MT.Inj[i]>0)|(MT.Arenda[i]>0)|(MT.Out[i]>0)|(MT.Disq[i]>0)) MT.Con[i]=100;
        };

        //Статы
        for (int i=1;i<=MT.PlayerCount;i++) if ((MT.Arenda[i]==0)&(MT.Out[i]==0)&(MT.Disq[i]==0)) //игрок доступен
        {
            // Availability ignores Inj, so an injured player still counts. This check runs before
            // the countdowns below, so a player whose ban ends in this call is still counted as
            // unavailable for this match.
            MT.PlayerStat[i][5]++; //матчей доступен (+1)
            // Only match slots 1 to 25 are scanned, the same range that carries Zamen.
            for (int k=1;k<=25;k++) if (mp.MId[k]==i) MT.PlayerStat[i][4]++; //игрок был в составе на матч (+1)
        };

        for (int i=1;i<=MT.PlayerCount;i++)
        {
            // Obid and Star each fall by one per match, but Star falls only once Obid is already
            // 0. Obid 2 with Star 3 takes two matches to clear Obid before Star starts falling.
            if (MT.Obid[i]>0) MT.Obid[i]--; else if (MT.Star[i]>0) MT.Star[i]--;

            // Each countdown drops by one per match and is announced in the call where it reaches
            // 0; Out counts down silently.
            if (MT.Inj[i]>0) {MT.Inj[i]--; if (MT.Inj[i]==0) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[i]+" приступил к тренировкам";}
            if (MT.Arenda[i]>0) {MT.Arenda[i]--; if (MT.Arenda[i]==0) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[i]+" вернулся после аренды клуба "+Team.Nam[MT.ArendaClub[i]];}
            if (MT.Out[i]>0) {MT.Out[i]--;};
            // The end of a ban is announced only for DisqType 3 and above, on the match in which
            // Disq reaches 0.
            if (MT.Disq[i]>0) {MT.Disq[i]--; if ((MT.Disq[i]==0)&(MT.DisqType[i]>=3)) MD.AfterMatchNews=MD.AfterMatchNews+"<br>* "+MT.PNam[i]+" отбыл дисквалификацию";};
            MT.LastTalk[i]++;
        };

        //Сброс отметок игроков после матча
        if (Soob.TrenPlayer<0) Soob.TrenPlayer=0; Soob.TrenPlayer=-Soob.TrenPlayer;
        Soob.NeedStartPlayer=0;
        // The if covers only the Out increment; NeedOutPlayer is cleared either way. Because this
        // comes after the countdown loop, the added Out is not reduced in the same call.
        if (Soob.NeedOutPlayer>0) MT.Out[Soob.NeedOutPlayer]++; Soob.NeedOutPlayer=0;

        //Новости
        Soob.Mail_AfterMatch(c);

        //Изменение отношения болельщиков в зависимости от результата и силы соперника
        double kf=Team.Pow[mp.ETeam]/Team.Pow[W];
        
        // kf is the opponent's power divided by W's, so a value above 1 means a stronger opponent.
        // The bands do not overlap, so exactly one adjustment applies per result. When Score1
        // exceeds Score2, the gain falls from 21 at kf above 2 to 1 near 0.65, with nothing below
        // 0.625. For example, powers 60 against 50 give kf 1.2, in band 1.1 to 1.2, which adds 9.
        if (mp.Score1>mp.Score2) {if (kf>2) MT.OtnFans=MT.OtnFans+21; if ((kf<=2)&(kf>1.75)) MT.OtnFans=MT.OtnFans+19; if ((kf<=1.75)&(kf>1.6)) MT.OtnFans=MT.OtnFans+17; if ((kf<=1.6)&(kf>1.45)) MT.OtnFans=MT.OtnFans+15;
                                                     if ((kf<=1.45)&(kf>1.3)) MT.OtnFans=MT.OtnFans+13; if ((kf<=1.3)&(kf>1.2)) MT.OtnFans=MT.OtnFans+11; if ((kf<=1.2)&(kf>1.1)) MT.OtnFans=MT.OtnFans+9; if ((kf<=1.1)&(kf>1)) MT.OtnFans=MT.OtnFans+7;
                                                     if ((kf<=1)&(kf>0.9)) MT.OtnFans=MT.OtnFans+5; if ((kf<=0.9)&(kf>0.83)) MT.OtnFans=MT.OtnFans+4; if ((kf<=0.83)&(kf>0.77)) MT.OtnFans=MT.OtnFans+3;
                                                     if ((kf<=0.77)&(kf>0.69)) MT.OtnFans=MT.OtnFans+2; if ((kf<=0.69)&(kf>0.625)) MT.OtnFans=MT.OtnFans+1; if ((kf<=0.625)&(kf>0.571)) MT.OtnFans=MT.OtnFans;
                                                     if ((kf<=0.571)&(kf>0.5)) MT.OtnFans=MT.OtnFans; if (kf<=0.5) MT.OtnFans=MT.OtnFans;
                                                    };
        // On a draw, attitude moves by +11 for kf above 2 down to +1 just above 1, then by -1 to
        // -11 as kf falls to 0.5 and below; kf 1.2 gives +2.
        if (mp.Score1==mp.Score2)
        {if (kf>2) MT.OtnFans=MT.OtnFans+11; if ((kf<=2)&(kf>1.75)) MT.OtnFans=MT.OtnFans+9; if ((kf<=1.75)&(kf>1.6)) MT.OtnFans=MT.OtnFans+7; if ((kf<=1.6)&(kf>1.45)) MT.OtnFans=MT.OtnFans+5;
         if ((kf<=1.45)&(kf>1.3)) MT.OtnFans=MT.OtnFans+4; if ((kf<=1.3)&(kf>1.2)) MT.OtnFans=MT.OtnFans+3; if ((kf<=1.2)&(kf>1.1)) MT.OtnFans=MT.OtnFans+2; if ((kf<=1.1)&(kf>1)) MT.OtnFans=MT.OtnFans+1;
         if ((kf<=1)&(kf>0.9)) MT.OtnFans=MT.OtnFans-1; if ((kf<=0.9)&(kf>0.83)) MT.OtnFans=MT.OtnFans-2; if ((kf<=0.83)&(kf>0.77)) MT.OtnFans=MT.OtnFans-3;
         if ((kf<=0.77)&(kf>0.69)) MT.OtnFans=MT.OtnFans-4; if ((kf<=0.69)&(kf>0.625)) MT.OtnFans=MT.OtnFans-5; if ((kf<=0.625)&(kf>0.571)) MT.OtnFans=MT.OtnFans-7;
         if ((kf<=0.571)&(kf>0.5)) MT.OtnFans=MT.OtnFans-9; if (kf<=0.5) MT.OtnFans=MT.OtnFans-11;
        };
        // When Score1 is below Score2, nothing is lost while kf exceeds 1.45. The loss then grows
        // from 1 to 19 as the opponent gets weaker; kf 1.2 gives -3.
        if (mp.Score1<mp.Score2) {if (kf>2) MT.OtnFans=MT.OtnFans; if ((kf<=2)&(kf>1.75)) MT.OtnFans=MT.OtnFans; if ((kf<=1.75)&(kf>1.6)) MT.OtnFans=MT.OtnFans; if ((kf<=1.6)&(kf>1.45)) MT.OtnFans=MT.OtnFans;
                                                                                    if ((kf<=1.45)&(kf>1.3)) MT.OtnFans=MT.OtnFans-1; if ((kf<=1.3)&(kf>1.2)) MT.OtnFans=MT.OtnFans-2; if ((kf<=1.2)&(kf>1.1)) MT.OtnFans=MT.OtnFans-3; if ((kf<=1.1)&(kf>1)) MT.OtnFans=MT.OtnFans-4;
                                                                                    if ((kf<=1)&(kf>0.9)) MT.OtnFans=MT.OtnFans-5; if ((kf<=0.9)&(kf>0.83)) MT.OtnFans=MT.OtnFans-7; if ((kf<=0.83)&(kf>0.77)) MT.OtnFans=MT.OtnFans-9;
                                                                                    if ((kf<=0.77)&(kf>0.69)) MT.OtnFans=MT.OtnFans-11; if ((kf<=0.69)&(kf>0.625)) MT.OtnFans=MT.OtnFans-13; if ((kf<=0.625)&(kf>0.571)) MT.OtnFans=MT.OtnFans-15;
                                                                                    if ((kf<=0.571)&(kf>0.5)) MT.OtnFans=MT.OtnFans-17; if (kf<=0.5) MT.OtnFans=MT.OtnFans-19;
                                                                                   };
        // The attitude is clamped to the range 0 to 100 after every change.
        if (MT.OtnFans<=0) MT.OtnFans=0; if (MT.OtnFans>=100) MT.OtnFans=100;

        //Если матч лиги
        if (Tourney.IsLeague(mp.MTourney/10)) tsys.CreatePlayOff(c);

        //Для турнира 20 при GT==2 - распределение Запад/Восток
        if ((mp.MTourney/10==20)&(GT==2)) tsys.BM_NBA_EastWest(c);

        // The league check and the tourney 20 check both take MTourney divided by 10 as the
        // tourney id; this save then stores their results along with everything above.
        SaveGame(c);
    }

    //Можно ли перейти к календарю?
    public static String CanCalendar()
    {
        // An empty string means nothing blocks the move; the only reason returned here is a
        // pending match while NeedPlayMatch is set.
        String s="";
        if (mp.NeedPlayMatch) s="Необходимо сыграть матч";
        return(s);
    }

    //Сокращённое имя для таблиц и боксов
    public static String ShName(String s)
    {
        // Strings of up to 8 characters come back unchanged. Longer ones with a dot as the second
        // character drop their first three characters and keep at most 8: X. Abcdefghij, 13
        // characters, gives Abcdefgh. Any other long string is cut to its first 8 characters.
        if (s.length()<=8) return(s);
        if (s.charAt(1)=='.')
        {
            int dlina=s.length();
            // The test uses length minus 2 while the cut starts at index 3, so a 10-character
            // dotted string yields 7 characters and an 11-character one yields 8.
            if (dlina-2>8) return(s.substring(3,11)); else  return(s.substring(3,dlina));
        }
        else
        {
            return(s.substring(0,8));
        }
    }

    public static String ShName(String s, int lenght)
    {
        // Uses the same rule with a caller-chosen limit. In the dotted form, the cut starts at
        // index 3 and ends at 3 plus the limit when the string is long enough.
        if (s.length()<=lenght) return(s);
        if (s.charAt(1)=='.')
        {
            int dlina=s.length();
            if (dlina-2>lenght) return(s.substring(3,3+lenght));
            else return(s.substring(3,dlina));
        }
        else
        {
            return(s.substring(0,lenght));
        }
    }

    /**
     * This is the number of picture ids; NameToPic returns values from 1 to this count.
     */
    public static int KolobokCount=70;
    /**
     * Picks a picture number from a name. The character codes are summed and reduced modulo
     * KolobokCount, with a remainder of 0 mapped to the count itself. If that number is held by a
     * squad player, or by any of the 50 match slots unless IsSoperPlayerFirstGame is true, it
     * steps up by one until free, wrapping from 70 to 1. AB sums to 131 and 131 mod 70 is 61, so
     * the result is 61, or 62 if 61 is taken.
     */
    public static int NameToPic(String sName,boolean IsSoperPlayerFirstGame)
    {
        int iSumma=0;
        for (int i=0;i<=sName.length()-1;i++) {iSumma=iSumma+sName.charAt(i);}
        if (iSumma%KolobokCount==0) iSumma=KolobokCount; else iSumma=iSumma%KolobokCount;
        boolean CanPlayerWithThisPic=true;
        while (CanPlayerWithThisPic)
        {
            CanPlayerWithThisPic=false;
            for (int i=1;i<=MT.PlayerCount;i++) if (MT.Pic[i]==iSumma) {CanPlayerWithThisPic=true; break;};
            if (!IsSoperPlayerFirstGame)
                for (int i=1;i<=50;i++) if (mp.MPic[i]==iSumma) {CanPlayerWithThisPic=true; break;}; //и нет ли такой картинки у участников матча
            if (CanPlayerWithThisPic)
            {
                iSumma=iSumma+1; if (iSumma>KolobokCount) iSumma=1;
            };
        };
        return (iSumma);
    };

    /**
     * Takes the two-character groups at positions 8-9, 6-7 and 4-5 and joins them after a hash in
     * that order, reversing their sequence. The input needs at least 10 characters; xxxx112233
     * gives #332211.
     */
    public static String ColorFromVB(String sVB)
    {
        return("#"+sVB.substring(8,10)+sVB.substring(6,8)+sVB.substring(4,6));
    };

    /**
     * Six-digit values are plain RGB. The eight-digit ones follow Android's #AARRGGBB notation,
     * where the first pair is alpha.
     */
    public static String ColorTableZagl="#9EA4C7";
    public static String ColorProm="#8042F053";
    public static String ColorPromPos="#8092E49A";
    public static String ColorRel="#EB9B9B";
    public static String ColorRelPos="#E9C0C0";
    public static String ColorGold="#B3ECD94D"; //золото
    public static String ColorSilver="#B382E287"; //серебро
    public static String ColorBronze="#B3CCA0D3"; //бронза
    public static String ColorSubItog="#EBD9A7"; //промежуточные итоги

    /**
     * Returns field number num_param, counted from 1, of a comma-separated list. Commas are added
     * at both ends so every field sits between two commas; the field starts after comma number
     * num_param and ends at the next one. A field containing a double quote loses its first and
     * last characters, so a,"b",c with 2 gives b. Asking past the last field returns an empty
     * string.
     */
    public static String GetParam(String sParam, int num_param)
    {
        sParam=","+sParam+",";
        String param="",param_next="";
        int param_num=0,param_start=-1,i=0; while (i<sParam.length())
        {
            if (sParam.charAt(i)==',')
            {
                param_num++;
                if (param_num==num_param) param_start=i+1;
                if (param_num==num_param+1)
                {
                    if (sParam.substring(param_start,i).contains("\""))
                    {
                        param_next=sParam.substring(param_start+1,i-1);
                    }
                    else
                    {
                        param_next=sParam.substring(param_start,i);
                    };
                    return(param_next);
                };
            };
            i++;
        };
        return(param);
    };

    /**
     * String.format uses the default locale, so the decimal separator may be a comma rather than a
     * point.
     */
    public static String roundTo2(float value) //Округляем до 2 знаков
    {
        return(String.format("%.2f",value));
    };


    /**
     * Formatter rounds half up, so 2.25f prints as 2.3 in a locale that uses a decimal point.
     */
    public static String roundTo1(float value) //Округляем до 1 знака
    {
        return(String.format("%.1f",value));
    };

    //Создание пустых файлов истории для текущего слота
    public static void StartNewGame(Context c)
    {
        // Creating a FileWriter truncates any existing file, so both per-slot history files start
        // empty for the current GameSlot. Failures are ignored.
        try { FileWriter OutputFile= new FileWriter(new File(c.getExternalFilesDir(null),"history_t_"+GameSlot+".dat"));
            OutputFile.flush();OutputFile.close();} catch (Throwable ignored) {};
        try { FileWriter OutputFile= new FileWriter(new File(c.getExternalFilesDir(null),"trans_"+GameSlot+".dat"));
            OutputFile.flush();OutputFile.close();} catch (Throwable ignored) {};
    };

    //Полное название страны по коду
    public static String NatFullName(String sNat)
    {
        // A null code gives a question mark. Otherwise spaces are removed before matching and case
        // is ignored; an unknown code returns the input exactly as passed, spaces included.
        if (sNat==null) return("?");
        String s=sNat.replace(" ","");
        String r=sNat;
        if (s.equalsIgnoreCase("AUS")) r="Австралия"; if (s.equalsIgnoreCase("AUT")) r="Австрия"; if (s.equalsIgnoreCase("AZE")) r="Азербайджан"; if (s.equalsIgnoreCase("ALB")) r="Албания";
        if (s.equalsIgnoreCase("ALG")) r="Алжир"; if (s.equalsIgnoreCase("ENG")) r="Англия"; if (s.equalsIgnoreCase("AGO")) r="Ангола"; if (s.equalsIgnoreCase("AND")) r="Андорра";
        if (s.equalsIgnoreCase("ATG")) r="Антигуа и Барбуда"; if (s.equalsIgnoreCase("ARG")) r="Аргентина"; if (s.equalsIgnoreCase("ARM")) r="Армения"; if (s.equalsIgnoreCase("ARU")) r="Аруба";
        if (s.equalsIgnoreCase("AFG")) r="Афганистан"; if (s.equalsIgnoreCase("BAH")) r="Багамские острова"; if (s.equalsIgnoreCase("BAN")) r="Бангладеш"; if (s.equalsIgnoreCase("BRB")) r="Барбадос";
        if (s.equalsIgnoreCase("BHR")) r="Бахрейн"; if (s.equalsIgnoreCase("BLR")) r="Беларусь"; if (s.equalsIgnoreCase("BLZ")) r="Белиз"; if (s.equalsIgnoreCase("BEL")) r="Бельгия";
        if (s.equalsIgnoreCase("BEN")) r="Бенин"; if (s.equalsIgnoreCase("BMU")) r="Бермуды"; if (s.equalsIgnoreCase("BUL")) r="Болгария"; if (s.equalsIgnoreCase("BOL")) r="Боливия";
        if (s.equalsIgnoreCase("BIH")) r="Босния"; if (s.equalsIgnoreCase("BWA")) r="Ботствана"; if (s.equalsIgnoreCase("BRA")) r="Бразилия"; if (s.equalsIgnoreCase("BRN")) r="Бруней";
        if (s.equalsIgnoreCase("BFA")) r="Буркина Фасо"; if (s.equalsIgnoreCase("BDI")) r="Бурунди"; if (s.equalsIgnoreCase("VAN")) r="Вануату"; if (s.equalsIgnoreCase("GBR")) r="Великобритания";
        if (s.equalsIgnoreCase("HUN")) r="Венгрия"; if (s.equalsIgnoreCase("VEN")) r="Венесуэлла"; if (s.equalsIgnoreCase("VIR")) r="Виргинские острова"; if (s.equalsIgnoreCase("TLS")) r="Восточный Тимор";
        if (s.equalsIgnoreCase("VIE")) r="Вьетнам"; if (s.equalsIgnoreCase("GAB")) r="Габон"; if (s.equalsIgnoreCase("HAI")) r="Гаити"; if (s.equalsIgnoreCase("GUY")) r="Гайана";
        if (s.equalsIgnoreCase("GAM")) r="Гамбия"; if (s.equalsIgnoreCase("GHA")) r="Гана"; if (s.equalsIgnoreCase("GDP")) r="Гваделупа"; if (s.equalsIgnoreCase("GUA")) r="Гватемала";
        if (s.equalsIgnoreCase("GUF")) r="Гвиана"; if (s.equalsIgnoreCase("GUI")) r="Гвинея"; if (s.equalsIgnoreCase("GNB")) r="Гвинея-Бисау"; if (s.equalsIgnoreCase("GER")) r="Германия";
        if (s.equalsIgnoreCase("NED")) r="Нидерланды"; if (s.equalsIgnoreCase("HON")) r="Гондурас"; if (s.equalsIgnoreCase("HKG")) r="Гонконг"; if (s.equalsIgnoreCase("GRN")) r="Гренада";
        if (s.equalsIgnoreCase("GRE")) r="Греция"; if (s.equalsIgnoreCase("GEO")) r="Грузия"; if (s.equalsIgnoreCase("GUM")) r="Гуам"; if (s.equalsIgnoreCase("COD")) r="ДР Конго";
        if (s.equalsIgnoreCase("DEN")) r="Дания"; if (s.equalsIgnoreCase("DOM")) r="Доминиканская респ."; if (s.equalsIgnoreCase("EGY")) r="Египет"; if (s.equalsIgnoreCase("ZAM")) r="Замбия";
        if (s.equalsIgnoreCase("ZIM")) r="Зимбабве"; if (s.equalsIgnoreCase("CIV")) r="Кот-дИвуар"; if (s.equalsIgnoreCase("ISR")) r="Израиль"; if (s.equalsIgnoreCase("IND")) r="Индия";
        if (s.equalsIgnoreCase("IDN")) r="Индонезия"; if (s.equalsIgnoreCase("JOR")) r="Иордания"; if (s.equalsIgnoreCase("IRQ")) r="Ирак"; if (s.equalsIgnoreCase("IRN")) r="Иран";
        if (s.equalsIgnoreCase("IRL")) r="Ирландия"; if (s.equalsIgnoreCase("ISL")) r="Исландия"; if (s.equalsIgnoreCase("ESP")) r="Испания"; if (s.equalsIgnoreCase("ITA")) r="Италия";
        if (s.equalsIgnoreCase("YEM")) r="Йемен"; if (s.equalsIgnoreCase("CPV")) r="Кабо-Верде"; if (s.equalsIgnoreCase("KAZ")) r="Казахстан"; if (s.equalsIgnoreCase("CAM")) r="Камбоджа";
        if (s.equalsIgnoreCase("CMR")) r="Камерун"; if (s.equalsIgnoreCase("CAN")) r="Канада"; if (s.equalsIgnoreCase("QAT")) r="Катар"; if (s.equalsIgnoreCase("KEN")) r="Кения ";
        if (s.equalsIgnoreCase("CYP")) r="Кипр"; if (s.equalsIgnoreCase("KGZ")) r="Киргизия"; if (s.equalsIgnoreCase("CHN")) r="Китай"; if (s.equalsIgnoreCase("COL")) r="Колумбия";
        if (s.equalsIgnoreCase("COM")) r="Коморы"; if (s.equalsIgnoreCase("CGO")) r="Конго"; if (s.equalsIgnoreCase("KOS")) r="Косово"; if (s.equalsIgnoreCase("CRC")) r="Коста-Рика";
        if (s.equalsIgnoreCase("CUB")) r="Куба"; if (s.equalsIgnoreCase("KUW")) r="Кувейт"; if (s.equalsIgnoreCase("LAO")) r="Лаос"; if (s.equalsIgnoreCase("LAT")) r="Латвия";
        if (s.equalsIgnoreCase("LES")) r="Лесото"; if (s.equalsIgnoreCase("LBR")) r="Либерия"; if (s.equalsIgnoreCase("LIB")) r="Ливан"; if (s.equalsIgnoreCase("LBY")) r="Ливия";
        if (s.equalsIgnoreCase("LTU")) r="Литва"; if (s.equalsIgnoreCase("LIE")) r="Лихтенштейн"; if (s.equalsIgnoreCase("LUX")) r="Люксембург"; if (s.equalsIgnoreCase("MRI")) r="Маврикий";
        if (s.equalsIgnoreCase("MTN")) r="Мавритания"; if (s.equalsIgnoreCase("MAD")) r="Мадагаскар"; if (s.equalsIgnoreCase("MAC")) r="Макао"; if (s.equalsIgnoreCase("MKD")) r="Македония";
        if (s.equalsIgnoreCase("MWI")) r="Малави"; if (s.equalsIgnoreCase("MAS")) r="Малайзия"; if (s.equalsIgnoreCase("MLI")) r="Мали"; if (s.equalsIgnoreCase("MDV")) r="Мальдивы";
        if (s.equalsIgnoreCase("MAL")) r="Мальта"; if (s.equalsIgnoreCase("MEX")) r="Мексика"; if (s.equalsIgnoreCase("MOZ")) r="Мозамбик"; if (s.equalsIgnoreCase("MOL")) r="Молдавия";
        if (s.equalsIgnoreCase("MON")) r="Монако"; if (s.equalsIgnoreCase("MNG")) r="Монголия"; if (s.equalsIgnoreCase("MAR")) r="Марокко"; if (s.equalsIgnoreCase("NAM")) r="Намибия";
        if (s.equalsIgnoreCase("NEP")) r="Непал"; if (s.equalsIgnoreCase("NIG")) r="Нигер"; if (s.equalsIgnoreCase("NGA")) r="Нигерия"; if (s.equalsIgnoreCase("NCA")) r="Никарагуа";
        if (s.equalsIgnoreCase("NZL")) r="Новая Зеландия"; if (s.equalsIgnoreCase("NCL")) r="Новая Каледония"; if (s.equalsIgnoreCase("NOR")) r="Норвегия"; if (s.equalsIgnoreCase("OMA")) r="Оман";
        if (s.equalsIgnoreCase("PAK")) r="Пакистан"; if (s.equalsIgnoreCase("PLE")) r="Палестина"; if (s.equalsIgnoreCase("PAN")) r="Панама"; if (s.equalsIgnoreCase("PNG")) r="Папуа Новая Гвинея";
        if (s.equalsIgnoreCase("PAR")) r="Парагвай"; if (s.equalsIgnoreCase("PER")) r="Перу"; if (s.equalsIgnoreCase("POL")) r="Польша"; if (s.equalsIgnoreCase("POR")) r="Португалия";
        if (s.equalsIgnoreCase("PUR")) r="Пуэрто Рико"; if (s.equalsIgnoreCase("RUS")) r="Россия"; if (s.equalsIgnoreCase("RWA")) r="Руанда"; if (s.equalsIgnoreCase("ROM")) r="Румыния";
        if (s.equalsIgnoreCase("USA")) r="США"; if (s.equalsIgnoreCase("SLV")) r="Сальвадор"; if (s.equalsIgnoreCase("SAM")) r="Самоа    "; if (s.equalsIgnoreCase("SMR")) r="Сан Марино";
        if (s.equalsIgnoreCase("STP")) r="Сан Томе и Принсипи"; if (s.equalsIgnoreCase("KSA")) r="Саудовская Аравия"; if (s.equalsIgnoreCase("SWZ")) r="Свазиленд"; if (s.equalsIgnoreCase("NIR")) r="Северная Ирландия";
        if (s.equalsIgnoreCase("PRK")) r="Северная Корея"; if (s.equalsIgnoreCase("SEY")) r="Сейшеллы"; if (s.equalsIgnoreCase("SEN")) r="Сенегал"; if (s.equalsIgnoreCase("VIN")) r="Сент-Винсент";
        if (s.equalsIgnoreCase("SKN")) r="Сент-Китс и Невис"; if (s.equalsIgnoreCase("LCA")) r="Сент-Люсия"; if (s.equalsIgnoreCase("SRB")) r="Сербия"; if (s.equalsIgnoreCase("SIN")) r="Сингапур";
        if (s.equalsIgnoreCase("SYR")) r="Сирия"; if (s.equalsIgnoreCase("SVK")) r="Словакия"; if (s.equalsIgnoreCase("SVN")) r="Словения"; if (s.equalsIgnoreCase("SOL")) r="Соломоновы острова";
        if (s.equalsIgnoreCase("SOM")) r="Сомали"; if (s.equalsIgnoreCase("SUD")) r="Судан"; if (s.equalsIgnoreCase("SSD")) r="Южный Судан"; if (s.equalsIgnoreCase("SUR")) r="Суринам";
        if (s.equalsIgnoreCase("SLE")) r="Сьерра Леоне"; if (s.equalsIgnoreCase("TJK")) r="Таджикистан"; if (s.equalsIgnoreCase("TAH")) r="Таити"; if (s.equalsIgnoreCase("TPE")) r="Тайвань";
        if (s.equalsIgnoreCase("THA")) r="Тайланд"; if (s.equalsIgnoreCase("TAN")) r="Танзания"; if (s.equalsIgnoreCase("TOG")) r="Того"; if (s.equalsIgnoreCase("TGA")) r="Тонга";
        if (s.equalsIgnoreCase("TTO")) r="Тринидад и Тобаго"; if (s.equalsIgnoreCase("TUN")) r="Тунис"; if (s.equalsIgnoreCase("TKM")) r="Туркменистан"; if (s.equalsIgnoreCase("TUR")) r="Турция";
        if (s.equalsIgnoreCase("UGA")) r="Уганда"; if (s.equalsIgnoreCase("UZB")) r="Узбекистан"; if (s.equalsIgnoreCase("UKR")) r="Украина"; if (s.equalsIgnoreCase("URU")) r="Уругвай";
        if (s.equalsIgnoreCase("WAL")) r="Уэльс"; if (s.equalsIgnoreCase("FRO")) r="Фарерские Острова"; if (s.equalsIgnoreCase("FIJ")) r="Фиджи"; if (s.equalsIgnoreCase("PHI")) r="Филиппины";
        if (s.equalsIgnoreCase("FIN")) r="Финляндия"; if (s.equalsIgnoreCase("FRA")) r="Франция"; if (s.equalsIgnoreCase("CRO")) r="Хорватия"; if (s.equalsIgnoreCase("CAF")) r="ЦАР";
        if (s.equalsIgnoreCase("CHA")) r="Чад"; if (s.equalsIgnoreCase("MNE")) r="Черногория"; if (s.equalsIgnoreCase("CZE")) r="Чехия"; if (s.equalsIgnoreCase("CHI")) r="Чили";
        if (s.equalsIgnoreCase("SUI")) r="Швейцария"; if (s.equalsIgnoreCase("SWE")) r="Швеция"; if (s.equalsIgnoreCase("SCO")) r="Шотландия"; if (s.equalsIgnoreCase("SRI")) r="Шри-Ланка";
        if (s.equalsIgnoreCase("ECU")) r="Эквадор"; if (s.equalsIgnoreCase("EQG")) r="Экваториальная Гвинея"; if (s.equalsIgnoreCase("UAE")) r="ОАЭ"; if (s.equalsIgnoreCase("ERI")) r="Эритрея";
        if (s.equalsIgnoreCase("EST")) r="Эстония"; if (s.equalsIgnoreCase("ETH")) r="Эфиопия"; if (s.equalsIgnoreCase("RSA")) r="ЮАР"; if (s.equalsIgnoreCase("KOR")) r="Южная Корея";
        if (s.equalsIgnoreCase("JAM")) r="Ямайка"; if (s.equalsIgnoreCase("JPN")) r="Япония";
        return(r);
    }

    //Регион страны по коду
    public static int NatRegion(String s)
    {
        // Unknown codes give 0, the same value as the region-0 codes, so 0 also means not found.
        // Matching ignores case but, unlike NatFullName, does not remove spaces. Results range
        // from 0 to 10.
        int r=0;
        if (s.equalsIgnoreCase("AUS")) r=7; if (s.equalsIgnoreCase("AUT")) r=0; if (s.equalsIgnoreCase("AZE")) r=2; if (s.equalsIgnoreCase("ALB")) r=1; if (s.equalsIgnoreCase("ALG")) r=3;
        if (s.equalsIgnoreCase("ENG")) r=0; if (s.equalsIgnoreCase("AGO")) r=4; if (s.equalsIgnoreCase("AND")) r=0; if (s.equalsIgnoreCase("ATG")) r=6; if (s.equalsIgnoreCase("ARG")) r=5;
        if (s.equalsIgnoreCase("ARM")) r=2; if (s.equalsIgnoreCase("ARU")) r=6; if (s.equalsIgnoreCase("AFG")) r=8; if (s.equalsIgnoreCase("BAH")) r=6; if (s.equalsIgnoreCase("BAN")) r=8;
        if (s.equalsIgnoreCase("BOS")) r=6; if (s.equalsIgnoreCase("BHR")) r=8; if (s.equalsIgnoreCase("BLR")) r=2; if (s.equalsIgnoreCase("BLZ")) r=6; if (s.equalsIgnoreCase("BEL")) r=0;
        if (s.equalsIgnoreCase("BEN")) r=3; if (s.equalsIgnoreCase("BMU")) r=6; if (s.equalsIgnoreCase("BUL")) r=1; if (s.equalsIgnoreCase("BOL")) r=5; if (s.equalsIgnoreCase("BIH")) r=1;
        if (s.equalsIgnoreCase("BWA")) r=4; if (s.equalsIgnoreCase("BRA")) r=5; if (s.equalsIgnoreCase("BRN")) r=8; if (s.equalsIgnoreCase("BFA")) r=3; if (s.equalsIgnoreCase("BDI")) r=4;
        if (s.equalsIgnoreCase("VAN")) r=7; if (s.equalsIgnoreCase("GBR")) r=0; if (s.equalsIgnoreCase("HUN")) r=0; if (s.equalsIgnoreCase("VEN")) r=5; if (s.equalsIgnoreCase("VIR")) r=6;
        if (s.equalsIgnoreCase("TLS")) r=7; if (s.equalsIgnoreCase("VIE")) r=9; if (s.equalsIgnoreCase("GAB")) r=4; if (s.equalsIgnoreCase("HAI")) r=6; if (s.equalsIgnoreCase("GUY")) r=6;
        if (s.equalsIgnoreCase("GAM")) r=3; if (s.equalsIgnoreCase("GHA")) r=3; if (s.equalsIgnoreCase("GDP")) r=6; if (s.equalsIgnoreCase("GUA")) r=6; if (s.equalsIgnoreCase("GUF")) r=6;
        if (s.equalsIgnoreCase("GUI")) r=3; if (s.equalsIgnoreCase("GNB")) r=3; if (s.equalsIgnoreCase("GER")) r=0; if (s.equalsIgnoreCase("HOL")) r=0; if (s.equalsIgnoreCase("HON")) r=6;
        if (s.equalsIgnoreCase("HKG")) r=9; if (s.equalsIgnoreCase("GRN")) r=6; if (s.equalsIgnoreCase("GRE")) r=0; if (s.equalsIgnoreCase("GEO")) r=2; if (s.equalsIgnoreCase("GUM")) r=7;
        if (s.equalsIgnoreCase("COD")) r=4; if (s.equalsIgnoreCase("DEN")) r=0; if (s.equalsIgnoreCase("DOM")) r=7; if (s.equalsIgnoreCase("EGY")) r=3; if (s.equalsIgnoreCase("ZAM")) r=4;
        if (s.equalsIgnoreCase("ZIM")) r=4; if (s.equalsIgnoreCase("CIV")) r=4; if (s.equalsIgnoreCase("ISR")) r=0; if (s.equalsIgnoreCase("IND")) r=9; if (s.equalsIgnoreCase("IDN")) r=9;
        if (s.equalsIgnoreCase("JOR")) r=8; if (s.equalsIgnoreCase("IRQ")) r=8; if (s.equalsIgnoreCase("IRN")) r=8; if (s.equalsIgnoreCase("IRL")) r=0; if (s.equalsIgnoreCase("ISL")) r=0;
        if (s.equalsIgnoreCase("ESP")) r=0; if (s.equalsIgnoreCase("ITA")) r=0; if (s.equalsIgnoreCase("YEM")) r=8; if (s.equalsIgnoreCase("CPV")) r=4; if (s.equalsIgnoreCase("KAZ")) r=2;
        if (s.equalsIgnoreCase("CAM")) r=9; if (s.equalsIgnoreCase("CMR")) r=3; if (s.equalsIgnoreCase("CAN")) r=6; if (s.equalsIgnoreCase("QAT")) r=8; if (s.equalsIgnoreCase("KEN")) r=4;
        if (s.equalsIgnoreCase("CYP")) r=0; if (s.equalsIgnoreCase("KGZ")) r=2; if (s.equalsIgnoreCase("CHN")) r=9; if (s.equalsIgnoreCase("COL")) r=5; if (s.equalsIgnoreCase("COM")) r=4;
        if (s.equalsIgnoreCase("CGO")) r=4; if (s.equalsIgnoreCase("KOS")) r=1; if (s.equalsIgnoreCase("CRC")) r=6; if (s.equalsIgnoreCase("CUB")) r=6; if (s.equalsIgnoreCase("KUW")) r=8;
        if (s.equalsIgnoreCase("LAO")) r=9; if (s.equalsIgnoreCase("LAT")) r=2; if (s.equalsIgnoreCase("LES")) r=4; if (s.equalsIgnoreCase("LBR")) r=4; if (s.equalsIgnoreCase("LIB")) r=8;
        if (s.equalsIgnoreCase("LBY")) r=3; if (s.equalsIgnoreCase("LTU")) r=2; if (s.equalsIgnoreCase("LIE")) r=0; if (s.equalsIgnoreCase("LUX")) r=0; if (s.equalsIgnoreCase("MRI")) r=4;
        if (s.equalsIgnoreCase("MTN")) r=3; if (s.equalsIgnoreCase("MAD")) r=4; if (s.equalsIgnoreCase("MAC")) r=9; if (s.equalsIgnoreCase("MKD")) r=1; if (s.equalsIgnoreCase("MWI")) r=4;
        if (s.equalsIgnoreCase("MAS")) r=9; if (s.equalsIgnoreCase("MLI")) r=3; if (s.equalsIgnoreCase("MDV")) r=9; if (s.equalsIgnoreCase("MAL")) r=0; if (s.equalsIgnoreCase("MEX")) r=6;
        if (s.equalsIgnoreCase("MOZ")) r=4; if (s.equalsIgnoreCase("MOL")) r=2; if (s.equalsIgnoreCase("MON")) r=0; if (s.equalsIgnoreCase("MNG")) r=9; if (s.equalsIgnoreCase("MAR")) r=3;
        if (s.equalsIgnoreCase("NAM")) r=4; if (s.equalsIgnoreCase("NEP")) r=9; if (s.equalsIgnoreCase("NIG")) r=3; if (s.equalsIgnoreCase("NGA")) r=4; if (s.equalsIgnoreCase("NCA")) r=6;
        if (s.equalsIgnoreCase("NZL")) r=7; if (s.equalsIgnoreCase("NCL")) r=7; if (s.equalsIgnoreCase("NOR")) r=0; if (s.equalsIgnoreCase("OMA")) r=8; if (s.equalsIgnoreCase("PAK")) r=8;
        if (s.equalsIgnoreCase("PLE")) r=8; if (s.equalsIgnoreCase("PAN")) r=6; if (s.equalsIgnoreCase("PNG")) r=7; if (s.equalsIgnoreCase("PAR")) r=5; if (s.equalsIgnoreCase("PER")) r=5;
        if (s.equalsIgnoreCase("POL")) r=1; if (s.equalsIgnoreCase("POR")) r=0; if (s.equalsIgnoreCase("PUR")) r=6; if (s.equalsIgnoreCase("RUS")) r=2; if (s.equalsIgnoreCase("RWA")) r=4;
        if (s.equalsIgnoreCase("ROM")) r=1; if (s.equalsIgnoreCase("USA")) r=6; if (s.equalsIgnoreCase("SLV")) r=6; if (s.equalsIgnoreCase("SAM")) r=7; if (s.equalsIgnoreCase("SMR")) r=0;
        if (s.equalsIgnoreCase("STP")) r=4; if (s.equalsIgnoreCase("GRN")) r=6; if (s.equalsIgnoreCase("KSA")) r=8; if (s.equalsIgnoreCase("SWZ")) r=4; if (s.equalsIgnoreCase("NIR")) r=0;
        if (s.equalsIgnoreCase("PRK")) r=10; if (s.equalsIgnoreCase("SEY")) r=4; if (s.equalsIgnoreCase("SEN")) r=3; if (s.equalsIgnoreCase("VIN")) r=6; if (s.equalsIgnoreCase("SKN")) r=6;
        if (s.equalsIgnoreCase("LCA")) r=6; if (s.equalsIgnoreCase("SRB")) r=1; if (s.equalsIgnoreCase("SIN")) r=9; if (s.equalsIgnoreCase("SGP")) r=9; if (s.equalsIgnoreCase("SYR")) r=8;
        if (s.equalsIgnoreCase("SVK")) r=1; if (s.equalsIgnoreCase("SVN")) r=1; if (s.equalsIgnoreCase("SOL")) r=7; if (s.equalsIgnoreCase("SOM")) r=3; if (s.equalsIgnoreCase("SUD")) r=3;
        if (s.equalsIgnoreCase("SUR")) r=6; if (s.equalsIgnoreCase("SLE")) r=3; if (s.equalsIgnoreCase("TJK")) r=2; if (s.equalsIgnoreCase("TAH")) r=6; if (s.equalsIgnoreCase("TPE")) r=9;
        if (s.equalsIgnoreCase("THA")) r=9; if (s.equalsIgnoreCase("TAN")) r=4; if (s.equalsIgnoreCase("TOG")) r=4; if (s.equalsIgnoreCase("TCA")) r=7; if (s.equalsIgnoreCase("TTO")) r=6;
        if (s.equalsIgnoreCase("TUN")) r=3; if (s.equalsIgnoreCase("TKM")) r=8; if (s.equalsIgnoreCase("TUR")) r=0; if (s.equalsIgnoreCase("UGA")) r=4; if (s.equalsIgnoreCase("UZB")) r=2;
        if (s.equalsIgnoreCase("UKR")) r=2; if (s.equalsIgnoreCase("URU")) r=5; if (s.equalsIgnoreCase("WAL")) r=0; if (s.equalsIgnoreCase("FRO")) r=0; if (s.equalsIgnoreCase("FIJ")) r=7;
        if (s.equalsIgnoreCase("PHI")) r=9; if (s.equalsIgnoreCase("FIN")) r=1; if (s.equalsIgnoreCase("FRA")) r=0; if (s.equalsIgnoreCase("CRO")) r=1; if (s.equalsIgnoreCase("CTA")) r=3;
        if (s.equalsIgnoreCase("CHA")) r=3; if (s.equalsIgnoreCase("MNE")) r=1; if (s.equalsIgnoreCase("CZE")) r=1; if (s.equalsIgnoreCase("CHI")) r=5; if (s.equalsIgnoreCase("SUI")) r=0;
        if (s.equalsIgnoreCase("SWE")) r=0; if (s.equalsIgnoreCase("SCO")) r=0; if (s.equalsIgnoreCase("SRI")) r=9; if (s.equalsIgnoreCase("ECU")) r=5; if (s.equalsIgnoreCase("EQG")) r=4;
        if (s.equalsIgnoreCase("UAE")) r=8; if (s.equalsIgnoreCase("ERI")) r=3; if (s.equalsIgnoreCase("EST")) r=2; if (s.equalsIgnoreCase("ETH")) r=4; if (s.equalsIgnoreCase("RSA")) r=4;
        if (s.equalsIgnoreCase("KOR")) r=9; if (s.equalsIgnoreCase("JAM")) r=6; if (s.equalsIgnoreCase("JPN")) r=9;
        return(r);
    }

    //Дата по дню сезона; год дописывается, если iSeason>0
    public static String DayName(int iDay, int iSeason)
    {
        // Day values below 250 map to one of six fixed day-month labels in steps of about 50. When
        // iSeason is positive, substring(2) appends the season after its first two digits, so a
        // four-digit season contributes two digits.
        if (iDay<250)
        {
            String s="";
            if (iDay<=5) s="14.08";
            if ((iDay>5)&(iDay<50)) s="15.08";
            if ((iDay>=50)&(iDay<100)) s="20.08";
            if ((iDay>=100)&(iDay<150)) s="23.08";
            if ((iDay>=150)&(iDay<200)) s="26.08";
            if ((iDay>=200)&(iDay<250)) s="29.08";
            if (iSeason>0) return(s+"."+String.valueOf(iSeason).substring(2));
            return(s);
        };

        // Later days are scaled by 303 over 32750 to a zero-based day counted from the first of
        // month 9, so 32750 units span 303 days. iDay 5000 gives dd 46 and dn 47, which falls in
        // the second band: day 17 of month 10.
        int dd=(int)(iDay*303.0/32750.0); //день сезона с нуля
        int dn=dd+1;
        int day=1, month=9;
        // dn is one-based. Each band subtracts the days of all earlier months from dd, using 30,
        // 31, 30, 31, 31, 28, 31, 30, 31, 30 and 31 days for months 9 through 7, with no leap day.
        // A dn beyond 334 matches no band and keeps the default of day 1, month 9.
        if (dn<=30) day=dn;
        if ((dn>30)&(dn<=61)) {day=dd-29; month=10;}
        if ((dn>61)&(dn<=91)) {day=dd-60; month=11;}
        if ((dn>91)&(dn<=122)) {day=dd-90; month=12;}
        if ((dn>122)&(dn<=153)) {day=dd-121; month=1;}
        if ((dn>153)&(dn<=181)) {day=dd-152; month=2;}
        if ((dn>181)&(dn<=212)) {day=dd-180; month=3;}
        if ((dn>212)&(dn<=242)) {day=dd-211; month=4;}
        if ((dn>242)&(dn<=273)) {day=dd-241; month=5;}
        if ((dn>273)&(dn<=303)) {day=dd-272; month=6;}
        if ((dn>303)&(dn<=334)) {day=dd-302; month=7;}

        // Day and month are each padded with a leading zero to two digits.
        String s=(day<=9?"0"+day:String.valueOf(day))+"."+(month<=9?"0"+month:String.valueOf(month));
        if (iSeason>0)
        {
            //Январь-июль относятся к следующему году сезона
            if (month<=7) return(s+"."+String.valueOf(iSeason+1).substring(2));
            // Months 9 to 12 keep the season's own year: a season number ending in 26 labels month
            // 10 with 26 and month 3 with 27.
            s=s+"."+String.valueOf(iSeason).substring(2);
        };
        return(s);
    }

}
