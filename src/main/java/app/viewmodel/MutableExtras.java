/*
 * Makes a modifiable Extras holding another Extras' entries, by default those of
 * DefaultExtras.INSTANCE.
 */
package app.viewmodel;

public final class MutableExtras extends app.viewmodel.Extras {
    public MutableExtras(app.viewmodel.Extras initialExtras) {
        super();
        this.values.putAll(initialExtras.values);
    }
    
    public MutableExtras() {
        this(DefaultExtras.INSTANCE);
    }
}
