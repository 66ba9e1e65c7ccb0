/*
 * Parses command-line strings against a table of registered options, each reachable by one or more
 * names, where one-character names act as short options and longer ones as long options. Options
 * are registered with add. Prefixes such as "--", "-W" and "-" decide through their flags whether
 * the text after them is read as long names, abbreviated long names, short names or bundled
 * shorts. parse feeds each string through parseStr, which records presence and converted arguments
 * on the shared Option objects, carries an option still awaiting its argument over to the next
 * string, and collects everything else as non-options. tokenize is a separate pass that only
 * splits strings into Tokens for next and nextIsOption, recording nothing on options.
 */
package org.gjt.osk.util;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class OptionParser {

    /**
     * Maps every registered name to its Option; aliases of one option share the same object, so
     * state set through one name is seen through all of them.
     */
    protected Map optMap;
    /**
     * Sorted copy of optMap's keys used for binary searches when matching abbreviations;
     * updateOptArray rebuilds it only while needUpdateOptArray is set.
     */
    protected String[] optArray;
    protected boolean needUpdateOptArray;
    /**
     * Section given to options added from now on; help output starts a heading whenever the
     * section changes.
     */
    protected String currentSection;
    
    protected List nonOptions;
    /**
     * Prefixes keyed by their text and ordered by PrefixLengthComparator, so longer prefixes are
     * tried first.
     */
    protected SortedMap optPrefixes;
    
    /**
     * Option whose required argument will be taken from the next string parsed, together with the
     * name it was given under, which is used in error messages; null when nothing is pending.
     */
    protected Option nextParamOption;
    protected String nextParamOptionName;
    
    /**
     * Next index to hand out; it only grows, so indices keep registration order for help output
     * even after removals.
     */
    protected int currentOptionIndex;
    protected int optionCount;
    protected boolean parsed;
    /**
     * Set once the stop word is seen; every later string becomes a non-option.
     */
    protected boolean noMoreOptions;
    
    /**
     * Output of tokenize, consumed from the front by next.
     */
    protected LinkedList tokens;
    
    private String stopParamStr = "--";
    
    /**
     * Flag bits for setPrefix, combined with |: LONG reads long names, SHORT reads one-character
     * names, LONG_ABBREV accepts unique beginnings of long names and SHORT_BUNDLE lets several
     * no-argument shorts share one string.
     */
    public static final int LONG            = 1 << 1;
    public static final int SHORT           = 1 << 2;
    public static final int LONG_ABBREV     = 1 << 3;
    public static final int SHORT_BUNDLE    = 1 << 4;
    
    /**
     * Holds one registered option's definition together with its parse result; exists and arg are
     * filled by parsing or by set and setArg, and cleared by reset.
     */
    protected class Option {
    
        public static final int NO_ARG          = 0;
        public static final int REQUIRED_ARG    = 1;
        public static final int OPTIONAL_ARG    = 2;
        
        public int index;
        /**
         * All names of the option in the order given to add, one-character short names included.
         */
        public String[] longNames;
        public int type;
        public boolean exists;
        public Object arg;
        public Class argClass; 
        public String desc;
        /**
         * The text from '=' or "[=" onward as given to add, appended as it stands to help labels;
         * empty for options without an argument.
         */
        public String argDesc;
        public String section;
        
        public String getFirstLong() {
            for (int i = 0; i < longNames.length; i++) {
                if (longNames[i].length() != 1) {
                    return longNames[i];
                }
            }
            
            return null;
        }
        
        /**
         * Short names are the one-character entries of longNames; this and getFirstLong return the
         * first fitting name or null.
         */
        public String getFirstShort() {
            for (int i = 0; i < longNames.length; i++) {
                if (longNames[i].length() == 1) {
                    return longNames[i];
                }
            }
        
            return null;
        }
        
        /**
         * Builds the help label, e.g. "-f, --file=FILE" for short name f, long name file and
         * argDesc "=FILE".
         */
        public String toString() {
            String shortName = getFirstShort();
            String longName = getFirstLong();
            
            if (shortName != null && longName != null) {
                return new StringBuffer()
                    .append("-")
                    .append(shortName)
                    .append(", --")
                    .append(longName)
                    .append(argDesc)
                    .toString();
            } else if (shortName != null) {
                return new StringBuffer()
                    .append("-")
                    .append(shortName)
                    .append(argDesc)
                    .toString();
            } else {
                // The four leading spaces make a long-only label's "--" line up with the long part
                // of labels that start with "-f, ".
                return new StringBuffer()
                    .append("    --")
                    .append(longName)
                    .append(argDesc)
                    .toString();
            }
        }
    }
    
    /**
     * Describes one prefix string; the flags are decoded once into booleans, and delims lists the
     * characters that separate an inline argument, or is null when arguments can't be given
     * inline.
     */
    protected class Prefix {
    
        public String str;
        public String delims;
        public boolean takeLong;
        public boolean takeShort;
        public boolean abbrevLong;
        public boolean bundleShort;
        
        public Prefix(String str, int flags, String delims) {
            this.str        = str;
            takeLong        = (flags & LONG) != 0;
            takeShort       = (flags & SHORT) != 0;
            abbrevLong      = (flags & LONG_ABBREV) != 0;
            bundleShort     = (flags & SHORT_BUNDLE) != 0;
            this.delims     = delims;
        }
        
        /**
         * Two prefixes are equal when their text is equal, whatever their flags.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof Prefix)) {
                return false;
            }
            
            return str.equals(((Prefix)obj).str);
        }
        
        public int hashCode() {
            return str.hashCode();
        }
    }
    
    /**
     * A piece produced by tokenize: either an option name without its prefix, or a plain string
     * such as an argument or non-option.
     */
    protected class Token {
    
        public String str;
        public boolean isOption;
        
        public Token(String str, boolean isOption) {
            this.str        = str;
            this.isOption   = isOption;
        }
    }
    
    public OptionParser() {
        optMap = new HashMap();
        needUpdateOptArray  = true;
        currentSection      = "";
        nextParamOption     = null;
        noMoreOptions       = false;
        currentOptionIndex  = 0;
        optionCount         = 0;
        parsed              = false;
        nonOptions          = new LinkedList();
        tokens              = new LinkedList();
        optPrefixes         = new TreeMap(new PrefixLengthComparator());
        
        // Default set: "--" for long names and abbreviations with "=" arguments, "-" for bundled
        // shorts, and "-W" accepting both forms.
        setPrefix("-W", LONG | SHORT | LONG_ABBREV | SHORT_BUNDLE, "=");
        setPrefix("--", LONG | LONG_ABBREV, "=");
        setPrefix("-", SHORT | SHORT_BUNDLE);
    }
    
    public void add(String names) {
        add(names, null, null);
    }
    
    public void add(String names, Class argClass) {
        add(names, null, argClass);
    }
    
    public void add(String names, String desc) {
        add(names, desc, null);
    }

    /**
     * Reads a names spec such as "f,file=FILE" (required argument) or "v,verbose[=LEVEL]"
     * (optional argument); without '=' the option takes none. For "f,file=FILE", '=' sits at index
     * 6, so argDesc becomes "=FILE" and the names are "f" and "file".
     */
    public void add(String names, String desc, Class argClass) {
        Option option = new Option();
        String opts;
        
        option.index    = currentOptionIndex++; 
        optionCount++;
        option.argClass = argClass;
        option.desc     = desc;
        option.section  = currentSection;
        option.exists   = false;
        option.arg      = null;
        
        int eqIndex = names.indexOf('=');
        // eqIndex > 1 requires at least one name character before "[=", so the names part is never
        // empty in the optional case.
        if (eqIndex > 1 && names.charAt(eqIndex - 1) == '[') {
            option.argDesc = names.substring(eqIndex - 1, names.length());
            opts = names.substring(0, eqIndex - 1);
            option.type = Option.OPTIONAL_ARG;
        } else if (eqIndex > 0) {
            option.argDesc = names.substring(eqIndex, names.length());
            opts = names.substring(0, eqIndex);
            option.type = Option.REQUIRED_ARG;
        } else {
            option.argDesc = "";
            opts = names;
            option.type = Option.NO_ARG;
        }
        
        StringTokenizer st = new StringTokenizer(opts, ",");
        int i = 0;

        option.longNames = new String[st.countTokens()];
        
        while (st.hasMoreTokens()) {
            String opt = st.nextToken();
            
            option.longNames[i] = opt;
            
            // A new name changes the sorted key array, which then must be rebuilt; a name given
            // again is simply rebound to the new option.
            if (!optMap.containsKey(opt)) {
                needUpdateOptArray = true;
            }
            optMap.put(opt, option);
            i++;
        }
    }

    /**
     * True when the name is registered, whether or not it appeared on the command line; has
     * reports whether it appeared.
     */
    public boolean exists(String opt) {
        return getOption(opt) != null;
    }

   /**
    * The stored argument is cast to String, so this suits options registered without an argClass.
    */
   public String getArg(String opt) {
        return (String)getArgObject(opt);
    }
   
   /**
    * The typed getters return false or zero when the name is unknown or no argument was recorded;
    * otherwise the stored argument must be of the matching wrapper type, such as an Integer from
    * argClass Integer.class or from setArg(opt, int), or the cast fails.
    */
   public boolean getArgBoolean(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? false : ((Boolean)(option.arg)).booleanValue();
   }
   
   public int getArgByte(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0 : ((Byte)(option.arg)).intValue();
   }
   
   public double getArgDouble(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0.0 : ((Double)(option.arg)).doubleValue();
   }
   
   public float getArgFloat(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0.0f : ((Float)(option.arg)).floatValue();
   }
   
    public int getArgInteger(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0 : ((Integer)(option.arg)).intValue();
   }
   
   public long getArgLong(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0 : ((Long)(option.arg)).longValue();
   }    

    public Object getArgObject(String opt) {
        Option option = getOption(opt);
        
        return (option == null) ? null : option.arg;
   }
   
   public short getArgShort(String opt) {
       Option option = getOption(opt);
       
       return option == null || option.arg == null ? 0 : ((Short)(option.arg)).shortValue();
   }
   
   /**
    * Lists options in registration order, once per Option rather than once per name, with a
    * section heading whenever the section differs from the previous option's; the default empty
    * section gets no heading.
    */
   public String getHelpMessage() {
        String msg = "";
        String section = "";
        // indices are never reused, so removed options leave empty slots
        Option[] sortedOpts = new Option[currentOptionIndex];
        
        updateOptArray();
        for (int i = 0; i < optArray.length; i++) {
            // Every alias of an option writes the same slot, so each option appears once.
            Option option = getOption(optArray[i]);
            sortedOpts[option.index] = option;
        }
        Arrays.sort(sortedOpts, new OptionIndexComparator());
        
        for (int i = 0; i < sortedOpts.length; i++) {
            if (sortedOpts[i] == null) {
                continue;
            }
            
            if (!section.equals(sortedOpts[i].section)) {
                msg += "\n" + sortedOpts[i].section + ":\n";
            }
            
            if (sortedOpts[i].desc != null) {
                msg += "  " + Strings.pad(sortedOpts[i].toString(), 28) + " " + sortedOpts[i].desc + "\n";
            } else {
                msg += "  " + sortedOpts[i] + "\n";            
            }
            section = sortedOpts[i].section;
        }
                
        return msg;
    }
   
    public String[] getNonOptions() {
        return (String[])nonOptions.toArray(new String[0]);
    }

   protected Option getOption(String opt) {
        return (Option)optMap.get(opt);
    }
   
   public String getStopWord() {
       return stopParamStr;
   }
   
   /**
    * Returns the text after the delimiter position that Strings.indexOfFirst finds for the
    * prefix's delimiters; null when the prefix has no delimiters or none is found.
    */
   protected String getStrArgument(Prefix prefix, String str) {
        if (prefix.delims != null) {
            int pos = Strings.indexOfFirst(str, prefix.delims);
        
            if (pos != -1) {
                return str.substring(pos + 1);
            }
        }
        
        return null;
    }
    
    /**
     * Returns the first registered prefix the string starts with; since longer prefixes come
     * first, "--x" matches "--" rather than "-".
     */
    protected Prefix getStrPrefix(String str) {
        Object[] prefixes = optPrefixes.values().toArray();
        
        for (int i = 0; i < prefixes.length; i++) {
            Prefix prefix = (Prefix)prefixes[i];
        
            if (str.startsWith(prefix.str)) {
                return prefix;
            }
        }
        
        return null;
    }
    
    /**
     * Resolves an exact name or a unique abbreviation of one. Because optArray is sorted, all
     * names beginning with str form one run, and the binary search with PrefixMatchComparator
     * lands somewhere in it. The result is unique when the nearest names on either side that
     * belong to a different option don't start with str; e.g. with "verbose" and "version"
     * registered, "verb" resolves but "ver" is ambiguous.
     */
    protected Option getUniqueOption(String str, Prefix prefix) throws OptionParserException {
        boolean excludeShorts = !prefix.takeShort;
        
        // For prefixes without shorts a one-character exact match is not accepted here, so the
        // search below handles it.
        if (optMap.containsKey(str) && (!excludeShorts || str.length() != 1)) {
            return getOption(str);
        }
        
        updateOptArray();
        int i = Arrays.binarySearch(optArray, str, new PrefixMatchComparator());
        
        if (i <= -1) {
            throw new UnrecognizedOptionException(str);
        }
        
        // A one-character hit is skipped for prefixes without shorts, and the next name must still
        // begin with str.
        if (excludeShorts && optArray[i].length() == 1) {
            i++;
            if (i == optArray.length || !optArray[i].startsWith(str)) {
                throw new UnrecognizedOptionException(str);
            }
        }
        
        Option option = getOption(optArray[i]);
        
        int j = i - 1;
        // Steps past neighbouring names that are aliases of the same option, so they aren't taken
        // for rival matches.
        for (; j >= 0 && option == getOption(optArray[j]); j--) {}
        
        if (j >= 0 && optArray[j].startsWith(str) && (!excludeShorts || optArray[j].length() != 1)) {
            throw new AmbiguousOptionException(str);
        }
        
        int k = i + 1;
        for (; k < optArray.length && option == getOption(optArray[k]); k++) {}
        
        if (k < optArray.length && optArray[k].startsWith(str)) {
            throw new AmbiguousOptionException(str);
        }
        
        return option;
    }

    public boolean has(String opt) {
        Option option = getOption(opt);
        
        return option == null ? false : option.exists;
    }

    public boolean hasNext() {
        return !tokens.isEmpty();
    }

    /**
     * Tells whether str reads as short options: every character up to the first one taking an
     * argument must be a registered name, the rest being that option's argument, and more than one
     * no-argument character requires bundling. With v and x taking no argument and f taking one,
     * "vxfout" passes when bundling is on, and "vq" fails if q is unknown.
     */
    protected boolean isGoodShort(String str, Prefix prefix) {
        for (int i = 0; i < str.length(); i++) {
            Option option = getOption(str.substring(i, i + 1));
            
            if (option == null) {
                return false;
            }
            
            if (i == str.length() - 1 || option.type != Option.NO_ARG) {
                break;
            } 
            
            if (!prefix.bundleShort) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Converts the raw argument by calling argClass's public constructor that takes one String,
     * e.g. Integer.class with "42" gives an Integer; any failure becomes
     * InvalidParameterException. Without an argClass or an argument, the string or null is
     * returned as it is.
     */
    protected Object makeArg(Option option, String opt, String arg) throws OptionParserException {
        if (option.argClass == null || arg == null) {
            return arg;
        }
        
        try {
            return option.argClass.getConstructor(new Class[] {String.class}).newInstance(new Object[] {arg});
        } catch (Exception ex) {
            throw new InvalidParameterException(opt, arg);
        }
    }
    
    /**
     * next, nextIsOption and hasNext read the list built by tokenize, not the results of parse.
     */
    public String next() {
        return hasNext() ? ((Token)tokens.removeFirst()).str : null;
    }

    public boolean nextIsOption() {
        return hasNext() && ((Token)tokens.getFirst()).isOption;
    }

    /**
     * A second parse first clears the previous results. Ending while an option still waits for its
     * argument is an error, e.g. "-f" as the last string when f requires one.
     */
    public void parse(String[] strs) throws OptionParserException {
        if (parsed) {
            reset();
        }
        parsed  = true;
        
        for (int i = 0; i < strs.length; i++) {
            parseStr(strs[i]);
        }
        
        if (nextParamOption != null) {
            throw new MissingParameterException(nextParamOptionName);
        }
    }

    public boolean parseQuick(String[] strs) {
        return parseQuick(strs, null);
    }
    
    /**
     * Prints the exception's message, such as "prog: option `f' requires an argument" for
     * programBase "prog", to standard output and returns false instead of throwing.
     */
    public boolean parseQuick(String[] strs, String programBase) {
        try {
            parse(strs);
            return true;
        } catch (OptionParserException ex) {
            if (programBase != null) {
                System.out.print(new StringBuffer()
                    .append(programBase)
                    .append(": ")
                    .toString());
            }
            System.out.println(ex);
            
            return false;
        }
    }
    
    /**
     * Handles one string; state carried between calls decides its role, so the checks run in a
     * fixed order: a pending required argument takes the string whole even if it looks like an
     * option, then come the stop word and non-option rules, then long forms, then short forms.
     */
    protected void parseStr(String str) throws OptionParserException {
        if (nextParamOption != null) {
            nextParamOption.arg     = makeArg(nextParamOption, nextParamOptionName, str);
            nextParamOption.exists  = true;
            nextParamOption         = null;
            
            return;
        }
        
        if (noMoreOptions) {
            nonOptions.add(str);
            return;
        }
        
        // Checked before prefix matching, so the default "--" stops option parsing instead of
        // being read as a bare prefix.
        if (str.equals(stopParamStr)) {
            noMoreOptions = true;
            return;
        }

        Prefix prefix = getStrPrefix(str);
        
        // A string with no known prefix, or the prefix alone such as "-", is a non-option.
        if (prefix == null || str.equals(prefix.str)) {
            nonOptions.add(str);
            return;
        }
        
        str = str.substring(prefix.str.length());
        
        if (prefix.takeLong) {
            String arg = getStrArgument(prefix, str);
        
            // Cuts "=arg" off the name: for "file=a.txt" the argument has 5 characters, and 10 - 5
            // - 1 = 4 leaves "file".
            String opt = arg == null ? str : str.substring(0, str.length() - arg.length() - 1);
            Option option = null;
            
            // Exact lookup; one-character names count only when the prefix also takes shorts.
            if (prefix.takeShort || opt.length() != 1) {
                option = getOption(opt);
                
                if (option != null) {
                    // A required argument that isn't given inline is taken from the next string.
                    if (option.type == Option.REQUIRED_ARG && arg == null) {
                        nextParamOption     = option;
                        nextParamOptionName = opt;
                        
                        return;
                    } else if (option.type == Option.NO_ARG && arg != null) {
                        throw new UnexpectedParameterException(opt);
                    } else {
                        option.arg      = makeArg(option, opt, arg);
                        option.exists   = true;
                        
                        return;
                    }
                }
            }
            
            // Abbreviation is tried unless the prefix also takes shorts and the text reads as
            // short options, in which case the short loop below handles it.
            if (prefix.abbrevLong && (!prefix.takeShort || !isGoodShort(str, prefix))) {
                option = getUniqueOption(opt, prefix);
                
                if (option.type == Option.REQUIRED_ARG && arg == null) {
                    nextParamOption     = option;
                    nextParamOptionName = opt;
                    
                    return;
                } else if (option.type == Option.NO_ARG && arg != null) {
                    throw new UnexpectedParameterException(opt);
                } else {
                    option.arg      = makeArg(option, opt, arg);
                    option.exists   = true;
                    return;
                }
            } else if (!prefix.takeShort) {
                throw new UnrecognizedOptionException(opt);
            }
        } 
        
        // Reached only for prefixes that take neither form, e.g. "-" after setPrefixSet(LONG);
        // such strings are kept as non-options, prefix included.
        if (!prefix.takeShort) {
            nonOptions.add(prefix.str + str);
            return;
        }
        
        // Walks the characters: no-argument options are marked and consumed, and an option taking
        // an argument ends the string; e.g. "-vfout.txt" marks v and gives f the argument
        // "out.txt".
        while (str.length() > 0) {
            Option option = getOption(str.substring(0, 1));
            
            if (option == null) {
                throw new UnrecognizedOptionException(str.substring(0, 1));
            }
            
            if (option.type == Option.REQUIRED_ARG) {
                if (str.length() == 1) {
                    nextParamOption     = option;
                    nextParamOptionName = str.substring(0, 1);
                    return;
                }
                
                option.arg = makeArg(option, str.substring(0, 1), str.substring(1));
                option.exists = true;
                return;
            } else if (option.type == Option.OPTIONAL_ARG) {
                // An optional argument is only taken from the same string; "-v" alone leaves arg
                // null.
                if (str.length() == 1) {
                    option.arg = null;
                } else {
                    option.arg = makeArg(option, str.substring(0, 1), str.substring(1));
                }
                option.exists = true;
                return;
            } else if (prefix.bundleShort || str.length() == 1) {
                option.exists = true;
                str = str.substring(1);
            } else {
                throw new UnrecognizedOptionException(str);
            }
        }
    }
    
    public void printHelpMessage() {
        printHelpMessage(System.out);
    }
    
    public void printHelpMessage(PrintStream ps) {
        ps.print(getHelpMessage());
    }
   
    /**
     * Unregisters every name of the option found under opt; its index stays used, leaving a gap in
     * help output.
     */
    public void remove(String opt) {
        Option option = getOption(opt);
        
        if (option == null) {
            return;
        }
        
        for (int i = 0; i < option.longNames.length; i++) {
            optMap.remove(option.longNames[i]);
        }
        
        optionCount--;
        needUpdateOptArray = true;
    }
    
    public void removePrefix(String prefix) {
        optPrefixes.remove(prefix);
    }
    
    /**
     * Clears the parse results on all options and the non-option list; option definitions and
     * tokens stay as they are.
     */
    protected void reset() {
        nonOptions      = new LinkedList();
        nextParamOption = null;
        noMoreOptions   = false;
        parsed          = false;
        
        for(Iterator i = optMap.values().iterator(); i.hasNext();) {
            Option option = (Option) i.next();
            option.arg      = null;
            option.exists   = false;
        }
    }

    public void set(String opt) {
        set(opt, true);
    }

    /**
     * Marks presence by hand; an unknown name is ignored, as in setArg.
     */
    public void set(String opt, boolean exists) {
        Option option = getOption(opt);
    
        if (option != null) {
            option.exists = exists;
        }
    }
     
    public void setArg(String opt, byte arg) {
        setArg(opt, new Byte(arg));
    }

    public void setArg(String opt, double arg) {
        setArg(opt, new Double(arg));
    }

    public void setArg(String opt, float arg) {
        setArg(opt, new Float(arg));
    }    

    public void setArg(String opt, int arg) {
        setArg(opt, new Integer(arg));
    }

    public void setArg(String opt, long arg) {
        setArg(opt, new Long(arg));
    }
    
    public void setArg(String opt, Object arg) {
        Option option = getOption(opt);
    
        if (option != null) {
            option.arg = arg;
        }
    }

    public void setArg(String opt, short arg) {
        setArg(opt, new Short(arg));
    }

    public void setArg(String opt, boolean arg) {
        setArg(opt, new Boolean(arg));
    }
    
    public void setPrefix(String prefix, int flags) {
        setPrefix(prefix, flags, null);
    }
    
    /**
     * Replaces any prefix with the same text.
     */
    public void setPrefix(String prefix, int flags, String delims) {
        optPrefixes.remove(prefix);
        optPrefixes.put(prefix, new Prefix(prefix, flags, delims));
    }

    /**
     * Applies one flag set to the standard prefixes: "-W" gets all flags, "--" only the long bits
     * and "-" only the short bits, so setPrefixSet(LONG) leaves "-" with no flags.
     */
    public void setPrefixSet(int flags) {
        optPrefixes.clear();
        setPrefix("-W", flags, "=");
        setPrefix("--", flags & (LONG | LONG_ABBREV), "=");
        setPrefix("-", flags & (SHORT | SHORT_BUNDLE));
    }
    
    public void setSection(String section) {
        currentSection = section;
    }
    
    public void setStopWord(String word) {
        stopParamStr = word;
    }
    
    public void tokenize(String[] strs) {
        tokenize(strs, false);
    }
    
    /**
     * Splits argv into Tokens for next: option names lose their prefix, inline and attached
     * arguments become separate non-option tokens, the stop word is dropped and later strings are
     * non-options; with offset true, argv[0] is skipped. "--file=a" yields "file" then "a", and
     * "-vfout", with f taking an argument, yields "v", "f" and "out". Unknown names still become
     * option tokens.
     */
    public void tokenize(String[] argv, boolean offset) {
        boolean stopped = false;
        
        tokens = new LinkedList();
        for (int i = offset ? 1 : 0; i < argv.length; i++) {
            String str = argv[i];
            Prefix prefix = getStrPrefix(str);
            
            if (!stopped && str.equals(stopParamStr)) {
                stopped = true;
                continue;
            }
            
            // Same non-option rules as parseStr, plus prefixes whose flags accept neither form.
            if (stopped || prefix == null || str.equals(prefix.str) || !(prefix.takeLong || prefix.takeShort)) {
                tokens.add(new Token(str, false));
                continue;
            }
            
            str = str.substring(prefix.str.length());
            String arg = prefix.takeLong ? getStrArgument(prefix, str) : null;
            String opt = arg == null ? str : str.substring(0, str.length() - arg.length() - 1);
            
            // Mirrors parseStr's choice between reading a long name and reading short options.
            if (prefix.takeLong && (!prefix.takeShort || getOption(opt) != null
                    || (prefix.abbrevLong && !isGoodShort(str, prefix)))) {
                tokens.add(new Token(opt, true));
                if (arg != null) {
                    tokens.add(new Token(arg, false));
                }
                continue;
            }
            
            for (int j = 0; j < str.length(); j++) {
                Option option = getOption(str.substring(j, j + 1));
                
                tokens.add(new Token(str.substring(j, j + 1), true));
                if (option != null && option.type != Option.NO_ARG) {
                    if (j + 1 < str.length()) {
                        tokens.add(new Token(str.substring(j + 1), false));
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Rebuilds and sorts the name array only after names were added or removed, since
     * getUniqueOption's binary search needs sorted order.
     */
    protected void updateOptArray() {
        if (!needUpdateOptArray) {
            return;
        }
        
        optArray = (String[])optMap.keySet().toArray(new String[0]);
        Arrays.sort(optArray);
        needUpdateOptArray = false;
    }
}
