package org.gjt.osk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuoterTest {

    @Test
    public void quotesAndDequotesMappedEscapes() {
        Quoter q = new Quoter();
        q.quoteChars("\n\t\"", "nt\"");
        q.quoteChar('\\');
        String raw = "a\n\"b\\\t";
        assertEquals("a\\n\\\"b\\\\\\t", q.quote(raw));
        assertEquals(raw, q.dequote(q.quote(raw)));
        // an unknown escape is left as it is
        assertEquals("x\\qy", q.dequote("x\\qy"));

        StringBuffer buf = new StringBuffer("a\nb");
        assertEquals("a\\nb", q.quote(buf).toString());
        assertEquals("a\nb", q.dequote(buf).toString());

        // the longer list's extra characters quote as themselves
        Quoter uneven = new Quoter();
        uneven.quoteChars("\n", "nx");
        uneven.quoteChar('\t', 't');
        assertEquals("\\t\\x", uneven.quote("\tx"));
        assertEquals("\tx", uneven.dequote("\\t\\x"));
    }

    @Test
    public void quotesRangesAsEscapesOnly() {
        Quoter q = new Quoter();
        q.quoteOctal('\u0000', '\u001f');
        q.quoteHex('\u0080', '\u00ff');
        q.quoteUnicode('\u0100', '\uffff');
        // the first range that holds a character is used
        q.quoteHex('\u2000', '\u20ff');
        String raw = "a\u0001\u00e9\u20acb";
        assertEquals("a\\001\\he9\\u20acb", q.quote(raw));
        assertEquals(q.quote(raw), q.dequote(q.quote(raw)));
        q.dequoteOctal(true);
        q.dequoteHex(true);
        q.dequoteUnicode(true);
        assertEquals(raw, q.dequote(q.quote(raw)));
    }
}
