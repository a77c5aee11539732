/*
 * Exercises the allowed-callers list of a signed-in watch through its single add/edit dialog and
 * compares the rows with the backend's WhiteList array. Both adding and editing open the same
 * dialog fragment held in screen.dialog, which dialog() waits for before the test reads its
 * fields. Each saved caller is stored as one value, the name and the number joined by "*".
 * openCallers sets both fields and must run first.
 */
package com.belladex.puzzlestar.custody.terminal.setting.quasi;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Allowed callers of a watch (white list): list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class QuasiTest {

    private BackendServer server;
    private QuasiActivity screen;

    /**
     * Signs in with a watch before building the screen, so its first load already has a watch to
     * query.
     */
    private void openCallers() {
        server = TestSupport.signedInWithWatch("11");
        screen = Robolectric.buildActivity(QuasiActivity.class).setup().get();
    }

    /**
     * Reads the WhiteList array of the first terminal in the backend state, so it assumes exactly
     * one watch.
     */
    private JsonArray callers() {
        return server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("WhiteList");
    }

    /**
     * The dialog's view exists only once the fragment has been shown, so this waits for it rather
     * than reading it at once.
     */
    private View dialog() {
        TestSupport.waitFor(() -> screen.dialog.getView() != null);
        return screen.dialog.getView();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Repopulates on each poll and accepts only a single row showing this exact number, which
     * proves an edit replaced the old row instead of adding one.
     */
    private View row(ListView list, String value) {
        TestSupport.waitFor(() -> {
            shadowOf(list).populateItems();
            return list.getCount() == 1 && value.equals(text(list.getChildAt(0), R.id.value));
        });
        return list.getChildAt(0);
    }

    @Test
    public void callersAreAddedEditedAndDeleted() {
        openCallers();
        ListView list = (ListView) screen.findViewById(R.id.list);
        screen.findViewById(R.id.bottomlinearLayout).performClick();
        View add = dialog();
        assertEquals("添加", text(add, R.id.title));
        // The name and number inputs reuse the ids about_name and about_version.
        EditText name = (EditText) add.findViewById(R.id.about_name);
        EditText phone = (EditText) add.findViewById(R.id.about_version);
        // With both fields empty, only the name gets an error; the number is checked after the
        // name is filled.
        add.findViewById(R.id.positive).performClick();
        assertEquals("不能为空", String.valueOf(name.getError()));
        name.setText("外婆");
        add.findViewById(R.id.positive).performClick();
        assertEquals("不能为空", String.valueOf(phone.getError()));
        phone.setText("13600000001");
        add.findViewById(R.id.positive).performClick();
        View row = row(list, "13600000001");
        assertEquals("外婆", text(row, R.id.name));
        // The saved caller is stored as name*number in a single ParamValue.
        assertEquals("外婆*13600000001", callers().get(0).getAsJsonObject().get("ParamValue").getAsString());
        // A successful save removes the dialog fragment.
        assertFalse(screen.dialog.isAdded());

        // The row's left button reopens the same dialog, titled for editing and filled from the
        // row.
        row.findViewById(R.id.leftBind).performClick();
        View edit = dialog();
        assertEquals("编辑", text(edit, R.id.title));
        assertEquals("外婆", text(edit, R.id.about_name));
        assertEquals("13600000001", text(edit, R.id.about_version));
        ((EditText) edit.findViewById(R.id.about_version)).setText("13600000009");
        edit.findViewById(R.id.positive).performClick();
        row = row(list, "13600000009");
        // Still one caller, so an edit overwrites the stored entry.
        assertEquals(1, callers().size());
        assertEquals("外婆*13600000009", callers().get(0).getAsJsonObject().get("ParamValue").getAsString());

        // The row's right button deletes the caller from both the list and the backend.
        row.findViewById(R.id.rightRebind).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertEquals(0, callers().size());
    }
}
