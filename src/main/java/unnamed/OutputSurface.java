/*
 * Sets up a private EGL context and pbuffer, an external-texture shader program, and a
 * SurfaceTexture whose Surface a decoder renders into. The constructor makes the context current
 * on its own thread, so drawing must happen there too. Each new frame sets frameAvailable and
 * notifies frameSyncObject. drawImage paints the texture as a full-viewport quad rotated by
 * rotation degrees, leaving the pixels in the pbuffer for glReadPixels into pixelBuffer. release
 * tears down EGL and the Surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Off-screen target of a video decoder for VideoExtractor: frames arrive in a SurfaceTexture
 * (frameAvailable, under frameSyncObject), drawImage renders the latest one into a pbuffer of
 * width x height, turned by the video's rotation, where glReadPixels can read it into pixelBuffer.
 */
public final class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * uMVPMatrix places the quad, here only rotating it; uSTMatrix passes texture coordinates
     * through the SurfaceTexture's transform.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    /**
     * A SurfaceTexture image can only be sampled through samplerExternalOES, which needs this
     * extension line first.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * Four vertices of five floats each (x, y, z, then u, v) in triangle-strip order, covering
     * clip space -1 to 1 with texture 0 to 1; 5 floats make the 20-byte stride drawImage uses.
     */
    private static final float[] VERTICES = {
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
    };

    public final int width;
    public final int height;
    public final int rotation;
    public final Object frameSyncObject = new Object();
    /**
     * Written under frameSyncObject by onFrameAvailable; a thread that reads it or waits for it
     * must hold the same lock.
     */
    public boolean frameAvailable;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Four bytes per pixel for the whole pbuffer: 640 x 480 gives 1,228,800 bytes.
     */
    public final ByteBuffer pixelBuffer;

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private final FloatBuffer vertices;
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];
    private int program;
    private int textureId;

    public OutputSurface(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        // glVertexAttribPointer reads this client array directly, so it must be a direct buffer in
        // native order; put leaves the position at the end, hence position(0).
        vertices = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(VERTICES).position(0);
        pixelBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        // Order matters: setUpRenderer's GL calls need the context setUpEgl makes current, and the
        // SurfaceTexture needs the texture id setUpRenderer creates.
        setUpEgl();
        setUpRenderer();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    private void setUpEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] found = new int[1];
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, found, 0);
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The pbuffer is exactly width x height, matching pixelBuffer's size.
        eglSurface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        // The context is now current on the calling thread only.
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private void setUpRenderer() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // External textures allow only clamp-to-edge wrapping; linear filtering smooths any
        // scaling into the pbuffer.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameSyncObject) {
            frameAvailable = true;
            // The flag is set before notifyAll, so a waiter that checks it after waking, or only
            // starts waiting later, still sees the frame.
            frameSyncObject.notifyAll();
        }
    }

    /** Draws the latest frame, upside down when invert is set (glReadPixels reads bottom up). */
    public void drawImage(boolean invert) {
        // The transform belongs to the image last latched by updateTexImage.
        surfaceTexture.getTransformMatrix(stMatrix);
        if (invert) {
            // Column-major element 5 is the v scale s and 13 the v offset t; turning v' = s v + t
            // into -s v + 1 - t gives 1 - v', so under the identity v becomes 1 - v.
            stMatrix[5] = -stMatrix[5];
            stMatrix[13] = 1.0f - stMatrix[13];
        }
        Matrix.setIdentityM(mvpMatrix, 0);
        // Rotation about z by rotation degrees; 90 or 270 still fills the square clip area, while
        // other angles leave corners in the clear color.
        Matrix.rotateM(mvpMatrix, 0, rotation, 0f, 0f, 1f);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coords = GLES20.glGetAttribLocation(program, "aTextureCoord");
        // One buffer feeds both attributes at stride 20: positions start at float 0, texture
        // coordinates at float 3.
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(position);
        vertices.position(3);
        GLES20.glVertexAttribPointer(coords, 2, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(coords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        // Handles are reset after teardown, so a second release skips the EGL calls.
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        if (surface != null) {
            surface.release();
        }
        surfaceTexture = null;
        surface = null;
    }

    /** Throws if the last GL call left an error, naming the operation. */
    public static void checkGlError(String op) {
        // glGetError reports one pending error, so calling this right after a GL call ties that
        // error to op.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
