/*
 * Holds every piece of one running match in static fields and advances it turn by turn. Slots
 * 1..25 belong to the user's team (Team() true, scored in Score1) and slots 26..50 to the opponent
 * (Score2). Start_Match fills the slots and resets counters. The caller then drives play through
 * BM_AttackGo, BM_AttackCont and the action methods; BM_Time advances Tim and reports stops
 * through a negative GameSit or a nonzero QuestTyp. BM_Podschet turns GameSit, Ball, P1/P2 and a
 * played card into a win percentage or an outcome in ESituat, while Quest_Generate and Quest_Itog
 * build a prompt and apply the answer held in QuestAns.
 */
package com.milevan.sportmanager;

import android.content.Context;

import java.util.Random;

public class mp {
	public static boolean InMatch;
	/**
	 * Score1 is always the user's team and Score2 the opponent, whichever side is at home. Tim
	 * counts turns within the current Period: periods 1..4 last MinTurns*10 turns and later
	 * periods last MinTurns*5. GameSit holds the situation code that BM_Podschet reads, and
	 * negative values are the stop signals set by BM_Time.
	 */
	public static int MTourney,ETeam,Period,GameSit,GameSitPrev,Tim,Score1,Score2,FieldPictureId;
	public static int BestPlayer;
	/**
	 * Indexed [kind 1..4][side: 0 user, 1 opponent][0 uses left, 1 request flag, 2 turns still
	 * active]; index 0 of the first dimension is not used. Start_Match gives each kind one use per
	 * side, and BM_EndPeriod adds one more use of kind 1 at the start of periods 3 and 5.
	 */
	public static int[][][] SpecAct=new int[5][2][3];
	public static int RTableRej=1;
	public static int[][] MatchHistory=new int[101][4];
	public static int MatchHistoryCount;
	/**
	 * Eight card slots indexed 0..7. BM_Podschet reads the slot it is given and then deals a new
	 * card into it through Generate_Card.
	 */
	public static int[] Cards=new int[8];
	public static int CardXod;
	/**
	 * Indexed by player slot 1..50. Active marks players in the squad and OnGame marks those on
	 * court; every random pick requires both.
	 */
	public static boolean[] Active=new boolean[51];
	public static boolean[] OnGame=new boolean[51];
	/**
	 * Substitution marks for user slots 1..25: a court player marked 2 is swapped with a bench
	 * player marked 1 in BM_MakeZamen, and a player marked 1 who is already on court has the mark
	 * cleared.
	 */
	public static int[] Zamen=new int[26];
	public static int TimeAttack, Ball;
	/**
	 * Per-slot load counter. Each unit divides UstPercent by 1.02, so a higher value lowers MKoef
	 * and the player's chances. Actions add UstKoef to it, and bench turns wear it down.
	 */
	public static int[] Ust=new int[51];
	public static int UstKoef=1;
	public static int[] Mark=new int[51];
	public static int[] Foul=new int[51],Score=new int[51];
	public static int[][] QuaterScore=new int[11][2]; 
	/**
	 * MorChange holds up to ten entries of [slot, type 1..3, period, flag]. QuestAct[k] holds [0]
	 * a counter and [1] the stored answer to prompt type k, reset at every new attack.
	 */
	public static int[][] MorChange=new int[10][4],QuestAct=new int[11][2];
	public static int MorChangeSit,P1,P2,ESituat,ESituatPrev,P3,PererivTalkChoose;
	public static boolean NeedPlayMatch;
	public static int NextTourney,NextSoper,UdalenNeedMultik,MultT;
	public static String QuestZ,QuestV,QuestP1,QuestP2,QuestP3,QuestPic;
	public static int QuestTyp,QuestAns;
	public static String[] MNam=new String[51],MNat=new String[51];
	public static int[] MPic=new int[51],MPos=new int[51];
	public static boolean MatchMode;
	/**
	 * Four stat values per slot in columns 1..4; column 0 is not used. BM_Podschet picks columns
	 * by situation, and MXarSumma adds all four.
	 */
	public static long[][] MXar=new long[51][5]; 
	/**
	 * Three interval talk options, each [praise 1 or criticism 0, first player slot, second slot
	 * or 0].
	 */
	public static int[][] PererivTalk=new int[3][3];
	/**
	 * Returns 0 for slots up to 25 and 1 above, which matches the side index of SpecAct.
	 */
	public static int T(int PlayerID) {if (PlayerID<=25) return 0; else return 1;}
	/**
	 * For user slots, MId holds the index DD into the MT player arrays that Start_Match copied
	 * from.
	 */
	public static int[] PlayerID=new int[51],MId=new int[51];

	static public boolean Team(int PlayerID) 
		{
		if (PlayerID<=25) return true; else return false;
		}

	/**
	 * Returns +1 or -1 from the player's side, the parity of Period and MatchHome. Example: slot 3
	 * in period 1 gives -1, and MatchHome flips it to +1; in period 2 the same slot gives +1
	 * before the flip.
	 */
	static public int BMSide(int PlayerID)
		{
		int BMS=1;
		if (Team(PlayerID)&(Period%2==1)) BMS=-1;
		if (!Team(PlayerID)&(Period%2==0)) BMS=-1;
		if (MatchHome) BMS=-BMS;
		return BMS;
		}
	
	/**
	 * Chooses how wide the referee draw in BM_Podschet is: 0 draws from 10 values, 1 from 7 and 2
	 * from 15 (from 9, 6 and 12 in situation 8). Only a draw of 1 triggers the referee outcome, so
	 * a wider range makes it rarer.
	 */
	public static int SudiaStrict;
	/**
	 * Player slots that get the narrower referee draw when they are P1.
	 */
	public static int SudiaHateP1,SudiaHateP2;
	
	/**
	 * Stored points plus 1 if the team is ahead in its live pairing of tsys.TeamMatch. A draw or a
	 * loss adds nothing.
	 */
	public static int MPnt(int TeamID) {
		int Dd=0;

		for (int I=1;I<=tsys.Komand/2;I++)
		{
		if ((tsys.TeamMatch[I][0]==TeamID)&(tsys.TeamMatchScore[I][0]>tsys.TeamMatchScore[I][1])) Dd=1;
		if ((tsys.TeamMatch[I][1]==TeamID)&(tsys.TeamMatchScore[I][0]<tsys.TeamMatchScore[I][1])) Dd=1;
		}
		return tsys.Pnt[TeamID]+Dd;
		}

	/**
	 * Returns 0 for every team, so the third tie-break in TeamPos never separates two teams and
	 * the comparison falls through to Team.Sravn.
	 */
	public static int MDop(int TeamID) {
		return 0;
		}
	
	/**
	 * Stored difference tsys.Raz plus the margin of the team's live pairing, taken from that
	 * team's side. Example: the team is away and the score is 80:75, so the margin is -5.
	 */
	static public int MRaz(int TeamID) {
		int Dd=0;
		
		for (int I=1;I<=tsys.Komand/2;I++)
		{
		if (tsys.TeamMatch[I][0]==TeamID) Dd=tsys.TeamMatchScore[I][0]-tsys.TeamMatchScore[I][1];
		if (tsys.TeamMatch[I][1]==TeamID) Dd=tsys.TeamMatchScore[I][1]-tsys.TeamMatchScore[I][0];
		}
		// When Main.GT is 2, the margin counts twice for the user's team and for ETeam. A 6-point
		// lead then adds 12.
		if (Main.GT==2) if ((TeamID==Tourney.GetIdByRealId(Main.W))|(TeamID==Tourney.GetIdByRealId(ETeam))) Dd=2*Dd;
		Dd=tsys.Raz[TeamID]+Dd;
		
		return Dd;
		}
	
	// place of the team inside its league group, counting live scores
	public static int TeamPos(int TeamID)
		{
		// Groups are 0-based blocks of TiLeag ids. With TiLeag 8, team 10 falls in group 1 and is
		// compared with teams 9..16.
		int Group=(TeamID-1)/tsys.TiLeag;
		int Pos=1;
		for (int K=tsys.TiLeag*Group+1;K<=tsys.TiLeag+tsys.TiLeag*Group;K++) if (K!=TeamID)
			{
			if (MPnt(K)>MPnt(TeamID)) Pos++;
			else if ((MPnt(K)==MPnt(TeamID))&(MRaz(K)>MRaz(TeamID))) Pos++;
			else if ((MPnt(K)==MPnt(TeamID))&(MRaz(K)==MRaz(TeamID))&(MDop(K)>MDop(TeamID))) Pos++;
			else if ((MPnt(K)==MPnt(TeamID))&(MRaz(K)==MRaz(TeamID))&(MDop(K)==MDop(TeamID))&(Team.Sravn(tsys.TId[K],tsys.TId[TeamID]))) Pos++;
			}
		return Pos;
		}
	
	/**
	 * Unlike TeamPos, Group is 1-based here. Returns 0 if no team in the group has that exact
	 * place.
	 */
	public static int TeamInPos(int Pos, int Group)
		{
		for (int K=tsys.TiLeag*(Group-1)+1;K<=tsys.TiLeag+tsys.TiLeag*(Group-1);K++)
			if (TeamPos(K)==Pos) return K;
		return 0;
		}
	
	/**
	 * Returns a code for the team's live table place. It gives 5 or 6 for first place in leagues
	 * of 8 or more, 1 or 2 inside the promotion places, 3 or 4 from place RelT down, and 0
	 * otherwise. The lower code of each pair is returned when no matches are left, or when the gap
	 * exceeds Scen.MaxRazn times the matches left. Example: with 3 left and MaxRazn 2 the
	 * threshold is 6, so a 7-point lead over second gives 5.
	 */
	public static int TeamPromRelStatus(int TeamID)
		{
		// Matches left in the season after the current one counts as played.
		int Left=tsys.ChM-Tourney.Tour[MTourney/10]+1;
		int Pos=TeamPos(TeamID);
		if ((Pos==1)&(tsys.TiLeag>=8))
			{
			if (Left==0) return 5;
			int Second=TeamInPos(2, Tourney.TeamGroup(TeamID));
			if (MPnt(TeamID)-MPnt(Second)>Scen.MaxRazn*Left) return 5;
			return 6;
			}
		if ((tsys.PromT>0)&(Pos<=tsys.PromT))
			{
			if (Left==0) return 1;
			int Next=TeamInPos(tsys.PromT+1, Tourney.TeamGroup(TeamID));
			if (MPnt(TeamID)-MPnt(Next)>Scen.MaxRazn*Left) return 1;
			return 2;
			}
		if ((Pos>=tsys.RelT)&(tsys.RelT>0))
			{
			if (Left==0) return 3;
			int Prev=TeamInPos(tsys.RelT-1, Tourney.TeamGroup(TeamID));
			// If the relegation place directly follows the promotion places, a gap that is not
			// decisive returns 0 rather than 4.
			if (tsys.PromT+1!=tsys.RelT)
				{
				if (MPnt(Prev)-MPnt(TeamID)>Scen.MaxRazn*Left) return 3;
				return 4;
				}
			if (MPnt(Prev)-MPnt(TeamID)>Scen.MaxRazn*Left) return 3;
			}
		return 0;
		}
	
	/**
	 * Copies the live Score1/Score2 into the league table from the user's side of the pairing. In
	 * overtime, a decided result also sets the pairing's overtime flag.
	 */
	static public void MySchetMatchTransfer()
		{
		int MyId=Tourney.GetIdByRealId(Main.W);
		for(int M=1;M<=tsys.Komand/2;M++)
			{
			if (tsys.TeamMatch[M][0]==MyId)
				{
				tsys.TeamMatchScore[M][0]=Score1;
				tsys.TeamMatchScore[M][1]=Score2;
				if ((Score1!=Score2)&(MatchInOverTime())) tsys.TeamMatchOverTime[M]=1;
				}
			if (tsys.TeamMatch[M][1]==MyId)
				{
				tsys.TeamMatchScore[M][1]=Score1;
				tsys.TeamMatchScore[M][0]=Score2;
				boolean OT=false; if (Score1!=Score2) OT=true;
				if ((MatchInOverTime())&(OT)) tsys.TeamMatchOverTime[M]=1;
				}
			}
		}
	
	/**
	 * Formats a turn count as minutes and seconds, with MinTurns turns per minute. Example:
	 * MinTurns 4 and 37 turns give "9:", padded to "09:", plus "15" for the remainder 1, so
	 * "09:15". For MinTurns other than 4, 5 or 6 no seconds are added.
	 */
	public static String TimToTimeGlobal(int TTIm) {
		if (TTIm<0) TTIm=0;
		
		String TimToTime = String.valueOf(TTIm / MinTurns) + ":";
        
	   // Pads one-digit minutes only, because "9:" has length 2.
	   if (TimToTime.length() == 2) TimToTime = "0" + TimToTime;
		
	   if (MinTurns==6)
	   	{
	   	int TR=TTIm%6; 
	   	
	   	if (TR==0) TimToTime = TimToTime + "00";
	   	if (TR==1) TimToTime = TimToTime + "10";
	   	if (TR==2) TimToTime = TimToTime + "20";
	   	if (TR==3) TimToTime = TimToTime + "30";
	   	if (TR==4) TimToTime = TimToTime + "40";
	   	if (TR==5) TimToTime = TimToTime + "50";
	   	}
	   
	   if (MinTurns==5)
   		{
   		if (TTIm%MinTurns==0) TimToTime=TimToTime+"00";
   		if (TTIm%MinTurns==1) TimToTime=TimToTime+"12";
   		if (TTIm%MinTurns==2) TimToTime=TimToTime+"24";
   		if (TTIm%MinTurns==3) TimToTime=TimToTime+"36";
   		if (TTIm%MinTurns==4) TimToTime=TimToTime+"48";
   		}
	   
	   if (MinTurns==4)
   		{
   		if (TTIm%MinTurns==0) TimToTime=TimToTime+"00";
   		if (TTIm%MinTurns==1) TimToTime=TimToTime+"15";
   		if (TTIm%MinTurns==2) TimToTime=TimToTime+"30";
   		if (TTIm%MinTurns==3) TimToTime=TimToTime+"45";
   		}
	   
	   return TimToTime;
		}
	
	/**
	 * True only with unequal scores, once period 4 reaches MinTurns*10 turns or an extra period
	 * reaches MinTurns*5. A tie at the end of period 4 leads to another period through
	 * BM_EndPeriod.
	 */
	public static boolean MatchOver()
		{
		boolean MatchOver=false;
		if ((Score1!=Score2)&(Period==4)&(Tim>=MinTurns*10)) MatchOver=true;
		if ((Score1!=Score2)&(Period>4)&(Tim>=MinTurns*5)) MatchOver=true;
		return MatchOver;
		}
	
	public static int RaceSpeed=12;
	public static int RaceSpeedDop=1;
	/**
	 * Picks a random active on-court player. TeamID 0..25 draws from slots 1..25 and 26..50 draws
	 * from 26..50; in both cases TeamID itself is excluded. A negative TeamID, such as -Ball,
	 * draws from the side opposite |TeamID|: -1..-25 draws 26..50 and below -25 draws 1..25. The
	 * loop repeats until a draw passes, so a matching player must exist.
	 */
	public static int FindPlayer(int TeamID)
	{	int _z=0;
		Random r=new Random();

		do{
		if (TeamID>=0) 
			{
			if (TeamID<=25) _z = 1+r.nextInt(25);
			else _z = 26+r.nextInt(25);
			}
		else 
			{
			_z=r.nextInt(25);
			if (TeamID<-25) _z=_z+1; else _z=26+_z; 
			}
		// Resetting _z to 0 keeps the do-while going, so a rejected draw is redrawn.
		if ((TeamID==_z)|(!Active[_z])) {_z = 0; continue;}
		if (!OnGame[_z]) {_z = 0; continue;}
		} 
		while (_z==0);
		
		return _z;
	}
	
	/**
	 * Same draw as FindPlayer(TeamID), but it also skips Rej. This gives a second, distinct
	 * player, for example the two pass targets in Quest_Generate.
	 */
	public static int FindPlayer(int TeamID, int Rej)
	{	int _z=0;
		Random r=new Random();

		do{
		if (TeamID>=0) 
			{
			if (TeamID<=25) _z = 1+r.nextInt(25);
			else _z = 26+r.nextInt(25);
			}
		else 
			{
			_z=r.nextInt(25);
			if (TeamID<-25) _z=_z+1; else _z=26+_z; 
			}
		if ((TeamID==_z)|(Rej==_z)|(!Active[_z])) {_z = 0; continue;}
		if (!OnGame[_z]) {_z = 0; continue;}
		} 
		while (_z==0);
		
		return _z;
	}
	
	/**
	 * Builds attack strength Shans1 for Ball and defence strength Shans2 for P1 (for P2 in
	 * situation 4), then applies the card in slot CardNum to the user's side. Without RetrSchet it
	 * returns the user's chance in percent. With RetrSchet it resolves the situation once: it adds
	 * load, replaces the card and writes an outcome code to ESituat.
	 */
	public static int BM_Podschet(int CardNum, boolean RetrSchet)
		{

		double Shans1 = 0.0,Shans2 = 0.0;

		// Resolving needs ESituat to be -1, so a second resolve of the same situation returns 0
		// and changes nothing.
		if (ESituat!=-1&RetrSchet) return 0;
		Random r=new Random();
		// Each situation code picks its own stat columns and weights. For example, in situations 7
		// and 12 column 1 of the ball holder counts 1.6 times against the mean of the defender's
		// columns 2 and 4.
		if ((GameSit == 7) | (GameSit == 12)) {Shans1 = MXar[Ball][1] * MKoef(Ball) * 1.6;
		Shans2 = (MXar[P1][2]+MXar[P1][4]) * 0.5 * MKoef(P1); }
		if ((GameSit == 6)) {Shans1 = MXar[Ball][1] * MKoef(Ball) * 1.0;
		Shans2 = MKoef(P1) * ((MXar[P1][2]+MXar[P1][4]) * 0.5); }
		
		if (GameSit == 4) {Shans1 = MXar[Ball][3] * MKoef(Ball) * 2.0;
							Shans2 = MXar[P2][4] * MKoef(P2); }
		if (GameSit == 5) {Shans1 = MXar[Ball][3] * MKoef(Ball) * 2.0;
							Shans2 = MKoef(P1) * MXar[P1][4];
			// A stored answer to prompt type 3 changes the defender's strength: answer 1 gives
			// 0.75 times and answer 2 doubles it. The same answer later shifts the referee
			// outcome.
			int EnF=QuestAct[3][1]; 
			if (EnF>0) 
				{ 
				if (EnF==1) Shans2=Shans2*0.75;
				if (EnF==2) Shans2=Shans2*2;
				}
			
			}

		if ((GameSit == 21) | (GameSit == 22) | (GameSit == 23) | (GameSit == 24)) {Shans1 = MXar[Ball][2] * MKoef(Ball) * 2.0;
																	Shans2 = MKoef(P1) * ((MXar[P1][2]+MXar[P1][4]) * 0.5);
																	if ((GameSit == 24) | (GameSit == 23)) Shans1 = Shans1 * 1.5;
																	}
		
		if (GameSit == 13) {Shans1 = MXar[Ball][2] * MKoef(Ball);Shans2 = MXar[P1][2] * MKoef(P1);}
		
		if (GameSit == 8) {Shans1 = MXar[Ball][3] * MKoef(Ball) * 1.8;
						   Shans2 = MKoef(P1) * MXar[P1][4];}
		
		// Codes not listed above leave Shans1 at 0 and fall back to whole stat sums. With Ball 0,
		// each side's average of MXarSumma over on-court players is used; otherwise the holder's
		// sum is set against the opponents' average.
		if (Shans1==0)
			if (Ball==0)
				{
				Shans1=0; int K=0; 
				for(int L=1;L<=50;L++) if ((Active[L])&(OnGame[L])&(Team(L))) 
					{
					K++; Shans1 = Shans1+MXarSumma(L);
					}
				Shans1=Shans1/K;
				K=0; Shans2 = 0;
				for(int L=1;L<=50;L++) if ((Active[L])&(OnGame[L])&(Team(L)==false)) 
					{
					K++; Shans2 = Shans2+MXarSumma(L);
					}
				Shans2=Shans2/K;
				}
			else
				{
				Shans1=MXarSumma(Ball);
				int K=0; Shans2 = 0;
				for(int L=1;L<=50;L++) if ((Active[L])&(OnGame[L])&(Team(Ball)!=Team(L))) 
				{
				K++; Shans2 = Shans2+MXarSumma(L);
				}
			Shans2=Shans2/K;
				}

		// The card multiplier depends only on the card value. Values 8..13 have a general value
		// and a larger one for a matching situation and side.
		double CardK=1.0;
		int Cr=Cards[CardNum];
		if (Cr == 1) CardK = 0.7597765363128492;
		if (Cr == 2) CardK = 0.8379888268156426;
		if (Cr == 3) CardK = 0.9162011173184358;
		if (Cr == 4) CardK = 1.005586592178771;
		if (Cr == 5) CardK = 1.106145251396648;
		if (Cr == 6) CardK = 1.1955307262569832;
		if (Cr == 7) CardK = 1.2849162011173185;
		if (Cr == 14) CardK = 1.4078212290502794;
		
		// special cards give the big bonus only in their own game situation
		if ((Cr >= 8)&(Cr <= 13))
			{
			CardK = 1.106145251396648;
			if (Cr==8) if ((GameSit == 24)|(GameSit == 21)|(GameSit == 22)|(GameSit == 23))
				if (Team(Ball)) CardK = 1.6759776536312851;
			if (Cr==9) if ((GameSit == 6)|(GameSit == 7)|(GameSit == 12))
				if (Team(Ball)) CardK = 1.6759776536312851;
			if (Cr==10) if ((GameSit == 6)|(GameSit == 7)|(GameSit == 12))
				if (Team(Ball)==false) CardK = 1.6759776536312851;
			if (Cr==11) if (GameSit == 4)
				if (Team(Ball)) CardK = 1.6759776536312851;
			if (Cr==12) if (GameSit == 4)
				if (Team(Ball)==false) CardK = 1.6759776536312851;
			if (Cr==13) if (GameSit == 13)
				CardK = 1.6759776536312851;
			}

			// Shans1 belongs to the ball side, so this multiplies whichever side is the user's
			// team.
			if (Team(Ball)) Shans1=Shans1*CardK; else Shans2=Shans2*CardK;
			
		// When the opponent holds the ball, the complement is returned, so the result is always
		// the user's share. Example: Shans1 60 and Shans2 40 give 60 on the user's ball and 40 on
		// the opponent's ball.
		if (!RetrSchet) if (Team(Ball)) return (int) ((100.0 * Shans1) / (Shans1 + Shans2)); else return (int)(100.0 - (Shans1 * 100.0) / (Shans1 + Shans2)); 
		
		if (RetrSchet)
			{
			// Both players in the duel gain load, P2 in situation 4 and P1 otherwise.
			if (GameSit == 4) Ust[P2]=Ust[P2]+UstKoef; else Ust[P1]=Ust[P1]+UstKoef;
			Ust[Ball]=Ust[Ball]+UstKoef;
			
			// The played slot is dealt again before the outcome is drawn. This does not affect the
			// roll, because Shans1 and Shans2 are already fixed.
			Generate_Card(CardNum);
			// Success when rand*Shans1 > Shans2/2. With equal strengths the chance is 50%; with
			// Shans1 twice Shans2 it is 75%.
			if (GameSit==4) if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; else ESituat=2;
			if (GameSit==5)
				{
				if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; else ESituat=2;
				int a=0;
				// A draw of 1 means the referee outcome 3. The range comes from SudiaStrict and
				// narrows to 1..6 for the two listed P1 slots. Example: SudiaStrict 1 gives 1 in
				// 7.
				if (SudiaStrict==0) a=1+r.nextInt(10);
				if (SudiaStrict==1) a=1+r.nextInt(7);
				if (SudiaStrict==2) a=1+r.nextInt(15);
				if (a>1) if ((P1==SudiaHateP1)|(P1==SudiaHateP2)) a=1+r.nextInt(6);
				
				// With MT.PodkupSud at 1 and the user on the ball, a first draw of 1 is redrawn
				// from 1..3, so only a third of those draws stay at 1.
				if (a==1) if ((MT.PodkupSud==1)&(Team(Ball))) a=1+r.nextInt(3);
				if (a==1) ESituat=3;
			
				// Answer 1 to prompt type 3 turns outcome 3 into 2, and answer 2 turns outcome 2
				// into 3 one time in four. The answer is then cleared so it acts on one situation
				// only.
				if (QuestAct[3][1]>0)
					{
					Random rand=new Random();
					if ((QuestAct[3][1]==1)&(ESituat==3)) ESituat=2;
					if ((QuestAct[3][1]==2)&(ESituat==2)) if (rand.nextInt(4)==1) ESituat=3;
					QuestAct[3][1]=0;
					}
				// MT.ChanceForDispFoul can override the outcome with 4, after the prompt answer
				// has been applied.
				if (MT.ChanceForDispFoul(P1,ESituat)) ESituat=4;	
				}
			
			if (GameSit==13) 
				{
				if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; else ESituat=2;
				if (r.nextInt(4)==1) ESituat=3;	
				}
			
			if (GameSit==8) 
				{if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; else ESituat=3;
				
				int a=0;
				if (SudiaStrict==0) a=1+r.nextInt(9);
				if (SudiaStrict==1) a=1+r.nextInt(6);
				if (SudiaStrict==2) a=1+r.nextInt(12);
				if (a>1) if ((P1==SudiaHateP1)|(P1==SudiaHateP2)) a=1+r.nextInt(4);
				
				if (a==1) if ((MT.PodkupSud==1)&(Team(Ball))) a=1+r.nextInt(3);
				// A referee draw of 1 moves the result one step: 1 becomes 2 and 3 becomes 4.
				// MT.ChanceForDispFoul can then set 5.
				if (a==1) {if (ESituat==1) ESituat=2; if (ESituat==3) ESituat=4;}	
				
				if (MT.ChanceForDispFoul(P1,ESituat)) ESituat=5;	
				}
			
			// On failure, one third of the time the outcome is 3; otherwise it is 2.
			if ((GameSit == 12)|(GameSit == 7))
				if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; else if (1+r.nextInt(3)==1) ESituat=3; else ESituat=2;
			
			if (GameSit == 6)
				if (((r.nextDouble()*Shans1) > (0.5*Shans2))) ESituat=1; 
					else if (1+r.nextInt(3)==1) ESituat=3; 
							else ESituat=2;
			
			if ((GameSit == 24)|(GameSit == 23)|(GameSit == 21)|(GameSit == 22))
				if (((Shans1*r.nextDouble()) > (0.5*Shans2))) ESituat=1; else ESituat=2;

			}
		return 0;
		}

	public static boolean MatchHome;
	/**
	 * A decided score from period 4 on keeps Period and Tim unchanged; otherwise a new period
	 * starts at Tim 0. The trailing side gets the ball, and on a tie the home side gets it.
	 * FindPlayer(50) draws an opponent slot and FindPlayer(0) a user slot.
	 */
	public static void BM_EndPeriod()
		{
		if ((Score1!=Score2)&(Period>=4))
			{} 
		else
			{
			Period++; Tim = 0;
			}
		if (Score1>Score2) Ball = FindPlayer(50); 
		if (Score1<Score2) Ball = FindPlayer(0);
		if ((Score1==Score2)&(MatchHome)) Ball = FindPlayer(0);
		if ((Score1==Score2)&(!MatchHome)) Ball = FindPlayer(50);
		
	
		GameSit = 0; GameSitPrev=-1;
		// Each side gets one more use of kind 1 at the start of periods 3 and 5.
		if ((Period==5)|(Period==3)) {SpecAct[1][0][0]++; SpecAct[1][1][0]++;}
		}
	
	public static boolean MatchInOverTime() {
		if ((Main.GT==2)&&(Period>4)) return true; else return false;
	}
	
	/**
	 * Sets the opponent's request flags for special actions; they are cleared first, so each call
	 * decides again. BM_Time and BM_AttackCont consume the flags at the start of the next attack.
	 */
	public static void BM_SpecActAI()
	{
		Random r=new Random();
		
		SpecAct[1][1][1]=0; 
		SpecAct[2][1][1]=0; 
		SpecAct[3][1][1]=0; 
		SpecAct[4][1][1]=0;
		
		// Kind 1 needs a use left, no active timer, the opponent level or behind by up to 10, and
		// period 2 or later. It also needs time past MinTurns*4 in regulation or past MinTurns in
		// extra periods, and then fires with chance 1/8 in periods 1..3 or 1/2 later.
		if ((SpecAct[1][1][0]>0)&(SpecAct[1][1][2]<=0))
			if (((Score1-Score2)<=10)&(Score1>=Score2)&(Period>1))
			if (((Tim>MinTurns)&(Period>4))|((Tim>MinTurns*4)&(Period<=4)))
				if (((r.nextInt(8)==1)&(Period<=3))|((r.nextInt(2)==1)&(Period>=4)))
						SpecAct[1][1][1]=1;
		
		// Kind 2 is requested late in period 4, or after MinTurns*3 in extra time, when the user
		// leads by 1 or 2 and has the ball, with chance 1/2. BM_Time then returns GameSit -15.
		if ((Period==4)&(Score1>Score2)&(Score1-Score2<=2)&(Tim>MinTurns*8)&(Team(Ball))&(r.nextInt(2)==1))
				if (SpecAct[2][1][0]>0) SpecAct[2][1][1]=1;
		
		if ((Period>4)&(Score1>Score2)&(Score1-Score2<=2)&(Tim>=MinTurns*3)&(Team(Ball))&(r.nextInt(2)==1))
				if (SpecAct[2][1][0]>0) SpecAct[2][1][1]=1;

		// Kind 3 is requested when the user leads by exactly 3 and the opponent has the ball, with
		// chance 1/3. BM_AttackCont then forces that attack into situation 6.
		if ((Period==4)&(Score1>Score2)&(Score1-Score2==3)&(Tim>=MinTurns*6)&(Team(Ball)==false)&(r.nextInt(3)==1))
				if (SpecAct[3][1][0]>0) SpecAct[3][1][1]=1;
		
		if ((Period>4)&(Score1>Score2)&(Score1-Score2==3)&(Tim>=MinTurns*2)&(Team(Ball)==false)&(r.nextInt(3)==1))
				if (SpecAct[3][1][0]>0) SpecAct[3][1][1]=1;
		
		// Kind 4 needs the summed load of the opponent's court players to exceed a random 40..69.
		// It then fires 1 in 5 from period 4 on, or 1 in 10 in periods 2 and 3, unless the
		// opponent leads by more than 4.
		if (SpecAct[4][1][0]>0)
			{
			int uZ=0;
			for(int I=26;I<=50;I++) if ((Active[I])&(OnGame[I])) uZ=uZ+Ust[I];
			
			if (uZ>40+r.nextInt(30))
				{
				boolean uZ2=(((Period==2)&(r.nextInt(10)==1))|((Period==3)&(r.nextInt(10)==1)));
				if ((((Period>=4)&(r.nextInt(5)==1))|uZ2)&(Score1+4>=Score2))
					{
					SpecAct[4][1][1]=1;	
					}
				}
			}
		}
	
	/**
	 * Start begins a new attack: it clears TimeAttack and all prompt answers, makes substitutions
	 * and lets the AI request actions before BM_Time runs, because BM_Time only serves those
	 * requests while TimeAttack is 0.
	 */
	public static void BM_AttackGo(boolean Start)
		{
		if (Start)
			{
			TimeAttack=0;
			for(int EE=1;EE<=10;EE++) {QuestAct[EE][0]=0;QuestAct[EE][1]=0;}
		
			BM_MakeZamen();
			BM_SpecActAI();
			}
		
		
		BM_Time();
		// BM_Time has already raised TimeAttack to 1, so it is reset again to give the new attack
		// its full 12 turns.
		if (Start) TimeAttack=0;
		
		if (GameSit>=0)
			{
			// A holder who was just substituted off passes the ball to a teammate on court.
			if (OnGame[Ball]==false) Ball=FindPlayer(Ball);
			
			MultT=0;
			
			GameSit = 1;
			QuestAct[4][1]=0;
			
			Random r=new Random();
			// Prompt type 4 appears with chance 1/16 on the user's ball between minute 1 and
			// minute 9 of the period.
			if ((r.nextInt(16)==1)&(Team(Ball))&(Tim<=MinTurns*9)&(Tim>=MinTurns)) QuestTyp=4;
			}
		}
	
	
	
	/**
	 * Picks a teammate of Ball as P1 and sets situation 3. It does not advance time itself;
	 * BM_AttackCont calls BM_Time first.
	 */
	public static void BM_AttackPass()
		{
		if (GameSit>=0)
			{
				
			P1 = FindPlayer(Ball);
			GameSit = 3;
			}
		}
	
	/**
	 * Advances the clock by one turn, unless something must stop play first. Checks run in this
	 * order: pending morale event (-9), a foul-out shown (-8), match end, queued special actions
	 * at attack start, the interval talk in period 4, then the turn itself. Each early exit
	 * returns without raising Tim.
	 */
	public static void BM_Time()
	{
		// MorChangeSit stays nonzero until cleared elsewhere, so play stays blocked while it is
		// set.
		if (MorChangeSit!=0) {GameSit=-9; return;}
		if (UdalenNeedMultik>0) {GameSit=-8; return;}
		
		// The first call after the end picks the best player and sets MorChangeSit -1, which
		// blocks later calls through the first check. Calls after that, with BestPlayer set,
		// request the end prompt 99.
		if (MatchOver())
			{
			MySchetMatchTransfer();
			if (BestPlayer==0)
			 {
			 	Select_BestPlayer();
			 	MorChangeSit = -1;
			 	GameSit = -9;
			 	return;
			 }
			else if (BestPlayer>0) {QuestTyp=99; return;}
			}
		
		// Special actions are served only at attack start: each consumes one use and returns a
		// prompt type or GameSit -15 without spending a turn. Kind 1 starts a timer of MinTurns*3
		// turns during which MKoef gives that side 1.2 times.
		if (TimeAttack==0)
			{
			if (SpecAct[1][0][1]==1)
				{
				SpecAct[1][0][1]=0; SpecAct[1][0][0]--;
				SpecAct[1][0][2]=MinTurns*3;
				QuestTyp=11; return;
				}
			if (SpecAct[1][1][1]==1)
				{
				SpecAct[1][1][1]=0; SpecAct[1][1][0]--;
				SpecAct[1][1][2]=MinTurns*3;
				QuestTyp=12; return;
				}
			
			if (SpecAct[4][0][1]==1)
				{
				SpecAct[4][0][1]=0; SpecAct[4][0][0]--;
				for(int I=1;I<=25;I++) if (Active[I]) Ust[I]=Ust[I]-12;
				for(int I=1;I<=25;I++) if (Ust[I]<0) Ust[I]=0;
				QuestTyp=13; return;
				}
			if (SpecAct[4][1][1]==1)
				{
				SpecAct[4][1][1]=0; SpecAct[4][1][0]--;
				for(int I=26;I<=50;I++) if (Active[I]) Ust[I]=Ust[I]-12;
				for(int I=26;I<=50;I++) if (Ust[I]<0) Ust[I]=0;
				QuestTyp=14; return;
				}
			
			// Kind 2 acts only when the requesting side is defending; otherwise the flag waits for
			// a later attack start.
			if ((SpecAct[2][0][1]==1)&(Team(Ball)==false)) {SpecAct[2][0][1]=0; SpecAct[2][0][0]--; GameSit=-15; return;}
			if ((SpecAct[2][1][1]==1)&(Team(Ball))) {SpecAct[2][1][1]=0; SpecAct[2][1][0]--; GameSit=-15; return;}
			}
		
		
		// Remains true in period 4 until Quest_Itog stores the chosen talk in PererivTalkChoose,
		// so prompt 100 is shown once.
		if ((Period==4)&(PererivTalkChoose==-1)) {QuestTyp=100; return;}
		
		// The timers of kind 1 count down each played turn.
		if (SpecAct[1][0][2]>0) SpecAct[1][0][2]=SpecAct[1][0][2]-1;
		if (SpecAct[1][1][2]>0) SpecAct[1][1][2]=SpecAct[1][1][2]-1;
		
	
		
		Tim++;
		// Calls tsys.OneMinSimulation at minutes 1, 3, 5, 7 and 9 of a period.
		if ((Tim==MinTurns)|(Tim==MinTurns*9)|(Tim==MinTurns*7)|(Tim==MinTurns*5)|(Tim==MinTurns*5)|(Tim==MinTurns*3))
			tsys.OneMinSimulation();
		
		
		TimeAttack++;
		// The ball holder gains load every turn, and bench players may recover.
		Ust[Ball] = Ust[Ball]+UstKoef;
		Players_UstVost();
		// An attack ends with GameSit -1 after 12 turns.
		if (TimeAttack>=12)
			{
			GameSit=-1; return;
			}
		
		
		// Period time is up once Tim reaches MinTurns*10 in regulation or MinTurns*5 in extra
		// periods; with MinTurns 4 that is 40 or 20 turns.
		if ((Period<=4)&(Tim>=MinTurns*10)) {GameSit = -2; return;}
		if ((Period>4)&(Tim>=MinTurns*5)) {GameSit = -2; return;}
		
		
		}
	
	/**
	 * Spends a turn, then moves the ball to another teammate, since FindPlayer(Ball) excludes the
	 * holder. It also picks an opposing P1 and sets situation 13, adding load to both.
	 */
	public static void BM_FlyBall()
	{
		BM_Time();
		if (GameSit >= 0) {
			Ball = FindPlayer(Ball);
			P1 = FindPlayer(-Ball);
			
			Ust[Ball]=Ust[Ball]+UstKoef;
			Ust[P1]=Ust[P1]+UstKoef;
			GameSit = 13;
		}
	}

	/**
	 * Picks a teammate P1 and an opposing P2; BM_Podschet uses P2 as the defender in situation 4.
	 */
	public static void BM_Pass()
		{
		if (GameSit>=0)
			{
			P1 = FindPlayer(Ball);
			P2 = FindPlayer(-Ball);
			GameSit = 4;
			}
		}
	
	/**
	 * Picks an opposing P1 for situation 5. When P1 is the user's player, prompt type 3 comes up
	 * with chance 1/12.
	 */
	public static void BM_Take()
		{
		if (GameSit>=0)
			{
			P1 = FindPlayer(-Ball);
			Random r=new Random();
			int a=r.nextInt(12);
			if ((Team(P1))&(a==1)) QuestTyp=3;
			GameSit = 5;
			}
		}
	
	/**
	 * Callers in this class set GameSit to 10 first, which gives 7; any other value gives 12.
	 */
	public static void BM_2PntShoot()
		{
		P1 = FindPlayer(-Ball);
		if (GameSit == 10) GameSit = 7; else GameSit = 12;
		}
		
	/**
	 * Each active bench player with load loses one unit with chance 1/3 per turn, so load never
	 * drops below 0.
	 */
	public static void Players_UstVost()
	{
		for (int I = 1; I <= 50; I++)
			if ((Active[I])&(OnGame[I] == false) & (Ust[I] > 0)) {
				Random r = new Random();
				if (r.nextInt(3) == 1) Ust[I]--;
				if (Ust[I] < 0) Ust[I] = 0;
			}
	}

	/**
	 * Spends a turn and then chooses the next action at random. From the third turn of an attack a
	 * shot branch is tried first; otherwise one of four continuations is drawn.
	 */
	public static void BM_AttackCont()
		{
		BM_Time();
		if (GameSit>=0)
			{
			Random r=new Random();
			
			MultT=0;
			
			// Npas 1 means a shot. Its base chance is 1/2. Answer 1 to prompt 4 redraws a non-shot
			// once, giving 3/4; answer 2 keeps a shot only one time in ten, giving 1/20.
			if (TimeAttack>=2)
			{ 
			int Npas=1+r.nextInt(2); if ((QuestAct[4][1]==1)&(Npas!=1)) {Npas=1+r.nextInt(2); QuestAct[4][1]=0;}
			// Both statements refer to the same Npas: the second only runs for a shot that
			// survived the first.
			if ((QuestAct[4][1]==2)&(Npas==1)) Npas=1+r.nextInt(10); if (Npas==1) 
				{
				if ((Team(Ball)&(r.nextInt(12)==1)&(SpecAct[3][0][1]!=1)))  
				{QuestTyp = 2; return;}
				else
				{
					
				// Shot type: 1 has chance 2/9, 2 has 4/9 (its own 1/3 plus a third of the 1s), and
				// 3 has 1/3.
				Npas=1+r.nextInt(3);
				
				if ((Npas==1)&(r.nextInt(3)==1)) Npas=2; 
				// A pending kind 3 request for the side on the ball forces type 1 and uses up one
				// use.
				if (Team(Ball)&(SpecAct[3][0][1]==1)) {Npas=1; SpecAct[3][0][1]=0; SpecAct[3][0][0]--;} 
				if (!Team(Ball)&(SpecAct[3][1][1]==1)) {Npas=1; SpecAct[3][1][1]=0; SpecAct[3][1][0]--;}
				
				if (Npas==1) {P1 = FindPlayer(-Ball); GameSit = 6; }
				if (Npas==2) {GameSit = 10; BM_2PntShoot(); }
				if (Npas==3) {P1 = FindPlayer(-Ball); GameSit = 8;return; }
				return;
				}
			}
			}
				
				
				
			// Non-shot continuation: 1 restarts the attack without resetting it, 2 passes to a
			// teammate, 3 is BM_Pass and 4 is BM_Take.
			int Npas=1+r.nextInt(4); 
			// Answer 2 to prompt 4 limits the draw to 1 or 2 for three continuations; the counter
			// set in Quest_Itog is then spent.
			if (QuestAct[4][1]==2) {QuestAct[4][0]--; if (QuestAct[4][0]<=0) QuestAct[4][1]=0; Npas=1+r.nextInt(2); } 
			
			// BM_AttackGo runs BM_Time again, so this branch moves the clock a second time in the
			// same call.
			if (Npas==1) {BM_AttackGo(false); return;}
			
			if (Npas==2) {
				if (((Team(Ball))&(r.nextInt(12)==1))) QuestTyp = 1;
				else BM_AttackPass();
				return;
				}
			
			if (Npas==3) {BM_Pass(); return;}
			
			if (Npas==4) {BM_Take(); return;}
			}
		}
	
	/**
	 * Makes substitutions in three steps: court players with 3 or more fouls are replaced, the
	 * opponent AI rests a tired player, and user marks in Zamen are carried out. A foul-out sets
	 * UdalenNeedMultik, which makes BM_Time return -8 until it is cleared.
	 */
	public static void BM_MakeZamen()
	{
		int DalzFree,DalzTim,Sp;
		
		for (int I=1;I<=50;I++) if ((Foul[I]>=3)&(OnGame[I])) 
		{
			if (Team(I)) Sp = FindPlayerOnBench(0);
				else Sp = FindPlayerOnBench(1);
			// The first bench pick is redrawn once if it also has 3 fouls; if the second pick has
			// 3 too, the player stays on court.
			if (Foul[Sp]>=3)
			{
				if (Team(I)) Sp = FindPlayerOnBench(0);
					else Sp = FindPlayerOnBench(1);
			}
			if (Foul[Sp]<=2)
			{
				OnGame[I] = false; OnGame[Sp] = true; UdalenNeedMultik = I;
				if (I<=25) {Zamen[I] = 0; Zamen[Sp] = 0;}
			}
		}
		
		// Of two distinct opposing court players, the one with more load is the candidate to come
		// off. FindPlayer(50) never returns slot 50.
		Sp = FindPlayer(50); int Sp2=FindPlayer(50,Sp);
		if (Ust[Sp2]>Ust[Sp]) Sp=Sp2;

		DalzTim=FindPlayerOnBench(1);
		DalzFree=FindPlayerOnBench(1);
		
		// Of two random bench draws, the one with less load is kept, and on a tie the lower slot.
		if ((Ust[DalzFree]<Ust[DalzTim])&(Foul[DalzFree]<=2)) DalzTim=DalzFree;
		if ((Ust[DalzFree]==Ust[DalzTim])&(Foul[DalzFree]<=2)) if (DalzFree<DalzTim) DalzTim=DalzFree;
		
		// The swap happens only when the bench player has no load and full UstPercent, and the
		// court player has dropped to 0.85 or lower.
		if ((Foul[DalzTim]<=2)&(Ust[DalzTim]<=0))
			if (UstPercent(Sp)<=0.85) if (UstPercent(DalzTim)==1)
			 {OnGame[DalzTim]=true; OnGame[Sp]=false;}
		
		
		// With Main.RejimOtladki at 1 or more, the same automatic rest applies to the user's team.
		if (Main.RejimOtladki>=1)
			{
			Sp = FindPlayer(0); Sp2=FindPlayer(0,Sp);
			if (Ust[Sp2]>Ust[Sp]) Sp=Sp2;
			
			DalzTim=FindPlayerOnBench(0);
			DalzFree=FindPlayerOnBench(0);
			
			if ((Ust[DalzFree]<Ust[DalzTim])&(Foul[DalzFree]<=2)) DalzTim=DalzFree;
			if ((Ust[DalzFree]==Ust[DalzTim])&(Foul[DalzFree]<=2)) if (DalzFree<DalzTim) DalzTim=DalzFree;
			
			
			if ((Foul[DalzTim]<=2)&(Ust[DalzTim]<=0))
				if (UstPercent(Sp)<=0.85) if (UstPercent(DalzTim)==1)
				 {OnGame[DalzTim]=true; OnGame[Sp]=false;}
			}
		
		
		// A user court player marked 2 swaps with the highest-numbered bench player marked 1 who
		// has at most 2 fouls. Both marks are cleared, and nothing happens if no such bench player
		// exists.
		for (int I=1;I<=25;I++)
			{
			boolean OnG=OnGame[I];
			if ((Zamen[I]==1)&(OnG)) Zamen[I]=0;
			if ((OnG)&(Zamen[I]==2))
				{
				int Can=0; 
				for(int RT=1;RT<=25;RT++) if ((OnGame[RT]==false)&(Foul[RT]<=2)) if (Zamen[RT]==1) Can=RT; 
				if (Can>0)
					{
					OnGame[Can]=true; OnGame[I]=false; Zamen[Can]=0; Zamen[I]=0;
					}
				}
			}
		}
	
	/**
	 * Scans active players from slot 1 for the highest Mark, then Score, then stat sum divided by
	 * MKoef. Only strictly better values replace the current best, so ties keep the lower slot.
	 */
	public static void Select_BestPlayer()
		{
		BestPlayer=1;
		for(int I=1;I<=50;I++) 
			if (Active[I]) 
				{
				if (Mark[I]>Mark[BestPlayer]) BestPlayer=I;
				if ((Mark[I]==Mark[BestPlayer])&(Score[I]>Score[BestPlayer])) BestPlayer=I;
				// Dividing by MKoef compares raw stats, free of the live multipliers.
				if ((Mark[I]==Mark[BestPlayer])&(Score[I]==Score[BestPlayer])) if (MXarSumma(I)/MKoef(I)>MXarSumma(BestPlayer)/MKoef(BestPlayer)) BestPlayer=I;
				}
		if (Team(BestPlayer)) MT.PlayerStat[MId[BestPlayer]][3]++;
		if (bp.Turn>=0&bp.Turn<=7) bp.BPInMatch[bp.Turn]=MId[BestPlayer];
		// Ranks each active user player among the user's squad only, with the same keys except
		// that the sum is not divided. The first three places add 3, 2 and 1 to bp.AwPnt, and
		// equal players share a place.
		for(int I=1;I<=25;I++) 
			if (Active[I]) 
				{
				int Mst=1;
				for(int I2=1;I2<=25;I2++) if (Active[I2]) 
					{
					if (Mark[I2]>Mark[I]) Mst++;
					if ((Mark[I2]==Mark[I])&(Score[I2]>Score[I])) Mst++;
					if ((Mark[I2]==Mark[I])&(Score[I2]==Score[I])&(MXarSumma(I2)>MXarSumma(I))) Mst++;
				}
				if (Mst==1) bp.AwPnt[MId[I]]=bp.AwPnt[MId[I]]+3;
				if (Mst==2) bp.AwPnt[MId[I]]=bp.AwPnt[MId[I]]+2;
				if (Mst==3) bp.AwPnt[MId[I]]=bp.AwPnt[MId[I]]+1;
				}
		}
	
		/**
		 * Fills the prompt title QuestZ, question QuestV, up to three answers and picture key from
		 * QuestTyp. Types 100 and 101 also pick talk options or work out their result.
		 */
		public static void Quest_Generate()
			{
			if (QuestTyp==1)
				{
				// Two distinct teammates of the holder become the answer choices; Quest_Itog hands
				// the ball to the chosen one.
				P1=FindPlayer(Ball);
				P2=FindPlayer(Ball,P1);
				QuestZ="\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430 \u0442\u0440\u0435\u043d\u0435\u0440\u0430";
				QuestV="\u041a\u043e\u043c\u0443 \u0441\u043b\u0435\u0434\u0443\u0435\u0442 \u043e\u0442\u0434\u0430\u0442\u044c \u043f\u0430\u0441?";
				QuestP1=MNam[P1];
				QuestP2=MNam[P2];
				QuestP3="";
				QuestPic="img_pass";
				}
			
			if (QuestTyp==2)
				{
				QuestZ="\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430 \u0442\u0440\u0435\u043d\u0435\u0440\u0430";
				QuestV="\u041a\u0430\u043a\u043e\u0439 \u0431\u0440\u043e\u0441\u043e\u043a \u0441\u043b\u0435\u0434\u0443\u0435\u0442 \u0438\u0441\u043f\u043e\u043b\u043d\u0438\u0442\u044c ?";
				QuestP1="\u0422\u0440\u0451\u0445\u043e\u0447\u043a\u043e\u0432\u044b\u0439";
				QuestP2="\u0414\u0432\u0443\u0445\u043e\u0447\u043a\u043e\u0432\u044b\u0439";
				QuestP3="";
				QuestPic="img_shoot";
				}
			
			if (QuestTyp==3)
				{
				QuestZ="\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430 \u0442\u0440\u0435\u043d\u0435\u0440\u0430";
				QuestV="\u041a\u0430\u043a \u0441\u044b\u0433\u0440\u0430\u0442\u044c " + MNam[P1] + " \u0432 \u0437\u0430\u0449\u0438\u0442\u0435?";
				QuestP1="\u041e\u0441\u0442\u043e\u0440\u043e\u0436\u043d\u043e, \u0431\u0435\u0437 \u0444\u043e\u043b\u0430";
				QuestP2="\u0416\u0435\u0441\u0442\u043a\u043e, \u043d\u043e \u0441 \u0440\u0438\u0441\u043a\u043e\u043c \u0444\u043e\u043b\u0430";
				QuestP3="";
				QuestPic="img_defence";
				}
			
			if (QuestTyp==4)
				{
				QuestZ="\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430 \u0442\u0440\u0435\u043d\u0435\u0440\u0430";
				QuestV="\u041a\u0430\u043a\u0443\u044e \u0430\u0442\u0430\u043a\u0443 \u0441\u043b\u0435\u0434\u0443\u0435\u0442 \u043f\u0440\u043e\u0432\u0435\u0441\u0442\u0438?";
				QuestP1="\u0411\u044b\u0441\u0442\u0440\u0443\u044e, \u0441\u043a\u043e\u0440\u0435\u0435 \u0431\u0440\u043e\u0441\u0430\u0442\u044c \u043c\u044f\u0447";
				QuestP2="\u041d\u0435 \u0441\u043f\u0435\u0448\u0438\u0442\u044c, \u0442\u044f\u043d\u0443\u0442\u044c \u0432\u0440\u0435\u043c\u044f";
				QuestP3="";
				QuestPic="img_attack";
				}
			
			if (QuestTyp==11)
				{
				QuestZ="\u0422\u0430\u0439\u043c-\u0430\u0443\u0442 " + Team.Nam[Main.W];
				QuestV="\u0412\u044b \u0440\u0435\u0448\u0438\u043b\u0438 \u0432\u0437\u044f\u0442\u044c \u0442\u0430\u0439\u043c-\u0430\u0443\u0442. C\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u0431\u0443\u0434\u0443\u0442 \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d\u044b \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0435 3 \u043c\u0438\u043d\u0443\u0442\u044b.";
				QuestP1="\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c";
				QuestP2="";
				QuestP3="";
				QuestPic="img_timeout";
				}
			
			if (QuestTyp==12)
				{
				QuestZ="\u0422\u0430\u0439\u043c-\u0430\u0443\u0442 " + Team.Nam[ETeam];
				QuestV="\u0421\u043e\u043f\u0435\u0440\u043d\u0438\u043a \u0440\u0435\u0448\u0438\u043b \u0432\u0437\u044f\u0442\u044c \u0442\u0430\u0439\u043c-\u0430\u0443\u0442. \u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0435 3 \u043c\u0438\u043d\u0443\u0442\u044b \u0435\u0433\u043e \u0441\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u0431\u0443\u0434\u0443\u0442 \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d\u044b.";
				QuestP1="\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c";
				QuestP2="";
				QuestP3="";
				QuestPic="img_soptimeout";
				}
			
			if (QuestTyp==13)
				{
				QuestZ="\u041f\u0435\u0440\u0435\u0440\u044b\u0432 " + Team.Nam[Main.W];
				QuestV="\u0412\u044b \u0440\u0435\u0448\u0438\u043b\u0438 \u043f\u043e\u0442\u044f\u043d\u0443\u0442\u044c \u0432\u0440\u0435\u043c\u044f \u0438 \u043f\u043e\u0441\u043f\u043e\u0440\u0438\u0442\u044c \u0441 \u0441\u0443\u0434\u044c\u0435\u0439, \u0438\u0433\u0440\u043e\u043a\u0438 \u043a\u043e\u043c\u0430\u043d\u0434\u044b \u043d\u0435\u043c\u043d\u043e\u0433\u043e \u043e\u0442\u0434\u043e\u0445\u043d\u0443\u043b\u0438 \u0437\u0430 \u044d\u0442\u043e \u0432\u0440\u0435\u043c\u044f.";
				QuestP1="\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c";
				QuestP2="";
				QuestP3="";
				QuestPic="img_reftalk";
				}
			
			if (QuestTyp==14)
				{
				QuestZ="\u041f\u0435\u0440\u0435\u0440\u044b\u0432 " + Team.Nam[ETeam];
				QuestV="\u0422\u0440\u0435\u043d\u0435\u0440 \u0441\u043e\u043f\u0435\u0440\u043d\u0438\u043a\u0430 \u043f\u043e\u0441\u043f\u043e\u0440\u0438\u043b \u0441 \u0441\u0443\u0434\u044c\u0435\u0439. \u0418\u0433\u0440\u043e\u043a\u0438 \u0435\u0433\u043e \u043a\u043e\u043c\u0430\u043d\u0434\u044b \u0432\u043e\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043b\u0438\u0441\u044c \u043f\u0430\u0443\u0437\u043e\u0439 \u0438 \u043e\u0442\u0434\u043e\u0445\u043d\u0443\u043b\u0438.";
				QuestP1="\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c";
				QuestP2="";
				QuestP3="";
				QuestPic="img_sopreftalk";
				}
			
			if (QuestTyp==99)
				{
				QuestZ="\u041a\u043e\u043d\u0435\u0446 \u043c\u0430\u0442\u0447\u0430";
				if (Score1>Score2) QuestV="\u0423\u0440\u0430, \u043c\u044b \u0432\u044b\u0438\u0433\u0440\u0430\u043b\u0438 \u044d\u0442\u043e\u0442 \u043c\u0430\u0442\u0447!";
				if (Score1==Score2) QuestV="\u041c\u0430\u0442\u0447 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f \u0432\u043d\u0438\u0447\u044c\u044e!";
				if (Score1<Score2) QuestV="\u041a \u0441\u043e\u0436\u0430\u043b\u0435\u043d\u0438\u044e, \u043c\u044b \u043f\u0440\u043e\u0438\u0433\u0440\u0430\u043b\u0438 \u044d\u0442\u043e\u0442 \u043c\u0430\u0442\u0447!";
				QuestP1="\u0417\u0430\u043a\u043e\u043d\u0447\u0438\u0442\u044c \u043c\u0430\u0442\u0447";
				QuestP2="";
				QuestP3="";
				if (Score1>=Score2) QuestPic="img_victory";
				if (Score1<Score2) QuestPic="img_lost";
				// In a two-team competition, a win that brings either team to tsys.MaxWins shows
				// the cup picture.
				if ((Score1>Score2)&(tsys.Komand==2))
					if ((MPnt(1)==tsys.MaxWins)|(MPnt(2)==tsys.MaxWins)) QuestPic="img_victorycup";
				}
			
			// Builds three talk options with players from user slots 1..25. No player appears in
			// two options, checked against both player fields of every earlier option.
			if (QuestTyp==100)
				{
				Random r=new Random();
				// three talk options: [0] praise (1) or criticism (0), [1] player, [2] optional second player
				for (int N=1;N<=3;N++)
					{
					boolean Found=false;
					// Each try writes its values, and a failed try is overwritten by the next one.
					// Two active players in different options must exist, or the loop keeps
					// running.
					while (!Found)
						{
						int Pl1=1+r.nextInt(25);
						int Pl2=1+r.nextInt(25);
						if (Active[Pl1]&Active[Pl2]&(Pl1!=Pl2))
							{
							Found=true;
							for (int K=1;K<N;K++)
								if ((PererivTalk[K-1][1]==Pl1)|(PererivTalk[K-1][2]==Pl1)|(PererivTalk[K-1][1]==Pl2)|(PererivTalk[K-1][2]==Pl2)) {Found=false; break;}
							}
						// Praise or criticism is a coin flip, and a second player is added one
						// time in five.
						PererivTalk[N-1][0]=r.nextInt(2);
						PererivTalk[N-1][1]=Pl1;
						if (r.nextInt(5)==1) PererivTalk[N-1][2]=Pl2; else PererivTalk[N-1][2]=0;
						}
					}
				QuestZ="\u0420\u0430\u0437\u0433\u043e\u0432\u043e\u0440 \u0432 \u043f\u0435\u0440\u0435\u0440\u044b\u0432\u0435";
				QuestV="\u041e \u0447\u0435\u043c \u0412\u044b \u0431\u044b \u0445\u043e\u0442\u0435\u043b\u0438 \u043f\u043e\u0433\u043e\u0432\u043e\u0440\u0438\u0442\u044c \u0432 \u043f\u0435\u0440\u0435\u0440\u044b\u0432\u0435?";
				String S="";
				for (int N=1;N<=3;N++)
					{
					// V picks one of eight phrasings for a single player. A pair always gets one
					// fixed phrasing for praise or for criticism.
					int V=1+r.nextInt(8);
					if (PererivTalk[N-1][2]==0)
						{
						if (PererivTalk[N-1][0]==1)
							{
							if (V==1) S="\u041f\u043e\u0445\u0432\u0430\u043b\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==2) S="\u0410\u043f\u043f\u043b\u043e\u0434\u0438\u0440\u043e\u0432\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==3) S="\u041f\u043e\u043e\u0449\u0440\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==4) S="\u041e\u0442\u043c\u0435\u0442\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==5) S="\u0412\u043e\u0441\u0445\u0438\u0442\u0438\u0442\u044c\u0441\u044f " + MNam[PererivTalk[N-1][1]];
							if (V==6) S="\u041e\u0431\u0440\u0430\u0434\u043e\u0432\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==7) S="\u041f\u043e\u0440\u0430\u0434\u043e\u0432\u0430\u0442\u044c\u0441\u044f " + MNam[PererivTalk[N-1][1]];
							if (V==8) S="\u041f\u043e\u0445\u0432\u0430\u043b\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							}
						if (PererivTalk[N-1][0]==0)
							{
							if (V==1) S="\u041e\u0442\u0440\u0443\u0433\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==2) S="\u0420\u0430\u0441\u043a\u0440\u0438\u0442\u0438\u043a\u043e\u0432\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==3) S="\u041e\u0441\u043a\u043e\u0440\u0431\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==4) S="\u0423\u0433\u0440\u043e\u0436\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==5) S="\u041d\u0430\u043a\u0430\u0437\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]];
							if (V==6) S="\u0412\u043e\u0437\u043c\u0443\u0442\u0438\u0442\u044c\u0441\u044f " + MNam[PererivTalk[N-1][1]];
							if (V==7) S="\u041e\u0431\u0438\u0434\u0435\u0442\u044c\u0441\u044f \u043d\u0430 " + MNam[PererivTalk[N-1][1]];
							if (V==8) S="\u041d\u0430\u043a\u0440\u0438\u0447\u0430\u0442\u044c \u043d\u0430 " + MNam[PererivTalk[N-1][1]];
							}
						}
					else
						{
						if (PererivTalk[N-1][0]==1) S="\u0425\u0432\u0430\u043b\u0438\u0442\u044c " + MNam[PererivTalk[N-1][1]] + " \u0438 " + MNam[PererivTalk[N-1][2]];
						if (PererivTalk[N-1][0]==0) S="\u041e\u0442\u0440\u0443\u0433\u0430\u0442\u044c " + MNam[PererivTalk[N-1][1]] + " \u0438 " + MNam[PererivTalk[N-1][2]];
						}
					if (N==1) QuestP1=S;
					if (N==2) QuestP2=S;
					if (N==3) QuestP3=S;
					}
				QuestPic="img_talkper";
				}
			
			if (QuestTyp==101)
				{
				// Better1 and Better2 count teammates rated above the player. A player outside the top
				// 30% shrugs off praise, and a player in the top half shrugs off criticism. When
				// the talk works, the player gets Star +2 and a 20% gain in stats for this match.
				int Ch=PererivTalkChoose;
				int Pl1=PererivTalk[Ch][1];
				int Pl2=PererivTalk[Ch][2];
				int Cnt=0,Better1=0,Better2=0;
				// Ties on Mark are broken by a lower MT.Price counting as better. Cnt is the
				// number of active user players. Example: Cnt 8 and Better1 2 give 0.25, under the
				// 0.3 limit for praise; Better1 3 gives 0.375, which fails.
				for (int I=1;I<=25;I++) if (Active[I])
					{
					Cnt++;
					if (Mark[I]>Mark[Pl1]) Better1++;
					if ((Mark[I]==Mark[Pl1])&&(MT.Price(MId[I])<MT.Price(MId[Pl1]))) Better1++;
					if (Mark[I]>Mark[Pl2]) Better2++;
					if ((Mark[I]==Mark[Pl2])&&(MT.Price(MId[I])<MT.Price(MId[Pl2]))) Better2++;
					}
				QuestZ="\u0420\u0430\u0437\u0433\u043e\u0432\u043e\u0440 \u0432 \u043f\u0435\u0440\u0435\u0440\u044b\u0432\u0435";
				QuestP1="\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c";
				QuestP2="";
				QuestPic="img_talkbad";
				Random r=new Random();
				
				if ((PererivTalk[Ch][0]==1)&(Pl2==0))
					{
					if ((double)Better1/Cnt>=0.3)
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u043f\u043e\u0445\u0432\u0430\u043b\u0443, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0441\u0430\u043c \u043d\u0435 \u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439 \u0432 \u043c\u0430\u0442\u0447\u0435.";
						return;
						}
					if (MT.Star[MId[Pl1]]>0)
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u043f\u043e\u0445\u0432\u0430\u043b\u0443, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0438 \u0442\u0430\u043a \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d.";
						return;
						}
					// A roll of 1..4 above MT.LastTalk fails, so 0 always fails, 2 passes half the
					// time and 4 or more always passes. A success resets the counter to 0.
					if (1+r.nextInt(4)>MT.LastTalk[MId[Pl1]])
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0441\u043b\u044b\u0448\u0438\u0442 \u0438\u0445 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0447\u0430\u0441\u0442\u043e.";
						return;
						}
					// A player with MT.Obid set only has it cleared instead of gaining Star; the
					// 20% stat gain and the LastTalk reset still apply.
					if (MT.Obid[MId[Pl1]]>0)
						{
						QuestV=MNam[Pl1] + " \u043f\u0435\u0440\u0435\u0441\u0442\u0430\u043b \u043e\u0431\u0438\u0436\u0430\u0442\u044c\u0441\u044f \u043d\u0430 \u0412\u0430\u0441 \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u0445\u0432\u0430\u043b\u044b.";
						MT.Obid[MId[Pl1]]=0;
						}
					else
						{
						QuestV=MNam[Pl1] + " \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d \u0432 \u044d\u0442\u043e\u043c \u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u043c \u043c\u0430\u0442\u0447\u0435 \u0431\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u044f \u0432\u0430\u0448\u0435\u0439 \u043f\u043e\u0445\u0432\u0430\u043b\u0435!";
						MT.Star[MId[Pl1]]+=2;
						}
					MT.LastTalk[MId[Pl1]]=0;
					for (int J=1;J<=4;J++) MXar[Pl1][J]=Math.round(MXar[Pl1][J]*1.2);
					QuestPic="img_talkgood";
					}
				
				if ((PererivTalk[Ch][0]==0)&(Pl2==0))
					{
					if ((double)Better1/Cnt<=0.5)
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u043a\u0440\u0438\u0442\u0438\u043a\u0443, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0441\u0430\u043c \u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439 \u0432 \u043c\u0430\u0442\u0447\u0435.";
						return;
						}
					if (MT.Inj[MId[Pl1]]>0)
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u043a\u0440\u0438\u0442\u0438\u043a\u0443, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0438\u0433\u0440\u0430\u0435\u0442 \u043f\u043b\u043e\u0445\u043e \u0438\u0437-\u0437\u0430 \u0442\u0440\u0430\u0432\u043c\u044b.";
						return;
						}
					if (1+r.nextInt(4)>MT.LastTalk[MId[Pl1]])
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0441\u043b\u044b\u0448\u0438\u0442 \u0438\u0445 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0447\u0430\u0441\u0442\u043e.";
						return;
						}
					if (MT.Obid[MId[Pl1]]>0)
						{
						QuestV=MNam[Pl1] + " \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b \u043d\u0430 \u043a\u0440\u0438\u0442\u0438\u043a\u0443, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u043e\u0431\u0438\u0436\u0435\u043d \u043d\u0430 \u0412\u0430\u0441.";
						return;
						}
					QuestV=MNam[Pl1] + " \u0441\u043e\u0431\u0440\u0430\u043b\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u0432\u0430\u0448\u0435\u0439 \u043a\u0440\u0438\u0442\u0438\u043a\u0438, \u0438 \u0431\u0443\u0434\u0435\u0442 \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d \u0432 \u044d\u0442\u043e\u043c \u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u043c \u043c\u0430\u0442\u0447\u0430\u0445!";
					MT.Star[MId[Pl1]]+=2;
					MT.LastTalk[MId[Pl1]]=0;
					for (int J=1;J<=4;J++) MXar[Pl1][J]=Math.round(MXar[Pl1][J]*1.2);
					QuestPic="img_talkgood";
					}
				
				if ((PererivTalk[Ch][0]==1)&(Pl2>0))
					{
					// Pair talks skip the Star, injury, LastTalk and Obid checks and use their own
					// limits: praise fails if either share is 0.5 or more, criticism if either is
					// 0.4 or less.
					double Part2=Better2/(double)Cnt;
					double Part1=Better1/(double)Cnt;
					if ((Part1>=0.5)&(Part2>=0.5))
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u043d\u0435\u0434\u043e\u0432\u043e\u043b\u044c\u043d\u044b \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					if (Part1>=0.5)
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 " + MNam[Pl1] + " \u043d\u0435\u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					if (Part2>=0.5)
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 " + MNam[Pl2] + " \u043d\u0435\u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					QuestV=MNam[Pl1] + " \u0438 " + MNam[Pl2] + " \u0431\u0443\u0434\u0443\u0442 \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d\u044b \u0432 \u044d\u0442\u043e\u0439 \u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0439 \u0438\u0433\u0440\u0430\u0445!";
					MT.Star[MId[Pl1]]+=2;
					MT.LastTalk[MId[Pl1]]=0;
					for (int J=1;J<=4;J++) MXar[Pl1][J]=Math.round(MXar[Pl1][J]*1.2);
					MT.Star[MId[Pl2]]+=2;
					MT.LastTalk[MId[Pl2]]=0;
					for (int J=1;J<=4;J++) MXar[Pl2][J]=Math.round(MXar[Pl2][J]*1.2);
					QuestPic="img_talkgood";
					}
				
				if ((PererivTalk[Ch][0]==0)&(Pl2>0))
					{
					double Part2=Better2/(double)Cnt;
					double Part1=Better1/(double)Cnt;
					if ((Part1<=0.4)&(Part2<=0.4))
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 \u0434\u043e\u0432\u043e\u043b\u044c\u043d\u044b \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					if (Part1<=0.4)
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 " + MNam[Pl1] + " \u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					if (Part2<=0.4)
						{
						QuestV="\u0421\u043f\u043e\u0440\u0442\u0441\u043c\u0435\u043d\u044b \u043d\u0435 \u043e\u0442\u0440\u0435\u0430\u0433\u0438\u0440\u043e\u0432\u0430\u043b\u0438 \u043d\u0430 \u0432\u0430\u0448\u0438 \u0441\u043b\u043e\u0432\u0430, \u043f\u043e\u0441\u043a\u043e\u043b\u044c\u043a\u0443 " + MNam[Pl2] + " \u0434\u043e\u0432\u043e\u043b\u0435\u043d \u0441\u0432\u043e\u0435\u0439 \u0438\u0433\u0440\u043e\u0439.";
						return;
						}
					QuestV=MNam[Pl1] + " \u0438 " + MNam[Pl2] + " \u0441\u043e\u0431\u0440\u0430\u043b\u0438\u0441\u044c \u0438 \u0432\u043e\u043e\u0434\u0443\u0448\u0435\u0432\u043b\u0435\u043d\u044b \u0432 \u044d\u0442\u043e\u0439 \u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0435\u0439 \u0438\u0433\u0440\u0430\u0445!";
					MT.Star[MId[Pl1]]+=2;
					MT.LastTalk[MId[Pl1]]=0;
					for (int J=1;J<=4;J++) MXar[Pl1][J]=Math.round(MXar[Pl1][J]*1.2);
					MT.Star[MId[Pl2]]+=2;
					MT.LastTalk[MId[Pl2]]=0;
					for (int J=1;J<=4;J++) MXar[Pl2][J]=Math.round(MXar[Pl2][J]*1.2);
					QuestPic="img_talkgood";
					}
				}
			}
	
		/**
		 * Applies QuestAns to the pending QuestTyp and clears QuestTyp at the end. Type 100 keeps
		 * a prompt open by moving on to 101.
		 */
		public static void Quest_Itog()
			{
			if (QuestTyp==1)
				{
				BM_Time();
				// Answer 1 passes to P1, any other answer to P2 as drawn in Quest_Generate; this
				// spends a turn first.
				if (GameSit>=0) {P1=QuestAns==1?P1:P2; GameSit = 3;}
				}
			
			if (QuestTyp==2)
				{
				if (QuestAns==1) {P1 = FindPlayer(-Ball); 
									GameSit = 6; }
				if (QuestAns==2) {GameSit = 10; BM_2PntShoot(); }
				}
			
			if (QuestTyp==3)
				{
				// Read and cleared by BM_Podschet in situation 5.
				QuestAct[3][1]=QuestAns;
			}
			
			if (QuestTyp==4)
			{
				// The counter 3 limits the effect of answer 2 to three continuations in
				// BM_AttackCont.
				QuestAct[4][1]=QuestAns; QuestAct[4][0]=3;
			}
			
			if (QuestTyp==100)
			{
				// Answers 1..3 map to option indexes 0..2. Switching to 101 makes the next
				// Quest_Generate call produce the talk result.
				PererivTalkChoose=QuestAns-1; QuestTyp=101;
				return;
			}
			
			if ((QuestTyp==11)|(QuestTyp==12)|(QuestTyp==13)|(QuestTyp==14))
				{
				BM_MakeZamen();
				}
			
			// Every type except 100 ends here, including 99 and 101.
			QuestTyp=0;
			}
		
		/**
		 * Returns the user slot 1..25 that holds MT index PlayerID, or 0 if no active slot does.
		 */
		static public int GetPlayerMatchID(int PlayerID)
		{	
			for(int PL=1;PL<=25;PL++) if ((Active[PL])&(MId[PL]==PlayerID)) return PL;
			return 0;
		}
		
		/**
		 * Grades a Mark against the average of all active players, from 10 down to 0. Example: 8
		 * active players with Marks summing to 80 give an average of 10; a Mark of 25 is above 20
		 * but not above 30, so the grade is 8.
		 */
		public static double GetMark(int PlayerID)
		{
			int AV=0,VSV=0;
			for(int I=1;I<=50;I++) if (Active[I]) {AV = AV + Mark[I];VSV=VSV+1;}
			double SM = AV;
			if (Mark[PlayerID]>SM*4/VSV) return 10;
			else if ((Mark[PlayerID]<=SM*4/VSV)&(Mark[PlayerID]>SM*3/VSV)) return 9;
			else if ((Mark[PlayerID]<=SM*3/VSV)&(Mark[PlayerID]>SM*2/VSV)) return 8;
			else if ((Mark[PlayerID]<=SM*2/VSV)&(Mark[PlayerID]>SM*1.5/VSV)) return 7.5;
			else if ((Mark[PlayerID]<=SM*1.5/VSV)&(Mark[PlayerID]>SM*1.2/VSV)) return 7;
			else if ((Mark[PlayerID]<=SM*1.2/VSV)&(Mark[PlayerID]>SM/VSV)) return 6.5;
			else if ((Mark[PlayerID]<=SM/VSV)&(Mark[PlayerID]>SM*0.9/VSV)) return 6;
			else if ((Mark[PlayerID]<=SM*0.9/VSV)&(Mark[PlayerID]>SM*0.8/VSV)) return 5.5;
			else if ((Mark[PlayerID]<=SM*0.8/VSV)&(Mark[PlayerID]>SM*0.7/VSV)) return 5;
			else if ((Mark[PlayerID]<=SM*0.7/VSV)&(Mark[PlayerID]>SM*0.6/VSV)) return 4.5;
			else if ((Mark[PlayerID]<=SM*0.6/VSV)&(Mark[PlayerID]>SM*0.5/VSV)) return 4;
			else if ((Mark[PlayerID]<=SM*0.5/VSV)&(Mark[PlayerID]>SM*0.4/VSV)) return 3;
			else if ((Mark[PlayerID]<=SM*0.4/VSV)&(Mark[PlayerID]>SM*0.3/VSV)) return 2;
			else if ((Mark[PlayerID]<=SM*0.3/VSV)&(Mark[PlayerID]>SM*0.2/VSV)) return 1;
			else return 0;
		}
		
		/**
		 * Plans morale events for the user's active players. Star and Obid at 0 allow type 1 or 2,
		 * driven by MT.Mor, and a 1-in-10 roll for uninjured players sets type 3, overriding the
		 * rest. Each event gets a period: 1..4 for types 1 and 2, 3..4 for type 3.
		 */
		public static void MorChange_Generate()
			{

			MorChangeSit=0;
			for(int I=0;I<=9;I++) for(int J=0;J<=3;J++) MorChange[I][J]=0;
			int MC=-1,Pl=0;
			Random r= new Random();
			
			for(int I=1;I<=25;I++) if (Active[I])
				{
				Pl=0;
				// Mor 1 gives type 1 and Mor 3 gives type 2, each with chance 1/2; Mor 2 gives
				// either type with chance 1/5.
				if ((MT.Star[MId[I]] == 0)&(MT.Obid[MId[I]] == 0))
					{
					if ((MT.Mor[MId[I]] == 1)&&(r.nextInt(2) == 1)) Pl=1;
					if ((MT.Mor[MId[I]] == 3)&&(r.nextInt(2) == 1)) Pl=2;
					if ((MT.Mor[MId[I]] == 2)&&(r.nextInt(5) == 1)) if (r.nextInt(2) == 1) Pl=1; else Pl=2;
					}
				if ((r.nextInt(10) == 1)&(MT.Inj[MId[I]] == 0)) Pl=3;
				if (Pl>0) 
					{
					// Only the first ten events are stored; later ones are dropped.
					MC++; if (MC<=9) {MorChange[MC][0]=I; MorChange[MC][1]=Pl; MorChange[MC][2]=1+r.nextInt(4); MorChange[MC][3] = 0;
					if (Pl==3) MorChange[MC][2]=3+r.nextInt(2);}
					}
				} 
			
			}
		
		 /**
		  * Finds an unhandled event for the player in the current period. Type 1 matches only when
		  * ChangeObid is true, type 2 only when it is false, and type 3 always. MorChangeSit
		  * becomes index+1, so 0 still means none, and BM_Time blocks play until it is cleared.
		  */
		 public static void MorChangeCheck(int PlayerID, boolean ChangeObid)
			{
			for(int I=0;I<=9;I++)
				if ((MorChange[I][0]==PlayerID)&(MorChange[I][2]==Period)&(MorChange[I][3] == 0)) 
					{
					int Pl=MorChange[I][1];
					if (((Pl==2)&(ChangeObid==false))|(Pl==3)|((Pl==1)&(ChangeObid))) 
						{MorChangeSit=I+1; return;}
					}
			}
			
		/**
		 * Like TimToTimeGlobal, but shows the time left in the current period. Example: MinTurns 4
		 * and Tim 13 leave 27 turns, which gives "06:45".
		 */
		public static String TimToTime()
			{
			int TimePer=MinTurns*10; if (Period>4) TimePer=MinTurns*5;
			int TTIm=TimePer-Tim; if (TTIm<0) TTIm=0;
			
			String TimToTime = String.valueOf(TTIm / MinTurns) + ":";
			
			if (TimToTime.length() == 2) TimToTime = "0" + TimToTime;
			
			if (MinTurns==6)
				{
				int TR=TTIm%6; 
				
				if (TR==0) TimToTime = TimToTime + "00";
				if (TR==1) TimToTime = TimToTime + "10";
				if (TR==2) TimToTime = TimToTime + "20";
				if (TR==3) TimToTime = TimToTime + "30";
				if (TR==4) TimToTime = TimToTime + "40";
				if (TR==5) TimToTime = TimToTime + "50";
				}
			
			if (MinTurns==5)
				{
				if (TTIm%MinTurns==0) TimToTime=TimToTime+"00";
				if (TTIm%MinTurns==1) TimToTime=TimToTime+"12";
				if (TTIm%MinTurns==2) TimToTime=TimToTime+"24";
				if (TTIm%MinTurns==3) TimToTime=TimToTime+"36";
				if (TTIm%MinTurns==4) TimToTime=TimToTime+"48";
				}
			
			if (MinTurns==4)
				{
				if (TTIm%MinTurns==0) TimToTime=TimToTime+"00";
				if (TTIm%MinTurns==1) TimToTime=TimToTime+"15";
				if (TTIm%MinTurns==2) TimToTime=TimToTime+"30";
				if (TTIm%MinTurns==3) TimToTime=TimToTime+"45";
				}
			
			return TimToTime;
			}
		
		/**
		 * Turns per simulated minute. It sets period lengths, special-action timers and the clock
		 * format, which handles 4, 5 and 6.
		 */
		public static int MinTurns=4;
		
		/**
		 * Deals a card into slot CardNum, a card index 0..7. Weights over 53
		 * go from 10 for card 1 down to 4 for the special cards 8..13, and a home match adds a
		 * 1-in-20 chance of card 14.
		 */
		public static void Generate_Card(int CardNum)
		{	Random r=new Random();
			
			// Card 1 covers 10 of the 53 values, card 2 covers 9, down to card 7 with 4; the last
			// 4 values give a uniform pick from 8..13.
			int CR=1+r.nextInt(53);
			if (CR >= 1 & CR <= 10) Cards[CardNum] = 1;
			if (CR >= 11 & CR <= 19) Cards[CardNum] = 2;
			if (CR >= 20 & CR <= 27) Cards[CardNum] = 3;
			if (CR >= 28 & CR <= 34) Cards[CardNum] = 4;
			if (CR >= 35 & CR <= 40) Cards[CardNum] = 5;
			if (CR >= 41 & CR <= 45) Cards[CardNum] = 6;
			if (CR >= 46 & CR <= 49) Cards[CardNum] = 7;
			if (CR >= 50 & CR <= 53) Cards[CardNum] = 8+r.nextInt(6);
			if (MatchHome && r.nextInt(20)==1)
				Cards[CardNum] = 14;
			
		}
		
		public static int[][] GMStat=new int [11][2];
		
	public static boolean waitquest;
	
	/**
	 * Prepares the next match: sets competition and opponent, plays the rest of the round through
	 * tsys.TourPlay and finds which side of the pairing the user is on. It then resets all match
	 * state, loads eight players per side into slots 1..8 and 31..38, deals cards and adjusts the
	 * opponent's stats.
	 */
	public static void Start_Match(Context context)
	{	
		Random r = new Random();
		MTourney=NextTourney;
		ETeam=NextSoper;
    	MatchMode=true;

    	tsys.LzeMode=false;
    	tsys.TourPlay(MTourney/10, context);
    	
    	// MatchHome follows the last pairing that contains Main.W.
    	for(int M=1;M<=tsys.Komand/2;M++)
	    	{
	    	if (tsys.TId[tsys.TeamMatch[M][0]]==Main.W) MatchHome=true;
	    	if (tsys.TId[tsys.TeamMatch[M][1]]==Main.W) MatchHome=false;
	    	}
    	
    	
		waitquest=false;
		QuestTyp=0;
		UdalenNeedMultik=0;
		PererivTalkChoose=-1;
		
		for(int I=1;I<=10;I++) {QuestAct[I][0]=0; QuestAct[I][1]=0;}
		MatchHistoryCount=0;
		// The final split is 1/6 for 0, 2/3 for 1 and 1/6 for 2, because half of all draws are
		// forced to 1.
		SudiaStrict=r.nextInt(3); if (r.nextInt(2)==1) SudiaStrict=1;
		SudiaHateP1=1+r.nextInt(8);
		SudiaHateP2=1+r.nextInt(30);
		
		for(int I=1;I<=25;I++) Zamen[I]=0;
		Score1=0; Score2=0; Tim=0; Period=1; FieldPictureId = 1 + r.nextInt(12);


		for (int I=1;I<=50;I++)
			{Ust[I] = 0; Active[I]=false; OnGame[I]=false; MId[I]=0; Mark[I]=0; Foul[I]=0; Score[I]=0; MPic[I]=0;}
		for (int I=1;I<=10;I++) 
			{for (int J=0;J<=1;J++) QuaterScore[I][J]=0;
			for (int J=0;J<=1;J++) GMStat[I][J]=0; }
		// Each special action kind starts with one use per side, no request and no timer.
		for (int I=1;I<=4;I++)
			for (int A=0;A<=1;A++)
				for (int B=0;B<=2;B++)
					{
					if (B==0) SpecAct[I][A][B]=1; else SpecAct[I][A][B]=0;
					}
		
		for(int I=1;I<=8;I++) for (int DD=1;DD<=MT.PlayerCount;DD++)
			  {

			if (MT.Zai[DD]==I) 
			{
			
			PlayerID[I]=0;
			MNam[I]=MT.PNam[DD];
			MNat[I]=MT.PNat[DD];
			MPos[I]=MT.Pos[DD];
			
			for(int J=1;J<=4;J++) MXar[I][J]=MT.XarV(DD,J);
			
			MId[I]=DD;
			}
			
			}
		
		// The opponent's eight players go into slots 31..38, with four stats each and a picture
		// looked up by name.
		Sostav.LoadSostav(ETeam);
		for (int I=1;I<=8;I++) 
			{PlayerID[30+I]=Sostav.SostI[I][0]; MNam[30+I]=Sostav.SostS[I][0];
						MNat[30+I]=Sostav.SostS[I][1];	MPos[30+I]=Sostav.SostI[I][1];
			MXar[30+I][1]=Sostav.SostI[I][2];
			MXar[30+I][2]=Sostav.SostI[I][3];
			MXar[30+I][3]=Sostav.SostI[I][4];
			MXar[30+I][4]=Sostav.SostI[I][5];
			
			MPic[30+I]=Main.NameToPic(MNam[30+I], false);
			}
    
		Soob.SoperPlayerVood_Influence();
		// Five players per side start on court (slots 1..5 and 31..35), and the other three are on
		// the bench.
		for (int I=1;I<=8;I++) Active[I] = true;
		for (int I=1;I<=5;I++) OnGame[I] = true;
		for (int I=1;I<=8;I++) Active[30+I] = true;
		for (int I=1;I<=8-3;I++) OnGame[30+I] = true;
		MorChange_Generate();
		
		BestPlayer=0;
		for(int I=0;I<=7;I++) Generate_Card(I);
		InMatch=true;
		
		// Runs after Active is set, because only active opponent slots are adjusted.
		Correct_EnemyPlayerXar();
	}

	/**
	 * Pulls each opponent stat toward the mean of the user's 32 stat values and scales it by a
	 * factor from MT.OtnFans. Example: OtnFans 48 gives enf 4 and factor 1, so a stat of 50 with
	 * mean 70 becomes (200+70)/5 = 54.
	 */
	public static void Correct_EnemyPlayerXar()
		{
		double SRV=0; int K=0; int enf;
		
		
		// Slots 1..8 are averaged whether active or not, so K is always 32.
		for(int I=1;I<=8;I++)
			for(int SRb=1;SRb<=4;SRb++)
				{
				SRV=SRV+MXar[I][SRb]; K++;
				}
		SRV=SRV/K;

		// Dividing by 16 and adding 1 maps the value to levels 1..7, clamped at both ends; level 4
		// leaves stats unscaled.
		enf=(int)Math.round(MT.OtnFans/16.0)+1;
		if (enf<1) enf=1; if (enf>7) enf=7;
		
		double SRD=1;
		if (enf==1) SRD=0.85;
		if (enf==2) SRD=0.91;
		if (enf==3) SRD=0.96;
		if (enf==4) SRD=1;
		if (enf==5) SRD=1.04;
		if (enf==6) SRD=1.09;
		if (enf==7) SRD=1.15;

		
		
		for(int I=26;I<=50;I++)
			{
			if (Active[I])
				for(int SRb=1;SRb<=4;SRb++)
					MXar[I][SRb]=Math.round((MXar[I][SRb]*4.0+SRV)/5.0*SRD);
			}

		}
	
	/**
	 * Sum of the four stats scaled by MKoef and rounded to a whole number.
	 */
	static public long MXarSumma(int Player)
		{
		return Math.round((MXar[Player][1]+MXar[Player][2]+MXar[Player][3]+MXar[Player][4])*MKoef(Player));
		}
	
	/**
	 * Multiplies the factors that apply to a player now. The opponent gets 0.95 at GameLevel 1 and
	 * always 1.04. A running kind 1 timer gives 1.2, and UstPercent applies for load. The trailing
	 * side gets 1.2, 1.12 or 1.06 for a gap of 9+, 4..8 or 1..3. Example: an opponent at GameLevel
	 * 1 with no load while leading gets 0.95*1.04 = 0.988.
	 */
	static public double MKoef(int Player) {
	
		double Ko=1;
		if (Team(Player)==false&Main.GameLevel==1) Ko=0.95;
		if (Team(Player)==false) Ko=Ko*1.04; 
		
		if ((Team(Player)==true&SpecAct[1][0][2]>0)) Ko=Ko*1.2;
		if ((Team(Player)==false)&(SpecAct[1][1][2]>0)) Ko=Ko*1.2;	
		
		Ko=Ko*UstPercent(Player);
		 if (Team(Player)) { if ((Score2 - Score1) >= 9) Ko=Ko*1.2; if (((Score2 - Score1) < 9) & ((Score2 - Score1) >= 4)) Ko=Ko*1.12; if (((Score2 - Score1) >= 1) & ((Score2 - Score1) < 4)) Ko=Ko*1.06; }

		 if (Team(Player)==false) { if ((Score1 - Score2) >= 9) Ko=Ko*1.2; if (((Score1 - Score2) < 9) & ((Score1 - Score2) >= 4)) Ko=Ko*1.12; if (((Score1 - Score2) >= 1) & ((Score1 - Score2) < 4)) Ko=Ko*1.06; }
		 
		 // MT.PodkupMy and MT.PodkupSop halve their side's factor only while that side is level or
		 // ahead.
		 if (Team(Player)&(MT.PodkupMy==1)&(Score1>=Score2)) Ko=Ko*0.5;
		 if (Team(Player)==false&(MT.PodkupSop==1)&(Score2>=Score1)) Ko=Ko*0.5;
		 
		 if ((Main.RejimOtladki>=1)&(Team(Player))) Ko=Ko*1.02;
		
		return Ko;
		}


	/**
	 * Divides 1 by 1.02 once per load unit and rounds to the nearest 0.05. Load 0 or 1 gives 1.0,
	 * load 2 gives 0.95, and negative load leaves 1.0.
	 */
	public static double UstPercent(int Player)
		{
		double UP=1;
		for(int X=1;X<=Ust[Player];X++) UP=UP/1.02;
		return Math.round((UP*100)/5)*0.05;
		}

	/**
	 * Side 0 draws from slots 1..25 and any other value from 26..50, repeating until an active
	 * player off court is found. At least one such player must exist.
	 */
	public static int FindPlayerOnBench(int Side)
	{	int _z = 0;

		Random r = new Random();
		do {
		_z = r.nextInt(25);
		if (Side == 0) _z++; else _z = 26+_z;
		if (Active[_z] == false | OnGame[_z] == true) _z = 0;
		} 
		while (_z == 0);
		return _z;
	}
	
}
