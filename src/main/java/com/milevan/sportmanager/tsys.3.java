package com.milevan.sportmanager;

import android.content.Context;
import java.util.Random;

/**
 * Builds the national-team and continental-cup fields. Komand counts entries in TId and Pnt, which
 * are 1-based, so index 0 is never used. Each Load or Obnul call replaces them, so a field must be
 * read before the next load.
 */
public class tsys {
    public static int Komand;

    public static int[] TId = new int[97];

    public static int[] Pnt = new int[97];
    public static boolean LzeMode=false;
    public static boolean[] LzeLock = new boolean[501];

    public static int PromT;
    /**
     * Gives the play-off winner of league Liga 1000 points in that league's table. With Liga 1,
     * the play-off slot is (1+200)*10 plus its phase, and the league slot is 10.
     */
    public static void PlayOffWinToLeag(int Liga, Context context)
    {
        // In LzeMode nothing is loaded or saved.
        if(LzeMode){return;}

        LoadTourney((Liga+200)*10+Tourney.Fasa[Liga+200],Main.Season,false,context);

        int Team1;
        // Read the winner before the next LoadTourney replaces TId.
        Team1=TId[Tourney.TeamInPos(1,1)];

        LoadTourney(Liga*10,Main.Season,false,context);

        int Team1id;
        // Team1 is a real team id. Pnt is indexed by position in this tourney, so it has to be
        // mapped back first.
        Team1id = Tourney.GetIdByRealId(Team1);
        Pnt[Team1id]+=1000;

        SaveTourney(Liga*10,context);

    }
    /**
     * Fills slot 4000 with 16 distinct teams. The user's team W is always first when it is a
     * national side. Afterwards LzeMode is switched on, so the BM_ builders that follow only set
     * LzeLock flags.
     */
    public static void Sbor_CreateFriendlies(Context context) {
        LzeMode=false;

        int Remaining;
        int TPos;
        boolean Dup;
        Random rand = new Random();

        Obnul_Tourney();

        Komand=0;
        if(Team.IsSbor(Main.W)){Komand++;TId[Komand]=Main.W;}

        // fill the field up to 16 distinct teams
        Remaining=16-Komand;
        while (Remaining>0){
            // Picks a region from 201 to 204 at random, then a random team from that region.
            TPos=201 + rand.nextInt(4);

            TPos=GetRandomTeam(TPos,TPos);

            // Repeats are dropped, and the loop only counts down when a new team is added.
            Dup=false;
            for(int K=1;K<=Komand;K++)
            {if(TId[K]==TPos){Dup=true;}}

            if(!Dup)
            {
                Komand++;
                TId[Komand]=TPos;
                Remaining--;
            }
         }

        Tourney.Fasa[400]=0;
        Tourney.Tour[400]=0;
        SaveTourney(4000,context);

        LzeMode=true;
    }
    /**
     * Builds one tourney per region. Region 201 is saved to slot (201+200)*10 = 4010, and region
     * 204 to 4040.
     */
    public static void BM_Sbor_CreateFriendlyAndContChamp(Context context) {
        // In LzeMode the builder only marks tourneys 401 to 404 as locked.
        if(LzeMode){LzeLock[401]=true;LzeLock[402]=true;LzeLock[403]=true;LzeLock[404]=true;return;}

        int K;

        for(int Liga=201;Liga<=204;Liga++){

            Obnul_Tourney();
            Komand=0;

            for(K=1;K<=Team.Count;K++){
                if(Team.Leag[K]==Liga)
                {Komand++;
                    TId[Komand]=K;
                }}

            Jereb_Tourney(1+5);

            Tourney.Fasa[Liga+200]=0; Tourney.Tour[Liga+200]=0;
            SaveTourney((Liga+200)*10,context);
        }

    }
    /**
     * Step 0 builds the group stage in slots 405 to 408. It takes the teams placed 5th or lower in
     * each region tourney 401 to 404, plus the teams of that region with Leag 0. Step 1 adds the
     * phase-1 teams of 401 to 404 to the same groups and saves them as phase 1. Step 2 builds the
     * play-off in 409.
     */
    public static void BM_Sbor_CreateWCQual(int Step,Context context) {
        // Holds up to 24 carried-over teams, at indices 1 to 24.
        int[] tsbor = new int[25];
        if(LzeMode){LzeLock[405]=true;LzeLock[406]=true;LzeLock[407]=true;LzeLock[408]=true;LzeLock[409]=true;return;}

        int K;
        int KK;

        // Otbor k groupovomu etapu
        if(Step==0)
        for(int Liga=201;Liga<=204;Liga++){
            // Reads slot 4010 to 4040 for phase 0, which sets Komand and TId for that region.
            LoadTourney((Liga+200)*10,Main.Season,false,context);
            KK=0;
            for(K=1;K<=Komand;K++){
                if(Tourney.TeamPos(K)>=5){KK++;
                    tsbor[KK]=TId[K];
                }}

            Obnul_Tourney();
            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }
            for(K=1;K<=Team.Count;K++){
                if((Team.Leag[K]==0)&(Team.Reg[K]==Liga))
                {Komand++;
                    TId[Komand]=K;
                }}

            Jereb_Tourney(1+3);
            Tourney.Fasa[Liga+204]=0; Tourney.Tour[Liga+204]=0;
            SaveTourney((Liga+204)*10,context);
        }

        if(Step==1){
            for(int Liga=201;Liga<=204;Liga++){
            LoadTourney((Liga+200)*10+1,Main.Season,false,context);
            KK=0;
            for(K=1;K<=Komand;K++){KK++;
                    tsbor[KK]=TId[K];
                }

            // Load and TourProgress must come after tsbor is filled, because loading replaces TId.
            // Teams are then added after the existing ones without Obnul, so the group keeps its
            // current entries.
            LoadTourney((Liga+204)*10,Main.Season,false,context);// Vse deystviya dolzhni bit' v slote etoi Tour
            TourProgress((Liga+204)*10,0,context);

            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+3);
            // Phase 1 is saved under the +1 slot. For region 201 that is 4061.
            Tourney.Fasa[Liga+204]=1; Tourney.Tour[Liga+204]=0;
            SaveTourney((Liga+204)*10+1,context);
            }
        }
        // PlayOff

        if(Step==2){
            // KK is not reset per region, so the qualifiers from all four groups collect into one
            // list for slot 4090.
            KK=0;

            for(int Liga=201;Liga<=204;Liga++)
            {
                LoadTourney((Liga+204)*10+1,Main.Season,false,context);
                TourProgress((Liga+204)*10+1,999,context);
                for(K=1;K<=Komand;K++){
                    // Only teams placed at PromT or better go through.
                    if(Tourney.TeamPos(K)<=PromT){KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+5);
            Tourney.Fasa[409]=0; Tourney.Tour[409]=0;
            SaveTourney(4090,context);
        }
    }
    /**
     * Step 0 builds one group per region in slots 410 to 413. Step 3 builds slot 414 from the
     * phase-2 tables. Step 4 builds the final field in slot 415.
     */
    public static void BM_Sbor_CreateOlimpQual(int Step,Context context) {
        int[] tsbor = new int[25];
        if(LzeMode){LzeLock[410]=true;LzeLock[411]=true;LzeLock[412]=true;LzeLock[413]=true;LzeLock[414]=true;LzeLock[415]=true;return;}

        int K;
        int KK;

        // Otbor k groupovomu etapu
        if(Step==0)
            for(int Liga=201;Liga<=204;Liga++){
                Obnul_Tourney();
                Komand=0;

                for(K=1;K<=Team.Count;K++){
                    if(Team.Reg[K]==Liga)
                    {Komand++;
                        TId[Komand]=K;
                    }}

                Jereb_Tourney(1+3);
                Tourney.Fasa[Liga+209]=0; Tourney.Tour[Liga+209]=0;
                SaveTourney((Liga+209)*10,context);
            }

        // PlayOff

        if(Step==3){
            KK=0;

            for(int Liga=201;Liga<=204;Liga++)
            {
                LoadTourney((Liga+209)*10+2,Main.Season,false,context);
                TourProgress((Liga+209)*10+2,999,context);
                for(K=1;K<=Komand;K++){
                    // The 3rd-placed team of every region goes through. Region 202 also sends its
                    // 4th-placed team.
                    if(((Tourney.TeamPos(K)==4)&(Liga==202))|(Tourney.TeamPos(K)==3))
                    {KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+3);
            Tourney.Fasa[414]=0; Tourney.Tour[414]=0;
            SaveTourney(4140,context);
        }

        // PlayOff II

        if(Step==4){
            KK=0;

            // Takes the top two of each phase-2 table for 410 to 414. Only 414 is advanced with
            // TourProgress before it is read.
            for(int Liga=410;Liga<=414;Liga++)
            {LoadTourney(Liga*10+2,Main.Season,false,context);
                if(Liga==414){TourProgress(4140,999,context);}
                for(K=1;K<=Komand;K++){
                    if(Tourney.TeamPos(K)<=2)
                    {KK++;
                        tsbor[KK]=TId[K];
                    }}
            }

            Obnul_Tourney();

            Komand=0;
            for(K=1;K<=KK;K++) {
                Komand++;
                TId[Komand]=tsbor[K];
            }

            Jereb_Tourney(1+5);
            Tourney.Fasa[415]=0; Tourney.Tour[415]=0;
            SaveTourney(4150,context);
        }
    }
    /**
     * TourID/10 gives the tourney, so 4091 becomes 409. Every team placed at PromT or better gets
     * that tourney's weight added to PowKoef[...][0]. For 409 each qualifier gains 4. A tourney
     * outside 401 to 415 adds 0.
     */
    public static void BM_Sbor_AddKoef(int TourID) {
        int K;

        int Liga;
        Liga=TourID/10;

        if(Tourney.SborTourney(Liga)){

            int Koef=0;
            if(Liga==401){Koef=3;}
            if(Liga==402){Koef=3;}
            if(Liga==403){Koef=2;}
            if(Liga==404){Koef=2;}

            if(Liga==405){Koef=3;}
            if(Liga==406){Koef=3;}
            if(Liga==407){Koef=2;}
            if(Liga==408){Koef=2;}
            if(Liga==409){Koef=4;}

            if(Liga==410){Koef=3;}
            if(Liga==411){Koef=3;}
            if(Liga==412){Koef=2;}
            if(Liga==413){Koef=2;}
            if(Liga==414){Koef=3;}
            if(Liga==415){Koef=6;}

            for(K=1;K<=Komand;K++){
                if(Tourney.TeamPos(K)<=PromT){
                    Team.PowKoef[TId[K]][0]=Team.PowKoef[TId[K]][0]+Koef;
                }}

        }
    }
    /**
     * Builds cups 301 to 306 from league finishing positions (LLeag, LPos) and regional random
     * draws. In LzeMode it only locks the six cups.
     */
    public static void BM_CreateEuroCups(Context context){

        if(LzeMode){LzeLock[301]=true;LzeLock[302]=true;LzeLock[303]=true;LzeLock[304]=true;LzeLock[305]=true;LzeLock[306]=true;return;}

        Random rand = new Random();

        int I;     int K;
        int KK;    int KKK;
        int LL;

        int D;
        int[] RandomSeeding = new int[15];
        // Indices 1 to 14 each get a value from 0 to 11. A team's draw key is RandomSeeding[i]+i,
        // where i is its order within the region.
        for(I=1;I<=14;I++) {RandomSeeding[I]=rand.nextInt(12);}

        // Maps a league number from 1 to 27 to its seed tier from 1 to 5. A value of 0 means the
        // league sends no teams. The tier decides which table positions qualify for each cup, as
        // in the filters below.
        int[] Lz = new int[28];
        for(LL=1;LL<=27;LL++) {Lz[LL]=0;}
        Lz[1]=1;Lz[5]=1;
        Lz[6]=2;Lz[8]=2;Lz[9]=2;
        Lz[7]=3;Lz[10]=3;Lz[11]=3;Lz[12]=3;Lz[13]=3;Lz[14]=3;
        Lz[16]=4;Lz[17]=4;
        Lz[15]=5;Lz[18]=5;Lz[23]=5;Lz[24]=5;Lz[25]=5;Lz[26]=5;Lz[27]=5;


        Obnul_Tourney();
        Komand=0;

        for(LL=1;LL<=27;LL++){
            if(Lz[LL]==1)                     // 1st seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==2)                     // 2nd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=2))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==3)                     // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
            {Komand++; TId[Komand]=K;}}}
         }

        Jereb_Tourney(1+17);
        Tourney.Fasa[301]=0; Tourney.Tour[301]=0;
        SaveTourney(3010,context);

        Obnul_Tourney();
        Komand=0;

        for(LL=1;LL<=27;LL++){

            if(Lz[LL]==1)                    // 1st seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=5))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==2)                    // 2nd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=3)&(Team.LPos[K]<=4))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==3)                    // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}

            if(Lz[LL]==4)                    // 4th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
            {Komand++; TId[Komand]=K;}}}
        }

        Jereb_Tourney(1+5);
        Tourney.Fasa[302]=0; Tourney.Tour[302]=0;
        SaveTourney(3020,context);

        Obnul_Tourney();
        Komand=0;

        for(LL=1;LL<=27;LL++){

        if(Lz[LL]==1)                    // 1st seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=6)&(Team.LPos[K]<=6))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==2)                    // 2nd seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=5)&(Team.LPos[K]<=6))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==3)                    // 3rd seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=5))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==4)                    // 4th seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
        {Komand++; TId[Komand]=K;}}}

        if(Lz[LL]==5)                    // 5th seeds
        {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=1)&(Team.LPos[K]<=1))
        {Komand++; TId[Komand]=K;}}}
        }

        int tCounter;
        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            // D is the team's place among the region's teams by random seeding
            if(Team.Reg[K]==100) {
                // D is 1 plus the number of region teams with a smaller key. Team.Sravn breaks
                // equal keys. For example, with keys 5, 3 and 9, the team with key 5 gets D = 2.
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 100) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

            // Only the team drawn first, D = 1, enters cup 303. Draws 2 to 7 go to cup 304.
            if ((D >= 1) & (D <= 1))
            {Komand++; TId[Komand] = K;}}

        }

        Jereb_Tourney(1+7);
        Tourney.Fasa[303]=0; Tourney.Tour[303]=0;
        SaveTourney(3030,context);

        Obnul_Tourney();
        Komand=0;
        for(LL=1;LL<=27;LL++){
            if(Lz[LL]==3)                    // 3rd seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=6)&(Team.LPos[K]<=6))
            {Komand++; TId[Komand]=K;}}}
            if(Lz[LL]==4)                    // 4th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=4)&(Team.LPos[K]<=6))
            {Komand++; TId[Komand]=K;}}}
            if(Lz[LL]==5)                    // 5th seeds
            {for(K=1;K<=Team.Count;K++){if((Team.LLeag[K]==LL)&(Team.LPos[K]>=2)&(Team.LPos[K]<=3))
            {Komand++; TId[Komand]=K;}}}
            }

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 100) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 100) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                        if ((D>=2)&(D<=7))
                        {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[304]=0; Tourney.Tour[304]=0;
        SaveTourney(3040,context);

        Obnul_Tourney();
        Komand=0;

        for(K=1;K<=Team.Count;K++){
            // Leagues 41 and 42 send their positions 1 to 5 directly.
            if(((Team.LLeag[K]==41)|(Team.LLeag[K]==42))&(Team.LPos[K]>=1)&(Team.LPos[K]<=5))
            {Komand++; TId[Komand]=K;}}

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 101) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 101) {KKK++;
                        if ((RandomSeeding[KKK] + KKK) < (RandomSeeding[tCounter] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK] + KKK) == (RandomSeeding[tCounter] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                if ((D>=1)&(D<=6))
                {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[305]=0; Tourney.Tour[305]=0;
        SaveTourney(3050,context);

        Obnul_Tourney();
        Komand=0;

        for(K=1;K<=Team.Count;K++){
            if(((Team.LLeag[K]==52)|(Team.LLeag[K]==53))&(Team.LPos[K]>=1)&(Team.LPos[K]<=4))
            {Komand++; TId[Komand]=K;}
            if((Team.LLeag[K]==51)&(Team.LPos[K]>=1)&(Team.LPos[K]<=2))
            {Komand++; TId[Komand]=K;}}

        tCounter=0;
        for(K=1;K<=Team.Count;K++) {
            if (Team.Reg[K] == 102) {
                tCounter++; D=1; KKK=0;
                for (KK = 1; KK <= Team.Count; KK++) {
                    if (Team.Reg[KK] == 102) {KKK++;
                        // Region 102 reads RandomSeeding shifted by one index, so its draw differs
                        // from regions 100 and 101, which use the same values.
                        if ((RandomSeeding[KKK+1] + KKK) < (RandomSeeding[tCounter+1] + tCounter)) {D++;}
                        if (((RandomSeeding[KKK+1] + KKK) == (RandomSeeding[tCounter+1] + tCounter)) & (Team.Sravn(KK, K))) {D++;}}}

                if ((D>=1)&(D<=6))
                {Komand++; TId[Komand] = K;}

            }}

        Jereb_Tourney(1+3);
        Tourney.Fasa[306]=0; Tourney.Tour[306]=0;
        SaveTourney(3060,context);
    }
}
