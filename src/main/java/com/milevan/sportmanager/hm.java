/*
 * Four static 51-slot arrays, CoorX, CoorY, Udalen and Cond, shared by index; NextTurn does
 * nothing.
 */
package com.milevan.sportmanager;

public class hm
{

    public static int CoorX[] = new int [0+51];
    public static int CoorY[] = new int [0+51];
    public static int Udalen [] = new int [0+51];
    public static int Cond [] = new int [0+51];

    public static void NextTurn () {}//NextTurn
}
