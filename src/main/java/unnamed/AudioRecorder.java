/*
 * Sets up 16000 Hz microphone capture with AudioRecord and prepares an output file for it under
 * AppConstants.RECORD_DIR. start releases any earlier recorder, builds a new one, resolves the
 * directory and file name from requestedName, deletes an existing file of that name, starts
 * capture and launches a thread given the buffer size and this object. stop halts and releases the
 * recorder and deletes the output file. finalize releases a recorder that was never stopped.
 */
package unnamed;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.format.Time;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

public final class AudioRecorder {

	public File dirFile;

	public String directory;
	public String requestedName;
	public String fileName;
	public String filePath;
	public RecorderListener listener;
	public AudioRecord recorder;
	public File outputFile;
	public boolean recording;
	public long startTime;
	public boolean useTimestampName;

	public final void stop() {
		if (this.recorder != null) {
			try {
				// A RuntimeException from stop or release is swallowed and recording is still
				// cleared, but the steps after the failing call are skipped.
				this.recorder.stop();

				this.recorder.release();
				this.recorder = null;
				if (this.outputFile != null) {
					if (this.outputFile.exists() && !this.outputFile.isDirectory()) {
						this.outputFile.delete();
					}
				}
			} catch (RuntimeException ignored) {
			}
			this.recording = false;
		}
	}

	@Override
	public final void finalize() throws Throwable {
		super.finalize();
		if (this.recorder != null) {
			this.recorder.release();
		}
	}

	public final void start(Context c) {
		this.outputFile = null;

		if (this.recorder != null) {
			this.recorder.release();
			this.recorder = null;
		}

		// The rate, channel and format arguments match the constructor's, so the minimum buffer
		// size fits the recorder built next.
		int bufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
		this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, 16, 2, bufferSize);

		if (!useTimestampName) {
			String timestamp = "" + System.currentTimeMillis();
			Time now = new Time();
			now.setToNow();
			this.fileName = StringUtils.builderOf(timestamp).append(now.toString().substring(0, 15)).append(".pcm").toString();
		}
		this.directory = AppConstants.RECORD_DIR;
		// requestedName must be non-null. "a/b.pcm" gives directory RECORD_DIR + "a/" and file
		// "b.pcm"; for "a/b/c" only "b" is kept as the file name.
		String[] parts = this.requestedName.split("/");
		if (parts.length > 1) {
			this.directory = JsonUtils.concat(new StringBuilder().append(this.directory), parts[0], "/");
			this.fileName = parts[1];
		} else {
			this.fileName = this.requestedName;
		}
		this.dirFile = new File(this.directory);
		//文件夹没有创建
		if (!this.dirFile.exists()) {
			this.dirFile.mkdirs();
		}
		this.filePath = this.dirFile.getAbsolutePath() + "/" + this.fileName;
		this.outputFile = new File(this.filePath);
		if (this.outputFile.exists()) {
			this.outputFile.delete();
		}
		// State 0 is AudioRecord.STATE_UNINITIALIZED; the toast only warns, and startRecording is
		// still called.
		if (this.recorder.getState() == 0) {
			Toast.makeText(c, "Audio record is uninitialized.", Toast.LENGTH_SHORT).show();
		}
		this.recorder.startRecording();
		this.recording = true;
		new Thread(new IndexedRunnable(bufferSize, 3, this)).start();
		this.startTime = (new Date()).getTime();
		if (this.outputFile != null) {
			this.outputFile.getAbsolutePath();
		}
	}
}
