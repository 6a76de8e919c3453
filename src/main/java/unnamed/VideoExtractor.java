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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Holds state for two separate jobs: turning chosen video frames into thumbnails, and finding a
 * connection for an HTTP call. Each Object field is cast to a different type per job, so one
 * instance used for both fails on the casts.
 */
public final class VideoExtractor {

    // The fields are shared between the frame-extraction code and the route-finding code;
    // the three ints also serve as failure counters for onFailure.
    public int counter;
    public int frameWidth;
    public int frameHeight;
    /**
     * For frames: source is the video Uri, context the activity, target an ArrayList of
     * millisecond times, state a HashMap from input sample number to thumbnail index. For connect:
     * state is the HttpCall, target the TargetAddress, listener the pool, source the RouteBatch,
     * context the RouteIterator.
     */
    public Object source;
    public Object context;
    public Object nextRoute;
    public Object listener;
    public Object target;
    public Cloneable state;

    /** Returns the first video track found, or -1 if none found. */
    public static  int selectVideoTrack(MediaExtractor extractor) {
        // Select the first video track we find, ignore the rest.
        int numTracks = extractor.getTrackCount();
        // This pass only logs every track.
        for (int i = 0; i < numTracks; i++) {
             MediaFormat format = extractor.getTrackFormat(i);
            Log.d("VideoFrameExtractor", "selectTrack: track " + i + " ("+format.getString(MediaFormat.KEY_MIME) + "): " + format);
        }
        // Returns the first track whose mime starts with "video/".
        for (int i = 0; i < numTracks; i++) {
             MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {

                return i;
            }
        }

        return -1;
    }


    /**
     * Decodes the video to an output surface sized frameWidth by frameHeight and collects
     * thumbnails for the times in target.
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
            if (trackIndex < 0) {
                throw new RuntimeException("No video track found in " + videoUri);
            }
            mediaExtractor.selectTrack(trackIndex);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
            final int width = trackFormat.getInteger("width");
            final int height = trackFormat.getInteger("height");
            // The rotation key is optional; a missing key means 0 degrees.
            int rotation = trackFormat.containsKey("rotation-degrees") ? trackFormat.getInteger("rotation-degrees") : 0;
            String mime = trackFormat.getString("mime");
            Log.d("VideoFrameExtractor", "Video size is " + trackFormat.getInteger("width") + "x" + trackFormat.getInteger("height")
                    +"/"+trackFormat.getInteger("frame-rate"));

            outputSurface = new OutputSurface(frameWidth, frameHeight, rotation);
            decoder = MediaCodec.createDecoderByType(mime);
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
            throw sneakyThrow(th);
        }
        // The success path must release the same three resources as the catch block.
        outputSurface.release();
        decoder.stop();
        decoder.release();
        mediaExtractor.release();
    }

    /**
     * Feeds extractor samples to the codec and renders each decoded frame; frames whose number is
     * a key in state are read back as bitmaps.
     */
    public void decodeFrames(MediaExtractor parent, int trackIndex, MediaCodec child,
                              OutputSurface callbacks) {
        boolean encounteredInputEos = false;
        boolean encounteredOutputEos = false;
       int outputCounter=0;
       int inputCounter=0;

        ByteBuffer[] inputBuffers = child.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!encounteredOutputEos) {
            if (!encounteredInputEos) {
                // The timeout is in microseconds: 10000 means 10 ms.
                int inputBufIndex = child.dequeueInputBuffer(10000);
                if (inputBufIndex >= 0) {
                    ByteBuffer inputBuf = inputBuffers[inputBufIndex];
                    int chunkSize = parent.readSampleData(inputBuf, 0);
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        child.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        encounteredInputEos = true;
                        Log.d("VideoFrameExtractor", "sent input EOS");
                    } else {
                        int trackIndex2 = parent.getSampleTrackIndex();
                        long presentationTimeUs = parent.getSampleTime();
                        // Target times are milliseconds and sample times microseconds, hence the
                        // factor 1000. The first sample strictly later than target[counter] is
                        // marked, and counter advances by at most one per sample. Example: targets
                        // 0 and 1000 ms mark the first sample after 0 µs and the first after
                        // 1,000,000 µs; a sample at exactly 0 µs is skipped.
                        if (counter<((ArrayList)target).size() && presentationTimeUs >((long)((ArrayList)target).get(counter))*1000){
                            Log.e("VideoFrameExtractor","FOUND frame:"+inputCounter+", time:"+presentationTimeUs+", index:"+counter);

                            ((HashMap)state).put(inputCounter,counter);
                            Log.e("VideoFrameExtractor","thumbnailIndexSet:"+state);



                            counter++;
                        }

                        child.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0);
                        Log.d("VideoFrameExtractor", "submitted frame " + inputCounter + " to dec, presentationTimeUs:"+ presentationTimeUs+", size=" + chunkSize);
                        inputCounter++;
                        // Advance only after queuing, so the next readSampleData returns the next
                        // sample.
                        parent.advance();
                    }
                } else {
                    // Input buffers are full, wait for output.
                    Log.d("VideoFrameExtractor", "input buffer not available");
                }
            }
            if (!encounteredOutputEos) {
                // Also 10 ms, so one loop pass waits at most about 20 ms before trying again.
                int decoderStatus = child.dequeueOutputBuffer(info, 10000);
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // No output available yet.
                    Log.d("VideoFrameExtractor", "no output from decoder available");
                }
                else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d("VideoFrameExtractor", "decoder output buffers changed");
                }
                else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Expected once; ignore it.
                    MediaFormat newFormat = child.getOutputFormat();
                    Log.d("VideoFrameExtractor", "decoder output format changed: " + newFormat);
                }
                else if (decoderStatus < 0) {
                    // Other negative statuses are only logged; the loop keeps going.
                    Log.d("VideoFrameExtractor", "fail: unexpected result from decoder.dequeueOutputBuffer: " +  decoderStatus);
                }
                else {  // decoderStatus >= 0
                    Log.d("VideoFrameExtractor", "surface decoder given buffer "+decoderStatus +
                            " " +
                            "(size=" + info.size + ")");

                    // The end-of-stream flag can arrive on a buffer with data, so the buffer is
                    // still released and rendered below.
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
                    child.releaseOutputBuffer(decoderStatus, doRender);
                    if (doRender) {
                        Log.d("VideoFrameExtractor", "awaiting decode of frame " + outputCounter);

                        // Waits under the lock for the flag, then clears it so the next frame
                        // waits for its own signal.
                        synchronized (callbacks.frameSyncObject) {
                            while (!callbacks.frameAvailable) {
                                try {
                                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                                    // stalling if it doesn't arrive.
                                    callbacks.frameSyncObject.wait(15000);
                                    // Object.wait takes milliseconds (15 s here); any return from
                                    // wait without the flag set throws.
                                    if (!callbacks.frameAvailable) {
                                        throw new RuntimeException("frame wait timed out");
                                    }
                                } catch (InterruptedException ie) {
                                    // shouldn't happen
                                    throw new RuntimeException(ie);
                                }
                            }
                            callbacks.frameAvailable = false;
                        }
                        GlUtil.checkGlError("before updateTexImage");
                        // updateTexImage must run on the thread whose GL context owns the texture.
                        callbacks.surfaceTexture.updateTexImage();

                        // Rotation is read from the track format again for every rendered frame.
                        MediaFormat trackFormat = parent.getTrackFormat(trackIndex);
                        int degrees = 0;
                        degrees = trackFormat.containsKey("rotation-degrees") ? trackFormat.getInteger("rotation-degrees") : 0;


                        int rotation=degrees;
                        if (rotation == 90 || rotation == 270) {
                            callbacks.drawImage(false);
                        } else {
                            callbacks.drawImage(true);
                        }
                        // Only frames marked in state are read back; all others are only drawn.
                        if (((HashMap)state).containsKey(outputCounter)){


                            Integer thumbIndex = (Integer) ((HashMap)state).get(outputCounter);



                            Bitmap bitmap1;
                            long startMs = System.nanoTime();

                            callbacks.pixelBuffer.rewind();
                            // Reads the whole surface into pixelBuffer, which needs width*height*4
                            // bytes. Example: 320x180 needs 230,400 bytes.
                            GLES20.glReadPixels(0, 0, callbacks.width, callbacks.height, 6408, 5121, callbacks.pixelBuffer);



                            Bitmap bitmap = Bitmap.createBitmap(callbacks.width, callbacks.height, Bitmap.Config.ARGB_8888);
                            // Rewind so the copy starts at byte 0.
                            callbacks.pixelBuffer.rewind();
                            bitmap.copyPixelsFromBuffer(callbacks.pixelBuffer);



                            IdeaCipher ideaCipher = (IdeaCipher) this.listener;
                            // With no listener, the bitmap is dropped.
                            if (ideaCipher != null) {

                                TaskRunnable cutActivity = (TaskRunnable) ideaCipher.target;
                                int sharedCount = VideoCutView.sharedCount;
                                if (null == bitmap) {
                                    bitmap1=null;
                                }else {
                                    bitmap1 = bitmap;
                                    // Rotations 0 and 180 keep the bitmap as is; positive values
                                    // other than 90, 180 and 270 drop it.
                                    if (rotation > 0) {

                                        if (rotation==90) {
                                            bitmap1=BitmapUtils.rotate(180,bitmap1);
                                        }else if(rotation==270){
                                            bitmap1=BitmapUtils.rotate(-180,bitmap1);
                                        }else if (rotation!=180) {
                                            bitmap1=null;
                                        }
                                    }

                                }
                                if (null!=bitmap1) {

                                    ((VideoCutView)cutActivity.target).thumbnails.add(bitmap1);
                                    ((VideoCutView)cutActivity.target).handler.sendEmptyMessage(1);
                                }
                            }



                        }


                        // Counts only rendered frames, matching the keys put in state.
                        outputCounter++;

                    }
                }
            }
        }
    }

    /**
     * Finds a healthy connection, reusing the call's or a pooled one, or connecting a new route.
     */
    public PooledConnection connect(int connectTimeout, int readTimeout,
                                  int writeTimeout, boolean pingIntervalMillis,
                                  boolean doExtensiveHealthChecks) {
        try {
            // Cancellation is checked before each attempt; leaving the loop throws "Canceled".
            while (!((HttpCall) state).canceled) {
                PooledConnection connection = ((HttpCall) state).connection;
                boolean routesLeft = true;
                acquired: {
                    // The call's connection is kept only if it still accepts exchanges and matches
                    // the target host and port; otherwise releaseConnection hands back a socket to
                    // close.
                    if (connection != null) {
                        Socket socket;
                        synchronized (connection) {
                            if (!connection.noNewExchanges) {
                                ParsedUrl connectionUrl = connection.route.address.url;
                                ParsedUrl targetUrl = ((TargetAddress) target).url;
                                if (connectionUrl.port == targetUrl.port && ApiConfig.areEqual(connectionUrl.host, targetUrl.host)) {
                                    socket = null;
                                } else {
                                    socket = ((HttpCall) state).releaseConnection();
                                }
                            } else {
                                socket = ((HttpCall) state).releaseConnection();
                            }
                        }
                        // A released socket must leave the call without a connection; if both
                        // remain, the check fails.
                        if (((HttpCall) state).connection != null) {
                            if (socket == null) {
                                break acquired;
                            }
                            ThrowingFunctions.throwIllegalState("Check failed.");
                            return null;
                        }
                        if (socket != null) {
                            // The socket is closed outside the connection's lock.
                            ConnectionUtils.closeQuietly(socket);
                        }
                    }
                    // Zeroes the three counters that onFailure increments.
                    this.counter = 0;
                    frameWidth = 0;
                    this.frameHeight = 0;
                    if (((ConnectionPool2) listener).findConnection((TargetAddress) target, (HttpCall) state, null, false)) {
                        connection = ((HttpCall) state).connection;
                    } else {
                        ConnectionRoute route = (ConnectionRoute) this.nextRoute;
                        ArrayList routes;
                        // A route saved by an earlier attempt is used once, then cleared.
                        if (route != null) {
                            this.nextRoute = null;
                            routes = null;
                        } else {
                            RouteBatch selection = (RouteBatch) this.source;
                            // A new batch is built only when there is none or the current one is
                            // used up.
                            if (selection == null || !selection.hasNext()) {
                                RouteIterator selector = (RouteIterator) this.context;
                                // The RouteIterator is created once and kept in context.
                                if (selector == null) {
                                    HttpCall call = (HttpCall) state;
                                    selector = new RouteIterator((TargetAddress) target, call.client.routeDatabase, call);
                                    this.context = selector;
                                }
                                if (!selector.hasNext()) {
                                    ElementErrors.throwNoSuchElement();
                                    return null;
                                }
                                routes = new ArrayList<>();
                                // Proxies are tried in order; the loop stops at the first proxy
                                // that yields a route not in failedRoutes. nextProxyIndex moves
                                // on, so the next batch starts at the next proxy.
                                while (selector.nextProxyIndex < selector.proxies.size()) {
                                    TargetAddress address = selector.address;
                                    if (selector.nextProxyIndex >= selector.proxies.size()) {
                                        throw new SocketException("No route to " + address.url.host
                                                + "; exhausted proxy configurations: " + selector.proxies);
                                    }
                                    Proxy proxy = (Proxy) selector.proxies.get(selector.nextProxyIndex++);
                                    ArrayList socketAddresses = new ArrayList<>();
                                    selector.socketAddresses = socketAddresses;
                                    String hostAddress;
                                    int port;
                                    // HTTP proxies are reached at the proxy's address; DIRECT and
                                    // SOCKS use the target's host and port. An unresolved proxy
                                    // address falls back to its host name.
                                    if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
                                        SocketAddress proxyAddress = proxy.address();
                                        if (!(proxyAddress instanceof InetSocketAddress)) {
                                            ArgumentChecks.throwUnexpectedType(proxyAddress.getClass(), "Proxy.address() is not an InetSocketAddress: ");
                                            return null;
                                        }
                                        InetSocketAddress socketAddress = (InetSocketAddress) proxyAddress;
                                        InetAddress inetAddress = socketAddress.getAddress();
                                        if (inetAddress != null) {
                                            hostAddress = inetAddress.getHostAddress();
                                        } else {
                                            hostAddress = socketAddress.getHostName();
                                        }
                                        port = socketAddress.getPort();
                                    } else {
                                        ParsedUrl url = address.url;
                                        hostAddress = url.host;
                                        port = url.port;
                                    }
                                    // Valid TCP ports are 1 to 65535; 0 is rejected.
                                    if (1 > port || 65535 < port) {
                                        throw new SocketException("No route to " + hostAddress + ":" + port
                                                + "; port is out of range");
                                    }
                                    // For SOCKS the name stays unresolved, so the proxy does the
                                    // lookup.
                                    if (proxy.type() == Proxy.Type.SOCKS) {
                                        socketAddresses.add(InetSocketAddress.createUnresolved(hostAddress, port));
                                    } else {
                                        List resolved;
                                        try {
                                            InetAddress[] allByName = InetAddress.getAllByName(hostAddress);
                                            resolved = ArrayConversions.toList(allByName);
                                        } catch (NullPointerException npe) {
                                            UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of "
                                                    .concat(hostAddress));
                                            unknownHost.initCause(npe);
                                            throw unknownHost;
                                        }
                                        // An empty lookup result counts as an unknown host.
                                        if (resolved.isEmpty()) {
                                            throw new UnknownHostException(address.dns + " returned no addresses for "
                                                    + hostAddress);
                                        }
                                        for (InetAddress inetAddress : (List<InetAddress>) resolved) {
                                            socketAddresses.add(new InetSocketAddress(inetAddress, port));
                                        }
                                    }
                                    // Routes that failed before are postponed, not dropped.
                                    for (InetSocketAddress socketAddress : (List<InetSocketAddress>) selector.socketAddresses) {
                                        ConnectionRoute candidate = new ConnectionRoute(selector.address, proxy, socketAddress);
                                        RouteBlacklist routeDatabase = selector.routeDatabase;
                                        boolean contains;
                                        // The lock guards failedRoutes, which comes from the
                                        // client's route database and is reached from every call
                                        // using that database.
                                        synchronized (routeDatabase) {
                                            contains = ((LinkedHashSet) routeDatabase.failedRoutes).contains(candidate);
                                        }
                                        if (contains) {
                                            selector.postponedRoutes.add(candidate);
                                            continue;
                                        }
                                        routes.add(candidate);
                                    }
                                    if (!routes.isEmpty()) {
                                        break;
                                    }
                                }
                                // Example: if both addresses of the last proxy failed earlier, the
                                // loop ends with no routes and the batch becomes those two
                                // postponed routes, so they are retried.
                                if (routes.isEmpty()) {
                                    CollectionHelpers.addAll(routes, selector.postponedRoutes);
                                    selector.postponedRoutes.clear();
                                }
                                RouteBatch batch = new RouteBatch(routes);
                                this.source = batch;
                                // Cancellation is checked again after the lookups, which can be
                                // slow.
                                if (((HttpCall) state).canceled) {
                                    ThrowHelper.throwIoException("Canceled");
                                    return null;
                                }
                                // Second pool lookup, now given the candidate routes.
                                if (((ConnectionPool2) listener).findConnection((TargetAddress) target, (HttpCall) state, routes, false)) {
                                    connection = ((HttpCall) state).connection;
                                    break acquired;
                                }
                                if (!batch.hasNext()) {
                                    ElementErrors.throwNoSuchElement();
                                    return null;
                                }
                                route = (ConnectionRoute) routes.get(batch.nextIndex++);
                            } else {
                                RouteBatch current = (RouteBatch) this.source;
                                if (!current.hasNext()) {
                                    ElementErrors.throwNoSuchElement();
                                    return null;
                                }
                                route = (ConnectionRoute) ((ArrayList) current.routes).get(current.nextIndex++);
                                routes = null;
                            }
                        }
                        connection = new PooledConnection((ConnectionPool2) listener, route);
                        ((HttpCall) state).connectionToCancel = connection;
                        // connectionToCancel lets a cancel reach the connection while it connects;
                        // the finally clears it even when connect fails.
                        try {
                            connection.connect(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis, (HttpCall) state);
                        } finally {
                            ((HttpCall) state).connectionToCancel = null;
                        }
                        // A successful connect removes the route from failedRoutes.
                        RouteBlacklist routeDatabase = ((HttpCall) state).client.routeDatabase;
                        synchronized (routeDatabase) {
                            ((LinkedHashSet) routeDatabase.failedRoutes).remove(route);
                        }
                        // If the pool now yields a connection, the new one's raw socket is closed
                        // and its route kept in nextRoute for a later attempt.
                        if (((ConnectionPool2) listener).findConnection((TargetAddress) target, (HttpCall) state, routes, true)) {
                            PooledConnection pooled = ((HttpCall) state).connection;
                            this.nextRoute = route;
                            Socket rawSocket = connection.rawSocket;
                            ConnectionUtils.closeQuietly(rawSocket);
                            connection = pooled;
                        } else {
                            // Otherwise the new connection is pooled, cleanup is scheduled with no
                            // delay, and the call acquires it, all under the connection's lock.
                            synchronized (connection) {
                                ConnectionPool2 pool = (ConnectionPool2) listener;
                                byte[] emptyByteArray = ConnectionUtils.emptyByteArray;
                                pool.connections.add(connection);
                                pool.cleanupQueue.schedule(pool.cleanupTask, 0L);
                                ((HttpCall) state).acquireConnection(connection);
                            }
                        }
                    }
                }
                // An unhealthy connection is marked so it takes no new exchanges, then another
                // attempt is made while any route may remain.
                if (connection.isHealthy(doExtensiveHealthChecks)) {
                    return connection;
                }
                connection.markNoNewExchanges();
                if ((ConnectionRoute) this.nextRoute != null) {
                    continue;
                }
                RouteBatch selection = (RouteBatch) this.source;
                // No batch yet counts as routes remaining.
                if (selection != null ? selection.hasNext() : true) {
                    continue;
                }
                RouteIterator selector = (RouteIterator) this.context;
                if (selector != null) {
                    // Without an iterator, routesLeft stays true.
                    routesLeft = selector.hasNext();
                }
                if (!routesLeft) {
                    ThrowHelper.throwIoException("exhausted all routes");
                    return null;
                }
            }
            ThrowHelper.throwIoException("Canceled");
            return null;
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Clears the saved route and counts the failure by kind: refused stream in counter, connection
     * shutdown in frameWidth, any other failure in frameHeight. connect zeroes all three.
     */
    public void onFailure(IOException e) {
        nextRoute = null;
        if (e instanceof StreamResetError && ((StreamResetError) e).errorCode == Http2ErrorCode.REFUSED_STREAM) {
            counter++;
        } else if (e instanceof ConnectionShutdownError) {
            this.frameWidth++;
        } else {
            this.frameHeight++;
        }
    }

    /** Rethrows any throwable without wrapping it, even checked ones. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type only lets callers write "throw sneakyThrow(th)".
        throw (T) thrown;
    }
}
