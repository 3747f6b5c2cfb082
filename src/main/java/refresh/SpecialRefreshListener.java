package refresh;

/**
 * What PostpaidSpecialFragment's refresh hands to DispatchRunnable kind 1: the screen to reload
 * (app.dispatch.RefreshListener kind 14 makes it).
 */
public final class SpecialRefreshListener {
    public final Object owner;

    public SpecialRefreshListener(Object owner) {
        this.owner = owner;
    }
}
