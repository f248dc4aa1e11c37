/*
 * Mutable holder with public fields; a new item starts with null id and label and not selected.
 */
package selection;

/**
 * An item of the questionnaire: its id (a decimal string), its label and whether it is picked.
 */
public final class SelectionItem {
    public String id;
    public String label;
    public boolean selected;
}
