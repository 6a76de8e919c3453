/*
 * Carries two paths that share one set of loosely typed fields. extractFrames decodes the first
 * video track of a Uri through MediaCodec onto an OutputSurface. decodeFrames marks the input
 * samples that pass each requested millisecond time, reads those frames back with glReadPixels
 * into Bitmaps, and hands them to a VideoCutView. connect loops over OkHttp connection internals
 * until it gets a healthy RealConnection, whether reused from the call, taken from the pool or
 * freshly dialed. onFailure tallies failure kinds in the three int fields. The Object fields must
 * hold the types each path casts them to, or the casts throw ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Log;

import com.tordafen.miao.activity.UcropVideoActivity;
import com.tordafen.miao.views.videocutView.VideoCutView;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.connection.RouteSelector;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

public final class VideoExtractor {

    // The fields are shared between the frame-extraction code and the route-finding code;
    // the three ints also serve as failure counters for onFailure.
    public int counter;
    public int frameWidth;
    public int frameHeight;
    /**
     * For frames: source is the video Uri, context the activity, target an ArrayList of
     * millisecond times, state a HashMap from input sample number to thumbnail index. For connect:
     * state is the RealCall, target the Address, listener the pool, source the route selection,
     * context the RouteSelector.
     */
    public Object source;
    public Object context;
    /**
     * Route saved by connect when a pooled connection won over a freshly dialed one. A later pass
     * dials it first, and onFailure clears it.
     */
    public Object nextRoute;
    public Object listener;
    public Object target;
    public Cloneable state;

    /** Returns the first video track found, or -1 if none found. */
    public static  int selectVideoTrack(MediaExtractor extractor) {
        // Select the first video track we find, ignore the rest.
        int numTracks = extractor.getTrackCount();
        // This first pass only logs each track's MIME type and format; the choice happens in the
        // second pass.
        for (int i = 0; i < numTracks; i++) {
             MediaFormat format = extractor.getTrackFormat(i);
            Log.d("VideoFrameExtractor", "selectTrack: track " + i + " ("+format.getString(MediaFormat.KEY_MIME) + "): " + format);
        }
        for (int i = 0; i < numTracks; i++) {
             MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // The match is on the MIME prefix, so the first track of any type starting with video/
            // is returned.
            if (mime.startsWith("video/")) {

                return i;
            }
        }

        return -1;
    }


    /**
     * Opens the Uri in source using the activity in context and sets up a decoder for the first
     * video track. The decoder renders onto an OutputSurface of frameWidth by frameHeight, and
     * decodeFrames then runs. On failure, the catch releases whatever was created and rethrows the
     * original throwable unchanged. On normal completion, all three objects are released after
     * decoding.
     */
    public void extractFrames() throws IOException {
        Uri videoUri = (Uri) this.source;
        OutputSurface outputSurface = null;
        MediaCodec decoder = null;
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource((UcropVideoActivity) this.context, videoUri, null);
            int trackIndex =  selectVideoTrack(mediaExtractor);
            Log.d("VideoFrameExtractor", "extractMpegFrames: trackIndex:" + trackIndex+"/"+videoUri);
            // With no video track there is nothing to decode, so this fails before any codec
            // exists, and the catch releases only the extractor.
            if (trackIndex < 0) {
                throw new RuntimeException("No video track found in " + videoUri);
            }
            mediaExtractor.selectTrack(trackIndex);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
            final int width = trackFormat.getInteger("width");
            final int height = trackFormat.getInteger("height");
            // Rotation defaults to 0 when the format has no rotation-degrees key. The
            // OutputSurface size comes from the frameWidth and frameHeight fields, not from the
            // track's width and height.
            int rotation = trackFormat.containsKey("rotation-degrees") ? trackFormat.getInteger("rotation-degrees") : 0;
            String mime = trackFormat.getString("mime");
            Log.d("VideoFrameExtractor", "Video size is " + trackFormat.getInteger("width") + "x" + trackFormat.getInteger("height")
                    +"/"+(trackFormat.containsKey("frame-rate") ? trackFormat.getInteger("frame-rate") : "?"));

            outputSurface = new OutputSurface(frameWidth, frameHeight, rotation);
            decoder = MediaCodec.createDecoderByType(mime);
            // Giving the decoder the OutputSurface's Surface makes it render frames there instead
            // of into readable ByteBuffers, which is why pixels are read back through GL later.
            decoder.configure(trackFormat, outputSurface.surface, null, 0);
            decoder.start();
            decodeFrames(mediaExtractor, trackIndex, decoder, outputSurface);
        } catch (Throwable th) {
            if (outputSurface != null) {
                outputSurface.release();
            }
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            // sneakyThrow lets checked exceptions pass through unchanged, although the method
            // declares only IOException. Writing it as a throw statement marks the block as never
            // completing normally.
            throw sneakyThrow(th);
        }
        // This is reached only after decodeFrames returns, so outputSurface, decoder and
        // mediaExtractor are all non-null here.
        outputSurface.release();
        decoder.stop();
        decoder.release();
        mediaExtractor.release();
    }

    /**
     * Feeds samples from the extractor into the decoder and drains decoded output until an output
     * buffer carries the end-of-stream flag. inputCounter numbers the submitted samples, and
     * outputCounter numbers the rendered frames. A sample chosen as a thumbnail on input is found
     * again on output by that number, so the pairing holds only while rendered frames come out in
     * the same count and order as samples went in.
     */
    public void decodeFrames(MediaExtractor extractor, int trackIndex, MediaCodec decoder,
                              OutputSurface outputSurface) {
        boolean encounteredInputEos = false;
        boolean encounteredOutputEos = false;
       int outputCounter=0;
       int inputCounter=0;

        // Indexes returned by dequeueInputBuffer address into this array.
        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!encounteredOutputEos) {
            if (!encounteredInputEos) {
                // Waits up to 10000 microseconds (10 ms) for a free input buffer. A negative index
                // means none was free, and input is tried again on the next pass.
                int inputBufIndex = decoder.dequeueInputBuffer(10000);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuf = inputBuffers[inputBufIndex];
                    int chunkSize = extractor.readSampleData(inputBuf, 0);
                    // readSampleData returns a negative size once the selected track has no more
                    // samples.
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        encounteredInputEos = true;
                        Log.d("VideoFrameExtractor", "sent input EOS");
                    } else {
                        int trackIndex2 = extractor.getSampleTrackIndex();
                        long presentationTimeUs = extractor.getSampleTime();
                        // target holds millisecond times, which must be Long boxes for the cast,
                        // and counter indexes the next unmatched one. Each time is scaled by 1000
                        // to microseconds. A sample matches only when its time is strictly
                        // greater, so a sample at exactly 0 does not match a mark of 0. At most
                        // one mark is consumed per sample. For example, with marks [0, 500], a
                        // sample at 33000 us takes index 0, and the first sample past 500000 us
                        // takes index 1. counter is a field and is not reset here.
                        if (counter<((ArrayList)target).size() && presentationTimeUs >((long)((ArrayList)target).get(counter))*1000){
                            Log.e("VideoFrameExtractor","FOUND frame:"+inputCounter+", time:"+presentationTimeUs+", index:"+counter);

                            ((HashMap)state).put(inputCounter,counter);
                            Log.e("VideoFrameExtractor","thumbnailIndexSet:"+state);



                            counter++;
                        }

                        // A flag of 0 marks an ordinary sample, and the presentation time travels
                        // with it to the output buffer.
                        decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0);
                        Log.d("VideoFrameExtractor", "submitted frame " + inputCounter + " to dec, presentationTimeUs:"+ presentationTimeUs+", size=" + chunkSize);
                        inputCounter++;
                        // Moving the extractor on only after queueing keeps each sample submitted
                        // exactly once.
                        extractor.advance();
                    }
                } else {
                    // Input buffers are full, wait for output.
                    Log.d("VideoFrameExtractor", "input buffer not available");
                }
            }
            if (!encounteredOutputEos) {
                // Output is polled on every pass, also after input end-of-stream was sent, with
                // the same 10 ms timeout.
                int decoderStatus = decoder.dequeueOutputBuffer(info, 10000);
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // No output available yet.
                    Log.d("VideoFrameExtractor", "no output from decoder available");
                }
                else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d("VideoFrameExtractor", "decoder output buffers changed");
                }
                else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Expected once; ignore it.
                    MediaFormat newFormat = decoder.getOutputFormat();
                    Log.d("VideoFrameExtractor", "decoder output format changed: " + newFormat);
                }
                else if (decoderStatus < 0) {
                    // Any other negative status is only logged, and the loop keeps polling.
                    Log.d("VideoFrameExtractor", "fail: unexpected result from decoder.dequeueOutputBuffer: " +  decoderStatus);
                }
                else {  // decoderStatus >= 0
                    Log.d("VideoFrameExtractor", "surface decoder given buffer "+decoderStatus +
                            " " +
                            "(size=" + info.size + ")");

                    // The end-of-stream buffer is still rendered below when its size is nonzero,
                    // and the loop ends after this pass.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Log.d("VideoFrameExtractor", "output EOS");
                        encounteredOutputEos = true;
                    }
                    // The ByteBuffers are null references, but we still get a nonzero
                    // size for the decoded data.
                    boolean doRender = (info.size != 0);
                    // As soon as we call releaseOutputBuffer, the buffer will be forwarded
                    // to SurfaceTexture to convert to a texture.  The API doesn't
                    // guarantee that the texture will be available before the call
                    // returns, so we need to wait for the onFrameAvailable callback to
                    // fire.  If we don't wait, we risk dropping frames.
                    decoder.releaseOutputBuffer(decoderStatus, doRender);
                    if (doRender) {
                        Log.d("VideoFrameExtractor", "awaiting decode of frame " + outputCounter);

                        // frameSyncObject and frameAvailable are shared with the code that signals
                        // onFrameAvailable. Waiting and resetting the flag under the same lock
                        // means a signal sent before the wait is not missed.
                        synchronized (outputSurface.frameSyncObject) {
                            while (!outputSurface.frameAvailable) {
                                try {
                                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                                    // stalling if it doesn't arrive.
                                    outputSurface.frameSyncObject.wait(15000);
                                    // Any wake-up with the flag still false, whether from the
                                    // timeout or otherwise, ends decoding with an exception.
                                    if (!outputSurface.frameAvailable) {
                                        throw new RuntimeException("frame wait timed out");
                                    }
                                } catch (InterruptedException ie) {
                                    // shouldn't happen
                                    throw new RuntimeException(ie);
                                }
                            }
                            // Clearing the flag while still holding the lock readies it for the
                            // next frame.
                            outputSurface.frameAvailable = false;
                        }
                        OutputSurface.checkGlError("before updateTexImage");
                        // Latches the newest decoded frame into the SurfaceTexture's texture
                        // before it is drawn.
                        outputSurface.surfaceTexture.updateTexImage();

                        // Rotation is read again from the track format for each rendered frame.
                        // Values of 90 and 270 pass false to drawImage, and all others pass true.
                        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
                        int rotation = trackFormat.containsKey("rotation-degrees") ? trackFormat.getInteger("rotation-degrees") : 0;

                        if (rotation == 90 || rotation == 270) {
                            outputSurface.drawImage(false);
                        } else {
                            outputSurface.drawImage(true);
                        }
                        // Only frames whose output number was recorded on the input side are read
                        // back; the rest are drawn and dropped.
                        if (((HashMap)state).containsKey(outputCounter)){


                            Integer thumbIndex = (Integer) ((HashMap)state).get(outputCounter);



                            Bitmap thumbnail;
                            long startMs = System.nanoTime();

                            // Rewinding makes glReadPixels fill pixelBuffer from offset 0 with
                            // four RGBA bytes per pixel. The second rewind does the same for the
                            // copy into the ARGB_8888 bitmap, which also uses four bytes per
                            // pixel.
                            outputSurface.pixelBuffer.rewind();
                            GLES20.glReadPixels(0, 0, outputSurface.width, outputSurface.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, outputSurface.pixelBuffer);



                            Bitmap bitmap = Bitmap.createBitmap(outputSurface.width, outputSurface.height, Bitmap.Config.ARGB_8888);
                            outputSurface.pixelBuffer.rewind();
                            bitmap.copyPixelsFromBuffer(outputSurface.pixelBuffer);



                            // listener is read as an IdeaCipher whose target is a TaskRunnable,
                            // and that runnable's target is the VideoCutView. When listener is
                            // null, the bitmap is not delivered.
                            IdeaCipher ideaCipher = (IdeaCipher) this.listener;
                            if (ideaCipher != null) {

                                TaskRunnable cutActivity = (TaskRunnable) ideaCipher.target;
                                int sharedCount = VideoCutView.sharedCount;
                                if (null == bitmap) {
                                    thumbnail=null;
                                }else {
                                    thumbnail = bitmap;
                                    // Of the positive rotations, 90 and 270 are each turned by a
                                    // half turn through AppUtils.rotateBitmap, and 180 is kept as
                                    // is. Any other positive value discards the thumbnail, while 0
                                    // or a negative rotation leaves the bitmap unchanged.
                                    if (rotation > 0) {

                                        if (rotation==90) {
                                            thumbnail=AppUtils.rotateBitmap(180,thumbnail);
                                        }else if(rotation==270){
                                            thumbnail=AppUtils.rotateBitmap(-180,thumbnail);
                                        }else if (rotation!=180) {
                                            thumbnail=null;
                                        }
                                    }

                                }
                                // The thumbnail is appended on the thread running decodeFrames,
                                // and the empty message 1 then lets the view's handler thread act
                                // on it.
                                if (null!=thumbnail) {

                                    ((VideoCutView)cutActivity.target).thumbnails.add(thumbnail);
                                    ((VideoCutView)cutActivity.target).handler.sendEmptyMessage(1);
                                }
                            }



                        }


                        // Only frames with nonzero size are counted, so zero-size output buffers
                        // do not shift the numbering that the state map is keyed on.
                        outputCounter++;

                    }
                }
            }
        }
    }

    /**
     * Finds a healthy connection, reusing the call's or a pooled one, or connecting a new route.
     * state is the RealCall, target the Address, listener the RealConnectionPool, source the
     * current RouteSelector.Selection, context the RouteSelector and nextRoute a saved Route.
     */
    public RealConnection connect(int connectTimeout, int readTimeout,
                                  int writeTimeout, boolean connectionRetryEnabled,
                                  boolean doExtensiveHealthChecks) {
        try {
            RealCall call = (RealCall) state;
            Address address = (Address) target;
            RealConnectionPool pool = (RealConnectionPool) listener;
            // Each pass acquires one connection and checks its health. An unhealthy one is
            // retired, and the loop retries until the call is canceled or routes run out.
            while (!call.isCanceled()) {
                RealConnection connection = call.getConnection();
                // In this labeled block, break acquired skips the remaining acquisition steps and
                // goes to the health check with connection already set.
                acquired: {
                    // The call's connection is kept only if it still accepts exchanges and matches
                    // the target host and port; otherwise releasing it hands back a socket to
                    // close.
                    if (connection != null) {
                        Socket socket;
                        synchronized (connection) {
                            HttpUrl connectionUrl = connection.route().address().url();
                            HttpUrl targetUrl = address.url();
                            // The call keeps its connection only if it still accepts exchanges and
                            // matches the target port and host. Otherwise the release hands back a
                            // socket to close.
                            if (!connection.getNoNewExchanges() && connectionUrl.port() == targetUrl.port()
                                    && ApiConfig.areEqual(connectionUrl.host(), targetUrl.host())) {
                                socket = null;
                            } else {
                                socket = call.releaseConnectionNoEvents$okhttp();
                            }
                        }
                        // A connection still attached to the call is fine only when nothing was
                        // released. A socket to close together with an attached connection is an
                        // inconsistent state and is reported through throwIllegalState.
                        if (call.getConnection() != null) {
                            if (socket == null) {
                                break acquired;
                            }
                            ThrowingFunctions.throwIllegalState("Check failed.");
                            return null;
                        }
                        // The released socket is closed outside the connection's lock.
                        if (socket != null) {
                            Util.closeQuietly(socket);
                        }
                    }
                    // Reaching the pool step resets the three tallies that onFailure increments.
                    this.counter = 0;
                    frameWidth = 0;
                    this.frameHeight = 0;
                    // The first pool lookup matches by address only, with a null route list and no
                    // multiplexing required.
                    if (pool.callAcquirePooledConnection(address, call, null, false)) {
                        connection = call.getConnection();
                        break acquired;
                    }
                    // A route saved on an earlier pass is dialed before any route from the
                    // selector, and routes stays null for it.
                    Route route = (Route) this.nextRoute;
                    List<Route> routes;
                    if (route != null) {
                        this.nextRoute = null;
                        routes = null;
                    } else {
                        RouteSelector.Selection selection = (RouteSelector.Selection) this.source;
                        // A new batch of routes is fetched only when there is no current selection
                        // or it is used up. Otherwise the next route comes from the current
                        // selection.
                        if (selection == null || !selection.hasNext()) {
                            RouteSelector selector = (RouteSelector) this.context;
                            // The RouteSelector is created once and kept in context.
                            if (selector == null) {
                                selector = new RouteSelector(address, call.getClient().getRouteDatabase(), call, call.getEventListener$okhttp());
                                // The selector is kept in context, so later passes and calls on
                                // this object continue the same route sequence.
                                this.context = selector;
                            }
                            // Routes that failed before come last in the batch.
                            selection = selector.next();
                            this.source = selection;
                            routes = selection.getRoutes();
                            if (call.isCanceled()) {
                                ThrowHelper.throwIoException("Canceled");
                                return null;
                            }
                            // With a concrete route list, the pool can also match connections by
                            // route, so a second lookup runs before dialing.
                            if (pool.callAcquirePooledConnection(address, call, routes, false)) {
                                connection = call.getConnection();
                                break acquired;
                            }
                        } else {
                            routes = null;
                        }
                        // Both the fresh-batch branch and the continuing-selection branch take
                        // their route here.
                        route = selection.next();
                    }
                    connection = new RealConnection(pool, route);
                    // Registering the connection lets cancelling the call reach it while it dials.
                    // The finally clears the registration whether connect succeeds or throws.
                    call.setConnectionToCancel(connection);
                    try {
                        connection.connect(connectTimeout, readTimeout, writeTimeout, call.getClient().pingIntervalMillis(),
                                connectionRetryEnabled, call, call.getEventListener$okhttp());
                    } finally {
                        call.setConnectionToCancel(null);
                    }
                    // A successful connect takes the route off the failed list.
                    call.getClient().getRouteDatabase().connected(route);
                    // If the pool now yields a connection, the new one's socket is closed and its
                    // route kept in nextRoute for a later attempt.
                    if (pool.callAcquirePooledConnection(address, call, routes, true)) {
                        // After dialing, a pooled connection that meets the multiplexing
                        // requirement (the true argument) replaces the new one, and the call now
                        // holds the pooled connection.
                        RealConnection pooled = call.getConnection();
                        this.nextRoute = route;
                        Util.closeQuietly(connection.socket());
                        connection = pooled;
                    } else {
                        // Otherwise the new connection is pooled (which schedules its cleanup) and
                        // the call acquires it, both under the connection's lock.
                        synchronized (connection) {
                            pool.put(connection);
                            call.acquireConnectionNoEvents(connection);
                        }
                    }
                }
                // Every acquired connection, reused or new, passes this check;
                // doExtensiveHealthChecks is handed straight to isHealthy.
                if (connection.isHealthy(doExtensiveHealthChecks)) {
                    return connection;
                }
                // The unhealthy connection is marked to take no new exchanges before the next
                // attempt.
                connection.noNewExchanges$okhttp();
                // Another pass is tried directly when a route was saved, when no selection exists
                // yet, or when the current selection still has routes.
                if (this.nextRoute != null) {
                    continue;
                }
                RouteSelector.Selection selection = (RouteSelector.Selection) this.source;
                if (selection == null || selection.hasNext()) {
                    continue;
                }
                RouteSelector selector = (RouteSelector) this.context;
                // Without a selector, routes still count as remaining.
                if (selector != null && !selector.hasNext()) {
                    ThrowHelper.throwIoException("exhausted all routes");
                    return null;
                }
            }
            // Leaving the loop means the call was canceled.
            ThrowHelper.throwIoException("Canceled");
            return null;
        } catch (Throwable th) {
            // Checked exceptions from dialing or the helpers leave unchanged, although the method
            // declares none.
            throw sneakyThrow(th);
        }
    }

    /**
     * Sorts a failure into one of three tallies: refused streams increment counter, connection
     * shutdowns increment frameWidth, and anything else increments frameHeight. A null e falls
     * into the last case. The saved route is dropped first in every case.
     */
    public void onFailure(IOException e) {
        nextRoute = null;
        if (e instanceof StreamResetException && ((StreamResetException) e).errorCode == ErrorCode.REFUSED_STREAM) {
            counter++;
        } else if (e instanceof ConnectionShutdownException) {
            this.frameWidth++;
        } else {
            this.frameHeight++;
        }
    }

    /** Rethrows any throwable without wrapping it, even checked ones. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is. The declared
        // RuntimeException is never returned and only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
