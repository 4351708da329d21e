package com.milevan.sportmanager;

import android.content.Context;

import static java.lang.Math.sqrt;

public class Team {

    public static int Count;
    public static String[] Nam =new String[3001]; //наименование клуба
    public static String[] Nat =new String[3001];
    public static int[] Leag =new int[3001];      //номер лиги в которой играет клуб
    public static int[] Reg =new int[3001];       //код страны клуба
    public static int[] LLeag =new int[3001];    //прошлый сезон выступлений в лиге
    public static int[] LPos  =new int[3001];       //прошлый сезон позиция в итоговом протоколе
    public static double[] Pow =new double[3001];      //сила клуба
    public static double[] PowBase =new double[3001]; //базовая сила клуба

    public static int[][] PowKoef=new int[3001][2];

    /**
     * National teams mix base power with a rank-based share of Scen.SborTeamMaxPow; rank mp counts
     * stronger teams, with ties broken by Sravn. Club teams take power from their league table
     * position. Both results are halved averages.
     */
    static public double NewTeamPower(int b, Context context){
        double s;
        if (Team.IsSbor(b)) {
            double sost;
            int sl=PowKoef[b][0]+PowKoef[b][1];
            int mp=1;
            int TeamCount=1;
            // TeamCount starts at 1 and also counts b itself, so it ends as one more than the
            // number of national teams.
            for (int i = 1; i <= Team.Count; i++) if (Team.IsSbor(i)) {
                TeamCount++;
                int sl1 = PowKoef[i][0] + PowKoef[i][1];
                if (sl1 > sl) mp++;
                if ((sl1 == sl) && (Team.Sravn(i, b))) mp++;
            }
            sost=Scen.SborTeamModif/(Scen.SborTeamModif-1.0);
            s=(Team.PowBase[b]+Scen.SborTeamMaxPow/sost*(sost-(mp*1.0)/TeamCount))*0.5;



        } else {
            int league_id = Team.Leag[b];

            if (league_id==0) {
                s=Team.PowBase[b];
            } else {
                // Loads the league's tourney as a side effect, replacing the current tsys state.
                tsys.LoadTourney(league_id*10,Main.Season,false,context);
                if (tsys.Komand<=0) {
                    //турнир еще не загружен - сила остается прежней
                    s=Team.Pow[b];
                } else {
                    s=(Tourney.Power[Team.Leag[b]]*0.88*(2.3-(Tourney.TeamPos(Tourney.GetIdByRealId(b))*1.0/Tourney.TeamKol[Team.Leag[b]]))
                            +Tourney.Power[Team.Leag[b]]*sqrt(Team.PowKoef[b][0])*sqrt(sqrt(Team.PowKoef[b][0]))*0.06
                            +Team.PowKoef[b][1])*0.5;
                }
            }
        }
        return s;
    }  //NewTeamPower

    static public boolean Sravn(int b0,int b1){ // возвращет true - если b0 сильнее b1, при равной силе - если номер b0 меньше
        // Ties are broken by the lower index, so of two distinct teams exactly one is ever ranked
        // stronger.
        return (Pow[b0]>Pow[b1])||(Pow[b0]==Pow[b1])&&(b0<b1);
    }  //Sravn

    static public int ChanceToWin(int T1, int T2){ //вероятность победы команды 1 над команда 2
        double chance;
        double Force1=Pow[T2]*Pow[T1]*sqrt(Pow[T1]);
        double Force2=Pow[T2]*Pow[T2]*sqrt(Pow[T2]);

        // Force values share the factor Pow[T2], so the result equals 100*p1^1.5/(p1^1.5+p2^1.5),
        // e.g. equal powers give 50.
        chance=100.0*Force1/(Force1+Force2);

        return (int)Math.round(chance);
    }  //ChanceToWin

    static public boolean IsSbor(int T){
        return Reg[T]>200;
    } //если номер у страны больше 200 - это значит это как раз такой то сборник

    static public int SborKolvo(){
        int k=0;
        for (int i=1;i<=Count;i++) if (IsSbor(i)) k++;
        return k;
    }  //SborKolvo

}
