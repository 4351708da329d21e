/*
 * Shows a looping wait animation while heavy work runs in the background, then opens mains.
 * onCreate locks portrait, swallows back presses and starts a 100 ms timer; the first tick
 * launches MyTask, whose doInBackground runs WaitDo and whose onPostExecute stops the timer and
 * calls FinishWait. WaitDo picks its job from MD.WaitActivityTyp: 1 runs AI transfers, 2 builds a
 * new game.
 */
package com.milevan.sportmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class waitactivity extends AppCompatActivity
{
   /**
    * Animation counter: -1 before the first tick, 0 triggers the task, then 1 to 4 select the
    * waitingN image.
    */
   int iNomPic;
   CountDownTimer MyTimer;
   MyTask mt;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_waitactivity);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      OnBackPressedCallback callback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            // кнопка назад во время ожидания игнорируется
         }
      };
      getOnBackPressedDispatcher().addCallback(this, callback);
      iNomPic = -1;
      startTimer();
   }//onCreate

   public void  FinishWait()
   { // финиш загрузок, запускаем mains
      Intent intent = new Intent(this, mains.class);
      startActivity (intent);
      // Finishing removes the wait screen so back cannot return to it.
      finish();
   }//FinishWait

   public void  WaitDo()
   {
      if (MD.WaitActivityTyp == 1) { //трансферы

         MD.WaitActivityTyp = 0;
         trans.Make_Transfers_AI(this);
      }
      if (MD.WaitActivityTyp == 2)
      { //запуск новой игры
         Main.GameSlot = new Random().nextInt(10000000);

         Sostav.NeedRus = MD.NewGameRusNames;
         if (MD.NewGameEasy) Main.GameLevel = 1;else Main.GameLevel = 0;
         MD.IsStartGame = true;
         Main.StartNewGame(this);

         Sostav.MyDB = new DBHelper(this.getApplicationContext());
         Sostav.DB = Sostav.MyDB.getWritableDatabase();
         // Both tables are dropped and rebuilt through the helper's onCreate before CreateBD fills
         // them for the new game.
         Sostav.DB.execSQL("DROP TABLE IF EXISTS roster");
         Sostav.DB.execSQL("DROP TABLE IF EXISTS matchres");
         Sostav.MyDB.onCreate(Sostav.DB);

         Sostav.CreateBD(this);

         MT.StartGame();
         carrier.Rep = 70;
         MT.InitTeam();

         MT.StartNewSeason(this);

         // The start flag is cleared only after the season has started, just before saving.
         MD.IsStartGame = false;
         MD.JerebDoNotRefreshCalendar = false;
         Main.SaveGame(this);
      }
   }//WaitDo

   class  MyTask extends AsyncTask<Void,Void,Void>
   {

      @Override
      protected Void doInBackground(Void... arg0)
      {
         // Runs off the UI thread, so the work here must not touch views.
         WaitDo();   // длительная загрузка в фоне
         return null;
      }//doInBackground

      @Override
      protected void onPostExecute(Void st)
      {
         super.onPostExecute(st);
         cancelTimer();
         FinishWait();
      }//onPostExecute

   }//MyTask

   void startTimer() {
      MyTimer= new CountDownTimer(100, 100)
      {
         @Override
         public void onTick(long MSUntilFinished)
         {
            Tick();
         }

         @Override
         public void onFinish(	) //перезапуск таймера
         {
            // Restarting on finish makes the timer repeat until cancelTimer is called.
            MyTimer.start();
         }
      };
      MyTimer.start();
   } //startTimer

   void cancelTimer() {if (MyTimer != null) MyTimer.cancel();
   }

   @Override
   protected void onDestroy() {cancelTimer(); super.onDestroy();}

   public void  Tick()
   {
      iNomPic = iNomPic + 1;
      if(iNomPic==0)
      { //первый тик - запуск фоновой задачи
         mt= new MyTask();
         mt.execute();
         // Skips straight to 1 so the first frame shown is waiting1.
         iNomPic = iNomPic + 1;
      }
      // Wraps 5 back to 1, so the counter runs 1, 2, 3, 4, 1 and so on, cycling four images.
      if(iNomPic==5) {iNomPic = 1;
      }
      // подставить картинку waitingN
      @SuppressLint("UseCompatLoadingForDrawables")
      Drawable drawable =getResources().getDrawable(getResources().getIdentifier("waiting" +//app/src/main/res/drawable/
            iNomPic,"drawable",getPackageName()));
      ((ImageView)findViewById(R.id.imWaitingImage)).setImageDrawable(drawable);
   } //Tick

}//waitactivity
