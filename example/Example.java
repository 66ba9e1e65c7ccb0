/*
 * Prints each non-option argument that matches a wildcard pattern, one per line, and with the
 * verbose option adds a matched-of-total count. Options are declared with add, then parsed by
 * parseQuick, and only then queried.
 */
import org.gjt.osk.util.OptionParser;
import org.gjt.osk.util.WildcardMatch;

/**
 * Prints the arguments that match a wildcard pattern.
 */
public class Example {

    public static void main(String[] args) {
        OptionParser op = new OptionParser();
        op.add("v,verbose", "say how many matched");
        op.add("p,pattern=GLOB", "print only the arguments matching GLOB");
        op.add("h,help", "print this help");

        // A false result from parsing ends the program with exit status 1.
        if (!op.parseQuick(args, "example")) {
            System.exit(1);
        }
        if (op.has("help")) {
            op.printHelpMessage();
            return;
        }

        String[] files = op.getNonOptions();
        Object[] matching = new WildcardMatch(op.has("pattern") ? op.getArg("pattern") : "*").selectMatching(files);
        for (int i = 0; i < matching.length; i++) {
            System.out.println(matching[i]);
        }
        if (op.has("verbose")) {
            System.out.println(matching.length + " of " + files.length + " matched");
        }
    }
}
