/*
 * Shows a browser for sports tournaments that draws standings, play-off pairs, played and upcoming
 * match lists, rating tables and per-season history into one fixed grid of 80 rows by 18 text
 * cells. Shared fields choose what is drawn. MD.ShowTourney packs a tourney id and a phase as
 * id*10+phase, and negative values pick a rating view. MD.ShowTourneySeason names the season,
 * MD.ShowTourneyRej chooses phase mode (0) or match mode (1), and MD.ShowTourneyMatch is a
 * played-match index when positive or an upcoming-round offset when negative. Menu handlers, cell
 * taps and the previous/next buttons change these fields and then call ShowTourney, which
 * dispatches to one drawing method. Each drawing method calls ClearToGrTable before it fills cells
 * from tsys, Team, Tourney, the slot's history file or the matchres table.
 */
package com.milevan.sportmanager;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Scanner;

public class TourneyScreen extends AppCompatActivity {

    /**
     * Row views indexed 1..80; index 0 stays empty so row numbers match the first index of ToGr.
     */
    TableRow[] ToGRow = new TableRow[81];
    /**
     * Cell views as [row][column], rows 1..80 and columns 0..17; row 1 is the header in most views
     * and row 0 is never filled.
     */
    TextView[][] ToGr = new TextView[81][18];
    /**
     * Thirty-two buttons found by the ids butTShowSelectT1..butTShowSelectT32, stored at indexes
     * 0..31.
     */
    Button[] ButSelectT = new Button[32];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        for(int w=0;w<=(18)*(80) -1;w++)
        {
            // The flat index w walks the 1440 cells row by row; for example w=20 gives row 2,
            // column 2 and the view id tourneyTW21.
            int index = (w /18)+(1);//строка
            int index2 = (w %18);//столбец
            ToGr[index][index2] = findViewById(getResources().getIdentifier("tourneyTW"+(w + 1), "id",  getPackageName()));
            ToGr[index][index2].setSingleLine(true);
        }

        for(int w=1;w<=80;w++)
        {
            ToGRow[w]=findViewById(getResources().getIdentifier("TourneyTRow"+w, "id", getPackageName()));
        }

        for(int w=1;w<=32;w++)
        {
            ButSelectT[w-1] = findViewById(getResources().getIdentifier("butTShowSelectT"+w, "id",  getPackageName()));
        }

        // A shown season of 0 means none was chosen yet, so the current season is taken.
        if(MD.ShowTourneySeason==0)
        {
            MD.ShowTourneySeason=Main.Season;
        }


        if(MD.ShowTourneyRej==1)
            MD.iTotalMatch=GetTourneyPlayedMatchCount();


        ShowTourney();

    }


    /**
     * Returns a new drawable holding the bitmap resized by scaleFactor, or the argument itself
     * when it is null or not a BitmapDrawable. Sizes are rounded, so a 64x48 bitmap at 0.5 becomes
     * 32x24; filtering is off.
     */
    public   Drawable scaleImage (Drawable image, float scaleFactor ) {

        if ( (image == null) || !(image instanceof BitmapDrawable) ) {
            return image;
        }

        Bitmap b = ((BitmapDrawable)image).getBitmap();

        int sizeX = Math.round(b.getWidth() * scaleFactor);
        int sizeY = Math.round(b.getHeight() * scaleFactor);

        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, sizeX, sizeY, false);

        image = new BitmapDrawable(getResources(), bitmapResized);

        return image;

    }

    /**
     * Shows the main tourney menu anchored to the tapped view. Items 4 to 7 act on a chosen
     * tourney, so they are visible only while MD.ShowTourney is positive; item 33 is shown for a
     * user team that is not a national team and item 34 for one that is, both only when Main.W is
     * above 0.
     */
    public void Click_MainMenuShow(View v)
    {
        PopupMenu popup=new PopupMenu(TourneyScreen.this, v);
        popup.inflate(R.menu.tourneymenu);
        popup.show();

        popup.getMenu().findItem(R.id.MenuTourney4).setVisible(MD.ShowTourney>0);
        popup.getMenu().findItem(R.id.MenuTourney5).setVisible(MD.ShowTourney>0);
        popup.getMenu().findItem(R.id.MenuTourney6).setVisible(MD.ShowTourney>0);
        popup.getMenu().findItem(R.id.MenuTourney7).setVisible(MD.ShowTourney>0);
        popup.getMenu().findItem(R.id.MenuTourney33).setVisible(!Team.IsSbor(Main.W)&Main.W>0);
        popup.getMenu().findItem(R.id.MenuTourney34).setVisible(Team.IsSbor(Main.W)&Main.W>0);


    }

    /**
     * Dispatches a main-menu choice. Items 31 to 34 store the rating codes -1 to -4 in
     * MD.ShowTourney before drawing, so a later ShowTourney call redraws the same rating. Items 4,
     * 5 and 6 are refused with a toast in the start season while the tourney's phase is 9, since
     * the phase-9 rule below needs a previous season.
     */
    public void Click_TourneyMenuItem(MenuItem mi) {


        if (mi.getItemId() == R.id.MenuTourney1) MenuTourDop_Show(0);
        if (mi.getItemId() == R.id.MenuTourney2) {

            // Loads the top level of the tourney tree; when it marks an entry in Scen.TourTreeMy,
            // the submenu named by that entry's value opens directly.
            Scen.Load_ScenTourTree(0,TourneyScreen.this);
            if(Scen.TourTreeMy>=0)
            MenuTourDop_Show(Integer.valueOf(Scen.TourTree[Scen.TourTreeMy][1]));

        }
        if (mi.getItemId() == R.id.MenuTourney31) {

            MD.ShowTourney=-1;

            Show_SborRating();
        }
        if (mi.getItemId() == R.id.MenuTourney32) {

            MD.ShowTourney=-2;

            Show_ClubRating();
        }
        if (mi.getItemId() == R.id.MenuTourney33) {

            MD.ShowTourney=-3;
            Show_ClubRating();
        }
        if (mi.getItemId() == R.id.MenuTourney34) {

            MD.ShowTourney=-4;

            Show_SborRating();
        }

        // Returns to phase mode on the tourney's current phase. Phase value 9 is handled as having
        // no current phase, so the view goes to the final phase MaxFasa of last season; for
        // example tourney 12 with MaxFasa 3 becomes 123 in the previous season.
        if (mi.getItemId() == R.id.MenuTourney4) {

            int NT=MD.ShowTourney/10;

            if(Main.Season==Main.StartSeason & Tourney.Fasa[NT]==9)
            {
                ShowMessage("Жеребьевка турнира еще не состоялась");
                return;
            }

            if(Tourney.Fasa[NT]==9)
            {
                MD.ShowTourney=NT*10+Tourney.MaxFasa[NT];
               MD.ShowTourneySeason=Main.Season-1;
            }
            else
            {
                MD.ShowTourney=NT*10+Tourney.Fasa[NT];
                MD.ShowTourneySeason=Main.Season;
            }

            MD.ShowTourneyRej=0;

            ShowTourney();

        }

        // Enters match mode at index 0, which ShowTourney turns into the latest played match or,
        // with nothing played, the next round; the count is recomputed because it depends on the
        // chosen tourney.
        if (mi.getItemId() == R.id.MenuTourney5) {

            if(Main.Season==Main.StartSeason & Tourney.Fasa[MD.ShowTourney/10]==9)
            {
                ShowMessage("Жеребьевка турнира еще не состоялась");
                return;
            }

            MD.ShowTourneyRej=1;
            MD.ShowTourneyMatch=0;
            MD.iTotalMatch=GetTourneyPlayedMatchCount();
            ShowTourney();

        }

        if (mi.getItemId() == R.id.MenuTourney6) {

            if(Main.Season==Main.StartSeason & Tourney.Fasa[MD.ShowTourney/10]==9)
            {
                ShowMessage("Жеребьевка турнира еще не состоялась");
                return;
            }


            ShowTourneyHistory();


        }

        // The winners list needs one finished season, so it is refused in the start season.
        if (mi.getItemId() == R.id.MenuTourney7) {

            if(Main.Season==Main.StartSeason)
            {
                ShowMessage("Список победителей будет доступен со второго сезона игры");
                return;
            }

            ShowTourneyWinners();

        }

    }

    /**
     * Finds the private mPopup field of the PopupMenu by reflection and calls
     * setForceShowIcon(true) on the object it holds, so icons appear beside item titles. Only
     * fields declared on the popup's own runtime class are searched; any failure is printed and
     * the menu keeps its default look.
     */
    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the tourney-tree menu for node SubTree, where 0 is the top level, anchored to button9.
     * The menu resource holds 30 items; entries 0..Scen.TourTreeCount inclusive get titles and are
     * shown, the rest are hidden, so a node may hold at most 30 entries. Click_TourneyMenuItemDop
     * maps item i back to entry i-1 of the same Scen.TourTree, so the tree must not be reloaded
     * between the two.
     */
    public void MenuTourDop_Show(int SubTree)
    {
        Scen.Load_ScenTourTree(SubTree,TourneyScreen.this);

        MenuItem [] mi=new MenuItem [(30)];
        PopupMenu popup=new PopupMenu(TourneyScreen.this, findViewById(R.id.button9));
        popup.inflate(R.menu.tourneymenuv2);
        popup.show();

        mi[0]=popup.getMenu().findItem(R.id.MenuTourneyDop1);
        mi[1]=popup.getMenu().findItem(R.id.MenuTourneyDop2);
        mi[2]=popup.getMenu().findItem(R.id.MenuTourneyDop3);
        mi[3]=popup.getMenu().findItem(R.id.MenuTourneyDop4);
        mi[4]=popup.getMenu().findItem(R.id.MenuTourneyDop5);
        mi[5]=popup.getMenu().findItem(R.id.MenuTourneyDop6);
        mi[6]=popup.getMenu().findItem(R.id.MenuTourneyDop7);
        mi[7]=popup.getMenu().findItem(R.id.MenuTourneyDop8);
        mi[8]=popup.getMenu().findItem(R.id.MenuTourneyDop9);
        mi[9]=popup.getMenu().findItem(R.id.MenuTourneyDop10);
        mi[10]=popup.getMenu().findItem(R.id.MenuTourneyDop11);
        mi[11]=popup.getMenu().findItem(R.id.MenuTourneyDop12);
        mi[12]=popup.getMenu().findItem(R.id.MenuTourneyDop13);
        mi[13]=popup.getMenu().findItem(R.id.MenuTourneyDop14);
        mi[14]=popup.getMenu().findItem(R.id.MenuTourneyDop15);
        mi[15]=popup.getMenu().findItem(R.id.MenuTourneyDop16);
        mi[16]=popup.getMenu().findItem(R.id.MenuTourneyDop17);
        mi[17]=popup.getMenu().findItem(R.id.MenuTourneyDop18);
        mi[18]=popup.getMenu().findItem(R.id.MenuTourneyDop19);
        mi[19]=popup.getMenu().findItem(R.id.MenuTourneyDop20);
        mi[20]=popup.getMenu().findItem(R.id.MenuTourneyDop21);
        mi[21]=popup.getMenu().findItem(R.id.MenuTourneyDop22);
        mi[22]=popup.getMenu().findItem(R.id.MenuTourneyDop23);
        mi[23]=popup.getMenu().findItem(R.id.MenuTourneyDop24);
        mi[24]=popup.getMenu().findItem(R.id.MenuTourneyDop25);
        mi[25]=popup.getMenu().findItem(R.id.MenuTourneyDop26);
        mi[26]=popup.getMenu().findItem(R.id.MenuTourneyDop27);
        mi[27]=popup.getMenu().findItem(R.id.MenuTourneyDop28);
        mi[28]=popup.getMenu().findItem(R.id.MenuTourneyDop29);
        mi[29]=popup.getMenu().findItem(R.id.MenuTourneyDop30);



        for (int i = 0; i <=Scen.TourTreeCount; i++) {
            // A value of zero or less names a tree node, titled by the entry's own text; a
            // positive value is a tourney id whose phase 0 in the current season is loaded only to
            // read its heading.
            if(Integer.valueOf(Scen.TourTree[i][1])<=0) {
                mi[i].setTitle(Scen.TourTree[i][0]);
            }
            else
            {
                // This load replaces whatever tourney tsys held before the menu opened.
                tsys.LoadTourney(Integer.valueOf(Scen.TourTree[i][1])*10,Main.Season,true,TourneyScreen.this);
                mi[i].setTitle(tsys.TOpisZagl);
            }

            mi[i].setVisible(true);
            // Icons are set only in the top-level menu: the drawable named by the lowercased third
            // field, or "world" when that field is empty.
            if(SubTree==0) {
                if (!Scen.TourTree[i][2].equals("")) {
                    mi[i].setIcon(getResources().getDrawable(getResources().getIdentifier(Scen.TourTree[i][2].toLowerCase(), "drawable", getPackageName())));
                } else {
                    mi[i].setIcon(getResources().getDrawable(getResources().getIdentifier("world", "drawable", getPackageName())));
                }
            }
        }



        for (int i = Scen.TourTreeCount+1; i <= 29; i++) {
            mi[i].setVisible(false);
        }

        // Icons are forced only where they were set, in the top-level menu.
        if(SubTree==0)setForceShowIcon(popup);

    }




    /**
     * Handles a tree-menu choice by comparing the item id with MenuTourneyDopBack and
     * MenuTourneyDop1..MenuTourneyDop30, resolved by name. The back item reopens the top level. A
     * negative entry value opens that subtree; any other value is taken as a tourney id and shown
     * in phase mode on its current phase, with the same first-season check and phase-9 rule as the
     * main menu.
     */
    public void Click_TourneyMenuItemDop(MenuItem mi)
    {

        if(mi.getItemId()==getResources().getIdentifier("MenuTourneyDopBack", "id",  getPackageName()))
        {
            MenuTourDop_Show(0);
            return;
        }

        for (int i = 1; i <= 30; i++) {

            if(mi.getItemId()==getResources().getIdentifier("MenuTourneyDop"+i, "id",  getPackageName()))
            {
                if(Integer.valueOf(Scen.TourTree[i-1][1])<0)
                {
                    MenuTourDop_Show(Integer.valueOf(Scen.TourTree[i-1][1]));
                    return;
                }
                else
                {
                    int ResID=Integer.valueOf(Scen.TourTree[i-1][1]);

                    if(Main.Season==Main.StartSeason & Tourney.Fasa[ResID]==9)
                    {
                        ShowMessage("Жеребьевка турнира ещё не состоялась!");
                        return;
                    }

                    if(Tourney.Fasa[ResID]==9)
                    {
                        MD.ShowTourney=ResID*10+Tourney.MaxFasa[ResID];
                        MD.ShowTourneySeason=Main.Season-1;
                    }
                    else
                    {
                        MD.ShowTourney=ResID*10+Tourney.Fasa[ResID];
                        MD.ShowTourneySeason=Main.Season;
                    }


                    MD.ShowTourneyRej=0;

                    ShowTourney();

                    return;


                }
            }

        }



    }



    public void ShowMessage(String Text)
    {
        Toast toast = Toast.makeText(this,Text, Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Removes the marker that tsys.Pnt carries at 1000 and above: 1007 gives 7, while
     * ShowTourney_Table shows the same value as "7*".
     */
    private int PntWithoutMarker(int T) { return tsys.Pnt[T] >= 1000 ? tsys.Pnt[T] - 1000 : tsys.Pnt[T]; }

    public int dpToPx(int dp)
    {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 1.5 is 4.5 pixels, which becomes 5.
        return (int)(dp * density + 0.5f);
    }

    /**
     * Acts on a tapped grid cell by its text. A team name, with or without the leading space the
     * views add, opens that team's profile. The user's team opens the roster and closes this
     * screen unless bp.OnRace is set, in which case the search goes on. Text that starts with an
     * available tourney's full or short title switches to that tourney. Finally the text goes to
     * Main.NatFullName and a different result is shown as a toast.
     */
    public void TWClick(View v)
    {
        String TW=((TextView)v).getText().toString();

        // Texts shorter than three characters are ignored.
        if(TW.length()<3) return;

        for (int Tret = 1; Tret<=Team.Count; Tret++) {

            if(Team.Nam[Tret].equals(TW)|(" "+Team.Nam[Tret]).equals(TW))
            {

                if(Main.W!=Tret) {
                    MD.ShowTeam = Tret;
                    startActivity (new Intent(this, teamprof.class));
                    return;
                }
                else
                {

                    if(bp.OnRace) continue;
                    if(Main.W==Tret) {
                        Intent intent = new Intent(TourneyScreen.this, roster.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }

            }
        }

        // Tourney ids run from 1 to 500. A cell whose text starts with a tourney's full or short
        // title jumps to its current phase, or with no current phase to last season's final phase.
        for (int t = 1; t<=500; t++) {
            // There is no break, so when several tourneys match, each is drawn in turn and the
            // last one stays on screen.
            if (MD.TourneyAvl[t] && (TW.startsWith(MD.TourneyName[t])|TW.startsWith(Tourney.TourneyShortNameZagl(MD.TourneyName[t]))))
            {
                    MD.ShowTourney=t*10+(Tourney.Fasa[t]==9?Tourney.MaxFasa[t]:Tourney.Fasa[t]);
                    MD.ShowTourneySeason=Main.Season-(Tourney.Fasa[t]==9?1:0);
                    MD.ShowTourneyRej=0;
                    ShowTourney();
            }

        }


        String NatNam=Main.NatFullName(TW);
        // No toast is shown when the lookup returns the text unchanged or the fixed value " s1".
        if(NatNam.equals(TW)|NatNam.equals(" s1"))
        {

        }
        else ShowMessage(NatNam);

    }

    /**
     * Steps back. In phase mode phase 0 wraps to the final phase of the previous season; for
     * example 120 in season 5 becomes 123 in season 4 when MaxFasa is 3. In match mode an index
     * above 1 goes one match back, and 1, 0 and negative offsets are raised by one, so offset -2
     * becomes -1 and -1 becomes 0, which ShowTourney turns into the latest played match.
     */
    public void Click_butShowPrev(View v)
    {
        if(MD.ShowTourneyRej==0)
        {
            if (MD.ShowTourney%10 > 0) {
                MD.ShowTourney--;
            } else {
                MD.ShowTourneySeason--;
                MD.ShowTourney = (MD.ShowTourney / 10) * 10 + Tourney.MaxFasa[MD.ShowTourney / 10];
            }
        }

        if(MD.ShowTourneyRej==1)
        {
            MD.ShowTourneyMatch=MD.ShowTourneyMatch>1?MD.ShowTourneyMatch-1:MD.ShowTourneyMatch+1;
        }

        ShowTourney();
    }

    /**
     * Steps forward. In phase mode the phase grows while it is below the tourney's final phase or
     * its current phase, and otherwise wraps to phase 0 of the next season. In match mode positive
     * indexes grow by one, and zero or negative offsets fall by one, further into upcoming rounds.
     */
    public void Click_butShowNext(View v)
    {
        if(MD.ShowTourneyRej==0)
        {
            if (MD.ShowTourney%10 < Tourney.MaxFasa[MD.ShowTourney / 10]|MD.ShowTourney%10 < Tourney.Fasa[MD.ShowTourney / 10] ) {
                MD.ShowTourney++;
            } else {
                MD.ShowTourneySeason++;
                MD.ShowTourney = (MD.ShowTourney / 10) * 10;
            }
        }

        if(MD.ShowTourneyRej==1)
        {
            MD.ShowTourneyMatch=MD.ShowTourneyMatch> 0?MD.ShowTourneyMatch+1:MD.ShowTourneyMatch-1;
        }

        ShowTourney();
    }

    /**
     * Draws the view named by the shared fields. Codes -1 and -4 draw the national-team rating, -2
     * and -3 the club rating, and 0 draws nothing. Phase mode loads the phase into tsys and draws
     * a table when tsys.TiLeag exceeds 2, otherwise play-off pairs. Match mode draws a played
     * match for an index of 0 or more and an upcoming round for a negative one.
     */
    public void ShowTourney()
    {

        TextView tshowStage = findViewById(R.id.tshowStage);


        if(MD.ShowTourney<=0)
        {
            if(MD.ShowTourney==-1) Show_SborRating();
            if(MD.ShowTourney==-2) Show_ClubRating();
            if(MD.ShowTourney==-3) Show_ClubRating();
            if(MD.ShowTourney==-4) Show_SborRating();
            return;
        }

        if(MD.ShowTourneyRej==0) {

            ((TextView)findViewById(R.id.tRatingInfo)).setVisibility(View.GONE);




                // The flag is cleared first so that a set flag afterwards can only come from this
                // load.
                MD.MistakeLoadTourney = false;
                tsys.LoadTourney(MD.ShowTourney, MD.ShowTourneySeason, false, TourneyScreen.this);
                if (MD.MistakeLoadTourney) {
                    ShowMessage("Жеребьевка турнира не состоялась");
                    return;
                }



            TextView tshowZagl = findViewById(R.id.tshowZagl);

            tshowZagl.setText(tsys.TOpisZagl);
            tshowStage.setText(tsys.TOpisFasa);



            LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
            ls.setVisibility(View.VISIBLE);




            Button buttShowPrev = findViewById(R.id.buttShowPrev);



            // Back is offered unless this is phase 0 of the start season; next is offered until
            // the current phase of the current season is shown.
            if (MD.ShowTourneySeason > Main.StartSeason | MD.ShowTourney % 10 > 0) {
                buttShowPrev.setVisibility(View.VISIBLE);
            } else {
                buttShowPrev.setVisibility(View.INVISIBLE);
            }


            Button buttShowNext = findViewById(R.id.buttShowNext);


            if (MD.ShowTourneySeason < Main.Season | MD.ShowTourney % 10 < Tourney.Fasa[MD.ShowTourney / 10]) {
                buttShowNext.setVisibility(View.VISIBLE);
            } else {
                buttShowNext.setVisibility(View.INVISIBLE);
            }


            // TiLeag above 2 means group tables; 2 or less means pairs drawn by
            // ShowTourney_PlayOff.
            if (tsys.TiLeag > 2) ShowTourney_Table();
            else ShowTourney_PlayOff();

        }


        if(MD.ShowTourneyRej==1)
        {
            ((TextView)findViewById(R.id.tRatingInfo)).setVisibility(View.GONE);


            // With no played match, index 0 becomes offset -1, the next round.
            if(MD.ShowTourneyMatch==0&MD.iTotalMatch==0) {
                MD.ShowTourneyMatch=-1;
                ShowMatch_Future();
            }


            // An index beyond the played count, as reached by stepping forward from the latest
            // match, becomes offset -1; indexes of 1000 or more are left as they are.
            if(MD.ShowTourneyMatch>MD.iTotalMatch&MD.ShowTourneyMatch<1000)
            {
                MD.ShowTourneyMatch=-1;
            }

            if(MD.ShowTourneyMatch>=0) ShowMatch_Past();
            else ShowMatch_Future();
        }



    }

    /**
     * Lists the tourney's winner, runner-up and third places or semifinalists for each season from
     * the current one down to the start season, read from the history file of the game slot. The
     * file holds records of four lines each: tourney id*10+phase, team id, place and season. Only
     * records of the shown tourney's final phase and of the phase before it are used.
     */
    public void ShowTourneyWinners()
    {

        ((TextView)findViewById(R.id.tRatingInfo)).setVisibility(View.GONE);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        tsys.LoadTourney(MD.ShowTourney,Main.Season,true,TourneyScreen.this);

        TextView tshowZagl = findViewById(R.id.tshowZagl);
        tshowZagl.setText(tsys.TOpisZagl);
        LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
        ls.setVisibility(View.GONE);

        // K is the number of seasons played; for example start season 1 and season 4 give 4 rows
        // under the header.
        int K=(Main.Season-Main.StartSeason+1);
        int F=0;

        ClearToGrTable(K+1,3);


        for(int i=0;i<=3;i++)
        {
            ToGr[0+1][i].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        }


        ToGr[0+1][0].setText("Сезон");
        ToGr[0+1][1].setText("Победитель");
        ToGr[0+1][2].setText("Второе место");
        ToGr[0+1][3].setText("Третье место");

        TableRow.LayoutParams lp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);

        for (int i = 0; i <=1+K; i++) {
            ToGr[i+1][0].setLayoutParams(lp);
        }

        lp = new TableRow.LayoutParams(dpToPx(130), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <=1+K; i++) {
            ToGr[i+1][1].setLayoutParams(lp);
        }


        for (int i = 0; i <=1+K; i++) {
            ToGr[i+1][2].setLayoutParams(lp);
        }


        lp = new TableRow.LayoutParams(dpToPx(220), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <=1+K; i++) {
            ToGr[i+1][3].setLayoutParams(lp);
        }



        // Row 2 holds the current season and each older season sits one row lower.
        for (int Sz = Main.Season; Sz >= Main.StartSeason; Sz--) {
            F++;
            ToGr[F+1][0].setText(String.valueOf(Sz));


        }



        File file = new File(getExternalFilesDir(null) + "/history_t_"+Main.GameSlot+".dat");


        try
        {

            // Any failure to open or parse the file ends reading, and the cells written so far
            // stay.
            Scanner rd=new Scanner(file);

            String W1="";
            int Ysez=F+1;
            while (rd.hasNext()) {


                int TourID = Integer.valueOf(rd.nextLine());
                int TeamId = Integer.valueOf(rd.nextLine());
                int Place = Integer.valueOf(rd.nextLine());
                int SeasonThis = Integer.valueOf(rd.nextLine());


                int Tourn = TourID / 10;
                int Fasa = TourID % 10;

                if(Tourn!=MD.ShowTourney/10) continue;

                // A season's row is Main.Season-SeasonThis+2, so season 3 while season 5 runs
                // lands in row 4. Place 1 goes to column 1. For a single-phase tourney places 2
                // and 3 go to columns 2 and 3; for a multi-phase one a negative place in the final
                // goes to column 2.
                if(Fasa==Tourney.MaxFasa[MD.ShowTourney/10])
                {
                    Ysez=Main.Season-SeasonThis+1+1;
                    int Col=0;
                    if(Place==1) Col=0+1;
                    if(Place==2&Tourney.MaxFasa[MD.ShowTourney/10]==0) Col=1+1;
                    if(Place==3&Tourney.MaxFasa[MD.ShowTourney/10]==0) Col=2+1;
                    if(Place<0&Tourney.MaxFasa[MD.ShowTourney/10]>0) Col=1+1;
                    if(Col>0)
                    {
                        ToGr[Ysez][Col].setText(" " + Team.Nam[TeamId]);
                        Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[TeamId].toLowerCase(), "drawable",  getPackageName()));
                        ToGr[Ysez][Col].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        if(TeamId==Main.W)  ToGr[Ysez][Col].setTypeface(tf, Typeface.BOLD);
                   }
                }
                // Teams of the phase before the final are added as semifinalists to the row of
                // their own season.
                if(Fasa==Tourney.MaxFasa[MD.ShowTourney/10]-0-1)
                {
                    W1=ToGr[Main.Season-SeasonThis+1+1][2 + 1].getText().toString();
                    if(W1.equals("")) W1=" "+Team.Nam[TeamId];
                    else W1=W1+", "+Team.Nam[TeamId];
                    ToGr[Main.Season-SeasonThis+1+1][2 + 1].setText(W1);
                }


            }

            rd.close();



        }
        catch (Throwable t)
        {

        }

    }


    /**
     * Ranks national teams by the power Team.NewTeamPower gives them: all of them for code -1, or
     * those sharing the user team's region for code -4. Each team's rank is found by counting the
     * listed teams ahead of it, so no sort is needed, and the team is written straight into row
     * rank+1. Columns show current power, both coefficients halved, the new power with a trend
     * arrow, and base power.
     */
    public void Show_SborRating()
    {

        TextView tRatingInfo = findViewById(R.id.tRatingInfo);
        tRatingInfo.setText("Сила сборной складывается из стартовой (базовой) силы и бонуса от коэффициентов за текущий и прошлый год, получаемых командой за выход в следующие стадии турниров.");
        tRatingInfo.setVisibility(View.VISIBLE);


        // Indexed by team id, so Team.Count must stay at or below 3000; clubs get 0 and are never
        // listed here.
        double [] Power=new double[3000+1];
        TextView tshowZagl = findViewById(R.id.tshowZagl);

        if(MD.ShowTourney==-1) tshowZagl.setText("Рейтинг сборных");

        if(MD.ShowTourney==-4) tshowZagl.setText("Сборные региона");

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
        ls.setVisibility(View.GONE);



        ClearToGrTable(Team.SborKolvo(),6);

        for(int t=0;t<=6;t++)
        {
            ToGr[0+1][t].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        }


        ToGr[0+1][0].setText("№");
        ToGr[0+1][1].setText("Сборная");
        ToGr[0+1][2].setText("Сила");
        ToGr[0+1][3].setText("Коэф.");
        ToGr[0+1][4].setText("Прош.");
        ToGr[0+1][5].setText("БудС");
        ToGr[0+1][6].setText("БазС");


        for(int T1=1;T1<=Team.Count;T1++)
        {
            if(Team.IsSbor(T1)) Power[T1]=Team.NewTeamPower(T1,TourneyScreen.this);
            else Power[T1]=0;
        }


        int F=1;
        for (int T=1; T<=Team.Count; T++) {
            if (Team.IsSbor(T)&((MD.ShowTourney==-1)|(MD.ShowTourney==-4&Team.Reg[T]==Team.Reg[Main.W]))) {


                // P starts at 2 because row 1 is the header. Each listed team with higher new
                // power, or equal power that Team.Sravn places ahead, pushes this team one row
                // down; the shown rank is P-1.
                int P=2;

                for (int T1=1; T1<=Team.Count; T1++) {



                    if(Team.IsSbor(T1))
                    {
                        if ((MD.ShowTourney==-1)|(MD.ShowTourney==-4&Team.Reg[T1]==Team.Reg[Main.W])) {


                                if ((Power[T1] > Power[T])|(Power[T1]==Power[T]&Team.Sravn(T1,T)))
                                    P++;
                        }
                    }

                }
                // Row 80 is the last grid row, so teams ranked below 79 are not drawn.
                if(P>80) continue;

                F++;

                ToGr[P][0].setText(String.valueOf(P-1));

                ToGr[P][1].setText(Team.Nam[T]);
                Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[T].toLowerCase(), "drawable",  getPackageName()));

                ToGr[P][1].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

                ToGr[P][2].setText(String.valueOf((int)Math.round(Team.Pow[T])));
                ToGr[P][6].setText(String.valueOf((int)Math.round(Team.PowBase[T])));



                ToGr[P][2+1].setText(Main.roundTo1((float) (Team.PowKoef[T][0] *0.5)));



                ToGr[P][3+1].setText(Main.roundTo1((float) (Team.PowKoef[T][1] *0.5)));

                ToGr[P][5].setText(String.valueOf((int)Math.round(Power[T])));

                Drawable drm = null;
                // The arrow compares new power with current power using a 10% margin: with current
                // power 100 it points up above 110 and down below about 90.9, and nothing shows in
                // between.
                if(Power[T]/1.1>Team.Pow[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("up2", "drawable",  getPackageName()));
                }
                if(Power[T]*1.1<Team.Pow[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("down2", "drawable",  getPackageName()));
                }
                ToGr[P][5].setCompoundDrawablesWithIntrinsicBounds(drm, null, null, null);

                if(T==Main.W)  for (int Z = 0; Z <= 6; Z++) ToGr[P][Z].setTypeface(tf, Typeface.BOLD);

            }
        }


        // F counts the header plus each drawn team; rows 1..F get fixed widths and the rest are
        // hidden.
        if(F>=80) F=80;
        for (int i = 1; i <=F; i++) {
            TableRow.LayoutParams llp = new TableRow.LayoutParams(dpToPx(20), TableRow.LayoutParams.MATCH_PARENT,0.0f);

                ToGr[i][0].setLayoutParams(llp);


            llp = new TableRow.LayoutParams(dpToPx(130), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][1].setLayoutParams(llp);

            llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][2].setLayoutParams(llp);

            ToGr[i][3].setLayoutParams(llp);

            ToGr[i][4].setLayoutParams(llp);
            ToGr[i][5].setLayoutParams(llp);


            ToGr[i][2].setGravity(Gravity.CENTER);
            ToGr[i][3].setGravity(Gravity.CENTER);
            ToGr[i][4].setGravity(Gravity.CENTER);
            ToGr[i][6].setGravity(Gravity.CENTER);

            llp = new TableRow.LayoutParams(dpToPx(50), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][5].setLayoutParams(llp);
            ToGr[i][5].setGravity(Gravity.CENTER);

            ToGRow[i].setVisibility(View.VISIBLE);

        }

        for (int i =F +1; i <= 80; i++) {
            ToGRow[i].setVisibility(View.GONE);
        }


    }



    /**
     * Ranks clubs the same way as the national teams, using all clubs for code -2. Code -3 keeps
     * the clubs whose league, or whose league's league cup, matches the user team's. Two extra
     * columns split the power into a league part and a part from other tourneys, both computed
     * here from each club's current league table.
     */
    public void Show_ClubRating()
    {
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
        ls.setVisibility(View.GONE);

        TextView tRatingInfo = findViewById(R.id.tRatingInfo);
        tRatingInfo.setText("Сила клуба складывается из бонуса от позиции в чемпионате и бонуса от выхода в следующие стадии других турниров (кроме предсезонного), а также силы в прошлом сезоне.");
        tRatingInfo.setVisibility(View.VISIBLE);

        double [] Power=new double[3000+1];
        TextView tshowZagl = findViewById(R.id.tshowZagl);

        if(MD.ShowTourney==-2) tshowZagl.setText("Сильнейшие клубы");

        if(MD.ShowTourney==-3) tshowZagl.setText("Клубы страны");

        // All 80 rows are cleared; the rows after F are hidden again at the end.
        ClearToGrTable(80,7);

        for(int t=0;t<=7;t++)
        {
            ToGr[0+1][t].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        }


        ToGr[0+1][0].setText("№");
        ToGr[0+1][1].setText("Команда");
        ToGr[0+1][2].setText("Сила");
        ToGr[0+1][3].setText("КЧемп");
        ToGr[0+1][4].setText("КДоп");
        ToGr[0+1][5].setText("Прош.");
        ToGr[0+1][6].setText("БудС");
        ToGr[0+1][7].setText("Старт");




        for(int T1=1;T1<=Team.Count;T1++)
        {
            if(!Team.IsSbor(T1)) Power[T1]=Team.NewTeamPower(T1,TourneyScreen.this);
            else Power[T1]=0;
        }


        // F starts at 1 for the header row and grows by one for each drawn club.
        int F=1;
        for (int T=1; T<=Team.Count; T++) {
            if (!Team.IsSbor(T)&((MD.ShowTourney==-2)|(MD.ShowTourney==-3&((Team.Leag[T]==Team.Leag[Main.W])|(Tourney.LeagueCup(Team.Leag[T])==Tourney.LeagueCup(Team.Leag[Main.W])))))) {

                int P=2;

                for (int T1=1; T1<=Team.Count; T1++) {



                    if(!Team.IsSbor(T1))
                    {
                        if ((MD.ShowTourney==-2)|(MD.ShowTourney==-3&((Team.Leag[T1]==Team.Leag[Main.W])|(Tourney.LeagueCup(Team.Leag[T1])==Tourney.LeagueCup(Team.Leag[Main.W]))))) {


                            if ((Power[T1] > Power[T])|(Power[T1]==Power[T]&Team.Sravn(T1,T)))
                                P++;
                        }
                    }

                }
                if(P>80) continue;

                F++;

                ToGr[P][0].setText(String.valueOf(P-1));

                ToGr[P][1].setText(Team.Nam[T]);
                Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[T].toLowerCase(), "drawable",  getPackageName()));

                ToGr[P][1].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

                ToGr[P][2].setText(String.valueOf((int)Math.round(Team.Pow[T])));

                ToGr[P][5].setText(String.valueOf(Math.round(Team.PowKoef[T][1])));

                ToGr[P][6].setText(String.valueOf((int)Math.round(Power[T])));

                ToGr[P][7].setText(String.valueOf((int)Math.round(Team.PowBase[T])));

                // A club with league 0, or whose league loads with no teams, shows its current
                // power in the league column and leaves the other column empty.
                if(Team.Leag[T]==0)
                {
                    ToGr[P][3].setText(String.valueOf((int)Team.Pow[T]));

                    ToGr[P][4].setText("");
                }
                else
                {
                    // Each club's league is loaded into tsys before its place is asked from
                    // Tourney.TeamPos, so tsys ends holding the last club's league.
                    tsys.LoadTourney(Team.Leag[T]*10,Main.Season,false,TourneyScreen.this);
                    if(tsys.Komand<=0)
                    {
                        ToGr[P][3].setText(String.valueOf((int)Team.Pow[T]));

                        ToGr[P][4].setText("");
                    }
                    else {
                        // League part is league power * 0.88 * (2.3 - place/teams). With power 10,
                        // first of 20 gives 10*0.88*2.25 = 19.8, and last of 20 gives 10*0.88*1.3
                        // = 11.44.
                        double KCh = Tourney.Power[Team.Leag[T]] * 0.88 * (2.3 - Tourney.TeamPos(Tourney.GetIdByRealId(T))/ (double) Tourney.TeamKol[Team.Leag[T]]);



                        // The two square roots make the 3/4 power of coefficient k, so this is
                        // league power * k^0.75 * 0.06; k=16 with power 10 gives 10*8*0.06 = 4.8.
                        double KDop = Tourney.Power[Team.Leag[T]] * Math.sqrt(Team.PowKoef[T][0]) * Math.sqrt(Math.sqrt(Team.PowKoef[T][0])) * 0.06;

                        ToGr[P][3].setText(Main.roundTo1((float) KCh));

                        ToGr[P][4].setText(Main.roundTo1((float) KDop));
                    }
                }


                Drawable drm = null;
                // Margin is 5% here: with current power 100 the arrow points up above 105 and down
                // below about 95.2. The same test is then made against base power for the last
                // column.
                if(Power[T]/1.05>Team.Pow[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("up2", "drawable",  getPackageName()));
                }
                if(Power[T]*1.05<Team.Pow[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("down2", "drawable",  getPackageName()));
                }
                ToGr[P][6].setCompoundDrawablesWithIntrinsicBounds(drm, null, null, null);

                if(T==Main.W)  for (int Z = 0; Z <= 7; Z++) ToGr[P][Z].setTypeface(tf, Typeface.BOLD);


                drm = null;
                if(Power[T]/1.05>Team.PowBase[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("up2", "drawable",  getPackageName()));
                }
                if(Power[T]*1.05<Team.PowBase[T])
                {
                    drm = getResources().getDrawable(getResources().getIdentifier("down2", "drawable",  getPackageName()));
                }
                ToGr[P][7].setCompoundDrawablesWithIntrinsicBounds(drm, null, null, null);

                if(T==Main.W)  for (int Z = 0; Z <= 7; Z++) ToGr[P][Z].setTypeface(tf, Typeface.BOLD);

            }
        }


        if(F>=80) F=80;
        for (int i = 1; i <=F; i++) {
            TableRow.LayoutParams llp = new TableRow.LayoutParams(dpToPx(20), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][0].setLayoutParams(llp);



            llp = new TableRow.LayoutParams(dpToPx(130), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][1].setLayoutParams(llp);

            llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][2].setLayoutParams(llp);

            ToGr[i][3].setLayoutParams(llp);

            ToGr[i][4].setLayoutParams(llp);

            ToGr[i][5].setLayoutParams(llp);

            ToGr[i][2].setGravity(Gravity.CENTER);
            ToGr[i][3].setGravity(Gravity.CENTER);
            ToGr[i][4].setGravity(Gravity.CENTER);
            ToGr[i][5].setGravity(Gravity.CENTER);

            llp = new TableRow.LayoutParams(dpToPx(50), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[i][6].setLayoutParams(llp);
            ToGr[i][6].setGravity(Gravity.CENTER);

            ToGr[i][7].setLayoutParams(llp);
            ToGr[i][7].setGravity(Gravity.CENTER);


        }

        for (int i =F +1; i <= 80; i++) {
            ToGRow[i].setVisibility(View.GONE);
        }
        
        
    }

    
    /**
     * Draws an all-time table for the shown tourney. Each team found in the history file gets a
     * score, teams are ranked by it, and each season column from the current season back shows how
     * far the team got. The file is read twice because cell rows are known only after ranking.
     */
    public void ShowTourneyHistory() {

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        tsys.LoadTourney(MD.ShowTourney,Main.Season,true,TourneyScreen.this);
        ((TextView)findViewById(R.id.tRatingInfo)).setVisibility(View.GONE);
        TextView tshowZagl = findViewById(R.id.tshowZagl);

        tshowZagl.setText(tsys.TOpisZagl);
        LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
        ls.setVisibility(View.GONE);


        String[] FasaNam = new String[9 + 1];
        // These labels stay for phases that get no short name below.
        for (int i = 0; i <= 9; i++) FasaNam[i] = "Р-" + (i + 1);

        int MaxT = 0;

        // MaxT is the final phase when MaxFasa is positive, otherwise the phase held in
        // MD.ShowTourney; 0 selects scoring by place.
        if (Tourney.MaxFasa[MD.ShowTourney / 10] > 0)
            MaxT = Tourney.MaxFasa[MD.ShowTourney / 10];
        else MaxT = MD.ShowTourney % 10;


        if (MaxT > 0) {
            // Each phase is loaded into tsys only to read its description, so tsys holds phase
            // MaxT afterwards.
            for (int i = 0; i <= MaxT; i++) {
                tsys.LoadTourney(MD.ShowTourney / 10 * 10 + i, Main.Season, true, TourneyScreen.this);
                FasaNam[i] = Tourney.TourneyShortNameFasa(tsys.TOpisFasa);
            }
        }




        int[] Team_Place = new int[3000+1];
        int[] Team_Row = new int[3000+1];

        for (int i = 1; i <= Team.Count; i++) {
            Team_Place[i] = 0;
            Team_Row[i] = 0;
        }



        File file = new File(getExternalFilesDir(null) + "/history_t_"+Main.GameSlot+".dat");

        try
        {
            Scanner rd=new Scanner(file);


            while (rd.hasNext()) {

                int TourID = Integer.valueOf(rd.nextLine());
                int TeamId = Integer.valueOf(rd.nextLine());
                int Place = Integer.valueOf(rd.nextLine());
                int SeasonThis = Integer.valueOf(rd.nextLine());


                int Tourn = TourID / 10;

                if(Tourn!=MD.ShowTourney/10) continue;


                // Multi-phase scoring: each record adds the phase's points, a winner adds them
                // again, and place p of 2 or more adds 50-p. Single-phase scoring adds
                // TourneyPointsPlace for places 1 and up, and 1 otherwise. A team collects points
                // from every record it has in any phase and season.
                if (MaxT > 0) {


                    Team_Place[TeamId] =Team_Place[TeamId]+ Tourney.TourneyPointsFasa(TourID % 10);

                    if (Place == 1) Team_Place[TeamId] =Team_Place[TeamId]+ Tourney.TourneyPointsFasa(TourID % 10);
                    if (Place >= 2) Team_Place[TeamId] =Team_Place[TeamId]+ (50 - Place);
                } else {

                    if (Place >= 1) Team_Place[TeamId] =Team_Place[TeamId]+ Tourney.TourneyPointsPlace(Place);
                    else Team_Place[TeamId]=Team_Place[TeamId]+ 1;
                }

            }



            rd.close();

        }
        catch (Throwable t)
        {

        }

        int Kol=0;
        for (int i = 1; i <= Team.Count; i++) {
            if(Team_Place[i]>0) Kol++;
        }

        // At most 79 teams fit below the header in 80 rows.
        if (Kol > 79) Kol = 79;



        ClearToGrTable( Kol+1, (Main.Season - Main.StartSeason + 3));

        TableRow.LayoutParams llp = new TableRow.LayoutParams(dpToPx(25), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <= 0 + Kol; i++)ToGr[i+1][0].setLayoutParams(llp);

        llp = new TableRow.LayoutParams(dpToPx(155), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <= 0 + Kol; i++)ToGr[i+1][1].setLayoutParams(llp);

        llp = new TableRow.LayoutParams(dpToPx(55), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <= 0 + Kol; i++)ToGr[i+1][2].setLayoutParams(llp);

        llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <= 0 + Kol; i++)ToGr[i+1][3].setLayoutParams(llp);

        llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
        for (int i = 0; i <= 0 + Kol; i++)for (int s = 3; s <= 3 + (Main.Season - Main.StartSeason) & s <= 17; s++)ToGr[i+1][s].setLayoutParams(llp);


        for (int i = 0; i <= (Main.Season - Main.StartSeason) + 3 & i <= 17; i++) {
            ToGr[0+1][i].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
        }


        ToGr[0+1][0].setText("№");
        ToGr[0+1][1].setText("Команда");
        ToGr[0+1][2].setText("Нация");



        // season headers always fill columns 3..17
        for (int Sz = 0; Sz <= 14; Sz++) {
            // Column c is headed Main.Season-(c-3), so column 3 is the current season and column
            // 17 the one 14 seasons back.
            ToGr[0+1][Sz + 3].setText(String.valueOf(Main.Season - (Sz + 3) + 3));
            ToGr[0+1][Sz + 3].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }





        for (int T = 1; T <= Team.Count; T++) {

            if (Team_Place[T] <= 0) continue;

            // P starts at 1 and counts teams with a higher score, or an equal one that Team.Sravn
            // places ahead; the team goes to row P+1.
            int P = 1;
            for (int T1 = 1; T1 <= Team.Count; T1++) {

                if (Team_Place[T1] > Team_Place[T] | (Team_Place[T1] == Team_Place[T] & Team.Sravn(T1, T))) P++;

            }

                if(P>79) continue;


                // Team_Row keeps the row for the second pass; 0 means the team was not drawn, and
                // its records are skipped.
                Team_Row[T] = P + 1;//Для удобства.


                ToGr[(P + 1)][0].setText(P + ".");//положение

                ToGr[(P + 1)][1].setText(Team.Nam[T]);//Название команды

                if(T==Main.W)  for(int Q=0;Q<=17;Q++)ToGr[(P + 1)][Q].setTypeface(tf, Typeface.BOLD);

                ToGr[(P + 1)][2].setText(" " + Team.Nat[T]);//Нация

                Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[T].toLowerCase(), "drawable",  getPackageName()));

                ToGr[(P + 1)][2].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);


        }


        File fileF = new File(getExternalFilesDir(null) + "/history_t_"+Main.GameSlot+".dat");

        try
        {
            Scanner rd=new Scanner(fileF);


            while (rd.hasNext()) {

                int TourID = Integer.valueOf(rd.nextLine());
                int TeamId = Integer.valueOf(rd.nextLine());
                int Place = Integer.valueOf(rd.nextLine());
                int SeasonThis = Integer.valueOf(rd.nextLine());


                int Tourn = TourID / 10;
                int Fasa = TourID % 10;
                if (Tourn != MD.ShowTourney / 10) continue;



                if((Team_Row[TeamId]>0))
                {


                    // The season column is 3+Main.Season-SeasonThis: with season 7 running, a
                    // season-5 record lands in column 5, and records more than 14 seasons old are
                    // skipped. Later records for the same team and season overwrite the cell text.
                    int SezI = 3 - SeasonThis + Main.Season;
                    if(SezI>17) continue;

                    // Single-phase tourneys show the place with "st" or "th" and colour place 1
                    // gold, 2 silver, and 3 or 4 bronze.
                    if (MaxT == 0) {

                        if (Place == 1) ToGr[Team_Row[TeamId]][SezI].setText(Place + "st");

                        if (Place > 1) ToGr[Team_Row[TeamId]][SezI].setText(Place + "th");

                        if (Place == 1) ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorGold));

                        if (Place == 2) ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorSilver));

                        if (Place == 3 | Place == 4) ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorBronze));
                    }


                    // Multi-phase tourneys show the short name of the phase reached. The final
                    // shows "Поб!" on gold for a winner and silver for the others, and the phase
                    // before the final is bronze when MaxT is above 1.
                    if (MaxT > 0) {

                        ToGr[Team_Row[TeamId]][SezI].setText(FasaNam[Fasa]);
                        ToGr[Team_Row[TeamId]][SezI].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        if (Place == 1 & MaxT == (Fasa))
                        {
                            ToGr[Team_Row[TeamId]][SezI].setText("Поб!");
                            ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorGold));
                        }

                        if (Place != 1 & MaxT == (Fasa)) ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorSilver));

                        if (MaxT > 1 & MaxT - 1 == (Fasa)) ToGr[Team_Row[TeamId]][SezI].setBackgroundColor(Color.parseColor(Main.ColorBronze));
                    }

              }

            }



            rd.close();

        }
        catch (Throwable t)
        {

        }
        
    }



    /**
     * Prepares the grid for a view of Row rows and columns 0..Colum, clamped to 80 rows and column
     * 17. Each cell in range loses its text, bold font, compound drawable, background and
     * alignment and is made visible. Cells right of Colum and rows below Row are hidden. Widths
     * are not reset, so each view sets its own.
     */
    public void ClearToGrTable(int Row,int Colum)
    {
        if(Colum>(18-1)) Colum=(18-1);

        if(Row>(80)) Row=(80);

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        for (int Y = 1; Y <= Row; Y++) {

            for (int Z = 0; Z <= Colum; Z++) {

                ToGRow[Y].setVisibility(View.VISIBLE);
                ToGr[Y][Z].setText("");
                ToGr[Y][Z].setTypeface(tf, Typeface.NORMAL);
                ToGr[Y][Z].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ToGr[Y][Z].setBackgroundColor(Color.TRANSPARENT);
                ToGr[Y][Z].setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
                ToGr[Y][Z].setVisibility(View.VISIBLE);

            }

            for (int Z = Colum + 1; Z <= (18-1); Z++) {
                ToGr[Y][Z].setVisibility(View.GONE);
            }
        }


        for (int Y = Row + 1; Y <= (80); Y++) {
            ToGRow[Y].setVisibility(View.GONE);
        }

    }


    /**
     * Draws the league table held in tsys, split into tsys.Komand/tsys.TiLeag groups of TiLeag
     * teams. A single group takes Komand+1 rows, header first; several groups take TiLeag+2 rows
     * each: header, teams and one empty spacer. For example 16 teams in groups of 4 need 24 rows,
     * and group 2 has its header in row 7 and its first team in row 8.
     */
    public void ShowTourney_Table()
    {
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        TableRow.LayoutParams llp;
        int Kol=(tsys.Komand)/tsys.TiLeag;

        int K=Kol==1?(tsys.Komand)+1:(tsys.TiLeag+2)*Kol;

        ClearToGrTable(K,5);

        for (int Y = 1; Y <= K; Y++) {


            llp = new TableRow.LayoutParams(dpToPx(20), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[Y][0].setLayoutParams(llp);



            llp = new TableRow.LayoutParams(dpToPx(155), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[Y][1].setLayoutParams(llp);

            llp = new TableRow.LayoutParams(dpToPx(55), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[Y][2].setLayoutParams(llp);

            llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[Y][3].setLayoutParams(llp);


            llp = new TableRow.LayoutParams(dpToPx(40), TableRow.LayoutParams.MATCH_PARENT,0.0f);
            ToGr[Y][4].setLayoutParams(llp);




            // The last column is wider when it shows last-season places in the current league
            // season or league short names in a league cup.
            if(Tourney.IsLeague(MD.ShowTourney/10)&MD.ShowTourneySeason==Main.Season|Tourney.IsLeagueCup(MD.ShowTourney/10))
                llp = new TableRow.LayoutParams(dpToPx(55),  TableRow.LayoutParams.MATCH_PARENT,0.0f);
            else
            llp = new TableRow.LayoutParams(dpToPx(40),  TableRow.LayoutParams.MATCH_PARENT,0.0f);

            ToGr[Y][5].setLayoutParams(llp);
        }


        for (int T = 1; T <= tsys.Komand; T++) {



            // The row is place+1 inside the group's block, moved down by TiLeag+2 rows for each
            // earlier group.
            int Y=Tourney.TeamPos(T)+1;

            if(Kol!=1) Y=Y+(tsys.TiLeag+2)*(Tourney.TeamGroup(T)-1);




            ToGr[Y][0].setText(Tourney.TeamPos(T)+".");//положение


                // The promotion status picks a gradient for the rank cell: values 1 to 6 select
                // the six gradients and 0 clears it.
                int Prom = Tourney.TeamPromRelStatus(T);

                if (Prom == 0) ToGr[Y][0].setBackgroundResource(0);

                if (Prom == 1) ToGr[Y][0].setBackgroundResource(R.drawable.grad_prom);

                if (Prom == 2) ToGr[Y][0].setBackgroundResource(R.drawable.grad_posprom);

                if (Prom == 3) ToGr[Y][0].setBackgroundResource(R.drawable.grad_rel);

                if (Prom == 4) ToGr[Y][0].setBackgroundResource(R.drawable.grad_posrel);

                if (Prom == 5) ToGr[Y][0].setBackgroundResource(R.drawable.grad_champ);

                if (Prom == 6) ToGr[Y][0].setBackgroundResource(R.drawable.grad_poschamp);



            ToGr[Y][1].setText(Team.Nam[tsys.TId[T]]);//Название команды

            ToGr[Y][2].setText(" " + Team.Nat[tsys.TId[T]]);//Нация

           Drawable dr= tsys.TId[T] > 0?getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[T]].toLowerCase(), "drawable",  getPackageName())):null;

            ToGr[Y][2].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

            // Points of 1000 or more carry a marker and are shown as the remainder with an
            // asterisk, so 1012 shows "12*".
            ToGr[Y][3].setText(tsys.Pnt[T] < 1000 ? String.valueOf(tsys.Pnt[T]) : (tsys.Pnt[T] - 1000) + "*");
            if(tsys.Raz[T] > 0) ToGr[Y][4].setText("+" + tsys.Raz[T]);
            if(tsys.Raz[T] == 0)ToGr[Y][4].setText("0");
            if(tsys.Raz[T] < 0)ToGr[Y][4].setText(String.valueOf(tsys.Raz[T]));


            // In the current season of a league the last column shows last season's place when the
            // team was in the same league, with an arrow up when that place number was larger,
            // down when smaller and level when equal. A team from another league gets an up arrow
            // when its old league number is larger or 0, else a down arrow.
            if (Tourney.IsLeague(MD.ShowTourney/10)&MD.ShowTourneySeason==Main.Season)
            {
                int LLa=Team.LLeag[tsys.TId[T]];
                int La=Team.Leag[tsys.TId[T]];

                if ((LLa==La))
                {
                    ToGr[Y][5].setText(" "+Team.LPos[tsys.TId[T]]);

                    if (Team.LPos[tsys.TId[T]] > Tourney.TeamPos(T)) dr = getResources().getDrawable(getResources().getIdentifier("up2", "drawable",  getPackageName()));

                    if (Team.LPos[tsys.TId[T]] < Tourney.TeamPos(T)) dr = getResources().getDrawable(getResources().getIdentifier("down2", "drawable",  getPackageName()));

                    if (Team.LPos[tsys.TId[T]] == Tourney.TeamPos(T)) dr = getResources().getDrawable(getResources().getIdentifier("norm", "drawable",  getPackageName()));

                }
                else
                {
                    ToGr[Y][5].setText(" ");
                    if( (LLa > La)|(LLa==0))
                        dr = getResources().getDrawable(getResources().getIdentifier("up2", "drawable",  getPackageName()));
                    else
                        dr = getResources().getDrawable(getResources().getIdentifier("down2", "drawable",  getPackageName()));
                }

                //arrow up, arrow down
                ToGr[Y][5].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            }
            else
            {
                // Otherwise the column shows the team's league short name in a league cup, or its
                // rounded power.
                if(Tourney.IsLeagueCup(MD.ShowTourney/10))
                {
                    ToGr[Y][5].setText(Tourney.TeamLeagShortName(tsys.TId[T]));
                }
                else
                {
                    ToGr[Y][5].setText(String.valueOf((int)Math.round(Team.Pow[tsys.TId[T]])));
                }
            }




            ToGr[Y][3].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            ToGr[Y][3].setTypeface(tf, Typeface.BOLD);

            if(tsys.TId[T]==Main.W) {
                ToGr[Y][1].setTypeface(tf, Typeface.BOLD);
                ToGr[Y][2].setTypeface(tf, Typeface.BOLD);
                ToGr[Y][4].setTypeface(tf, Typeface.BOLD);
                ToGr[Y][5].setTypeface(tf, Typeface.BOLD);
            }


        }


        for (int Y = 1; Y <= Kol; Y++) {

            // Headers go in the first row of each block: rows 1, TiLeag+3, 2*TiLeag+5 and so on,
            // or row 1 alone for one group.
            int Z=(tsys.TiLeag+2)*(Y-1);
            if(Kol==1)  Z=0;


            ToGr[Z+1][0].setText("№");
            ToGr[Z+1][1].setText("Команда");
            ToGr[Z+1][2].setText("Нац.");
            ToGr[Z+1][3].setText("Очк.");
            ToGr[Z+1][4].setText("Раз.");


            if(Tourney.IsLeague(MD.ShowTourney/10)&MD.ShowTourneySeason==Main.Season)
                ToGr[Z+1][5].setText("Прош.");
            else
            {
                if(Tourney.IsLeagueCup(MD.ShowTourney/10))
                {
                    ToGr[Z+1][5].setText("Лига");
                }
                else ToGr[Z+1][5].setText("Сила");
            }
            ToGr[Z+1][0].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[Z+1][1].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            ToGr[Z+1][2].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[Z+1][3].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[Z+1][4].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));
            ToGr[Z+1][5].setBackgroundColor(Color.parseColor(Main.ColorTableZagl));

            ToGr[Z+1][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ToGr[Z+1][3].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ToGr[Z+1][4].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ToGr[Z+1][5].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        }

    }



    /**
     * Draws play-off pairs from tsys: slots 2Y-1 and 2Y form row Y, with the home name, result and
     * away name in columns 0 to 2. With MaxWins of 2 or more a series shows "wins - wins" and a
     * side is highlighted once it reaches MaxWins. Otherwise the score is "a:b" and the higher
     * side is highlighted, and a level score highlights neither side.
     */
    public void ShowTourney_PlayOff()
    {
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        int Kol=(tsys.Komand)/tsys.TiLeag;

        // Series need a wider score cell, so the name cells shrink and the middle cell grows.
        int S1=tsys.MaxWins>=2?145:140;

        int S2=tsys.MaxWins>=2?45:55;



        // One row per pair, so a 16-slot phase uses 8 rows.
        ClearToGrTable(tsys.Komand /2,3);


        for (int Y = 1; Y <= tsys.Komand /2; Y++) {

            int Tr1=Y*2-1;
            int Tr2=Tr1+1;

            if((tsys.Pnt[Tr1]>=tsys.MaxWins)&(tsys.MaxWins>=2)) ToGr[Y][0].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
            if((tsys.Pnt[Tr2]>=tsys.MaxWins)&(tsys.MaxWins>=2)) ToGr[Y][2].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
            if((tsys.Pnt[Tr1]>tsys.Pnt[Tr2])&(tsys.MaxWins<2)) ToGr[Y][0].setBackgroundColor(Color.parseColor(Main.ColorPromPos));
            if((tsys.Pnt[Tr2]>tsys.Pnt[Tr1])&(tsys.MaxWins<2)) ToGr[Y][2].setBackgroundColor(Color.parseColor(Main.ColorPromPos));


            ToGr[Y][0].setText(" " + Team.Nam[tsys.TId[Tr1]]);
            ToGr[Y][1].setText(tsys.MaxWins>=2?tsys.Pnt[Tr1]+" - "+tsys.Pnt[Tr2]:tsys.Pnt[Tr1]+":"+tsys.Pnt[Tr2]);
            ToGr[Y][2].setText(" " + Team.Nam[tsys.TId[Tr2]]);

            ToGr[Y][1].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            ToGr[Y][1].setTypeface(tf, Typeface.BOLD);

            if(Main.W==tsys.TId[Tr1]) ToGr[Y][0].setTypeface(tf, Typeface.BOLD);

            if(Main.W==tsys.TId[Tr2]) ToGr[Y][2].setTypeface(tf, Typeface.BOLD);

            Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[Tr1]].toLowerCase(), "drawable",  getPackageName()));
            ToGr[Y][0].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

            dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[Tr2]].toLowerCase(), "drawable",  getPackageName()));
            ToGr[Y][2].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

            TableRow.LayoutParams llp1;
            if(tsys.MaxWins>=2) {
                llp1 = new TableRow.LayoutParams(dpToPx(S1), TableRow.LayoutParams.MATCH_PARENT, 1.0f);
                ToGr[Y][0].setLayoutParams(llp1);
                ToGr[Y][2].setLayoutParams(llp1);

                llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);
                ToGr[Y][1].setLayoutParams(llp1);
            }
            else
            {
                llp1 = new TableRow.LayoutParams(dpToPx(S1), TableRow.LayoutParams.MATCH_PARENT, 1.0f);
                ToGr[Y][0].setLayoutParams(llp1);
                ToGr[Y][2].setLayoutParams(llp1);

                llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);
                ToGr[Y][1].setLayoutParams(llp1);
            }
        }






    }


    /**
     * Counts the played matches of the shown tourney across all its phases, ids NT*10..NT*10+9,
     * and all seasons in matchres. Consecutive rows that share MATCHRES_ID and season form one
     * match, so rows (1, season 1), (1, season 1), (2, season 1), (1, season 2) count 3.
     * ShowMatch_Past walks the same query with the same rule, so its indexes agree with this
     * count.
     */
    public int GetTourneyPlayedMatchCount()
    {
        Cursor cursor = Sostav.DB.rawQuery("select * from matchres where TOURNEY >= ? AND TOURNEY <= ?", new String[]{String.valueOf((MD.ShowTourney/10)*10),String.valueOf((MD.ShowTourney/10)*10+9)});
        cursor.moveToFirst();

        int TOURNEY, MATCHRES_ID, TEAM_HOME, TEAM_GUEST, TOTAL_HOME, TOTAL_GUEST, OVER_HOME, Season, Tour;

        int MacId=0;
        int SeasId=0;

        int KolMatch=0;


        if(cursor.getCount()>0)
        for (int i = 0; i < cursor.getCount(); i++) {

            // Columns are read by position: 1 tourney, 2 match id, 3 season, 4 round, 5 and 6 home
            // and guest team, 7 and 8 the totals, and 9 a value that adds an asterisk to the score
            // when positive.
            TOURNEY=(int)cursor.getLong(1);
            MATCHRES_ID=(int)cursor.getLong(2);
            Season=(int)cursor.getLong(3);
            Tour=(int)cursor.getLong(4);

            TEAM_HOME=(int)cursor.getLong(5);
            TEAM_GUEST=(int)cursor.getLong(6);

            TOTAL_HOME=(int)cursor.getLong(7);
            TOTAL_GUEST=(int)cursor.getLong(8);


            OVER_HOME=(int)cursor.getLong(9);

            if(MacId!=MATCHRES_ID|SeasId!=Season)
            {
                KolMatch++;
                MacId=MATCHRES_ID;
                SeasId=Season;
            }

            cursor.moveToNext();
        }
        else KolMatch=0;

        cursor.close();

        return KolMatch;

    }


    /**
     * Draws the played match at index MD.ShowTourneyMatch, moving 0 or an index above the count to
     * the latest one. It repeats the counting walk of GetTourneyPlayedMatchCount. When the wanted
     * match starts, it loads that row's tourney phase and season into tsys, sets the headings and
     * sizes the grid. Each row of that match then fills one grid line.
     */
    public void ShowMatch_Past()
    {

        if(MD.ShowTourneyMatch==0)
        {
            MD.ShowTourneyMatch=MD.iTotalMatch;
        }

        if(MD.ShowTourneyMatch>MD.iTotalMatch)
        {
            MD.ShowTourneyMatch=MD.iTotalMatch;

        }

        // With no played match nothing is drawn and the previous content stays.
        if(MD.iTotalMatch==0){
            return;
        }

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        Cursor cursor = Sostav.DB.rawQuery("select * from matchres where TOURNEY >= ? AND TOURNEY <= ?", new String[]{String.valueOf((MD.ShowTourney/10)*10),String.valueOf((MD.ShowTourney/10)*10+9)});
        cursor.moveToFirst();

        int TOURNEY, MATCHRES_ID, TEAM_HOME, TEAM_GUEST, TOTAL_HOME, TOTAL_GUEST, OVER_HOME,Season,Tour;

        int MacId=0;
        int SeasId=0;

        int KolMatch=0;

        if(cursor.getCount()<=0)
        {
            cursor.close();
            return;
        }

        int A=1;
        for (int i = 0; i < cursor.getCount(); i++) {

            TOURNEY=(int)cursor.getLong(1);
            MATCHRES_ID=(int)cursor.getLong(2);
            Season=(int)cursor.getLong(3);
            Tour=(int)cursor.getLong(4);

            TEAM_HOME=(int)cursor.getLong(5);
            TEAM_GUEST=(int)cursor.getLong(6);

            TOTAL_HOME=(int)cursor.getLong(7);
            TOTAL_GUEST=(int)cursor.getLong(8);


            OVER_HOME=(int)cursor.getLong(9);

            if(MacId!=MATCHRES_ID|SeasId!=Season)
            {

                MacId=MATCHRES_ID;
                SeasId=Season;

                KolMatch++;
                // Headings and grid are prepared only when the wanted index is reached, so rows of
                // other matches pass without drawing.
                if(KolMatch==MD.ShowTourneyMatch)
                {
                    tsys.LoadTourney(TOURNEY,Season,false,TourneyScreen.this);
                    TextView tshowZagl = findViewById(R.id.tshowZagl);
                    tshowZagl.setText(tsys.TOpisZagl);
                    TextView tshowStage = findViewById(R.id.tshowStage);


                    // When ChM is not 1 the round is added to the phase text, as "Тур 3." alone or
                    // after the phase text and a full stop.
                    if(tsys.ChM!=1)
                    {
                        if(tsys.TOpisFasaWithoutTour.equals(""))
                        {
                            tsys.TOpisFasaWithoutTour="Тур "+Tour+".";
                        }
                        else
                        {
                            tsys.TOpisFasaWithoutTour=tsys.TOpisFasaWithoutTour+". Тур "+Tour+".";
                        }
                    }


                    tshowStage.setText(tsys.TOpisFasaWithoutTour);

                    LinearLayout ls = findViewById(R.id.LayoutTShowFasa);

                    ls.setVisibility(View.VISIBLE);


                    // Next stays visible because stepping past the latest match leads on to
                    // upcoming rounds.
                    Button buttShowNext = findViewById(R.id.buttShowNext);

                    buttShowNext.setVisibility(View.VISIBLE);








                    Button buttShowPrev = findViewById(R.id.buttShowPrev);


                    if(MD.ShowTourneyMatch > 1 )
                        buttShowPrev.setVisibility(View.VISIBLE);
                    else
                        buttShowPrev.setVisibility(View.INVISIBLE);




                    // With groups, one spacer row separates groups, so Komand/2 pairs need
                    // Komand/2+K-1 rows.
                    int K=tsys.TiLeag>2?(tsys.Komand)/tsys.TiLeag:1;
                    int Y=tsys.Komand/2+K-1;

                    ClearToGrTable(Y,5);


                    TableRow.LayoutParams llp1;

                    for (int Z = 1; Z <= Y; Z++) {

                        int S1=tsys.TiLeag>2?105:150;

                        llp1 = new TableRow.LayoutParams(dpToPx(S1), TableRow.LayoutParams.MATCH_PARENT, 1.0f);
                        ToGr[Z][1].setLayoutParams(llp1);
                        ToGr[Z][3].setLayoutParams(llp1);


                        int S2=45;
                        llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);
                        ToGr[Z][2].setLayoutParams(llp1);
                        ToGr[Z][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        // Side columns hold place and points only in group phases (51 dp);
                        // two-team phases shrink them to 1 dp.
                        S2=tsys.TiLeag>2?51:(tsys.TiLeag==2?1:S2);
                        llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);

                        ToGr[Z][0].setLayoutParams(llp1);
                        ToGr[Z][4].setLayoutParams(llp1);

                        ToGr[Z][0].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        ToGr[Z][4].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);





                    }


                    // A counts the lines written for the current match and starts again at 1.
                    A=1;

                }
            }

            if(KolMatch==MD.ShowTourneyMatch&TOURNEY/10==MD.ShowTourney/10)
            {



                int Z1=A;
                int Z=tsys.TiLeag>2?(tsys.Komand)/tsys.TiLeag:1;

                // in group tables one extra row separates each group
                int Y=Z>1?Z1+((A-1)*2)/tsys.TiLeag:Z1;


                ToGr[Y][1].setText(Team.Nam[TEAM_HOME]);
                ToGr[Y][3].setText(Team.Nam[TEAM_GUEST]);


                Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[TEAM_HOME].toLowerCase(), "drawable",  getPackageName()));
                dr=scaleImage(dr, 0.5f);
                ToGr[Y][1].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);


                dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[TEAM_GUEST].toLowerCase(), "drawable",  getPackageName()));
                dr=scaleImage(dr, 0.5f);
                ToGr[Y][3].setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

                if(OVER_HOME==0) ToGr[Y][2].setText(TOTAL_HOME + ":" + TOTAL_GUEST);
                if(OVER_HOME>0) ToGr[Y][2].setText(TOTAL_HOME + ":" + TOTAL_GUEST+"*");

                ToGr[Y][2].setTypeface(tf, Typeface.BOLD);

                if(Main.W==TEAM_HOME) ToGr[Y][1].setTypeface(tf, Typeface.BOLD);
                if(Main.W==TEAM_GUEST) ToGr[Y][3].setTypeface(tf, Typeface.BOLD);

                // The side with the higher total gets the gradient background; a draw marks
                // neither side.
                if(TOTAL_HOME>TOTAL_GUEST) ToGr[Y][1].setBackgroundResource(R.drawable.grad_soper);
                if(TOTAL_HOME<TOTAL_GUEST) ToGr[Y][3].setBackgroundResource(R.drawable.grad_soper);


                // In group phases both sides also show "№place (points)" from the loaded table,
                // with the same promotion gradients as the table view.
                if (tsys.TiLeag > 2) {

                    int T1 = Tourney.GetIdByRealId(TEAM_HOME);
                    int T2 = Tourney.GetIdByRealId(TEAM_GUEST);

                    int Pt1=PntWithoutMarker(T1);

                    ToGr[Y][0].setText("№" + Tourney.TeamPos(T1)+" (" +Pt1+")");

                    int Pt2=PntWithoutMarker(T2);

                    ToGr[Y][4].setText("№" + Tourney.TeamPos(T2)+" (" +Pt2+")");


                    int Prom=Tourney.TeamPromRelStatus(T1);

                    if (Prom == 0) ToGr[Y][0].setBackgroundResource(0);

                    if (Prom == 1) ToGr[Y][0].setBackgroundResource(R.drawable.grad_prom);

                    if (Prom == 2) ToGr[Y][0].setBackgroundResource(R.drawable.grad_posprom);

                    if (Prom == 3) ToGr[Y][0].setBackgroundResource(R.drawable.grad_rel);

                    if (Prom == 4) ToGr[Y][0].setBackgroundResource(R.drawable.grad_posrel);

                    if (Prom == 5) ToGr[Y][0].setBackgroundResource(R.drawable.grad_champ);

                    if (Prom == 6) ToGr[Y][0].setBackgroundResource(R.drawable.grad_poschamp);

                    Prom=Tourney.TeamPromRelStatus(T2);


                    if (Prom == 0) ToGr[Y][4].setBackgroundResource(0);

                    if (Prom == 1) ToGr[Y][4].setBackgroundResource(R.drawable.grad_prom);

                    if (Prom == 2) ToGr[Y][4].setBackgroundResource(R.drawable.grad_posprom);

                    if (Prom == 3) ToGr[Y][4].setBackgroundResource(R.drawable.grad_rel);

                    if (Prom == 4) ToGr[Y][4].setBackgroundResource(R.drawable.grad_posrel);

                    if (Prom == 5) ToGr[Y][4].setBackgroundResource(R.drawable.grad_champ);

                    if (Prom == 6) ToGr[Y][4].setBackgroundResource(R.drawable.grad_poschamp);
                }



                A=A+1;
            }

            cursor.moveToNext();

        }

        cursor.close();

    }


    /**
     * Draws the pairs of an upcoming round. The round is Tourney.Tour[NT] minus
     * MD.ShowTourneyMatch, so offset -1 is the round after the one in Tour, capped at tsys.ChM.
     * Nothing is drawn when the shown phase is not the tourney's current phase or the round is
     * already reached; an offset below -1 is then moved one step back toward -1. Pairings come
     * from a raw schedule resource for group phases or from fixed alternation for two-team phases.
     */
    public void ShowMatch_Future()
    {

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "vox.ttf");

        // TT[k][1] and TT[k][2] hold the table slots of pair k's home and away sides, which index
        // tsys.TId; 96 pairs fit.
        int [][] TT=new int[96+1][2+1];

        int NT=MD.ShowTourney/10;


        tsys.LoadTourney(MD.ShowTourney,Main.Season,false,TourneyScreen.this);


        int T1 = Tourney.Tour[NT];
        T1 = -MD.ShowTourneyMatch + T1;

        // While mp.NeedPlayMatch is set and mp.NextTourney is this tourney, the round counter is
        // taken as one lower for the cap and the reached test, and the shown round is lowered by
        // one as well.
        boolean MatchInRaschet = mp.NeedPlayMatch & mp.NextTourney == MD.ShowTourney;

        if (T1 - (MatchInRaschet ? 1 : 0) > tsys.ChM) T1 = tsys.ChM;

        int Tur=T1;

        // TurS is true when the round is not later than the counter, that is, already reached.
        boolean TurS = (Tourney.Tour[NT] - (MatchInRaschet ? 1 : 0)) >= Tur;


        if(MD.ShowTourney%10!=Tourney.Fasa[MD.ShowTourney/10]|TurS)
        {
            if(MD.ShowTourneyMatch<-1) MD.ShowTourneyMatch++;
            return;
        }



        if (MatchInRaschet) Tur--;

            if(tsys.TiLeag>2)
            {


                // Начинаем с циклами

                int Res = getResources().getIdentifier("sys"+tsys.TiLeag, "raw", getPackageName());
                // Only the first group's pairs come from the resource sys<TiLeag>; later groups
                // reuse them below.
                Scanner rd = new Scanner(super.getResources().openRawResource(Res));


                boolean Found = false;

                String Str = "";

                // the schedule file lists each round followed by its pairs; read until the wanted round is taken
                while (Found == false)
                {

                        Str = rd.nextLine();

                        int TurN = Integer.valueOf(Main.GetParam(Str, 2));

                        if (TurN == Tur) Found = true;

                        // Each round's pair lines overwrite the same TT entries, so only the
                        // wanted round's pairs remain when the loop stops.
                        for(int K=1; K<=tsys.TiLeag/2;K++) {
                            Str = rd.nextLine();

                            TT[K][1] = Integer.valueOf(Main.GetParam(Str, 1));

                            TT[K][2] = Integer.valueOf(Main.GetParam(Str, 2));
                        }

                }

                rd.close();

                // Group j reuses group 1's pairs shifted by TiLeag*(j-1) slots: with TiLeag 4,
                // pair (1,3) becomes (5,7) for group 2, stored at index 3.
                for (int j = 2; j <= tsys.Komand / tsys.TiLeag; j++) {


                    for (int i = 1; i <= tsys.TiLeag / 2; i++) {

                        TT[(tsys.TiLeag / 2)*(j-1)+i][1] = TT[i][1]+tsys.TiLeag*(j-1);

                        TT[(tsys.TiLeag / 2)*(j-1)+i][2] = TT[i][2]+tsys.TiLeag*(j-1);
                    }


                }

            }



            if(tsys.TiLeag==2)
            {

                // With two-team groups, odd rounds put slot 2i-1 at home and even rounds swap the
                // sides.
                if(Tur%2==1)
                {
                    for(int i=1;i<=tsys.Komand/2;i++)
                    {
                        TT[i][1]=i*2-1;
                        TT[i][2]=i*2;
                    }
                }
                else
                {
                    for(int i=1;i<=tsys.Komand/2;i++)
                    {
                        TT[i][1]=i*2;
                        TT[i][2]=i*2-1;
                    }
                }

            }


        TextView tshowZagl = findViewById(R.id.tshowZagl);
        tshowZagl.setText(tsys.TOpisZagl);
        TextView tshowStage = findViewById(R.id.tshowStage);

        if(tsys.ChM!=1)
        {
            if(tsys.TOpisFasaWithoutTour.equals(""))
            {
                tsys.TOpisFasaWithoutTour="Тур "+Tur+".";
            }
            else
            {
                tsys.TOpisFasaWithoutTour=tsys.TOpisFasaWithoutTour+". Тур "+Tur+".";
            }
        }


        tshowStage.setText(tsys.TOpisFasaWithoutTour);

        LinearLayout ls = findViewById(R.id.LayoutTShowFasa);
        ls.setVisibility(View.VISIBLE);

        Button buttShowPrev = findViewById(R.id.buttShowPrev);


        // Back is hidden only on round 1 with nothing played, because there is no earlier view to
        // show.
        if(Tur==1&MD.iTotalMatch==0)
            buttShowPrev.setVisibility(View.INVISIBLE);
        else
            buttShowPrev.setVisibility(View.VISIBLE);




        Button buttShowNext = findViewById(R.id.buttShowNext);

        // Next is hidden on round ChM, the last one.
        if(Tur==tsys.ChM)
            buttShowNext.setVisibility(View.INVISIBLE);
        else
            buttShowNext.setVisibility(View.VISIBLE);

        int K=tsys.TiLeag>2?(tsys.Komand)/tsys.TiLeag:1;
        // Same row rule as ShowMatch_Past: Komand/2 pair rows plus K-1 spacer rows.
        int Y=tsys.Komand/2+K-1;

        ClearToGrTable(Y,5);

        TableRow.LayoutParams llp1;

        for (int Z = 1; Z <= Y; Z++) {

            int S1=120;

            llp1 = new TableRow.LayoutParams(dpToPx(S1), TableRow.LayoutParams.MATCH_PARENT, 1.0f);
            ToGr[Z][1].setLayoutParams(llp1);
            ToGr[Z][3].setLayoutParams(llp1);


            int S2=10;
            llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);
            ToGr[Z][2].setLayoutParams(llp1);
            ToGr[Z][2].setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            S2=53;
            llp1 = new TableRow.LayoutParams(dpToPx(S2), TableRow.LayoutParams.MATCH_PARENT, 0.0f);

                ToGr[Z][0].setLayoutParams(llp1);
                ToGr[Z][4].setLayoutParams(llp1);


        }


        for (int Z=1; Z<=tsys.Komand/2; Z++) {

            // Pair Z moves down one row per earlier full group, so with TiLeag 4 pair 3 lands in
            // row 4.
            int TZ = TT[Z][1];
            int TZ1 = TT[Z][2];

            // in group tables one extra row separates each group
            int NTZ=K>1?(Z-1)*2/tsys.TiLeag+Z:Z;

            TextView tvZ1=ToGr[NTZ][1];
            TextView tvZ3=ToGr[NTZ][3];
            TextView tvZ2=ToGr[NTZ][2];
            TextView tvZ0=ToGr[NTZ][0];
            TextView tvZ4=ToGr[NTZ][4];

            tvZ1.setText(" "+ Team.Nam[tsys.TId[TZ]]);
            tvZ3.setText(" "+ Team.Nam[tsys.TId[TZ1]]);


            Drawable dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[TZ]].toLowerCase(), "drawable",  getPackageName()));
            tvZ1.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

            dr = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[TZ1]].toLowerCase(), "drawable",  getPackageName()));
            tvZ3.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);


            // Points are shown without the 1000 marker, followed by the current place.
            tvZ0.setText(PntWithoutMarker(TZ) + " (№"+Tourney.TeamPos(TZ)+")");
            tvZ4.setText(PntWithoutMarker(TZ1) + " (№"+Tourney.TeamPos(TZ1)+")");
            tvZ2.setText("-");

            if(Main.W==tsys.TId[TZ]) tvZ1.setTypeface(tf, Typeface.BOLD);
            if(Main.W==tsys.TId[TZ1]) tvZ3.setTypeface(tf, Typeface.BOLD);


            int Prom=Tourney.TeamPromRelStatus(TZ);

            if (Prom == 0) tvZ0.setBackgroundResource(0);

            if (Prom == 1) tvZ0.setBackgroundResource(R.drawable.grad_prom);

            if (Prom == 2) tvZ0.setBackgroundResource(R.drawable.grad_posprom);

            if (Prom == 3) tvZ0.setBackgroundResource(R.drawable.grad_rel);

            if (Prom == 4) tvZ0.setBackgroundResource(R.drawable.grad_posrel);

            if (Prom == 5) tvZ0.setBackgroundResource(R.drawable.grad_champ);

            if (Prom == 6) tvZ0.setBackgroundResource(R.drawable.grad_poschamp);

            Prom=Tourney.TeamPromRelStatus(TZ1);


            if (Prom == 0) tvZ4.setBackgroundResource(0);

            if (Prom == 1) tvZ4.setBackgroundResource(R.drawable.grad_prom);

            if (Prom == 2) tvZ4.setBackgroundResource(R.drawable.grad_posprom);

            if (Prom == 3) tvZ4.setBackgroundResource(R.drawable.grad_rel);

            if (Prom == 4) tvZ4.setBackgroundResource(R.drawable.grad_posrel);

            if (Prom == 5) tvZ4.setBackgroundResource(R.drawable.grad_champ);

            if (Prom == 6) tvZ4.setBackgroundResource(R.drawable.grad_poschamp);

        }


    }

    public void Click_Close(View v)
    {
        finish();
    }
}
