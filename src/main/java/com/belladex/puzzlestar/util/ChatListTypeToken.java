/*
 * Captures the generic type List<ChatDataResp> so Gson can parse a JSON array into that list
 * despite type erasure.
 */
package com.belladex.puzzlestar.util;

import com.google.gson.reflect.TypeToken;
import com.belladex.puzzlestar.http.resp.ChatDataResp;

import java.util.List;

@SuppressWarnings("serial")
final class ChatListTypeToken extends TypeToken<List<ChatDataResp>> {
  ChatListTypeToken() {
  }
}
