package image.target;

public abstract class BaseImageTarget implements ImageTarget {

    /**
     * This is final and empty, so no subclass can hook k().
     */
    @Override
    public final void k() {
    }
}
