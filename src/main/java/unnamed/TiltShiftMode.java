/*
 * Lists the two tilt-shift modes, Circle and Line.
 */
package unnamed;

public enum TiltShiftMode {
	Circle,
	Line
}
