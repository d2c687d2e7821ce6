/*
 * Calls the static helpers with fixed inputs and checks exact outputs, so each assertion pins one
 * conversion or rule. The click test relies on real elapsed time and on ButtonUtils remembering
 * earlier calls.
 */
package com.beltaNor.dress.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.SpannableString;

import com.beltaNor.dress.project.tool.utils.ButtonUtils;
import com.beltaNor.dress.tool.date.DateUtil;
import com.beltaNor.dress.tool.verification.DataCheckUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Date conversions and day arithmetic, the feedback form's input checks, and the click window.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void datesConvertAndMoveByDays() {
        Date date = DateUtil.getDateByDateTimeFormat("2024-05-01 08:30:15");
        assertEquals("2024-05-01", DateUtil.getDateFormat(date));
        // The month comes back zero-based, as in Calendar, so May is 4.
        assertArrayEquals(new int[]{2024, 4, 1}, DateUtil.getYearMonthAndDayFromDate(date));
        assertArrayEquals(new int[]{8, 30, 15}, DateUtil.getHourMinuteSecondFromDate(date));
        assertEquals("2024.05.01", DateUtil.dateFormat("2024-05-01 08:30", "yyyy.MM.dd"));
        assertEquals("2024-05-01", DateUtil.getDateFormat(2024, 5, 1));
        assertEquals("2024-02-29", DateUtil.getDateFormat(DateUtil.getBusinessFormat("20240229")));

        assertEquals("2024-02-29", DateUtil.getDateFormat(DateUtil.getCalcDate(DateUtil.getDateByDateFormat("2024-02-28"), 1)));
        // 2024-02-28 minus 60 days goes 28 days back to 01-31, 31 more to 12-31, then one more to
        // 2023-12-30.
        assertEquals("2023-12-30", DateUtil.getDateFormat(DateUtil.getCalcDate(DateUtil.getDateByDateFormat("2024-02-28"), -60)));
        // The arguments are years, months and days, so a month after January 31 clamps to February
        // 29 in the leap year.
        assertEquals("2024-02-29", DateUtil.getDateFormat(DateUtil.getCalcTime(DateUtil.getDateByDateFormat("2024-01-31"), 0, 1, 0)));
        assertEquals(30, DateUtil.getIntervalDays("2024-03-01", "2024-03-31"));
        // The result is the second date minus the first, so it is negative when the second is
        // earlier; the span holds February 29, hence 366.
        assertEquals(-366, DateUtil.getIntervalDays("2024-12-31", "2023-12-31"));
        assertEquals(29, DateUtil.getMonthLastDay(2024, 2));
        assertEquals(28, DateUtil.getMonthLastDay(2023, 2));
        assertEquals(30, DateUtil.getMonthLastDay(2024, 4));

        // Age counts full years: 220 minus it is the maximum heart rate.
        Date thirtyYearsAgo = DateUtil.getCalcTime(new Date(), -30, 0, 0);
        assertEquals(30, DateUtil.getAge(DateUtil.getDateFormat(thirtyYearsAgo)));
        // One day later the birthday has not come yet this year, so the age is one lower.
        assertEquals(29, DateUtil.getAge(DateUtil.getDateFormat(DateUtil.getCalcDate(thirtyYearsAgo, 1))));

        assertArrayEquals(new int[]{1, 30}, DateUtil.getTimerMinuteInt(90));
        assertArrayEquals(new String[]{"01", "15"}, DateUtil.getTimerMinute(75));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, each part padded to two digits.
        assertArrayEquals(new String[]{"01", "02", "05"}, DateUtil.getTimerHourMinute(3725));
        assertEquals("05", DateUtil.zeroize(5, 10));
        assertEquals("12", DateUtil.zeroize(12, 10));
    }

    @Test
    public void feedbackInputIsChecked() {
        assertTrue(DataCheckUtils.checkEmail("a.b@example.com"));
        assertFalse(DataCheckUtils.checkEmail("a.b.example.com"));
        // Returns the text with the emoji removed rather than a flag.
        assertEquals("ok fine", DataCheckUtils.containsEmoji("ok\uD83D\uDC4D fine\uD83D\uDE00"));

        InputFilter filter = DataCheckUtils.getemojiFilters()[0];
        String typed = "hi\uD83D\uDE00";
        assertEquals("hi", filter.filter(typed, 0, typed.length(), new SpannableString(""), 0, 0).toString());
        // Null tells InputFilter to keep the input unchanged, since nothing needs dropping.
        assertNull(filter.filter("hi", 0, 2, new SpannableString(""), 0, 0));
    }

    @Test
    public void secondClickOnTheSameViewWithinASecondIsDropped() throws InterruptedException {
        assertTrue(ButtonUtils.isValidClick(101));
        // A repeat of the same id at once is refused, while another id is judged on its own; 1.1 s
        // later the same id passes again.
        assertFalse(ButtonUtils.isValidClick(101));
        assertTrue(ButtonUtils.isValidClick(102));
        Thread.sleep(1100);
        assertTrue(ButtonUtils.isValidClick(102));
    }
}
