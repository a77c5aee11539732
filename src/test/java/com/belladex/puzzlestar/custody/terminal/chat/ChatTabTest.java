/*
 * Drives ChatFragment inside TerminalActivity, opened on its chat page, against a backend where
 * one account is bound to watch W0001, and reads what was sent back from server.commands for that
 * watch. Text goes through the edit box and send button. Voice goes through a hold area whose
 * touch events start, cancel or finish a recording. Each test builds its own activity with
 * openChat, and building a second one checks that sent messages are kept across reopening.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.media.VoiceFileHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat tab: text and held-down voice messages to the watch, kept across reopening. */
@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    private BackendServer server;

    @Before
    public void signIn() {
        // The account and watch are created before sign-in, so the signed-in session already
        // includes W0001 when TerminalActivity starts.
        server = TestSupport.backend();
        server.addAccount("13800000001", "abc123");
        server.bindTerminal("13800000001", "W0001", "13900000009", "13");
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "13800000001", "abc123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static TerminalActivity openChat() {
        // select 2 opens TerminalActivity on its chat page, and chat() then finds the fragment by
        // the tag ChatFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerminalActivity.class).putExtra("select", 2);
        return Robolectric.buildActivity(TerminalActivity.class, intent).setup().get();
    }

    private static ChatFragment chat(TerminalActivity activity) {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentByTag("ChatFragment");
    }

    private static View row(TerminalActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Rows exist only after the adapter has its data and the list has laid out, so the helper
        // waits until a child exists at position before reading it.
        TestSupport.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static void touch(View view, int action, float y) {
        // Down, move and up events share one timestamp and keep x at 10, so only y varies; a
        // negative y is a drag above the hold area.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void sendsATextThatSurvivesReopening() {
        TerminalActivity activity = openChat();
        EditText input = (EditText) activity.findViewById(R.id.edit_view);
        input.setText("放学等我");
        activity.findViewById(R.id.btn_send).performClick();

        TestSupport.waitFor(() -> !server.commands("W0001").isEmpty());
        // The watch's command must be "text:" followed by the message; the box is cleared only
        // once sending has happened, hence the second wait.
        assertEquals("text:放学等我", server.commands("W0001").get(0).toString());
        TestSupport.waitFor(() -> input.getText().length() == 0);
        assertEquals("放学等我", ((TextView) row(activity, 0).findViewById(R.id.text_left)).getText().toString());

        // A second activity built from scratch must still show the sent text in row 0, so the
        // message is kept outside the first activity.
        TerminalActivity again = openChat();
        assertEquals("放学等我", ((TextView) row(again, 0).findViewById(R.id.text_left)).getText().toString());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        TerminalActivity activity = openChat();
        // Send with an empty box must show no dialog, never call SetSendMessage and add no row.
        activity.findViewById(R.id.btn_send).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastCall("SetSendMessage"));
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void holdingRecordsAndReleasingSendsTheVoice() throws Exception {
        TerminalActivity activity = openChat();
        ChatFragment chat = chat(activity);
        // btn_check switches the input from the text box to the hold-to-talk area.
        activity.findViewById(R.id.btn_check).performClick();
        View hold = activity.findViewById(R.id.voice_edit_layout);
        assertEquals(View.VISIBLE, hold.getVisibility());

        // ACTION_DOWN starts recording: the record panel shows, and voicePath names a .amr file
        // under files/soundfile.
        touch(hold, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_panel).getVisibility());
        File recording = new File(chat.voicePath);
        assertEquals(new File(activity.getFilesDir(), "soundfile"), recording.getParentFile());
        assertTrue(recording.getName().endsWith(".amr"));
        // What the microphone recorded: the shadow recorder writes no file, so the test does.
        byte[] amr = Arrays.copyOf("#!AMR\n".getBytes("US-ASCII"), 40);
        // The file is the header string padded with zeros to 40 bytes, and exactly these bytes
        // must come back as the command's data.
        Files.write(recording.toPath(), amr);
        // The player is told the clip lasts 65000 ms, so the duration goes out as whole seconds,
        // "|65", and the row shows 65".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.voicePath), new ShadowMediaPlayer.MediaInfo(65000, 0));
        touch(hold, MotionEvent.ACTION_UP, 10);

        TestSupport.waitFor(() -> !server.commands("W0001").isEmpty());
        BackendServer.Command sent = server.commands("W0001").get(0);
        // The command text is "voice:", then the file name, a bar and the length in whole seconds.
        assertEquals("voice:" + recording.getName() + "|65", sent.toString());
        assertArrayEquals(amr, sent.data);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.record_panel).getVisibility());
        assertEquals("65\"", ((TextView) row(activity, 0).findViewById(R.id.left_duration)).getText().toString());

        // the clip plays to its end, and the next tap plays it again
        ImageView icon = (ImageView) row(activity, 0).findViewById(R.id.left_voice_icon);
        icon.performClick();
        assertTrue(VoiceFileHelper.player.isPlaying());
        // Advancing the looper by the clip's 65 seconds lets the player reach its end, and the
        // next tap must start playback again from that stopped state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertFalse(VoiceFileHelper.player.isPlaying());
        icon.performClick();
        assertTrue(VoiceFileHelper.player.isPlaying());
    }

    @Test
    public void slidingUpBeforeReleaseCancelsTheRecording() {
        TerminalActivity activity = openChat();
        activity.findViewById(R.id.btn_check).performClick();
        View hold = activity.findViewById(R.id.voice_edit_layout);
        touch(hold, MotionEvent.ACTION_DOWN, 10);
        // Moving to y = -80, above the hold area, switches the hint to the cancel text. Releasing
        // there hides the panel and sends nothing: no dialog and no SetRecordInfo call.
        touch(hold, MotionEvent.ACTION_MOVE, -80);
        assertEquals(activity.getString(R.string.cancel_record),
                ((TextView) activity.findViewById(R.id.record_hint)).getText().toString());
        touch(hold, MotionEvent.ACTION_UP, -80);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.record_panel).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastCall("SetRecordInfo"));
    }
}
