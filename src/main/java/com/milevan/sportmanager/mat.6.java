package com.milevan.sportmanager;

import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

// Match activity: frame-by-frame animation routines that draw the players and the ball
// and show the match messages.
public class mat extends AppCompatActivity {

    ImageView mv;
    Bitmap mbitmap;

    // Работа с рандомом
    Random MyRND;
    // Параметры мультипликационной сцены
    double MyY, MyX, MyY2, MyX2, MyY3, MyX3, MyY4, MyX4;
    double MyY1, MyX1;


    // мультипликация истечения времени на атаку
    public void BM_AttackEndTime() {
        if (mp.MultT == 0) {
            MyX2 = 240;
            MyY2 = 165;
            MyY = MyY2 - 15;
            MyX = MyX2 + 5;
        }
        // Frame 0 sets the start positions. Frames 1 to 30 move the carrier left one unit per
        // frame, so it ends 30 units left.
        if (mp.MultT >= 1 & mp.MultT <= 30) {
            MyX2 -= 1;
            MyX -= 1;
            // Integer division makes the bounce repeat every 30 frames, adding 0 to 9; for example
            // MultT 15 gives 15/3 = 5, so MyY = MyY2 + 10.
            MyY = MyY2 + 5 + mp.MultT / 3 % 10;
        }
        if (mp.MultT == 31) {
            int MyRN;
            // nextInt(3) + 1 gives 1 to 3, so exactly one of the three messages is shown.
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
            // Possession changes only after frame 121 has been drawn. The next call still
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
        if (mp.MultT == 0) {
            // игрок удаления
            MyY2 = 20;
            MyX2 = 150;
            MyY = MyY2 + 0;
            MyX = MyX2 + 50;
            // The player is stored in P3 before UdalenNeedMultik is cleared at the end of this
            // block, so later frames still know whom to draw.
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
        // The removed player moves down one unit per frame for 180 frames, ending 180 units below
        // the start.
        if (mp.MultT >= 1 & mp.MultT <= 180) {
            MyY += 1;
        }
        // This returns before drawing and before incrementing, so MultT stays at 181. Every later
        // call repeats only this branch.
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
            // Periods 1 to 4 read QuaterScore[Period], so that array needs indices up to 4. Higher
            // periods are overtimes and get a fixed message.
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
            // Players drift down 0.5 per frame, which is 60 units over frames 1 to 120, then
            // another 40 units over frames 121 to 200.
            MyY1 = MyY1 + 0.5;
            MyY2 = MyY2 + 0.5;
            MyY3 = MyY3 + 0.5;
            MyY4 = MyY4 + 0.5;
        }
        if (mp.MultT == 121) {
            int MyRN;
            // Here MyRN is 0 to 2 and is not read by the messages below.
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
                    // Period 5 tied gives "2-й", because the numbering counts from Period minus 3.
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
        // At frame 201 control goes to mp.BM_EndPeriod. That frame is neither drawn nor counted.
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
            // This return is the last statement in the branch, so it does not change the control
            // flow.
            return;
        }
    }


    // мультипликация передачи мяча партнеру
    public void BM_AttackPass() {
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
        // Frame 60 still belongs to the first movement range, so the message appears on the last
        // frame of that phase.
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
        if (mp.MultT >= 61 & mp.MultT <= 120) {
            MyX3 -= 1;
            MyX2 -= 1;
            MyX -= 1;
            // The ball rises 2 units per frame for 60 frames, which is 120 units. That matches the
            // receiver's height MyY3 = MyY2 - 120.
            MyY -= 2;
            MyX2 -= 2;
        }
        if (mp.MultT >= 121 & mp.MultT <= 180) {
            MyX3 -= 1;
            MyX2 -= 1;
            MyX -= 1;
            // During the last 60 frames the bounce follows the receiver's height instead of the
            // passer's.
            MyY = MyY3 + 5 + mp.MultT / 3 % 10;
        }
        CheckBitmapFon();
        // мяч
        DrawP(0, (int) MyX2, (int) MyY);
        // игрок с мячом
        DrawP(mp.Ball, (int) MyX, (int) MyY2);
        // игрок, которому отдают пас
        DrawP(mp.P1, (int) MyX3, (int) MyY3);
        // The receiver gets the ball after frame 181 is drawn, and GameSit 2 is set instead of 0.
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
}
