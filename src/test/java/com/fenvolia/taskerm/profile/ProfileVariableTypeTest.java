/*
 * Checks which profile variable types are offered, how the Android SDK level affects that, and
 * that each type is found by its own id and has a label of its own. The SDK level is forced
 * through reflection, so getSupportedTypes must read Build.VERSION.SDK_INT each time it is called.
 */
package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProfileVariableTypeTest {
    @Test
    public void supportedTypesAreAllTypesInDeclarationOrderAtSdk35() {
        // At the runner's default SDK, the supported list equals values() in declaration order.
        assertEquals(Arrays.asList(ProfileVariableType.values()), ProfileVariableType.INSTANCE.getSupportedTypes());
        assertEquals(34, ProfileVariableType.INSTANCE.getSupportedTypes().size());
    }

    @Test
    public void timeZoneIsLeftOutBelowSdk26() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by the whole JVM, so the finally block puts the old
        // value back for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // 33 is the 34 types less TimeZone.
            assertEquals(33, ProfileVariableType.INSTANCE.getSupportedTypes().size());
            assertFalse(ProfileVariableType.INSTANCE.getSupportedTypes().contains(ProfileVariableType.TimeZone));
            // fromTypeId only finds supported types, so at SDK 25 even the known id "tz" throws.
            assertThrows(NoSuchElementException.class, () -> ProfileVariableType.INSTANCE.fromTypeId("tz"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fromTypeIdFindsEachTypeByItsOwnIdAndThrowsForAnUnknownOne() {
        assertSame(ProfileVariableType.Time, ProfileVariableType.INSTANCE.fromTypeId("ti"));
        assertSame(ProfileVariableType.BluetoothMac, ProfileVariableType.INSTANCE.fromTypeId("bm"));
        // Round-trips every type through its own id, which also shows that no two types share an
        // id.
        for (ProfileVariableType type : ProfileVariableType.values()) {
            assertSame(type, ProfileVariableType.INSTANCE.fromTypeId(type.getTypeId()));
        }
        assertThrows(NoSuchElementException.class, () -> ProfileVariableType.INSTANCE.fromTypeId("nope"));
    }

    @Test
    public void labelsAreEachTypesOwnString() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Time", ProfileVariableType.Time.getLabel(context));
        assertEquals("Bluetooth Device Address", ProfileVariableType.BluetoothMac.getLabel(context));
        Set<String> labels = new HashSet<>();
        for (ProfileVariableType type : ProfileVariableType.values()) {
            labels.add(type.getLabel(context));
        }
        // A set of 34 labels means no two of the 34 types share a label.
        assertEquals(34, labels.size());
    }
}
