/*
 * Holds one shared MediaRecorder and one MediaPlayer for voice notes, reached through a lazily
 * made singleton. startRecord writes microphone audio as AAC in an MPEG-4 file until stopRecord.
 * toggle plays a file, or stops it when that same file is playing, and reports through the
 * listener's onCompleted or onPaused; release frees the player and drops the listener.
 */
package com.alterel.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音与语音播放（MediaRecorder / MediaPlayer）
 */
public class RecordUtil {

    private static RecordUtil instance;

    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Path of the file being played, or null; toggle compares it to choose between stopping and
     * playing.
     */
    private String playingPath;
    private OnPlayerListener playerListener;

    public interface OnPlayerListener {
        void onCompleted();

        void onPaused();
    }

    private RecordUtil() {
    }

    public static synchronized RecordUtil getInstance() {
        if (instance == null) {
            instance = new RecordUtil();
        }
        return instance;
    }

    /**
     * 开始录音，录音文件所在的目录不存在时先创建
     */
    public void startRecord(String path) {
        // Frees a recorder left from an earlier call, so only one holds the microphone.
        releaseRecord();
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.e("RecordUtil", "startRecord " + e);
            // On failure the recorder is dropped, so a later stopRecord does nothing.
            releaseRecord();
        }
    }

    public void stopRecord() {
        if (recorder != null) {
            try {
                // stop throws when no audio was captured, such as right after start; catching it
                // lets release still run.
                recorder.stop();
            } catch (Exception e) {
                LogUtil.e("RecordUtil", "stopRecord " + e);
            }
            releaseRecord();
        }
    }

    public void releaseRecord() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPath = null;
        playerListener = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        // The listener hears onPaused even when nothing was playing; the player itself is kept for
        // reuse.
        if (playerListener != null) {
            playerListener.onPaused();
        }
        playingPath = null;
    }

    /**
     * 播放指定语音；正在播放同一文件时停止播放
     */
    public void toggle(String path, OnPlayerListener listener) {
        if (isPlaying() && path.equals(playingPath)) {
            stop();
            return;
        }
        if (isPlaying()) {
            // A different file replaces the current one, and its old listener gets onPaused before
            // being swapped out below.
            stop();
        }
        if (player == null) {
            player = new MediaPlayer();
        }
        playerListener = listener;
        try {
            // reset brings a stopped or finished player back to idle, where setDataSource is
            // allowed.
            player.reset();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the path lets the next toggle of the same file play it again.
                    playingPath = null;
                    if (playerListener != null) {
                        playerListener.onCompleted();
                    }
                }
            });
            player.prepare();
            player.start();
            playingPath = path;
        } catch (Exception e) {
            LogUtil.e("RecordUtil", "toggle " + e);
            // A file that can't be played is reported as completed to the new listener.
            if (listener != null) {
                listener.onCompleted();
            }
        }
    }
}
