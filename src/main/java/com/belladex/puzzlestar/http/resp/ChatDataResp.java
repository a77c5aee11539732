/*
 * Holds the state of one chat message rather than a server envelope, so it has no Data, Msg or
 * Statu. Its fields cover send state, direction, text, voice file details, time and read state.
 * Values start at 0, null or false and change only through the setters.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;

public class ChatDataResp implements Serializable {

    private static final long serialVersionUID = 8597727389670693177L;
    
    /**
     * sendStatu, isReceive and isVoice are int flags, while readStatu is a boolean, so its getter
     * is isReadStatu rather than getReadStatu.
     */
    private int sendStatu;
    private int isReceive;
    private String txtContent;
    private int isVoice;
    private String voiceUrl;
    private String voicefileName;
    /**
     * The voice length is kept as a String under the spelling voiceLenght, so any numeric use
     * needs the caller to parse it.
     */
    private String voiceLenght;
    private String time;
    private boolean readStatu;
    
    public int getIsReceive() {
        return isReceive;
    }
    public int getIsVoice() {
        return isVoice;
    }

    public int getSendStatu() {
        return sendStatu;
    }

    public String getTime() {
        return time;
    }

    public String getTxtContent() {
        return txtContent;
    }
    public String getVoiceLenght() {
        return voiceLenght;
    }
    public String getVoiceUrl() {
        return voiceUrl;
    }
    public String getVoicefileName() {
        return voicefileName;
    }
    
    
    public boolean isReadStatu() {
        return readStatu;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsVoice(int isVoice) {
        this.isVoice = isVoice;
    }

    public void setReadStatu(boolean readStatu) {
        this.readStatu = readStatu;
    }

    public void setSendStatu(int sendStatu) {
        this.sendStatu = sendStatu;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public void setVoiceLenght(String voiceLenght) {
        this.voiceLenght = voiceLenght;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setVoicefileName(String voicefileName) {
        this.voicefileName = voicefileName;
    }
}
