package nearby;

public final class HashMixer {
	// Scrambles the bits with the two Murmur3 multiplication constants
	public static int mix(int code) {
		// A long product truncated to int equals wrapping 32-bit multiplication.
		return (int)(461845907L * Integer.rotateLeft((int)(-862048943L * code), 15));
	}
}
