/*
 * Shows the whole path through a picker: the Time type is looked up by its id, its picker is
 * invoked on an activity with a variable, and the returned stream is subscribed to print either
 * the value or an error's message. The user's steps are then played on the newest dialog, and the
 * looper is drained so the result reaches the subscriber.
 */
package com.fenvolia.taskerm.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's example, not a test: a caller opens the Time picker, the user sets 7:05 and taps
 * OK, and the value that comes back is printed. Run it with
 * mvn -B test -Dtest=ProfileVariableTypeExample
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileVariableTypeExample {
    @Test
    public void pickATime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The variable's current value is what the picker is opened with.
        ProfileVariable variable = new ProfileVariable("Alarm", "When to wake", "13.45");

        // Nothing is printed at this point; the value only arrives once the dialog is answered
        // below.
        ProfileVariableType.INSTANCE.fromTypeId("ti").getPicker().invoke(activity, variable, false)
                .subscribe(value -> System.out.println("Picked value: " + value), error -> System.out.println("No value: " + error.getMessage()));

        // The user sets 7:05 and taps OK.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes the Time picker's newest dialog is a TimePickerDialog.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(7, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper again lets the OK click's result reach the subscriber, so the line
        // prints before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
