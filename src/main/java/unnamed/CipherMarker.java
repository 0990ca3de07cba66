package unnamed;

/**
 * Marker argument of a cipher class's public constructor; it carries nothing.
 */
public class CipherMarker {
}
