/*
 * Loads family numbers that were preset in the backend into FamilyNumberActivity's rows, edits a
 * row, submits, and checks the stored list and a fresh screen. The number of rows depends on the
 * brand: brand "12" gives four rows, while brand "11" gives ten. Every step assumes
 * signInWithWatch has already set server.
 */
package com.belladex.puzzlestar.custody.terminal.setting.familynumber;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Family numbers of a watch: load, edit, submit; reopening shows them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyNumberTest {

    /**
     * Set by signInWithWatch; the preset and the stored-state reads need it.
     */
    private BackendServer server;

    /** A signed-in parent with one watch W100 of this brand. */
    private void signInWithWatch(String brandRId) {
        server = TestSupport.signedInWithWatch(brandRId);
    }

    private LinearLayout openNumbers() {
        FamilyNumberActivity screen = Robolectric.buildActivity(FamilyNumberActivity.class).setup().get();
        // Rows are read only after the submit button becomes visible, which is how the test knows
        // the load has finished. Each call builds a new activity, so the second call reads the
        // saved numbers from the backend.
        TestSupport.waitFor(() -> screen.submitButton.getVisibility() == View.VISIBLE);
        return (LinearLayout) screen.findViewById(R.id.phoneContainer);
    }

    private EditText field(LinearLayout rows, int row, int id) {
        // The row is an index into phoneContainer, and the id is R.id.name or R.id.num.
        return (EditText) rows.getChildAt(row).findViewById(id);
    }

    @Test
    public void numbersAreLoadedEditedSubmittedAndShownAgain() {
        signInWithWatch("12");
        // The preset is a name and a number joined by "*", and it fills row 0.
        server.setFamilyNumbers("W100", "爸爸*13500000001");
        LinearLayout rows = openNumbers();
        // The brand fixes the row count at four, even though only one number is stored.
        assertEquals(4, rows.getChildCount());
        assertEquals("爸爸", field(rows, 0, R.id.name).getText().toString());
        assertEquals("13500000001", field(rows, 0, R.id.num).getText().toString());

        field(rows, 2, R.id.name).setText("妈妈");
        View submit = rows.getRootView().findViewById(R.id.submit);
        submit.performClick();
        // A name with no number puts the error "不能为空" on the number field, and no success toast
        // follows.
        assertEquals("不能为空", String.valueOf(field(rows, 2, R.id.num).getError()));
        field(rows, 2, R.id.num).setText("13500000002");
        submit.performClick();
        TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray stored = server.state().getAsJsonObject("terminals").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("Family");
        // Only the filled rows 0 and 2 are stored, so the second, empty row adds no entry.
        assertEquals(2, stored.size());
        // the empty second row keeps its place: 妈妈 is the third slot
        assertEquals("3", stored.get(1).getAsJsonObject().get("Sort").getAsString());

        LinearLayout again = openNumbers();
        assertEquals("爸爸", field(again, 0, R.id.name).getText().toString());
        // On reload the stored numbers are packed: 妈妈, saved in slot 3, now shows in row 1,
        // directly under 爸爸.
        assertEquals("妈妈", field(again, 1, R.id.name).getText().toString());
        assertEquals("13500000002", field(again, 1, R.id.num).getText().toString());
    }

    @Test
    public void kidoWatchHasTenRows() {
        signInWithWatch("11");
        // Brand "11" gives ten rows, against four for brand "12".
        assertEquals(10, openNumbers().getChildCount());
    }
}
