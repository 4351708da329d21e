/*
 * Shows a profile screen for the team whose id is in MD.ShowTeam: a header with league standing or
 * national ranking, then one of six tables chosen by MD.ShowTeamRej. onCreate binds a shared grid
 * of TextViews and rows found by generated resource names; each table method resets that grid with
 * ClearToGrTable, fills rows from the match database, the transfer or history files, or Sostav,
 * then sets column widths and hides unused rows. Menu clicks set MD.ShowTeamRej and call
 * Draw_Screens. Table clicks open player, tournament or roster screens, or switch the shown team
 * and redraw.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Scanner;

public class teamprof extends AppCompatActivity
{
    /**
     * Cell grid indexed [row][column]. Rows 1..102 are bound in onCreate and row 0 stays null.
     * Rows 1..28 have nine columns (0..8) and later rows six (0..5), so any column index above 5
     * must only be used on rows up to 28.
     */
    TextView[][] ToGr = new TextView[103][10];
    /**
     * Row containers for the grid, bound for indices 1..102. Hiding a row here hides all its cells
     * at once.
     */
    TableRow[] ToGRow = new TableRow[103];
    /**
     * Last grid row the table methods may fill. Every "hide the rest" loop runs from the used row
     * count up to this value.
     */
    public int GrKolY = 101;
    Animation animAlpha;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // When MT.XarAbs[1][1] is zero, the whole task is closed before any view lookup, so
        // nothing below runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamprof);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (MT.XarAbs[1][1] == 0) {finishAffinity(); return;}

        animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);

        int i, j;

        // Layout ids follow the pattern tEnTeam<i>x<j> with i from 0 and j from 1, stored one row
        // and one column lower: id tEnTeam0x1 becomes ToGr[1][0]. Layout rows 0..27 have nine
        // cells and the rest six; ClearToGrTable uses the matching test i<=28 on the shifted
        // index.
        for(i=0; i<= GrKolY; i++)
        {
            if (i <= 27)
            {
                for(j=1; j<=9; j++) ToGr[i+1][j-1] = findViewById(getResources().getIdentifier("tEnTeam" + i + "x" + j, "id", getPackageName()));
            }
            else
            {
                for(j=1; j<=6; j++) ToGr[i+1][j-1] = findViewById(getResources().getIdentifier("tEnTeam" + i + "x" + j, "id", getPackageName()));
            }
        }

        // Row containers use the same one-step shift: TRowEnTeam0 is stored at ToGRow[1], so
        // ToGRow[i] holds the cells of ToGr[i].
        for(i=0; i<=GrKolY; i++) ToGRow[i+1] = findViewById(getResources().getIdentifier("TRowEnTeam" + i, "id", getPackageName()));

        Draw_Screens();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag lets a screen opened from here request one redraw on return. It is cleared
        // after drawing, so later resumes do not redraw again.
        if (MD.NeedRefreshScreen) {Draw_Screens(); MD.NeedRefreshScreen = false; }
    }

    public Drawable scaleImage (Drawable image, float scaleFactor)
    {
        // Only bitmap drawables can be resized here; null or any other drawable type is returned
        // unchanged.
        if ((image == null) || !(image instanceof BitmapDrawable)) return image;

        Bitmap b = ((BitmapDrawable)image).getBitmap();
        // Target size is each side times the factor, rounded: a 100x60 bitmap at 0.3f becomes
        // 30x18. The last argument turns off bilinear filtering.
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, Math.round(b.getWidth() * scaleFactor), Math.round(b.getHeight() * scaleFactor), false);

        return new BitmapDrawable(getResources(), bitmapResized);
    }

    public void ShowMessage(String Mess)
    {
        Toast.makeText(this, Mess, Toast.LENGTH_SHORT).show();
    }

    public void Click_MainMenuShow(View v)
    {
        // The popup is built from the menu resource, then individual items are hidden or shown on
        // the same menu object according to game state.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.teamprofmenu, popup.getMenu());
        popup.show();

        // Item 5 opens the transfers table and is hidden whenever Team.IsSbor holds for the team
        // in Main.W.
        popup.getMenu().findItem(R.id.MenuTProf5).setVisible(!Team.IsSbor(Main.W));

        MenuItem MFindTeam = popup.getMenu().findItem(R.id.MenuTProf20);

        // The job-change item is shown only while carrier.InJobChange is set and the shown team is
        // one of the 25 entries of carrier.FreeTeams (indices 0..24).
        if (carrier.InJobChange==false)
        {
            MFindTeam.setVisible(false);
        }
        else
        {
            int k; boolean DostTeam=false;
            for(k=0; k<=24; k++) if (carrier.FreeTeams[k]==MD.ShowTeam) DostTeam=true;
            MFindTeam.setVisible(DostTeam); // показать пункт меню только если эта команда есть в списке свободных в джобчендже
        }

        MenuItem Mpredl1 = popup.getMenu().findItem(R.id.MenuTProf21);
        MenuItem Mpredl2 = popup.getMenu().findItem(R.id.MenuTProf22);
        boolean PredEst, NashaSbor;
        // Outside Main.MezSeasonTourRej both invitation items are hidden. Inside it, a national
        // team gets neither; otherwise a team already in one of the three Main.MezSeasonInvite
        // slots gets only the withdraw item, and any other team gets only the invite item.
        if (Main.MezSeasonTourRej)
        {
            PredEst=false; NashaSbor=false;
            for(int uc=0; uc<=2; uc++)
            {
                if (Main.MezSeasonInvite[uc]== MD.ShowTeam) PredEst=true;
            }

            if (Team.IsSbor(MD.ShowTeam)) NashaSbor=true;

            if (NashaSbor)
            {
                Mpredl1.setVisible(false); Mpredl2.setVisible(false);
            }
            else
            {
                if (PredEst)
                {
                    Mpredl1.setVisible(false); Mpredl2.setVisible(true);
                }
                else
                {
                    Mpredl1.setVisible(true); Mpredl2.setVisible(false);
                }
            }
        }
        else
        {
            Mpredl1.setVisible(false); Mpredl2.setVisible(false);
        }

    }

    /**
     * Items 0, 1, 11, 2, 3, 4 and 5 each store their number as the table mode and redraw;
     * Draw_Screens maps that number to the table method. The remaining items act on state instead
     * of changing the table.
     */
    public void Click_TeamProfMenuItem(MenuItem mitem)
    {
        if (mitem.getItemId()==R.id.MenuTProf0)
        {
            MD.ShowTeamRej=0; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf1)
        {
            MD.ShowTeamRej=1; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf11)
        {
            MD.ShowTeamRej=11; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf2)
        {
            MD.ShowTeamRej=2; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf3)
        {
            MD.ShowTeamRej=3; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf4)
        {
            MD.ShowTeamRej=4; Draw_Screens();
        }

        if (mitem.getItemId()==R.id.MenuTProf5)
        {
            MD.ShowTeamRej=5; Draw_Screens();
        }

        if (mitem.getItemId() == R.id.MenuTProf20)
        {
            Team_TryGetJob();
        }

        if (mitem.getItemId() == R.id.MenuTProf22) // отозвать предложение
        {
            // Every slot holding the shown team is cleared to 0, which marks the slot as free for
            // the invite branch below.
            for (int ui=0; ui<=2; ui++) if (Main.MezSeasonInvite[ui] == MD.ShowTeam) Main.MezSeasonInvite[ui] = 0;
            ShowMessage("Вы отозвали приглашение...");
        }

        if (mitem.getItemId() == R.id.MenuTProf21) // пригласить команду
        {
            int ind = -1;
            // The loop keeps overwriting ind, so the last free slot is used: with slots {5, 0, 0}
            // the invitation goes to slot 2.
            for (int ui=0; ui<=2; ui++) if (Main.MezSeasonInvite[ui]==0) ind = ui;

            if (ind==-1)
            {
                ShowMessage("Вы уже пригласили все три команды..."); return;
            }

            // The invitation is accepted only when each team's power is at most twice the other's.
            // With Team.Pow[Main.W] = 60, a team of power 130 refuses because 130 > 120, one of
            // power 29 refuses because 58 < 60, and powers 30 to 120 accept.
            if (Team.Pow[MD.ShowTeam] > Team.Pow[Main.W]*2) {ShowMessage("Команда отказалась, так как предпочитает готовиться с более сильными соперниками."); return;}
            if (Team.Pow[MD.ShowTeam]*2 < Team.Pow[Main.W]) {ShowMessage("Команда отказалась, так как предпочитает готовиться с более слабыми соперниками."); return;}

            Main.MezSeasonInvite[ind] = MD.ShowTeam;
            ShowMessage("Команда приняла приглашение!");
        }
    }

    /**
     * Redraws the header for MD.ShowTeam and then the table chosen by MD.ShowTeamRej. Call it
     * after changing either value.
     */
    public void Draw_Screens()
    {
        String SR = Team.Nam[MD.ShowTeam];
        TextView ZT1 = findViewById(R.id.tprofZagl); ZT1.setText(SR);

        LinearLayout LLInf = findViewById(R.id.LLTeamProfInfo); LinearLayout LLDInf = findViewById(R.id.LLTeamProfInfoDop);

        if (Team.IsSbor(MD.ShowTeam)==false) // если это клуб
            {
                // A club whose Team.Leag is 0 hides the tournament block and shows only the extra
                // info block.
                if (Team.Leag[MD.ShowTeam]==0) // команды без лиги не показывают турнир
                {
                    LLInf.setVisibility(View.GONE); LLDInf.setVisibility(View.VISIBLE);
                }
                else
                {
                    LLInf.setVisibility(View.VISIBLE); LLDInf.setVisibility(View.VISIBLE);

                    // The league tournament id is the league number times ten; loading it fills
                    // tsys.TOpisZagl and the standings that Tourney.TeamPos reads just below.
                    tsys.LoadTourney(Team.Leag[MD.ShowTeam]*10, Main.Season, false, this);
                    TextView ZT2 = findViewById(R.id.tTPInfo1); ZT2.setText(tsys.TOpisZagl);
                    TextView ZT3 = findViewById(R.id.tTPInfo2); ZT3.setText("Поз.:" + Tourney.TeamPos(Tourney.GetIdByRealId(MD.ShowTeam))+ "/" + Tourney.TeamKol[Team.Leag[MD.ShowTeam]]);
                    TextView ZT4 = findViewById(R.id.tTPInfo3);
                    // Same league as last season shows last season's position. A Team.LLeag of 0
                    // shows a dash. Otherwise one of two text markers is chosen by whether last
                    // season's league number was higher or lower than the current one.
                    if (Team.Leag[MD.ShowTeam]==Team.LLeag[MD.ShowTeam])
                    {
                        ZT4.setText("Прош.:" + Team.LPos[MD.ShowTeam]);
                    }
                    else
                    {
                        if (Team.LLeag[MD.ShowTeam]==0)
                        {
                            ZT4.setText("Прош.:-");
                        }
                        else
                        {
                            if (Team.LLeag[MD.ShowTeam]>Team.Leag[MD.ShowTeam]) ZT4.setText("Прош.:Л/\\");
                            if (Team.LLeag[MD.ShowTeam]<Team.Leag[MD.ShowTeam]) ZT4.setText("Прош.:Л\\/");
                        }
                    }
                }

                TextView ZT5 = findViewById(R.id.tTPInfo4);
                ZT5.setText(Main.NatFullName(Team.Nat[MD.ShowTeam]));
                // The flag drawable is looked up by the lower-cased nation code as a resource
                // name, at scale 1, so it is copied but keeps its size.
                Drawable flag = scaleImage(getResources().getDrawable(getResources().getIdentifier(Team.Nat[MD.ShowTeam].toLowerCase(), "drawable", getPackageName())),1f);
                ZT5.setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                TextView ZT6 = findViewById(R.id.tTPInfo5);
                ZT6.setText("Сила:" + (int)Team.Pow[MD.ShowTeam]);

                TextView ZT7 = findViewById(R.id.tTPInfo6); ZT7.setVisibility(View.VISIBLE);
        }
        else // если сборная
            {
                LLInf.setVisibility(View.GONE); LLDInf.setVisibility(View.VISIBLE);

                // TRate is one plus the number of national teams with higher NewTeamPower, or
                // equal power where Team.Sravn(UUT, shown) holds. Polun is one plus the number of
                // national teams for which Team.Sravn holds alone. The loop also visits the shown
                // team itself.
                int TRate= 1; int Polun = 1;
                double NPow = Team.NewTeamPower(MD.ShowTeam,this);

                for (int UUT=1; UUT<=Team.Count; UUT++)
                {
                    if (Team.IsSbor(UUT))
                    {
                        if (Team.Sravn(UUT, MD.ShowTeam)) Polun++;
                        double DPow = Team.NewTeamPower(UUT, this);
                        if ((DPow > NPow) | ((DPow==NPow) & Team.Sravn(UUT, MD.ShowTeam))) TRate++;
                    }
                }

                TextView ZT8 = findViewById(R.id.tTPInfo4);
                // The bracket shows Polun minus TRate: TRate 3 and Polun 5 gives "Рейтинг: №3
                // (+2)", TRate 5 and Polun 3 gives "(-2)", and equal values give "(=)".
                String StRate = "Рейтинг: №" + TRate; if (Polun>TRate) StRate = StRate + " (+" + (Polun-TRate) + ")"; if (Polun<TRate) StRate = StRate + " (-" + (TRate-Polun) + ")"; if (Polun==TRate) StRate = StRate + " (=)";
                ZT8.setText(StRate);
                ZT8.setCompoundDrawablesWithIntrinsicBounds(scaleImage(getResources().getDrawable(getResources().getIdentifier(Team.Nat[MD.ShowTeam].toLowerCase(), "drawable", getPackageName())),1f), null, null, null);
                TextView ZT6 = findViewById(R.id.tTPInfo5);
                ZT6.setText("Сила:" + (int)Team.Pow[MD.ShowTeam]);

                TextView ZT7 = findViewById(R.id.tTPInfo6); ZT7.setVisibility(View.GONE);
            }

        // Menu item 5 is hidden by the state of Main.W, not of the shown team, so a national team
        // can still arrive here in transfer mode. The mode is switched to the roster before
        // dispatch.
        if ((Team.IsSbor(MD.ShowTeam)) & (MD.ShowTeamRej==5)) MD.ShowTeamRej = 0;

        // Modes 1 and 11 share Show_Calendar, which reads MD.ShowTeamRej again to choose between
        // all tournaments (1) and major ones only (11).
        if ((MD.ShowTeamRej==1) | (MD.ShowTeamRej==11)) Show_Calendar();
        if (MD.ShowTeamRej==2) Show_TeamProfSoper();
        if (MD.ShowTeamRej==3) Show_MatchAgainstUs();
        if (MD.ShowTeamRej==4) Show_TeamProfDost();
        if (MD.ShowTeamRej==0) Show_Sostav();
        if (MD.ShowTeamRej==5) Show_TeamTransfers();
    }

    public void Show_TeamTransfers() // показ приобретений и продаж игроков данной команды
    {
        // Five columns (0..4) are reset on every row up front, because the number of rows is known
        // only after the file has been read.
        ClearToGrTable(GrKolY,4);

        // The transfer log holds triples of lines: player id, team one, team two. A triple with
        // player id 0 marks a transfer day, with its two numbers passed to Main.DayName.
        File tf = new File(getExternalFilesDir(null) + "/trans_" + Main.GameSlot + ".dat");
        int RR = 1,i, ST=0,TT=0; boolean FirstTrans=false; // ST, TT - день трансферов, FirstTrans - это первый трансфер в конкретный день или нет

        try
        {
            Scanner br = new Scanner(tf);
            long PPL; int PTT1, PTT2;

            while (br.hasNext())
            {
                PPL = Long.valueOf(br.nextLine());
                PTT1 = Integer.valueOf(br.nextLine());
                PTT2 = Integer.valueOf(br.nextLine());

                // A new day marker resets FirstTrans only when it differs from the current day. A
                // repeated identical marker keeps the heading already written.
                if ((PPL==0) & ((PTT1!=ST) | (PTT2!=TT))) { ST=PTT1; TT=PTT2; FirstTrans=false; }

                // A player triple is listed when the shown team is either side. Team one is the
                // seller and team two the buyer, as the two branches below show.
                if ((PPL!=0) & ((PTT1==MD.ShowTeam)|(PTT2==MD.ShowTeam)))
                {
                    // Day-marker triples are skipped above, and triples whose two teams are equal
                    // here.
                    if (PTT1 != PTT2)
                    {
                        RR++; // обычная запись игрока, в команду или из команды
                        // The first listed transfer of each day uses two rows: a day heading with
                        // a gradient background and its team cell hidden, then the player row.
                        if (FirstTrans==false)
                        {
                            // определиться с днем трансфера, и посмотреть, первая это запись с таким днем трансфера или нет
                            if (RR<GrKolY)
                            {
                                ToGr[RR][0].setText("Трансферы " + Main.DayName(ST,TT) + ":");
                                ToGr[RR][0].setBackgroundResource(R.drawable.grad_blue); ToGr[RR][3].setVisibility(View.GONE);
                            }
                            RR++; FirstTrans=true;
                        }

                        if (RR < GrKolY)
                        {
                            Sostav.LoadPlayer(PPL);
                            ToGr[RR][0].setText(Sostav.PlayerNam);
                            Drawable flag = getResources().getDrawable(getResources().getIdentifier(Sostav.PlayerNat.toLowerCase(), "drawable", getPackageName()));
                            ToGr[RR][0].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                            ToGr[RR][1].setText(Sostav.PosName(Sostav.PlayerPos));
                            // The price scales the player's value factor by buyer power over
                            // seller power before trans.TransVal: factor 100 with buyer power 80
                            // and seller power 40 passes 200. The result is rounded and shown as a
                            // whole number.
                            double TV = Math.round(trans.TransVal((int)(Sostav.PlayerValKoef *Team.Pow[PTT2]/Team.Pow[PTT1])));

                            if (PTT1==MD.ShowTeam) // продали
                            {
                                ToGr[RR][2].setText(""); ToGr[RR][2].setBackgroundResource(R.drawable.transout);
                                ToGr[RR][3].setText(Team.Nam[PTT2]);
                                Drawable flag2 = getResources().getDrawable(getResources().getIdentifier(Team.Nat[PTT2].toLowerCase(), "drawable", getPackageName()));
                                ToGr[RR][3].setCompoundDrawablesWithIntrinsicBounds(flag2, null, null, null);
                                ToGr[RR][4].setText("+" + (int)TV + "$");
                            }

                            if (PTT1!=MD.ShowTeam) // купили
                            {
                                ToGr[RR][2].setBackgroundResource(R.drawable.transin); ToGr[RR][2].setText("");
                                ToGr[RR][3].setText(Team.Nam[PTT1]);
                                Drawable flag2 = getResources().getDrawable(getResources().getIdentifier(Team.Nat[PTT1].toLowerCase(), "drawable", getPackageName()));
                                ToGr[RR][3].setCompoundDrawablesWithIntrinsicBounds(flag2, null, null, null);
                                ToGr[RR][4].setText("-" + (int)TV + "$");
                            }
                        }
                    }
                }
            }
            // Any failure while opening or parsing the file, including a missing file or a short
            // last triple, is swallowed. The table then keeps only the rows already written plus
            // the header below.
            br.close();
        } catch (Throwable t) {}

        ToGr[1][0].setText("Спортсмен");
        ToGr[1][2].setText("Тип");
        ToGr[1][3].setText("Команда");
        ToGr[1][4].setText("Цена");
        ToGr[1][1].setText("Поз");

        ToGr[1][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][3].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][4].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        // RR is the last used row, header included. The width loop and the row-hiding loop both
        // depend on this cap to stay inside the bound rows.
        if (RR>=GrKolY) RR=GrKolY;
        TableRow.LayoutParams P = null;
        for (i=1; i<=RR; i++)
        {
            P = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 4f); ToGr[i][0].setLayoutParams(P);
            // The position column is sized and then hidden on every row, so the position text set
            // above is never visible in this table.
            P = new TableRow.LayoutParams(dpToPx(50), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][1].setLayoutParams(P); ToGr[i][1].setVisibility(View.GONE);
            P = new TableRow.LayoutParams(dpToPx(20), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][2].setLayoutParams(P);
            P = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 6f); ToGr[i][3].setLayoutParams(P);
            P = new TableRow.LayoutParams(dpToPx(45), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][4].setLayoutParams(P);
        }

        for(i=RR+1; i<=GrKolY; i++) ToGRow[i].setVisibility(View.GONE);
    }

    public void ClickClose(View V) { finish(); }

    /**
     * Converts density-independent pixels with rounding to the nearest pixel: at density 1.5, 45
     * dp gives 67.5 + 0.5 = 68 px.
     */
    public int dpToPx(int dp) { float density = getResources().getDisplayMetrics().density; return (int) (dp * density + 0.5f); }

    /**
     * Resets rows 1..N1 for a table of columns 0..N2. Each row is made visible and its cells get
     * cleared text, font, colors, padding and icons. Columns after N2 are hidden with 1 dp widths,
     * and every row after N1 is hidden. Every table method calls this first, because the grid is
     * shared between modes.
     */
    public void ClearToGrTable(int N1, int N2)
    {
        int i, si; int superK, lastK;
        if (N1 > GrKolY) N1 = GrKolY;
        Typeface t1 = Typeface.createFromAsset(getAssets(), "vox.ttf");
        TableRow.LayoutParams P = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 0f);

        for(i=1; i<=N1; i++)
        {
            // The test mirrors onCreate's column counts: shifted rows up to 28 have nine cells and
            // the rest six, so lastK is capped at 8 or 5 to stay inside the bound cells. For
            // example, N2 = 4 on row 30 resets columns 0..4 and hides column 5.
            if (i<=28)
            {
                if (N2>=9) lastK = 8; else lastK = N2;
                superK = 9;
            }
            else
            {
                if (N2>=6) lastK = 5; else lastK = N2;
                superK = 6;
            }

            for(si=0; si<=lastK; si++)
            {
                ToGRow[i].setVisibility(View.VISIBLE);
                ToGr[i][si].setPadding(0,0,0,0);
                ToGr[i][si].setText(""); ToGr[i][si].setTypeface(t1, Typeface.NORMAL); ToGr[i][si].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The resource 0 removes any background drawable left by an earlier table, for
                // example the gradient of a heading or a transfer icon.
                ToGr[i][si].setBackgroundColor(Color.TRANSPARENT); ToGr[i][si].setTextAlignment(View.TEXT_ALIGNMENT_INHERIT); ToGr[i][si].setTextColor(Color.parseColor("#8a000000")); ToGr[i][si].setVisibility(View.VISIBLE); ToGr[i][si].setGravity(Gravity.LEFT); ToGr[i][si].setBackgroundResource(0);
            }
            for(si=N2+1; si<=superK-1; si++)
            {
                ToGr[i][si].setVisibility(View.GONE); ToGr[i][si].setLayoutParams(P);
            }
        }

        for(i=N1+1; i<=GrKolY; i++) ToGRow[i].setVisibility(View.GONE);
    }

    public void Click_OpenTeamLeague(View V)
    {
        // Only a club in a league (Team.Leag above 0) opens the tournament screen. The tournament
        // id is the league times ten plus the league's current phase from Tourney.Fasa.
        if ((!Team.IsSbor(MD.ShowTeam)) & (Team.Leag[MD.ShowTeam]>0))
        {
            MD.ShowTourney = Team.Leag[MD.ShowTeam]*10+Tourney.Fasa[Team.Leag[MD.ShowTeam]];
            MD.ShowTourneyRej = 0;

            Intent oi = new Intent(this, TourneyScreen.class);
            startActivity(oi);
        }
    }

    /**
     * Handles a tap on any grid cell. In roster mode the row index picks the player; in all other
     * modes the cell's text decides what opens.
     */
    public void Click_TableT(View v)
    {
        int i,j,k; boolean Fl;

        if (MD.ShowTeamRej==0)
        {
            Fl=false; k=0;
            // Only shifted rows up to 28 are scanned, the ones that have a column 6. Fl marks a
            // tap on column 6, the price column of the roster, and k is the row that was tapped.
            for(i=1; i<=28; i++)
            {
                if (ToGr[i][6]==v) Fl=true;
                for(j=0; j<=9; j++) if (ToGr[i][j]==v) k = i;

            }
            // Row 1 is the header, so k > 1 excludes it. Tapping the price cell starts transfer
            // talks; tapping any other cell opens the player profile with talks off.
            if ((!Fl) & (k>1))
            {
                MD.ShowPlayer = MD.TeamPlayerID[k];
                MD.PPInCubik=false; MD.PPInTalks=false;
                Intent oi = new Intent(this, playprof.class);
                startActivity(oi);
            }
            else
            {
                if (Fl & (k > 1))
                {
                    Try_Transfer(MD.TeamPlayerID[k]);
                }
            }
        }
        else
        {
            String SPlayer = ((TextView)v).getText().toString();
            // Team names are compared both bare and with one leading space, because several tables
            // prefix names with a space. A match on the team in Main.W opens the roster screen and
            // closes this one; any other team becomes the shown team.
            for (i=1; i<=Team.Count; i++) if ((SPlayer.equals(" " + Team.Nam[i]))|(SPlayer.equals(Team.Nam[i])))
            {
                if (i==Main.W)
                {
                    Intent ij=new Intent(this, roster.class); startActivity(ij); finish();
                }
                else
                {
                    MD.ShowTeam = i;
                    Draw_Screens();
                }
                return;
            }

            // Texts under five characters are never matched against tournaments or players.
            if (SPlayer.length()>=5)
            {
                // Tournament ids 1..500 that are marked available in MD.TourneyAvl are tried
                // against the full name and the short name as prefixes, since table cells may add
                // a phase or round after the name.
                for(j=1; j<=500; j++) if (MD.TourneyAvl[j])
                if ((SPlayer.startsWith(MD.TourneyName[j]))|(SPlayer.startsWith(Tourney.TourneyShortNameZagl(MD.TourneyName[j]))))
                {
                    MD.ShowTourney = j*10+Tourney.Fasa[j];
                    MD.ShowTourneyRej = 0;
                    Intent i3 = new Intent(this, TourneyScreen.class);	startActivity(i3);	return;
                }
                // Sostav.FindPlayer sets Sostav.PlayerID, and a negative value means no player was
                // found, so the tap does nothing.
                Sostav.FindPlayer(SPlayer);
                if (Sostav.PlayerID>=0)
                {
                    MD.ShowPlayer=Sostav.PlayerID;
                    MD.PPInCubik=false; MD.PPInTalks=false;
                    Intent i3 = new Intent(this, playprof.class);	startActivity(i3);
                }
            }
        }
    }

    private void Show_Calendar()
    {
        // XX holds one row per past match: tournament, season, opponent, our score, their score,
        // an extra-mark flag, round, and 1 when we were TEAM1. It is sized by the match count.
        int[][] XX;
        Typeface t1 = Typeface.createFromAsset(getAssets(), "vox.ttf");

        // Only three columns (0..2) are used in this table.
        ClearToGrTable(GrKolY,2);
        // Start_LzeOtvet is given the team in MD.LzeTeam and fills MD.LzeOtvet and
        // MD.LzeOtvetCount, read below. Each entry holds tournament id, opponent, round, and 1 for
        // a home match. A count below zero means no upcoming matches, and the whole block is
        // skipped.
        MD.LzeTeam = MD.ShowTeam; tsys.Start_LzeOtvet(this); // теперь надо найти LzeOtvet в предстоящих матчах :)

        int i,k,k2,CCH,RR,RR2,R1,R2,R3,R4,R5,R6,R7;
        RR=1; RR2=1;

        if (MD.LzeOtvetCount>=0)
        {
            ToGr[1][0].setText("Предстоящие матчи"); ToGr[1][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            ToGr[(RR+1)][0].setText("Турнир");
            ToGr[(RR+1)][1].setText("Соперник");
            ToGr[(RR+1)][2].setText("Шансы");

            ToGr[(RR+1)][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[(RR+1)][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[(RR+1)][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            RR2=2;

            // Entries are walked from the last index down to 0. Mode 11 keeps only tournaments for
            // which Tourney.MajorTourney holds, while mode 1 keeps all.
            for(i=MD.LzeOtvetCount; i>=0; i--) if ((MD.ShowTeamRej==1) | (Tourney.MajorTourney(MD.LzeOtvet[i][0])==true))
            {
                RR2++; if (RR2<=GrKolY)
                {
                    tsys.LoadTourney(MD.LzeOtvet[i][0], Main.Season, true, this);
                    // Without a phase title the short tournament name is shown alone; otherwise
                    // the short phase name is appended after a period.
                    if (tsys.TOpisFasa.equals("")) ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl)); else ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ". " + Tourney.TourneyShortNameFasa(tsys.TOpisFasa));

                    // League matches without a phase title show the round number instead, for
                    // example "<league>, №12".
                    if (Tourney.IsLeague(MD.LzeOtvet[i][0]/10) & tsys.TOpisFasa.equals("")) ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ", №" + MD.LzeOtvet[i][2]); // если это лига и нет дополнительного титра (ЛФ, у/ф и тп), то указываем номер тура

                    ToGr[RR2][1].setText(" " + Team.Nam[MD.LzeOtvet[i][1]]);
                    Drawable flag = getResources().getDrawable(getResources().getIdentifier(Team.Nat[MD.LzeOtvet[i][1]].toLowerCase(), "drawable", getPackageName()));
                    ToGr[RR2][1].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                    if (Main.W==MD.LzeOtvet[i][1]) ToGr[RR2][1].setTypeface(t1, Typeface.BOLD);

                    ToGr[RR2][2].setText(" " + Team.ChanceToWin(MD.ShowTeam,MD.LzeOtvet[i][1]) + "%");

                    Drawable flagH;
                    // The home icon is used when the entry's home flag is 1; any other value gets
                    // the guest icon.
                    if (MD.LzeOtvet[i][3]==1)
                        flagH = getResources().getDrawable(getResources().getIdentifier("home".toLowerCase(), "drawable", getPackageName()));
                    else
                        flagH = getResources().getDrawable(getResources().getIdentifier("guest".toLowerCase(), "drawable", getPackageName()));
                    ToGr[RR2][2].setCompoundDrawablesWithIntrinsicBounds(flagH, null, null, null);
                }
            }
        }

        // теперь остаются сыгранные матчи
        RR2++;

        Cursor c;
        // Columns are read by position: 1 tournament, 3 season, 4 round, 5 TEAM1, 6 TEAM2, 7 TEAM1
        // score, 8 TEAM2 score, 9 extra-mark flag. Changing the table layout would shift these
        // indices.
        c = Sostav.DB.rawQuery("select * from matchres where TEAM1 = ? OR TEAM2 = ?", new String[]{String.valueOf(MD.ShowTeam), String.valueOf(MD.ShowTeam)});
        c.moveToFirst(); CCH=c.getCount(); k=-1; XX = new int[CCH][8];
        if (CCH<=0)
        {
        }
        else
        {
            for(i=0; i<CCH; i++)
            {
                k2 =     (int)c.getLong(1);
                R1 = (int)c.getLong(3);
                R2 = (int)c.getLong(4);
                R3 = (int)c.getLong(5);
                R4 = (int)c.getLong(6);
                R5 = (int)c.getLong(7);
                R6 = (int)c.getLong(8);
                R7 = (int)c.getLong(9);

                // The same mode filter as for upcoming matches. k ends as the index of the last
                // stored row, or -1 if none passed.
                if ((MD.ShowTeamRej==1) | (Tourney.MajorTourney(k2)==true))
                {
                                          k++; XX[k][0]=k2;
                    XX[k][1]=R1;
                    // Opponent and scores are oriented to the shown team: as TEAM2, it gets score
                    // column 8 as its own and the opponent is TEAM1.
                    if (R3==MD.ShowTeam) XX[k][2]=R4; else XX[k][2]=R3;
                    if (R3==MD.ShowTeam) XX[k][3]=R5; else XX[k][3]=R6;
                    if (R3==MD.ShowTeam) XX[k][4]=R6; else XX[k][4]=R5;
                    XX[k][5]=R7;
                    XX[k][6]=R2;
                    if (R3==MD.ShowTeam) XX[k][7]=1; else XX[k][7]=0;
                }
                c.moveToNext();
            }
        }
        c.close();

        if ((k>=0) & (RR2<=GrKolY))
        {
            ToGr[RR2][0].setText("Прошедшие матчи"); ToGr[RR2][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            RR2++;
            ToGr[RR2][0].setText("Турнир");
            ToGr[RR2][1].setText("Соперник");
            ToGr[RR2][2].setText("Счёт");

            ToGr[RR2][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[RR2][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[RR2][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            // k becomes the row count, and the loop decrements before reading, so rows are shown
            // from the last stored one back to the first.
            k++;

            // Starting from the current season means its matches get no season heading; each
            // change to another season adds one.
            int LastSeazon = Main.Season;

            // Stopping at GrKolY - 1 leaves room for the two rows one pass may use, a season
            // heading plus the match row, so RR2 never passes GrKolY.
            while ((k>0) & (RR2<GrKolY-1))
            {
                k--;

                tsys.LoadTourney(XX[k][0],XX[k][1],true,this);

                if (LastSeazon!=XX[k][1])
                {
                    // The label pairs the season with its next year's last two digits: 2015 gives
                    // "Сезон 2015-16".
                    RR2++; ToGr[RR2][0].setText("Сезон " + XX[k][1] + "-" + (XX[k][1]-1999));
                    ToGr[RR2][0].setBackgroundColor(Color.parseColor(Main.ColorSubItog)); LastSeazon = XX[k][1];
                }

                RR2++;

                if (tsys.TOpisFasa.equals("")) ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl)); else ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ". " + Tourney.TourneyShortNameFasa(tsys.TOpisFasa));

                if (Tourney.IsLeague(XX[k][0]/10) & tsys.TOpisFasa.equals("")) ToGr[RR2][0].setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ", №" + XX[k][6]);

                ToGr[RR2][1].setText(" " + Team.Nam[XX[k][2]]);
                Drawable flag = getResources().getDrawable(getResources().getIdentifier(Team.Nat[XX[k][2]].toLowerCase(), "drawable", getPackageName()));
                ToGr[RR2][1].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);

                // An asterisk follows the score when the extra-mark flag is non-zero.
                if (XX[k][5]==0) ToGr[RR2][2].setText(" " + XX[k][3] + ":" + XX[k][4]); else ToGr[RR2][2].setText(" " + XX[k][3] + ":" + XX[k][4] + "*");
                // Wins get ColorPromPos and losses ColorRelPos; draws keep the transparent
                // background set by ClearToGrTable.
                if (XX[k][3]>XX[k][4]) ToGr[RR2][2].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
                if (XX[k][3]<XX[k][4]) ToGr[RR2][2].setBackgroundColor(Color.parseColor(Main.ColorRelPos));
                ToGr[RR2][2].setPadding(0,0,-10,0);

                if (Main.W==XX[k][2]) ToGr[RR2][1].setTypeface(t1, Typeface.BOLD);

                Drawable flagH;
                if (XX[k][7]==1)
                    flagH = getResources().getDrawable(getResources().getIdentifier("home".toLowerCase(), "drawable", getPackageName()));
                else
                    flagH = getResources().getDrawable(getResources().getIdentifier("guest".toLowerCase(), "drawable", getPackageName()));
                ToGr[RR2][2].setCompoundDrawablesWithIntrinsicBounds(flagH, null, null, null);
            }
        }

        for(i=1; i<=RR2; i++)
        {
            TableRow.LayoutParams P0 = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 1f); ToGr[i][0].setLayoutParams(P0);
            TableRow.LayoutParams P1 = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 1f); ToGr[i][1].setLayoutParams(P1);
            TableRow.LayoutParams P2 = new TableRow.LayoutParams(dpToPx(65), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][2].setLayoutParams(P2);
            ToGr[i][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        for(i=RR2+1; i<=GrKolY; i++) ToGRow[i].setVisibility(View.GONE);
    }

    public void Show_MatchAgainstUs()
    {
        ClearToGrTable(GrKolY, 2);
        Typeface t1 = Typeface.createFromAsset(getAssets(), "vox.ttf");

        int i,RR,CCH, k2,R1,R2,R3,R4,R5,R6,R7,knp=0;
        Cursor c;
        RR=1;

        // Both home and away pairings of the shown team and the team in Main.W are fetched, and
        // the same pair is checked again per row before it is shown.
        c = Sostav.DB.rawQuery("select * from matchres where (TEAM1 = ? AND TEAM2 = ?) OR (TEAM1 = ? AND TEAM2 = ?)", new String[]{String.valueOf(MD.ShowTeam), String.valueOf(Main.W), String.valueOf(Main.W), String.valueOf(MD.ShowTeam)});
        c.moveToFirst(); CCH=c.getCount();
        if (CCH<=0)
        {
        }
        else
        {
            for(i=0; i<CCH; i++)
            {
                k2 =     (int)c.getLong(1);
                R1 = (int)c.getLong(3);
                R2 = (int)c.getLong(4);
                R3 = (int)c.getLong(5);
                R4 = (int)c.getLong(6);
                R5 = (int)c.getLong(7);
                R6 = (int)c.getLong(8);
                R7 = (int)c.getLong(9);

                if (((R3==Main.W) & (R4==MD.ShowTeam)) | ((R4==Main.W) & (R3==MD.ShowTeam)))
                {
                    tsys.LoadTourney(k2,R1,true,this);

                    // Row 1 stays the header. The counter stops growing at GrKolY, so further
                    // matches overwrite the last row.
                    if (RR<GrKolY) RR++; ToGr[RR][0].setText(R1 + "-" + (R1-1999));
                    if (tsys.TOpisFasa.equals("")) ToGr[RR][1].setText(" " + tsys.TOpisZagl + ". Тур №" + R2); else ToGr[RR][1].setText(" " + tsys.TOpisZagl + "." + tsys.TOpisFasa);

                    // The icon is chosen from a cycle of fourteen resources named t1..t14 by the
                    // tournament id without its last digit: id 235 gives 23 % 14 + 1 = 10, so
                    // "t10".
                    Drawable flag = getResources().getDrawable(getResources().getIdentifier(("t" + (k2/10%14+1)).toLowerCase(), "drawable", getPackageName()));
                    ToGr[RR][1].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);

                    // Scores are shown from the side of the team in Main.W, whichever column it
                    // played in, with an asterisk when the extra-mark flag is set.
                    if (R7==0)
                    {
                        if (R3==Main.W)
                            ToGr[RR][2].setText(R5 + ":" + R6);
                        else
                            ToGr[RR][2].setText(R6 + ":" + R5);
                    }
                    else
                    {
                        if (R3==Main.W)
                            ToGr[RR][2].setText(R5 + ":" + R6 + "*");
                        else
                            ToGr[RR][2].setText(R6 + ":" + R5 + "*");
                    }
                    if ((R3==Main.W) & (R5>R6)) ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
                    if ((R4==Main.W) & (R6>R5)) ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
                    if ((R3==Main.W) & (R6>R5)) ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorRelPos));
                    if ((R4==Main.W) & (R5>R6)) ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorRelPos));
                    // knp counts wins of the team in Main.W; draws and losses add nothing.
                    if ((R3==Main.W) & (R5>R6)) knp++;
                    if ((R4==Main.W) & (R6>R5)) knp++;
                }

                c.moveToNext();
            }
        }
        c.close();

        // With at least one match the counter moves one row past the last match to make room for
        // the summary row.
        if (RR>1) RR++;

        for(i=1; i<=RR; i++)
        {
            TableRow.LayoutParams P0 = new TableRow.LayoutParams(dpToPx(55), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][0].setLayoutParams(P0);
            TableRow.LayoutParams P1 = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 1f); ToGr[i][1].setLayoutParams(P1);
            TableRow.LayoutParams P2 = new TableRow.LayoutParams(dpToPx(50), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][2].setLayoutParams(P2);
        }

        ToGr[1][0].setText("Сезон"); ToGr[1][1].setText("Турнир"); ToGr[1][2].setText("Счёт");

        ToGr[1][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        if (RR>2)
        {
            // RR - 2 is the number of match rows, between the header and the summary. For 3
            // matches with 2 wins, RR is 5 and the result is round(200 / 3) = 67%.
            ToGr[RR][1].setText("Процент побед нашей команды:"); ToGr[RR][2].setText(Long.toString(Math.round((knp*100.0) / (RR-2))) + "%");
            ToGr[RR][0].setBackgroundColor(Color.parseColor(Main.ColorSubItog));
            ToGr[RR][1].setBackgroundColor(Color.parseColor(Main.ColorSubItog));
            ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorSubItog));
        }

        for(i=RR+1; i<=GrKolY; i++) ToGRow[i].setVisibility(View.GONE);
    }

    public void Show_TeamProfDost()
    {
        Typeface t1 = Typeface.createFromAsset(getAssets(), "vox.ttf");

        ClearToGrTable(GrKolY, 2);

        int i,i1,i2,i3,i4,RR; boolean Ff;
        int LastSeazon = 0;

        RR = 1;

        // The history file holds groups of four lines: tournament id with its phase as the last
        // digit, team, place or negated opponent id, and season.
        File hf = new File(getExternalFilesDir(null) + "/history_t_" + Main.GameSlot + ".dat");

        try
        {
            Scanner br = new Scanner(hf);

            while (br.hasNext())
            {
                i1 = Integer.valueOf(br.nextLine());
                i2 = Integer.valueOf(br.nextLine());
                i3 = Integer.valueOf(br.nextLine());
                i4 = Integer.valueOf(br.nextLine());

                // Only records of the shown team are drawn, and only while RR < GrKolY - 2, so the
                // season heading plus the record row still fit.
                Ff=false; if ((i2==MD.ShowTeam) & (RR < GrKolY - 2)) Ff=true;

                if (Ff)
                {
                    if (LastSeazon!=i4) { RR++; ToGr[RR][0].setText("Сезон " + i4 + "-" + (i4-1999)); ToGr[RR][0].setBackgroundColor(Color.parseColor(Main.ColorSubItog)); }

                    // The tournament is loaded for the current season rather than the record's
                    // season, and only its title and phase text are used.
                    RR++; tsys.LoadTourney(i1,Main.Season,true,this);
                    ToGr[RR][0].setText(tsys.TOpisZagl);
                    ToGr[RR][1].setText(tsys.TOpisFasaWithoutTour);

                    int MayFasa;
                    // MayFasa is the tournament's last phase, or the record's own phase when
                    // Tourney.MaxFasa is not positive. In that case the record always counts as
                    // reaching the final phase.
                    if (Tourney.MaxFasa[i1/10]>0) MayFasa = Tourney.MaxFasa[i1/10]; else MayFasa = i1%10;

                    if (i3>0)
                    {
                        ToGr[RR][2].setText(i3 + "-е место");
                        ToGr[RR][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }

                    // In the final phase, place 1 shows "Победитель!" on gold and any other place
                    // gets silver. One phase earlier gets bronze when that phase is above 0: with
                    // a last phase of 4, a record in phase 4 with place 2 is silver and a record
                    // in phase 3 is bronze.
                    if ((i3==1) & (MayFasa==(i1%10))) { ToGr[RR][2].setText("Победитель!"); ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorGold)); }
                    if ((MayFasa==(i1%10)) & (i3!=1)) { ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorSilver)); }
                    MayFasa--;
                    if ((MayFasa>0) & (MayFasa==(i1%10))) { ToGr[RR][2].setBackgroundColor(Color.parseColor(Main.ColorBronze)); }

                    // A negative value is an opponent id rather than a place: -17 shows team 17
                    // with its flag, in bold when it equals Main.W. The background is reset so the
                    // medal colors above do not apply.
                    if (i3<0)
                    {
                        ToGr[RR][2].setText(" " + Team.Nam[-i3]);
                        Drawable flag = getResources().getDrawable(getResources().getIdentifier(Team.Nat[-i3].toLowerCase(), "drawable", getPackageName()));
                        ToGr[RR][2].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                        if (-i3==Main.W) ToGr[RR][2].setTypeface(t1, Typeface.BOLD);
                        ToGr[RR][2].setBackgroundColor(Color.TRANSPARENT);
                    }

                    LastSeazon = i4;
                }
            }

            br.close();
        } catch (Throwable t) { }

        ToGr[1][0].setText("Турнир");
        ToGr[1][1].setText("Стадия");
        ToGr[1][2].setText("Место/соперник");

        ToGr[1][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[1][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        for(i=1; i<=RR; i++)
        {
            TableRow.LayoutParams P0 = new TableRow.LayoutParams( dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 4f); ToGr[i][0].setLayoutParams(P0);
            TableRow.LayoutParams P1 = new TableRow.LayoutParams( dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 3f); ToGr[i][1].setLayoutParams(P1);
            TableRow.LayoutParams P2 = new TableRow.LayoutParams(dpToPx(120), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][2].setLayoutParams(P2);

            // The negative right padding lets long text run into the padding area of the 120 dp
            // last column.
            ToGr[i][2].setPadding(0,0,-100,0); ToGr[i][2].setGravity(Gravity.LEFT);
        }

        for(i=RR+1; i<=GrKolY; i++) ToGRow[i].setVisibility(View.GONE);
    }

    // A rival of the first section: of the shown club's league, or of a national team's region.
    private boolean SameLeagOrReg(int T)
    {
        if (Team.IsSbor(MD.ShowTeam)) return Team.Reg[T] == Team.Reg[MD.ShowTeam];
        return Team.Leag[T] == Team.Leag[MD.ShowTeam];
    }

    public void Show_TeamProfSoper()
    {
        // Each entry holds opponent id, games, wins, and the score of the latest match read. Entry
        // 0 is unused; the rest hold the GrKolY - 8 opponents that fit in the table.
        int[][] XX = new int[GrKolY - 7][5]; // все соперники с которыми играла текущая команда
        Typeface t1 = Typeface.createFromAsset(getAssets(), "vox.ttf");

        int i,j, k2,R1,R2,R3,R4,R5,R6,R7, PP, RR, N,CCH;
        boolean NS, UR;
        long PPR, CRate, CRate2;
        Cursor c;

        // One pass over every match of the shown team collects per-opponent totals in XX. The
        // table is then drawn in two sections, ranked by win percentage.
        c = Sostav.DB.rawQuery("select * from matchres where TEAM1 = ? OR TEAM2 = ?", new String[]{String.valueOf(MD.ShowTeam), String.valueOf(MD.ShowTeam)});
        c.moveToFirst(); CCH=c.getCount(); PP=0;
        if (CCH<=0)
        {
        }
        else
        {
            for(i=0; i<CCH; i++)
            {
                k2 =     (int)c.getLong(1);
                R1 = (int)c.getLong(3);
                R2 = (int)c.getLong(4);
                R3 = (int)c.getLong(5);
                R4 = (int)c.getLong(6);
                R5 = (int)c.getLong(7);
                R6 = (int)c.getLong(8);
                R7 = (int)c.getLong(9);

                if (R3 == MD.ShowTeam) PPR = R4; else PPR = R3;

                UR=false; // есть ли такой соперник в списке
                // A linear search over the opponents collected so far. A new opponent is added
                // only while fewer than GrKolY - 8 are stored, and matches against opponents
                // beyond that cap are skipped entirely.
                for(j=1; j<=PP; j++) if (XX[j][0] ==PPR) UR=true;

                if ((UR==false) & (PP < GrKolY - 8)) { PP++; XX[PP][0]=(int)PPR; XX[PP][1]=0; XX[PP][2]=0; }

                // добавляем к его играм результат этого матча
                for(j=1; j<=PP; j++) if (XX[j][0]==PPR)
                {
                    XX[j][1]++; // с ним сыграла

                    // A win needs a strictly higher score for the shown team, on whichever side it
                    // played; draws count as games only.
                    if ((R3==MD.ShowTeam) & (R5>R6)) XX[j][2]++;
                    if ((R4==MD.ShowTeam) & (R6>R5)) XX[j][2]++;
                    // The last-score columns are overwritten by each match, so they hold the score
                    // of the last row the cursor returned, oriented to the shown team.
                    if (R3==MD.ShowTeam)
                    {
                        XX[j][3]=R5;
                        XX[j][4]=R6;
                    }
                    else
                    {
                        XX[j][3]=R6;
                        XX[j][4]=R5;
                    }
                }

                c.moveToNext();
            }
        }
        c.close();

        // теперь достаем общее число соперников и играем "сортировку" ☺
        PP=PP+5;
        ClearToGrTable(PP, 4);

        if (Team.IsSbor(MD.ShowTeam)==false)
            ToGr[1][0].setText("Соперники по чемпионату");
        else
            ToGr[1][0].setText("Соперники по континенту");

        ToGr[1][0].setBackgroundResource(R.drawable.grad_blue);

        ToGr[2][0].setText("Команда");
        ToGr[2][1].setText("Игр");
        ToGr[2][2].setText("Поб.");
        ToGr[2][3].setText("% п.");
        ToGr[2][4].setText("Прошл.");

        ToGr[2][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[2][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[2][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[2][3].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[2][4].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        RR=0;
        // Only opponents for which SameLeagOrReg holds go in the first section. RR counts them,
        // and that count fixes where the second section starts.
        for(j=1; j<=PP-5; j++)
        {
            NS = SameLeagOrReg(XX[j][0]);

            if (NS)
            {
                // Each opponent has at least one game, so the divisor is never zero. N counts
                // same-section opponents with a higher rounded percentage, or an equal one where
                // Team.Sravn(other, this) is false, and the row is N + 2.
                CRate = Math.round((XX[j][2] * 100.0) / XX[j][1]); N = 0;
                for(i=1; i<=PP-5; i++) if (SameLeagOrReg(XX[i][0]))
                {
                    CRate2 = Math.round((XX[i][2] * 100.0) / XX[i][1]);
                    if ((CRate2>CRate) | ((CRate2==CRate) & (Team.Sravn(XX[i][0], XX[j][0])==false))) N++;
                }

                ToGr[N+2][0].setText(" " + Team.Nam[XX[j][0]]);
                ToGr[N+2][1].setText(Integer.toString(XX[j][1]));
                ToGr[N+2][2].setText(Integer.toString(XX[j][2]));
                ToGr[N+2][3].setText(Long.toString(CRate) + "%");
                ToGr[N+2][4].setText(XX[j][3] + ":" + XX[j][4]);
                Drawable flag = getResources().getDrawable(getResources().getIdentifier(Team.Nat[XX[j][0]].toLowerCase(), "drawable", getPackageName()));
                ToGr[N+2][0].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                // Bands of the win percentage: 100 gets ColorProm, 74..99 ColorPromPos, 0
                // ColorRel, 1..26 ColorRelPos, and 27..73 no color. Three wins in four games round
                // to 75 and get ColorPromPos.
                if (CRate > 99) ToGr[N+2][3].setBackgroundColor(Color.parseColor(Main.ColorProm));
                if ((CRate<=99) & (CRate>=74)) ToGr[N+2][3].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
                if (CRate < 1) ToGr[N+2][3].setBackgroundColor(Color.parseColor(Main.ColorRel));
                if ((CRate<=26) & (CRate >=1)) ToGr[N+2][3].setBackgroundColor(Color.parseColor(Main.ColorRelPos));
                RR++;
            }
        }

        // The second section title sits at RR + 4 and its column headers at RR + 5, just after the
        // first section's rows.
        if (Team.IsSbor(MD.ShowTeam)==false)
            ToGr[RR+4][0].setText("Соперники из других лиг");
        else
            ToGr[RR+4][0].setText("Прочие соперники");

        ToGr[RR+4][0].setBackgroundResource(R.drawable.grad_blue);

        ToGr[RR+5][0].setText("Команда");
        ToGr[RR+5][1].setText("Игр");
        ToGr[RR+5][2].setText("Поб.");
        ToGr[RR+5][3].setText("% п.");
        ToGr[RR+5][4].setText("Прошл.");

        ToGr[RR+5][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[RR+5][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[RR+5][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[RR+5][3].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        ToGr[RR+5][4].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        for(j=1; j<=PP-5; j++)
        {
            // The complement of the first section, ranked the same way, with rows offset by RR +
            // 5.
            NS = !SameLeagOrReg(XX[j][0]);

            if (NS)
            {
                CRate = Math.round((XX[j][2] * 100.0) / XX[j][1]);
                N = 0; for(i=1; i<=PP-5; i++) if (!SameLeagOrReg(XX[i][0]))
                {
                    CRate2 = Math.round((XX[i][2] * 100.0) / XX[i][1]);
                    if ((CRate2>CRate) | ((CRate2==CRate) & (Team.Sravn(XX[i][0], XX[j][0])==false))) N++;
                }

                ToGr[N+RR+5][0].setText(" " + Team.Nam[XX[j][0]]);
                ToGr[N+RR+5][1].setText(Integer.toString(XX[j][1]));
                ToGr[N+RR+5][2].setText(Integer.toString(XX[j][2]));
                ToGr[N+RR+5][3].setText(Long.toString(CRate) + "%");
                ToGr[N+RR+5][4].setText(XX[j][3] + ":" + XX[j][4]);
                Drawable flag = getResources().getDrawable(getResources().getIdentifier(Team.Nat[XX[j][0]].toLowerCase(), "drawable", getPackageName()));
                ToGr[N+RR+5][0].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);
                if (CRate > 99) ToGr[N+RR+5][3].setBackgroundColor(Color.parseColor(Main.ColorProm));
                if ((CRate<=99) & (CRate>=74)) ToGr[N+RR+5][3].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
                if (CRate < 1) ToGr[N+RR+5][3].setBackgroundColor(Color.parseColor(Main.ColorRel));
                if ((CRate<=26) & (CRate >=1)) ToGr[N+RR+5][3].setBackgroundColor(Color.parseColor(Main.ColorRelPos));
            }

        }

        TableRow.LayoutParams P1 = null;
        for(i=1; i<=PP; i++)
        {
            P1 = new TableRow.LayoutParams(dpToPx(37), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][1].setLayoutParams(P1); ToGr[i][2].setLayoutParams(P1); ToGr[i][3].setLayoutParams(P1);
            P1 = new TableRow.LayoutParams(dpToPx(50), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][4].setLayoutParams(P1);
            P1 = new TableRow.LayoutParams(dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT, 1f); ToGr[i][0].setLayoutParams(P1);
        }
    }

    public void Show_Sostav()
    {
        // LoadSostav fills the Sostav.SostS and Sostav.SostI arrays read below for MT.PlayerCount
        // players; row 1 of the grid is the header and player i goes to row i + 1.
        Sostav.LoadSostav(MD.ShowTeam);
        int i,j,k; double R1, R2, R3;
        ClearToGrTable(MT.PlayerCount+1,6);

        for (i=0; i<=8; i++) ToGr[1][i].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

        ToGr[1][0].setText("   Фамилия");
        ToGr[1][1].setText("Поз."); ToGr[1][2].setText(Scen.XarNam[1]); ToGr[1][3].setText(Scen.XarNam[2]); ToGr[1][4].setText(Scen.XarNam[3]); ToGr[1][5].setText(Scen.XarNam[4]);
        ToGr[1][6].setText("Цена");

        for (i=1; i<=MT.PlayerCount; i++)
        {
            // MD.TeamPlayerID is indexed by grid row, so Click_TableT can map a tapped row
            // straight to a player id.
            MD.TeamPlayerID[i+1] = Sostav.SostI[i][0];

            ToGr[i+1][0].setText(Sostav.SostS[i][0]); ToGr[i+1][0].setPadding(0,0,-200,0);

            Drawable flag = getResources().getDrawable(getResources().getIdentifier(Sostav.SostS[i][1].toLowerCase(), "drawable", getPackageName()));
            if(flag != null ) ToGr[i+1][0].setCompoundDrawablesWithIntrinsicBounds(flag, null, null, null);

            ToGr[i+1][1].setText(Sostav.PosName(Sostav.SostI[i][1]));

            for (j=1; j<=4; j++)
            {
                ToGr[i+1][j+1].setText(String.valueOf(Sostav.SostI[i][j+1]));
                ToGr[i+1][j+1].setBackgroundColor(Color.parseColor("#233188"));

                // R1 sums the stat over all MT.PlayerCount entries of MT.XarAbs, and R2 is this
                // player's stat times the same count, so the test compares that average with this
                // player. With 20 players, a stat of 50 gives R2 = 1000; a sum of 1300 lies above
                // 1.2 x 1000 and up to 1.6 x 1000, so R3 = 4 and the text gets "#7983C2".
                R1=0.0; for(k=1; k<=MT.PlayerCount; k++) R1 = R1 + MT.XarAbs[k][j];
                R2 = Sostav.SostI[i][j+1] * MT.PlayerCount;
                R3 = 0; if (R1>R2*1.6) R3=5; if ((R1<=R2*1.6) & (R1>R2*1.2)) R3=4; if ((R1<=R2*1.2) & (R1>R2/1.2)) R3=3; if ((R1<=R2/1.2) & (R1>R2/1.6)) R3=2; if (R1<R2/1.6) R3=1;
                if (R3==1) ToGr[i+1][j+1].setTextColor(Color.parseColor("#E9E6C0"));
                if (R3==2) ToGr[i+1][j+1].setTextColor(Color.parseColor("#EEEEE8"));
                if (R3==3) ToGr[i+1][j+1].setTextColor(Color.parseColor("#9DBBD3"));
                if (R3==4) ToGr[i+1][j+1].setTextColor(Color.parseColor("#7983C2"));
                if (R3==5) ToGr[i+1][j+1].setTextColor(Color.parseColor("#5D6DCE"));
            }

            // The price is Sostav.Price of the sum of the four stat columns.
            ToGr[i+1][6].setText(Sostav.Price(Sostav.SostI[i][2]+Sostav.SostI[i][3]+Sostav.SostI[i][4]+Sostav.SostI[i][5])+"$");

            if ((!Team.IsSbor(MD.ShowTeam))&(!Team.IsSbor(Main.W))) // если я играю за сборную, то значка не должно быть
            {
                // k is -1 when trans.Pred holds status 0 for this player and 1 when it holds
                // status 1. If several entries match, the last one read decides.
                k=0; // есть ли такой игрок в контрактах, если игрок уже подписал, то не продается
                for(int k2=1; k2<=trans.PredKol; k2++) if (trans.Pred[k2][0]==Sostav.SostI[i][0])
                {
                    if (trans.Pred[k2][2]==0) k=-1; // запрещено покупать
                    if (trans.Pred[k2][2]==1) k=1; // контракт уже заключен
                }

                Drawable flagC = null;
                if (k==-1) flagC = getResources().getDrawable(getResources().getIdentifier("contract_cancel", "drawable", getPackageName()));
                if (k==1) flagC = getResources().getDrawable(getResources().getIdentifier("contract_ok", "drawable", getPackageName()));

                // The buy icons only appear for positions where trans.PosVac is positive, for
                // players whose trans.NameToNom value mod 7 equals trans.PlayerCanBuy1 or
                // trans.PlayerCanBuy2, and who have no entry status. The icon then reflects the
                // remaining talk attempts, whether Main.D covers the price, or availability.
                if (trans.PosVac(Sostav.SostI[i][1])>0) // если нашей команде нужны игроки на этой позиции, показываем, можно ли купить этого игрока
                {
                    if (((trans.NameToNom(Sostav.SostS[i][0]) % 7 == trans.PlayerCanBuy1) | (trans.NameToNom(Sostav.SostS[i][0]) % 7 == trans.PlayerCanBuy2)) & (k==0))
                    {
                        if (trans.TransPop<=0) flagC = getResources().getDrawable(getResources().getIdentifier("contract_popover", "drawable", getPackageName()));
                        else if (Main.D < Sostav.Price(Sostav.SostI[i][2]+Sostav.SostI[i][3]+Sostav.SostI[i][4]+Sostav.SostI[i][5])) flagC = getResources().getDrawable(getResources().getIdentifier("contract_nomoney", "drawable", getPackageName()));
                            else flagC = getResources().getDrawable(getResources().getIdentifier("contract_256", "drawable", getPackageName()));
                    }
                }

                // The icon is reduced to 30% of its size. A null icon is passed through unchanged
                // and clears the cell's icon.
                ToGr[i+1][6].setCompoundDrawablesWithIntrinsicBounds(scaleImage(flagC,0.3f),null,null,null);
            }
        }

        TableRow.LayoutParams P = null;
        for (i=1; i<=MT.PlayerCount+1; i++)
        {
            P = new TableRow.LayoutParams(dpToPx(0), ViewGroup.LayoutParams.MATCH_PARENT, 1f); ToGr[i][0].setLayoutParams(P);
            // The position column width depends on Main.GT: 48 dp for 2, 30 dp for 0, 1 and 4, and
            // 0 dp for 3. Any other value reuses the 1 dp-wide weighted params of column 0.
            if (Main.GT==2) P = new TableRow.LayoutParams(dpToPx(48), ViewGroup.LayoutParams.MATCH_PARENT, 0f);
            if ((Main.GT==0) | (Main.GT==1) | (Main.GT==4)) P = new TableRow.LayoutParams(dpToPx(30), ViewGroup.LayoutParams.MATCH_PARENT, 0f);
            if (Main.GT==3) P = new TableRow.LayoutParams(dpToPx(0), ViewGroup.LayoutParams.MATCH_PARENT, 0f);
            ToGr[i][1].setLayoutParams(P);
            P = new TableRow.LayoutParams(dpToPx(35), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][2].setLayoutParams(P); ToGr[i][3].setLayoutParams(P); ToGr[i][4].setLayoutParams(P); ToGr[i][5].setLayoutParams(P);
            P = new TableRow.LayoutParams(dpToPx(55), ViewGroup.LayoutParams.MATCH_PARENT, 0f); ToGr[i][6].setLayoutParams(P);

            ToGr[i][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER); ToGr[i][3].setTextAlignment(View.TEXT_ALIGNMENT_CENTER); ToGr[i][4].setTextAlignment(View.TEXT_ALIGNMENT_CENTER); ToGr[i][5].setTextAlignment(View.TEXT_ALIGNMENT_CENTER); ToGr[i][6].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    public void Team_TryGetJob() // если есть желание устроиться в показанную команду
    {
        // The player's reputation, with any bonus, must be at least the team's power.
        if ((int)Team.Pow[MD.ShowTeam]>carrier.Rep+carrier.RepAdditional)
        {
            ShowMessage("Руководство команды вежливо отказалось от ваших услуг, поскольку ваша репутация недостаточна.");
            return;
        }

        // Only after the reputation check passes is a confirmation dialog shown. "Да" calls
        // Team_GetJob, and "Нет" closes the dialog without changes.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage("Хотите устроиться в команду " + Team.Nam[MD.ShowTeam] + "?");
        adb.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { Team_GetJob(); } }
        );

        adb.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        adb.show();
    }

    public void Team_GetJob() // в самом деле устроились в новую команду
    {
        // Main.W is set before MT.InitTeam and MT.StartNewSeason run, then Soob.N and Soob.Cur are
        // reset to 0. This screen is finished after opening the main screen.
        Main.W=MD.ShowTeam; Soob.N=0; Soob.Cur=0;

        MT.InitTeam();
        MT.StartNewSeason(this);

        Intent i3 = new Intent(this, mains.class);	startActivity(i3); finish(); // переход на главное меню новой команды
    }

    public void Try_Transfer(long PlayerID) // open the player profile in transfer talks mode
    {

        // Checks run in a fixed order and stop at the first failure with a message: the value of
        // Main.W, national team, remaining talk attempts, the sale rule of trans.NameToNom mod 7,
        // position need, earlier talks status, then price.
        if (Main.W==0) {ShowMessage("Вы уволены. Без команды это действие бессмысленно."); return;}
        if (Team.IsSbor(Main.W)) {ShowMessage("Вы играете за сборную команду. Покупать игроков не нужно."); return;}

        if (trans.TransPop<=0) { ShowMessage("Вы исчерпали лимит попыток трансферных переговоров на сегодня."); return; }

        // LoadPlayer sets Sostav.PlayerNam, PlayerPos and PlayerTeam, which the checks below read.
        Sostav.LoadPlayer(PlayerID);

        if ((!(trans.NameToNom(Sostav.PlayerNam) % 7 == trans.PlayerCanBuy1))&(!(trans.NameToNom(Sostav.PlayerNam) % 7 == trans.PlayerCanBuy2))) {ShowMessage("Этот спортсмен не продается и имеет действующий контракт."); return;}
        if (trans.PosVac(Sostav.PlayerPos)<=0) {ShowMessage("У Вашей команды пока нет необходимости в игроках на этой позиции."); return;}

        int LL;
        for(LL=1; LL<=trans.PredKol; LL++) if (trans.Pred[LL][0]==PlayerID)
        {
            if (trans.Pred[LL][2]==0) { ShowMessage("Спортсмен недавно отказал вам. Приобрести его пока не получится."); return; }
            if (trans.Pred[LL][2]==1) { ShowMessage("Спортсмен уже заключил контракт с вашей командой."); return; }
        }

        // Loading the player's team roster overwrites the Sostav arrays that Show_Sostav filled.
        // If the player is not found in that roster, the price check is skipped.
        Sostav.LoadSostav(Sostav.PlayerTeam);
        int K=0;
        for(LL=1; LL<=MT.PlayerCount; LL++) if (Sostav.SostI[LL][0]==PlayerID) K=LL;
        if (K>0)
        {
            if (Sostav.Price(Sostav.SostI[K][2]+Sostav.SostI[K][3]+Sostav.SostI[K][4]+Sostav.SostI[K][5])>Main.D)
            { ShowMessage("Недостаточно денег для покупки спортсмена!"); return; }
        }

        // MD.PPTalkStage 0 with MD.PPInTalks set makes the player profile start transfer talks
        // from the first stage.
        MD.ShowPlayer = PlayerID;
        MD.PPTalkStage=0;
        MD.PPInTalks=true;
        MD.PPInCubik=false;

        Intent oi = new Intent(this, playprof.class);
        startActivity(oi);
    }
}
