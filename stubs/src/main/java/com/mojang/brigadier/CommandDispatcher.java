// Stand-in for Brigadier's CommandDispatcher: holds the registered command tree and runs input against it.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public CommandDispatcher() {
	}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return (LiteralCommandNode<S>) root.getChild(node.getName());
	}

	/**
	 * Brigadier's execute follows redirects and forks and can run several commands. This stub runs
	 * only the single matched node's command and returns its result.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		Parse parse = new Parse(input, source);
		CommandNode<S> node = parse.children(root, 0);
		if (node == null)
			throw parse.error;
		return node.getCommand().run(new CommandContext<>(source, parse.arguments));
	}

	// One matching attempt: walks the tree depth first and keeps the deepest failure.
	private final class Parse {
		private final String input;
		private final S source;
		private final Map<String, Object> arguments = new HashMap<>();
		private CommandSyntaxException error;
		private int errorCursor = -1;

		private Parse(String input, S source) {
			this.input = input;
			this.source = source;
		}

		// Matches the children of node against the word starting at start; returns the node to run, or null.
		private CommandNode<S> children(CommandNode<S> node, int start) {
			int space = input.indexOf(' ', start);
			String word = input.substring(start, space < 0 ? input.length() : space);
			CommandNode<S> literal = node.getChild(word);
			// When a literal matches the word but fails its requirement, Brigadier tries no
			// argument siblings. This stub goes on to them.
			if (literal instanceof LiteralCommandNode && literal.canUse(source))
				return after(literal, start + word.length());
			boolean tried = false;
			for (CommandNode<S> child : node.getChildren()) {
				if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source))
					continue;
				tried = true;
				StringReader reader = new StringReader(input);
				reader.setCursor(start);
				Object value;
				try {
					value = argument.getType().parse(reader);
				} catch (CommandSyntaxException e) {
					fail(e.getRawMessage(), start);
					continue;
				}
				if (reader.canRead() && reader.peek() != ' ') {
					fail("Expected whitespace to end one argument, but found trailing data", reader.getCursor());
					continue;
				}
				Object previous = arguments.put(argument.getName(), value);
				CommandNode<S> found = after(argument, reader.getCursor());
				if (found != null)
					return found;
				if (previous == null)
					arguments.remove(argument.getName());
				else
					arguments.put(argument.getName(), previous);
			}
			if (!tried)
				fail(node.getCommand() != null ? "Incorrect argument for command" : UNKNOWN, start);
			return null;
		}

		// Continues after node's own text, which ends at end (a space or the end of the input).
		private CommandNode<S> after(CommandNode<S> node, int end) {
			if (end >= input.length()) {
				if (node.getCommand() != null)
					return node;
				fail(UNKNOWN, end);
				return null;
			}
			return children(node, end + 1);
		}

		private void fail(String message, int cursor) {
			if (cursor > errorCursor) {
				error = new CommandSyntaxException(message, input, cursor);
				errorCursor = cursor;
			}
		}
	}
}
