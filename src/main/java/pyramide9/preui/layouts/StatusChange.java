/*
 * Holds the text of one event line; text is mutable, so StatusChanges can append to the last
 * entry.
 */
package pyramide9.preui.layouts;

public class StatusChange {

    public String text;

    public StatusChange(String text) {
        this.text = text;
    }

}
