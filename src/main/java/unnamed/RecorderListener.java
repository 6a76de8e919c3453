package unnamed;

/** What an AudioRecorder reports to; the recorder holds one but calls nothing on it. */
public interface RecorderListener {
}
