package mobi.renlebex.messenger;

/**
 * Holds the ids of XML resources, in the same id form as the style ids.
 */
public final class R$xml {
	/**
	 * This id is 2131034112 in decimal. It is entry 0 under its own type byte, 0x05, which differs
	 * from the 0x0d shared by the style ids, so it cannot clash with any of them. It is inlined
	 * into callers, the same as the style constants.
	 */
	public static final int preferences = 0x7f050000;
}
