/*
 * Wraps each Android dialog or system picker in an RxJava Single; a shared show helper displays
 * the dialog and registers its dismiss as the emitter's cancel action, so success, error and
 * disposal all close it. List pickers go through selectFromList, which pairs items with labels by
 * index and emits a SelectionResult whose null selection means the user backed out. Public methods
 * then turn that null into an error with selectedOrThrow or into a ResultPayload error, or pass it
 * on unchanged. Text and colour prompts share dialogText, the three two-button prompts share
 * dialogTwoButtons, and the contact, document and folder-tree pickers run through
 * ActivityResultFragment. Each $default method resets the parameters whose bit is set in mask, the
 * first parameter being bit 1, then delegates.
 */
package com.fenvolia.taskerm.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.EditText;

import com.fenvolia.taskerm.contacts.ContactData;
import com.fenvolia.taskerm.genericaction.ContactInfoType;
import com.fenvolia.taskerm.util.ActivityResultFragment;
import com.fenvolia.taskerm.util.DisplayText;
import com.fenvolia.taskerm.util.ErrorPayload;
import com.fenvolia.taskerm.util.ResultPayload;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import net.dinglisch.android.taskerm.AppData;
import net.dinglisch.android.taskerm.ColorUtils;
import net.dinglisch.android.taskerm.Profile;
import net.dinglisch.android.taskerm.Project;
import net.dinglisch.android.taskerm.R;
import net.dinglisch.android.taskerm.Scene;
import net.dinglisch.android.taskerm.Task;

/**
 * The dialogs that the pickers open. Each is shown on the given activity when its Single is
 * subscribed (on the main thread) and emits what the user chose; disposing the Single dismisses
 * it. A parameter named reserved has no behaviour of its own: no caller sets it.
 */
public final class Dialogs {
    /**
     * Request codes handed to ActivityResultFragment.startForResult, one per kind of system
     * picker: contact, documents, folder tree.
     */
    private static final int REQUEST_CONTACT = 4101;
    private static final int REQUEST_DOCUMENTS = 4102;
    private static final int REQUEST_DOCUMENT_TREE = 4103;

    /**
     * No instances; every member is static.
     */
    private Dialogs() {
    }

    /**
     * Emits Positive for the true button, Negative for false and Cancelled on back, so this Single
     * reports a cancel as a value, not as an error.
     */
    public static Single<DialogResult> dialogTrueFalse(Activity activity, String title, String message, int reserved) {
        return dialogTwoButtons(activity, title, message, R.string.button_true, R.string.button_false);
    }

    /**
     * Bit 8 is the fourth parameter, reserved, which is reset to 0 before delegating.
     */
    public static Single<DialogResult> dialogTrueFalse$default(Activity activity, String title, String message, int reserved, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = 0;
        }
        return dialogTrueFalse(activity, title, message, reserved);
    }

    /**
     * Same three outcomes as dialogTrueFalse, with Yes and No as the button words.
     */
    public static Single<DialogResult> dialogYesNo(Activity activity, String title, String message, int reserved) {
        return dialogTwoButtons(activity, title, message, R.string.button_yes, R.string.button_no);
    }

    /**
     * Same mask layout as dialogTrueFalse$default.
     */
    public static Single<DialogResult> dialogYesNo$default(Activity activity, String title, String message, int reserved, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = 0;
        }
        return dialogYesNo(activity, title, message, reserved);
    }

    /**
     * Same three outcomes as dialogTrueFalse, with On and Off as the button words.
     */
    public static Single<DialogResult> dialogOnOff(Activity activity, String title, String message, int reserved) {
        return dialogTwoButtons(activity, title, message, R.string.button_on, R.string.button_off);
    }

    public static Single<DialogResult> dialogOnOff$default(Activity activity, String title, String message, int reserved, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = 0;
        }
        return dialogOnOff(activity, title, message, reserved);
    }

    /**
     * Android's 24-hour time dialog at the given time, or now when null; cancel ends in an error.
     */
    public static Single<PickedTime> dialogPickTime(Activity activity, PickedTime initial, Object reserved, String title) {
        return Single.create(emitter -> {
            // Read only when initial is null, to supply the current hour and minute as the
            // starting point.
            Calendar now = Calendar.getInstance();
            // The final true selects 24-hour mode, so the emitted hour runs 0 to 23; the set
            // listener is the only success path.
            TimePickerDialog dialog = new TimePickerDialog(activity, (view, hour, minute) -> emitter.onSuccess(new PickedTime(hour, minute)),
                    initial != null ? initial.getHour() : now.get(Calendar.HOUR_OF_DAY), initial != null ? initial.getMinute() : now.get(Calendar.MINUTE), true);
            dialog.setTitle(title);
            // Back cancels the dialog and ends the Single in an error, since no time was set.
            dialog.setOnCancelListener(d -> emitter.onError(new RuntimeException("No time picked")));
            show(emitter, dialog);
        });
    }

    /**
     * Bit 4 is the third parameter, reserved; initial and title keep the values passed.
     */
    public static Single<PickedTime> dialogPickTime$default(Activity activity, PickedTime initial, Object reserved, String title, int mask, Object marker) {
        if ((mask & 4) != 0) {
            reserved = null;
        }
        return dialogPickTime(activity, initial, reserved, title);
    }

    /**
     * Android's date dialog at the given date, or today when null; cancel ends in an error.
     */
    public static Single<PickedDate> dialogPickDate(Activity activity, PickedDate initial, Object reserved, String title) {
        return Single.create(emitter -> {
            Calendar today = Calendar.getInstance();
            // Calendar counts months 0 to 11 while PickedDate counts 1 to 12, so the listener adds
            // one and the starting month subtracts one: an initial month 3 opens on Calendar month
            // 2, and setting it emits 3 again.
            DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> emitter.onSuccess(new PickedDate(year, month + 1, day)),
                    initial != null ? initial.getYear() : today.get(Calendar.YEAR), initial != null ? initial.getMonth() - 1 : today.get(Calendar.MONTH),
                    initial != null ? initial.getDay() : today.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(title);
            // As with the time dialog, back gives an error rather than a null value.
            dialog.setOnCancelListener(d -> emitter.onError(new RuntimeException("No date picked")));
            show(emitter, dialog);
        });
    }

    /**
     * Bit 4 is the third parameter, reserved.
     */
    public static Single<PickedDate> dialogPickDate$default(Activity activity, PickedDate initial, Object reserved, String title, int mask, Object marker) {
        if ((mask & 4) != 0) {
            reserved = null;
        }
        return dialogPickDate(activity, initial, reserved, title);
    }

    /**
     * A text field holding the colour as "#AARRGGBB"; OK gives a positive result with the entered
     * colour, text that is not a colour an error, Cancel a cancelled result.
     */
    public static Single<DialogResult> dialogPickColor(Activity activity, int colour) {
        // formatColor writes the int as eight hex digits, so 0xFF00FF00 shows as "#FF00FF00". On
        // OK the text goes through ColorUtils.parseColor and back through formatColor, so the
        // emitted colour is always in that eight-digit form; Cancel and back give a null selection
        // from dialogText, mapped here to a Cancelled result.
        return dialogText(activity, activity.getString(R.string.pl_colour), formatColor(colour)).map(result -> result.getSelected() == null
                ? new DialogResult(DialogResult.Button.Cancelled, null)
                : new DialogResult(DialogResult.Button.Positive, formatColor(ColorUtils.parseColor(result.getSelected()))));
    }

    /**
     * A text field holding the text; OK emits the text as it then stands, cancel ends in an error.
     */
    public static Single<String> dialogEditText(Activity activity, String title, String text) {
        // Cancel and back both give dialogText's null selection, which selectedOrThrow turns into
        // the error; an emptied field on OK is still a success with an empty string.
        return dialogText(activity, title, text).map(result -> selectedOrThrow(result, "No text entered"));
    }

    /**
     * The installed apps by label, the current ones checked. Single: a tap chooses. Multiple: OK
     * gives the checked packages joined with "/". Dismissed, or none checked, gives an error.
     */
    public static Single<ResultPayload<String, ErrorPayload>> dialogSelectApp(Context context, Object reserved, Object reservedToo, boolean multiple, List<String> selected) {
        // The installed-app list is read when this method is called, not on subscription, and its
        // order fixes the index shared by labels, checks and results.
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        if (!multiple) {
            // Only the first app whose package is in selected gets the radio check; with no match,
            // -1 leaves every row unchecked.
            int checked = firstIndex(apps, app -> selected.contains(app.packageName));
            // A tap emits at once, so single mode needs no OK button.
            return selectFromList(context, context.getString(R.string.pl_app), apps, app -> app.loadLabel(packageManager), checked)
                    .map(result -> result.getSelected() != null ? ResultPayload.<String, ErrorPayload>success(result.getSelected().packageName) : noApp());
        }
        // Built outside create, so the labels are computed once even if the Single is subscribed
        // several times.
        CharSequence[] labels = labels(apps, app -> app.loadLabel(packageManager));
        return Single.create(emitter -> {
            // A fresh array per subscription, so each dialog starts from selected again; the
            // multi-choice listener writes into it and OK reads it back.
            boolean[] checked = new boolean[apps.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = selected.contains(apps.get(i).packageName);
            }
            show(emitter, new AlertDialog.Builder(context).setTitle(R.string.apps)
                    .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Collects in list order: with apps a, b, c and only b and c checked, the
                        // payload is "b/c".
                        List<String> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                chosen.add(apps.get(i).packageName);
                            }
                        }
                        // An OK with nothing checked is reported with the same error as a cancel.
                        emitter.onSuccess(chosen.isEmpty() ? noApp() : ResultPayload.success(String.join("/", chosen)));
                    })
                    .setOnCancelListener(dialog -> emitter.onSuccess(noApp())).create());
        });
    }

    /**
     * Bits 2, 4 and 8 reset reserved, reservedToo and multiple; selected has no default here and
     * is used as passed.
     */
    public static Single<ResultPayload<String, ErrorPayload>> dialogSelectApp$default(Context context, Object reserved, Object reservedToo, boolean multiple, List<String> selected, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reserved = null;
        }
        if ((mask & 4) != 0) {
            reservedToo = null;
        }
        if ((mask & 8) != 0) {
            multiple = false;
        }
        return dialogSelectApp(context, reserved, reservedToo, multiple, selected);
    }

    /**
     * The home-screen apps by label; the payload is the chosen package.
     */
    public static Single<ResultPayload<String, ErrorPayload>> dialogSelectLauncher(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // ACTION_MAIN with CATEGORY_HOME resolves the activities that can act as the home screen;
        // -1 leaves no row checked.
        List<ResolveInfo> launchers = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        return selectFromList(context, context.getString(R.string.ml_launcher), launchers, info -> info.loadLabel(packageManager), -1)
                .map(result -> result.getSelected() != null
                        ? ResultPayload.<String, ErrorPayload>success(result.getSelected().activityInfo.packageName)
                        : ResultPayload.<String, ErrorPayload>error(new ErrorPayload("No launcher selected")));
    }

    public static Single<ScanResult> dialogPickWifiNetwork(Activity activity, Function1<ScanResult, String> label) {
        // Scan results are read when this method is called, from what WifiManager already holds;
        // no scan is started here.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The caller's label function names each result; back becomes an error with this message.
        return selectFromList(activity, null, wifiManager.getScanResults(), label, -1).map(result -> selectedOrThrow(result, "No network selected"));
    }

    /**
     * The bonded devices by name, or by address when unnamed.
     */
    public static Single<SelectionResult<BluetoothDevice>> dialogPairedBluetoothDevices(Activity activity) {
        // Copied into a list because getBondedDevices returns a Set and selectFromList picks items
        // by position; rows follow the set's iteration order.
        List<BluetoothDevice> devices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        // Back is not turned into an error: the caller receives the SelectionResult with a null
        // selection.
        return selectFromList(activity, null, devices, device -> device.getName() != null ? device.getName() : device.getAddress(), -1);
    }

    /**
     * The available locales by display name; emits the chosen one's language tag, such as "fr-FR".
     */
    public static Single<String> dialogPickLanguage(Activity activity, String title) {
        // Rows follow the order getAvailableLocales returns, unsorted; back becomes an error.
        return selectFromList(activity, title, Arrays.asList(Locale.getAvailableLocales()), Locale::getDisplayName, -1)
                .map(result -> selectedOrThrow(result, "No language selected").toLanguageTag());
    }

    /**
     * The voices of a TextToSpeech engine once it has started; emits the chosen voice's name. The
     * engine is shut down when the dialog closes, and one that fails to start ends in an error.
     */
    public static Single<String> dialogPickTtsVoice(Activity activity, String title) {
        // Start-up gets its own Single because the constructor returns before initialisation ends
        // and the listener reports the status later.
        Single<TextToSpeech> started = Single.create(emitter -> {
            // One-element array so the listener can reach the engine that its own constructor call
            // is creating; a plain local would not yet be assigned when the lambda is written.
            TextToSpeech[] engine = new TextToSpeech[1];
            engine[0] = new TextToSpeech(activity, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    emitter.onSuccess(engine[0]);
                } else {
                    // A failed engine is shut down here, since it never reaches the doFinally
                    // below.
                    engine[0].shutdown();
                    emitter.onError(new RuntimeException("Text to speech failed to start"));
                }
            });
        });
        // getVoices returns a Set, copied for indexed picking. doFinally sits before map, so the
        // engine is shut down whether the user picks, backs out (the error thrown in map) or the
        // subscription is disposed.
        return started.flatMap(engine -> selectFromList(activity, title, new ArrayList<>(engine.getVoices()), Voice::getName, -1)
                .doFinally(engine::shutdown)
                .map(result -> selectedOrThrow(result, "No voice selected").getName()));
    }

    public static Single<String> dialogPickTimeZone(Activity activity) {
        // Zone IDs are shown and emitted as they are, e.g. "Europe/Paris"; back becomes an error.
        return selectFromList(activity, activity.getString(R.string.time_zone), Arrays.asList(TimeZone.getAvailableIDs()), id -> id, -1)
                .map(result -> selectedOrThrow(result, "No time zone selected"));
    }

    public static Single<SelectionResult<String>> dialogPickCalendar(Activity activity, DisplayText title) {
        // Display names are queried when this method is called; the emitted item is the name
        // string, and back passes through as a null selection.
        return selectFromList(activity, title.getText(), queryStrings(activity, CalendarContract.Calendars.CONTENT_URI, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME), name -> name, -1);
    }

    public static Single<SelectionResult<String>> dialogPickCalendarEntry(Activity activity, DisplayText title) {
        // The query has no selection, so every event's title is listed and the same title may
        // appear several times.
        return selectFromList(activity, title.getText(), queryStrings(activity, CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE), name -> name, -1);
    }

    /**
     * The tasks by name, the one named selectedName checked; null when there are none.
     */
    public static Single<SelectionResult<Task>> dialogPickTask(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag) {
        return pickNamed(activity, R.string.word_task, data.getTasks(), Task::getName, selectedName);
    }

    /**
     * Bits 8 and 16 are the fourth and fifth parameters, reserved and reservedFlag; selectedName
     * is used as passed.
     */
    public static Single<SelectionResult<Task>> dialogPickTask$default(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = null;
        }
        if ((mask & 16) != 0) {
            reservedFlag = false;
        }
        return dialogPickTask(activity, data, selectedName, reserved, reservedFlag);
    }

    /**
     * The profiles by name, the one named selectedName checked; null when there are none.
     */
    public static Single<SelectionResult<Profile>> dialogPickProfile(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag) {
        return pickNamed(activity, R.string.word_profile, data.getProfiles(), Profile::getName, selectedName);
    }

    /**
     * Same mask layout as dialogPickTask$default.
     */
    public static Single<SelectionResult<Profile>> dialogPickProfile$default(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = null;
        }
        if ((mask & 16) != 0) {
            reservedFlag = false;
        }
        return dialogPickProfile(activity, data, selectedName, reserved, reservedFlag);
    }

    /**
     * The projects by name, the one named selectedName checked; null when there are none.
     */
    public static Single<SelectionResult<Project>> dialogPickProject(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag) {
        return pickNamed(activity, R.string.word_project, data.getProjects(), Project::getName, selectedName);
    }

    /**
     * Same mask layout as dialogPickTask$default.
     */
    public static Single<SelectionResult<Project>> dialogPickProject$default(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = null;
        }
        if ((mask & 16) != 0) {
            reservedFlag = false;
        }
        return dialogPickProject(activity, data, selectedName, reserved, reservedFlag);
    }

    /**
     * The scenes by name, the one named selectedName checked; null when there are none.
     */
    public static Single<SelectionResult<Scene>> dialogPickScene(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag) {
        return pickNamed(activity, R.string.word_scene, data.getScenes(), Scene::getName, selectedName);
    }

    /**
     * Same mask layout as dialogPickTask$default.
     */
    public static Single<SelectionResult<Scene>> dialogPickScene$default(Activity activity, AppData data, String selectedName, Object reserved, boolean reservedFlag, int mask, Object marker) {
        if ((mask & 8) != 0) {
            reserved = null;
        }
        if ((mask & 16) != 0) {
            reservedFlag = false;
        }
        return dialogPickScene(activity, data, selectedName, reserved, reservedFlag);
    }

    /**
     * Android's contact picker; reads the display name, and the number for Phonev2, of the contact
     * chosen.
     */
    public static Single<ContactData> dialogPickContact(Context context, Object reserved, ContactInfoType infoType) {
        // Only Phonev2 picks from phone rows; any other infoType, including null from the default,
        // picks a whole contact and yields no number.
        boolean phone = infoType == ContactInfoType.Phonev2;
        Intent pick = new Intent(Intent.ACTION_PICK, phone ? ContactsContract.CommonDataKinds.Phone.CONTENT_URI : ContactsContract.Contacts.CONTENT_URI);
        // Column order matters: the name is read from index 0 and, for phone picks, the number
        // from index 1.
        String[] projection = phone
                ? new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}
                : new String[]{ContactsContract.Contacts.DISPLAY_NAME};
        // The cast requires context to be an Activity, since startForResult takes one.
        return ActivityResultFragment.startForResult((Activity) context, pick, REQUEST_CONTACT).map(data -> {
            // The returned URI is queried once; try-with-resources closes the cursor even when
            // reading throws.
            try (Cursor cursor = context.getContentResolver().query(data.getData(), projection, null, null, null)) {
                // A null cursor or no row gives a ContactData with both fields null rather than an
                // error.
                if (cursor == null || !cursor.moveToFirst()) {
                    return new ContactData(null, null);
                }
                return new ContactData(cursor.getString(0), phone ? cursor.getString(1) : null);
            }
        });
    }

    public static Single<ContactData> dialogPickContact$default(Context context, Object reserved, ContactInfoType infoType, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reserved = null;
        }
        if ((mask & 4) != 0) {
            infoType = null;
        }
        return dialogPickContact(context, reserved, infoType);
    }

    /**
     * A list whose first row picks a single contact, giving its name, and whose other rows are the
     * contact groups' titles.
     */
    public static Single<String> dialogPickContactOrGroup(Activity activity) {
        // Kept so the chosen row can be recognised by identity below.
        String singleContact = activity.getString(R.string.pick_single_contact);
        List<String> rows = new ArrayList<>();
        rows.add(singleContact);
        // Group titles follow in provider order after the fixed first row at index 0.
        rows.addAll(queryStrings(activity, ContactsContract.Groups.CONTENT_URI, ContactsContract.Groups.TITLE));
        return selectFromList(activity, activity.getString(R.string.pl_contact_or_contact_group), rows, row -> row, -1).flatMap(result -> {
            String row = selectedOrThrow(result, "No contact or group selected");
            // selectFromList emits the very object from rows, so == matches only that first row,
            // and a group title with the same text is a separate String from the cursor. Mask 6
            // sets bits 2 and 4, so reserved and infoType default to null and a whole contact is
            // picked, keeping only its name.
            return row == singleContact ? dialogPickContact$default(activity, null, null, 6, null).map(ContactData::getName) : Single.just(row);
        });
    }

    /**
     * The system's document picker, giving the chosen URIs, or the own browser, giving the path
     * of the file chosen.
     */
    public static Single<String[]> dialogSelectFile(Context context, Object reserved, boolean multiple, String initialPath, boolean reservedFlag, boolean useSystemPicker, boolean reservedFlagToo) {
        // multiple reaches only the system picker; the own browser always yields a one-element
        // array.
        if (useSystemPicker) {
            return openDocuments((Activity) context, "*/*", multiple);
        }
        // foldersOnly false lists files too, and a tap on a file completes.
        return browse(context, initialPath, false).map(path -> new String[]{path});
    }

    /**
     * Bits 2 and 4 reset reserved and multiple; initialPath and the later flags are used as
     * passed.
     */
    public static Single<String[]> dialogSelectFile$default(Context context, Object reserved, boolean multiple, String initialPath, boolean reservedFlag, boolean useSystemPicker, boolean reservedFlagToo, int mask, Object marker) {
        if ((mask & 2) != 0) {
            reserved = null;
        }
        if ((mask & 4) != 0) {
            multiple = false;
        }
        return dialogSelectFile(context, reserved, multiple, initialPath, reservedFlag, useSystemPicker, reservedFlagToo);
    }

    /**
     * The system's folder tree picker, giving the tree URI with its grant taken, or the own
     * browser listing folders, giving the path of the folder chosen.
     */
    public static Single<String> dialogSelectDirectory(Context context, boolean useSystemPicker, String initialPath, boolean reservedFlag, boolean reservedFlagToo) {
        if (!useSystemPicker) {
            // foldersOnly true hides files and adds the button that chooses the folder shown.
            return browse(context, initialPath, true);
        }
        return ActivityResultFragment.startForResult((Activity) context, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_DOCUMENT_TREE).map(data -> {
            Uri tree = data.getData();
            // Read and write are both taken as persistable, so the tree URI stays usable after the
            // app or device restarts.
            context.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return tree.toString();
        });
    }

    public static Single<String[]> dialogSelectImage(Activity activity, boolean multiple, boolean reserved1, boolean reserved2, boolean reserved3, boolean reserved4, boolean reserved5, boolean reserved6, String initialPath) {
        // Always the system document picker, filtered to image MIME types.
        return openDocuments(activity, "image/*", multiple);
    }

    /**
     * Bits 4 to 128 cover reserved1 to reserved6 through 4 << i for i from 0 to 5; e.g. mask 6
     * resets multiple and reserved1 only.
     */
    public static Single<String[]> dialogSelectImage$default(Activity activity, boolean multiple, boolean reserved1, boolean reserved2, boolean reserved3, boolean reserved4, boolean reserved5, boolean reserved6, String initialPath, int mask, Object marker) {
        if ((mask & 2) != 0) {
            multiple = false;
        }
        boolean[] reserved = {reserved1, reserved2, reserved3, reserved4, reserved5, reserved6};
        for (int i = 0; i < reserved.length; i++) {
            if ((mask & (4 << i)) != 0) {
                reserved[i] = false;
            }
        }
        return dialogSelectImage(activity, multiple, reserved[0], reserved[1], reserved[2], reserved[3], reserved[4], reserved[5], initialPath);
    }

    private static Single<DialogResult> dialogTwoButtons(Activity activity, String title, String message, int positiveWord, int negativeWord) {
        // AlertDialog buttons close the dialog themselves, so the handlers only emit; back gives a
        // Cancelled value, not an error.
        return Single.create(emitter -> show(emitter, new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveWord, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.Button.Positive, null)))
                .setNegativeButton(negativeWord, (dialog, which) -> emitter.onSuccess(new DialogResult(DialogResult.Button.Negative, null)))
                .setOnCancelListener(dialog -> emitter.onSuccess(new DialogResult(DialogResult.Button.Cancelled, null))).create()));
    }

    /**
     * A text field with OK and Cancel: the text on OK, a null selection on cancel.
     */
    private static Single<SelectionResult<String>> dialogText(Context context, String title, String text) {
        return Single.create(emitter -> {
            // A new field per subscription; its text is read when OK is tapped, so edits made in
            // the dialog are what is emitted.
            EditText field = new EditText(context);
            field.setText(text);
            // Negative and back give the same null selection, so callers cannot tell them apart.
            show(emitter, new AlertDialog.Builder(context).setTitle(title).setView(field)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> emitter.onSuccess(new SelectionResult<>(field.getText().toString())))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> emitter.onSuccess(new SelectionResult<>(null)))
                    .setOnCancelListener(dialog -> emitter.onSuccess(new SelectionResult<>(null))).create());
        });
    }

    /**
     * A single-choice list; a tap chooses, back gives a null selection.
     */
    private static <T> Single<SelectionResult<T>> selectFromList(Context context, CharSequence title, List<T> items, Function1<? super T, ? extends CharSequence> label, int checked) {
        // Built at call time; rows and items share indices, so the order of items must not change
        // before a tap.
        CharSequence[] labels = labels(items, label);
        // A single-choice tap does not close the dialog by itself; emitting success disposes the
        // emitter, which runs the dismiss registered in show. Later taps do nothing, since a
        // Single emits once.
        return Single.create(emitter -> show(emitter, new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> emitter.onSuccess(new SelectionResult<>(items.get(which))))
                .setOnCancelListener(dialog -> emitter.onSuccess(new SelectionResult<>(null))).create()));
    }

    private static <T> Single<SelectionResult<T>> pickNamed(Activity activity, int title, List<T> items, Function1<T, String> name, String selectedName) {
        if (items.isEmpty()) {
            // No dialog for an empty list: the caller gets null instead of a Single and must check
            // before subscribing.
            return null;
        }
        // Objects.equals means a null selectedName checks the first item whose name is null; with
        // no match the index is -1 and nothing is checked.
        return selectFromList(activity, activity.getString(title), items, name, firstIndex(items, item -> Objects.equals(name.invoke(item), selectedName)));
    }

    /**
     * The index of the first item that the test accepts, -1 for none.
     */
    private static <T> int firstIndex(List<T> items, Function1<? super T, Boolean> test) {
        // Stops at the first match, so with items named a, b, b and a test for b the result is 1.
        for (int i = 0; i < items.size(); i++) {
            if (test.invoke(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static <T> CharSequence[] labels(List<T> items, Function1<? super T, ? extends CharSequence> label) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            CharSequence text = label.invoke(items.get(i));
            // A null label becomes an empty row, so the dialog never receives a null entry.
            labels[i] = text != null ? text : "";
        }
        return labels;
    }

    /**
     * Thrown inside map, the exception becomes the Single's error; this is how most pickers report
     * a back-out.
     */
    private static <T> T selectedOrThrow(SelectionResult<T> result, String message) {
        if (result.getSelected() == null) {
            throw new RuntimeException(message);
        }
        return result.getSelected();
    }

    /**
     * Shared by the single and multiple app paths, including an OK with nothing checked, so
     * callers see one error text.
     */
    private static ResultPayload<String, ErrorPayload> noApp() {
        return ResultPayload.error(new ErrorPayload("No app selected"));
    }

    private static String formatColor(int colour) {
        // %08X pads to eight upper-case hex digits and prints the int as unsigned: -16711936 gives
        // "#FF00FF00" and 255 gives "#000000FF".
        return String.format("#%08X", colour);
    }

    private static List<String> queryStrings(Context context, Uri uri, String column) {
        List<String> values = new ArrayList<>();
        // The query runs when the method is called; a null cursor gives an empty list, and
        // try-with-resources closes a real one.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Values keep the provider's row order.
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * ACTION_OPEN_DOCUMENT for the type; the chosen URIs, each with its persistable read grant
     * taken.
     */
    private static Single<String[]> openDocuments(Activity activity, String type, boolean multiple) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams; with
        // EXTRA_ALLOW_MULTIPLE false the user chooses one.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return ActivityResultFragment.startForResult(activity, intent, REQUEST_DOCUMENTS).map(data -> {
            List<Uri> uris = new ArrayList<>();
            // Several documents come back in ClipData; one may come back only as getData.
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            // getData is used only when there is no ClipData, so a single URI present in both is
            // not added twice.
            if (clip == null && data.getData() != null) {
                uris.add(data.getData());
            }
            // With nothing returned the array is empty, not an error.
            String[] chosen = new String[uris.size()];
            for (int i = 0; i < chosen.length; i++) {
                // Read only, unlike the folder tree; persisting the grant keeps the URI string
                // usable later.
                activity.getContentResolver().takePersistableUriPermission(uris.get(i), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chosen[i] = uris.get(i).toString();
            }
            return chosen;
        });
    }

    /**
     * The own browser, starting at the path's folder, or at external storage when the path is
     * empty or missing.
     */
    private static Single<String> browse(Context context, String initialPath, boolean foldersOnly) {
        // new File throws on a null initialPath, so callers must pass a string; an empty one names
        // no existing file.
        File path = new File(initialPath);
        // A file path starts the browser in its parent folder: "/x/a.txt" opens "/x".
        File start = !path.exists() ? Environment.getExternalStorageDirectory() : path.isFile() ? path.getParentFile() : path;
        // Every folder level reuses this one emitter.
        return Single.create(emitter -> showFolder(context, start, foldersOnly, emitter));
    }

    /**
     * One folder: ".." goes up, a folder opens, a file is chosen; with foldersOnly a button
     * chooses the folder shown.
     */
    private static void showFolder(Context context, File folder, boolean foldersOnly, SingleEmitter<String> emitter) {
        List<File> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // At the filesystem root getParentFile is null, so no ".." row is added there.
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            names.add("..");
        }
        File[] children = folder.listFiles();
        // listFiles returns null for a folder that cannot be read, which then shows only "..".
        children = children != null ? children : new File[0];
        // File's natural order compares path names, so folders and files are interleaved, not
        // grouped.
        Arrays.sort(children);
        for (File child : children) {
            if (!foldersOnly || child.isDirectory()) {
                entries.add(child);
                // The slash marks folders in the labels only; entries keep the File itself, at the
                // same index.
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(folder.getAbsolutePath())
                .setItems(names.toArray(new CharSequence[0]), (dialog, which) -> {
                    File entry = entries.get(which);
                    // ".." lands here too, because the parent is a directory; the tapped list
                    // dialog has already closed itself.
                    if (entry.isDirectory()) {
                        // The new dialog's show replaces the emitter's cancel action, so disposal
                        // always dismisses whichever level is open.
                        showFolder(context, entry, foldersOnly, emitter);
                    } else {
                        emitter.onSuccess(entry.getAbsolutePath());
                    }
                })
                .setOnCancelListener(dialog -> emitter.onError(new RuntimeException("No path chosen")));
        if (foldersOnly) {
            // Chooses the folder this dialog shows, not a tapped entry.
            builder.setPositiveButton(R.string.choose_this_folder, (dialog, which) -> emitter.onSuccess(folder.getAbsolutePath()));
        }
        show(emitter, builder.create());
    }

    private static void show(SingleEmitter<?> emitter, Dialog dialog) {
        dialog.show();
        // setCancellable disposes any earlier action when replacing it, and success, error or
        // disposal of the Single runs this dismiss, so a dialog never outlives its subscription.
        emitter.setCancellable(dialog::dismiss);
    }
}
