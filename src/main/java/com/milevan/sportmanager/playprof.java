package com.milevan.sportmanager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Random;
import java.util.Scanner;

public class playprof extends AppCompatActivity {
    /**
     * Drives the dice-shake animation; startTimer creates a new instance on each reveal click and
     * cancelTimer stops the one stored here, so only the latest timer is referenced.
     */
    CountDownTimer MyTimer;
    /**
     * Index of the last filled slot in SFactorZn and SFactor, or -1 when GetTransFactor found no
     * modifier; Show_ContrCubikThrow reads it to decide how many factor rows to show.
     */
    int SFactorKol;
    /**
     * Upper bound on career lines; Show_Profile builds the view ids tCarrierInfo1 to
     * tCarrierInfo12 and TRowPProfCar1 to TRowPProfCar12 by name from this value.
     */
    int GrKolY = 12;
    /**
     * Signed dice modifier of each factor found by GetTransFactor, parallel by index to SFactor.
     */
    int[] SFactorZn = new int[5];
    /**
     * Text of each factor, written to the same slot as its value in SFactorZn.
     */
    String[] SFactor = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because window features cannot
        // be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_playprof);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Handle back button with OnBackPressedCallback
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The back press goes through the same leave check as Click_Close, so it is
                // ignored with a toast while dice are out or a talk is at stage 1, 11 or 12.
                openQuitProfDialog();
            }
        };
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // When MT.XarAbs[1][1] is zero the whole task is finished and onCreate returns before any
        // view is filled, so none of the later steps run.
        if (MT.XarAbs[1][1] == 0) {finishAffinity(); return;}
        // Opening the profile while mp.InMatch is set drops a talk left open, unless
        // Draw_OtherScreen reopens it for an own player whose contract is in talks state.
        if (mp.InMatch) MD.PPInTalks = false;

        // Show_Profile must run first: it loads the player into Sostav, and for another club also
        // that club's roster, which PlayerPrice, Need_ShowContractButton and the talk screens then
        // read.
        Show_Profile();
        Draw_OtherScreen();

        //пропускаем касания вне окошка и отслеживаем их
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // With the non-modal flag, touches outside the window go to what lies behind it, and this
        // flag makes the window still receive an ACTION_OUTSIDE event, which dispatchTouchEvent
        // inspects.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        //меняем размеры окошка
        if (getWindow() != null) {int kx=(int) (getResources().getDisplayMetrics().widthPixels*0.95);int ky=(int) (getResources().getDisplayMetrics().heightPixels*0.85);getWindow().setLayout(kx,ky);}

    }

    @Override
    protected void onDestroy(){
        // Main.SaveGame runs on every destroy, so changes made by talks are stored however the
        // window is closed.
        AutoSaveGame();
        super.onDestroy();
    }

    public void AutoSaveGame() {
        Main.SaveGame(this);
    }

    //нельзя покинуть в процессе отработки контракта
    boolean CheckCanLeave(){
        // Returns false, after a toast, while dice are out or while a talk is open at stage 1, 11
        // or 12; any other state lets the window close.
        if (MD.PPInCubik) {ShowMessage("Сначала закончите переговоры");return false;}
        // Stages 0 and 10 are not in the list, so the first offer to a club or an own renewal can
        // still be abandoned by leaving before a roll.
        if ((((MD.PPTalkStage==1)|(MD.PPTalkStage==11)|(MD.PPTalkStage==12))&MD.PPInTalks)) {ShowMessage("Сначала закончите переговоры");return false;}
        return true;
    }

    public void openQuitProfDialog() {
        if (!CheckCanLeave()) return;
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An outside touch is consumed when leaving is blocked, so default handling never sees it;
        // otherwise it goes on through normal dispatch like any other event.
        if (ev.getAction() == ev.ACTION_OUTSIDE) {if (!CheckCanLeave()) return true;}
        return super.dispatchTouchEvent(ev);
    }

    //создать таймер
    void startTimer() {MyTimer = new CountDownTimer(80, 80) {
        // Each tick steps the animation once; onFinish restarts the same timer, so Tick keeps
        // being called until cancelTimer stops it, from Tick or from Click_TransCubik.
        public void onTick(long millisUntilFinished) {Tick();}
        @Override
        public void onFinish() {MyTimer.start();}
    };MyTimer.start();}

    /**
     * The null check covers the first call, before startTimer has ever run.
     */
    void cancelTimer() {if (MyTimer!=null) MyTimer.cancel();}

    public void Tick() {
        // Click_TransCubik sets MD.PPCubikThrowTime to 10, so a reveal runs ten ticks: nine image
        // swaps at counts 9 down to 1, then at 0 the real faces are drawn and the timer stopped.
        MD.PPCubikThrowTime-=1;
        ImageView itemImg;
        if (MD.PPCubikThrowTime<=0){
            // Show_ContrCubikThrow draws every die flagged visible with its face, including the
            // one just revealed, and updates the totals.
            Show_ContrCubikThrow();
            cancelTimer();
        }
        else {
            // MD.PPCubikThrowNom, set by Click_TransCubik, selects the shaking view; any value
            // other than 1 or 2 uses the third die.
            if (MD.PPCubikThrowNom == 1) {itemImg = findViewById(R.id.imTransCubik1);}
            else if (MD.PPCubikThrowNom == 2) {itemImg = findViewById(R.id.imTransCubik2);}
            else {itemImg = findViewById(R.id.imTransCubik3);}
            // Even counts show cubik0 and odd counts cubik0throw, so the two images alternate on
            // each tick.
            if (MD.PPCubikThrowTime % 2 == 0) {itemImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik0", "drawable", getPackageName())));}
            else {itemImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik0throw", "drawable", getPackageName())));}
        }
    }

    //......................................................НЕ ЭКРАННЫЕ СТАНДАРТНЫЕ ФУНКЦИИ...........................................................................
    public void ShowMessage(String message){
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(this, message, duration);
        toast.show();
    }

    //Отображение денег
    public void Show_Money(){((TextView)findViewById(R.id.tPProfD)).setText(Main.D+"$");}

    //ПОЛУЧАЕТ НОМЕР ИГРОКА В НАШЕЙ КОМАНДЕ
    public int GetPlayerIDMy()
    {int r=0;for (int i=1;i<=MT.PlayerCount;i++) if (MT.PId[i]==MD.ShowPlayer) r=i; return r;}

    //Показываем информации об игроке из таблицы Sostav
    public void Show_Profile(){
        // Loads the player whose id is MD.ShowPlayer into the Sostav fields read below; every
        // later label, and PlayerPrice, depend on this having run.
        Sostav.LoadPlayer(MD.ShowPlayer);
        ((TextView)findViewById(R.id.tPProfZagl)).setText(Sostav.PlayerFullNam); //Имя
        ((TextView)findViewById(R.id.tProfInfo1)).setText("Позиция:");
        ((TextView)findViewById(R.id.tProfInfo1V)).setText(Sostav.PosName(Sostav.PlayerPos));
        ((TextView)findViewById(R.id.tProfInfo2)).setText("Нация:");
        // The flag drawable is found by the lower-cased nationality code used as a resource name,
        // so a drawable with that name must exist, or getDrawable throws for the 0 id that
        // getIdentifier returns.
        TextView Txt=findViewById(R.id.tProfInfo2V);Txt.setText(Main.NatFullName(Sostav.PlayerNat));Txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(Sostav.PlayerNat.toLowerCase(), "drawable", getPackageName())), null, null, null);
        ((TextView)findViewById(R.id.tProfInfo3)).setText("Команда:"); //Команда с флажком
        Txt=findViewById(R.id.tProfInfo3V);Txt.setText(Team.Nam[Sostav.PlayerTeam]);Txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(Team.Nat[Sostav.PlayerTeam].toLowerCase(), "drawable", getPackageName())), null, null, null);

        //Если это не Наша Команда
        if (Sostav.PlayerTeam!=Main.W){
            // Replaces the Sostav roster with the player's current club; PlayerPrice and
            // GetTransFactor later index Sostav.SostI and depend on this load.
            Sostav.LoadSostav(Sostav.PlayerTeam);
            //Определяем Номер Игрока (nomSostav)
            int nomSostav=0;
            // Finds the roster row whose column 0 holds the shown id; with several matches the
            // last wins, and with none nomSostav stays 0 and row 0 is read.
            for (int i=1;i<=MT.PlayerCount;i++) if (Sostav.SostI[i][0]==MD.ShowPlayer) nomSostav=i;
            //Вывод его Характеристик на экран
            ((TextView)findViewById(R.id.tProfInfo4)).setText(Scen.XarNamFull[1]+":");int natr=1;String txt=String.valueOf(Sostav.SostI[nomSostav][2]);for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][1]>Sostav.SostI[nomSostav][2]) natr++;}
            ((TextView)findViewById(R.id.tProfInfo4V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo5)).setText(Scen.XarNamFull[2]+":");natr=1;txt=String.valueOf(Sostav.SostI[nomSostav][3]);for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][2]>Sostav.SostI[nomSostav][3]) natr++;}
            ((TextView)findViewById(R.id.tProfInfo5V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo6)).setText(Scen.XarNamFull[3]+":");natr=1;txt=String.valueOf(Sostav.SostI[nomSostav][4]);for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][3]>Sostav.SostI[nomSostav][4]) natr++;}
            ((TextView)findViewById(R.id.tProfInfo6V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo7)).setText(Scen.XarNamFull[4]+":");natr=1;txt=String.valueOf(Sostav.SostI[nomSostav][5]);for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][4]>Sostav.SostI[nomSostav][5]) natr++;}
            ((TextView)findViewById(R.id.tProfInfo7V)).setText(txt + " (№"+natr+")");
            //Если одна из команд сборная, то контракт действует
            String txtcont="действует";
            ((TextView)findViewById(R.id.tProfInfo12)).setText("Контракт:");
            // The contract reads as expiring only for players whose NameToNom value mod 7 equals
            // trans.PlayerCanBuy1 or PlayerCanBuy2, and only when Team.IsSbor is false for both
            // clubs; the same name test gates Need_ShowContractButton.
            if ((((trans.NameToNom(Sostav.PlayerNam)%7==trans.PlayerCanBuy1)|(trans.NameToNom(Sostav.PlayerNam)%7==trans.PlayerCanBuy2)))&&(!Team.IsSbor(Main.W)&!Team.IsSbor(Sostav.PlayerTeam))) {
                // A matching trans.Pred entry then overrides the text, status 0 for a refusal and
                // 1 for an agreed move; with several entries for the player the last one wins.
                txtcont="истекает";for (int i=1;i<=trans.PredKol;i++) {if (trans.Pred[i][0]==MD.ShowPlayer) {if (trans.Pred[i][2]==0) txtcont="отказал вам";if (trans.Pred[i][2]==1) txtcont="перейдет к нам";}}} ((TextView)findViewById(R.id.tProfInfo12V)).setText(txtcont);

            // Rows 8 to 11 are hidden for another club's player; the own-team branch below makes
            // them visible again.
            findViewById(R.id.TableRowProfile8).setVisibility (android.view.View.GONE);
            findViewById(R.id.TableRowProfile9).setVisibility (android.view.View.GONE);
            findViewById(R.id.TableRowProfile10).setVisibility (android.view.View.GONE);
            findViewById(R.id.TableRowProfile11).setVisibility (android.view.View.GONE);
            findViewById(R.id.TableRowProfile12).setVisibility (android.view.View.VISIBLE);
        }

        //ЕСЛИ ИГРОК НАШЕЙ КОМАНДЫ
        Drawable img;
        // A separate if rather than else, but both tests compare Sostav.PlayerTeam with Main.W, so
        // exactly one branch runs. The own player's values and all rivals come from MT.XarV with
        // the same one-plus-strictly-greater rule, so he is ranked within his own squad.
        if (Sostav.PlayerTeam==Main.W){
            // Index of the player in the MT arrays, or 0 when MD.ShowPlayer is not in MT.PId.
            int nomSostav=GetPlayerIDMy();

            //..............НАТРИБУТЫ...........................
            ((TextView)findViewById(R.id.tProfInfo4)).setText(Scen.XarNamFull[1]+":");int natr=1;String txt=String.valueOf(MT.XarV(nomSostav,1));for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarV(i,1)>MT.XarV(nomSostav,1)) natr++;} ((TextView)findViewById(R.id.tProfInfo4V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo5)).setText(Scen.XarNamFull[2]+":");natr=1;txt=String.valueOf(MT.XarV(nomSostav,2));for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarV(i,2)>MT.XarV(nomSostav,2)) natr++;} ((TextView)findViewById(R.id.tProfInfo5V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo6)).setText(Scen.XarNamFull[3]+":");natr=1;txt=String.valueOf(MT.XarV(nomSostav,3));for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarV(i,3)>MT.XarV(nomSostav,3)) natr++;} ((TextView)findViewById(R.id.tProfInfo6V)).setText(txt + " (№"+natr+")");
            ((TextView)findViewById(R.id.tProfInfo7)).setText(Scen.XarNamFull[4]+":");natr=1;txt=String.valueOf(MT.XarV(nomSostav,4));for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarV(i,4)>MT.XarV(nomSostav,4)) natr++;} ((TextView)findViewById(R.id.tProfInfo7V)).setText(txt + " (№"+natr+")");

            //...................СОСТОЯНИЕ............................
            txt="";((TextView)findViewById(R.id.tProfInfo8)).setText("Состояние:"); //Состояние
            // Only the first matching state is shown, in the order Arenda, Disq, Out, Inj, Doping,
            // then the Con value; a player with both Disq and Inj set shows only the Disq line.
            if (MT.Arenda[nomSostav]>0) {img=getResources().getDrawable(getResources().getIdentifier("arenda", "drawable", getPackageName()));txt="Аренда ("+Team.Nam[MT.ArendaClub[nomSostav]]+")";}
            else if (MT.Disq[nomSostav]>0) {img=getResources().getDrawable(getResources().getIdentifier("disq", "drawable", getPackageName()));txt="Дисквалификация ("+MT.Disq[nomSostav]+" м.)";}
            else if (MT.Out[nomSostav]>0) {img=getResources().getDrawable(getResources().getIdentifier("out", "drawable", getPackageName()));if (MT.Out[nomSostav]>1) txt="Вне команды ("+MT.Out[nomSostav]+" м.)";else txt="Вне команды";}
            else if (MT.Inj[nomSostav]>0) {
                img=getResources().getDrawable(getResources().getIdentifier("inj", "drawable", getPackageName()));
                // InjType 13 and 14 get their own icon and text; every other type keeps the inj
                // icon and uses the name from MT.InjTypeName.
                if ((MT.InjType[nomSostav]<=12)|(MT.InjType[nomSostav]>=15)) txt = MT.InjTypeName(nomSostav);
                else if (MT.InjType[nomSostav]==13) {img=getResources().getDrawable(getResources().getIdentifier("drunk", "drawable", getPackageName()));txt="Опьянение";}
                else if (MT.InjType[nomSostav]==14) {img=getResources().getDrawable(getResources().getIdentifier("corona", "drawable", getPackageName()));txt="Коронавирус";}
            }
            else if (MT.Doping[nomSostav]>0) {
                // Doping 10, 11 and values under 10 each pick an icon; for values above 11 img
                // stays null and the text has no icon. The text shows Con, not the doping value.
                img=null;if (MT.Doping[nomSostav]==10) img=getResources().getDrawable(getResources().getIdentifier("doping1", "drawable", getPackageName()));if (MT.Doping[nomSostav]==11) img=getResources().getDrawable(getResources().getIdentifier("doping3", "drawable", getPackageName()));if (MT.Doping[nomSostav]<10) img=getResources().getDrawable(getResources().getIdentifier("doping2", "drawable", getPackageName()));
                txt=String.valueOf(MT.Con[nomSostav]);}
            else {
                // Con maps to one of thirteen icons by bands: above 140 is con1, exactly 100 is
                // con6, 50 or less is con13; Con 95 falls in 93 to 99 and gets con7, Con 101 falls
                // in 101 to 110 and gets con5.
                img=null;if (MT.Con[nomSostav]>140) img=getResources().getDrawable(getResources().getIdentifier("con1", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=140)&(MT.Con[nomSostav]>130)) img=getResources().getDrawable(getResources().getIdentifier("con2", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=130)&(MT.Con[nomSostav]>120)) img=getResources().getDrawable(getResources().getIdentifier("con3", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=120)&(MT.Con[nomSostav]>110)) img=getResources().getDrawable(getResources().getIdentifier("con4", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=110)&(MT.Con[nomSostav]>100)) img=getResources().getDrawable(getResources().getIdentifier("con5", "drawable", getPackageName()));
                if (MT.Con[nomSostav]==100) img=getResources().getDrawable(getResources().getIdentifier("con6", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=99)&(MT.Con[nomSostav]>92)) img=getResources().getDrawable(getResources().getIdentifier("con7", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=92)&(MT.Con[nomSostav]>85)) img=getResources().getDrawable(getResources().getIdentifier("con8", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=85)&(MT.Con[nomSostav]>78)) img=getResources().getDrawable(getResources().getIdentifier("con9", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=78)&(MT.Con[nomSostav]>70)) img=getResources().getDrawable(getResources().getIdentifier("con10", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=70)&(MT.Con[nomSostav]>60)) img=getResources().getDrawable(getResources().getIdentifier("con11", "drawable", getPackageName()));
                if ((MT.Con[nomSostav]<=60)&(MT.Con[nomSostav]>50)) img=getResources().getDrawable(getResources().getIdentifier("con12", "drawable", getPackageName()));
                if (MT.Con[nomSostav]<=50) img=getResources().getDrawable(getResources().getIdentifier("con13", "drawable", getPackageName()));
                txt=String.valueOf(MT.Con[nomSostav]);
            }
            ((TextView) findViewById(R.id.tProfInfo8V)).setText(txt);
            ((TextView) findViewById(R.id.tProfInfo8V)).setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

            //...................НАСТРОЕНИЕ............................
            ((TextView)findViewById(R.id.tProfInfo9)).setText("Настроение:");
            // The first true one of Obid, Star, Mor 1 and Mor 3 sets the mood; Obid and Star show
            // their count with an m. suffix, and any other Mor value clears the icon.
            if (MT.Obid[nomSostav]>0) {((TextView)findViewById(R.id.tProfInfo9V)).setText(" обижен ("+MT.Obid[nomSostav]+" м.)");((TextView)findViewById(R.id.tProfInfo9V)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier("morobid", "drawable", getPackageName())), null, null, null);}
            else if (MT.Star[nomSostav]>0) {((TextView)findViewById(R.id.tProfInfo9V)).setText(" воодушевлен ("+MT.Star[nomSostav]+" м.)");((TextView)findViewById(R.id.tProfInfo9V)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier("morstar", "drawable", getPackageName())), null, null, null);}
            else if (MT.Mor[nomSostav]==1){((TextView)findViewById(R.id.tProfInfo9V)).setText(" плохое");((TextView)findViewById(R.id.tProfInfo9V)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier("mordown", "drawable", getPackageName())), null, null, null);}
            else if (MT.Mor[nomSostav]==3){((TextView)findViewById(R.id.tProfInfo9V)).setText(" отличное");((TextView)findViewById(R.id.tProfInfo9V)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier("morup", "drawable", getPackageName())), null, null, null);}
            else {((TextView)findViewById(R.id.tProfInfo9V)).setText("обычное");((TextView)findViewById(R.id.tProfInfo9V)).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);}

            //...............СТАТИСТИКА ОЧКИ................
            ((TextView)findViewById(R.id.tProfInfo10)).setText("Очки:");
            // The points rank uses PlayerStat column 0 with the same one-plus-strictly-greater
            // rule.
            natr=1;txt=String.valueOf(MT.PlayerStat[nomSostav][0]);for (int i=1;i<=MT.PlayerCount;i++) {if (MT.PlayerStat[i][0]>MT.PlayerStat[nomSostav][0]) natr++;} ((TextView)findViewById(R.id.tProfInfo10V)).setText(txt + " (№"+natr+")");

            //.........СЫГРАНО МАТЧЕЙ..........
            ((TextView)findViewById(R.id.tProfInfo11)).setText("Матчи:");
            // The text shows PlayerStat columns 4 and 5 as a pair.
            natr=1;txt=MT.PlayerStat[nomSostav][4]+"/"+MT.PlayerStat[nomSostav][5];for (int i=1;i<=MT.PlayerCount;i++) {if (MT.PlayerStat[i][4]>MT.PlayerStat[nomSostav][4]) natr++;} ((TextView)findViewById(R.id.tProfInfo11V)).setText(txt);

            //.................................КОНТРАКТ.........................................
            //-3 - отказали игроку, -2 - игрок отказался, -1 - переговоры, 0 - истекает,
            //1..9 - действует, 10 - продлён, 11 - длительный
            ((TextView)findViewById(R.id.tProfInfo12)).setText("Контракт:");
            String txtcont="";
            // These are independent ifs on distinct values, so at most one text is chosen; a value
            // outside the ones listed in the comment above leaves the text empty.
            if (trans.Contract[nomSostav]==11) txtcont="длительный";
            if (trans.Contract[nomSostav]==10){txtcont="продлён";}
            if (trans.Contract[nomSostav]==-3){txtcont="покинет команду";}
            if (trans.Contract[nomSostav]==-2){txtcont="покинет команду";}
            if (trans.Contract[nomSostav]==-1){txtcont="переговоры";}
            if (trans.Contract[nomSostav]==0) txtcont="истекает";
            // The remaining length is DayKol times the contract value plus TrDay; DayKol 10,
            // contract 2 and TrDay 3 show [23 m.].
            if ((trans.Contract[nomSostav]>=1)&(trans.Contract[nomSostav]<=9)) {txtcont="действует ["+(trans.DayKol*trans.Contract[nomSostav]+trans.TrDay)+" м.]";}
            // Type suffixes are added only for contract values of 0 and up, so leaving and
            // in-talks states never get one; types 1, 2 and 5 have a suffix, other types none.
            if (trans.Contract[nomSostav]>=0) {if (trans.ContractType[nomSostav]==1) {txtcont=txtcont+" (ключевой)";}if (trans.ContractType[nomSostav]==2) {txtcont=txtcont+" (основы)";}if (trans.ContractType[nomSostav]==5) {txtcont=txtcont+" (капитан)";}}
            ((TextView)findViewById(R.id.tProfInfo12V)).setText(txtcont);

            // Makes rows 8 to 12 visible, undoing what the other-club branch hides.
            findViewById(R.id.TableRowProfile8).setVisibility (android.view.View.VISIBLE);
            findViewById(R.id.TableRowProfile9).setVisibility (android.view.View.VISIBLE);
            findViewById(R.id.TableRowProfile10).setVisibility (android.view.View.VISIBLE);
            findViewById(R.id.TableRowProfile11).setVisibility (android.view.View.VISIBLE);
            findViewById(R.id.TableRowProfile12).setVisibility (android.view.View.VISIBLE);

        }

        //...............................БИОГРАФИЯ ИГРОКА................................................
        //Смотрим все контракты, заключённые автоматически или нами
        int cm,gm,kl;cm=0;gm=0;kl=0;String descryear, descrtext;descryear=""; descrtext="... ";
        //Запоминаем, куда и когда его брали
        File FileSource =new File(getExternalFilesDir(null)+"/trans_"+Main.GameSlot+".dat");
        Scanner scan;
        try{
            // The log in getExternalFilesDir named trans_ plus Main.GameSlot is read as triples of
            // lines: an id, a club number and a game value. An id of 0 marks a new period, and
            // each later row with the shown player's id adds a career line ending at that period.
            scan = new Scanner(FileSource);
            while (scan.hasNext()) {
                long IdPl = Long.valueOf(scan.nextLine());
                int IdClub = Integer.valueOf(scan.nextLine());
                int GameCur = Integer.valueOf(scan.nextLine());
                // A marker sets descryear from Main.DayName with its first three characters cut
                // off, and only when its club or game differs from the previous marker, so
                // repeated markers change nothing.
                if (IdPl==0)
                    if ((IdClub!=cm)|(GameCur!=gm))
                        {descryear=Main.DayName(IdClub, GameCur);descryear=descryear.substring(3);gm=GameCur;cm=IdClub;}
                // kl counts every row for this player, even past GrKolY, so rows beyond the
                // twelfth are read but not shown.
                if (IdPl==MD.ShowPlayer){kl+=1;
                    if (kl<=GrKolY) {
                        TextView TxtCar=findViewById(getResources().getIdentifier("tCarrierInfo"+kl, "id", getPackageName()));
                        TextView MyTxt=findViewById(getResources().getIdentifier("tCarrierInfo"+kl+"v", "id", getPackageName()));
                        // Each line runs from the previous period, descrtext, which starts as '...
                        // ', to the current one, with the club from the row; descrtext then moves
                        // on. Markers A and B with a player row after each give '...-A' and 'A-B'.
                        TxtCar.setText(descrtext+"-"+descryear);
                        MyTxt.setText(Team.Nam[IdClub]);MyTxt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(Team.Nat[IdClub].toLowerCase(), "drawable", getPackageName())), null, null, null);
                        descrtext=descryear;
                    }
                }
            }
            scan.close();
        }catch (Throwable e) {}
        // Reached after reading ends or after any exception in it, such as a missing file or a
        // non-numeric line, is swallowed; lines made so far stay, and one more line for the
        // current club is added, running from the last period to н/в.
        kl+=1;
        // When more than GrKolY rows were read, kl is past the limit and the current-club line is
        // not shown.
        if (kl<=GrKolY) {
            TextView TxtCar = findViewById(getResources().getIdentifier("tCarrierInfo" + kl, "id", getPackageName()));
            TextView MyTxt = findViewById(getResources().getIdentifier("tCarrierInfo" + kl + "v", "id", getPackageName()));
            TxtCar.setText(descrtext + "-н/в");
            MyTxt.setText(Team.Nam[Sostav.PlayerTeam]);
            MyTxt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getResources().getIdentifier(Team.Nat[Sostav.PlayerTeam].toLowerCase(), "drawable", getPackageName())), null, null, null);
        }
        TableRow TablR;
        //Таблица
        for (int z=1;z<=GrKolY;z++)
        {
            //Скрываем лишние
            TablR=findViewById(getResources().getIdentifier("TRowPProfCar"+z, "id", getPackageName()));
            // Rows 1 to kl are shown and the rest hidden; with no log rows kl is 1 and only the
            // current-club line appears.
            if (z<=kl) TablR.setVisibility (android.view.View.VISIBLE); else TablR.setVisibility (android.view.View.GONE);
        }
    }

    /**
     * Picks which panel the window shows from the MD flags, either talks, dice, or the career with
     * the start-talk button, and refreshes the money line.
     */
    public void Draw_OtherScreen(){
        // A contract in talks state (-1) forces the talk panel open as soon as the profile is
        // shown, on the renewal talk (stage 10) unless a talk is already running.
        if ((Sostav.PlayerTeam==Main.W)&&(trans.Contract[GetPlayerIDMy()]==-1)) {
            // Stage 10 is set only when no talk is open, so a renewal already under way keeps its
            // current stage.
            if (!MD.PPInTalks) MD.PPTalkStage=10;
            MD.PPInTalks=true;
            // Show_Talks clears MD.PPInCubik, so after this branch the dice check below does not
            // fire and the talk panel stays.
            Show_Talks();
        }

        //если в процессе переговоров
        if (MD.PPInTalks&!MD.PPInCubik) Show_Talks();

        //если в процесее кубика
        if (MD.PPInCubik) Show_ContrCubikThrow();

        //Запроизводим наш текущий экран
        Show_Money();
        // Final visibility of the career and talk layouts depends on MD.PPInTalks alone and
        // overrides what Show_Talks or Show_ContrCubikThrow set for them; the dice layout keeps
        // their setting.
        LinearLayout LinearLay=findViewById(R.id.LinearLayoutPlayerCarrier);
        LinearLayout LinearLay2=findViewById(R.id.LinearLayoutContrTalks);
        Button TBut=findViewById(R.id.butPProfStartTalk);
        if(!MD.PPInTalks){
            LinearLay.setVisibility(android.view.View.VISIBLE);
            LinearLay2.setVisibility(android.view.View.GONE);
            if (Need_ShowContractButton()) TBut.setVisibility(android.view.View.VISIBLE); else TBut.setVisibility(android.view.View.GONE);
        }
        else{
            LinearLay.setVisibility(android.view.View.GONE);
            LinearLay2.setVisibility(android.view.View.VISIBLE);
            TBut.setVisibility(android.view.View.GONE);
        }
    }

    //Show Start Talks
    public boolean Need_ShowContractButton(){
        // Each check returns false on its own: the button appears only for another club's player
        // whose name passes the buy test, with a vacancy at his position, no refused or agreed
        // entry in trans.Pred, and trans.TransPop above zero.
        if (Main.W==0) return false;
        if (Team.IsSbor(Main.W)) return false; //наша команда - сборная
        if (Sostav.PlayerTeam==Main.W) return false; //игрок нашей команды
        if (!((trans.NameToNom(Sostav.PlayerNam) % 7 == trans.PlayerCanBuy1) | (trans.NameToNom(Sostav.PlayerNam) % 7 == trans.PlayerCanBuy2))) return false; //Не тот игрок
        // The Pred loop below sees entries from stage 0 refusals and from stage 1 results, both
        // written by Start_ContrCubikThrow, so after either the button stays hidden for this
        // player.
        if (trans.PosVac(Sostav.PlayerPos) <= 0) return false; //не нужен на позиции
        //переговоры с ним уже были
        for (int i=1;i<=trans.PredKol;i++) {if (trans.Pred[i][0]==MD.ShowPlayer) {if (trans.Pred[i][2]==0) return false;if (trans.Pred[i][2]==1) return false;}}
        if (trans.TransPop<=0) return false; //слишком поздно
        return true;
    }
    //Начинаем переговоры с игроком
    public void Click_TransTalk(View view) {
        //Если мало денег
        if (PlayerPrice()>Main.D) {ShowMessage("Недостаточно денег!");return;}
        if (mp.InMatch){ShowMessage("Сейчас не до переговоров, идёт матч!");return;}
        // Another club's player starts at stage 0, bargaining with his club; an own player starts
        // at stage 10, the renewal.
        if (Sostav.PlayerTeam!=Main.W) MD.PPTalkStage=0; else MD.PPTalkStage=10;
        MD.PPInTalks=true;
        // Clears any old dice flag so Show_Talks and the leave checks start from the question
        // screen.
        MD.PPInCubik=false;
        Show_Talks();
    }



    //Закрываем профиль игрока
    public void Click_Close(View view) {
        //Выходим только если не в процессе переговоров
        if (MD.PPInCubik) {ShowMessage("Сначала закончите переговоры");return;}
        // The same blocking rule as CheckCanLeave, tested here directly.
        if ((((MD.PPTalkStage==1)|(MD.PPTalkStage==11)|(MD.PPTalkStage==12))&MD.PPInTalks)) {ShowMessage("Сначала закончите переговоры");return;}
        finish();
    }

    //Определяем стоимость игрока
    public int PlayerPrice(){
        // For another club's player the price is Sostav.Price of the sum of his four roster
        // values, which needs Sostav.SostI to still hold his club as loaded by Show_Profile; for
        // an own player MT.Price is used.
        if (Sostav.PlayerTeam!=Main.W) {
            int NomPlayer=0;
            for (int i = 1; i <= MT.PlayerCount; i++) {
                // The last matching row wins; with no match row 0 is summed.
                if (Sostav.SostI[i][0] == MD.ShowPlayer) NomPlayer = i;
            }
            return Sostav.Price(Sostav.SostI[NomPlayer][2]+Sostav.SostI[NomPlayer][3]+Sostav.SostI[NomPlayer][4]+Sostav.SostI[NomPlayer][5]);
        }
        else return MT.Price(GetPlayerIDMy());
    }

    //.........ПЕРЕГОВОРЫ О ТРАНСФЕРЕ.............
    public void Show_Talks(){
        Button TBut;
        // Unused option texts stay empty so buttons 3 to 5 can be hidden by text; each p flag
        // records whether its option is affordable.
        TextView Txt;String txt="";String trans1="";String trans2="";String trans3="";String trans4="";String trans5="";int pricemy=PlayerPrice();
        Boolean trans1p=true,trans2p=true,trans3p=true,trans4p=true,trans5p=true;

        //Выходим из режима кубиков
        MD.PPInCubik=false;

        //Что будет отображаться
        ImageView im1=findViewById(R.id.imContrTalk);
        // Stage 0 offers the club 60%, 50% or 40% of the price, but each option is affordable only
        // if money also covers the cheapest player fee of 40%: with a price of 1000, the 600$
        // offer needs 1000, 500$ needs 900 and 400$ needs 800.
        if (MD.PPTalkStage==0){
            trans1="Предложить высокую цену ("+Math.round(pricemy*0.6)+"$)";
            trans2="Предложить обычную цену ("+Math.round(pricemy*0.5)+"$)";
            trans3="Предложить минимальную цену ("+Math.round(pricemy*0.4)+"$)";
            //проверяем денежку
            if (Main.D<Math.round(pricemy)) trans1p=false;
            if (Main.D<Math.round(pricemy*0.9)) trans2p=false;
            if (Main.D<Math.round(pricemy*0.8)) trans3p=false;
            im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_teambegin", "drawable", getPackageName())));
            txt="Вы начинаете переговоры с командой игрока. Какую сумму желаете заплатить?";
            trans4="Отменить переговоры";
        }
        // Stage 1 adds the fee already agreed with the club, MD.PPTalkTeamPrice, to each player
        // fee, and the key and base options also need a free slot; a team price of 500 and a price
        // of 1000 make the key option need 1100.
        if (MD.PPTalkStage==1){
            trans1="Контракт ключевого ("+Math.round(pricemy*0.6)+"$), ост.: "+trans.Slot1;
            trans2="Контракт основы ("+Math.round(pricemy*0.5)+"$), ост.: "+trans.Slot2;
            trans3="Контракт резервного игрока ("+Math.round(pricemy*0.4)+"$)";
            if ((trans.Slot1<=0)|(Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.6))) trans1p=false;
            if ((trans.Slot2<=0)|(Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.5))) trans2p=false;
            if (Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.4)) trans3p=false;
            im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_spbegin", "drawable", getPackageName())));
            txt="Команда согласилась. Теперь необходимо договориться со спортсменом...";
            trans4="Отменить переговоры";
        }
        //Продление контракта своего игрока
        if (MD.PPTalkStage==10){
            // Renewal prices are 100%, 80% and 70% of PlayerPrice, with no club fee, and the first
            // two options also need a free slot.
            trans1="Контракт ключевого ("+Math.round(pricemy)+"$), ост.: "+trans.Slot1;
            trans2="Контракт игрока основы ("+Math.round(pricemy*0.8)+"$), ост.: "+trans.Slot2;
            trans3="Контракт резервного игрока ("+Math.round(pricemy*0.7)+"$)";
            im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_mybegin", "drawable", getPackageName())));
            if ((trans.Slot1<=0)|(Main.D<Math.round(pricemy))) trans1p=false;
            if ((trans.Slot2<=0)|(Main.D<Math.round(pricemy*0.8))) trans2p=false;
            if (Main.D<Math.round(pricemy*0.7)) trans3p=false;
            txt="Настало время обсудить продление контракта спортсмена...";
            // The postpone option is greyed when trans.TrDay is 4 or less or this player was
            // already postponed once; Talk_Ans refuses it under the same conditions.
            trans4="Отложить переговоры (через 3 матча)";
            trans5="Отказать игроку в продлении контракта";
            //Поздно откладывать или отсрочка уже была
            if ((trans.TrDay<=4)|(trans.Await[GetPlayerIDMy()])) trans4p=false;
        }
        // Stage 11 follows only a failed renewal roll made while trans.Ubedit was true; the
        // persuade option costs 110% and is greyed once Ubedit is false.
        if (MD.PPTalkStage==11){
            trans1="Попытаться переубедить ("+Math.round(pricemy*1.1)+"$)";
            if (!trans.Ubedit) trans1p=false;
            trans2="Принять отказ игрока";
            im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_pereub", "drawable", getPackageName())));
            txt="Спортсмен отказался от продления, но предложив больше можно его переубедить...";
        }

        //Предложение долгосрочного контракта
        if (MD.PPTalkStage==12){
            //долгосрочный дешевле обычного
            trans1="Долгосрочный контракт ("+Math.round(pricemy*0.75)+"$)";
            // Only the long-term option can be greyed; the plain option has no cost.
            if (Main.D<Math.round(pricemy*0.75)) trans1p=false;
            im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm1", "drawable", getPackageName())));
            txt="Спортсмен согласился, но можно убедить подписать долгосрочный контракт...";
            trans2="Обычный контракт на 3 цикла";
        }

        // Negative stages are result screens that only set a picture and text, leaving every
        // option text empty.
        if (MD.PPTalkStage==-1){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_wait", "drawable", getPackageName())));txt="Вы отложили переговоры на 3 матча...";}
        if (MD.PPTalkStage==-2){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_decline", "drawable", getPackageName())));txt="Вы решили отказать спортсмену в продлении контракта...";}
        if (MD.PPTalkStage==-3){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_teamdecline", "drawable", getPackageName())));txt="Команда отказалась продавать спортсмена...";}
        if (MD.PPTalkStage==-4){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_accept", "drawable", getPackageName())));txt="Спортсмен подписал контракт с нашей командой!";}
        if (MD.PPTalkStage==-5){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_otkaz", "drawable", getPackageName())));txt="Спортсмен отказался от заключения контракта...";}
        if (MD.PPTalkStage==-6){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm2", "drawable", getPackageName())));txt="Спортсмен заключил длительный контракт...";}
        if (MD.PPTalkStage==-7){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm3", "drawable", getPackageName())));txt="Вы настояли на продлении обычного контракта...";}
        if (MD.PPTalkStage==-8){im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm3", "drawable", getPackageName())));txt="Спортсмен решил подписать обычный контракт...";}

        // Switches to the question layout: career and dice hidden, talk and options shown.
        TBut=findViewById(R.id.butPProfStartTalk);TBut.setVisibility(android.view.View.GONE);//Начать переговоры
        Txt=findViewById(R.id.tPPTalkZagl);Txt.setText(txt);//Текст вопроса
        LinearLayout LinearLay=findViewById(R.id.LinearLayoutPlayerCarrier);LinearLay.setVisibility(android.view.View.GONE);
        LinearLay=findViewById(R.id.LinearLayoutContrTalks);LinearLay.setVisibility(android.view.View.VISIBLE);
        LinearLay=findViewById(R.id.LinearLayoutContrCubik);LinearLay.setVisibility(android.view.View.GONE);
        LinearLay=findViewById(R.id.LinearLayoutTalkVar);LinearLay.setVisibility(android.view.View.VISIBLE);
        // An unaffordable option keeps its text but gets the colorMy background, an affordable one
        // a transparent background; the choice is not blocked here, and Talk_Ans repeats the
        // checks.
        RadioButton RadioB = findViewById(R.id.radioButton1);RadioB.setText(trans1);if (trans1p) RadioB.setBackgroundColor(0); else RadioB.setBackgroundColor(getResources().getColor(R.color.colorMy));
        // Buttons 1 and 2 are hidden on result screens by stage rather than by empty text; buttons
        // 3 to 5 are hidden whenever their text is empty.
        if (MD.PPTalkStage<0) RadioB.setVisibility(android.view.View.GONE);
        RadioB = findViewById(R.id.radioButton2);RadioB.setText(trans2);if (MD.PPTalkStage<0) RadioB.setVisibility(android.view.View.GONE); if (trans2p) RadioB.setBackgroundColor(0); else RadioB.setBackgroundColor(getResources().getColor(R.color.colorMy));
        RadioB = findViewById(R.id.radioButton3);RadioB.setText(trans3);if (trans3.equals("")) RadioB.setVisibility(android.view.View.GONE);else RadioB.setVisibility(android.view.View.VISIBLE); if (trans3p) RadioB.setBackgroundColor(0); else RadioB.setBackgroundColor(getResources().getColor(R.color.colorMy));
        RadioB = findViewById(R.id.radioButton4);RadioB.setText(trans4);if (trans4.equals("")) RadioB.setVisibility(android.view.View.GONE); else RadioB.setVisibility(android.view.View.VISIBLE); if (trans4p) RadioB.setBackgroundColor(0); else RadioB.setBackgroundColor(getResources().getColor(R.color.colorMy));
        // Button 5 is used only for the renewal refusal and gets no background change.
        RadioB = findViewById(R.id.radioButton5);RadioB.setText(trans5); if (trans5.equals("")) RadioB.setVisibility(android.view.View.GONE); else RadioB.setVisibility(android.view.View.VISIBLE);
    }

    //Обрабатываем ответ на переговоре
    public void Click_TrTalkAnswer(View view){
        //Если мы что то решили в переговорах
        if (MD.PPTalkStage<0) {MD.PPInTalks=false;MD.PPInCubik=false;Show_Profile();Draw_OtherScreen();return;}

        //Вводим переключатель
        int n = 0;
        // On a result screen, any press of the answer button has already ended the talk above and
        // redrawn the profile. Otherwise each later checked button overwrites n, so if more than
        // one reports checked the highest index wins, and 0 means nothing is chosen.
        n=((RadioButton)findViewById(R.id.radioButton1)).isChecked()?1:n;
        n=((RadioButton)findViewById(R.id.radioButton2)).isChecked()?2:n;
        n=((RadioButton)findViewById(R.id.radioButton3)).isChecked()?3:n;
        n=((RadioButton)findViewById(R.id.radioButton4)).isChecked()?4:n;
        n=((RadioButton)findViewById(R.id.radioButton5)).isChecked()?5:n;
        if (n==0) {
            ShowMessage("Выберите вариант ответа");
            return;
        }
        Talk_Ans(n);
    }

    //Варианты ответов на переговорах
    public void Talk_Ans(int nom){
        //стоимость игрока
        int pricemy=PlayerPrice();
        // Set on every answer, before any check can return.
        MD.NeedRefreshScreen=true;

        //Начинаем переговоры с командой игрока
        if (MD.PPTalkStage==0){
            // The same thresholds as the greyed options in Show_Talks, so choosing a greyed option
            // only produces this toast.
            if ((nom==1)&(Main.D<Math.round(pricemy))) {ShowMessage("Не хватает денег (с учетом платы игроку)!");return;} //мало денег...
            if ((nom==2)&(Main.D<Math.round(pricemy*0.9))) {ShowMessage("Не хватает денег (с учетом платы игроку)!");return;} //мало денег...
            if ((nom==3)&(Main.D<Math.round(pricemy*0.8))) {ShowMessage("Не хватает денег (с учетом платы игроку)!");return;} //мало денег...
            //цена, которую платим команде
            if (nom==1) MD.PPTalkTeamPrice=(int)Math.round(pricemy*0.6);
            // Club fees are rounded to the nearest dollar; a price of 1001 with option 2 gives
            // 500.5, stored as 501.
            if (nom==2) MD.PPTalkTeamPrice=(int)Math.round(pricemy*0.5);
            if (nom==3) MD.PPTalkTeamPrice=(int)Math.round(pricemy*0.4);
            if ((nom>=1)&(nom<=3)){
                // Main.D is lowered only long enough for Show_Money to draw it and is then
                // restored, so the label previews the cost while nothing is paid until the roll.
                MD.PPTalkTeamPriceVar=nom;
                //показываем деньги за вычетом цены
                Main.D=Main.D-MD.PPTalkTeamPrice;Show_Money();Main.D=Main.D+MD.PPTalkTeamPrice;
                //показываем кубики
                Start_ContrCubikThrow();
            }
            // Cancelling closes the talk panel without adding anything to trans.Pred.
            if (nom==4) {MD.PPInTalks=false;Draw_OtherScreen();} //переходим на окно игрока
        }

        //Переговоры со спортсменом о переходе
        if ((MD.PPTalkStage==1)){
            if ((nom==1)&(trans.Slot1<=0)) {ShowMessage("Контракты ключевых игроков закончились!");return;}
            if ((nom==1)&(Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.6))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if ((nom==2)&(trans.Slot2<=0)) {ShowMessage("Контракты игроков основы закончились!");return;}
            if ((nom==2)&(Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.5))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if ((nom==3)&(Main.D<Math.round(MD.PPTalkTeamPrice+pricemy*0.4))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            // Cancelling at stage 1 returns to the profile; the club's agreement is not kept,
            // because a stage 0 success writes nothing to trans.Pred.
            if (nom==4) {MD.PPInTalks=false;Draw_OtherScreen();} //переходим на окно игрока
            if ((nom>=1)&(nom<=3)){
                MD.PPTalkPlayerVar=nom;
                // Player fees at this stage are cut to int rather than rounded: a price of 999
                // with option 1 gives 599.4, stored as 599. The preview below subtracts both the
                // player fee and the club fee.
                if (nom==1) MD.PPTalkPlayerPrice=(int)(pricemy*0.6);
                if (nom==2) MD.PPTalkPlayerPrice=(int)(pricemy*0.5);
                if (nom==3) MD.PPTalkPlayerPrice=(int)(pricemy*0.4);
                //показываем деньги за вычетом цены
                Main.D=Main.D-MD.PPTalkPlayerPrice-MD.PPTalkTeamPrice;Show_Money();Main.D=Main.D+MD.PPTalkPlayerPrice+MD.PPTalkTeamPrice;
                //показываем кубики
                Start_ContrCubikThrow();
            }
        }

        //Начинаем продлевать обычный контракт
        if ((MD.PPTalkStage==10)){
            if ((nom==1)&(trans.Slot1<=0)) {ShowMessage("Контракты ключевых игроков закончились!");return;}
            if ((nom==1)&(Main.D<Math.round(pricemy))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if ((nom==2)&(trans.Slot2<=0)) {ShowMessage("Контракты игроков основы закончились!");return;}
            if ((nom==2)&(Main.D<Math.round(pricemy*0.8))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if ((nom==3)&(Main.D<Math.round(pricemy*0.7))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if ((nom==4)&(trans.TrDay<=4)) {ShowMessage("До конца трансферного окна слишком мало матчей!");return;}
            if ((nom==4)&(trans.Await[GetPlayerIDMy()])) {ShowMessage("Вы уже откладывали переговоры со спортсменом, второй раз это не сработает.");return;} //Уже откладывались
            if ((nom>=1)&(nom<=3)){
                MD.PPTalkPlayerVar=nom;
                if (nom==1) MD.PPTalkPlayerPrice=(int)(Math.round(pricemy));
                if (nom==2) MD.PPTalkPlayerPrice=(int)(Math.round(pricemy*0.8));
                if (nom==3) MD.PPTalkPlayerPrice=(int)(Math.round(pricemy*0.7));
                //показываем деньги за вычетом цены
                Main.D=Main.D-MD.PPTalkPlayerPrice;Show_Money();Main.D=Main.D+MD.PPTalkPlayerPrice;
                //показываем кубики
                Start_ContrCubikThrow();
            }
            if (nom==4) {
                // Postponing marks the player in trans.Await so it cannot be repeated, sets the
                // contract to 0, moves trans.TalkDay back by 3, answers the message with variant 7
                // and shows result stage -1.
                trans.Await[GetPlayerIDMy()]=true;MD.PPTalkStage=-1;
                trans.Contract[GetPlayerIDMy()]=0;
                trans.TalkDay[GetPlayerIDMy()]-=3; //отсрочка на 3 матча
                ChangeSoobAboutPlayer(7);Show_Talks();return;
            }
            if (nom==5) {
                MD.PPTalkStage=-2;
                // Refusing sets contract -3, shown as leaving the team in Show_Profile, and
                // answers the message with variant 6.
                trans.Contract[GetPlayerIDMy()]=-3;
                ChangeSoobAboutPlayer(6);Show_Talks();return;
            } //отказали игроку
        }

        //Пытаемся переубедить спортсмена (контракт капитана)
        if ((MD.PPTalkStage==11)){
            if ((nom==1)&(!trans.Ubedit)) {ShowMessage("Вы уже подписали контракт капитана с другим игроком!");return;}
            if ((nom==1)&(Main.D<Math.round(pricemy*1.1))) {ShowMessage("Не хватает денег!");return;} //мало денег...
            if (nom==1){
                // Ubedit is used up when the attempt starts, before the roll, so a failed
                // persuasion still consumes it.
                trans.Ubedit=false;
                MD.PPTalkPlayerPrice=(int)(Math.round(pricemy*1.1));
                Main.D=Main.D-MD.PPTalkPlayerPrice;Show_Money();Main.D=Main.D+MD.PPTalkPlayerPrice;
                //показываем кубики
                Start_ContrCubikThrow();
            }
            if (nom==2) {
                // Accepting the refusal sets contract -2 and closes the talk at once without a
                // result screen; the message is answered after the profile is redrawn.
                trans.Contract[GetPlayerIDMy()]=-2;MD.PPInTalks=false;Show_Profile();Draw_OtherScreen();
                ChangeSoobAboutPlayer(5);
            } //переходим на окно игрока
        }

        //Предлагаем долгосрочный контракт
        if ((MD.PPTalkStage==12)){
            if ((nom==1)&(Main.D<Math.round(pricemy*0.75))) {ShowMessage("Не хватате денег!");return;} //мало денег...
            if (nom==1) {
                // The long-term price is 75% of PlayerPrice, rounded; Start_ContrCubikThrow
                // computes it again the same way when it charges.
                int price=(int)(Math.round(pricemy*0.75));
                Main.D=Main.D-price;Show_Money();Main.D=Main.D+price;
                //показываем кубики
                Start_ContrCubikThrow();
            }
            // Declining keeps contract value 10 from the renewal and shows result stage -7 without
            // a roll.
            if (nom==2){MD.PPTalkStage=-7;trans.Contract[GetPlayerIDMy()]=10;Show_Talks();}
        }

    }

    //ОТвечаем сообщением (снимаем его с ссылки и отвечаем закрывая)
    public void ChangeSoobAboutPlayer(int var){
        // nom is the player's MT index, found the same way as GetPlayerIDMy.
        int nom=0;
        for (int i=1;i<=MT.PlayerCount;i++) if (MT.PId[i]==MD.ShowPlayer) nom=i;
        // Looks for Soob entries whose Dop[i][0] is that index and whose V is 2, and the last one
        // becomes Soob.Cur; with none, the current entry, if any, gets V set to 2, and then
        // Soob_Answer runs with the given variant.
        int nom2=0;for (int i=1;i<=Soob.N;i++) if ((Soob.Dop[i][0]==nom)&(Soob.V[i]==2)) nom2=i;
        if (nom2>0) Soob.Cur=nom2;
        else if (Soob.Cur>0) Soob.V[Soob.Cur]=2;
        Soob.Soob_Answer(var);
    }

    public void Start_ContrCubikThrow(){
        // The whole outcome is decided and applied here, before any die is shown; revealing the
        // dice afterwards only displays a result that is already stored.
        MD.PPInCubik=true;
        Random r = new Random();
        // Three faces from 1 to 6 are drawn, all marked hidden.
        for (int i=0;i<=2;i++){MD.PPCubik[i]=r.nextInt(6)+1;MD.PPCubikVis[i]=false;}
        // The third die is raised by one unless it is 6, so it ranges from 2 to 6 with 6 twice as
        // likely, and the three dice total 4 to 18.
        if (MD.PPCubik[2]<=5) MD.PPCubik[2]+=1;
        int itog=MD.PPCubik[0]+MD.PPCubik[1]+MD.PPCubik[2];
        // Success needs a total of 10 or more after the factor: dice 3, 4, 2 become 3, 4, 3 for
        // 10, and a factor of -2 makes 8, a failure.
        itog+=GetTransFactor();
        //Если команда отказала
        if ((MD.PPTalkStage==0)&(itog<10)) {
            // Stage 0 changes shared state only on refusal, spending one trans.TransPop and
            // recording the refusal with the offered club fee; an agreement is recorded later, at
            // stage 1.
            trans.TransPop-=1;
            trans.PredKol+=1;
            trans.Pred[trans.PredKol][0]=MD.ShowPlayer;
            trans.Pred[trans.PredKol][1]=Sostav.PlayerPos;
            trans.Pred[trans.PredKol][2]=0; //отказал вам
            trans.Pred[trans.PredKol][3]=MD.PPTalkTeamPrice;
            trans.Pred[trans.PredKol][4]=0;
        }

        //Переговоры о переходе к нам игрока
        if (MD.PPTalkStage==1){
            // Stage 1 always spends one TransPop and adds a Pred entry, whether the roll succeeds
            // or not.
            trans.TransPop-=1;
            trans.PredKol+=1;
            trans.Pred[trans.PredKol][0]=MD.ShowPlayer;
            trans.Pred[trans.PredKol][1]=Sostav.PlayerPos;
            //договорились
            if (itog>=10) {
                trans.Pred[trans.PredKol][2]=1;
                // An agreed entry stores the total of both fees, the contract option and the four
                // roster values, takes a key or base slot, and charges both fees now.
                trans.Pred[trans.PredKol][3]=MD.PPTalkPlayerPrice+MD.PPTalkTeamPrice;
                trans.Pred[trans.PredKol][4]=MD.PPTalkPlayerVar; //тип контракта
                int nom=0;for (int j=1;j<=MT.PlayerCount;j++) {if (Sostav.SostI[j][0]==MD.ShowPlayer) nom=j;} //Определяем номер игрока
                trans.Pred[trans.PredKol][5]=Sostav.SostI[nom][2];
                trans.Pred[trans.PredKol][6]=Sostav.SostI[nom][3];
                trans.Pred[trans.PredKol][7]=Sostav.SostI[nom][4];
                trans.Pred[trans.PredKol][8]=Sostav.SostI[nom][5];
                if (MD.PPTalkPlayerVar==1) trans.Slot1-=1;
                if (MD.PPTalkPlayerVar==2) trans.Slot2-=1;
                //Снимаем деньги которые он запросил
                Main.D=Main.D-MD.PPTalkPlayerPrice-MD.PPTalkTeamPrice;
            }
            //отказался от перехода
            else {
                trans.Pred[trans.PredKol][2]=0; //отказал вам
                trans.Pred[trans.PredKol][3]=MD.PPTalkPlayerPrice+MD.PPTalkTeamPrice;
                trans.Pred[trans.PredKol][4]=MD.PPTalkPlayerVar; //тип контракта, который предлагали
            }
        }

        //Продление контракта с игроком
        if (MD.PPTalkStage==10){
            if (itog>=10) {
                // Reserve contracts, option 3, take no slot.
                if (MD.PPTalkPlayerVar==1) trans.Slot1-=1;if (MD.PPTalkPlayerVar==2) trans.Slot2-=1;
                int price=MD.PPTalkPlayerPrice;Main.D=Main.D-price;
                // A renewal stores the player fee as ContractPrice and sets contract 10; option 3
                // maps to contract type 0, and the message variant equals the option, 1 to 3.
                trans.ContractPrice[GetPlayerIDMy()]=MD.PPTalkPlayerPrice;
                trans.Contract[GetPlayerIDMy()]=10; //продлён
                if (MD.PPTalkPlayerVar==1) trans.ContractType[GetPlayerIDMy()]=1;
                if (MD.PPTalkPlayerVar==2) trans.ContractType[GetPlayerIDMy()]=2;
                if (MD.PPTalkPlayerVar==3) trans.ContractType[GetPlayerIDMy()]=0;
                ChangeSoobAboutPlayer(MD.PPTalkPlayerVar);
            }
            //отказался спортсмен от продления
            else {
                // A failed renewal sets contract -2 here even when Click_EndCubikThrow goes on to
                // stage 11; a successful persuasion then overwrites it with 10.
                trans.Contract[GetPlayerIDMy()]=-2;ChangeSoobAboutPlayer(5);
            }
        }

        //Контракт капитана
        if (MD.PPTalkStage==11){
            if (itog>=10) {
                int price=MD.PPTalkPlayerPrice;Main.D=Main.D-price;
                trans.ContractPrice[GetPlayerIDMy()]=MD.PPTalkPlayerPrice;
                trans.Contract[GetPlayerIDMy()]=10; //продлён
                // A successful persuasion sets contract type 5, shown as captain in Show_Profile.
                trans.ContractType[GetPlayerIDMy()]=5;
                ChangeSoobAboutPlayer(4);
            }
            //отказался спортсмен от продления
            else {trans.Contract[GetPlayerIDMy()]=-2;ChangeSoobAboutPlayer(5);}
        }

        //Долгосрочный контракт
        if (MD.PPTalkStage==12){
            if (itog>=10) {
                // Long-term success charges 75% of PlayerPrice and adds the same amount to the
                // ContractPrice set by the renewal, so the stored price becomes the sum of both;
                // failure changes nothing and the renewal stays.
                int price=(int)Math.round(PlayerPrice()*0.75);Main.D=Main.D-price;
                trans.Contract[GetPlayerIDMy()]=11; //длительный
                trans.ContractPrice[GetPlayerIDMy()]+=(int)Math.round(PlayerPrice()*0.75);
                ChangeSoobAboutPlayer(8);
            }
        }

        // Saved before any die is revealed, so the outcome persists even if the window closes
        // during the reveal.
        AutoSaveGame();
        Show_ContrCubikThrow();
    }

    //Получение модификатора броска кубиков и списка факторов
    public int GetTransFactor(){
        // SFactorKol starts at -1 and is incremented before each write, so it ends as the last
        // used index. Stage 1 can add up to 4 entries (contract, club strength, nationality,
        // discipline), one fewer than the 5-slot arrays hold.
        int tt=0;SFactorKol=-1;
        //Начинаем переговоры о выкупе игрока
        if (MD.PPTalkStage==0){
            // Club price option 1 adds 2 and option 3 subtracts 2; option 2 adds nothing and makes
            // no entry.
            if (MD.PPTalkTeamPriceVar==1) {tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="довольны высокой ценой";}
            if (MD.PPTalkTeamPriceVar==3) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="недовольны низкой ценой";}
            //Первые трое в составе - лидеры команды
            MD.PPTalkTeamPlayerIsNeed=false;
            // Rows 1 to 3 of the loaded roster count as leaders, and being one of them costs 1.
            for (int i=1;i<=3;i++) {if (Sostav.SostI[i][0]==MD.ShowPlayer) MD.PPTalkTeamPlayerIsNeed=true;}
            if (MD.PPTalkTeamPlayerIsNeed) {tt-=1;SFactorKol+=1;SFactorZn[SFactorKol]=-1;SFactor[SFactorKol]="не хотят терять лидера команды";}
            //Чемпионат один и тот же, и сила клубов отличается не более чем на 20%
            if ((Team.Leag[Sostav.PlayerTeam]==Team.Leag[Main.W])&(Team.Pow[Sostav.PlayerTeam]*1.2>Team.Pow[Main.W])&(Team.Pow[Sostav.PlayerTeam]*0.8<Team.Pow[Main.W])) {tt-=2; SFactorKol+=1; SFactorZn[SFactorKol]=-2;SFactor[SFactorKol] = "не хотят отдавать конкурентам";}
        }

        //Переход игрока из другой команды
        if (MD.PPTalkStage==1){
            // nom here is the sum of the player's four roster values, not a row index.
            int nom=0;for (int i=1;i<=MT.PlayerCount;i++) {if (Sostav.SostI[i][0]==MD.ShowPlayer) {nom=Sostav.SostI[i][2]+Sostav.SostI[i][3]+Sostav.SostI[i][4]+Sostav.SostI[i][5];}}
            //Определяем место игрока по силе
            int playerpow=0;for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][1]+MT.XarAbs[i][2]+MT.XarAbs[i][3]+MT.XarAbs[i][4]>=nom) playerpow+=1;}
            // playerpow counts own squad members whose sum is at least his, one less than the
            // place he would take, so 0 means he beats everyone. With itt1 3 and itt2 6 the bands
            // are 0 to 3, 4 to 9 and 10 up; when Main.GT is 2 or 3 they become 0 to 2, 3 to 6 and
            // 7 up.
            int itt1=3;int itt2=6;if ((Main.GT==2)|(Main.GT==3)) {itt1-=1;itt2-=2;}
            // A top-band player loses 2 for a base offer and 4 for a reserve offer, while the
            // lower bands reward key or base offers instead.
            if (playerpow<=itt1){
                if (MD.PPTalkPlayerVar==2) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хотел контракт ключевого игрока";}
                if (MD.PPTalkPlayerVar==3) {tt-=4;SFactorKol+=1;SFactorZn[SFactorKol]=-4;SFactor[SFactorKol]="хотел контракт ключевого игрока";}
            }
            if ((playerpow>itt1)&(playerpow<=itt1+itt2)){
                if (MD.PPTalkPlayerVar==1) {tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="восхищен зарплатой ключевого игрока";}
                if (MD.PPTalkPlayerVar==3) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хотел контракт игрока основы";}
            }
            if (playerpow>itt1+itt2){
                if (MD.PPTalkPlayerVar==1) {tt+=4;SFactorKol+=1;SFactorZn[SFactorKol]=4;SFactor[SFactorKol]="счастлив получить контракт ключевого игрока";}
                if (MD.PPTalkPlayerVar==2) {tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="восхищен зарплатой игрока основы";}
            }
            //Сравниваем силу клубов
            if (Team.Pow[Sostav.PlayerTeam] / 1.9 > Team.Pow[Main.W]) {tt-=3; SFactorKol+=1; SFactorZn[SFactorKol]=-3;SFactor[SFactorKol] = "не хочет в столь слабый клуб";}
            // Club power is compared by ratio: with powers 100 and 60, 100/1.9 is about 52.6, not
            // above 60, while 100/1.35 is about 74.1, above 60, so this -2 band applies. Ratios
            // between 1/1.15 and 1.15 add no entry.
            if ((Team.Pow[Sostav.PlayerTeam] / 1.9 <= Team.Pow[Main.W])&(Team.Pow[Sostav.PlayerTeam] / 1.35 > Team.Pow[Main.W])) {tt-=2; SFactorKol+=1; SFactorZn[SFactorKol]=-2;SFactor[SFactorKol] = "не хочет в клуб слабее прежнего";}
            if ((Team.Pow[Sostav.PlayerTeam] / 1.35 <= Team.Pow[Main.W])&(Team.Pow[Sostav.PlayerTeam] / 1.15 > Team.Pow[Main.W])) {tt-=1; SFactorKol+=1; SFactorZn[SFactorKol]=-1;SFactor[SFactorKol] = "недоволен переходу в клуб послабее";}
            if ((Team.Pow[Sostav.PlayerTeam] * 1.15 <= Team.Pow[Main.W])&(Team.Pow[Sostav.PlayerTeam] * 1.35 > Team.Pow[Main.W])) {tt+=1; SFactorKol+=1; SFactorZn[SFactorKol]=1;SFactor[SFactorKol] = "доволен переходом в клуб сильнее";}
            if ((Team.Pow[Sostav.PlayerTeam] * 1.35 <= Team.Pow[Main.W])&(Team.Pow[Sostav.PlayerTeam] * 1.9 > Team.Pow[Main.W])) {tt+=2; SFactorKol+=1; SFactorZn[SFactorKol]=2;SFactor[SFactorKol] = "счастлив перейти в сильный клуб";}
            if ((Team.Pow[Sostav.PlayerTeam] * 1.9 <= Team.Pow[Main.W])) {tt+=3; SFactorKol+=1; SFactorZn[SFactorKol]=3;SFactor[SFactorKol] = "восхищен переходом в сильный клуб";}
            //Одинаковая национальность
            if (Sostav.PlayerNat.equals(Team.Nat[Main.W])&(!Sostav.PlayerNat.equals(Team.Nat[Sostav.PlayerTeam]))) {tt+=1; SFactorKol+=1; SFactorZn[SFactorKol]=1;SFactor[SFactorKol] = "хочет вернуться в родную страну";}
            // Nationality adds 1 when he shares it with Main.W but not with his own club, and
            // subtracts 1 in the reverse case.
            if (!(Sostav.PlayerNat.equals(Team.Nat[Main.W]))&(Sostav.PlayerNat.equals(Team.Nat[Sostav.PlayerTeam]))) {tt-=1; SFactorKol+=1; SFactorZn[SFactorKol]=-1;SFactor[SFactorKol] = "боится покинуть родную страну";}
            if (MT.DiscipLevel==1) {tt-=1;SFactorKol+=1;SFactorZn[SFactorKol]=-1;SFactor[SFactorKol]="опасается жесткой дисциплины";}
        }

        //Продление контракта с игроком нашей команды
        if (MD.PPTalkStage==10){
            //Определяем место игрока по силе
            int nom=MT.XarAbs[GetPlayerIDMy()][1]+MT.XarAbs[GetPlayerIDMy()][2]+MT.XarAbs[GetPlayerIDMy()][3]+MT.XarAbs[GetPlayerIDMy()][4];
            // For an own player the count includes himself, so playerpow is at least 1.
            int playerpow=0;for (int i=1;i<=MT.PlayerCount;i++) {if (MT.XarAbs[i][1]+MT.XarAbs[i][2]+MT.XarAbs[i][3]+MT.XarAbs[i][4]>=nom) playerpow+=1;}
            int itt1=3;int itt2=6;if ((Main.GT==2)|(Main.GT==3)) {itt1-=1;itt2-=2;}
            if (playerpow<=itt1){
                if (MD.PPTalkPlayerVar==2) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хотел контракт ключевого игрока";}
                if (MD.PPTalkPlayerVar==3) {tt-=4;SFactorKol+=1;SFactorZn[SFactorKol]=-4;SFactor[SFactorKol]="хотел контракт ключевого игрока";}
            }
            if ((playerpow>itt1)&(playerpow<=itt1+itt2)){
                if (MD.PPTalkPlayerVar==1) {tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="доволен контрактом ключевого игрока";}
                if (MD.PPTalkPlayerVar==3) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хотел контракт игрока основы";}
            }
            if (playerpow>itt1+itt2){
                if (MD.PPTalkPlayerVar==1) {tt+=4;SFactorKol+=1;SFactorZn[SFactorKol]=4;SFactor[SFactorKol]="счастлив контрактом ключевого игрока";}
                if (MD.PPTalkPlayerVar==2) {tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="доволен контрактом игрока основы";}
            }
            // MT.Psyho values ending in 1, such as 1, 11 or 21, subtract 2.
            if (MT.Psyho[GetPlayerIDMy()]%10==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хочет сменить команду";}
            if (MT.DiscipLevel==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="ненавидит жесткую дисциплину";}
        }

        //Переубеждение (контракт капитана)
        if (MD.PPTalkStage==11){
            // Stages 11 and 12 start from +2 and apply the same Psyho and DiscipLevel penalties as
            // stage 10.
            tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="счастлив, что его ценят";
            if (MT.Psyho[GetPlayerIDMy()]%10==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хочет сменить команду";}
            if (MT.DiscipLevel==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="ненавидит жесткую дисциплину";}
        }

        //Долгосрочный контракт
        if (MD.PPTalkStage==12){
            tt+=2;SFactorKol+=1;SFactorZn[SFactorKol]=2;SFactor[SFactorKol]="любит нашу команду";
            if (MT.Psyho[GetPlayerIDMy()]%10==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="хочет сменить команду";}
            if (MT.DiscipLevel==1) {tt-=2;SFactorKol+=1;SFactorZn[SFactorKol]=-2;SFactor[SFactorKol]="ненавидит жесткую дисциплину";}
        }
        return tt;
    }

    //Клики по кубику во время переговоров
    public void Click_TransCubik(View view){
        // A click while a die is still shaking restarts the timer without revealing another die,
        // and the countdown continues from its current value.
        if (MD.PPCubikThrowTime>0) {cancelTimer();startTimer();return;}

        //Открываем выбранный кубик
        if (view==findViewById(R.id.imTransCubik1)) {if (MD.PPCubikVis[0]) return; MD.PPCubikVis[0]=true;MD.PPCubikThrowNom=1;}
        if (view==findViewById(R.id.imTransCubik2)) {if (MD.PPCubikVis[1]) return; MD.PPCubikVis[1]=true;MD.PPCubikThrowNom=2;}
        if (view==findViewById(R.id.imTransCubik3)) {if (MD.PPCubikVis[2]) return; MD.PPCubikVis[2]=true;MD.PPCubikThrowNom=3;}

        // Ten ticks of shaking pass before Tick draws the face.
        MD.PPCubikThrowTime=10;
        // Cancelling before starting keeps only one timer running.
        cancelTimer();
        startTimer();
    }

    //Показываем информацию на кубиках во время переговоров
    public void Show_ContrCubikThrow(){
        Button TBut;
        TextView Txt;
        TextView kilk;

        TBut=findViewById(R.id.butPProfStartTalk);TBut.setVisibility(android.view.View.GONE);//Начать переговоры
        LinearLayout LinearLay=findViewById(R.id.LinearLayoutPlayerCarrier);LinearLay.setVisibility(android.view.View.GONE);
        LinearLay=findViewById(R.id.LinearLayoutContrTalks);LinearLay.setVisibility(android.view.View.VISIBLE);
        LinearLay=findViewById(R.id.LinearLayoutContrCubik);LinearLay.setVisibility(android.view.View.VISIBLE);
        LinearLay=findViewById(R.id.LinearLayoutTalkVar);LinearLay.setVisibility(android.view.View.GONE);

        //Показываем табличку
        Txt=findViewById(R.id.tPPCubikStart);
        // GetTransFactor is called again both for the shown modifier and to refill SFactor and
        // SFactorKol, which the factor rows below read.
        int facit=GetTransFactor();
        if (facit>0) Txt.setText("+"+facit); else Txt.setText(String.valueOf(facit));
        if (facit>0) Txt.setBackgroundResource(R.drawable.grad_posprom);
        if (facit<0) Txt.setBackgroundResource(R.drawable.grad_posrel);
        if (facit==0) Txt.setBackgroundResource(0);
        // facit becomes the modifier plus the revealed dice, and kol counts those dice.
        int kol=0;
        for (int i=0;i<=2;i++){
            if (MD.PPCubikVis[i]) {facit+=MD.PPCubik[i];kol+=1;}
        }
        Txt=findViewById(R.id.tPPCubikItog); Txt.setText(String.valueOf(facit));Txt.setBackgroundResource(0);

        //Показываем кнопочку
        TBut=findViewById(R.id.butPPCubikDone);
        // The finish button appears only after all three dice are revealed.
        if (MD.PPCubikVis[0]&MD.PPCubikVis[1]&MD.PPCubikVis[2]) TBut.setVisibility(android.view.View.VISIBLE); else TBut.setVisibility(android.view.View.GONE);
        //успех уже гарантирован / неудача уже неизбежна
        if (facit+1*(3-kol)>=10) {Txt.setBackgroundResource(R.drawable.grad_prom);TBut.setBackgroundResource(R.drawable.but_green);}
        // Success is certain, tested above, once the sum plus 1 for each hidden die reaches 10;
        // failure is certain when even 6 for each stays below 10. With a modifier of -1 and 4 and
        // 5 shown the sum is 8: 9 is not enough and 14 is possible, so neither colour is set. With
        // all dice shown both tests reduce to the real total.
        if (facit+1*(3-kol)+5*(3-kol)<10) {Txt.setBackgroundResource(R.drawable.grad_rel);TBut.setBackgroundResource(R.drawable.but_red);}

        //В зависимости от номера выпавших показываем картинки кубиков
        ImageView MyImg = findViewById(R.id.imTransCubik1);
        if (!MD.PPCubikVis[0]) MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik0", "drawable", getPackageName())));else MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik" + MD.PPCubik[0], "drawable", getPackageName())));
        MyImg = findViewById(R.id.imTransCubik2);
        if (!MD.PPCubikVis[1]) MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik0", "drawable", getPackageName())));else MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik" + MD.PPCubik[1], "drawable", getPackageName())));
        MyImg = findViewById(R.id.imTransCubik3);
        if (!MD.PPCubikVis[2]) MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik0", "drawable", getPackageName())));else MyImg.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("cubik" + MD.PPCubik[2], "drawable", getPackageName())));

        //Показываем плюшки/минусы
        Txt=findViewById(R.id.tPPCubikFactor1);
        // Only the first three factors have rows; a fourth factor still counts in the total but is
        // not listed.
        if (SFactorKol==-1) Txt.setVisibility(android.view.View.GONE); else Txt.setVisibility(android.view.View.VISIBLE);
        if (SFactorKol>-1) {Txt.setText(SFactorZn[0]>0?"+"+SFactorZn[0]+" ("+SFactor[0]+")":SFactorZn[0]+" ("+SFactor[0]+")");Txt.setBackgroundResource(SFactorZn[0]>0?R.drawable.grad_prom:R.drawable.grad_rel);}
        Txt=findViewById(R.id.tPPCubikFactor2);
        if (SFactorKol<=0) Txt.setVisibility(android.view.View.GONE); else Txt.setVisibility(android.view.View.VISIBLE);
        if (SFactorKol>0) {Txt.setText(SFactorZn[1]>0?"+"+SFactorZn[1]+" ("+SFactor[1]+")":SFactorZn[1]+" ("+SFactor[1]+")");Txt.setBackgroundResource(SFactorZn[1]>0?R.drawable.grad_prom:R.drawable.grad_rel);}
        Txt=findViewById(R.id.tPPCubikFactor3);
        if (SFactorKol<=1) Txt.setVisibility(android.view.View.GONE); else Txt.setVisibility(android.view.View.VISIBLE);
        if (SFactorKol>1) {Txt.setText(SFactorZn[2]>0?"+"+SFactorZn[2]+" ("+SFactor[2]+")":SFactorZn[2]+" ("+SFactor[2]+")");Txt.setBackgroundResource(SFactorZn[2]>0?R.drawable.grad_prom:R.drawable.grad_rel);}

        //Меняем ответ
        TextView tt=findViewById(R.id.tPPTalkZagl);
        ImageView im1=findViewById(R.id.imContrTalk);
        // The talk picture and text change only once one of the tests has fixed the outcome; until
        // then the question text stays.
        if (facit+1*(3-kol)>=10){
            if (MD.PPTalkStage==0) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_teamac", "drawable", getPackageName())));
            if (MD.PPTalkStage==1) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_plagree", "drawable", getPackageName())));
            if (MD.PPTalkStage==10) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_myagree", "drawable", getPackageName())));
            if (MD.PPTalkStage==11) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_myagree", "drawable", getPackageName())));
            if (MD.PPTalkStage==12) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm2", "drawable", getPackageName())));
            if (MD.PPTalkStage==0) tt.setText("Команда согласилась на Ваши условия...");
            if (MD.PPTalkStage==1) tt.setText("Спортсмен согласился на Ваши условия...");
            if (MD.PPTalkStage==10) tt.setText("Спортсмен продлит контракт с нашей командой...");
            if (MD.PPTalkStage==11) tt.setText("Вы убедили спортсмена продлить контракт...");
            if (MD.PPTalkStage==12) tt.setText("Спортсмен подписал длительный контракт...");
        }
        if (facit+1*(3-kol)+5*(3-kol)<10){
            if (MD.PPTalkStage==0) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_teamdecline", "drawable", getPackageName())));
            if (MD.PPTalkStage==1) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_otkaz", "drawable", getPackageName())));
            if (MD.PPTalkStage==10) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_myotkaz", "drawable", getPackageName())));
            if (MD.PPTalkStage==11) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_myotkaz", "drawable", getPackageName())));
            if (MD.PPTalkStage==12) im1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("ctalk_longterm3", "drawable", getPackageName())));
            if (MD.PPTalkStage==0) tt.setText("Команда отказалась продавать спортсмена...");
            if (MD.PPTalkStage==1) tt.setText("Спортсмен отказался переходить к нам...");
            if (MD.PPTalkStage==10) tt.setText("Спортсмен не хочет продлевать контракт с нами...");
            if (MD.PPTalkStage==11) tt.setText("Вы не смогли убедить спортсмена продлить контракт...");
            if (MD.PPTalkStage==12) tt.setText("Спортсмен отказался от длительного контракт...");
        }

        //Помощь при броске кубика
        kilk=findViewById(R.id.tPPCubikHelp);
        // The hint is visible only before the first die is revealed.
        if (kol==0) kilk.setVisibility(android.view.View.VISIBLE); else kilk.setVisibility(android.view.View.GONE);


    }
    public void Click_EndCubikThrow(View view){
        // The total is recomputed from the stored dice and GetTransFactor, matching the one
        // Start_ContrCubikThrow acted on as long as the stage and the values it reads are
        // unchanged.
        MD.PPInCubik=false;
        int itog=MD.PPCubik[0]+MD.PPCubik[1]+MD.PPCubik[2];
        itog+=GetTransFactor();
        if (MD.PPTalkStage==0){
            // Stage 0 success moves to stage 1 to bargain with the player himself; failure shows
            // -3.
            if (itog>=10) MD.PPTalkStage=1; else MD.PPTalkStage=-3;
            Show_Talks();return;
        }
        if (MD.PPTalkStage==1) {
            if (itog >= 10) {MD.PPTalkStage=-4;Show_Talks();return;} else {MD.PPTalkStage=-5;Show_Talks();return;}
        }
        if (MD.PPTalkStage==10) {
            if (itog >= 10) {
                MD.PPTalkStage=-4;
                Random r = new Random();
                // After a successful renewal, a one-in-five draw offers the long-term stage 12,
                // but only if no squad member already has contract 11; otherwise result -4 shows.
                if (r.nextInt(5)==1) {
                    //предлагаем долгосрочный контракт, если его ещё ни у кого нет
                    int nom=1;
                    // Scans MT indexes 1 to PlayerCount for contract 11; nom passes PlayerCount
                    // only when none has it.
                    while (nom<=MT.PlayerCount) {if (trans.Contract[nom]==11) break; nom+=1;}
                    if (nom>MT.PlayerCount) MD.PPTalkStage=12;
                }
                Show_Talks();return;
            }
            else {if (trans.Ubedit) MD.PPTalkStage=11;else MD.PPTalkStage=-5;Show_Talks();return;}
        }
        // Persuasion and long-term rolls each end in a result stage; a failed long-term roll shows
        // -8 and the renewal stays.
        if (MD.PPTalkStage==11) {
            if (itog >= 10) {MD.PPTalkStage=-4; Show_Talks();return;} else {MD.PPTalkStage=-5; Show_Talks();return;}
        }
        if (MD.PPTalkStage==12) {
            if (itog >= 10) {MD.PPTalkStage=-6; Show_Talks();return;} else {MD.PPTalkStage=-8; Show_Talks();return;}
        }
    }

    //Когда кликают на клубную таблицу
    public void Click_TableT(View view){
        //Не даём прыгать
        if (MD.PPInCubik) return;
        //если в процессе переговоров
        if ((MD.PPTalkStage==1)|(MD.PPTalkStage==11)|(MD.PPTalkStage==12)) if (MD.PPInTalks) return;

        // The clicked view must be a TextView holding a club name, as in the career table.
        TextView TxtC = (TextView) view;
        String TxtCl= TxtC.getText().toString();
        // Texts shorter than five characters are ignored.
        if (TxtCl.length()<5) return;
        // The club is found by exact name, skipping Main.W so the own club never opens; the first
        // match wins.
        int NomClub = 0; for (int j = 1; j <= Team.Count; j++) if (j!=Main.W) if (TxtCl.equals(Team.Nam[j])) {NomClub=j;break;}
        if (NomClub>0) {
            // The club number is handed over through MD.ShowTeam rather than through the Intent.
            MD.ShowTeam=NomClub;
            Intent intent = new Intent(this, teamprof.class);
            startActivity(intent);
        }
    }

    public void Demo_Click(View view) {
    }
}
