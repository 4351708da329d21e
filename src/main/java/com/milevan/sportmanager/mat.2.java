package com.milevan.sportmanager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

// Filling and showing the right-hand match table: clearing and styling its cells and rows
// for each table mode, and listing the match history.
public class mat extends AppCompatActivity {

    /**
     * Resets every right-table cell, then restyles rows and cells for the current mode in
     * mp.RTableRej, adjusts the left results table, and fills the right table at the end.
     */
    public void Prepare_RightTable()
    {
        //очистка
        for(int f=1; f<=100; f++)
        {
            for(int a=1; a<=5; a++)
            {
                TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + a), "id", getPackageName()));
                t.setTextColor(getResources().getColor(R.color.defaultTextColor));//Цвет текста (видимость)
                t.setCompoundDrawables(null, null, null, null);
                t.setPadding(0,0,0,0);
                t.setMaxLines(1);
                t.setText("");
            }
        }

        //Стартовая Заглушка
        if(mp.RTableRej==5)
        {
            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                // In the match-history mode all rows start hidden. Show_MatchHistory later reveals
                // only the rows it fills.
                r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Ход матча");

                for(int d=1; d<=5; d++) {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setGravity(Gravity.LEFT);
                    t.setBackgroundResource(0);
                    t.setCompoundDrawables(null, null, null, null);
                }
            }
        }

        //Регулировка отображения строк
        if(mp.RTableRej==4)
        {
            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                // The statistics mode uses 8 rows and three equally weighted columns. Columns 4
                // and 5 are GONE.
                if(f<=8) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Статистика матча");

                for(int d=1; d<=5; d++) {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    t.setGravity(Gravity.LEFT);
                    t.setCompoundDrawables(null, null, null, null);

                    if(d<=3) t.setVisibility(View.VISIBLE); else t.setVisibility(View.GONE);

                    TableRow.LayoutParams tt = null;

                    if( (d==3)|(d==1) ) if(d<=3) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if(d==2) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);

                    if( (d>=1) & (d<=3) )
                    {
                        t.setLayoutParams(tt);
                    }
                    t.setGravity(Gravity.CENTER);
                }
            }
        }

        //Прохождение матчей
        if( (mp.RTableRej==2)|((mp.RTableRej==3)&(tsys.TiLeag==2)) )
        {
            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                // One row per match, which is half the team count. For example, 16 teams show 8
                // rows.
                if(f<=tsys.Komand/2) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Проходящие матчи");

                for(int d=1; d<=5; d++) {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    if(d==1)t.setGravity(Gravity.CENTER);
                    if(d==2)t.setGravity(Gravity.LEFT);
                    if(d==3)t.setGravity(Gravity.CENTER);
                    if(d==4)t.setGravity(Gravity.LEFT);
                    if(d==5)t.setGravity(Gravity.CENTER);

                    t.setCompoundDrawables(null, null, null, null);

                    t.setVisibility(View.VISIBLE);

                    t.setLines(1);
                    t.setMaxLines(1);

                    // The negative right padding on the name columns lets long text run past the
                    // cell's edge instead of being cut off at the padding.
                    if( (d==2) | (d==4))t.setPadding(-1,0,-100,0);

                    TableRow.LayoutParams tt = null;
                    if( (d==1) | (d==5)) tt = new TableRow.LayoutParams(dpToPx(14), TableRow.LayoutParams.MATCH_PARENT,0);
                    if( (d==2) | (d==4)) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==3)) tt = new TableRow.LayoutParams(dpToPx(28), TableRow.LayoutParams.MATCH_PARENT,0);

                    t.setLayoutParams(tt);
                }
            }
        }

        //Турнирная таблица
        if( (mp.RTableRej==3) & (tsys.TiLeag>2) )
        {
            // Rows shown for the league table are the team count plus the team count divided by
            // the group count. For example, 12 teams in groups of 4 give 12 + 3 = 15 visible rows.
            int cul = tsys.Komand+1+(tsys.Komand/tsys.TiLeag) - 1;

            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                if(f<=cul) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Турнирная таблица");

                for(int d=1; d<=5; d++) {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    if(d==1)t.setGravity(Gravity.CENTER);
                    if(d==2)t.setGravity(Gravity.LEFT);
                    if(d==3)t.setGravity(Gravity.CENTER);
                    if(d==4)t.setGravity(Gravity.CENTER);

                    t.setCompoundDrawables(null, null, null, null);

                    if(d<=4) t.setVisibility(View.VISIBLE); else t.setVisibility(View.GONE);

                    t.setLines(1);
                    t.setMaxLines(1);

                    if( (d==2) )t.setPadding(-1,0,-100,0);

                    TableRow.LayoutParams tt = null;
                    if( (d==2) ) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==1) ) tt = new TableRow.LayoutParams(dpToPx(14), TableRow.LayoutParams.MATCH_PARENT,0);
                    if( (d==3) ) tt = new TableRow.LayoutParams(dpToPx(18), TableRow.LayoutParams.MATCH_PARENT,0);
                    if( (d==4) ) tt = new TableRow.LayoutParams(dpToPx(24), TableRow.LayoutParams.MATCH_PARENT,0);

                    if( d<=4 )t.setLayoutParams(tt);

                    // Row 1 is the column header of the league table and gets the header
                    // background.
                    if( (f==1) )
                    {
                        if( (d==1) ) t.setText("№");
                        if( (d==2) ) t.setText("Команда");
                        if( (d==3) ) t.setText("Оч.");
                        if( (d==4) ) t.setText("Раз.");

                        t.setBackgroundResource(R.color.colorShapkaMy);
                    }
                }
            }
        }

        //Параллельные матчи
        if( (mp.RTableRej==6) )
        {
            for(int f=1; f<=50; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                if(f<=tsys.Komand) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Проходящие матчи");

                for(int d=1; d<=5; d++)
                {
                    // In this mode each entry f owns ten cell ids instead of five, so its cells
                    // come from two consecutive five-cell rows. For example, f=2 styles cells
                    // 11–15 here and 16–20 in the second loop. Row visibility above is still keyed
                    // by f itself.
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + (((f-1)*10)+d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    if(d==1)t.setGravity(Gravity.LEFT);
                    if(d==3)t.setGravity(Gravity.CENTER);
                    if(d==5)t.setGravity(Gravity.RIGHT);

                    if( (d==1) | (d==3) | (d==5)) t.setVisibility(View.VISIBLE); else t.setVisibility(View.GONE);

                    TableRow.LayoutParams tt = null;
                    if( (d==1) | (d==5)) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==3)) tt = new TableRow.LayoutParams(dpToPx(6), TableRow.LayoutParams.MATCH_PARENT,0);

                    if( (d==1) | (d==3) | (d==5)) t.setLayoutParams(tt);
                }

                for(int d=1; d<=5; d++)
                {
                    // Second half of entry f: cells (f-1)*10+6 to +10. Here the middle cell
                    // stretches and the outer cells are fixed at 45dp, the reverse of the first
                    // half.
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + (((f-1)*10)+(d+5)), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    if(d==1)t.setGravity(Gravity.LEFT);
                    if(d==3)t.setGravity(Gravity.CENTER);
                    if(d==5)t.setGravity(Gravity.RIGHT);

                    if( (d==1) | (d==3) | (d==5)) t.setVisibility(View.VISIBLE); else t.setVisibility(View.GONE);

                    TableRow.LayoutParams tt = null;
                    if( (d==3)) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==1) | (d==5)) tt = new TableRow.LayoutParams(dpToPx(45), TableRow.LayoutParams.MATCH_PARENT,0);

                    if( (d==1) | (d==3) | (d==5))t.setLayoutParams(tt);
                }
            }
        }

        //Таблица команд соперников
        if(mp.RTableRej==1)
        {
            // Row 1 holds fixed column headers for the opponent table.
            TextView uu = findViewById(getResources().getIdentifier("tMatchRTable" + (1), "id", getPackageName()));
            uu.setText("Спортсмен");
            uu.setBackgroundResource(R.color.colorShapkaMy);

            TextView ii = findViewById(getResources().getIdentifier("tMatchRTable" + (2), "id", getPackageName()));
            ii.setText("Нация");
            ii.setBackgroundResource(R.color.colorShapkaMy);

            TextView oo = findViewById(getResources().getIdentifier("tMatchRTable" + (3), "id", getPackageName()));
            oo.setText("Очк.");
            oo.setBackgroundResource(R.color.colorShapkaMy);

            TextView pp = findViewById(getResources().getIdentifier("tMatchRTable" + (4), "id", getPackageName()));
            pp.setText("Сил");
            pp.setBackgroundResource(R.color.colorShapkaMy);

            TextView aa = findViewById(getResources().getIdentifier("tMatchRTable" + (5), "id", getPackageName()));
            aa.setText("Уст");
            aa.setBackgroundResource(R.color.colorShapkaMy);

            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                if(f<=9) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Команда соперника");

                for(int d=1; d<=5; d++)
                {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + ((f-1)*5 + d), "id", getPackageName()));

                    // Row 1 is skipped here so the header background set above is kept.
                    if(f > 1)
                    {
                        t.setBackgroundColor(Color.TRANSPARENT);
                        t.setBackgroundResource(0);
                        if(d==4) t.setBackgroundColor(Color.parseColor("#233188"));
                    }

                    if( (d==1) | (d==2) )t.setGravity(Gravity.LEFT);
                    else t.setGravity(Gravity.CENTER);

                    t.setCompoundDrawables(null, null, null, null);

                    if(d==1) t.setPadding(-1,0,-100,0);
                    t.setVisibility(View.VISIBLE);

                    TableRow.LayoutParams tt = null;
                    if( (d==1) ) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==2) ) tt = new TableRow.LayoutParams(dpToPx(32), TableRow.LayoutParams.MATCH_PARENT,0);
                    if( (d==3) ) tt = new TableRow.LayoutParams(dpToPx(23), TableRow.LayoutParams.MATCH_PARENT,0);
                    if( (d>=4) & (d<=5) ) tt = new TableRow.LayoutParams(dpToPx(22), TableRow.LayoutParams.MATCH_PARENT,0);

                    t.setLayoutParams(tt);
                }
            }

            // The special-action buttons are drawn only in the opponent mode, matching the button
            // panel shown below.
            Draw_butSpecAct();
        }

        //Отрисовка
        LinearLayout ll = findViewById(R.id.LayoutMatRightTable);
        // INVISIBLE rather than GONE keeps the panel's space in the layout when no mode is active.
        if (mp.RTableRej > 0) ll.setVisibility(View.VISIBLE); else ll.setVisibility(View.INVISIBLE);

        LinearLayout lll = findViewById(R.id.LayoutButSpecSoper);
        if (mp.RTableRej == 1) lll.setVisibility(View.VISIBLE); else lll.setVisibility(View.GONE);

        //Очистка для левой таблица результатов
        for(int f=0; f<=8; f++)
            for(int g=1; g<=6; g++)//6-ть колонн всего, третья скрыта
            {
                // The left table uses 6 cells per row, with ids f*6+g for rows 0–8. Row 0 is the
                // header, so the coloured background at column 5 applies only from row 1 on.
                TextView g1 = findViewById(getResources().getIdentifier("tMatchMyTeam" + ((f*6) + g), "id", getPackageName()));
                if(g == 3) g1.setVisibility(View.GONE);
                if(g >= 4) g1.setGravity(Gravity.CENTER);

                if( (g==5) & (f>0) )
                {
                    g1.setBackgroundColor(Color.parseColor("#233188"));
                }
            }
        // Filling runs after the styling, because the Show_ methods write into cells whose layout
        // was just set.
        Draw_RightTable();
    }

    public void Draw_RightTable()
    {
        // When RejimOtladki is 2, the table is styled but nothing is filled in.
        if(Main.RejimOtladki!=2)
        {
            if(mp.RTableRej==6) Show_ParalMatches_Full();

            if(mp.RTableRej==5) Show_MatchHistory();

            if(mp.RTableRej==4) Show_MatchHStatistic();

            if( (mp.RTableRej==3) & (tsys.TiLeag>2) ) Show_TourneyTable();

            // A two-group league in mode 3 is shown as parallel matches rather than a league
            // table, matching the branch condition in Prepare_RightTable.
            if( (mp.RTableRej==2) | ((mp.RTableRej==3) & (tsys.TiLeag==2)) ) Show_ParalMatches();

            if(mp.RTableRej==1) Show_MatchSoper();
        }
    }

    public void Show_MatchHistory()
    {
        int e=0;
        int j=0;
        // e counts table rows used, not history entries. A period change inserts an extra header
        // row, so e can grow faster than m.
        for(int m=1; m<=mp.MatchHistoryCount; m++)
        {
            e=e+1;
            // Only 100 table rows exist, so entries beyond that are skipped but still counted in
            // e.
            if(e<=100)//в таблице 100 строк
            {
                // MatchHistory[m][3] is the period of the event. A header row is written whenever
                // it differs from the previous event's period. The first event always differs
                // because j starts at 0.
                if(j!=mp.MatchHistory[m][3])
                {
                    j=mp.MatchHistory[m][3];

                    //Формируем заглушку
                    TextView t1 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 1), "id", getPackageName()));
                    t1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                    t1.setVisibility(View.VISIBLE);
                    t1.setBackgroundResource(R.color.colorNeutral);

                    //Выводим название таймов
                    if (j <= 4) t1.setText(("Четверть №" + j));
                    if (j > 4) t1.setText(("Овертайм №" + (j - 4)));

                    for(int k=2; k<=5; k++)
                    {
                        TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + k), "id", getPackageName()));
                        t.setVisibility(View.GONE);
                    }
                    // The header took a row, so the event goes on the next row. This can push e to
                    // 101, which the check below rejects.
                    e=e+1;
                }

                // The header increment may have reached the row limit, so the limit is checked
                // again before writing the event.
                if(e<=100)
                {
                    //Первая колонка
                    TextView t2 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 1), "id", getPackageName()));
                    t2.setLayoutParams(new TableRow.LayoutParams(dpToPx(30), TableRow.LayoutParams.MATCH_PARENT, 0));
                    t2.setText(mp.TimToTimeGlobal(mp.MatchHistory[m][2]));
                    t2.setVisibility(View.VISIBLE);

                    // Own-team events put the name in cell 2 and the points in cell 3. Cell 4 is
                    // left INVISIBLE so it keeps its weighted space and pushes the entry to the
                    // left.
                    if(mp.Team(mp.MatchHistory[m][0])==true)
                    {
                        TextView t3 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 2), "id", getPackageName()));
                        t3.setText(mp.MNam[mp.MatchHistory[m][0]]);
                        t3.setVisibility(View.VISIBLE);
                        t3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                        t3.setBackgroundResource(R.drawable.grad_myteam);

                        TextView t4 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 3), "id", getPackageName()));
                        t4.setText( "+" + (mp.MatchHistory[m][1]) );
                        t4.setLayoutParams(new TableRow.LayoutParams(dpToPx(15), TableRow.LayoutParams.MATCH_PARENT, 0));
                        t4.setVisibility(View.VISIBLE);

                        TextView t5 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 4), "id", getPackageName()));
                        t5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                        t5.setVisibility(View.INVISIBLE);

                        TextView t6 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 5), "id", getPackageName()));
                        t6.setVisibility(View.GONE);
                    }

                    // Opponent events mirror the layout. Cell 2 is an invisible weighted spacer,
                    // the name goes in cell 3 and the points in cell 4, which shifts the entry to
                    // the right.
                    if(mp.Team(mp.MatchHistory[m][0])==false)
                    {
                        TextView t3 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 3), "id", getPackageName()));
                        t3.setText(mp.MNam[mp.MatchHistory[m][0]]);
                        t3.setVisibility(View.VISIBLE);
                        t3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                        t3.setBackgroundResource(R.drawable.grad_soper);

                        TextView t4 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 4), "id", getPackageName()));
                        t4.setText( "+" + (mp.MatchHistory[m][1]) );
                        t4.setLayoutParams(new TableRow.LayoutParams(dpToPx(15), TableRow.LayoutParams.MATCH_PARENT, 0));
                        t4.setVisibility(View.VISIBLE);

                        TextView t5 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 2), "id", getPackageName()));
                        t5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                        t5.setVisibility(View.INVISIBLE);

                        TextView t6 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 5), "id", getPackageName()));
                        t6.setVisibility(View.GONE);
                    }
                }
            }
        }

        // e can be 101 after a header increment. It is capped so the loop below only looks up rows
        // that exist.
        if(e>100) e=100;

        // Rows are revealed only up to the last one used. In mode 5 the preparation step leaves
        // all rows GONE, so unused rows stay hidden.
        for(int r=1; r<=e; r++)
        {
            TableRow r1 = findViewById(getResources().getIdentifier("TRowMatchRTable" + (r), "id", getPackageName()));
            r1.setVisibility(View.VISIBLE);
        }
    }

}
