package com.milevan.sportmanager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class mat extends AppCompatActivity {

	//Показать статистику матча
	public void Show_MatchHStatistic() {
		for (int i=1;i<=8;i++) {
			// Cells are laid out five per row: row i uses ids tMatchRTable(5*(i-1)+1) to
			// (5*(i-1)+3). For example, row 3 uses ids 11, 12 and 13. Only the first three cells
			// of each row are filled here.
			TextView tvGv = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*(i-1)), "id", getPackageName()));
			TextView tvText = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*(i-1)), "id", getPackageName()));
			TextView tvVezd = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*(i-1)), "id", getPackageName()));

			// Row 1 is the header and keeps its header colour. The other rows reset their
			// backgrounds first, because the views are reused and may still carry a highlight from
			// an earlier call.
			if (i>1) tvGv.setBackgroundResource(0);
			if (i>1) tvVezd.setBackgroundResource(0);

			double dig=0;
			if (i==1) {tvGv.setText("Мы"); tvText.setText("Параметр"); tvVezd.setText("Соперник");
				tvGv.setBackgroundResource(R.color.colorShapkaMy);
				tvText.setBackgroundResource(R.color.colorShapkaMy);
				tvVezd.setBackgroundResource(R.color.colorShapkaMy);
			}
			if (i==2) {
				// Possession percentage is ours divided by the total, times 100. The 0.00001 keeps
				// the division finite when both counters are zero, so the result is 0%. For
				// example, 30 and 20 give 60%, with 40% shown for the opponent.
				dig = mp.GMStat[1][0]/(mp.GMStat[1][0]+mp.GMStat[1][1]+0.00001)*100; dig=Math.round(dig);
				tvGv.setText(String.valueOf((int)dig)+"%"); tvText.setText("Владение"); tvVezd.setText(String.valueOf((int)(100-dig))+"%");
				// The gradient goes to whichever side is larger. At exactly 50% neither side is
				// highlighted, and both keep the background cleared above.
				if (dig<50) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (dig>50) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==3) {
				tvGv.setText(" "+mp.GMStat[2][0]+" "); tvText.setText("Отборы"); tvVezd.setText(" "+mp.GMStat[2][1]+" ");
				if (mp.GMStat[2][1]>mp.GMStat[2][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[2][1]<mp.GMStat[2][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==4) {
				// Total shots are the sum of the two attempt counters that the 3-pointer row and
				// 2-pointer row divide by (indices 5 and 7).
				tvGv.setText(" "+(mp.GMStat[5][0]+mp.GMStat[7][0])+" ");
				tvText.setText("Броски");
				tvVezd.setText(" "+(mp.GMStat[5][1]+mp.GMStat[7][1])+" ");
				if (mp.GMStat[5][1]+mp.GMStat[7][1]>mp.GMStat[5][0]+mp.GMStat[7][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[5][1]+mp.GMStat[7][1]<mp.GMStat[5][0]+mp.GMStat[7][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==5) {
				tvGv.setText(" "+mp.GMStat[3][0]+" "); tvText.setText("Фолы"); tvVezd.setText(" "+mp.GMStat[3][1]+" ");
				// For fouls the comparison is reversed: the side with fewer fouls gets the
				// highlight.
				if (mp.GMStat[3][1]<mp.GMStat[3][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[3][1]>mp.GMStat[3][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==6) {
				// The result shows made/attempted plus a rounded percentage. The 0.00001 avoids
				// division by zero, so 0/0 shows 0%. For example, 3/8 gives (38%).
				tvGv.setText(mp.GMStat[4][0]+"/"+mp.GMStat[5][0]+" ("+Math.round(mp.GMStat[4][0]*100/(mp.GMStat[5][0]+0.00001))+"%)");
				tvText.setText("3х очковые");
				tvVezd.setText(mp.GMStat[4][1]+"/"+mp.GMStat[5][1]+" ("+Math.round(mp.GMStat[4][1]*100/(mp.GMStat[5][1]+0.00001))+"%)");
				// The highlight compares made shots only, not the percentage.
				if (mp.GMStat[4][1]>mp.GMStat[4][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[4][1]<mp.GMStat[4][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==7) {
				tvGv.setText(mp.GMStat[6][0]+"/"+mp.GMStat[7][0]+" ("+Math.round(mp.GMStat[6][0]*100/(mp.GMStat[7][0]+0.00001))+"%)");
				tvText.setText("2х очковые");
				tvVezd.setText(mp.GMStat[6][1]+"/"+mp.GMStat[7][1]+" ("+Math.round(mp.GMStat[6][1]*100/(mp.GMStat[7][1]+0.00001))+"%)");
				if (mp.GMStat[6][1]>mp.GMStat[6][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[6][1]<mp.GMStat[6][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==8) {
				tvGv.setText(mp.GMStat[8][0]+"/"+mp.GMStat[9][0]+" ("+Math.round(mp.GMStat[8][0]*100/(mp.GMStat[9][0]+0.00001))+"%)");
				tvText.setText("Штрафные");
				tvVezd.setText(mp.GMStat[8][1]+"/"+mp.GMStat[9][1]+" ("+Math.round(mp.GMStat[8][1]*100/(mp.GMStat[9][1]+0.00001))+"%)");
				if (mp.GMStat[8][1]>mp.GMStat[8][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[8][1]<mp.GMStat[8][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
		}
	}

	//Показать таблицу с результатами параллельных игр
	public void Show_ParalMatches() {
		// This refreshes the points and positions that MPnt, TeamPromRelStatus and TeamPos read
		// below. It has to run before the table is filled.
		mp.MySchetMatchTransfer();
		// There is one row per pairing, so Komand/2 rows. Rows above 100 are skipped, because the
		// layout ids only go as far as that limit.
		for (int i = 1; i <= tsys.Komand / 2; i++) {
			if (i<=100) {
				// All five cells of the row are used: points, team, score, team and points.
				TextView tLeftPoint = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*(i-1)), "id", getPackageName()));
				TextView tLeftTeam = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*(i-1)), "id", getPackageName()));
				TextView tResult = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*(i-1)), "id", getPackageName()));
				TextView tRightTeam = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*(i-1)), "id", getPackageName()));
				TextView tRightPoint = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*(i-1)), "id", getPackageName()));

				int LTeam = tsys.TeamMatch[i][0];
				int RTeam = tsys.TeamMatch[i][1];
				// TeamMatch holds indices within this tournament. TId maps them to the global team
				// index used by Team.Nam and Team.Nat, and by the comparison with Main.W.
				tLeftTeam.setText(Team.Nam[tsys.TId[LTeam]]);
				tRightTeam.setText(Team.Nam[tsys.TId[RTeam]]);
				String sSchet = tsys.TeamMatchScore[i][0] + ":" + tsys.TeamMatchScore[i][1];
				tLeftPoint.setText(String.valueOf(mp.MPnt(LTeam)));
				tRightPoint.setText(String.valueOf(mp.MPnt(RTeam)));
				tResult.setText(sSchet);

				//Международный турнир, то ставим иконки стран
				if (Tourney.International(mp.MTourney / 10)) {
					// The flag drawable is looked up by the lowercased Nat code. A code without a
					// matching drawable resolves to id 0, and getDrawable then fails.
					Drawable drLeftTeam = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[LTeam]].toLowerCase(), "drawable", getPackageName()));
					drLeftTeam = scaleImage(drLeftTeam, 0.5f);
					tLeftTeam.setCompoundDrawablesWithIntrinsicBounds(drLeftTeam, null, null, null);
					Drawable drRightTeam = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[RTeam]].toLowerCase(), "drawable", getPackageName()));
					drRightTeam = scaleImage(drRightTeam, 0.5f);
					tRightTeam.setCompoundDrawablesWithIntrinsicBounds(drRightTeam, null, null, null);
				}
				//Моя команда
				if (tsys.TId[LTeam] == Main.W) {
					// The colour is set on both branches because the row views are reused and
					// would otherwise keep an old highlight.
					tLeftTeam.setTextColor(getResources().getColor(R.color.colorHighLight));
				} else {
					tLeftTeam.setTextColor(getResources().getColor(R.color.defaultTextColor));
				}
				if (tsys.TId[RTeam] == Main.W) {
					tRightTeam.setTextColor(getResources().getColor(R.color.colorHighLight));
				} else {
					tRightTeam.setTextColor(getResources().getColor(R.color.defaultTextColor));
				}
				//Разделение по лигам
				int MyLeag1 = mp.TeamPromRelStatus(LTeam);
				if (MyLeag1 == 0) tLeftPoint.setBackgroundResource(0);
				if (MyLeag1 == 1) tLeftPoint.setBackgroundResource(R.drawable.grad_prom);
				if (MyLeag1 == 2) tLeftPoint.setBackgroundResource(R.drawable.grad_posprom);
				if (MyLeag1 == 3) tLeftPoint.setBackgroundResource(R.drawable.grad_rel);
				if (MyLeag1 == 4) tLeftPoint.setBackgroundResource(R.drawable.grad_posrel);
				if (MyLeag1 == 5) tLeftPoint.setBackgroundResource(R.drawable.grad_champ);
				if (MyLeag1 == 6) tLeftPoint.setBackgroundResource(R.drawable.grad_poschamp);

				int MyLeag2 = mp.TeamPromRelStatus(RTeam);
				if (MyLeag2 == 0) tRightPoint.setBackgroundResource(0);
				if (MyLeag2 == 1) tRightPoint.setBackgroundResource(R.drawable.grad_prom);
				if (MyLeag2 == 2) tRightPoint.setBackgroundResource(R.drawable.grad_posprom);
				if (MyLeag2 == 3) tRightPoint.setBackgroundResource(R.drawable.grad_rel);
				if (MyLeag2 == 4) tRightPoint.setBackgroundResource(R.drawable.grad_posrel);
				if (MyLeag2 == 5) tRightPoint.setBackgroundResource(R.drawable.grad_champ);
				if (MyLeag2 == 6) tRightPoint.setBackgroundResource(R.drawable.grad_poschamp);

				//Победили левые
				if (tsys.TeamMatchScore[i][0] > tsys.TeamMatchScore[i][1]) {
					tLeftTeam.setBackgroundResource(R.drawable.grad_soper);
					tRightTeam.setBackgroundResource(0);
				}
				//Победили правые
				if (tsys.TeamMatchScore[i][1] > tsys.TeamMatchScore[i][0]) {
					tRightTeam.setBackgroundResource(R.drawable.grad_soper);
					tLeftTeam.setBackgroundResource(0);
				}
				//Ничья
				if (tsys.TeamMatchScore[i][1] == tsys.TeamMatchScore[i][0]) {
					tRightTeam.setBackgroundResource(0);
					tLeftTeam.setBackgroundResource(0);
				}
			}
		}
	}

	//Показать турнирную таблицу, группы разделены пустой строкой
	public void Show_TourneyTable() {
		mp.MySchetMatchTransfer();
		// l is the visual row counter. It is separate from i because an extra blank row is
		// inserted at each group change. Row l uses ids 5*l+1 to 5*l+5, so row 0 (ids 1 to 5) is
		// left unused here.
		int l = 0;
		int GrOld = 1;
		for (int i = 1; i <= tsys.Komand; i++) {
			l++;

			if (l <= 100) {
				TextView tPlace = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*l), "id", getPackageName()));
				TextView tName = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*l), "id", getPackageName()));
				TextView tPnt = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*l), "id", getPackageName()));
				TextView tRaz = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*l), "id", getPackageName()));
				TextView tForm = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*l), "id", getPackageName()));

				// On a new group, the row just fetched is hidden as a spacer. The views are then
				// fetched again for the next row, and GrOld is updated.
				if (Tourney.TeamGroup(i) != GrOld) {
					l++;
					// The ids for row l were fetched before the increment, so this check guards
					// the next row, not the row being hidden.
					if (l <= 100) {
						tPlace.setVisibility(View.INVISIBLE);
						tName.setVisibility(View.INVISIBLE);
						tPnt.setVisibility(View.INVISIBLE);
						tRaz.setVisibility(View.INVISIBLE);
						tForm.setVisibility(View.INVISIBLE);
					}
					GrOld = Tourney.TeamGroup(i);
					tPlace = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*l), "id", getPackageName()));
					tName = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*l), "id", getPackageName()));
					tPnt = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*l), "id", getPackageName()));
					tRaz = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*l), "id", getPackageName()));
					tForm = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*l), "id", getPackageName()));
				}
				if (l <= 100) {
					// The position within the group cycles from 1 to TiLeag. A remainder of 0 maps
					// to TiLeag. For example, with TiLeag 8, i=16 gives 8 and i=17 gives 1.
					int T = i % tsys.TiLeag;
					if (T == 0) T = tsys.TiLeag;

					int Tinpos = mp.TeamInPos(T, GrOld);
					// TeamInPos returns 0 or less for an empty slot, and such a row keeps whatever
					// it showed before.
					if (Tinpos > 0) {
						tPlace.setText(String.valueOf(T));
						tName.setText(Team.Nam[tsys.TId[Tinpos]]);

						//Международный турнир, то ставим иконки стран
						if (Tourney.International(mp.MTourney / 10)) {
							Drawable drTeam = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[Tinpos]].toLowerCase(), "drawable", getPackageName()));
							drTeam = scaleImage(drTeam, 0.5f);
							tName.setCompoundDrawablesWithIntrinsicBounds(drTeam, null, null, null);
						}
						tPnt.setText(String.valueOf(mp.MPnt(Tinpos)));
						// Positive differences get an explicit "+". Zero and negative values print
						// as they are.
						if (mp.MRaz(Tinpos)>0) {
							tRaz.setText("+"+String.valueOf(mp.MRaz(Tinpos)));
						} else {
							tRaz.setText(String.valueOf(mp.MRaz(Tinpos)));
						}
						//Победа или поражение в последней игре
						int forma=0;
						// Every pairing is scanned, and the last one containing this team wins.
						// The sign of forma gives the result: win, loss or draw.
						for (int j=1;j<=tsys.Komand/2;j++) {
							if (tsys.TeamMatch[j][0]==Tinpos) forma = tsys.TeamMatchScore[j][0]-tsys.TeamMatchScore[j][1];
							if (tsys.TeamMatch[j][1]==Tinpos) forma = tsys.TeamMatchScore[j][1]-tsys.TeamMatchScore[j][0];
						}
						if (forma>0) tPnt.setBackgroundResource(R.drawable.grad_myteam);
						if (forma<0) tPnt.setBackgroundResource(R.drawable.grad_soper);
						if (forma==0) tPnt.setBackgroundResource(0);

						//Моя команда
						if (tsys.TId[Tinpos] == Main.W) {
							tName.setTextColor(getResources().getColor(R.color.colorHighLight));
							tPnt.setTextColor(getResources().getColor(R.color.colorHighLight));
							tRaz.setTextColor(getResources().getColor(R.color.colorHighLight));
						} else {
							// ETeam, when it is not our own team, gets its own colour.
							if (tsys.TId[Tinpos]==mp.ETeam) {
								tName.setTextColor(getResources().getColor(R.color.colorPodpisMy));
								tPnt.setTextColor(getResources().getColor(R.color.colorPodpisMy));
								tRaz.setTextColor(getResources().getColor(R.color.colorPodpisMy));
							} else {
								tName.setTextColor(getResources().getColor(R.color.defaultTextColor));
								tPnt.setTextColor(getResources().getColor(R.color.defaultTextColor));
								tRaz.setTextColor(getResources().getColor(R.color.defaultTextColor));
							}
						}
						//Разделение по лигам
						int MyLeag = mp.TeamPromRelStatus(Tinpos);
						if (MyLeag == 0) tPlace.setBackgroundResource(0);
						if (MyLeag == 1) tPlace.setBackgroundResource(R.drawable.grad_prom);
						if (MyLeag == 2) tPlace.setBackgroundResource(R.drawable.grad_posprom);
						if (MyLeag == 3) tPlace.setBackgroundResource(R.drawable.grad_rel);
						if (MyLeag == 4) tPlace.setBackgroundResource(R.drawable.grad_posrel);
						if (MyLeag == 5) tPlace.setBackgroundResource(R.drawable.grad_champ);
						if (MyLeag == 6) tPlace.setBackgroundResource(R.drawable.grad_poschamp);
					}
				}
			}
		}
	}
	//Показать таблицу с результатами параллельных игр, режим 2 на всю строку
	public void Show_ParalMatches_Full() {
		mp.MySchetMatchTransfer();
		for (int i=1;i<=tsys.Komand/2;i++) {
			// Each pairing here takes two visual rows of five cells (ten ids). The same limit of
			// 100 is applied to the first of the two rows. Pairing i uses ids 10*(i-1)+1 to
			// 10*(i-1)+10.
			if (1+2*(i-1)<=100) {
				TextView tLeftTeam = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (1+10*(i-1)), "id", getPackageName()));
				TextView tEmptyPlace = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (2+10*(i-1)), "id", getPackageName()));
				TextView tResult = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (3+10*(i-1)), "id", getPackageName()));
				TextView tEmptyPlace2 = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (4+10*(i-1)), "id", getPackageName()));
				TextView tRightTeam = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (5+10*(i-1)), "id", getPackageName()));

				int LTeam=tsys.TeamMatch[i][0]; int L2=tsys.TeamMatch[i][1];
				tLeftTeam.setText(Team.Nam[tsys.TId[LTeam]]);
				// The middle cell of the first row shows only a dash. The actual score is placed
				// in the second row, in the tResort cell.
				tResult.setText("-");
				tRightTeam.setText(Team.Nam[tsys.TId[L2]]);
				//Победили левые
				if (tsys.TeamMatchScore[i][0]>tsys.TeamMatchScore[i][1]) {
					tLeftTeam.setBackgroundResource(R.drawable.grad_soper);
					tRightTeam.setBackgroundResource(0);
				}
				//Победили правые
				if (tsys.TeamMatchScore[i][1]>tsys.TeamMatchScore[i][0]) {
					tRightTeam.setBackgroundResource(R.drawable.grad_soper);
					tLeftTeam.setBackgroundResource(0);
				}
				//Ничья
				if (tsys.TeamMatchScore[i][1]==tsys.TeamMatchScore[i][0]) {
					tLeftTeam.setBackgroundResource(0);
					tRightTeam.setBackgroundResource(0);
				}

				TextView tLeftPlace = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (6+10*(i-1)), "id", getPackageName()));
				TextView tPnt = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (7+10*(i-1)), "id", getPackageName()));
				TextView tResort = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (8+10*(i-1)), "id", getPackageName()));
				TextView tRPnt = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (9+10*(i-1)), "id", getPackageName()));
				TextView tRightPlace = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + (10+10*(i-1)), "id", getPackageName()));

				tResort.setText("("+tsys.TeamMatchScore[i][0]+":"+tsys.TeamMatchScore[i][1]+")");
				// The place cell shows the table position and, in brackets, the points. For
				// example, "№3 (12)".
				tLeftPlace.setText("№"+mp.TeamPos(LTeam)+" ("+mp.MPnt(LTeam)+")");
				tRightPlace.setText("№"+mp.TeamPos(L2)+" ("+mp.MPnt(L2)+")");

				//Разделение по лигам
				int MyLeag1 = mp.TeamPromRelStatus(LTeam);
				if (MyLeag1 == 0) tLeftPlace.setBackgroundResource(0);
				if (MyLeag1 == 1) tLeftPlace.setBackgroundResource(R.drawable.grad_prom);
				if (MyLeag1 == 2) tLeftPlace.setBackgroundResource(R.drawable.grad_posprom);
				if (MyLeag1 == 3) tLeftPlace.setBackgroundResource(R.drawable.grad_rel);
				if (MyLeag1 == 4) tLeftPlace.setBackgroundResource(R.drawable.grad_posrel);
				if (MyLeag1 == 5) tLeftPlace.setBackgroundResource(R.drawable.grad_champ);
				if (MyLeag1 == 6) tLeftPlace.setBackgroundResource(R.drawable.grad_poschamp);

				int MyLeag2 = mp.TeamPromRelStatus(L2);
				if (MyLeag2 == 0) tRightPlace.setBackgroundResource(0);
				if (MyLeag2 == 1) tRightPlace.setBackgroundResource(R.drawable.grad_prom);
				if (MyLeag2 == 2) tRightPlace.setBackgroundResource(R.drawable.grad_posprom);
				if (MyLeag2 == 3) tRightPlace.setBackgroundResource(R.drawable.grad_rel);
				if (MyLeag2 == 4) tRightPlace.setBackgroundResource(R.drawable.grad_posrel);
				if (MyLeag2 == 5) tRightPlace.setBackgroundResource(R.drawable.grad_champ);
				if (MyLeag2 == 6) tRightPlace.setBackgroundResource(R.drawable.grad_poschamp);
			}
		}
	}
}
