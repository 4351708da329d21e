package com.milevan.sportmanager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class mat extends AppCompatActivity {


    Bitmap[] ImP = new Bitmap[56];   //0 мяч, 1-50 игроки, 51-55 прочие спрайты

    ImageView imTablo;
    Bitmap  bitmaptablo;
    Canvas tabloCanvas;

    Bitmap imbitmaptablo;

    Typeface TFPosTablo;

    TextView MainText;

    public void Show_MatchSoper() {

        int ns=0;
        TextView tsp;
        // Only slots 26..50 are read here; inactive slots are skipped without taking a row, so
        // rows stay packed with no gaps.
        for (int i = 26; i <= 50; i++) {
        if (mp.Active[i]==false) continue;

        ns++;

                // The opponent table uses TextView ids tMatchRTable6..tMatchRTable130: row ns
                // (1-based count of active players 26..50) owns ids ns*5+1 to ns*5+5, so the 3rd
                // active opponent fills ids 16..20.
                tsp = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + String.valueOf(ns * 5 + 1), "id", getPackageName()));

                tsp.setText(mp.MNam[i]);

                Drawable dr3;
                if (mp.OnGame[i] == true) dr3 = getResources().getDrawable(getResources().getIdentifier("playp", "drawable", getPackageName()));
                else dr3=null;

                if (mp.OnGame[i] == false) dr3 = getResources().getDrawable(getResources().getIdentifier("playout", "drawable", getPackageName()));

                tsp.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);


                tsp = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + String.valueOf(ns * 5 + 2), "id", getPackageName()));

                tsp.setText((mp.MNat[i]).toUpperCase());
                // The flag drawable is looked up by the lower-cased MNat code and drawn at half
                // size.
                tsp.setCompoundDrawablesWithIntrinsicBounds(scaleImage(getResources().getDrawable(getResources().getIdentifier((mp.MNat[i]).toLowerCase(), "drawable", getPackageName())), 0.5f), null, null, null);
                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);

                tsp = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + String.valueOf(ns * 5 + 3), "id", getPackageName()));

                tsp.setText(String.valueOf(mp.Score[i]));
                dr3=null;
                // Only Foul values 2 and 3 get an icon; any other value clears the left drawable.
                if ( mp.Foul[i]==2) dr3=getResources().getDrawable(getResources().getIdentifier("udal2", "drawable", getPackageName()));
                if ( mp.Foul[i]==3) dr3=getResources().getDrawable(getResources().getIdentifier("udal3", "drawable", getPackageName()));
                tsp.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);


                tsp = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + String.valueOf(ns * 5 + 4), "id", getPackageName()));

                long sum =mp.MXarSumma(i);
            tsp.setText(String.valueOf(sum));
                //место по сумме среди игроков на поле
            int nlevel;
            nlevel=1;
        // Rank among all active on-field players of both sides (1..50), not just opponents; ties
        // share the better place because only a strictly larger sum pushes the rank down.
        for (int ii = 1; ii <= 50; ii++) {

            if (mp.Active[ii]==true)
            if (mp.OnGame[ii]==true)
            if (sum<mp.MXarSumma(ii)) {nlevel++;}
        }

            //уровень цвета по месту
            int colorLevel = 0;
            // Place to color band: 1 -> 1, 2-3 -> 2, 4-5 -> 3, 6-7 -> 4, 8 and below -> 5;
            // colorLevel never stays 0 since nlevel starts at 1.
            if (nlevel==1) colorLevel=1;
            if ((nlevel==2)|(nlevel==3)) colorLevel=2;
            if ((nlevel==4)|(nlevel==5)) colorLevel=3;
            if ((nlevel==6)|(nlevel==7)) colorLevel=4;
            if (nlevel>=8) colorLevel=5;

             if (colorLevel==1) tsp.setTextColor(Color.parseColor("#E9E6C0"));
            if (colorLevel==2) tsp.setTextColor(Color.parseColor("#EEEEE8"));
            if (colorLevel==3) tsp.setTextColor(Color.parseColor("#9DBBD3"));
            if (colorLevel==4) tsp.setTextColor(Color.parseColor("#7983C2"));

            if (colorLevel==5) tsp.setTextColor(Color.parseColor("#5D6DCE"));

                tsp = (TextView) findViewById(getResources().getIdentifier("tMatchRTable" + String.valueOf(ns * 5 + 5), "id", getPackageName()));
                // At 0.96 or above "Ok" is shown; below that the value is shown as a whole
                // percent, e.g. 0.734 -> "73%".
                if (mp.UstPercent(i)>=0.96 )
                    tsp.setText("Ok");
                    else
                    tsp.setText(Math.round(mp.UstPercent(i)*100) + "%");

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);
            }
        }


        /**
         * Returns the input unchanged when it is null or not a BitmapDrawable; otherwise a new
         * drawable with a rounded size, e.g. 0.5 on 45x30 gives 23x15.
         */
        public Drawable scaleImage(Drawable image, float scaleFactor) {

            if ((image == null) || !(image instanceof BitmapDrawable)) {
                return image;
            }

            Bitmap b = ((BitmapDrawable) image).getBitmap();

            int sizeX = Math.round(b.getWidth() * scaleFactor);
            int sizeY = Math.round(b.getHeight() * scaleFactor);

            Bitmap bitmapResized = Bitmap.createScaledBitmap(b, sizeX, sizeY, false);

            image = new BitmapDrawable(getResources(), bitmapResized);

            return image;

        }



        /**
         * Fills one ImP slot: 0 ball, 1..50 player sprites, 51, 52, 54, 55 other sprites; 53 and
         * values outside 0..55 leave the array untouched.
         */
        public void Load_ImP(int pos)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int cod;
            if ((pos<=50) & (pos>=1)) {
                // Team(pos) picks the sprite prefix: "e" with the picture from MT.Pic via MId,
                // otherwise "se" with MPic.
                if (mp.Team(pos) == true)
                    cod = getResources().getIdentifier("e" + MT.Pic[mp.MId[pos]], "drawable", getPackageName());
                else
                    cod= getResources().getIdentifier("se" + mp.MPic[pos], "drawable", getPackageName());

                ImP[pos]=BitmapFactory.decodeResource(getResources(),cod, options);
            }

        if  (pos==0)
        ImP[0]= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("bm_ball", "drawable", getPackageName()), options);

        if  (pos==51)
            ImP[51]= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("esudia_red", "drawable", getPackageName()), options);

        if  (pos==52)
            ImP[52]= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("esudia_norm", "drawable", getPackageName()), options);

        if  (pos==54)
            ImP[54]= BitmapFactory.decodeResource(getResources(),getResources().getIdentifier("bcase", "drawable", getPackageName()), options);
        if  (pos==55)
            ImP[55]= BitmapFactory.decodeResource(getResources(),getResources().getIdentifier("bcase2", "drawable", getPackageName()), options);

        }


    /**
     * Colors the commentary line by which side it is about: a line starting with an active
     * player's name takes that player's side (1..25 own, 26..50 opponent).
     */
    public void MText(String S)
    {  int Mtyp=0;

        for (int i = 1 ;i<=50 ; i++) {
            {

                // The name must be strictly shorter than S, so a line that is only the name does
                // not match.
                if (mp.Active[i] ==true)
            if ((mp.MNam[i].length())<(S.length()))
                    if(S.startsWith(mp.MNam[i])) {
                        //цвет по команде
                        if (i<=25)  Mtyp=1;
                        if (i>25)  Mtyp=2;
                        break;
                    }

            }

            // Stops at the first matching slot, so lower slot numbers win when names share a
            // prefix.
            if (Mtyp >0) break;

        }

//если не нашел игрока, ищем "наша" или "соперник"
        if (Mtyp==0)
        {
            // Falls back to the words "НАША" (ours) or "СОПЕРНИК" (opponent) anywhere in the
            // upper-cased text.
            if (S.toUpperCase().contains("НАША")) Mtyp = 1;
            else if (S.toUpperCase().contains("СОПЕРНИК")) Mtyp = 2;
        }


        /*  Mtyp  1 синий, 2 коричневый, 0 серый
        */


        if (Mtyp==1) MainText.setBackgroundResource(R.drawable.grad_blue);
        if (Mtyp==2) MainText.setBackgroundResource(R.drawable.grad_brown);
        if (Mtyp==0) MainText.setBackgroundResource(R.drawable.grad_grey);

        // Lines over 50 characters are shown smaller to fit.
        if (S.length()<=50) MainText.setTextSize(14);
        else  MainText.setTextSize(12);
        MainText.setText(S);

    }


    /**
     * Opens the question panel and marks the match as waiting; QuestAns is reset so no earlier
     * answer carries over.
     */
    public void ShowQuest(String Zagl,String Vopros,String Ans1,String Ans2,String Ans3,String FotoNam)
{
    mp.waitquest=true;
    mp.QuestAns=0;

    TextView tx;
    ImageView im;  Drawable dr3;
    Button but1,but2,but3;

    tx=(TextView)findViewById(R.id.tQuestZagl);
    tx.setText(Zagl);

    tx=(TextView)findViewById(R.id.tQuestVopros);
    tx.setText(Vopros);

    im=(ImageView)findViewById(R.id.imQuest);
    Resources resources = getResources();
    int id= resources.getIdentifier(FotoNam, "drawable", getPackageName());
    im.setImageResource(id);

    but1=(Button)findViewById(R.id.butQuest1);
    but2=(Button)findViewById(R.id.butQuest2);
    but3=(Button)findViewById(R.id.butQuest3);

    // An empty Ans2 means a single-button notice: one plain button, the other two hidden.
    if (Ans2.equals("")) {

        but1.setText(Ans1);
        but1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        but1.setBackgroundResource(R.drawable.but_blue);

        but2.setVisibility(View.INVISIBLE);
        but3.setVisibility(View.INVISIBLE);

        but1.setTextSize(14);

    }
    else
        {
        // Several answers are styled as radio-like rows; answers over 40 characters use smaller
        // text.
        but1.setBackground(null);

        but1.setBackgroundResource(R.color.colorShapkaLight);
        but2.setBackgroundResource(R.color.colorShapkaLight);
        but3.setBackgroundResource(R.color.colorShapkaLight);


        dr3=getResources().getDrawable(getResources().getIdentifier("but_radio", "drawable", getPackageName()));
        but1.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);
        but2.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);
        but3.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

        if (Ans1.length()<=40)  but1.setTextSize(14); else but1.setTextSize(10);
        if (Ans2.length()<=40)  but2.setTextSize(14); else but2.setTextSize(10);
        if (Ans3.length()<=40)  but3.setTextSize(14); else but3.setTextSize(10);

        but1.setText(Ans1);
        but2.setText(Ans2);
        but3.setText(Ans3);
        but2.setVisibility(View.VISIBLE);
        // Ans3 empty gives a two-choice question.
        if (Ans3.equals("")) but3.setVisibility(View.INVISIBLE); else but3.setVisibility(View.VISIBLE);
    }

    LinearLayout dl;

    dl=(LinearLayout)findViewById(R.id.LayoutMatQuest);
    dl.setVisibility(View.VISIBLE);
    dl=(LinearLayout)findViewById(R.id.LayoutMatShow);
    dl.setVisibility(View.GONE);


    Draw_MyTeamTable(true);
    Draw_RightTable();

}

    /**
     * Maps the pressed button to answer 1..3; QuestTyp 99 ends the match and returns to the mains
     * screen whatever was pressed.
     */
    public void Click_Quest(View view) {

        Button but1 = (Button) findViewById(R.id.butQuest1);
        Button but2 = (Button) findViewById(R.id.butQuest2);
        Button but3 = (Button) findViewById(R.id.butQuest3);


        if (view == but1) mp.QuestAns=1;
        if (view == but2) mp.QuestAns=2;
        if (view == but3) mp.QuestAns=3;



        if (mp.QuestTyp==99)
        {

            Main.AfterMatch(this);
            Intent intent = new Intent(mat.this, mains.class);
            startActivity(intent);
            finish();

            return;
        }

        // Only a real answer closes the panel, after Quest_Itog has seen QuestAns; it is cleared
        // afterwards.
        if (mp.QuestAns>0) {

            mp.Quest_Itog();
            mp.QuestAns=0;
            mp.waitquest = false;

            LinearLayout dl = (LinearLayout) findViewById(R.id.LayoutMatQuest);
            dl.setVisibility(View.GONE);
            dl = (LinearLayout) findViewById(R.id.LayoutMatShow);
            dl.setVisibility(View.VISIBLE);


            Draw_butSpecAct();
        }


    }
        public void Click_Card(View view) {

            // Cards can be chosen only while ESituat is -1; the card slot 0..7 comes from which of
            // matchCard1..8 was tapped.
            if (mp.ESituat==-1) {
                if (view == findViewById(R.id.matchCard1)) mp.CardXod = 0;
                if (view == findViewById(R.id.matchCard2)) mp.CardXod = 1;
                if (view == findViewById(R.id.matchCard3)) mp.CardXod = 2;
                if (view == findViewById(R.id.matchCard4)) mp.CardXod = 3;
                if (view == findViewById(R.id.matchCard5)) mp.CardXod = 4;
                if (view == findViewById(R.id.matchCard6)) mp.CardXod = 5;
                if (view == findViewById(R.id.matchCard7)) mp.CardXod = 6;
                if (view == findViewById(R.id.matchCard8)) mp.CardXod = 7;

                int j = mp.CardXod;

                // Card types 1..14 each have an "active" background; other values keep the current
                // one.
                if (mp.Cards[j] == 1) view.setBackgroundResource(R.drawable.card1act);
                if (mp.Cards[j] == 2) view.setBackgroundResource(R.drawable.card2act);
                if (mp.Cards[j] == 3) view.setBackgroundResource(R.drawable.card3act);
                if (mp.Cards[j] == 4) view.setBackgroundResource(R.drawable.card4act);
                if (mp.Cards[j] == 5) view.setBackgroundResource(R.drawable.card5act);

                if (mp.Cards[j] == 6) view.setBackgroundResource(R.drawable.card6act);
                if (mp.Cards[j] == 7) view.setBackgroundResource(R.drawable.card7act);
                if (mp.Cards[j] == 8) view.setBackgroundResource(R.drawable.card8act);
                if (mp.Cards[j] == 9) view.setBackgroundResource(R.drawable.card9act);

                if (mp.Cards[j] == 10) view.setBackgroundResource(R.drawable.card10act);
                if (mp.Cards[j] == 11) view.setBackgroundResource(R.drawable.card11act);
                if (mp.Cards[j] == 12) view.setBackgroundResource(R.drawable.card12act);
                if (mp.Cards[j] == 13) view.setBackgroundResource(R.drawable.card13act);

                if (mp.Cards[j] == 14) view.setBackgroundResource(R.drawable.card14act);

                LinearLayout dl = (LinearLayout) findViewById(R.id.LayoutMatControl);
                dl.setBackgroundResource(R.drawable.cardframe);

                // With GT 2 the chosen card is passed straight to BM_Podschet.
                if (Main.GT == 2)  mp.BM_Podschet( mp.CardXod,true);

            }

        }



    public void   Click_MyTeam(View view){

    TextView tsp;
    int k=0;
    // Own-team rows use ids tMatchMyTeam7..54: row h has ids h*6+1..h*6+6, so any cell of the row
    // selects player h; a tap on no cell leaves k at 0.
    for (int h = 1; h <= 8; h++)
    {
    for (int i=1;i<=6;i++){
        int x=Math.round((h*6+i));
        tsp = (TextView) findViewById(getResources().getIdentifier("tMatchMyTeam" +String.valueOf(x), "id", getPackageName()));
        if (tsp==view) k=h;}}

      //замена игрока на поле
        if (mp.OnGame[k]==true) {
           // Tapping toggles the substitution mark: 2 for an on-field player leaving, 1 for a
           // bench player entering.
           if (mp.Zamen[k]>0) mp.Zamen[k]=0;
           else
               mp.Zamen[k]=2;

        }


            //выпустить запасного
        if (mp.OnGame[k]==false){

            if (mp.Zamen[k]>0) mp.Zamen[k]=0;
            else mp.Zamen[k]=1;

            // A bench player with 3 or more fouls cannot be sent on, so the mark is cleared again.
            if ((mp.Zamen[k]==1)&((mp.Foul[k]>=3))) mp.Zamen[k]=0;

        }

Draw_MyTeamTable(true);

}


    public void Click_RTable(View view) {

        Click_TableT(view);

    }


    public void DrawTablo_MainInfo() {

        TextView tx;
        tx=(TextView)findViewById(R.id.tMatTabloTourney);
        String tourney = tsys.TOpisZagl +" "+ tsys.TOpisFasa;
        tx.setText(tourney);
        // Tournament title size steps down by length: up to 32 chars 14, 33..44 12, longer 10.
        if (tourney.length()<=32) tx.setTextSize(14);
        if ((tourney.length()>32) & (tourney.length()<=44)) tx.setTextSize(12);
        if (tourney.length()>44) tx.setTextSize(10);

        tx=(TextView)findViewById(R.id.tMatTabloMyTeam);
        tx.setText( Team.Nam[Main.W]);

        tx=(TextView)findViewById(R.id.tMatTabloEnTeam);
        tx.setText(Team.Nam[mp.ETeam]);

        DrawTablo();
    }

    /**
     * Repaints the scoreboard onto tabloCanvas, which backs bitmaptablo, then shows that bitmap.
     */
    public void DrawTablo() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        // The background is decoded and resized to the canvas once, and again only if it has been
        // recycled.
        if (imbitmaptablo==null) {
            imbitmaptablo= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("tablo_bm", "drawable", getPackageName()), options);
            imbitmaptablo=getResizedBitmap(imbitmaptablo,tabloCanvas.getWidth(),tabloCanvas.getHeight());
        }
        else
            if (imbitmaptablo.isRecycled()) {

                imbitmaptablo = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("tablo_bm", "drawable", getPackageName()), options);
                imbitmaptablo=getResizedBitmap(imbitmaptablo,tabloCanvas.getWidth(),tabloCanvas.getHeight());

            }

        if ((imbitmaptablo != null) && (!imbitmaptablo.isRecycled()))
        tabloCanvas.drawBitmap(imbitmaptablo,0,0, paint);



        // Text positions and sizes are fixed pixel values on the canvas bitmap; the scores are
        // drawn left and right, time and period in the middle.
        paint.setTextSize(170);

        paint.setTypeface(TFPosTablo);
        paint.setColor(Color.WHITE);

        String Snab = " "+mp.Score1;

        tabloCanvas.drawText(Snab,140,300,paint);

        Snab = " "+mp.Score2;

        tabloCanvas.drawText(Snab,815,300,paint);

        paint.setTextSize(130);
        paint.setColor(getResources().getColor(R.color.colorGreenTablo));

        tabloCanvas.drawText(mp.TimToTime(),440,132,paint);

        Snab= " "+mp.Period;

        tabloCanvas.drawText(Snab,500,315,paint);


        imTablo.setImageBitmap(bitmaptablo);

        Draw_butSpecAct();


    }

}
