/*
 * Holds a LenX by LenY grid with up to 60 indexed positions; Demo marks slots 1 to 6 and 31 to 36
 * available and places them.
 */
package com.milevan.sportmanager;

public class mhm
{
 public static int LenX= 18;
 public static int LenY= 9;

 public static int CoorX [] = new int [0+61];
 public static int CoorY [] = new int [0+61];
 public static int Cond [] = new int [0+61];
 public static boolean Avl [] = new boolean [0+61];

 public static void Demo()
 {
  Avl[ 1]= true;
  Avl[ 2]= true;
  Avl[ 3]= true;
  Avl[ 4]= true;
  Avl[ 5]= true;
  Avl[ 6]= true;
  Avl[31]= true;
  Avl[32]= true;
  Avl[33]= true;
  Avl[34]= true;
  Avl[35]= true;
  Avl[36]= true;
  CoorX[  1]=  2;
  CoorY[  1]=  5;
  CoorY[  2]=  3;
  CoorY[  4]=  3;
  CoorY[  3]=  7;
  CoorY[  6]=  7;
  CoorY[  5]=  5;
  CoorX[  2]=  8;
  CoorX[  3]=  6;
  CoorX[  4]= 13;
  CoorX[  6]= 13;
  CoorX[  5]= 17;
  CoorX[ 31]=  2;
  CoorY[ 31]=  5;
  CoorY[ 32]=  3;
  CoorY[ 34]=  3;
  CoorY[ 33]=  7;
  CoorY[ 36]=  7;
  CoorY[ 35]=  5;
  CoorX[ 32]=  8;
  CoorX[ 33]=  6;
  CoorX[ 34]= 13;
  CoorX[ 36]= 13;
  CoorX[ 35]= 17;
  // Slots 31 to 36 copy 1 to 6 mirrored, so slot 35 at X 17 moves to 18 minus 17, which is 1.
  for(int i=31; i<=36; i++) CoorX[i]= LenX-CoorX[i];//зеркально по X
 }//Demo

}//mhm
