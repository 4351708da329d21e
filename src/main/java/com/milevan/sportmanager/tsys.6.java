package com.milevan.sportmanager;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Random;

public class tsys {
	
	
	/**
	 * While set, cup creation and promotion only set LzeLock for the cup and leave the team lists
	 * untouched. Jereb_Tourney also skips its draw.
	 */
	public static boolean LzeMode=false;
	/**
	 * Indexed by cup id, so it covers ids up to 500. The cup loops here use ids 101 to 200.
	 */
	public static boolean[] LzeLock = new boolean[501];
	
    public static boolean Stop=false;
	
    public static int TourneyCur=0;
    public static int TiLeag=0;
    public static int Komand=0;
    public static int MaxWins=0;
    /**
     * Pnt, TId, Raz and Dop are 1-based slots 1..96, parallel by slot. TId holds the team id, and
     * the others hold that slot's points, score difference and extra value.
     */
    public static int[] Pnt=new int[97];
    public static int[] TId=new int[97];
    public static int[] Raz=new int[97];
    public static int[] Dop=new int[97];
    
    /**
     * Row m holds the two slot numbers of match m, for m from 1 to Komand/2.
     */
    public static int[][] TeamMatch;
    public static int[][] TeamMatchScore;
    public static int[] TeamMatchOverTime;
    public static boolean[] TeamMatchPlay;
	
    /**
     * If the player's team (Main.W) has a live match this round, the method records the opponent
     * and round, sets Stop and returns without simulating. Otherwise it plays 20 steps and scores
     * the round.
     */
    public static void SimulateMatches(Context context){
		if(Main.RejimOtladki<10){
			for(int m=1; m<=Komand/2; m++){
				// The player's team may sit on either side of the pairing, so both sides are
				// checked.
				if(TId[TeamMatch[m][0]]==Main.W & TeamMatchPlay[m]){mp.NeedPlayMatch=true; Stop=true; mp.NextSoper = TId[TeamMatch[m][1]]; mp.NextTourney=TourneyCur; return;}
				if(TId[TeamMatch[m][1]]==Main.W & TeamMatchPlay[m]){mp.NeedPlayMatch=true; mp.NextSoper = TId[TeamMatch[m][0]]; mp.NextTourney=TourneyCur; Stop=true; return;}					
			}
		}
		for(int i=1; i<=20; i++){
			OneMinSimulation();
		}
		 EndSimulation(context);
		
	}
	/**
	 * One step adds goals to every pairing that does not involve the player's team. In debug mode
	 * 10 it adds goals to all pairings.
	 */
	public static void OneMinSimulation(){
		Random r = new Random();
		int t1=0, t2=0, Win=0;
		double Pl1=0, Pl2=0;
		boolean L1=false, L2=false;
		for(int k=1; k<=Komand/2; k++){
			t1 = TId[TeamMatch[k][0]];
			t2 = TId[TeamMatch[k][1]];
     	    // Only the first side gets the 1.05 range. With equal Pow, the first side's roll spans
     	    // 0.02..1.07 and the second's spans 0.02..1.02.
     	    Pl1 = Team.Pow[t1] * (0.02 + r.nextDouble()*1.05);
			Pl2 = Team.Pow[t2] * (0.02 + r.nextDouble());
	     	    if(Pl1>Pl2){Win=1;}else{Win=2;}
	      	// In overtime, only a match that was level (or already flagged) keeps scoring. Every
	      	// other match gets Win=0 and no goals.
	      	if(mp.MatchMode & mp.MatchInOverTime()){
				if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){TeamMatchOverTime[k]=1;}
	        		if(TeamMatchOverTime[k]==0){Win=0;}				
	     	}
      	L1 = (t1!=Main.W);	L2 = (t2!=Main.W);
			if(Main.RejimOtladki==10 | (L1 & L2)){				
	    			// The winner of a step gets 3..5 goals and the loser 1..3, so the winner's
	    			// step total is never smaller.
	    			if(Win==1){TeamMatchScore[k][0] = TeamMatchScore[k][0] + 3 + r.nextInt(3); TeamMatchScore[k][1] = TeamMatchScore[k][1] + 1 + r.nextInt(3);}
   	         	   if(Win==2){TeamMatchScore[k][1] = TeamMatchScore[k][1] + 3 + r.nextInt(3); TeamMatchScore[k][0] = TeamMatchScore[k][0] + 1 + r.nextInt(3);}				
   			}
		}//конец цикла по матчам	
	}
	
	/**
	 * Ties are resolved first, then points and differences are added, and the result is saved.
	 * Saving before tie resolution would store level scores.
	 */
	public static void EndSimulation(Context context){
		
		if(Main.GT==1){
			Random r = new Random();		
			double Pl1=0, Pl2=0;
			int Win = 0;
			for(int k=1; k<=Komand/2; k++){
				// In mode GT 1, a level match goes to overtime only one time in three. The rest
				// stay drawn and score the draw points below.
				if(TeamMatchScore[k][0] == TeamMatchScore[k][1] & TeamMatch[k][0]>0 & r.nextInt(3) == 0 & TeamMatchPlay[k]){
						Pl1 = Team.Pow[TId[TeamMatch[k][0]]]*(0.25+r.nextDouble());
		                // The 0.95 factor gives the first side a small edge when the scores are
		                // level.
		                Pl2 = Team.Pow[TId[TeamMatch[k][1]]]*(0.25+r.nextDouble())*0.95;
		                if(Pl1>Pl2){Win=1;}else{Win=2;}
		                if(Win==1){TeamMatchScore[k][0]++;}else{TeamMatchScore[k][1]++;}						
		                TeamMatchOverTime[k]=1;
				}
			}	
		}
						
		// Here every level match is decided by one goal, so no draw survives in GT 2 or in a
		// knockout with MaxWins>0.
		if (TiLeag==2 & MaxWins>0 | Main.GT==2){
			Random r = new Random();		
			double Pl1=0, Pl2=0;
			int Win = 0;
			for(int k=1; k<=Komand/2; k++){		
				if(TeamMatchScore[k][0]==TeamMatchScore[k][1] & TeamMatch[k][0]>0 & TeamMatchPlay[k]){
					Pl1 = Team.Pow[TId[TeamMatch[k][0]]]*(0.25+r.nextDouble());
					Pl2 = Team.Pow[TId[TeamMatch[k][1]]]*(0.25+r.nextDouble())*0.95;
					if(Pl1>Pl2){Win=1;}else{Win=2;}
					if(Win==1){TeamMatchScore[k][0]++;}else{TeamMatchScore[k][1]++;}
					TeamMatchOverTime[k]=1;
				}
			}
		}
			
		for(int k=1; k<=Komand/2; k++){
		if (TeamMatchPlay[k]){
           	    if(TiLeag==2){
           	    		if(MaxWins>=2){
                   	        // With MaxWins of 2 or more, each match counts as one win toward the
                   	        // series. A level score gives the win to the second side.
                   	        if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}else{Pnt[TeamMatch[k][1]]++;}
           	    		}else{
           	    			// With MaxWins under 2, goals themselves accumulate as points. This is
           	    			// the aggregate over legs.
           	    			Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]] + TeamMatchScore[k][0];
    	  	            	Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]] + TeamMatchScore[k][1];
          	    		 Dop[TeamMatch[k][1]] = TeamMatchScore[k][1];
           	    		}
           	    }   	    
               	if(TiLeag>2){
  	    			if(Main.GT==0){
  	            	     if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}
 	    	         	    if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}
 	    	             	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+1; Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+1;}	    				
 	    	    		}
 	    	    		if(Main.GT==1){
 	    	    		 // An overtime result gives 2 points to the winner and 1 to the loser. For
 	    	    		 // example, 4:3 after overtime adds 2 to the first slot and 1 to the
 	    	    		 // second.
 	    	    		 if(TeamMatchOverTime[k]>0){
 	    	    		 if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2;}
 	   	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2;}
 	   	            	if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]++;}
 	   	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}
 	    	    		}
 	    	    		if(TeamMatchOverTime[k]==0){ 
  	    	    		 if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}
  	    	    		 if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}     	     	    		 
  	    	    		}
 	    	    		 if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++; Pnt[TeamMatch[k][1]]++;}
 	    	    		}
           	    	if(Main.GT==2){
           	    	    if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]++;}
        	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]++;}
           	    		}
           	    	if(Main.GT==3){
           	    		// Set-style scoring: 3:2 gives 2 points to the winner and 1 to the loser.
           	    		// 3:0 or 3:1 gives the winner 3.
           	    		if(TeamMatchScore[k][0]==3){ if(TeamMatchScore[k][1]==2){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2; Pnt[TeamMatch[k][1]]++;}else{Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+3;}}
 	    	    		if(TeamMatchScore[k][1]==3){ if(TeamMatchScore[k][0]==2){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2; Pnt[TeamMatch[k][0]]++;}else{Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+3;}}           	    			
           	    	}
           	    	if(Main.GT==4){
           	    	    if(TeamMatchScore[k][0]>TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+2;}
        	            	if(TeamMatchScore[k][0]<TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+2;}
        	            	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][0]]=Pnt[TeamMatch[k][0]]+1;}
        	            	if(TeamMatchScore[k][0]==TeamMatchScore[k][1]){Pnt[TeamMatch[k][1]]=Pnt[TeamMatch[k][1]]+1;}
           	    	}
           	    }  
           	    // In GT 2, the player's own matches count double toward the difference. For
           	    // example, 5:3 adds +4 and -4.
           	    if((TId[TeamMatch[k][0]]==Main.W | TId[TeamMatch[k][1]]==Main.W) & Main.GT==2){
  	    	    	    Raz[TeamMatch[k][0]]=Raz[TeamMatch[k][0]]+2*(TeamMatchScore[k][0]-TeamMatchScore[k][1]);
  	 	            Raz[TeamMatch[k][1]]=Raz[TeamMatch[k][1]]+2*(TeamMatchScore[k][1]-TeamMatchScore[k][0]);
 	    	    }else{
  	 	            Raz[TeamMatch[k][0]]=Raz[TeamMatch[k][0]]+(TeamMatchScore[k][0]-TeamMatchScore[k][1]);
  	 	            Raz[TeamMatch[k][1]]=Raz[TeamMatch[k][1]]+(TeamMatchScore[k][1]-TeamMatchScore[k][0]);
           	      }
           	 }
		}
		
		
	 SaveTourney(TourneyCur,context);	
	 Sostav.DB_SaveMatches(context);
		 		 
		}
	
	/**
	 * Writes four lines per slot (team id, points, difference, Dop) for slots 1..Komand. The file
	 * is named by game slot, season and TiTor, and is overwritten each time. Write errors are
	 * swallowed.
	 */
	public static void SaveTourney(int TiTor, Context context){		
			
		int tg = Main.Season;
		  
	     try{
	        	FileWriter Save = new FileWriter(new File(context.getExternalFilesDir(null), "t_" + Main.GameSlot + "_" + tg + "_" + TiTor + ".dat"), false);
	   		 		 
	   		for(int i=1; i<=Komand; i++){
	    			Save.write(TId[i]+"\n");
	    			Save.write(Pnt[i]+"\n");   
	    			Save.write(Raz[i]+"\n"); 
	    			Save.write(Dop[i]+"\n");
	    		}
	    		Save.flush();
	    		Save.close();
	            }
	     	catch(Throwable t) { }
	     
			// The draw notice is shown once per draw, and only if the player's team is in this
			// tourney.
			if(MD.JerebTourneyPossible){
				MD.JerebTourneyPossible = false;
				
				for(int i=1; i<=Komand; i++){
				if(TId[i]==Main.W & Main.W>0){
					Soob.Soob_AboutJereb(TiTor,context); 
					break;
				}}
			}	
	}
	
	public static void Obnul_Tourney(){
		Komand=0;
		for(int i=1; i<=96; i++){
	       	Pnt[i]=0; Raz[i]=0; Dop[i]=0; TId[i]=0;
	    }		
	}

	/**
	 * A team's slot is 1 plus the number of league rivals it loses to by Sravn. For example, a
	 * team beaten by 2 rivals lands in slot 3. Ties in Sravn could make two teams share a slot.
	 */
	public static void Create_LeagueTourney(int ti, Context context){
		Obnul_Tourney();
    	for(int i=1; i<=Team.Count; i++){
	    		if(Team.Leag[i]==ti){
	    			int t=1;
	    			for(int y=1; y<=Team.Count; y++){
	    				if(Team.Leag[y]==ti){
	                       	if(Team.Sravn(y,i)){t++;}
	    				}
	    			}
	    			TId[t]=i; Komand++;
	    		}
	    	}
	    SaveTourney(10*ti,context);
	}
	
	public static void Jereb_Tourney(int kig){
		
		if(!LzeMode){
			
			MD.JerebTourneyPossible = true;
			
			int t1=0, t2=0;
			Random r = new Random();
			// There are Komand*40 random swaps, so 16 teams get 640 swaps. The groups that follow
			// are therefore random before being sorted.
			for(int i=1; i<=Komand*40; i++){
				t1 = 1 + r.nextInt(Komand);
				t2 = 1 + r.nextInt(Komand);
				int tx = TId[t1];
				TId[t1] = TId[t2];
				TId[t2] = tx;
			}
	 
			// within each group of kig teams, order the teams by Team.Sravn
			for(int x=1; x<=Komand-1; x++){	
			    for(int y=x+1; y<=Komand; y++){
			    	// Slots x and y fall in the same group of kig. For kig 4, slots 1..4 form
			    	// group 1 and 5..8 form group 2.
			    	if(((x-1)/kig)+1==((y-1)/kig)+1)
			    	if(Team.Sravn(TId[y],TId[x])){
				   	    int tx=TId[x];
				   	    TId[x]=TId[y];
				   	    TId[y]=tx;				   	
		    		}
		       	}   
		    }
			     
			  for(int i=1; i<=Komand; i++){
				Pnt[i]=0;  Raz[i]=0; Dop[i]=0;
			 }
		}
		
	}	
	
	/**
	 * Draws at random until a team matches league and region. It never returns if no such team
	 * exists.
	 */
	public static int GetRandomTeam(int lg, int rg){
		Random r = new Random();
		boolean f0=false; int t=0;
		while (!f0){
		t=1+r.nextInt(Team.Count);
		if(Team.Leag[t]==lg & Team.Reg[t]==rg){f0 = true;}
		}
		return t;
	}
	
    public static int GetRandomTeam(int lg){
	    Random r = new Random();
		boolean f0=false; int t=0;
		while (!f0){
		t=1+r.nextInt(Team.Count);
		if(Team.Leag[t]==lg){f0 = true;}
		}
		return t;
	}
	
	public static void Create_StandartLeagueCups(Context context){
		

	   // Only cups whose LeagueCupSys is 1 are built here. Cup iy belongs to league iy-100.
	   for(int iy=101; iy<=200; iy++){
  		if(Tourney.LeagueCupSys(iy)==1){	
		    	Obnul_Tourney();
		    	int i=iy-100; 
		    	int LC=0;
		    	if(Tourney.TeamKol[i]<=10){LC=2;}
		    	if(Tourney.TeamKol[i]>10){LC=4;}
		    	if(Tourney.TeamKol[i]==20){LC=6;}
		    	for(int ri=1; ri<=Team.Count; ri++){
		    		if(Team.Leag[ri]==i){
		    			// Teams that finished in the top LC of this same league last season are
		    			// held back for the later stage.
		    			if(Team.LLeag[ri]!=i | Team.LPos[ri]>LC){Komand++; TId[Komand]=ri;}
		    		}}
		    	int AddTeam = 0;
		    	if(Tourney.TeamKol[i]==8){AddTeam=2;}if(Tourney.TeamKol[i]==10){AddTeam=4;}if(Tourney.TeamKol[i]==12){AddTeam=4;}if(Tourney.TeamKol[i]==14){AddTeam=2;}if(Tourney.TeamKol[i]==16){AddTeam=4;}if(Tourney.TeamKol[i]==18){AddTeam=4;}if(Tourney.TeamKol[i]==20){AddTeam=6;}
	    		while(AddTeam>0){
		    		int newTeam = GetRandomTeam(0, i); boolean tf=false;
		    		// Duplicates are redrawn, so the loop needs enough distinct league-0 teams in
		    		// the region.
		    		for(int t=1; t<=Komand; t++){if(TId[t]==newTeam){tf = true; break;}}
		    		if(!tf){Komand++; TId[Komand]=newTeam; AddTeam--;}
	    		}
		    	int KigOrVal = 6;
		    	if(Tourney.TeamKol[i]==8){KigOrVal=4;} if(Tourney.TeamKol[i]==16){KigOrVal=4;} if(Tourney.TeamKol[i]==20){KigOrVal=4;}		    	
		    	Jereb_Tourney(KigOrVal);		    	
	    		Tourney.Fasa[iy] = 0;
	    		Tourney.Tour[iy] = 0;
	    		SaveTourney(iy * 10, context);
  		}
	   }
	}	
	
	public static  void Promote_StandartLeagueCups(Context context){	
		if(LzeMode){for(int iy=101; iy<=200; iy++){if(Tourney.LeagueCupSys(iy)==1){LzeLock[iy]=true;}}}else{
		 for(int iy=101; iy<=200; iy++){
			if(Tourney.LeagueCupSys(iy)==1){	
				     // Stage files are keyed iy*10 plus the stage. Stage 0 is loaded and the next
				     // stage is saved as iy*10+1.
				     int iby = iy * 10;
				     LoadTourney(iby,Main.Season,false,context);
				     TourProgress(iby,0,context);
				     int i=iy-100; int LC=0;
				     if(Tourney.TeamKol[i]<=10){LC=2;}
					 if(Tourney.TeamKol[i]>10){LC=4;}
					 if(Tourney.TeamKol[i]==20){LC=6;}
				 	 for(int ri=1; ri<=Team.Count; ri++){
				    		if(Team.Leag[ri]==i){
				    			if(Team.LLeag[ri]==i & Team.LPos[ri]<=LC){Komand++; TId[Komand]=ri;}
					}}
	    			int KigOrVal = 6;
	    			if(Tourney.TeamKol[i]==10){KigOrVal=4;} if(Tourney.TeamKol[i]==18){KigOrVal=4;} if(Tourney.TeamKol[i]==20){KigOrVal=4;}
	    			Jereb_Tourney(KigOrVal);
	    			iby++;
	    			SaveTourney(iby,context);
	    		}
			}
		}
		 
   }
	
	
	public static void BM_CrOrPr_RussianCup(int sm, Context context){
		
		if(LzeMode){LzeLock[101]=true; return;}
		
		if(sm==0){	
			Obnul_Tourney();  Komand=0; 
		     for(int i=1; i<=Team.Count; i++){
				    		if(Team.Leag[i]==3){Komand++; TId[Komand]=i;}
					}
			// Cup stage 0 is filled up to 16 teams with random league-0 teams from region 1.
			int AddTeam  = 16-Komand;
			while(AddTeam>0){
				int newTeam = GetRandomTeam(0, 1); boolean tf=false;
				for(int t=1; t<=Komand; t++){if(TId[t]==newTeam){tf = true; break;}}
				if(!tf){Komand++; TId[Komand]=newTeam; AddTeam--;}
			    }
			int KigOrVal = 4; if(Main.TourneySystem==1){KigOrVal=8;}
			Jereb_Tourney(KigOrVal);
   		Tourney.Fasa[101] = 0;
   		Tourney.Tour[101] = 0;
   		SaveTourney(101 * 10, context);				
		}
				
		if(sm==1){
			int iby = 1010;  LoadTourney(iby,Main.Season,false,context); TourProgress(iby,0,context);			
			for(int i=1; i<=Team.Count; i++){	
    			if(Main.TourneySystem==0){if(Team.LLeag[i]==2 & Team.LPos[i]<=2 & Team.Leag[i]==1){Komand++; TId[Komand]=i;}
      			if(Team.LLeag[i]==1 & Team.LPos[i]>=13 & Team.Leag[i]==1){Komand++; TId[Komand]=i;}}
    			if(Team.Leag[i]==2){Komand++; TId[Komand]=i;}
    		}
    		Jereb_Tourney(6);
    		Tourney.Fasa[101] = 1;
    		Tourney.Tour[101]= 0;
    		SaveTourney(1011,context);
		}	

		if(sm==2){
			int iby = 1011;  LoadTourney(iby,Main.Season,false,context); TourProgress(iby,0,context);			
	   		for(int i=1; i<=Team.Count; i++){	
	    			   if(Main.TourneySystem==0){if(Team.LLeag[i]==1 & Team.LPos[i]<=12){Komand++; TId[Komand]=i;}}
	    			   if(Main.TourneySystem==1){if(Team.Leag[i]==1){Komand++; TId[Komand]=i;}}
	    		}
	    		Jereb_Tourney(6);
	    		Tourney.Fasa[101] = 2;
	    		Tourney.Tour[101] = 0;
	    		SaveTourney(1012,context);
		}
	}
	
	public static void Calendar_Proschet(Context context){
	   LzeMode=false;	
	   Stop=false;
	   Sostav.DB_StartSaveMatches(context);
	   // Loops over calendar days until Stop is set, for example when the player has a match to
	   // play.
	   while (!Stop){Calendar(context);}
	   Sostav.DB_FinishSaveMatches(context);
	}
	}
