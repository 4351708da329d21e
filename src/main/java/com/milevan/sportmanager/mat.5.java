package com.milevan.sportmanager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Match screen: a game mode 2 simulation advanced one frame per Tick, drawing an animation for
 * each GameSit state and the player table.
 */
public class mat extends AppCompatActivity {
    Bitmap mbitmap;
    Canvas mCanvas;
    ImageView mv;
    double MyX;
    double MyX2;
    double MyY;
    double MyY2;

    public void BM_Tick() {
        // Tables and scoreboard are redrawn only when GameSit changes, not every frame. MultT is
        // reset here so each new state's animation starts from frame 0.
        if (mp.GameSitPrev != mp.GameSit) {
            DrawTablo();
            Draw_MyTeamTable(false);

            Draw_RightTable();
            mp.MultT = 0;
            mp.GameSitPrev = mp.GameSit;
            // Exit is checked only on a state change, after saving, so leaving never loses the
            // last result.
            if (MD.NeedExitGameFromMatch) {
                AutoSaveGame();
                finishAffinity();
            }
        }


        // A pending quest stops the simulation for this tick; no state handler runs until QuestTyp
        // is cleared.
        if (mp.QuestTyp != 0) {
            mp.Quest_Generate();
            ShowQuest(mp.QuestZ, mp.QuestV, mp.QuestP1, mp.QuestP2, mp.QuestP3, mp.QuestPic);
            return;
        }

        // Negative states are full-screen interludes. Each returns early, so it is not counted in
        // GMStat below.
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
        // Counts one tick of play for the team of the ball holder, only for non-negative states.
        mp.GMStat[1][mp.T(mp.Ball)]++;

        if (mp.GameSit == 0) {
            //Команда начинает атаковать
            mp.GameSitPrev = -100;
            mp.BM_AttackGo(true);
            Draw_butSpecAct();
            if (Main.RejimOtladki <= 0) AutoSaveGame();
            return;
        }
        // States without a return fall through to the later checks. A handler that changes GameSit
        // can set off a later handler in the same tick, as when BM_AttackGo sets 2 at frame 180
        // and the state 2 check then runs at once, so the order of these checks matters.
        if (mp.GameSit == 1)//Ход команды
            BM_AttackGo();
        if (mp.GameSit == 2) {//Конец хода команды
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
     * Run-up animation. The holder and a defender move left 1 px per frame for 181 frames (MultT
     * 0..180). X starts at 315 and ends at 134.
     */
    public void BM_AttackGo() {
        if (mp.MultT == 0) {
            MyY2 = 165;
            MyY = 150;
            MyX2 = 310;
            MyX = 315;
            // TimeAttack 0 means the attack has just begun. Ball indexes up to 25 are our team,
            // higher ones the opponent.
            if (mp.TimeAttack == 0) {
                if (mp.Ball <= 25) MText(mp.MNam[mp.Ball] + " начинает нашу атаку...");
                else MText(mp.MNam[mp.Ball] + " начинает атаку соперника...");

            } else MText(mp.MNam[mp.Ball] + " бежит к кольцу...");
            Draw_MyTeamTable(true);
        }

        MyX2 = MyX2 - (1);
        MyX = MyX - (1);
        // Bobbing offset: MultT/3 % 10 steps 0..9, changing every 3 frames, so MyY moves through
        // 170..179 and then jumps back.
        MyY = MyY2 + 5 + (mp.MultT / 3 % 10);

        if (mp.MultT == 180) {
            mp.GameSit = 2;
        }
        CheckBitmapFon();
        DrawP(mp.Ball, (int) MyX, (int) MyY2);
        DrawP(0, (int) MyX2, (int) MyY);

        // The bitmap goes to the view only every RaceSpeedDop frames, which sets the visible frame
        // rate. Positions still advance on every frame.
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    /**
     * Interlude for best player (MorChangeSit -1) or for a mood or injury event (MorChangeSit > 0,
     * a 1-based row of MorChange). Column 0 is the player, column 1 the kind (1 up, 2 down, 3
     * injury), column 3 the applied flag.
     */
    public void MorChangeMultik() {
        // The effect is applied once, on frame 0 only. Later frames only animate.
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

                    MT.Mor[mp.MId[mp.P3]]++;
                    // Mood is kept in the range 1..3.
                    if (MT.Mor[mp.MId[mp.P3]] > 3) MT.Mor[mp.MId[mp.P3]] = 3;

                    // Stats 1..4 are raised by 15% and rounded, e.g. 100 becomes 115. The
                    // mood-down branch divides back, so 115 becomes 100, though rounding may not
                    // return the exact start value.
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
                    // inj is uniform in 1..12.
                    int inj = 1 + ra.nextInt(12);//random.nextInt(max - min + 1) + min
                    mp.MorChange[mp.MorChangeSit - 1][3] = 1;//Изменение сработало
                    MT.InjType[mp.MId[mp.P3]] = inj;

                    // Injury length grows with the type: 1-3 adds 2, 4-6 adds 3, 7-9 adds 4, 10-11
                    // adds 5, 12 adds 6. Values are added to any injury the player already has.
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

        // The picture is decoded only on frames that are shown, and is drawn only on those same
        // frames (see the checks below).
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
        // After frame 180 the game goes back to the start of an attack.
        if (mp.MultT == 180) {
            mp.MorChangeSit = 0;
            mp.GameSit = 0;
        }
        CheckBitmapFon();
        // The picture grows 3 px per frame from the corner (20,20). At frame 60 it reaches
        // (180,180).
        Rect rxf = new Rect(20, 20, mp.MultT * 3, mp.MultT * 3);
        if (mp.MultT % mp.RaceSpeedDop == 0) mCanvas.drawBitmap(multik, null, rxf, null);
        DrawP(mp.P3, (int) MyX, (int) MyY);
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;

    }

    /**
     * Fills the 8x6 grid of player cells. Cell ids are tMatchMyTeam + (i*6 + j), so row 1 uses
     * 7..12 and row 8 uses 49..54. Names and status icons (column 1) are written only when Title
     * is true.
     */
    public void Draw_MyTeamTable(boolean Title) {
        Drawable draw1 = null;
        TextView tMatchMyTeam;

        // In debug mode 2, routine redraws are skipped to save time. Title redraws still happen.
        boolean sk = ((Main.RejimOtladki == 2) & !Title);
        if (!sk) {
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

                        // Icon for field and substitution status. Each later match overrides the
                        // earlier ones. With no match the cell has no icon.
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
                        // Later checks override earlier ones, so the priority is injury > Obid >
                        // Star > mood.
                        if (MT.Mor[Mid] == 3) mor = 1;
                        if (MT.Mor[Mid] == 1) mor = 2;
                        if (MT.Star[Mid] > 0) mor = 3;
                        if (MT.Obid[Mid] > 0) mor = 4;
                        if (MT.Inj[Mid] > 0) mor = 5;

                        // Condition icon buckets: above 140 is con1, each 10 down is the next icon
                        // to 100 (con6, exactly 100), then narrower bands down to 50 and below
                        // (con13).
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
                        // InjType 13 and 14 have their own icons. All other types show the generic
                        // injury icon.
                        if (mor == 5)
                            if (MT.InjType[Mid] == 13)//Подшофе
                                draw2 = getResources().getDrawable(getResources().getIdentifier("drunk", "drawable", getPackageName()));
                            else if (MT.InjType[Mid] == 14)//Коронавирус
                                draw2 = getResources().getDrawable(getResources().getIdentifier("corona", "drawable", getPackageName()));
                            else
                                draw2 = getResources().getDrawable(getResources().getIdentifier("inj", "drawable", getPackageName()));
                        draw1 = scaleImage(draw1, 0.75f);
                        tMatchMyTeam.setCompoundDrawablesWithIntrinsicBounds(draw1, null, scaleImage(draw2, 0.75f), null);
                        tMatchMyTeam.setText("  ");
                        tMatchMyTeam.setPadding(0, 0, 0, 0);
                    }


                    //Колонка 4
                    if (j == 4) {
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

                        // Strength rank = 1 + the number of active on-field players (slots 1..50)
                        // with a larger stat sum. Tied players share a rank.
                        long mx = mp.MXarSumma(i);
                        tMatchMyTeam.setText("" + mx);
                        tMatchMyTeam.setBackgroundColor(Color.parseColor("#233188"));
                        int sila = 1;
                        for (int t = 1; t <= 50; t++) {
                            if (mp.Active[t] & mp.OnGame[t] && (mx < mp.MXarSumma(t))) sila++;
                        }
                        int reit = 0;
                        // Ranks map to 5 colour tiers: 1, 2-3, 4-5, 6-7, 8 and above.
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

                        // At 0.96 or more the cell shows "Ok". Otherwise it shows a rounded
                        // percent, e.g. 0.834 shows "83%".
                        if ((mp.UstPercent(i) >= 0.96))
                            tMatchMyTeam.setText("Ok");
                        else
                            tMatchMyTeam.setText(Math.round(mp.UstPercent(i) * 100) + "%");
                    }

                }
        }//Конец рисования
    }

    /**
     * Per-frame driver. ESituat -1 means the game is waiting for the user to pick a card.
     */
    public void Tick() {
        // Debug mode plays the card by itself instead of waiting for the user.
        if ((Main.RejimOtladki >= 1) & (mp.ESituat == -1)) {
            mp.CardXod = 1;
            if (Main.GT == 2) mp.BM_Podschet(mp.CardXod, true);
            return;
        }

        // Debug mode answers a waiting quest with the first option.
        if ((Main.RejimOtladki >= 1) & mp.waitquest) {
            Click_Quest(findViewById(R.id.butQuest1));
            return;
        }
        // The card panel is built once, when the wait for a card begins, not on every tick.
        if ((mp.ESituat != mp.ESituatPrev) & (mp.ESituat == -1)) {
            Draw_Cards();
            LinearLayout tMatLayCon = findViewById(R.id.LayoutMatControl);
            tMatLayCon.setBackgroundResource(R.drawable.cardframeact);

        }
        mp.ESituatPrev = mp.ESituat;


        if (mp.ESituat == -1) {
            // Tutorials are shown only while waiting for a card, so the simulation is never halted
            // mid-animation.
            if (!Main.Tutorial[11]) openTutorial(11);
            if (!Main.Tutorial[12] & (mp.Tim >= 5 * mp.MinTurns)) openTutorial(12);
            if (!Main.Tutorial[13] & (mp.Period >= 2)) openTutorial(13);
            if (!Main.Tutorial[14] & (mp.Period >= 3)) openTutorial(14);
        }

        //Главный цикл
        if (mp.ESituat != -1 & !mp.waitquest)
            if (Main.GT == 2) BM_Tick();
    }

}
