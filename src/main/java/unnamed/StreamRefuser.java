package unnamed;

public final class StreamRefuser extends q10 {
    @Override
    public final void b(g20 stream) {
        // Every stream passed in is answered with REFUSED_STREAM, and the second argument is
        // always null.
        stream.c(hv.REFUSED_STREAM, null);
    }
}
