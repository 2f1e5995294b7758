/*
 * Mutable boolean holder; every sharer of one instance sees each change.
 */
package mlnx.com.zenberen.cache;

public class BooleanFlag {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
