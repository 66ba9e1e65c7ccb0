/*
 * A Matcher that accepts objects equal, by the stored object's equals, to a replaceable target;
 * matches needs a non-null target.
 */
package org.gjt.osk.util;

public class EqualityMatch implements Matcher {
    private Object matchObj = null;
    
    public EqualityMatch(Object obj){
        super();
        matchObj = obj;
    }
    
    public Object getMatch(){
        return matchObj;
    }
        
    public boolean matches(Object obj) {
        return matchObj.equals(obj);
    }
    
    public void setMatch(Object obj){
        matchObj = obj;
    }
    
}
