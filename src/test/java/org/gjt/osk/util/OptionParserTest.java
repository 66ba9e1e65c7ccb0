/*
 * Drives OptionParser. Options are declared from spec strings, parsed from argument arrays and
 * then queried with has, getArg and getNonOptions. Each parse replaces the results of the one
 * before. Bad command lines raise OptionParserException subclasses whose toString is the message.
 * parseQuick prints that message instead and returns false. The tests also cover removing options,
 * changing prefixes and stop words, help sections, typed arguments and the token stream.
 */
package org.gjt.osk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class OptionParserTest {

    private OptionParser newParser() {
        OptionParser op = new OptionParser();
        // A comma splits short from long name, "=NAME" needs an argument and "[=NAME]" makes it
        // optional. "x" is short-only, and "version" shares the prefix "ver" with "verbose".
        op.add("v,verbose");
        op.add("o,output=FILE");
        op.add("c,color[=WHEN]");
        op.add("x");
        op.add("version");
        return op;
    }

    private void assertThrows(OptionParser op, String[] args, Class expected, String message) {
        try {
            op.parse(args);
            fail("no exception for " + args[0]);
        } catch (OptionParserException ex) {
            // The exact class is compared, so a subclass would fail.
            assertEquals(expected, ex.getClass());
            assertEquals(message, ex.toString());
        }
    }

    @Test
    public void parsesLongShortAndNonOptions() throws Exception {
        OptionParser op = newParser();
        // "in" between options is kept as a non-option, and "--" ends option parsing, so "-v"
        // after it is a non-option.
        op.parse(new String[] {"--output=a", "in", "--color", "-x", "--", "-v"});
        assertEquals("a", op.getArg("o"));
        assertTrue(op.has("color"));
        assertNull(op.getArg("color"));
        assertTrue(op.has("x"));
        assertFalse(op.has("verbose"));
        // exists asks whether an option is declared, and has asks whether it was given in the last
        // parse.
        assertTrue(op.exists("verbose"));
        assertFalse(op.exists("nothing"));
        assertArrayEquals(new String[] {"in", "-v"}, op.getNonOptions());

        // "--out" is a unique prefix of "output" and takes the next word "b". "-cauto" attaches
        // the optional argument, and "-Wverbose" sets verbose. "x" is false because this is a
        // fresh parse.
        op.parse(new String[] {"--out", "b", "-cauto", "-Wverbose"});
        assertEquals("b", op.getArg("output"));
        assertEquals("auto", op.getArg("color"));
        assertTrue(op.has("v"));
        assertFalse(op.has("x"));
        assertEquals(0, op.getNonOptions().length);

        // In the bundle "-vofile", v is set and o takes the rest, "file".
        op.parse(new String[] {"-vofile", "--verb"});
        assertTrue(op.has("verbose"));
        assertEquals("file", op.getArg("output"));
    }

    @Test
    public void reportsBadCommandLines() {
        OptionParser op = newParser();
        assertThrows(op, new String[] {"--bogus"}, UnrecognizedOptionException.class, "unrecognized option `bogus'");
        // In a bundle, only the unknown letter q is reported.
        assertThrows(op, new String[] {"-vq"}, UnrecognizedOptionException.class, "unrecognized option `q'");
        // a short option is not taken after the long prefix
        assertThrows(op, new String[] {"--x"}, UnrecognizedOptionException.class, "unrecognized option `x'");
        // "ver" is a prefix of both "verbose" and "version".
        assertThrows(op, new String[] {"--ver"}, AmbiguousOptionException.class, "ambiguous option `ver'");
        assertThrows(op, new String[] {"-o"}, MissingParameterException.class, "option `o' requires an argument");
        assertThrows(op, new String[] {"--verbose=1"}, UnexpectedParameterException.class,
            "option `verbose' does not allow an argument");

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The printed message is caught by swapping System.out, and the finally block puts the
        // real stream back.
        System.setOut(new PrintStream(buf, true));
        try {
            assertFalse(op.parseQuick(new String[] {"--x"}, "prog"));
            assertTrue(op.parseQuick(new String[] {"-x"}, "prog"));
        } finally {
            System.setOut(out);
        }
        // Only one line appears, because the successful call prints nothing.
        assertEquals("prog: unrecognized option `x'", buf.toString().trim());
    }

    @Test
    public void changesOptionsAndSyntax() throws Exception {
        OptionParser op = newParser();
        op.remove("verbose");
        assertFalse(op.exists("v"));
        assertThrows(op, new String[] {"-v"}, UnrecognizedOptionException.class, "unrecognized option `v'");
        // with verbose gone, --ver is no longer ambiguous
        op.parse(new String[] {"--ver"});
        assertTrue(op.has("version"));

        // Because "/" is given both LONG and SHORT, "/output" and "/x" both work.
        op.setPrefix("/", OptionParser.LONG | OptionParser.SHORT);
        op.parse(new String[] {"/output", "f", "/x"});
        assertEquals("f", op.getArg("o"));
        assertTrue(op.has("x"));

        op.removePrefix("/");
        op.setStopWord("stop");
        // With "/" gone, "/x" is a non-option. Everything after the stop word, including "-x" and
        // "--", is also taken as a non-option.
        op.parse(new String[] {"/x", "stop", "-x", "--"});
        assertFalse(op.has("x"));
        assertArrayEquals(new String[] {"/x", "-x", "--"}, op.getNonOptions());
    }

    @Test
    public void helpMessageListsOptionsBySection() {
        OptionParser op = new OptionParser();
        op.add("o,output=FILE");
        op.add("x");
        op.add("removed");
        op.setSection("Other");
        op.add("help");
        op.remove("removed");
        // The removed option drops out of the help. setSection starts a headed block after a blank
        // line, and a long-only option is indented to the long-name column.
        assertEquals("  -o, --output=FILE\n  -x\n\nOther:\n      --help\n", op.getHelpMessage());
    }

    @Test
    public void helpMessageShowsDescriptions() {
        OptionParser op = new OptionParser();
        op.add("v,verbose", "be verbose");
        op.add("x");
        // The description is padded out to a column, and "-x", which has none, gets no trailing
        // spaces.
        assertEquals("  -v, --verbose                be verbose\n  -x\n", op.getHelpMessage());
    }

    @Test
    public void argumentsTakeTheirClass() throws Exception {
        OptionParser op = newParser();
        // The given class turns the argument text into a typed value, read through getArgInteger,
        // getArgDouble and getArgBoolean.
        op.add("n,count=NUM", "how many", Integer.class);
        op.add("r,ratio=R", Double.class);
        op.add("b,bool[=B]", Boolean.class);
        op.parse(new String[] {"-n", "5", "--ratio=0.5", "-btrue", "-ofile"});
        assertEquals(5, op.getArgInteger("count"));
        assertEquals(0.5, op.getArgDouble("r"), 0.0);
        assertTrue(op.getArgBoolean("bool"));
        assertEquals("file", op.getArg("output"));

        op.parse(new String[] {"--count=7", "--bool"});
        assertEquals(7, op.getArgInteger("n"));
        // "--bool" with no value stores null, and an option that was not given reads as the
        // default.
        assertNull(op.getArgObject("bool"));
        // an option without a value, or not given, reads as the default
        assertFalse(op.getArgBoolean("bool"));
        assertEquals(0.0, op.getArgDouble("r"), 0.0);

        // Text that the class cannot convert raises InvalidParameterException.
        assertThrows(op, new String[] {"-n", "abc"}, InvalidParameterException.class,
            "invalid argument `abc' for option `n'");
    }

    @Test
    public void prefixSetKeepsOnlyTheNamedFeatures() throws Exception {
        OptionParser op = newParser();
        // Keeping only LONG and SHORT turns off abbreviation and bundling. "--verb" is then
        // unknown, and "-vx" is reported whole.
        op.setPrefixSet(OptionParser.LONG | OptionParser.SHORT);
        op.parse(new String[] {"--verbose", "-x"});
        assertTrue(op.has("v"));
        assertThrows(op, new String[] {"--verb"}, UnrecognizedOptionException.class, "unrecognized option `verb'");
        assertThrows(op, new String[] {"-vx"}, UnrecognizedOptionException.class, "unrecognized option `vx'");

        // Without LONG, "--verbose" becomes a non-option, while bundling works again.
        op.setPrefixSet(OptionParser.SHORT | OptionParser.SHORT_BUNDLE);
        op.parse(new String[] {"--verbose", "-vx"});
        assertArrayEquals(new String[] {"--verbose"}, op.getNonOptions());
        assertTrue(op.has("x"));
    }

    private String readTokens(OptionParser op) {
        // Writes each token, marking options with "opt:", then checks that next gives null once
        // the stream is used up.
        StringBuffer buf = new StringBuffer();
        while (op.hasNext()) {
            buf.append(op.nextIsOption() ? "opt:" : "").append(op.next()).append(' ');
        }
        assertNull(op.next());
        return buf.toString().trim();
    }

    @Test
    public void tokenizesInOrder() {
        OptionParser op = newParser();
        op.tokenize(new String[] {"-v", "--out=a", "b", "--", "-x"});
        // "--out=a" splits into the name as typed and its value. "--" is dropped, and the "-x"
        // after it is a plain token.
        assertEquals("opt:v opt:out a b -x", readTokens(op));

        // With true, the first element "prog" is skipped. Unknown options still come out as
        // options without error, and "-" alone is a plain token. "-co" yields c with the value
        // "o", because c takes an optional argument.
        op.tokenize(new String[] {"prog", "-vofile", "-q", "-", "--bogus", "-Wverbose=3", "-co"}, true);
        assertEquals("opt:v opt:o file opt:q - opt:bogus opt:verbose 3 opt:c o", readTokens(op));
        assertFalse(op.nextIsOption());
    }
}
