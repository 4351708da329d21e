package com.milevan.sportmanager;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class mat extends AppCompatActivity {
    Bitmap mbitmap;
    ImageView mv;
    Random MyRND;
    double MyX, MyY, MyX1, MyY1, MyX2, MyY2, MyX3, MyY3, MyX4, MyY4;

    // Pass animation; mp.MultT is the frame counter of the current scene
    public void BM_Pass() {
        if (mp.MultT == 0) {
            MyX2 = 340;
            MyY2 = 150+15;
            MyX = 345;
            MyY = 150;
            MyX3 = 345-120;
            MyY3 = 165-120;
            // The defender starts 240 pixels left of the passer, shifted by 34 or 26 pixels
            // depending on which side the ball carrier's team plays.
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
            mp.ESituat = 0;
        }

        if (mp.MultT >= 61 & mp.MultT <= 80)
        { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1;
            MyX2 = MyX2-2;
            MyY = MyY-2;
        }
        // outcome not decided yet: abort the scene
        if (mp.MultT == 81) {
            // ESituat is reset to 0 at frame 60; if nothing else has set an outcome by frame 81 it
            // becomes -1 and the method returns before MultT++, so the scene waits on this frame
            // until ESituat is set elsewhere.
            if (mp.ESituat == 0) mp.ESituat = -1;
            if (mp.ESituat == -1) return;
        }

        if (mp.ESituat == 1) {// успешный пас
            if (mp.MultT >= 81 & mp.MultT <= 120)
            { MyX = MyX-1; MyX2 = MyX2-1; MyX3 = MyX3-1; MyX4 = MyX4+1;
                MyX2 = MyX2-2;
                MyY = MyY-2;
            }
            // Frame 120 sits inside the 81..120 movement range, so the text shows on the last
            // frame of that movement.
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
            // On a successful pass the passer's mark is raised before Ball is handed to the
            // receiver P1, so the credit goes to the passer.
            if (mp.MultT == 181) {
                mp.GameSit = 2;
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
                mp.GMStat[2][mp.T(mp.P2)]++;
                // Per-player stats are counted only when Team reports true for that player; team
                // totals in GMStat count for both sides.
                if (mp.Team(mp.P2)) MT.PlayerStat[mp.MId[mp.P2]][2]++;
            }
            if (mp.MultT >= 91 & mp.MultT <= 170)
            { MyX = MyX+1; MyX2 = MyX2+1; MyX3 = MyX3+1; MyX4 = MyX4+1;
                MyY = MyY4+5+((mp.MultT/3)%10);
            }
            if (mp.MultT == 171) {
                mp.GameSit = 0;
                // Ball is switched to the interceptor before Mark is raised, so the interceptor
                // gets the credit here.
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
        // The bitmap is pushed to the view only every RaceSpeedDop frames, while positions still
        // advance each frame; a RaceSpeedDop of 0 throws ArithmeticException.
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }
    public void BM_Take()	{ // перехват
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
        // outcome not decided yet: abort the scene
        if (mp.MultT == 81) {
            // If the outcome was not set during the pause at frame 81, ESituat becomes -1 and the
            // method returns every call without advancing MultT, so the scene stays frozen until
            // another part sets ESituat to 1 or higher.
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
                // Only a clean steal (ESituat 2) counts for the defender; fouls (3 and 4) go
                // through the foul branch instead.
                if (mp.ESituat == 2) {mp.Mark[mp.P1]++;
                    mp.GMStat[2][mp.T(mp.P1)]++;
                    if (mp.Team(mp.P1)) MT.PlayerStat[mp.MId[mp.P1]][2]++;}
            }
            if (mp.MultT >= 141 & mp.MultT <= 200)
            { MyX = MyX+1; MyX2 = MyX2-1; MyX3 = MyX3+1;
                MyY = MyY3+5+((mp.MultT/3)%10);
            }
            // On a steal the defender takes the ball and play goes back to GameSit 0.
            if (mp.ESituat == 2) {if (mp.MultT == 201) { mp.Ball = mp.P1; mp.GameSit = 0; return; }}
            if ((mp.ESituat == 3)|(mp.ESituat == 4)) {// фол
                if (mp.MultT == 201) {
                    if (mp.ESituat == 3) MText("Судья указывает на нарушение правил!");
                    if (mp.ESituat == 4) MText("Судья свистит неспортивный фол!");}
                if (mp.MultT >= 201 & mp.MultT <= 260)
                { MyY = MyY-1; MyY2 = MyY2-1; MyY3 = MyY3-1;
                }
                // Both foul types add to the defender's foul count and team foul stats; type 3
                // leads to GameSit 21 and type 4 to GameSit 23. No return follows, so the scene
                // still draws this frame.
                if (mp.MultT == 261) {
                    mp.Foul[mp.P1]++;
                    if (mp.ESituat == 3) mp.GameSit = 21;
                    if (mp.ESituat == 4) mp.GameSit = 23;
                    mp.GMStat[3][mp.T(mp.P1)]++;
                }
            }
        }
        CheckBitmapFon();
        // The ball is drawn at MyX, the carrier's own x, so it stays with the carrier
        // horizontally.
        DrawP(0, (int)MyX,(int)(MyY));
        DrawP(mp.Ball, (int)MyX, (int)MyY2);
        DrawP(mp.P1, (int)MyX3, (int)MyY3);
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }
    public void BM_3Pnt()	{ //  3-х очковый
        if (mp.MultT == 0) { MyX = 312; MyY = 192; MyX1 = 140; MyY1=180; MyX2 = 320; MyY2 = 180-0;
            // The attempt is counted in team and player stats at frame 0, before the outcome is
            // known.
            int i1 = MyRND.nextInt(3)+1;	if (i1 == 1) MText(mp.MNam[mp.Ball]+" бросает издали...");
            else if (i1 == 2) MText(mp.MNam[mp.Ball]+" бросает 3-х очковый...");
            else if (i1 == 3) MText(mp.MNam[mp.Ball]+" бросает трёху...");
            mp.GMStat[5][mp.T(mp.Ball)]++;
            if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][1]++;
        }
        if (mp.MultT >= 1 & mp.MultT <= 80)// бросок мяча
        { int it = mp.MultT; double itd = it/80d; MyX = 312-it*2.9*Math.sin(itd*1); MyY = 192-it*4*Math.cos(itd);
            MyY1 = MyY1-Math.cos(it/40d)*2;
            mp.ESituat = 0;
        }
        // outcome not decided yet: abort the scene
        if (mp.MultT == 81) {
            // ESituat is reset to 0 on every frame from 1 to 80, so only a value set after frame
            // 80 decides the shot; until then the scene waits here without advancing MultT.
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
                mp.Mark[mp.Ball] = mp.Mark[mp.Ball]+3;
                mp.Score[mp.Ball] = mp.Score[mp.Ball]+3;
                mp.GMStat[4][mp.T(mp.Ball)]++;
                mp.MatchHistoryCount++;
                // MatchHistoryCount is raised before writing, so index 0 is never filled and the
                // array must hold at least one more row than the number of baskets.
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 3;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) MT.PlayerStat[mp.MId[mp.Ball]][0] = MT.PlayerStat[mp.MId[mp.Ball]][0]+3;
                if (mp.Team(mp.Ball)) mp.Score1 = mp.Score1+3; else mp.Score2 = mp.Score2+3;
                // Quarter scores are kept only for periods up to 10; later periods add to
                // Score1/Score2 but not to QuaterScore.
                if (mp.Period <= 10) mp.QuaterScore[mp.Period][mp.T(mp.Ball)] = mp.QuaterScore[mp.Period][mp.T(mp.Ball)]+3;
                DrawTablo();
            }
            // Frame 102 both shows the text and starts the fall, so the ball begins dropping on
            // the scoring frame.
            if (mp.MultT >= 102 & mp.MultT <= 140)
            { MyY = MyY+1; MyY1 = MyY1-Math.cos(mp.MultT/40d)*2; if (MyY1 >= 180) { MyY1 = 180; MyX1 = MyX1-1; } MyX2 = MyX2+1;
            }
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
                // The defender's y is clamped at 180, which is its start height; once it lands it
                // slides left instead.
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
                // A type-3 miss keeps Ball with the shooter and moves on to GameSit 9, while the
                // other endings hand the ball to FindPlayer(-Ball).
                mp.GameSit = 9; return;
            }
        }
        CheckBitmapFon();
        DrawP(0, (int)MyX,(int)(MyY));
        DrawP(mp.Ball, (int)MyX2, (int)MyY2);
        DrawP(mp.P1, (int)MyX1, (int)MyY1);
        // Side 1 and side -1 each draw a different marker at (1,50); any other side value draws no
        // marker.
        if (mp.BMSide(mp.Ball) == 1) DrawP(54, 1, 50);
        if (mp.BMSide(mp.Ball) == -1) DrawP(55, 1, 50);
        if ((mp.MultT%mp.RaceSpeedDop)==0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }
}
