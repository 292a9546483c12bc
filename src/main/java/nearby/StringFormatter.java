/*
 * Replaces each "%s" in the template with the string form of the next argument. A throwing
 * toString or a mismatch between placeholders and arguments does not make it fail.
 */
package nearby;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
	public static String lenientFormat(String template, Object... args) {
		// The caller's array is rewritten with the string forms.
		for (int i = 0; i < args.length; i++) {
			Object value = args[i];
			if (value == null) {
				args[i] = "null";
			} else {
				try {
					args[i] = value.toString();
				} catch (Exception e) {
					// Built from the class name and identity hash, so the failing toString is not
					// called a second time.
					String identity = value.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(value));
					Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings",
							"lenientToString", "Exception during lenientFormat for " + identity, e);
					args[i] = "<" + identity + " threw " + e.getClass().getName() + ">";
				}
			}
		}
		// Presizes the builder with room for about 16 characters per argument.
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		int argIndex = 0;
		int start = 0;
		while (argIndex < args.length) {
			int index = template.indexOf("%s", start);
			if (index == -1) {
				// Once the template has no more placeholders, any leftover arguments are handled
				// after the loop.
				break;
			}
			builder.append(template, start, index);
			builder.append(args[argIndex]);
			start = index + 2;
			argIndex++;
		}
		builder.append(template, start, template.length());
		// Surplus arguments are listed in brackets, so "a %s b" with 1 and 2 yields "a 1 b [2]". A
		// surplus of placeholders is left as literal text, so "%s %s" with only 1 yields "1 %s".
		if (argIndex < args.length) {
			builder.append(" [");
			builder.append(args[argIndex]);
			for (int j = argIndex + 1; j < args.length; j++) {
				builder.append(", ");
				builder.append(args[j]);
			}
			builder.append(']');
		}
		return builder.toString();
	}
}
