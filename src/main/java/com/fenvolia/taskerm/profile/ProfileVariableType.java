/*
 * Defines every kind of value a profile variable can hold and the dialog used to pick it. Each
 * constant fixes an id, a label resource, three flags, two picker functions, extra flags, a
 * permission array and a minimum SDK level. The constructor wraps each non-null picker in a
 * PermissionGatedPicker that holds the constant itself, so what getPicker and
 * getPickerWithPermissions return first requests that constant's permissions and then opens its
 * dialog. The Companion lists the constants the device supports and finds one by id.
 */
package com.fenvolia.taskerm.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.fenvolia.taskerm.util.DeviceSupport;
import com.fenvolia.taskerm.util.IntExtensions;
import com.fenvolia.taskerm.util.Permissions;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function3;

import net.dinglisch.android.taskerm.R;

public enum ProfileVariableType {
    /**
     * Arguments in order: id, label resource, isPathBased, isNumeric, isMultiValued, picker,
     * pickerWithPermissions, extraFlags, neededPermissions, minSdkVersion. A null picker, as for Text
     * and Number, makes hasPicker false.
     */
    Text("t", R.string.pl_text, false, true, false, null, null, 0, new String[0], 0),
    /**
     * Number is the only constant with nonzero extraFlags, which is 2; every other constant passes
     * 0.
     */
    Number("n", R.string.pl_number, false, true, false, null, null, 2, new String[0], 0),
    /**
     * Most dialog types pass the same picker instance in both slots. For those, both getters open
     * the same dialog, each through its own PermissionGatedPicker.
     */
    TrueOrFalse("b", R.string.pl_true_or_false, false, true, false, TrueOrFalsePicker.INSTANCE, TrueOrFalsePicker.INSTANCE, 0, new String[0], 0),
    YesOrNo("yn", R.string.pl_yes_or_no, false, true, false, YesOrNoPicker.INSTANCE, YesOrNoPicker.INSTANCE, 0, new String[0], 0),
    OnOrOff("onoff", R.string.pl_on_or_off, false, true, false, OnOffPicker.INSTANCE, OnOffPicker.INSTANCE, 0, new String[0], 0),
    /**
     * The seven path types from File to DirectorySystemPicker are the only ones whose second
     * picker differs from the first. That second picker comes from ProfileVariableTypeUtil, with
     * true as its first argument for File and Directory and false for the other five.
     */
    File("f", R.string.pl_file, true, false, true, FilePicker.INSTANCE, ProfileVariableTypeUtil.access$700(true, false, 2, null), 0, new String[0], 0),
    FileSystemPicker("fs", R.string.pl_file_system_picker, true, false, true, SystemFilePicker.INSTANCE, ProfileVariableTypeUtil.access$700(false, false, 2, null), 0, new String[0], 0),
    FilesSystemPicker("fss", R.string.pl_files_system_picker, true, false, true, SystemFilesPicker.INSTANCE, ProfileVariableTypeUtil.access$700(false, false, 2, null), 0, new String[0], 0),
    Image("i", R.string.pl_image, true, false, true, ImagePicker.INSTANCE, ProfileVariableTypeUtil.access$700(false, false, 2, null), 0, new String[0], 0),
    Images("is", R.string.images, true, false, true, ImagesPicker.INSTANCE, ProfileVariableTypeUtil.access$700(false, false, 2, null), 0, new String[0], 0),
    Directory("d", R.string.pl_dir, true, false, true, DirectoryPicker.INSTANCE, ProfileVariableTypeUtil.access$700(true, false, 2, null), 0, new String[0], 0),
    DirectorySystemPicker("ds", R.string.pl_dir_system_picker, true, false, true, SystemDirectoryPicker.INSTANCE, ProfileVariableTypeUtil.access$700(false, false, 2, null), 0, new String[0], 0),
    /**
     * The Wi-Fi and Bluetooth types declare an empty permission array, so their gate hands
     * Permissions an empty array.
     */
    WifiSSID("ws", R.string.test_net_wifi_ssid, false, false, false, WifiSsidPicker.INSTANCE, WifiSsidPicker.INSTANCE, 0, new String[0], 0),
    WifiMac("wm", R.string.test_net_wifi_mac, false, false, false, WifiMacPicker.INSTANCE, WifiMacPicker.INSTANCE, 0, new String[0], 0),
    @SuppressLint({"MissingPermission"}) BluetoothName("bn", R.string.bt_connect_name_description, false, false, false, BluetoothNamePicker.INSTANCE, BluetoothNamePicker.INSTANCE, 0, new String[0], 0),
    @SuppressLint({"MissingPermission"}) BluetoothMac("bm", R.string.bt_connect_address_description, false, false, false, BluetoothMacPicker.INSTANCE, BluetoothMacPicker.INSTANCE, 0, new String[0], 0),
    /**
     * Contact, ContactNumber and ContactGroup are marked path-based, like the file and app types,
     * but not multi-valued.
     */
    Contact("c", R.string.pl_contact, true, false, false, ContactPicker.INSTANCE, ContactPicker.INSTANCE, 0, new String[0], 0),
    ContactNumber("cn", R.string.pl_contact_number, true, false, false, ContactNumberPicker.INSTANCE, ContactNumberPicker.INSTANCE, 0, new String[0], 0),
    ContactGroup("cg", R.string.pl_contact_or_contact_group, true, false, false, ContactGroupPicker.INSTANCE, ContactGroupPicker.INSTANCE, 0, new String[0], 0),
    Time("ti", R.string.pl_time, false, true, true, TimePicker.INSTANCE, TimePicker.INSTANCE, 0, new String[0], 0),
    Date("da", R.string.pl_date, false, true, true, DatePicker.INSTANCE, DatePicker.INSTANCE, 0, new String[0], 0),
    App("a", R.string.pl_app, true, false, false, AppPicker.INSTANCE, AppPicker.INSTANCE, 0, new String[0], 0),
    Apps("as", R.string.apps, true, false, false, AppsPicker.INSTANCE, AppsPicker.INSTANCE, 0, new String[0], 0),
    AppLauncher("la", R.string.ml_launcher, true, false, false, LauncherPicker.INSTANCE, LauncherPicker.INSTANCE, 0, new String[0], 0),
    Color("cl", R.string.pl_colour, false, false, true, ColorPicker.INSTANCE, ColorPicker.INSTANCE, 0, new String[0], 0),
    Language("ln", R.string.settings_lang_label, false, false, false, LanguagePicker.INSTANCE, LanguagePicker.INSTANCE, 0, new String[0], 0),
    TTSVoice("ttsv", R.string.tts_voice, false, false, false, TtsVoicePicker.INSTANCE, TtsVoicePicker.INSTANCE, 0, new String[0], 0),
    /**
     * CalendarName and CalendarEntry are the only constants whose permissions come from
     * Permissions.Companion.getCalendarPermissions(). Every other constant passes an empty array.
     */
    CalendarName("can", R.string.pl_calendar, false, true, false, CalendarPicker.INSTANCE, CalendarPicker.INSTANCE, 0, Permissions.Companion.getCalendarPermissions(), 0),
    CalendarEntry("cae", R.string.sn_calendar_entry, false, true, false, CalendarEntryPicker.INSTANCE, CalendarEntryPicker.INSTANCE, 0, Permissions.Companion.getCalendarPermissions(), 0),
    /**
     * This is the only entry with a nonzero minSdkVersion; getSupportedTypes passes that value to
     * DeviceSupport, so this type can be left out on some devices.
     */
    TimeZone("tz", R.string.time_zone, false, true, false, TimeZonePicker.INSTANCE, TimeZonePicker.INSTANCE, 0, new String[0], Build.VERSION_CODES.O),
    /**
     * The Task, Profile, Project and Scene pickers load saved data through DataLoader when picked,
     * and emit the selected item's name.
     */
    Task("ta", R.string.word_task, false, true, true, TaskPicker.INSTANCE, TaskPicker.INSTANCE, 0, new String[0], 0),
    Profile("prf", R.string.word_profile, false, true, true, ProfilePicker.INSTANCE, ProfilePicker.INSTANCE, 0, new String[0], 0),
    Project("prj", R.string.word_project, false, true, true, ProjectPicker.INSTANCE, ProjectPicker.INSTANCE, 0, new String[0], 0),
    Scene("scn", R.string.word_scene, false, true, true, ScenePicker.INSTANCE, ScenePicker.INSTANCE, 0, new String[0], 0);
    
    /**
     * As a static field declared after the constants, INSTANCE is initialized only once every
     * constant exists. The constructor never touches it.
     */
    public static final Companion INSTANCE = new Companion();
    private final int minSdkVersion;
    private final int extraFlags;
    private final int labelResId;
    private final boolean isMultiValued;
    private final boolean isNumeric;
    private final boolean isPathBased;
    /**
     * getNeededPermissions returns this same array, and PermissionGatedPicker copies it before
     * each request.
     */
    private final String[] neededPermissions;
    /**
     * Holds the picker exactly as passed to the constructor, kept apart from the wrapped versions
     * below.
     */
    private final Function3<Activity, ProfileVariable, Boolean, Single<String>> picker;
    /**
     * Holds the PermissionGatedPicker wrappers of picker and pickerWithPermissions, null where the
     * raw picker is null. These are what the getters return.
     */
    private final Function3<Activity, ProfileVariable, Boolean, Single<String>> pickerFunction;
    private final Function3<Activity, ProfileVariable, Boolean, Single<String>> pickerFunctionWithPermissions;
    private final Function3<Activity, ProfileVariable, Boolean, Single<String>> pickerWithPermissions;
    private final String typeId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Types in declaration order whose minSdkVersion DeviceSupport accepts; the list is rebuilt
         * on every call.
         */
        public final List<ProfileVariableType> getSupportedTypes() {
            List<ProfileVariableType> supportedTypes = new ArrayList<>();
            for (ProfileVariableType profileVariableType : ProfileVariableType.values()) {
                if (DeviceSupport.Companion.isSupported(profileVariableType.getMinSdkVersion())) {
                    supportedTypes.add(profileVariableType);
                }
            }
            return supportedTypes;
        }

        /**
         * Searches supported types only, so the id of a type left out on this device is not found.
         */
        public final ProfileVariableType fromTypeId(String typeId) {
            for (ProfileVariableType profileVariableType : INSTANCE.getSupportedTypes()) {
                // The constant's id is the receiver, so a null argument never matches and ends at
                // the exception. The ids in the list are all distinct, so at most one constant can
                // match.
                if (profileVariableType.getTypeId().equals(typeId)) {
                    return profileVariableType;
                }
            }
            // A lookup never returns null: an unknown or unsupported id throws
            // NoSuchElementException, so callers holding a stored id must be ready for that.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    /**
     * Returns the gated wrapper rather than the raw picker, so invoking it always requests
     * permissions first. It is null when hasPicker is false.
     */
    public final Function3<Activity, ProfileVariable, Boolean, Single<String>> getPicker() {
        return this.pickerFunction;
    }

    /**
     * This picker is also gated. For the seven path types it runs the ProfileVariableTypeUtil
     * picker; for the rest it opens the same dialog as getPicker.
     */
    public final Function3<Activity, ProfileVariable, Boolean, Single<String>> getPickerWithPermissions() {
        return this.pickerFunctionWithPermissions;
    }

    /**
     * Tests the wrapped field, which is null exactly when the raw picker was null.
     */
    public final boolean hasPicker() {
        return this.pickerFunction != null;
    }

    /**
     * Looks up labelResId through IntExtensions.getString with an empty format-argument array.
     */
    public final String getLabel(Context context) {
        return IntExtensions.getString(this.labelResId, context, new Object[0]);
    }

    /**
     * Every field is assigned before the two wrapPicker calls. The wrappers receive this and read
     * the permission array only when a pick runs.
     */
    ProfileVariableType(String id, int labelResId, boolean isPathBased, boolean isNumeric, boolean isMultiValued, Function3 picker, Function3 pickerWithPermissions, int extraFlags, String[] neededPermissions, int minSdkVersion) {
        this.typeId = id;
        this.labelResId = labelResId;
        this.isPathBased = isPathBased;
        this.isNumeric = isNumeric;
        this.isMultiValued = isMultiValued;
        this.picker = picker;
        this.pickerWithPermissions = pickerWithPermissions;
        this.extraFlags = extraFlags;
        this.neededPermissions = neededPermissions;
        this.minSdkVersion = minSdkVersion;
        this.pickerFunction = wrapPicker(picker);
        this.pickerFunctionWithPermissions = wrapPicker(pickerWithPermissions);
    }

    public final String getTypeId() {
        return this.typeId;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public final boolean isPathBased() {
        return this.isPathBased;
    }

    public final boolean isNumeric() {
        return this.isNumeric;
    }

    public final boolean isMultiValued() {
        return this.isMultiValued;
    }

    public final int getExtraFlags() {
        return this.extraFlags;
    }

    /**
     * The array is returned without copying, so writes into it change what later permission
     * requests ask for.
     */
    public final String[] getNeededPermissions() {
        return this.neededPermissions;
    }

    /**
     * Keeps null as null so that hasPicker stays false. Otherwise it binds the picker to this
     * constant, whose permissions the wrapper requests.
     */
    private final Function3<Activity, ProfileVariable, Boolean, Single<String>> wrapPicker(Function3<? super Activity, ? super ProfileVariable, ? super Boolean, ? extends Single<String>> picker) {
        return picker != null ? new PermissionGatedPicker(picker, this) : null;
    }

    public final int getMinSdkVersion() {
        return this.minSdkVersion;
    }
}
