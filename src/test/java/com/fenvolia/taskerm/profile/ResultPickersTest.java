package com.fenvolia.taskerm.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import io.reactivex.observers.TestObserver;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultPickersTest extends PickerTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void registerContacts() {
        // Queries to the contacts authority now reach RowsProvider and find rows by URI path, so
        // these keys must match the paths of the URIs the tests answer with.
        Robolectric.setupContentProvider(RowsProvider.class, ContactsContract.AUTHORITY);
        RowsProvider.ROWS.put("/contacts/1", new Object[][]{{"Ann"}});
        RowsProvider.ROWS.put("/data/phones/2", new Object[][]{{"Bob", "555 0100"}});
        // A null number drives the ContactNumber error case.
        RowsProvider.ROWS.put("/data/phones/3", new Object[][]{{"Cy", null}});
        RowsProvider.ROWS.put("/groups", new Object[][]{{"Family"}});
    }

    /**
     * Answers the activity that the picker started, after checking its action, with the data.
     */
    private Intent answer(String action, int resultCode, Intent data) {
        // This takes the started intent out of the queue, so each started activity can be answered
        // only once; if none was started, reading .intent throws.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        // Delivers the result as the activity's result callback would receive it, then idles so
        // the picker's stream can emit.
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
        // The started intent is returned so tests can check its extras and type.
        return started;
    }

    private Intent answerUris(String action, String... uris) {
        // The first URI always goes in data; with two or more URIs, clip data holds the first two,
        // which is where the multi-select pickers read all of them.
        Intent data = new Intent().setData(Uri.parse(uris[0]));
        if (uris.length > 1) {
            data.setClipData(ClipData.newRawUri("", Uri.parse(uris[0])));
            data.getClipData().addItem(new ClipData.Item(Uri.parse(uris[1])));
        }
        return answer(action, Activity.RESULT_OK, data);
    }

    @Test
    public void contactGivesTheName() {
        TestObserver<String> observer = pick(ProfileVariableType.Contact, "");
        // Peeking leaves the intent queued for answerUris to take.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, shadowOf(activity).peekNextStartedActivityForResult().intent.getData());
        answerUris(Intent.ACTION_PICK, "content://com.android.contacts/contacts/1");
        assertValue(observer, "Ann");
    }

    @Test
    public void contactWithTheFlagLetsTheUserEditTheNameAndCancelIsAnError() {
        TestObserver<String> observer = pick(ProfileVariableType.Contact, "", true);
        answerUris(Intent.ACTION_PICK, "content://com.android.contacts/contacts/1");
        // With the flag set, the picked name goes into an edit dialog instead of being emitted
        // directly.
        EditText field = (EditText) shadowOf((AlertDialog) dialog()).getView();
        assertEquals("Ann", field.getText().toString());
        field.setText("Ann Lee");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(observer, "Ann Lee");
        TestObserver<String> cancelled = pick(ProfileVariableType.Contact, "");
        answer(Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data ends the stream with an error, not an empty value.
        cancelled.assertError(RuntimeException.class);
    }

    @Test
    public void contactNumberGivesTheNumberAndNoneIsTheMappersError() {
        TestObserver<String> observer = pick(ProfileVariableType.ContactNumber, "");
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, shadowOf(activity).peekNextStartedActivityForResult().intent.getData());
        answerUris(Intent.ACTION_PICK, "content://com.android.contacts/data/phones/2");
        assertValue(observer, "555 0100");
        TestObserver<String> none = pick(ProfileVariableType.ContactNumber, "");
        answerUris(Intent.ACTION_PICK, "content://com.android.contacts/data/phones/3");
        // The error message comes from reading the null number for /data/phones/3.
        none.assertErrorMessage("Contact doesn't have a phone number");
    }

    @Test
    public void contactGroupGivesAGroupsTitleOrASingleContactsName() {
        TestObserver<String> group = pick(ProfileVariableType.ContactGroup, "");
        // Group titles come from the /groups rows.
        clickItem("Family");
        assertValue(group, "Family");
        TestObserver<String> contact = pick(ProfileVariableType.ContactGroup, "", true);
        // The "Single contact…" row starts a contact pick; with the flag set, the name then goes
        // into an edit dialog.
        clickItem("Single contact…");
        answerUris(Intent.ACTION_PICK, "content://com.android.contacts/contacts/1");
        assertEquals("Contact or Contact Group", shadowOf((AlertDialog) dialog()).getTitle().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(contact, "Ann");
    }

    @Test
    public void fileBrowsesUpAndIntoFoldersAndGivesTheChosenFilesPath() throws Exception {
        File start = new File(folder.newFolder("a"), "b.txt");
        start.createNewFile();
        File chosen = new File(folder.newFolder("c"), "d.txt");
        chosen.createNewFile();
        TestObserver<String> observer = pick(ProfileVariableType.File, start.getPath());
        assertEquals(start.getParent(), shadowOf((AlertDialog) dialog()).getTitle().toString());
        // The dialog opens at the start file's folder; ".." goes up to the temporary root, and a
        // trailing slash marks a folder row.
        clickItem("..");
        clickItem("c/");
        clickItem("d.txt");
        // Clicking a file row ends the pick with the file's absolute path, with no confirm button.
        assertValue(observer, chosen.getAbsolutePath());
        TestObserver<String> cancelled = pick(ProfileVariableType.File, start.getPath());
        // Cancelling the browser dialog gives an error instead of a value.
        cancel();
        cancelled.assertError(RuntimeException.class);
    }

    @Test
    public void fileSystemPickerGivesTheFirstUriWithItsGrantTaken() {
        TestObserver<String> observer = pick(ProfileVariableType.FileSystemPicker, "");
        Intent started = answerUris(Intent.ACTION_OPEN_DOCUMENT, "content://docs/document/1");
        // The default true makes this pass only if the extra was set to false explicitly.
        assertEquals(false, started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        assertValue(observer, "content://docs/document/1");
        // A successful pick also takes a persistable grant on the URI.
        assertEquals(Uri.parse("content://docs/document/1"), activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void filesSystemPickerJoinsAllUris() {
        TestObserver<String> observer = pick(ProfileVariableType.FilesSystemPicker, "");
        Intent started = answerUris(Intent.ACTION_OPEN_DOCUMENT, "content://docs/document/1", "content://docs/document/2");
        // The default false makes this pass only if multiple selection was asked for explicitly.
        assertEquals(true, started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // All URIs are joined with commas and no spaces, in clip data order.
        assertValue(observer, "content://docs/document/1,content://docs/document/2");
    }

    @Test
    public void imageGivesTheFirstImageAndCancelAnError() {
        TestObserver<String> observer = pick(ProfileVariableType.Image, "");
        // The open-document intent is limited to images through its MIME type.
        assertEquals("image/*", answerUris(Intent.ACTION_OPEN_DOCUMENT, "content://media/images/7").getType());
        assertValue(observer, "content://media/images/7");
        TestObserver<String> cancelled = pick(ProfileVariableType.Image, "");
        answer(Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_CANCELED, null);
        cancelled.assertError(RuntimeException.class);
    }

    @Test
    public void imagesJoinAllImages() {
        TestObserver<String> observer = pick(ProfileVariableType.Images, "");
        answerUris(Intent.ACTION_OPEN_DOCUMENT, "content://media/images/7", "content://media/images/8");
        assertValue(observer, "content://media/images/7,content://media/images/8");
    }

    @Test
    public void directoryListsFoldersOnlyAndGivesTheFolderShown() throws Exception {
        File chosen = folder.newFolder("a");
        folder.newFile("e.txt");
        TestObserver<String> observer = pick(ProfileVariableType.Directory, folder.getRoot().getPath());
        // Only the number of rows is checked, for a root holding one folder and one file.
        assertEquals(2, ((AlertDialog) dialog()).getListView().getCount());
        clickItem("a/");
        // The positive button returns the folder being shown, here a/ after it was opened.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(observer, chosen.getAbsolutePath());
    }

    @Test
    public void directorySystemPickerGivesTheTreeUriWithItsGrantTaken() {
        TestObserver<String> observer = pick(ProfileVariableType.DirectorySystemPicker, "");
        answerUris(Intent.ACTION_OPEN_DOCUMENT_TREE, "content://docs/tree/home");
        assertValue(observer, "content://docs/tree/home");
        // Exactly one persisted grant, the tree URI's, is expected.
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
    }

    @Test
    public void pickerWithPermissionsLetsTheUserChooseTheFolderToAccess() throws Exception {
        File chosen = folder.newFolder("a");
        // This variant first shows a dialog that starts at the variable's folder, and its positive
        // button gives that folder's absolute path.
        TestObserver<String> own = ProfileVariableType.File.getPickerWithPermissions().invoke(activity, new ProfileVariable("Name", "", chosen.getPath()), false).test();
        idle();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertValue(own, chosen.getAbsolutePath());
        // For Images, the variant starts a document-tree pick and returns the tree URI rather than
        // an image.
        TestObserver<String> system = ProfileVariableType.Images.getPickerWithPermissions().invoke(activity, new ProfileVariable("Name", "", ""), false).test();
        idle();
        answerUris(Intent.ACTION_OPEN_DOCUMENT_TREE, "content://docs/tree/pictures");
        assertValue(system, "content://docs/tree/pictures");
    }
}
