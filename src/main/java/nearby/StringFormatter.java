package nearby;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
	/**
	 * Substitutes each %s with the next argument in order, and leftover arguments go in brackets.
	 * Example: ("a %s b", 1, 2) gives "a 1 b [2]".
	 */
	public static String lenientFormat(String template, Object... args) {
		// values is the same array as args, so the caller's array is rewritten with the string
		// forms.
		Object[] values = args;
		for (int i = 0; i < values.length; i++) {
			Object value = args[i];
			if (value == null) {
				values[i] = "null";
			} else {
				try {
					values[i] = value.toString();
				} catch (Exception e) {
					String name = value.getClass().getName();
					String hex = Integer.toHexString(System.identityHashCode(value));
					int length1 = name.length();
					int length2 = String.valueOf(hex).length();

					StringBuilder sb = new StringBuilder(1 + length1 + length2);
					sb.append(name).append('@').append(hex);
					String string = sb.toString();
					Logger logger = Logger.getLogger("com.google.common.base.Strings");
					String source = "com.google.common.base.Strings";
					Level level = Level.WARNING;

					String message = String.valueOf("Exception during lenientFormat for ");
					String s2 = string;

					String s3 = s2.length() != 0 ? message.concat(s2) : new String(message);
					logger.logp(level, source, "lenientToString", s3, e);
					String name2 = e.getClass().getName();

					StringBuilder sb2 = new StringBuilder(9 + String.valueOf(string).length() + name2.length());

					sb2.append("<").append(string).append(" threw ").append(name2).append(">");

					String result = sb2.toString();
					value = result;
					values[i] = value;
				}
			}
		}
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		int i2 = 0;
		int i3 = 0;
		while (i2 < args.length) {
			int index = template.indexOf("%s", i3);
			if (index == -1) {
				break;
			}
			builder.append(template, i3, index);
			builder.append(args[i2]);
			i3 = index + 2;
			i2++;
		}
		// Surplus %s markers stay in the output as literal text.
		builder.append(template, i3, template.length());
		if (i2 < args.length) {
			builder.append(" [");
			builder.append(args[i2]);
			for (int i4 = i2 + 1; i4 < args.length; i4++) {
				builder.append(", ");
				builder.append(args[i4]);
			}
			builder.append(']');
		}
		return builder.toString();
	}
}
