// Stand-in for Brigadier's ArgumentBuilder: collects children, command and requirement, then builds a node.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

/**
 * No redirect or fork, unlike Brigadier.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = s -> true;

	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.add(argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	protected Command<S> getCommand() {
		return command;
	}

	protected Predicate<S> getRequirement() {
		return requirement;
	}

	// Builds every child added with then() and adds it to node.
	protected void addChildren(CommandNode<S> node) {
		for (ArgumentBuilder<S, ?> argument : arguments)
			node.addChild(argument.build());
	}
}
