/*
 * Runs a turn-based race on a drawn track for the best-player ceremony, driven by two
 * CountDownTimers: Tick fires every bp.BPRaceSpeed ms to advance the race, and TickMult fires
 * every 50 ms to step the animations. Tick scans track cells backward to pick the next pilot.
 * PilotXod then lets the AI choose or shows the manual setting panel, and the pilot moves one cell
 * per tick until Pilot_EndTurn applies the effect of the cell it stops on. Race state sits in
 * static fields of bp, and the flags bp.waitplayerxod, bp.waitmessage and bp.MultTyp hold Tick
 * back while the player chooses, a message is open or an animation plays. All track drawing goes
 * to the off-screen tempBitmap, which DrawTrack_Prepare must create first, and DrawTable refills
 * the standings after state changes.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;
import java.util.Scanner;

// ===============================================================================================================================
public class bestplayer extends AppCompatActivity {

    /**
     * Called from onDestroy, from the confirmed exit dialog and when a pilot crosses the finish in
     * Pilot_EndTurn.
     */
    public void AutoSaveGame() {Main.SaveGame(this);}
    @Override
    protected void onDestroy() { AutoSaveGame(); cancelTimer(); cancelTimerMultik(); super.onDestroy();}
    /**
     * Empty handler, so any view wired to it does nothing on this screen.
     */
    public void Click_MainMenuShow(View view) {}

    TextView tMultZagl;
    ImageView vr,vm; // трасса, мультик
    /**
     * MultX1/MultY1 and MultX2/MultY2 are the top-left corners of the two sprites on the animation
     * canvas, and MultTick counts animation frames from 0. SucObgon holds the latest
     * bp.SuccessObgon result, which Tick uses for movement and ShowMult_Obgon uses for the sprite
     * paths and captions.
     */
    int MultX1,MultY1,MultX2,MultY2,MultTick,SucObgon;
    /**
     * Cache filled lazily by GetGraph: 0 is the track background, 1 to 6 are tile images, 7 and 8
     * are the sprites of bp.MultP1 and bp.MultP2, and 9 is the animation background.
     */
    Bitmap[] Graph = new Bitmap[10];
    /**
     * tempBitmap/tempCanvas hold the 750x700 track image, and tempBitmapM/tempCanvasM hold the
     * 800x150 animation image, which is rebuilt on frame 0 of each animation.
     */
    Bitmap tempBitmap,tempBitmapM;
    Canvas tempCanvas,tempCanvasM;
    Typeface TFPos;
    CountDownTimer MyTimer,MultTimer;
    LinearLayout LayoutMult,LayoutMyXod,LayoutMessage;
    /**
     * Nine energy cells, indices 0 to 8, painted by Draw_PlayerXodEnergy.
     */
    ImageView[] imPlayerXodEnergy = new ImageView[9];
    Animation animAlpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bestplayer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When MT.XarAbs[1][1] is 0, the activity and the tasks under it are finished, and none of
        // the setup below runs.
        if (MT.XarAbs[1][1]==0) {this.finishAffinity(); return;}
        vr = findViewById(R.id.vr);
        vm = findViewById(R.id.vm);
        tMultZagl = findViewById(R.id.tBestPlayerMultikZagl);
        LayoutMult = findViewById(R.id.LayoutBestPlayerMultik);
        LayoutMyXod = findViewById(R.id.LayoutBestPlayerMyXod);
        LayoutMessage = findViewById(R.id.LayoutBestPlayerMessage);
        imPlayerXodEnergy[0]=findViewById(R.id.imPlayerXodEnergy1); // 0
        imPlayerXodEnergy[1]=findViewById(R.id.imPlayerXodEnergy2); // 1
        imPlayerXodEnergy[2]=findViewById(R.id.imPlayerXodEnergy3);
        imPlayerXodEnergy[3]=findViewById(R.id.imPlayerXodEnergy4);
        imPlayerXodEnergy[4]=findViewById(R.id.imPlayerXodEnergy5);
        imPlayerXodEnergy[5]=findViewById(R.id.imPlayerXodEnergy6);
        imPlayerXodEnergy[6]=findViewById(R.id.imPlayerXodEnergy7); // 6
        imPlayerXodEnergy[7]=findViewById(R.id.imPlayerXodEnergy8);
        imPlayerXodEnergy[8]=findViewById(R.id.imPlayerXodEnergy9);
        // The eight setting buttons and labels are found by names built from i, such as tBPXod3,
        // butBPXod3, ustxod3 and ustxodinfogr3, and each label text comes from bp.UstParam(i,0).
        for (int i=1;i<=8;i++) {
            TextView t= findViewById(getResources().getIdentifier("tBPXod"+i, "id", getPackageName()));
            t.setText(bp.UstParam(i,0));
            Button b= findViewById(getResources().getIdentifier("butBPXod"+i, "id", getPackageName()));
            b.setBackground(getResources().getDrawable(getResources().getIdentifier("ustxod"+i, "drawable", getPackageName())));
            Drawable im= getResources().getDrawable(getResources().getIdentifier("ustxodinfogr"+i, "drawable", getPackageName()));
            ImageView iv= findViewById(getResources().getIdentifier("imBPXod"+i, "id", getPackageName()));
            iv.setImageDrawable(im);
        }
        animAlpha      = AnimationUtils.loadAnimation(this, R.anim.alpha); // анимации эффектов

        // Both cancels are no-ops while the timer fields are still null, as on a fresh instance.
        cancelTimer();
        cancelTimerMultik(); // на всякий случай удаляем
        // обрабатываем нажатие на системную кнопку Назад
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {@Override public void handleOnBackPressed() {openQuitDialog();}};
        getOnBackPressedDispatcher().addCallback(this, callback);
        // размещаем все графические файлы для заставки чемпионата выбора игроков..
        bp.Get_BPPics(this);
        // DrawTrack_Prepare must come before DrawTrack because it creates tempCanvas. The closing
        // RaceShowMessage sets bp.waitmessage, so the running Tick does nothing until the player
        // taps the message.
        DrawTrack_Prepare();
        DrawTrack();
        startTimer();
        startTimerMultik();
        DrawTable();
        RaceShowMessage("Церемония выбора лучших игроков...");
    }

    /**
     * Yes saves and closes the whole task, and No only dismisses the dialog.
     */
    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder( this);
        quitDialog.setTitle("Выход: Вы уверены?"); // заголовок
        quitDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoSaveGame(); // сохраняемся при выходе
                finishAffinity();
            }
        });
        quitDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        quitDialog.show();
    }

    public void ShowMessage(String s) {Toast.makeText(this, s, Toast.LENGTH_SHORT).show();}
    public void Click_Tutorial(View view) {openTutorial(51);}
    /**
     * Reads the raw tutorial resource after skipping its first line. The text shown is the line
     * that follows a line equal to "!"+Razdel, and the entry Main.Tutorial[Razdel] is marked as
     * shown.
     */
    private void openTutorial(int Razdel) {
        // Подсказка для пользователя
        Scanner scannerT = new Scanner(getResources().openRawResource(R.raw.tutorial));
        scannerT.nextLine();
        String str="";
        // The loop keeps reading after a match, so the last matching marker decides the text.
        while (scannerT.hasNext()) {if (scannerT.nextLine().equals("!"+Razdel)) {str = scannerT.nextLine();}}
        scannerT.close();
        Main.Tutorial[Razdel]=true;

        final AlertDialog.Builder tutorialDialog = new AlertDialog.Builder( this);
        LinearLayout alert = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialoglayout, null); // создается из файла alertdialoglayout.xml
        tutorialDialog.setView(alert);
        TextView AlertTitle = alert.findViewById(R.id.alertDialogText);
        AlertTitle.setText(Html.fromHtml(str)); // текст подсказки
        tutorialDialog.setCancelable(false);
        tutorialDialog.setPositiveButton("Ок", new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {
            // Pressing Ok on sections 51, 52 and 53 opens the next section, and section 54 ends
            // the chain.
            if (Razdel==51) {openTutorial(52);}
            if (Razdel==52) {openTutorial(53);}
            if (Razdel==53) {openTutorial(54);}
        }});  // вызов Tutorial 52 -> 53 -> 54
        // This button marks Main.Tutorial entries 0 through 36 as shown.
        tutorialDialog.setNegativeButton("Не показывать подсказки", new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {for (int i=0;i<=36;i++) {Main.Tutorial[i]=true;}}}); // все отметем
        tutorialDialog.show();
    }

    /**
     * The timer ticks once per BPRaceSpeed milliseconds and restarts itself in onFinish, so it
     * runs until it is cancelled, at the latest in onDestroy.
     */
    void startTimer() {MyTimer= new CountDownTimer(bp.BPRaceSpeed, bp.BPRaceSpeed) {@Override public void onTick(long millisUntilFinished) {Tick();}@Override public void onFinish() {MyTimer.start();}  }.start();}
    void cancelTimer() {if (MyTimer!=null) {MyTimer.cancel();} }
    /**
     * Each animation runs MultTick 0 to 26, which is 27 frames at one frame per 50 ms timer
     * period, whatever the race speed.
     */
    void startTimerMultik() {MultTimer= new CountDownTimer(50, 50) {@Override public void onTick(long millisUntilFinished) {TickMult();}@Override public void onFinish() {MultTimer.start();}}.start();} // время выполнения тика - 0.05 сек в обзоре
    void cancelTimerMultik(){if (MultTimer!=null) {MultTimer.cancel();} }
    /**
     * Adding 0.5 before truncation rounds to nearest: 14 dp at density 2.625 gives 36.75 + 0.5 =
     * 37.25, which becomes 37 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }


    // ==========================================================================================================
    public void DrawTrack_Flash() {
        bp.TrackFlashTick++; if (bp.TrackFlashTick >= 6) {bp.TrackFlashTick = 0;}
        Rect Dest;
        int plr = bp.CurPil;
        if (plr > 0) {
            int Xk = bp.PCoor[plr];
            // Sprites fill a 39x39 square at the cell's bp.CoorX/CoorY, and the outline sits 1 px
            // inside it.
            Dest = new Rect(bp.CoorX[Xk], bp.CoorY[Xk], bp.CoorX[Xk] + 39, bp.CoorY[Xk] + 39);
            String PicPlayer = bp.PPic[plr];
            Bitmap PerTr = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(PicPlayer, "drawable", this.getPackageName()));
            tempCanvas.drawBitmap(PerTr, null, Dest, null);
            // обводим квадрат нужным цветом
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG); // сглаживание контуров
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(3);
            if (bp.TrackFlashTick <= 2) {p.setColor(Color.parseColor(Main.ColorFromVB("&H00C0FFC0&")));}
            if (bp.TrackFlashTick > 2) {p.setColor(Color.parseColor(Main.ColorFromVB("&H00008000&")));}
            Dest = new Rect(bp.CoorX[Xk] + 1, bp.CoorY[Xk] + 1, bp.CoorX[Xk] + 38, bp.CoorY[Xk] + 38);
            tempCanvas.drawRect(Dest, p);
        }
        vr.setImageBitmap(tempBitmap);
    } // DrawTrack_Flash
    // ==========================================================================================================
    private void Tick() { // ход гонки по таймеру
        if (bp.waitplayerxod) {DrawTrack_Flash();}

        // The flash call above runs before this return, so the outline keeps blinking while the
        // player decides.
        if (bp.MultTyp > 0 || bp.waitplayerxod || bp.waitmessage) {return;} // если идет мультик, ход игрока или сообщение

        if (bp.CurPilXod > 0) { // продвижение пилота на клетку
            int tekpil = bp.CurPil;
            bp.PCoor[tekpil]++;
            // Stepping onto Len+1, one past the last cell, sets the count to 1. The decrement
            // below then brings it to 0, and the next tick ends the turn.
            if (bp.PCoor[tekpil] == bp.Len + 1) {
                bp.CurPilXod = 1;
            } // спец. для завершения гонки
            int Ahead = bp.MPilE(bp.PCoor[tekpil], tekpil);  //  узнаем есть ли впереди игрок, передаем свой номер чтобы себя не учитывать

            if (Ahead != 0) { // РЕАКЦИЯ НА ИГРОКА ВПЕРЕДИ

                // When bp.CanGoMore with the remaining count minus one is false, the turn ends at
                // once, and Pilot_EndTurn steps the pilot back off the occupied cell.
                boolean Ok = bp.CanGoMore(bp.CurPilXod - 1);
                if (Ok) { // разбираем варианты обгона
                    SucObgon = bp.SuccessObgon(); // результат обгона
                    // The animation is only considered when the mover ranks in the top five by
                    // bp.PilPos, or either pilot's bp.BPTeam equals Main.W. bp.NeedObgonMultik
                    // then makes the final choice, and setting MultTyp stops Tick until the
                    // animation ends.
                    boolean Yes = (bp.PilPos(tekpil) <= 5) | (bp.BPTeam[tekpil] == Main.W) | (bp.BPTeam[bp.MPilE(bp.PCoor[tekpil], tekpil)] == Main.W);
                    if (Yes) {
                        Yes = bp.NeedObgonMultik();
                        if (Yes) { // показываем мультик обгона
                            // MultP1 and MultP2 must be set before frame 0 because GetGraph
                            // reloads sprites 7 and 8 from them.
                            bp.MultP1 = bp.CurPil;
                            bp.MultP2 = bp.MPilAnother(bp.CurPil);
                            MultTick = 0;
                            bp.MultTyp = 1; // 1-обгон, 2-сход
                            ShowMult_Obgon();
                        }
                    }

                    // The result decides the move. Results 0, 1 and 3 take one extra cell for one
                    // move. Results -1, 0 and 1 then stop the move. Result 2 continues normally.
                    // Example: with 3 moves left at cell 10 and cell 11 taken, result 3 puts the
                    // pilot on 12 with 2 left, and the decrement below leaves 1.
                    if ((SucObgon == 3) | (SucObgon == 0) | (SucObgon == 1)) {bp.CurPilXod--; bp.PCoor[tekpil]++; if (bp.PCoor[tekpil] == bp.Len + 1) {bp.CurPilXod = 0;}} // еще на 1 вперед

                    if (SucObgon < 2) {bp.CurPilXod = 0; return;} // блок если не смог обогнать впереди идущего
                }

                if (!Ok) {
                    Pilot_EndTurn();
                    return;
                }
            }

            bp.CurPilXod--;

            // While on the track only the new sprite is drawn. Past the finish, the move stops
            // when bp.MPilAnother returns 0.
            if (bp.PCoor[bp.CurPil] <= bp.Len) {
                DrawTrackPilot();
            } else { // пилот за финишем
                boolean Ok = (bp.MPilAnother(bp.CurPil) != 0);
                if (!Ok) {bp.CurPilXod = 0;}
            }

        }  // if (CurPilXod>0)

        else if (bp.CurPilXod == 0) {if (bp.CurPil > 0) {Pilot_EndTurn();} else {bp.CurPilXod--;} }
        else if (bp.CurPilXod <= -1) { // выбор следующего пилота
            // bp.CoorPil walks backward one cell per pass until bp.MPil finds a pilot, so the
            // first pilot found is the furthest along from where the last search stopped. Below
            // cell 0 the scan wraps to bp.Len. RaceOver is reached when at least seven pilots have
            // bp.PCon 100. It is also reached on a second wrap in one search, where no pilot was
            // found, if no pilot has bp.PCon in 0 to 10, because Ok stays true from the first
            // wrap.
            boolean Ok = false;
            do {
                if (bp.CurPilXod != -1) {return;}
                bp.CoorPil--;
                if (bp.CoorPil <= -1) {int PFinish = 0; for (int i = 1; i <= 10; i++) {boolean o = (bp.PCon[i] >= 0); if ((bp.PCon[i] <= 10) & (o)) {Ok = false;} if (bp.PCon[i] == 100) {PFinish++;}} if (PFinish >= 7) {Ok = true;} if (Ok) {RaceOver(); bp.CoorPil = 0; return;} bp.CoorPil = bp.Len;  Ok = true;} // следующий круг
            } while (bp.MPil(bp.CoorPil) <= 0);
            bp.CurPil = bp.MPil(bp.CoorPil);
            // A bp.PCon of 3 from a skip cell costs one turn. This time 3 becomes 2 and the search
            // goes on next tick. On the pilot's next turn, 2 becomes 1 and the pilot plays.
            if (bp.PCon[bp.CurPil] >= 3) {
                bp.PCon[bp.CurPil]--;
                bp.CurPilXod = -1;
                return;
            }
            if (bp.PCon[bp.CurPil] == 2) {bp.PCon[bp.CurPil]--;}
            DrawPilot();
            DrawTrack();
            // Clearing this flag at turn start allows the extra-turn cell in Pilot_EndTurn to
            // grant at most one extra turn per turn.
            bp.PHavePovtXod[bp.CurPil] = false;
            PilotXod();
        }

    } // Tick


    private void TickMult() { // 20 times a second say we
        // MultTyp 1 steps the passing animation, 2 steps the retiring animation, and 0 draws
        // nothing.
        if (bp.MultTyp != 0) { // если не idle
            if (bp.MultTyp == 1) {ShowMult_Obgon();}
            if (bp.MultTyp == 2) {ShowMult_Sxod();}
        }

    } // TickMult

    /**
     * AI pilots choose through bp.AI_ChooseUst and start at once. Pilots whose bp.BPTeam equals
     * Main.W get the settings panel instead, and Click_PlayerXod later calls bp.Pilot_StartTurn.
     * Pilot_EndTurn also calls this method for an extra turn.
     */
    public void PilotXod() { // проверяем, управляет ли пилотом игрок
        boolean Win;
        DrawTable();
        Win=(bp.BPTeam[bp.CurPil]==Main.W);
        if (!Win) {bp.AI_ChooseUst();bp.Pilot_StartTurn();} // если пилот AI
        else {Draw_PlayerXod(); bp.waitplayerxod=true;} // если пилот PlayerXod
    } // PilotXod



    // ============
    private void DrawTrackPilot() {
        String PicPlayer = bp.PPic[bp.CurPil];
        Paint pTempBitmap= new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap Peredvinuto = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(PicPlayer, "drawable", this.getPackageName()));
        tempCanvas.drawBitmap(Peredvinuto, bp.CoorX[bp.PCoor[bp.CurPil]], bp.CoorY[bp.PCoor[bp.CurPil]], pTempBitmap);
        vr.setImageBitmap(tempBitmap);
    } // DrawTrackPilot
    // ===
    public void DrawTable() {
        for (int Col = 0; Col <= 10; Col++) {
            TextView tv1= findViewById(getResources().getIdentifier("tBestP"+Col+"x1", "id", getPackageName()));
            TextView tv2= findViewById(getResources().getIdentifier("tBestP"+Col+"x2", "id", getPackageName()));
            TextView tv4= findViewById(getResources().getIdentifier("tBestP"+Col+"x4", "id", getPackageName()));
            TextView tv3= findViewById(getResources().getIdentifier("tBestP"+Col+"x3", "id", getPackageName()));

            if (Col==0) {tv1.setText("№");tv2.setText("Спортсмен");tv3.setText("Нац."); tv4.setText("Команда"); tv1.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));tv2.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));tv4.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));tv3.setBackgroundColor(Color.parseColor(Main.ColorTableZagl));}

            else if (Col>0)
            {
                int Plr=bp.PilOnPos(Col);
                tv1.setText(String.valueOf(Col));  tv2.setText(" "+bp.Nam[Plr]); tv3.setText(""); tv4.setText(Team.Nam[bp.BPTeam[Plr]]);
                tv2.setPadding(0, 0, -100, 0);tv4.setPadding(0, 0, -100, 0);tv3.setPadding(0, 0, -100, 0);
                Drawable StateIcon=null; if (bp.PCon[Plr]<0) {StateIcon=getResources().getDrawable(getResources().getIdentifier("flag_red", "drawable", getPackageName()));} if (bp.PCon[Plr]>=100) {StateIcon=getResources().getDrawable(getResources().getIdentifier("flag_finish", "drawable", getPackageName()));}
                if ((bp.PCon[Plr]>=0) & (bp.PCon[Plr]<=10)) {StateIcon=getResources().getDrawable(getResources().getIdentifier(bp.PPic[Plr], "drawable", getPackageName()));}
                tv2.setCompoundDrawablesWithIntrinsicBounds(StateIcon, null, null, null);
                Drawable na =getResources().getDrawable(getResources().getIdentifier(bp.Nat[Plr].toLowerCase(), "drawable", getPackageName())); tv3.setCompoundDrawablesWithIntrinsicBounds(na, null, null, null);
                // подсветка ячеек с местом
                if (Col==1) {tv1.setBackgroundResource(R.drawable.grad_champ);} if (Col==2) {tv1.setBackgroundResource(R.drawable.grad_prom);}  if (Col==3) {tv1.setBackgroundResource(R.drawable.grad_posprom);} // места 1-3
                if ((Col>=4) & (Col<=5)) {tv1.setBackgroundResource(R.drawable.grad_posrel);} // места 4-5
                if ((Col>=6) & (Col<=7)) {tv1.setBackgroundResource(R.drawable.grad_rel);} // места 6-7

                if (bp.CurPil == Plr) {tv2.setBackgroundColor(Color.parseColor("#BDFBB7"));tv4.setBackgroundColor(Color.parseColor("#BDFBB7"));tv3.setBackgroundColor(Color.parseColor("#BDFBB7")); } // подсвечваем текущего чела
                else {tv2.setBackgroundColor(Color.TRANSPARENT);tv4.setBackgroundColor(Color.TRANSPARENT);tv3.setBackgroundColor(Color.TRANSPARENT);}

            }

            // Columns 1 and 3 have fixed widths of 14 dp and 45 dp. Columns 2 and 4 start at 1 dp
            // and share the leftover width in a 3:4 ratio by weight.
            tv1.setLayoutParams(new TableRow.LayoutParams(dpToPx(14), TableRow.LayoutParams.MATCH_PARENT, 0));
            tv2.setLayoutParams(new TableRow.LayoutParams(dpToPx(1), TableRow.LayoutParams.MATCH_PARENT, 3));
            tv4.setLayoutParams(new TableRow.LayoutParams(dpToPx(1), TableRow.LayoutParams.MATCH_PARENT, 4));
            tv3.setLayoutParams(new TableRow.LayoutParams(dpToPx(45), TableRow.LayoutParams.MATCH_PARENT, 0));

            tv1.setGravity(Gravity.CENTER);
        } // for Col

    } // DrawTable

    /**
     * Only refreshes the standings table.
     */
    public void DrawPilot() { // что-то типа обновления экрана....
        DrawTable();
    } // DrawPilot

    /**
     * Only opens the message. The race actually ends when the player dismisses it, because
     * Click_ReadRaceMessage then finds the end condition met.
     */
    public void RaceOver() { // соревы закончены
        RaceShowMessage("Церемония завершена!");

    } // RaceOver
    // === Пилот закончил ход - нужно посмотреть по тайловой доске результаты прохождения сектора
    private void Pilot_EndTurn() {
        int plr=bp.CurPil;
        bp.CurPilXod=-1;
        boolean Blok;
        int Key = bp.MPilE(bp.PCoor[plr],plr);  //  узнаем есть ли впереди игрок

        // откатываемся назад, пока клетка занята
        while (Key != 0) {bp.PCoor[plr] = bp.PCoor[plr] - 1; Key = bp.MPilE(bp.PCoor[plr], plr); }

        // финиш - место за финишем по числу уже финишировавших
        Blok=(bp.PCoor[plr] > bp.Len);
        // Each finisher is parked beyond the track at Len+30 minus the number of earlier
        // finishers. With Len 60, the first finisher goes to 90 and the second to 89. The return
        // skips all cell effects.
        if (Blok) {int i=1; int PFinish=0; while (i<=10) {if (bp.PCon[i]==100) {PFinish++;} i++;} bp.PCon[plr]=100; bp.PCoor[plr]=bp.Len+30-PFinish; DrawTrack(); DrawTable(); AutoSaveGame();return; }
        // клетка 4 - риск схода
        if (bp.M[bp.PCoor[plr]]==4) {Random rn = new Random(); bp.MultSxod=(rn.nextInt(5)==1); if (bp.UstXod[bp.CurPil]==7) {bp.MultSxod=false;} if (bp.MultSxod) {bp.PCon[plr]=-1; Main.SaveGame(this);} if (((bp.MultSxod|(bp.BPTeam[plr]==Main.W)|(bp.PilPos(plr)<=6)) & (bp.UstXod[bp.CurPil]!=7))) {bp.MultTyp=2; MultTick=0;} }
        // клетка 3 - пропуск ходов
        if (bp.M[bp.PCoor[plr]]==3) {bp.PCon[plr]=3; DrawTrack(); }
        // клетка 2 - повторный ход
        if ((bp.M[bp.PCoor[plr]]==2) & (!bp.PHavePovtXod[plr])) {bp.PHavePovtXod[plr]=true;DrawTrack();  PilotXod();  }
        // клетка 1 - прыжок на 5 клеток вперед, если там свободно
        if ((bp.M[bp.PCoor[plr]]==1) && (bp.MPil(bp.PCoor[plr]+5)==0)) {bp.PCoor[plr]=bp.PCoor[plr]+5;DrawTrack();   }

    } // Pilot_EndTurn

    public void Click_TableT(View view) {
        String Text = ((TextView) view).getText().toString();
        // Only names of teams other than Main.W open a team profile, with the team passed through
        // MD.ShowTeam.
        for (int Team_X=1;Team_X<=Team.Count;Team_X++) {boolean PlayerTeam = false; if (Main.W!=Team_X) {PlayerTeam = true;}
            boolean Select=Text.equals(Team.Nam[Team_X]) & (PlayerTeam);
            if (Select) { MD.ShowTeam=Team_X; Intent i = new Intent(this, teamprof.class); startActivity(i);return;}
        }

        // Texts shorter than 5 characters, such as place numbers, are ignored. The leading space
        // of the " "+name form used in the table cells is taken off to match the roster's names.
        if (Text.length()>=5) { // если указали не команду, а игрока
            Text=Text.trim();
            Sostav.FindPlayer(Text);
            if (Sostav.PlayerID>=0) {MD.ShowPlayer=Sostav.PlayerID;  MD.PPInCubik=false; MD.PPInTalks=false; Intent i = new Intent(this, playprof.class); startActivity(i);}
        }

    } // Click_TableT
    // === TRACK
    private void DrawTrack_Prepare() { // готовим плоскость рисования
        Paint p;
        TFPos   = Typeface.createFromAsset(getAssets(), "fontgames.ttf");
        tempBitmap = Bitmap.createBitmap(750, 700, Bitmap.Config.RGB_565);
        tempCanvas = new Canvas(tempBitmap);
        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempCanvas.drawBitmap(GetGraph(0), 0, 0, p);

    } // DrawTrack_Prepare
    // ==========================================================================================
    private Bitmap GetGraph(int graph) {
        if (Graph[graph]==null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (graph == 0) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(),R.drawable.race1);} // Graph1 (трасса)
            if (graph == 1) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "n", "drawable", this.getPackageName()), opts);}
            if (graph == 2) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "r", "drawable", this.getPackageName()), opts);}
            if (graph == 3) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "rn", "drawable", this.getPackageName()), opts);}
            if (graph == 4) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "g", "drawable", this.getPackageName()), opts);}
            if (graph == 5) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "b", "drawable", this.getPackageName()), opts);}
            if (graph == 6) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "y", "drawable", this.getPackageName()), opts);}
            if (graph == 7) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(bp.PPic[bp.MultP1], "drawable", this.getPackageName()), opts);}  // обгон
            if (graph == 8) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(bp.PPic[bp.MultP2], "drawable", this.getPackageName()), opts);} // обгон
            if (graph == 9) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), R.drawable.multbackground);} // фон мультика
        } else if (Graph[graph].isRecycled()) {
            Graph[graph].recycle();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (graph == 0) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(),R.drawable.race1);} // Graph1 (трасса)
            if (graph == 1) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "n", "drawable", this.getPackageName()), opts);}
            if (graph == 2) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "r", "drawable", this.getPackageName()), opts);}
            if (graph == 3) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "rn", "drawable", this.getPackageName()), opts);}
            if (graph == 4) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "g", "drawable", this.getPackageName()), opts);}
            if (graph == 5) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "b", "drawable", this.getPackageName()), opts);}
            if (graph == 6) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier("tr" + bp.TrGraf + "y", "drawable", this.getPackageName()), opts);}
            if (graph == 7) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(bp.PPic[bp.MultP1], "drawable", this.getPackageName()), opts);}  // обгон
            if (graph == 8) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(bp.PPic[bp.MultP2], "drawable", this.getPackageName()), opts);} // обгон
            if (graph == 9) {Graph[graph] = BitmapFactory.decodeResource(this.getResources(), R.drawable.multbackground);} // фон мультика
        }
        return(Graph[graph]);
    } // GetGraph
    // =======
    public void DrawTrack() {
        Paint p;
        Rect Dest;
        int Type;
        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempCanvas.drawBitmap(GetGraph(0), 0, 0, p);

        // пункты
        for (int Coor=0;Coor<=bp.Len;Coor++) {
            Dest = new Rect(bp.CoorX[Coor], bp.CoorY[Coor], bp.CoorX[Coor]+39,bp.CoorY[Coor]+39);
            String PicPlayer;
            int plr;
            if (Coor <= bp.Len) {
                plr = bp.MPil(Coor);
                if (plr == 0) {
                    if (bp.M[Coor]==0) {tempCanvas.drawBitmap(GetGraph(1), null, Dest , null);} // 0-обычный тайл
                    // A bp.M value of 1 uses image 2 when the cell five ahead is free and image 3
                    // otherwise, the same test Pilot_EndTurn uses for the jump.
                    if (bp.M[Coor]==1) {int plr5=bp.MPil(Coor+5); if (plr5==0) {tempCanvas.drawBitmap(GetGraph(2), null, Dest , null); } else {tempCanvas.drawBitmap(GetGraph(3), null, Dest , null); } } // 1-прыжок на 5 клеток
                    if (bp.M[Coor]==2) {tempCanvas.drawBitmap(GetGraph(4), null, Dest, null); } // 2-повторный ход
                    if (bp.M[Coor]==3) {tempCanvas.drawBitmap(GetGraph(5), null, Dest , null);} // 3-пропуск ходов
                    if (bp.M[Coor]==4) {tempCanvas.drawBitmap(GetGraph(6), null, Dest, null); } // 4-риск схода
                }
                if (plr > 0) {
                    PicPlayer = bp.PPic[plr];
                    Bitmap Peredvinuto = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(PicPlayer, "drawable", this.getPackageName()));
                    tempCanvas.drawBitmap(Peredvinuto, null, Dest, null);
                    Type = bp.PCon[plr];
                    boolean Yes=(Type>=2)&(Type<=9); // пилот пропускает ходы
                    if (Yes) {
                        Yes=(Type>=2)&(Type<=9);
                        if (Yes) {
                            p = new Paint(Paint.ANTI_ALIAS_FLAG);
                            // The outline is black for 3 and gray for 2. Other values in range
                            // keep the new Paint's default color.
                            if (Yes) {if (bp.PCon[plr] == 3) {p.setColor(Color.parseColor(Main.ColorFromVB("&H00000000&")));}
                                if (bp.PCon[plr] == 2) {p.setColor(Color.parseColor(Main.ColorFromVB("&H00808080&")));}
                                p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(6); Dest = new Rect(bp.CoorX[Coor] + 1, bp.CoorY[Coor] + 1, bp.CoorX[Coor] + 38, bp.CoorY[Coor] + 38); tempCanvas.drawRect(Dest, p);
                            }
                        }
                    }

                }
            }
        } //  for Coor


        // Position badges are drawn in a second pass so that sprites drawn later in the first pass
        // cannot cover them. Only pilots on cells 0 to Len with bp.PCon 0 or more get a badge, in
        // italics when bp.PCon is above 1.
        for (int plr=1;plr<=10;plr++) { // нужно пройтись еще раз, чтобы отрисовать поверх чужих игроков
            int coor = bp.PCoor[plr];
            boolean Yes = ((coor >= 0) & (coor <= bp.Len) & (bp.PCon[plr]>=0));
            if (Yes) {
                p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setTextSize(20);
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor(bp.ForeCol[plr]));
                if (bp.PCon[plr] <= 1) {p.setTypeface(Typeface.create(TFPos, Typeface.NORMAL));} if (bp.PCon[plr] > 1) {p.setTypeface(Typeface.create(TFPos, Typeface.ITALIC));}
                Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                p2.setStyle(Paint.Style.FILL);p2.setColor(Color.parseColor(bp.BackCol[plr]));
                String Cifra = String.valueOf(bp.PilPos(plr));
                // если на соседней клетке стоит пилот, цифру сдвигаем вниз
                int Coor1=coor-1; if (coor==0) {Coor1=bp.Len;} int CoorNext=coor+1; if (coor==bp.Len) {CoorNext=0;} // закольцовываем
                // A neighbor at the same or a larger x, whose y lies from 20 px above to 29 px
                // below this cell, hides the badge if it holds a pilot. The badge then moves under
                // the cell: for a cell at (100,200), the text moves from (139,237) to (110,254).
                boolean YesP = (bp.CoorX[Coor1] >= bp.CoorX[coor]) & (bp.CoorY[Coor1] < bp.CoorY[coor] + 30) & (bp.CoorY[Coor1] >= bp.CoorY[coor] - 20);
                if (YesP) { YesP = (bp.MPil(Coor1) > 0); }
                if ((bp.CoorX[CoorNext] >= bp.CoorX[coor]) & (bp.CoorY[CoorNext] < bp.CoorY[coor] + 30) & (bp.CoorY[CoorNext] >= bp.CoorY[coor] - 20)) { if (bp.MPil(CoorNext) > 0) {YesP = true;} }
                int PozX=bp.CoorX[coor] + 39, PozY=bp.CoorY[coor] + 37;
                if (YesP) {PozX=bp.CoorX[coor] + 10; PozY=bp.CoorY[coor]+54; }
                // The badge background is 14 px wide for one digit, 25 px for two, and 18 px tall.
                Rect Dst; if (Cifra.length() == 1) {Dst = new Rect(PozX-1, PozY - 16, PozX +13, PozY+2);} else {Dst = new Rect(PozX-1, PozY - 16, PozX + 24, PozY+2);}
                tempCanvas.drawRect(Dst, p2); // закрашиваем фон позиционного
                tempCanvas.drawText(Cifra, PozX, PozY , p);
            } // Yes
        } // for plr

        vr.setImageBitmap(tempBitmap);

    } // DrawTrack
    // === мультик обгона
    public void ShowMult_Obgon() {
        // Frame 0 hides the settings panel, builds a fresh canvas and drops sprites 7 and 8 so
        // they reload for the two pilots. The mover starts at x 540, 70 px to the right of the
        // other pilot, and both sprites move left.
        if (MultTick==0) {LayoutMyXod.setVisibility(View.GONE); LayoutMult.setVisibility(View.VISIBLE); tempBitmapM =Bitmap.createBitmap(800, 150, Bitmap.Config.RGB_565); tempCanvasM = new Canvas(tempBitmapM);  Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);tempCanvasM.drawBitmap(GetGraph(9), 0, 0, p); Graph[7]=null; Graph[8]=null; tMultZagl.setText(bp.Nam[bp.CurPil] + " пытается обойти "+bp.Nam[bp.MPilAnother(bp.CurPil)]); MultX1=540; MultY1=70; MultX2=470; MultY2=70; }
        // Frames 1 to 9 close the gap: the mover climbs 7 px per frame over frames 1 to 6, and
        // after frame 9 it is 13 px behind (393 against 380). Frames 10 and 11 hold still.
        if ((MultTick>=1) & (MultTick<=6)) {MultX1=MultX1-17; MultX2=MultX2-10; MultY1=MultY1-7;}
        if ((MultTick>=7) & (MultTick<=9)) {MultX1=MultX1-15; MultX2=MultX2-10; }
        // Over frames 12 to 20 results 1, 2 and 3 pull the mover ahead and results -1 and 0 drop
        // it back. By frame 26, result 2 ends 62 px ahead and result -1 ends 88 px behind, while
        // result 1 first gets 32 px ahead and then ends 58 px behind.
        if ((MultTick>=12) & (MultTick<=20)) { // движение по результату обгона
            if (SucObgon==-1) {MultX1=MultX1-10; MultX2=MultX2-15;}
            if (SucObgon==0) {MultX1=MultX1-10; MultX2=MultX2-15;}
            if (SucObgon==1) {MultX1=MultX1-15; MultX2=MultX2-10;}
            if (SucObgon==2) {MultX1=MultX1-15; MultX2=MultX2-10;}
            if (SucObgon==3) {MultX1=MultX1-20; MultX2=MultX2-10;}
        }


        // Captions change on the last frame only, and only for results 2 and -1.
        if (MultTick==26) { if (SucObgon==2) {tMultZagl.setText(bp.Nam[bp.CurPil] + " обогнал "+bp.Nam[bp.MPilAnother(bp.CurPil)]); } if (SucObgon==-1) {tMultZagl.setText(bp.Nam[bp.CurPil] + " не смог обогнать "+bp.Nam[bp.MPilAnother(bp.CurPil)]); } }
        if ((MultTick>=21) & (MultTick<=26)) { if (SucObgon==-1) {MultX1=MultX1-10; MultX2=MultX2-15;}
            if (SucObgon==0) {MultX1=MultX1-10; MultX2=MultX2-15;}
            if (SucObgon==1) {MultX1=MultX1-5; MultX2=MultX2-20;}
            if (SucObgon==2) {MultX1=MultX1-15; MultX2=MultX2-10;}
            if (SucObgon==3) {MultX1=MultX1-20; MultX2=MultX2-10;}
            // The 7 px per frame descent over frames 21 to 26 returns the mover to y 70.
            MultY1=MultY1+7;}
        // Clearing MultTyp stops TickMult and lets Tick resume. This last frame is still drawn
        // below, and the animation layout stays visible.
        if (MultTick==26) {bp.MultTyp=0;}
        MultTick++;
        Rect Dest1 = new Rect(MultX1, MultY1, MultX1+39, MultY1+39);
        Rect Dest2 = new Rect(MultX2, MultY2, MultX2+39, MultY2+39);
        tempCanvasM.drawBitmap(GetGraph(9), 0, 0, null);
        tempCanvasM.drawBitmap(GetGraph(7), null, Dest1, null);
        tempCanvasM.drawBitmap(GetGraph(8), null, Dest2, null);
        // позиция на игроке
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(20);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(bp.ForeCol[bp.CurPil]));
        p.setTypeface(Typeface.create(TFPos, Typeface.NORMAL)); // основные компоненты
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG); p2.setStyle(Paint.Style.FILL); p2.setColor(Color.parseColor(bp.BackCol[bp.CurPil]));
        // Up to frame 16 the mover's badge uses bp.PilPosMultik with false and the other pilot's
        // uses true. After frame 16, results 2 and 3 swap the flags so the places trade.
        String CifraS=""; if ((MultTick<=16)) {CifraS = String.valueOf(bp.PilPosMultik(bp.CurPil,false));} if ((MultTick>16) & (SucObgon<2))  {CifraS = String.valueOf(bp.PilPosMultik(bp.CurPil,false));} if ((MultTick>16) & (SucObgon>=2))  {CifraS = String.valueOf(bp.PilPosMultik(bp.CurPil,true));}
        int PozX=MultX1+38, PozY=MultY1;
        // The badge background is 25 px wide for two characters and 15 px otherwise.
        Rect Dst; if (CifraS.length() == 2) {Dst = new Rect(PozX, PozY + 21, PozX + 25, PozY +39);} else {Dst = new Rect(PozX, PozY + 21, PozX + 15, PozY+39);}
        tempCanvasM.drawRect(Dst, p2); // закрашиваем фон позиционного
        tempCanvasM.drawText(CifraS, MultX1+39, MultY1+37, p);

        // позиция соперника
        int p1=bp.MPilAnother(bp.CurPil); Paint p2M = new Paint(Paint.ANTI_ALIAS_FLAG); p2M.setTextSize(20);
        p2M.setStyle(Paint.Style.FILL); p2M.setColor(Color.parseColor(bp.ForeCol[p1])); p2M.setTypeface(Typeface.create(TFPos, Typeface.NORMAL)); // основные компоненты
        Paint p3 = new Paint(Paint.ANTI_ALIAS_FLAG); p3.setStyle(Paint.Style.FILL); p3.setColor(Color.parseColor(bp.BackCol[p1]));
        if ((MultTick<=16)) {CifraS = String.valueOf(bp.PilPosMultik(p1,true)); }
        if ((MultTick>16) & (SucObgon<2)) {CifraS = String.valueOf(bp.PilPosMultik(p1,true)); }
        if ((MultTick>16) & (SucObgon>=2)) {CifraS = String.valueOf(bp.PilPosMultik(p1,false)); }
        PozX=MultX2+38; PozY=MultY2;
        if (CifraS.length() == 2) {Dst = new Rect(PozX, PozY + 21, PozX + 25, PozY +39);} else {Dst = new Rect(PozX, PozY + 21, PozX + 15, PozY+39);}
        tempCanvasM.drawRect(Dst, p3); // закрашиваем фон позиционного
        tempCanvasM.drawText(CifraS, MultX2+39, MultY2+37, p2M);

        vm.setImageBitmap(tempBitmapM);
    }
    // === мультик схода
    public void ShowMult_Sxod() {
        if (MultTick==0) {
            // Frame 0 puts only the current pilot's sprite into slot 7 and starts it at (540,40).
            LayoutMyXod.setVisibility(View.GONE); LayoutMult.setVisibility(View.VISIBLE); tempBitmapM =Bitmap.createBitmap(800, 150, Bitmap.Config.RGB_565); tempCanvasM = new Canvas(tempBitmapM);  Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);tempCanvasM.drawBitmap(GetGraph(0), 0, 0, p);
            bp.MultP1=bp.CurPil; Graph[7]=null; MultX1=540; MultY1=40; tMultZagl.setText(bp.Nam[bp.CurPil] + " рискует сойти");
        }

        if ((MultTick>=1) & (MultTick<=3)) {MultX1=MultX1-15;   }
        // Frames 4 to 19 move one full sine wave while moving left 10 px per frame: y is 40 at
        // frame 4, 2 at frame 8, 40 at frame 12 and 78 at frame 16.
        if ((MultTick>=4) & (MultTick<=19)) {MultX1=MultX1-10; MultY1 = (int) Math.round(40-Math.sin((MultTick-4)*6.28/16)*38);  }
        // Over the last frames, a pilot who stays in keeps moving left 15 px per frame, while a
        // retiring pilot stops and rises 1 px per frame.
        if ((MultTick>=20) & (MultTick<=26)) { if (!bp.MultSxod) {MultX1=MultX1-15;}  if (bp.MultSxod)  {MultY1=MultY1-1;} }
        // The retirement message appears only when Main.RejimOtladki is 0 and the pilot's
        // bp.BPTeam equals Main.W. It sets bp.waitmessage, so Tick stays paused.
        if (MultTick==26) {bp.MultTyp=0; if (bp.MultSxod & Main.RejimOtladki==0) {if (bp.BPTeam[bp.CurPil]==Main.W) {RaceShowMessage(bp.Nam[bp.CurPil] + " выбывает из соревнований...!");}}}
        MultTick++;
        Rect Dest1 = new Rect(MultX1, MultY1, MultX1+39, MultY1+39);
        tempCanvasM.drawBitmap(GetGraph(9), 0, 0, null);
        tempCanvasM.drawBitmap(GetGraph(7), null, Dest1, null);
        // позиция на игроке
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(20);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(bp.ForeCol[bp.CurPil]));
        p.setTypeface(Typeface.create(TFPos, Typeface.NORMAL)); // основные компоненты
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG); p2.setStyle(Paint.Style.FILL); p2.setColor(Color.parseColor(bp.BackCol[bp.CurPil]));
        // Uses bp.PilPosMultik with true on every frame, so the badge never changes during this
        // animation.
        String CifraS = String.valueOf(bp.PilPosMultik(bp.CurPil,true));
        int PozX=MultX1+38, PozY=MultY1;
        Rect Dst; if (CifraS.length() == 2) {Dst = new Rect(PozX, PozY + 21, PozX + 25, PozY +39);} else {Dst = new Rect(PozX, PozY + 21, PozX + 15, PozY+39);}
        tempCanvasM.drawRect(Dst, p2); // закрашиваем фон позиционного
        tempCanvasM.drawText(CifraS, MultX1+39, MultY1+37, p);

        vm.setImageBitmap(tempBitmapM);
    }


    // ===

    public void RaceShowMessage(String Message) { // окошко с сообщением
        LayoutMyXod.setVisibility(View.GONE); LayoutMult.setVisibility(View.GONE); LayoutMessage.setVisibility(View.VISIBLE); TextView tv= findViewById(R.id.tBPMessageText); tv.setText(Message);
        bp.waitmessage=true;
    }
    // ===
    public void Click_ReadRaceMessage(View view) {  // прочтение сообщения
        bp.waitmessage = false;
        LayoutMessage.setVisibility(View.GONE);
        // Brings back the settings panel if the player was choosing, and the animation layout
        // otherwise.
        if (bp.waitplayerxod) {LayoutMyXod.setVisibility(View.VISIBLE);} else {LayoutMult.setVisibility(View.VISIBLE);}

        // Ok starts true and turns false if any pilot has bp.PCon in 0 to 10. Seven or more with
        // 100 force it true. So six finishers plus one racer keeps the race going, and seven
        // finishers end it.
        boolean Ok=true; int i=1; int PFinish=0;
        while (i<=10) {
            boolean o = (bp.PCon[i]>=0); if ((bp.PCon[i]<=10) & (o)) {Ok=false;}
            if (bp.PCon[i]==100) {PFinish++;}
            i++;
        }
        if (PFinish>=7) {Ok=true;} // финишировало достаточно
        // On the end condition, bp.RaceEnd runs, mains opens and this screen finishes.
        if (Ok) {bp.RaceEnd();Intent i2 = new Intent(this, mains.class);startActivity(i2);   finish();}

    } // Click_ReadRaceMessage
    // ===
    private void Draw_PlayerXodEnergy(int TekXP, int Minus) {
        Drawable OnXP= getResources().getDrawable(getResources().getIdentifier("energy_on", "drawable", getPackageName()));
        Drawable OffXP=null; OffXP= getResources().getDrawable(getResources().getIdentifier("energy_off", "drawable", getPackageName()));
        Drawable MinusXP=null;
        Drawable PlusXP=null;
        if (Minus!=0) {MinusXP=getResources().getDrawable(getResources().getIdentifier("energy_rasxod", "drawable", getPackageName()));
            PlusXP=getResources().getDrawable(getResources().getIdentifier("energy_add", "drawable", getPackageName()));}
        boolean Ok;
        for (int i=0; i<=8; i++) {
            if (Minus==0) {if (TekXP<=i) {imPlayerXodEnergy[i].setImageDrawable(OffXP);}
                if (TekXP>i) {imPlayerXodEnergy[i].setImageDrawable(OnXP);}
            }
            if (Minus>0) { // добавление
                if (TekXP<=i) {imPlayerXodEnergy[i].setImageDrawable(OffXP);}
                Ok = (TekXP-Minus<=i) & (TekXP>i);
                if (Ok) {imPlayerXodEnergy[i].setImageDrawable(PlusXP);}
                if (TekXP-Minus>i) {imPlayerXodEnergy[i].setImageDrawable(OnXP);}
            }
            if (Minus<0) { // убыль
                Ok = (TekXP-Minus>i) & (TekXP<=i);
                if (Ok) {imPlayerXodEnergy[i].setImageDrawable(MinusXP);}
                if (TekXP-Minus<=i) {imPlayerXodEnergy[i].setImageDrawable(OffXP);}
                if (TekXP>i) {imPlayerXodEnergy[i].setImageDrawable(OnXP);}
            }
        }
    }// Draw_PlayerXodEnergy
    // ===
    public void Draw_PlayerXod() {
        // Shows the current energy with no change, and colors each setting by the same tests
        // Click_PlayerXod applies.
        LayoutMyXod.setVisibility(View.VISIBLE); LayoutMult.setVisibility(View.GONE);
        TextView t1=findViewById(R.id.tPlayerXod);
        t1.setText(bp.Nam[bp.CurPil]);
        Draw_PlayerXodEnergy(bp.Energy[bp.CurPil], 0);
        for (int i = 1; i <= 8; i++) {
            TextView t;
            t = findViewById(getResources().getIdentifier("tBPXod" + i, "id", getPackageName()));
            if (i != 1) {
                // Settings 2 to 8 look available when energy plus bp.UstParam(i,1) stays at 0 or
                // more.
                t.setBackgroundResource((bp.Energy[bp.CurPil]+Integer.valueOf(bp.UstParam(i,1)) >= 0) ? R.drawable.grad_soper : R.drawable.grad_posrel);
            }
            if (i == 1) {
                // Setting 1 is marked with the warning background once energy reaches 9, where
                // Click_PlayerXod refuses it.
                t.setBackgroundResource((bp.Energy[bp.CurPil] >= 9) ? R.drawable.grad_posrel : R.drawable.grad_soper);
            }
        }
    }// Draw_PlayerXod
    // =======
    public void Click_PlayerXod(View view) { // пилот выбрал установку
        // Taps count only while a setting is awaited, so taps during the race or after a choice
        // are ignored.
        if (!bp.waitplayerxod) {return;}
        int Ust=0;
        // The setting number is found by matching the tapped view against butBPXod1 to butBPXod8.
        for (int x=1;x<=8;x++) {if (view==findViewById(getResources().getIdentifier("butBPXod"+x, "id", getPackageName()))) {Ust=x;}}
        boolean Ok;
        // Setting 1 is refused at 9 energy or more. Every other setting needs energy plus its
        // parameter to stay at 0 or above: with 2 energy and a parameter of -3 the total is -1, so
        // the choice is refused.
        if (Ust==1) {Ok=bp.Energy[bp.CurPil]<9;  if (!Ok) {ShowMessage("Нет смысла в этой установке, т.к. энергия на максимуме!");return;}} // отдых
        else {Ok = (bp.Energy[bp.CurPil]+Integer.valueOf(bp.UstParam(Ust,1)) >= 0); if (!Ok) {ShowMessage("Недостаточно энергии!");return;}}
        view.startAnimation(animAlpha);
        bp.waitplayerxod=false;
        // The chosen setting is stored in bp.UstXod, where Pilot_EndTurn checks it for setting 7.
        bp.UstXod[bp.CurPil]=Ust;
        TextView t1= findViewById(getResources().getIdentifier("tBPXod"+Ust, "id", this.getPackageName()));
        t1.setBackgroundResource(R.drawable.grad_prom);
        // The preview is shown from the energy after the setting with its parameter, so a setting
        // that spends energy shows as spent cells and a setting that adds energy shows as gained cells.
        Draw_PlayerXodEnergy(bp.Energy[bp.CurPil]+Integer.valueOf(bp.UstParam(Ust,1)),Integer.valueOf(bp.UstParam(Ust,1)));
        // The panel is no longer awaited, so this call restarts the race flow that Tick drives.
        bp.Pilot_StartTurn();
    } // Click_PlayerXod
    // =====================================
    public void Click_Close(View view) {}

} // bestplayer class
// ===============================================================================================================================
