// Stand-in for Brigadier's CommandSyntaxException: a command error, optionally pointing into the input.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	@Override
	public String getMessage() {
		if (input == null || cursor < 0)
			return message;
		int end = Math.min(cursor, input.length());
		// Brigadier puts "..." before the context when more than ten characters precede the
		// cursor; this stub does not.
		return message + " at position " + cursor + ": " + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
	}

	public String getRawMessage() {
		return message;
	}
}
