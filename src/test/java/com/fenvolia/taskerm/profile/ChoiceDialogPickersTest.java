package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogPickersTest extends PickerTestSupport {
    @Test
    public void trueOrFalseGivesTheButtonsWord() {
        TestObserver<String> observer = pick(ProfileVariableType.TrueOrFalse, "");
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertValue(observer, "false");
    }
}
