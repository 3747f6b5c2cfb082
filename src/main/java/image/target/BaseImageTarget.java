package image.target;

public abstract class BaseImageTarget implements ImageTarget {

    /**
     * This is final and empty, so no subclass can hook onDestroy() (one of
     * LifecycleListener's three callbacks; the source named it k()).
     */
    @Override
    public final void onDestroy() {
    }
}
