package nearby;

public final class HashMixer {
	// Scrambles the bits with the two Murmur3 multiplication constants
	public static int mix(int code) {
		return 461845907 * Integer.rotateLeft(-862048943 * code, 15);
	}
}
