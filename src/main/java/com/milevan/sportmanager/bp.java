/*
 * Runs a ten-piece race mini-game whose pieces are indexed 1..10, with all state kept in static
 * fields that the methods share. Start_BPRace calls Get_BPSostav to fill the entrant slots,
 * Init_Track to load the track cells and scatter events, and Init_Race to shuffle the pieces onto
 * cells 0..9. During play, Pilot_StartTurn, AI_ChooseUst and the overtaking checks read CurPil,
 * UstXod, Energy and PCoor. RaceEnd ranks the pieces by PCoor, hands out the places and builds the
 * result message.
 */
package com.milevan.sportmanager;

import android.content.Context;

import java.io.InputStream;
import java.util.Random;
import java.util.Scanner;

public class bp {
	
	/**
	 * Points per player, indexed 1..MT.PlayerCount. MyTeamPlayerBP ranks players on them first,
	 * and RaceEnd resets them to 0.
	 */
	public static int[] AwPnt=new int[28];
	public static boolean OnRace;
	/**
	 * One row per award place 1..7. Column 0 holds the PlayerID of an entrant from another team,
	 * or stays 0 when a Main.W entrant took that place. Column 1 holds the points given for the
	 * place.
	 */
	public static long[][] BPSoperWin=new long[7][2];
	public static int CoorPil;
	public static int TrackFlashTick;
	/**
	 * Rank of piece pil, where 1 is furthest along. It counts pieces with a larger PCoor, and on a
	 * tie a lower index ranks ahead. Example: if pieces 2 and 4 share the furthest cell, piece 2
	 * gets 1 and piece 4 gets 2. The ranks of the ten pieces are therefore all distinct.
	 */
	public static int PilPos(int pil)
	{int i,k;
     k=1;
	 for(i=1;i<=10;i++) if ((bp.PCoor[i]>bp.PCoor[pil])|((bp.PCoor[i]==bp.PCoor[pil])&(i<pil))) k++;
     return k;
	}
	/**
	 * Same count but skipping pil itself. With otherpiloton false, every other piece on the same
	 * cell ranks ahead whatever its index; with true, none of them do, so pieces sharing a cell
	 * get equal ranks.
	 */
	public static int PilPosMultik(int pil, boolean otherpiloton)
	{int i,k;
	 k=1;
	 for(i=1;i<=10;i++) if (((i!=pil)&(bp.PCoor[i]>bp.PCoor[pil]))|(((i!=pil)&(!otherpiloton))&(bp.PCoor[i]==bp.PCoor[pil]))) k++;
	
	 return k;
	}
	/**
	 * Inverse of PilPos. Because PilPos gives each rank 1..10 to exactly one piece, this returns 0
	 * only for pos outside 1..10.
	 */
	public static int PilOnPos(int pos)
	{int i;
	 for(i=1;i<=10;i++) if (PilPos(i)==pos) return i;
	 return 0;
	}
	/**
	 * Cell of each piece. Cell 0 is the first cell, and CanGoMore wraps a step past Len back to 0.
	 */
	public static int PCoor[]=new int[10+1];
	/**
	 * MPil only sees pieces with a value above 0, while MPilE sees those at 0 or above. In
	 * CheckObgon, a value of 2 or more lets the mover pass. Init_Race sets every piece to 1.
	 */
	public static int PCon[]=new int[10+1];
	public static boolean PHavePovtXod[]=new boolean[10+1];
	/**
	 * Starts at 3 in Init_Race. Pilot_StartTurn changes it each turn by the mode's typ 1 value,
	 * and AI_ChooseUst reads it.
	 */
	public static int Energy[]=new int[10+1];
	/**
	 * Returns the lowest-index piece on cell coor with PCon above 0, or 0 if there is none.
	 */
	public static int MPil(int coor)
	{
		int i;
		for(i=1;i<=10;i++) if ((PCoor[i]==coor)&(PCon[i]>0)) return i;
		return 0;
	}
	/**
	 * Returns the lowest-index piece other than from on cell coor with a non-negative PCon, or 0
	 * if there is none.
	 */
	public static int MPilE(int coor,int from)
	{
		int i;
		for(i=1;i<=10;i++) if ((PCoor[i]==coor)&(from!=i)&(PCon[i]>=0)) return i;
		return 0;
	}
	public static int MPilAnother(int pil) {return MPilE(PCoor[pil],pil);} //другой пилот на клетке пилота pil, 0 если нет
	/**
	 * True if at least one of the next sp cells ahead of CurPil (sp capped at 6) holds no piece
	 * according to MPil. Example: Len 30, cell 29 and sp 3 check cells 30, 0 and 1.
	 */
	public static boolean CanGoMore(int sp)
	{
		int j,k;
		boolean CanIll;
		CanIll=false;
		k=PCoor[bp.CurPil];
        if (sp>6) sp=6;
        for(j=1;j<=sp;j++)
         {
         k++;
         if (k==bp.Len+1) k=0;
         if (bp.MPil(k)==0) CanIll=true;
         }
        return CanIll;
	}
	/**
	 * UstXod[CurPil] must be 1..8, because UstParam returns an empty string otherwise and
	 * Integer.valueOf rejects it.
	 */
	public static void Pilot_StartTurn()
	{
		Random rand=new Random();
		double xod;
		// Move = (r+3)/3.5 × base × 0.45, with r in [0,1) and base the typ 2 value of the mode.
		// For mode 2 (base 14), r = 0 gives 5.4, which rounds to 5, and r near 1 gives 7.2, which
		// rounds to 7.
		xod=(rand.nextFloat()+3)/3.5*Integer.valueOf(UstParam(UstXod[CurPil],2))*0.45;
		Energy[CurPil]+=Integer.valueOf(UstParam(UstXod[CurPil],1));
		CurPilXod=(int)Math.round(xod);
		// Mode 3 overrides the formula with 1 or 2.
		if (UstXod[CurPil]==3) CurPilXod=1+rand.nextInt(2);
	}
	public static int UstXod[]=new int[10+1];
	/**
	 * Picks mode 1, 2 or 4 for CurPil from a roll d in 1..9, leaning toward 4 as Energy grows. At
	 * Energy 3, d 1-2 gives 1, 3-5 gives 2 and 6-9 gives 4. At Energy 1, d 7-9 gives 2. At Energy
	 * 0 or below the mode is always 1, and from 5 up it is never 1.
	 */
	public static void AI_ChooseUst()
	{
		Random rand=new Random();
		int d;
		d=1+rand.nextInt(9);

		int e;
		e=1;
		if ((Energy[CurPil]==1)&(d>6)) e=2;
		if (Energy[CurPil]==2)
		{
			if (d<=3) e=1;
			if ((d>=4)&(d<=6)) e=2;
			if ((d>=7)&(d<=9)) e=4;
		}
		if (Energy[CurPil]==3)
		{
			if (d<=2) e=1;
			if ((d>=3)&(d<=5)) e=2;
			if ((d>=6)&(d<=9)) e=4;
		}
		if (Energy[CurPil]==4)
		{
			if (d<=1) e=1;
			if ((d>=2)&(d<=4)) e=2;
			if ((d>=5)&(d<=9)) e=4;
		}
		if (Energy[CurPil]>=5)
		{
			if ((d>=1)&(d<=3)) e=2;
			if ((d>=4)&(d<=9)) e=4;
		}
		UstXod[CurPil]=e;
	}
	/**
	 * pil is used as a cell index. The move succeeds with no roll if no other piece is on that
	 * cell, if that piece has PCon 2+, or if it is in mode 6 while CurPil is not. It fails
	 * outright if CurPil is in mode 6.
	 */
	public static boolean CheckObgon(int pil)
	{
		int k;
		k=MPilE(pil,CurPil);
		if (k==0) return true;
		if (PCon[k]>=2) return true;
		if (UstXod[CurPil]==6) return false;
		if (UstXod[k]==6) return true;
		if (PCoor[CurPil]>Len)
		{
		 for(int i=0;i<=PCoor[i];i++)
		 if (MPilE(i,CurPil)==0) return false;
		}
		// Otherwise the chance of success is mover power / (mover + 100). Mode 2 gives 150/250 =
		// 60%, mode 5 gives 375/475 ≈ 79% and mode 8 gives 300/400 = 75%.
		double pwrn, pwro;
		pwrn=ObgonPower(CurPil,true,k);
		pwro=pwrn+ObgonPower(k,false,CurPil);
		Random rand=new Random();
		if ((pwro*rand.nextDouble())<=pwrn) return true; else return false;
		
	}
	/**
	 * Checks CurPil's own cell and returns 2 on success or -1 on failure.
	 */
	public static int SuccessObgon()
	{if (CheckObgon(PCoor[CurPil])==false) return -1; else return 2;
	}
	/**
	 * False when the other piece on CurPil's cell has PCon 2+ or either piece is in mode 6, the
	 * cases where CheckObgon needs no roll.
	 */
	public static boolean NeedObgonMultik()
	{
		int k;
		k=MPilE(PCoor[CurPil],CurPil);
		if ((PCon[k]>=2)|(UstXod[k]==6)|(UstXod[CurPil]==6)) return false; else return true;
	}
	/**
	 * The non-mover gets 100. The mover starts from 100, or 250 in mode 5, or 200 in mode 8, then
	 * gains ×1.5.
	 */
	public static double ObgonPower(int pil,boolean itsme, int k)
	{
		double result;
		result=100;
		if (itsme)
		{
		if (UstXod[pil]==5) result=250;
		if (UstXod[pil]==8) result=result*2;
		}
		if (itsme) result=result*1.5;
		return result;
	}
	public static int CurPil;
	public static int CurPilXod;
	/**
	 * Indexes 0..6 are read by Get_BPSostav; 0 marks an empty entry.
	 */
	public static long BPInMatch[]=new long[8]; //id игроков
	public static int BPRaceSpeed=100;
	public static boolean MultSxod;
	public static int MultTyp;
	public static int MultP1;
	public static int MultP2;
	public static boolean waitmessage;
	public static boolean waitplayerxod;
	public static int MyPlayerChoose;
	/**
	 * Event per track cell 0..Len: 0 for none, otherwise 1..4. Init_Track fills it.
	 */
	public static int M[]=new int[100];
	
	 /**
	  * Fills slots 1..10 of PlayerID, Nam, Nat and BPTeam. Slots 1 and 2 take the chosen player
	  * and the other of the top two from MyTeamPlayerBP. Next come BPInMatch players from other
	  * teams of the same league. Random league teams fill the remaining slots.
	  */
	 public static void Get_BPSostav(Context cn)
	 {

		  int i, p, q,k,l,m,second;
		  boolean ok;
		  // When nothing has been chosen yet, the top-ranked player is taken.
		  if (MyPlayerChoose==0) MyPlayerChoose=MyTeamPlayerBP(1);
		  Random rand=new Random();
		  PlayerID[1]=MT.PId[MyPlayerChoose];
		  Nam[1]=MT.PNam[MyPlayerChoose];
		  BPTeam[1]=Main.W;
		  Nat[1]=MT.PNat[MyPlayerChoose];
		  if (MyPlayerChoose==MyTeamPlayerBP(1)) second=MyTeamPlayerBP(2); else second=MyTeamPlayerBP(1);
		  PlayerID[2]=MT.PId[second];
       Nam[2]=MT.PNam[second];
       Nat[2]=MT.PNat[second];
       BPTeam[2]=Main.W;
		  k=2;
		  for(i=0;i<=6;i++)
		  {
			if (BPInMatch[i]>0) { 
				Sostav.LoadPlayer(BPInMatch[i]);
				if ((Sostav.PlayerTeam!=Main.W)&(Team.Leag[Sostav.PlayerTeam]==Team.Leag[Main.W]))
				{
				 ok=true;
				 l=0;
				 for (q=1;q<=k;q++)
				 {
					 if (BPInMatch[i]==PlayerID[q]) ok=false;
					 if (BPTeam[q]==Sostav.PlayerTeam) l++;
				 }
				 // A player already entered, or one whose team already holds two slots, is not
				 // added.
				 if (l>=2) ok=false;
				 if (ok) {k++;
					 PlayerID[k]=BPInMatch[i];
					 Nam[k]=Sostav.PlayerNam;
					 Nat[k]=Sostav.PlayerNat;
					 BPTeam[k]=Sostav.PlayerTeam;
				 }
				}
			 
			}
		  }
		
		
		  // m counts filled slots. k is raised on each attempt and lowered on a failure, so the
		  // loop runs until ten slots are filled.
		  m=k;
		  while (k<10) {
			  k++;
			  p=tsys.GetRandomTeam(Team.Leag[Main.W]);
			  q=1;
			  l=0;
			  for (i=1;i<=Team.Count;i++) if (Team.Leag[i]==Team.Leag[p])
			  {
				if (Team.Sravn(i,p)) q++;
				l++;
			  }
			  // q is 1 plus the number of league teams for which Team.Sravn(i,p) holds, out of l
			  // teams. q in (l/4, l/2] is rejected half the time, (l/2, 3l/4] a quarter of the
			  // time, and above 3l/4 an eighth. Example with l = 16: q 5..8 gives 1/2, 9..12 gives
			  // 1/4, and 13 or more gives 1/8.
			  ok=!((q>l/4)&(q<=l*2/4)&(rand.nextInt(2)==1));
			  if ((q>l/2)&(q<=l*3/4)&(rand.nextInt(4)==1)) ok=false;
			  if ((q>l*3/4)&(rand.nextInt(8)==1)) ok=false;
			  if (p==Main.W) ok=false;
			  l=0;
			  for (i=1;i<=m;i++) if (BPTeam[i]==p) l++;
			  if (l>=2) ok=false;
			  if (ok)
			  {
				Sostav.LoadSostav(p);
				// Row roll out of 12: 1..4 gives 1, 5..7 gives 2, 8..9 gives 3, 10..11 gives 4 and
				// 12 gives 5.
				q=1+rand.nextInt(12);
				if ((q==1)|(q==2)|(q==3)|(q==4)) q=1;
				if ((q==5)|(q==6)|(q==7)) q=2;
				if ((q==8)|(q==9)) q=3;
				if ((q==10)|(q==11)) q=4;
				if (q==12) q=5;
				int pid=Sostav.SostI[q][0];
				// A duplicate player fails the attempt, and the loop retries with another random
				// team.
				for(i=1;i<=m;i++) if (PlayerID[i]==pid) ok=false;
				if (ok)
				{m++;
				PlayerID[m]=pid;
				BPTeam[m]=p;
				Nam[m]=Sostav.SostS[q][0];
				Nat[m]=Sostav.SostS[q][1];
				}
			  }
			  if (!ok) k--;
		  }
	 }
	  public static int[] BPTeam=new int[10+1];
	  public static String[] Nam=new String[10+1];
	  public static String[] Nat=new String[10+1];
	  public static long[] PlayerID=new long[10+1];
	  /**
	   * Puts the pieces on the distinct cells 0..9 with PCon 1 and Energy 3. Because only swaps
	   * follow, the cells stay distinct.
	   */
	  public static void Init_Race()
	 {
		int i,j,k;
		Random rand=new Random();
		for(i=1;i<=10;i++) {PCoor[i]=i-1;PCon[i]=1; Energy[i]=3;}
		for(i=1;i<=1000;i++) {j=1+rand.nextInt(10); //делаем случайную замену местами шашек on start
						   k=1+rand.nextInt(10);
						   int t;
						   t=PCoor[j];
						   PCoor[j]=PCoor[k];
						   PCoor[k]=t;
						   }
		MultTyp=0;
		waitmessage=false;
		waitplayerxod=false;
	 }

	 /**
	  * Returns the index of the player ranked num, ordered by AwPnt descending, then MT.Price
	  * descending, then the lower index. Every player gets a distinct rank, so the method returns
	  * 0 only when num is out of range.
	  */
	 public static int MyTeamPlayerBP(int num)
	 {
		int i,p,q;
		for (i=1;i<=MT.PlayerCount;i++)
		{
		p=1;
		for (q=1;q<=MT.PlayerCount;q++)
		{
		if (AwPnt[q]>AwPnt[i]) p++;
		if ((AwPnt[q]==AwPnt[i])&(MT.Price(q)>MT.Price(i))) p++;
		if ((q<i)&(AwPnt[q]==AwPnt[i])&(MT.Price(q)==MT.Price(i))) p++;
		}
		if (p==num) return i;
		}
		return 0; //не может быть, но на всякий случай

		
	 }
	 /**
	  * Table for modes 1..8. typ 0 gives a label, typ 1 the Energy change per turn and typ 2 the
	  * base move factor. Any other pair gives an empty string.
	  */
	 public static String UstParam(int ust, int typ)
	 {
		if ((ust==1)&(typ==0)) return "Отдых";
		if ((ust==1)&(typ==1)) return "2";
		if ((ust==1)&(typ==2)) return "10";
		if ((ust==2)&(typ==0)) return "Норма";
		if ((ust==2)&(typ==1)) return "-1";
		if ((ust==2)&(typ==2)) return "14";
		if ((ust==3)&(typ==0)) return "Стоп";
		if ((ust==3)&(typ==1)) return "-1";
		if ((ust==3)&(typ==2)) return "1";
		if ((ust==4)&(typ==0)) return "Рывок";
		if ((ust==4)&(typ==1)) return "-2";
		if ((ust==4)&(typ==2)) return "19";
		if ((ust==5)&(typ==0)) return "Атака";
		if ((ust==5)&(typ==1)) return "-2";
		if ((ust==5)&(typ==2)) return "14";
		if ((ust==6)&(typ==0)) return "Скор";
		if ((ust==6)&(typ==1)) return "-2";
		if ((ust==6)&(typ==2)) return "21";
		if ((ust==7)&(typ==0)) return "Н/риск";
		if ((ust==7)&(typ==1)) return "-3";
		if ((ust==7)&(typ==2)) return "14";
		if ((ust==8)&(typ==0)) return "Супер";
		if ((ust==8)&(typ==1)) return "-6";
		if ((ust==8)&(typ==2)) return "25";
		return "";
	 }

	 /**
	  * OnRace is set only after the entrants, the track and the start cells are ready.
	  */
	 public static void Start_BPRace(Context cn)
	 {
		Get_BPSostav(cn);
		Init_Track(cn);
		Init_Race();
		OnRace=true;
		
	 }
	 /**
	  * Scores the race straight after the shuffle, so the places follow the shuffled start cells.
	  */
	 public static void RaceSimulate(Context cn)
	 {
		Get_BPSostav(cn);
		
		Init_Race();
		
		
		RaceEnd();
	 }
	 /**
	  * Reads raw resource track_awards1. It skips one line, reads Len, then reads Len+1 X/Y line
	  * pairs, doubling each value. CoorX and CoorY hold 100 entries, so Len must be at most 99.
	  */
	 public static void Init_Track(Context cn)
	 {Scanner scan;
		InputStream is;
		int rid;
		rid=cn.getResources().getIdentifier("track_awards"+1, "raw", cn.getPackageName());
		is=cn.getResources().openRawResource(rid);
		scan=new Scanner(is);
		int i,j,k;
		scan.nextLine();
		Len=Integer.valueOf(scan.nextLine());
		for(i=0;i<=Len;i++)
		 {
    	 CoorX[i]=Integer.valueOf(scan.nextLine())*2;		
		 CoorY[i]=Integer.valueOf(scan.nextLine())*2;
		 }
		scan.close();
		Random rand=new Random();
		TrGraf=1+rand.nextInt(9);  
        // Each cell gets an event with chance 1/j, where j is 3..5, and the event code is 1..4.
        j=3+rand.nextInt(3);
        for(i=0;i<=Len;i++)
        {
        	M[i]=0;
        	k=rand.nextInt(j);
        	if (k==1) 
        	{
        		M[i]=1+rand.nextInt(4);
        		if ((M[i]==1)&(i+4>=Len)) M[i]=0; //событие 1 не выпадает в последние 4 клетки
        		
        	}
        }
	 }
	 public static int Len;
	 
	 public static int CoorX[]=new int[100];
	 public static int CoorY[]=new int[100];
	 public static int TrGraf;
	 
	 
	  
	 public static String PPic[]=new String[10+1];
	 public static String ForeCol[]=new String[10+1];
	 public static String BackCol[]=new String[10+1];
	 /**
	  * NPASH starts at BPTeam%20+1 (team 23 gives 4). It is bumped, wrapping from 20 to 1, until
	  * it differs from every earlier slot of another team. Each key is that Country entry plus the
	  * slot's ordinal within its team, so a team's second entrant gets suffix 2.
	  */
	 public static void Get_BPPics(Context cn)
	 {
		String[] Country={"","ard","arg","bby","bda","blr","cam","car","dda","gda","has","hda","jpn","kor","lot","mcl","nda","ren","sau","toy","wil"};
		int i,j,k;
		boolean ok;
		int[] NPASH=new int[10+1];
		for(i=1;i<=10;i++) 
			{
			NPASH[i]=BPTeam[i]%20+1; //лист стран мелких всего 20 позиций		
		
			ok=false;
		while(!ok) {
			ok=true;
		for(j=1;j<=i-1;j++) if ((BPTeam[j]!=BPTeam[i])&(NPASH[j]==NPASH[i])) {NPASH[i]++;if (NPASH[i]>20) NPASH[i]=1;ok=false;}
		}
			}
		for(i=1;i<=10;i++)
		{
			k=0;
			for(j=1;j<=i;j++) if (BPTeam[j]==BPTeam[i]) k++;
			PPic[i]=Country[NPASH[i]]+k;
		}
		//Цвет фигур:
			InputStream is;
			Scanner scan;
			String key,col1,col2;
			// colorlist is read as three-line records: a key and two colors. Every slot whose
			// picture key starts with the record key takes those colors, so a later matching
			// record overwrites an earlier one.
			is=cn.getResources().openRawResource(R.raw.colorlist);
			scan=new Scanner(is);
			while (scan.hasNext())
			{
				key=scan.nextLine();
				col1=scan.nextLine();
				col2=scan.nextLine();
				for(i=1;i<=10;i++) 
				 if (PPic[i].startsWith(key))
				  {
					 ForeCol[i]=Main.ColorFromVB(col1);
					 BackCol[i]=Main.ColorFromVB(col2);
				  }
		
   }
		scan.close();
   }
	  public static void RaceEnd()
	 {
		 //итоги гонки: звёзды своим игрокам, места чужих в BPSoperWin
		int i,j,k,e; 
		for(i=1;i<=MT.PlayerCount;i++) AwPnt[i]=0;  
        for(i=1;i<=7;i++) BPSoperWin[i-1][0]=0;  
		// For places 1..7, a Main.W entrant adds 5, 4, 3, 2, 2, 1, 1 to the MT.Star of the player
		// with the same PlayerID. Other entrants go into BPSoperWin with 5, 4, 3, 2, 2, 1, 0.
		for(k=1;k<=7;k++)
		 {
		  j=PilOnPos(k);
          if (BPTeam[j]==Main.W) 
          {
            e=0;
           // e stays 0 if no player has that PlayerID.
           for(i=1;i<=MT.PlayerCount;i++) if (MT.PId[i]==PlayerID[j]) e=i;
           if (k==1) MT.Star[e]+=5;
           if (k==2) MT.Star[e]+=4;
           if (k==3) MT.Star[e]+=3;
           if ((k==4)|(k==5)) MT.Star[e]+=2;
           if ((k==6)|(k==7)) MT.Star[e]+=1;
          }
          if (BPTeam[j]!=Main.W) 
          {
           BPSoperWin[k-1][0]=PlayerID[j];
           if (k==1) BPSoperWin[k-1][1]=5;
           if (k==2) BPSoperWin[k-1][1]=4;
           if (k==3) BPSoperWin[k-1][1]=3;
           if (k==4) BPSoperWin[k-1][1]=2;
           if (k==5) BPSoperWin[k-1][1]=2;
           if (k==6) BPSoperWin[k-1][1]=1;
           if (k==7) BPSoperWin[k-1][1]=0;  
          }
          
		 }
		String ms;
		j=PilOnPos(1);
		ms="Лучшим игроком месяца жюри признало спортсмена по имени <b>"+Nam[j]+"</b>";
		if (BPTeam[j]==Main.W) ms+=" из нашей команды!";
		if (BPTeam[j]!=Main.W) ms+=" из команды <b>"+Team.Nam[BPTeam[j]]+"</b>.";
              // Slots 1 and 2 hold the Main.W entrants. This branch covers the case where neither
              // finished first.
              if (!((PilPos(1)==1)|(PilPos(2)==1)))
	         {
              ms+="<br> Наш спортсмен "+Nam[1];
			  if ((PilPos(1)>=2)&(PilPos(1)<=7))
			   {ms+=" занял "+PilPos(1)+"-е место";
               if (PilPos(1)==2) ms+=" (воодушевление на 4 матча).";
	           if (PilPos(1)==3) ms+=" (воодушевление на 3 матча).";
    	       if ((PilPos(1)==4)|(PilPos(1)==5)) ms+=" (воодушевление на 2 матча).";
			   if ((PilPos(1)==6)|(PilPos(1)==7)) ms+=" (будет воодушевлен в следующем матче).";
			   }
			   if (PilPos(1)>=8) ms+=" не попал в число соискателей награды. ";
			   ms+=" Другой кандидат от нашей команды "+Nam[2];
			   if ((PilPos(2)>=2)&(PilPos(2)<=7)) 
			   {
				   ms+=" оказался "+PilPos(2)+"-м ";
				   if (PilPos(2)==2) ms+=" (воодушевление на 4 матча).";
				   if (PilPos(2)==3) ms+=" (воодушевление на 3 матча).";
				   if ((PilPos(2)==4)|(PilPos(2)==5)) ms+=" (воодушевление на 2 матча).";
				   if ((PilPos(2)==6)|(PilPos(2)==7)) ms+=" (будет воодушевлен в следующем матче).";
			   }
			   if (PilPos(2)>=8) 
			    {
				   if (PilPos(1)>=8) ms+=" также не был оценен жюри.";
				   if (PilPos(1)<8) ms+=" не попал в число соискателей награды.";
			    }
		     } else
		     {
			    if (PilPos(1)==1) {
				ms+=" Другой кандидат от нашей команды "+Nam[2];
				if ((PilPos(2)>=2)&(PilPos(2)<=7)) 
				{
					ms+=" оказался "+PilPos(2)+"-м";
					if (PilPos(2)==2) ms+=" (воодушевление на 4 матча).";
					if (PilPos(2)==3) ms+=" (воодушевление на 3 матча).";
					if ((PilPos(2)==5)|(PilPos(2)==4)) ms+=" (воодушевление на 2 матча).";
					if ((PilPos(2)==7)|(PilPos(2)==6)) ms+=" (будет воодушевлен в следующем матче).";
				}
				if (PilPos(2)>=8) ms+=" не был оценен жюри.";
				 }
		        if (PilPos(2)==1) 
			   {
				ms+=" Другой кандидат от нашей команды "+Nam[1];
				if ((PilPos(1)>=2)&(PilPos(1)<=7)) 
				{
					ms+=" оказался "+PilPos(1)+"-м";
					if (PilPos(1)==2) ms+=" (воодушевление на 4 матча).";
					if (PilPos(1)==3) ms+=" (воодушевление на 3 матча).";
					if ((PilPos(1)==4)|(PilPos(1)==5)) ms+=" (воодушевление на 2 матча).";
					if ((PilPos(1)==6)|(PilPos(1)==7)) ms+=" (будет воодушевлен в следующем матче).";
				}
				if (PilPos(1)>=8) ms+=" не был оценен жюри.";
			   }
		     }
		
		
		
		// Overwrites the Soob.T entry at Soob.Cur instead of adding a new one.
		Soob.T[Soob.Cur]=ms;	 
		OnRace=false;
        
	 }
	 public static int Turn;
	 /**
	  * Counts calls in Turn. On the seventh call it adds the invitation at a new Soob.N index,
	  * sets 37 in Soob.V and resets Turn, so the prompt repeats every seventh call.
	  */
	 public static void Soob_BestPlayers()
	 {String ms;
		Turn++;
		if (Turn>=7)
		{if (Team.IsSbor(Main.W)) ms="Сейчас состоится церемония вручения наград лучшим игрокам континента";
		else ms="Сейчас состоится церемония вручения наград лучшим игрокам лиги";
		ms+=" прошедшего месяца. Кого из спортсменов нашей команды, успешно показавших себя в последних 7 матчах, вы направите на церемонию?";
		 Soob.N++;Soob.T[Soob.N]=ms;Soob.V[Soob.N]=37;
		 Turn=0;
		}
	 }
	
	 /**
	  * Names MyPlayerChoose and the other of the top two, using the same rule Get_BPSostav uses
	  * for slot 2. It then adds the start prompt with 38 in Soob.V.
	  */
	 public static void Soob_Ceremony()
	 {int i;
		String ms;
		if (Team.IsSbor(Main.W)) ms="Наступило время узнать лучших игроков континента";
		else ms="Наступило время узнать лучших игроков лиги";
		ms+=" прошедшего месяца по мнению жюри. От нашей команды на это звание претендуют ";
		ms+=MT.PNam[MyPlayerChoose]+" и ";
		i=MyTeamPlayerBP(1);
		if (i==MyPlayerChoose) i=MyTeamPlayerBP(2);
		ms+=MT.PNam[i];
		ms+=". Церемония сделана в виде мини-игры, целью которой является прийти первыми к финишу.";
		ms+=" По её итогам определится 7 лучших игроков, и чем выше будет занятое место - тем дольше будет длится воодушевление игрока.";
		ms+="<br> Начать церемонию?";
		Soob.N++;Soob.T[Soob.N]=ms;Soob.V[Soob.N]=38;
		
	 }
	
}
