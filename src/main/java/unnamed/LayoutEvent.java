/*
 * Two layout events, each pairing a constant with the string that getValue returns.
 */
package unnamed;

public enum LayoutEvent {
    READY("ready"), SIZE_CHANGE("sizeChange");

    public final String value;

    private LayoutEvent(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
