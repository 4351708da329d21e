/*
 * Shows the user's squad in one table and lets the user edit the lineup for the next match
 * (MT.Zai, places 1..8), then start that match. onCreate finds the rows and cells by resource
 * name. Outside a match it fills empty lineup places with Fill_Zai, and each redraw reads the
 * current MT values. A tap on a name opens playprof; a tap on the lineup cell opens a dialog that
 * swaps places between two players. Click_StartMatch needs all eight places taken, resets mp's
 * situation fields, runs mp.Start_Match and hands over to mat.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's squad (MT) in one table (MD.RosterTableRejim 0): the lineup for the next match
 * (MT.Zai, places 1..8) and, when a match is due, its start. During a match it is read-only.
 */
public class roster extends AppCompatActivity {

    // Row 0 is the header, row i player i; cells 1..9 of a row.
    TextView[][] ToGr = new TextView[28][10];
    TableRow[] ToGRow = new TableRow[28];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Opened by Next day, mains has finished: without it the task would close.
                if (isTaskRoot()) startActivity(new Intent(roster.this, mains.class));
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // A first characteristic of 0 in slot 1 is taken to mean the squad is not loaded, so the
        // whole task closes.
        if (MT.XarAbs[1][1] == 0) {finishAffinity(); return;}

        // Ids are TRowRoster{i} and tRoster{i}x{j}; column 0 of ToGr is never bound, so cells are
        // addressed 1..9 only.
        for (int i = 0; i <= 27; i++) {
            ToGRow[i] = findViewById(getResources().getIdentifier("TRowRoster" + i, "id", getPackageName()));
            for (int j = 1; j <= 9; j++) ToGr[i][j] = findViewById(getResources().getIdentifier("tRoster" + i + "x" + j, "id", getPackageName()));
        }

        // Skipped during a match, so the lineup in use then is left exactly as it is.
        if (!mp.InMatch) Fill_Zai();
        Draw_Roster();
    }

    @Override
    protected void onResume() {
        if (!MD.DoNotHaveError) {finishAffinity(); super.onResume(); return;}
        super.onResume();
        if (MD.NeedRefreshScreen) {Draw_Roster(); MD.NeedRefreshScreen = false;}
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including when playprof or mat opens over this screen.
        Main.SaveGame(this);
        super.onStop();
    }

    public void ShowMessage(String Mess) {
        Toast.makeText(this, Mess, Toast.LENGTH_SHORT).show();
    }

    //Может ли игрок выйти на матч (как считает Main.AfterMatch)
    public boolean CanPlay(int i) {
        // All three counters must be zero; an injury alone does not stop a player from being
        // picked.
        return (MT.Arenda[i] == 0) & (MT.Out[i] == 0) & (MT.Disq[i] == 0);
    }

    public int ZaiHolder(int z) {
        // With duplicate holders this returns the lowest slot; 0 means the place is free.
        for (int i = 1; i <= MT.PlayerCount; i++) if (MT.Zai[i] == z) return i;
        return 0;
    }

    //Недоступные покидают заявку; пустое место занимает сильнейший свободный: доступный и подходящий по позиции, иначе доступный, иначе любой
    public void Fill_Zai() {
        for (int i = 1; i <= MT.PlayerCount; i++) if (!CanPlay(i)) MT.Zai[i] = 0;
        for (int z = 1; z <= 8; z++) if (ZaiHolder(z) == 0) {
            int p = 0, best = -1;
            for (int i = 1; i <= MT.PlayerCount; i++) if (MT.Zai[i] == 0) {
                // The weights rank availability above position fit above strength. Example: an
                // available player out of position with sum 300 scores 100300 and beats an
                // unavailable player in position with sum 900, who scores 10900. Ties keep the
                // lower slot because the test is strict >. This only holds while strength sums
                // stay below 10000.
                int v = MT.XarV(i, 1) + MT.XarV(i, 2) + MT.XarV(i, 3) + MT.XarV(i, 4);
                if (Scen.ZaiPosCheck(i, z)) v = v + 10000;
                if (CanPlay(i)) v = v + 100000;
                if (v > best) {best = v; p = i;}
            }
            // p stays 0 only when every player already has a place, which happens when PlayerCount
            // is under 8.
            if (p > 0) MT.Zai[p] = z;
        }
    }

    public void Draw_Roster() {
        ((TextView) findViewById(R.id.tRosterZagl)).setText(Team.Nam[Main.W]);
        findViewById(R.id.butRosterStart).setVisibility((mp.NeedPlayMatch & !mp.InMatch) ? View.VISIBLE : View.GONE);

        String[] head = {"", "   Фамилия", "Поз.", "Заявка", Scen.XarNam[1], Scen.XarNam[2], Scen.XarNam[3], Scen.XarNam[4], "Конд.", "Сост."};
        for (int j = 1; j <= 9; j++) {ToGr[0][j].setText(head[j]); ToGr[0][j].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));}
        // Rows past PlayerCount are hidden, so a squad can have at most 27 players.
        for (int i = 1; i <= 27; i++) ToGRow[i].setVisibility((i <= MT.PlayerCount) ? View.VISIBLE : View.GONE);

        for (int i = 1; i <= MT.PlayerCount; i++) {
            ToGr[i][1].setText(MT.PNam[i]);
            // The flag drawable is looked up by the lowercased nationality code.
            ToGr[i][1].setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(MT.PNat[i].toLowerCase(), "drawable", getPackageName())), null, null, null);
            ToGr[i][2].setText(Sostav.PosName(MT.Pos[i]));
            ToGr[i][3].setText(Scen.ZaiPosName(MT.Zai[i]));
            //игрок не на своей позиции
            ToGr[i][3].setBackgroundResource(Scen.ZaiPosCheck(i) ? 0 : R.color.colorMy);
            for (int j = 1; j <= 4; j++) ToGr[i][j + 3].setText(String.valueOf(MT.XarV(i, j)));
            ToGr[i][8].setText(String.valueOf(MT.Con[i]));

            String s = "";
            // Each later check overwrites the earlier one, so the label shown follows this
            // priority: loan, then ban, then out of team, then injury.
            if (MT.Inj[i] > 0) s = MT.InjTypeName(i);
            if (MT.Out[i] > 0) s = "вне команды";
            if (MT.Disq[i] > 0) s = "дисквалификация";
            if (MT.Arenda[i] > 0) s = "аренда";
            ToGr[i][9].setText(s);
        }
    }

    //Имя - профиль игрока, место в заявке - выбор места
    public void Click_RosterTable(View v) {
        for (int i = 1; i <= MT.PlayerCount; i++) {
            if (v == ToGr[i][1]) {
                MD.ShowPlayer = MT.PId[i];
                MD.PPInCubik = false; MD.PPInTalks = false;
                startActivity(new Intent(this, playprof.class));
            }
            if (v == ToGr[i][3]) Choose_Zai(i);
        }
    }

    public void Choose_Zai(final int i) {
        if (mp.InMatch) {ShowMessage("Во время матча заявку менять нельзя"); return;}
        if (!CanPlay(i)) {ShowMessage(MT.PNam[i] + " не может играть в этом матче"); return;}

        String[] items = new String[9];
        for (int z = 1; z <= 8; z++) items[z - 1] = Scen.ZaiPosName(z);
        items[8] = "Не в заявке";
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(MT.PNam[i]);
        adb.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Items 0..7 map to places 1..8; item 8 ("Не в заявке") gives 9 % 9 = 0, which
                // removes the player from the lineup.
                int z = (which + 1) % 9;
                // Прежний владелец места получает место этого игрока
                if (z > 0) {int h = ZaiHolder(z); if (h > 0) MT.Zai[h] = MT.Zai[i];}
                MT.Zai[i] = z;
                Draw_Roster();
            }
        });
        adb.show();
    }

    public void Click_StartMatch(View v) {
        for (int z = 1; z <= 8; z++) if (ZaiHolder(z) == 0) {ShowMessage("В заявке не занято место " + Scen.ZaiPosName(z)); return;}

        // Start_Match leaves these as the last match ended (mid-attack); a match starts from the tip-off, as after Main.ObnulPerem.
        mp.GameSit = 0; mp.GameSitPrev = 0; mp.ESituat = 0; mp.ESituatPrev = 0; mp.MultT = 0; mp.TimeAttack = 0; mp.Ball = 0;
        mp.Start_Match(this);
        startActivity(new Intent(this, mat.class));
        // Finishing here means that going back from mat does not return to a lineup that is
        // already in play.
        finish();
    }
}
