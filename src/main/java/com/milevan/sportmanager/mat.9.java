package com.milevan.sportmanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class mat extends AppCompatActivity {

    ImageView mv;
    Bitmap mbitmap;
    Canvas mCanvas;
    Paint mPaint, mPaintNeutral, mPaintSoper;
    Random MyRND;
    double MyX, MyY, MyX1, MyY1, MyX2, MyY2, MyX3, MyY3;

    Bitmap []ImP = new Bitmap[56];


//*****************************************************
//***************** Действие в Матче *****************
//*****************************************************
    public void BM_FlyBall() {
        boolean BT1, BT2;
        // MultT is the scene tick: 0 sets start positions and text, 1..60 approach, 61 waits for
        // an outcome, 61..150 play it out, 151 ends the scene.
        if (mp.MultT == 0) { //------------------------------------- Здесь начало *******************
            MyX = 60;
            MyY = 70;
            MyX2 = 90;
            MyX3 = 370;
            MyY2 = 180;
            MyY3 = 180;
            int Ch = (int) (MyRND.nextInt(3) + 1);
            if (Ch == 1) MText(mp.MNam[mp.Ball] + " против " + mp.MNam[mp.P1] + " в борьбе за отскок...");
            if (Ch == 2) MText(mp.MNam[mp.Ball] + " и " + mp.MNam[mp.P1] + " пытаются подобрать мяч...");
            if (Ch == 3) MText(mp.MNam[mp.Ball] + " и " + mp.MNam[mp.P1] + " на подборе мяча...");
            mp.ESituat=0;
        };

        BT1=mp.MultT  >= 1; BT2 = mp.MultT  <=  60;

        if (BT1 & BT2) { // --------------------------------- 1
            // 60 ticks of these steps move the ball from (60,70) to about (180,150) and bring both
            // players toward it; the 61..90 branches repeat the same step.
            MyY+=1.333; MyX+=1.9994999999999998;
            MyX2+=1.4663000000000002; MyX3-=1.333;
        };

        // At tick 61 the scene pauses until ESituat is set to 1, 2 or 3 elsewhere; MultT is not
        // incremented and nothing is redrawn while it stays -1.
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
                int Ch = (int) (MyRND.nextInt(3) + 1);
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " забирает мяч...");

                if (Ch == 2) MText(mp.MNam[mp.Ball] + " совершает подбор...");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " получает мяч...");
            }

            BT1 = mp.MultT >= 91; BT2 = mp.MultT <= 150;
            if (BT1 & BT2) { // Вылетает
                MyX-=1.333; MyX2-=1.333; MyX3-=0.6665;
                // Ball follows the player with a small bounce: MultT/3%10 cycles 0..9, so MyY
                // swings between MyY2+5 and MyY2+14.
                MyY=MyY2+5+mp.MultT/3%10;
            }

            if (mp.MultT == 151) { // Момент окончания
                // Ball keeps the current owner; only Mark and GameSit change.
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
                int Ch = (int) (MyRND.nextInt(3) + 1);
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
                // Possession passes to P1 on this outcome; ESituat 1 keeps it and sets GameSit 2,
                // ESituat 3 hands off with GameSit 9.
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
                int Ch = (int) (MyRND.nextInt(3) + 1);
                if (Ch == 1) MText("Мяч проходит мимо рук игроков...");
                if (Ch == 2) MText("Мяч ускользает от рук игроков...");
                if (Ch == 3) MText("Мяч отскакивает дальше...");
            }

            BT1 = mp.MultT >= 91; BT2 = mp.MultT <= 150;
            if (BT1 & BT2) { // Вылетает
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
        // Frames are always advanced and drawn into the off-screen bitmap, but the ImageView only
        // gets it on every RaceSpeedDop-th tick; RaceSpeedDop of zero would throw
        // ArithmeticException here.
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_1Pnt() {
        boolean BT1, BT2;
        if (mp.MultT == 0) { //------------------------------------- Здесь начало *******************
            MyX=234;
            MyY=192;
            MyX1 = 240;
            MyY1 = 180;
            if (mp.GameSit <= 22) {
                int Ch = (int) (MyRND.nextInt(3) + 1);
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " бьет штрафной...");
                if (Ch == 2) MText(mp.MNam[mp.Ball] + " бросает штрафной...");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " исполняет штрафной...");
            } else {
                MText(mp.MNam[mp.Ball] + " на штрафной за неспортивный фол!");
            }
            mp.Ust[mp.Ball]+=mp.UstKoef;
            mp.GMStat[9][mp.T(mp.Ball)]++;

            // P1 is resolved from the negated index, which FindPlayer here takes to mean a player
            // from the other side; the sign is the only difference from the call in the GameSit 24
            // branch.
            mp.P1=mp.FindPlayer(-mp.Ball);
        };
        BT1=mp.MultT  >= 1; BT2 = mp.MultT  <=  80;
        if (BT1 & BT2) { // --------------------------------- 1 Подлетает
            // The ball path is a curve parametrised by tick: at MultT=80, sin(1)≈0.84 and
            // cos(1)≈0.54, giving about (99,19).
            MyX=234-mp.MultT*2.0*Math.sin(mp.MultT/80.0);
            MyY=192-mp.MultT*4.0*Math.cos(mp.MultT/80.0);

            mp.ESituat=0;
        };

        // Free-throw outcome waits at tick 81 the same way as the rebound scene; ESituat 1 is a
        // make, 2 a miss.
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
                int Ch = (int) (MyRND.nextInt(3) + 1);
                if (Ch == 1) MText(mp.MNam[mp.Ball] + " точен!");
                if (Ch == 2) MText(mp.MNam[mp.Ball] + " попал!");
                if (Ch == 3) MText(mp.MNam[mp.Ball] + " забивает!");

                mp.Mark[mp.Ball]+=1;
                mp.Score[mp.Ball]+=1;
                mp.GMStat[8][mp.T(mp.Ball)]++;
                if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][0]++;

                mp.MatchHistoryCount++;
                // MatchHistoryCount is incremented before writing, so entry 0 is never filled and
                // the array must hold one more row than the number of recorded scores.
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 1;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) mp.Score1 += 1; else mp.Score2 += 1;

                // Per-period score is only kept for periods up to 10; later periods still update
                // totals.
                if (mp.Period <= 10) mp.QuaterScore[mp.Period][mp.T(mp.Ball)] += 1;
                DrawTablo();
            }

            BT1 = mp.MultT >= 102; BT2 = mp.MultT <= 140;
            if (BT1 & BT2) { // Падает
                MyY=MyY+1.0;
            }

            if (mp.MultT == 141) { // Момент окончания
                // GameSit 21/23 are first free throws and 22/24 second; after a first throw the
                // scene repeats with GameSit advanced, after a second possession moves and GameSit
                // returns to 0. The checks run 22 before 21 and 24 before 23 so one pass advances
                // only one step.
                if (mp.Team(mp.Ball)) mp.MorChangeCheck(mp.Ball, true);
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
                // The miss path drifts left by (MultT-80)/3 so the ball clearly leaves the basket
                // line; at tick 98 that is 6 units.
                MyX=234-2.0*mp.MultT*Math.sin(mp.MultT/80.0)-(mp.MultT-80)/3.0;
                MyY=192-mp.MultT*4.0*Math.cos(mp.MultT/80.0);
            }

            if (mp.MultT == 99) { // Момент попадания
                int Ch = (int) (MyRND.nextInt(3) + 1);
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

        // GameSit 23 and 24 are unsportsmanlike-foul free throws, which also show the referee
        // sprite 100 units to the right of the shooter.
        if ((mp.GameSit == 23) | (mp.GameSit == 24)) DrawP(52, (int) MyX1+100, (int) MyY1);

        if (mp.BMSide(mp.Ball) == 1) DrawP(54, 1, 50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55, 1, 50);
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    public void BM_IskFoul() {
        boolean BT1, BT2;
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
            // Ball is drawn near the dribbler, not at its own MyY; the bounce uses the same 0..9
            // cycle as the rebound scene.
            MyY=MyY2+5+mp.MultT/3%10;
        };

        if (mp.MultT == 81) { //Пошел фол
        int Ch = (int) (MyRND.nextInt(3) + 1);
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
            // The intentional foul costs three MinTurns of game time; Tim is clamped so it never
            // goes negative.
            mp.Tim = mp.Tim-mp.MinTurns*3;
            if (mp.Tim < 0) mp.Tim = 0;
        }

        CheckBitmapFon();
        DrawP(0,(int)MyX,(int)MyY);
        // The dribbler reuses the ball's x (MyX) and MyX2 only tracks it, so both move together.
        DrawP(mp.Ball,(int)MyX,(int)MyY2);
        DrawP(mp.P1,(int)MyX3,(int)MyY3);
        if (mp.MultT%mp.RaceSpeedDop == 0) this.mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

// Рисуем игроков
    public void DrawP(int N,int x,int y) {
        // Same RaceSpeedDop gate as the caller, so canvas drawing is skipped entirely on ticks
        // that would not be shown; positions still advance.
        if (mp.MultT%mp.RaceSpeedDop == 0) {

            int mx = x;
            // Зеркалим по горизонтали для другой стороны
            if ((mp.BMSide(mp.Ball) == -1)) {
                // Mirror offsets differ by sprite kind (428, 450, 390) because each kind has a
                // different width, so x is flipped around the same court line. Example: a player
                // at x=90 on the other side is drawn at 428-90=338.
                if (((N >= 1) & (N <= 53))) mx = 428 - x;
                if (N == 0) mx = 450 - x;
                if ((N == 54) | (N == 55)) mx = 390 - x;
            }
            x = mx;

            // Sprites load lazily; a recycled bitmap is reloaded before drawing, and nothing is
            // drawn if loading still leaves it null or recycled.
            if (ImP[N] == null) Load_ImP(N);
            if (ImP[N] != null) {if (ImP[N].isRecycled()) Load_ImP(N);}
            // Scene coordinates are in a 1/3 scale; the canvas is three times larger, so x=60
            // lands at pixel 180.
            if (ImP[N] != null) {if (!ImP[N].isRecycled()) mCanvas.drawBitmap(ImP[N], x * 3, y * 3, mPaint);}

            // Label sits 20 units left of and 36 below the sprite origin, in the same 1/3 scale.
            x=x-20;
            y=y+36;
//Блок со всеми прочими рисовками
            if ((N>=1) & (N<=53)) {
                // Indices 51 and 52 are referees, 1..50 players, 0 the ball and 54/55 the side
                // markers, so ImP needs all 56 slots.
                if (N > 50) { //Надпись судья
                    if (N==51) mCanvas.drawText("Судья", x*3, y*3,mPaintNeutral);
                    if (N==52) mCanvas.drawText("Судья", x*3, y*3,mPaintNeutral);
                }else{ //Надпись
                    if (mp.Team(N)) mCanvas.drawText(Main.ShName(mp.MNam[N], 9), x*3, y*3,mPaint);
                    else mCanvas.drawText(Main.ShName(mp.MNam[N], 9), x*3, y*3,mPaintSoper);
                }
            }
        }
    }

    public void Draw_Cards( ) {
        // Eight card slots, matched by id to matchCard1..8 and tmatchCard1..8; values outside
        // 1..14 leave the background unchanged but still update the percentage.
        for (int i=0;i<(7+1);i++) { //Перерисовка карт и их процентов

            ImageView CAIm = (ImageView) findViewById(this.getResources().getIdentifier("matchCard" + (i + 1), "id", getPackageName()));
            TextView CATxt = (TextView) findViewById(this.getResources().getIdentifier("tmatchCard" + (i + 1), "id", getPackageName()));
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


    void SetTableRowMaxWidth()  {
        for (int i=2;i<=9;i++) {
            final TableRow TRowMatchMyTeam = (TableRow) findViewById(this.getResources().getIdentifier("TRowMatchMyTeam" + (i), "id", getPackageName()));
            // Height is only known after layout, so the check is posted to run once the row is
            // measured.
            TRowMatchMyTeam.post(new Runnable() {
                @Override
                public void run() {
                    int height = TRowMatchMyTeam.getHeight();
                    TRowMatchMyTeam.getLayoutParams();
                    float KScreen = getResources().getDisplayMetrics().density; //Разница устройств
                    float KMax = 30.0f; //Максимальная высота ячейки
                    // Rows taller than about 30 dp are capped to 30 dp in pixels; 0.01 keeps the
                    // divisor non-zero. Example: on density 2.0 the threshold is about 15 and the
                    // cap is 60 px.
                    if (height > KMax/(0.01f+KScreen)) {
                        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int)(KMax*KScreen+0.5f),0);
                        TRowMatchMyTeam.setLayoutParams(params);
                    }
                }
            });
        }
    }

}
