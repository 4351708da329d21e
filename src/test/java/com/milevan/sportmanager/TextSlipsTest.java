package com.milevan.sportmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Slips in shown texts (issue 12, slips 10, 11 and 12). */
@RunWith(RobolectricTestRunner.class)
public class TextSlipsTest {

    @Test
    public void translitTurnsCyIntoTsy() {
        assertEquals("Цырил", Sostav.RussianTranslit("Cyril"));
    }

    @Test
    public void shortNameOfALongOneWordNameKeepsItsFirstLetters() {
        assertEquals("Nascimen", Main.ShName("Nascimento"));
        assertEquals("Nasciment", Main.ShName("Nascimento", 9));
    }
}
