/*
 * Static wrappers around Android's MediaParser that set named parser parameters, most of them to
 * true, and forward the reader-length and advance calls. Callers go through this one class instead
 * of calling the platform API directly.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;
import java.util.ArrayList;

public abstract class MediaParserHelper {
	public static void setEagerlyExposeTrackType(MediaParser parser) {
		parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
	}

	public static void setInBandCryptoInfo(MediaParser parser) {
		parser.setParameter("android.media.mediaparser.inBandCryptoInfo", true);
	}

	public static void setIncludeSupplementalData(MediaParser parser) {
		parser.setParameter("android.media.mediaparser.includeSupplementalData", true);
	}

	public static long getLength(MediaParser.InputReader inputReader) {
		return inputReader.getLength();
	}

	/**
	 * Unchecked cast that throws ClassCastException when obj is not an InputReader.
	 */
	public static MediaParser.InputReader castInputReader(Object obj) {
		return (MediaParser.InputReader) obj;
	}

	public static void setDisableCuesSeeking(MediaParser parser) {
		parser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", true);
	}

	/**
	 * Runs one parsing step on the reader; any IOException from reading goes to the caller.
	 */
	public static void advance(MediaParser parser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
		parser.advance(seekableInputReader);
	}

	/**
	 * Generic setter for parameter names that the fixed helpers here do not cover.
	 */
	public static void setParameter(MediaParser parser, String name, Object value) {
		parser.setParameter(name, value);
	}

	/**
	 * Unlike the other setters, this passes the caller's list as the value instead of true.
	 */
	public static void setExposeCaptionFormats(MediaParser parser, ArrayList list) {
		parser.setParameter("android.media.mediaParser.exposeCaptionFormats", list);
	}

	public static void setExposeDummySeekMap(MediaParser parser) {
		parser.setParameter("android.media.mediaparser.exposeDummySeekMap", true);
	}

	public static void setExposeChunkIndexAsMediaFormat(MediaParser parser) {
		parser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", true);
	}

	public static void setOverrideInBandCaptionDeclarations(MediaParser parser) {
		parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", true);
	}
}
