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
    }
}
