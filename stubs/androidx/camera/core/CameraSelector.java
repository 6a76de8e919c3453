// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here:
// a selector only names the lens facing it asks for.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_FRONT_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_FRONT).build();
    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_BACK).build();

    private final Integer lensFacing;

    private CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The lens facing asked for, or null for any. */
    public Integer getLensFacing() {
        return lensFacing;
    }

    /**
     * This builder keeps only the lens facing; CameraX's can also add camera filters, which this
     * one cannot.
     */
    public static final class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
