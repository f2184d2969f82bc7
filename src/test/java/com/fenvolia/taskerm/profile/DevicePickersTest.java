/*
 * Robolectric tests for the pickers that read device or app state: installed apps, Wi-Fi scans,
 * bonded Bluetooth devices, languages, voices, time zones, calendars and the app's data file. Each
 * test first seeds a shadowed system service or a file. It then calls pick with a
 * ProfileVariableType and a current value, acts on the dialog that appears, and checks what the
 * observer received. Calendar pickers go through a permission request that the test answers by
 * hand, and data-file pickers go through DataLoader reading app_data.json.
 */
package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import net.dinglisch.android.taskerm.DataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class DevicePickersTest extends PickerTestSupport {
    /**
     * Registers a package under a fixed label with the shadow package manager, so app pickers list
     * it by that label.
     */
    private void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Writes to the same path DataLoader.load reads, replacing any earlier file, so the next pick
     * sees exactly this JSON.
     */
    private void writeAppData(String json) throws Exception {
        Files.write(new File(activity.getFilesDir(), DataLoader.FILE_NAME).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void appPreselectsTheValueAndGivesTheTappedPackage() {
        installApp("com.a", "Alpha");
        installApp("com.b", "Beta");
        // The value com.a makes the list open with Alpha checked, which the next line reads back
        // through the checked position.
        TestObserver<String> observer = pick(ProfileVariableType.App, "com.a");
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals("Alpha", dialog.getListView().getItemAtPosition(dialog.getListView().getCheckedItemPosition()));
        // A single-choice tap answers at once with no button press, and the result is the package
        // name rather than the label.
        clickItem("Beta");
        assertValue(observer, "com.b");
    }

    @Test
    public void appsJoinTheCheckedPackagesAndNoneCheckedIsAnError() {
        installApp("com.a", "Alpha");
        installApp("com.b", "Beta");
        TestObserver<String> observer = pick(ProfileVariableType.Apps, "");
        // Packages are joined with a slash in list order, so checking Alpha then Beta gives
        // com.a/com.b.
        clickItem("Alpha");
        clickItem("Beta");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(observer, "com.a/com.b");
        // Starting from com.a, Alpha is already checked, so tapping it unchecks it and the
        // positive button sees nothing selected.
        TestObserver<String> none = pick(ProfileVariableType.Apps, "com.a");
        clickItem("Alpha");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        none.assertErrorMessage("No app selected");
    }

    @Test
    public void appLauncherGivesTheChosenHomeApp() {
        ResolveInfo home = new ResolveInfo();
        home.nonLocalizedLabel = "Home One";
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.home";
        // Registers one app that resolves ACTION_MAIN with CATEGORY_HOME, the home intent the
        // launcher picker lists.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        TestObserver<String> observer = pick(ProfileVariableType.AppLauncher, "");
        clickItem("Home One");
        assertValue(observer, "com.home");
    }

    private void scanFinds() {
        // Gives the shadow Wi-Fi manager two scan results, SSIDs Home and Work, each with its own
        // BSSID, for both Wi-Fi tests.
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:01", "", 1, 2412),
                ShadowScanResult.newInstance("Work", "aa:bb:cc:dd:ee:02", "", 1, 2412)));
    }

    @Test
    public void wifiSsidGivesTheChosenNetworkAndDismissingAnError() {
        scanFinds();
        TestObserver<String> observer = pick(ProfileVariableType.WifiSSID, "");
        // Networks are listed by SSID, and the tapped SSID is returned unchanged.
        clickItem("Work");
        assertValue(observer, "Work");
        TestObserver<String> dismissed = pick(ProfileVariableType.WifiSSID, "");
        // Dismissing without a choice errors with the picker's own message instead of emitting an
        // empty value.
        cancel();
        dismissed.assertErrorMessage("No network selected");
    }

    @Test
    public void wifiMacListsBssidAndSsidAndStoresTheBssid() {
        scanFinds();
        TestObserver<String> observer = pick(ProfileVariableType.WifiMac, "");
        // Each item reads "BSSID (SSID)", yet only the BSSID part is returned.
        clickItem("aa:bb:cc:dd:ee:01 (Home)");
        assertValue(observer, "aa:bb:cc:dd:ee:01");
    }

    private void pairDevices() {
        // Grants BLUETOOTH_CONNECT first, so the bonded device list can be read without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // This address is what BluetoothMac later returns for the device named Headset.
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));
    }

    @Test
    public void bluetoothNameGivesTheChosenDevicesNameAndDismissingTheMappersError() {
        pairDevices();
        TestObserver<String> observer = pick(ProfileVariableType.BluetoothName, "");
        clickItem("Headset");
        assertValue(observer, "Headset");
        TestObserver<String> dismissed = pick(ProfileVariableType.BluetoothName, "");
        // A dismissed list leaves no device to map to a name, and that mapping's error text is
        // matched word for word.
        cancel();
        dismissed.assertErrorMessage("Blueooth Device doesn't have a name");
    }

    @Test
    public void bluetoothMacGivesTheChosenDevicesAddress() {
        pairDevices();
        TestObserver<String> observer = pick(ProfileVariableType.BluetoothMac, "");
        clickItem("Headset");
        assertValue(observer, "00:11:22:33:44:55");
    }

    @Test
    public void languageGivesTheLanguageTag() {
        TestObserver<String> observer = pick(ProfileVariableType.Language, "");
        // The label comes from getDisplayName, so the test follows Robolectric's default locale;
        // the stored value is the BCP 47 tag, fr-FR.
        clickItem(Locale.FRANCE.getDisplayName());
        assertValue(observer, "fr-FR");
    }

    @Test
    public void ttsVoiceListsTheEnginesVoicesAndShutsItDown() {
        // Registers one voice with the shadow engine before the picker creates its TextToSpeech
        // instance.
        ShadowTextToSpeech.addVoice(new Voice("en-us-x-one", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, false, Collections.emptySet()));
        TestObserver<String> observer = pick(ProfileVariableType.TTSVoice, "");
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The voice list can only be built once the engine is ready, so init success is fired by
        // hand and idle then runs the main looper.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        clickItem("en-us-x-one");
        assertValue(observer, "en-us-x-one");
        // Checks that the picker shuts the engine down after a choice is made.
        assertTrue(shadowOf(engine).isShutdown());
        TestObserver<String> failed = pick(ProfileVariableType.TTSVoice, "");
        // An init error ends the second pick's Single in a RuntimeException.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        failed.assertError(RuntimeException.class);
    }

    @Test
    public void timeZoneGivesTheChosenId() {
        TestObserver<String> observer = pick(ProfileVariableType.TimeZone, "");
        // Items are raw zone IDs, and the chosen ID is returned as shown.
        clickItem("Europe/Paris");
        assertValue(observer, "Europe/Paris");
    }

    private void answerPermissionRequest(int grant) {
        // The permission prompt shows up as a started activity for result; answering it with one
        // name and one grant reaches ActivityResultFragment, and idle lets the result flow on.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_CALENDAR})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant}));
        idle();
    }

    @Test
    public void calendarNameAsksForThePermissionThenGivesTheChosenCalendar() {
        // RowsProvider answers the calendar authority, and its ROWS map gives each path the rows a
        // query returns: two calendars, Work then Home.
        Robolectric.setupContentProvider(RowsProvider.class, "com.android.calendar");
        RowsProvider.ROWS.put("/calendars", new Object[][]{{"Work"}, {"Home"}});
        TestObserver<String> observer = pick(ProfileVariableType.CalendarName, "");
        // No list opens while the permission answer is still pending.
        assertNull(dialog());
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        clickItem("Home");
        assertValue(observer, "Home");
    }

    @Test
    public void calendarNameDeniedGivesAnErrorWithoutOpeningTheList() {
        TestObserver<String> observer = pick(ProfileVariableType.CalendarName, "");
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        // A denial ends the Single before any list is built.
        assertNull(dialog());
        // This is the message format Permissions.request builds from the denied names, here just
        // one.
        observer.assertErrorMessage("Permissions denied: " + Manifest.permission.READ_CALENDAR);
    }

    @Test
    public void calendarEntryGrantedOpensAtOnceAndDismissingGivesTheMappersError() {
        // With the permission already granted, Permissions.request finds nothing missing and emits
        // at once, so the list opens with no answer step.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(RowsProvider.class, "com.android.calendar");
        RowsProvider.ROWS.put("/events", new Object[][]{{"Dentist"}});
        TestObserver<String> observer = pick(ProfileVariableType.CalendarEntry, "");
        clickItem("Dentist");
        assertValue(observer, "Dentist");
        TestObserver<String> dismissed = pick(ProfileVariableType.CalendarEntry, "");
        cancel();
        // Dismissing the entry list gives the same calendar message.
        dismissed.assertErrorMessage("No calendar selected");
    }

    @Test
    public void taskPreselectsTheValueAndGivesTheChosenTask() throws Exception {
        // Two tasks in file order, so Sleep sits at index 1.
        writeAppData("{\"tasks\":[{\"name\":\"Wake\"},{\"name\":\"Sleep\"}]}");
        TestObserver<String> observer = pick(ProfileVariableType.Task, "Sleep");
        // The current value Sleep is preselected by its name, at position 1.
        assertEquals(1, ((AlertDialog) dialog()).getListView().getCheckedItemPosition());
        clickItem("Wake");
        assertValue(observer, "Wake");
    }

    @Test
    public void taskWithoutADataFileGivesTheNothingSelectedError() {
        // With no app_data.json, DataLoader.load gives empty lists, so no dialog opens and the
        // Single errors right away.
        pick(ProfileVariableType.Task, "").assertErrorMessage("Didn't select task");
        assertNull(dialog());
    }

    @Test
    public void profileGivesTheChosenProfile() throws Exception {
        // Only profiles are in the file; the absent arrays load as empty lists.
        writeAppData("{\"profiles\":[{\"name\":\"Home\"}]}");
        TestObserver<String> observer = pick(ProfileVariableType.Profile, "");
        clickItem("Home");
        assertValue(observer, "Home");
    }

    @Test
    public void projectGivesTheChosenProjectAndDismissingAnError() throws Exception {
        writeAppData("{\"projects\":[{\"name\":\"Base\"}]}");
        TestObserver<String> observer = pick(ProfileVariableType.Project, "");
        clickItem("Base");
        assertValue(observer, "Base");
        TestObserver<String> dismissed = pick(ProfileVariableType.Project, "");
        cancel();
        dismissed.assertErrorMessage("Didn't select project");
    }

    @Test
    public void sceneGivesTheChosenSceneAndOneWithoutANameAnError() throws Exception {
        // The second scene object has no name key, so DataLoader.read gives it a null name, and
        // the list shows it as an empty item.
        writeAppData("{\"scenes\":[{\"name\":\"Popup\"},{}]}");
        TestObserver<String> observer = pick(ProfileVariableType.Scene, "");
        clickItem("Popup");
        assertValue(observer, "Popup");
        TestObserver<String> nameless = pick(ProfileVariableType.Scene, "");
        // Tapping the nameless scene counts as no selection and gives the same error as a
        // dismissal would.
        clickItem("");
        nameless.assertErrorMessage("Didn't select scene");
    }
}
