package com.milevan.sportmanager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Scanner;

/**
 * The user's team screen (the button КОМАНДА). It shows the section MD.ShowMTRej: -1 the rules
 * (section MD.ShowRulesRazdel of res/raw/rules), 5 the coach's career with the clubs that offer a
 * job, any other value the season statistics of the user's players. The menu changes the section.
 */
public class MyTeamAct extends AppCompatActivity
{
    /** Row r holds the cells tMT{r}x1..x7; row 0 is the header. */
    TextView[][] ToGr = new TextView[77][7];
    TableRow[] ToGRow = new TableRow[77];
    int[] RowTeam = new int[77];      //клуб, предлагающий работу, в строке
    long[] RowPlayer = new long[77];  //игрок в строке
    public int GrKolY = 76;
    int RulesCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteamact);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // As the other screens: a club whose squad is not loaded closes the app. A coach without a
        // club has no squad.
        if ((Main.W > 0) && (MT.XarAbs[1][1] == 0)) {finishAffinity(); return;}

        for (int i = 0; i <= GrKolY; i++)
        {
            // Ids are looked up by name as tMT{row}x{col} and TRowMT{row}. Every one from 0 to
            // GrKolY must exist in the layout, since Draw_Screens touches all of them.
            for (int j = 1; j <= 7; j++) ToGr[i][j-1] = findViewById(getResources().getIdentifier("tMT" + i + "x" + j, "id", getPackageName()));
            ToGRow[i] = findViewById(getResources().getIdentifier("TRowMT" + i, "id", getPackageName()));
        }

        Draw_Screens();
    }

    @Override
    protected void onResume()
    {
        // Closes the app after a critical load error. super.onResume still runs, as the activity
        // lifecycle requires.
        if (MD.DoNotHaveError == false) {finishAffinity(); super.onResume(); return;} //Критическая ошибка при загрузке - закрываемся
        super.onResume();
        // The flag is cleared only after the redraw, so each request redraws once.
        if (MD.NeedRefreshScreen) {Draw_Screens(); MD.NeedRefreshScreen = false; }
    }

    public void Click_MainMenuShow(View v)
    {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.myteammenu, popup.getMenu());
        popup.show();
    }

    public void Click_MyTeamMenuItem(MenuItem mitem)
    {
        // Unknown items leave the section as it was but still redraw.
        if (mitem.getItemId() == R.id.MenuMyTeam0) MD.ShowMTRej = 0;
        if (mitem.getItemId() == R.id.MenuMyTeam5) MD.ShowMTRej = 5;
        if (mitem.getItemId() == R.id.MenuMyTeamRules) MD.ShowMTRej = -1;
        Draw_Screens();
    }

    public void Click_Close(View v) { finish(); }

    public void Click_RulesPrev(View v)
    {
        // Keeps the section within 0..RulesCount-1. RulesCount comes from the last Show_Rules
        // pass.
        if (MD.ShowRulesRazdel > 0) MD.ShowRulesRazdel--;
        Draw_Screens();
    }

    public void Click_RulesNext(View v)
    {
        if (MD.ShowRulesRazdel < RulesCount - 1) MD.ShowRulesRazdel++;
        Draw_Screens();
    }

    public void Click_TableT(View v)
    {
        int k = -1;
        // Any column of a row selects that row.
        for (int i = 0; i <= GrKolY; i++) for (int j = 0; j <= 6; j++) if (ToGr[i][j] == v) k = i;
        if (k < 0) return;

        // A club of the job list opens its profile, whose menu takes the job.
        if ((MD.ShowMTRej == 5) && (RowTeam[k] > 0))
        {
            MD.ShowTeam = RowTeam[k]; MD.ShowTeamRej = 0;
            startActivity(new Intent(this, teamprof.class));
        }
        // A player's name opens his profile.
        if ((MD.ShowMTRej != 5) && (RowPlayer[k] > 0) && (v == ToGr[k][0]))
        {
            MD.ShowPlayer = RowPlayer[k];
            MD.PPInCubik = false; MD.PPInTalks = false;
            startActivity(new Intent(this, playprof.class));
        }
    }

    public void Draw_Screens()
    {
        for (int i = 0; i <= GrKolY; i++)
        {
            // Clearing RowTeam and RowPlayer keeps a click from acting on a row left over from the
            // previous section.
            ToGRow[i].setVisibility(View.GONE); RowTeam[i] = 0; RowPlayer[i] = 0;
            // Resets bold headers and flag icons so they don't carry into the next section.
            for (int j = 0; j <= 6; j++) {ToGr[i][j].setText(""); ToGr[i][j].setTypeface(null, Typeface.NORMAL); ToGr[i][j].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);}
        }
        findViewById(R.id.LLMTRules).setVisibility(MD.ShowMTRej == -1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.SVMTTable).setVisibility(MD.ShowMTRej == -1 ? View.GONE : View.VISIBLE);

        if (MD.ShowMTRej == -1) Show_Rules();
        else if (MD.ShowMTRej == 5) Show_Career();
        else Show_Stat();
    }

    /** Fills row r with the texts, bold for a header. */
    public void Row(int r, boolean head, String... s)
    {
        ToGRow[r].setVisibility(View.VISIBLE);
        // Cells past s.length keep the empty text set by Draw_Screens.
        for (int j = 0; j < s.length; j++) {ToGr[r][j].setText(s[j]); if (head) ToGr[r][j].setTypeface(null, Typeface.BOLD);}
    }

    /** The rules file has the tutorial's format: a first line, then "!n" and one line of text. */
    public void Show_Rules()
    {
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.rules));
        // The first line is not a section.
        scanner.nextLine();
        String str = "", s;
        RulesCount = 0;
        while (scanner.hasNext())
        {
            s = scanner.nextLine();
            // Every "!" line counts as a section, numbered from 0. The text is the single line
            // after "!n", read here so it is not taken for a marker. A missing section leaves str
            // empty.
            if (s.startsWith("!")) {RulesCount++; if (s.equals("!" + MD.ShowRulesRazdel)) str = scanner.nextLine();}
        }
        scanner.close();
        ((TextView) findViewById(R.id.tMTZagl)).setText("Правила");
        ((TextView) findViewById(R.id.tMTInfo)).setText("");
        ((TextView) findViewById(R.id.tMTRulesText)).setText(Html.fromHtml(str));
        ((TextView) findViewById(R.id.tMTRulesN)).setText((MD.ShowRulesRazdel + 1) + " / " + RulesCount);
        findViewById(R.id.butMTRulesPrev).setVisibility(MD.ShowRulesRazdel > 0 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.butMTRulesNext).setVisibility(MD.ShowRulesRazdel < RulesCount - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** The league's name; national teams' tourneys sit 200 further (as mains.ButMain3). */
    public String LeagName(int T, int L)
    {
        // Example: league 3 of a national team reads TourneyName[203].
        if (Team.IsSbor(T)) L = L + 200;
        // 0 or anything past 500 shows "-".
        if ((L <= 0) || (L > 500)) return "-";
        return MD.TourneyName[L];
    }

    public void Show_Career()
    {
        ((TextView) findViewById(R.id.tMTZagl)).setText("Карьера тренера");
        String s = "Репутация: " + carrier.Rep;
        if (carrier.RepAdditional > 0) s = s + " (+" + carrier.RepAdditional + ")";
        ((TextView) findViewById(R.id.tMTInfo)).setText(s);

        //Поля Carr: 0 - команда, 1 - лига, 2 - место по заданию, 3 - занятое место, 4 - прирост репутации
        Row(0, true, "", "Команда", "Лига", "Задание", "Место", "Репутация");
        int r = 1;
        // When there are no seasons, this placeholder takes row 1.
        if (carrier.CarrN == 0) Row(r++, false, "", "Завершённых сезонов пока нет");
        for (int k = 1; k <= carrier.CarrN; k++)
        {
            int[] c = carrier.Carr[k];
            // A target of 0 means no place was set and shows "-".
            Row(r++, false, k + ".", Team.Nam[c[0]], LeagName(c[0], c[1]), c[2] > 0 ? String.valueOf(c[2]) : "-", String.valueOf(c[3]), "+" + c[4]);
        }
        // Offers show only while InJobChange holds, which StartNewSeason clears.
        if (!carrier.InJobChange) return;

        Row(r++, true, "", "Вам предлагают работу:", "Лига", "Сила");
        // Empty entries are skipped, but the numbering follows k, so the numbers can have gaps.
        for (int k = 0; k <= 24; k++)
        {
            int t = carrier.FreeTeams[k];
            if (t <= 0) continue;
            Row(r, false, (k + 1) + ".", " " + Team.Nam[t], LeagName(t, Team.Leag[t]), String.valueOf((int) Team.Pow[t]));
            // The flag drawable is named by the lower-case nation code and must exist.
            Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[t].toLowerCase(), "drawable", getPackageName()));
            ToGr[r][1].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            RowTeam[r++] = t;
        }
    }

    public void Show_Stat()
    {
        ((TextView) findViewById(R.id.tMTZagl)).setText("Статистика игроков");
        // A coach without a club has no squad.
        if (Main.W == 0) {((TextView) findViewById(R.id.tMTInfo)).setText("Вы уволены и сейчас не возглавляете команду."); return;}
        ((TextView) findViewById(R.id.tMTInfo)).setText(Team.Nam[Main.W] + ": статистика сезона");

        //PlayerStat: 0 очки, 1 броски, 2 перехваты/блоки, 3 лучший игрок, 4 в заявке, 5 доступен
        Row(0, true, "Игрок", "Очки", "Броски", "Перехв./ блоки", "Лучший игрок", "В заявке", "Доступен");
        for (int i = 1; i <= MT.PlayerCount; i++)
        {
            int[] p = MT.PlayerStat[i];
            // Row i is squad slot i, so a click maps straight to MT.PId[i].
            Row(i, false, MT.PNam[i], "" + p[0], "" + p[1], "" + p[2], "" + p[3], "" + p[4], "" + p[5]);
            RowPlayer[i] = MT.PId[i];
        }
    }
}
