/*
 * Base for picker tests: a new Activity is set up before each test, and pick hands a type's picker
 * a ProfileVariable holding the start value, subscribes a TestObserver to what it returns, then
 * drains the main looper so the picker's first dialog or started activity exists. The static
 * helpers then act on the newest dialog, each idling afterwards so the picker's reaction has run
 * before the test checks the next dialog or the observer.
 */
package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens pickers as a caller does and answers their dialogs as a user would.
 */
abstract class PickerTestSupport {
    protected Activity activity;

    @Before
    public void createActivity() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    protected TestObserver<String> pick(ProfileVariableType type, String value) {
        // Leaves the picker's boolean flag false.
        return pick(type, value, false);
    }

    protected TestObserver<String> pick(ProfileVariableType type, String value, boolean flag) {
        TestObserver<String> observer = type.getPicker().invoke(activity, new ProfileVariable("Name", "Description", value), flag).test();
        // Without this, posted work has not run yet, so dialog() could still return an earlier
        // dialog or nothing.
        idle();
        return observer;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog dialog() {
        // Every helper targets this one dialog, so once a picker opens a second dialog, clicks go
        // to the second one.
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickButton(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Taps the row of the latest list dialog whose text is the given label.
     */
    protected static void clickItem(String label) {
        ListView list = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // String.valueOf compares each row's text form, so rows do not need to be String
            // objects.
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // No row view is passed; the position and the id are both the row index.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails the test rather than doing nothing when no row has that exact text.
        throw new AssertionError("No row " + label);
    }

    protected static void cancel() {
        dialog().cancel();
        idle();
    }

    protected static void assertValue(TestObserver<String> observer, String value) {
        observer.assertNoErrors();
        // Only the first emitted value is checked; if nothing was emitted, get(0) throws instead
        // of failing the assertion cleanly.
        assertEquals(value, observer.values().get(0));
    }
}
