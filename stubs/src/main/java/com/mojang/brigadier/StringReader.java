// Stand-in for Brigadier's StringReader: a cursor over a string with small token readers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public char read() {
		return string.charAt(cursor++);
	}

	public void skip() {
		cursor++;
	}

	public String getRemaining() {
		return string.substring(cursor);
	}

	/**
	 * Reads up to whitespace. Brigadier stops at the first character outside 0-9, A-Z, a-z, _, -,
	 * . and +.
	 */
	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && !Character.isWhitespace(peek()))
			skip();
		return string.substring(start, cursor);
	}

	public String readQuotedString() throws CommandSyntaxException {
		int start = cursor;
		// Only a double quote opens a string here; Brigadier also accepts single quotes.
		if (!canRead() || peek() != '"')
			throw new CommandSyntaxException("Expected quote to start a string", string, start);
		skip();
		StringBuilder result = new StringBuilder();
		while (canRead()) {
			char c = read();
			if (c == '"')
				return result.toString();
			if (c == '\\') {
				if (!canRead())
					break;
				char escaped = read();
				if (escaped != '"' && escaped != '\\') {
					cursor--;
					throw new CommandSyntaxException("Invalid escape sequence '" + escaped + "' in quoted string", string, cursor);
				}
				result.append(escaped);
			} else {
				result.append(c);
			}
		}
		throw new CommandSyntaxException("Unclosed quoted string", string, cursor);
	}

	public int readInt() throws CommandSyntaxException {
		int start = cursor;
		String text = readUnquotedString();
		if (text.isEmpty())
			throw new CommandSyntaxException("Expected integer", string, start);
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			cursor = start;
			throw new CommandSyntaxException("Invalid integer '" + text + "'", string, start);
		}
	}

	public double readDouble() throws CommandSyntaxException {
		int start = cursor;
		String text = readUnquotedString();
		if (text.isEmpty())
			throw new CommandSyntaxException("Expected double", string, start);
		try {
			// Plain decimal notation only; parseDouble alone would also take "NaN", "1e3" or "2d".
			if (!text.matches("-?[0-9.]+"))
				throw new NumberFormatException();
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			cursor = start;
			throw new CommandSyntaxException("Invalid double '" + text + "'", string, start);
		}
	}

	public boolean readBoolean() throws CommandSyntaxException {
		int start = cursor;
		String text = readUnquotedString();
		if (text.isEmpty())
			throw new CommandSyntaxException("Expected bool", string, start);
		if (text.equals("true"))
			return true;
		if (text.equals("false"))
			return false;
		cursor = start;
		throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + text + "'", string, start);
	}
}
