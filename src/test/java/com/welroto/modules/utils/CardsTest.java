package com.welroto.modules.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The payment cards' masked numbers (the drawer's payments, the order's and the trip's payment screens). */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @Test
    public void masksAllButTheLastFourDigits() {
        assertEquals("**** 1234", Cards.maskCardNumber("4276000011111234"));
        // With four digits or fewer, all of them stay, still behind the "**** " prefix.
        assertEquals("**** 12", Cards.maskCardNumber("12"));
        // Null gives an empty result rather than an exception.
        assertEquals("", Cards.maskCardNumber(null));
    }
}
