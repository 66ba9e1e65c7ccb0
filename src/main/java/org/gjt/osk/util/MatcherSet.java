package org.gjt.osk.util;

/**
 * Combines several Matchers with AND or OR and stops evaluating at the first result that decides
 * the outcome.
 */
public class MatcherSet implements Matcher {
    private Matcher[] matches = null;
    private int     condition = -1;
    
    /** Can be either one of AND or OR */
   
    public static final int AND = 1;
    public static final int OR  = 2;
    public MatcherSet(int condition,Matcher[] matches){
        this.condition  = condition;
        this.matches    = matches;
    }
    
    /**
     * Defaults to OR.
     */
    public MatcherSet(Matcher[] matches){
        this(OR,matches);
    }
    
    /** The result depends on the logical condition.
     * If the operator was set to AND, then this will
     * return as soon as one of the matches returns false.
     * If it was an OR query, it returns true as soon as the 
     * first of the contained Matcher objects return true.
     */
    public boolean matches(Object object){
        for(int i = 0;i<matches.length;i++){
            boolean b = matches[i].matches(object);
            if(!b && condition == AND){
                return false;
            }else if(b && condition == OR){
                return true;
            }
        }
        // Reached only when nothing short-circuited: an empty array gives true for AND and false
        // for OR, and a condition that is neither AND nor OR always ends here with false.
        if(condition == AND){
            return true;
        }else{
            return false;
        }
    }
}
