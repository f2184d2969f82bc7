/*
 * Robolectric tests for the pickers that are plain dialogs: two-button choices, time, date and
 * colour entry. They check how a stored value seeds the dialog, how the answer is written back,
 * and that backing out ends in an error.
 */
package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import io.reactivex.observers.TestObserver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogPickersTest extends PickerTestSupport {
    @Test
    public void trueOrFalseGivesTheWordOfTheButton() {
        TestObserver<String> observer = pick(ProfileVariableType.TrueOrFalse, "");
        // The negative button gives the second word of the pair, false.
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertValue(observer, "false");
    }

    @Test
    public void yesOrNoGivesTheWordOfTheButton() {
        TestObserver<String> observer = pick(ProfileVariableType.YesOrNo, "");
        // The button label is capitalised Yes, while the stored word is lowercase yes.
        assertEquals("Yes", ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(observer, "yes");
    }

    @Test
    public void onOrOffGivesTheWordOfTheButtonAndBackAnError() {
        TestObserver<String> observer = pick(ProfileVariableType.OnOrOff, "");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(observer, "on");
        TestObserver<String> cancelled = pick(ProfileVariableType.OnOrOff, "");
        // Cancelling presses no button, so there is no word to emit and the Single errors.
        cancel();
        cancelled.assertError(RuntimeException.class);
    }

    @Test
    public void timeOpensAtTheValueAndGivesThePickedTime() {
        // 13.45 splits on the dot into hour 13 and minute 45, and the dialog opens at that time.
        TestObserver<String> observer = pick(ProfileVariableType.Time, "13.45");
        TimePickerDialog dialog = (TimePickerDialog) dialog();
        assertEquals(13, shadowOf(dialog).getHourOfDay());
        assertEquals(45, shadowOf(dialog).getMinute());
        dialog.updateTime(7, 5);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // Hour 7 and minute 5 are each padded to two digits and joined with a dot, giving 07.05.
        assertValue(observer, "07.05");
    }

    @Test
    public void timeWithoutBothNumbersOpensNowAndCancelGivesAnError() {
        // 9 has no dot, so with only one number the dialog opens at the current hour instead.
        TestObserver<String> observer = pick(ProfileVariableType.Time, "9");
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), shadowOf((TimePickerDialog) dialog()).getHourOfDay());
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        observer.assertError(RuntimeException.class);
    }

    @Test
    public void dateOpensAtTheValueAndGivesThePickedDate() {
        TestObserver<String> observer = pick(ProfileVariableType.Date, "2024-03-15");
        DatePicker picker = ((DatePickerDialog) dialog()).getDatePicker();
        // DatePicker months are zero-based, so March in 2024-03-15 shows as month 2.
        assertEquals("2024-2-15", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        ((DatePickerDialog) dialog()).updateDate(2025, 0, 2);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // Month 0 is written back as 01 and day 2 as 02, in year-month-day form with padded
        // fields.
        assertValue(observer, "2025-01-02");
    }

    @Test
    public void dateWithAPartialValueOpensTodayAndCancelGivesAnError() {
        TestObserver<String> observer = pick(ProfileVariableType.Date, "2024-03");
        Calendar today = Calendar.getInstance();
        DatePicker picker = ((DatePickerDialog) dialog()).getDatePicker();
        // Packs year, zero-based month and day into one number so a single assertion checks all
        // three; 15 March 2024 gives 20240215.
        assertEquals(today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH),
                picker.getYear() * 10000 + picker.getMonth() * 100 + picker.getDayOfMonth());
        cancel();
        observer.assertError(RuntimeException.class);
    }

    @Test
    public void colorOpensWithTheValueAndGivesTheEnteredColour() {
        TestObserver<String> observer = pick(ProfileVariableType.Color, "#FF112233");
        EditText field = (EditText) shadowOf((AlertDialog) dialog()).getView();
        // A valid colour value is shown in the field exactly as stored.
        assertEquals("#FF112233", field.getText().toString());
        field.setText("#80abcdef");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // Entered hex is stored in upper case, so #80abcdef becomes #80ABCDEF.
        assertValue(observer, "#80ABCDEF");
    }

    @Test
    public void colorStartsAtBlackAndRejectsTextThatIsNoColourOrCancel() {
        TestObserver<String> observer = pick(ProfileVariableType.Color, "blue-ish");
        EditText field = (EditText) shadowOf((AlertDialog) dialog()).getView();
        // Text that is no colour falls back to opaque black, shown as #FF000000.
        assertEquals("#FF000000", field.getText().toString());
        field.setText("#12");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // #12 is too short to be a colour, so OK ends in IllegalArgumentException, the type
        // ColorUtils.parseColor throws.
        observer.assertError(IllegalArgumentException.class);
        TestObserver<String> cancelled = pick(ProfileVariableType.Color, "");
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button also ends in an error rather than keeping the old value.
        cancelled.assertError(RuntimeException.class);
    }
}
