package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;
import java.util.Scanner;

public class mat extends AppCompatActivity {

    Random MyRND;
    Bitmap[] ImP = new Bitmap[56];


    Bitmap mbitmap;
    Bitmap bitmapfon;
    Bitmap bitmaptablo;
    ImageView imTablo;
    Bitmap imbitmaptablo;


    double MyX1, MyX2, MyX3, MyX4, MyX;
    double MyY1, MyY2, MyY3, MyY4, MyY;

    ImageView mv;
    Canvas mCanvas;
    Canvas tabloCanvas;
    Typeface TFPosTablo;

    CountDownTimer MyTimer;

    final int GrKolY=100;
    Paint mPaint;
    Paint mPaintSoper;
    Paint mPaintNeutral;

    TextView MainText;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mat);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                // обрабатываем нажатие кнопки
                openQuitDialog();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // If the match table has no data in cell [1][1], the whole app task is closed instead of
        // showing the match.
        if (MT.XarAbs[1][1]==0) {    finishAffinity(); }

        MyRND = new Random();
        //ИНИЦИАЛИЗАЦИЯ ИЗБРАЖЕНИЙ ТАБЛО

        imTablo=findViewById(R.id.imTablo);
        TFPosTablo = Typeface.createFromAsset(getAssets(), "tablofont.otf");

        bitmaptablo = Bitmap.createBitmap(1128, 372, Bitmap.Config.RGB_565);
        tabloCanvas = new Canvas(bitmaptablo);

       //СОЗДАЕМ ПОЛОТНА (ПОЛЕ И ТАБЛО)
        mbitmap = Bitmap.createBitmap(1380, 690, Bitmap.Config.RGB_565);
        mCanvas = new Canvas(mbitmap);


        Typeface tf = Typeface.createFromAsset(getAssets(), "vox.ttf");

        //ЗАДАЕМ ЦВЕТ ШРИФТА
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize (36); // text size in pixels
        mPaint.setTypeface(tf);
        mPaint.setColor (getResources().getColor (R.color.colorPodpisMy));

        mPaintSoper = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSoper.setTextSize (36); // text size in pixels
        mPaintSoper.setTypeface(tf);
        mPaintSoper.setColor (getResources().getColor (R.color.colorPodpisSoper));

        mPaintNeutral = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintNeutral.setTextSize (36); // text size in pixels
        mPaintNeutral.setTypeface(tf);
        mPaintNeutral.setColor (getResources().getColor (R.color.colorPodpisNeutral));

        mv = (ImageView) findViewById(R.id.mv);



        BitmapFactory.Options options = new BitmapFactory.Options();





//ЗАГРУЖАЕМ ТУРНИР СРАЗУ

        LoadMyTourney();

        MainText=findViewById(R.id.MatchT);

        DrawTablo_MainInfo();
        Draw_MyTeamTable(true);
        Prepare_RightTable();
        Draw_RightTable();

        Draw_Cards();
        Draw_butSpecAct();
//в режиме отладки - максимальная скорость симуляции
        if (Main.RejimOtladki>=1) {mp.RaceSpeed=1;    mp.RaceSpeedDop=500;    }

        cancelTimer();
        startTimer();
        // Only one of the two panels is visible: the question panel while waitquest is set,
        // otherwise the match view.
        if(mp.waitquest==false){findViewById(R.id.LayoutMatQuest).setVisibility(View.GONE); findViewById(R.id.LayoutMatShow).setVisibility(View.VISIBLE);}
        else{findViewById(R.id.LayoutMatQuest).setVisibility(View.VISIBLE); findViewById(R.id.LayoutMatShow).setVisibility(View.GONE);}

    }

    @Override
    protected void onStop() {
        // The game is saved each time the activity leaves the screen, including when it goes to
        // the player, team or tourney screens.
        AutoSaveGame();
        super.onStop();
    }
    @Override
    protected void onStart() {
        // Row widths are set on every start, before the table becomes visible.
        SetTableRowMaxWidth();
        super.onStart();
    }

    public void AutoSaveGame() {
        Main.SaveGame(mat.this);

    }

    // ДИАЛОГ ВЫХОД ИЗ ИГРЫ
    private void openQuitDialog()
    {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("Выход: Вы уверены?");
        quitDialog.setMessage("Игра будет закрыта по завершению текущего игрового эпизода.");
        quitDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoSaveGame();
                // Only a flag is set here, and the match keeps running. According to the dialog
                // text, the game closes when the current episode ends.
                MD.NeedExitGameFromMatch = true;
            }
        });

        quitDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        quitDialog.show();
    }





    private void openTutorial(int NN) {
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.tutorial));
        // The first line of the tutorial file is read and skipped.
        String Names = scanner.nextLine();
        String NShow = "";
        while (scanner.hasNext()) {
            String line = scanner.nextLine();
            // The text shown is the line right after the marker "!NN". If the marker repeats, the
            // last one wins. If it is missing, NShow stays empty.
            if (line.equals("!"+NN)) {NShow =scanner.nextLine();  }

        }
        scanner.close();


        // The hint is marked as shown before the dialog opens, so it is not shown again even if it
        // is dismissed.
        Main.Tutorial[NN] = true;

        final AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alertdialoglayout, null);
        Dialog.setView(dialogView);
        TextView DT = (TextView) dialogView.findViewById(R.id.alertDialogText);
        DT.setText(NShow);

        Dialog.setCancelable(false);

        Dialog.setPositiveButton("Ок", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog.setNegativeButton("Не показывать подсказки", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opting out marks hints 0..36 as shown.
                for(int ii = 0; ii<=36; ii++) {Main.Tutorial[ii] = true;}
            }
        });
        Dialog.show();
    }
//Загрузка компьютерного турнира для матча
    public void LoadMyTourney() {

        mp.MatchMode = true;
        // Shared state is put back into match mode here; every screen opened from the match sets
        // MatchMode false and LzeMode true, and onResume calls this again to undo that. MTourney
        // holds 10 * id + phase, so dividing by 10 gives the id: 32 becomes tourney 3.
        tsys.LzeMode = false;
        tsys.TourPlay( mp.MTourney / 10, mat.this);






    }

    public void Click_TableT(View v) {
        TextView Tv = (TextView) v;
        String Ss =  Tv.getText().toString();
        Click_T(Ss);
    }
    /**
     * The text is resolved in a fixed order: our own team, then a player name, then another team,
     * then a tourney name prefix, and last a nation name. The first match wins.
     */
    public void Click_T(String Ss) {



        // Strings shorter than 3 characters are ignored, so short or empty cells do nothing.
        if (Ss.length() >= 3) //строки короче 3 символов не обрабатываем
        {
            if (Ss.equals(Team.Nam[Main.W])|(Ss.equals("Наша команда"))) {
                //КЛИКНУЛИ СВОЮ КОМАНДУ
                mp.MatchMode = false;
                tsys.LzeMode = true;
                Intent Match = new Intent(mat.this, roster.class);
                startActivity(Match);
            }  else {
                boolean ff = false;
                for (int i = 1; i <= MT.PlayerCount; i++) {
                    if (MT.PNam[i].equals(Ss)) {
                        MD.ShowPlayer = MT.PId[i];
                        MD.PPInTalks = false;
                        MD.PPInCubik = false;

                        mp.MatchMode = false;
                        tsys.LzeMode = true;
                        Intent Match = new Intent(mat.this, playprof.class);
                        startActivity(Match);
                        ff = true;
                        break;
                    }
                }

                //Игрок не найден: ищем команду
                if (ff == false) {
                    int FindT = 0;
                    for (int i = 1; i <= Team.Count; i++) {
                        // Table cells may show a team name with one leading space, so both forms
                        // are accepted. Our own team W is excluded because the first branch
                        // already handled it.
                        if ((FindT == 0) & (i != Main.W) & (Ss.equals(" " + Team.Nam[i]) | Ss.equals(Team.Nam[i]))) {FindT = i; break;     }
                    }
                    if (FindT > 0) {
                        //тут переход в инфо о команде с id-FindT

                        MD.ShowTeam = FindT;
                        mp.MatchMode = false;
                        tsys.LzeMode = true;

                        Intent Match = new Intent(mat.this, teamprof.class);
                        startActivity(Match);

                        ff = true;

                    }
                    else {
                        //Не найден клик на команду. Проверм не клик ли это на турнир
                        boolean TourneyF=false;
                        for (int i = 1; i <= 500; i++)
                        {
                            if (MD.TourneyAvl[i])
                            {
                                // This is a prefix match, so a cell holding a tourney name
                                // followed by extra text still opens that tourney. Only tourneys
                                // 1..500 flagged in TourneyAvl are checked.
                                if ((Ss.startsWith(MD.TourneyName[i])) | (Ss.startsWith(Tourney.TourneyShortNameZagl(MD.TourneyName[i])))) { //строка начинается с полного или короткого названия турнира
                                    TourneyF=true;
                                    // The screen id packs the tourney and its phase as 10 * i +
                                    // phase. Tourney 3 in phase 2 gives 32.
                                    MD.ShowTourney = 10*i+Tourney.Fasa[i];
                                    MD.ShowTourneyRej = 0;

                                    mp.MatchMode = false;
                                    tsys.LzeMode = true;
                                    Intent Match = new Intent(mat.this, m.class);
                                    startActivity(Match);




                                    break;
                                }
                            }

                        }

                        if (TourneyF==false) {
                                String sn = Main.NatFullName(Ss);
                            // A toast is shown only when NatFullName returned something different
                            // from its input and not " s1".
                            if ((sn.equals(Ss)==false)&(sn.equals(" s1")==false)) ShowMessage(sn);
                        }



                    }
                }

            }
        }
    }

    public void ShowMessage(String Ss) {
        Toast.makeText(this, Ss, Toast.LENGTH_SHORT).show();
    }








    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The two axes are scaled separately, so the aspect ratio is not kept. Going from 690x345
        // to 1380x690 gives a factor of 2.0 on both axes.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }


    public void CheckBitmapFon() {
        // The field background is redrawn only on ticks where MultT is a multiple of RaceSpeedDop.
        // RaceSpeedDop must not be 0, or this modulo throws. With RaceSpeedDop 3 the redraw
        // happens on MultT 0, 3, 6 and so on.
        if (mp.MultT%mp.RaceSpeedDop==0) { //ПОЛЕРЕЖ
            // The background is loaded lazily from drawable "field_" + FieldPictureId and
            // stretched to the canvas size, 1380x690.
            if (bitmapfon==null) {bitmapfon = getResizedBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("field_" + mp.FieldPictureId, "drawable", getPackageName())), mCanvas.getWidth(), mCanvas.getHeight());}
            if((bitmapfon!=null)) {
            // A recycled background is decoded again from the resource before it is used.
            if (bitmapfon.isRecycled()) {bitmapfon = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("field_" + mp.FieldPictureId, "drawable", getPackageName())); }
                bitmapfon = getResizedBitmap(bitmapfon, mCanvas.getWidth(), mCanvas.getHeight());
            }

            // Drawing happens only when a usable bitmap exists. The field is drawn first so that
            // later drawing in the tick sits on top of it.
            if (!((bitmapfon == null) || (bitmapfon != null && bitmapfon.isRecycled())))
            {mCanvas.drawBitmap(bitmapfon, 0, 0, mPaint);  }

        }
    }







    void startTimer () {

        if (Main.RejimOtladki==0) {
        // CountDownTimer is used as a repeating timer. Its interval equals its total length, so it
        // ticks once and then onFinish starts it again. The result is one Tick() every RaceSpeed
        // milliseconds.
        MyTimer = new CountDownTimer(mp.RaceSpeed, mp.RaceSpeed) {
            public void onTick(long millisUntilFinished) {
                //tyt vypolnenie na kazhdom tike
                Tick();

            }

            public void onFinish() {
               //tyt vypolnenie posle okonchaniya taimera
                MyTimer.start();


            }
        };
        }
        if (Main.RejimOtladki>0) {
        // Debug mode uses a 1 ms period no matter what RaceSpeed is set to.
        MyTimer = new CountDownTimer(1, 1) {
            public void onTick ( long millisUntilFinished){
                //tyt vypolnenie na kazhdom tike
                Tick();

            }

            public void onFinish () {
                //tyt vypolnenie posle okonchaniya taimera
                MyTimer.start();


            }
        };
        }

        // Exactly one of the two branches above has assigned MyTimer, because RejimOtladki is
        // either 0 or greater than 0. Callers call cancelTimer() first so that two timers never
        // run at once.
        MyTimer.start();
    }

    void cancelTimer () {
        if (MyTimer != null) MyTimer.cancel();
    }
    @Override
    protected void onPause() {
        super.onPause();
        cancelTimer();
    }
    @Override
    protected void onResume(){
        // If DoNotHaveError is false, the app is closed before the match is reloaded.
        if (MD.DoNotHaveError== false) finishAffinity();
        super.onResume();
        // The tourney is reloaded and the timer restarted on every resume, because screens opened
        // from the match change the shared mode flags.
        LoadMyTourney();
        cancelTimer();
        startTimer();
    }

    public int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 + 0.5, which
        // gives 26.
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    public void Draw_butSpecAct() {

      // Index [i][0][*] is our team; [i][1][*] is the opponent. In SpecAct, [..][0] is the
      // remaining charges, [..][1] is whether the action is armed, and [..][2] is whether a
      // timeout is running. The checks run in order, so a later match replaces an earlier one.
      for(int i=1; i<=4; i++) {
              Button myButton = findViewById(getResources().getIdentifier("butSpecAct"+i, "id", getPackageName()));
              if (i == 1) {
                  Drawable imageDrawable = null;
                  if ((mp.SpecAct[i][0][1] >= 1) & (mp.SpecAct[i][0][0] < 2)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout1act", "drawable", getPackageName()));
                  }
                  if ((mp.SpecAct[i][0][1] >= 1) & (mp.SpecAct[i][0][0] >= 2)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout2act", "drawable", getPackageName()));
                  }
                  if ((mp.SpecAct[i][0][1] == 0) & (mp.SpecAct[i][0][0] == 0)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout0", "drawable", getPackageName()));
                  }
                  if ((mp.SpecAct[i][0][1] == 0) & (mp.SpecAct[i][0][0] == 1)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout1", "drawable", getPackageName()));
                  }
                  if ((mp.SpecAct[i][0][1] == 0) & (mp.SpecAct[i][0][0] >= 2)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout2", "drawable", getPackageName()));
                  }

                  // A running timeout overrides every other timeout icon.
                  if (mp.SpecAct[i][0][2]>0) { imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeouton", "drawable", getPackageName()));
                  }


                  if (imageDrawable != null) {
                      myButton.setBackground(imageDrawable);
                  }

              }
              if ((i >= 2) & (i <= 4)) {
                  Drawable imageDrawable = null;
                  if (mp.SpecAct[i][0][1] >= 1) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i+"act", "drawable", getPackageName()));
                  }

                  if ((mp.SpecAct[i][0][1] == 0)&(mp.SpecAct[i][0][0] == 0)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i+"off", "drawable", getPackageName()));
                  }
                  if ((mp.SpecAct[i][0][1] == 0)&(mp.SpecAct[i][0][0] > 0)) {
                      imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i, "drawable", getPackageName()));
                  }
                  if (imageDrawable != null) {
                      myButton.setBackground(imageDrawable);
                  }
              }
          }


        // The opponent's buttons are refreshed only in right-table mode 1.
        if (mp.RTableRej==1) {
            for(int i=1; i<=4; i++) {
                Button myButton = findViewById(getResources().getIdentifier("butSpecActSop"+i, "id", getPackageName()));
                if (i == 1) {
                    Drawable imageDrawable = null;
                    if ((mp.SpecAct[i][1][1] >= 1) & (mp.SpecAct[i][1][0] < 2)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout1act", "drawable", getPackageName()));
                    }
                    if ((mp.SpecAct[i][1][1] >= 1) & (mp.SpecAct[i][1][0] >= 2)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout2act", "drawable", getPackageName()));
                    }
                    if ((mp.SpecAct[i][1][1] == 0) & (mp.SpecAct[i][1][0] == 0)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout0", "drawable", getPackageName()));
                    }
                    if ((mp.SpecAct[i][1][1] == 0) & (mp.SpecAct[i][1][0] == 1)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout1", "drawable", getPackageName()));
                    }
                    if ((mp.SpecAct[i][1][1] == 0) & (mp.SpecAct[i][1][0] >= 2)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeout2", "drawable", getPackageName()));
                    }

                    if (mp.SpecAct[i][1][2]>0) { imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeouton", "drawable", getPackageName()));
                    }


                    if (imageDrawable != null) {
                        myButton.setBackground(imageDrawable);
                    }

                }
                if ((i >= 2) & (i <= 4)) {
                    Drawable imageDrawable = null;
                    if (mp.SpecAct[i][1][1] >= 1) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i+"act", "drawable", getPackageName()));
                    }

                    if ((mp.SpecAct[i][1][1] == 0)&(mp.SpecAct[i][1][0] == 0)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i+"off", "drawable", getPackageName()));
                    }
                    if ((mp.SpecAct[i][1][1] == 0)&(mp.SpecAct[i][1][0] > 0)) {
                        imageDrawable = getResources().getDrawable(getResources().getIdentifier("mspec"+i, "drawable", getPackageName()));
                    }
                    if (imageDrawable != null) {
                        myButton.setBackground(imageDrawable);
                    }
                }
            }
        }






    }

    public void Click_butSpecAct(View v) {
        int Lin=0;
        if (v == findViewById(R.id.butSpecAct1)) Lin=1;
        if (v == findViewById(R.id.butSpecAct2)) Lin=2;
        if (v == findViewById(R.id.butSpecAct3)) Lin=3;
        if (v == findViewById(R.id.butSpecAct4)) Lin=4;


        if ((Lin>=1)&(Lin<=4))
        {
            // The armed flag can only be toggled while charges remain. With no charges the click
            // changes nothing except the redraw below.
            if(mp.SpecAct[Lin][0][0]>0) { //Если не 0 есть заряды

                // This toggles between 0 and 1. Any other stored value is left as it is.
                if (mp.SpecAct[Lin][0][1] == 1)
                {
                    mp.SpecAct[Lin][0][1] = 0;
                }
                else {
                    if (mp.SpecAct[Lin][0][1] == 0)
                    {
                        mp.SpecAct[Lin][0][1] = 1;
                    }
                }

            }
        }



        Draw_butSpecAct();
    }

    public void Click_MainMenuShow(View v){
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.matchmenu);
       popupMenu.show();
    }

    public void Click_MatchMenuItem(MenuItem v){
    if (v.getItemId()==R.id.MenuMatchRTableRej1) {mp.RTableRej=1; Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej2) {mp.RTableRej=2; Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej3) {mp.RTableRej=3;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej4) {mp.RTableRej=4;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej5) {mp.RTableRej=5;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej6) {mp.RTableRej=6;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej0) {mp.RTableRej=0;  Prepare_RightTable();}
        // RaceSpeed is the tick period in milliseconds and RaceSpeedDop is the divisor for field
        // redraws. Faster settings use a shorter period but redraw on fewer ticks.
        if (v.getItemId()==R.id.MenuMatchSpeed1) {mp.RaceSpeed=1; mp.RaceSpeedDop=6;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatchSpeed2) {mp.RaceSpeed=2; mp.RaceSpeedDop=5;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatchSpeed3) {mp.RaceSpeed=4; mp.RaceSpeedDop=4;
            cancelTimer();
            startTimer();
        }
        if (v.getItemId()==R.id.MenuMatchSpeed4) {mp.RaceSpeed=5; mp.RaceSpeedDop=3;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatchSpeed5) {mp.RaceSpeed=10; mp.RaceSpeedDop=2;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatchSpeed6) {mp.RaceSpeed=20; mp.RaceSpeedDop=1;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatchSpeed7) {mp.RaceSpeed=40; mp.RaceSpeedDop=1;
            cancelTimer();
            startTimer();}
        if (v.getItemId()==R.id.MenuMatch1)   Click_T(tsys.TOpisZagl);
        if (v.getItemId()==R.id.MenuMatch2)   Click_T("Наша команда");
        if (v.getItemId()==R.id.MenuMatch3)   Click_T(Team.Nam[mp.ETeam]);
        // Saves first, because finishAffinity closes the task without going through the quit
        // dialog.
        if (v.getItemId()==R.id.MenuMatch5){ AutoSaveGame();  finishAffinity();}


    }






}
