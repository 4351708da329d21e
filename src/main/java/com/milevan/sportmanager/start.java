/*
 * Runs the game's start screen. It resets and loads team, league and tourney data, checks a
 * published version number in the background, and lets the player start, load or delete games. One
 * table of up to GrKolY rows, reached through resource ids built from the row number, is reused
 * for four lists. The field ChooseTeamRej records which list is on screen, so that Click_TableT
 * can map a tapped row back to a league, team or save. A new game is chosen either from twenty
 * random club teams (StartCarrier) or from a league and then one of its teams (ShowLeagueList),
 * and the confirmed choice hands over to another activity. Saves live in a text file of six-line
 * records, which LoadGame lists, Click_TableT loads by position and DeleteLoadGame rewrites
 * without one record.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

/**
 * Activity whose only non-view state of its own is ChooseTeamRej and animAlpha; the data it lists
 * and changes lives in static members of classes such as Team, carrier and Main.
 */
public class start extends AppCompatActivity {
    /**
     * Selects which list the shared table shows and how Click_TableT reads a tap: -2 is the saved
     * games, -1 the twenty offered career teams, 0 the leagues followed by the national groups,
     * and any positive value the teams whose Team.Leag equals it, values above 200 being the
     * national groups. As an int field it starts at 0.
     */
    int ChooseTeamRej;
    /**
     * Loaded in onCreate and played on every button passed to Click_Button.
     */
    Animation animAlpha;

    /**
     * Cell ids tStart{row}x{col} and row ids TRowStart{row} are built for rows 1 up to this value,
     * with row 0 as the header.
     */
    final int GrKolY=80; //rows in the table

    /**
     * Matches the x1 to x4 suffix of the cell ids.
     */
    final int GrKolX=4; //columns in the table

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //load animation
        animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);

        //ObnulPerem
        Main.ObnulPerem();

        // Both the mode selection panel and the table start hidden; StartNewGame, LoadGame and
        // Draw_TeamList each make one of them visible.
        LinearLayout LayoutStartSelRejim=findViewById(R.id.LayoutStartSelRejim);
        LayoutStartSelRejim.setVisibility(View.GONE);
        LinearLayout LayoutStartTable=findViewById(R.id.LayoutStartTable);
        LayoutStartTable.setVisibility(View.GONE);
        //Start loadings
        Scen.Load_DBTeams(this);
        // These loads come before any list can be drawn; the list methods below read Team.Count,
        // Team.Leag, Team.Nam and Team.Pow.
        Scen.Load_DBLeag(this);
        Scen.Load_Spec();
        MD.LoadTourneyNames(this);
        MD.DoNotHaveError=true;

        // Build number of this copy; CheckVer offers an update only when the published number for
        // the key ABM is larger than this.
        int versionCode=20260814;
        CheckVer("ABM", versionCode);
    }
    /**
     * Reads the published version list on a worker thread, keeping the network call off the UI
     * thread, then moves back to the UI thread to compare. GameObz is the key a line must start
     * with, followed by a colon.
     */
    public void CheckVer(final String GameObz, final Integer ActualGameVer) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                final ArrayList<String> values = new ArrayList<>();
                try {
                    URL url = new URL("https://www.gamestudio.example/gamever.html");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connecting gives up after ten seconds, which lands in the catch below with
                    // values still empty.
                    conn.setConnectTimeout(10000);
                    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    while ((line = rd.readLine()) != null) {
                        values.add(line);
                    }
                    rd.close();
                } catch (Exception e) {
                    // Any failure is only logged; lines read before it stay in values and are
                    // still compared.
                    e.printStackTrace();
                }
                //compare the published version with this build on the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        // If the download failed, values is empty and no dialog is shown, so an
                        // offline start is silent. A start already finished (a game started or
                        // loaded before the reply came) shows no dialog either.
                        if (isFinishing()) return;
                        for (int i = 0; i < (values.size()); i++) {
                            // k is 0 only when the line starts with the key and a colon, such as
                            // "ABM:"; the key appearing later in a line is ignored.
                            int k=values.get(i).indexOf(GameObz + ":");
                            if (k==0) {
                                // The number runs from just after the colon up to, but not
                                // including, the last character: for "ABM:12;" the start is 0 + 1
                                // + 3 = 4 and the end 7 - 1 = 6, giving 12.
                                Integer SiteGameVer = Integer.valueOf( values.get(i).substring(k+1 + GameObz.length(), values.get(i).length() - 1));
                                // Each matching line with a larger number opens its own dialog.
                                if (SiteGameVer > ActualGameVer) openObnovDialog();
                            }
                        }
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Confirming opens the project site in a browser and then closes all activities of the task
     * with finishAffinity; declining only dismisses the dialog.
     */
    public void openObnovDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Обновление версии");
        builder.setMessage("Вышла новая версия игры. Хотите ли перейти на сайт проекта для обновления?");
        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StartMilevanSite();
                finishAffinity();
            }
        });
        builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void ShowMessage(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles a tap on any table cell. ButX is compared by identity with the cell views: first
     * with column x1 to find the row, later with column x4 for the delete icon. The ChooseTeamRej
     * checks run in order, and a branch returns once it has acted.
     */
    public void Click_TableT(View ButX) {
        ////Search RowNomer
        int RowNomer = 0;
        // The tapped view is matched against the first column of every row; RowNomer stays 0 when
        // the tap came from another column.
        for (int k = 1; k <= GrKolY; k++) {
            // Each lookup rebuilds the id from its name, so all GrKolY rows are searched on every
            // tap.
            if (findViewById(getResources().getIdentifier("tStart" + k + "x1", "id", getPackageName())) == ButX) {
                RowNomer = k;
            }
        }

        // In the career list, row k shows carrier.FreeTeams[k-1], the same order Draw_TeamList
        // used.
        if ((ChooseTeamRej == -1) & (RowNomer >= 1)) {
            //////Choose team from freeTeams
            Try_StartGame(carrier.FreeTeams[RowNomer - 1]);
            return;
        }

        // League rows are numbered the way Draw_TeamList numbers them. Walking the teams in order,
        // a new league is counted each time a club team's Team.Leag differs from the last counted
        // league, so teams of one league are expected to sit next to each other.
        if ((ChooseTeamRej == 0) & (RowNomer >= 1)) {
            ///Choose league
            int kol=0;
            int NaLeag = 0;
            for (int k = 1; k <= Team.Count; k++) {
                if ((Team.Leag[k] > 0) & (Team.Leag[k] != NaLeag) & !Team.IsSbor(k)) {
                    kol++;
                    NaLeag =Team.Leag[k];
                    if (kol == RowNomer) {
                        ChooseTeamRej = NaLeag;
                        Draw_TeamList();
                        return;
                    }
                }
            }

            ////Sbornye!!!
            ChooseTeamRej=200 + (RowNomer - kol);
            Draw_TeamList();
            return;
        }

        // Picks the RowNomer-th team whose Team.Leag equals the chosen value, in array order,
        // which is how Draw_TeamList filled the rows.
        if ((ChooseTeamRej > 0) & (RowNomer >= 1)) {
            ///Choose team from ChooseTeamRej
            int kol=0;
            for (int k = 1; k <= Team.Count; k++) {
                if (Team.Leag[k] == ChooseTeamRej) {
                    kol++;
                    if (kol == RowNomer){
                        Try_StartGame(k);
                        return;
                    }
                }
            }
        }
        // Save records are counted in file order, so row n loads the slot number stored in the
        // first line of the n-th record.
        if ((ChooseTeamRej == -2) & (RowNomer >= 1)) {
            Scanner fileInput = null;
            File myFile = new File(getExternalFilesDir(null) + "/savedata.dat");
            try {
                fileInput = new Scanner(myFile);
                int kol=0;
                //each save takes six lines, the first one is the slot number
                while (fileInput.hasNext()) {
                    String st = fileInput.nextLine();
                    // The other five lines of the record are skipped; a record cut short makes
                    // nextLine throw, and the empty catch swallows it.
                    fileInput.nextLine();
                    fileInput.nextLine();
                    fileInput.nextLine();
                    fileInput.nextLine();
                    fileInput.nextLine();
                    kol++;
                    if (kol==RowNomer){
                        // Closed here because the return below skips the close after the catch.
                        fileInput.close();
                        Try_LoadGame(Integer.valueOf(st));
                        return;
                    }
                }
            } catch (Throwable t) {
            }
            fileInput.close();
        }
        // Reached when no branch above acted, which includes taps on the delete column; the name
        // shown for confirmation joins the row's first and third cells, the team and the save
        // time.
        String saveName = "";
        int DeleteNomer = 0;
        for (int k = 1; k <= GrKolY; k++) {
            if (findViewById(getResources().getIdentifier("tStart" + k + "x4", "id", getPackageName())) == ButX) {
                saveName = ((TextView) findViewById(getResources().getIdentifier("tStart" + k + "x1", "id", getPackageName()))).getText().toString();
                saveName = saveName + " от " + ((TextView) findViewById(getResources().getIdentifier("tStart" + k + "x3", "id", getPackageName()))).getText().toString();
                DeleteNomer = k;
            }
        }
        // Deletion is offered only while the save list is on screen; Draw_TeamList hides column x4
        // in the other lists.
        if ((ChooseTeamRej == -2) & (DeleteNomer >= 1)) {
            Try_DeleteGame(DeleteNomer, saveName);
        }
    }

    /**
     * Loads slot iSlot through Main.LoadGame. Only on success does it store a new DBHelper and its
     * writable database in Sostav and replace this activity, picking the target from mp.InMatch
     * and then bp.OnRace; otherwise a toast reports the error and the start screen stays.
     */
    public void Try_LoadGame(int iSlot){
        Main.GameSlot=iSlot;
        if (Main.LoadGame(this)) {
            Sostav.MyDB =new DBHelper(getApplicationContext());
            Sostav.DB=Sostav.MyDB.getWritableDatabase();
            Intent intent;
            if (mp.InMatch==true) intent = new Intent(start.this, mat.class);
            else if (bp.OnRace==true) intent = new Intent(start.this, bestplayer.class);
            else intent = new Intent(start.this, mains.class);
            startActivity(intent);
            finish();
        }
        else ShowMessage("Возникла ошибка при загрузке игры.");
    }

    public void Click_Button(View ButtonFClick) {
        ButtonFClick.startAnimation(animAlpha);
        // Ternary chain: each step keeps the earlier result unless its own button matches, so
        // butStart1 to butStart6 give 1 to 6, butStart9 gives 9, and any other view gives 0, which
        // runs nothing.
        final int selected = (ButtonFClick == findViewById(R.id.butStart1)) ? 1 : 0;
        int selected2 = (ButtonFClick == findViewById(R.id.butStart2)) ? 2 : selected;
        int selected3 = (ButtonFClick == findViewById(R.id.butStart3)) ? 3 : selected2;
        int selected4 = (ButtonFClick == findViewById(R.id.butStart4)) ? 4 : selected3;
        int selected5 = (ButtonFClick == findViewById(R.id.butStart5)) ? 5 : selected4;
        int selected6 = (ButtonFClick == findViewById(R.id.butStart6)) ? 6 : selected5;
        final int selected7 = (ButtonFClick == findViewById(R.id.butStart9)) ? 9 : selected6;

        // The action waits 300 ms after the alpha animation starts, giving the press time to show
        // before the screen changes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (selected7 == 1) StartNewGame();
                if (selected7 == 2) LoadGame();
                if (selected7 == 3) StartMilevanSite();
                if (selected7 == 4) GameEnd();
                if (selected7 == 5) StartCarrier();
                if (selected7 == 6) StartScenario();
                if (selected7 == 9) ShowLeagueList();
            }
        }, 300);
    }

    /**
     * Rounds to the nearest whole pixel by adding 0.5 before truncating: 45 dp at density 1.5
     * gives 67.5 + 0.5 = 68, and 28 dp at density 2 gives 56.5, truncated to 56.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Shows the mode selection panel and hides the table.
     */
    public void StartNewGame(){
        LinearLayout LayoutStartSelRejim=findViewById(R.id.LayoutStartSelRejim);
        LayoutStartSelRejim.setVisibility(View.VISIBLE);
        LinearLayout LayoutStartTable=findViewById(R.id.LayoutStartTable);
        LayoutStartTable.setVisibility(View.GONE);
    }

    /**
     * Only Yes stores iTeam in Main.W and starts the game; No leaves the list on screen for
     * another choice.
     */
    public void Try_StartGame(final int iTeam){
        AlertDialog.Builder builder=new AlertDialog.Builder(start.this);
        builder.setMessage("Возглавить команду "+Team.Nam[iTeam]+"?");
        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Main.W=iTeam;
                Start_Game();
            }
        });
        builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Lists the saved games in the shared table. Each six-line record is read here as two skipped
     * lines, then team name, flag drawable name, games count and save time; the first skipped line
     * is the slot number that Click_TableT uses.
     */
    public void LoadGame(){
        File myFile;
        myFile = new File(getExternalFilesDir(null)+"/savedata.dat");
        if (!myFile.exists()) {
            ShowMessage("Сохраненных игр не найдено!");
            return;
        }

        // Switches Click_TableT to the save list before any row is drawn.
        ChooseTeamRej=-2;
        LinearLayout LayoutStartSelRejim=findViewById(R.id.LayoutStartSelRejim);
        LayoutStartSelRejim.setVisibility(View.GONE);
        LinearLayout LayoutStartTable=findViewById(R.id.LayoutStartTable);
        LayoutStartTable.setVisibility(View.VISIBLE);
        //Вывод спискаloadgame
        Button butS4=findViewById(R.id.butStart9);
        // The league-list button is not offered in this list.
        butS4.setVisibility(View.GONE);
        TextView tInfo=findViewById(R.id.tStartInfo1);
        tInfo.setText("Выберите сохранение, нажав на название команды...");
        TextView z1g = findViewById(getResources().getIdentifier("tStart0x1", "id", getPackageName()));
        TextView z2g = findViewById(getResources().getIdentifier("tStart0x2", "id", getPackageName()));
        TextView z3g = findViewById(getResources().getIdentifier("tStart0x3", "id", getPackageName()));
        TextView z4g = findViewById(getResources().getIdentifier("tStart0x4", "id", getPackageName()));
        z1g.setText("Команда");
        z2g.setText("Игр");
        z3g.setText("Время сохранения");
        z4g.setText("Удл");
        z1g.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        z2g.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        z3g.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        z4g.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        // Column x4 carries the delete icon and is shown only in this list; Draw_TeamList hides
        // it.
        z4g.setVisibility(View.VISIBLE);
        TableRow.LayoutParams tp1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 1f);
        TableRow.LayoutParams tp2 = new TableRow.LayoutParams(dpToPx(28), TableRow.LayoutParams.FILL_PARENT, 0f);
        TableRow.LayoutParams tp3 = new TableRow.LayoutParams(dpToPx(115), TableRow.LayoutParams.FILL_PARENT, 0f);
        TableRow.LayoutParams tp4 = new TableRow.LayoutParams(dpToPx(28), TableRow.LayoutParams.FILL_PARENT, 0f);
        z1g.setLayoutParams(tp1);
        z2g.setLayoutParams(tp2);
        z3g.setLayoutParams(tp3);
        z4g.setLayoutParams(tp4);
        z3g.setPadding(0, 0, -10, 0);
        z4g.setPadding(0, 0, -10, 0);
        z2g.setVisibility(View.VISIBLE);
        int kol = 0;
        Scanner fileInput=null;
        try{
             fileInput = new Scanner(myFile);
             while (fileInput.hasNext()) {
                 fileInput.nextLine();
                 fileInput.nextLine();
                 String t1 = fileInput.nextLine();
                 String t2 = fileInput.nextLine();
                 String t3 = fileInput.nextLine();
                 String t4 = fileInput.nextLine();
                 // Only the first GrKolY records get rows; later ones are still read to the end of
                 // the file, but they are neither shown nor reachable by tap.
                 if (kol < GrKolY) {
                     kol++;
                     TextView z1 = findViewById(getResources().getIdentifier("tStart" + kol + "x1", "id", getPackageName()));
                     TextView z2 = findViewById(getResources().getIdentifier("tStart" + kol + "x2", "id", getPackageName()));
                     TextView z3 = findViewById(getResources().getIdentifier("tStart" + kol + "x3", "id", getPackageName()));
                     TextView z4 = findViewById(getResources().getIdentifier("tStart" + kol + "x4", "id", getPackageName()));
                     z1.setText(t1);
                     // The flag comes from the drawable named by the stored code in lower case; if
                     // no such drawable exists, getDrawable throws and the catch ends the listing
                     // with the rows filled so far.
                     z1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(t2.toLowerCase(), "drawable", getPackageName())), null, null, null);
                     z2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                     z2.setText(t3);
                     z3.setText(t4);
                     z1.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                     z2.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                     z3.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                     z4.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                     z1.setTextColor(Color.WHITE);
                     z2.setTextColor(Color.WHITE);
                     z2.setVisibility(View.VISIBLE);
                     z3.setTextColor(Color.WHITE);
                     z2.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                     z4.setText("");
                     z4.setBackgroundResource(R.drawable.icon_delete);
                     z4.setVisibility(View.VISIBLE);
                     z3.setPadding(0, 0, -10, 0);
                     z4.setPadding(0, 0, -10, 0);
                     z3.setGravity(Gravity.LEFT);
                     TableRow TRowx = findViewById(getResources().getIdentifier("TRowStart" + kol, "id", getPackageName()));
                     TRowx.setVisibility(View.VISIBLE);
                     TableRow.LayoutParams tp1s = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 1f);
                     TableRow.LayoutParams tp2s = new TableRow.LayoutParams(dpToPx(28), TableRow.LayoutParams.FILL_PARENT, 0f);
                     TableRow.LayoutParams tp3s = new TableRow.LayoutParams(dpToPx(115), TableRow.LayoutParams.FILL_PARENT, 0f);
                     TableRow.LayoutParams tp4s = new TableRow.LayoutParams(dpToPx(28), TableRow.LayoutParams.FILL_PARENT, 0f);
                     z1.setLayoutParams(tp1s);
                     z2.setLayoutParams(tp2s);
                     z3.setLayoutParams(tp3s);
                     z4.setLayoutParams(tp4s);
                     z1.setLines(2);
                     z2.setLines(2);
                     z3.setLines(2);
                     z4.setLines(2);
                     z1.setGravity(Gravity.CENTER_VERTICAL);
                     z2.setGravity(Gravity.CENTER_VERTICAL);
                     z3.setGravity(Gravity.CENTER_VERTICAL);
                     z4.setGravity(Gravity.CENTER_VERTICAL);
                 }
             } //while
        } catch (Throwable t) {
        }
        fileInput.close();
        // Rows 1 to kol hold saves; the rest are hidden so entries left from an earlier, longer
        // list disappear.
        for (int kk = 1; kk <= kol; kk++) {
            TableRow TRowx = findViewById(getResources().getIdentifier("TRowStart" + kk, "id", getPackageName()));
            TRowx.setVisibility(View.VISIBLE);
        }
        for (int kk = kol + 1; kk <= GrKolY; kk++) {
            TableRow TRowx = findViewById(getResources().getIdentifier("TRowStart" + kk, "id", getPackageName()));
            TRowx.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up a career start. It stores the two option check boxes, then draws twenty random club
     * teams: each has Team.Leag above 0, is not national, differs from the earlier picks, and has
     * Team.Pow no higher than carrier.Rep plus carrier.RepAdditional, which starts at 70 + 25 =
     * 95.
     */
    public void StartCarrier(){
        int mmm;
        MD.NewGameRusNames=((CheckBox) findViewById(R.id.checkBox1)).isChecked();
        MD.NewGameEasy=((CheckBox) findViewById(R.id.checkBox2)).isChecked();
        //Carrier Start
        Random rRandom=new Random();
        carrier.Rep=70;
        carrier.RepAdditional=25;
        boolean boo;
        //pick 20 different club teams not stronger than the reputation limit;
        //the limit grows when too many picks were too strong
        for (int k = 0; k <= 19; k++) {
            mmm = 0;
            boo = true;
            while (boo) {
                carrier.FreeTeams[k] = rRandom.nextInt(Team.Count)+1;
                // Teams without a league and national teams are redrawn without counting toward
                // mmm.
                if ((Team.Leag[carrier.FreeTeams[k]] == 0) | Team.IsSbor(carrier.FreeTeams[k])) continue;
                boo = false;
                for (int kk = 0; kk < k; kk++) {
                    if (carrier.FreeTeams[kk] == carrier.FreeTeams[k]) {
                        boo = true;
                        break;
                    }
                }
                // A team that is too strong is rejected and counted. After more than Team.Count
                // such rejections the limit rises by one and the count restarts, and the raised
                // limit carries over to later picks. With Team.Count 300, the 301st strong draw
                // lifts the limit from 95 to 96.
                if ((int) Team.Pow[carrier.FreeTeams[k]] > carrier.Rep + carrier.RepAdditional) {
                    mmm++;
                    boo = true;
                    if (mmm > Team.Count) {
                        carrier.RepAdditional++;
                        mmm = 0;
                    }
                }
            }
        }
        // Exchange sort over the twenty picks: position k swaps with any later team for which
        // Team.Sravn(later, current) is true, so the list follows the Team.Sravn order.
        for (int k = 0; k <= 18; k++) {
            for (int kk = k + 1; kk <= 19; kk++) {
                if (Team.Sravn(carrier.FreeTeams[kk],carrier.FreeTeams[k])) {
                    mmm = carrier.FreeTeams[kk];
                    carrier.FreeTeams[kk] = carrier.FreeTeams[k];
                    carrier.FreeTeams[k] = mmm;
                }
            }
        }

        //drawList
        ChooseTeamRej=-1;
        Draw_TeamList();
    }

    /**
     * Called only from Try_StartGame after Main.W is set; it sets MD.WaitActivityTyp to 2 and
     * replaces this activity with waitactivity.
     */
    public void Start_Game(){
        MD.WaitActivityTyp=2;
        Intent intent = new Intent(this, waitactivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Redraws the shared table for ChooseTeamRej -1, 0 or a positive value. k walks the list
     * positions and nRow is the next free table row, so a skipped position leaves no gap.
     */
    public void Draw_TeamList(){
        String NamL;
        int NaLeag;
        LinearLayout LayoutStartSelRejim=findViewById(R.id.LayoutStartSelRejim);
        LayoutStartSelRejim.setVisibility(View.GONE);
        LinearLayout LayoutStartTable=findViewById(R.id.LayoutStartTable);
        LayoutStartTable.setVisibility(View.VISIBLE);
        Button butS4=findViewById(R.id.butStart9);
        // butStart9 leads back to the league list through Click_Button code 9, so it is shown only
        // while a league's teams are listed.
        if (ChooseTeamRej>0) butS4.setVisibility(View.VISIBLE);
        else butS4.setVisibility(View.GONE);
        TextView tInfo=findViewById(R.id.tStartInfo1);

        if (ChooseTeamRej==0) tInfo.setText("Выберите лигу, нажав на её название...");
        if (ChooseTeamRej!=0) tInfo.setText("Выберите команду, нажав на её название...");
        TextView z1 = findViewById(getResources().getIdentifier("tStart0x1", "id", getPackageName()));
        TextView z2 = findViewById(getResources().getIdentifier("tStart0x2", "id", getPackageName()));
        TextView z3 = findViewById(getResources().getIdentifier("tStart0x3", "id", getPackageName()));
        TextView z4 = findViewById(getResources().getIdentifier("tStart0x4", "id", getPackageName()));
        z4.setVisibility(View.GONE);
        if (ChooseTeamRej==0) z1.setText("Лига");
        else z1.setText("Команда");
        z2.setText("Страна");
        if (ChooseTeamRej==0) z2.setVisibility(View.GONE);
        else z2.setVisibility(View.VISIBLE);

        if (ChooseTeamRej==-1) z3.setText("Поз.");
        if (ChooseTeamRej==0) z3.setText("Ком.");
        if (ChooseTeamRej>0) z3.setText("Сила");
        z1.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        z2.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        z3.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        TableRow.LayoutParams tp1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 3f);
        TableRow.LayoutParams tp2 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 4f);
        TableRow.LayoutParams tp3 = new TableRow.LayoutParams(dpToPx(45), TableRow.LayoutParams.FILL_PARENT, 0f);
        z1.setLayoutParams(tp1);
        z2.setLayoutParams(tp2);
        z3.setLayoutParams(tp3);

        int kol = 0;
        int kk;
        int kol2;
        boolean naish;
        for (int k = 0; k <= GrKolY - 1; k++) {
            // The career list has only twenty entries, so positions from 20 on are skipped in that
            // mode.
            if (!((ChooseTeamRej == -1) & (k > 19))) {
                int nRow = kol + 1;
                kk = 0;
                // For a league, position k shows its (k+1)-th team in array order; when the league
                // has fewer teams, kk stays 0 and the position is skipped. The search scans all
                // teams again for every position.
                if (ChooseTeamRej > 0) {
                    //(k+1)-th team of the chosen league
                    int nTeam = 0;
                    for (int k2 = 1; k2 <= Team.Count; k2++) {
                        if (Team.Leag[k2] == ChooseTeamRej) {
                            nTeam++;
                            if (nTeam == k + 1) kk = k2;
                        }
                    }
                    if (kk == 0) continue;
                }

                TextView z1x = findViewById(getResources().getIdentifier("tStart" + nRow + "x1", "id", getPackageName()));
                TextView z2x = findViewById(getResources().getIdentifier("tStart" + nRow + "x2", "id", getPackageName()));
                TextView z3x = findViewById(getResources().getIdentifier("tStart" + nRow + "x3", "id", getPackageName()));
                TextView z4x = findViewById(getResources().getIdentifier("tStart" + nRow + "x4", "id", getPackageName()));
                z2x.setGravity(Gravity.LEFT);
                // The delete column is hidden in every team or league list.
                z4x.setVisibility(View.GONE);
                z1x.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                z2x.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                z3x.setBackgroundColor(Color.parseColor("#CC2D3C91"));
                z1x.setTextColor(Color.WHITE);
                z2x.setTextColor(Color.WHITE);
                z3x.setTextColor(Color.WHITE);
                z1x.setLines(1);
                z2x.setLines(1);
                z3x.setLines(1);
                z4x.setLines(1);

                // League positions are counted exactly as in Click_TableT, so each row maps back
                // to the same league.
                if (ChooseTeamRej == 0) {
                    NaLeag = 0;
                    kol2 = 0;
                    naish = false;
                    for (kk = 1; kk <= Team.Count; kk++) {
                        NamL = "";
                        if ((Team.Leag[kk] > 0) & !Team.IsSbor(kk) && (Team.Leag[kk] != NaLeag)) {
                            kol2++;
                            NaLeag =Team.Leag[kk];
                            if (k + 1 == kol2) {
                                if (!Team.IsSbor(kk)) {
                                    // The league's display name is read from tsys.TOpisZagl after
                                    // loading tourney NaLeag * 10 for Main.Season; league 3, for
                                    // example, loads tourney 30.
                                    tsys.LoadTourney(NaLeag * 10, Main.Season, true, this);
                                    NamL = tsys.TOpisZagl;
                                }
                                z1x.setText(NamL);
                                z2x.setVisibility(View.GONE);
                                // The third column counts every team sharing this Team.Leag value.
                                int z=0;
                                for (int kkk = 1; kkk <= Team.Count; kkk++) {
                                    if (Team.Leag[kkk] == Team.Leag[kk]) z++;
                                }
                                z3x.setText(String.valueOf(z));
                                // The row shows the flag of the first team found in that league.
                                z1x.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(Team.Nat[kk].toLowerCase(), "drawable", getPackageName())), null, null, null);
                                naish = true;
                            }
                        }
                    }
                    //national team groups come after the leagues
                    if (!naish) {
                        // After the kol2 leagues come four fixed national group rows: with 12
                        // leagues, positions 13 to 16 get them, and Click_TableT turns those rows
                        // into 201 to 204.
                        NamL = "";
                        if (k + 1 == kol2 + 1) NamL = "Сборные Европы";
                        if (k + 1 == kol2 + 2) NamL = "Сборные Америки";
                        if (k + 1 == kol2 + 3) NamL = "Сборные Азии";
                        if (k + 1 == kol2 + 4) NamL = "Сборные Африки";
                        if (!NamL.equals("")) {
                            z1x.setText(NamL);
                            z2x.setVisibility(View.GONE);
                            z3x.setText("");
                            z1x.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier("world", "drawable", getPackageName())), null, null, null);
                            naish = true;
                        }
                    }

                    // Positions past the group rows are skipped.
                    if (!naish) continue;
                } //Choose teamRej=0

                // In career mode the team comes straight from the sorted picks.
                if (ChooseTeamRej == -1) kk = carrier.FreeTeams[k];

                if (ChooseTeamRej != 0) {
                    z1x.setText(Team.Nam[kk]);
                    z2x.setText(Main.NatFullName(Team.Nat[kk]));
                    z2x.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                                    getResources().getIdentifier(Team.Nat[kk].toLowerCase(), "drawable", getPackageName())), null, null, null);
                    z2x.setVisibility(View.VISIBLE);
                    z1x.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Position within its own league: 1 plus the count of league-mates for which
                // Team.Sravn(mate, team) is true, over the league size. A team with three such
                // mates in an 18-team league shows 4/18.
                if (ChooseTeamRej == -1) {
                    int maxK2 = 1;
                    int maxK = 0;
                    for (int k2 = 1; k2 <= Team.Count; k2++) {
                        if (Team.Leag[k2] == Team.Leag[kk]) {
                            maxK++;
                            if (Team.Sravn(k2,kk)) maxK2++;
                        }
                    }
                    z3x.setText(maxK2+"/"+maxK);
                }
                // Strength is shown truncated to a whole number.
                if (ChooseTeamRej > 0) z3x.setText(String.valueOf((int) Team.Pow[kk]));

                TableRow TRowx = findViewById(getResources().getIdentifier("TRowStart" + nRow, "id", getPackageName()));
                TRowx.setVisibility(View.VISIBLE);
                TableRow.LayoutParams tp1s = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 3f);
                TableRow.LayoutParams tp2s = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT, 4f);
                TableRow.LayoutParams tp3s = new TableRow.LayoutParams(dpToPx(45), TableRow.LayoutParams.FILL_PARENT, 0f);
                z1x.setLayoutParams(tp1s);
                z2x.setLayoutParams(tp2s);
                z3x.setLayoutParams(tp3s);
                // kol remembers the last filled row so the loop below can hide the rest.
                kol = nRow;
            } //not(Choose=-1)and(k>19)
        }
        // Hides rows left from a longer earlier list.
        for (kk = kol + 1; kk <= GrKolY; kk++) {
            TableRow TRowx = findViewById(getResources().getIdentifier("TRowStart" + kk, "id", getPackageName()));
            TRowx.setVisibility(View.GONE);
        }
    }

    public void ShowLeagueList(){
        ChooseTeamRej=0;
        Draw_TeamList();
    }

    /**
     * Records the two options as StartCarrier does, then opens the league list, from which a team
     * of any league or national group can be chosen.
     */
    public void StartScenario(){
        MD.NewGameRusNames=((CheckBox) findViewById(R.id.checkBox1)).isChecked();
        MD.NewGameEasy=((CheckBox) findViewById(R.id.checkBox2)).isChecked();
        ShowLeagueList();
    }

    public void StartMilevanSite(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gamestudio.example"));
        startActivity(browserIntent);
    }

    /**
     * Closes this activity together with all activities below it in the task.
     */
    public void GameEnd(){
        finishAffinity();
    }

    /**
     * Removes the iNomer-th six-line record by copying the others to savedata2.dat, renaming that
     * over savedata.dat, and redrawing the list. iNomer is the table row, which equals the
     * record's position because LoadGame fills rows in file order. Any failure is swallowed and
     * the list is redrawn. Once the last save is removed and the rename succeeds, the file remains
     * but is empty, so the list shows no rows instead of the not-found message.
     */
    public void DeleteLoadGame(int iNomer){
        File fin = new File(getExternalFilesDir(null)+"/savedata.dat");
        int nomer;
        nomer = 0;
        try {
            File file = new File(getExternalFilesDir(null), "savedata2.dat");
            FileWriter fw = new FileWriter(file);
            Scanner fileInput = new Scanner(fin);

            //copy every save except the chosen one, six lines per save
            while (fileInput.hasNext()) {
                nomer++;
                String s1 = fileInput.nextLine();
                String s2 = fileInput.nextLine();
                String s3 = fileInput.nextLine();
                String s4 = fileInput.nextLine();
                String s5 = fileInput.nextLine();
                String s6 = fileInput.nextLine();
                if (nomer != iNomer) {
                    fw.write(s1+"\n");
                    fw.write(s2+"\n");
                    fw.write(s3+"\n");
                    fw.write(s4+"\n");
                    fw.write(s5+"\n");
                    fw.write(s6+"\n");
                }
            }
            fw.flush();
            fw.close();
            fileInput.close();

            File fin2 = new File(getExternalFilesDir(null)+"/savedata2.dat");
            File fout = new File(getExternalFilesDir(null)+"/savedata.dat");
            // The copy takes the original's name; until this point savedata.dat has not been
            // changed.
            fin2.renameTo(fout);
        } catch (Throwable t) {
        }
        LoadGame();
    }

    /**
     * Only Yes deletes; iNomer is the tapped row and saveName is the label built in Click_TableT.
     */
    public void Try_DeleteGame(final int iNomer, String saveName){
        AlertDialog.Builder builder=new AlertDialog.Builder(start.this);
        builder.setTitle("Удалить игру ("+saveName+")?");
        builder.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                DeleteLoadGame(iNomer);
            }
        });
        builder.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }
}
