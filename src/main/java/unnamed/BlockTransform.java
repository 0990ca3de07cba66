package unnamed;

/**
 * One mixing step over a block; the cipher classes implement it over their shared state.
 */
public interface BlockTransform {
	void processBlock(byte[] input, byte[] output);
}
