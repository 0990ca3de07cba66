package unnamed;

/**
 * The pack list adapter that owns PackItemHolder rows; the holders only keep a reference to it.
 */
class PackAdapter {
}
