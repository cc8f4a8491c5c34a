/*
 * Pipes three typed lines into Console.main through a replaced System.in and captures everything
 * it prints, then searches that transcript. The streams are put back in finally, so a failed run
 * cannot leave later tests reading from or writing to the byte arrays.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import standin.Console;

class ConsoleTest {
	@Test
	void typedCommandsRunAsDev() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("/testui 3 false\n/ratiogetdata ratioSegment\n/ratiogetdat ratioSegment\n".getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
			Console.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertTrue(text.contains("Ratio Slash"), text);
		// /testui first stores segment 3, so the next line's /ratiogetdata ratioSegment replies
		// 3.0. The misspelt third command gets the unknown-command text.
		assertTrue(text.contains("> 3.0\n"), text);
		assertTrue(text.contains("> Unknown or incomplete command"), text);
	}
}
