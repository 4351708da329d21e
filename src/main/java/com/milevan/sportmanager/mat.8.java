package com.milevan.sportmanager;

import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Each BM_ method draws one animation frame per call, advancing mp.MultT by one; the class holds
 * the sprite positions between calls, so they must not be reset except at MultT 0.
 */
public class mat extends AppCompatActivity {
    ImageView mv;
    Bitmap mbitmap;
    Random MyRND;

    double MyX, MyY, MyX1, MyY1, MyX2, MyY2, MyX3, MyY3;

    /**
     * Two-point shot animation: frames 1..80 fly the ball, 81 waits for the outcome, 81..140 play
     * it, 141 hands control back by setting mp.GameSit and returns without drawing.
     */
    public void BM_2Pnt() {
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
            mp.GMStat[7][mp.T(mp.Ball)]++;//Статистика броски
            if (mp.Team(mp.Ball))
                MT.PlayerStat[mp.MId[mp.Ball]][1]++;
        }

        if (mp.MultT >= 1 && mp.MultT <= 80) {
            // Ball arc: with MultT 80, sin(1)*160 is about 135 and cos(1)*320 is about 173, so the
            // ball reaches roughly (99, 19) from its start at (234, 192).
            MyX = 234 - Math.sin(((double) mp.MultT / 80)) * mp.MultT * 2; //мяч к кольцу
            MyY = 192 - Math.cos(((double) mp.MultT / 80)) * mp.MultT * 4;
            // The defender's Y changes incrementally each frame, so it depends on every earlier
            // frame having run; skipping frames shifts his final height.
            MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
            mp.ESituat = 0;
        }
        // ESituat is forced to 0 during frames 1..80 so a stale outcome from a previous animation
        // cannot skip the gate.
        if (mp.MultT == 81) {
            if (mp.ESituat == 0)
                mp.ESituat = -1;//Фазы: -1 - исход не задан; 0 - мяч в воздухе; 1 - Мяч в корзину
            // Outcome gate: at MultT 81 the method returns without drawing or incrementing MultT
            // until something sets mp.ESituat to 1, 2 or 3, so this frame repeats until then; a
            // value outside those leaves no branch to end the animation.
            if  (mp.ESituat == -1) return; // пока ничего не ясно
        }
        //Мяч в кольце
        if (mp.ESituat == 1) {
            // The arc formula continues unchanged past the gate, so the ball path has no jump at
            // MultT 81.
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
                mp.GMStat[6][mp.T(mp.Ball)]++;//Статистика Очки
                if (mp.Team(mp.Ball))
                    MT.PlayerStat[mp.MId[mp.Ball]][0] = MT.PlayerStat[mp.MId[mp.Ball]][0] + 2;
                // The history index is pre-incremented, so slot 0 is never written here and the
                // count equals the last used index.
                mp.MatchHistoryCount++;
                mp.MatchHistory[mp.MatchHistoryCount][0] = mp.Ball;
                mp.MatchHistory[mp.MatchHistoryCount][1] = 2;
                mp.MatchHistory[mp.MatchHistoryCount][2] = mp.Tim;
                mp.MatchHistory[mp.MatchHistoryCount][3] = mp.Period;
                if (mp.Team(mp.Ball)) mp.Score1 = mp.Score1 + 2;
                else mp.Score2 = mp.Score2 + 2;
                // Only periods up to 10 are tallied per quarter; later periods still count toward
                // Score1 and Score2.
                if (mp.Period <= 10) {// счёт по периодам
                    mp.QuaterScore[mp.Period][mp.T(mp.Ball)] = mp.QuaterScore[mp.Period][mp.T(mp.Ball)] + 2;
                }
                DrawTablo();
            }
            // Frame 102 falls in both this range and the scoring block above, so scoring happens
            // before the ball starts dropping.
            if (mp.MultT >= 102 & mp.MultT <= 140) {
                MyY = MyY + 1; //мяч к зрителям
                MyY1 = MyY1 - Math.cos(((double) mp.MultT / 40)) * 2; // Защитник подпрыгивает
                // Clamp keeps the defender from sinking below the floor line at Y 180 once his
                // jump cosine turns negative.
                if (MyY1 >= 180) {
                    MyY1 = 180;
                    MyX1 = MyX1 - 1;
                }
                MyX2 = MyX2 + 1;
            }
            if (mp.MultT == 141) {
                if (mp.Team(mp.Ball))
                    mp.MorChangeCheck(mp.Ball, true);
                // Possession changes only for an ordinary attack (GameSit 7); in the other
                // situation the shooter's side keeps the ball state for GameSit 22.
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
                // The extra (MultT - 80)/3 term pushes the ball left off the normal arc, so by
                // frame 98 it is 6 units past the rim line.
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
                // Mirror of the miss above: the added term drifts the ball right, 6 units by frame
                // 98.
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
                // The shooter is placed relative to frame 99 rather than moved incrementally, so
                // he starts at X 234 and ends at 193 on frame 140.
                MyX2 = 234 - (mp.MultT - 99);
                MyY2 = 180;
            }
            if (mp.MultT == 141) {
                if (mp.Team(mp.Ball))
                    mp.MorChangeCheck(mp.Ball, false);
                // Unlike the other miss, this one keeps possession and continues the attack as
                // GameSit 9.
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
        // The bitmap is pushed to the view only every RaceSpeedDop frames; RaceSpeedDop must be
        // non-zero or this throws.
        if (mp.MultT % mp.RaceSpeedDop == 0) mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

    /**
     * Drive-to-basket animation. ESituat phases are listed below; the gate at frame 81 waits for
     * one of 1..5 to be chosen.
     */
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
            mp.ESituat = 0;//Фазы: 0 - атака, 1 - проход, 2 - фол защитника, 3 - перехват, 4 - фол при перехвате, 5 - неспортивный фол
        }
        if (mp.MultT >= 1 & mp.MultT <= 80) {
            MyX = MyX - 1; //мяч к кольцу
            MyX2 = MyX2 - 1;//нападающий вместе с мячом
            MyX3 = MyX3 + 1;//защитник отходит
            // Integer division makes the bounce step every 3 frames and repeat every 30, between Y
            // offsets 5 and 14.
            MyY = MyY2 + 5 + (mp.MultT / 3) % 10;//свободно)
        }
        if (mp.MultT == 81) {
            if (mp.ESituat == 0)
                mp.ESituat = -1;
            if (mp.ESituat == -1) return; // пока ничего не ясно
        }
        if (mp.ESituat == 1 | mp.ESituat == 2) {
            if (mp.MultT >= 81 & mp.MultT <= 110) {
                MyX = MyX - 1; //игроки набирют скорость )))
                MyX2 = MyX2 - 1;//нападающий вместе с мячом
                MyX3 = MyX3 + 1;//защитник отходит
                MyY = MyY2 + 5 + (mp.MultT / 3) % 10;//свободно)
            }
            // Frame 110 is also the last frame of the run-in range above, so the message appears
            // after the final move of that stretch.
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
                // Both the clean drive and the fouled shot credit the attacker one mark here; the
                // foul is charged to the defender only for phase 2.
                mp.Mark[mp.Ball]++;
                if (mp.ESituat == 2)
                    mp.GMStat[3][mp.T(mp.P1)]++;//Статистика фолы
                if (mp.ESituat == 2)
                    mp.Foul[mp.P1]++;
                // In phase 1, PlayerStat column 2 of the defender mp.P1 is incremented, and only
                // when mp.Team(mp.P1) holds.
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
            // During frames 111..130 the attacker's X stays at its frame-110 value while the ball
            // moves back right, showing the ball being taken away.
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
                if (mp.ESituat == 3)
                    mp.GMStat[2][mp.T(mp.P1)]++;//Статистика блоки
            }
            // Frame 131 is both the message frame and the first frame of this move, so the message
            // is shown with the ball already moving.
            if (mp.MultT >= 131 & mp.MultT <= 220) {
                MyX += 2; //корактировка позиции
                // The attacker only starts following from frame 190, the last 31 frames of this
                // stretch.
                if (mp.MultT >= 190) MyX2++;
                MyX3 += 2;
                MyY = MyY3 + 5 + (mp.MultT / 3) % 10;
            }
            // A clean interception ends at 221 and gives the ball to the other side; the foul
            // phases continue to 281.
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
            // Frame 221 is also in this range, so the foul is recorded before the defender starts
            // to walk away.
            if (mp.MultT >= 221 & mp.MultT <= 280 & (mp.ESituat == 4 | mp.ESituat == 5)) {
                MyX2 = MyX2 - 1;
                MyX3 = MyX3 + 1;//защитник уходит
            }
            if (mp.MultT == 281 & (mp.ESituat == 4 | mp.ESituat == 5))
            {
                // Phase 4 leads to GameSit 21 and phase 5 to GameSit 23.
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

        // Side markers 54 and 55 are drawn at a fixed corner, chosen by mp.BMSide of the ball
        // holder.
        if (mp.BMSide(mp.Ball) == 1)
            DrawP(54, 1, 50); //1-левый
        if (mp.BMSide(mp.Ball) == -1)
            DrawP(55, 1, 50);//1-правый
        if (mp.MultT % mp.RaceSpeedDop == 0)
            mv.setImageBitmap(mbitmap);
        mp.MultT++;
    }

}
