/*
 * Runs the live basketball match screen. A looping CountDownTimer calls Tick, and Tick hands each
 * step to BM_Tick, which picks a scene method by mp.GameSit and draws one animation frame per call
 * into a 1380x690 bitmap shown in mv. Each scene counts its frames in mp.MultT, moves sprites
 * through the shared MyX/MyY fields, posts commentary through MText, and on its last frame writes
 * score, statistics, the new Ball and the next GameSit; BM_Tick then resets MultT so the next
 * scene starts at frame 0. Contested scenes set mp.ESituat to -1 at their decision frame and stop
 * advancing, and Tick skips BM_Tick until that changes, while the card buttons are live. Around
 * the field the activity keeps the scoreboard bitmap, the left table of the user's players and a
 * right table with six display modes in step with that state, and opens other screens from clicked
 * names.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;
import java.util.Scanner;

public class mat extends AppCompatActivity {

    // Работа с рандомом
    Random MyRND;
    /**
     * Slots are decoded lazily by Load_ImP the first time DrawP needs them and decoded again if
     * recycled; slot 53 is never filled by Load_ImP, so DrawP draws no image for it.
     */
    Bitmap[] ImP = new Bitmap[56];   //0 мяч, 1-50 игроки, 51-55 прочие спрайты


    /**
     * Field frame buffer of 1380x690 px; every scene draws into it through mCanvas, and it is
     * pushed to mv only on frames where MultT is a multiple of mp.RaceSpeedDop.
     */
    Bitmap mbitmap;
    /**
     * Field background decoded from drawable field_<mp.FieldPictureId> and scaled to the canvas by
     * CheckBitmapFon; null until the first displayed frame.
     */
    Bitmap bitmapfon;
    /**
     * Scoreboard buffer of 1128x372 px, painted by DrawTablo through tabloCanvas and shown in
     * imTablo.
     */
    Bitmap bitmaptablo;
    ImageView imTablo;
    /**
     * Cached scoreboard background scaled to bitmaptablo's size; DrawTablo decodes it again only
     * when it is null or recycled.
     */
    Bitmap imbitmaptablo;


    // Параметры мультипликационной сцены
    double MyX1, MyX2, MyX3, MyX4, MyX;
    /**
     * Sprite positions in scene units, kept in fields because each tick renders only one frame of
     * a scene. DrawP multiplies them by 3, so the 1380x690 canvas spans 460x230 units. Each scene
     * method seeds the ones it uses when MultT is 0.
     */
    double MyY1, MyY2, MyY3, MyY4, MyY;

    /**
     * Field view; it receives mbitmap only on displayed frames, so the frames in between are never
     * seen.
     */
    ImageView mv;
    Canvas mCanvas;
    Canvas tabloCanvas;
    Typeface TFPosTablo;

    /**
     * Only one looping timer is kept: every startTimer call in this class is preceded by
     * cancelTimer, so two timers never tick Tick at once.
     */
    CountDownTimer MyTimer;

    final int GrKolY=100;
    /**
     * The three label paints share typeface and size and differ only in color: mPaint labels the
     * user's players (and is also passed to drawBitmap), mPaintSoper the other side, mPaintNeutral
     * the referee.
     */
    Paint mPaint;
    Paint mPaintSoper;
    Paint mPaintNeutral;

    /**
     * Commentary line rewritten by MText; its background tells which side a message concerns.
     */
    TextView MainText;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mat);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Back presses never leave directly; they open the quit dialog, which only raises a flag
        // that BM_Tick acts on at the next scene change.
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                // обрабатываем нажатие кнопки
                openQuitDialog();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // When MT.XarAbs[1][1] is 0 the whole task is closed before any view or bitmap is set up;
        // the return keeps the rest of onCreate from running.
        if (MT.XarAbs[1][1]==0) {    finishAffinity(); return; }

        MyRND = new Random();
        //ИНИЦИАЛИЗАЦИЯ ИЗБРАЖЕНИЙ ТАБЛО

        imTablo=findViewById(R.id.imTablo);
        // Digital-style typeface used only by DrawTablo for scores, clock and period.
        TFPosTablo = Typeface.createFromAsset(getAssets(), "tablofont.otf");

        // RGB_565 has no alpha channel, so DrawTablo paints the full background first on every
        // call, which also erases the previous digits.
        bitmaptablo = Bitmap.createBitmap(1128, 372, Bitmap.Config.RGB_565);
        tabloCanvas = new Canvas(bitmaptablo);

       //СОЗДАЕМ ПОЛОТНА (ПОЛЕ И ТАБЛО)
        mbitmap = Bitmap.createBitmap(1380, 690, Bitmap.Config.RGB_565);
        mCanvas = new Canvas(mbitmap);


        // One typeface and one 36 px size serve the three label paints below.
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

        mv = findViewById(R.id.mv);



        BitmapFactory.Options options = new BitmapFactory.Options();





//ЗАГРУЖАЕМ ТУРНИР СРАЗУ

        LoadMyTourney();

        MainText=findViewById(R.id.MatchT);

        // The tournament is loaded before these first draws, which read tsys fields for the
        // scoreboard heading and the right table. Prepare_RightTable lays out the cells for
        // mp.RTableRej and ends by calling Draw_RightTable, so the call after it fills the same
        // table a second time.
        DrawTablo_MainInfo();
        Draw_MyTeamTable(true);
        Prepare_RightTable();
        Draw_RightTable();

        // Cards and special-action buttons are drawn from the restored state before the timer
        // starts ticking.
        Draw_Cards();
        Draw_butSpecAct();
//в режиме отладки - максимальная скорость симуляции
        if (Main.RejimOtladki>=1) {mp.RaceSpeed=1;    mp.RaceSpeedDop=500;    }

        // cancelTimer before startTimer keeps a single timer; onResume, which follows onCreate in
        // the lifecycle, cancels and restarts it once more.
        cancelTimer();
        startTimer();
        // A question still open in mp.waitquest is shown instead of the field, so it can be
        // answered after the screen is rebuilt.
        if(mp.waitquest==false){findViewById(R.id.LayoutMatQuest).setVisibility(View.GONE); findViewById(R.id.LayoutMatShow).setVisibility(View.VISIBLE);}
        else{findViewById(R.id.LayoutMatQuest).setVisibility(View.VISIBLE); findViewById(R.id.LayoutMatShow).setVisibility(View.GONE);}

    }

    @Override
    protected void onStop() {
        // The match is saved each time the screen stops, before super.onStop.
        AutoSaveGame();
        super.onStop();
    }
    @Override
    protected void onStart() {
        // Left-table row heights are capped as the screen appears; the measuring itself is posted
        // to run after layout, see SetTableRowMaxWidth.
        SetTableRowMaxWidth();
        super.onStart();
    }

    /**
     * Single save entry used by onStop, both exit paths, the exit check in BM_Tick and each attack
     * start in BM_Tick outside debug mode.
     */
    public void AutoSaveGame() {
        Main.SaveGame(mat.this);

    }

    // ДИАЛОГ ВЫХОД ИЗ ИГРЫ
    private void openQuitDialog()
    {
        // Confirming saves at once and sets MD.NeedExitGameFromMatch; the game closes only when
        // BM_Tick next sees a new GameSit, which is why the message says the current episode
        // finishes first. Declining does nothing.
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("Выход: Вы уверены?");
        quitDialog.setMessage("Игра будет закрыта по завершению текущего игрового эпизода.");
        quitDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoSaveGame();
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





    /**
     * Reads the raw tutorial resource: the first line is skipped, then every line equal to "!"
     * followed by NN makes the next line the text. For NN = 12 it looks for "!12"; with duplicate
     * markers the last one wins, and with none the dialog text stays empty.
     */
    private void openTutorial(int NN) {
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.tutorial));
        String Names = scanner.nextLine();
        String NShow = "";
        while (scanner.hasNext()) {
            String line = scanner.nextLine();
            if (line.equals("!"+NN)) {NShow =scanner.nextLine();  }

        }
        scanner.close();


        // The flag is set before the dialog shows; Tick checks these flags on every tick while a
        // card is awaited, so each hint opens once.
        Main.Tutorial[NN] = true;

        final AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alertdialoglayout, null);
        Dialog.setView(dialogView);
        TextView DT = dialogView.findViewById(R.id.alertDialogText);
        DT.setText(NShow);

        // Not cancelable, so one of the two buttons has to be pressed to close it.
        Dialog.setCancelable(false);

        Dialog.setPositiveButton("Ок", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog.setNegativeButton("Не показывать подсказки", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marks indices 0..36 as seen, which covers every hint this class checks (11 to
                // 14).
                for(int ii = 0; ii<=36; ii++) {Main.Tutorial[ii] = true;}
            }
        });
        Dialog.show();
    }
//Загрузка компьютерного турнира для матча
    public void LoadMyTourney() {

        // Sets MatchMode true and LzeMode false, the reverse of what Click_T sets before opening
        // another screen; onResume calls this again, so coming back from those screens restores
        // match mode.
        mp.MatchMode = true;
        tsys.LzeMode = false;
        // Integer division drops the last digit of mp.MTourney, e.g. 123 gives 12.
        tsys.TourPlay( mp.MTourney / 10, mat.this);






    }

    /**
     * Table cells route their text through Click_T, so a cell opens a screen only when its text
     * matches a known name.
     */
    public void Click_TableT(View v) {
        TextView Tv = (TextView) v;
        String Ss =  Tv.getText().toString();
        Click_T(Ss);
    }
    public void Click_T(String Ss) {



        // Texts under 3 characters are ignored, e.g. a cell reading "Ok" or the two spaces of the
        // condition column.
        if (Ss.length() >= 3) //строки короче 3 символов не обрабатываем
        {
            // Lookups run in a fixed order and stop at the first hit: the user's team name or the
            // literal the menu passes, then a player name, another team name, a tournament name
            // and finally a nation code. A player whose name equals a team name therefore opens
            // the player profile.
            if (Ss.equals(Team.Nam[Main.W])|(Ss.equals("Наша команда"))) {
                //КЛИКНУЛИ СВОЮ КОМАНДУ
                mp.MatchMode = false;
                // Each navigation branch clears MatchMode and sets LzeMode before startActivity;
                // LoadMyTourney in onResume sets them back on return.
                tsys.LzeMode = true;
                Intent Match = new Intent(mat.this, roster.class);
                startActivity(Match);
            }  else {
                boolean ff = false;
                // Player names are compared exactly against MT.PNam[1..MT.PlayerCount]; the first
                // match is opened with MD.PPInTalks and MD.PPInCubik cleared.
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
                        // The bare name and the name with one leading space both match; index
                        // Main.W is skipped because the user's team was handled above.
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
                        // Slots 1..500 are scanned, only those with MD.TourneyAvl set; a text
                        // matches when it starts with the full name or with
                        // Tourney.TourneyShortNameZagl of it, so a heading with a phase appended
                        // after the name still resolves.
                        for (int i = 1; i <= 500; i++)
                        {
                            if (MD.TourneyAvl[i])
                            {
                                if ((Ss.startsWith(MD.TourneyName[i])) | (Ss.startsWith(Tourney.TourneyShortNameZagl(MD.TourneyName[i])))) { //строка начинается с полного или короткого названия турнира
                                    TourneyF=true;
                                    // Encodes slot and phase as 10*i + phase, e.g. slot 12 in
                                    // phase 3 gives 123.
                                    MD.ShowTourney = 10*i+Tourney.Fasa[i];
                                    MD.ShowTourneyRej = 0;

                                    mp.MatchMode = false;
                                    tsys.LzeMode = true;
                                    Intent Match = new Intent(mat.this, TourneyScreen.class);
                                    startActivity(Match);




                                    break;
                                }
                            }

                        }

                        if (TourneyF==false) {
                                // Last resort: the text goes to Main.NatFullName, and a toast
                                // shows only when the result differs from the input and is not "
                                // s1".
                                String sn = Main.NatFullName(Ss);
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








    /**
     * Scales to an exact size with separate x and y factors, filter off; e.g. a 460x230 source
     * into 1380x690 uses 3.0 on both axes. A new bitmap is returned and bm is not recycled here.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }


    /**
     * Repaints the field background only on frames that reach the screen (MultT a multiple of
     * RaceSpeedDop); DrawP uses the same test, so nothing is drawn on the frames in between. The
     * picture is rescaled to the canvas size on each displayed frame.
     */
    public void CheckBitmapFon() {
        if (mp.MultT%mp.RaceSpeedDop==0) { //ПОЛЕРЕЖ
            // First use: decode drawable field_<FieldPictureId> and scale it to the canvas.
            if (bitmapfon==null) {bitmapfon = getResizedBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("field_" + mp.FieldPictureId, "drawable", getPackageName())), mCanvas.getWidth(), mCanvas.getHeight());}
            if((bitmapfon!=null)) {
            // A recycled bitmap is decoded again from the same drawable before rescaling.
            if (bitmapfon.isRecycled()) {bitmapfon = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("field_" + mp.FieldPictureId, "drawable", getPackageName())); }
                bitmapfon = getResizedBitmap(bitmapfon, mCanvas.getWidth(), mCanvas.getHeight());
            }

            // Skipped when decoding left the bitmap null or recycled, so the previous frame stays
            // underneath the sprites.
            if (!((bitmapfon == null) || (bitmapfon != null && bitmapfon.isRecycled())))
            {mCanvas.drawBitmap(bitmapfon, 0, 0, mPaint);  }

        }
    }







    /**
     * The countdown's length equals its tick interval and onFinish starts it again, so it loops
     * and Tick runs about once per cycle until cancelTimer. The period is read only when the timer
     * is built, so any speed change needs cancelTimer then startTimer.
     */
    void startTimer () {

        if (Main.RejimOtladki==0) {
        // Normal play: the period is mp.RaceSpeed milliseconds, set by the speed menu.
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
        // Debug modes above 0 use a 1 ms loop whatever RaceSpeed holds.
        if (Main.RejimOtladki>0) {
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

        MyTimer.start();
    }

    void cancelTimer () {
        if (MyTimer != null) MyTimer.cancel();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The loop stops while the screen is paused, so no frames are computed in the background.
        cancelTimer();
    }
    @Override
    protected void onResume(){
        // If DoNotHaveError is false, the app is closed and the match is not reloaded.
        if (MD.DoNotHaveError== false) {finishAffinity(); super.onResume(); return;}
        // On a normal resume the tournament is loaded again, restoring the match-mode flags that
        // Click_T cleared, and the timer is restarted.
        super.onResume();
        LoadMyTourney();
        cancelTimer();
        startTimer();
    }

    /**
     * Rounds to nearest by adding 0.5 before truncation; e.g. 14 dp at density 2.75 gives 38.5 +
     * 0.5 = 39 px.
     */
    public int dpToPx(int dp) {
        return (int)(dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Sets backgrounds of the user's four special-action buttons, and the opponent's four when
     * RTableRej is 1 (their panel is visible only then), from mp.SpecAct[action][side][field].
     * Field 0 holds charges (0 means none), field 1 is the armed flag Click_butSpecAct toggles,
     * and field 2 overrides action 1. The ifs run in order, a later match replacing an earlier
     * one; a combination none matches keeps the old background.
     */
    public void Draw_butSpecAct() {

      for(int i=1; i<=4; i++) {
              Button myButton = findViewById(getResources().getIdentifier("butSpecAct"+i, "id", getPackageName()));
              if (i == 1) {
                  Drawable imageDrawable = null;
                  // Action 1 picks timeout art by charges and armed flag: armed with fewer than 2
                  // charges gives timeout1act, armed with 2 or more timeout2act, unarmed gives
                  // timeout0, timeout1 or timeout2 by charge count. E.g. armed with 3 charges
                  // shows timeout2act.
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

                  // Checked last, so a positive field 2 beats every picture chosen above.
                  if (mp.SpecAct[i][0][2]>0) { imageDrawable = getResources().getDrawable(getResources().getIdentifier("timeouton", "drawable", getPackageName()));
                  }


                  if (imageDrawable != null) {
                      myButton.setBackground(imageDrawable);
                  }

              }
              if ((i >= 2) & (i <= 4)) {
                  Drawable imageDrawable = null;
                  // Actions 2..4 use mspec<i>act when armed, mspec<i>off with no charges and plain
                  // mspec<i> when charged but unarmed; e.g. action 3 unarmed with 1 charge shows
                  // mspec3.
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


        // The opponent's buttons read side index 1 with the same rules as above.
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

    /**
     * Only the user's side (index 0) is handled. A view matching none of the four leaves Lin at 0,
     * and the buttons are only redrawn. With charges above 0 the armed flag flips between 0 and 1;
     * any other flag value is kept, and with no charges nothing changes.
     */
    public void Click_butSpecAct(View v) {
        int Lin=0;
        if (v == findViewById(R.id.butSpecAct1)) Lin=1;
        if (v == findViewById(R.id.butSpecAct2)) Lin=2;
        if (v == findViewById(R.id.butSpecAct3)) Lin=3;
        if (v == findViewById(R.id.butSpecAct4)) Lin=4;


        if ((Lin>=1)&(Lin<=4))
        {
            if(mp.SpecAct[Lin][0][0]>0) { //Если не 0 есть заряды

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

    /**
     * Table items set mp.RTableRej and rebuild the right table. Speed items set the tick period
     * mp.RaceSpeed (ms) and the display divisor mp.RaceSpeedDop, from 1 ms with every 6th frame
     * shown up to 40 ms with every frame shown, and restart the timer because its period is fixed
     * when built. Items 1 to 3 reuse Click_T with the tournament heading, the user's team literal
     * or the opponent's name; item 5 saves and closes the task.
     */
    public void Click_MatchMenuItem(MenuItem v){
    if (v.getItemId()==R.id.MenuMatchRTableRej1) {mp.RTableRej=1; Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej2) {mp.RTableRej=2; Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej3) {mp.RTableRej=3;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej4) {mp.RTableRej=4;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej5) {mp.RTableRej=5;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej6) {mp.RTableRej=6;  Prepare_RightTable();}
        if (v.getItemId()==R.id.MenuMatchRTableRej0) {mp.RTableRej=0;  Prepare_RightTable();}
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
        if (v.getItemId()==R.id.MenuMatch5){ AutoSaveGame();  finishAffinity();}


    }

    /**
     * Resets and lays out the right table, a grid of 100 rows by 5 cells (ids tMatchRTable1..500),
     * for mp.RTableRej: 1 opponent players, 2 running matches, 3 league table (running matches
     * when tsys.TiLeag is 2), 4 match statistics, 5 match history, 6 running matches over two rows
     * each, 0 hidden. It sets row visibility, widths and titles, shows or hides the panels, styles
     * the left table and ends with Draw_RightTable, so callers get a filled table.
     */
    public void Prepare_RightTable()
    {
        //очистка
        for(int f=1; f<=100; f++)
        {
            for(int a=1; a<=5; a++)
            {
                // Row f holds ids 5(f-1)+1..5f; e.g. row 3, column 2 is tMatchRTable12. Text,
                // icons, padding and color are cleared so nothing from the previous mode remains.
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
                // History mode hides every row here; Show_MatchHistory makes visible only the rows
                // it fills.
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
                // A header plus seven value rows, hence rows 1..8, and only the first three
                // columns.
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
                    // Set after the LEFT above, so statistics cells end up centered.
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
                // One row per pairing: tsys.Komand / 2, e.g. 16 teams give 8 rows.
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

                    if( (d==2) | (d==4))t.setPadding(-1,0,-100,0);

                    TableRow.LayoutParams tt = null;
                    // Columns: 14 dp points, weighted team name, 28 dp score, weighted team name,
                    // 14 dp points.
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
            // the group size. For example, 12 teams in groups of 4 give 12 + 3 = 15 visible rows.
            int cul = tsys.Komand+1+(tsys.Komand/tsys.TiLeag) - 1;

            for(int f=1; f<=100; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                // cul counts the header row, the team rows and the gap rows that Show_TourneyTable
                // leaves between groups.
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

                    // Row 1 is the header; Show_TourneyTable writes teams from row 2 down.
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
            // Ten ids per pairing laid over two table rows: ids 10(f-1)+1..5 form row 2f-1 and ids
            // 10(f-1)+6..10 row 2f. Only columns 1, 3 and 5 are shown in each.
            for(int f=1; f<=50; f++)
            {
                TableRow r = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f), "id", getPackageName()));
                if(f<=tsys.Komand) r.setVisibility(View.VISIBLE); else r.setVisibility(View.GONE);
                TableRow r2 = findViewById(getResources().getIdentifier("TRowMatchRTable" + (f+50), "id", getPackageName()));
                if(f+50<=tsys.Komand) r2.setVisibility(View.VISIBLE); else r2.setVisibility(View.GONE);

                TextView a = findViewById(R.id.tRightTableZagl);
                a.setText("Проходящие матчи");

                for(int d=1; d<=5; d++)
                {
                    TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + (((f-1)*10)+d), "id", getPackageName()));

                    t.setBackgroundColor(Color.TRANSPARENT);
                    t.setBackgroundResource(0);

                    if(d==1)t.setGravity(Gravity.LEFT);
                    if(d==3)t.setGravity(Gravity.CENTER);
                    if(d==5)t.setGravity(Gravity.RIGHT);

                    if( (d==1) | (d==3) | (d==5)) t.setVisibility(View.VISIBLE); else t.setVisibility(View.GONE);

                    TableRow.LayoutParams tt = null;
                    // Top row: two weighted team columns around a 6 dp result cell; bottom row
                    // below: 45 dp place columns around a weighted score column.
                    if( (d==1) | (d==5)) tt = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT,1);
                    if( (d==3)) tt = new TableRow.LayoutParams(dpToPx(6), TableRow.LayoutParams.MATCH_PARENT,0);

                    if( (d==1) | (d==3) | (d==5)) t.setLayoutParams(tt);
                }

                for(int d=1; d<=5; d++)
                {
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
            // Header in row 1 (ids 1..5); rows 2..9 stay visible for players, so only the first
            // eight entries Show_MatchSoper writes can be seen.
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

                    if(f > 1)
                    {
                        t.setBackgroundColor(Color.TRANSPARENT);
                        t.setBackgroundResource(0);
                        // Column 4 of each data row gets the same fixed color that column 5 of the
                        // left table gets below.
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

            // Mode 1 also shows the opponent's special-action buttons, so they are redrawn with
            // the table.
            Draw_butSpecAct();
        }

        //Отрисовка
        LinearLayout ll = findViewById(R.id.LayoutMatRightTable);
        // INVISIBLE rather than GONE keeps the panel's space when the table is off.
        if (mp.RTableRej > 0) ll.setVisibility(View.VISIBLE); else ll.setVisibility(View.INVISIBLE);

        LinearLayout lll = findViewById(R.id.LayoutButSpecSoper);
        // The opponent's special-action buttons appear only beside the opponent table.
        if (mp.RTableRej == 1) lll.setVisibility(View.VISIBLE); else lll.setVisibility(View.GONE);

        //Очистка для левой таблица результатов
        for(int f=0; f<=8; f++)
            for(int g=1; g<=6; g++)//6-ть колонн всего, третья скрыта
            {
                // Left table ids are row*6 + column with row 0 the header; e.g. row 2, column 5 is
                // tMatchMyTeam17. Column 3 is hidden in every row.
                TextView g1 = findViewById(getResources().getIdentifier("tMatchMyTeam" + ((f*6) + g), "id", getPackageName()));
                if(g == 3) g1.setVisibility(View.GONE);
                if(g >= 4) g1.setGravity(Gravity.CENTER);

                if( (g==5) & (f>0) )
                {
                    g1.setBackgroundColor(Color.parseColor("#233188"));
                }
            }
        // Fills the table that was just laid out.
        Draw_RightTable();
    }

    /**
     * Refills the cells for the current mode without relayout; BM_Tick calls it on each scene
     * change. Debug mode 2 skips all right-table drawing. Mode 3 splits on tsys.TiLeag as
     * Prepare_RightTable does, so layout and content agree.
     */
    public void Draw_RightTable()
    {
        if(Main.RejimOtladki!=2)
        {
            if(mp.RTableRej==6) Show_ParalMatches_Full();

            if(mp.RTableRej==5) Show_MatchHistory();

            if(mp.RTableRej==4) Show_MatchHStatistic();

            if( (mp.RTableRej==3) & (tsys.TiLeag>2) ) Show_TourneyTable();

            if( (mp.RTableRej==2) | ((mp.RTableRej==3) & (tsys.TiLeag==2)) ) Show_ParalMatches();

            if(mp.RTableRej==1) Show_MatchSoper();
        }
    }

    /**
     * Writes each mp.MatchHistory entry (player, points, mp.Tim, period) as a row, inserting a
     * one-cell heading whenever the period changes, and stops writing after row 100. Example:
     * three baskets in period 1 and one in period 2 give a heading in row 1, baskets in rows 2..4,
     * a heading in row 5 and a basket in row 6, so e ends at 6.
     */
    public void Show_MatchHistory()
    {
        int e=0;
        int j=0;
        for(int m=1; m<=mp.MatchHistoryCount; m++)
        {
            e=e+1;
            if(e<=100)//в таблице 100 строк
            {
                if(j!=mp.MatchHistory[m][3])
                {
                    // j starts at 0, so the first entry gets a heading too.
                    j=mp.MatchHistory[m][3];

                    //Формируем заглушку
                    TextView t1 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 1), "id", getPackageName()));
                    t1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1));
                    t1.setVisibility(View.VISIBLE);
                    t1.setBackgroundResource(R.color.colorNeutral);

                    //Выводим название таймов
                    if (j <= 4) t1.setText(("Четверть №" + j));
                    // Periods above 4 are overtimes counted from 1: period 6 reads "Овертайм №2".
                    if (j > 4) t1.setText(("Овертайм №" + (j - 4)));

                    for(int k=2; k<=5; k++)
                    {
                        TextView t = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + k), "id", getPackageName()));
                        t.setVisibility(View.GONE);
                    }
                    e=e+1;
                }

                if(e<=100)
                {
                    //Первая колонка
                    TextView t2 = findViewById(getResources().getIdentifier("tMatchRTable" + (((e-1)*5) + 1), "id", getPackageName()));
                    // The time column is a fixed 30 dp and shows mp.TimToTimeGlobal of the stored
                    // time.
                    t2.setLayoutParams(new TableRow.LayoutParams(dpToPx(30), TableRow.LayoutParams.MATCH_PARENT, 0));
                    t2.setText(mp.TimToTimeGlobal(mp.MatchHistory[m][2]));
                    t2.setVisibility(View.VISIBLE);

                    // User-side entries put the name in column 2 and "+points" in column 3; the
                    // other side mirrors into columns 3 and 4. The spare wide cell is INVISIBLE
                    // rather than GONE so it still takes its width share and pushes the name
                    // toward its side.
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

        // A heading written at row 100 moves e to 101, so it is clamped before the visibility
        // loop.
        if(e>100) e=100;

        for(int r=1; r<=e; r++)
        {
            TableRow r1 = findViewById(getResources().getIdentifier("TRowMatchRTable" + (r), "id", getPackageName()));
            // Rows past e stay as Prepare_RightTable left them, hidden.
            r1.setVisibility(View.VISIBLE);
        }
    }

	//Показать статистику матча
	public void Show_MatchHStatistic() {
		// Fills rows 1..8 with three cells: the "Мы" value from GMStat index 0, a label, the
		// opponent value from index 1. GMStat rows used: 1 possession ticks, 2 steals, 3 fouls,
		// 4/5 three-pointers made/attempted, 6/7 two-pointers made/attempted, 8/9 free throws
		// made/attempted. The better side of a row gets grad_soper; for fouls that is the side
		// with fewer.
		for (int i=1;i<=8;i++) {
			TextView tvGv = findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*(i-1)), "id", getPackageName()));
			TextView tvText = findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*(i-1)), "id", getPackageName()));
			TextView tvVezd = findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*(i-1)), "id", getPackageName()));

			// Rows below the header drop the header color; the highlight is reapplied below where
			// it applies.
			if (i>1) tvGv.setBackgroundResource(0);
			if (i>1) tvVezd.setBackgroundResource(0);

			double dig=0;
			if (i==1) {tvGv.setText("Мы"); tvText.setText("Параметр"); tvVezd.setText("Соперник");
				tvGv.setBackgroundResource(R.color.colorShapkaMy);
				tvText.setBackgroundResource(R.color.colorShapkaMy);
				tvVezd.setBackgroundResource(R.color.colorShapkaMy);
			}
			if (i==2) {
				// Share of possession ticks; the tiny addend avoids 0/0. Example: 120 and 80 give
				// 120/200*100 = 60, shown as 60% and 40%; with no ticks both sides read 0% and
				// 100%.
				dig = mp.GMStat[1][0]/(mp.GMStat[1][0]+mp.GMStat[1][1]+0.00001)*100; dig=Math.round(dig);
				tvGv.setText(String.valueOf((int)dig)+"%"); tvText.setText("Владение"); tvVezd.setText(String.valueOf((int)(100-dig))+"%");
				// An exact 50% highlights neither side.
				if (dig<50) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (dig>50) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==3) {
				tvGv.setText(" "+mp.GMStat[2][0]+" "); tvText.setText("Отборы"); tvVezd.setText(" "+mp.GMStat[2][1]+" ");
				if (mp.GMStat[2][1]>mp.GMStat[2][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[2][1]<mp.GMStat[2][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==4) {
				// Shots are three-point plus two-point attempts; free throws are not included.
				tvGv.setText(" "+(mp.GMStat[5][0]+mp.GMStat[7][0])+" ");
				tvText.setText("Броски");
				tvVezd.setText(" "+(mp.GMStat[5][1]+mp.GMStat[7][1])+" ");
				if (mp.GMStat[5][1]+mp.GMStat[7][1]>mp.GMStat[5][0]+mp.GMStat[7][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[5][1]+mp.GMStat[7][1]<mp.GMStat[5][0]+mp.GMStat[7][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==5) {
				tvGv.setText(" "+mp.GMStat[3][0]+" "); tvText.setText("Фолы"); tvVezd.setText(" "+mp.GMStat[3][1]+" ");
				// Fouls are inverted: the side with fewer fouls is highlighted.
				if (mp.GMStat[3][1]<mp.GMStat[3][0]) tvVezd.setBackgroundResource(R.drawable.grad_soper);
				if (mp.GMStat[3][1]>mp.GMStat[3][0]) tvGv.setBackgroundResource(R.drawable.grad_soper);
			}
			if (i==6) {
				// Shown as made/attempted (percent); e.g. 3/7 gives 42.86, rounded to 43%, and 0/0
				// gives 0%.
				tvGv.setText(mp.GMStat[4][0]+"/"+mp.GMStat[5][0]+" ("+Math.round(mp.GMStat[4][0]*100/(mp.GMStat[5][0]+0.00001))+"%)");
				tvText.setText("3х очковые");
				tvVezd.setText(mp.GMStat[4][1]+"/"+mp.GMStat[5][1]+" ("+Math.round(mp.GMStat[4][1]*100/(mp.GMStat[5][1]+0.00001))+"%)");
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
		// mp.MySchetMatchTransfer runs first, then one row per pairing: left points, left team,
		// score, right team, right points.
		mp.MySchetMatchTransfer();
		for (int i = 1; i <= tsys.Komand / 2; i++) {
			if (i<=100) {
				TextView tLeftPoint = findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*(i-1)), "id", getPackageName()));
				TextView tLeftTeam = findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*(i-1)), "id", getPackageName()));
				TextView tResult = findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*(i-1)), "id", getPackageName()));
				TextView tRightTeam = findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*(i-1)), "id", getPackageName()));
				TextView tRightPoint = findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*(i-1)), "id", getPackageName()));

				// TeamMatch entries index tsys.TId, which gives the Team index for names and
				// nations; mp.MPnt and mp.TeamPromRelStatus take the TeamMatch entry itself.
				int LTeam = tsys.TeamMatch[i][0];
				int RTeam = tsys.TeamMatch[i][1];
				tLeftTeam.setText(Team.Nam[tsys.TId[LTeam]]);
				tRightTeam.setText(Team.Nam[tsys.TId[RTeam]]);
				String sSchet = tsys.TeamMatchScore[i][0] + ":" + tsys.TeamMatchScore[i][1];
				tLeftPoint.setText(String.valueOf(mp.MPnt(LTeam)));
				tRightPoint.setText(String.valueOf(mp.MPnt(RTeam)));
				tResult.setText(sSchet);

				//Международный турнир, то ставим иконки стран
				if (Tourney.International(mp.MTourney / 10)) {
					// Flags are looked up by lower-cased nation code and halved by scaleImage.
					Drawable drLeftTeam = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[LTeam]].toLowerCase(), "drawable", getPackageName()));
					drLeftTeam = scaleImage(drLeftTeam, 0.5f);
					tLeftTeam.setCompoundDrawablesWithIntrinsicBounds(drLeftTeam, null, null, null);
					Drawable drRightTeam = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[RTeam]].toLowerCase(), "drawable", getPackageName()));
					drRightTeam = scaleImage(drRightTeam, 0.5f);
					tRightTeam.setCompoundDrawablesWithIntrinsicBounds(drRightTeam, null, null, null);
				}
				//Моя команда
				if (tsys.TId[LTeam] == Main.W) {
					// The user's team is drawn in the highlight color on whichever side it plays.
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
				// Status 0..6 picks a zone background; any other value leaves the cell's previous
				// background.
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
					// The winner's name gets grad_soper; on a tie neither does.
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
		// Walks i = 1..tsys.Komand, placing team slots from row 2 down (cell ids 1+5l..5+5l for
		// counter l, which starts at 1) and leaving a gap row whenever Tourney.TeamGroup(i)
		// changes. GrOld starts at 1, so the first group gets no gap. Rows past 100 are skipped.
		mp.MySchetMatchTransfer();
		int l = 0;
		int GrOld = 1;
		for (int i = 1; i <= tsys.Komand; i++) {
			l++;

			if (l <= 100) {
				TextView tPlace = findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*l), "id", getPackageName()));
				TextView tName = findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*l), "id", getPackageName()));
				TextView tPnt = findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*l), "id", getPackageName()));
				TextView tRaz = findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*l), "id", getPackageName()));
				TextView tForm = findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*l), "id", getPackageName()));

				// On a new group the row already fetched for l is hidden as the separator and the
				// team moves to l+1. With groups of 4: i=1..4 fill rows 2..5, then i=5 hides row 6
				// and lands in row 7.
				if (Tourney.TeamGroup(i) != GrOld) {
					l++;
					if (l <= 100) {
						tPlace.setVisibility(View.INVISIBLE);
						tName.setVisibility(View.INVISIBLE);
						tPnt.setVisibility(View.INVISIBLE);
						tRaz.setVisibility(View.INVISIBLE);
						tForm.setVisibility(View.INVISIBLE);
					}
					GrOld = Tourney.TeamGroup(i);
					tPlace = findViewById(getResources().getIdentifier("tMatchRTable" + (1+5*l), "id", getPackageName()));
					tName = findViewById(getResources().getIdentifier("tMatchRTable" + (2+5*l), "id", getPackageName()));
					tPnt = findViewById(getResources().getIdentifier("tMatchRTable" + (3+5*l), "id", getPackageName()));
					tRaz = findViewById(getResources().getIdentifier("tMatchRTable" + (4+5*l), "id", getPackageName()));
					tForm = findViewById(getResources().getIdentifier("tMatchRTable" + (5+5*l), "id", getPackageName()));
				}
				if (l <= 100) {
					// Position within the group from i: with TiLeag 4, i=6 gives 6 % 4 = 2, and
					// i=8 gives 0, mapped to 4.
					int T = i % tsys.TiLeag;
					if (T == 0) T = tsys.TiLeag;

					// mp.TeamInPos resolves the team at that position and group; a result of 0 or
					// less leaves the row blank.
					int Tinpos = mp.TeamInPos(T, GrOld);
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
						// A positive difference gets an explicit plus, e.g. 7 shows "+7"; zero and
						// negatives print as they are.
						if (mp.MRaz(Tinpos)>0) {
							tRaz.setText("+"+mp.MRaz(Tinpos));
						} else {
							tRaz.setText(String.valueOf(mp.MRaz(Tinpos)));
						}
						//Победа или поражение в последней игре
						int forma=0;
						// Form from the current round's pairings: the score difference seen from
						// this team's side. A team without a pairing keeps 0, and its points cell
						// gets no color.
						for (int j=1;j<=tsys.Komand/2;j++) {
							if (tsys.TeamMatch[j][0]==Tinpos) forma = tsys.TeamMatchScore[j][0]-tsys.TeamMatchScore[j][1];
							if (tsys.TeamMatch[j][1]==Tinpos) forma = tsys.TeamMatchScore[j][1]-tsys.TeamMatchScore[j][0];
						}
						if (forma>0) tPnt.setBackgroundResource(R.drawable.grad_myteam);
						if (forma<0) tPnt.setBackgroundResource(R.drawable.grad_soper);
						if (forma==0) tPnt.setBackgroundResource(0);

						//Моя команда
						if (tsys.TId[Tinpos] == Main.W) {
							// The user's team gets the highlight color; otherwise mp.ETeam gets
							// its own color and every other team the default.
							tName.setTextColor(getResources().getColor(R.color.colorHighLight));
							tPnt.setTextColor(getResources().getColor(R.color.colorHighLight));
							tRaz.setTextColor(getResources().getColor(R.color.colorHighLight));
						} else {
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
		// Two rows per pairing, ten ids per pairing: ids 10(i-1)+1..5 carry names and a dash, ids
		// 10(i-1)+6..10 each side's place and points with the score between. Example: i=3 uses ids
		// 21..30, table rows 5 and 6.
		mp.MySchetMatchTransfer();
		for (int i=1;i<=tsys.Komand/2;i++) {
			// Guards the first of the pairing's two rows, 2i-1, against the 100-row limit.
			if (1+2*(i-1)<=100) {
				TextView tLeftTeam = findViewById(getResources().getIdentifier("tMatchRTable" + (1+10*(i-1)), "id", getPackageName()));
				TextView tEmptyPlace = findViewById(getResources().getIdentifier("tMatchRTable" + (2+10*(i-1)), "id", getPackageName()));
				TextView tResult = findViewById(getResources().getIdentifier("tMatchRTable" + (3+10*(i-1)), "id", getPackageName()));
				TextView tEmptyPlace2 = findViewById(getResources().getIdentifier("tMatchRTable" + (4+10*(i-1)), "id", getPackageName()));
				TextView tRightTeam = findViewById(getResources().getIdentifier("tMatchRTable" + (5+10*(i-1)), "id", getPackageName()));

				int LTeam=tsys.TeamMatch[i][0]; int RTeam=tsys.TeamMatch[i][1];
				tLeftTeam.setText(Team.Nam[tsys.TId[LTeam]]);
				tResult.setText("-");
				tRightTeam.setText(Team.Nam[tsys.TId[RTeam]]);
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

				TextView tLeftPlace = findViewById(getResources().getIdentifier("tMatchRTable" + (6+10*(i-1)), "id", getPackageName()));
				TextView tPnt = findViewById(getResources().getIdentifier("tMatchRTable" + (7+10*(i-1)), "id", getPackageName()));
				TextView tResort = findViewById(getResources().getIdentifier("tMatchRTable" + (8+10*(i-1)), "id", getPackageName()));
				TextView tRPnt = findViewById(getResources().getIdentifier("tMatchRTable" + (9+10*(i-1)), "id", getPackageName()));
				TextView tRightPlace = findViewById(getResources().getIdentifier("tMatchRTable" + (10+10*(i-1)), "id", getPackageName()));

				tResort.setText("("+tsys.TeamMatchScore[i][0]+":"+tsys.TeamMatchScore[i][1]+")");
				// Place and points as "№pos (pts)", e.g. "№3 (12)".
				tLeftPlace.setText("№"+mp.TeamPos(LTeam)+" ("+mp.MPnt(LTeam)+")");
				tRightPlace.setText("№"+mp.TeamPos(RTeam)+" ("+mp.MPnt(RTeam)+")");

				//Разделение по лигам
				int MyLeag1 = mp.TeamPromRelStatus(LTeam);
				if (MyLeag1 == 0) tLeftPlace.setBackgroundResource(0);
				if (MyLeag1 == 1) tLeftPlace.setBackgroundResource(R.drawable.grad_prom);
				if (MyLeag1 == 2) tLeftPlace.setBackgroundResource(R.drawable.grad_posprom);
				if (MyLeag1 == 3) tLeftPlace.setBackgroundResource(R.drawable.grad_rel);
				if (MyLeag1 == 4) tLeftPlace.setBackgroundResource(R.drawable.grad_posrel);
				if (MyLeag1 == 5) tLeftPlace.setBackgroundResource(R.drawable.grad_champ);
				if (MyLeag1 == 6) tLeftPlace.setBackgroundResource(R.drawable.grad_poschamp);

				int MyLeag2 = mp.TeamPromRelStatus(RTeam);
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

    /**
     * Lists active entries 26..50, skipping inactive ones without gaps, into rows 2 and below (ids
     * ns*5+1..ns*5+5): name with on-court icon, nation with flag, score with foul icon, strength
     * sum colored by rank, and mp.UstPercent. The ball holder's cells get a green background.
     */
    public void Show_MatchSoper() {

        int ns=0;
        TextView tsp;
        for (int i = 26; i <= 50; i++) {
        if (mp.Active[i]==false) continue;

        ns++;

                tsp = findViewById(getResources().getIdentifier("tMatchRTable" + (ns * 5 + 1), "id", getPackageName()));

                tsp.setText(mp.MNam[i]);

                Drawable dr3;
                // playp on court and playout off it, so one of the two icons is always set.
                if (mp.OnGame[i] == true) dr3 = getResources().getDrawable(getResources().getIdentifier("playp", "drawable", getPackageName()));
                else dr3=null;

                if (mp.OnGame[i] == false) dr3 = getResources().getDrawable(getResources().getIdentifier("playout", "drawable", getPackageName()));

                tsp.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);


                tsp = findViewById(getResources().getIdentifier("tMatchRTable" + (ns * 5 + 2), "id", getPackageName()));

                tsp.setText((mp.MNat[i]).toUpperCase());
                tsp.setCompoundDrawablesWithIntrinsicBounds(scaleImage(getResources().getDrawable(getResources().getIdentifier((mp.MNat[i]).toLowerCase(), "drawable", getPackageName())), 0.5f), null, null, null);
                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);

                tsp = findViewById(getResources().getIdentifier("tMatchRTable" + (ns * 5 + 3), "id", getPackageName()));

                tsp.setText(String.valueOf(mp.Score[i]));
                dr3=null;
                // A foul icon appears only for exactly 2 or 3 fouls.
                if ( mp.Foul[i]==2) dr3=getResources().getDrawable(getResources().getIdentifier("udal2", "drawable", getPackageName()));
                if ( mp.Foul[i]==3) dr3=getResources().getDrawable(getResources().getIdentifier("udal3", "drawable", getPackageName()));
                tsp.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);


                tsp = findViewById(getResources().getIdentifier("tMatchRTable" + (ns * 5 + 4), "id", getPackageName()));

                long sum =mp.MXarSumma(i);
            tsp.setText(String.valueOf(sum));
                //место по сумме среди игроков на поле
            int nlevel;
            nlevel=1;
        // Rank = 1 + number of active on-court entries 1..50, from both sides, with a higher sum.
        // Example: three stronger players give rank 4.
        for (int ii = 1; ii <= 50; ii++) {

            if (mp.Active[ii]==true)
            if (mp.OnGame[ii]==true)
            if (sum<mp.MXarSumma(ii)) {nlevel++;}
        }

            //уровень цвета по месту
            int colorLevel = 0;
            // Bands: rank 1 is level 1, 2-3 level 2, 4-5 level 3, 6-7 level 4, 8 and up level 5,
            // the same bands as column 5 of the left table; rank 4 therefore gets level 3.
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

                tsp = findViewById(getResources().getIdentifier("tMatchRTable" + (ns * 5 + 5), "id", getPackageName()));
                // 0.96 or more reads "Ok"; below, the rounded percent, e.g. 0.873 shows 87%.
                if (mp.UstPercent(i)>=0.96 )
                    tsp.setText("Ok");
                    else
                    tsp.setText(Math.round(mp.UstPercent(i)*100) + "%");

                if (mp.Ball!=i) tsp.setBackgroundColor(0);  else tsp.setBackgroundResource(R.color.colorLightGreen);
            }
        }


        /**
         * Only a BitmapDrawable is resized; null and other drawable kinds come back unchanged.
         * Sizes round to nearest with filtering off; e.g. 50x37 at 0.5 gives 25x19, since 18.5
         * rounds up.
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
         * Decodes one sprite slot into ImP: 1..50 are players, taken from drawable e<MT.Pic[MId]>
         * when mp.Team is true and from se<MPic> otherwise; 0 is bm_ball, 51 esudia_red, 52
         * esudia_norm, 54 bcase, 55 bcase2. Slot 53 and out-of-range positions load nothing. DrawP
         * calls it when a slot is empty or recycled.
         */
        public void Load_ImP(int pos)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int cod;
            if ((pos<=50) & (pos>=1)) {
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
     * Sets the commentary line and tints it by side: the first active entry 1..50 whose name is
     * shorter than S and starts it decides, 1..25 blue and 26..50 brown. Without such a match,
     * "НАША" or "СОПЕРНИК" anywhere in S, in any case, picks the side; otherwise grey.
     */
    public void MText(String S)
    {  int Mtyp=0;

        for (int i = 1 ;i<=50 ; i++) {
            {

                if (mp.Active[i] ==true)
            if ((mp.MNam[i].length())<(S.length()))
                    if(S.startsWith(mp.MNam[i])) {
                        //цвет по команде
                        if (i<=25)  Mtyp=1;
                        if (i>25)  Mtyp=2;
                        break;
                    }

            }

            // Leaves the outer loop once the inner block found a side.
            if (Mtyp >0) break;

        }

//если не нашел игрока, ищем "наша" или "соперник"
        if (Mtyp==0)
        {
            if (S.toUpperCase().contains("НАША")) Mtyp = 1;
            else if (S.toUpperCase().contains("СОПЕРНИК")) Mtyp = 2;
        }


        /*  Mtyp  1 синий, 2 коричневый, 0 серый
        */


        if (Mtyp==1) MainText.setBackgroundResource(R.drawable.grad_blue);
        if (Mtyp==2) MainText.setBackgroundResource(R.drawable.grad_brown);
        if (Mtyp==0) MainText.setBackgroundResource(R.drawable.grad_grey);

        // Up to 50 characters use size 14, longer texts 12.
        if (S.length()<=50) MainText.setTextSize(14);
        else  MainText.setTextSize(12);
        MainText.setText(S);

    }


    /**
     * Shows a question panel in place of the field: waitquest true keeps Tick from advancing the
     * match, and QuestAns stays 0 until a button is pressed. An empty Ans2 means one
     * acknowledgement button; otherwise two or three radio-style answers, the third hidden when
     * Ans3 is empty. FotoNam is resolved as a drawable name.
     */
    public void ShowQuest(String Zagl,String Vopros,String Ans1,String Ans2,String Ans3,String FotoNam)
{
    mp.waitquest=true;
    mp.QuestAns=0;

    TextView tx;
    ImageView im;  Drawable dr3;
    Button but1,but2,but3;

    tx=findViewById(R.id.tQuestZagl);
    tx.setText(Zagl);

    tx=findViewById(R.id.tQuestVopros);
    tx.setText(Vopros);

    im=findViewById(R.id.imQuest);
    Resources resources = getResources();
    int id= resources.getIdentifier(FotoNam, "drawable", getPackageName());
    im.setImageResource(id);

    but1=findViewById(R.id.butQuest1);
    but2=findViewById(R.id.butQuest2);
    but3=findViewById(R.id.butQuest3);

    // Single-answer mode: button 1 gets the plain button style and the other two are hidden.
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
        // Multi-answer mode: all three share a flat background with the radio icon on the left.
        but1.setBackground(null);

        but1.setBackgroundResource(R.color.colorShapkaLight);
        but2.setBackgroundResource(R.color.colorShapkaLight);
        but3.setBackgroundResource(R.color.colorShapkaLight);


        dr3=getResources().getDrawable(getResources().getIdentifier("but_radio", "drawable", getPackageName()));
        but1.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);
        but2.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);
        but3.setCompoundDrawablesWithIntrinsicBounds(dr3, null, null, null);

        // Answers over 40 characters drop to size 10 to fit.
        if (Ans1.length()<=40)  but1.setTextSize(14); else but1.setTextSize(10);
        if (Ans2.length()<=40)  but2.setTextSize(14); else but2.setTextSize(10);
        if (Ans3.length()<=40)  but3.setTextSize(14); else but3.setTextSize(10);

        but1.setText(Ans1);
        but2.setText(Ans2);
        but3.setText(Ans3);
        but2.setVisibility(View.VISIBLE);
        if (Ans3.equals("")) but3.setVisibility(View.INVISIBLE); else but3.setVisibility(View.VISIBLE);
    }

    LinearLayout dl;

    dl=findViewById(R.id.LayoutMatQuest);
    dl.setVisibility(View.VISIBLE);
    dl=findViewById(R.id.LayoutMatShow);
    dl.setVisibility(View.GONE);


    // Tables are redrawn so the panel opens over current data.
    Draw_MyTeamTable(true);
    Draw_RightTable();

}

    /**
     * Maps the pressed button to QuestAns 1..3. QuestTyp 99 ends the match whatever was pressed:
     * Main.AfterMatch runs and the mains screen replaces this one. Otherwise a set answer is
     * applied by mp.Quest_Itog, waitquest is cleared so Tick resumes the match, and the field
     * panel returns.
     */
    public void Click_Quest(View view) {

        Button but1 = findViewById(R.id.butQuest1);
        Button but2 = findViewById(R.id.butQuest2);
        Button but3 = findViewById(R.id.butQuest3);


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

        if (mp.QuestAns>0) {

            mp.Quest_Itog();
            mp.QuestAns=0;
            mp.waitquest = false;

            LinearLayout dl = findViewById(R.id.LayoutMatQuest);
            dl.setVisibility(View.GONE);
            dl = findViewById(R.id.LayoutMatShow);
            dl.setVisibility(View.VISIBLE);


            Draw_butSpecAct();
        }


    }
        /**
         * Card taps count only while mp.ESituat is -1, the hold a contested scene enters at its
         * decision frame. The tapped slot 0..7 goes to mp.CardXod and is drawn with its act
         * picture (codes 1..14), the control frame switches from cardframeact to cardframe, and
         * with Main.GT 2 mp.BM_Podschet(CardXod, true) is called. An unknown view keeps the
         * previous CardXod.
         */
        public void Click_Card(View view) {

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

                LinearLayout dl = findViewById(R.id.LayoutMatControl);
                dl.setBackgroundResource(R.drawable.cardframe);

                // Passing true here, where Draw_Cards passes false for the percentages.
                if (Main.GT == 2)  mp.BM_Podschet( mp.CardXod,true);

            }

        }



    /**
     * Finds the tapped row h (1..8) among ids h*6+1..h*6+6 and toggles mp.Zamen for it: on court 0
     * becomes 2 and back to 0, on the bench 0 becomes 1 and back. A view outside the table leaves
     * k at 0, so index 0 is toggled.
     */
    public void   Click_MyTeam(View view){

    TextView tsp;
    int k=0;
    for (int h = 1; h <= 8; h++)
    {
    for (int i=1;i<=6;i++){
        tsp = findViewById(getResources().getIdentifier("tMatchMyTeam" + (h*6+i), "id", getPackageName()));
        if (tsp==view) k=h;}}

      //замена игрока на поле
        if (mp.OnGame[k]==true) {
           if (mp.Zamen[k]>0) mp.Zamen[k]=0;
           else
               mp.Zamen[k]=2;

        }


            //выпустить запасного
        if (mp.OnGame[k]==false){

            if (mp.Zamen[k]>0) mp.Zamen[k]=0;
            else mp.Zamen[k]=1;

            // A bench player with 3 or more fouls cannot be marked to come on.
            if ((mp.Zamen[k]==1)&((mp.Foul[k]>=3))) mp.Zamen[k]=0;

        }

// Redrawn with names so the substitution icons change at once.
Draw_MyTeamTable(true);

}


    public void Click_RTable(View view) {

        Click_TableT(view);

    }


    /**
     * Fills the scoreboard's text headings and then the drawn scoreboard. The tournament heading
     * steps down with length: up to 32 characters size 14, 33 to 44 size 12, above 44 size 10.
     */
    public void DrawTablo_MainInfo() {

        TextView tx;
        tx=findViewById(R.id.tMatTabloTourney);
        String tourney = tsys.TOpisZagl +" "+ tsys.TOpisFasa;
        tx.setText(tourney);
        if (tourney.length()<=32) tx.setTextSize(14);
        if ((tourney.length()>32) & (tourney.length()<=44)) tx.setTextSize(12);
        if (tourney.length()>44) tx.setTextSize(10);

        tx=findViewById(R.id.tMatTabloMyTeam);
        tx.setText( Team.Nam[Main.W]);

        tx=findViewById(R.id.tMatTabloEnTeam);
        tx.setText(Team.Nam[mp.ETeam]);

        DrawTablo();
    }

    /**
     * Repaints the scoreboard bitmap: the cached tablo_bm background, then both scores at 170 px,
     * the clock from mp.TimToTime and the period at 130 px. It runs on each scene change and after
     * every basket, and finishes by redrawing the special-action buttons so they follow each
     * scoreboard update.
     */
    public void DrawTablo() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        if (imbitmaptablo==null) {
            imbitmaptablo= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("tablo_bm", "drawable", getPackageName()), options);
            imbitmaptablo=getResizedBitmap(imbitmaptablo,tabloCanvas.getWidth(),tabloCanvas.getHeight());
        }
        else
            if (imbitmaptablo.isRecycled()) {

                imbitmaptablo = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("tablo_bm", "drawable", getPackageName()), options);
                imbitmaptablo=getResizedBitmap(imbitmaptablo,tabloCanvas.getWidth(),tabloCanvas.getHeight());

            }

        // Skipped when decoding failed, leaving the old picture under the new digits.
        if ((imbitmaptablo != null) && (!imbitmaptablo.isRecycled()))
        tabloCanvas.drawBitmap(imbitmaptablo,0,0, paint);



        paint.setTextSize(170);

        paint.setTypeface(TFPosTablo);
        paint.setColor(Color.WHITE);

        String Snab = " "+mp.Score1;

        // Scores each get a leading space and sit at x 140 and 815 px, both on baseline 300.
        tabloCanvas.drawText(Snab,140,300,paint);

        Snab = " "+mp.Score2;

        tabloCanvas.drawText(Snab,815,300,paint);

        paint.setTextSize(130);
        paint.setColor(getResources().getColor(R.color.colorGreenTablo));

        tabloCanvas.drawText(mp.TimToTime(),440,132,paint);

        Snab= " "+mp.Period;

        tabloCanvas.drawText(Snab,500,315,paint);


        // The view is given the buffer again after drawing, so the new digits appear.
        imTablo.setImageBitmap(bitmaptablo);

        Draw_butSpecAct();


    }

    /**
     * Advances the match by one frame. A GameSit unlike GameSitPrev starts a new scene: scoreboard
     * and tables are redrawn, MultT is reset and a pending exit closes the game. A pending
     * question comes before any scene. Situations -1, -2, -8, -9 and -15 run before possession is
     * counted; every other tick adds one to GMStat[1] for the holder's side. Not every later
     * branch returns, so a scene that changes GameSit can fall into a later branch in the same
     * tick: 1 becoming 2 runs mp.BM_AttackCont at once, 8 becoming 10 or 11 runs mp.BM_2PntShoot.
     */
    public void BM_Tick() {
        if (mp.GameSitPrev != mp.GameSit) {
            DrawTablo();
            Draw_MyTeamTable(false);

            Draw_RightTable();
            // Every scene starts from frame 0 and seeds its coordinates there.
            mp.MultT = 0;
            mp.GameSitPrev = mp.GameSit;
            // The exit from the quit dialog is taken only here, at a scene boundary.
            if (MD.NeedExitGameFromMatch) {
                AutoSaveGame();
                finishAffinity();
            }
        }


        // Tick does not call BM_Tick while waitquest is set, so the panel is not rebuilt while it
        // is open.
        if (mp.QuestTyp != 0) {
            mp.Quest_Generate();
            ShowQuest(mp.QuestZ, mp.QuestV, mp.QuestP1, mp.QuestP2, mp.QuestP3, mp.QuestPic);
            return;
        }

        if (mp.GameSit == -1) {
            // Окончание времени атаки
            BM_AttackEndTime();
            return;
        }
        //Конец тайма
        if (mp.GameSit == -2) {
            BM_EndPeriod();
            Draw_butSpecAct();
            return;
        }

        if (mp.GameSit == -8) {
            BM_UdalenMultik();
            return;
        }
        if (mp.GameSit == -9) {
            MorChangeMultik();
            return;
        }
        if (mp.GameSit == -15) {
            BM_IskFoul();
            return;
        }
        // Possession ticks feed the percentage in Show_MatchHStatistic.
        mp.GMStat[1][mp.T(mp.Ball)]++;

        if (mp.GameSit == 0) {
            //Команда начинает атаковать
            mp.GameSitPrev = -100;
            // GameSitPrev was set to -100 just before, so the next tick sees a change and resets
            // MultT even if GameSit returns with the same value. Outside debug mode each attack
            // start is autosaved.
            mp.BM_AttackGo(true);
            Draw_butSpecAct();
            if (Main.RejimOtladki <= 0) AutoSaveGame();
            return;
        }
        if (mp.GameSit == 1)//Ход команды
            BM_AttackGo();
        if (mp.GameSit == 2) {//Конец хода команды
            // Same forced scene reset as at GameSit 0.
            mp.GameSitPrev = -100;
            mp.BM_AttackCont();
            return;
        }
        if (mp.GameSit == 3)//Игрок принимает решения
            BM_AttackPass();
        if (mp.GameSit == 4)//Пасс
            BM_Pass();
        if (mp.GameSit == 5)//Удержание
            BM_Take();
        if (mp.GameSit == 6) {//Начало броска 3
            BM_3Pnt();
            return;
        }
        if ((mp.GameSit == 7) | (mp.GameSit == 12)) {//Начало броска 2
            BM_2Pnt();
            return;
        }
        if (mp.GameSit == 8)//Под кольцом
            BM_PodKolco();
        if (mp.GameSit == 9)
            mp.BM_FlyBall();
        if ((mp.GameSit == 10) | (mp.GameSit == 11)) {//Попадание 2
            mp.BM_2PntShoot();
            return;
        }

        if (mp.GameSit == 13)//Мяч в полете
            BM_FlyBall();
        if ((mp.GameSit == 21) | (mp.GameSit == 22) | (mp.GameSit == 23) | (mp.GameSit == 24)) {
            BM_1Pnt();
        }

    }

    /**
     * Run-up animation. The holder and the ball move left 1 px per frame for 181 frames (MultT
     * 0..180). X starts at 315 and ends at 134.
     */
    public void BM_AttackGo() {
        // Commentary differs for a fresh attack (TimeAttack 0), by the holder's side (1..25 or
        // above), and for a continuing run.
        if (mp.MultT == 0) {
            MyY2 = 165;
            MyY = 150;
            MyX2 = 310;
            MyX = 315;
            if (mp.TimeAttack == 0) {
                if (mp.Ball <= 25) MText(mp.MNam[mp.Ball] + " начинает нашу атаку...");
                else MText(mp.MNam[mp.Ball] + " начинает атаку соперника...");

            } else MText(mp.MNam[mp.Ball] + " бежит к кольцу...");
            Draw_MyTeamTable(true);
        }

        MyX2 = MyX2 - (1);
        MyX = MyX - (1);
        // The ball bobs on a 30-frame cycle: MultT/3 % 10 steps 0..9, changing every 3 frames;
        // e.g. frame 47 gives 15 % 10 = 5, so the ball sits 10 units below the holder's y.
        MyY = MyY2 + 5 + (mp.MultT / 3 % 10);

        // GameSit 2 set here lets BM_Tick run mp.BM_AttackCont in the same tick, right after this
        // frame is drawn.
        if (mp.MultT == 180) {
            mp.GameSit = 2;
        }
        CheckBitmapFon();
        DrawP(mp.Ball, (int) MyX, (int) MyY2);
        DrawP(0, (int) MyX2, (int) MyY);

        // Only every RaceSpeedDop-th frame reaches the screen; CheckBitmapFon and DrawP use the
        // same test.
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    /**
     * Shows one morale event chosen by mp.MorChangeSit: -1 names mp.BestPlayer, and a positive n
     * applies row n-1 of mp.MorChange, where column 0 is the player, column 1 the kind (1 up, 2
     * down, 3 injury) and column 3 is set to 1 once applied. Effects apply at frame 0 only. At
     * frame 180 MorChangeSit and GameSit return to 0.
     */
    public void MorChangeMultik() {
        if (mp.MultT == 0) {
            MyX = 310;
            MyY = 170;
            if (mp.MorChangeSit == -1) {
                mp.P3 = mp.BestPlayer;
                MText(mp.MNam[mp.P3] + " выбран лучшим игроком матча!");
            }

            if (mp.MorChangeSit > 0) {
                mp.P3 = mp.MorChange[mp.MorChangeSit - 1][0];

                if (mp.MorChange[mp.MorChangeSit - 1][1] == 1) {
                    MText(mp.MNam[mp.P3] + " обрадовался и улучшил настроение!");
                    mp.MorChange[mp.MorChangeSit - 1][3] = 1;//Изменение сработало

                    // Morale is clamped to 1..3, and stats 1..4 scale by 1.15 with rounding: 80
                    // becomes 92, and a later drop turns 92 back into 80.
                    MT.Mor[mp.MId[mp.P3]]++;
                    if (MT.Mor[mp.MId[mp.P3]] > 3) MT.Mor[mp.MId[mp.P3]] = 3;

                    for (int ii = 1; ii <= 4; ii++)
                        mp.MXar[mp.P3][ii] = Math.round(mp.MXar[mp.P3][ii] * 1.15);
                }

                if (mp.MorChange[mp.MorChangeSit - 1][1] == 2) {
                    MText(mp.MNam[mp.P3] + " расстроился и ухудшил настроение!");
                    mp.MorChange[mp.MorChangeSit - 1][3] = 1;//Изменение сработало

                    MT.Mor[mp.MId[mp.P3]]--;
                    if (MT.Mor[mp.MId[mp.P3]] < 1) MT.Mor[mp.MId[mp.P3]] = 1;

                    for (int ii = 1; ii <= 4; ii++)
                        mp.MXar[mp.P3][ii] = Math.round(mp.MXar[mp.P3][ii] / 1.15);
                }
                if (mp.MorChange[mp.MorChangeSit - 1][1] == 3) {
                    Random ra = new Random();
                    // Injury type 1..12 sets how much MT.Inj grows: types 1-3 add 2, 4-6 add 3,
                    // 7-9 add 4, 10-11 add 5, 12 adds 6; e.g. type 8 adds 4.
                    int inj = 1 + ra.nextInt(12);//random.nextInt(max - min + 1) + min
                    mp.MorChange[mp.MorChangeSit - 1][3] = 1;//Изменение сработало
                    MT.InjType[mp.MId[mp.P3]] = inj;

                    if ((inj == 1) | (inj == 2) | (inj == 3)) MT.Inj[mp.MId[mp.P3]] = MT.Inj[mp.MId[mp.P3]] + 2;
                    if ((inj == 4) | (inj == 5) | (inj == 6)) MT.Inj[mp.MId[mp.P3]] = MT.Inj[mp.MId[mp.P3]] + 3;
                    if ((inj == 7) | (inj == 8) | (inj == 9)) MT.Inj[mp.MId[mp.P3]] = MT.Inj[mp.MId[mp.P3]] + 4;
                    if ((inj == 10) | (inj == 11)) MT.Inj[mp.MId[mp.P3]] = MT.Inj[mp.MId[mp.P3]] + 5;
                    if ((inj == 12)) MT.Inj[mp.MId[mp.P3]] = MT.Inj[mp.MId[mp.P3]] + 6;

                    MText(mp.MNam[mp.P3] + " получил травму (" + MT.InjTypeName(mp.MId[mp.P3]) + ").");
                }
            }

        }
        Bitmap multik = null;

        // The event picture is decoded again on each displayed frame and drawn only on those
        // frames.
        if (mp.MultT % mp.RaceSpeedDop == 0) {
            if (mp.MorChangeSit == -1) {
                multik = BitmapFactory.decodeResource(getResources(),
                        getResources().getIdentifier("multikbestplayer",
                                "drawable", getPackageName()));
            }

            if (mp.MorChangeSit > 0) {
                if (mp.MorChange[mp.MorChangeSit - 1][1] == 1)
                    multik = BitmapFactory.decodeResource(getResources(),
                            getResources().getIdentifier("multikmorup",
                                    "drawable", getPackageName()));
                if (mp.MorChange[mp.MorChangeSit - 1][1] == 2)
                    multik = BitmapFactory.decodeResource(getResources(),
                            getResources().getIdentifier("multikmordown",
                                    "drawable", getPackageName()));
                if (mp.MorChange[mp.MorChangeSit - 1][1] == 3)
                    multik = BitmapFactory.decodeResource(getResources(),
                            getResources().getIdentifier("multikinj",
                                    "drawable", getPackageName()));
            }
        }
        if (mp.MultT == 180) {
            mp.MorChangeSit = 0;
            mp.GameSit = 0;
        }
        CheckBitmapFon();
        // The picture grows with the frame: at frame 100 it spans 20..300 px on both axes, and at
        // frame 180 it reaches 540 px.
        Rect rxf = new Rect(20, 20, mp.MultT * 3, mp.MultT * 3);
        if (mp.MultT % mp.RaceSpeedDop == 0) mCanvas.drawBitmap(multik, null, rxf, null);
        DrawP(mp.P3, (int) MyX, (int) MyY);
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;

    }

    /**
     * Refreshes the user's rows 1..8 (ids i*6+j): column 1 name and substitution icon, 2 condition
     * and mood icons, 4 score and foul icon, 5 strength sum colored by rank, 6 mp.UstPercent.
     * Title false skips column 1; in debug mode 2 a call with Title false does nothing at all. The
     * ball holder's row gets a green background.
     */
    public void Draw_MyTeamTable(boolean Title) {
        Drawable draw1 = null;
        TextView tMatchMyTeam;

        boolean sk = ((Main.RejimOtladki == 2) & !Title);
        if (!sk) {
            // Column 3 of the header row is hidden as in Prepare_RightTable.
            tMatchMyTeam = findViewById(getResources().getIdentifier("tMatchMyTeam3", "id", getPackageName()));
            tMatchMyTeam.setVisibility(View.GONE);
            for (int i = 1; i <= 8; i++)//Это строка
                for (int j = 1; j <= 6; j++) {//эта колонка
                    tMatchMyTeam = findViewById(getResources().getIdentifier("tMatchMyTeam" + (i * 6 + j), "id", getPackageName()));
                    //Цвет
                    if (mp.Ball != i) tMatchMyTeam.setBackgroundColor(0x00000000);
                    else tMatchMyTeam.setBackgroundResource(R.color.colorLightGreen);


                    //Колонка 1
                    if ((j == 1) & Title) {
                        tMatchMyTeam.setText(mp.MNam[i]);

                        // Icons: playp on court with Zamen 0, playout off court with 0, zamout on
                        // court with 2, zamin on the bench with 1; other combinations show no
                        // icon.
                        if (mp.OnGame[i] & mp.Zamen[i] == 0)//Просто на поле
                            draw1 = getResources().getDrawable(getResources().getIdentifier("playp", "drawable", getPackageName()));
                        else draw1 = null;
                        if (!mp.OnGame[i] & mp.Zamen[i] == 0)//Вышел из игры
                            draw1 = getResources().getDrawable(getResources().getIdentifier("playout", "drawable", getPackageName()));
                        if (mp.OnGame[i] & mp.Zamen[i] == 2)//Заменен игрок на поле
                            draw1 = getResources().getDrawable(getResources().getIdentifier("zamout", "drawable", getPackageName()));
                        if (!mp.OnGame[i] & mp.Zamen[i] == 1)//Заменен игрок на скамейке
                            draw1 = getResources().getDrawable(getResources().getIdentifier("zamin", "drawable", getPackageName()));
                        tMatchMyTeam.setCompoundDrawablesWithIntrinsicBounds(draw1, null, null, null);
                    }

                    //Колонка 2
                    if (j == 2) {
                        int Mid = mp.MId[i];
                        int mor = 0;
                        Drawable draw2 = null;
                        // Mood icon by priority, later checks overriding earlier ones: injury over
                        // MT.Obid over MT.Star over morale 3 (up) or 1 (down); morale 2 shows
                        // none.
                        if (MT.Mor[Mid] == 3) mor = 1;
                        if (MT.Mor[Mid] == 1) mor = 2;
                        if (MT.Star[Mid] > 0) mor = 3;
                        if (MT.Obid[Mid] > 0) mor = 4;
                        if (MT.Inj[Mid] > 0) mor = 5;

                        // Condition bands by MT.Con, checked in turn: above 140 con1, (130,140]
                        // con2, (120,130] con3, (110,120] con4, (100,110] con5, exactly 100 con6,
                        // (92,99] con7, (85,92] con8, (78,85] con9, (70,78] con10, (60,70] con11,
                        // (50,60] con12, 50 and below con13. E.g. 95 gives con7.
                        if (MT.Con[Mid] > 140)
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con1", "drawable", getPackageName()));
                        else draw1 = null;

                        if ((MT.Con[Mid] <= 140) & (MT.Con[Mid] > 130))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con2", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 130) & (MT.Con[Mid] > 120))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con3", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 120) & (MT.Con[Mid] > 110))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con4", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 110) & (MT.Con[Mid] > 100))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con5", "drawable", getPackageName()));

                        if (MT.Con[Mid] == 100)
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con6", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 99) & (MT.Con[Mid] > 92))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con7", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 92) & (MT.Con[Mid] > 85))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con8", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 85) & (MT.Con[Mid] > 78))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con9", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 78) & (MT.Con[Mid] > 70))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con10", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 70) & (MT.Con[Mid] > 60))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con11", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 60) & (MT.Con[Mid] > 50))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con12", "drawable", getPackageName()));
                        if ((MT.Con[Mid] <= 50))
                            draw1 = getResources().getDrawable(getResources().getIdentifier("con13", "drawable", getPackageName()));


                        if (mor == 1)
                            draw2 = getResources().getDrawable(getResources().getIdentifier("morup", "drawable", getPackageName()));
                        else draw2 = null;

                        if (mor == 2)
                            draw2 = getResources().getDrawable(getResources().getIdentifier("mordown", "drawable", getPackageName()));
                        if (mor == 3)
                            draw2 = getResources().getDrawable(getResources().getIdentifier("morstar", "drawable", getPackageName()));
                        if (mor == 4)
                            draw2 = getResources().getDrawable(getResources().getIdentifier("morobid", "drawable", getPackageName()));
                        // Injury type 13 and 14 have their own icons; any other injury uses inj.
                        if (mor == 5)
                            if (MT.InjType[Mid] == 13)//Подшофе
                                draw2 = getResources().getDrawable(getResources().getIdentifier("drunk", "drawable", getPackageName()));
                            else if (MT.InjType[Mid] == 14)//Коронавирус
                                draw2 = getResources().getDrawable(getResources().getIdentifier("corona", "drawable", getPackageName()));
                            else
                                draw2 = getResources().getDrawable(getResources().getIdentifier("inj", "drawable", getPackageName()));
                        // Both icons shrink to 75%, and the cell text is two spaces so it holds no
                        // readable value for Click_T.
                        draw1 = scaleImage(draw1, 0.75f);
                        tMatchMyTeam.setCompoundDrawablesWithIntrinsicBounds(draw1, null, scaleImage(draw2, 0.75f), null);
                        tMatchMyTeam.setText("  ");
                        tMatchMyTeam.setPadding(0, 0, 0, 0);
                    }


                    //Колонка 4
                    if (j == 4) {
                        // The score cell shows a foul icon only for exactly 2 or 3 fouls.
                        tMatchMyTeam.setText("" + mp.Score[i]);
                        draw1 = null;
                        if (mp.Foul[i] == 2)
                            draw1 = getResources().getDrawable(getResources().getIdentifier("udal2", "drawable", getPackageName()));
                        if (mp.Foul[i] == 3)
                            draw1 = getResources().getDrawable(getResources().getIdentifier("udal3", "drawable", getPackageName()));

                        tMatchMyTeam.setCompoundDrawablesWithIntrinsicBounds(draw1, null, null, null);
                    }

                    //Колонка 5

                    if (j == 5) {

                        long mx = mp.MXarSumma(i);
                        tMatchMyTeam.setText("" + mx);
                        tMatchMyTeam.setBackgroundColor(Color.parseColor("#233188"));
                        int sila = 1;
                        // Rank = 1 + count of active on-court entries 1..50 with a higher sum;
                        // ranks 1, 2-3, 4-5, 6-7 and 8 and up map to color levels 1..5.
                        for (int t = 1; t <= 50; t++) {
                            if (mp.Active[t] & mp.OnGame[t] && (mx < mp.MXarSumma(t))) sila++;
                        }
                        int reit = 0;
                        if (sila == 1) reit = 1;
                        if ((sila == 2) | (sila == 3)) reit = 2;
                        if ((sila == 4) | (sila == 5)) reit = 3;
                        if ((sila == 6) | (sila == 7)) reit = 4;
                        if (sila >= 8) reit = 5;

                        if (reit == 1) tMatchMyTeam.setTextColor(Color.parseColor("#E9E6C0"));
                        if (reit == 2) tMatchMyTeam.setTextColor(Color.parseColor("#EEEEE8"));
                        if (reit == 3) tMatchMyTeam.setTextColor(Color.parseColor("#9DBBD3"));
                        if (reit == 4) tMatchMyTeam.setTextColor(Color.parseColor("#7983C2"));
                        if (reit == 5) tMatchMyTeam.setTextColor(Color.parseColor("#5D6DCE"));
                    }
                    //Колонка 6

                    if ((j == 6)) {

                        // 0.96 or more reads "Ok"; below, the rounded percent.
                        if ((mp.UstPercent(i) >= 0.96))
                            tMatchMyTeam.setText("Ok");
                        else
                            tMatchMyTeam.setText(Math.round(mp.UstPercent(i) * 100) + "%");
                    }

                }
        }//Конец рисования
    }

    /**
     * Runs on every timer cycle. Debug modes above 0 answer pending choices themselves: card slot
     * 1 and the first question button. On entering ESituat -1 the cards are redrawn and framed,
     * and hints 11 to 14 open during that hold by time and period. The match advances through
     * BM_Tick only when no outcome is pending, no question is open and Main.GT is 2.
     */
    public void Tick() {
        if ((Main.RejimOtladki >= 1) & (mp.ESituat == -1)) {
            mp.CardXod = 1;
            if (Main.GT == 2) mp.BM_Podschet(mp.CardXod, true);
            return;
        }

        if ((Main.RejimOtladki >= 1) & mp.waitquest) {
            Click_Quest(findViewById(R.id.butQuest1));
            return;
        }
        // ESituatPrev makes the card redraw happen once per hold rather than on every tick.
        if ((mp.ESituat != mp.ESituatPrev) & (mp.ESituat == -1)) {
            Draw_Cards();
            LinearLayout tMatLayCon = findViewById(R.id.LayoutMatControl);
            tMatLayCon.setBackgroundResource(R.drawable.cardframeact);

        }
        mp.ESituatPrev = mp.ESituat;


        if (mp.ESituat == -1) {
            if (!Main.Tutorial[11]) openTutorial(11);
            // Hint 12 waits until mp.Tim reaches 5 * mp.MinTurns, e.g. 50 with MinTurns 10.
            if (!Main.Tutorial[12] & (mp.Tim >= 5 * mp.MinTurns)) openTutorial(12);
            if (!Main.Tutorial[13] & (mp.Period >= 2)) openTutorial(13);
            if (!Main.Tutorial[14] & (mp.Period >= 3)) openTutorial(14);
        }

        //Главный цикл
        if (mp.ESituat != -1 & !mp.waitquest)
            if (Main.GT == 2) BM_Tick();
    }

    // мультипликация истечения времени на атаку
    public void BM_AttackEndTime() {
        // Shot-clock scene: holder and ball run left for frames 1..30, the message appears at 31,
        // the holder walks back right while the ball stays for 31..120, and frame 121 sets Ball to
        // mp.FindPlayer(-Ball) with GameSit 0.
        if (mp.MultT == 0) {
            MyX2 = 240;
            MyY2 = 165;
            MyY = MyY2 - 15;
            MyX = MyX2 + 5;
        }
        if (mp.MultT >= 1 & mp.MultT <= 30) {
            MyX2 -= 1;
            MyX -= 1;
            MyY = MyY2 + 5 + mp.MultT / 3 % 10;
        }
        if (mp.MultT == 31) {
            int MyRN;
            // nextInt(3)+1 gives 1..3, one wording each.
            MyRN = MyRND.nextInt(3) + 1;
            if (MyRN == 1) {
                MText("Истекло время на атаку команды!");
            }
            if (MyRN == 2) {
                MText("Истекли 24 секунды на атаку команды!");
            }
            if (MyRN == 3) {
                MText("Звучит сирена, время атаки истекло!");
            }
        }
        if (mp.MultT >= 31 & mp.MultT <= 120) {
            MyX2 += 1;
        }
        CheckBitmapFon();
        // мяч
        DrawP(0, (int) MyX, (int) MyY);
        // игрок с мячом
        DrawP(mp.Ball, (int) MyX2, (int) MyY2);
        if (mp.MultT == 121) {
            // Possession changes only after frame 121 has been drawn. This call still
            // increments MultT past 121, so this runs once.
            mp.Ball = mp.FindPlayer(-mp.Ball);
            mp.GameSit = 0;
        }
        // Отображение видеобуфера
        if ((mp.MultT % mp.RaceSpeedDop) == 0) {
            mv.setImageBitmap(mbitmap);
        }
        mp.MultT += 1;
    }



    // мультипликация на удаление игрока
    public void BM_UdalenMultik() {
        // Foul-out scene for mp.UdalenNeedMultik, which is cleared at frame 0 so the scene is not
        // replayed. The player sprite moves down one unit per frame from y 20 to 200 beside
        // referee sprite 51; frame 181 ends with GameSit 0 without drawing.
        if (mp.MultT == 0) {
            // игрок удаления
            MyY2 = 20;
            MyX2 = 150;
            MyY = MyY2 + 0;
            MyX = MyX2 + 50;
            mp.P3 = mp.UdalenNeedMultik;
            int MyRN;
            MyRN = MyRND.nextInt(3) + 1;
            if (MyRN == 1) {
                MText(mp.MNam[mp.P3] + " удаляется за 3 фола!");
            }
            if (MyRN == 2) {
                MText(mp.MNam[mp.P3] + " дисквалифицирован за 3 фола!");
            }
            if (MyRN == 3) {
                MText(mp.MNam[mp.P3] + " покидает игру за 3 фола!");
            }
            mp.UdalenNeedMultik = 0;
        }
        if (mp.MultT >= 1 & mp.MultT <= 180) {
            MyY += 1;
        }
        if (mp.MultT == 181) {
            mp.GameSit = 0;
            return;
        }
        CheckBitmapFon();
        // игрок удаления
        DrawP(mp.P3, (int) MyX, (int) MyY);
        // судья
        DrawP(51, (int) MyX2, (int) MyY2);
        // Отображение видеобуфера
        if ((mp.MultT % mp.RaceSpeedDop) == 0) {
            mv.setImageBitmap(mbitmap);
        }
        mp.MultT += 1;
    }



    // мультипликация конца периода
    public void BM_EndPeriod() {
        // End-of-period scene: four sprites drift down 0.5 unit per frame, with a period-result
        // message at frame 0 and a match-state message at 121. Frame 201 hands over to
        // mp.BM_EndPeriod and neither draws nor advances MultT, so if GameSit is still -2 the next
        // tick calls it again.
        String M = "";
        if (mp.MultT == 0) {
            MyY1 = 40;
            MyY2 = 50;
            MyY3 = 40;
            MyY4 = 50;
            MyX1 = 40;
            MyX2 = 130;
            MyX3 = 220;
            MyX4 = 310;
            // Определение игроков для показа в мультике
            mp.P1 = mp.FindPlayer(mp.Ball);
            mp.P2 = mp.FindPlayer(-mp.Ball);
            mp.P3 = mp.FindPlayer(-mp.Ball, mp.P2);
            // сообщение об итоге четверти
            M = "";
            // Periods 1..4 report the quarter result from mp.QuaterScore, column 0 the user's
            // side; overtimes get one fixed line.
            if (mp.Period <= 4) {
                if (mp.QuaterScore[mp.Period][0] > mp.QuaterScore[mp.Period][1]) {
                    M = "Наша команда победила в " + mp.Period + "-й четверти со счетом " + mp.QuaterScore[mp.Period][0] + ":" + mp.QuaterScore[mp.Period][1] + "!";
                }
                if (mp.QuaterScore[mp.Period][0] < mp.QuaterScore[mp.Period][1]) {
                    M = "Команда соперника выиграла " + mp.Period + "-ю четверть со счетом " + mp.QuaterScore[mp.Period][0] + ":" + mp.QuaterScore[mp.Period][1] + "!";
                }
                if (mp.QuaterScore[mp.Period][0] == mp.QuaterScore[mp.Period][1]) {
                    M = "Сирена! Время " + mp.Period + "-й четверти завершено, в ней команды набрали по " + mp.QuaterScore[mp.Period][0] + " очк.!";
                }
            } else {
                M = "Сирена! Время овертайма истекло!";
            }
            MText(M);
        }
        if (mp.MultT >= 1 & mp.MultT <= 120) {
            // 120 frames at 0.5 move each sprite 60 units, and 80 more frames at 0.5 add 40.
            MyY1 = MyY1 + 0.5;
            MyY2 = MyY2 + 0.5;
            MyY3 = MyY3 + 0.5;
            MyY4 = MyY4 + 0.5;
        }
        if (mp.MultT == 121) {
            int MyRN;
            MyRN = MyRND.nextInt(3);
            if (mp.Period == 1) {
                M = "";
                if (mp.Score1 > mp.Score2) {
                    M = "Хорошее начало матча для нашей команды...";
                }
                if (mp.Score1 < mp.Score2) {
                    M = Team.Nam[mp.ETeam] + " пока впереди...";
                }
                if (mp.Score1 == mp.Score2) {
                    M = "Борьба в матче ожидается упорной...";
                }
            }
            if (mp.Period == 2) {
                M = "";
                if (mp.Score1 > mp.Score2) {
                    M = "С хорошим настроением наша команда уходит на большой перерыв...";
                }
                if (mp.Score1 < mp.Score2) {
                    M = "Вам надо подумать, чем усилить игру команды после перерыва...";
                }
                if (mp.Score1 == mp.Score2) {
                    M = "Первая половина матча фаворита не выявила...";
                }
                // если один из счетов больше другого более чем на 5 очков
                if (mp.Score1 > mp.Score2 & mp.Score1 - mp.Score2 > 5) {
                    // A lead above 5 replaces the half-time text, e.g. 50:44 leads by 6.
                    M = "Наша команда уже предвкушает победу в матче...";
                }
                if (mp.Score1 < mp.Score2 & mp.Score2 - mp.Score1 > 5) {
                    M = "Счет на табло выглядит опасным для нас...";
                }
            }
            if (mp.Period == 3) {
                M = "";
                if (mp.Score1 > mp.Score2) {
                    M = "Мы ведём " + (mp.Score1 - mp.Score2) + " очк. перед решающей четвертью...";
                }
                if (mp.Score1 < mp.Score2) {
                    M = "Соперник выигрывает " + (mp.Score2 - mp.Score1) + " очк. перед финалом...";
                }
                if (mp.Score1 == mp.Score2) {
                    M = "Ничья, концовка матча будет огненной...";
                }
            }
            if (mp.Period == 4) {
                M = "";
                if (mp.Score1 > mp.Score2) {
                    M = "Наша команда выиграла матч!";
                }
                if (mp.Score1 < mp.Score2) {
                    M = "Команда соперника одержала победу в матче!";
                }
                if (mp.Score1 == mp.Score2) {
                    M = "Будет сыгран 5-минутный овертайм...";
                }
            }
            if (mp.Period >= 5) {
                M = "";
                if (mp.Score1 > mp.Score2) {
                    M = "Наша команда одержала волевую победу в матче!";
                }
                if (mp.Score1 < mp.Score2) {
                    M = "Команда соперника вырвала победу в овертайме!";
                }
                if (mp.Score1 == mp.Score2) {
                    // Overtime number from the period: period 5 tied reads "2-й овертайм".
                    M = "Придется играть " + (mp.Period - 3) + "-й овертайм...";
                }
            }
            MText(M);
        }
        if (mp.MultT >= 121 & mp.MultT <= 200) {
            MyY1 = MyY1 + 0.5;
            MyY2 = MyY2 + 0.5;
            MyY3 = MyY3 + 0.5;
            MyY4 = MyY4 + 0.5;
        }
        // From here mp.BM_EndPeriod decides what follows the period.
        if (mp.MultT == 201) {
            mp.BM_EndPeriod();
        } else {
            CheckBitmapFon();
            // игроки атакующей команды и соперника
            DrawP(mp.Ball, (int) MyX1, (int) MyY1);
            DrawP(mp.P1, (int) MyX2, (int) MyY2);
            DrawP(mp.P2, (int) MyX3, (int) MyY3);
            DrawP(mp.P3, (int) MyX4, (int) MyY4);
            // Отображение видеобуфера
            if ((mp.MultT % mp.RaceSpeedDop) == 0) {
                mv.setImageBitmap(mbitmap);
            }
            mp.MultT += 1;
            return;
        }
    }


    // мультипликация передачи мяча партнеру
    public void BM_AttackPass() {
        // Uncontested pass: holder and target move left; the ball bobs with the holder, flies 3
        // units left and 2 up per frame for 61..120, then bobs at the receiver's height. Frame 181
        // gives the ball to P1 and sets GameSit 2.
        if (mp.MultT == 0) {
            MyY2 = 165;
            MyY = MyY2 - 15;
            MyX2 = 340;
            MyX = MyX2 + 5;
            MyY3 = MyY2 - 120;
            MyX3 = MyX2 - 120;
        }
        if (mp.MultT >= 1 & mp.MultT <= 60) {
            MyX3 -= 1;
            MyX2 -= 1;
            MyX -= 1;
            MyY = MyY2 + 5 + mp.MultT / 3 % 10;
        }
        if (mp.MultT == 60) {
            int MyRN;
            MyRN = MyRND.nextInt(3) + 1;
            if (MyRN == 1) {
                MText(mp.MNam[mp.Ball] + " делает пас на " + mp.MNam[mp.P1]);
            }
            if (MyRN == 2) {
                MText(mp.MNam[mp.Ball] + " пасует мяч " + mp.MNam[mp.P1]);
            }
            if (MyRN == 3) {
                MText(mp.MNam[mp.Ball] + " бросает мяч " + mp.MNam[mp.P1]);
            }
        }
        // MyX2, the ball's x, loses 1 and then 2 more per frame, 3 in all.
        if (mp.MultT >= 61 & mp.MultT <= 120) {
            MyX3 -= 1;
            MyX2 -= 1;
            MyX -= 1;
            MyY -= 2;
            MyX2 -= 2;
        }
        if (mp.MultT >= 121 & mp.MultT <= 180) {
            MyX3 -= 1;
            MyX2 -= 1;
            MyX -= 1;
            MyY = MyY3 + 5 + mp.MultT / 3 % 10;
        }
        CheckBitmapFon();
        // мяч
        DrawP(0, (int) MyX2, (int) MyY);
        // игрок с мячом
        DrawP(mp.Ball, (int) MyX, (int) MyY2);
        // игрок, которому отдают пас
        DrawP(mp.P1, (int) MyX3, (int) MyY3);
        // Checked after drawing, so the receiver's frame 181 is still drawn before possession
        // moves.
        if (mp.MultT == 181) {
            mp.Ball = mp.P1;
            mp.GameSit = 2;
        }
        // Отображение видеобуфера
        if ((mp.MultT % mp.RaceSpeedDop) == 0) {
            mv.setImageBitmap(mbitmap);
        }
        mp.MultT += 1;
    }

    // Pass animation; mp.MultT is the frame counter of the current scene
    public void BM_Pass() {
        // Contested pass: holder, target P1 and defender P2 advance until frame 80, a defender
        // line and ESituat 0 come at 60, and frame 81 holds the scene. Outcome 1 completes the
        // pass (Ball = P1, GameSit 2); outcome 2 is an interception credited to P2 (steal stats,
        // Ball = P2, GameSit 0).
        if (mp.MultT == 0) {
            MyX2 = 340;
            MyY2 = 150+15;
            MyX = 345;
            MyY = 150;
            MyX3 = 345-120;
            MyY3 = 165-120;
            // Defender start depends on side: BMSide -1 gives 345-240-34 = 71, otherwise 79.
            MyX4 = MyX-240 - (mp.BMSide(mp.Ball)==-1 ? 34 : 26);
            MyY4 = MyY2-60;
        }
        if (mp.MultT >= 1 & mp.MultT <= 60)
        { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1; MyY = MyY2+5+((mp.MultT/3)%10);
        }

        if (mp.MultT == 60) {
            int l = MyRND.nextInt(3)+1;
            if (l == 1) MText(mp.MNam[mp.P2]+" пытается перехватить пас...");
            else if (l == 2) MText(mp.MNam[mp.P2]+" пробует перехватить пас...");
            else if (l == 3) MText(mp.MNam[mp.P2]+" на перехвате мяча...");
            // ESituat 0 marks the ball as in flight; frame 81 turns it into -1 if nothing set an
            // outcome.
            mp.ESituat = 0;
        }

        if (mp.MultT >= 61 & mp.MultT <= 80)
        { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1;
            MyX2 = MyX2-2;
            MyY = MyY-2;
        }
        // outcome not decided yet: hold the scene
        if (mp.MultT == 81) {
            if (mp.ESituat == 0) mp.ESituat = -1;
            if (mp.ESituat == -1) return;
        }

        if (mp.ESituat == 1) {// успешный пас
            if (mp.MultT >= 81 & mp.MultT <= 120)
            { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1;
                MyX2 = MyX2-2;
                MyY = MyY-2;
            }
            if (mp.MultT == 120) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.P1]+" получает пас...");}
                else if (k == 2) MText(mp.MNam[mp.Ball]+" успешно отдал пас...");
                else if (k == 3) MText(mp.MNam[mp.Ball]+" делает успешный пас...");
            }
            if (mp.MultT >= 121 & mp.MultT <= 180)
            { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4-1;
                MyY = MyY3+5+((mp.MultT/3)%10);
            }
            if (mp.MultT == 181) {
                mp.GameSit = 2;
                // The passer is credited before Ball switches to the receiver.
                mp.Mark[mp.Ball]++;
                mp.Ball = mp.P1;
                return;
            }
        }
        if (mp.ESituat == 2) {// перехват
            if (mp.MultT >= 81 & mp.MultT <= 90)
            { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1;
                MyX2 = MyX2-2;
                MyY = MyY-2;
            }
            if (mp.MultT == 91) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.P2]+" перехватывает пас...");}
                else if (k == 2) MText(mp.MNam[mp.P2]+" совершает перехват...");
                else if (k == 3) MText(mp.MNam[mp.P2]+" отбирает мяч...");
                // Steal counted in GMStat[2] for P2's side, and in MT.PlayerStat column 2 when P2
                // is a user player.
                mp.GMStat[2][mp.T(mp.P2)]++;
                if (mp.Team(mp.P2)) MT.PlayerStat[mp.MId[mp.P2]][2]++;
            }
            // After the interception all sprites move right and the ball bobs at P2's height.
            if (mp.MultT >= 91 & mp.MultT <= 170)
            { MyX = MyX+1; MyX2 = MyX2+1; MyX3 = MyX3+1; MyX4 = MyX4+1;
                MyY = MyY4+5+((mp.MultT/3)%10);
            }
            if (mp.MultT == 171) {
                mp.GameSit = 0;
                mp.Ball = mp.P2;
                mp.Mark[mp.Ball]++;
                return;
            }
        }

        CheckBitmapFon();
        DrawP(0, (int)MyX2,(int)(MyY));
        DrawP(mp.Ball, (int)MyX, (int)MyY2);
        DrawP(mp.P1, (int)MyX3, (int)MyY3);//то, кому я собираюсь отдать пас.
        DrawP(mp.P2, (int)MyX4, (int)MyY4);//игрок.кто мешает отдать пас
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }
    public void BM_Take()	{ // перехват
        // Duel between holder and defender P1 with the same hold at frame 81. Outcome 1 keeps the
        // ball (GameSit 2 at 191); 2 is a steal (Ball = P1, GameSit 0 at 201); 3 and 4 are fouls
        // that add to mp.Foul[P1] at 261 and lead to free throws, GameSit 21 for 3 and 23 for 4.
        if (mp.MultT == 0) {
            MyX = 340;
            MyY2 = 150+10;
            MyY3 = 150-10;
            MyX2 = 345;
            MyX3 = 70;
            MyY = 150;
        }
        if (mp.MultT >= 1 & mp.MultT <= 80)
        { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3+1;
            MyY = MyY2+5+((mp.MultT/3)%10);
        }
        if (mp.MultT == 80) {
            int l = MyRND.nextInt(3)+1;
            if (l == 1) MText(mp.MNam[mp.P1]+" пытается отобрать мяч...");
            else if (l == 2) MText(mp.MNam[mp.P1]+" пробует отобрать пас...");
            else if (l == 3) MText(mp.MNam[mp.P1]+" играет в защите...");
            mp.ESituat = 0;
        }
        // outcome not decided yet: hold the scene
        if (mp.MultT == 81) {
            if (mp.ESituat == 0) mp.ESituat = -1;
            if (mp.ESituat == -1) return;
        }
        if (mp.ESituat == 1) {
            if (mp.MultT >= 81 & mp.MultT <= 120) { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3+1;
            MyY = MyY2+5+((mp.MultT/3)%10); }
            if (mp.MultT == 120) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.Ball]+" продолжает атаку...");}
                else if (k == 2) MText(mp.MNam[mp.Ball]+" сохраняет мяч...");
                else if (k == 3) MText(mp.MNam[mp.Ball]+" обходит соперника...");
                // The holder's Mark rises once, at the frame the message appears.
                mp.Mark[mp.Ball]++;
            }
            if (mp.MultT >= 121 & mp.MultT <= 190)
            { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3+1;
                MyY = MyY2+5+((mp.MultT/3)%10);
            }
            if (mp.MultT == 191) { mp.GameSit = 2; return; }
        }
        if (mp.ESituat == 2 | mp.ESituat == 3 | mp.ESituat == 4) {
            if (mp.MultT >= 81 & mp.MultT <= 120) { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3+1;
            MyY = MyY2+5+((mp.MultT/3)%10); }
            if (mp.MultT >= 121 & mp.MultT <= 140) { MyX = MyX+1; MyX2 = MyX2-1; MyX3 = MyX3+1;
            MyY = MyY3+5+((mp.MultT/3)%10); }
            if (mp.MultT == 141) {
                int l = MyRND.nextInt(3)+1;
                if (l == 1) MText(mp.MNam[mp.P1]+" перехватывает мяч...");
                else if (l == 2) MText(mp.MNam[mp.P1]+" отбирает мяч...");
                else if (l == 3) MText(mp.MNam[mp.P1]+" останавливает атаку...");
                // Steal stats are counted only for outcome 2; fouls are counted at frame 261.
                if (mp.ESituat == 2) {mp.Mark[mp.P1]++;
                    mp.GMStat[2][mp.T(mp.P1)]++;
                    if (mp.Team(mp.P1)) MT.PlayerStat[mp.MId[mp.P1]][2]++;}
            }
            if (mp.MultT >= 141 & mp.MultT <= 200)
            { MyX = MyX+1; MyX2 = MyX2-1; MyX3 = MyX3+1;
                MyY = MyY3+5+((mp.MultT/3)%10);
            }
            if (mp.ESituat == 2) {if (mp.MultT == 201) { mp.Ball = mp.P1; mp.GameSit = 0; return; }}
            if ((mp.ESituat == 3)|(mp.ESituat == 4)) {// фол
                if (mp.MultT == 201) {
                    if (mp.ESituat == 3) MText("Судья указывает на нарушение правил!");
                    if (mp.ESituat == 4) MText("Судья свистит неспортивный фол!");}
                // On a foul all three sprites rise one unit per frame for 60 frames.
                if (mp.MultT >= 201 & mp.MultT <= 260)
                { MyY = MyY-1; MyY2 = MyY2-1; MyY3 = MyY3-1;
                }
                if (mp.MultT == 261) {
                    mp.Foul[mp.P1]++;
                    if (mp.ESituat == 3) mp.GameSit = 21;
                    if (mp.ESituat == 4) mp.GameSit = 23;
                    mp.GMStat[3][mp.T(mp.P1)]++;
                }
            }
        }
        CheckBitmapFon();
        // The ball is drawn at MyX and the carrier at MyX2: they run together until a steal,
        // after which the ball goes with the defender and the carrier runs on.
        DrawP(0, (int)MyX,(int)(MyY));
        DrawP(mp.Ball, (int)MyX2, (int)MyY2);
        DrawP(mp.P1, (int)MyX3, (int)MyY3);
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }
    public void BM_3Pnt()	{ //  3-х очковый
        // Three-point attempt. The ball follows x = 312 - t*2.9*sin(t/80), y = 192 -
        // t*4*cos(t/80), reaching about (116.8, 19.1) at t = 80. Outcome 1 scores at 102 and sets
        // Ball to mp.FindPlayer(-Ball) at 141; outcome 2 misses one way and does the same; outcome
        // 3 misses the other way and goes to GameSit 9 with Ball unchanged.
        if (mp.MultT == 0) { MyX = 312; MyY = 192; MyX1 = 140; MyY1=180; MyX2 = 320; MyY2 = 180-0;
            int i1 = MyRND.nextInt(3)+1;	if (i1 == 1) MText(mp.MNam[mp.Ball]+" бросает издали...");
            else if (i1 == 2) MText(mp.MNam[mp.Ball]+" бросает 3-х очковый...");
            else if (i1 == 3) MText(mp.MNam[mp.Ball]+" бросает трёху...");
            // The attempt is counted in GMStat[5] at frame 0, before the outcome is known.
            mp.GMStat[5][mp.T(mp.Ball)]++;
            if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][1]++;
        }
        if (mp.MultT >= 1 & mp.MultT <= 80)// бросок мяча
        { int it = mp.MultT; double itd = it/80d; MyX = 312-it*2.9*Math.sin(itd*1); MyY = 192-it*4*Math.cos(itd);
            // The defender's y changes by cos(t/40)*2 per frame: rising while t/40 is below π/2,
            // about t = 62, then falling.
            MyY1 = MyY1-Math.cos(it/40d)*2;
            mp.ESituat = 0;
        }
        // outcome not decided yet: hold the scene
        if (mp.MultT == 81) {
            if (mp.ESituat == 0) mp.ESituat = -1;
            if (mp.ESituat == -1) return;
        }
        if (mp.ESituat == 1) {// успешный
            if (mp.MultT >= 81 & mp.MultT <= 101)// бросок мяча
            { int it = mp.MultT; double itd = it/80d; MyX = 312-it*2.9*Math.sin(itd*1); MyY = 192-it*4*Math.cos(itd);
                MyY1 = MyY1-Math.cos(it/40d)*2;
            }
            if (mp.MultT == 102) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.Ball]+" забил трехочковый!");}
                else if (k == 2) MText(mp.MNam[mp.Ball]+" набрал 3 очка!");
                else if (k == 3) MText(mp.MNam[mp.Ball]+" совершил удачный бросок!");
                // A basket updates everything in one place: player Mark and Score, the made stat,
                // a MatchHistory row (player, points, mp.Tim, period) read by Show_MatchHistory,
                // the team total, the period score for periods up to 10, and the scoreboard.
                mp.Mark[mp.Ball] = mp.Mark[mp.Ball]+3;
                mp.Score[mp.Ball] = mp.Score[mp.Ball]+3;
                mp.GMStat[4][mp.T(mp.Ball)]++;
                mp.MatchHistoryCount++;
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 3;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][0] = MT.PlayerStat[mp.MId[mp.Ball]][0]+3;
                if (mp.Team(mp.Ball)) mp.Score1 = mp.Score1+3; else mp.Score2 = mp.Score2+3;
                if (mp.Period <= 10) mp.QuaterScore[mp.Period][mp.T(mp.Ball)] = mp.QuaterScore[mp.Period][mp.T(mp.Ball)]+3;
                DrawTablo();
            }
            if (mp.MultT >= 102 & mp.MultT <= 140)
            { MyY = MyY+1; MyY1 = MyY1-Math.cos(mp.MultT/40d)*2; if (MyY1 >= 180) { MyY1 = 180; MyX1 = MyX1-1; } MyX2 = MyX2+1;
            }
            // mp.MorChangeCheck gets true after a make and false after a miss, and only for
            // user-side shooters.
            if (mp.MultT == 141) { if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball,true);
                mp.Ball = mp.FindPlayer(-mp.Ball); mp.GameSit = 0; return;
            }
        }
        if (mp.ESituat == 2) {// промах
            if (mp.MultT >= 81 & mp.MultT <= 98)// бросок мяча
            { int it = mp.MultT; double itd = it/80d; MyX = 312-it*2.9*Math.sin(itd*1)-(mp.MultT-80)/3d; MyY = 192-it*4*Math.cos(itd);
                MyY1 = MyY1-Math.cos(it/40d)*2;
            }
            if (mp.MultT == 99) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.Ball]+" промахнулся...");}
                else if (k == 2) MText(mp.MNam[mp.Ball]+" не попал...");
                else if (k == 3) MText(mp.MNam[mp.Ball]+" совершил промах...");
                MyX2 = 320;
            }
            if (mp.MultT >= 99 & mp.MultT <= 140)
            { MyX = MyX-1; MyY = MyY+1; MyY1 = MyY1-Math.cos(mp.MultT/40d)*2; MyX2 = MyX2+1;
                if (MyY1 >= 180) { MyY1 = 180; MyX1 = MyX1-1; }
            }
            if (mp.MultT == 141) { if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball,false);
                mp.Ball = mp.FindPlayer(-mp.Ball); mp.GameSit = 0; return;
            }
        }
        if (mp.ESituat == 3) {// промах
            if (mp.MultT >= 81 & mp.MultT <= 98)// бросок мяча
            { int it = mp.MultT; double itd = it/80d; MyX = 312-it*2.9*Math.sin(itd*1)+(mp.MultT-80)/3d; MyY = 192-it*4*Math.cos(itd);
                MyY1 = MyY1-Math.cos(it/40d)*2;
            }
            if (mp.MultT == 99) {
                int k = MyRND.nextInt(3)+1;
                if (k == 1) {MText(mp.MNam[mp.Ball]+" промахнулся...");}
                else if (k == 2) MText(mp.MNam[mp.Ball]+" не попал...");
                else if (k == 3) MText(mp.MNam[mp.Ball]+" совершил промах...");
                MyX2 = 320;
            }
            if (mp.MultT >= 99 & mp.MultT <= 140)
            { MyX = MyX+1; MyY = MyY+1; MyY1 = MyY1-Math.cos(mp.MultT/40d)*2; MyX2 = 320-(mp.MultT-99); MyY2 = 180;
            }
            if (mp.MultT == 141) { if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball,false);
                mp.GameSit = 9; return;
            }
        }
        CheckBitmapFon();
        DrawP(0, (int)MyX,(int)(MyY));
        DrawP(mp.Ball, (int)MyX2, (int)MyY2);
        DrawP(mp.P1, (int)MyX1, (int)MyY1);
        // Sprite 54 or 55 by the holder's side; DrawP also mirrors x for side -1.
        if (mp.BMSide(mp.Ball) == 1) DrawP(54, 1, 50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55, 1, 50);
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_2Pnt() {
        // Two-point attempt, entered with GameSit 7 or 12 (12 uses the messages about shooting
        // through contact). The ball follows x = 234 - sin(t/80)*t*2, about 99.4 at t = 80. After
        // a make, 7 sets Ball through mp.FindPlayer(-Ball) and GameSit 0, while 12 goes to GameSit
        // 22; after a miss, 7 does the same (outcome 2) or goes to GameSit 9 (outcome 3), and 12
        // goes to 21.
        if (mp.MultT == 0) {
            MyY = 192;
            MyX = 234; // Мяч
            MyX1 = 140;
            MyY1 = 180; // Защитник
            MyX2 = 240;
            MyY2 = 180; // Игрок с мячом
            if (mp.GameSit == 7) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1)
                    MText(mp.MNam[mp.Ball] + " бросает мяч в кольцо...");
                if (rr == 2)
                    MText(mp.MNam[mp.Ball] + " бросает 2-х очковый...");
                if (rr == 3)
                    MText(mp.MNam[mp.Ball] + " пытается забить...");
            }
            if (mp.GameSit != 7) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1)
                    MText(mp.MNam[mp.Ball] + " бросает с сопротивлением...");
                if (rr == 2)
                    MText(mp.MNam[mp.Ball] + " бросает при нарушении правил...");
                if (rr == 3)
                    MText(mp.MNam[mp.Ball] + " пробует забить с сопротивлением...");
            }
            // The attempt counts in GMStat[7] at frame 0.
            mp.GMStat[7][mp.T(mp.Ball)]++;//Статистика броски
            if (mp.Team(mp.Ball))
                MT.PlayerStat[mp.MId[mp.Ball]][1]++;
        }

        if (mp.MultT >= 1 && mp.MultT <= 80) {
            MyX = 234 - Math.sin(((double) mp.MultT / 80)) * mp.MultT * 2; //мяч к кольцу
            MyY = 192 - Math.cos(((double) mp.MultT / 80)) * mp.MultT * 4;
            MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
            mp.ESituat = 0;
        }
        if (mp.MultT == 81) {
            if (mp.ESituat == 0)
                mp.ESituat = -1;//Фазы: -1 - исход не задан; 0 - мяч в воздухе; 1 - Мяч в корзину
            if  (mp.ESituat == -1) return; // пока ничего не ясно
        }
        //Мяч в кольце
        if (mp.ESituat == 1) {
            if (mp.MultT >= 81 & mp.MultT <= 101) {
                MyX = 234 - Math.sin(((double) mp.MultT / 80)) * mp.MultT * 2; //мяч к кольцу
                MyY = 192 - Math.cos(((double) mp.MultT / 80)) * mp.MultT * 4;
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
            }
            if (mp.MultT == 102) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1) MText(mp.MNam[mp.Ball] + " забил двухочковый!");
                if (rr == 2) MText(mp.MNam[mp.Ball] + " набрал 2 очка!");
                if (rr == 3) MText(mp.MNam[mp.Ball] + " совершил успешный бросок!");
                mp.Mark[mp.Ball] = mp.Mark[mp.Ball] + 2;
                mp.Score[mp.Ball] = mp.Score[mp.Ball] + 2;
                // GMStat[6] makes and [7] attempts feed the two-point row of the statistics table.
                mp.GMStat[6][mp.T(mp.Ball)]++;//Статистика Очки
                if (mp.Team(mp.Ball))
                    MT.PlayerStat[mp.MId[mp.Ball]][0] = MT.PlayerStat[mp.MId[mp.Ball]][0] + 2;
                mp.MatchHistoryCount++;
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 2;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) mp.Score1 = mp.Score1 + 2;
                else mp.Score2 = mp.Score2 + 2;
                if (mp.Period <= 10) {// счёт по периодам
                    mp.QuaterScore[mp.Period][mp.T(mp.Ball)] = mp.QuaterScore[mp.Period][mp.T(mp.Ball)] + 2;
                }
                DrawTablo();
            }
            if (mp.MultT >= 102 & mp.MultT <= 140) {
                MyY = MyY + 1; //мяч к зрителям
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
                if (MyY1 >= 180) {
                    MyY1 = 180;
                    MyX1 = MyX1 - 1;
                }
                MyX2 = MyX2 + 1;
            }
            if (mp.MultT == 141) {
                if (mp.Team(mp.Ball))
                    mp.MorChangeCheck(mp.Ball, true);
                // GameSit is tested before it is changed, so the order of these two ifs matters:
                // reversed, Ball would never be reassigned.
                if (mp.GameSit == 7)
                    mp.Ball = mp.FindPlayer(-mp.Ball);
                if (mp.GameSit == 7)
                    mp.GameSit = 0;
                else
                    mp.GameSit = 22;
                return;
            }
        }
        //Бросок над защитником
        if (mp.ESituat == 2) {
            if (mp.MultT >= 81 & mp.MultT <= 98) {
                MyX = 234 - Math.sin(((double) mp.MultT / 80)) * mp.MultT * 2 - ((double) mp.MultT - 80.0) / 3.0; //мяч к кольцу
                MyY = 192 - Math.cos(((double) mp.MultT / 80)) * mp.MultT * 4;
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
            }
            if (mp.MultT == 99) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1) MText(mp.MNam[mp.Ball] + " промахнулся...");
                if (rr == 2) MText(mp.MNam[mp.Ball] + " не попал...");
                if (rr == 3) MText(mp.MNam[mp.Ball] + " совершил промах...");
                MyX2 = 320;
            }
            if (mp.MultT >= 99 & mp.MultT <= 140) {
                MyX = MyX - 1;
                MyY = MyY + 1; //мяч в аут
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
                MyX2 = MyX2 + 1;
                if (MyY1 >= 180) {
                    MyY1 = 180;
                    MyX1 = MyX1 - 1;
                }
            }
            if (mp.MultT == 141) {
                if (mp.Team(mp.Ball))
                    mp.MorChangeCheck(mp.Ball, false);
                if (mp.GameSit == 7)
                    mp.Ball = mp.FindPlayer(-mp.Ball);
                if (mp.GameSit == 7)
                    mp.GameSit = 0;
                else
                    mp.GameSit = 21;//бросок из аута
                return; // продолжаем матч
            }
        }
        //слева
        if (mp.ESituat == 3) {
            if (mp.MultT >= 81 & mp.MultT <= 98) {
                MyX = 234 - Math.sin(((double) mp.MultT / 80)) * mp.MultT * 2 + ((double) mp.MultT - 80) / 3; //мяч к кольцу
                MyY = 192 - Math.cos(((double) mp.MultT / 80)) * mp.MultT * 4;
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
            }
            if (mp.MultT == 99) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1) MText(mp.MNam[mp.Ball] + " промахнулся...");
                if (rr == 2) MText(mp.MNam[mp.Ball] + " не попал...");
                if (rr == 3) MText(mp.MNam[mp.Ball] + " совершил промах...");
                MyX2 = 234;
            }
            if (mp.MultT >= 99 & mp.MultT <= 140) {
                MyX = MyX + 1;
                MyY = MyY + 1; //мяч в аут
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
                MyX2 = 234 - (mp.MultT - 99);
                MyY2 = 180;
            }
            if (mp.MultT == 141) {
                if (mp.Team(mp.Ball))
                    mp.MorChangeCheck(mp.Ball, false);
                if (mp.GameSit == 7)
                    mp.GameSit = 9;//продолжение атаки через промах
                else
                    mp.GameSit = 21;//бросок из аута
                return; // продолжаем матч
            }
        }
        CheckBitmapFon();
        DrawP(0, (int) MyX, (int) MyY);// Мяч
        DrawP(mp.Ball, (int) MyX2, (int) MyY2);// Игрок с мячом
        DrawP(mp.P1, (int) MyX1, (int) MyY1);// Защитник
        if (mp.BMSide(mp.Ball) == 1) DrawP(54, 1, 50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55, 1, 50);
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_PodKolco() {
        if (mp.MultT == 0) {
            MyY = 170;
            MyY2 = 180;//низ
            MyY3 = 160;//низ
            MyX = 320;//мяч
            MyX2 = 325;//атака
            MyX3 = 70; //защита
            int rr = MyRND.nextInt(3) + 1;
            if (rr == 1)
                MText(mp.MNam[mp.Ball] + " пробует прорваться под кольцо...");
            if (rr == 2)
                MText(mp.MNam[mp.Ball] + " пытается пройти к кольцу...");
            if (rr == 3)
                MText(mp.MNam[mp.Ball] + " решает атаковать вблизи...");
            // Sets ESituat 0 at frame 0; frame 81 turns it into -1 and holds the drive until an
            // outcome is set.
            mp.ESituat = 0;//Фазы: 0 - атака, 1 - проход, 2 - фол защитника, 3 - перехват, 4 - фол при перехвате, 5 - неспортивный фол
        }
        if (mp.MultT >= 1 & mp.MultT <= 80) {
            MyX = MyX - 1; //мяч к кольцу
            MyX2 = MyX2 - 1;//нападающий вместе с мячом
            MyX3 = MyX3 + 1;//защитник отходит
            MyY = MyY2 + 5 + (mp.MultT / 3) % 10;//свободно)
        }
        if (mp.MultT == 81) {
            if (mp.ESituat == 0)
                mp.ESituat = -1;
            if (mp.ESituat == -1) return; // пока ничего не ясно
        }
        // Outcomes 1 and 2 reach the rim; at 191 the driver's Mark rises and outcome 2 also books
        // a foul on P1. GameSit 10 or 11 then runs mp.BM_2PntShoot in the same BM_Tick call.
        if (mp.ESituat == 1 | mp.ESituat == 2) {
            if (mp.MultT >= 81 & mp.MultT <= 110) {
                MyX = MyX - 1; //игроки набирют скорость )))
                MyX2 = MyX2 - 1;//нападающий вместе с мячом
                MyX3 = MyX3 + 1;//защитник отходит
                MyY = MyY2 + 5 + (mp.MultT / 3) % 10;//свободно)
            }
            if (mp.MultT == 110) {
                int rr = MyRND.nextInt(3) + 1;
                if (mp.ESituat == 1) {   //условие сработки на момент подбега
                    if (rr == 1)
                        MText(mp.MNam[mp.Ball] + " прорвался под кольцо...");
                    if (rr == 2)
                        MText(mp.MNam[mp.Ball] + " обошел соперника...");
                    if (rr == 3)
                        MText(mp.MNam[mp.Ball] + " проходит под кольцо...");
                }
                if (mp.ESituat == 2) {
                    if (rr == 1)
                        MText(mp.MNam[mp.Ball] + " пытается забить с фолом...");
                    if (rr == 2)
                        MText(mp.MNam[mp.Ball] + " бросает с фолом...");
                    if (rr == 3)
                        MText(mp.MNam[mp.Ball] + " бьет двухочковый с фолом...");
                }
            }
            if (mp.MultT >= 111 & mp.MultT <= 190) {
                MyX = MyX - 1; //корактировка позиции
                MyX2 = MyX2 - 1;
                MyX3 = MyX3 + 1;
                MyY = MyY2 + 5 + (mp.MultT / 3) % 10;
            }
            if (mp.MultT == 191) {
                mp.Mark[mp.Ball]++;
                if (mp.ESituat == 2)
                    mp.GMStat[3][mp.T(mp.P1)]++;//Статистика фолы
                if (mp.ESituat == 2)
                    mp.Foul[mp.P1]++;
                if (mp.ESituat == 1 && mp.Team(mp.P1))
                    MT.PlayerStat[mp.MId[mp.P1]][2]++;
                if (mp.ESituat == 1)
                    mp.GameSit = 10;
                if (mp.ESituat == 2)
                    mp.GameSit = 11;//+1бросок
                return;
            }
        }
        //лицом
        if (mp.ESituat == 3 | mp.ESituat == 4 | mp.ESituat == 5) {
            if (mp.MultT <= 110 & mp.MultT >= 81) {
                MyX = MyX - 1; //игроки набирют скорость )))
                MyX2 = MyX2 - 1;//нападающий вместе с мячом
                MyX3 = MyX3 + 1;//защитник отходит
                MyY = MyY2 + 5 + (mp.MultT / 3) % 10;//свободно)
            }
            if (mp.MultT >= 111 & mp.MultT <= 130) {
                MyX = MyX + 1;
                MyX3 = MyX3 + 1;//защитник отходит
                MyY = MyY3 + 5 + (mp.MultT / 3) % 10;//свободно)
            }
            if (mp.MultT == 131) {
                int rr = MyRND.nextInt(3) + 1;
                if (rr == 1)
                    MText(mp.MNam[mp.P1] + " останавливает прорыв...");
                if (rr == 2)
                    MText(mp.MNam[mp.P1] + " перехватывает мяч...");
                if (rr == 3)
                    MText(mp.MNam[mp.P1] + " прерывает атаку...");
                mp.Mark[mp.P1]++;
                // Only outcome 3 counts a steal.
                if (mp.ESituat == 3)
                    mp.GMStat[2][mp.T(mp.P1)]++;//Статистика блоки
            }
            if (mp.MultT >= 131 & mp.MultT <= 220) {
                MyX += 2; //корактировка позиции
                // The driver starts following only from frame 190, while ball and defender move 2
                // units per frame.
                if (mp.MultT >= 190) MyX2++;
                MyX3 += 2;
                MyY = MyY3 + 5 + (mp.MultT / 3) % 10;
            }
            if (mp.MultT == 221 & mp.ESituat == 3) {
                mp.Ball = mp.FindPlayer(-mp.Ball);
                mp.GameSit = 0;
                return;
            }
            if (mp.MultT == 221 & (mp.ESituat == 4 | mp.ESituat == 5)) {
                if (mp.ESituat == 4) {
                    int rr = MyRND.nextInt(3) + 1;
                    if (rr == 1)
                        MText(mp.MNam[mp.P1] + " нарушил правила при перехвате...");
                    if (rr == 2)
                        MText(mp.MNam[mp.P1] + " остановил соперника с нарушением...");
                    if (rr == 3)
                        MText(mp.MNam[mp.P1] + " сфолил на сопернике...");
                } else {
                    MText(mp.MNam[mp.P1] + " совершил неспортивный фол!");
                }
                mp.Foul[mp.P1]++;
                mp.GMStat[3][mp.T(mp.P1)]++;//Статистика фол
            }
            if (mp.MultT >= 221 & mp.MultT <= 280 & (mp.ESituat == 4 | mp.ESituat == 5)) {
                MyX2 = MyX2 - 1;
                MyX3 = MyX3 + 1;//защитник уходит
            }
            if (mp.MultT == 281 & (mp.ESituat == 4 | mp.ESituat == 5))
            {
                if (mp.ESituat == 4)
                    mp.GameSit = 21;
                if (mp.ESituat == 5)
                    mp.GameSit = 23;
                return;
            }
        }
        CheckBitmapFon();
        DrawP(0, (int) MyX, (int) MyY);// Мяч
        DrawP(mp.Ball, (int) MyX2, (int) MyY2);// Игрок с мячом
        DrawP(mp.P1, (int) MyX3, (int) MyY3);// Защитник

        if (mp.BMSide(mp.Ball) == 1)
            DrawP(54, 1, 50); //1-левый
        if (mp.BMSide(mp.Ball) == -1)
            DrawP(55, 1, 50);//1-правый
        if (mp.MultT % mp.RaceSpeedDop == 0)
            mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

//*****************************************************
//***************** Действие в Матче *****************
//*****************************************************
    public void BM_FlyBall() {
        boolean BT1, BT2;
        // Rebound scene between holder and P1, holding at frame 61. The ball moves 1.9995 in x and
        // 1.333 in y per frame, from (60,70) to about (180,150) after 60 frames. Outcome 1: the
        // holder keeps it, GameSit 2; outcome 2: P1 takes it, GameSit 0; outcome 3: the ball slips
        // away and GameSit becomes 9.
        if (mp.MultT == 0) { //------------------------------------- Здесь начало *******************
            MyX = 60;
            MyY = 70;
            MyX2 = 90;
            MyX3 = 370;
            MyY2 = 180;
            MyY3 = 180;
            int Ch = MyRND.nextInt(3) + 1;
            if (Ch == 1) MText(mp.MNam[mp.Ball] + " против " + mp.MNam[mp.P1] + " в борьбе за отскок...");
            if (Ch == 2) MText(mp.MNam[mp.Ball] + " и " + mp.MNam[mp.P1] + " пытаются подобрать мяч...");
            if (Ch == 3) MText(mp.MNam[mp.Ball] + " и " + mp.MNam[mp.P1] + " на подборе мяча...");
            mp.ESituat=0;
        };

        BT1=mp.MultT  >= 1; BT2 = mp.MultT  <=  60;

        if (BT1 & BT2) { // --------------------------------- 1
            // The fractional steps are kept in double fields; DrawP truncates them to whole units
            // on each call.
            MyY+=1.333; MyX+=1.9994999999999998;
            MyX2+=1.4663000000000002; MyX3-=1.333;
        };

        if (mp.MultT == 61) { //------------------------------------- Здесь середина *******************
            if (mp.ESituat == 0) {
                mp.ESituat = -1;
            }
            // Исход не выбран - ждем
            if (mp.ESituat == -1) {
                return;
            }
        }

        if (mp.ESituat == 1) {
            BT1 = mp.MultT >= 61; BT2 = mp.MultT <= 90;
            if (BT1 & BT2) { // Подылетает
                MyY+=1.333; MyX+=1.9994999999999998;
                MyX2+=1.4663000000000002; MyX3-=1.333;
            }

            if (mp.MultT == 91) { // Момент подбора
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " забирает мяч...");

                if (Ch == 2) MText(mp.MNam[mp.Ball] + " совершает подбор...");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " получает мяч...");
            }

            BT1 = mp.MultT >= 91; BT2 = mp.MultT <= 150;
            if (BT1 & BT2) { // Вылетает
                MyX-=1.333; MyX2-=1.333; MyX3-=0.6665;
                MyY=MyY2+5+mp.MultT/3%10;
            }

            if (mp.MultT == 151) { // Момент окончания
                mp.Ball=mp.Ball;
                mp.Mark[mp.Ball]+=1;
                mp.GameSit=2;
                return;
            }
        }

        if (mp.ESituat == 2) {
            BT1 = mp.MultT >= 61; BT2 = mp.MultT <= 90;
            if (BT1 & BT2) { // Подылетает
                MyY+=1.333; MyX+=1.9994999999999998;
                MyX2+=1.333; MyX3-=1.4663000000000002;
            }

            if (mp.MultT == 91) { // Момент подбора
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText(mp.MNam[mp.P1] + " забирает мяч...");
                if (Ch == 2) MText(mp.MNam[mp.P1] + " совершает подбор...");
                if (Ch == 3) MText(mp.MNam[mp.P1] + " получает мяч...");
            }

            BT1 = mp.MultT >= 91; BT2 = mp.MultT <= 150;
            if (BT1 & BT2) { // Вылетает
                MyX+=1.333; MyX2+=0.6665; MyX3+=1.333;
                MyY=MyY3+5+mp.MultT/3%10;
            }

            if (mp.MultT == 151) { // Момент окончания
                mp.Ball=mp.P1;
                mp.Mark[mp.Ball]+=1;
                mp.GameSit=0;
                return;
            }
        }

        if (mp.ESituat == 3) {
            BT1 = mp.MultT >= 61; BT2 = mp.MultT <= 90;
            if (BT1 & BT2) { // Подылетает
                MyY+=1.333; MyX+=1.9994999999999998;
                MyX2+=1.333; MyX3-=1.333;
            }

            if (mp.MultT == 91) { // Момент подбора
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText("Мяч проходит мимо рук игроков...");
                if (Ch == 2) MText("Мяч ускользает от рук игроков...");
                if (Ch == 3) MText("Мяч отскакивает дальше...");
            }

            BT1 = mp.MultT >= 91; BT2 = mp.MultT <= 150;
            if (BT1 & BT2) { // Вылетает
                // Outcome 3 sends the ball back up by 1.333 per frame while both players drift
                // apart.
                MyX2-=0.6665; MyX3+=0.6665;
                MyY=MyY-1.333;
            }

            if (mp.MultT == 151) { // Момент окончания
                mp.GameSit=9;
                return;
            }
        }

        CheckBitmapFon();
        DrawP(0,(int)MyX,(int)MyY);
        DrawP(mp.Ball,(int)MyX2,(int)MyY2);
        DrawP(mp.P1,(int)MyX3,(int)MyY3);
        if (mp.BMSide(mp.Ball) == 1) DrawP(54,1,50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55,1,50);
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_1Pnt() {
        boolean BT1, BT2;
        // Free-throw scene. 21 and 22 are two throws after a foul, 23 and 24 two throws after an
        // unsportsmanlike foul, with referee sprite 52 shown for those. At frame 141, 21 becomes
        // 22 and 23 becomes 24; 22 ends with Ball = mp.FindPlayer(-Ball), 24 with Ball =
        // mp.FindPlayer(Ball), both setting GameSit 0. Entering at 22 plays a single throw.
        if (mp.MultT == 0) { //------------------------------------- Здесь начало *******************
            MyX=234;
            MyY=192;
            MyX1 = 240;
            MyY1 = 180;
            if (mp.GameSit <= 22) {
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " бьет штрафной...");
                if (Ch == 2) MText(mp.MNam[mp.Ball] + " бросает штрафной...");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " исполняет штрафной...");
            } else {
                MText(mp.MNam[mp.Ball] + " на штрафной за неспортивный фол!");
            }
            // Each throw adds mp.UstKoef to the shooter's mp.Ust and counts an attempt in
            // GMStat[9].
            mp.Ust[mp.Ball]+=mp.UstKoef;
            mp.GMStat[9][mp.T(mp.Ball)]++;

            mp.P1=mp.FindPlayer(-mp.Ball);
        };
        BT1=mp.MultT  >= 1; BT2 = mp.MultT  <=  80;
        if (BT1 & BT2) { // --------------------------------- 1 Подлетает
            // Same arc as the two-point shot from (234,192).
            MyX=234-mp.MultT*2.0*Math.sin(mp.MultT/80.0);
            MyY=192-mp.MultT*4.0*Math.cos(mp.MultT/80.0);

            mp.ESituat=0;
        };

        if (mp.MultT == 81) { // Момент влета - промазал или попал
            if (mp.ESituat == 0) {
                mp.ESituat = -1;
            }
            // Исход не выбран - ждем
            if (mp.ESituat == -1) {
                return;
            }
        }

        if (mp.ESituat == 1) {
            BT1 = mp.MultT >= 81; BT2 = mp.MultT <= 101;
            if (BT1 & BT2) { // Попал
                MyX=234-mp.MultT*2.0*Math.sin(mp.MultT/80.0);
                MyY=192-mp.MultT*4.0*Math.cos(mp.MultT/80.0);
            }

            if (mp.MultT == 102) { // Момент попадания
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " точен!");
                if (Ch == 2) MText(mp.MNam[mp.Ball] + " попал!");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " забивает!");

                mp.Mark[mp.Ball]+=1;
                mp.Score[mp.Ball]+=1;
                mp.GMStat[8][mp.T(mp.Ball)]++;
                if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][0]++;

                mp.MatchHistoryCount++;
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 1;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) mp.Score1 += 1; else mp.Score2 += 1;

                if (mp.Period <= 10) mp.QuaterScore[mp.Period][mp.T(mp.Ball)] += 1;
                DrawTablo();
            }

            BT1 = mp.MultT >= 102; BT2 = mp.MultT <= 140;
            if (BT1 & BT2) { // Падает
                MyY=MyY+1.0;
            }

            if (mp.MultT == 141) { // Момент окончания
                if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball, true);
                // Checks run 22, 21, 24, 23, so a value raised from 21 or 23 is not handled again
                // in the same call; with 21 tested before 22, the second throw would be skipped.
                if (mp.GameSit == 22) {
                    mp.Ball = mp.FindPlayer(-mp.Ball); // Меняем не P1 a другого
                    mp.GameSit = 0;
                }
                if (mp.GameSit == 21) {
                    mp.GameSit = mp.GameSit + 1;
                }
                if (mp.GameSit == 24) {
                    mp.Ball = mp.FindPlayer(mp.Ball);
                    mp.GameSit = 0;
                }
                if (mp.GameSit == 23) {
                    mp.GameSit = mp.GameSit + 1;
                }
                return;
            }

        }

        if (mp.ESituat == 2) {
            BT1 = mp.MultT >= 81; BT2 = mp.MultT <= 98;
            if (BT1 & BT2) { // Не попал
                MyX=234-2.0*mp.MultT*Math.sin(mp.MultT/80.0)-(mp.MultT-80)/3.0;
                MyY=192-mp.MultT*4.0*Math.cos(mp.MultT/80.0);
            }

            if (mp.MultT == 99) { // Момент попадания
                int Ch = MyRND.nextInt(3) + 1;
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " может...");
                if (Ch == 2) MText(mp.MNam[mp.Ball] + " не попал...");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " промахнулся...");
            }

            BT1 = mp.MultT >= 99; BT2 = mp.MultT <= 140;
            if (BT1 & BT2) { // Падает
                MyX=MyX-1.0;
                MyY=MyY+1.0;
            }

            if (mp.MultT == 141) { // Момент окончания
                if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball, false);
                if (mp.GameSit == 22) {
                    mp.Ball = mp.FindPlayer(-mp.Ball);
                    mp.GameSit = 0;
                }
                if (mp.GameSit == 21) {
                    mp.GameSit = mp.GameSit + 1;
                }
                if (mp.GameSit == 24) {
                    mp.Ball = mp.FindPlayer(mp.Ball);
                    mp.GameSit = 0;
                }
                if (mp.GameSit == 23) {
                    mp.GameSit = mp.GameSit + 1;
                }
                return;
            }

        }


        CheckBitmapFon();

            DrawP(0, (int) MyX, (int) MyY);

        DrawP(mp.Ball, (int) MyX1, (int) MyY1);

        // Referee sprite only for the unsportsmanlike pair 23 and 24, placed 100 units right of
        // the shooter.
        if ((mp.GameSit == 23) | (mp.GameSit == 24)) DrawP(52, (int) MyX1+100, (int) MyY1);

        if (mp.BMSide(mp.Ball) == 1) DrawP(54, 1, 50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55, 1, 50);
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_IskFoul() {
        boolean BT1, BT2;
        // Deliberate foul: P1 = mp.FindPlayer(-Ball) gets the foul stat at frame 0 and the mp.Foul
        // count at 181, when the scene moves to GameSit 21 and mp.Tim drops by 3*mp.MinTurns,
        // floored at 0; e.g. Tim 25 with MinTurns 10 becomes 0.
        if (mp.MultT == 0) { //------------------------------------- Здесь начало *******************
            MyX=340;
            MyY=150;
            MyX2 = 345;
            MyY2 = 160;
            MyX3 = 70;
            MyY3 = 140;
            mp.P1 = mp.FindPlayer(-mp.Ball);

            mp.GMStat[3][mp.T(mp.P1)]++;

        };
        BT1=mp.MultT  >= 1; BT2 = mp.MultT  <=  120;
        if (BT1 & BT2) { // --------------------------------- 1
            MyX-=1.0;
            MyX2-=1.0;
            MyX3+=1.0;
            // The ball's MyY follows the dribbler's MyY2; the bounce uses the same 0..9
            // cycle as the rebound scene.
            MyY=MyY2+5+mp.MultT/3%10;
        };

        // The foul message comes at frame 81 while both players keep running; no outcome hold
        // happens in this scene.
        if (mp.MultT == 81) { //Пошел фол
        int Ch = MyRND.nextInt(3) + 1;
        if (Ch == 1) MText(mp.MNam[mp.P1] + " преднамеренно фолит...");
        if (Ch == 2) MText(mp.MNam[mp.P1] + " совершает фол...");
        if (Ch == 3) MText(mp.MNam[mp.P1] + " специально фолит...");
        }

        BT1=mp.MultT  >= 1+120; BT2 = mp.MultT  <=  180;
        if (BT1 & BT2) { // Возвращается
            MyY2+=1;
            MyY3+=1;
            MyY=MyY2+5+mp.MultT/3%10;
        };
        if (mp.MultT == 181) { // Конец сцены
            mp.Foul[mp.P1]+=1;

            mp.GameSit = 21;
            mp.Tim = mp.Tim-mp.MinTurns*3;
            if (mp.Tim < 0) mp.Tim = 0;
        }

        CheckBitmapFon();
        DrawP(0,(int)MyX,(int)MyY);
        DrawP(mp.Ball,(int)MyX,(int)MyY2);
        DrawP(mp.P1,(int)MyX3,(int)MyY3);
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

// Рисуем игроков
    public void DrawP(int N,int x,int y) {
        // Draws sprite N at scene position (x,y) times 3, only on frames pushed to the screen. For
        // BMSide(Ball) -1, x is mirrored with an offset per sprite kind: 428 - x for players and
        // referees, 450 - x for the ball, 390 - x for 54/55; e.g. x = 100 gives 328 for a player.
        // Unmirrored, a player at (100,50) is drawn at (300,150) px.
        if (mp.MultT%mp.RaceSpeedDop == 0) {

            int mx = x;
            // Зеркалим по горизонтали для другой стороны
            if ((mp.BMSide(mp.Ball) == -1)) {
                if (((N >= 1) & (N <= 53))) mx = 428 - x;
                if (N == 0) mx = 450 - x;
                if ((N == 54) | (N == 55)) mx = 390 - x;
            }
            x = mx;

            // Slots are loaded on first use and again if recycled; a slot still null is skipped.
            if (ImP[N] == null) Load_ImP(N);
            if (ImP[N] != null) {if (ImP[N].isRecycled()) Load_ImP(N);}
            if (ImP[N] != null) {if (!ImP[N].isRecycled()) mCanvas.drawBitmap(ImP[N], x * 3, y * 3, mPaint);}

            // The caption sits 20 units left of and 36 below the sprite, using the mirrored x: for
            // (100,50) it is drawn at (240,258) px.
            x=x-20;
            y=y+36;
//Блок со всеми прочими рисовками
            if ((N>=1) & (N<=53)) {
                // Slots 51 and 52 are captioned "Судья" in the neutral paint; 53 gets no caption.
                if (N > 50) { //Надпись судья
                    if (N==51) mCanvas.drawText("Судья", x*3, y*3,mPaintNeutral);
                    if (N==52) mCanvas.drawText("Судья", x*3, y*3,mPaintNeutral);
                }else{ //Надпись
                    // Players get their name cut by Main.ShName to 9, in the paint of their side.
                    if (mp.Team(N)) mCanvas.drawText(Main.ShName(mp.MNam[N], 9), x*3, y*3,mPaint);
                    else mCanvas.drawText(Main.ShName(mp.MNam[N], 9), x*3, y*3,mPaintSoper);
                }
            }
        }
    }

    /**
     * Redraws the eight card slots: slot i shows code mp.Cards[i] (1..14) in its plain picture,
     * and its caption shows mp.BM_Podschet(i, false) with a percent sign. Codes outside 1..14 keep
     * the previous picture.
     */
    public void Draw_Cards( ) {
        for (int i=0;i<(7+1);i++) { //Перерисовка карт и их процентов

            ImageView CAIm = findViewById(this.getResources().getIdentifier("matchCard" + (i + 1), "id", getPackageName()));
            TextView CATxt = findViewById(this.getResources().getIdentifier("tmatchCard" + (i + 1), "id", getPackageName()));
            if (mp.Cards[i] == 1) {CAIm.setBackgroundResource(R.drawable.card1);
            }
            if (mp.Cards[i] == 2) {CAIm.setBackgroundResource(R.drawable.card2);
            }
            if (mp.Cards[i] == 3) {CAIm.setBackgroundResource(R.drawable.card3);
            }
            if (mp.Cards[i] == 4) {CAIm.setBackgroundResource(R.drawable.card4);
            }
            if (mp.Cards[i] == 5) {CAIm.setBackgroundResource(R.drawable.card5);
            }
            if (mp.Cards[i] == 6) {CAIm.setBackgroundResource(R.drawable.card6);
            }
            if (mp.Cards[i] == 7) {CAIm.setBackgroundResource(R.drawable.card7);
            }
            if (mp.Cards[i] == 8) {CAIm.setBackgroundResource(R.drawable.card8);
            }
            if (mp.Cards[i] == 9) {CAIm.setBackgroundResource(R.drawable.card9);
            }
            if (mp.Cards[i] == 10) CAIm.setBackgroundResource(R.drawable.card10);
            if (mp.Cards[i] == 11) CAIm.setBackgroundResource(R.drawable.card11);
            if (mp.Cards[i] == 12) CAIm.setBackgroundResource(R.drawable.card12);
            if (mp.Cards[i] == 13) CAIm.setBackgroundResource(R.drawable.card13);
            if (mp.Cards[i] == 14) CAIm.setBackgroundResource(R.drawable.card14);

            CATxt.setText(mp.BM_Podschet(i, false) + "%");
        }

    }


    /**
     * Caps the heights of left-table rows 2..9. The work is posted to each row so it runs after
     * layout, when getHeight returns the measured value.
     */
    void SetTableRowMaxWidth()  {
        for (int i=2;i<=9;i++) {
            final TableRow TRowMatchMyTeam = findViewById(this.getResources().getIdentifier("TRowMatchMyTeam" + (i), "id", getPackageName()));
            TRowMatchMyTeam.post(new Runnable() {
                @Override
                public void run() {
                    int height = TRowMatchMyTeam.getHeight();
                    TRowMatchMyTeam.getLayoutParams();
                    float KScreen = getResources().getDisplayMetrics().density; //Разница устройств
                    float KMax = 30.0f; //Максимальная высота ячейки
                    // Rows taller than 30 dp are capped to 30 dp in pixels. Example: on density
                    // 2.0 the threshold and the cap are both 60 px.
                    if (height > KMax*KScreen) {
                        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int)(KMax*KScreen+0.5f),0);
                        TRowMatchMyTeam.setLayoutParams(params);
                    }
                }
            });
        }
    }
}
