/*
 * Ordinals follow declaration order, DEFAULT 0, VERY_LOW 1, HIGHEST 2, so reordering the constants
 * changes them.
 */
package scheduling;

/**
 * Scheduling priorities; each needs an entry in the per-priority table.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
