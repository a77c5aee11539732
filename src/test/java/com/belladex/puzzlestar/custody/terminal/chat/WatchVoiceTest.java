/*
 * Covers voice messages coming from the watch. LocalService, created by each test, polls the
 * backend, acknowledges each new message with ChangeVoiceStatu and appends it to the chat list
 * kept by SessionManager, and the open chat then shows it. Playback first downloads the clip
 * through DownloadManager; on the completion broadcast VoicePlayer plays it and the icon animates.
 * pending() counts the watch messages still unacknowledged on the server, so zero means every
 * polled message was acknowledged.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TestSupport;
import com.belladex.puzzlestar.custody.terminal.TerminalActivity;
import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.media.VoicePlayer;
import com.belladex.puzzlestar.service.local.LocalService;
import com.belladex.puzzlestar.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice messages from the watch: polled by LocalService, acknowledged, stored, shown in the chat and played. */
@RunWith(RobolectricTestRunner.class)
public class WatchVoiceTest {

    private BackendServer server;
    private Context context;

    @Before
    public void signIn() {
        server = TestSupport.backend();
        context = RuntimeEnvironment.getApplication();
        server.addAccount("13800000001", "abc123");
        server.bindTerminal("13800000001", "W0001", "13900000009", "13");
        TestSupport.signIn(context, server, "13800000001", "abc123");
    }

    /** The watch's messages the stand-in still hands out (not yet acknowledged). */
    private int pending() {
        // Reads the first terminal in the server state, the only one bound here, and counts its
        // Voice entries whose Statu is "0"; after acknowledgement none remain.
        int n = 0;
        for (com.google.gson.JsonElement t : server.state().getAsJsonObject("terminals").entrySet().iterator().next()
                .getValue().getAsJsonObject().getAsJsonObject("lists").getAsJsonArray("Voice")) {
            n += "0".equals(t.getAsJsonObject().get("Statu").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPolledVoiceIsAcknowledgedShownAndPlayed() {
        Intent intent = new Intent(context, TerminalActivity.class).putExtra("select", 2);
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The data file's watch already has one message when bound; the test queues a second.
        String vId = server.queueWatchVoice("W0001", "hi.amr", null);

        // The service is destroyed in finally, so its polling stops even when the wait times out.
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        try {
            // Two rows are expected: the message the watch already had and the queued one.
            TestSupport.waitFor(() -> list.getChildCount() == 2);
        } finally {
            service.destroy();
        }
        assertEquals(0, pending());
        // The id returned when queuing must be the ChangeVoiceStatu parameter, and it also names
        // the file in the voice URL checked below.
        assertEquals(vId, server.lastCall("ChangeVoiceStatu").get("param"));
        assertEquals(2, SessionManager.getChatList(context).size());

        ImageView icon = (ImageView) list.getChildAt(1).findViewById(R.id.right_voice_icon);
        // Row 1 is the queued message, and its icon carries that row's ChatDataResp as its tag.
        ChatDataResp message = (ChatDataResp) icon.getTag();
        assertTrue(message.getVoiceUrl().endsWith("/voice/" + vId + ".amr"));
        icon.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The request id is found by counting up from 0 instead of being assumed, which relies on
        // the single request checked above.
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        assertEquals(message.getVoiceUrl(), shadowOf(downloads.getRequest(id)).getUri().toString());

        // Registering a length of 1000 ms for the URL lets the player prepare it. The completion
        // broadcast then starts playback, shown by the icon switching to an AnimationDrawable.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(message.getVoiceUrl()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        TestSupport.waitFor(() -> icon.getDrawable() instanceof AnimationDrawable);
        assertTrue(VoicePlayer.player.isPlaying());

        // the clip plays to its end, and the next tap plays it again
        TestSupport.waitFor(() -> !VoicePlayer.player.isPlaying());
        // When the one-second clip ends, the icon drops its animation; a second tap starts a new
        // download, found by counting up from id + 1.
        assertFalse(icon.getDrawable() instanceof AnimationDrawable);
        icon.performClick();
        long again = id + 1;
        while (downloads.getRequest(again) == null) {
            again++;
        }
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, again));
        TestSupport.waitFor(() -> icon.getDrawable() instanceof AnimationDrawable);
        // After both completions no DownloadCompleteReceiver may stay registered, so receivers do
        // not pile up with each download.
        assertTrue(VoicePlayer.player.isPlaying());
        // each download's receiver leaves once its download is complete
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof DownloadCompleteReceiver));
    }

    @Test
    public void receivedMessagesAreAppendedToTheStoredChat() {
        // A sent message (isReceive 0) is stored before the service starts, and the received one
        // must be appended after it rather than replacing the list.
        List<ChatDataResp> stored = new ArrayList<>();
        ChatDataResp sent = new ChatDataResp();
        sent.setIsReceive(0);
        sent.setIsVoice(1);
        sent.setTxtContent("早");
        stored.add(sent);
        SessionManager.saveChatList(context, stored);

        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
        try {
            TestSupport.waitFor(() -> SessionManager.getChatList(context).size() == 2);
        } finally {
            service.destroy();
        }
        List<ChatDataResp> chat = SessionManager.getChatList(context);
        assertEquals("早", chat.get(0).getTxtContent());
        // The appended entry must have isReceive 1, isVoice 0 and the file name hello.amr from the
        // watch's server data.
        assertEquals(1, chat.get(1).getIsReceive());
        assertEquals(0, chat.get(1).getIsVoice());
        assertEquals("hello.amr", chat.get(1).getVoicefileName());
        // The acknowledgement can land after the chat is stored, so pending is waited on rather
        // than asserted at once.
        TestSupport.waitFor(() -> pending() == 0);
    }
}
