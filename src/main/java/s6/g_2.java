package s6;

/**
 * A TabLayout tab under the decompiled name the previous-month usage table declares its tabs by:
 * c(res) sets the title, a() selects it. tabs.PageState is the implementation.
 */
public abstract class g_2 {
    public abstract g_2 c(int resId);

    public abstract void a();
}
