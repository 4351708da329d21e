/*
 * Runs the hub screen of a sports-management game: a header of team figures, a table of up to ten
 * upcoming matches, an inbox that shows one message at a time with up to four answer buttons, four
 * navigation buttons and a draw panel that temporarily replaces the inbox. All game state lives in
 * static fields of other classes (Main, MD, MT, Soob, Team, tsys, trans, mp, bp), so every screen
 * reads and writes the same data. Answer taps go through Click_SoobAnswer to Soob_MakeAnswer,
 * which either opens another screen or records the answer and calls Show_Soob again; Show_Soob
 * also redraws the header. The fourth navigation button advances the calendar through ButMain4
 * once its checks pass. The game is saved after each recorded answer and whenever the activity is
 * destroyed.
 */
package com.milevan.sportmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.util.Scanner;

public class mains extends AppCompatActivity {
    Animation animAlpha;
    /**
     * Set while an answer tap waits out its 100 ms delay, so further answer taps are ignored until
     * the delayed run clears it; onCreate and onResume also clear it, so a flag left set when the
     * screen was left cannot block answers later.
     */
    boolean WaitForAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Back presses open the quit dialog instead of the default finish; registering the
        // callback with this activity as owner ties it to the activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openQuitDialog();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // With MT.XarAbs[1][1] equal to zero, the whole task is closed and the return stops the
        // animation load and table drawing from running on that data.
        if (MT.XarAbs[1][1]==0) {finishAffinity(); return;}      //Проверка на критические данные
        animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // The match table is built here and after some answers and calendar steps, but not in
        // onResume, so returning from another screen keeps the table as it was.
        Draw_FutureMatchTable();
        Show_Soob();
        WaitForAnswer = false;
        // While bp.OnRace is set, control passes straight to bestplayer; finish() removes this
        // screen, so back from there does not return here, and onDestroy still saves.
        if (bp.OnRace) { //Если оказались в автосмене
        Intent intent = new Intent(this, bestplayer.class);
        startActivity(intent);
        finish();
        }
    }

    protected void onResume() {
        // Android requires super.onResume even when the activity is closing (otherwise it throws
        // SuperNotCalledException), so it is called before the early return.
        if (MD.DoNotHaveError==false) {finishAffinity(); super.onResume(); return;} //Критическая ошибка при загрузке - закрываемся
        super.onResume();
        // Other screens change the shared state, so the message and header are redrawn on every
        // return.
        Show_Soob();
        WaitForAnswer = false;
        if (bp.OnRace) { //Если оказались в автосмене
            Intent intent = new Intent(this, bestplayer.class);
            startActivity(intent);
            finish();
        }
    }

    protected void onDestroy() {
        // The save runs before super.onDestroy on every destruction, including the finish() calls
        // in the race branches and the finishAffinity after the quit dialog's own save.
        AutoSaveGame();
        super.onDestroy();
    }

    public void AutoSaveGame() { Main.SaveGame(this); }

    private void openQuitDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("Выход: Вы уверены?");

        quitDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Saves first, then finishAffinity closes this activity together with every
                // activity below it in the task.
                AutoSaveGame();
                finishAffinity();
            }
        });

        // The negative button has no action; the dialog closes itself.
        quitDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        quitDialog.show();
    }

    public void ShowMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the hint text from the raw tutorial resource. The first line is skipped and the rest
     * is scanned line by line for a marker "!" followed by the number; the line right after the
     * marker becomes the text. For example, nomer 23 takes the line after "!23". The scan runs to
     * the end, so the last matching marker wins, and with no marker the dialog shows empty text.
     */
    private void openTutorial(int nomer) {
        InputStream inputStream = getResources().openRawResource(R.raw.tutorial);
        Scanner scanner = new Scanner(inputStream);
        // The resource must hold at least one line, because Scanner.nextLine throws
        // NoSuchElementException on empty input.
        scanner.nextLine();
        String tutorial = "";
        String Slovo = "";
        while (scanner.hasNext()) {
            Slovo = scanner.nextLine();
            if (Slovo.equals("!" + nomer)) tutorial = scanner.nextLine();
        }
        scanner.close();
        // The hint is marked as shown before the dialog opens, so it will not open again whichever
        // button is pressed.
        Main.Tutorial[nomer] = true;
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.alertdialoglayout, null);
        adb.setView(view);
        TextView textview1 = view.findViewById(R.id.alertDialogText);
        textview1.setText(tutorial);
        // Not cancelable, so the dialog can only close through one of its two buttons.
        adb.setCancelable(false);
        adb.setPositiveButton("Ок", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.setNegativeButton("Не показывать подсказки", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Marks hint slots 0 to 36 as shown, which stops every later openTutorial call
                // guarded by Main.Tutorial; the array must hold at least 37 entries.
                for (int tt = 0; tt <= 36; tt++) {
                    Main.Tutorial[tt] = true;
                }
            }
        });
        adb.show();
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.75 gives
        // 41.25 + 0.5 = 41.75, which becomes 41.
        return (int)(dp * density + 0.5f);
    }

    public void Click_MSFutureM (View v) {
        int kl=0, pp=0;
        String s = ((TextView) v).getText().toString();
        if (s.length()>=4) {
            //Поиск команды
            for (kl = 1; kl <= Team.Count; kl++) if (s.equals(" "+Team.Nam[kl])) {
                MD.ShowTeam = kl;
                Intent intent;
                if (kl == Main.W) intent = new Intent(this, roster.class);
                else intent = new Intent(this, teamprof.class);
                startActivity(intent);
                return;
            }
            //Поиск турнира
            for (pp = 1; pp <= 500; pp++) if (MD.TourneyAvl[pp] && s.startsWith(MD.TourneyName[pp]) | s.startsWith(Tourney.TourneyShortNameZagl(MD.TourneyName[pp]))) {
                MD.ShowTourney = pp * 10 + Tourney.Fasa[pp];
                MD.ShowTourneyRej = 0;
                Intent intent = new Intent(this, TourneyScreen.class);
                startActivity(intent);
                return;
            }
        }
    }

    /**
     * Null or non-bitmap drawables come back unchanged. Otherwise each side is multiplied by the
     * factor and rounded, so 64x48 at 0.5 becomes 32x24, and a new BitmapDrawable is returned. The
     * false flag turns off bilinear filtering. A side that rounds to 0 (1 px at 0.4) makes
     * createScaledBitmap throw IllegalArgumentException.
     */
    public Drawable scaleImage(Drawable image, float scaleFactor) {
        if (image == null || !(image instanceof BitmapDrawable)) {
            return image;
        }
        Bitmap b = ((BitmapDrawable)image).getBitmap();
        int sizeX = Math.round(b.getWidth() * scaleFactor);
        int sizeY = Math.round(b.getHeight() * scaleFactor);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, sizeX, sizeY, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    /**
     * Shows a toast explaining the tapped header cell, with different text for IsSbor teams and
     * other teams. Each stage starts from the previous message, so only the tapped cell's text
     * survives, and the date cell overrides the rest. A view that is none of the four cells leaves
     * an empty string for the toast. With no team chosen (Main.W <= 0) nothing is shown.
     */
    public void Click_Head(View v) {
        if (Main.W<=0) return;
        String message1= "";  //Головы-значения
        if (v == findViewById(R.id.tMSHead1)) {
            if (Team.IsSbor(Main.W)) message1= "Будущая сила команды. Растёт при успешном выступлении в турнирах.";
            else message1= "Бюджет команды. В основном расходуется на продление контрактов и трансферы.";
        }
        String message2= message1;
        if (v == findViewById(R.id.tMSHead2)) {
            if (Team.IsSbor(Main.W)) message2= "Региональный рейтинг команды.";
            else message2= "Вакансии в составе / вакансии и спортсмены с истекающим контрактом.";
        }
        String message3= message2;
        if (v == findViewById(R.id.tMSHead3)) {
            if (Team.IsSbor(Main.W)) message3= "Мировой рейтинг команды.";
            else if (trans.TransPop>0) message3= "Игр до трансферного окна.";
            else message3= "Игр до трансферного окна. * означает, что переговоры на сегодня закончились.";
        }
        if (v == findViewById(R.id.tMSHead4)) {
            message3= "Дата. Сезон начинается в середине августа, а заканчивается примерно в июне следующего года.";
        }
        ShowMessage(message3);
    }

    /**
     * Fills the three header figures for the current team and always fills the date. With no team
     * (Main.W 0) the figures become dashes but any icons set earlier stay.
     */
    public void Draw_Head() {
        if (Main.W==0) {
            ((TextView) findViewById(R.id.tMSHead1)).setText("-");
            ((TextView) findViewById(R.id.tMSHead2)).setText("-");
            ((TextView) findViewById(R.id.tMSHead3)).setText("-");
        }
        else {
            // For IsSbor teams the figures are power, regional rank and world rank. A rank starts
            // at 1 and counts only strictly stronger IsSbor teams, so equal powers share a rank;
            // with two stronger teams the rank is 3. The totals include the team itself, which
            // never counts as stronger than itself.
            if (Team.IsSbor(Main.W)) {
                TextView txt1 = findViewById(R.id.tMSHead1);
                Drawable icon_power = getResources().getDrawable(getResources().getIdentifier("icon_power", "drawable", getPackageName())); //иконка
                txt1.setCompoundDrawablesWithIntrinsicBounds(icon_power, null, null, null);
                double Power = Team.NewTeamPower(Main.W,this);
                txt1.setText(String.valueOf((int) Power)); //Очки
                int Rating_reg=1, Rating_all=1, Rating_reg_all=0, Rating_all_all=0;
                for (int i = 1; i <= Team.Count; i++)
                    if (Team.IsSbor(i)) {
                        if (Team.Reg[i] == Team.Reg[Main.W]) {
                            Rating_reg_all++;
                            if (Team.NewTeamPower(i, this) > Power) Rating_reg++;
                        }
                    Rating_all_all++;
                    if (Team.NewTeamPower(i, this) > Power) Rating_all++;
               }
               TextView txt2 = findViewById(R.id.tMSHead2);  //Рейтинг
               Drawable icon_region = getResources().getDrawable(getResources().getIdentifier("icon_region", "drawable", getPackageName())); //иконка2
               txt2.setCompoundDrawablesWithIntrinsicBounds(icon_region, null, null, null);
               txt2.setText(Rating_reg + "/" + Rating_reg_all);
               TextView txt3 = findViewById(R.id.tMSHead3);  //Рейтинг2
               Drawable icon_world = getResources().getDrawable(getResources().getIdentifier("icon_world", "drawable", getPackageName())); //иконка3
               txt3.setCompoundDrawablesWithIntrinsicBounds(icon_world, null, null, null);
               txt3.setText(Rating_all + "/" + Rating_all_all);
            }
            else {
                //Деньги
                TextView txt1 = findViewById(R.id.tMSHead1);
                // For other teams the figures are money, open vacancies / expiring contracts, and
                // matches left until the transfer window.
                txt1.setText(Main.D+"$");
                Drawable coin = getResources().getDrawable(getResources().getIdentifier("coin","drawable", getPackageName()));  //иконка
                txt1.setCompoundDrawablesWithIntrinsicBounds(coin, null, null, null);
                //Вакансии / спортсмены с истекающим контрактом
                TextView txt2 = findViewById(R.id.tMSHead2);  //Вакансии
                Drawable icon_ctVac = getResources().getDrawable(getResources().getIdentifier("icon_contrvac", "drawable", getPackageName())); //иконка2
                txt2.setCompoundDrawablesWithIntrinsicBounds(icon_ctVac, null, null, null);
                // Shows "Ок" only when both counts are zero; otherwise "vacancies / expiring",
                // e.g. "2 / 1".
                if ((trans.PosVac(1)==0)&(trans.PosNeopr(1)==0)) txt2.setText("Ок");
                else txt2.setText(trans.PosVac(1)+" / "+trans.PosNeopr(1));
                //Игр до трансферного окна (*)
                TextView txt3 = findViewById(R.id.tMSHead3);
                Drawable icon_ctDay = getResources().getDrawable(getResources().getIdentifier("icon_contrday", "drawable", getPackageName())); //иконка3
                txt3.setCompoundDrawablesWithIntrinsicBounds(icon_ctDay, null, null, null);
                // A trailing * marks TransPop as 0, matching the header hint in Click_Head.
                if (trans.TransPop==0) txt3.setText(trans.TrDay+" м.*");
                else txt3.setText(trans.TrDay+" м.");
            }
        }
        //4 Дата
        TextView txt4 = findViewById(R.id.tMSHead4);
        // The date is filled even when no team is chosen.
        txt4.setText(Main.DayName(Main.Day,Main.Season));
        txt4.setPadding(-10,0,-10,0);
    }

    /**
     * Asks tsys.Start_LzeOtvet for the upcoming matches of Main.W, with MD.LzeOtvetTop10 set only
     * during that call. The result is MD.LzeOtvet[0..LzeOtvetCount], where each row holds a
     * tourney code, an opponent, a round number and a home flag. LzeOtvetCount is the last index,
     * so -1 means no matches.
     */
    public void Draw_FutureMatchTable() {
        int i = 0;
        //Загрузка турниров из ответа
        MD.LzeTeam = Main.W;
        MD.LzeOtvetTop10 = true;
        tsys.Start_LzeOtvet(this);
        MD.LzeOtvetTop10 = false;
        //Скрытие лишних строк таблицы
        for (i=1; i<=10; i++) {
            TableRow row = findViewById(getResources().getIdentifier("TRowMSFuture"+i, "id", getPackageName()));
            // Rows up to LzeOtvetCount + 1 stay visible: a count of 2 shows rows 1 to 3 and hides
            // 4 to 10, and -1 hides all rows until the placeholder below shows row 1.
            if (i>MD.LzeOtvetCount+1) row.setVisibility(View.GONE);
            else row.setVisibility(View.VISIBLE);
        }
        //Загрузка результатов
        int kl=0;
        // Table row kl is always i + 1, and its cells are tMSFutureM(3kl-2), (3kl-1) and 3kl; row
        // 2 uses ids 4, 5 and 6.
        for (i=0; i<=MD.LzeOtvetCount; i++) { //kl - номер строки в таблице
        kl++;
        // Entries past the tenth are skipped, since the layout has only 10 rows.
        if (kl<=10) {    //Больше 10 строк показывать нельзя
            TextView ET1 = findViewById(getResources().getIdentifier("tMSFutureM" + (kl * 3 - 2), "id", getPackageName()));
            TextView ET2 = findViewById(getResources().getIdentifier("tMSFutureM" + (kl * 3 - 1), "id", getPackageName()));
            TextView ET3 = findViewById(getResources().getIdentifier("tMSFutureM" + (kl * 3), "id", getPackageName()));
            //Маленький шрифт (обрезка длинных названий турниров)
            ET1.setTextSize(12);
            ET2.setTextSize(12);
            ET3.setTextSize(12);
            ET3.setGravity(Gravity.RIGHT);
            ET1.setMaxLines(1);
            ET2.setMaxLines(1);
            ET3.setMaxLines(1);
            ET1.setPadding(0, 0, -100, 0);
            ET2.setPadding(0, 0, -100, 0);

            // LoadTourney fills tsys.TOpisZagl and TOpisFasa, which the label below uses.
            tsys.LoadTourney(MD.LzeOtvet[i][0], Main.Season, true,this);
            if (tsys.TOpisFasa.equals("")) ET1.setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl));
            else ET1.setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ". " + Tourney.TourneyShortNameFasa(tsys.TOpisFasa));
            // For a league tourney with no phase text, the label is replaced by the short name
            // plus the round number from column 2. The code is divided by 10 to get the tourney
            // index, undoing the packing described in Click_MSFutureM.
            if ((Tourney.IsLeague(MD.LzeOtvet[i][0] / 10)) && (tsys.TOpisFasa.equals(""))) ET1.setText(Tourney.TourneyShortNameZagl(tsys.TOpisZagl) + ", №" + MD.LzeOtvet[i][2]);

            ET2.setText(" " + Team.Nam[MD.LzeOtvet[i][1]]);

            // The flag drawable is looked up by the lowercase nation code; getIdentifier returns 0
            // for a missing name and getDrawable then throws Resources.NotFoundException, so every
            // nation needs a drawable.
            Drawable icon = getResources().getDrawable(getResources().getIdentifier(Team.Nat[MD.LzeOtvet[i][1]].toLowerCase(), "drawable", getPackageName()));
            Drawable scaledIcon = scaleImage(icon, 0.5f);
            ET2.setCompoundDrawablesWithIntrinsicBounds(scaledIcon, null, null, null);

            ET3.setText(Team.ChanceToWin(Main.W, MD.LzeOtvet[i][1])+"%");

            // Column 3 equal to 1 selects the home icon; any other value selects the guest icon.
            if (MD.LzeOtvet[i][3] == 1)
                icon = getResources().getDrawable(getResources().getIdentifier("home", "drawable", getPackageName()));
            else
                icon = getResources().getDrawable(getResources().getIdentifier("guest", "drawable", getPackageName()));
            scaledIcon = scaleImage(icon, 0.6f);
            ET1.setCompoundDrawablesWithIntrinsicBounds(scaledIcon, null, null, null);
            }
        }
        //Показ заглушки, если будущих матчей нет
        if (MD.LzeOtvetCount<0) {
            TextView ET1 = findViewById(getResources().getIdentifier("tMSFutureM" + 1, "id", getPackageName()));
            TextView ET2 = findViewById(getResources().getIdentifier("tMSFutureM" + 2, "id", getPackageName()));
            TextView ET3 = findViewById(getResources().getIdentifier("tMSFutureM" + 3, "id", getPackageName()));
            //Маленький шрифт (обрезка длинных названий турниров)
            ET1.setTextSize(12);
            ET2.setTextSize(12);
            ET3.setTextSize(12);
            ET3.setGravity(Gravity.RIGHT);
            ET1.setMaxLines(1);
            ET2.setMaxLines(1);
            ET3.setMaxLines(1);
            ET1.setPadding(0, 0, -100, 0);
            ET2.setPadding(0, 0, -100, 0);
            //Нет иконок
            ET1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ET2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ET3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            //Показ и текст строки
            TableRow row = findViewById(getResources().getIdentifier("TRowMSFuture1", "id", getPackageName()));
            row.setVisibility(View.VISIBLE);
            ET1.setText("-");
            ET2.setText("Матчей нет");
            ET3.setText("");
        }
    }

    //Переключение между письмами
    public void Click_SoobNextPrev (View view) {
        // Cur is clamped to the range 1..Soob.N; with N 0, Next sets Cur to 0 and Show_Soob raises
        // it back to 1.
        if (view == findViewById(R.id.butSoobPrev)) {
            Soob.Cur--;
            if (Soob.Cur<=0) Soob.Cur = 1;
        }
        if (view == findViewById(R.id.butSoobNext)) {
            Soob.Cur++;
            if (Soob.Cur>=Soob.N) Soob.Cur = Soob.N;
        }
        Show_Soob();
    }
    public void Click_SoobAnswer (View view1) {
        // Answers 1 to 4 come from the four answer buttons; any other view leaves 0. The value is
        // copied into a final local so the delayed Runnable can read it.
        if (WaitForAnswer) return;
        int eAns = 0;
        if (view1 == findViewById(R.id.butSoobA1)) eAns = 1;
        if (view1 == findViewById(R.id.butSoobA2)) eAns = 2;
        if (view1 == findViewById(R.id.butSoobA3)) eAns = 3;
        if (view1 == findViewById(R.id.butSoobA4)) eAns = 4;
        int eAnsFinal = eAns;
        WaitForAnswer = true;
        view1.startAnimation(animAlpha);
        // The no-argument Handler posts to the current thread's looper, here the UI thread, so the
        // answer runs 100 ms later on the UI thread after the fade starts.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
           @Override
           public void run() {
               Soob_MakeAnswer (eAnsFinal);
               WaitForAnswer = false;
           }
        }, 100);
    }

    //Основные кнопки
    public void Click_MainButton (View view1) {
        // Each navigation button plays the fade and runs its action 100 ms later. There is no
        // pending-tap guard here, so quick repeated taps each schedule the action.
        if (view1 == findViewById(R.id.butMain1)) {
            view1.startAnimation(animAlpha);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ButMain1();
                }
            }, 100);
        }
        else
        if (view1 == findViewById(R.id.butMain2)) {
            view1.startAnimation(animAlpha);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ButMain2();
                }
            }, 100);
        }
        else
        if (view1 == findViewById(R.id.butMain3)) {
            view1.startAnimation(animAlpha);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ButMain3();
                }
            }, 100);
        }
        else
        if (view1 == findViewById(R.id.butMain4)) {
            view1.startAnimation(animAlpha);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ButMain4();
                }
            }, 100);
        }
    }

    public void ButMain1() {
        Intent intent;
        // The roster opens only when a team is chosen.
        if (Main.W>0) {
            intent = new Intent(this, roster.class);
            startActivity(intent);
        }
    }

    public void ButMain2() {
        Intent intent = new Intent(this, MyTeamAct.class);
        startActivity(intent);
    }

    public void ButMain3() {
        if (Main.W>0) {
            if (!Team.IsSbor(Main.W)) {
                // The current league tourney opens at phase 0: league index times 10 for club
                // teams, and the league index plus 200, times 10, for IsSbor teams (league 3 gives
                // 2030). With no team chosen, code 10 opens and ShowTourneyRej keeps its old
                // value.
                MD.ShowTourney = Team.Leag[Main.W] * 10;
                MD.ShowTourneySeason = Main.Season;
                MD.ShowTourneyRej = 0;
            } else {
                MD.ShowTourney = (Team.Leag[Main.W] + 200) * 10;
                MD.ShowTourneySeason = Main.Season;
                MD.ShowTourneyRej = 0;
            }
        } else {
            MD.ShowTourneySeason = Main.Season;
            MD.ShowTourney = 10;
        }
        Intent intent = new Intent(this, TourneyScreen.class);
        startActivity(intent);
    }

    /**
     * Advances the game one calendar step, passing ordered gates. Any message with a type above 0
     * blocks it. A club team with TrDay 0 gets the transfer prompt instead. A pending match opens
     * the roster and finishes this screen. A non-empty CanCalendar text is shown and blocks the
     * step.
     */
    public void ButMain4() {
        int i = 0;
        //Нельзя вызвать календарь, пока есть непрочитанные письма
        for (i = 1; i <= Soob.N; i++) if (Soob.V[i]>0) {
            ShowMessage("Прежде необходимо ответить на все сообщения...");
            return;
        }

        //Проверка - нужно ли начинать трансферы?
        if ((Main.W > 0) && (!Team.IsSbor(Main.W) & (trans.TrDay == 0))) {
            StartTransfers();
            return;
        }

        Intent intent;
        if (mp.NeedPlayMatch) {   //проиграть матч
            MD.RosterTableRejim = 0;
            intent = new Intent(this, roster.class);
            startActivity(intent);
            finish();
            return;
        }

        //Проверка возможности прокрутки иры
        if (!Main.CanCalendar().equals("")) {
            ShowMessage(Main.CanCalendar());
            return;
        }

        //начать новую игру
        mp.MatchMode = false;
        mp.InMatch = false;
        Soob.N = 0;
        Soob.Cur = 1;
        tsys.Calendar_Proschet(this);
        // If the step set mp.NeedPlayMatch, the next press of this button takes the pending-match
        // branch above.
        if (mp.NeedPlayMatch) Main.BeforeMatch(this);
        Show_Soob();
        // The table is not redrawn while MD.JerebDoNotRefreshCalendar is set; answering a draw
        // message clears it.
        if (!MD.JerebDoNotRefreshCalendar) Draw_FutureMatchTable();
    }

    public void StartTransfers() {
        //Проверим - есть ли необходимость по минимуму спортсменов или нужно делать ассистенту менеджера?
        boolean AutoTrans = false;
        // AutoTrans needs at least one vacancy across positions 1 to 4 and a positive TransPop. It
        // changes only the prompt text; "Да" starts transfers the same way in both cases.
        if ((trans.PosVac(1)+trans.PosVac(2)+trans.PosVac(3)+trans.PosVac(4)>0)&&(trans.TransPop>0)) AutoTrans = true;
        //Загрузка диалога
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle("");
        if (!AutoTrans) quitDialog.setMessage("Начать трансферы спортсменов?");
        else quitDialog.setMessage("Состав команды недоукомплектован. Позволить ассистенту менеджера самому набрать состав?");
        quitDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { //Запустить трансфрты
                StartTransfers_Now();
            }
        });
        quitDialog.setNegativeButton("Нет", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { //Не начинать трансферы
            }
        });
        quitDialog.show();
    }

    public void StartTransfers_Now() {
        // Wait-screen type 1 is set before waitactivity starts. This screen is not finished, so it
        // resumes afterwards.
        MD.WaitActivityTyp = 1;
        Intent intent = new Intent(this, waitactivity.class);
        startActivity(intent);
    }

    //Вывод задумки письма
    public void Show_Soob() {
        // Cur is clamped down before it is clamped up, so with N 0 it ends at 1 and the title
        // reads "1/0".
        if (Soob.Cur>=Soob.N) Soob.Cur = Soob.N;
        if (Soob.Cur<1) Soob.Cur = 1;
        ((TextView)findViewById(R.id.tSoobZagl)).setText("Сообщения: "+Soob.Cur+"/"+Soob.N);
        //Подсказки при повторном захожении
        if (!Main.Tutorial[23]) for (int bb=1; bb<=MT.PlayerCount; bb++) {
            if ((trans.Contract[bb]== -2)|(trans.Contract[bb]== -3)) {
                openTutorial(23);
                break;
            }
        }
        // Hints 22, 21 and 20 depend on the type of the shown message; more than one can open at
        // once, stacking dialogs.
        if ((!Main.Tutorial[22])&(Soob.V[Soob.Cur]==2)&&(Team.IsSbor(Main.W))) openTutorial(22);
        if ((!Main.Tutorial[21])&(Soob.V[Soob.Cur]==-2)) openTutorial(21);
        if ((!Main.Tutorial[20])&(Soob.V[Soob.Cur]==38)) openTutorial(20);
        Button butP = findViewById(R.id.butSoobPrev);
        // Prev is hidden on the first message, and Next is hidden on the last one or when the list
        // is empty.
        if (Soob.Cur==1) butP.setVisibility(View.GONE);
        else butP.setVisibility(View.VISIBLE);
        Button butN = findViewById(R.id.butSoobNext);
        if ((Soob.Cur==Soob.N)|(Soob.N==0)) butN.setVisibility(View.GONE);
        else butN.setVisibility(View.VISIBLE);
        //Обычный вывод письма
        if ((Soob.Cur<=Soob.N)&(Soob.N>0)&(Soob.Cur>0)) {
            ((TextView)findViewById(R.id.tSoobText)).setText(Html.fromHtml(Soob.SoobProcessing(Soob.T[Soob.Cur])));
            // The answer buttons read Soob.Var1..Var4 after this call, so it must come first; an
            // empty variant hides its button, which leaves between zero and four buttons.
            Soob.Soob_GetTextVariants();
            Button butt1 =findViewById(R.id.butSoobA1);
            if (Soob.Var1.equals("")) butt1.setVisibility(View.GONE);
            else butt1.setVisibility(View.VISIBLE);
            butt1.setText(Soob.Var1);
            Button butt2 =findViewById(R.id.butSoobA2);
            if (Soob.Var2.equals("")) butt2.setVisibility(View.GONE);
            else butt2.setVisibility(View.VISIBLE);
            butt2.setText(Soob.Var2);
            Button butt3 =findViewById(R.id.butSoobA3);
            if (Soob.Var3.equals("")) butt3.setVisibility(View.GONE);
            else butt3.setVisibility(View.VISIBLE);
            butt3.setText(Soob.Var3);
            Button butt4 =findViewById(R.id.butSoobA4);
            if (Soob.Var4.equals("")) butt4.setVisibility(View.GONE);
            else butt4.setVisibility(View.VISIBLE);
            butt4.setText(Soob.Var4);
        }
        else { //Нет писем
            ((TextView)findViewById(R.id.tSoobText)).setText("Сообщений нет");
            ((Button)findViewById(R.id.butSoobA1)).setVisibility(View.GONE);
            ((Button)findViewById(R.id.butSoobA2)).setVisibility(View.GONE);
            ((Button)findViewById(R.id.butSoobA3)).setVisibility(View.GONE);
            ((Button)findViewById(R.id.butSoobA4)).setVisibility(View.GONE);

        }
        // The header is redrawn on every message refresh, so money and counts follow each answer.
        // The draw panel is then hidden and the inbox shown, which is how finishing a draw returns
        // to the messages.
        Draw_Head();
        //Отключение жеребьёвки
        ((LinearLayout)findViewById(R.id.LinearLayoutJereb)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.LinearLayoutPochta)).setVisibility(View.VISIBLE);
    }

    //Ответ на письмо
    public void Soob_MakeAnswer(int k) {
        //Переговоры
        if (Soob.V[Soob.Cur]==2) {
            // Routes on the current message type Soob.V[Soob.Cur] and the answer k. Branches that
            // open another screen or refuse the answer return early; all others fall through to
            // Soob.Soob_Answer, the refresh and the save at the end. For type 2, any answer opens
            // playprof in talk mode for the player whose MT index is stored in Dop[Cur][0],
            // converted through MT.PId.
            MD.ShowPlayer = MT.PId[Soob.Dop[Soob.Cur][0]];
            MD.PPInCubik = false;
            MD.PPTalkStage = 10;
            MD.PPInTalks = true;
            Intent intent = new Intent(this, playprof.class);
            startActivity(intent);
            return;
        }
        //Конец сезона
        if ((Soob.V[Soob.Cur]>=8)&(Soob.V[Soob.Cur]<=10)) {
            // For season-end types 8 to 10, answer 1 opens MyTeamAct in mode 5 and leaves the
            // message open. Any other answer clears the list, starts the new season, and continues
            // to the later checks and Soob_Answer.
            if (k==1) {
                MD.ShowMTRej = 5;
                Intent intent = new Intent(this, MyTeamAct.class);
                startActivity(intent);
                return;
            }
            //Новый сезон
            Soob.N = 0;
            MT.StartNewSeason(this);
        }
        //Межсезонный турнир
        if ((Soob.V[Soob.Cur]==11)&(k==1)) { tsys.MezSeason_Create(1, this); Draw_FutureMatchTable();}
        //Межсезонный турнир: нужны 3 приглашённые команды
        if (Soob.V[Soob.Cur]==12) {
            // Type 12 needs all three invite slots to be non-zero; a zero in any slot shows the
            // hint and leaves the message unanswered.
            if ((Main.MezSeasonInvite[0]==0)|(Main.MezSeasonInvite[1]==0)|(Main.MezSeasonInvite[2]==0)) {
                ShowMessage("Необходимо пригласить 3 команды (войдите в профиль команд, выберите в меню соответствующий пункт).");
                return;
            }
            else {
                tsys.MezSeason_Create(1, this);
                Draw_FutureMatchTable();
            }
        }
        //Жеребьёвка
        if ((Soob.V[Soob.Cur]==13)&(k==1)) {
            // For type 13, answer 1 stores the tourney and sets the message type to 0 so
            // ButMain4's gate no longer counts it. It then runs the post-draw step and shows the
            // draw panel, returning without Soob_Answer.
            MD.JerebTourney = Soob.Dop[Soob.Cur][0];
            Soob.V[Soob.Cur] = 0;
            Soob.Soob_AfterJereb(Soob.Dop[Soob.Cur][0], this);
            MD.JerebDoNotRefreshCalendar = false;
            Start_Jereb();
            return;
        }
        // Answer 2 runs the same post-draw step without the animated draw, redraws the table and
        // then falls through to Soob_Answer.
        if ((Soob.V[Soob.Cur]==13)&(k==2)) {
            Soob.Soob_AfterJereb(Soob.Dop[Soob.Cur][0], this);
            MD.JerebDoNotRefreshCalendar = false;
            Draw_FutureMatchTable();
        }
        //Платный ответ - проверка денег
        if (((Soob.V[Soob.Cur]==25)|(Soob.V[Soob.Cur]==26)|(Soob.V[Soob.Cur]==27))&(k==1)&(Main.D<Soob.Dop[Soob.Cur][1])) {
            ShowMessage("Недостаточно денег!");
            return;
        }
        //Проверка денег в зависимости от типа
        if ((Soob.V[Soob.Cur]==29)&(k==1)) {
            // For type 29, the required money is the base amount times a factor chosen by
            // Dop[Cur][0]: 6 needs x4, 7 needs x10 and 8 needs x3 (base 500 with type 7 needs
            // 5000). Other kinds are not checked.
            int Money = Soob.Dop[Soob.Cur][1];
            int Type = Soob.Dop[Soob.Cur][0];
            if ((Type==6)&(Main.D<Money*4)) {
                ShowMessage("Недостаточно денег!");
                return;
            }
            if ((Type==7)&(Main.D<Money*10)) {
                ShowMessage("Недостаточно денег!");
                return;
            }
            if ((Type==8)&(Main.D<Money*3)) {
                ShowMessage("Недостаточно денег!");
                return;
            }
        }
        //Автогонки
        if (Soob.V[Soob.Cur]==38) {
            //В заезд
            if (k==1) {
                // For type 38, answer 1 clears the message type, starts the race and hands over to
                // bestplayer, finishing this screen. Answer 2 simulates the race and falls through
                // to Soob_Answer.
                Soob.V[Soob.Cur] = 0;
                bp.Start_BPRace(this);
                Intent intent = new Intent(this, bestplayer.class);
                startActivity(intent);
                finish();
                return;
            }
            //Пропустить
            if (k==2) bp.RaceSimulate(this);
        }
        //Следующий матч
        if ((Soob.V[Soob.Cur]==-1)|(Soob.V[Soob.Cur]==-4)) {
            //Информация
            if (k==1) {
                // For types -1 and -4, answer 1 opens the next tourney, answer 2 the opponent's
                // profile in mode 0 and answer 3 in mode 3; answer 4 falls through.
                MD.ShowTourney = mp.NextTourney;
                MD.ShowTourneyRej = 0;
                Intent intent = new Intent(this, TourneyScreen.class);
                startActivity(intent);
                return;
            }
            if (k==2) {
                MD.ShowTeam = mp.NextSoper;
                MD.ShowTeamRej = 0;
                Intent intent = new Intent(this, teamprof.class);
                startActivity(intent);
                return;
            }
            if (k==3) {
                MD.ShowTeam = mp.NextSoper;
                MD.ShowTeamRej = 3;
                Intent intent = new Intent(this, teamprof.class);
                startActivity(intent);
                return;
            }
        }
        if (Soob.V[Soob.Cur]==-2) {
            if (k==1) {
                // For type -2, answer 1 opens the current match tourney in mode 1 and answer 3 in
                // mode 0, both with match 1000. Answer 2 opens MyTeamAct in mode 6.
                MD.ShowTourney = mp.MTourney;
                MD.ShowTourneyRej = 1;
                MD.ShowTourneyMatch = 1000;
                Intent intent = new Intent(this, TourneyScreen.class);
                startActivity(intent);
                return;
            }
            if (k==2) {
                MD.ShowMTRej = 6;
                Intent intent = new Intent(this, MyTeamAct.class);
                startActivity(intent);
                return;
            }
            if (k==3) {
                MD.ShowTourney = mp.MTourney;
                MD.ShowTourneyRej = 0;
                MD.ShowTourneyMatch = 1000;
                Intent intent = new Intent(this, TourneyScreen.class);
                startActivity(intent);
                return;
            }
        }
        //Правила
        if (Soob.V[Soob.Cur]==-5) if (k==1) {
            // For type -5, answer 1 opens MyTeamAct in mode -1 with rules section 0.
            MD.ShowMTRej = -1;
            MD.ShowRulesRazdel = 0;
            Intent intent = new Intent(this, MyTeamAct.class);
            startActivity(intent);
            return;
        }
        // Every answer that reaches this point is recorded, redrawn and saved at once.
        Soob.Soob_Answer(k);
        Show_Soob();
        AutoSaveGame();
    }

    //Жеребьёвка
    public void Start_Jereb(){
        // MD.JerebKol counts how many reveal steps have been shown. It starts at 0, then the grid
        // is laid out and filled.
        MD.JerebKol=0;
        Show_Jereb();
        ReDraw_Jereb();
    }
    public void Show_Jereb() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "vox.ttf");
        // The tsys fields read below and in ReDraw_Jereb (Komand, TiLeag, PromT, TId) come from
        // this call.
        tsys.LoadTourney(MD.JerebTourney, Main.Season, false, this);
        String zagl=tsys.TOpisZagl;
        if (tsys.TOpisFasaWithoutTour.equals("")) zagl=tsys.TOpisZagl;
        else zagl=tsys.TOpisZagl+". "+tsys.TOpisFasaWithoutTour;
        ((TextView)findViewById(R.id.tJerebZagl)).setText(zagl);
        ((LinearLayout)findViewById(R.id.LinearLayoutJereb)).setVisibility(View.VISIBLE);
        ((LinearLayout)findViewById(R.id.LinearLayoutPochta)).setVisibility(View.GONE);

        // Resets a 25-row by 7-column grid of cells tJereb{row}x{col}. Left groups use columns 1
        // to 3 and right groups use 5 to 7, with column 4 as a 5 dp gap. Position columns 1 and 5
        // are 15 dp wide, name columns 2 and 6 share the free width, and value columns 3 and 7 are
        // 30 dp. Position columns are hidden when groups have two teams.
        for (int i=0; i<=24; i++) for (int j=1; j<=7; j++) {
            TextView tempET = findViewById(getResources().getIdentifier("tJereb"+i+"x"+j, "id", getPackageName()));
            tempET.setText("");                                                                                              //Снимаем надписи
            tempET.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tempET.setBackgroundResource(0);
            TableRow.LayoutParams pp = null;
            if ((j==2)|(j==6)) pp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if ((j==1)|(j==5)) pp = new TableRow.LayoutParams(dpToPx(15), ViewGroup.LayoutParams.MATCH_PARENT, 0);
            if ((j==3)|(j==7)) pp = new TableRow.LayoutParams(dpToPx(30), ViewGroup.LayoutParams.MATCH_PARENT, 0);
            if (j==4) pp = new TableRow.LayoutParams(dpToPx(5), ViewGroup.LayoutParams.MATCH_PARENT, 0);
            tempET.setLayoutParams(pp);
            tempET.setTypeface(tf, Typeface.NORMAL);
            if ((j==3)|(j==7)) tempET.setGravity(Gravity.CENTER);
            if ((j==1)|(j==5)) {
                if (tsys.TiLeag==2) tempET.setVisibility(View.GONE);
                else tempET.setVisibility(View.VISIBLE);
            }
        }
        //Названия групп
        if (tsys.TiLeag>2) { //В двухкомандных лигах отображение не нужно
        // There are Komand / TiLeag groups. Odd groups go left and even groups go right, and each
        // pair of groups shares a block of TiLeag + 2 rows with the header in the block's first
        // row. With TiLeag 4, groups 1 and 2 head row 0 over rows 1 to 4, and groups 3 and 4 head
        // row 6.
        int n = tsys.Komand / tsys.TiLeag;
        for (int i=1; i<=n; i++) {                                                                                                     //Показываем и красим лиги
            int d = (tsys.TiLeag+2)*((i-1)/2);
            int js=0;
            if (i%2==1) js=2; else js=6;
            TextView tempET = findViewById(getResources().getIdentifier("tJereb" + (d) + "x" + (js), "id", getPackageName()));
            // Only groups 1 to 12 get a name; a later group keeps a blank but still colored
            // header.
            if (i==1) tempET.setText("Группа A");
            if (i==2) tempET.setText("Группа B");
            if (i==3) tempET.setText("Группа C");
            if (i==4) tempET.setText("Группа D");
            if (i==5) tempET.setText("Группа E");
            if (i==6) tempET.setText("Группа F");
            if (i==7) tempET.setText("Группа G");
            if (i==8) tempET.setText("Группа H");
            if (i==9) tempET.setText("Группа I");
            if (i==10) tempET.setText("Группа J");
            if (i==11) tempET.setText("Группа K");
            if (i==12) tempET.setText("Группа L");
            tempET.setBackgroundResource(R.drawable.grad_soper);
            for (int j=1; j<=tsys.TiLeag; j++) {
                if (i%2==1) js=1; else js=5;
                TextView tempET1 = findViewById(getResources().getIdentifier("tJereb" + (d + j) + "x" + (js), "id", getPackageName()));
                tempET1.setText(j+".");
                // The first PromT positions of each group get the promotion background.
                if (j<=tsys.PromT) tempET1.setBackgroundResource(R.drawable.grad_posprom);
            }
        }
        }
        // For two-team pairings, each pair i sits in row i-1 with a dash in the gap column between
        // the two names.
        if (tsys.TiLeag==2) {                                                                                                           //При парах команд ставим прочерк между ними
            int n = tsys.Komand / tsys.TiLeag;
            for (int i=1; i<=n; i++) {
                int js=4;
                TextView tempET = findViewById(getResources().getIdentifier("tJereb" + (i-1) + "x" + (js), "id", getPackageName()));
                tempET.setText("-");
                tempET.setGravity(Gravity.CENTER);
            }
        }
    }
    public void ReDraw_Jereb() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "vox.ttf");
        int bb=0, zap=0;
        // A team's reveal rank is 1 plus the number of teams bb for which Team.Sravn(team k, team
        // bb) is true. The team is drawn once the rank is at most JerebKol, so equal ranks appear
        // on the same step; with Sravn true for two teams, the team appears on step 3. Revealed
        // cells are rewritten on each call with the same content.
        for (int k=1; k<=tsys.Komand; k++) {
            zap=0;
            for (bb=1; bb<=tsys.Komand; bb++) if (Team.Sravn(tsys.TId[k], tsys.TId[bb]) == true) zap++;
            zap=zap+1;
            if (zap<=MD.JerebKol) {
                int js=5;
                // Column side: in pairings an even k goes right and an odd k goes left; in groups
                // the side follows the parity of Tourney.TeamGroup(k).
                if (((tsys.TiLeag==2)&(k%2==0))) js=5;
                else js=1;
                if ((tsys.TiLeag>2)&(Tourney.TeamGroup(k)%2==0)) js=5;

                // Row: in pairings it is (k-1)/2, so teams 3 and 4 share row 1. In groups it is
                // the position (k-1) % TiLeag + 1 plus the block offset; with TiLeag 4, k 7 in
                // group 2 lands in row 3 on the right.
                if (tsys.TiLeag==2)   bb=(k-1)/2;                              //Две команды в группе
                else bb=1;
                if (tsys.TiLeag>2) bb=((k-1)%tsys.TiLeag+1)+(tsys.TiLeag+2)*((Tourney.TeamGroup(k)-1)/2);

                TextView tempET = findViewById(getResources().getIdentifier("tJereb" + (bb) + "x" + (js+1), "id", getPackageName()));
                tempET.setText(" "+Team.Nam[tsys.TId[k]]);
                tempET.setPadding(0,0,-100,0);
                // The player's team is written in bold.
                if (tsys.TId[k] == Main.W) tempET.setTypeface(tf, Typeface.BOLD);
                Drawable icon = getResources().getDrawable(getResources().getIdentifier(Team.Nat[tsys.TId[k]].toLowerCase(), "drawable", getPackageName()));
                tempET.setCompoundDrawablesWithIntrinsicBounds(icon , null, null, null);

                tempET = findViewById(getResources().getIdentifier("tJereb" + (bb) + "x" + (js+2), "id", getPackageName()));
                // The value column shows the team's league short name in league-cup tourneys and
                // its power as an integer otherwise.
                if (Tourney.IsLeagueCup(MD.JerebTourney/10)) tempET.setText(Tourney.TeamLeagShortName(tsys.TId[k]));
                else tempET.setText(String.valueOf((int) (Team.Pow[tsys.TId[k]])));
            }
        }
        //кнопки
        Button but1 = findViewById(R.id.butJereb1);
        // Button 1 reads "Начать" before the first step and "Далее..." after it, and is hidden
        // once JerebKol reaches Komand; button 2 then changes from "Показать всё" to "Завершить".
        if (MD.JerebKol==0) but1.setText("Начать");
        if (MD.JerebKol>0) but1.setText("Далее...");
        if (MD.JerebKol<tsys.Komand) but1.setVisibility(View.VISIBLE);
        else but1.setVisibility(View.INVISIBLE);
        Button but2 = findViewById(R.id.butJereb2);
        if (MD.JerebKol<tsys.Komand) but2.setText("Показать всё");
        else but2.setText("Завершить");
    }

    public void Click_Jereb (View view) {
        if (view == findViewById(R.id.butJereb1)) {
            // Each tap raises the reveal limit by one rank, which can show several teams that
            // share a rank.
            MD.JerebKol ++;
            ReDraw_Jereb();
        }
        if (view == findViewById(R.id.butJereb2)) {
            if (MD.JerebKol<tsys.Komand) {
                // The first press reveals everything, and the next press closes the draw.
                MD.JerebKol = tsys.Komand;
                ReDraw_Jereb();
            }
            else {
                // Show_Soob hides the draw panel and shows the inbox again after the table is
                // redrawn.
                Draw_FutureMatchTable();
                Show_Soob();
            }
        }
    }

    //Тестовое мероприятие - заезд
    public void Test_BPRace (View v) {
    }
}
