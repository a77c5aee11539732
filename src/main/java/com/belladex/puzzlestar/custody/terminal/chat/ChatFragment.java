/*
 * Hosts the chat screen: a message list, a text input with a send button, and a hold-to-record
 * voice button that a checkbox swaps in for the text input. Sent text and finished recordings go
 * through SendCommandRequest. On success, TextSendListener or VoiceUploadListener appends the
 * message to the list kept by SessionManager and refreshes the adapter. The helper classes read
 * and write this fragment's package-private fields (handler, recorder, voicePath, the record panel
 * views, chatAdapter), so those fields are the shared state of the recording and list flow. A
 * local broadcast receiver is registered in onCreate and removed in onDestroy, and it reloads the
 * list from storage.
 */
package com.belladex.puzzlestar.custody.terminal.chat;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belladex.puzzlestar.BaseFragment;
import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.http.request.SendCommandRequest;
import com.belladex.puzzlestar.http.resp.ChatDataResp;
import com.belladex.puzzlestar.media.VoiceRecorder;
import com.belladex.puzzlestar.util.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ChatFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	ListView listView;
	private LinearLayout textLayout;
	private Button voiceButton;
	private CheckBox voiceToggle;
	DownloadManager downloadManager;
	ChatAdapter chatAdapter;
	/**
	 * Posts made through this handler run on the looper of the thread that constructed the
	 * fragment. It drives the amplitude loop.
	 */
	Handler handler = new Handler();
	/**
	 * Holds the path of the current recording. It is set on each touch down and read on release to
	 * measure and upload the file.
	 */
	String voicePath = "";
	private ChatDataReceiver chatReceiver;
	private LocalBroadcastManager broadcastManager;
	View recordPanel;
	TextView recordHint;
	ImageView volumeIcon;
	/**
	 * These tasks are kept as fields so the same instances can be posted to the handler and later
	 * removed from it.
	 */
	Runnable stopRecordTask = new StopRecordTask(this);
	Runnable amplitudeTask = new AmplitudeTask(this);
	VoiceRecorder recorder;
	EditText inputEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatReceiver = new ChatDataReceiver(this);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CART_BROADCAST");
		// The receiver stays registered for the fragment's whole life, until onDestroy. It uses
		// chatAdapter, which exists only after onCreateView has run.
		broadcastManager.registerReceiver(chatReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree, recorder, adapter and listeners are built only once and then reused by
		// later onCreateView calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_chat, container,
					false);
			recorder = new VoiceRecorder();
			listView = (ListView) rootView.findViewById(R.id.list_view);
			textLayout = (LinearLayout) rootView
					.findViewById(R.id.text_edit_layout);
			voiceButton = (Button) rootView.findViewById(R.id.voice_edit_layout);
			voiceButton.setOnTouchListener(new RecordTouchListener(this));
			voiceToggle = (CheckBox) rootView.findViewById(R.id.btn_check);
			rootView.findViewById(R.id.btn_send).setOnClickListener(this);
			inputEdit = (EditText) rootView.findViewById(R.id.edit_view);
			voiceToggle.setOnClickListener(this);
			chatAdapter = new ChatAdapter(this);
			listView.setAdapter(chatAdapter);
			recordPanel = rootView.findViewById(R.id.record_panel);
			recordHint = (TextView) rootView.findViewById(R.id.record_hint);
			volumeIcon = (ImageView) rootView.findViewById(R.id.volume_icon);
		}
		// A reused rootView may still sit in an old container. It is detached first because
		// Android refuses to add a view that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// When nothing is stored, the adapter keeps its previous items, which is none on first
		// creation.
		if (SessionManager.getChatList(getActivity()) != null) {
			chatAdapter.setItems(SessionManager.getChatList(getActivity()));
			scrollToBottom();
		}
		return rootView;
	}

	final void scrollToBottom() {
		// The task is posted so that it runs after the list has laid out its new items, when the
		// last row can be selected.
		listView.post(new ScrollToBottomTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check:
			if (voiceToggle.isChecked()) {
				textLayout.setVisibility(View.GONE);
				voiceButton.setVisibility(View.VISIBLE);
			} else {
				textLayout.setVisibility(View.VISIBLE);
				voiceButton.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_send:
			// Empty input sends nothing. The text is captured now and handed to the listener,
			// which stores exactly what was sent.
			if (!TextUtils.isEmpty(inputEdit.getText())) {
				String text = inputEdit.getText().toString();
				showLoading();
				SendCommandRequest request = new SendCommandRequest(
						getActivity(), new TextSendListener(this, text));
				// If sendCommand throws synchronously, the loading indicator is hidden and the
				// exception message is shown.
				try {
					request.sendCommand(text);
				} catch (Exception e) {
					e.printStackTrace();
					hideLoading();
					showStatusMessage(801, e.getMessage());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false both for a missing file and when the check throws; for example, a null path
	 * makes new File throw.
	 */
	public static boolean fileExists(String path) {
		try {
			File f = new File(path);
			if (f.exists())
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Downloads the voice file named by the last path segment of its URL into the external
	 * "soundfile" directory, then plays it on completion. Each call registers a new completion
	 * receiver, which unregisters itself when its download completes.
	 */
	public final void downloadVoice(Context context, ChatDataResp chat,
			ImageView imageView) {
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		String path = chat.getVoiceUrl();
		// A URL ending in /x/42.amr gives the file name 42.amr. VoiceItemClickListener derives the
		// same name to find the cached copy.
		String fileName = path.substring(path.lastIndexOf('/') + 1);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(chat.getVoiceUrl()));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setVisibleInDownloadsUi(false);
		// The file is saved to the app's external files directory under soundfile, the place
		// VoiceItemClickListener checks before downloading.
		request.setDestinationInExternalFilesDir(context, "soundfile", fileName);
		// The id returned here lets the completion receiver ignore broadcasts for other downloads.
		long reference = downloadManager.enqueue(request);
		IntentFilter intentFilter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		context.registerReceiver(new DownloadCompleteReceiver(this, reference,
				imageView, chat), intentFilter);
	}

	/**
	 * Reads the whole recording into memory and sends it Base64-encoded with its file name and its
	 * length in seconds. A read or send exception is printed and shown as an error.
	 */
	public final void uploadVoice(String filePath, String fileName,
			String second) {
		showLoading();
		SendCommandRequest request = new SendCommandRequest(getActivity(),
				new VoiceUploadListener(this, filePath, fileName, second));
		try {
			File file = new File(filePath);
			InputStream in = new FileInputStream(file);
			byte[] data = null;
			// 读取文件中的内容到字节数组
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;
			// Copies the file in 1024-byte chunks until read returns -1 at end of file.
			while ((ch = in.read(buffer)) != -1) {
				bytestream.write(buffer, 0, ch);
			}
			data = bytestream.toByteArray();
			// Base64.DEFAULT wraps the output with line breaks.
			String recordStr = new String(Base64.encode(data, Base64.DEFAULT));
			bytestream.close();
			in.close();
			request.uploadRecord(recordStr, fileName, second);
		} catch (Exception e) {
			e.printStackTrace();
			hideLoading();
			showStatusMessage(801, e.getMessage());
		}
	}

	/**
	 * One listener serves every voice icon. The tapped message comes from the view tag that
	 * ChatAdapter sets.
	 */
	public View.OnClickListener voiceClickListener = new VoiceItemClickListener(this);

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is built in onCreateView instead, so this returns null.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(chatReceiver);
	}
}
